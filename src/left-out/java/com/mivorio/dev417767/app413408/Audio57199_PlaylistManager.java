/*
 * Handles playlist requests sent as intents, working through them in order on a single worker
 * thread and announcing each result by broadcast. Loading opens a file with PlaylistStore and
 * keeps it as the static current playlist only if it is not too old. Expanding builds a new
 * playlist from the current one plus tracks taken from four string-array resources, optionally
 * saving it afterward, and saving writes the current playlist to a file. Progress is stored as a
 * PlaylistStatus in shared preferences for the static query helpers. Cancellation arrives through
 * onStartCommand on the main thread and reaches the worker through volatile fields.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57199_PlaylistManager extends IntentService {

    private static final String ACTION_BASE = "com.mivorio.dev417767.app413408.";

    /**
     * Latest status of this instance. Error and not-loaded broadcasts read its name, so it is
     * always updated before they are built, and onDestroy checks it to spare a save.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Task objects of the current request. The worker assigns them and the main thread cancels
     * them, hence volatile.
     */
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander playlistExpander;
    /**
     * Held statically, so it survives the service instance and is visible through
     * getCurrentPlaylist and setPlaylist. It is overwritten only when a load or expansion
     * succeeds.
     */
    private static Playlist currentPlaylist;
    /**
     * Raised by a CANCEL intent on the main thread and tested by the worker after a load and
     * before an expansion. It stays raised for the rest of this instance's life.
     */
    private volatile boolean cancelled;

    public Audio57199_PlaylistManager() {
        super("Audio57199_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /** load playlist */
    private Playlist loadPlaylist(String fileName, long maxAge) {
        Playlist playlist = null;
        playlistStore = new PlaylistStore();
        if (playlistStore != null) {
            try {
                // Sampling the clock before open means the duration of the open itself does not
                // add to the computed age.
                final long currentTime = System.currentTimeMillis();
                playlistStore.open(this, fileName);
                // A cancelled store falls through both branches without setting a status, so
                // onHandleIntent's cancel check decides the outcome.
                if (!(playlistStore.isCancelled() || playlistStore.isFailed())) {
                    final long age = currentTime - playlistStore.creationDate;
                    // With maxAge at zero or below, any age is accepted. Otherwise a file dated in
                    // the future or older than maxAge is stale. Example: maxAge 3600000 and a file
                    // created 4000000 ms ago gives age 4000000 > 3600000, so STALE and null.
                    if (maxAge > 0 && (age < 0 || age > maxAge)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        // This is the only branch that returns a playlist, so a non-null result is
                        // always paired with FRESH.
                        playlist = playlistStore.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (playlistStore.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // A missing file gets its own NOT_FOUND status, separate from other read errors.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Reads the preferences entry that setStatus writes, so other components can ask for progress
     * without binding. Returns UNKNOWN if the entry is absent. valueOf throws
     * IllegalArgumentException for text that is not a PlaylistStatus name.
     */
    static PlaylistStatus getStatus(final ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        final String STATUS = "STATUS";
        final SharedPreferences prefs = contextWrapper.getSharedPreferences(
                ACTION_BASE + "Audio57199.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(STATUS)) {
            status = PlaylistStatus.valueOf(
                    prefs.getString(STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    /**
     * Sets the shared playlist without changing the status or sending anything. Later EXPAND or
     * SAVE requests use it.
     */
    static void setPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /** save playlist */
    private void savePlaylist(Playlist playlist, String fileName) {
        boolean isError;
        // Without a playlist or a non-empty file name nothing is written, and control goes to the
        // error handling below.
        if (playlist != null && fileName != null && !"".equals(fileName)) {
            setStatus(PlaylistStatus.SAVING);
            // isError stays true unless save returns normally, so an IOException leads to
            // ERROR_SAVING.
            isError = true;
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore == null) {
                return;
            }
            try {
                playlistStore.save(this, fileName);
                isError = false;
                setStatus(PlaylistStatus.SAVED);
                final Intent broadcastPlaylistSaved = new Intent();
                broadcastPlaylistSaved.setAction(
                        ACTION_BASE + "Audio57199.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcastPlaylistSaved.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastPlaylistSaved.putExtra(
                        ACTION_BASE + "PlaylistManager.extra.FILENAME", fileName);
                sendBroadcast(broadcastPlaylistSaved);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isError = true;
        }
        // The status must be set before broadcastError, which copies the status field into the
        // intent.
        if (isError) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(fileName, null);
        }
    }

    /** set and store (in shared preferences) status */
    private void setStatus(PlaylistStatus status) {
        // The field serves this instance, while the preferences entry is what getStatus sees from
        // other code.
        this.status = status;

        SharedPreferences prefs = getSharedPreferences(
                ACTION_BASE + "Audio57199.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                // commit is synchronous, so the new status is stored before this method returns to
                // the worker.
                editor.commit();
            }
        }
    }

    /**
     * Builds the ERROR broadcast from the current status. The file name and playlist id are
     * included only when non-null, so receivers must not expect both.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcastError = new Intent();
        broadcastError.setAction(
                ACTION_BASE + "Audio57199.PlaylistManager.broadcast.ERROR");
        broadcastError.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastError.putExtra(ACTION_BASE + "PlaylistManager.extra.STATUS", status.name());
        if (fileName != null) {
            broadcastError.putExtra(ACTION_BASE + "PlaylistManager.extra.FILENAME", fileName);
        }
        if (playlistId != null) {
            broadcastError.putExtra(ACTION_BASE + "PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcastError);
    }

    static boolean isExpanding(final ContextWrapper contextWrapper) {
        return (getStatus(contextWrapper) == PlaylistStatus.EXPANDING);
    }

    /**
     * Every call re-reads preferences, so consecutive checks may disagree while a request is
     * running.
     */
    static boolean isLoadingOrExpanding(final ContextWrapper contextWrapper) {
        PlaylistStatus status = getStatus(contextWrapper);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(final ContextWrapper contextWrapper) {
        PlaylistStatus status = getStatus(contextWrapper);
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * While saving, the store is not cancelled, so a write in progress can complete. A running or
     * pending expander is cancelled in any state.
     */
    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING) {
            if (playlistStore != null && (playlistStore.isRunning() || playlistStore.isPending())) {
                playlistStore.state = TaskState.CANCELLED;
            }
        }
        if (playlistExpander != null && (playlistExpander.isRunning() || playlistExpander.isPending())) {
            playlistExpander.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called on the worker thread for each queued intent in turn and chooses the work by action
     * string. A null intent or an unknown action does nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ((ACTION_BASE + "Audio57199.PlaylistManager.action.LOAD").equals(action)) {
                // LOADING is stored before the read starts, so isLoadingOrExpanding is true during
                // it.
                setStatus(PlaylistStatus.LOADING);
                final String fileName = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Without the extra, files older than 86400000 ms (24 hours) count as stale.
                // Passing 0 accepts any age.
                final long maxAge = intent.getLongExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                Playlist playlist = null;
                if (fileName != null && !"".equals(fileName)) {
                    playlist = loadPlaylist(fileName, maxAge);

                    // A cancel from the flag, the store or a leftover expander throws away any
                    // playlist just read and sends CANCELLED_LOADING as an error.
                    if (cancelled
                            || (playlistStore != null && (playlistStore.isCancelled()))
                            || (playlistExpander != null && (playlistExpander.isCancelled()))) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        playlist = null;
                        broadcastError(fileName, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcastPlaylistLoaded = new Intent();
                            broadcastPlaylistLoaded.setAction(
                                    ACTION_BASE + "Audio57199.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcastPlaylistLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                            // The current playlist is replaced before sending, since the broadcast
                            // holds only the file name and receivers read the playlist through
                            // getCurrentPlaylist.
                            currentPlaylist = playlist;
                            broadcastPlaylistLoaded.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                    fileName);
                            sendBroadcast(broadcastPlaylistLoaded);
                        }
                    } else {
                        // Covers stale, missing and unreadable files, identified by the status
                        // extra. The current playlist stays as it was.
                        Intent broadcastPlaylistNotLoaded = new Intent();
                        broadcastPlaylistNotLoaded.setAction(
                                ACTION_BASE + "Audio57199.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcastPlaylistNotLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastPlaylistNotLoaded.putExtra(
                                ACTION_BASE + "PlaylistManager.extra.STATUS", status.name());
                        broadcastPlaylistNotLoaded.putExtra(
                                ACTION_BASE + "PlaylistManager.extra.FILENAME", fileName);
                        sendBroadcast(broadcastPlaylistNotLoaded);
                    }
                } else {
                    // An absent or empty file name is an immediate loading error, and no store is
                    // opened.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                }
            } else if ((ACTION_BASE + "Audio57199.PlaylistManager.action.EXPAND").equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Expansion needs a current playlist from LOAD or setPlaylist. Without one,
                // ERROR_EXPANDING is broadcast with neither file name nor id.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    final String playlistId = playlist.getId();
                    Playlist expandedPlaylist = null;
                    // Each id extra defaults to 0 when missing, and getStringArray throws
                    // Resources.NotFoundException for that id, so all four must be supplied.
                    final int filesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String fileName = intent.getStringExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // Only an empty name blocks saving here; a null name still lets
                    // SAVE_AFTER_EXPANDING through, and savePlaylist then ends in ERROR_SAVING
                    // after the EXPANDED broadcast.
                    final boolean saveAfterExpanding = (!"".equals(fileName) &&
                            intent.getBooleanExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else {
                        Resources appResources;
                        // Assigning the expander to the field before building lets a concurrent
                        // CANCEL call cancel on it.
                        if (playlist != null && ((appResources = getResources()) != null) &&
                                (playlistExpander = new PlaylistExpander(playlist.getId(), playlist.getName())) != null) {
                            final String[] files = appResources.getStringArray(filesResId);
                            final String[] titles = appResources.getStringArray(titlesResId);
                            final String[] descriptions = appResources.getStringArray(descriptionsResId);
                            final String[] trackTypes = appResources.getStringArray(trackTypesResId);
                            expandedPlaylist = playlistExpander.setDescription(playlist.getDescription())
                                    .setImage(playlist.getImage())
                                    .setCategory(playlist.getCategory())
                                    .setLink(playlist.getLink())
                                    .addTracks(files, titles, descriptions, trackTypes)
                                    .build();
                        }
                    }

                    // Cancellation is checked after the build, so a cancel during addTracks or
                    // build overrides a finished playlist.
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent broadcastPlaylistExpanded = new Intent();
                            broadcastPlaylistExpanded.setAction(
                                    ACTION_BASE + "Audio57199.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastPlaylistExpanded.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist is made current before the broadcast, which
                            // carries only its id.
                            currentPlaylist = expandedPlaylist;
                            broadcastPlaylistExpanded.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                    expandedPlaylist.getId());
                            sendBroadcast(broadcastPlaylistExpanded);
                        }
                        // The save runs after the EXPANDED broadcast, so the status moves from
                        // EXPANDED to SAVING and then to SAVED or ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(expandedPlaylist, fileName);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ((ACTION_BASE + "Audio57199.PlaylistManager.action.SAVE").equals(action)) {
                // Storing SAVING first means onDestroy will not cancel the store during this
                // request.
                setStatus(PlaylistStatus.SAVING);
                Playlist playlist = currentPlaylist;
                final String fileName = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(playlist, fileName);
            } else if ((ACTION_BASE + "Audio57199.PlaylistManager.action.CANCEL").equals(action)) {
                // handled in onStartCommand
            }
        }
    }

    /**
     * Called on the main thread as each intent arrives, before it is queued. A CANCEL therefore
     * acts at once: it raises the flag, cancels both tasks and stops the service, and onDestroy
     * cancels whatever is still running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ((ACTION_BASE + "Audio57199.PlaylistManager.action.CANCEL").equals(action)) {
                cancelled = true;
                if (playlistStore != null) {
                    playlistStore.state = TaskState.CANCELLED;
                }
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                stopSelf();
            }
        }
        // The superclass still queues the CANCEL intent, and onHandleIntent takes no action for
        // it.
        return super.onStartCommand(intent, flags, startId);
    }
}
