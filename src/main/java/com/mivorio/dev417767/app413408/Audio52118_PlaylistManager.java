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
 * An {@link IntentService} subclass for loading, expanding and saving {@link Playlist} objects
 * via intent actions; results are reported through broadcasts.
 */
public class Audio52118_PlaylistManager extends IntentService {
    /**
     * The broadcast when a playlist has been successfully loaded from storage.
     * <p/>
     * Parameters: <code>PlaylistManager.extra.FILENAME</code>
     */
    static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_LOADED";

    /**
     * The broadcast when a playlist could not be loaded from storage; the reason can be found in
     * the <code>PlaylistManager.extra.STATUS</code> parameter, the file in the
     * <code>PlaylistManager.extra.FILENAME</code> parameter.
     */
    static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";

    /**
     * The broadcast when a playlist has been successfully saved to storage.
     * <p/>
     * Parameters: <code>PlaylistManager.extra.FILENAME</code>
     */
    static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_SAVED";

    /**
     * The broadcast when a playlist has been successfully expanded.
     * <p/>
     * Parameters: <code>PlaylistManager.extra.PLAYLIST_ID</code>
     */
    static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * The broadcast when loading, expanding or saving a {@link Playlist} fails or is cancelled.
     * <p/>
     * Parameters: <code>PlaylistManager.extra.STATUS</code>
     */
    static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.ERROR";

    /**
     * The intent extra that represents the {@link PlaylistStatus}.
     */
    static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * The intent extra that represents the resource identifier of the {@link String} array of
     * track files used when expanding the current {@link Playlist}.
     */
    static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";

    /**
     * The intent extra that represents the resource identifier of the {@link String} array of
     * track titles used when expanding the current {@link Playlist}.
     */
    static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";

    /**
     * The intent extra that represents the resource identifier of the {@link String} array of
     * track descriptions used when expanding the current {@link Playlist}.
     */
    static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";

    /**
     * The intent extra that represents the resource identifier of the {@link String} array of
     * track types used when expanding the current {@link Playlist}.
     */
    static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

    /**
     * The intent extra that represents the acceptable age of a local {@link Playlist}, in
     * milliseconds, beyond which the local copy of the playlist (if any) is no longer considered
     * usable.
     */
    static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    /**
     * The intent extra that represents the filename for saving/loading the serialized
     * {@link Playlist} object.
     */
    static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";

    /**
     * The intent extra that represents the playlist's unique identifier.
     */
    static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * The intent extra that represents whether or not the playlist should be saved after expanding
     * it.
     */
    static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * The action to load a {@link Playlist} from local storage.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.LOAD";

    /**
     * The action to expand the current cached {@link Playlist} with the tracks listed in string
     * array resources.
     */
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.EXPAND";

    /**
     * The action to save the current {@link Playlist} to local storage.
     */
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.SAVE";

    /**
     * The action to cancel any playlist loading, expanding or saving activity that's currently
     * in progress.
     */
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.CANCEL";

    /**
     * The name of the {@link android.content.SharedPreferences} file holding the status.
     */
    private static final String SETTINGS_NAME = "com.mivorio.dev417767.app413408.Audio52118.PlaylistManager";

    /**
     * Preference key under which writeStatus stores the status as the enum constant's name, so
     * other components can read it through readStatus.
     */
    private static final String PREF_STATUS = "STATUS";

    /** Default maximum age of a local playlist: one day. */
    private static final long DEFAULT_MAX_AGE_MILLISECS = DateUtils.DAY_IN_MILLIS;

    /**
     * Currently loaded/cached playlist.
     */
    private static Playlist currentPlaylist;

    /** Whether the activity has been cancelled. */
    private volatile boolean cancelled;

    /** Current playlist status. */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /** Task that loads and saves playlists. */
    private volatile PlaylistStore storage;

    /** Task that expands the current playlist. */
    private volatile PlaylistExpander expander;

