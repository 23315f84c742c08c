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
 * Loads, saves, or expands a playlist on the service's worker thread and
 * broadcasts the outcome.
 */
public class Audio52151_PlaylistManager extends IntentService
{
    /**
     * Playlist last loaded, expanded or set (if any).
     */
    private static Playlist currentPlaylist = null;
    /**
     * Last status set; it is also written to shared preferences.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Set to true once a cancel request has been received.
     */
    private volatile boolean cancelled = false;
    /**
     * Store used to load or save a playlist.
     */
    private volatile PlaylistStore storage = null;
    /**
     * Task that expands a playlist.
     */
    private volatile PlaylistExpander expander = null;

    /**
     * Name used for preferences file.
     */
    private static final String PREFERENCES_FILE_NAME = "com.mivorio.dev417767.app413408.Audio52151.PlaylistManager";
    /**
     * Name used for STATUS key in shared preferences.
     */
    private static final String PREFERENCES_STATUS_KEY = "STATUS";
    /**
     * Action strings carry this class's own number, so each manager instance only receives its own
     * requests. The extra keys below share one prefix across managers.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.action.CANCEL";
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

	/**
	 * Creates the service with a named worker thread.
	 */
	public Audio52151_PlaylistManager()
	{
        // The name is given to the worker thread that runs onHandleIntent, one intent at a time.
        super("Audio52151_PlaylistManager");
	}

    /**
     * Static, so every instance of this service and any caller in the process share the same
     * playlist. It is null until a load, expand or set succeeds.
     */
    static Playlist getCurrentPlaylist()
    {
        return currentPlaylist;
    }

