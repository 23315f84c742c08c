/*
 * Accepts load, expand and save requests for playlist data and runs them in arrival order on one
 * background thread, dispatching on actions prefixed with this class's Audio52296 name. Progress
 * is recorded through setStatus in a preferences file of its own, separate from
 * Audio52295_PlaylistManager's, while the extra keys use the same shared names. Results go out as
 * broadcasts, and the working playlist is a static field: LOAD and EXPAND write it, and EXPAND and
 * SAVE read it. CANCEL is handled early in onStartCommand by setting flags that the worker checks
 * after each long step.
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
 * A service for loading and saving playlist data. It reports its work states for other components to pick up to establish whether a
 * lengthy process has completed and with what result.
 */
public class Audio52296_PlaylistManager extends IntentService {

    /**
     * Volatile because onStartCommand sets it on the main thread while onHandleIntent reads it on
     * the worker. Nothing clears it, so every later request in the same instance sees it as true.
     */
    private volatile boolean cancelled = false;
    /**
     * Holds the last status set. broadcastError and PLAYLIST_NOT_LOADED copy its name into the
     * STATUS extra.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Each request creates a new store or expander and overwrites these, so cancellation only ever
     * reaches the most recent one.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;

    /**
     * Static, so it outlives any single service instance and is visible to callers of getPlaylist.
     * It changes only after a successful load or expand, or through setPlaylist.
     */
    private static Playlist playlist;

    static Playlist getPlaylist() { return playlist; }
    static void setPlaylist(final Playlist p) { playlist = p; }

    /**
     * Both isLoading and isSaving return true during EXPANDING, since an expand can be followed by
     * a save.
     */
    static boolean isLoading(final ContextWrapper context) {
        final PlaylistStatus status = getStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }
    static boolean isSaving(final ContextWrapper context) {
        final PlaylistStatus status = getStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }
    static boolean isExpanding(final ContextWrapper context) {
        final PlaylistStatus status = getStatus(context);
        return status == PlaylistStatus.EXPANDING;
    }

    /**
     * Reads from preferences instead of the volatile field, so callers get the last persisted
     * value even after the service is destroyed. It returns UNKNOWN when nothing has been stored
     * yet.
     */
    static PlaylistStatus getStatus(final ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        final SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager", MODE_PRIVATE);
        if (prefs != null && prefs.contains("STATUS")) {
            final String v = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            status = PlaylistStatus.valueOf(v);
        }
        return status;
    }

