/*
 * Runs playlist load, expand and save jobs as a queued background service, one intent at a time,
 * and reports each outcome through broadcasts. LOAD reads a stored playlist through PlaylistStore
 * and rejects it when it is older than a maximum age. EXPAND builds a larger playlist from the
 * current one plus string-array resources through PlaylistExpander, and can go on to save it. SAVE
 * writes the current playlist. The loaded or expanded playlist is kept in a static field shared
 * with other components, and each setStatus call also writes to shared preferences, so static
 * helpers can read progress without a service reference.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57209_PlaylistManager extends IntentService {
	
	/**
	 * Static, so one playlist is shared by every instance and by callers of getCurrentPlaylist and
	 * setCurrentPlaylist; LOAD and EXPAND replace it only on success, while EXPAND and SAVE read
	 * it as input.
	 */
	private static Playlist currentPlaylist;

	/**
	 * broadcastError and the PLAYLIST_NOT_LOADED broadcast report this field's name, so it must be
	 * set before those broadcasts are built.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * These fields are volatile because onStartCommand writes them on the main thread while
	 * onHandleIntent reads them on the worker thread.
	 */
	private volatile PlaylistStore fileStore;
	private volatile  PlaylistExpander expander;
	/**
	 * Set by a CANCEL intent and never cleared in this class, so it stays true for the rest of
	 * this instance's life.
	 */
	private volatile boolean cancelled;
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * Returns the stored playlist only when the load completes and passes the age check. Otherwise
	 * it returns null, and the status holds the reason: STALE, NOT_FOUND or ERROR_LOADING. A store
	 * that ends cancelled or failed without throwing sets no status here, so the status stays
	 * LOADING.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist playlist = null;
		this.fileStore = new PlaylistStore();
		if (this.fileStore != null) {
			try {
				// The clock is read before loading, so the time spent in load does not count
				// toward the playlist's age.
				long now = System.currentTimeMillis();
				this.fileStore.load(this, filename);
				if (!this.fileStore.isCancelled() && !this.fileStore.isFailed()) {
					// a stored playlist older than maxAgeMillisecs (or dated in the future) is stale
					long elapsedTime = now - this.fileStore.timestamp; 
					// A maxAgeMillisecs of zero or less turns the check off. With the default
					// 86400000: a timestamp 90000000 ms before now gives an elapsed time of
					// 90000000, which is more than 86400000, so the playlist is STALE and null is
					// returned. A timestamp 1000 ms ahead of now gives -1000, which is also STALE.
					if (maxAgeMillisecs > 0 && (elapsedTime < 0 || elapsedTime > maxAgeMillisecs)) {
						this.setStatus(PlaylistStatus.STALE);
					} else {
						playlist = this.fileStore.getPlaylist(this);
						this.setStatus(PlaylistStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				// FileNotFoundException is a subclass of IOException, so its catch must stay above
				// the IOException one; that order is what reports NOT_FOUND instead of
				// ERROR_LOADING.
				this.setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				this.setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Reads the status last written by setStatus, so any component with a context can poll
	 * progress. It returns UNKNOWN while nothing has been stored.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager", 0);
		if (sharedPreferences != null && sharedPreferences.contains("STATUS")) {
			status = PlaylistStatus.valueOf(
					sharedPreferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}
	
	static void setCurrentPlaylist(Playlist currentPlaylist) {
		Audio57209_PlaylistManager.currentPlaylist = currentPlaylist;
	}
	
	public Audio57209_PlaylistManager() {
		super("Audio57209_PlaylistManager");
	}
	
	/**
	 * Saves through a new PlaylistStore and broadcasts PLAYLIST_SAVED with the filename. A null
	 * playlist, a null or empty filename, or an IOException all end in ERROR_SAVING and an ERROR
	 * broadcast that carries the filename.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			this.fileStore = new PlaylistStore(playlist);
			if (this.fileStore != null) {
				try {
					fileStore.save(this, filename);
					setStatus(PlaylistStatus.SAVED);
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(
							"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcastIntent);
					// Without this return, a successful save would fall through to the error
					// status below.
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	/**
	 * commit writes synchronously, so a getStatus call made right after this returns sees the new
	 * value.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences sharedPreferences = getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager", 0);
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * The filename and playlist id extras are added only when they are non-null.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(
				"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.broadcast.ERROR");
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		broadcastIntent.putExtra(
				"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
		if (filename != null)
			broadcastIntent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		if (playlistId != null)
			broadcastIntent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		sendBroadcast(broadcastIntent);
	}
	
	static boolean isExpanding(ContextWrapper contextWrapper) {
		return getStatus(contextWrapper) == PlaylistStatus.EXPANDING;
	}
	
	static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}
	
	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A store that is still pending or running is marked cancelled unless a save is in
		// progress, which lets a save finish during teardown. An active expander is cancelled in
		// every case.
		if (this.status != PlaylistStatus.SAVING && 
				this.fileStore != null && (this.fileStore.isPending() || this.fileStore.isRunning())) {
			this.fileStore.state = TaskState.CANCELLED;
		}
		if (this.expander != null && (this.expander.isPending() || this.expander.isRunning())) {
			this.expander.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService hands intents to this method one at a time on its worker thread, so LOAD,
		// EXPAND and SAVE never overlap within one instance.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				long maxAgeMillisecs = intent.getLongExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 
						86400000L);
				if (filename != null && !"".equals(filename)) {
					Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
					// Cancellation is checked after the load and overrides any result, even a
					// playlist that loaded. The expander check covers an expander left over from
					// an earlier EXPAND in this instance.
					if (this.cancelled || 
							(this.fileStore != null && this.fileStore.isCancelled()) ||
							(this.expander != null && this.expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.broadcast.PLAYLIST_LOADED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The shared playlist is replaced before the broadcast goes out, so
							// receivers that call getCurrentPlaylist see the new one.
							currentPlaylist = playlist;
							broadcastIntent.putExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcastIntent);
						}
					} else {
						// No playlist came back; the STATUS extra tells receivers why, for example
						// STALE or NOT_FOUND.
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(
								"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						broadcastIntent.putExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
						broadcastIntent.putExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(broadcastIntent);
					}
				} else {
					// A missing or empty filename counts as a load error, and storage is never
					// touched.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				Playlist unexpandedPlaylist = currentPlaylist;
				String unexpandedPlaylistId = null;
				Playlist expandedPlaylist = null;
				if (unexpandedPlaylist != null) {
					unexpandedPlaylistId = unexpandedPlaylist.getId();
					// Each resource id defaults to 0 when its extra is absent. 0 is not a valid
					// resource id, so getStringArray throws Resources.NotFoundException for it.
					int filesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// Only an empty filename turns saving off. A null filename still reads the
					// flag, and savePlaylist then rejects it with ERROR_SAVING.
					boolean saveAfterExpanding = !"".equals(filename) ? 
							intent.getBooleanExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false)
									: false;
					if (this.cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylist.getId());
					} else if (unexpandedPlaylist != null) {
						Resources resources = getResources();
						if (resources != null) {
							this.expander = new PlaylistExpander(unexpandedPlaylist.getId(), unexpandedPlaylist.getTitle());
							if (this.expander != null) {
								try {
								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								String[] trackTypes = resources.getStringArray(trackTypesResId);
								// The expanded playlist keeps the current playlist's id, title,
								// tracks, shuffle and repeat modes and start index. The four
								// resource arrays are then passed to addResourceTracks before
								// build.
								expandedPlaylist = this.expander.addTracks(
										unexpandedPlaylist.getTracks()).setShuffleMode(
												unexpandedPlaylist.getShuffleMode()).setRepeatMode(unexpandedPlaylist.getRepeatMode()).setStartIndex(
														unexpandedPlaylist.getStartIndex()).addResourceTracks(
																files,
																titles,
																descriptions,
																trackTypes).build();
								} catch (Resources.NotFoundException e) {
									// A missing array leaves expandedPlaylist null, which the
									// checks below report as ERROR_EXPANDING.
									e.printStackTrace();
								}
							}
						}
					}
					// A cancel that reached the expander during the build overrides whatever build
					// returned.
					if (this.expander != null && this.expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylistId);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (expandedPlaylist != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = expandedPlaylist;
							broadcastIntent.putExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", 
									expandedPlaylist.getId());
							sendBroadcast(broadcastIntent);
						}
						// Saving runs after the EXPANDED broadcast, so receivers get
						// PLAYLIST_EXPANDED first and then PLAYLIST_SAVED or ERROR.
						if (saveAfterExpanding) {
							savePlaylist(expandedPlaylist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, unexpandedPlaylistId);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, unexpandedPlaylistId);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.action.SAVE".equals(action)) {
				// With no current playlist, savePlaylist moves this on to ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(currentPlaylist, intent.getStringExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.action.CANCEL".equals(action)) {
				// cancellation is handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on the main thread as each intent arrives, so a CANCEL takes effect while the
		// worker is still busy with an earlier intent, rather than waiting in the queue.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57209.PlaylistManager.action.CANCEL".equals(action)) {
				this.cancelled = true;
				if (this.fileStore != null) {
					this.fileStore.state = TaskState.CANCELLED;
				}
				if (this.expander != null) {
					this.expander.cancel();
				}
				// Asks the system to stop the service, which leads to onDestroy.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
