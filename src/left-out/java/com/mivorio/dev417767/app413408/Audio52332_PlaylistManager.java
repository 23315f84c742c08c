/*
 * Handles playlist load, expand and save requests for this manager, one at a time on the
 * IntentService worker thread, and reports each outcome as a broadcast. A cancel request is
 * handled in onStartCommand on the main thread. It sets a flag and cancels any store or expander
 * in progress. Each step records a PlaylistStatus both in a field and in SharedPreferences under
 * this class's name, so static helpers can poll it from any context. A static field holds the
 * playlist that was loaded or expanded last; expand and save requests operate on it. Expansion is
 * attempted only when all four resource-id extras are nonzero.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An {@link IntentService} subclass for handling asynchronous playlist file load, expand and save operations.
 * The name of the playlist file is supplied as an extra with the ACTION_LOAD, ACTION_EXPAND or ACTION_SAVE intent
 */
 public class Audio52332_PlaylistManager extends IntentService {

    /**
     * The class name is part of each action, so these intents reach only this manager.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.action.LOAD";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.action.CANCEL";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.action.SAVE";

    /**
     * The broadcast carries only the filename; the playlist itself is obtained with
     * getCurrentPlaylist.
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";

    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.broadcast.PLAYLIST_SAVED";

    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager.broadcast.ERROR";

    /**
     * Extra keys are shared with other managers in the package because they lack the class name.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * Each one names a string-array resource; an absent extra reads as 0, which stops the
     * expansion below.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    /**
     * A value of zero or less disables the age check.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * SharedPreferences file name, so this manager's persisted status is kept apart from other
     * managers'.
     */
    private static final String OWNER = "com.mivorio.dev417767.app413408.Audio52332.PlaylistManager";

    /**
     * broadcastError and onDestroy read this field; other components read the persisted copy
     * through loadStatus.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Static, so it survives this instance and is shared with package code through the getter and
     * setter.
     */
    private static Playlist currentPlaylist = null;

    /**
     * Volatile because they are written on the worker thread and read on the main thread during
     * cancel and destroy.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;
    /**
     * A one-way latch: once a cancel arrives, later load and expand requests on this instance
     * report cancellation.
     */
    private volatile boolean cancelled;

    public Audio52332_PlaylistManager() {
        super("Audio52332_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * A fresh file yields the playlist; a stale, missing or unreadable file yields null, and its
     * reason is left in status.
     */
    private Playlist loadPlaylist(final String filename, final long maxAgeMillis) {
        Playlist playlist = null;
        store = new PlaylistStore();
        if (store != null)
            try {
                // The time is taken before opening, so open time does not count toward the file's
                // age.
                final long timestamp = System.currentTimeMillis();
                store.open(this, filename);
                if (!store.isCancelled() && !store.isFailed()) {
                    // Example: with a max age of 3600000, a file stamped 5000000 ms ago is STALE;
                    // a timestamp later than now gives a negative age and is also STALE.
                    final long agePlaylist = timestamp - store.timestamp;
                    // stale when older than the max age or dated in the future
                    if (maxAgeMillis > 0 && (agePlaylist < 0 || agePlaylist > maxAgeMillis)) {
                        setStatus(PlaylistStatus.STALE);
                    }
                    else {
                        playlist = store.read(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
                else if (store.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            }
            catch (FileNotFoundException e) {
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        return playlist;
    }

    /**
     * Callable with any ContextWrapper; UNKNOWN when no status has been stored under this
     * manager's name.
     */
    static PlaylistStatus loadStatus(android.content.ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(OWNER, 0);
        if (prefs != null)
            if (prefs.contains("STATUS"))
                status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        return status;
    }

    static void setCurrentPlaylist(final Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Needs a non-null playlist and a non-empty filename; failure of either check or of the write
     * sets ERROR_SAVING and sends the error broadcast.
     */
    private void savePlaylist(final Playlist playlist, final String filename) {
        if (playlist != null && filename != null && ! "".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            store = new PlaylistStore(playlist);
            if (store == null)
                return;
            try {
                store.write(this, filename);
                setStatus(PlaylistStatus.SAVED);
                final Intent intent = new Intent();
                intent.setAction(BROADCAST_PLAYLIST_SAVED);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(intent);
                // Returning here keeps the success path away from the error reporting at the end.
                return;
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This must precede broadcastError, because that method copies the status field into the
        // intent.
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * The field is updated first, then the value is committed synchronously to the preferences
     * under key STATUS.
     */
    private void setStatus(final PlaylistStatus newStatus) {
        status = newStatus;
        SharedPreferences prefs = getSharedPreferences(OWNER, 0);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Filename and playlist id are added only when non-null; the current status is always
     * included.
     */
    private void broadcastError(final String filename, final String playlistId) {
        final Intent intent = new Intent();
        intent.setAction(BROADCAST_ERROR);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null)
            intent.putExtra(EXTRA_FILENAME, filename);
        if (playlistId != null)
            intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(intent);
    }

    static boolean isExpanding(android.content.ContextWrapper context) {
        return loadStatus(context) == PlaylistStatus.EXPANDING;
    }

    /**
     * Based on the persisted status, so a caller sees the last value any instance committed.
     */
    static boolean isLoadingOrExpanding(android.content.ContextWrapper context) {
        final PlaylistStatus status = loadStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(android.content.ContextWrapper context) {
        final PlaylistStatus status = loadStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A save is not cancelled on destroy; a store that is loading is marked cancelled if it is
        // pending or running.
        if (status != PlaylistStatus.SAVING && store != null &&
                ( store.isPending() || store.isRunning() ) )
            store.state = TaskState.CANCELLED;
        // An expander that is pending or running is cancelled, whatever the status.
        if (expander != null &&
                ( expander.isPending() || expander.isRunning()))
            expander.cancel();
        super.onDestroy();
    }

    /**
     * Called on the single worker thread, so load, expand and save never run at the same time in
     * this service.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String json = intent.getStringExtra(EXTRA_FILENAME);
                // If the extra is absent, the max age is 86400000 ms, which is one day.
                final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
                if ((json != null) && !"".equals(json)) {
                    Playlist playlist = loadPlaylist(json, maxAge);
                    // Checked before looking at the result, so a cancel that arrives during the
                    // read discards the playlist.
                    if (cancelled || ( store != null && store.isCancelled() ) || ( expander != null && expander.isCancelled() )) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(json, null);
                    }
                    else if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before the broadcast so a receiver that calls getCurrentPlaylist
                            // gets this playlist.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(EXTRA_FILENAME, json);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                    else {
                        // The attached status tells receivers why the load failed, for example
                        // STALE or NOT_FOUND.
                        final Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                        broadcastIntent.putExtra(EXTRA_FILENAME, json);
                        sendBroadcast(broadcastIntent);
                    }
                }
                else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(json, null);
                }
            }

            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Works on the shared playlist; if nothing has been loaded, the request ends in
                // ERROR_EXPANDING with no id.
                final Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    // Saved early so that cancel and failure broadcasts can still name the source
                    // playlist.
                    final String playlistId = playlist.getId();
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String json = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename passes this check, so asking to save with no filename ends
                    // in ERROR_SAVING from savePlaylist.
                    final boolean saveExpanded = !"".equals(json) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    Playlist expandedPlaylist = null;
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                    }
                    else if (playlist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
                            // If any resource id is 0, nothing is built; expandedPlaylist stays
                            // null and the request ends in ERROR_EXPANDING.
                            if (expander != null && filesResId != 0 && titlesResId != 0 && descriptionsResId != 0 && trackTypesResId != 0) {
                                String[] filenamesArray = resources.getStringArray(filesResId);
                                String[] titlesArray = resources.getStringArray(titlesResId);
                                String[] descriptionsArray = resources.getStringArray(descriptionsResId);
                                String[] trackTypesArray = resources.getStringArray(trackTypesResId);
                                // The source's description, author, image URL and genre are
                                // copied, and the four arrays are handed to addTracks together.
                                expandedPlaylist = expander.setDescription(playlist.getDescription()).setAuthor(playlist.getAuthor()).setImageUrl(playlist.getImageUrl()).setGenre(playlist.getGenre())
                                        .addTracks(filenamesArray, titlesArray, descriptionsArray, trackTypesArray).build();
                            }
                        }
                    }
                    // A cancel during build takes priority over any playlist the expander
                    // produced.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                    else if (expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist is replaced, so later save or expand requests
                            // use the expanded one.
                            currentPlaylist = expandedPlaylist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        // Saving comes after the EXPANDED broadcast, so a second broadcast (SAVED
                        // or ERROR) may follow.
                        if (saveExpanded)
                            savePlaylist(expandedPlaylist, json);
                    }
                    else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                }
                else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }

            else if (ACTION_SAVE.equals(action)) {
                // Recorded even if savePlaylist then rejects its arguments.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }

            else if (ACTION_CANCEL.equals(action)) {
                // The cancel was already acted on in onStartCommand, so the queued copy needs no
                // work.
                return;
            }
        }
    }

    /**
     * Runs on the main thread ahead of the queue, so a cancel reaches a load or expand that is
     * still running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (store != null) {
                    store.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // The request being handled is allowed to finish, because the IntentService stops
                // only after it returns.
                stopSelf();
            }
        }
        // The super call queues every intent, the cancel too, which is why onHandleIntent also
        // checks for cancel.
        return super.onStartCommand(intent, flags, startId);
    }
}
