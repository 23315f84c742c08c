/*
 * Background service that loads, expands and saves one shared playlist, handling one intent at a
 * time on the IntentService worker thread and reporting each outcome by broadcast. onHandleIntent
 * dispatches on the action. LOAD reads a stored playlist through PlaylistStore and checks its age.
 * EXPAND rebuilds the current playlist from string-array resources through PlaylistExpander, and
 * SAVE writes it back. Each step records its status through setStatus, which keeps it in a field
 * and in SharedPreferences so the static is* queries can read it. A CANCEL intent is caught in
 * onStartCommand so it can flag work that is already running.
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

public class Audio57204_PlaylistManager extends IntentService {
	/**
	 * Shared by every instance in the process and replaced only after a successful load or expand,
	 * so a failed request leaves the previous playlist in place.
	 */
	private static Playlist playlist;
	/**
	 * Mirrors the last value passed to setStatus. broadcastError and the NOT_LOADED broadcast read
	 * it, so the status must be set before they are called.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Holds whichever store ran last, for loading or for saving. onStartCommand and onDestroy mark
	 * it cancelled from the main thread while the worker thread may be using it.
	 */
	private volatile PlaylistStore loader;
	private volatile PlaylistExpander expander;
	/**
	 * Set by a CANCEL intent and never cleared in this class, so each later LOAD or EXPAND handled
	 * by this instance reports cancellation.
	 */
	private volatile boolean cancelled;
	
	public Audio57204_PlaylistManager () {
		super("Audio57204_PlaylistManager");
	}

	static Playlist getPlaylist () {
		return playlist;
	}
	
	/**
	 * Returns a playlist only when the store loaded without being cancelled or failing and its
	 * timestamp is recent enough. Otherwise it returns null and leaves the reason in the status:
	 * STALE, NOT_FOUND or ERROR_LOADING. A cancelled or failed load keeps the LOADING status.
	 */
	private Playlist loadPlaylist (String filename, long playlistLoadMaxAgeMillisecs) {
		Playlist loadedPlaylist = null;
		loader = new PlaylistStore();
		if (loader != null)
			try {
				// Captured before the load starts, so the age is measured from the start of the
				// load.
				long now = System.currentTimeMillis();
				loader.load(this, filename);
				if (!loader.isCancelled() && !loader.isFailed()) {
					long age = now - loader.timestamp;
					// A max age of zero or less turns the check off. Example: now 10,000,
					// timestamp 4,000, age 6,000 against a max of 86,400,000 gives FRESH. A
					// timestamp later than now gives a negative age and STALE.
					if (playlistLoadMaxAgeMillisecs <= 0 || (age >= 0 && age <= playlistLoadMaxAgeMillisecs)) {
						loadedPlaylist = loader.createPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else
						setStatus(PlaylistStatus.STALE);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		return loadedPlaylist;
	}
	
	/**
	 * Reads the persisted value rather than the instance field, so callers holding only a context
	 * see the last status committed; it is UNKNOWN if none was stored yet.
	 */
	static PlaylistStatus getStatus (ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager", Context.MODE_PRIVATE);
		if (prefs != null && prefs.contains("STATUS")) {
			status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	static void setPlaylist (Playlist p) {
		playlist = p;
	}
	
	/**
	 * A null playlist, a null or empty filename, or an IOException from the store all fall through
	 * to ERROR_SAVING and an error broadcast. Only a completed save sends PLAYLIST_SAVED.
	 */
	private void savePlaylist (Playlist p, String filename) {
		if (p != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			this.loader = new PlaylistStore(p);
			if (this.loader == null)
				return;
			try {
				this.loader.save(this, filename);
				setStatus(PlaylistStatus.SAVED);
				Intent broadcast = new Intent();
				broadcast.setAction("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.broadcast.PLAYLIST_SAVED");
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				sendBroadcast(broadcast);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}
	
	/**
	 * commit() writes synchronously, so the stored status is current before any broadcast that
	 * follows it.
	 */
	private void setStatus (PlaylistStatus status) {
		this.status = status;
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}
	
	private void broadcastError (String filename, String playlistId) {
		Intent broadcast = new Intent();
		broadcast.setAction("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.broadcast.ERROR");
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filename != null)
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		if (playlistId != null)
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		sendBroadcast(broadcast);
	}

	static boolean isExpanding (ContextWrapper context) {
		return getStatus(context) == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding (ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding (ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * A store that is saving is left to finish. Any other pending or running loader, and any
	 * active expander, are marked cancelled before teardown.
	 */
	@Override
	public void onDestroy () {
		if (status != PlaylistStatus.SAVING) {
			if (loader != null) {
				if (loader.isPending() || loader.isRunning())
					loader.state = TaskState.CANCELLED;
			}
		}
		if (expander != null) {
			if (expander.isPending() || expander.isRunning())
				expander.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Intents arrive here one at a time on the worker thread, so LOAD, EXPAND and SAVE never
	 * overlap within one instance.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Defaults to 86,400,000 ms, one day, when the extra is absent.
				long playlistLoadMaxAgeMillisecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				if (filename != null && !"".equals(filename)) {
					Playlist loadedPlaylist = loadPlaylist(filename, playlistLoadMaxAgeMillisecs);
					// Checked after loadPlaylist returns, because a CANCEL can arrive on the main
					// thread while the load is blocked.
					if (cancelled || (loader != null && loader.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else {
						if (loadedPlaylist != null) {
							if (loadedPlaylist != null) {
								Intent broadcast = new Intent();
								broadcast.setAction("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.broadcast.PLAYLIST_LOADED");
								broadcast.addCategory(Intent.CATEGORY_DEFAULT);
								setPlaylist(loadedPlaylist);
								broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
								sendBroadcast(broadcast);
							}
						} else {
							// Covers stale, missing and failed loads; the STATUS extra tells the
							// receiver which one.
							Intent broadcast = new Intent();
							broadcast.setAction("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
							broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcast);
						}
					}
				} else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				Playlist sourcePlaylist = getPlaylist();
				if (sourcePlaylist != null) {
					String id = sourcePlaylist.getId();
					// Each id defaults to 0 when absent. getStringArray then throws
					// Resources.NotFoundException, which leaves expandedPlaylist null and ends in
					// ERROR_EXPANDING.
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename passes this test; savePlaylist then rejects it and reports
					// ERROR_SAVING.
					boolean saveAfterExpanding = !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					Playlist expandedPlaylist = null;
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, sourcePlaylist.getId());
					} else if (sourcePlaylist != null) {
						Resources res = getResources();
						if (res != null) {
							expander = new PlaylistExpander(sourcePlaylist.getId(), sourcePlaylist.getTitle());
							if (expander != null) {
								try {
									String[] files = res.getStringArray(filesResId);
									String[] titles = res.getStringArray(titlesResId);
									String[] descriptions = res.getStringArray(descriptionsResId);
									String[] trackTypes = res.getStringArray(trackTypesResId);
									// Keeps the source id, title and metadata but replaces the
									// tracks with the four resource arrays.
									expandedPlaylist = expander.withDescription(sourcePlaylist.getDescription()).withAlbum(sourcePlaylist.getAlbum()).withArtist(sourcePlaylist.getArtist()).withArtwork(sourcePlaylist.getArtwork()).withTracks(files, titles, descriptions, trackTypes).build();
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// Checked after build() because cancel() can be called from onStartCommand or
					// onDestroy while the build runs.
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, id);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (expandedPlaylist != null) {
							Intent broadcast = new Intent();
							broadcast.setAction("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							// Stored before the broadcast is sent, so receivers calling
							// getPlaylist() get the expanded version.
							setPlaylist(expandedPlaylist);
							broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
							sendBroadcast(broadcast);
						}
						if (saveAfterExpanding) {
							savePlaylist(expandedPlaylist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, id);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.action.SAVE".equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(getPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.action.CANCEL".equals(action)) {
				// Cancellation is handled in onStartCommand.
			}
		}
	}	

	@Override
	public int onStartCommand (Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			// onStartCommand runs on the main thread before the intent is queued, so this flag
			// reaches a LOAD or EXPAND already running on the worker thread; stopSelf() then asks
			// the system to stop the service.
			if ("com.mivorio.dev417767.app413408.Audio57204.PlaylistManager.action.CANCEL".equals(action)) {
				cancelled = true;
				if (loader != null) {
					loader.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
