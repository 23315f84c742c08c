/*
 * Runs playlist load, expand and save requests as an IntentService. onHandleIntent handles one
 * Intent at a time on a worker thread, and onStartCommand sees each Intent first on the main
 * thread. LOAD reads a PlaylistStore from a file and, if it is recent enough, makes it the static
 * current playlist. EXPAND adds tracks from string-array resources to that playlist, makes the
 * result current and can save it. SAVE writes the current playlist out. Each status change is held
 * in a field and committed to SharedPreferences for the static queries, each outcome is broadcast,
 * and CANCEL sets volatile flags checked between steps.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57231_PlaylistManager extends IntentService {
    /*
     * Extra data for the plugin-specific Intents
     */
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Long milliseconds for LOAD; absent means DateUtils.DAY_IN_MILLIS, and zero or below disables
     * the freshness test.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * Resource ids of string arrays used by EXPAND; a missing extra becomes 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * Boolean for EXPAND: when set and the file name is not empty, the result is saved to
     * EXTRA_FILENAME once EXPANDED has been broadcast.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    /*
     * Actions supported by this IntentService
     */
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.action.CANCEL";
    /**
     * Handled in onHandleIntent, except CANCEL, which onStartCommand acts on while the worker may
     * still be busy.
     */
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.action.EXPAND";
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.action.SAVE";
    /**
     * The Intent broadcasts for which you can listen
     */
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.ERROR";
    /**
     * All broadcasts use CATEGORY_DEFAULT; ERROR and PLAYLIST_NOT_LOADED also carry EXTRA_STATUS
     * holding the status name at send time.
     */
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_SAVED";
    /*
     * Status of the current Playlist
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /*
     * The current playlist
     */
    private static Playlist currentPlaylist;
    /*
     * Local reference to the PlaylistStore
     */
    private volatile PlaylistStore playlistCache;
    /*
     * Local reference to the PlaylistExpander
     */
    private volatile PlaylistExpander expander;
    /*
     * Flag which is used to cancel the Playlist load/expand/save
     */
    private volatile boolean cancelled;

    /*
     * Accessors
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Static, so it is shared across service instances and with other code in the process; LOAD
     * and EXPAND overwrite it, while EXPAND and SAVE read it.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Returns the status last committed by setStatus, or UNKNOWN when the STATUS key has never
     * been written, so other components can poll progress.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // The preferences name and key must stay identical to those in setStatus.
        SharedPreferences sp = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager", MODE_PRIVATE);
        if (sp != null && sp.contains("STATUS")) {
            status = PlaylistStatus.valueOf(sp.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    public Audio57231_PlaylistManager() {
        // The name is given to the worker thread IntentService starts.
        super("Audio57231_PlaylistManager");
    }

    /**
     * Gives back the stored playlist only when loading succeeds and it is no older than
     * maxCacheAge. Otherwise it returns null with STALE, NOT_FOUND or ERROR_LOADING set, or leaves
     * the status as it was if the store reports cancelled or failed.
     */
    private Playlist loadPlaylist(String fileName, long maxCacheAge) {
        Playlist playlist = null;
        // Held in the field so a CANCEL or onDestroy on the main thread can mark it cancelled.
        playlistCache = new PlaylistStore();
        if (playlistCache != null) {
            try {
                // Taken before the load so the time spent reading is not counted in the age.
                long now = System.currentTimeMillis();
                /*
                 * Open the file
                 */
                playlistCache.load(this, fileName);
                if (!playlistCache.isCancelled() && !playlistCache.isFailed()) {
                    /*
                     * Determine if the Playlist is too old to use
                     */
                    long cacheAge = now - playlistCache.lastUpdated;
                    // Example: maxCacheAge 86,400,000 and lastUpdated 90,000,000 ms ago exceed the
                    // limit, giving STALE and null. A lastUpdated after now makes the age
                    // negative, which is also STALE. maxCacheAge 0 accepts any age.
                    if (maxCacheAge > 0 && (cacheAge < 0 || cacheAge > maxCacheAge)) {
                        setStatus(PlaylistStatus.STALE);
                    }
                    else {
                        // The only place playlist is assigned, so a non-null return means a fresh
                        // load.
                        playlist = playlistCache.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing file is reported apart from other I/O failures, letting NOT_LOADED
                // receivers tell them apart.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Builds a PlaylistStore from the playlist and writes it to fileName, ending in SAVED or
     * ERROR_SAVING. A null playlist, or a null or empty name, is rejected before any I/O.
     */
    private void savePlaylist(Playlist playlist, String fileName) {
        if (playlist == null || fileName == null || "".equals(fileName)) {
            /*
             * Report this as an error
             */
            setStatus(PlaylistStatus.ERROR_SAVING);
            // Status is set before this call because broadcastError copies the status field into
            // EXTRA_STATUS.
            broadcastError(fileName, null);
            return;
        }
        setStatus(PlaylistStatus.SAVING);
        /*
         * Insert the expanded items into the store
         */
        playlistCache = new PlaylistStore(playlist);
        if (playlistCache == null) {
            return;
        }
        /*
         * Write the Playlist to cache
         */
        try {
            // On success the status becomes SAVED before the broadcast goes out, so a receiver
            // that calls readStatus sees the final state.
            playlistCache.save(this, fileName);
            setStatus(PlaylistStatus.SAVED);
            /*
             * Broadcast the playlist saved Intent
             */
            Intent broadcast = new Intent();
            broadcast.setAction(BROADCAST_PLAYLIST_SAVED);
            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
            broadcast.putExtra(EXTRA_FILENAME, fileName);
            sendBroadcast(broadcast);
        } catch (IOException e) {
            e.printStackTrace();
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(fileName, null);
        }
    }

    /**
     * Sets this instance's field and commits the name under STATUS. commit blocks until stored, so
     * every caller that broadcasts afterwards has its status readable first.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences sp = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager", MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor spedit = sp.edit();
            if (spedit != null) {
                spedit.putString("STATUS", status.name());
                spedit.commit();
            }
        }
    }

    /**
     * Broadcasts the current status as an error. The file name and playlist id are included only
     * when non-null, so receivers must allow for either being absent.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction(BROADCAST_ERROR);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra(EXTRA_STATUS, status.name());
        if (fileName != null) broadcast.putExtra(EXTRA_FILENAME, fileName);
        if (playlistId != null) broadcast.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(broadcast);
    }


    /*
     * State queries
     */
    static boolean isExpanding(ContextWrapper context) {
        // Every query reads the preferences afresh, reflecting the last committed status from any
        // component.
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        // True only in the working phase of LOAD or EXPAND; any later outcome status makes it
        // false.
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        // SAVING is written both by the SAVE action and by savePlaylist, and EXPANDING covers an
        // expand that may go on to save.
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // On the main thread, a store still pending or running is marked CANCELLED unless status
        // is SAVING, so a save in progress is allowed to complete.
        if (status != PlaylistStatus.SAVING && playlistCache != null && (playlistCache.isPending() || playlistCache.isRunning())) playlistCache.state = TaskState.CANCELLED;
        // The expander is cancelled if still pending or running, regardless of status.
        if (expander != null && (expander.isPending() || expander.isRunning())) expander.cancel();
        super.onDestroy();
    }

    /**
     * Runs on the worker thread, one Intent at a time, so LOAD, EXPAND and SAVE never run
     * concurrently here. Each branch commits its outcome status before broadcasting it.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        boolean saveAfterExpanding = false;
        Playlist playlist = null;
        String playlistId = null;
       if (intent != null) {
            String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Committed first so isLoadingOrExpanding is true for the whole load.
                setStatus(PlaylistStatus.LOADING);
                /*
                 * Store parameters from Intent in local variables
                 */
                String fileName = intent.getStringExtra(EXTRA_FILENAME);
                // DateUtils.DAY_IN_MILLIS is 86,400,000 ms.
                long maxCacheAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DateUtils.DAY_IN_MILLIS);
                if (fileName == null || "".equals(fileName)) {
                    /*
                     * Report this as an error
                     */
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                }
                else {
                    /*
                     * Load the playlist
                     */
                    playlist = loadPlaylist(fileName, maxCacheAge);
                    /*
                     * Cancel if required
                     */
                    if (cancelled || (playlistCache != null && playlistCache.isCancelled()) || (expander != null && expander.isCancelled())) {
                        // Checked after loadPlaylist because onStartCommand may set the flag or
                        // the store state during the load; any playlist loaded meanwhile is
                        // dropped.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(fileName, null);
                    }
                    else {
                        if (playlist != null) {
                            /*
                             * Setting current playlist
                             */
                            if (playlist != null) {
                                /*
                                 * Broadcast the playlist loaded Intent
                                 */
                                Intent broadcast = new Intent();
                                broadcast.setAction(BROADCAST_PLAYLIST_LOADED);
                                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // Replaced only after a successful, uncancelled load, and before
                                // the broadcast, so receivers can fetch it immediately.
                                currentPlaylist = playlist;
                                broadcast.putExtra(EXTRA_FILENAME, fileName);
                                sendBroadcast(broadcast);
                            }
                        }
                        else {
                            /*
                             * Broadcast the playlist not loaded Intent
                             */
                            Intent broadcast = new Intent();
                            broadcast.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The status is whatever loadPlaylist left: STALE, NOT_FOUND or
                            // ERROR_LOADING, or still LOADING if the store reported failure
                            // without an exception.
                            broadcast.putExtra(EXTRA_STATUS, status.name());
                            broadcast.putExtra(EXTRA_FILENAME, fileName);
                            sendBroadcast(broadcast);
                        }
                    }
                }
            }
            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                /*
                 * Use the current playlist
                 */
                playlist = null;
                // Uses the static current playlist, so an EXPAND depends on an earlier successful
                // LOAD or on setCurrentPlaylist.
                Playlist base = currentPlaylist;
                if (base == null) {
                    /*
                     * Report this as an error
                     */
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
                else {
                    /*
                     * Record playlist ID
                     */
                    playlistId = base.getId();
                    /*
                     * Store parameters in local variables
                     */
                    int files_res_id = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    // Each of the four ids is 0 when its extra is missing.
                    int titles_res_id = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptions_res_id = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int track_types_res_id = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String fileName = intent.getStringExtra(EXTRA_FILENAME);
                    // A null name passes this empty-string test too; savePlaylist then ends in
                    // ERROR_SAVING.
                    if (!"".equals(fileName) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false)) {
                        saveAfterExpanding = true;
                    }
                   /*
                     * Expand
                     */
                    if (cancelled) {
                        // Reported as CANCELLED_EXPANDING below
                    }
                    else {
                        if (base != null) {
                            Resources resources = getResources();
                            if (resources != null) {
                                // Stored in the field so that a CANCEL or onDestroy can call
                                // cancel on it from the main thread during build.
                                expander = new PlaylistExpander(base.getId(), base.getTitle());
                                if (expander != null) {
                                    try {
                                        // getStringArray throws Resources.NotFoundException for an
                                        // id that names no array, including the default 0.
                                        String[] files = resources.getStringArray(files_res_id);
                                        String[] titles = resources.getStringArray(titles_res_id);
                                        String[] descriptions = resources.getStringArray(descriptions_res_id);
                                        String[] track_types = resources.getStringArray(track_types_res_id);
                                        // The new playlist keeps base's title, image, description
                                        // and existing tracks, then adds entries from the four
                                        // resource arrays.
                                        playlist = expander.setTitle(base.getTitle()).setImage(base.getImage()).setDescription(base.getDescription()).setTracks(base.getTracks()).addFiles(files, titles, descriptions, track_types).build();
                                    } catch (Resources.NotFoundException e) {
                                        // a missing resource id leaves playlist null:
                                        // ERROR_EXPANDING below
                                    }
                                }
                            }
                        }
                    }
                    // One check covers both a cancel before expanding began, when the build was
                    // skipped, and one that arrived during build.
                    if(cancelled || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                    else {
                        if (playlist != null) {
                            setStatus(PlaylistStatus.EXPANDED);
                            if (playlist != null) {
                                /*
                                 * Broadcast the playlist expanded Intent
                                 */
                                Intent broadcast = new Intent();
                                broadcast.setAction(BROADCAST_PLAYLIST_EXPANDED);
                                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // The expanded playlist becomes current before the broadcast goes
                                // out.
                                currentPlaylist = playlist;
                                broadcast.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                                sendBroadcast(broadcast);
                            }
                            /*
                             * Save if required
                             */
                            if (saveAfterExpanding) {
                                // Runs after the EXPANDED broadcast, so receivers see EXPANDED
                                // first and then SAVED or an ERROR_SAVING error.
                                savePlaylist(playlist, fileName);
                            }
                        }
                        else {
                            // Reached when a resource array was missing, resources or the expander
                            // were unavailable, or build returned null.
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError(null, playlistId);
                        }
                    }
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                // Saves the static current playlist; a null one ends in ERROR_SAVING inside
                // savePlaylist.
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action)) {
                /*
                 * This is handled by onStartCommand
                 */
            }
        }
    }

    /**
     * Runs on the main thread for every start request before the Intent is queued, which lets
     * CANCEL reach work in progress on the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            /*
             * Handle a cancellation
             */
            String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                /*
                 * If we are loading or expanding, stop that now
                 */
                cancelled = true;
                // Sets the same store state onDestroy sets; the load path tests isCancelled once
                // loading returns.
                if (playlistCache != null) playlistCache.state = TaskState.CANCELLED;
                if (expander != null) expander.cancel();
                /*
                 * Stop our service
                 */
                stopSelf();
            }
        }
        // Every Intent, CANCEL included, is passed on and queued for onHandleIntent, which takes
        // no action for CANCEL.
        return super.onStartCommand(intent, flags, startId);
    }
}
