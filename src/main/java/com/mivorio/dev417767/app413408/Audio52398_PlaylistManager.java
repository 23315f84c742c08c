/*
 * Serves playlist load, expand and save requests one at a time on an IntentService worker thread
 * and announces each result by broadcast. onHandleIntent branches on the action: LOAD reads a
 * stored playlist through a PlaylistStore and checks its age, EXPAND builds a larger playlist from
 * the shared current one plus four string-array resources through a PlaylistExpander, and SAVE
 * writes the current playlist through a PlaylistStore. Each step records a PlaylistStatus in a
 * volatile field and in private SharedPreferences, so static helpers can report progress to other
 * components. CANCEL is handled on the main thread in onStartCommand, flagging the active store
 * and expander.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52398_PlaylistManager extends IntentService {
    /**
     * Static and so shared by every instance and by callers of the static accessors; EXPAND and
     * SAVE read it, while LOAD and EXPAND replace it just before their success broadcasts.
     */
    private static Playlist currentPlaylist;
    /**
     * Holds the store of the most recent load or save; volatile because the main thread reads it
     * in onStartCommand and onDestroy while the worker thread replaces it.
     */
    private volatile PlaylistStore playlistStore;
    /**
     * Assigned only by EXPAND and left in place afterwards, so CANCEL, onDestroy and LOAD's cancel
     * check can still reach it.
     */
    private volatile PlaylistExpander playlistExpander;
    /**
     * Last value passed to setStatus; the error and not-loaded broadcasts copy it, which is why
     * each branch calls setStatus first.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Written by CANCEL on the main thread and read on the worker thread; no method in this class
     * resets it, so it stays set for the life of this service instance.
     */
    private volatile boolean cancelRequested;

    public Audio52398_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52398_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the stored playlist only when the load completes and its lastUpdated time is recent
     * enough; otherwise null, with the reason in the status. The clock is read before loading, so
     * load time does not count toward the age. A store that reports failure without throwing sets
     * ERROR_LOADING; a cancelled one sets nothing, leaving LOADING for the caller to replace.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        playlistStore = new PlaylistStore();
        if (playlistStore != null) {
            try {
                long nowMillis = System.currentTimeMillis();
                playlistStore.load(this, filename);
                if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
                    long ageMillis = nowMillis - playlistStore.lastUpdated;
                    // A maxAgeMillis of zero or less accepts any age. With the one-day default and
                    // lastUpdated 30 hours ago, the age exceeds the limit, so STALE is set and
                    // null returned; a lastUpdated later than now gives a negative age and is also
                    // STALE.
                    if (maxAgeMillis <= 0 || (ageMillis >= 0 && ageMillis <= maxAgeMillis)) {
                        playlist = playlistStore.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (playlistStore.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // Catching FileNotFoundException ahead of IOException lets listeners tell a
                // missing file (NOT_FOUND) from other load errors (ERROR_LOADING).
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Reads the preferences file and key setStatus writes, so any context can query progress even
     * after the service has stopped; absent the key it returns UNKNOWN. Enum.valueOf throws
     * IllegalArgumentException if the stored name is not a PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains("STATUS")) {
            String statusName = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            result = PlaylistStatus.valueOf(statusName);
        }


        return result;
    }


    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Needs a non-null playlist and a non-null, non-empty filename. On success it sets SAVED,
     * broadcasts PLAYLIST_SAVED with the filename and returns; rejected input or an IOException
     * from save falls through to ERROR_SAVING plus an error broadcast with the filename.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore != null) {
                try {
                    playlistStore.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(
                            "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(broadcastIntent);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * The field is set first for this instance; commit is synchronous, so other components calling
     * readStatus see the new value as soon as this returns.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * The status extra always comes from the current status field; filename and playlist id are
     * attached only when non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(
                "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(
                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());

        if (filename != null) {
            broadcastIntent.putExtra(
                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }

        if (playlistId != null) {
            broadcastIntent.putExtra(
                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }

        sendBroadcast(broadcastIntent);
    }

    /**
     * These helpers test the persisted status, so they report the last step recorded by any
     * instance of this service.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return  status == PlaylistStatus.LOADING ||
                status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return  status == PlaylistStatus.SAVING ||
                status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * The store is marked cancelled only when the status is not SAVING, leaving a write in
     * progress to complete; a pending or running expander is cancelled regardless.
     */
    @Override
    public void onDestroy() {
        // If still loading, request cancellation
        if (status != PlaylistStatus.SAVING &&
                playlistStore != null && (playlistStore.isPending() || playlistStore.isRunning())) {
            playlistStore.state = TaskState.CANCELLED;
        }

        // If still expanding, request cancellation
        if (playlistExpander != null && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }

        super.onDestroy();
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time.
     *
     * @param intent The value passed to {@link
     *               android.content.Context#startService(Intent)}.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The action strings differ, so at most one block runs per intent; a queued CANCEL matches
        // none and is ignored here.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.LOAD".equals(action)) {
                // LOADING is stored before validation, so readers see the request even if the
                // filename is rejected at once.
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Defaults to one day when the extra is absent; zero or a negative value turns the
                // age check off.
                final long maxAgeMillis = intent.getLongExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", DateUtils.DAY_IN_MILLIS);

                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAgeMillis);

                    // Cancellation outranks the result: a set cancelRequested, a cancelled store,
                    // or a cancelled expander from an earlier EXPAND makes even a successful load
                    // report CANCELLED_LOADING.
                    if (cancelRequested || (playlistStore != null && playlistStore.isCancelled()) ||
                            (playlistExpander != null && playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        // Notify anybody listening that the playlist has been loaded.
                        // Extras:
                        //  playlistFilename - required
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Assigned before sending so a receiver calling getCurrentPlaylist
                            // sees the loaded playlist; the status remains FRESH from
                            // loadPlaylist.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                    filename);
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        // Notify anybody listening that the playlist has not been loaded.
                        // Extras:
                        //  status, playlistFilename
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(
                                "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastIntent.putExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        broadcastIntent.putExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                filename);
                        sendBroadcast(broadcastIntent);
                    }
                }
            }

            if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);

                // Works on whatever LOAD, a previous EXPAND or setCurrentPlaylist last stored; if
                // that is null the request ends as ERROR_EXPANDING with no id.
                Playlist original = currentPlaylist;

                if (original != null) {
                    final String playlistId = original.getId();
                    // Each resource id falls back to 0 when its extra is missing.
                    final int filesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename = intent.getStringExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // "".equals(null) is false, so a missing filename passes this test; with the
                    // flag set, savePlaylist then refuses the null filename and reports
                    // ERROR_SAVING after the expansion succeeds.
                    final boolean saveAfterExpanding = !("".equals(filename)) &&
                            intent.getBooleanExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                            false);
                    Playlist playlist = null;

                    if (cancelRequested) {
                        // reported as CANCELLED_EXPANDING below
                    } else if (original == null) {
                        playlist = null;
                    } else {
                        Resources resources = getResources();
                        if (resources != null) {
                            playlistExpander = new PlaylistExpander(
                                    original.getId(), original.getTitle());
                            if (playlistExpander != null) {
                                try {
                                    // The four arrays come from resources and join the original's
                                    // description, image, title and tracks in the builder chain;
                                    // build's return value is the expanded playlist.
                                    String[] files = resources.getStringArray(filesResId);
                                    String[] titles = resources.getStringArray(titlesResId);
                                    String[] descriptions = resources.getStringArray(descriptionsResId);
                                    String[] trackTypes = resources.getStringArray(trackTypesResId);
                                    playlist = playlistExpander.setDescription(original.getDescription()).
                                            setImage(original.getImage()).
                                            setTitle(original.getTitle()).
                                            setTracks(original.getTracks()).
                                            addFiles(files, titles, descriptions, trackTypes).
                                            build();
                                } catch (Resources.NotFoundException e) {
                                    playlist = null;
                                }
                            }
                        }
                    }

                    // A cancel requested before or during the build is reported here, once.
                    if (cancelRequested || (playlistExpander != null && playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        // Notify anybody listening that the playlist has been expanded.
                        // Extras:
                        //  playlistId - required
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before the broadcast so receivers see the expanded
                            // playlist; the extra carries the new playlist's id.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                    playlist.getId());
                            sendBroadcast(broadcastIntent);
                        }

                        // The save runs after EXPANDED is broadcast, so the status then advances
                        // to SAVED or ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(playlist, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }

            if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.SAVE".equals(action)) {
                setStatus(PlaylistStatus.SAVING);

                // Takes the shared playlist as it stands now; a null playlist or a null or empty
                // filename ends as ERROR_SAVING.
                final Playlist playlist = currentPlaylist;
                final String filename = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");

                savePlaylist(playlist, filename);
            }
        }
    }

    /**
     * Handles a cancel request immediately, before it is queued for the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread when the intent arrives, so CANCEL can reach a store or expander
        // the worker is busy with. stopSelf asks the system to stop the service, leading to
        // onDestroy; super still receives the CANCEL intent and queues it, where it matches no
        // action.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.CANCEL".equals(action)) {
                // Mark any stores in-progress as cancelled
                cancelRequested = true;
                if (playlistStore != null) {
                    playlistStore.state = TaskState.CANCELLED;
                }

                // Mark any expanders in-progress as cancelled
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }

                stopSelf();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
