/*
 * Runs playlist work on the worker thread of an IntentService. LOAD reads a stored playlist and
 * checks its age, EXPAND builds a new playlist from the current one plus four string-array
 * resources, and SAVE writes the current playlist to a file. A loaded or expanded playlist is kept
 * in a static field so other components can read it through the static getter. Each step's status
 * is committed to private preferences so the static status checks work without a reference to the
 * service. Results go out as broadcasts in the default category, and CANCEL is acted on in
 * onStartCommand so it can reach work that is already running.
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
 * Background worker service.
 * 
 */
public class Audio52299_PlaylistManager extends IntentService {

	// Actions
	protected static final String ACTION_LOAD = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.action.LOAD";
	protected static final String ACTION_EXPAND = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.action.EXPAND";
	protected static final String ACTION_SAVE = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.action.SAVE";
	protected static final String ACTION_CANCEL = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.action.CANCEL";

	// Action parameters
	protected static final String EXTRA_FILENAME =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	protected static final String EXTRA_FILES_RES_ID = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	protected static final String EXTRA_TITLES_RES_ID = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	protected static final String EXTRA_DESCRIPTIONS_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	protected static final String EXTRA_TRACK_TYPES_RES_ID =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	protected static final String EXTRA_MAX_AGE_MILLISECS =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	protected static final String EXTRA_SAVE_AFTER_EXPANDING =
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	protected static final String EXTRA_STATUS = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	protected static final String EXTRA_PLAYLIST_ID = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

	// Actions' broadcasts
	protected static final String BROADCAST_ERROR = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.broadcast.ERROR";
	protected static final String BROADCAST_PLAYLIST_LOADED = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.broadcast.PLAYLIST_LOADED";
	protected static final String BROADCAST_PLAYLIST_NOT_LOADED = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	protected static final String BROADCAST_PLAYLIST_EXPANDED = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	protected static final String BROADCAST_PLAYLIST_SAVED = 
			"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager.broadcast.PLAYLIST_SAVED";

	/**
	 * Static, so it outlives this service instance and is shared with every caller of the static
	 * getter and setter; this class replaces it only after a LOAD or EXPAND yields a playlist.
	 */
	private static Playlist currentPlaylist;  // Store current Playlist instance in a static member
	/**
	 * Read by broadcastError and by the NOT_LOADED broadcast for their status extra, and by
	 * onDestroy to spare a running save.
	 */
	private volatile PlaylistManagerStatus status = PlaylistManagerStatus.UNKNOWN;  // The last known (and persisted) status code of this service
	
	/**
	 * Hold the task of the intent being handled; volatile because onStartCommand and onDestroy
	 * read and change them on the main thread while onHandleIntent runs on the worker thread.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Set by a CANCEL intent and not cleared in this class, so every later LOAD or EXPAND handled
	 * by this instance ends as cancelled.
	 */
	private volatile boolean cancelled;
	
	/**
	 * Returns the current playlist instance.
	 * 
	 * @return audio playlist
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Sets the current playlist instance.
	 */
	static void setCurrentPlaylist(Playlist newPlaylist) {
		currentPlaylist = newPlaylist;
	}

	/**
	 * Returns the persisted status of this worker service.
	 * 
	 * @param ctx context to get preferences
	 * @return worker's status
	 */
	static PlaylistManagerStatus getStatus(ContextWrapper ctx) {
		// Falls back to UNKNOWN when no status has been stored yet; a stored name that matches no
		// enum constant makes valueOf throw IllegalArgumentException.
		PlaylistManagerStatus status = PlaylistManagerStatus.UNKNOWN;
		// Same file name and key as setStatus, so this reads the value the worker last committed,
		// even from a component with no reference to the service.
		SharedPreferences prefs = ctx.getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager", Context.MODE_PRIVATE);
		if (prefs != null && prefs.contains("STATUS")) {
			String name = prefs.getString("STATUS", PlaylistManagerStatus.UNKNOWN.name());
			status = PlaylistManagerStatus.valueOf(name);
		}
		return status;
	}

	static boolean isExpanding(ContextWrapper ctx){
		return (getStatus(ctx) == PlaylistManagerStatus.EXPANDING);
	}

