/*
 * Carries out playlist load, expand and save requests on a background worker and reports each
 * outcome by broadcast. A caller sends an ACTION_* intent with EXTRA_* values, and onHandleIntent
 * picks the path. Loading and saving go through a PlaylistStore, and expanding goes through a
 * PlaylistExpander fed from the current playlist and four resource string arrays. A static
 * currentPlaylist links a load to later expand and save requests. Each status change is persisted
 * to private shared preferences for the static is* checks. CANCEL is handled on the main thread in
 * onStartCommand and reaches the worker through volatile fields.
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
 * IntentService runs queued intents one at a time on one worker thread, in start order, so a LOAD
 * started before an EXPAND completes before the expand reads currentPlaylist.
 */
public class Audio52168_PlaylistManager extends IntentService {
    /**
     * setStatus writes the status enum's name under this preferences file and key, and readStatus
     * reads it back.
     */
    private static final String SHARED_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager";
    private static final String KEY_STATUS = "STATUS";

    /**
     * onHandleIntent dispatches LOAD, SAVE and EXPAND; CANCEL takes effect in onStartCommand.
     */
    public static final String ACTION_LOAD = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.action.CANCEL";

    public static final String EXTRA_FILENAME = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_MAX_AGE_MILLISECS = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_FILES_RES_ID = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_STATUS = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = 
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Each outcome broadcast carries CATEGORY_DEFAULT, and where EXTRA_STATUS is set it holds a
     * PlaylistStatus name.
     */
    private static final String BROADCAST_ACTION_PLAYLIST_LOADED = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_ACTION_PLAYLIST_NOT_LOADED = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_ACTION_PLAYLIST_SAVED = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_ACTION_PLAYLIST_EXPANDED = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_ACTION_ERROR = 
            "com.mivorio.dev417767.app413408.Audio52168.PlaylistManager.broadcast.ERROR";

    /**
     * Shared across instances and with callers of the static accessors: a successful LOAD sets it,
     * a successful EXPAND replaces it, and SAVE writes its current value.
     */
    private static Playlist currentPlaylist;

    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Set only by CANCEL and never cleared in this class, so later LOAD and EXPAND requests in the
     * same instance follow their cancelled branches; SAVE ignores it.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander expander;

