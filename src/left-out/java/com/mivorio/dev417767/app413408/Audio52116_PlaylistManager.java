/*
 * Serves playlist load, expand and save requests sequentially on the IntentService worker thread,
 * while cancel requests are handled in onStartCommand on the main thread before queuing. Loading
 * reads a stored file via PlaylistStore and accepts it only within an age limit; expanding runs
 * the current playlist through a PlaylistExpander that appends tracks from string-array resources,
 * optionally followed by a save. Every step sets a PlaylistStatus that is kept in a field and
 * persisted to private preferences, and each outcome is announced by broadcast. A static field
 * holds the playlist that loads and expands produce and that expands, saves and outside callers
 * read.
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52116_PlaylistManager extends IntentService {

    /**
     * Matched against the action in onHandleIntent; these names include this class's prefix,
     * whereas the extra keys below share a prefix with no class number.
     */
    public static final String ACTION_LOAD =
            "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.action.LOAD";
    public static final String ACTION_EXPAND =
            "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.action.EXPAND";
    public static final String ACTION_SAVE =
            "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.action.SAVE";
    /**
     * Cancellation is carried out in onStartCommand, leaving the matching branch in onHandleIntent
     * with no work.
     */
    public static final String ACTION_CANCEL =
            "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.action.CANCEL";
    /**
     * Ids of the string arrays for file, title, description and track type read during an expand;
     * a missing extra yields 0.
     */
    public static final String EXTRA_FILES_RESOURCE_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RESOURCE_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RESOURCE_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RESOURCE_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * When true, and the filename is not the empty string, a successful expand is saved to that
     * filename; false when absent.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    public static final String EXTRA_FILENAME =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Maximum age in milliseconds of a stored file; defaults to 86400000 (one day) in
     * onHandleIntent, and a value of zero or below disables the age test.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    /**
     * One static playlist for the whole process, kept after the service is destroyed; loads and
     * expands replace it, expands and saves read it, and setCurrentPlaylist lets other code
     * replace it.
     */
    private static Playlist currentPlaylist;

    /**
     * Shared between the worker thread in onHandleIntent and the main thread in onStartCommand and
     * onDestroy, so each is volatile; status always holds the value most recently passed to
     * setStatus.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;
    /**
     * Only a cancel request sets it and nothing resets it, so later loads and expands on this
     * instance end as cancelled.
     */
    private volatile boolean cancelled;

    static Playlist getCurrentPlaylist() { return currentPlaylist; }

    /**
     * Loads the persisted status from this class's private preferences, letting any component with
     * a context check progress; UNKNOWN is returned when no status was stored, and an unknown
     * stored name makes Enum.valueOf throw IllegalArgumentException.
     */
    static PlaylistStatus getStoredStatus(ContextWrapper cw) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences settings =
                cw.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52116.PlaylistManager", MODE_PRIVATE);
        if (settings != null && settings.contains("STATUS")) {
            String s = settings.getString(
                    "STATUS", PlaylistStatus.UNKNOWN.name());
            status = PlaylistStatus.valueOf(s);
        }
        return status;
    }

    /**
     * Looks only at the persisted value, which any instance of this class may have written, not at
     * this object's field.
     */
    static boolean isExpanding(ContextWrapper cw) {
        return getStoredStatus(cw) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoading(ContextWrapper cw) {
        PlaylistStatus storedStatus = getStoredStatus(cw);
        return storedStatus == PlaylistStatus.LOADING ||
                storedStatus == PlaylistStatus.EXPANDING;
    }

    /**
     * An expand is counted as saving as well, since EXTRA_SAVE_AFTER_EXPANDING makes it finish
     * with savePlaylist.
     */
    static boolean isSaving(ContextWrapper cw) {
        PlaylistStatus storedStatus = getStoredStatus(cw);
        return storedStatus == PlaylistStatus.SAVING ||
                storedStatus == PlaylistStatus.EXPANDING;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    public Audio52116_PlaylistManager() {
        super("Audio52116_PlaylistManager");
    }

    /**
     * Updates the field, then commits the name under STATUS synchronously so getStoredStatus sees
     * it once this returns; broadcastError reads the field, so the status must be set before any
     * error broadcast.
     */
    private void setStatus(PlaylistStatus newStatus) {
        status = newStatus;
        SharedPreferences settings =
                getSharedPreferences("com.mivorio.dev417767.app413408.Audio52116.PlaylistManager", MODE_PRIVATE);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putString("STATUS", newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Broadcasts ERROR with the current status name so receivers can tell which step failed;
     * filename and playlist id extras appear only when non-null.
     */
    private void broadcastError(String name, String id) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(
                "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(
                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
                status.name());
        if (name != null) {
            broadcastIntent.putExtra(EXTRA_FILENAME, name);
        }
        if (id != null) {
            broadcastIntent.putExtra(
                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", id);
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * Loads the named file into a new PlaylistStore and converts it to a Playlist only when its
     * timestamp is within maxAge; returns null otherwise.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist playlist = null;
        store = new PlaylistStore();
        long currentTime;
        if (store != null) {
            try {
                // Taking the time before loading means the load's own duration is not added to the
                // file's age.
                currentTime = System.currentTimeMillis();
                store.load(this, filename);
                // A cancelled store writes nothing here and stays at LOADING from onHandleIntent;
                // a failed one is marked ERROR_LOADING below; both return null.
                if (!store.isCancelled() && !store.isFailed()) {
                    // a non-positive max age means the stored file never goes stale
                    long dataAge = currentTime - store.timestamp;
                    // For maxAge 86400000, a file stamped 7200000 ms ago has dataAge 7200000 and
                    // is FRESH, one stamped 100000000 ms ago is STALE, and a future timestamp
                    // gives a negative dataAge that also counts as STALE unless maxAge is zero or
                    // less.
                    if (maxAge <= 0 || (dataAge >= 0 && dataAge <= maxAge)) {
                        playlist = store.createPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
                else if (store.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            }
            catch (FileNotFoundException e) {
                // Catching FileNotFoundException before IOException gives a missing file NOT_FOUND
                // instead of ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * A null playlist, or a null or empty filename, yields ERROR_SAVING; otherwise a new store
     * writes the playlist, then SAVED plus a PLAYLIST_SAVED broadcast follow, or ERROR_SAVING if
     * an IOException is thrown.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if ((playlist == null) ||
                filename == null ||
                "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
        else {
            setStatus(PlaylistStatus.SAVING);
            // Holding the save's store in the field lets onStartCommand flag it on cancel, while
            // onDestroy skips it while the status is SAVING.
            store = new PlaylistStore(playlist);
            if (store != null) {
                try {
                    store.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(
                            "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra(
                            EXTRA_FILENAME, filename);
                    sendBroadcast(broadcastIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    setStatus(PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Only a store that is pending or running while the status is not SAVING gets marked
        // cancelled; any pending or running expander is cancelled.
        if ((status != PlaylistStatus.SAVING && store != null) &&
                (store.isPending() || store.isRunning())) {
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
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                String filename =
                        intent.getStringExtra(EXTRA_FILENAME);
                long maxAge =
                        intent.getLongExtra(
                                EXTRA_MAX_AGE_MILLISECS,
                                86400000L);
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // The cancel tests come first, so even a playlist that loaded fully is dropped
                    // as CANCELLED_LOADING once a cancel arrived; a non-null expander here can
                    // only be one from an earlier EXPAND.
                    if (cancelled ||
                            store != null && store.isCancelled() ||
                            expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                    else if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Swapping the shared playlist before sending means receivers that
                            // call getCurrentPlaylist see the new one.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(
                                    EXTRA_FILENAME,
                                    filename);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                    else {
                        // Receivers read the reason from the status extra: STALE, NOT_FOUND or
                        // ERROR_LOADING.
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(
                                "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastIntent.putExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
                                status.name());
                        broadcastIntent.putExtra(
                                EXTRA_FILENAME,
                                filename);
                        sendBroadcast(broadcastIntent);
                    }
                }
                else {
                    // Covers a null or empty filename; a null one leaves the error broadcast
                    // without a filename extra.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            }
            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Works from the shared playlist; when it is null the outer else reports
                // ERROR_EXPANDING with no playlist id.
                Playlist playlist = currentPlaylist;
                String playlistId = null;
                if (playlist != null) {
                    playlistId = playlist.getId();
                    final int filesResId = intent.getIntExtra(
                            EXTRA_FILES_RESOURCE_ID, 0);
                    final int titlesResId = intent.getIntExtra(
                            EXTRA_TITLES_RESOURCE_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(
                            EXTRA_DESCRIPTIONS_RESOURCE_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(
                            EXTRA_TRACK_TYPES_RESOURCE_ID, 0);
                    String filename = intent.getStringExtra(
                            EXTRA_FILENAME);
                    // A null filename is not the empty string, so it can still make saveAfter
                    // true, and savePlaylist then answers ERROR_SAVING.
                    boolean saveAfter = !"".equals(filename) &&
                            intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    Playlist expanded = null;
                    // A prior cancel ends the expand here before resources are touched.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                    }
                    else if (playlist != null) {
                        Resources res = getResources();
                        if (res != null) {
                            expander = new PlaylistExpander(
                                    playlist.getId(),
                                    playlist.getTitle());
                            if (expander != null) {
                                // Resources.getStringArray throws Resources.NotFoundException for
                                // ids it cannot resolve, such as the 0 used when an extra is
                                // missing.
                                String[] urls =
                                        res.getStringArray(filesResId);
                                String[] titles =
                                        res.getStringArray(titlesResId);
                                String[] descs =
                                        res.getStringArray(descriptionsResId);
                                String[] types =
                                        res.getStringArray(trackTypesResId);

                                // Copies the source playlist's description, type, image and tracks
                                // into the builder, appends one track per entry from the four
                                // arrays, and build returns the result.
                                expanded = expander.setDescription(playlist.getDescription()).
                                        setType(playlist.getType()).
                                        setImage(playlist.getImage()).
                                        setTracks(playlist.getTracks()).
                                        addTracks(urls, titles, descs, types).build();
                            }
                        }
                    }
                    // Runs whether or not the early cancelled branch fired, and looks at whatever
                    // expander the field holds, including one left from an earlier EXPAND on this
                    // instance.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                    else if (expanded != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expanded != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52116.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist is replaced before PLAYLIST_EXPANDED is
                            // broadcast.
                            currentPlaylist = expanded;
                            broadcastIntent.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                    expanded.getId());
                            sendBroadcast(broadcastIntent);
                        }

                        // Saving happens within this same intent, so the status goes EXPANDED,
                        // SAVING, then SAVED or ERROR_SAVING.
                        if (saveAfter) {
                            savePlaylist(expanded, filename);
                        }
                    }
                    else if (expander != null || !cancelled) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                }
                else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, playlistId);
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                // savePlaylist writes SAVING again and turns it into ERROR_SAVING when there is no
                // current playlist or filename.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action)) {
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // The store is stopped by setting its state field, the expander by calling cancel.
                cancelled = true;
                if (store != null) {
                    store.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // After stopSelf the intent still goes to the superclass, which queues it for
                // onHandleIntent as usual.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
