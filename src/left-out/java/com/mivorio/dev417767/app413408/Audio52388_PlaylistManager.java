/*
 * Loads, expands and saves playlists one request at a time on the IntentService worker thread,
 * picking the work from the intent action and reporting each outcome as a broadcast. Every status
 * change goes through setStatus, which keeps it in a field and also commits it to a private
 * preferences file, so the static getStatus and is* helpers can read it from any context. A loaded
 * or expanded playlist goes into a static field that EXPAND and SAVE read, so those actions need
 * an earlier LOAD or setCurrentPlaylist. A CANCEL intent is caught in onStartCommand on the main
 * thread and marks the running cache or expander cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52388_PlaylistManager extends IntentService {

	private static final String PREFS_FILE = "com.mivorio.dev417767.app413408.Audio52388.PlaylistManager";
	private static final String PREFS_STATUS = "STATUS";
	/**
	 * Shared by every instance in the process and kept after the service is destroyed; LOAD and
	 * EXPAND write it, while EXPAND and SAVE read it.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Volatile because onStartCommand writes these on the main thread while onHandleIntent reads
	 * them on the worker thread.
	 */
	private volatile boolean cancelled;
	private volatile PlaylistCache cache;
	private volatile PlaylistExpander expander;
	/**
	 * In-memory copy of the last status; the static helpers read the copy that setStatus commits
	 * to preferences.
	 */
	private volatile PlaylistManagerStatus status = PlaylistManagerStatus.UNKNOWN;

	public Audio52388_PlaylistManager() {
		super("Audio52388_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Returns the cached playlist only when the cache is neither cancelled nor failed and is no
	 * older than ms; otherwise it returns null, and the status says why. A ms of zero or less
	 * turns the age check off. Example: checkTime 100000 and cache timestamp 40000 give elapsed
	 * 60000, so ms 50000 yields STALE and ms 70000 yields FRESH. A negative elapsed, from a
	 * timestamp later than checkTime, also counts as STALE.
	 */
	private Playlist loadPlaylist(final String filename, final long ms) {
		Playlist playlist = null;
		cache = new PlaylistCache();
		if (null != cache) {
			try {
				// Taken before load, so age is measured from when the request began rather than
				// after the read.
				final long checkTime = System.currentTimeMillis();
				cache.load(this, filename);
				if (!cache.isCancelled() && !cache.hasFailed()) {
					final long elapsed = checkTime - cache.timestamp;
					if (0 < ms && (0 > elapsed || elapsed > ms)) {
						setStatus(PlaylistManagerStatus.STALE);
					} else {
						playlist = cache.getPlaylist(this);
						setStatus(PlaylistManagerStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistManagerStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistManagerStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Reads the persisted status, not the instance field, so components outside the service see
	 * what the worker last committed; returns UNKNOWN if nothing was ever written. Enum valueOf
	 * throws IllegalArgumentException for text that is not a constant name.
	 */
	static PlaylistManagerStatus getStatus(final ContextWrapper context) {
		PlaylistManagerStatus result = PlaylistManagerStatus.UNKNOWN;
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
		if (null != prefs) {
			if (prefs.contains(PREFS_STATUS)) {
				final String valueOf = prefs.getString(PREFS_STATUS, PlaylistManagerStatus.UNKNOWN.name());
				result = PlaylistManagerStatus.valueOf(valueOf);
			}
		}
		return result;
	}

	static void setCurrentPlaylist(final Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * Writes playlist to filename through a new cache and broadcasts PLAYLIST_SAVED with the
	 * filename. A null playlist, a null or empty filename, or an IOException ends in ERROR_SAVING
	 * and an ERROR broadcast instead.
	 */
	private void savePlaylist(final Playlist playlist, final String filename) {
		if (null == playlist || null == filename || "".equals(filename)) {
			setStatus(PlaylistManagerStatus.ERROR_SAVING);
			broadcastError(filename, null);
		} else {
			setStatus(PlaylistManagerStatus.SAVING);
			// Replacing the field means a CANCEL or onDestroy during the save acts on this cache,
			// not on a cache left by an earlier load.
			cache = new PlaylistCache(playlist);
			if (null == cache) {
				// cache could not be created, nothing to save
			} else {
				try {
					cache.save(this, filename);
					setStatus(PlaylistManagerStatus.SAVED);
					final Intent intent = new Intent();
					intent.setAction("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.broadcast.PLAYLIST_SAVED");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(intent);
				} catch (IOException e) {
					e.printStackTrace();
					setStatus(PlaylistManagerStatus.ERROR_SAVING);
					broadcastError(filename, null);
				}
			}
		}
	}

	/**
	 * The field is set first because broadcastError reads it. commit writes synchronously, so
	 * getStatus sees the new value once this returns.
	 */
	private void setStatus(final PlaylistManagerStatus status) {
		this.status = status;
		final SharedPreferences prefs = getSharedPreferences(PREFS_FILE, 0);
		if (null != prefs) {
			final SharedPreferences.Editor editor = prefs.edit();
			if (null != editor) {
				editor.putString(PREFS_STATUS, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * The ERROR broadcast always carries the current status name; filename and playlistId are
	 * added only when non-null, so receivers must allow either extra to be missing.
	 */
	private void broadcastError(final String filename, final String playlistId) {
		final Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (null != filename) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if (null != playlistId) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(intent);
	}

	static boolean isExpanding(final ContextWrapper context) {
		return (PlaylistManagerStatus.EXPANDING == getStatus(context));
	}

	/**
	 * Like the other is* checks, this reads the persisted status, so a value committed by the
	 * worker is seen from any context.
	 */
	static boolean isLoadingOrExpanding(final ContextWrapper context) {
		final PlaylistManagerStatus status = getStatus(context);
		return (PlaylistManagerStatus.LOADING == status || PlaylistManagerStatus.EXPANDING == status);
	}

	static boolean isSavingOrExpanding(final ContextWrapper context) {
		final PlaylistManagerStatus status = getStatus(context);
		return (PlaylistManagerStatus.SAVING == status || PlaylistManagerStatus.EXPANDING == status);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A cache whose status is SAVING is not cancelled; any other pending or running cache is
		// marked cancelled, and a pending or running expander is cancelled.
		if (PlaylistManagerStatus.SAVING != status && null != cache && (cache.isPending() || cache.isRunning())) {
			cache.state = TaskState.CANCELLED;
		}
		if (null != expander && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService hands intents over one at a time on its single worker thread, so only one
		// load, expand or save runs at once.
		if (intent != null) {
			final String action = intent.getAction();

			if ("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistManagerStatus.LOADING);
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// The default max age is 86400000 ms (24 hours); an extra of 0 or less skips the
				// staleness check in loadPlaylist.
				final long maxAgeMilliSecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				if (null != filename && !"".equals(filename)) {
					final Playlist playlist = loadPlaylist(filename, maxAgeMilliSecs);
					// Checked after the load, so a CANCEL that arrives mid-load wins over any
					// returned playlist. The flag is tested as well because CANCEL may arrive
					// before a cache exists.
					if (cancelled || null != cache && cache.isCancelled() || null != expander && expander.isCancelled()) {
						setStatus(PlaylistManagerStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (null != playlist) {
						if (null != playlist) {
							final Intent broadcastIntent = new Intent();
							broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.broadcast.PLAYLIST_LOADED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							setCurrentPlaylist(playlist);
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcastIntent);
						}
					} else {
						// Reached when loadPlaylist returned null without a cancellation, for
						// example STALE, NOT_FOUND or ERROR_LOADING; the STATUS extra carries that
						// name.
						final Intent broadcastIntent = new Intent();
						broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(broadcastIntent);
					}
				} else {
					setStatus(PlaylistManagerStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistManagerStatus.EXPANDING);
				// EXPAND builds on the playlist left by an earlier LOAD or setCurrentPlaylist;
				// without one it fails at once with ERROR_EXPANDING.
				final Playlist inputPlaylist = getCurrentPlaylist();
				if (null == inputPlaylist) {
					setStatus(PlaylistManagerStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				} else {
					final String inputPlaylistId = inputPlaylist.getId();
					// Each id must name a string-array resource. A missing extra defaults to 0,
					// which is never a valid resource id, so getStringArray would throw
					// Resources.NotFoundException.
					final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int typesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// Only an empty filename is ruled out here. With a null filename and
					// SAVE_AFTER_EXPANDING true this is still true, and savePlaylist then reports
					// ERROR_SAVING.
					final boolean then_save_after_expanding = (!"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					Playlist playlist = null;
					if (cancelled) {
						setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);
						broadcastError(null, inputPlaylist.getId());
					} else if (null != inputPlaylist) {
						final Resources resources = getResources();
						if (null != resources) {
							// Stored in the field before the build, so a CANCEL or onDestroy
							// during the build can reach it.
							expander = new PlaylistExpander(inputPlaylist.getId(), inputPlaylist.getTitle());
							if (null != expander) {
								final String[] files = resources.getStringArray(filesResId);
								final String[] titles = resources.getStringArray(titlesResId);
								final String[] descriptions = resources.getStringArray(descriptionsResId);
								final String[] types = resources.getStringArray(typesResId);
								// Copies the input playlist's description, artwork, category and
								// tracks, then appends tracks from the four resource arrays before
								// build makes the result.
								playlist = expander.setDescription(inputPlaylist.getDescription()).setArtwork(inputPlaylist.getArtwork()).setCategory(inputPlaylist.getCategory()).setTracks(inputPlaylist.getTracks()).addTracks(files, titles, descriptions, types).build();
							}
						}
					}
					// Cancellation is tested before the null result, so a cancelled build reports
					// CANCELLED_EXPANDING rather than ERROR_EXPANDING.
					if (null != expander && expander.isCancelled()) {
						setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);
						broadcastError(null, inputPlaylistId);
					} else if (null == playlist) {
						setStatus(PlaylistManagerStatus.ERROR_EXPANDING);
						broadcastError(null, inputPlaylistId);
					} else {
						setStatus(PlaylistManagerStatus.EXPANDED);
						if (null != playlist) {
							final Intent broadcastIntent = new Intent();
							broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// Replaces the current playlist before the broadcast goes out, so
							// receivers that call getCurrentPlaylist get the expanded one.
							setCurrentPlaylist(playlist);
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(broadcastIntent);
						}
						// Runs after EXPANDED is broadcast, so the status then moves on to SAVING
						// and ends as SAVED or ERROR_SAVING.
						if (then_save_after_expanding) {
							savePlaylist(playlist, filename);
						}
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.action.SAVE".equals(action)) {
				setStatus(PlaylistManagerStatus.SAVING);
				// Saves whatever playlist is current; with none, savePlaylist reports ERROR_SAVING
				// and broadcasts the error.
				savePlaylist(getCurrentPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.action.CANCEL".equals(action)) {
				// handled in onStartCommand
			}
		}
	}

	/**
	 * Runs on the main thread when the intent arrives, so CANCEL reaches a request still busy in
	 * onHandleIntent. The intent is still passed to super and queued, and onHandleIntent does
	 * nothing for CANCEL.
	 */
	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		if (null != intent && "com.mivorio.dev417767.app413408.Audio52388.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
			cancelled = true;
			if (null != cache) {
				cache.state = TaskState.CANCELLED;
			}
			if (null != expander) {
				expander.cancel();
			}
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
