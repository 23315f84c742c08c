/*
 * Runs playlist load, expand and save requests one at a time on the IntentService worker thread,
 * and reports each outcome as a broadcast. A load reads a stored playlist through PlaylistStore
 * and keeps it only if it is fresh enough. An expand rebuilds the current playlist with tracks
 * from four string-array resources through PlaylistExpander, and can save it afterwards. A save
 * writes the current playlist back. The result lives in a static field, so expand and save act on
 * whatever load or expand produced last. Each status change is also stored in shared preferences
 * for the static query methods, and a cancel request flags running tasks so their results are
 * discarded.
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
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio57237_PlaylistManager extends IntentService {
    /**
     * onHandleIntent compares the incoming action against these four strings and does nothing for
     * any other action.
     */
    private static final String ACTION_LOAD =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.action.CANCEL";

    /**
     * Private preferences file that holds the last status name under PREF_STATUS; setStatus writes
     * it and readStoredStatus reads it.
     */
    private static final String PREFS_NAME =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager";
    private static final String PREF_STATUS = "STATUS";

    /**
     * EXTRA_FILENAME, EXTRA_PLAYLIST_ID and EXTRA_STATUS are also put on outgoing broadcasts, not
     * only read from requests.
     */
    private static final String EXTRA_FILENAME =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_MAX_AGE_MILLISECS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    private static final String EXTRA_FILES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String EXTRA_SAVE_AFTER_EXPANDING =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    private static final String EXTRA_PLAYLIST_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    private static final String EXTRA_STATUS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * Every broadcast carries CATEGORY_DEFAULT; NOT_LOADED and ERROR also carry EXTRA_STATUS so a
     * receiver can tell which outcome occurred.
     */
    private static final String BROADCAST_PLAYLIST_LOADED =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String BROADCAST_PLAYLIST_EXPANDED =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    private static final String BROADCAST_PLAYLIST_NOT_LOADED =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String BROADCAST_PLAYLIST_SAVED =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String BROADCAST_ERROR =
            "com.mivorio.dev417767.app413408.Audio57237.PlaylistManager.broadcast.ERROR";

    /**
     * Static, so every caller in the process shares it; it is replaced only after a load or expand
     * survives its cancel checks, or through setCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    /**
     * These fields are volatile because onStartCommand and onDestroy run on the main thread while
     * onHandleIntent runs on the worker thread, and both sides read or write them.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Set only by a cancel request and never cleared, so once it is set every later load or expand
     * on this instance ends as cancelled.
     */
    private volatile boolean cancelled;
    /**
     * Replaced by each load or save, so a cancel or onDestroy reaches only the most recent store.
     */
    private volatile PlaylistStore playlistStore;
    /**
     * Kept after an expand finishes, so the load path's cancel check also sees an expander that
     * was cancelled earlier.
     */
    private volatile PlaylistExpander expander;

    /**
     * The name passed to super becomes the name of the IntentService worker thread.
     */
    public Audio57237_PlaylistManager() {
        super("Audio57237_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Lets callers choose which playlist the next expand or save will use.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Returns UNKNOWN when no status has ever been stored. A stored string that names no
     * PlaylistStatus constant makes valueOf throw IllegalArgumentException. The answer comes from
     * preferences, so it reflects the last committed setStatus call, not the live field of a
     * running instance.
     */
    static PlaylistStatus readStoredStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences settings =
                context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (null != settings) {
            if (settings.contains(PREF_STATUS)) {
                status =
                        PlaylistStatus.valueOf(settings.getString(PREF_STATUS,
                                PlaylistStatus.UNKNOWN.name()));
            }
        }
        return status;
    }

    static boolean isExpanding(ContextWrapper context) {
        return (readStoredStatus(context) == PlaylistStatus.EXPANDING);
    }

    /**
     * True for LOADING or EXPANDING, the two statuses under which currentPlaylist may be replaced.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStoredStatus(context);
        return ((status == PlaylistStatus.LOADING) ||
                (status == PlaylistStatus.EXPANDING));
    }

    /**
     * True for SAVING or EXPANDING; an expand can end in a save when the save-after-expanding
     * extra is set.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStoredStatus(context);
        return ((status == PlaylistStatus.SAVING)
                || (status == PlaylistStatus.EXPANDING));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Only a load's store can be cancelled here, because status is SAVING from the moment a
        // save starts. The store is marked cancelled by writing its state directly.
        if (status != PlaylistStatus.SAVING) {
            // Do not cancel a save
            if ((null != playlistStore)
                    && (playlistStore.isPending() || playlistStore.isRunning()))
                playlistStore.state = TaskState.CANCELLED;
        }
        // The expander is cancelled whatever the status, including an expand that is about to
        // save.
        if (null != expander) {
            if (expander.isPending() || expander.isRunning()) {
                expander.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // IntentService calls onStartCommand on the main thread even while onHandleIntent is busy,
        // so this is where a running load or expand learns of the cancel. stopSelf() stops the
        // service even with requests still queued, which leads to onDestroy.
        if ((null != intent) && ACTION_CANCEL.equals(intent.getAction())) {
            cancelled = true;
            if (null != playlistStore)
                playlistStore.state = TaskState.CANCELLED;
            if (null != expander)
                expander.cancel();
            stopSelf();
        }

        // The cancel intent is still queued here, and onHandleIntent's cancel branch ignores it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // LOADING is stored before the filename check so readStoredStatus reports the load
                // as soon as it starts.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Defaults to one day
                final long maxAge =
                        intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
                                86400000L);

                Playlist playlist = null;
                Intent broadcastIntent = null;

                // Load the playlist
                if ((null == filename) || "".equals(filename)) {
                    // The error broadcast carries ERROR_LOADING and carries no filename extra when
                    // the filename is null.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                    return;
                } else
                    playlist = loadPlaylist(filename, maxAge);

                //   Don't process results of loading if cancelled.
                boolean processResult = !cancelled;
                // Any of three signals discards the result, even a playlist that loaded
                // successfully: the flag set in onStartCommand, the store's own state, or an
                // expander left cancelled by an earlier expand on this instance.
                if (processResult)
                    if ((null != playlistStore) && playlistStore.isCancelled())
                        processResult = false;
                if (processResult)
                    if ((null != expander) && expander.isCancelled())
                        processResult = false;
                // currentPlaylist keeps its previous value when a load is discarded.
                if (!processResult) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                } else {
                    //   Broadcast the result
                    if (null != playlist) {
                        broadcastIntent = new Intent();
                        broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The playlist becomes current only here, after the cancel checks, so a
                        // discarded load never replaces it.
                        currentPlaylist = playlist;
                        broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcastIntent);
                    } else {
                        // A null playlist means loadPlaylist stored STALE, NOT_FOUND or
                        // ERROR_LOADING, and that status travels in EXTRA_STATUS. For example, a
                        // file stamped 25 hours ago under the default one-day limit arrives as
                        // STALE.
                        broadcastIntent = new Intent();
                        broadcastIntent
                                .setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                        broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcastIntent);
                    }
                }
            } else if (ACTION_EXPAND.equals(action)) {
                // Expand the current playlist from the resource arrays
                setStatus(PlaylistStatus.EXPANDING);
                // Works on the playlist that is current when the request is handled; with none,
                // the request ends as ERROR_EXPANDING with neither a filename nor an id extra.
                Playlist playlist = currentPlaylist;
                if (null != playlist) {
                    String playlistId = playlist.getId();
                    // The four resource IDs default to 0, which is not a valid resource ID, so
                    // getStringArray below throws Resources.NotFoundException if any ID is missing
                    // from the request.
                    int filesResId =
                            intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResId =
                            intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResId =
                            intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId =
                            intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String filename =
                            intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename passes the empty-string test; savePlaylist then rejects it
                    // and reports ERROR_SAVING.
                    boolean saveAfterExpanding =
                            (!"".equals(filename)) &&
                                    intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    Resources resources = null;
                    Intent broadcastIntent = null;

                    // After a cancel, CANCELLED_EXPANDING is broadcast and the rest of the
                    // expansion is skipped.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        playlist = null;
                        return;
                    } else
                        if (null != playlist)
                            resources = getResources();
                        else
                            playlist = null;

                    if (null != resources) {
                        // The expander is stored in the field before the arrays are read and build
                        // runs, so onStartCommand or onDestroy can cancel it mid-expansion. It
                        // starts from the current playlist's id and name and copies its selection,
                        // sort order, filter and options before taking the new tracks.
                        expander = new PlaylistExpander(playlist.getId(),
                                playlist.getName());
                        if (null != expander) {
                            String[] files = resources
                                    .getStringArray(filesResId);
                            String[] titles = resources
                                    .getStringArray(titlesResId);
                            String[] descriptions = resources
                                    .getStringArray(descriptionsResId);
                            String[] trackTypes = resources
                                    .getStringArray(trackTypesResId);
                            playlist = expander.withSelection(playlist.getTrackSelection())
                                    .with(playlist.getSortOrder())
                                    .with(playlist.getFilter())
                                    .with(playlist.getOptions())
                                    .withTracks(files, titles, descriptions,
                                                   trackTypes)
                                    .build();
                        } else
                            playlist = null;
                    } else
                        playlist = null;

                    //   Don't process results of expanding if cancelled.
                    //   Also, never save if cancelled
                    boolean processResult = true;
                    // Only the expander's state is checked here, not the cancelled flag; a cancel
                    // that arrives after the earlier check reaches the expander through
                    // expander.cancel().
                    if ((null != expander) && expander.isCancelled())
                        processResult = false;
                    if (!processResult) {
                        // Uses the id captured before expansion, because playlist may by now be
                        // the rebuilt object or null.
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else {
                        if (null != playlist) {
                            setStatus(PlaylistStatus.EXPANDED);
                            broadcastIntent = new Intent();
                            broadcastIntent
                                    .setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent
                                    .addCategory(Intent.CATEGORY_DEFAULT);
                            // The rebuilt playlist becomes current before the optional save, so a
                            // later ACTION_SAVE also writes the expanded version.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID,
                                    playlist.getId());
                            sendBroadcast(broadcastIntent);
                            // The save runs on this same worker thread after the EXPANDED
                            // broadcast, so the status moves from EXPANDED to SAVING and then to
                            // SAVED or ERROR_SAVING.
                            if (saveAfterExpanding) {
                                savePlaylist(playlist, filename);
                            }
                        } else {
                            // Reached when no Resources object was obtained or when build returned
                            // null.
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError(null, playlistId);
                        }
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else
                if (ACTION_SAVE.equals(action)) {
                    // Saves whatever playlist is current when the request is handled; a null
                    // playlist or a null or empty filename ends in ERROR_SAVING.
                    Playlist playlist = currentPlaylist;
                    String filename =
                            intent.getStringExtra(EXTRA_FILENAME);
                    // SAVING is stored before savePlaylist creates its store, so an onDestroy
                    // during the save already leaves the store alone.
                    setStatus(PlaylistStatus.SAVING);
                    savePlaylist(playlist, filename);
                } else
                    if (ACTION_CANCEL.equals(action)) {
                    }
        }
    }

    /**
     * Returns the stored playlist only when the load neither failed nor was cancelled and the
     * playlist is fresh enough. It stores a status for every outcome except cancellation, which
     * the caller detects from the store itself. The clock is read before the load, so age is
     * measured from the start of the request.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist playlist = null;
        playlistStore = new PlaylistStore();
        if (null != playlistStore) {
            try {
                long now = System.currentTimeMillis();
                playlistStore.load(this, filename);
                if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
                    long elapsed = now - playlistStore.timestamp;
                    // With maxAge 86,400,000 and a timestamp 90,000,000 ms before now, elapsed
                    // exceeds maxAge, giving STALE and a null result. A timestamp in the future
                    // gives a negative elapsed value and is also STALE. A maxAge of 0 or less
                    // turns the age test off.
                    if ((maxAge > 0) && ((elapsed < 0) || (elapsed > maxAge))) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = playlistStore.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (playlistStore.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // This catch must come before the IOException catch because FileNotFoundException
                // is a subclass of IOException. A missing file is reported as NOT_FOUND rather
                // than ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Writes the playlist through a new PlaylistStore that replaces the field, then broadcasts
     * SAVED. A null playlist, a null or empty filename, or an IOException falls through to
     * ERROR_SAVING and an error broadcast. The return after a successful save is what keeps that
     * fallthrough from running.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        Intent broadcastIntent = null;
        if ((null != playlist) && (null != filename) && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistStore = new PlaylistStore(playlist);
            if (null == playlistStore)
                return;
            try {
                playlistStore.save(this, filename);
                setStatus(PlaylistStatus.SAVED);
                broadcastIntent = new Intent();
                broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(broadcastIntent);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Updates the live field and then persists the name with commit(), which writes synchronously.
     * Because it runs on the worker thread, the stored status is already current when any
     * broadcast that follows is sent.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;

        SharedPreferences settings =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (null != settings) {
            SharedPreferences.Editor editor = settings.edit();
            if (null != editor) {
                editor.putString(PREF_STATUS, status.name());
                editor.commit();
            }
        }
    }

    /**
     * Reads the current status name, so callers must call setStatus first. Filename and id extras
     * are added only when they are not null. For example, a load request with no filename yields
     * STATUS ERROR_LOADING and no FILENAME extra.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        if (null != filename)
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        if (null != playlistId)
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(broadcastIntent);
    }

}
