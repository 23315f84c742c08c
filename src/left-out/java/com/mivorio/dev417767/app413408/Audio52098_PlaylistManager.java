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
 * Handles actions (load, expand, save) for a playlist in a background thread.
 */
public class Audio52098_PlaylistManager extends IntentService {

    // Handles load and save
    private volatile PlaylistStore fileStore;
    // Handles playlist expansion
    private volatile PlaylistExpander expander;
    private volatile boolean cancelled;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    // Caches the current playlist in memory
    private static Playlist currentPlaylist;
    private static final String TAG = "Audio52098_PlaylistManager";

    /**
     * The name passed to super names the worker thread that runs onHandleIntent one intent at a
     * time, in arrival order.
     */
    public Audio52098_PlaylistManager() {
        super(TAG);
    }
    /**
     * Gives access to the cached playlist object.
     *
     * @return The cached playlist instance or null if not found.
     */
    static Playlist getCurrentPlaylist() {
        return Audio52098_PlaylistManager.currentPlaylist;
    }
    /**
     * Loads a playlist from a file.
     *
     * @param filename       The name of the playlist file
     * @param maxCacheMillis If positive, the playlist is only used when it was saved no more than this number of millisecs
     *                       ago. Set to 0 to skip the cache expiry check.
     * @return The loaded playlist or null if it wasn't loaded
     */
    private Playlist loadPlaylist(String filename, long maxCacheMillis) {
        Playlist playlist = null;
        fileStore = new PlaylistStore();
        if (fileStore == null) return playlist;

        try {
            long currentTimeMs = System.currentTimeMillis();
            fileStore.load(Audio52098_PlaylistManager.this, filename);
            // Cancellation inside the store returns null without setting a status, so the caller
            // sets one. A failure inside the store is reported as ERROR_LOADING.
            if (fileStore.isCancelled()
                    || fileStore.isFailed()) {
                if (!fileStore.isCancelled()) setStatus(PlaylistStatus.ERROR_LOADING);
                return playlist;
            }

            // A negative age means the saved time lies in the future. The range check below then
            // treats the file as stale, not fresh.
            long ageCacheMs = currentTimeMs - fileStore.savedTimeMillis;
            // Use the stored playlist if no cache expiry check is required, or if the playlist is not too old.
            if (maxCacheMillis <= 0 || (ageCacheMs >= 0 && ageCacheMs <= maxCacheMillis)) {
                playlist = fileStore.toPlaylist(this);
                setStatus(PlaylistStatus.FRESH);
            } else {
                setStatus(PlaylistStatus.STALE);
            }
        } catch (FileNotFoundException e) {
            setStatus(PlaylistStatus.NOT_FOUND);
        } catch (IOException e) {
            e.printStackTrace();
            setStatus(PlaylistStatus.ERROR_LOADING);
        }

        return playlist;
    }
    /**
     * Loads the current status from shared preferences.
     *
     * @param contextWrapper A convenient options are to pass the application or an activity object.
     * @return The current status of the playlist loading process, or UNKNOWN if no status is stored
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = contextWrapper.getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio52098.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains("STATUS")) {
                String statusString = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
                // valueOf throws IllegalArgumentException unless the stored text exactly matches a
                // PlaylistStatus constant name. The value is only ever written from status.name().
                status = PlaylistStatus.valueOf(statusString);
            }
        }
        return status;
    }
    /**
     * Sets the cached playlist instance as a static field.
     * @param playlist
     */
    static void setCurrentPlaylist(Playlist playlist) {
        Audio52098_PlaylistManager.currentPlaylist = playlist;
    }
    /**
     * Saves the playlist and broadcasts if successful.
     * @param playlist
     * @param filename
     */
    private void savePlaylist(Playlist playlist, final String filename){
        // A null or empty filename, or no playlist, is reported as ERROR_SAVING and nothing is
        // written.
        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
            return;
        }
        setStatus(PlaylistStatus.SAVING);
        fileStore = new PlaylistStore(playlist);
        if (fileStore == null) return;
        try {
            fileStore.save(this, filename);
            setStatus(PlaylistStatus.SAVED);

            Intent intent = new Intent();
            intent.setAction("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
            sendBroadcast(intent);

        } catch (IOException e) {
            e.printStackTrace();
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }
    /**
     * Persists the playlist status to Shared Preferences so it can be retrieved by the consumers of the service.
     *
     * @param status The status to set
     */
    private void setStatus(PlaylistStatus status) {
        // The field holds the latest status for this instance. onDestroy and the STATUS extra of
        // broadcasts read it.
        this.status = status;
        // Store the status in shared preferences
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                // commit writes synchronously, so a readStatus call made right after this returns
                // sees the new value. Broadcasts sent after setStatus therefore never get ahead of
                // the stored status.
                editor.commit();
            }
        }
    }

    private void broadcastError(String filename, String playlistId){
        Intent intent = new Intent();
        intent.setAction("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.broadcast.ERROR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null)
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        if (playlistId != null)
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        sendBroadcast(intent);
    }
    /**
     * Returns true if the service is currently in the process of expanding the playlist
     * @param contextWrapper The context
     * @return true if the service is expanding, otherwise false
     */
    static boolean isExpanding(ContextWrapper contextWrapper) {
        // These checks read the persisted status, so they reflect the last status written, even
        // after the service has stopped.
        return readStatus(contextWrapper) == PlaylistStatus.EXPANDING;
    }
    /**
     * Returns true if the service is currently in the process of loading or expanding the playlist
     * @param contextWrapper The context
     * @return true if the service is loading or expanding, otherwise false
     */
    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }
    /**
     * Returns true if the service is currently in the process of saving or expanding the playlist
     * @param contextWrapper The context
     * @return true if the service is saving or expanding, otherwise false
     */
    static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // A save that is in progress is left to finish, so destroying the service does not stop a
        // file write. Loads and expansions are cancelled.
        if (status != PlaylistStatus.SAVING && fileStore != null && (fileStore.isRunning() || fileStore.isPending()))
            fileStore.state = TaskState.CANCELLED;
        if (expander != null && (expander.isRunning() || expander.isPending()))
            expander.cancel();
        super.onDestroy();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // A missing extra defaults to 24 hours. A value of 0 or less disables the age
                // check.
                long maxCacheMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                if (filename == null || "".equals(filename)){
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxCacheMillis);
                    // Cancellation takes priority over the load result. A playlist that was loaded
                    // but then cancelled is not cached or reported as loaded.
                    if (cancelled || (fileStore != null && fileStore.isCancelled())
                            || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist == null) {
                        Intent errorIntent = new Intent();
                        errorIntent.setAction("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // STATUS tells receivers why nothing was loaded: STALE, NOT_FOUND or
                        // ERROR_LOADING. A failure of the store inside loadPlaylist is reported as
                        // ERROR_LOADING.
                        errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(errorIntent);
                    } else if (playlist != null) {
                        Intent resultIntent = new Intent();
                        resultIntent.setAction("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.broadcast.PLAYLIST_LOADED");
                        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Cache the playlist in memory
                        Audio52098_PlaylistManager.currentPlaylist = playlist;
                        // Send the filename with the intent
                        resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(resultIntent);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Expansion works only on the playlist cached by an earlier LOAD or by
                // setCurrentPlaylist. Without one, it fails immediately.
                final Playlist p = Audio52098_PlaylistManager.currentPlaylist;
                if (p == null){
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                } else {
                    final String playlistId = p.getId();
                    final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // A null filename passes this test. savePlaylist then rejects it, sets
                    // ERROR_SAVING and broadcasts an error after the EXPANDED broadcast.
                    final boolean saveAfterExpanding = !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);

                    Playlist result = null;
                    if (cancelled){
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, p.getId());
                    } else if (p != null) {
                        Resources res = getResources();
                        if (res != null) {
                            this.expander = new PlaylistExpander(p.getId(), p.getName());
                            if (expander != null) {
                                final String[] files = res.getStringArray(filesResId);
                                final String[] titles = res.getStringArray(titlesResId);
                                final String[] descriptions = res.getStringArray(descriptionsResId);
                                final String[] trackTypes = res.getStringArray(trackTypesResId);
                                result = expander.withTracks(p.getTracks())
                                        .withMetadata(p.getMetadata())
                                        .withOptions(p.getOptions())
                                        .withExtras(p.getExtras())
                                        .withResources(files, titles, descriptions, trackTypes)
                                        .expand();
                                }
                        }
                    }
                    // A cancelled expander outranks any result it returned, so a cancelled
                    // expansion never replaces the cached playlist.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result == null) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        Intent resultIntent = new Intent();
                        resultIntent.setAction("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Cache the playlist in memory
                        Audio52098_PlaylistManager.currentPlaylist = result;
                        // Send the playlist ID with the intent
                        resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", result.getId());
                        sendBroadcast(resultIntent);
                        // The save runs only after the expanded playlist is cached and
                        // PLAYLIST_EXPANDED is sent, so receivers see both broadcasts in that
                        // order.
                        if (saveAfterExpanding)
                            savePlaylist(result, filename);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.action.SAVE".equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                // Retrieve the cached playlist instance
                final Playlist p = Audio52098_PlaylistManager.currentPlaylist;
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The playlist saved is whatever is cached at the moment this intent is handled,
                // which may be null.
                savePlaylist(p, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.action.CANCEL".equals(action)) {
                // Cancellation is handled in onStartCommand
            }
        }
    }
    /**
     * Handles cancellation logic.
     * @param intent The received intent
     * @param flags Passed on to super
     * @param startId Passed on to super
     * @return Relays the value from super
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52098.PlaylistManager.action.CANCEL".equals(action)) {
                // onStartCommand runs before the intent is queued for the worker thread, so these
                // flags are set while the current job is still running. The cancelled flag is
                // never cleared in this instance, so later LOAD and EXPAND requests also report
                // cancellation.
                cancelled = true;
                if (fileStore != null)
                    fileStore.state = TaskState.CANCELLED;
                if (expander != null)
                    expander.cancel();
                // stopSelf ends the service after the current intent, which triggers onDestroy.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
