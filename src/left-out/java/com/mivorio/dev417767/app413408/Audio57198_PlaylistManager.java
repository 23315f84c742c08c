/*
 * Runs playlist load, expand and save requests one intent at a time on a background worker and
 * reports each outcome by broadcast. LOAD reads a file through PlaylistStore and, if it is young
 * enough, makes it the static current playlist. EXPAND rebuilds that playlist with tracks from
 * four string-array resources via PlaylistExpander and may then save it, and SAVE writes the
 * current playlist to a named file. Every step stores a PlaylistStatus in shared preferences,
 * which the static getStatus and is* helpers read from other components. CANCEL is handled in
 * onStartCommand on the main thread, so the volatile fields are shared by both threads.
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

public class Audio57198_PlaylistManager extends IntentService {

    private static final String ACTION_BASE = "com.mivorio.dev417767.app413408.";

    /**
     * Last status set on this instance. broadcastError and the not-loaded broadcast copy its name,
     * so it must be set before they are sent, and onDestroy reads it to leave a running save
     * alone.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * The store and expander of the task in progress are written on the worker thread and
     * cancelled from the main thread by onStartCommand or onDestroy, which is why they are
     * volatile.
     */
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander playlistExpander;
    /**
     * Static, so the playlist outlives this service instance and is shared with callers of
     * getCurrentPlaylist and setPlaylist. LOAD and EXPAND replace it only on success, and EXPAND
     * and SAVE read it.
     */
    private static Playlist currentPlaylist;
    /**
     * Set on the main thread when a CANCEL intent arrives, and checked by onHandleIntent after
     * loading and before expanding. Once set it stays true for this instance.
     */
    private volatile boolean cancelled;

    public Audio57198_PlaylistManager() {
        super("Audio57198_PlaylistManager");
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
                // The time is sampled before open, so the time spent opening is not counted in the
                // file's age.
                final long currentTime = System.currentTimeMillis();
                playlistStore.open(this, fileName);
                // If the store was cancelled or failed during open, no status is set here and null
                // is returned. The caller's LOADING then remains unless its cancel check applies.
                if (!(playlistStore.isCancelled() || playlistStore.isFailed())) {
                    final long age = currentTime - playlistStore.creationDate;
                    // A maxAge of zero or less turns the age check off. Otherwise a creation date
                    // in the future (negative age) or one older than maxAge marks the file stale.
                    // Example: maxAge 86400000 and a file created 90000000 ms ago gives STALE and
                    // a null result.
                    if (maxAge > 0 && (age < 0 || age > maxAge)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        // Only this branch can return a playlist, so a non-null result always
                        // comes with FRESH.
                        playlist = playlistStore.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing file is told apart from other I/O errors, so receivers see NOT_FOUND
                // rather than ERROR_LOADING in the not-loaded broadcast.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Reads the status last written by setStatus from the same preferences file, so any component
     * with a ContextWrapper can query it without binding to the service. Returns UNKNOWN when
     * nothing has been stored. valueOf throws IllegalArgumentException if the stored text is not a
     * PlaylistStatus name.
     */
    static PlaylistStatus getStatus(final ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        final String STATUS = "STATUS";
        final SharedPreferences prefs = contextWrapper.getSharedPreferences(
                ACTION_BASE + "Audio57198.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(STATUS)) {
            status = PlaylistStatus.valueOf(
                    prefs.getString(STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    /**
     * Replaces the shared playlist directly, with no status change or broadcast. A later EXPAND or
     * SAVE works on whatever is set here.
     */
    static void setPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /** save playlist */
    private void savePlaylist(Playlist playlist, String fileName) {
        boolean isError;
        // A null playlist, or a null or empty file name, skips the write and falls through to the
        // ERROR_SAVING path below.
        if (playlist != null && fileName != null && !"".equals(fileName)) {
            setStatus(PlaylistStatus.SAVING);
            // isError starts true so that an IOException from save, which skips the reset below,
            // still ends in ERROR_SAVING.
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
                        ACTION_BASE + "Audio57198.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
        // Both rejected input and a failed write land here. The status is set before
        // broadcastError because that method copies the current status into the intent.
        if (isError) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(fileName, null);
        }
    }

    /** set and store (in shared preferences) status */
    private void setStatus(PlaylistStatus status) {
        // The field keeps the value for this instance, while the preferences copy is what
        // getStatus reads from elsewhere.
        this.status = status;

        SharedPreferences prefs = getSharedPreferences(
                ACTION_BASE + "Audio57198.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                // commit writes synchronously on the calling thread, so the stored status is on
                // disk before the next step runs.
                editor.commit();
            }
        }
    }

    /**
     * Sends the ERROR broadcast with the current status name. The file name and playlist id are
     * added only when non-null, so receivers must allow either one to be absent.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcastError = new Intent();
        broadcastError.setAction(
                ACTION_BASE + "Audio57198.PlaylistManager.broadcast.ERROR");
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
     * Each helper does a fresh preferences read, so two calls can see different states while the
     * worker is running.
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
     * The store is left alone while the status is SAVING, so a write in progress is not marked
     * cancelled. The expander is cancelled if it is running or pending, whatever the status.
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
     * Runs on the IntentService worker thread, one queued intent at a time, and dispatches on the
     * action string. Null intents and unknown actions do nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ((ACTION_BASE + "Audio57198.PlaylistManager.action.LOAD").equals(action)) {
                // LOADING is stored first so that isLoadingOrExpanding reports the work while the
                // file is read.
                setStatus(PlaylistStatus.LOADING);
                final String fileName = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The default age limit is 86400000 ms, which is 24 hours. A caller may pass 0 to
                // accept a file of any age.
                final long maxAge = intent.getLongExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                Playlist playlist = null;
                if (fileName != null && !"".equals(fileName)) {
                    playlist = loadPlaylist(fileName, maxAge);

                    // Any cancellation seen here discards the loaded playlist and reports
                    // CANCELLED_LOADING as an error. It may come from the flag, from the store, or
                    // from an expander left over from an earlier EXPAND.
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
                                    ACTION_BASE + "Audio57198.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcastPlaylistLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                            // The playlist is published before the broadcast is sent, because the
                            // intent carries only the file name and receivers fetch the playlist
                            // through getCurrentPlaylist.
                            currentPlaylist = playlist;
                            broadcastPlaylistLoaded.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                    fileName);
                            sendBroadcast(broadcastPlaylistLoaded);
                        }
                    } else {
                        // Reached for stale, missing or unreadable files. The status extra tells
                        // which case applied, and the current playlist is left unchanged.
                        Intent broadcastPlaylistNotLoaded = new Intent();
                        broadcastPlaylistNotLoaded.setAction(
                                ACTION_BASE + "Audio57198.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcastPlaylistNotLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastPlaylistNotLoaded.putExtra(
                                ACTION_BASE + "PlaylistManager.extra.STATUS", status.name());
                        broadcastPlaylistNotLoaded.putExtra(
                                ACTION_BASE + "PlaylistManager.extra.FILENAME", fileName);
                        sendBroadcast(broadcastPlaylistNotLoaded);
                    }
                } else {
                    // A null or empty file name is reported as a loading error without creating a
                    // store.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                }
            } else if ((ACTION_BASE + "Audio57198.PlaylistManager.action.EXPAND").equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // EXPAND works on the shared current playlist, so a LOAD or setPlaylist must have
                // supplied one first. Otherwise ERROR_EXPANDING is reported with no id.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    final String playlistId = playlist.getId();
                    Playlist expandedPlaylist = null;
                    // A missing resource id extra defaults to 0, which getStringArray rejects with
                    // Resources.NotFoundException, so callers must pass all four ids.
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
                    // A null file name passes the empty-string check, so saving can still be
                    // requested. Example: no FILENAME extra with SAVE_AFTER_EXPANDING true gives
                    // EXPANDED, then savePlaylist reports ERROR_SAVING.
                    final boolean saveAfterExpanding = (!"".equals(fileName) &&
                            intent.getBooleanExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else {
                        Resources appResources;
                        // The new expander is stored in the field before building, so a CANCEL
                        // handled on the main thread during the build can reach it.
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

                    // Checked after the build because a cancel can arrive while tracks are being
                    // added. A cancelled expander wins over any built result.
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent broadcastPlaylistExpanded = new Intent();
                            broadcastPlaylistExpanded.setAction(
                                    ACTION_BASE + "Audio57198.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastPlaylistExpanded.addCategory(Intent.CATEGORY_DEFAULT);
                            // As with loading, the expanded playlist becomes current before the
                            // broadcast, which carries only its id.
                            currentPlaylist = expandedPlaylist;
                            broadcastPlaylistExpanded.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                    expandedPlaylist.getId());
                            sendBroadcast(broadcastPlaylistExpanded);
                        }
                        // Saving follows the EXPANDED broadcast, so receivers see EXPANDED first,
                        // then SAVING and then SAVED or ERROR_SAVING.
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
            } else if ((ACTION_BASE + "Audio57198.PlaylistManager.action.SAVE").equals(action)) {
                // SAVING is stored before savePlaylist checks its inputs, which also keeps
                // onDestroy from cancelling the store.
                setStatus(PlaylistStatus.SAVING);
                Playlist playlist = currentPlaylist;
                final String fileName = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(playlist, fileName);
            } else if ((ACTION_BASE + "Audio57198.PlaylistManager.action.CANCEL").equals(action)) {
                // handled in onStartCommand
            }
        }
    }

    /**
     * Runs on the main thread before the intent is queued, so CANCEL takes effect at once instead
     * of waiting behind the intent being handled. It sets the flag, cancels the store and the
     * expander, and then stops the service, whose onDestroy repeats the cancellation for tasks
     * still running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ((ACTION_BASE + "Audio57198.PlaylistManager.action.CANCEL").equals(action)) {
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
        // The CANCEL intent is still passed to the superclass like any other, and onHandleIntent
        // ignores that action.
        return super.onStartCommand(intent, flags, startId);
    }
}