	/**
	 * Reads the preferences once, so both comparisons test the same value.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper ctx){
		PlaylistManagerStatus status = getStatus(ctx);
		return (status == PlaylistManagerStatus.LOADING || status == PlaylistManagerStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper ctx){
		PlaylistManagerStatus status = getStatus(ctx);
		return (status == PlaylistManagerStatus.SAVING || status == PlaylistManagerStatus.EXPANDING);
	}

	public Audio52299_PlaylistManager() {
		super("Audio52299_PlaylistManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Cancel pending or running work, unless a playlist is being saved
		if (status != PlaylistManagerStatus.SAVING && store != null && (store.isPending() || store.isRunning())) {
			// Only the task's state flag is set here; while status is SAVING the store is left
			// alone, so a save already under way is not marked cancelled.
			store.state = PlaylistTaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			// onStartCommand runs on the main thread while onHandleIntent may still be busy on the
			// worker thread, so the cancel takes effect here at once instead of waiting in the
			// queue; the intent is still passed on and later reaches onHandleIntent, where it does
			// nothing.
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				if (store != null) {
					store.state = PlaylistTaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		// Passing each intent to the superclass is what queues it for onHandleIntent.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistManagerStatus.LOADING);
				Playlist playlist = null;
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Defaults to one day
				final long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
				// A null or empty name skips loading and reports ERROR_LOADING with the name as
				// given.
				if (filename != null && !"".equals(filename)) {
					playlist = loadPlaylist(filename, maxAgeMillisecs);
					// The cancelled flag is checked first; the task flags then catch a cancel set
					// directly on the store or expander, including by onDestroy. The expander
					// tested here may be one left from an earlier EXPAND in this instance.
					if (cancelled) {
						setStatus(PlaylistManagerStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if ((store == null || !store.isCancelled()) &&
							(expander == null || !expander.isCancelled())) {
						if (playlist != null) {
							if (playlist != null) {
								final Intent bcast = new Intent();
								bcast.setAction(BROADCAST_PLAYLIST_LOADED);
								bcast.addCategory(Intent.CATEGORY_DEFAULT);
								// The static playlist changes only when loading returned one, and
								// before listeners are told.
								setCurrentPlaylist(playlist);
								bcast.putExtra(EXTRA_FILENAME, filename);  // Only caring about filename, not playlist id
								sendBroadcast(bcast);
							}
						} else {
							final Intent bcast = new Intent();
							bcast.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							bcast.addCategory(Intent.CATEGORY_DEFAULT);
							// Carries whatever status loadPlaylist left, such as STALE, NOT_FOUND
							// or ERROR_LOADING, so receivers can tell why nothing was loaded.
							bcast.putExtra(EXTRA_STATUS, status.name());
							bcast.putExtra(EXTRA_FILENAME, filename);  // Only caring about filename, not playlist id
							sendBroadcast(bcast);
						}
					} else {
						setStatus(PlaylistManagerStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
				} else {
					setStatus(PlaylistManagerStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				// EXPAND needs a playlist already in the static field; without one it ends at once
				// with ERROR_EXPANDING and no id.
				setStatus(PlaylistManagerStatus.EXPANDING);
				Playlist playlist = null;
				Playlist src = getCurrentPlaylist();
				if (src != null) {
					final String src_id = src.getId();
					// Each of the four extras must carry a valid string-array resource id; an
					// absent one defaults to 0, which getStringArray cannot resolve.
					final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(EXTRA_FILENAME);
					// The save flag is read whenever the filename is not the empty string; a null
					// name still reads it, and savePlaylist then reports ERROR_SAVING.
					final boolean saveAfterExpanding = !"".equals(filename) ? intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false) : false;
					if (cancelled) {
						setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);
						broadcastError(null, src.getId());
					} else if (src != null){
						final Resources res = getResources();
						if (res != null) {
							// Assigned to the field before building, so a CANCEL handled on the
							// main thread can reach this expander while expand runs.
							expander = new PlaylistExpander(src.getId(), src.getTitle());
							if (expander != null) {
								final String[] files = res.getStringArray(filesResId);
								final String[] titles = res.getStringArray(titlesResId);
								final String[] descs = res.getStringArray(descsResId);
								final String[] trackTypes = res.getStringArray(trackTypesResId);
								// Carries over tracks, shuffle mode, repeat mode and current track
								// from the source, then expands with the four arrays and builds
								// the result.
								playlist = expander
										.setTracks(src.getTracks())
										.with(src.getShuffleMode())
										.with(src.getRepeatMode())
										.with(src.getCurrentTrack())
										.expand(files, titles, descs, trackTypes)
										.build();
							}
						}
					}
					// Cancellation is tested before the result, so a playlist built by an expander
					// cancelled meanwhile is dropped and the static field keeps the source.
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);
						broadcastError(null, src_id);
					} else if (playlist != null) {
						setStatus(PlaylistManagerStatus.EXPANDED);
						if (playlist != null) {
							final Intent bcast = new Intent();
							bcast.setAction(BROADCAST_PLAYLIST_EXPANDED);
							bcast.addCategory(Intent.CATEGORY_DEFAULT);
							// Becomes the current playlist before the broadcast, so a receiver
							// calling getCurrentPlaylist sees the expanded one.
							setCurrentPlaylist(playlist);
							bcast.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
							sendBroadcast(bcast);
						}
						// The save comes after the EXPANDED broadcast, so listeners learn of the
						// expansion even if saving then fails.
						if (saveAfterExpanding) {
							savePlaylist(playlist, filename);
						}
					} else {
						setStatus(PlaylistManagerStatus.ERROR_EXPANDING);
						broadcastError(null, src_id);
					}
				} else {
					setStatus(PlaylistManagerStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// SAVING is set before anything else, so from here on onDestroy will not cancel
				// the store.
				setStatus(PlaylistManagerStatus.SAVING);
				final Playlist playlist = getCurrentPlaylist();
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(playlist, filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// Handled in onStartCommand()
			}
		}
	}

	/**
	 * Returns the stored playlist only when it loaded without cancel or failure and is fresh
	 * enough; every other outcome returns null and leaves the reason in status. The new store goes
	 * into the field before load so a cancel from the main thread can mark it.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist loadedPlaylist = null;
		store = new PlaylistStore();
		if (store != null) {
			try {
				// Taken before load, so age is measured from when loading began.
				final long currTime = System.currentTimeMillis();
				store.load(Audio52299_PlaylistManager.this, filename);
				if (!store.isCancelled() && !store.isFailed()) {
					final long timeFrame = (currTime - store.timestamp);
					// A zero or negative max age turns the check off. With the default 86400000
					// and a stored timestamp 90000000 ms before currTime, timeFrame is 90000000,
					// over the limit, so the result is STALE and null; a timestamp after currTime
					// gives a negative timeFrame and is stale too.
					if (maxAgeMillisecs > 0 && (timeFrame < 0 || timeFrame > maxAgeMillisecs)) {
						setStatus(PlaylistManagerStatus.STALE);
					} else {
						loadedPlaylist = store.getPlaylist(Audio52299_PlaylistManager.this);
						setStatus(PlaylistManagerStatus.FRESH);
					}
				} else if (!store.isCancelled()) {
					setStatus(PlaylistManagerStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				// FileNotFoundException extends IOException, so it must be caught first to get its
				// own NOT_FOUND status.
				setStatus(PlaylistManagerStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistManagerStatus.ERROR_LOADING);
			}
		}
		return loadedPlaylist;
	}

	/**
	 * With no playlist or no name, reports ERROR_SAVING with the name as given; otherwise writes
	 * through a new store and broadcasts SAVED, or an error on IOException.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist == null || filename == null || "".equals(filename)) {
			setStatus(PlaylistManagerStatus.ERROR_SAVING);
			broadcastError(filename, null);
		} else {
			setStatus(PlaylistManagerStatus.SAVING);
			// Replaces the field, so onDestroy checks this save's state rather than an earlier
			// load's.
			store = new PlaylistStore(playlist);
			if (store == null) {
			} else {
				try {
					store.save(Audio52299_PlaylistManager.this, filename);
					// SAVED is set only after save returns without throwing.
					setStatus(PlaylistManagerStatus.SAVED);
					final Intent bcast = new Intent();
					bcast.setAction(BROADCAST_PLAYLIST_SAVED);
					bcast.addCategory(Intent.CATEGORY_DEFAULT);
					bcast.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(bcast);
				} catch (IOException e1) {
					e1.printStackTrace();
					setStatus(PlaylistManagerStatus.ERROR_SAVING);
					broadcastError(filename, null);
				}
			}
		}
	}

	/**
	 * The field is updated first, so a broadcast built right after sees the new value; commit
	 * writes synchronously, so getStatus readers see it as soon as this returns.
	 */
	private void setStatus(PlaylistManagerStatus status) {
		this.status = status;
		SharedPreferences prefs = getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52299.PlaylistManager", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Takes its status extra from the field, so setStatus must be called before this; the filename
	 * and playlist id are added only when not null.
	 */
	private void broadcastError(String filename, String playlistId) {
		final Intent bcast = new Intent();
		bcast.setAction(BROADCAST_ERROR);
		bcast.addCategory(Intent.CATEGORY_DEFAULT);
		bcast.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			bcast.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			bcast.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(bcast);
	}

}
