/*
 * Handles playlist load, expand and save requests one at a time on a background worker and reports
 * each outcome by broadcast. A load reads a stored playlist file, refuses it if it is older than a
 * maximum age, and makes it the process-wide current playlist. An expand builds a new playlist
 * from the current one plus tracks from string-array resources, and can then save it. Each step
 * writes a status to shared preferences, so other components can check progress through the static
 * helpers. A cancel intent is handled in onStartCommand and flags the running work.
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
 * As an IntentService, onHandleIntent runs queued intents in order on one worker thread, while
 * onStartCommand and onDestroy run on the main thread; the volatile fields carry state between the
 * two.
 */
public class Audio52096_PlaylistManager extends IntentService {

	public static final String PLAYLIST_MANAGER_PREFS =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager";
	/**
	 * The status is stored under this key as the enum constant's name and read back with valueOf,
	 * so renaming a PlaylistStatus constant stops earlier stored values from reading back.
	 */
	public static final String PLAYLIST_MANAGER_PREFS_STATUS = "STATUS";

	public static final String ACTION_LOAD =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.action.CANCEL";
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
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_EXPANDED =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_SAVED =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_ERROR =
			"com.mivorio.dev417767.app413408.Audio52096.PlaylistManager.broadcast.ERROR";

	/**
	 * Shared by every instance of this service and by callers of the static accessors. Load and
	 * expand replace it; expand and save read it, so both need an earlier load or
	 * setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;

	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Held in a field so that onStartCommand and onDestroy, on the main thread, can mark the store
	 * cancelled while the worker is using it.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Set only by a cancel intent and never cleared. Later loads on this instance, and expands
	 * that have a current playlist, then report cancellation.
	 */
	private volatile boolean cancelled;

	public Audio52096_PlaylistManager() {

		super("Audio52096_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {

		return currentPlaylist;
	}

	/**
	 * Returns the parsed playlist only when readInfo neither fails nor is cancelled and the age
	 * check passes. Otherwise it returns null, with STALE, NOT_FOUND or ERROR_LOADING in the
	 * status, or no new status if the store was cancelled.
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
					// Example: with the default maximum of 86400000 (24 × 60 × 60 × 1000), a
					// timestamp 172800000 ms old gives an age above the maximum, so the status is
					// STALE. A future timestamp gives a negative age and is also STALE. A maximum
					// of zero or less skips the check.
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
				// FileNotFoundException is a subclass of IOException, so this catch must stay
				// first to report NOT_FOUND instead of ERROR_LOADING.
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
	 * Works from any context without binding to the service. It returns UNKNOWN when no status has
	 * ever been stored.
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

		Audio52096_PlaylistManager.currentPlaylist = playlist;
	}

	private void savePlaylist(Playlist playlist, String filename) {

		if (playlist == null
				|| (filename == null || "".equals(filename))) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}

		// The expand path calls this directly, so SAVING is set here as well. While the status is
		// SAVING, onDestroy leaves the store alone during the write.
		setStatus(PlaylistStatus.SAVING);

		store = new PlaylistStore(playlist);

		if (store != null) {
			try {
				store.writePlaylist(this, filename);
				setStatus(PlaylistStatus.SAVED);

				Intent broadcast = new Intent();
				broadcast.setAction(
						Audio52096_PlaylistManager.BROADCAST_PLAYLIST_SAVED);
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				broadcast.putExtra(
						Audio52096_PlaylistManager.EXTRA_FILENAME, filename);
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
	 * commit writes synchronously on the calling thread, so the status is stored before any
	 * broadcast that follows it.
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
	 * The status extra comes from the status field, so each caller sets the failure status first.
	 * The filename and playlist id are added only when they are non-null.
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
	 * Marks an unfinished store cancelled unless a save is under way, and cancels an unfinished
	 * expander.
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
				// Cancellation is checked before the result, so a playlist read before the cancel
				// took effect is thrown away. The expander test also sees an expander left over
				// from an earlier expand on this instance.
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
						// The current playlist is replaced before sending, so receivers that call
						// getCurrentPlaylist get the new one.
						currentPlaylist = loadedPlaylist;
						broadcast.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(broadcast);
					}
				}
				else {
					// Reached when nothing was loaded and nothing was cancelled. The status extra
					// tells receivers why, for example STALE or NOT_FOUND.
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
				// A missing filename is null, and null is not equal to "", so shouldSave can be
				// true without a filename. In that case savePlaylist reports ERROR_SAVING after a
				// successful expand.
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
				// Checked after build, so a cancel that reached the expander during the build
				// overrides its result.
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
					// The save runs after the EXPANDED broadcast, so receivers hear that first and
					// then SAVED or an error.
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
			Playlist playlist = Audio52096_PlaylistManager.currentPlaylist;
			String filename = intent.getStringExtra(EXTRA_FILENAME);
			savePlaylist(playlist, filename);
		}
		else if (ACTION_CANCEL.equals(action)) {
			/* Cancelling is handled in onStartCommand. */
		}
	}

	/**
	 * Runs on the main thread before the intent is queued, so a cancel takes effect while the
	 * worker is still busy with an earlier intent.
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

		// The cancel intent still passes to super and is queued, then reaches onHandleIntent,
		// where it does nothing.
		return super.onStartCommand(intent, flags, startId);
	}
}
