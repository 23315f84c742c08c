/*
 * Runs playlist LOAD, EXPAND and SAVE requests sequentially on the IntentService worker thread,
 * selected by intent action, and announces each result by broadcast with a file name, playlist id
 * or status name. setStatus records each state both in the status field and in committed shared
 * preferences, which the static getStatus helpers read from any context. The static
 * currentPlaylist carries the playlist between requests: LOAD and EXPAND replace it, EXPAND and
 * SAVE read it. CANCEL is handled on the main thread in onStartCommand by setting volatile state
 * that the worker inspects after each step; an EXPAND cancelled before it starts is reported once,
 * and later checks consult the status to avoid a second report.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52071_PlaylistManager extends IntentService {

	// Instance variables
	//
	private volatile PlaylistStatus		status					= PlaylistStatus.UNKNOWN;
	/**
	 * Set by CANCEL on the main thread and read by the worker, hence volatile; never cleared in
	 * this class, so it persists for this instance.
	 */
	private volatile boolean			cancelled;
	/**
	 * Most recent load or save task, kept so main-thread code can mark it cancelled mid-operation.
	 */
	private volatile PlaylistStore		store;
	private volatile PlaylistExpander	expander;

	// Static fields
	//
	private static Playlist				currentPlaylist;

	public Audio52071_PlaylistManager() {
		super("Audio52071_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Loads the playlist from the given file; returns null if it is missing,
	 * older than the maximum age or could not be read.
	 */
	private Playlist loadPlaylist(String fileName, long maxAgeMillisecs) {
		Playlist result = null;
		store = new PlaylistStore();
		if (store != null) {
			try {
				// Taken before load so loading time is excluded from the age.
				long now = System.currentTimeMillis();
				store.load(this, fileName);
				// A cancelled or failed store sets no status and yields null, left for the caller
				// to classify.
				if (!store.isCancelled() && !store.hasFailed()) {
					long age = now - store.timestamp;
					// maxAge of 0 or less accepts any age. Example: now 20000, timestamp 15000
					// gives age 5000; maxAge 6000 passes (FRESH), maxAge 3000 fails (STALE, null);
					// a future timestamp gives a negative age, which is STALE.
					if (maxAgeMillisecs <= 0L || (age >= 0L && age <= maxAgeMillisecs)) {
						result = store.toPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				}
			} catch (FileNotFoundException e) {
				// Caught before IOException, its superclass, so a missing file reports NOT_FOUND.
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}

		return result;
	}

	/**
	 * Returns the last committed status or UNKNOWN; valueOf throws IllegalArgumentException on a
	 * string that is not a constant name.
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager", 0);
		if (prefs != null && prefs.contains("STATUS")) {
			result = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return result;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	private void savePlaylist(Playlist playlist, String fileName) {
		// Success returns after PLAYLIST_SAVED; a null playlist, null or empty name, or an
		// IOException reach ERROR_SAVING plus an error broadcast.
		if (playlist != null && fileName != null && !"".equals(fileName)) {
			setStatus(PlaylistStatus.SAVING);

			store = new PlaylistStore(playlist);
			if (store == null)
				return;

			try {
				store.save(this, fileName);
				setStatus(PlaylistStatus.SAVED);

				Intent intent = new Intent();
				intent.setAction("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.broadcast.PLAYLIST_SAVED");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
				sendBroadcast(intent);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(fileName, null);
	}

	/**
	 * Stores the status in memory and in the shared preferences.
	 */
	private void setStatus(PlaylistStatus status) {
		// commit writes before returning, so getStatus in this process sees the value once the
		// next broadcast goes out.
		this.status = status;
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager", 0);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}

	private void broadcastError(String fileName, String playlistId) {
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.broadcast.ERROR");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (fileName != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
		}
		if (playlistId != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(intent);
	}

	/**
	 * Based on the persisted preference, so no service reference is needed.
	 */
	static boolean isExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	/**
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Saving is allowed to complete; otherwise an unfinished store is marked cancelled for the
		// worker to notice.
		if (status != PlaylistStatus.SAVING) {
			if (store != null && (store.isPending() || store.isRunning()))
				store.state = TaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning()))
			expander.cancel();
		super.onDestroy();
	}

	/**
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Defaults to 86400000 ms if absent; 0 or less disables the age limit.
				long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				Playlist playlist = null;
				if (fileName == null || "".equals(fileName)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(fileName, null);
				} else {
					playlist = loadPlaylist(fileName, maxAge);
					// Checked before the null test since a cancelled load also returns null; the
					// expander may still be cancelled from an earlier EXPAND.
					if (cancelled || (store != null && store.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(fileName, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent intent2 = new Intent();
							intent2.setAction("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.broadcast.PLAYLIST_LOADED");
							intent2.addCategory(Intent.CATEGORY_DEFAULT);
							// Set before broadcasting so receivers get the new playlist from
							// getCurrentPlaylist.
							currentPlaylist = playlist;
							intent2.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
							sendBroadcast(intent2);
						}
					} else {
						// Covers NOT_FOUND, STALE, ERROR_LOADING and a store failure without
						// exception, where the status extra still reads LOADING.
						Intent intent3 = new Intent();
						intent3.setAction("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						intent3.addCategory(Intent.CATEGORY_DEFAULT);
						intent3.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						intent3.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
						sendBroadcast(intent3);
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				Playlist input = currentPlaylist;
				if (input != null) {
					final String inputId = input.getId();
					// An absent extra gives 0, not a valid resource id, so getStringArray throws
					// Resources.NotFoundException.
					final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null file name passes this test, so with the flag set savePlaylist runs
					// and ends in ERROR_SAVING.
					boolean saveAfterLoading = !"".equals(fileName)
							&& intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					Playlist output = null;
					if (cancelled) {
						// Reported immediately; output stays null and the status becomes
						// CANCELLED_EXPANDING, which the two guarded branches below test so the
						// cancellation is broadcast only once.
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, input.getId());
					} else {
						if (input != null) {
							Resources resources = getResources();
							if (resources != null) {
								expander = new PlaylistExpander(input.getId(), input.getTitle());
								if (expander != null) {
									// Track data comes from the string array resources passed in the intent
									String[] files = resources.getStringArray(filesResId);
									String[] titles = resources.getStringArray(titlesResId);
									String[] descriptions = resources.getStringArray(descriptionsResId);
									String[] trackTypes = resources.getStringArray(trackTypesResId);
									output = expander.withDescription(input.getDescription()).with(input.getAlbum()).with(input.getArtist())
											.with(input.getArtwork()).withTracks(files, titles, descriptions, trackTypes).build();
								}
							}
						}
					}
					// Catches a cancel that arrived during build; it wins even over a built
					// playlist, so currentPlaylist is not replaced.
					if (status != PlaylistStatus.CANCELLED_EXPANDING && expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, inputId);
					} else if (output != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (output != null) {
							Intent intent2 = new Intent();
							intent2.setAction("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							intent2.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = output;
							intent2.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", output.getId());
							sendBroadcast(intent2);
						}
						// Same worker call, after the EXPANDED broadcast; status moves to SAVING,
						// then SAVED or ERROR_SAVING.
						if (saveAfterLoading) {
							savePlaylist(output, fileName);
						}
					} else if (status != PlaylistStatus.CANCELLED_EXPANDING) {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, inputId);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.action.SAVE".equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				Playlist playlist = currentPlaylist;
				String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				savePlaylist(playlist, fileName);
			} else if ("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.action.CANCEL".equals(action)) {

			}
		}
	}

	/**
	 * @see android.app.IntentService#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Main thread, before queuing, so CANCEL takes effect while the worker is busy; the intent
		// is still passed to super and queued.
		if (intent != null) {
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52071.PlaylistManager.action.CANCEL".equals(action)) {
				cancelled = true;
				if (store != null)
					store.state = TaskState.CANCELLED;
				if (expander != null)
					expander.cancel();
				// onDestroy follows and cancels any pending or running task again.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
