/*
 * Handles playlist load, expand and save requests sequentially on an IntentService worker thread
 * and announces every outcome with a broadcast. Each step writes a PlaylistStatus both to a field
 * and to a private SharedPreferences file named for this class, so the static helpers readStatus,
 * isLoading, isSaving and isExpanding work from any context. The working playlist is a static
 * field of this class: a successful load or expand replaces it, while expand and save read it, so
 * they depend on a prior load or setCurrentPlaylist call. Cancel requests are acted on in
 * onStartCommand on the main thread through volatile flags that the worker path checks.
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
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52112_PlaylistManager extends IntentService {

    /**
     * Action to load a cached playlist.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.action.LOAD";
    /**
     * Action to cancel loading or expanding a playlist.
     */
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.action.CANCEL";
    /**
     * Action to expand the current playlist with items loaded from resources.
     */
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.action.EXPAND";
    /**
     * Action to save the current playlist.
     */
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.action.SAVE";

    /**
     * Extra that stores or specifies a filename of the playlist to load or save to
     */
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Extra that stores or specifies a {@link com.mivorio.dev417767.app413408.PlaylistStatus}
     */
    private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    /**
     * Extra that stores the maximum data age in milliseconds for a cached playlist in order to manage expiry.
     */
    private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    /**
     * Extra that stores the resource ID of paths to audio data
     */
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    /**
     * Extra that stores the resource ID of titles of audio tracks
     */
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    /**
     * Extra that stores the resource ID of descriptions of audio tracks
     */
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    /**
     * Extra that stores the resource ID of track types
     */
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * Extra that stores the ID of the playlist.
     */
    private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * Extra that specifies whether to save the playlist after expanding it.
     */
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Broadcast when a playlist is loaded.
     */
    private static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.broadcast.PLAYLIST_LOADED";
    /**
     * Broadcast when a playlist couldn't be loaded or was stale.
     */
    private static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    /**
     * Broadcast when an operation fails or is cancelled, includes the status.
     */
    private static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.broadcast.ERROR";
    /**
     * Broadcast when the {@link #ACTION_EXPAND} Intent operation is complete.
     */
    private static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    /**
     * Broadcast when the {@link #ACTION_SAVE} Intent operation is complete.
     */
    private static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager.broadcast.PLAYLIST_SAVED";

    /**
     * Name of the private preferences file holding the last status; it keeps the status past the
     * life of this service instance for the static helpers.
     */
    private static final String SHARED_PREFS = "com.mivorio.dev417767.app413408.Audio52112.PlaylistManager";
    /**
     * Key for the enum constant's name as written by setStatus and parsed back by readStatus with
     * valueOf.
     */
    private static final String SHARED_PREFS_KEY_STATUS = "STATUS";

    /**
     * Store from the latest load or save; volatile because onStartCommand and onDestroy on the
     * main thread may mark it cancelled while the worker thread uses it.
     */
    private volatile PlaylistStore playlistFile;
    /**
     * Expander from the latest expand request; the load path checks it too, so a cancelled earlier
     * expansion makes a later load end as CANCELLED_LOADING.
     */
    private volatile PlaylistExpander playlistExpander;

    /**
     * Set only by a cancel request in onStartCommand and read by both the load and the expand
     * paths.
     */
    private volatile boolean cancelled;
    /**
     * Holds the status last given to setStatus; error and not-loaded broadcasts send its name, and
     * onDestroy reads it to leave a save alone.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * One field per process shared by all instances of this class and kept after the service
     * stops; replaced on a successful load or expand and by setCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Gives back the stored playlist only when its data is fresh, otherwise null with the reason
     * left in the status; zero or a negative maxAgeMillis disables expiry. Example: a timestamp
     * 3600000 ms old against a limit of 86400000 gives dataAge 3600000, within range, so the
     * playlist is read and the status becomes FRESH.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                long dataAge;
                // Time is taken before the load so that loading time is not added to the data age.
                long now = System.currentTimeMillis();
                playlistFile.load(this, filename);
                // A store that reports cancelled without failure matches no branch, so the status
                // remains LOADING as the caller set it.
                if (!playlistFile.isCancelled() && !playlistFile.hasFailed()) {
                    dataAge = now - playlistFile.timestamp;
                    // A timestamp later than now gives a negative dataAge, which counts as stale
                    // unless expiry is disabled.
                    if (maxAgeMillis <= 0 || (dataAge >= 0 && dataAge <= maxAgeMillis)) {
                        playlist = playlistFile.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (playlistFile.hasFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // Must be caught ahead of IOException, of which FileNotFoundException is a
                // subclass; the other order does not compile.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Works through any ContextWrapper and returns UNKNOWN when no status was stored; valueOf
     * throws IllegalArgumentException when the stored string names no PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper cw) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPrefs = cw.getSharedPreferences(SHARED_PREFS, 0);
        if (sharedPrefs != null) {
            if (sharedPrefs.contains(SHARED_PREFS_KEY_STATUS)) {
                status = PlaylistStatus.valueOf(sharedPrefs.getString(SHARED_PREFS_KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
            }
        }
        return status;
    }

    /**
     * Sets the shared playlist that subsequent expand and save requests use.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * A null playlist, a null or empty filename, or an IOException each end as ERROR_SAVING with
     * an error broadcast, whose filename extra is present only for a non-null filename.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // Cleared only once the save and its broadcast have both succeeded; any other path reaches
        // the error report below.
        boolean errorSaving = true;
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    playlistFile.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);

                    Intent intent = new Intent();
                    intent.setAction(BROADCAST_PLAYLIST_SAVED);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(intent);
                    errorSaving = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // setStatus comes first because broadcastError takes its status extra from the field.
        if (errorSaving) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Keeps the field and the preferences entry in step; commit writes synchronously, which is
     * fine since every caller here is on the worker thread.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS, 0);
        if (sharedPrefs != null) {
            SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
            if (prefsEditor != null) {
                prefsEditor.putString(SHARED_PREFS_KEY_STATUS, status.name());
                prefsEditor.commit();
            }
        }
    }

    /**
     * Filename and playlist ID extras appear only when non-null, so receivers must handle their
     * absence; the status extra is always included.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ERROR);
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

    static boolean isExpanding(ContextWrapper cw) {
        return readStatus(cw) == PlaylistStatus.EXPANDING;
    }

    /**
     * EXPANDING counts as loading here and as saving in isSaving, so both report true throughout
     * an expand.
     */
    static boolean isLoading(ContextWrapper cw) {
        PlaylistStatus status = readStatus(cw);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSaving(ContextWrapper cw) {
        PlaylistStatus status = readStatus(cw);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * Creates an IntentService.
     */
   public Audio52112_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52112_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Reads the volatile status, which savePlaylist sets to SAVING before creating its store.
        if (status != PlaylistStatus.SAVING && playlistFile != null && (playlistFile.isPending() || playlistFile.isRunning())) {
            // if saving then don't cancel to give it a chance to finish
            playlistFile.state = TaskState.CANCELLED;
        }
        // Any pending or running expander is cancelled before super.onDestroy shuts the
        // IntentService down.
        if (playlistExpander != null && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }
        super.onDestroy();
    }

    /**
     * Starts this service to perform action. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Called on the worker thread for one queued intent at a time; a null intent does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Persisting LOADING first lets isLoading report true throughout the load.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // defaults to one day
                long dataMaxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
                // With no filename, or an empty one, nothing is loaded and ERROR_LOADING is
                // reported, without a filename extra if it was null.
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, dataMaxAge);
                    // Any cancel overrides a result: the onStartCommand flag, a cancelled store or
                    // a cancelled expander from an earlier expand all cause a loaded playlist to
                    // be discarded.
                    if (cancelled || (playlistFile != null && playlistFile.isCancelled()) || (playlistExpander != null && playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            Intent myIntent = new Intent();
                            myIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                            myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before broadcasting so receivers that call getCurrentPlaylist
                            // get the newly loaded playlist.
                            Audio52112_PlaylistManager.currentPlaylist = playlist;
                            myIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(myIntent);
                        }
                    } else {
                        // No playlist and no cancel; the status extra gives the cause, for
                        // instance STALE, NOT_FOUND or ERROR_LOADING.
                        Intent myIntent = new Intent();
                        myIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        myIntent.putExtra(EXTRA_STATUS, status.name());
                        myIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(myIntent);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                // While EXPANDING is stored, isExpanding, isLoading and isSaving all return true.
                setStatus(PlaylistStatus.EXPANDING);
                // Requires a shared playlist from an earlier load or setCurrentPlaylist; otherwise
                // the request ends as ERROR_EXPANDING with no extras.
                final Playlist rawPlaylist = getCurrentPlaylist();
                if (rawPlaylist != null) {
                    boolean savePlaylist = false;
                    Playlist playlist = null;
                    String playlistId = rawPlaylist.getId();
                    // Each extra must hold a string-array resource ID; a missing one gives 0, not
                    // a valid resource ID, and getStringArray throws Resources.NotFoundException
                    // for it.
                    int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String filename = intent.getStringExtra(EXTRA_FILENAME);

                    // Null passes this test, so a requested save goes ahead and then fails as
                    // ERROR_SAVING inside savePlaylist; only an empty filename blocks the save.
                    if (!"".equals(filename)) {
                        savePlaylist = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    }

                    // Checked a single time before reading resources; a cancel during the build is
                    // detected later through the expander's state.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, rawPlaylist.getId());
                    } else if (rawPlaylist != null) {
                        Resources res = getResources();
                        if (res != null) {
                            playlistExpander = new PlaylistExpander(rawPlaylist.getId(), rawPlaylist.getName());
                            if (playlistExpander != null) {
                                int filePathsId = filesResId;
                                int trackTitlesId = titlesResId;
                                int trackDescriptionsId = descriptionsResId;
                                int trackTypesId = trackTypesResId;
                                String[] filePaths = res.getStringArray(filePathsId);
                                String[] trackTitles = res.getStringArray(trackTitlesId);
                                String[] trackDescriptions = res.getStringArray(trackDescriptionsId);
                                String[] trackTypes = res.getStringArray(trackTypesId);
                                // Carries over the old tracks, current index, shuffle and repeat
                                // mode, then adds tracks built from the four resource arrays.
                                playlist = playlistExpander.withTracks(rawPlaylist.getTracks())
                                        .withCurrentIndex(rawPlaylist.getCurrentIndex())
                                        .withShuffle(rawPlaylist.getShuffle())
                                        .withRepeatMode(rawPlaylist.getRepeatMode())
                                        .addTracks(filePaths, trackTitles, trackDescriptions, trackTypes)
                                        .build();
                            }
                        }
                    }
                    // A cancelled expander takes priority even over a built playlist, which is
                    // then thrown away.
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (playlist != null) {
                            Intent myIntent = new Intent();
                            myIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before broadcasting so receivers that call getCurrentPlaylist
                            // get the expanded playlist.
                            setCurrentPlaylist(playlist);
                            myIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(myIntent);
                        }

                        // Performed on the worker thread right after the expand broadcast, moving
                        // the status from EXPANDED to SAVING and then to SAVED or ERROR_SAVING.
                        if (savePlaylist) {
                            savePlaylist(playlist, filename);
                        }
                    } else {
                        // build gave null without a cancel; the error reports the playlist ID
                        // captured before expansion.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_CANCEL.equals(action)) {
                // executed in onStartCommand
            } else if (ACTION_SAVE.equals(action)) {
                // savePlaylist sets SAVING again; a null current playlist or a missing filename
                // ends as ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(getCurrentPlaylist(), intent.getStringExtra(EXTRA_FILENAME));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on the main thread for every start request before the intent is queued, which
        // lets a cancel act during a running load or expand.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // Marking the flag and both tasks lets the checks in onHandleIntent see the cancel
                // at whichever step is running.
                cancelled = true;
                if (playlistFile != null) {
                    playlistFile.state = TaskState.CANCELLED;
                }
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                // stopSelf without a start ID ends the service and leads to onDestroy; the cancel
                // intent still goes to the superclass below.
                stopSelf();
            }
        }
        // The superclass queues the intent for onHandleIntent, where ACTION_CANCEL has no further
        // effect.
        return super.onStartCommand(intent, flags, startId);
    }
}
