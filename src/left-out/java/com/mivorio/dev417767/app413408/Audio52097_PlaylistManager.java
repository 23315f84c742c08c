/*
 * Receives load, expand and save intents and runs them in sequence on a worker thread, announcing
 * each result by broadcast. Loading reads a playlist file, rejects it past a maximum age, and
 * stores it as the current playlist shared across the process. Expanding copies the current
 * playlist's settings into a new playlist with tracks taken from string-array resources, and can
 * save the result. Status changes are written to shared preferences for the static query helpers,
 * and a cancel intent flags the running work from onStartCommand.
 */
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
 * IntentService runs onHandleIntent for one intent at a time on a worker thread, while lifecycle
 * callbacks run on the main thread; the volatile fields are shared between these threads.
 */
public class Audio52097_PlaylistManager extends IntentService {

	public static final String PLAYLIST_MANAGER_PREFS =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager";
	/**
	 * setStatus writes the enum constant's name under this key and readStatus restores it with
	 * valueOf, so constant names must stay stable across stored values.
	 */
	public static final String PLAYLIST_MANAGER_PREFS_STATUS = "STATUS";

	public static final String ACTION_LOAD =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.action.CANCEL";
	public static final String EXTRA_STATUS =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	public static final String EXTRA_FILENAME =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_FILES_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_PLAYLIST_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_MAX_AGE_MILLISECS =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_SAVE_AFTER_EXPANDING =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

	public static final String BROADCAST_PLAYLIST_LOADED =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_EXPANDED =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_SAVED =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_ERROR =
			"com.mivorio.dev417767.app413408.Audio52097.PlaylistManager.broadcast.ERROR";

	/**
	 * Static, so it outlives any single service instance. Expand and save take their input from
	 * here, and load and expand overwrite it.
	 */
	private static Playlist currentPlaylist;

	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Points at the latest load or save store, so a cancel on the main thread can mark it
	 * cancelled mid-task.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Once a cancel intent sets this, it stays true for this instance. Later loads, and expands
	 * that have a current playlist, report a cancelled status.
	 */
	private volatile boolean cancelled;

