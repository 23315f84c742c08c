/*
 * Runs playlist work as a background service: LOAD reads a playlist from a file with an age limit,
 * EXPAND rebuilds the current playlist from four string-array resources, and SAVE writes it back
 * to a file. Each step writes its progress to a persisted STATUS value and reports the outcome by
 * broadcast, so callers can both poll and listen. The static currentPlaylist carries a result from
 * one request to the next, so LOAD or setCurrentPlaylist must come before EXPAND or SAVE, or those
 * fail with ERROR_EXPANDING or ERROR_SAVING. CANCEL runs on the main thread in onStartCommand,
 * marks the active store and expander and stops the service, while the worker thread checks the
 * same objects between steps.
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

/**
 * Runs LOAD, EXPAND and SAVE requests one at a time on the IntentService worker thread, while
 * CANCEL is acted on at once in onStartCommand. Its status is kept in a preferences file separate
 * from the other manager's, and its action strings are distinct as well.
 */
public class Audio52114_PlaylistManager extends IntentService {

    /**
     * Replaced by a new store on each load or save. It is volatile because the worker thread
     * assigns it while onStartCommand and onDestroy read it on the main thread.
     */
    private volatile PlaylistStore playlistStore;
    /**
     * Set only in onStartCommand and never reset here, so it lasts for the life of this service
     * object; LOAD and EXPAND check it.
     */
    private volatile boolean cancelled;
    /**
     * Created on each EXPAND. LOAD also checks whether the expander left by an earlier EXPAND in
     * this instance was cancelled.
     */
    private volatile PlaylistExpander playlistExpander;
    /**
     * Static, so it outlives each service instance: LOAD and EXPAND write it, and EXPAND and SAVE
     * read it as their input.
     */
    private static Playlist currentPlaylist;
    /**
     * In-memory copy of the persisted status. broadcastError and the not-loaded broadcast send it
     * as the STATUS extra, and onDestroy reads it so that a save in progress is not cancelled.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio52114_PlaylistManager() {
        super("Audio52114_PlaylistManager");
    }

    /**
     * The loaded and expanded broadcasts carry only a filename or id, so the playlist itself is
     * read through this.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns null when the file is missing, unreadable, stale, or the store reports done or
     * stopped. The status records which of these happened.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMs) {
        Playlist playlist = null;

        this.playlistStore = new PlaylistStore();
        if (this.playlistStore != null) {
            try {
                long now = System.currentTimeMillis();
                // now is read before the load, so time spent reading the file is not added to the
                // age.
                this.playlistStore.load(this, filename);
                // A store that is done but not stopped sets no status here, so the status stays
                // LOADING and onHandleIntent reports CANCELLED_LOADING.
                if (!this.playlistStore.isDone() && !this.playlistStore.isStopped()) {
                    // With the default maxAgeMs of 86,400,000 and a timestamp saved 90,000,000 ms
                    // earlier, the age exceeds the limit, so the result is STALE and null.
                    long age = now - this.playlistStore.timestamp;
                    // A maxAgeMs of zero or less turns off the age check. A negative age, meaning
                    // a timestamp in the future, is treated as stale.
                    if (maxAgeMs > 0
                            && (age < 0 || age > maxAgeMs)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = this.playlistStore.read(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (this.playlistStore.isStopped()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // Caught before the general handler because it is a subclass of IOException, which
                // gives a missing file its own NOT_FOUND status.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Returns UNKNOWN when nothing is stored. A stored name that matches no constant makes
     * Enum.valueOf throw.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Uses the same file name and key that setStatus writes, so the two strings must stay
        // identical.
        SharedPreferences sharedPrefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            if (sharedPrefs.contains("STATUS")) {
                status = Enum.valueOf(PlaylistStatus.class,
                        sharedPrefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
            }
        }
        return status;
    }

    /**
     * Lets a caller supply the input for EXPAND or SAVE without running LOAD.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    private void savePlaylist(Playlist playlist, String filename) {
        // There must be a valid playlist & file to save to
        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            // With a null filename the FILENAME extra is left out of the error broadcast.
            broadcastError(filename, null);
        } else {
            // Set before writing, so an onDestroy during the write leaves the store alone. This
            // matters on the EXPAND path, which reaches here without having set SAVING first.
            setStatus(PlaylistStatus.SAVING);
            this.playlistStore = new PlaylistStore(playlist);
            if (playlistStore != null) {
                try {
                    this.playlistStore.write(this, filename);
                    // The success broadcast goes out only after the write returns without
                    // throwing.
                    setStatus(PlaylistStatus.SAVED);
                    Intent intent = new Intent();
                    intent.setAction("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The extra keys lack the Audio52114 part that the action names carry, so
                    // receivers must use these exact strings.
                    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    setStatus(PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        }
    }

    /**
     * commit is synchronous, so pollers see the new status as soon as this returns.
     */
    private void setStatus(PlaylistStatus newStatus) {
        // The field is updated before the preferences, so a broadcastError right after this call
        // sends the new value.
        status = newStatus;
        SharedPreferences sharedPrefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if (editor != null) {
                // The status is stored as the constant's name, so renaming a constant makes
                // readStatus throw on a value stored earlier.
                editor.putString("STATUS", newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Callers set the status first, because the STATUS extra is always taken from the current
     * field. The filename and id are added only when non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent intent = new Intent();
        intent.setAction("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.broadcast.ERROR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null) {
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null) {
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(intent);
    }

    /**
     * Reads the persisted status instead of an instance field, so any ContextWrapper can poll it
     * without a reference to the running service.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.LOADING
                || status == PlaylistStatus.EXPANDING);
    }

    /**
     * EXPAND with SAVE_AFTER_EXPANDING can go on to save, so both states count as busy with
     * output.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.SAVING
                || status == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Cancel any playlist store; but only if it is not SAVING
        if (status != PlaylistStatus.SAVING
                && this.playlistStore != null
                && (this.playlistStore.isRunning()
                        || this.playlistStore.isPending())) {
            // Sets the state field directly. The running and pending checks above limit this to a
            // store with work outstanding.
            this.playlistStore.taskState = TaskState.CANCELLED;
        }
        // Cancel any playlist expander
        if (this.playlistExpander != null &&
                (this.playlistExpander.isRunning()
                        || this.playlistExpander.isPaused())){
            // An expander that is paused is cancelled as well, not only one that is running.
            this.playlistExpander.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // The action is compared with equals on the literal, so a null action falls through to
            // the empty final branch.
            if ("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.action.LOAD".equals(action)) {
                // Set before the file read, so isLoadingOrExpanding reports true for the whole
                // load.
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Defaults to one day, which is 86,400,000 ms.
                long maxAgeMs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24*60*60*1000L);
                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAgeMs);
                    // A store that reports done after load also counts as cancelled.
                    if (this.cancelled
                            || (this.playlistStore != null && this.playlistStore.isDone())
                            || (this.playlistExpander != null && this.playlistExpander.isCancelled())) {
                        // Replaces whatever status loadPlaylist set, so receivers see a cancel and
                        // not the load result.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist == null) {
                        // The status sent here is the one loadPlaylist left, which lets receivers
                        // tell NOT_FOUND from STALE or ERROR_LOADING.
                        Intent playlistNotLoadedIntent = new Intent();
                        playlistNotLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        playlistNotLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        playlistNotLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        playlistNotLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(playlistNotLoadedIntent);
                    } else if (playlist != null) {
                        Intent playlistLoadedIntent = new Intent();
                        playlistLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.broadcast.PLAYLIST_LOADED");
                        playlistLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // A successful load leaves the status at FRESH. currentPlaylist is set
                        // before the broadcast so receivers can read it.
                        currentPlaylist = playlist;
                        playlistLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(playlistLoadedIntent);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // The static field is read once into a local, so a setCurrentPlaylist call during
                // the expand does not change the input partway through.
                Playlist playlistToBeExpanded = currentPlaylist;
                if (playlistToBeExpanded != null) {
                    String playlistId = playlistToBeExpanded.getId();
                    // The ids default to 0, and getStringArray(0) throws, so every id must be
                    // supplied.
                    int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // A null filename passes this test and then fails in savePlaylist with
                    // ERROR_SAVING.
                    boolean saveAfterExpanding = (!"".equals(filename)
                            && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
                    Playlist playlist = null;
                    // A cancel that arrived before expanding skips building any expander.
                    if (this.cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistToBeExpanded.getId());
                    } else if (playlistToBeExpanded != null) {
                        Resources appResources = getResources();
                        if (appResources != null) {
                            // The new expander starts from the current playlist's id and tracks.
                            // The chained calls copy its title, description, image and track type,
                            // then add the four resource arrays before build.
                            this.playlistExpander = new PlaylistExpander(playlistToBeExpanded.getId(), playlistToBeExpanded.getTracks());
                            if (this.playlistExpander != null) {
                                // No exception is caught here. If a resource id is not found, the
                                // exception leaves onHandleIntent and the status stays EXPANDING.
                                String[] allFiles = appResources.getStringArray(filesResId);
                                String[] allTitles = appResources.getStringArray(titlesResId);
                                String[] allDescriptions = appResources.getStringArray(descriptionsResId);
                                String[] allTrackTypes = appResources.getStringArray(trackTypesResId);
                                playlist = this.playlistExpander.withTitle(playlistToBeExpanded.getTitle())
                                        .withDescription(playlistToBeExpanded.getDescription())
                                        .withImage(playlistToBeExpanded.getImage())
                                        .withTrackType(playlistToBeExpanded.getTrackType())
                                        .withResources(allFiles, allTitles, allDescriptions, allTrackTypes)
                                        .build();

                            }
                        }
                    }
                    // Cancellation is checked before the result, since a cancelled build may still
                    // return a playlist.
                    if (this.playlistExpander != null && this.playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        // playlistId was captured before expanding, so the error names the
                        // playlist the request started from.
                        broadcastError(null, playlistId);
                    } else if (playlist == null) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        Intent playlistExpandedIntent = new Intent();
                        playlistExpandedIntent.setAction("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                        playlistExpandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Assigned before the broadcast so that receivers see the expanded
                        // playlist.
                        currentPlaylist = playlist;
                        // Only the id is sent. Receivers get the playlist itself through
                        // getCurrentPlaylist.
                        playlistExpandedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
                        sendBroadcast(playlistExpandedIntent);
                        if (saveAfterExpanding) {
                            // Runs in the same worker call, so the status moves from EXPANDED to
                            // SAVING and then to SAVED or ERROR_SAVING.
                            savePlaylist(playlist, filename);
                        }
                    }
                } else {
                    // There is no current playlist to expand, so the error carries neither a
                    // filename nor an id.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.action.SAVE".equals(action)) {
                // savePlaylist sets SAVING again or ERROR_SAVING. Setting it here makes
                // isSavingOrExpanding true from the start of the request.
                setStatus(PlaylistStatus.SAVING);
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Uses the static playlist, which stays null until LOAD, EXPAND or
                // setCurrentPlaylist assigns it, giving ERROR_SAVING.
                savePlaylist(currentPlaylist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.action.CANCEL".equals(action)) {
                // Cancellation is handled in onStartCommand()
            } else {

            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Acted on here because queued intents run serially, so a cancel sent through the
            // queue would arrive too late. stopSelf then triggers onDestroy.
            if ("com.mivorio.dev417767.app413408.Audio52114.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
                // The onDestroy() method will do the rest ..
                this.cancelled = true;
                // Marks whichever store and expander this instance created last, including any
                // that the worker thread is using now.
                if (this.playlistStore != null) {
                    this.playlistStore.taskState = TaskState.CANCELLED;
                }
                if (this.playlistExpander != null) {
                    this.playlistExpander.cancel();
                }
                // stopSelf() with no start id stops the service even when other requests are still
                // queued.
                stopSelf();
            }
        }
        // The super call also queues the intent, so CANCEL reaches onHandleIntent as well, where
        // its branch does nothing.
        return super.onStartCommand(intent, flags, startId);
    }
}
