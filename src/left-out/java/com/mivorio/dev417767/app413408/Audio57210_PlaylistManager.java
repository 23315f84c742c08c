/*
 * Performs playlist load, expand and save requests as a queued background service and announces
 * each result by broadcast. A LOAD reads a saved playlist through PlaylistStore and refuses it
 * when it is too old. An EXPAND merges the current playlist with tracks named in string-array
 * resources through PlaylistExpander, with an optional save afterwards. A SAVE writes out the
 * current playlist. Results live in a static playlist field, and every setStatus call is mirrored
 * into shared preferences so that static helpers can report progress; CANCEL intents are caught in
 * onStartCommand to flag work that is already running.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57210_PlaylistManager extends IntentService {
	
	/**
	 * One static slot shared by all instances and by getCurrentPlaylist and setCurrentPlaylist;
	 * EXPAND and SAVE read it, and LOAD and EXPAND overwrite it only on success.
	 */
	private static Playlist currentPlaylist;

	/**
	 * Error and not-loaded broadcasts copy this field's name, so it has to be updated before they
	 * are sent.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Volatile because onStartCommand changes these fields on the main thread while the worker
	 * thread in onHandleIntent reads them.
	 */
	private volatile PlaylistStore fileStore;
	private volatile  PlaylistExpander expander;
	/**
	 * Nothing in this class resets this flag, so after one CANCEL it stays set for this instance.
	 */
	private volatile boolean cancelled;
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * Yields a playlist only when the store loads it and it passes the age test. Otherwise the
	 * result is null, with the cause recorded as STALE, NOT_FOUND or ERROR_LOADING. A store that
	 * ends cancelled without throwing records nothing here.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist playlist = null;
		this.fileStore = new PlaylistStore();
		if (this.fileStore != null) {
			try {
				// The time is taken before load runs, so slow loading does not make a playlist
				// look older.
				long now = System.currentTimeMillis();
				this.fileStore.load(this, filename);
				if (!this.fileStore.isCancelled() && !this.fileStore.isFailed()) {
					// a stored playlist older than maxAgeMillisecs (or dated in the future) is stale
					long elapsedTime = now - this.fileStore.timestamp; 
					// Zero or a negative maxAgeMillisecs disables the test. Example with 86400000:
					// a store timestamp 100000000 ms in the past gives 100000000, which is above
					// the limit, so the playlist is STALE and null is returned. A timestamp 500 ms
					// in the future gives -500, which is also STALE.
					if (maxAgeMillisecs > 0 && (elapsedTime < 0 || elapsedTime > maxAgeMillisecs)) {
						this.setStatus(PlaylistStatus.STALE);
					} else {
						playlist = this.fileStore.getPlaylist(this);
						this.setStatus(PlaylistStatus.FRESH);
					}
				} else if (this.fileStore.isFailed()) {
					this.setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				// This catch must stay ahead of the IOException catch, because
				// FileNotFoundException extends IOException.
				this.setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				this.setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Lets any context read the status that setStatus last stored; it gives UNKNOWN until a value
	 * exists.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager", 0);
		if (sharedPreferences != null && sharedPreferences.contains("STATUS")) {
			status = PlaylistStatus.valueOf(
					sharedPreferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}
	
	static void setCurrentPlaylist(Playlist currentPlaylist) {
		Audio57210_PlaylistManager.currentPlaylist = currentPlaylist;
	}
	
	public Audio57210_PlaylistManager() {
		super("Audio57210_PlaylistManager");
	}
	
	/**
	 * On success it broadcasts PLAYLIST_SAVED with the filename. Null input, an empty filename or
	 * an IOException from save all lead to ERROR_SAVING and an ERROR broadcast with the filename.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			// Storing the new store in the field lets CANCEL and onDestroy reach the save's store
			// instead of a previous load's.
			this.fileStore = new PlaylistStore(playlist);
			if (this.fileStore != null) {
				try {
					fileStore.save(this, filename);
					setStatus(PlaylistStatus.SAVED);
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(
							"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcastIntent);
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
	 * The name is stored under STATUS with a synchronous commit, so static readers see it as soon
	 * as this returns.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences sharedPreferences = getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager", 0);
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * Extras for the filename and playlist id are included only when they are non-null.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(
				"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.broadcast.ERROR");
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
		// An unfinished store is flagged cancelled except during SAVING, so a save is allowed to
		// finish on teardown. An unfinished expander is always cancelled.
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
		// The worker thread processes one intent at a time here, so the three actions never run
		// side by side in one instance.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Falls back to 86400000 ms, one day, when no maximum age is supplied.
				long maxAgeMillisecs = intent.getLongExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 
						86400000L);
				if (filename != null && !"".equals(filename)) {
					Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
					// This check comes after the load, so a cancel overrides even a successful
					// result. The expander test catches an expander still held from an earlier
					// EXPAND.
					if (this.cancelled || 
							(this.fileStore != null && this.fileStore.isCancelled()) ||
							(this.expander != null && this.expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.broadcast.PLAYLIST_LOADED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// Set before sendBroadcast so that receivers calling
							// getCurrentPlaylist get the freshly loaded playlist.
							currentPlaylist = playlist;
							broadcastIntent.putExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcastIntent);
						}
					} else {
						// The load returned nothing; receivers learn the cause from the STATUS
						// extra, such as NOT_FOUND or STALE.
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(
								"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						broadcastIntent.putExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
						broadcastIntent.putExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(broadcastIntent);
					}
				} else {
					// A null or empty filename fails at once as ERROR_LOADING, without creating a
					// store.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// EXPAND takes whatever playlist is current; when there is none, it ends in
				// ERROR_EXPANDING with no playlist id.
				Playlist unexpandedPlaylist = currentPlaylist;
				String unexpandedPlaylistId = null;
				Playlist expandedPlaylist = null;
				if (unexpandedPlaylist != null) {
					unexpandedPlaylistId = unexpandedPlaylist.getId();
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
					// The flag is ignored only for an empty filename. A null filename still reads
					// it, and savePlaylist then fails with ERROR_SAVING.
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
								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								String[] trackTypes = resources.getStringArray(trackTypesResId);
								// The builder starts from the current playlist's id, title,
								// tracks, shuffle and repeat modes and start index. It then
								// receives the four string arrays through addResourceTracks, and
								// build yields the expanded playlist. Each resource id is 0 when
								// its extra was not sent.
								expandedPlaylist = this.expander.addTracks(
										unexpandedPlaylist.getTracks()).setShuffleMode(
												unexpandedPlaylist.getShuffleMode()).setRepeatMode(unexpandedPlaylist.getRepeatMode()).setStartIndex(
														unexpandedPlaylist.getStartIndex()).addResourceTracks(
																files,
																titles,
																descriptions,
																trackTypes).build();
							}
						}
					}
					// A cancel that reached the expander while it was building overrides whatever
					// it produced.
					if (this.expander != null && this.expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylistId);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (expandedPlaylist != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = expandedPlaylist;
							broadcastIntent.putExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", 
									expandedPlaylist.getId());
							sendBroadcast(broadcastIntent);
						}
						// Runs only after PLAYLIST_EXPANDED has been sent, so that broadcast
						// always comes before the save result.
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
			} else if ("com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.action.SAVE".equals(action)) {
				// When no playlist is current, savePlaylist turns this into ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(currentPlaylist, intent.getStringExtra(
						"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.action.CANCEL".equals(action)) {
				// cancellation is handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on the main thread as each intent arrives, so CANCEL flags the running store and
		// expander without waiting behind queued work.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57210.PlaylistManager.action.CANCEL".equals(action)) {
				this.cancelled = true;
				if (this.fileStore != null) {
					this.fileStore.state = TaskState.CANCELLED;
				}
				if (this.expander != null) {
					this.expander.cancel();
				}
				// Requests that the system stop this service, which ends in onDestroy.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
