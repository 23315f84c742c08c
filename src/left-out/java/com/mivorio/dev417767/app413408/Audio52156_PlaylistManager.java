/*
 * Serves playlist load, expand and save requests sequentially on the IntentService worker thread,
 * choosing the job by intent action and announcing every result by broadcast. setStatus stores
 * each status both in a field and in shared preferences, which lets the static readStatus and is*
 * queries work from other components with no service instance. EXPAND and SAVE take their input
 * from a static current playlist, which only a successful LOAD, EXPAND or setCurrentPlaylist
 * fills. CANCEL is handled early in onStartCommand, which marks the shared store and expander
 * cancelled and stops the service.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52156_PlaylistManager extends IntentService {

    /**
     * Volatile since the worker thread writes it and onDestroy reads it on the main thread; error
     * broadcasts send its current name.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Holds whichever load or save task ran last; the main thread may mark it CANCELLED while the
     * worker is still using it.
     */
    private volatile PlaylistStore store;
    /**
     * Left in place after an expansion, so a cancelled expander from an earlier EXPAND also makes
     * later LOADs in this instance report a cancel.
     */
    private volatile PlaylistExpander expander;
    /**
     * Never reset once CANCEL sets it, so every following LOAD or EXPAND in this instance ends as
     * cancelled; a fresh instance starts false.
     */
    private volatile boolean cancelRequested;
    /**
     * Static, so it survives the service instance and is shared across instances in the process;
     * the worker thread writes it on LOAD and EXPAND.
     */
    private static Playlist currentPlaylist;

    public Audio52156_PlaylistManager() {
        super("Audio52156_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Opens the file, checks the stored timestamp against maxAgeMillis, and reads the playlist
     * only when fresh enough or when the limit is zero or less; every other outcome returns null
     * with a matching status.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        store =  new PlaylistStore();
        if (store != null) {
            try {
                // Read before open, so a slow open doesn't make the data look older than it is.
                long now = System.currentTimeMillis();
                store.open(this, filename);
                // A cancelled or failed open leaves the playlist null; a failed one sets ERROR_LOADING.
                if (!store.isCancelled() && !store.isFailed()) {
                    long age = now - store.timestamp;
                    // Example: with maxAgeMillis 3600000 and data written 7200000 ms ago, age
                    // exceeds the limit and the result is STALE with nothing read. A timestamp
                    // later than now gives a negative age and is also stale.
                    if (maxAgeMillis > 0L && (age < 0L || age > maxAgeMillis)) {
                        // Consider data stale
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        // Consider data fresh (or of indeterminate age)
                        playlist = store.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (!store.isCancelled()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Gives UNKNOWN until setStatus has written a value; valueOf needs the stored text to match a
     * constant name exactly.
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager", 0);
        if (prefs != null && prefs.contains("STATUS")) {
            status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Sends PLAYLIST_SAVED only after a complete write; a null playlist, a null or empty filename,
     * or an IOException falls through to ERROR_SAVING and an error broadcast. SAVING is set first
     * so onDestroy won't cancel the running write.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            store =  new PlaylistStore(playlist);
            if (store == null) {
                return;
            }
            try {
                store.write(this, filename);
                setStatus(PlaylistStatus.SAVED);
                // Broadcast result
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(broadcastIntent);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Fall through to here on error
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * commit is synchronous, so the new status is visible to readStatus everywhere as soon as this
     * returns; mode 0 is private mode.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        // Also write the status to shared preferences
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager", 0);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * Takes the status from the field rather than a parameter, so callers set the failure status
     * before calling; null filename or ID extras are left out.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
        if (filename != null) {
            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null) {
            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcastIntent);
    }

    static boolean isExpanding(ContextWrapper contextWrapper) {
        return (readStatus(contextWrapper) == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Skips the store while SAVING so a write in progress finishes; a load still pending or
        // running is flagged cancelled.
        if (status != PlaylistStatus.SAVING && store != null && (store.isPending() || store.isRunning())) {
            // Cancel a pending or running load, but never a save in progress
            store.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A missing or empty filename skips loading entirely and reports ERROR_LOADING.
            if ("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                // Get the filename and the max age
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // 86400000 ms applies when the extra is missing; a value of 0 or less disables the
                // age limit in loadPlaylist.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // Any cancel signal overrides the outcome, including a cancelled expander left
                    // from an earlier EXPAND, so a playlist already read is dropped and
                    // CANCELLED_LOADING reported.
                    if (!(cancelRequested || (store != null && store.isCancelled()) || (expander != null && expander.isCancelled()))) {
                        if (playlist != null) {
                            // Signal that a playlist of appropriate age or age unknown has been loaded
                            if (playlist != null) {
                                // Broadcast the playlist
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Assigned before sending so receivers reading getCurrentPlaylist
                                // on the broadcast see the new playlist.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                            // Signal that a playlist of appropriate age could not be loaded
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Tells receivers why nothing loaded, using the status loadPlaylist
                            // left, for example STALE or NOT_FOUND.
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        // Loading was cancelled
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.action.EXPAND".equals(action)) {
                // EXPAND starts from the static current playlist and adds tracks from four
                // string-array resources given by ID extras; no current playlist means
                // ERROR_EXPANDING with no ID.
                setStatus(PlaylistStatus.EXPANDING);
                Playlist basePlaylist = currentPlaylist;
                if (basePlaylist != null) {
                    // Remember the ID of the current playlist
                    String id = basePlaylist.getId();
                    // Get the data supply resource IDs
                    int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    // Get the filename (may only be used if a save after expanding has been requested)
                    String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // Determine whether a save after expanding has been requested
                    boolean saveAfterExpanding = (!"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
                    // Cancel the expansion (before it has started) if a cancel has already been requested
                    Playlist expandedPlaylist;
                    if (cancelRequested) {
                        expandedPlaylist = null;
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, basePlaylist.getId());
                    } else if (basePlaylist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            // Create an instance of PlaylistExpander
                            expander = new PlaylistExpander(basePlaylist.getId(), basePlaylist.getTitle());
                            if (expander != null) {
                                // What follows is either going to create the expanded playlist
                                // or cause an exception
                                String[]
                                        files = resources.getStringArray(filesResId),
                                        titles = resources.getStringArray(titlesResId),
                                        descriptions = resources.getStringArray(descriptionsResId),
                                        trackTypes = resources.getStringArray(trackTypesResId);
                                expandedPlaylist = expander.setDescription(basePlaylist.getDescription())
                                        .setImage(basePlaylist.getImage())
                                        .setLanguage(basePlaylist.getLanguage())
                                        .setCopyright(basePlaylist.getCopyright())
                                        .addTracks(files, titles, descriptions, trackTypes)
                                        .build();
                            } else {
                                expandedPlaylist = null;
                            }
                        } else {
                            expandedPlaylist = null;
                        }
                    } else {
                        expandedPlaylist = null;
                    }
                    // A cancel during building outranks a built playlist: the result is dropped
                    // and currentPlaylist keeps the base playlist.
                    if (!(expander == null || !expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, id);
                    } else if (expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            // Broadcast the playlist
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist becomes current before the broadcast, so later
                            // SAVE and EXPAND requests use it.
                            currentPlaylist = expandedPlaylist;
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        if (saveAfterExpanding) {
                            savePlaylist(expandedPlaylist, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, id);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.action.SAVE".equals(action)) {
                // Takes the static current playlist; when it is null, savePlaylist ends in
                // ERROR_SAVING with the filename.
                setStatus(PlaylistStatus.SAVING);
                Playlist playlist = currentPlaylist;
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(playlist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.action.CANCEL".equals(action)) {
                // Nothing to do here
                // Cancellation is handled via onStartCommand(Intent,int,int).
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A cancellation request arrives via a Context.startService(Intent) call
        if (intent != null && "com.mivorio.dev417767.app413408.Audio52156.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            // Runs on the main thread even while the worker is busy, so the flags reach the
            // running job at once instead of after it.
            cancelRequested = true;
            if (store != null) {
                store.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // Ends the service regardless of queued requests, with onDestroy cancelling what
            // remains; the intent still goes to super and is queued, but onHandleIntent does
            // nothing for CANCEL.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
