/*
 * Loads a playlist file, expands a playlist with tracks from string-array resources, and saves
 * playlists, all as queued jobs on this IntentService's single worker thread. Each outcome is sent
 * as a broadcast. CANCEL is caught in onStartCommand on the main thread so it can reach the store
 * or expander that is working right now. Results are kept in the static currentPlaylist: EXPAND
 * builds on it and SAVE writes it, so it must be set by a LOAD or by setCurrentPlaylist first.
 * Every status change is written both to a volatile field and to private SharedPreferences, which
 * readStatus and the is… helpers query.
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

public class Audio52144_PlaylistManager extends IntentService {
    /**
     * Preferences file shared by setStatus and readStatus; changing it in one place breaks status
     * queries.
     */
    private static final String STATUS_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager";
    private static final String PREFNAME_STATUS = "STATUS";

    /**
     * Extra keys used on incoming intents and outgoing broadcasts alike; receivers must use these
     * exact strings.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_MAX_PLAYLIST_AGE = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * Ids of string-array resources for ACTION_EXPAND; an absent extra is read as 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Any action outside these four is ignored by onHandleIntent.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.CANCEL";

    /**
     * Each broadcast has CATEGORY_DEFAULT; ERROR always includes EXTRA_STATUS.
     */
    public static final String BROADCAST_PLAYLIST_ERROR = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.ERROR";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * Static so a playlist loaded by one service instance is still there for an EXPAND or SAVE
     * handled by a later one.
     */
    private static Playlist currentPlaylist;

    /**
     * Volatile: onStartCommand and onDestroy read these on the main thread while the worker thread
     * writes them.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile PlaylistStore playlistFile;
    private volatile PlaylistExpander playlistExpander;
    /**
     * Set by ACTION_CANCEL and never reset within an instance, so every later LOAD or EXPAND here
     * is reported as cancelled.
     */
    private volatile boolean cancelled;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    public Audio52144_PlaylistManager() {
        super("Audio52144_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            // Acting here rather than in onHandleIntent avoids waiting behind the job that is
            // running.
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (playlistFile != null) {
                    // Marks the running store so loadPlaylist sees isCancelled after load returns.
                    playlistFile.state = TaskState.CANCELLED;
                }
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                stopSelf();
            }
        }

        // The cancel intent is still passed on and queued; onHandleIntent treats it as a no-op.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // A store running while status is SAVING is not cancelled, so a write is allowed to
        // finish; a pending or running load is cancelled.
        if (status != PlaylistStatus.SAVING && playlistFile != null && (playlistFile.isPending() || playlistFile.isRunning())) {
            playlistFile.state = TaskState.CANCELLED;
        }
        if (playlistExpander != null && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Written before the read so isLoadingOrExpanding is true for its whole length.
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Defaults to one day; zero or less makes any timestamp acceptable in
                // loadPlaylist.
                final long maxAge = intent.getLongExtra(EXTRA_MAX_PLAYLIST_AGE, DateUtils.DAY_IN_MILLIS);

                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // Cancellation is checked before the result, so a playlist that arrives after
                    // a cancel is thrown away. An expander left from an earlier EXPAND in this
                    // instance also counts if it was cancelled.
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
                            // Replaced only on success, and before the broadcast, so receivers
                            // read the new playlist; status remains FRESH from loadPlaylist.
                            currentPlaylist = playlist;
                            playlistLoaded.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(playlistLoaded);
                        }
                    }
                    else {
                        // Status here is NOT_FOUND, STALE or ERROR_LOADING, set by loadPlaylist;
                        // receivers tell them apart by EXTRA_STATUS.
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
                    // filename may be null; the error broadcast then has no filename extra.
                    broadcastError(filename, null);
                }
            }
            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);

                Playlist playlist = null;
                // Taken once so a concurrent setCurrentPlaylist cannot swap the base during the
                // build.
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
                    // Needs both the flag and a name that is not empty. With a null name the test
                    // still passes (!"".equals(null) is true), and savePlaylist then reports
                    // ERROR_SAVING.
                    saveOnCompletion = !"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    if (cancelled) {
                        // Reported once as CANCELLED_EXPANDING by the check below.
                    }
                    else if (basePlaylist != null && (resources = getResources()) != null) {
                        // Replaces any earlier expander so cancel and onDestroy act on this build.
                        playlistExpander = new PlaylistExpander(basePlaylist.getId(), basePlaylist.getTitle());
                        if (playlistExpander != null) {
                            try {
                                final String[] files = resources.getStringArray(fileResId);
                                final String[] titles = resources.getStringArray(titlesResId);
                                final String[] descriptions = resources.getStringArray(descrResId);
                                final String[] trackTypes = resources.getStringArray(trackTypesResId);
                                // The result keeps the base playlist's title, description, image
                                // and existing tracks and adds the files from the resource arrays;
                                // build() may return null, which is reported as ERROR_EXPANDING.
                                playlist = playlistExpander
                                        .setTitle(basePlaylist.getTitle())
                                        .setDescription(basePlaylist.getDescription())
                                        .setImage(basePlaylist.getImage())
                                        .setTracks(basePlaylist.getTracks())
                                        .addFiles(files, titles, descriptions, trackTypes)
                                        .build();
                            }
                            catch (Resources.NotFoundException notFound) {
                                // A missing resource id leaves no playlist, reported as
                                // ERROR_EXPANDING below.
                            }
                        }
                    }

                    // Catches a cancel that came before the build as well as one during it, and
                    // wins even if build returned a playlist.
                    if (cancelled || (playlistExpander != null && playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, basePlaylistId);
                    }
                    else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (playlist != null) {
                            Intent playlistExpanded = new Intent();
                            playlistExpanded.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            playlistExpanded.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before the broadcast so receivers handling EXPANDED see the
                            // expanded playlist.
                            currentPlaylist = playlist;
                            playlistExpanded.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(playlistExpanded);

                        }
                        if (saveOnCompletion) {
                            // Runs after the EXPANDED broadcast, so receivers get EXPANDED before
                            // SAVED or an error.
                            savePlaylist(playlist, filename);
                        }
                    }
                    else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, basePlaylistId);
                    }
                }
                else {
                    // With no base playlist there is nothing to expand; no id is known, so the
                    // error carries only the status.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                // A null current playlist or missing filename ends as ERROR_SAVING inside
                // savePlaylist.
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action)) {
                // Done by onStartCommand
            }
        }
    }

    /**
     * Loads through a new PlaylistStore held in playlistFile, where cancel can reach it, and
     * returns the playlist only if it is fresh; otherwise returns null and leaves the reason in
     * status.
     */
    private Playlist loadPlaylist(String filename, final long maxAge) {
        Playlist playlist = null;
        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                // Read before loading so the load time is not counted in the age.
                final long now = System.currentTimeMillis();
                playlistFile.load(this, filename);

                // A cancelled load sets nothing here; onHandleIntent turns it into
                // CANCELLED_LOADING.
                if (!playlistFile.isCancelled() && !playlistFile.isFailed()) {
                    final long playlistAge = now - playlistFile.lastUpdated;

                    // Example: maxAge 86,400,000 ms and lastUpdated 3 hours ago gives 10,800,000,
                    // which is FRESH; a negative age, from a timestamp ahead of now, is STALE.
                    if (maxAge <= 0 || (playlistAge >= 0 && playlistAge <= maxAge)) {
                        playlist = playlistFile.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
                else if (playlistFile.isFailed()) {
                    // A load that fails without throwing is reported like an IOException.
                    setStatus(PlaylistStatus.ERROR_LOADING);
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
     * Every failure, including null or empty input, reaches the ERROR_SAVING report at the end;
     * success broadcasts SAVED.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        boolean savedOk = false;
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    playlistFile.save(this, filename);
                    // Reached only when save returns normally, so a thrown IOException leaves it
                    // false.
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
     * The field is set before the write so a following broadcast carries the new status; commit is
     * synchronous, so readStatus sees it as soon as this returns.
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
     * Reads status for EXTRA_STATUS, so setStatus must run before this call.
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
     * Lets callers provide a base playlist for EXPAND or SAVE without a LOAD.
     */
    static void setCurrentPlaylist(final Playlist source) {
        currentPlaylist = source;
    }

    /**
     * UNKNOWN when nothing is stored; valueOf throws IllegalArgumentException for a stored name
     * that is no PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(STATUS_PREFS_NAME, MODE_PRIVATE);
        if (prefs != null && prefs.contains(PREFNAME_STATUS)) {
            status = PlaylistStatus.valueOf(prefs.getString(PREFNAME_STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    /**
     * Works from the persisted status, with no service instance needed.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        final PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * EXPANDING counts here because an expand can end in a save.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        final PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isExpanding(ContextWrapper context) {
        final PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.EXPANDING;
    }
}