    /***
     * Returns the currently loaded playlist.
     *
     * @return the loaded {@link Playlist} object.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the current {@link PlaylistStatus} stored in the
     * {@link android.content.SharedPreferences}.
     *
     * @param contextWrapper the {@link ContextWrapper} used to call
     *                       {@link android.content.Context#getSharedPreferences}.
     * @return the {@link PlaylistStatus} value (<code>UNKNOWN</code> if the preference
     * has not yet been set).
     */
    static PlaylistStatus readStatus(final ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        final SharedPreferences settings = contextWrapper.getSharedPreferences(SETTINGS_NAME,
                Context.MODE_PRIVATE);

        // Only writeStatus writes this key, always with a PlaylistStatus name, so valueOf finds a
        // constant. A value not matching any constant would make valueOf throw
        // IllegalArgumentException.
        return (settings != null) && settings.contains(PREF_STATUS) ?
                PlaylistStatus.valueOf(settings.getString(PREF_STATUS, PlaylistStatus.UNKNOWN.name()))
                : status;
    }


    /**
     * Stores the given {@link Playlist} as the current playlist.
     *
     * @param playlist the {@link Playlist} instance.
     */
    static void setCurrentPlaylist(final Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * @param contextWrapper the {@link ContextWrapper} used to call
     *                       {@link android.content.Context#getSharedPreferences}.
     * @return true if there is an expanding operation currently in progress.
     */
    static boolean isExpanding(final ContextWrapper contextWrapper) {
        final PlaylistStatus status = readStatus(contextWrapper);

        return (status == PlaylistStatus.EXPANDING);
    }

    /**
     * @param contextWrapper the {@link ContextWrapper} used to call
     *                       {@link android.content.Context#getSharedPreferences}.
     * @return true if there is a loading or expanding operation currently in progress.
     */
    static boolean isLoadingOrExpanding(final ContextWrapper contextWrapper) {
        final PlaylistStatus status = readStatus(contextWrapper);

        return (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
    }

    /**
     * @param contextWrapper the {@link ContextWrapper} used to call
     *                       {@link android.content.Context#getSharedPreferences}.
     * @return true if there is a saving or expanding operation currently in progress.
     */
    static boolean isSavingOrExpanding(final ContextWrapper contextWrapper) {
        final PlaylistStatus status = readStatus(contextWrapper);

        return (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
    }

    /**
     * Creates the IntentService.
     */
    public Audio52118_PlaylistManager() {
        super("Audio52118_PlaylistManager");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // A save in progress is not cancelled here, so its write can finish. Pending or running
        // loads and expansions are marked cancelled so their results are dropped.
        if ((status != PlaylistStatus.SAVING)
                && (storage != null) && (storage.isPending() || storage.isRunning())) {
            storage.state = TaskState.CANCELLED;
        }

        if ((expander != null) && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }

        super.onDestroy();
    }

    /**
     * Handles the load, expand and save actions on the worker thread and broadcasts the result.
     *
     * @param intent the {@link Intent Intent}.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        Playlist playlist;

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                writeStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                final long maxAgeMilliSecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
                        DEFAULT_MAX_AGE_MILLISECS);
                // A null or empty filename skips storage entirely and reports ERROR_LOADING.
                if ((filename != null) && !"".equals(filename)) {
                    playlist = loadPlaylist(filename, maxAgeMilliSecs);

                    // Broadcast the specified result.
                    if (cancelled || ((storage != null) && storage.isCancelled())
                            || ((expander != null) && expander.isCancelled())) {
                        writeStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            final Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The playlist becomes current only on a successful, uncancelled load.
                            // Stale, missing or failed loads leave the previous playlist in place.
                            currentPlaylist = playlist;

                            broadcastIntent.putExtra(EXTRA_FILENAME, filename);

                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        final Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                        // Carries the status loadPlaylist wrote, such as STALE, NOT_FOUND or
                        // ERROR_LOADING, so receivers can tell why nothing was loaded.
                        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                        broadcastIntent.putExtra(EXTRA_FILENAME, filename);

                        sendBroadcast(broadcastIntent);
                    }
                } else {
                    writeStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                writeStatus(PlaylistStatus.EXPANDING);
                // Expansion works on the playlist cached by an earlier load or by
                // setCurrentPlaylist. With none cached, ERROR_EXPANDING is reported with no
                // playlist id.
                playlist = Audio52118_PlaylistManager.getCurrentPlaylist();
                if (playlist != null) {
                    // The id is captured before expansion so error broadcasts can name the
                    // playlist even when playlist has been set to null.
                    final String playlistId = playlist.getId();
                    // An absent extra yields 0. Resources.getStringArray throws for that id, and
                    // the expansion then ends in ERROR_EXPANDING.
                    final int filesResId = intent
                            .getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent
                            .getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descrResId = intent
                            .getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent
                            .getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // Saving is requested only when the caller asks for it and the filename is not
                    // empty. A null filename still passes this test, and savePlaylist then reports
                    // ERROR_SAVING.
                    final boolean saveAfterExpanding =
                            ("".equals(filename) == false)
                                    && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    if (cancelled) {
                        // Reported once as CANCELLED_EXPANDING by the check below.
                        playlist = null;
                    } else {
                        playlist = expandPlaylist(playlist, getResources(),
                                filesResId, titlesResId, descrResId, trackTypesResId);
                    }

                    if (cancelled || ((expander != null) && expander.isCancelled())) {
                        writeStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        // EXPANDED is written and broadcast before any save, so receivers see the
                        // expanded playlist even if the save then fails.
                        writeStatus(PlaylistStatus.EXPANDED);
                        // Broadcast the newly-expanded playlist.
                        if (playlist != null) {
                            final Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            currentPlaylist = playlist;

                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());

                            sendBroadcast(broadcastIntent);
                        }

                        if (saveAfterExpanding) {
                            savePlaylist(playlist, filename);
                        }
                    } else {
                        writeStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    writeStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                writeStatus(PlaylistStatus.SAVING);
                // Saves whatever playlist is current at the time this intent is handled, including
                // one set by a preceding expand.
                savePlaylist(Audio52118_PlaylistManager.getCurrentPlaylist(),
                        intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand().
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            // Cancel is acted on here, on the calling thread, because onHandleIntent processes
            // intents one at a time. A cancel queued behind a running load or expand would only be
            // handled after that work had already finished.
            if (ACTION_CANCEL.equals(intent.getAction())) {
                cancelled = true;

                if (storage != null) {
                    // Marking the store cancelled lets loadPlaylist skip reading, and lets
                    // onHandleIntent report CANCELLED_LOADING.
                    storage.state = TaskState.CANCELLED;
                }

                if (expander != null) {
                    expander.cancel();
                }

                // The cancel intent is still passed to super below and queued, where
                // onHandleIntent ignores it.
                stopSelf();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Loads a serialized {@link Playlist}.
     *
     * @param filename    the name of the file holding the playlist.
     * @param maxAgeMilliSecs the number of milliseconds beyond which the local copy of the
     *                        playlist, if any, is considered to be too stale to be usable.
     * @return the loaded playlist, or <code>null</code> if it is stale or could not be loaded.
     */
    private Playlist loadPlaylist(final String filename, final long maxAgeMilliSecs) {
        Playlist playlist = null;
        storage = new PlaylistStore();
        if (storage != null) {
            // Try to load the serialized Playlist object.
            try {
                // The time is taken before opening, so the time spent opening the file does not
                // count toward the playlist's age.
                final long timeEntered = System.currentTimeMillis();

                storage.load(this, filename);

                if (!storage.isCancelled() && !storage.isFailed()) {

                    // Worked example: entered at 100000 with a stored timestamp of 40000 gives an
                    // elapsed time of 60000 ms, which is fresh under the one-day default of
                    // 86400000.
                    final long timeElapsed = timeEntered - storage.lastUpdated;
                    // The playlist isn't stale if the maximum age hasn't been
                    // breached (or if the maximum age isn't positive).
                    if ((maxAgeMilliSecs <= 0)
                            || ((timeElapsed >= 0) && (timeElapsed <= maxAgeMilliSecs))) {
                        playlist = storage.getPlaylist(this);
                        writeStatus(PlaylistStatus.FRESH);
                    } else {
                        writeStatus(PlaylistStatus.STALE);
                    }
                }
            } catch (final FileNotFoundException e) {
                writeStatus(PlaylistStatus.NOT_FOUND);
            } catch (final IOException e) {
                e.printStackTrace();
                writeStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Expands the given {@link Playlist} with the tracks listed in the given string array
     * resources.
     *
     * @return the expanded playlist, or <code>null</code> if the resources are unavailable.
     */
    private Playlist expandPlaylist(final Playlist playlist, final Resources resources,
                                    final int filesResId, final int titlesResId,
                                    final int descrResId, final int trackTypesResId) {
        if (resources == null) {
            return null;
        }

        // The expander is stored in the field before building so onStartCommand and onDestroy can
        // cancel it mid-build.
        expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
        try {
            final String[] files = resources.getStringArray(filesResId);
            final String[] titles = resources.getStringArray(titlesResId);
            final String[] descriptions = resources.getStringArray(descrResId);
            final String[] trackTypes = resources.getStringArray(trackTypesResId);
            // The existing description, tracks, date and image are copied first, and the resource
            // tracks are then added to them.
            return expander.setDescription(playlist.getDescription())
                    .setTracks(playlist.getTracks())
                    .setTitle(playlist.getTitle())
                    .setImage(playlist.getImage())
                    .addFiles(files, titles, descriptions, trackTypes)
                    .build();
        } catch (final Resources.NotFoundException e) {
            // A missing resource id leaves no playlist, reported as ERROR_EXPANDING.
            return null;
        }
    }

    /**
     * Saves a serialized {@link Playlist}.
     *
     * @param filename the name of the file to save the playlist to.
     */
    private void savePlaylist(final Playlist playlist, final String filename) {
        // A null playlist or a null or empty filename falls through to ERROR_SAVING without
        // touching storage.
        if ((playlist != null)
                && (filename != null) && !"".equals(filename)) {
            writeStatus(PlaylistStatus.SAVING);
            storage = new PlaylistStore(playlist);
            if (storage != null) {
                try {
                    storage.save(this, filename);
                    writeStatus(PlaylistStatus.SAVED);

                    // Broadcast the newly-saved playlist.
                    final Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(broadcastIntent);
                    // Returning here keeps the ERROR_SAVING broadcast below for the failure paths
                    // only.
                    return;
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        writeStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Sets the specified {@link PlaylistStatus} inside the
     * {@link android.content.SharedPreferences}.
     *
     * @param newStatus the new {@link PlaylistStatus} value.
     */
    private void writeStatus(final PlaylistStatus newStatus) {
        // The field is set first because broadcasts read status to fill EXTRA_STATUS. Call this
        // before broadcastError.
        status = newStatus;

        final SharedPreferences settings = getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        if (settings != null) {
            final SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putString(PREF_STATUS, newStatus.name());
                // commit writes synchronously, so the status read by readStatus in other components
                // is current by the time the broadcast goes out.
                editor.commit();
            }
        }
    }

    /**
     * Broadcasts an error containing the specified parameters.
     *
     * @param filename       the playlist's filename (may be <code>null</code> if not needed).
     * @param playlistId the unique identifier corresponding to the {@link Playlist} that
     *                       triggered the error (may be <code>null</code> if not needed).
     */
    private void broadcastError(final String filename, final String playlistId) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Sends the most recently written status, so the caller must write the error or cancel
        // status first.
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());

        if (filename != null) {
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        }

        if (playlistId != null) {
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }

        sendBroadcast(broadcastIntent);
    }
}
