package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52128_PlaylistManager extends IntentService {
    // Related components
    private volatile PlaylistStore playlistStore;
    /**
     * Shared with onStartCommand and onDestroy on the main thread, so these fields are volatile;
     * onHandleIntent writes them on the worker thread.
     */
    private volatile PlaylistExpander playlistExpander;
    // Flag to indicate processing has been cancelled
    private volatile boolean cancelled;
    // The currently loaded playlist
    private static Playlist currentPlaylist;
    // The current status of the playlist manager
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * IntentService needs a no-argument constructor; the name passed here labels the worker
     * thread.
     */
    public Audio52128_PlaylistManager() {
        super("Audio52128_PlaylistManager");
    }

    /**
     * Retrieves the currently loaded playlist.
     *
     * @return The currently loaded playlist.
     */
    static Playlist getCurrentPlaylist() {
        // Null until a LOAD or EXPAND request succeeds or setCurrentPlaylist is called.
        return currentPlaylist;
    }

    /**
     * Sets the currently loaded playlist.
     *
     * @param playlist
     *         The currently loaded playlist.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        Audio52128_PlaylistManager.currentPlaylist = playlist;
    }

    /**
     * Retrieves the current status of the playlist manager.
     *
     * @param context
     *         The invoking context.
     *
     * @return The current status of the playlist manager.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
        // Read from preferences, which are kept apart from those of Audio52127_PlaylistManager, so
        // callers without a reference to this service see the last persisted state. The stored
        // text must be a PlaylistStatus name for valueOf to succeed.
        PlaylistStatus result = PlaylistStatus.UNKNOWN;
        // Retrieve the status from the application preferences
        SharedPreferences preferences =
            context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager",
                0);
        // Before any status has been written the key is absent and UNKNOWN is returned.
        if (preferences != null && preferences.contains("STATUS")) {
            result = PlaylistStatus.valueOf(preferences.getString("STATUS",
                PlaylistStatus.UNKNOWN.name()));
        }
        // Done!
        return result;
    }

    /**
     * Determines if the playlist manager is loading or expanding a playlist
     *
     * @param context
     *         The invoking context.
     *
     * @return true if manager is loading or expanding a playlist; false
     *         otherwise.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Determines if the playlist manager is saving or expanding a playlist
     *
     * @param context
     *         The invoking context.
     *
     * @return true if manager is saving or expanding a playlist; false
     *         otherwise.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Determines if the playlist manager is expanding a playlist
     *
     * @param context
     *         The invoking context.
     *
     * @return true if manager is expanding a playlist; false otherwise.
     */
    static boolean isExpanding(ContextWrapper context) {
        return (getStatus(context) == PlaylistStatus.EXPANDING);
    }

    /**
     * Sets the current status of the playlist manager.
     *
     * @param status
     *         The new status of the playlist manager.
     */
    private void setStatus(PlaylistStatus status) {
        // The field is read by broadcastError and the NOT_LOADED broadcast, so callers set the
        // status first and broadcast second.
        this.status = status;
        // Store the status in application preferences
        SharedPreferences preferences =
            getSharedPreferences("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager",
                0);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                // commit writes synchronously, so the persisted status is in place before any
                // broadcast that follows.
                editor.commit();
            }
        }
    }

    /**
     * Loads the specified playlist.
     *
     * @param filename
     *         The file to read.
     * @param maxAgeMillisecs
     *         The maximum age, in milliseconds, of the playlist to load.
     *
     * @return The loaded playlist (or null, if no playlist was loaded).
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        // Null is returned on cancellation, staleness, failure or a missing file; the status set
        // along the way tells these apart.
        Playlist result = null;
        // Read the playlist from the file
        playlistStore = new PlaylistStore();
        try {
            // Remember the start time
            long currentTime = System.currentTimeMillis();
            // See if the playlist file is found
            playlistStore.open(this, filename);
            // A cancel arriving during open returns null without a status change; onHandleIntent
            // then reports CANCELLED_LOADING.
            if (playlistStore.isCancelled()) { // cancelled
                return null;
            }
            // Is the playlist file in a valid state?
            if (!playlistStore.isFailed()) { // yes
                // With a maximum age of 86400000 (one day), a file stamped 90000000 ms before the
                // start time is STALE; a future timestamp gives a negative age and is also STALE.
                // A maximum age of 0 or less turns the age check off.
                long age = currentTime - playlistStore.timestamp;
                if ((maxAgeMillisecs > 0) && (age < 0 || age > maxAgeMillisecs)) {
                    setStatus(PlaylistStatus.STALE);
                    return null;
                }
                result = playlistStore.readPlaylist(this);
                setStatus(PlaylistStatus.FRESH);
            } else {
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        } catch (FileNotFoundException e1) {
            // Report file not found
            setStatus(PlaylistStatus.NOT_FOUND);
        } catch (IOException e2) {
            e2.printStackTrace();
            setStatus(PlaylistStatus.ERROR_LOADING);
        }
        // Done!
        return result;
    }

    /**
     * Saves the specified playlist.
     *
     * @param playlist
     *         The playlist to save.
     * @param filename
     *         The file to save the playlist to.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // Perform some basic parameter validation
        if (playlist == null || filename == null || "".equals(filename)) {
            // Indicate illegal state
            setStatus(PlaylistStatus.ERROR_SAVING);
            // filename may be null here; broadcastError then leaves out the FILENAME extra.
            broadcastError(filename, null);
            return;
        }
        // Update status
        setStatus(PlaylistStatus.SAVING);
        // Write the playlist to file
        playlistStore = new PlaylistStore(playlist);
        if (playlistStore == null) {
            return;
        }
        // On success, status becomes SAVED before the PLAYLIST_SAVED broadcast, so a receiver
        // calling getStatus sees SAVED.
        try {
            // Save the playlist
            playlistStore.save(this, filename);
            // Update status
            setStatus(PlaylistStatus.SAVED);
            // Broadcast notification of successful save
            Intent intent = new Intent();
            intent
                .setAction("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
            sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            // Indicate illegal state
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Broadcasts an error notification for a playlist expand or save attempt.
     *
     * @param filename
     *         The file to save the playlist to (or null if a playlist expansion
     *         attempt failed).
     * @param playlistId
     *         The identifier of the playlist (or null if a save playlist
     *         attempt failed).
     */
    private void broadcastError(String filename, String playlistId) {
        // The STATUS extra carries whatever status was last set, so each caller sets the failure
        // status before calling this.
        Intent intent = new Intent();
        intent
            .setAction("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.broadcast.ERROR");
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

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Cancel any active processing
        if (status != PlaylistStatus.SAVING && playlistStore != null
            && (playlistStore.isPending() || playlistStore.isRunning())) {
            // A save in progress is left to finish, so destroying the service doesn't cut a write
            // short.
            playlistStore.state = TaskState.CANCELLED;
        }
        if (playlistExpander != null && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }
        // Wrap up
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the worker thread, one intent at a time, in arrival order.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                // Load the playlist
                String filename =
                    intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // 86400000 ms is 24 hours; the intent can override it, and 0 or less disables the
                // age check.
                long maxAge =
                    intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                        86400000L);
                if (filename == null || "".equals(filename)) {
                    // Report an error
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                    return;
                }
                // Load the playlist
                Playlist playlist = loadPlaylist(filename, maxAge);
                // Cancellation is checked first, so a cancelled load reports CANCELLED_LOADING
                // even if a playlist was read.
                if (cancelled
                    || playlistStore != null && playlistStore.isCancelled()
                    || playlistExpander != null && playlistExpander.isCancelled()) {
                    // Update status
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                } else if (playlist != null) {
                    // Remember the playlist
                    if (playlist != null) {
                        // Broadcast a notification that the playlist has been
                        // retrieved
                        Intent i = new Intent();
                        i
                            .setAction("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.broadcast.PLAYLIST_LOADED");
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        // Stored before sendBroadcast, so receivers calling getCurrentPlaylist get
                        // the new playlist.
                        currentPlaylist = playlist;
                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(i);
                    }
                } else {
                    // Broadcast a notification that the playlist has not been
                    // loaded
                    Intent intent2 = new Intent();
                    intent2
                        .setAction("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    // Carries the status left by loadPlaylist, such as STALE or NOT_FOUND, so
                    // receivers know why nothing loaded.
                    intent2.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                    intent2.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(intent2);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.action.EXPAND"
                .equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Expand the playlist
                Playlist currentPlaylist =
                    Audio52128_PlaylistManager.currentPlaylist;
                if (currentPlaylist != null) {
                    String playlistId = currentPlaylist.getId();
                    // Resource ids default to 0 when the extra is absent.
                    int filesResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descriptionsResId =
                        intent
                            .getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int trackTypesResId =
                        intent
                            .getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    String filename =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // A missing filename still passes this test; savePlaylist then reports
                    // ERROR_SAVING.
                    boolean saveAfterExpanding =
                        intent
                            .getBooleanExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false)
                            && !"".equals(filename);
                    // Now expand the playlist
                    Playlist expandedPlaylist = null;
                    if (cancelled) { // cancelled
                        // Update status
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, currentPlaylist.getId());
                    } else if (currentPlaylist != null) {
                        // Get application resources
                        Resources resources = getResources();
                        if (resources != null) {
                            // Expand the playlist
                            playlistExpander =
                                new PlaylistExpander(currentPlaylist.getId(),
                                    currentPlaylist.getTitle());
                            if (playlistExpander != null) {
                                // Read the arrays from the resources
                                String[] files =
                                    resources.getStringArray(filesResId);
                                String[] titles =
                                    resources.getStringArray(titlesResId);
                                String[] descriptions =
                                    resources.getStringArray(descriptionsResId);
                                String[] trackTypes =
                                    resources.getStringArray(trackTypesResId);
                                // Expand the playlist
                                expandedPlaylist =
                                    playlistExpander
                                        .setTracks(currentPlaylist.getTracks())
                                        .with(currentPlaylist.getRepeatMode())
                                        .with(currentPlaylist.getShuffleMode())
                                        .with(currentPlaylist.getPosition())
                                        .addTracks(files, titles, descriptions, trackTypes)
                                        .build();
                            }
                        }
                    }
                    // Was the operation cancelled?
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (expandedPlaylist != null) {
                        // Update status
                        setStatus(PlaylistStatus.EXPANDED);
                        // Remember the playlist
                        if (expandedPlaylist != null) {
                            // Broadcast a notification that the playlist has been
                            // expanded
                            Intent i = new Intent();
                            i
                                .setAction("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before the broadcast so receivers see the expanded
                            // playlist.
                            Audio52128_PlaylistManager.currentPlaylist = expandedPlaylist;
                            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                expandedPlaylist.getId());
                            sendBroadcast(i);
                        }
                        // Save the expanded playlist?
                        if (saveAfterExpanding) {
                            // Runs after EXPANDED is broadcast, so status then moves on to SAVING
                            // and SAVED or ERROR_SAVING.
                            savePlaylist(expandedPlaylist, filename);
                        }
                    } else {
                        // Update status
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // No playlist to expand
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.action.SAVE"
                .equals(action)) {
                // Saves the static playlist; if none is loaded, savePlaylist reports ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                // Save the currently loaded playlist
                String filename =
                    intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(Audio52128_PlaylistManager.currentPlaylist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.action.CANCEL"
                .equals(action)) {
                // Nothing to do here: The CANCEL action has already been
                // processed in the onStartCommand(Intent, int, int) call
            }
        }
    }

    /**
     * Runs on the main thread before the intent is queued, so CANCEL takes effect while the worker
     * is still busy with an earlier request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Is this a request to cancel processing?
        if (intent != null
            && "com.mivorio.dev417767.app413408.Audio52128.PlaylistManager.action.CANCEL"
                .equals(intent.getAction())) {
            // The flag belongs to this instance and is never reset here; stopSelf ends the
            // instance and later requests start a new one.
            cancelled = true;
            // Cancel any active playlist store operation
            if (playlistStore != null) {
                playlistStore.state = TaskState.CANCELLED;
            }
            // Similarly for the playlist expander
            if (playlistExpander != null) {
                playlistExpander.cancel();
            }
            // Don't handle any more pending requests
            stopSelf();
        }
        // Invoke Superclass
        return super.onStartCommand(intent, flags, startId);
    }

}
