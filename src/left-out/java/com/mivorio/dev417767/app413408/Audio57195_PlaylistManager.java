/*
 * Provides a background service that reads a playlist file, grows the in-memory playlist with
 * tracks from string-array resources, and writes it back, announcing each result with a broadcast.
 * Work intents run one after another on the IntentService worker thread. A CANCEL intent is
 * intercepted in onStartCommand so it can reach a task in progress. The current playlist is held
 * in a static field exposed by getCurrentPlaylist, and each status change passes through
 * setStatus, which persists it to SharedPreferences for the static query helpers.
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio57195_PlaylistManager extends IntentService {

	/**
	 * Current playlist
	 */
    private static Playlist currentPlaylist = null;
    /**
     * Current playlist file access object
     */
    /*
     * Kept as an instance variable so that the sub-task can be cancelled.
     */
    private volatile PlaylistStore playlistFile = null;
    /**
     * Current playlist expander
     */
    /*
     * Kept as an instance variable so that the sub-task can be cancelled.
     */
    private volatile PlaylistExpander expander = null;
    /**
     * Flag used to monitor CANCEL events
     */
    private volatile boolean cancelRequested = false;
    /**
     * Working copy of the status written by setStatus. It is volatile because onDestroy reads it
     * on the main thread while onHandleIntent updates it on the worker.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/*
    ======================================================================
    Methods
    ======================================================================
    */

    static Playlist getCurrentPlaylist() {
        // Shared by all instances of this service in the process; null until a load, an expansion
        // or setCurrentPlaylist supplies a playlist.
        return currentPlaylist;
    }

    /**
     * Builds a fresh PlaylistStore in playlistFile, where a CANCEL can reach it, opens filename,
     * and reads the playlist only when the file is young enough. For example, with maxAgeMillisecs
     * 3,600,000, a file stamped 30 minutes ago gives FRESH and a playlist, while one stamped 90
     * minutes ago gives STALE and null. Missing files give NOT_FOUND; open failures and
     * IOExceptions give ERROR_LOADING. A cancelled open returns null without changing status.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        Playlist loaded = null;

        playlistFile = new PlaylistStore();
        if (playlistFile != null) {
            try {
                long now = System.currentTimeMillis();
                long ageMillisecs;

                playlistFile.open(Audio57195_PlaylistManager.this, filename);
                if (!playlistFile.isCancelled() && !playlistFile.isFailed()) {
                    ageMillisecs = now - playlistFile.timestamp;
                    // The age limit applies only when it is positive. A timestamp later than now
                    // yields a negative age, which also counts as STALE.
                    if (maxAgeMillisecs > 0
                            && (ageMillisecs < 0 || ageMillisecs > maxAgeMillisecs)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        loaded = playlistFile.readPlaylist(Audio57195_PlaylistManager.this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (playlistFile.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // FileNotFoundException is a subclass of IOException, so this catch must come
                // first to keep NOT_FOUND distinct from ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return loaded;
    }

	/**
	 * Get the playlist manager <code>Service</code> status using the persisted
     * value.
     *
	 * @return Playlist Status, never null
	 */
	static PlaylistStatus getStoredStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences preferences;

        // Must match the file name and key used by setStatus; mode 0 is private. An absent key
        // gives UNKNOWN, and a stored name that is not a PlaylistStatus constant makes valueOf
        // throw IllegalArgumentException.
        preferences = context.getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio57195.PlaylistManager",
                0);
        if (preferences != null && preferences.contains("STATUS")) {
            status = PlaylistStatus.valueOf(preferences.getString("STATUS",
                    PlaylistStatus.UNKNOWN.name()));
        }

        return status;
	}

    static void setCurrentPlaylist(Playlist playlist) {
        // The next EXPAND or SAVE intent works on whatever is stored here.
        currentPlaylist = playlist;
    }

    /**
     * Needs a non-null playlist and a non-empty filename; anything else skips straight to
     * ERROR_SAVING. The store sits in playlistFile during the write. Since status is SAVING,
     * onDestroy leaves it unmarked, while a CANCEL in onStartCommand still marks it. Success sets
     * SAVED and broadcasts PLAYLIST_SAVED with the filename.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if ((playlist != null)
                && (filename != null) && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);

            playlistFile = new PlaylistStore(playlist);
            if (playlistFile != null) {
                try {
                    playlistFile.write(Audio57195_PlaylistManager.this, filename);
                    setStatus(PlaylistStatus.SAVED);

                    if (true) {
                        Intent broadcastIntent = new Intent();
                        broadcastIntent
                                .setAction("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.broadcast.PLAYLIST_SAVED");
                        broadcastIntent
                                .addCategory("android.intent.category.DEFAULT");
                        broadcastIntent
                                .putExtra(
                                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                        filename);
                        sendBroadcast(broadcastIntent);
                    }
                    // Returning here keeps the success path out of the error handling below, which
                    // an IOException from write also reaches.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    // fall through to error block...
                }
            }
        }
        // Status is set before broadcasting because broadcastError copies the status field into
        // its STATUS extra.
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Set the playlist manager <code>Service</code> status.
     * <p/>
     * Status is maintained in an instance variable and persisted using a
     * <code>SharedPreferences</code> instance.
     */
    private void setStatus(PlaylistStatus anotherStatus) {
        // Updates the field first, then persists it. commit blocks until the value is written, so
        // getStoredStatus readers see it once this returns.
        status = anotherStatus;

        SharedPreferences preferences = getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio57195.PlaylistManager",
                0);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

	/**
	 * Broadcast error intent. Errors are broadcast back to the 'user'. The
	 * status extra is always included; filename and playlist ID extras are
	 * included only when supplied.
	 * 
	 * @param filename Name of the file being processed
	 * @param playlistId Playlist ID for playlist being expanded
	 */
	private void broadcastError(String filename, String playlistId) {
		// The action carries this class's Audio57195 prefix. The STATUS extra is the only one
		// always present, so receivers branch on it.
		Intent intent = new Intent();

		intent.setAction("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.broadcast.ERROR");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.putExtra(
				"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
				status.name());
		if (filename != null){
			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
					filename);
		}
		if (playlistId != null){
			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
					playlistId);
		}

		sendBroadcast(intent);
	}

	/**
	 * Is the playlist manager Service expanding Tracks into a Playlist.
	 * <p/>
	 * Expanding is a long-running operation.
	 * 
	 * @return True when expanding, False otherwise
	 */
    static boolean isExpanding(ContextWrapper context) {
        // Based on the persisted value, so it can be asked without a running service. Nothing here
        // clears that value on destroy, so a value left at EXPANDING keeps this true.
        return getStoredStatus(context) == PlaylistStatus.EXPANDING;
    }

	/**
	 * Is the playlist manager Service loading or expanding Tracks into a
     * Playlist.
	 * <p/>
	 * Loading and expanding are long-running operations.
	 * 
	 * @return True when loading or expanding, False otherwise
	 */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        // LOADING lasts from the start of a LOAD intent until loadPlaylist or the cancel check
        // sets the outcome.
        PlaylistStatus status = getStoredStatus(context);
        return status == PlaylistStatus.LOADING
                || status == PlaylistStatus.EXPANDING;
    }

    /**
     * Is the playlist manager Service saving or expanding Tracks into a
     * Playlist.
     * </p>
     * Saving and expanding are long-running operations.
     *
     * @return True when saving or expanding, False otherwise
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        // Also true during the save that may follow an expansion, since savePlaylist sets SAVING
        // itself.
        PlaylistStatus status = getStoredStatus(context);
        return status == PlaylistStatus.SAVING
                || status == PlaylistStatus.EXPANDING;
    }

	/*
    ======================================================================
    Override system callbacks
    ======================================================================
    */

    public Audio57195_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio57195_PlaylistManager");
    }

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Called once the queue is drained, or after stopSelf for a CANCEL. It only flags the
	 * sub-tasks and does not wait for the worker thread to notice.
	 */
	@Override
	public void onDestroy() {
        // Ensure sub-task is terminated (when not SAVING) when Service is
        // destroyed.
		if ((status != PlaylistStatus.SAVING)
				&& (playlistFile != null)
				&& (playlistFile.isPending() || playlistFile.isRunning())) {
            playlistFile.state = TaskState.CANCELLED;
		}
        // Ensure expander sub-task is terminated when Service is destroyed.
        if ((expander != null) && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
		}

		super.onDestroy();
	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service.
	 * <p/>
	 * When this method returns, IntentService stops the service, as appropriate
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Branches on the action; every action string carries this class's prefix, and an
		// unmatched action does nothing. Each branch records a working status before the long step
		// and an outcome status before its broadcast.
		if (intent != null) {
			final String action = intent.getAction();

            if (true
                    &&
                    ("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.action.LOAD"
                            .equals(action))) {
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent
                        .getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Without the extra, the limit is 24L * 3600L * 1000L = 86,400,000 ms, that is,
                // one day; a value of 0 or less loads regardless of age.
                final long maxAgeMillisecs = intent
                        .getLongExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                                24L * 3600L * 1000L);

                // Rejects null and "" before any store is created, ending in ERROR_LOADING.
                if ((filename != null) && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);

                    // Any cancel signal beats the result: the cancelRequested flag, a store
                    // flagged CANCELLED, or a cancelled expander from an earlier EXPAND in this
                    // instance. Since cancelRequested is never reset, all later LOADs in this
                    // instance land here too.
                    if (cancelRequested
                            || ((playlistFile != null) && playlistFile.isCancelled())
                            || ((expander != null) && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        // Set only after the cancel check passes and a playlist was read, so
                        // failures keep the prior shared playlist.
                        currentPlaylist = playlist;

                        if (true) {
                            if (currentPlaylist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent
                                        .setAction("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                broadcastIntent
                                        .addCategory("android.intent.category.DEFAULT");
                                broadcastIntent
                                        .putExtra(
                                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                                filename);
                                sendBroadcast(broadcastIntent);
                            }
                        }
                    } else {
                        // Sent as a separate action from ERROR, carrying the status that explains
                        // the miss, such as STALE or NOT_FOUND.
                        if (true) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent
                                    .setAction("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            broadcastIntent
                                    .addCategory("android.intent.category.DEFAULT");
                            broadcastIntent
                                    .putExtra(
                                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
                                            status.name());
                            broadcastIntent
                                    .putExtra(
                                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                            filename);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.action.EXPAND".equals(action)) {
                // Recorded before the null check, so even the no-playlist path passes through
                // EXPANDING.
                setStatus(PlaylistStatus.EXPANDING);

                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    // Held separately because playlist may be set to null below, while the error
                    // broadcasts still need the id.
                    String playlistId = playlist.getId();
                    // Every id must resolve to a string-array resource, or getStringArray throws
                    // Resources.NotFoundException. The default, 0, is not a valid resource id.
                    final int filesResId = intent
                            .getIntExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                                    0);
                    final int titlesResId = intent
                            .getIntExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                                    0);
                    final int descriptionsResId = intent
                            .getIntExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                                    0);
                    final int trackTypesResId = intent
                            .getIntExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                                    0);
                    final String filename = intent
                            .getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // !"".equals(null) is true, so a null filename with SAVE_AFTER_EXPANDING set
                    // still leads to savePlaylist, which reports ERROR_SAVING.
                    boolean saveAfterExpanding = !"".equals(filename)
                            && intent
                            .getBooleanExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                                    false);

                    // A CANCEL that arrived earlier aborts before any expander is built, and the
                    // error broadcast carries the id of the shared playlist.
                    if (cancelRequested) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        playlist = null;
                        // Clearing a leftover expander keeps the cancelled-expander check below
                        // from broadcasting the cancellation a second time.
                        expander = null;
                    } else if (playlist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(playlist.getId(),
                                    playlist.getTitle());
                            if (expander != null) {
                                // The expander is published in the field before build so
                                // onStartCommand can cancel it. It copies the playlist's id,
                                // title, description, author, image URL and tracks, then appends
                                // tracks from the files, titles, descriptions and track-types
                                // arrays.
                                playlist = expander
                                        .withDescription(playlist.getDescription())
                                        .withAuthor(playlist.getAuthor())
                                        .withImageUrl(playlist.getImageUrl())
                                        .withTracks(playlist.getTracks())
                                        .addTracks(resources
                                                        .getStringArray(filesResId),
                                                resources
                                                        .getStringArray(titlesResId),
                                                resources
                                                        .getStringArray(descriptionsResId),
                                                resources
                                                        .getStringArray(trackTypesResId))
                                        .build();
                            } else {
                                playlist = null;
                            }
                        } else {
                            playlist = null;
                        }
                    }

                    // A cancel that reached the expander during build is reported here with the id
                    // captured earlier, regardless of what build returned.
                    if ((expander != null) && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (true) {
                            if (playlist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent
                                        .setAction("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                                broadcastIntent
                                        .addCategory("android.intent.category.DEFAULT");
                                // Replaced before sendBroadcast, so receivers reading
                                // getCurrentPlaylist get the expanded playlist.
                                currentPlaylist = playlist;
                                broadcastIntent
                                        .putExtra(
                                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                                playlist.getId());
                                sendBroadcast(broadcastIntent);
                            }
                        }

                        // The optional save runs right after, on this thread, taking status from
                        // EXPANDED through SAVING to SAVED or ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(playlist, filename);
                        }
                    } else if (status != PlaylistStatus.CANCELLED_EXPANDING) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // Nothing has been loaded or set yet, so the error carries neither a filename
                    // nor a playlist id.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.action.SAVE"
                    .equals(action)) {
                // Marks SAVING before savePlaylist checks its arguments, so a rejected save still
                // goes from SAVING to ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);

                final String filename = intent
                        .getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Uses whatever the shared field holds at this moment; a null playlist is reported
                // as ERROR_SAVING.
                savePlaylist(currentPlaylist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.action.CANCEL"
                    .equals(action)) {
                // Intentionally do nothing, this Intent is processed by
                // onStartCommand()
            }
        }
	}

	/**
	 * Invoked on the main thread before IntentService enqueues the intent, which lets a CANCEL
	 * reach a LOAD or EXPAND already running on the worker. It sets the flag, flags the store and
	 * the expander, and calls stopSelf. The intent is then queued anyway and ignored in
	 * onHandleIntent.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if ((intent != null)
				&& ("com.mivorio.dev417767.app413408.Audio57195.PlaylistManager.action.CANCEL"
						.equals(intent.getAction()))) {
			cancelRequested = true;
            if (playlistFile != null) {
                playlistFile.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}
}
