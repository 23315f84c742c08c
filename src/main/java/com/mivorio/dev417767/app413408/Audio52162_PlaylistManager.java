package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

// A long-running service, that loads, generates, and saves playlists. Results are passed back
// as broadcast intents to any interested object.
public class Audio52162_PlaylistManager extends IntentService {
    // action and extra keys to pass messages to this service
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.LOAD";
    /**
     * Handled in onStartCommand on the caller's thread, so it can raise the cancel flags while a
     * queued load or expand is still running on the worker thread.
     */
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.CANCEL";
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * A value of zero or less turns the age check off. When the extra is missing, a load uses one
     * day (86400000 ms).
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.EXPAND";
    /**
     * Each of these four extras is read with a default of 0, and all four are passed straight to
     * Resources.getStringArray when an expansion runs.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.SAVE";

    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * This is ignored when the filename extra is an empty string, so no save can be attempted
     * without a target file.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    // broadcast intents, and their action and extra keys used to pass results or status back to any interested object
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.ERROR";
    /**
     * Carries the status name at the moment of sending, so receivers can tell NOT_FOUND, STALE and
     * the error and cancel states apart.
     */
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    // constants used by the preference manager to get and set the current status of this service
    private static final String SETTINGS_NAME = "com.mivorio.dev417767.app413408.Audio52162.PlaylistManager";
    /**
     * Status is kept in shared preferences under this key, so the static is...() queries can read
     * it from any context, even after this service instance has been destroyed.
     */
    private static final String SETTING_NAME_STATUS = "STATUS";

    // the current status of this service
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    // conditions to determine whether operations are cancelled or expiring
    private volatile boolean cancelled;
    /**
     * These fields are volatile because onStartCommand and onDestroy touch them on the main thread
     * while onHandleIntent runs on the worker thread.
     */
    private volatile PlaylistStore fileStore;
    private volatile PlaylistExpander expander;

    /**
     * This is shared process-wide by every instance and by the static accessors. LOAD and EXPAND
     * replace it only on success, and SAVE and EXPAND read it.
     */
    private static Playlist playlist;

