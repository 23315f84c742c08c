/*
 * Handles playlist load, expand, save and cancel requests. Load, expand and save run one at a time
 * on the IntentService worker thread, and every result goes out as a broadcast with the default
 * category. A load accepts a stored playlist from PlaylistStore only when it is young enough. An
 * expand feeds the shared current playlist and four string-array resources through
 * PlaylistExpander, and a missing resource counts as a failed expansion. A save writes the current
 * playlist through PlaylistStore. Each stage records a PlaylistStatus in a field for broadcasts
 * and in private preferences for the static query helpers. onStartCommand catches cancel intents
 * on the main thread.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52087_PlaylistManager extends IntentService {

    /**
     * Holds the expander so the main thread can cancel an expansion that is still building;
     * volatile publishes the worker's assignment to onStartCommand and onDestroy.
     */
    private volatile PlaylistExpander expander;
    /**
     * Each loadPlaylist or savePlaylist call swaps in a new store; cancellation writes
     * TaskState.CANCELLED into its state field from the main thread.
     */
    private volatile PlaylistStore playlistFile;
    /**
     * Read by broadcastError and the not-loaded broadcast, so the matching setStatus call has to
     * come before them.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Only a cancel intent sets this, and nothing here resets it, so all later load and expand
     * requests in the same instance are reported as cancelled.
     */
    private volatile boolean cancelled;
    /**
     * Being static, this outlives a single service instance; it is the input for ACTION_EXPAND and
     * ACTION_SAVE and the output of load and expand.
     */
    private static Playlist currentPlaylist;

    public Audio52087_PlaylistManager() {
        super("Audio52087_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A store is not touched while status is SAVING; in any other state a pending or running
        // store task is flagged cancelled before shutdown.
        if ((status != PlaylistStatus.SAVING) && (playlistFile != null)) {
            if (playlistFile.isPending() || playlistFile.isRunning()) {
                playlistFile.state = TaskState.CANCELLED;
            }
        }
        if ((expander != null) && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Audio52087_PlaylistManager.ACTION_LOAD.equals(action)) {
                // Stored before any work, so other components calling isLoadingOrExpanding see
                // true for the entire load.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(Audio52087_PlaylistManager.EXTRA_FILENAME);
                // Without the extra the limit is one day; passing zero or a negative value
                // disables the age check in loadPlaylist.
                final long maxAge = intent.getLongExtra(Audio52087_PlaylistManager.EXTRA_MAX_AGE_MILLISECS,
                        Audio52087_PlaylistManager.DEFAULT_MAX_AGE_MILLISECS);
                // A null or empty filename is rejected with ERROR_LOADING without touching the
                // store.
                if ((filename == null) || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // The cancel test runs before the null test, so a playlist read just before a
                    // cancel is dropped and the current playlist is not replaced.
                    if (cancelled || ((playlistFile != null) && playlistFile.isCancelled()) || ((expander != null) && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(Audio52087_PlaylistManager.BROADCAST_PLAYLIST_LOADED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before sendBroadcast so receivers reading getCurrentPlaylist get
                            // the loaded playlist; the FRESH status from loadPlaylist is kept.
                            setCurrentPlaylist(playlist);
                            broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_FILENAME, filename);
                            sendBroadcast(broadcast);
                        }
                    } else {
                           // The status sent here is whatever loadPlaylist left: STALE, NOT_FOUND
                           // or ERROR_LOADING, or still LOADING when the store failed, because
                           // that path records nothing.
                           Intent broadcast = new Intent();
                           broadcast.setAction(Audio52087_PlaylistManager.BROADCAST_PLAYLIST_NOT_LOADED);
                           broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                           broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_STATUS, status.name());
                           broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_FILENAME, filename);
                           sendBroadcast(broadcast);
                    }
                }
            } else if (Audio52087_PlaylistManager.ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                Playlist playlist = null;
                // With no current playlist there is nothing to expand, and the request ends as
                // ERROR_EXPANDING with neither filename nor id.
                Playlist collapsed = getCurrentPlaylist();
                String collapsedId = (collapsed != null) ? collapsed.getId() : null;
                if (collapsed != null) {
                    // Absent ids default to 0, which getStringArray cannot resolve, so it throws
                    // Resources.NotFoundException.
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename passes the empty-string test, because "".equals(null) is
                    // false; savePlaylist later rejects it with ERROR_SAVING.
                    final boolean saveAfterExpanding = (!"".equals(filename) &&
                            intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, collapsed.getId());
                    } else if (collapsed != null) {
                        Resources res = getResources();
                        if (res != null) {
                            // Assigned to the field before the arrays are read, so a cancel intent
                            // during the build can reach it.
                            expander = new PlaylistExpander(collapsed.getId(), collapsed.getTitle());
                            if (expander != null) {
                                try {
                                    String[] files = res.getStringArray(filesResId);
                                    String[] titles = res.getStringArray(titlesResId);
                                    String[] descriptions = res.getStringArray(descriptionsResId);
                                    String[] trackTypes = res.getStringArray(trackTypesResId);
                                    // Carries the collapsed playlist's description, author, image
                                    // URL and link URL into the builder, then adds tracks from the
                                    // four arrays.
                                    playlist = expander.withDescription(collapsed.getDescription()).
                                            with(collapsed.getAuthor()).with(collapsed.getImageUrl()).with(collapsed.getLinkUrl()).
                                            addTracks(files, titles, descriptions, trackTypes).build();
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    playlist = null;
                                }
                            }
                        }
                    }
                    // Cancellation outranks a built playlist here too; collapsedId was captured
                    // before building, so the error names the playlist that was being expanded.
                    if ((expander != null) && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, collapsedId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(Audio52087_PlaylistManager.BROADCAST_PLAYLIST_EXPANDED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            setCurrentPlaylist(playlist);
                            broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(broadcast);
                        }
                        // Runs after the EXPANDED broadcast, so the stored status goes from
                        // EXPANDED to SAVING and then SAVED or ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(playlist, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, collapsedId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (Audio52087_PlaylistManager.ACTION_SAVE.equals(action)) {
                // Recorded before savePlaylist checks its arguments, so a missing playlist or
                // filename briefly shows SAVING before ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(getCurrentPlaylist(), intent.getStringExtra(Audio52087_PlaylistManager.EXTRA_FILENAME));
            } else if (Audio52087_PlaylistManager.ACTION_CANCEL.equals(action)) {
                // cancellation is handled in onStartCommand
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // IntentService delivers every intent here on the main thread before queueing it, which
        // lets a cancel act while the worker is still busy.
        if ((intent != null) && Audio52087_PlaylistManager.ACTION_CANCEL.equals(intent.getAction())) {
            cancelled = true;
            if (playlistFile != null) {
                playlistFile.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // The intent is still handed to super afterwards; if the worker reaches it, the CANCEL
            // branch in onHandleIntent is empty.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This preferences file stores only the status string, shared with readStatus and the helpers
     * built on it.
     */
    private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager";
    private static final String PREFS_KEY_STATUS = "STATUS";

    /**
     * Keeps the field and the preference in step; commit is synchronous, so the stored value is in
     * place when this returns.
     */
    private void setStatus(PlaylistStatus newStatus) {
        status = newStatus;
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString(PREFS_KEY_STATUS, newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * UNKNOWN is returned while nothing is stored; valueOf throws IllegalArgumentException for a
     * stored name that is not a PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;
        SharedPreferences preferences = contextWrapper.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if ((preferences != null) && preferences.contains(PREFS_KEY_STATUS)) {
            String statusName = preferences.getString(PREFS_KEY_STATUS, PlaylistStatus.UNKNOWN.name());
            result = PlaylistStatus.valueOf(statusName);
        }
        return result;
    }

    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus current = readStatus(context);
        return ((current == PlaylistStatus.LOADING) || (current == PlaylistStatus.EXPANDING));
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus current = readStatus(context);
        return ((current == PlaylistStatus.SAVING) || (current == PlaylistStatus.EXPANDING));
    }

    /**
     * EXTRA_STATUS is always set from the field; the filename and playlist-id extras appear only
     * when those arguments are non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction(Audio52087_PlaylistManager.BROADCAST_ERROR);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_STATUS, status.name());
        if (filename != null) {
            broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_FILENAME, filename);
        }
        if (playlistId != null) {
            broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(broadcast);
    }

    /**
     * Package-visible, so code in this package can choose the playlist that expand and save work
     * on.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Needs a non-null playlist and a non-empty filename; otherwise, or when the store throws
     * IOException, it records ERROR_SAVING and sends an error broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        boolean success = false;
        if ((playlist != null) && (filename != null) && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // The store from any earlier load is replaced, so a cancel intent arriving now acts on
            // this save.
            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    playlistFile.save(this, filename);
                    // Reached only when save returned normally, so an exception skips both the
                    // flag and the SAVED broadcast.
                    success = true;
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcast = new Intent();
                    broadcast.setAction(Audio52087_PlaylistManager.BROADCAST_PLAYLIST_SAVED);
                    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcast.putExtra(Audio52087_PlaylistManager.EXTRA_FILENAME, filename);
                    sendBroadcast(broadcast);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!success) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Returns a playlist only when the store neither failed nor was cancelled and its timestamp
     * passes the age check; a cancelled or failed store records no status here.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist result = null;
        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                // Taken before the read, so a slow load does not add its own duration to the age.
                long loadingTimestamp = System.currentTimeMillis();
                playlistFile.load(this, filename);
                if (playlistFile.isCancelled() || playlistFile.isFailed()) {
                    // nothing to read
                } else {
                    long age = loadingTimestamp - playlistFile.timestamp;
                    // Zero or less accepts any age. With the default 86,400,000 and a load at
                    // 100,000,000, a stored timestamp of 20,000,000 gives age 80,000,000 and is
                    // FRESH; a timestamp of 10,000,000 gives 90,000,000 and is STALE; a future
                    // timestamp gives a negative age and is STALE.
                    if ((maxAgeMillis <= 0) || ((age >= 0) && (age <= maxAgeMillis))) {
                        result = playlistFile.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
            } catch (FileNotFoundException e) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return (result);
    }

    /**
     * Action and broadcast names carry the class-specific segment; the extra keys use a shorter
     * common prefix.
     */
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.action.CANCEL";
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.action.LOAD";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.action.EXPAND";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.action.SAVE";
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52087.PlaylistManager.broadcast.ERROR";

    /**
     * Works out to 86,400,000 ms; the long literal keeps the multiplication in long arithmetic.
     */
    private static final long DEFAULT_MAX_AGE_MILLISECS = 1000l * 60 * 60 * 24;	//	1 day
}
