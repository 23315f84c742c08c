/*
 * Serves load, expand and save requests for playlists as intents handled one at a time on the
 * IntentService worker thread. Every job records its progress through setStatus, which updates a
 * field and a private preferences file that the static query helpers read, and ends by
 * broadcasting a result or an error that names the status. Loaded and expanded playlists are kept
 * in the static currentPlaylist, which the expand and save jobs then read, so a load has to come
 * first. Cancel intents are intercepted on the main thread in onStartCommand and raise flags that
 * the worker checks after each step; a missing track resource during expansion is caught and
 * reported as an expansion error.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52132_PlaylistManager extends IntentService {

    /**
     * Preferences file for the persisted status, written by setStatus and read by getStatus.
     */
    private static final String PREFS_PLAYLIST_MANAGER =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager";

    // Note that status is used as a key in shared preferences.
    private static final String PREFS_KEY_STATUS = "STATUS";

    /**
     * Actions a caller sends to start a job; onHandleIntent compares them with equals.
     */
    private static final String ACTION_LOAD =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.action.CANCEL";

    /**
     * Actions of the result broadcasts, all sent with CATEGORY_DEFAULT; receivers must filter on
     * these strings.
     */
    private static final String ACTION_PLAYLIST_LOADED =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String ACTION_PLAYLIST_NOT_LOADED =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String ACTION_PLAYLIST_EXPANDED =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    private static final String ACTION_PLAYLIST_SAVED =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String ACTION_ERROR =
            "com.mivorio.dev417767.app413408.Audio52132.PlaylistManager.broadcast.ERROR";

    /**
     * Extra keys used both in requests and in result broadcasts; they lack the per-class segment
     * found in the action strings.
     */
    private static final String EXTRA_FILENAME =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_STATUS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    private static final String EXTRA_PLAYLIST_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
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

    /**
     * Static, so the playlist from the last successful load or expand survives the service
     * instance and is shared with callers of getCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    /**
     * In-memory copy of the last status, read by broadcastError and onDestroy; volatile because it
     * is read on the main thread and written on the worker.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Raised on the main thread by a cancel intent and read by the worker.
     */
    private volatile boolean cancelled;

    /**
     * Store of the running or last load or save, which cancel and onDestroy mark CANCELLED.
     */
    private volatile PlaylistStore playlistFile;

    /**
     * Expander of the latest expand job, held so a cancel can stop it mid-run.
     */
    private volatile PlaylistExpander expander;

    /**
     * IntentService uses this name for its worker thread.
     */
    public Audio52132_PlaylistManager() {
        super("Audio52132_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * commit writes synchronously, so the stored value is in place before any broadcast that
     * follows.
     */
    private void setStatus(PlaylistStatus newStatus) {
        status = newStatus;
        SharedPreferences prefs = getSharedPreferences(PREFS_PLAYLIST_MANAGER, MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString(PREFS_KEY_STATUS, newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Gives UNKNOWN until some job has stored a status; the stored text is always a constant name
     * because only setStatus writes it.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
        PlaylistStatus playlistStatus = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_PLAYLIST_MANAGER,
                MODE_PRIVATE);
        if (prefs != null && prefs.contains(PREFS_KEY_STATUS)) {
            String psAsString = prefs.getString(PREFS_KEY_STATUS, PlaylistStatus.UNKNOWN.name());
            playlistStatus = PlaylistStatus.valueOf(psAsString);
        }
        return playlistStatus;
    }

    /**
     * Based only on the persisted value, so a job killed mid-way leaves this true until another
     * job stores a new status.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus playlistStatus = getStatus(context);
        return ((playlistStatus == PlaylistStatus.LOADING) ||
                (playlistStatus == PlaylistStatus.EXPANDING));
    }

    static boolean isExpanding(ContextWrapper context) {
        PlaylistStatus playlistStatus = getStatus(context);
        return (playlistStatus == PlaylistStatus.EXPANDING);
    }

    /**
     * EXPANDING counts here since an expand job may continue into a save.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus playlistStatus = getStatus(context);
        return ((playlistStatus == PlaylistStatus.SAVING) ||
                (playlistStatus == PlaylistStatus.EXPANDING));
    }

    /**
     * Returns the playlist only when the file opens, is not cancelled or failed, and is young
     * enough; otherwise returns null with status naming the cause. Example: a limit of 86400000 ms
     * and a file timestamp 3600000 ms ago give an age of 3600000, within the limit, so the
     * playlist is read and status becomes FRESH.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        Playlist playlist = null;
        PlaylistStatus playlistStatus;
        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                // Taking the time before open keeps the opening time out of the measured age.
                long now = System.currentTimeMillis();
                playlistFile.open(this, filename);
                // A store left cancelled by open sets no status here; onHandleIntent then reports
                // CANCELLED_LOADING.
                if (!playlistFile.isCancelled() && !playlistFile.isFailed()) {
                    long playlistAge = now - playlistFile.timestamp;
                    // A limit of zero or below disables the check; a timestamp in the future gives
                    // a negative age and is treated as stale.
                    if ((maxAgeMillisecs > 0) && ((playlistAge < 0) || (playlistAge > maxAgeMillisecs))) {
                        playlistStatus = PlaylistStatus.STALE;
                        setStatus(playlistStatus);
                    } else {
                        // Load the Playlist Info.
                        playlist = playlistFile.readPlaylist(this);
                        playlistStatus = PlaylistStatus.FRESH;
                        setStatus(playlistStatus);
                    }
                } else if (playlistFile.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // Missing file is reported as NOT_FOUND, separate from ERROR_LOADING for other
                // read errors.
                playlistStatus = PlaylistStatus.NOT_FOUND;
                setStatus(playlistStatus);
            } catch (IOException e) {
                e.printStackTrace();
                playlistStatus = PlaylistStatus.ERROR_LOADING;
                setStatus(playlistStatus);
            }
        }
        return playlist;
    }

    /**
     * Only a valid playlist and a non-empty filename reach the write; anything else, or an
     * IOException from the write, ends in ERROR_SAVING and an error broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if ((playlist != null) && (filename != null) && !"".equals(filename)) {

            setStatus(PlaylistStatus.SAVING);

            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    // Save the Playlist to the file.
                    playlistFile.writePlaylist(this, filename);
                    // SAVED is stored before broadcasting so receivers that poll getStatus see the
                    // finished state.
                    setStatus(PlaylistStatus.SAVED);

                    // Notify save has completed.
                    Intent savedIntent = new Intent();
                    savedIntent.setAction(ACTION_PLAYLIST_SAVED);
                    savedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    savedIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(savedIntent);
                    // End of successful playlist save.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Shared exit for rejected arguments and failed writes.
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Takes the status extra from the status field, so setStatus must be called first; null
     * filename or id are simply not added.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ACTION_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistId != null) {
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * While status is SAVING the store is not marked cancelled, so a write in progress is not
     * stopped by destruction; a running load store and a pending or running expander are.
     */
    @Override
    public void onDestroy() {
        if ((status != PlaylistStatus.SAVING) &&
                ((playlistFile != null) && (playlistFile.isPending() || playlistFile.isRunning()))) {
            playlistFile.state = TaskState.CANCELLED;
        }
        if ((expander != null) && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread before queuing, so a cancel takes effect while the worker is still
     * busy with an earlier job.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (playlistFile != null) {
                    playlistFile.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // After stopSelf the cancel intent is still queued by super, and onHandleIntent
                // does nothing with it.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Chooses the job by action: LOAD fills currentPlaylist from a file, EXPAND rebuilds it from
     * string-array resources, SAVE writes it; other actions are ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            PlaylistStatus playlistStatus;
            if (ACTION_LOAD.equals(action)) {
                // LOADING is stored before validation so pollers see the job as busy at once.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Callers that send no age limit get 86400000 ms, which is 24 hours.
                final long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
                        86400000L);
                if ((filename == null) || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                    return;
                }
                Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
                // Any of three signals makes the load count as cancelled: the service flag, the
                // store's state, or the expander left from the latest expand; a fully read
                // playlist is then discarded.
                if (cancelled ||
                        ((playlistFile != null) && playlistFile.isCancelled()) ||
                        ((expander != null) && expander.isCancelled())) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                } else if (playlist != null) {
                    if (playlist != null) {
                        Intent loadedIntent = new Intent();
                        loadedIntent.setAction(ACTION_PLAYLIST_LOADED);
                        loadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Only this success path replaces currentPlaylist; other outcomes keep the
                        // previous one.
                        currentPlaylist = playlist;
                        loadedIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(loadedIntent);
                    }
                } else {
                    // Notify load was unsuccessful.
                    Intent notLoadedIntent = new Intent();
                    notLoadedIntent.setAction(ACTION_PLAYLIST_NOT_LOADED);
                    notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The status extra carries the reason set by loadPlaylist, such as STALE,
                    // NOT_FOUND or ERROR_LOADING.
                    notLoadedIntent.putExtra(EXTRA_STATUS, status.name());
                    notLoadedIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(notLoadedIntent);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                boolean saveAfterExpanding = false;
                // With no loaded playlist the job stores ERROR_EXPANDING and broadcasts an error
                // with no filename or id.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    String playlistId = playlist.getId();
                    // Get the playlist expansion parameters.
                    int filesResId =
                            intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResId =
                            intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResId =
                            intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId =
                            intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename passes this check, so the flag is read; savePlaylist then
                    // refuses the null name with ERROR_SAVING.
                    if (!"".equals(filename)) {
                        saveAfterExpanding =
                                intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    }
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        playlist = null;
                    } else if (playlist != null) {
                        Resources res = getResources();
                        if (res != null) {
                            // The expander is seeded with the old playlist's id and title, copies
                            // its description, image, timestamp and options, and takes tracks from
                            // the four arrays before expand() builds the result.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
                            if (expander != null) {
                                // getStringArray throws Resources.NotFoundException for an id with
                                // no array, including the default 0.
                                try {
                                    String[] files = res.getStringArray(filesResId);
                                    String[] titles = res.getStringArray(titlesResId);
                                    String[] descriptions = res.getStringArray(descriptionsResId);
                                    String[] trackTypes = res.getStringArray(trackTypesResId);
                                    playlist = expander.withDescription(playlist.getDescription())
                                            .withImageUri(playlist.getImageUri())
                                            .withTimestamp(playlist.getTimestamp())
                                            .withOptions(playlist.getOptions())
                                            .withTracks(files, titles, descriptions, trackTypes)
                                            .expand();
                                } catch (Resources.NotFoundException e) {
                                    // Turning the missing resource into a null playlist leads to
                                    // ERROR_EXPANDING and an error broadcast instead of the
                                    // exception ending the job.
                                    e.printStackTrace();
                                    playlist = null;
                                }
                            } else {
                                playlist = null;
                            }
                        } else {
                            playlist = null;
                        }
                    }
                    // A cancel that reached the expander during expand() takes priority over any
                    // playlist it returned.
                    if ((expander != null) && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        playlistStatus = PlaylistStatus.EXPANDED;
                        setStatus(playlistStatus);
                        if (playlist != null) {
                            Intent expandedIntent = new Intent();
                            expandedIntent.setAction(ACTION_PLAYLIST_EXPANDED);
                            expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before broadcasting so receivers calling getCurrentPlaylist
                            // get the expanded playlist.
                            currentPlaylist = playlist;
                            expandedIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(expandedIntent);
                        }
                        // Saving starts only after EXPANDED has been stored and broadcast, and
                        // leaves status at SAVED or ERROR_SAVING.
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
            } else if (ACTION_SAVE.equals(action)) {
                // savePlaylist stores SAVING again and does its own checks on filename and
                // currentPlaylist.
                setStatus(PlaylistStatus.SAVING);
                String filename = intent.getStringExtra(EXTRA_FILENAME);

                savePlaylist(currentPlaylist, filename);

            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand.
            }
        }
    }


}
