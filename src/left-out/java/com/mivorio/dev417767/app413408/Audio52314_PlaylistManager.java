/*
 * Runs playlist jobs one request at a time on the IntentService worker thread. LOAD reads a stored
 * playlist and accepts it only within a maximum age, EXPAND adds tracks from four string-array
 * resources to the current playlist and can save the result, and SAVE writes the current playlist
 * to a file. The current playlist sits in a static field shared with package code, and setStatus
 * records each state for broadcast extras and persists it under its own preference file, separate
 * from the Audio52313 service's. A CANCEL intent is handled in onStartCommand before it is queued,
 * by setting a flag and cancelling the store and expander.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52314_PlaylistManager extends IntentService {
    /**
     * Shared by every instance of this service and by package code through the getter and setter;
     * LOAD and EXPAND replace it only on success, while EXPAND and SAVE read it.
     */
    private static Playlist currentPlaylist;

    /**
     * Replaced by each load or save; volatile because onStartCommand and onDestroy touch it on the
     * main thread while onHandleIntent uses it on the worker thread.
     */
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander expander;  // expands the current playlist with resource data

    private volatile boolean cancelRequested;    // set in onStartCommand() when a CANCEL action arrives
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;   // last status which applies to broadcast messages

    // package access
    static Playlist getCurrentPlaylist() { return currentPlaylist; }

    /**
     * Returns a playlist only when the store finished without being cancelled or failing and its
     * timestamp is within maxAgeMillis; otherwise null, with status STALE, NOT_FOUND or
     * ERROR_LOADING, or still LOADING when the store reports cancelled or failed. The store stays
     * in playlistStore for the caller's cancel check.
     */
    private Playlist loadPlaylist(String fileName, long maxAgeMillis) {
        Playlist p = null;

        playlistStore = new PlaylistStore();

        if (playlistStore == null) {
            return null;
        }

        try {
            // Taken before the load, so reading time does not add to the playlist's age.
            long now = System.currentTimeMillis();

            playlistStore.load(this, fileName);

            if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
                // Example: with maxAgeMillis 86,400,000 and a timestamp 90,000,000 ms before now,
                // mf exceeds the limit and status becomes STALE; a future timestamp gives negative
                // mf, also STALE unless maxAgeMillis is zero or negative.
                long mf = now - playlistStore.timestamp;

                // if maxAgeMillis is not positive, or playlist is younger than that, then we are good
                if (maxAgeMillis <= 0 || (mf >= 0 && mf <= maxAgeMillis)) {
                    p = playlistStore.toPlaylist(this);
                    setStatus(PlaylistStatus.FRESH);
                } else {
                    setStatus(PlaylistStatus.STALE);
                }
            } // else cancelled or failed
        } catch (FileNotFoundException fnf) {
            // Caught ahead of the general IOException, its superclass, so a missing file is
            // reported as NOT_FOUND.
            setStatus(PlaylistStatus.NOT_FOUND);
        } catch (IOException ioex) {
            ioex.printStackTrace();
            setStatus(PlaylistStatus.ERROR_LOADING);
        }

        return p;
    }

    /**
     * Reads the status persisted by setStatus from the same preference file and key, returning
     * UNKNOWN when none is stored; PlaylistStatus.valueOf throws IllegalArgumentException on text
     * that is not a constant name.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        final String SHARED_PREFS_KEY = "com.mivorio.dev417767.app413408.Audio52314.PlaylistManager";
        final String STATUS_KEY = "STATUS";

        PlaylistStatus defaultStatus = PlaylistStatus.UNKNOWN;
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one used in setStatus.
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_KEY, 0);

        if (prefs != null && prefs.contains(STATUS_KEY)) {
            String s = prefs.getString(STATUS_KEY, defaultStatus.name());
            defaultStatus = PlaylistStatus.valueOf(s);
        }

        return defaultStatus;
    }

    static void setCurrentPlaylist(Playlist playlist) { currentPlaylist = playlist; }

    /**
     * A null playlist or a null or empty filename ends at ERROR_SAVING with an error broadcast;
     * otherwise a new store wraps the playlist and writes it, ending at SAVED with a
     * PLAYLIST_SAVED broadcast, or at ERROR_SAVING on IOException.
     */
    private void savePlaylist(Playlist playlist, String fileName) {
        if (playlist == null || fileName == null || "".equals(fileName)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(fileName, null);
            return;
        }

        // Repeated because the EXPAND path arrives here after EXPANDED; onDestroy checks SAVING to
        // let a running save finish.
        setStatus(PlaylistStatus.SAVING);
        playlistStore = new PlaylistStore(playlist);

        if (playlistStore == null) {
            return;
        }

        try {
            playlistStore.save(this, fileName);
            setStatus(PlaylistStatus.SAVED);

            Intent i = new Intent();
            i.setAction("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.broadcast.PLAYLIST_SAVED");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);

            sendBroadcast(i);

            // Skips the failure tail, which runs only when save threw.
            return;
        } catch (IOException ioex) {
            ioex.printStackTrace();
        }

        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(fileName, null);
    }

    /**
     * The field is set first so later broadcasts carry this value; commit writes synchronously, so
     * readStatus sees it once this returns, and it outlives this service instance.
     */
    private void setStatus(PlaylistStatus status) {
        final String SHARED_PREFS_KEY = "com.mivorio.dev417767.app413408.Audio52314.PlaylistManager";
        final String STATUS_KEY = "STATUS";

        this.status = status;

        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_KEY, 0);

        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();

            if (edit != null) {
                edit.putString(STATUS_KEY, status.name());
                edit.commit();
            }
        }
    }

    /**
     * The status extra comes from the field, so set the status first; filename and playlist id are
     * added only when non-null.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent i = new Intent();
        i.setAction("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.broadcast.ERROR");
        i.addCategory(Intent.CATEGORY_DEFAULT);

        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());

        if (fileName != null) {
            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
        }
        if (playlistId != null) {
            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }

        sendBroadcast(i);
    }

    /**
     * These helpers report the last persisted status, not whether work is actually running now.
     */
    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus s = readStatus(context);

        return (s == PlaylistStatus.LOADING || s == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus s = readStatus(context);

        return (s == PlaylistStatus.SAVING || s == PlaylistStatus.EXPANDING);
    }

    public Audio52314_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52314_PlaylistManager");    // for IntentService
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A running or pending store is cancelled unless a save is in progress; a running or pending
     * expander is cancelled regardless.
     */
    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING && playlistStore != null && (playlistStore.isRunning() || playlistStore.isPending())) {
            playlistStore.state = PlaylistStoreState.CANCELLED;
        }

        if (expander != null && (expander.isRunning() || expander.isPending())) {
            expander.cancel();
        }

        super.onDestroy();
    }

    /**
     * Called on the worker thread, one queued intent at a time in arrival order.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            Playlist playlist;

            if ("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.action.LOAD".equals(action)) {
                // Persisted first, so isLoadingOrExpanding is true throughout the load.
                setStatus(PlaylistStatus.LOADING);

                // need a filename, to load file
                final String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");

                // Default 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; zero or negative turns off
                // the age check.
                long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24 * 60 * 60 * 1000L);

                if (fileName != null && !"".equals(fileName)) {
                    playlist = loadPlaylist(fileName, maxAgeMillis);

                    // if cancelled, report it; otherwise broadcast the result
                    if (cancelRequested || (playlistStore != null && playlistStore.isCancelled()) || (expander != null && expander.isCancelled())) {
                        // Checked before using the result, so a playlist loaded just as a cancel
                        // arrived is dropped and not made current.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(fileName, null);
                        return;
                    }

                    if (playlist != null) {
                        // Replaced only after a fresh, successful load.
                        currentPlaylist = playlist;

                        Intent i = new Intent();
                        i.setAction("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.broadcast.PLAYLIST_LOADED");
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);

                        sendBroadcast(i);
                    } else {
                        // status is as left by loadPlaylist()
                        Intent i = new Intent();
                        // The status extra is whichever of STALE, NOT_FOUND, ERROR_LOADING or
                        // LOADING loadPlaylist left.
                        i.setAction("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        i.addCategory(Intent.CATEGORY_DEFAULT);

                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);

                        sendBroadcast(i);
                    }
                } else {
                    // The filename extra was missing or empty.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);

                playlist = currentPlaylist;
                if (playlist != null) {
                    final String playlistId = playlist.getId();
                    // Absent extras give id 0; all four must name string arrays for getStringArray
                    // to succeed.
                    final int filesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);

                    final String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // False for an empty filename or absent flag; a null filename with the flag
                    // set makes save true, and savePlaylist then reports ERROR_SAVING.
                    final boolean save = ("".equals(fileName) ? false : intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));

                    // Checked once before the build; the flag is never reset in this class, so it
                    // stays true for this instance.
                    if (cancelRequested) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        playlist = null;
                        return;
                    } else if (playlist != null) {
                        Resources r = getResources();
                        if (r != null) {
                            // The builder copies description, tracks, timestamp and focal index
                            // from the current playlist, then addTracks appends entries from the
                            // four arrays.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());

                            if (expander != null) {
                                String[] files = r.getStringArray(filesResourceId);
                                String[] titles = r.getStringArray(titlesResourceId);
                                String[] descriptions = r.getStringArray(descriptionsResourceId);
                                String[] trackTypes = r.getStringArray(trackTypesResourceId);

                                playlist = expander.setDescription(playlist.getDescription()).
                                        setTracks(playlist.getTracks()).
                                        setTimestamp(playlist.getTimestamp()).
                                        setFocalTrackIndex(playlist.getFocalTrackIndex()).
                                        addTracks(files, titles, descriptions, trackTypes).build();
                            } else {
                                playlist = null;
                            }
                        } else {
                            playlist = null;
                        }
                    }

                    // A cancelled expander outranks a built playlist, so a cancel mid-build
                    // discards it.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        // Stored before the optional save, which then moves through SAVING to
                        // SAVED or ERROR_SAVING.
                        setStatus(PlaylistStatus.EXPANDED);

                        if (playlist != null) {
                            currentPlaylist = playlist;

                            Intent i = new Intent();
                            i.setAction("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());

                            sendBroadcast(i);
                        }

                        if (save) {
                            savePlaylist(playlist, fileName);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // No current playlist to expand, so neither id nor filename is sent.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.action.SAVE".equals(action)) {
                // With no current playlist, savePlaylist reports ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);

                playlist = currentPlaylist;
                final String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");

                savePlaylist(playlist, fileName);
            } else if ("com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.action.CANCEL".equals(action)) {
                // cancellation is handled in onStartCommand()
            }
        }
    }

    /**
     * Runs on the main thread at delivery, before queuing, so a CANCEL reaches work already inside
     * onHandleIntent; the CANCEL intent itself is still queued and ignored there.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // if cancel intent has been received, set flag, cancel running work
        // finally call stopSelf()

        if (intent != null && "com.mivorio.dev417767.app413408.Audio52314.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            cancelRequested = true;  // checked by onHandleIntent()
            if (playlistStore != null) {
                // Set directly on the store's state field so its load or save can observe
                // CANCELLED.
                playlistStore.state = PlaylistStoreState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