    /**
     * Returns a Playlist object retrieved from storage.
     *
     * @param id File name of the stored playlist
     * @param maxAge Maximum age (in msecs) for playlist --- older playlists are returned null
     * @return Playlist object, or null if not available
     */
    private Playlist loadPlaylist(String id, long maxAge)
    {
        Playlist playlist = null;
        storage = new PlaylistStore();
        // The store is kept in a field so onStartCommand and onDestroy, on the main thread, can
        // mark it cancelled while the worker is loading.
        if (storage != null) {
            try {
                // The time is taken before loading, so the age is measured from when the request
                // started, not from when reading finished.
                long t = System.currentTimeMillis();
                storage.load(this,id);
                if (!storage.isCancelled() && !storage.isFailed()) {
                    // Check if we should allow an older cached playlist
                    long age = (t - storage.timestamp);
                    // A maxAge of zero or less accepts any age. A negative age, meaning a
                    // timestamp later than now, is rejected. For example, with maxAge 86,400,000
                    // and a file written 90,000,000 ms earlier, the status is STALE and null is
                    // returned.
                    if (maxAge <= 0 || (age >= 0 && age <= maxAge)) {
                        playlist = storage.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (!storage.isCancelled()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // A missing file is not logged. It only sets NOT_FOUND and returns null, which the
                // caller reports as not loaded.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Reads the current status from shared preferences.
     * @param activity Context used to open the preferences
     * @return The current status
     */
    static PlaylistStatus readStatus(ContextWrapper activity)
    {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Status lives in preferences so that other components can poll it through this static
        // method without a reference to the service.
        SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains(PREFERENCES_STATUS_KEY)) {
            String value = prefs.getString(PREFERENCES_STATUS_KEY,PlaylistStatus.UNKNOWN.name());
            // The stored string must be the name of a PlaylistStatus constant. setStatus only ever
            // writes status.name().
            status = PlaylistStatus.valueOf(value);
        }

        return status;
    }

    /**
     * Set the "current" stored playlist.
     * @param p Playlist object describing the current playlist (null if no playlist is available)
     */
    static void setCurrentPlaylist(Playlist p)
    {
        currentPlaylist = p;
    }

    /**
     * Saves to the named file and broadcasts PLAYLIST_SAVED. A null playlist, a null or empty
     * name, or an IOException ends in ERROR_SAVING and an error broadcast instead.
     */
    private void savePlaylist(Playlist playlist, String fileName)
    {
        boolean error = true;
        if (playlist != null && fileName != null && !"".equals(fileName)) {
            setStatus(PlaylistStatus.SAVING);
            storage = new PlaylistStore(playlist);
            if (storage != null) {
                try {
                    storage.save(this,fileName);
                    error = false;
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",fileName);
                    sendBroadcast(broadcast);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Fall through to the error broadcast.
                }
            }
        }

        if (error) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(fileName,null);
        }
    }

    /**
     * commit() writes synchronously, so once this returns, readStatus from any thread sees the new
     * value. The field copy is what the broadcasts include.
     */
    private void setStatus(PlaylistStatus status)
    {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString(PREFERENCES_STATUS_KEY,status.name());
                editor.commit();
            }
        }
    }

    /**
     * Broadcasts an error carrying the current status.
     * The file name and playlist id extras are only added when they are not null.
     *
     * @param fileName Filename for loading, saving playlist
     * @param playlistId Playlist id for expanding playlist
     */
    private void broadcastError(String fileName, String playlistId)
    {
        // The status extra is whatever was set just before this call, so callers must call
        // setStatus first.
        Intent broadcast = new Intent();
        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.broadcast.ERROR");
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",status.name());
        if (fileName != null)
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",fileName);
        if (playlistId != null)
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",playlistId);
        sendBroadcast(broadcast);
    }

    /**
     * Returns true if expanding is in progress.
     * @return true if expanding is in progress
     */
    static boolean isExpanding(ContextWrapper activity)
    {
        PlaylistStatus status = readStatus(activity);
        return status == PlaylistStatus.EXPANDING;
    }

    /**
     * Returns true if loading or expanding is in progress.
     * @return true when loading or expanding is in progress
     */
    static boolean isLoadingOrExpanding(ContextWrapper activity)
    {
        PlaylistStatus status = readStatus(activity);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper activity)
    {
        PlaylistStatus status = readStatus(activity);
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Called when service is created. This is called <em>before</em>
     * <code>onStartCommand</code> is called.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * An active load is marked cancelled and an active expansion is cancelled. Storage is left
     * untouched while the status is SAVING, so a save is not cut short.
     */
    @Override
    public void onDestroy()
    {
        // A running save is left alone
        if (status != PlaylistStatus.SAVING) {
            if (storage != null)
                if (storage.isPending() || storage.isRunning())
                    storage.state = TaskState.CANCELLED;
        }
        if (expander != null)
            if (expander.isPending() || expander.isRunning())
                expander.cancel();
        super.onDestroy();
    }

    /**
     * Loads, expands or saves the playlist as the intent's action asks,
     * and broadcasts the outcome.
     *
     * @param intent <code>Intent</code> describing the action
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                // The default is 24 × 3600 × 1000 = 86,400,000 ms. Pass zero or a negative value
                // to accept a playlist of any age.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24L*3600L*1000L); // Default = 1 day
                Playlist playlist = null;
                if (fileName != null && !"".equals(fileName)) {
                    playlist = loadPlaylist(fileName,maxAge);
                } else {
                    // A missing or empty file name returns early with ERROR_LOADING, and no load
                    // is attempted.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName,null);
                    return;
                }

                // Cancellation takes priority over any loaded result. A playlist that was read is
                // then discarded, and currentPlaylist is left unchanged.
                if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(fileName,null);
                } else {
                    // The status extra tells receivers why nothing was loaded: STALE, NOT_FOUND or
                    // ERROR_LOADING.
                    if (playlist == null) {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",status.name());
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",fileName);
                        sendBroadcast(broadcast);
                    } else {
                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // currentPlaylist is replaced only on a successful load.
                            currentPlaylist = playlist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",fileName);
                            sendBroadcast(broadcast);
                        }
                    }
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                Playlist playlist = null;
                if (currentPlaylist != null) {
                    // The id is captured before currentPlaylist may be replaced, so error
                    // broadcasts name the playlist that was being expanded.
                    final String playlistId = currentPlaylist.getId(); // used by broadcastError()
                    // Resource ids default to 0 when the extra is absent. The ids are passed to
                    // getStringArray as they are.
                    final int files = intent.getIntExtra(EXTRA_FILES_RES_ID,0);
                    final int titles = intent.getIntExtra(EXTRA_TITLES_RES_ID,0);
                    final int descriptions = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID,0);
                    final int types = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID,0);
                    final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                    // Only an empty name blocks saving here. A null name still passes, and
                    // savePlaylist then reports ERROR_SAVING.
                    final boolean saveAfterExpanding = !"".equals(fileName) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING,false);

                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null,currentPlaylist.getId());
                    } else {
                        if (currentPlaylist != null) {
                            Resources resources = getResources();
                            if (resources != null) {
                                // The expander is stored in a field so a cancel request arriving
                                // on the main thread can stop it.
                                expander = new PlaylistExpander(currentPlaylist.getId(), currentPlaylist.getTitle());

                                if (expander != null) {
                                    String[] fileArray = resources.getStringArray(files);
                                    String[] titleArray = resources.getStringArray(titles);
                                    String[] descriptionArray = resources.getStringArray(descriptions);
                                    String[] typeArray = resources.getStringArray(types);
                                    playlist = expander.setDescription(currentPlaylist.getDescription())
                                            .setImageUrl(currentPlaylist.getImageUrl())
                                            .setArtist(currentPlaylist.getArtist())
                                            .setGenre(currentPlaylist.getGenre())
                                            .setTracks(fileArray,titleArray,descriptionArray,typeArray)
                                            .build();
                                }
                            }
                        }
                    }

                    // Cancellation is checked before the null result, so a cancelled build reports
                    // CANCELLED_EXPANDING rather than ERROR_EXPANDING.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null,playlistId);
                    } else if (playlist == null) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null,playlistId);
                    } else {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52151.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the current one before the broadcast
                            // is sent, so receivers that call getCurrentPlaylist see it.
                            currentPlaylist = playlist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",playlist.getId());
                            sendBroadcast(broadcast);
                        }
                        // The save runs after the EXPANDED broadcast, so the status moves
                        // EXPANDED, then SAVING, then SAVED or ERROR_SAVING.
                        if (saveAfterExpanding)
                            savePlaylist(playlist,fileName);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null,null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // This saves currentPlaylist. If nothing has been loaded or expanded yet, that is
                // null and the result is ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                savePlaylist(currentPlaylist,fileName);
            } else {
                // A cancel intent still reaches this method after the queue drains, but it does
                // nothing here.
                if (ACTION_CANCEL.equals(action)) {
                    // Cancellation is handled in onStartCommand()
                }
            }
        }
	}

	/**
	 * Handles a cancel request right away, before the intent is queued
	 * for <code>onHandleIntent</code>.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// This runs on the main thread before the intent is queued. The flag and task states are
		// set here so that work already running on the worker thread can observe them.
		if (intent != null) {
			final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // Set flags before calling super; onHandleIntent evaluates flags
                cancelled = true;
                if (storage != null)
                    storage.state = TaskState.CANCELLED;
                if (expander != null)
                    expander.cancel();
                // stopSelf leads to onDestroy, which also cancels pending tasks.
                stopSelf();
            }
		}
        // Every intent, including a cancel, is still handed to super so that it is queued.
        return super.onStartCommand(intent,flags,startId);
    }
}