	public Audio52097_PlaylistManager() {

		super("Audio52097_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {

		return currentPlaylist;
	}

	/**
	 * Returns null unless readInfo completes without failure or cancellation and the age is within
	 * the limit. The cause is left in the status: STALE, NOT_FOUND or ERROR_LOADING, or unchanged
	 * when the store was cancelled.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {

		Playlist playlist = null;
		store = new PlaylistStore();

		if (store != null) {
			try {
				long now = System.currentTimeMillis();
				store.readInfo(this, filename);
				if (!store.isCancelled() && !store.isFailed()) {
					long filetime = store.timestamp;
					// Example: with the one-day default of 86400000 ms, a file stamped 90000000 ms
					// ago is older than the limit and becomes STALE. A negative age from a future
					// timestamp is also STALE. A limit of zero or less disables the check.
					long age = (now - filetime);
					if (maxAgeMillis > 0
							&& (age < 0 || age > maxAgeMillis)) {
						setStatus(PlaylistStatus.STALE);
					}
					else {
						playlist = store.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				}
				else if (!store.isCancelled()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			}
			catch (FileNotFoundException e) {
				// This catch has to come before IOException, its superclass, or missing files
				// would be reported as ERROR_LOADING.
				setStatus(PlaylistStatus.NOT_FOUND);
			}
			catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}

		return playlist;
	}

	/**
	 * Lets any context read the last persisted status; the result is UNKNOWN if none was ever
	 * written.
	 */
	static PlaylistStatus readStatus(ContextWrapper wrapper) {

		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs =
				wrapper.getSharedPreferences(
						PLAYLIST_MANAGER_PREFS, Context.MODE_PRIVATE);
		if (prefs != null) {
			if (prefs.contains(PLAYLIST_MANAGER_PREFS_STATUS)) {
				String name =
						prefs.getString(
								PLAYLIST_MANAGER_PREFS_STATUS,
								PlaylistStatus.UNKNOWN.name());
				status = PlaylistStatus.valueOf(name);
			}
		}

		return status;
	}

	static void setCurrentPlaylist(Playlist playlist) {

		Audio52097_PlaylistManager.currentPlaylist = playlist;
	}

	private void savePlaylist(Playlist playlist, String filename) {

		if (playlist == null
				|| (filename == null || "".equals(filename))) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}

		// Needed because the expand flow enters here without going through ACTION_SAVE. SAVING
		// also stops onDestroy from marking this store cancelled.
		setStatus(PlaylistStatus.SAVING);

		store = new PlaylistStore(playlist);

		if (store != null) {
			try {
				store.writePlaylist(this, filename);
				setStatus(PlaylistStatus.SAVED);

				Intent broadcast = new Intent();
				broadcast.setAction(
						Audio52097_PlaylistManager.BROADCAST_PLAYLIST_SAVED);
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				broadcast.putExtra(
						Audio52097_PlaylistManager.EXTRA_FILENAME, filename);
				sendBroadcast(broadcast);
			}
			catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_SAVING);
				broadcastError(filename, null);
			}
		}
	}

	/**
	 * Uses a synchronous commit, so the preference holds the new status before the caller sends
	 * its broadcast.
	 */
	private void setStatus(PlaylistStatus status) {

		this.status = status;
		SharedPreferences prefs =
				getSharedPreferences(
						PLAYLIST_MANAGER_PREFS, Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			if (prefsEditor != null) {
				prefsEditor.putString(
						PLAYLIST_MANAGER_PREFS_STATUS, status.name());
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Sends the status field's current value, so the failure status has to be set before calling.
	 * Null filename or id extras are omitted.
	 */
	private void broadcastError(String filename, String playlistId) {

		Intent result = new Intent();
		result.setAction(BROADCAST_ERROR);
		result.addCategory(Intent.CATEGORY_DEFAULT);
		result.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			result.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			result.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(result);
	}

	static boolean isExpanding(ContextWrapper contextWrapper) {

		PlaylistStatus status = readStatus(contextWrapper);

		return status == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {

		PlaylistStatus status = readStatus(contextWrapper);

		return status == PlaylistStatus.LOADING
				|| status == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {

		PlaylistStatus status = readStatus(contextWrapper);

		return status == PlaylistStatus.SAVING
				|| status == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() {

		super.onCreate();
	}

	/**
	 * Cancels unfinished expansion, and unfinished store work unless the status shows a save in
	 * progress.
	 */
	@Override
	public void onDestroy() {

		if (status != PlaylistStatus.SAVING) {
			if (store != null
					&& (store.isPending() || store.isRunning())) {
				store.state = TaskState.CANCELLED;
			}
		}
		if (expander != null
				&& (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}

		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent == null) {
			return;
		}

		final String action = intent.getAction();
		if (ACTION_LOAD.equals(action)) {
			setStatus(PlaylistStatus.LOADING);
			Playlist loadedPlaylist = null;
			String filename = intent.getStringExtra(EXTRA_FILENAME);
			long maxAgeMillis =
					intent.getLongExtra(
							EXTRA_MAX_AGE_MILLISECS,
							86400000L);
			if (filename == null || "".equals(filename)) {
				setStatus(PlaylistStatus.ERROR_LOADING);
				broadcastError(filename, null);
			}
			else {
				loadedPlaylist = loadPlaylist(filename, maxAgeMillis);
				// Cancellation outranks a successful read. The expander check also covers an
				// expander left behind by an earlier expand on this instance.
				if (cancelled
						|| (store != null && store.isCancelled())
						|| (expander != null && expander.isCancelled())) {
					setStatus(PlaylistStatus.CANCELLED_LOADING);
					broadcastError(filename, null);
				}
				else if (loadedPlaylist != null) {
					if (loadedPlaylist != null) {
						Intent broadcast = new Intent();
						broadcast.setAction(BROADCAST_PLAYLIST_LOADED);
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						// Assigned before sending, so receivers reading getCurrentPlaylist see the
						// loaded playlist.
						currentPlaylist = loadedPlaylist;
						broadcast.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(broadcast);
					}
				}
				else {
					// Covers every non-cancelled load that produced no playlist; the status extra
					// carries the reason.
					Intent broadcast = new Intent();
					broadcast.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
					broadcast.addCategory(Intent.CATEGORY_DEFAULT);
					broadcast.putExtra(EXTRA_STATUS, status.name());
					broadcast.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(broadcast);
				}
			}
		}
		else if (ACTION_EXPAND.equals(action)) {
			setStatus(PlaylistStatus.EXPANDING);
			Playlist sourcePlaylist = currentPlaylist;
			String sourcePlaylistId = null;
			if (sourcePlaylist != null) {
				sourcePlaylistId = sourcePlaylist.getId();
				int filesResId =
						intent.getIntExtra(
								EXTRA_FILES_RES_ID, 0);
				int titlesResId =
						intent.getIntExtra(
								EXTRA_TITLES_RES_ID, 0);
				int descriptionsResId =
						intent.getIntExtra(
								EXTRA_DESCRIPTIONS_RES_ID, 0);
				int trackTypesResId =
						intent.getIntExtra(
								EXTRA_TRACK_TYPES_RES_ID, 0);
				String filename =
						intent.getStringExtra(EXTRA_FILENAME);
				// getStringExtra gives null when the filename is absent, and null is not "", so
				// saving can be requested without a filename; savePlaylist then reports
				// ERROR_SAVING.
				boolean shouldSave =
						(!"".equals(filename)
								&& intent.getBooleanExtra(
										EXTRA_SAVE_AFTER_EXPANDING, false));
				Playlist expandedPlaylist = null;
				if (cancelled) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, sourcePlaylist.getId());
				}
				else if (sourcePlaylist != null) {
					Resources res = getResources();
					if (res != null) {
						expander =
								new PlaylistExpander(
										sourcePlaylist.getId(), sourcePlaylist.getName());
						if (expander != null) {
							String[] files = res.getStringArray(filesResId);
							String[] titles = res.getStringArray(titlesResId);
							String[] descriptions = res.getStringArray(descriptionsResId);
							String[] trackTypes = res.getStringArray(trackTypesResId);
							expandedPlaylist =
									expander.
											setDescription(sourcePlaylist.getDescription()).
											setRepeatMode(sourcePlaylist.getRepeatMode()).
											setShuffleMode(sourcePlaylist.getShuffleMode()).
											setImage(sourcePlaylist.getImage()).
											addTracks(files, titles, descriptions, trackTypes).build();
						}
					}
				}
				// Tested after build, so a cancel that reached the expander during the build
				// overrides the built playlist.
				if ((expander != null && expander.isCancelled())) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, sourcePlaylistId);
				}
				else if (expandedPlaylist != null) {
					setStatus(PlaylistStatus.EXPANDED);
					if (expandedPlaylist != null) {
						Intent broadcast = new Intent();
						broadcast.setAction(BROADCAST_PLAYLIST_EXPANDED);
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						currentPlaylist = expandedPlaylist;
						broadcast.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
						sendBroadcast(broadcast);
					}
					// Runs after EXPANDED is broadcast, so SAVED or a save error arrives second.
					if (shouldSave) {
						savePlaylist(expandedPlaylist, filename);
					}
				}
				else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, sourcePlaylistId);
				}
			}
			else {
				setStatus(PlaylistStatus.ERROR_EXPANDING);
				broadcastError(null, sourcePlaylistId);
			}
		}
		else if (ACTION_SAVE.equals(action)) {
			setStatus(PlaylistStatus.SAVING);
			Playlist playlist = Audio52097_PlaylistManager.currentPlaylist;
			String filename = intent.getStringExtra(EXTRA_FILENAME);
			savePlaylist(playlist, filename);
		}
		else if (ACTION_CANCEL.equals(action)) {
			/* Cancelling is handled in onStartCommand. */
		}
	}

	/**
	 * Called on the main thread before queueing, so a cancel reaches running work instead of
	 * waiting behind it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				if (store != null) {
					store.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}

		// The cancel intent is still queued through super and reaches onHandleIntent, where it has
		// no effect.
		return super.onStartCommand(intent, flags, startId);
	}
}
