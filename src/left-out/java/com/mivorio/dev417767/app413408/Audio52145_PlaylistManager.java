/*
 * Loads, expands and saves one playlist on this IntentService's worker thread, and reports each
 * outcome as a broadcast. LOAD, EXPAND and SAVE intents are queued and handled one at a time by
 * onHandleIntent. CANCEL is acted on in onStartCommand on the main thread, so it can flag the job
 * already running instead of waiting behind it in the queue. The loaded or expanded playlist lives
 * in the static currentPlaylist: EXPAND uses it as its base and SAVE writes it, so a LOAD or a
 * setCurrentPlaylist call must come first. Each step records a PlaylistStatus both in a volatile
 * field and in private SharedPreferences, which the static helpers read without a service
 * instance.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52145_PlaylistManager extends IntentService {
    /**
     * Name of the private preferences file that setStatus writes and getStoredStatus reads; both
     * must use this same name for status queries to work.
     */
    private static final String STATUS_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager";
    private static final String PREFNAME_STATUS = "STATUS";

    /**
     * Keys read from incoming intents and put on outgoing broadcasts; EXTRA_FILENAME travels in
     * both directions.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_MAX_PLAYLIST_AGE = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * Resource ids of string arrays read during ACTION_EXPAND; a missing extra is read as 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * onHandleIntent ignores any action other than these.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.action.CANCEL";

    /**
     * All broadcasts carry CATEGORY_DEFAULT; ERROR always has EXTRA_STATUS plus whichever of
     * filename or playlist id is known at the failure.
     */
    public static final String BROADCAST_PLAYLIST_ERROR = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.broadcast.ERROR";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52145.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * Static, so it outlives this service instance: a later EXPAND or SAVE handled by a new
     * instance still sees the playlist from an earlier LOAD.
     */
    private static Playlist currentPlaylist;

    /**
     * Volatile because onStartCommand and onDestroy read these on the main thread while
     * onHandleIntent writes them on the worker thread.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile PlaylistStore playlistFile;
    private volatile PlaylistExpander playlistExpander;
    /**
     * Set only by ACTION_CANCEL and never cleared, so after a cancel every later LOAD or EXPAND in
     * this instance is reported as cancelled.
     */
    private volatile boolean cancelled;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    public Audio52145_PlaylistManager() {
        super("Audio52145_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancel is handled here because the worker thread is busy with the current job; left to
        // onHandleIntent it would only run after that job ends.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (playlistFile != null) {
                    // The state is set directly on the running store; loadPlaylist checks
                    // isCancelled once read returns.
                    playlistFile.state = PlaylistStoreState.CANCELLED;
                }
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                stopSelf();
            }
        }

        // The super call queues every intent, cancel included, for onHandleIntent and returns the
        // restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // While status is SAVING, a running store is left alone so a write is not cut off; a
        // running read is marked cancelled.
        if (status != PlaylistStatus.SAVING && playlistFile != null && (playlistFile.isLoading() || playlistFile.isSaving())) {
            playlistFile.state = PlaylistStoreState.CANCELLED;
        }
        if (playlistExpander != null && (playlistExpander.isActive() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Persisted before reading starts so isLoadingOrExpanding reports true for the
                // whole read.
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // A missing extra means one day; zero or a negative value turns off the age check
                // in loadPlaylist.
                final long maxAge = intent.getLongExtra(EXTRA_MAX_PLAYLIST_AGE, DateUtils.DAY_IN_MILLIS);

                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // Cancellation wins over the result, so a playlist read just before a cancel
                    // is dropped and currentPlaylist keeps its old value. The expander check also
                    // counts a cancel on an expander left over from an earlier EXPAND in this
                    // instance.
                    if (cancelled || (playlistFile != null && playlistFile.isCancelled()) || (playlistExpander != null &&
                                                                                              playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                    else if (playlist != null) {
                        if (playlist != null) {
                            Intent playlistLoaded = new Intent();
                            playlistLoaded.setAction(BROADCAST_PLAYLIST_LOADED);
                            playlistLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                            // currentPlaylist is replaced only on success, and before the
                            // broadcast, so receivers can read it at once; status stays FRESH as
                            // set by loadPlaylist.
                            currentPlaylist = playlist;
                            playlistLoaded.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(playlistLoaded);
                        }
                    }
                    else {
                        // Reached with status NOT_FOUND, STALE or ERROR_LOADING, or still LOADING
                        // when the store reports stopped; EXTRA_STATUS tells receivers which.
                        Intent playlistNotLoaded = new Intent();
                        playlistNotLoaded.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        playlistNotLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                        playlistNotLoaded.putExtra(EXTRA_STATUS, status.name());
                        playlistNotLoaded.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(playlistNotLoaded);
                    }
                }
                else {
                    // Invalid filename
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    // filename may be null here; broadcastError then leaves the filename extra
                    // out.
                    broadcastError(filename, null);
                }
            }
            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);

                Playlist playlist = null;
                // The static field is read once, so the base stays the same for the whole build
                // even if setCurrentPlaylist is called meanwhile.
                final Playlist basePlaylist = currentPlaylist;
                String basePlaylistId = null;
                Resources resources = null;
                String filename = null;
                boolean saveOnCompletion = false;

                if (basePlaylist != null) {
                    basePlaylistId = basePlaylist.getId();
                    final int fileResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descrResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    filename = intent.getStringExtra(EXTRA_FILENAME);
                    // Saving afterwards needs the flag and a non-empty name. An empty name turns
                    // it off here; a null name still yields true (!"".equals(null)), and
                    // savePlaylist then reports ERROR_SAVING.
                    saveOnCompletion = !"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    // A cancel received before this job started skips the build.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, basePlaylist.getId());
                    }
                    else if (basePlaylist != null && (resources = getResources()) != null) {
                        // The new expander replaces any earlier one, so onStartCommand and
                        // onDestroy cancel the build that is running now.
                        playlistExpander = new PlaylistExpander(basePlaylist.getId(), basePlaylist.getName());
                        if (playlistExpander != null) {
                            final String[] files = resources.getStringArray(fileResId);
                            final String[] titles = resources.getStringArray(titlesResId);
                            final String[] descriptions = resources.getStringArray(descrResId);
                            final String[] trackTypes = resources.getStringArray(trackTypesResId);
                            // build() returns the new playlist, or null, which leads to
                            // ERROR_EXPANDING below.
                            playlist = playlistExpander
                                    .setBaseName(basePlaylist.getBaseName())
                                    .setFolder(basePlaylist.getFolder())
                                    .setPrefix(basePlaylist.getPrefix())
                                    .setSuffix(basePlaylist.getSuffix())
                                    .setEntries(files, titles, descriptions, trackTypes)
                                    .build();
                        }
                    }

                    // Checked before the result, so a build cancelled partway reports
                    // CANCELLED_EXPANDING even if it returned a playlist.
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, basePlaylistId);
                    }
                    else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (playlist != null) {
                            Intent playlistLoaded = new Intent();
                            playlistLoaded.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            playlistLoaded.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the base before the broadcast goes
                            // out.
                            currentPlaylist = playlist;
                            playlistLoaded.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(playlistLoaded);

                        }
                        if (saveOnCompletion) {
                            // The save runs after the EXPANDED broadcast, so receivers see
                            // EXPANDED first and then SAVED or an error.
                            savePlaylist(playlist, filename);
                        }
                    }
                    else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, basePlaylistId);
                    }
                }
                else {
                    // No base playlist: expanding needs an earlier LOAD or setCurrentPlaylist.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                // savePlaylist sets SAVING again and turns a null playlist or filename into
                // ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action)) {
                // Done by onStartCommand
            }
        }
    }

    /**
     * Reads the file through a new PlaylistStore, kept in playlistFile so a cancel can reach it.
     * Returns the playlist only when it is fresh; otherwise returns null and leaves the reason in
     * status.
     */
    private Playlist loadPlaylist(String filename, final long maxAge) {
        Playlist playlist = null;
        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                // The time is taken before reading, so the time the read takes does not count
                // toward the playlist's age.
                final long now = System.currentTimeMillis();
                playlistFile.read(this, filename);

                // A cancelled or stopped read sets no status here, leaving LOADING, and returns
                // null.
                if (!playlistFile.isCancelled() && !playlistFile.isStopped()) {
                    final long playlistAge = now - playlistFile.timestamp;

                    // Example: with maxAge 86,400,000 ms, a timestamp 2 hours old gives age
                    // 7,200,000 and is FRESH; a timestamp in the future gives a negative age and
                    // counts as STALE.
                    if (maxAge <= 0 || (playlistAge >= 0 && playlistAge <= maxAge)) {
                        playlist = playlistFile.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
            }
            catch (FileNotFoundException fe) {
                // Playlist file doesn't exist
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException ioException) {
                ioException.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Writes the playlist through a new store and broadcasts SAVED. Every failure path, including
     * null or empty input, ends in ERROR_SAVING and an error broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        boolean savedOk = false;
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    playlistFile.write(this, filename);
                    // Set only after write returns without throwing, so an IOException falls
                    // through to the error report below.
                    savedOk = true;
                    setStatus(PlaylistStatus.SAVED);
                    Intent playlistSaved = new Intent();
                    playlistSaved.setAction(BROADCAST_PLAYLIST_SAVED);
                    playlistSaved.addCategory(Intent.CATEGORY_DEFAULT);
                    playlistSaved.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(playlistSaved);
                }
                catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        if (!savedOk) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * The field is set first so broadcasts built right afterwards carry the new value; commit
     * writes synchronously, so getStoredStatus sees the value as soon as this returns.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(STATUS_PREFS_NAME, MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString(PREFNAME_STATUS, status.name());
                editor.commit();
            }
        }
    }

    /**
     * EXTRA_STATUS is taken from the status field, so callers must call setStatus first for the
     * broadcast to name the right cause.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent error = new Intent();
        error.setAction(BROADCAST_PLAYLIST_ERROR);
        error.addCategory(Intent.CATEGORY_DEFAULT);
        error.putExtra(EXTRA_STATUS, status.name());

        if (filename != null) {
            error.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistId != null) {
            error.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }

        sendBroadcast(error);
    }

    /**
     * Lets other classes supply the base playlist for EXPAND or SAVE without loading it from a
     * file.
     */
    static void setCurrentPlaylist(final Playlist source) {
        currentPlaylist = source;
    }

    /**
     * Returns UNKNOWN when nothing is stored yet; valueOf throws IllegalArgumentException if the
     * stored name matches no PlaylistStatus constant.
     */
    static PlaylistStatus getStoredStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(STATUS_PREFS_NAME, MODE_PRIVATE);
        if (prefs != null && prefs.contains(PREFNAME_STATUS)) {
            status = PlaylistStatus.valueOf(prefs.getString(PREFNAME_STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    /**
     * Answers from the persisted value, so callers need no reference to a running service.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        final PlaylistStatus status = getStoredStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        final PlaylistStatus status = getStoredStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isExpanding(ContextWrapper context) {
        final PlaylistStatus status = getStoredStatus(context);
        return status == PlaylistStatus.EXPANDING;
    }
}