    public Audio52162_PlaylistManager() {
        super("Audio52162_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return playlist;
    }

    // Loads a playlist from file. Returns the playlist, or null if no playlist is found.
    private Playlist loadPlaylist(final String filename, final long maxAgeMillis) {
        // Stays null for every outcome except a fresh load: stale, empty, cancelled, missing and
        // unreadable files all return null.
        Playlist newPlaylist = null;

        // initialize a store object to manage a playlist file
        fileStore = new PlaylistStore();
        if (fileStore != null) {
            try {
                // The clock is read before the load, so time spent reading the file does not count
                // toward the playlist's age.
                long currentTimeMillis = System.currentTimeMillis();
                // load a playlist from the file store
                fileStore.load(this, filename);

                // check that the store was not cancelled, that it holds data,
                // and that the playlist is not too old.
                // Note: the age check will be skipped if maxAgeMillis is <= 0.
                // Note: a negative age counts as stale.
                if (!fileStore.isCancelled() && !fileStore.isFailed()) {
                    // Example: with a saved timestamp of 1,000 and a current time of 86,401,000,
                    // the age is 86,400,000, which still passes the one-day default because the
                    // limit is inclusive.
                    long playlistAgeMillis = currentTimeMillis - fileStore.lastUpdated;
                    if ((maxAgeMillis <= 0) || ((playlistAgeMillis >= 0) && (playlistAgeMillis <= maxAgeMillis))) {
                        // the age of the file is within the threshold age, or 'aging' is disabled,
                        // so load a fresh playlist.
                        newPlaylist = fileStore.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (!fileStore.isCancelled()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException fnfe) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return newPlaylist;
    }

    /**
     * Returns UNKNOWN when nothing has been stored yet. valueOf throws if the stored text is not a
     * PlaylistStatus name.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;

        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, MODE_PRIVATE);
        if (preferences != null) {
            if (preferences.contains(SETTING_NAME_STATUS)) {
                result = PlaylistStatus.valueOf(preferences.getString(SETTING_NAME_STATUS, PlaylistStatus.UNKNOWN.name()));
            }
        }

        return result;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        Audio52162_PlaylistManager.playlist = playlist;
    }

    // Saves a playlist to disk. Does not return a result.
    // Broadcasts an 'ERROR_SAVING' message if an error occurs.
    private void savePlaylist(Playlist playlist, String filename) {
        if ((playlist != null) && (filename != null) && (!"".equals(filename))) {
            // SAVING is set again here because savePlaylist is also reached from EXPAND. While
            // this status holds, onDestroy leaves the store running.
            setStatus(PlaylistStatus.SAVING);
            fileStore = new PlaylistStore(playlist);
            if (fileStore == null) {
                return;
            }
            try {
                fileStore.save(this, filename);
                setStatus(PlaylistStatus.SAVED);

                Intent intent = new Intent();
                intent.setAction(BROADCAST_PLAYLIST_SAVED);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(intent);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * The in-memory field is updated first, so broadcastError reports this value. commit writes
     * synchronously, so static readers see the new status before the next step runs.
     */
    private void setStatus(PlaylistStatus newStatus) {
        status = newStatus;
        SharedPreferences preferences = this.getSharedPreferences(SETTINGS_NAME, MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString(SETTING_NAME_STATUS, newStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Null arguments are left out of the intent, so receivers must check for each extra before
     * reading it.
     */
    private void broadcastError(final String filename, final String playlistId) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ERROR);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) intent.putExtra(EXTRA_FILENAME, filename);
        if (playlistId != null) intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(intent);
    }

    /**
     * These checks read the persisted status, so they stay meaningful from other components while
     * the service is not running.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // cancel the loader, if it is in the middle of executing a task
        if (status != PlaylistStatus.SAVING) {
            // The store is cancelled by setting its state field directly. An in-progress save is
            // left alone so the file is not cut off partway through.
            if ((fileStore != null) && (fileStore.isPending() || fileStore.isRunning()))
                fileStore.state = TaskState.CANCELLED;
        }
        // otherwise let the store complete its current save safely, in the background

        // cancel the playlist expander
        if ((expander != null) && (expander.isPending() || expander.isRunning()))
            expander.cancel();

        super.onDestroy();
    }

    // handles and responds to intents sent to this service
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // set status to 'loading' to tell any interested objects that a load operation has started
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // default maximum age is one day
                final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DateUtils.DAY_IN_MILLIS);
                if ((filename != null) && (!"".equals(filename))) {
                    // we have a filename, try to load the playlist
                    Playlist loadedPlaylist = loadPlaylist(filename, maxAge);
                    // The expander is checked too because the fields survive across intents, so an
                    // earlier cancelled expansion also marks this load as cancelled.
                    if (cancelled || (fileStore != null && fileStore.isCancelled()) || (expander != null && expander.isCancelled())) {
                        // either the task was cancelled or the loader was expiring
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else {
                        // task completed normally, but was it successful?
                        if (loadedPlaylist != null) {
                            // Within the LOADED broadcast, the shared playlist is replaced before
                            // sending, so receivers can call getCurrentPlaylist as soon as the broadcast
                            // arrives.
                            if (loadedPlaylist != null) {
                                // put the loaded playlist in memory
                                // send an intent back to any interested object to declare that a playlist was loaded
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                playlist = loadedPlaylist;
                                broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                            // send an intent back to any interested objects to declare that no playlist was loaded
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Status here is whatever loadPlaylist set: NOT_FOUND, STALE or
                            // ERROR_LOADING.
                            broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                } else {
                    // no filename argument was specified
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_CANCEL.equals(action)) {
                // cancellation is handled in onStartCommand
            } else if (ACTION_EXPAND.equals(action))  {
                // set status to 'expanding playlist' to tell any interested object that a playlist expansion operation has started
                setStatus(PlaylistStatus.EXPANDING);

                // A snapshot of the shared playlist is taken, so a concurrent setCurrentPlaylist cannot
                // change the source partway through expansion.
                Playlist skeletalPlaylist = playlist;
                if (skeletalPlaylist != null) {
                    String playlistId = skeletalPlaylist.getId();
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename still passes this check, and savePlaylist then reports
                    // ERROR_SAVING.
                    boolean saveAfterExpanding = ! "".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    Playlist expandedPlaylist = null;
                    if (cancelled) {
                        // the task was cancelled before expansion could start; reported below
                    } else {
                        // execute the expander in the current thread
                        if (skeletalPlaylist != null) {
                            Resources resources = getResources();
                            if (resources != null) {
                                expander = new PlaylistExpander(skeletalPlaylist.getId(), skeletalPlaylist.getTitle());
                                if (expander != null) {
                                    try {
                                        // get resource lists
                                        String[] files = resources.getStringArray(filesResId);
                                        String[] titles = resources.getStringArray(titlesResId);
                                        String[] descriptions = resources.getStringArray(descriptionsResId);
                                        String[] trackTypes = resources.getStringArray(trackTypesResId);

                                        // expand it
                                        expandedPlaylist = expander
                                                .setTitle(skeletalPlaylist.getTitle())
                                                .setDescription(skeletalPlaylist.getDescription())
                                                .setImage(skeletalPlaylist.getImage())
                                                .setTracks(skeletalPlaylist.getTracks())
                                                .addFiles(files, titles, descriptions, trackTypes)
                                                .build();
                                    } catch (Resources.NotFoundException e) {
                                        // a missing resource id leaves no playlist, reported as
                                        // ERROR_EXPANDING below
                                    }
                                }
                            }
                        }
                    }

                    // Checked after expansion because a CANCEL arriving during build() marks the
                    // expander cancelled even if it still returned a playlist.
                    if (cancelled || ((expander != null) && (expander.isCancelled()))) {
                        // the expander was expiring
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (expandedPlaylist != null) {
                        // task completed normally with success, so put the expanded playlist in memory
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            // send an intent back to any interested objects to declare that the playlist was expanded
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist is published before the broadcast so receivers
                            // read the new one.
                            playlist = expandedPlaylist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        // The status passes from EXPANDED to SAVING and then to SAVED or
                        // ERROR_SAVING, so EXPANDED is not the final persisted state when saving
                        // is requested.
                        if (saveAfterExpanding) savePlaylist(expandedPlaylist, filename);
                    } else {
                        // no playlist was expanded
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // there is no playlist in memory to expand
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // set status to 'saving playlist' to tell any interested objects that a save operation has started
                setStatus(PlaylistStatus.SAVING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                savePlaylist(playlist, filename);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // cancel the loader and the playlist expander, then stop the service
                cancelled = true;

                if ((fileStore != null) && (status != PlaylistStatus.SAVING))
                    fileStore.state = TaskState.CANCELLED;

                if (expander != null)
                    expander.cancel();

                // stopSelf triggers onDestroy, which repeats these cancels for whatever is pending
                // or running.
                stopSelf();
            }
        }

        // CANCEL is also queued for onHandleIntent, which deliberately does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }
}