    public Audio52168_PlaylistManager() {
        super("Audio52168_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Yields a playlist only when the store finished without being busy or failed and the file is
     * within the age limit. Any other outcome yields null, with STALE, NOT_FOUND or ERROR_LOADING
     * in status, or LOADING still set if the store remains busy.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        // The new store is kept in the field before loading so a CANCEL on the main thread can
        // reach it mid-load.
        playlistStore = new PlaylistStore();
        if (playlistStore != null) {
            try {
                // The time is captured before loading, so age counts from when the request began.
                long now = System.currentTimeMillis();
                playlistStore.load(this, filename);
                if (!(playlistStore.isBusy() || playlistStore.isFailed())) {
                    long fileAge = now - playlistStore.lastModified;
                    // Max age zero or below disables the check. With the 86400000 ms default, a
                    // file last modified 90000000 ms earlier fails because 90000000 > 86400000 and
                    // is STALE, and a negative age, from a future modification time, is STALE too.
                    if (maxAgeMillis <= 0 || (fileAge >= 0 && fileAge <= maxAgeMillis)) {
                        playlist = playlistStore.read(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (playlistStore.isFailed()) {
                    // Busy without failure sets nothing here, so status remains LOADING and the
                    // isBusy check in onHandleIntent turns the load into CANCELLED_LOADING.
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
     * Yields UNKNOWN until a status has been written; enum valueOf throws IllegalArgumentException
     * on stored text that names no PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_NAME, 
                Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(KEY_STATUS)) {
            result = PlaylistStatus.valueOf(prefs.getString(KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return result;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * A null playlist, a null or empty filename, or an IOException from write all lead to
     * ERROR_SAVING and an error broadcast with the filename.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore != null) {
                try {
                    playlistStore.write(this, filename);
                    // SAVED is written only once write has returned, and the return keeps the
                    // error reporting below from running.
                    setStatus(PlaylistStatus.SAVED);
                    Intent intent = new Intent();
                    intent.setAction(BROADCAST_ACTION_PLAYLIST_SAVED);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(intent);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * The field is set first because broadcastError reads it; commit then persists the name
     * synchronously on the calling thread.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString(KEY_STATUS, status.name());
                editor.commit();
            }
        }
    }

    /**
     * Sends whatever status the field holds, so callers set the failure status beforehand; a null
     * filename or id is omitted from the intent.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_ERROR);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            intent.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistId != null) {
            intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(intent);
    }

    /**
     * These read the persisted value rather than the field, so any context can query them without
     * the service; they show only the most recently written status.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Marks a loading or saving store cancelled unless status is SAVING, and cancels an expander
     * that is running or pending.
     */
    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING && playlistStore != null
                && (playlistStore.isLoading() || playlistStore.isSaving())) {
            playlistStore.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isRunning() || expander.isPending())) {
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
                String filename = intent.getStringExtra(EXTRA_FILENAME);
                // When the extra is absent, files older than 86400000 ms (24 hours) are stale.
                long maxAgeMillis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 
                        86400000L);
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAgeMillis);
                    // The load is accepted only with no CANCEL received, the store not left busy,
                    // and no cancelled expander held by this instance; otherwise it becomes
                    // CANCELLED_LOADING.
                    if (!cancelled && (playlistStore == null || !playlistStore.isBusy())
                            && (expander == null || !expander.isCancelled())) {
                        if (playlist != null) {
                            if (playlist != null) {
                                Intent broadcast = new Intent();
                                broadcast.setAction(BROADCAST_ACTION_PLAYLIST_LOADED);
                                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // currentPlaylist is updated before the broadcast is sent.
                                currentPlaylist = playlist;
                                broadcast.putExtra(EXTRA_FILENAME, filename);
                                sendBroadcast(broadcast);
                            }
                        } else {
                            // A null result without cancellation is sent as NOT_LOADED, with the
                            // cause, for example STALE or NOT_FOUND, in EXTRA_STATUS.
                            Intent broadcast = new Intent();
                            broadcast.setAction(BROADCAST_ACTION_PLAYLIST_NOT_LOADED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            broadcast.putExtra(EXTRA_STATUS, status.name());
                            broadcast.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(broadcast);
                        }
                    } else {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Expansion always works on currentPlaylist, so it must have been set by a LOAD or
                // setCurrentPlaylist; if it is null the result is ERROR_EXPANDING with no filename
                // or id.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    String playlistId = playlist.getId();
                    Playlist result = null;
                    // Absent resource id extras become 0; each id selects a string array from
                    // getResources.
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // Saving requires the boolean extra and a non-empty filename; a null filename
                    // passes this test and savePlaylist then reports ERROR_SAVING.
                    final boolean saveAfterExpanding = !"".equals(filename) 
                            && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    // A CANCEL received before this point skips building entirely.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        // Returning here makes CANCELLED_EXPANDING the only broadcast for this
                        // request, since the result checks below are never reached.
                        return;
                    } else if (playlist != null) {
                        Resources res = getResources();
                        if (res != null) {
                            // Stored in the field before build so the main thread can cancel it
                            // through onStartCommand or onDestroy.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
                            if (expander != null) {
                                // The expander receives the current playlist's id, title,
                                // description, image URL, link URL and options, plus parallel
                                // arrays of track files, titles, descriptions and types, and build
                                // returns the expanded playlist.
                                result = expander
                                        .withDescription(playlist.getDescription())
                                        .with(playlist.getImageUrl())
                                        .with(playlist.getLinkUrl())
                                        .with(playlist.getOptions())
                                        .addTracks(res.getStringArray(filesResId), 
                                                res.getStringArray(titlesResId), 
                                                res.getStringArray(descriptionsResId), 
                                                res.getStringArray(trackTypesResId))
                                        .build();
                            }
                        }
                    }
                    // Checking cancellation before the result means an expander cancelled during
                    // build reports CANCELLED_EXPANDING even when build returned a playlist.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (result != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(BROADCAST_ACTION_PLAYLIST_EXPANDED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replacing the shared playlist means a later SAVE request writes the
                            // expanded playlist.
                            currentPlaylist = result;
                            broadcast.putExtra(EXTRA_PLAYLIST_ID, result.getId());
                            sendBroadcast(broadcast);
                        }
                        // The save follows the EXPANDED broadcast and sends its own SAVED or
                        // ERROR_SAVING, so the persisted status ends at the save outcome.
                        if (saveAfterExpanding) {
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
            } else if (ACTION_SAVE.equals(action)) {
                // For valid input savePlaylist sets SAVING again; a null currentPlaylist or a
                // missing filename becomes ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancelling is handled in onStartCommand()
            }
        }
    }

    // Runs on the main thread, while onHandleIntent() runs on the worker thread,
    // so a cancel request can stop work that is already in progress.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag blocks later LOAD and EXPAND requests, and the store and expander calls act on
        // the most recent objects the worker created.
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            cancelled = true;
            if (playlistStore != null) {
                playlistStore.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // The CANCEL intent is still handed to super.onStartCommand, and onHandleIntent does
            // nothing with it.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
