/*
 * Handles load, expand and save requests for playlists, one at a time on an IntentService worker
 * thread. Each outcome goes out as a broadcast in category DEFAULT. LOAD fills a PlaylistStore
 * from a file, checks its age and publishes the result as the static current playlist. EXPAND
 * copies the current playlist's settings into a PlaylistExpander together with four string-array
 * resources, publishes the built playlist and may save it. SAVE stores the current playlist.
 * Status is kept in a field and in SharedPreferences for polling. CANCEL is acted on in
 * onStartCommand, which flags the service and cancels the active store or expander.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52334_PlaylistManager extends IntentService {
    /**
     * Each request action includes this class's own segment, so intents built for
     * Audio52333_PlaylistManager are ignored here.
     */
    private static final String action_LOAD =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.action.LOAD";
    private static final String action_SAVE =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.action.SAVE";
    private static final String action_EXPAND =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.action.EXPAND";
    private static final String action_CANCEL =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.action.CANCEL";

    private static final String playlistLoadedAction =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String playlistNotLoadedAction =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String playlistExpandedAction =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    private static final String playlistSavedAction =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String playlistError =
            "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager.broadcast.ERROR";

    /**
     * Extra keys are shared with the other manager class because they have no class segment.
     */
    private static final String extra_FILENAME =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.FILENAME";
    private static final String extra_STATUS =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.STATUS";
    private static final String extra_PLAYLIST_ID =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.PLAYLIST_ID";
    private static final String extra_MAX_AGE_MILLISECS =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.MAX_AGE_MILLISECS";
    private static final String extra_FILES_RES_ID =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.FILES_RES_ID";
    private static final String extra_TITLES_RES_ID =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.TITLES_RES_ID";
    private static final String extra_DESCRIPTIONS_RES_ID =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String extra_TRACK_TYPES_RES_ID =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String extra_SAVE_AFTER_EXPANDING =
            "com.mivorio.dev417767.app413408" + ".PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    
    private static final String spKey_STATUS = "STATUS";

    /**
     * Static state shared across instances: LOAD and EXPAND set it, and EXPAND and SAVE consume
     * it.
     */
    private static Playlist currentPlaylist;

    /**
     * Volatile because the worker thread and the main-thread callbacks both touch these fields.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Once set by CANCEL, nothing here resets it while this instance lives.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStore cache;
    private volatile PlaylistExpander expander;

    public Audio52334_PlaylistManager() {
        super("Audio52334_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * A playlist is returned only when the store neither cancelled nor failed and its age fits
     * maxAgeMillis. In every other case the result is null, and the status explains it, unless the
     * store stopped without throwing.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        // The store is assigned before load runs, so onStartCommand can mark it cancelled during
        // the read.
        cache = new PlaylistStore();
        if (cache != null) {
            try {
                long now = System.currentTimeMillis();
                cache.load(this, filename);
                if (!cache.isCancelled() && !cache.isFailed()) {
                    long age = now - cache.timestamp; //time elapsed in millisecs
                    // For example, with a limit of 3,600,000 ms, an age of 4,000,000 ms gives
                    // STALE, and so does an age of -5 ms. A limit of 0 turns the check off.
                    if (maxAgeMillis > 0 && (age < 0 || age > maxAgeMillis)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = cache.toPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (FileNotFoundException ex) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException ex) {
                ex.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * A stored name that does not match a PlaylistStatus constant makes valueOf throw
     * IllegalArgumentException. An absent key gives UNKNOWN.
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // It must equal the preferences name in setStatus.
        String managerClassName = "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager";
        SharedPreferences sp = contextWrapper.getSharedPreferences(managerClassName, MODE_PRIVATE);
        if (sp != null && sp.contains(spKey_STATUS)) {
            String statusString = sp.getString(spKey_STATUS, PlaylistStatus.UNKNOWN.name());
            status = PlaylistStatus.valueOf(statusString);
        }
        return status;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
        return;
    }

    /**
     * Any failed check or IOException ends in ERROR_SAVING and an error broadcast. Success returns
     * early with SAVED and a broadcast carrying the filename.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // Because status is SAVING, onDestroy will not cancel this store.
            cache = new PlaylistStore(playlist);
            if (cache != null) {
                try {
                    cache.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcast = new Intent();
                    broadcast.setAction(playlistSavedAction);
                    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcast.putExtra(extra_FILENAME, filename);
                    sendBroadcast(broadcast);
                    return;
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * commit is synchronous, so pollers see the new status as soon as this returns.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        String managerClassName = "com.mivorio.dev417767.app413408" + ".Audio52334.PlaylistManager";
        SharedPreferences sharedPreferences = getSharedPreferences(managerClassName, MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putString(spKey_STATUS, status.name());
                editor.commit();
            }
        }
    }

    /**
     * This reports whatever status is current, so it has to run after setStatus. Null filename or
     * id values are left out of the intent.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction(playlistError);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra(extra_STATUS, status.name());
        if (filename != null) { broadcast.putExtra(extra_FILENAME, filename); }
        if (playlistId != null) { broadcast.putExtra(extra_PLAYLIST_ID, playlistId); }
        sendBroadcast(broadcast);
    }

    /**
     * These helpers work from any context because they read the persisted status.
     */
    static boolean isExpanding(ContextWrapper contextWrapper) {
        return readStatus(contextWrapper) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        return;
    }

    @Override
    public void onDestroy() {
        // Work in flight is stopped on destroy, except a store that is saving.
        if(status!=PlaylistStatus.SAVING && cache!=null && (cache.isPending() || cache.isRunning())) {
            cache.state = TaskState.CANCELLED;
        }
        if(expander!=null && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra(extra_FILENAME);
                // The default age limit is 1000 × 3600 × 24 = 86,400,000 ms.
                long maxAgeMillis = intent.getLongExtra(extra_MAX_AGE_MILLISECS, 1000L * 3600 * 24);
                Playlist playlist;
                if (filename != null && !"".equals(filename)) {
                    playlist = loadPlaylist(filename, maxAgeMillis);
                    // If cancellation happened while loading, the result is thrown away and
                    // CANCELLED_LOADING is reported.
                    if (cancelled || (cache != null && cache.isCancelled()) || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(playlistLoadedAction);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The playlist is published before the broadcast, so
                            // getCurrentPlaylist already returns it in the receiver.
                            setCurrentPlaylist(playlist);
                            broadcast.putExtra(extra_FILENAME, filename);
                            sendBroadcast(broadcast);
                        }
                    } else {
                        // This broadcast includes the status, so a listener can tell STALE from
                        // NOT_FOUND or ERROR_LOADING.
                        Intent broadcast = new Intent();
                        broadcast.setAction(playlistNotLoadedAction);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcast.putExtra(extra_STATUS, status.name());
                        broadcast.putExtra(extra_FILENAME, filename);
                        sendBroadcast(broadcast);
                    }
                } else {
                    // An empty filename is still sent in the error broadcast, because only null is
                    // omitted.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (action_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                Playlist sourcePlaylist = getCurrentPlaylist();
                Playlist expandedPlaylist = null;
                if (sourcePlaylist != null) {
                    String playlistId = sourcePlaylist.getId();
                    // An absent id stays 0, and getStringArray(0) throws
                    // Resources.NotFoundException.
                    int filesResId = intent
                            .getIntExtra(extra_FILES_RES_ID, 0);
                    int titlesResId = intent
                            .getIntExtra(extra_TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(extra_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(extra_TRACK_TYPES_RES_ID, 0);
                    String saveFilename = intent.getStringExtra(extra_FILENAME);
                    // With no filename extra this is still true when the flag is set, and the
                    // later save fails with ERROR_SAVING.
                    boolean saveAfterExpanding = !"".equals(saveFilename) &&
                            intent.getBooleanExtra(extra_SAVE_AFTER_EXPANDING, false);
                    // If CANCEL came before this intent began, expansion is skipped entirely.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, sourcePlaylist.getId());
                    } else if (sourcePlaylist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            // Published before building so it can be cancelled while addTracks or
                            // build runs.
                            expander = new PlaylistExpander(sourcePlaylist.getId(), sourcePlaylist.getName());
                            if (expander != null) {
                                String[] files = resources.getStringArray(filesResId);
                                String[] titles = resources.getStringArray(titlesResId);
                                String[] descriptions = resources.getStringArray(descriptionsResId);
                                String[] trackTypes = resources.getStringArray(trackTypesResId);
                                expandedPlaylist = expander
                                        .setDescription(sourcePlaylist.getDescription())
                                        .setMinimum(sourcePlaylist.getMinimum())
                                        .setIncrement(sourcePlaylist.getIncrement())
                                        .setMaximum(sourcePlaylist.getMaximum())
                                        .addTracks(files, titles, descriptions, trackTypes)
                                        .build();
                            }
                        }
                    }
                    if (status == PlaylistStatus.CANCELLED_EXPANDING) {
                        // the cancellation was already reported before expanding started
                    } else if (expander != null && expander.isCancelled()) {
                        // The expander was cancelled during build, so any result is discarded.
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (expandedPlaylist != null) {
                        // The expanded playlist replaces the current one before its id is
                        // broadcast, and the optional save follows after.
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(playlistExpandedAction);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            setCurrentPlaylist(expandedPlaylist);
                            broadcast
                                    .putExtra(extra_PLAYLIST_ID, expandedPlaylist.getId());
                            sendBroadcast(broadcast);
                            if (saveAfterExpanding) {
                                savePlaylist(expandedPlaylist, saveFilename);
                            }
                        }
                    } else {
                        // For example, a null getResources result leaves expandedPlaylist null and
                        // lands here.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (action_SAVE.equals(action)) {
                // Needed because savePlaylist sets SAVING only when its arguments pass.
                setStatus(PlaylistStatus.SAVING);
                String filename = intent.getStringExtra(extra_FILENAME);
                savePlaylist(getCurrentPlaylist(), filename);
            } else if (action_CANCEL.equals(action)) {
                // cancellation is handled in onStartCommand
            }
        }
    }

    /**
     * This runs on the main thread before super queues the intent, which lets CANCEL reach work
     * already running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action_CANCEL.equals(action)) {
                cancelled = true;
                if (cache != null) {
                    cache.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                stopSelf();
            }
        }
        // super still queues the CANCEL intent, and onHandleIntent does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }
}