    /**
     * The STATUS extra is always present; FILENAME and PLAYLIST_ID appear only when they are
     * non-null. An expand with no loaded playlist therefore sends only STATUS, set to
     * ERROR_EXPANDING.
     */
    private void broadcastError(final String filename, final String playlistId) {
        final Intent intent = new Intent();
        intent.setAction("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.broadcast.ERROR");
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
     * The field is assigned before the disk write. commit() blocks until the value is stored, so
     * pollers reading preferences after a broadcast see the matching status.
     */
    private void setStatus(final PlaylistStatus value) {
        status = value;
        final SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager", MODE_PRIVATE);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", value.name());
                editor.commit();
            }
        }
    }

    public Audio52296_PlaylistManager() {
        super("Audio52296_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A save in progress is not marked cancelled, so its write can complete. A load in progress is
     * marked cancelled, and a running or pending expander is always cancelled.
     */
    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING) {
            if (store != null && (store.isRunning() || store.isPending())) {
                store.state = TaskState.CANCELLED;
            }
        }
        if (expander != null && (expander.isRunning() || expander.isPending())) {
            expander.cancel();
        }

        super.onDestroy();
    }

    /**
     * Handles CANCEL immediately on the main thread instead of waiting behind queued work. super
     * still queues the intent, and onHandleIntent skips it.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.action.CANCEL".equals(action)) {
                cancelled = true;
                if (store != null) {
                    store.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // If no max age is given, 86400000 ms (24 hours) applies; a non-positive value
                // turns the staleness check off.
                final long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
                else {
                    final Playlist result = loadPlaylist(filename, maxAge);
                    // Cancellation takes priority over the load outcome. An expander cancelled by
                    // an earlier request also forces CANCELLED_LOADING here.
                    if (cancelled || (store != null && store.state == TaskState.CANCELLED) || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (result != null) {
                        if (result != null) {
                            final Intent i = new Intent();
                            i.setAction("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            playlist = result;
                            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(i);
                        }
                    } else {
                        // The STATUS extra tells why nothing loaded: STALE, NOT_FOUND,
                        // ERROR_LOADING, LOADING if the store reported an error or cancellation,
                        // or FRESH if readPlaylist gave null.
                        final Intent i = new Intent();
                        i.setAction("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(i);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                final Playlist source = playlist;
                if (source != null) {
                    Playlist result = null;
                    final String playlistId = source.getId();

                    // Each resource id defaults to 0 when its extra is absent, and that value goes
                    // straight to getStringArray.
                    final int filesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // Saving after expansion requires the SAVE_AFTER_EXPANDING flag and a
                    // non-empty filename. A null filename still yields true here and is rejected
                    // later in savePlaylist.
                    final boolean doSave = !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else {
                        final Resources res = getResources();
                        if (res != null) {
                            expander = new PlaylistExpander(source.getId(), source.getTitle());
                            if (expander != null) {
                                final String[] files = res.getStringArray(filesId);
                                final String[] titles = res.getStringArray(titlesId);
                                final String[] descriptions = res.getStringArray(descriptionsId);
                                final String[] trackTypes = res.getStringArray(trackTypesId);
                                // The new playlist is built from the source's metadata and from
                                // four string-array resources that supply the entries.
                                result = expander
                                        .setId(source.getSourceId())
                                        .setDescription(source.getDescription())
                                        .setImage(source.getImage())
                                        .setType(source.getType())
                                    .setEntries(
                                        files,
                                        titles,
                                        descriptions,
                                        trackTypes
                                    )
                                    .build();
                            }
                        }
                    }

                    // Evaluated after build, so a cancel received during construction discards the
                    // result and reports CANCELLED_EXPANDING.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (result != null) {
                            final Intent i = new Intent();
                            i.setAction("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            playlist = result;
                            i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", result.getId());
                            sendBroadcast(i);
                        }

                        // The save runs on the same worker thread right after the expand
                        // broadcast, so the status moves from EXPANDED to SAVING and then to SAVED
                        // or ERROR_SAVING.
                        if (doSave) {
                            savePlaylist(result, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.action.SAVE".equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Uses the static playlist as it stands. With none loaded, savePlaylist reports
                // ERROR_SAVING.
                savePlaylist(Audio52296_PlaylistManager.playlist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.action.CANCEL".equals(action)) {
                // Cancellation is handled in onStartCommand.
            }
        }
    }

    /**
     * On success the status is FRESH and the playlist is returned. STALE, NOT_FOUND and
     * ERROR_LOADING return null. A future-dated store timestamp makes dt negative and also counts
     * as stale. The FileNotFoundException catch comes first because it is a subclass of
     * IOException.
     */
    private Playlist loadPlaylist(final String filename, final long maxAgeMilliseconds) {
        Playlist result = null;

        store = new PlaylistStore();
        if (store != null) {
            try {
                final long timestamp = System.currentTimeMillis();
                store.load(this, filename);
                if (store.state != TaskState.CANCELLED && !store.hasError()) {
                    // A stored playlist older than the maximum age (or dated in the future) counts as stale.
                    final long dt = timestamp - store.timestamp;
                    if (maxAgeMilliseconds > 0 && (dt < 0 || dt > maxAgeMilliseconds)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        result = store.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (final FileNotFoundException e) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (final IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return result;
    }

    /**
     * Validates its inputs before touching the store. Any path that does not reach savedOK = true,
     * whether bad input or an IOException from write, reports ERROR_SAVING with the filename,
     * which is omitted when null.
     */
    private void savePlaylist(final Playlist source, final String filename) {
        boolean savedOK = false;
        if (source != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            store = new PlaylistStore(source);
            if (store != null) {
                try {
                    store.write(this, filename);
                    savedOK = true;
                    setStatus(PlaylistStatus.SAVED);
                    final Intent i = new Intent();
                    i.setAction("com.mivorio.dev417767.app413408.Audio52296.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(i);
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!savedOK) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }
}
