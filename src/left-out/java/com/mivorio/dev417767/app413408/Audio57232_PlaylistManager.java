/*
 * Runs playlist load, expand and save requests as an IntentService. Each Intent is handled in turn
 * on one worker thread by onHandleIntent, while onStartCommand runs on the main thread first. LOAD
 * reads a PlaylistStore from a file and, when it is young enough, makes it the static current
 * playlist. EXPAND builds a new playlist from that current one plus string-array resources,
 * replaces it and can then save it. SAVE writes the current playlist to a file. Each step records
 * a PlaylistStatus in a field and in SharedPreferences, which the static queries read. Results go
 * out as broadcasts, and a CANCEL sets volatile flags that the worker checks after each long step.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57232_PlaylistManager extends IntentService {
    /*
     * Extra data for the plugin-specific Intents
     */
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Long milliseconds read by LOAD; when absent it falls back to 86,400,000 (one day), and zero
     * or a negative value turns the age test off.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * Resource ids of string arrays read by EXPAND; any of these left out of the Intent arrives as
     * 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * Boolean read by EXPAND; when true and the file name is not empty, the expanded playlist is
     * written to EXTRA_FILENAME after the expanded broadcast.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    /*
     * Actions supported by this IntentService
     */
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.action.CANCEL";
    /**
     * Dispatched by onHandleIntent on the worker thread; CANCEL is acted on earlier, in
     * onStartCommand, because the worker is busy with the request being cancelled.
     */
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.action.EXPAND";
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.action.SAVE";
    /**
     * The Intent broadcasts for which you can listen
     */
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.broadcast.ERROR";
    /**
     * Every broadcast carries CATEGORY_DEFAULT; ERROR and PLAYLIST_NOT_LOADED include EXTRA_STATUS
     * with the status name at the moment of sending.
     */
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57232.PlaylistManager.broadcast.PLAYLIST_SAVED";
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
     * The field is static, so the playlist outlives any one service instance and is visible to
     * other code in the process; EXPAND and SAVE read it, while LOAD and EXPAND replace it.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Reads the status last committed by setStatus, so a component outside the worker thread can
     * check progress; returns UNKNOWN when nothing has been stored yet.
     */
    static PlaylistStatus getStatus(ContextWrapper pm) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Mode 0 is Context.MODE_PRIVATE; the preferences name and the STATUS key must match what
        // setStatus writes.
        SharedPreferences sp = pm.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57232.PlaylistManager", 0);
        if (sp != null && sp.contains("STATUS")) {
            status = PlaylistStatus.valueOf(sp.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    public Audio57232_PlaylistManager() {
        // The name labels the worker thread that IntentService creates.
        super("Audio57232_PlaylistManager");
    }

    /**
     * Returns the stored playlist only when the load succeeds and its age is within maxCacheAge.
     * Otherwise it returns null with STALE, NOT_FOUND or ERROR_LOADING set here, or with the
     * status unchanged when the store reports cancelled or failed.
     */
    private Playlist loadPlaylist(String fileName, long maxCacheAge) {
        Playlist playlist = null;
        // Kept in the field rather than a local so onStartCommand and onDestroy can mark this load
        // cancelled from the main thread.
        playlistCache = new PlaylistStore();
        if (playlistCache != null) {
            try {
                // The clock is read before the load, so time spent reading the file does not count
                // toward the age.
                long now = System.currentTimeMillis();
                /*
                 * Open the file
                 */
                playlistCache.load(this, fileName);
                if (!playlistCache.isCancelled() && !playlistCache.isFailed()) {
                    /*
                     * Determine if the Playlist is too old to use
                     */
                    long cacheAge = now - playlistCache.timestamp;
                    // Example: with maxCacheAge 86,400,000 and a timestamp 90,000,000 ms before
                    // now, the age exceeds the limit, so the result is STALE and null. A timestamp
                    // later than now gives a negative age, which is also STALE. A maxCacheAge of 0
                    // accepts any age.
                    if (maxCacheAge > 0 && (cacheAge < 0 || cacheAge > maxCacheAge)) {
                        setStatus(PlaylistStatus.STALE);
                    }
                    else {
                        // This is the only assignment to playlist, so a non-null result always
                        // comes from a fresh load.
                        playlist = playlistCache.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (FileNotFoundException e) {
                // A missing file gets its own status, separate from other I/O errors, so the
                // NOT_LOADED receiver can tell the two apart.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Wraps the playlist in a new PlaylistStore and writes it to fileName, ending in SAVED or
     * ERROR_SAVING. A null playlist, or a null or empty name, fails before any I/O.
     */
    private void savePlaylist(Playlist playlist, String fileName) {
        if (playlist == null || fileName == null || "".equals(fileName)) {
            /*
             * Report this as an error
             */
            setStatus(PlaylistStatus.ERROR_SAVING);
            // broadcastError copies the status field into EXTRA_STATUS, so the status must be set
            // first for the broadcast to carry ERROR_SAVING.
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
            playlistCache.save(this, fileName);
            // The commit in setStatus is synchronous, so SAVED is stored before any receiver of
            // the broadcast below can query it.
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
     * Updates this instance's field and commits the status name under STATUS so the static queries
     * see it. Every status change goes through here, and callers rely on it finishing before they
     * broadcast.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences sp = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57232.PlaylistManager", 0);
        if (sp != null) {
            SharedPreferences.Editor spedit = sp.edit();
            if (spedit != null) {
                spedit.putString("STATUS", status.name());
                spedit.commit();
            }
        }
    }

    /**
     * Sends BROADCAST_ERROR with the current status. The file name and playlist id are added only
     * when non-null, so receivers must cope with either extra being absent.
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
    static boolean isExpanding(ContextWrapper pm) {
        // Each query rereads the preferences, so it reflects the last committed status even when
        // called from another component.
        return getStatus(pm) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper pm) {
        // True only during the working phase of a LOAD or EXPAND; any outcome status written
        // afterwards makes it false.
        PlaylistStatus status = getStatus(pm);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper pm) {
        // SAVING is set by both the SAVE action and savePlaylist, and EXPANDING covers an expand
        // that may go on to save.
        PlaylistStatus status = getStatus(pm);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Runs on the main thread. A store still pending or running is marked CANCELLED unless a
        // save is in progress, so a save under way is left to finish.
        if (status != PlaylistStatus.SAVING && playlistCache != null && (playlistCache.isPending() || playlistCache.isRunning())) playlistCache.state = TaskState.CANCELLED;
        // The expander is cancelled whenever it is still pending or running, whatever the status.
        if (expander != null && (expander.isPending() || expander.isRunning())) expander.cancel();
        super.onDestroy();
    }

    /**
     * Runs on the worker thread for one Intent at a time, so LOAD, EXPAND and SAVE never overlap
     * within this service. The order of steps ensures that each outcome is stored before its
     * broadcast goes out.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        boolean saveAfterExpanding = false;
        Playlist playlist = null;
        String playlistId = null;
       if (intent != null) {
            String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // LOADING is committed first, so isLoadingOrExpanding reports true for the whole
                // load.
                setStatus(PlaylistStatus.LOADING);
                /*
                 * Store parameters from Intent in local variables
                 */
                String fileName = intent.getStringExtra(EXTRA_FILENAME);
                // 86,400,000 ms is 24 × 60 × 60 × 1000, one day.
                long maxCacheAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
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
                        // Checked after loading because onStartCommand can set the flag or the
                        // store state while the load runs; a playlist loaded meanwhile is
                        // discarded.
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
                                // The current playlist is replaced only on a successful,
                                // uncancelled load, and before the broadcast, so receivers can
                                // read it at once.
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
                            // Carries whatever status loadPlaylist left: STALE, NOT_FOUND or
                            // ERROR_LOADING, or LOADING when the store reported failure without
                            // throwing.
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
                // Reads the static current playlist, so an EXPAND needs an earlier successful LOAD
                // or a call to setCurrentPlaylist.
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
                    // Each of the four ids is 0 when its extra is absent.
                    int titles_res_id = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptions_res_id = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int track_types_res_id = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String fileName = intent.getStringExtra(EXTRA_FILENAME);
                    // A null file name also passes the empty-string test; in that case
                    // savePlaylist later reports ERROR_SAVING.
                    if (!"".equals(fileName) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false)) {
                        saveAfterExpanding = true;
                    }
                   /*
                     * Expand
                     */
                    if (cancelled) {
                        // A cancel that arrived before expanding started is reported here, and the
                        // build is skipped.
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, base.getId());
                    }
                    else {
                        if (base != null) {
                            Resources resources = getResources();
                            if (resources != null) {
                                String android_id = base.getId();
                                String pftURL = base.getUrl();
                                // Kept in the field so that onStartCommand and onDestroy can
                                // cancel it from the main thread while build runs.
                                expander = new PlaylistExpander(android_id, pftURL);
                                if (expander != null) {
                                    String[] files = resources.getStringArray(files_res_id);
                                    String[] titles = resources.getStringArray(titles_res_id);
                                    String[] descriptions = resources.getStringArray(descriptions_res_id);
                                    String[] track_types = resources.getStringArray(track_types_res_id);
                                    // The new playlist takes its title, image, description and
                                    // category from base, and its tracks from the four resource
                                    // arrays.
                                    playlist = expander.withTitle(base.getTitle()).with(base.getImage()).with(base.getDescription()).with(base.getCategory()).withTracks(files, titles, descriptions, track_types).build();
                                }
                            }
                        }
                    }
                    // Keeps a cancellation already reported above from being broadcast a second
                    // time.
                    if (status == PlaylistStatus.CANCELLED_EXPANDING) {
                        // The cancellation has already been reported above.
                    }
                    else if (cancelled || (expander != null && expander.isCancelled())) {
                        // Catches a cancel that arrived while the expander was building.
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
                                // The expanded playlist replaces the base as the current one
                                // before the broadcast goes out.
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
                            // Reached when resources or the expander were unavailable or when
                            // build returned null.
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError(null, playlistId);
                        }
                    }
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                // Saves the static current playlist; a null one becomes ERROR_SAVING inside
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
     * Runs on the main thread for each start request before the Intent is queued, so a CANCEL can
     * reach work already running on the worker thread.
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
                // Sets the same store state that onDestroy sets; the load path checks isCancelled
                // after loading returns.
                if (playlistCache != null) playlistCache.state = TaskState.CANCELLED;
                if (expander != null) expander.cancel();
                /*
                 * Stop our service
                 */
                stopSelf();
            }
        }
        // Every Intent is passed on, CANCEL included, and queued for onHandleIntent, which does
        // nothing for CANCEL.
        return super.onStartCommand(intent, flags, startId);
    }
}
