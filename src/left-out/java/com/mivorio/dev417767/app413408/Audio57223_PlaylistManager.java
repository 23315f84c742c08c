/*
 * Handles playlist load, expand and save requests in order on the IntentService worker thread and
 * announces each result by broadcast. The static currentPlaylist links the requests: LOAD and
 * EXPAND store their result in it, while EXPAND and SAVE work from it, so those two depend on an
 * earlier LOAD, EXPAND or setCurrentPlaylist. setStatus mirrors every state change into
 * SharedPreferences, which is what readStatus and the is… helpers read. CANCEL is acted on in
 * onStartCommand on the main thread, where it flags the store or expander the worker may be using.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57223_PlaylistManager extends IntentService {

	/**
	 * Static, so it outlives each service instance. It starts null and changes only on a
	 * successful load or expand, or through setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Last status passed to setStatus, kept in memory for broadcastError and onDestroy.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Kept in a volatile field so that the main-thread callbacks see the store the worker created
	 * and can set its state to CANCELLED.
	 */
	private volatile PlaylistStore playlistFile;
	private volatile PlaylistExpander expander;
	/**
	 * Set by CANCEL on the main thread and checked on the worker thread.
	 */
	private volatile boolean cancelled;

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Loads through a fresh PlaylistStore and converts the result only when the load was neither
	 * cancelled nor failed and the file is young enough. Otherwise it returns null, and status
	 * holds STALE, NOT_FOUND or ERROR_LOADING, or stays LOADING when the store was cancelled.
	 */
	private Playlist loadPlaylist(String filePathOrName, long maxAgeMillis) {
		Playlist playlist = null;
		playlistFile = new PlaylistStore();
		if (playlistFile != null) {
			try {
				long now = System.currentTimeMillis();
				playlistFile.load(this, filePathOrName);
				if (!playlistFile.isCancelled() && !playlistFile.hasFailed()) {
					long age = (now - playlistFile.timestamp);
					// For example, with maxAgeMillis of 3,600,000 and a file saved two hours ago,
					// the age is 7,200,000, so the file is STALE. A limit of zero or less accepts
					// any age.
					if (maxAgeMillis <= 0 || (age >= 0 && age <= maxAgeMillis)) {
						playlist = playlistFile.toPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				} else if (playlistFile.hasFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Static, so any component can check the state; it returns UNKNOWN until setStatus has written
	 * the STATUS key once.
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager", MODE_PRIVATE);
		if (prefs != null && prefs.contains("STATUS")) {
			status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	public Audio57223_PlaylistManager() {
		super(Audio57223_PlaylistManager.class.getSimpleName());
	}

	/**
	 * On success it broadcasts PLAYLIST_SAVED and returns. Any rejected input or an IOException
	 * ends in ERROR_SAVING and an error broadcast carrying the path.
	 */
	private void savePlaylist(Playlist playlist, String filePath) {
		if (playlist != null && filePath != null && !"".equals(filePath)) {
			setStatus(PlaylistStatus.SAVING);
			playlistFile = new PlaylistStore(playlist);
			if (playlistFile != null) {
				try {
					playlistFile.save(this, filePath);
					setStatus(PlaylistStatus.SAVED);
					Intent broadcast = new Intent();
					broadcast.setAction("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcast.addCategory(Intent.CATEGORY_DEFAULT);
					broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filePath);
					sendBroadcast(broadcast);
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filePath, null);
	}

	/**
	 * The field is updated before the preference because broadcastError reads the field. commit is
	 * synchronous, so a following readStatus call sees the new value.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		status = newStatus;
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager", MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			if (prefsEditor != null) {
				prefsEditor.putString("STATUS", newStatus.name());
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Reports the status field as it stands, so each caller sets the failure status first. The
	 * filename and playlist id are included only when they are non-null.
	 */
	private void broadcastError(String filePath, String playlistId) {
		Intent broadcast = new Intent();
		broadcast.setAction("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.broadcast.ERROR");
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filePath != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filePath);
		}
		if (playlistId != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(broadcast);
	}

	static boolean isExpanding(ContextWrapper context) {
		return (readStatus(context) == PlaylistStatus.EXPANDING);
	}

	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Called on the worker thread for each queued intent. Each action records a starting
		// status before doing any work.
		if (intent != null) {
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String filePath = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Defaults to DateUtils.DAY_IN_MILLIS when the intent carries no limit.
				long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", DateUtils.DAY_IN_MILLIS);
				Playlist playlist = null;
				if (filePath == null || "".equals(filePath)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filePath, null);
				} else {
					playlist = loadPlaylist(filePath, maxAgeMillis);
					// Cancellation is tested before the result, so a cancel during the load is
					// reported even if a playlist was returned.
					if (cancelled
							|| (playlistFile != null && playlistFile.isCancelled())
							|| (expander != null && expander.isCancelled())
					) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filePath, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent broadcast = new Intent();
							broadcast.setAction("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.broadcast.PLAYLIST_LOADED");
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							// Set before the broadcast so that receivers reading
							// getCurrentPlaylist see this playlist.
							currentPlaylist = playlist;
							broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filePath);
							sendBroadcast(broadcast);
						}
					} else {
						Intent broadcast = new Intent();
						broadcast.setAction("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						// status is whatever loadPlaylist left: STALE, NOT_FOUND, ERROR_LOADING,
						// or FRESH when the store produced no playlist.
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filePath);
						sendBroadcast(broadcast);
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// Needs a playlist already current; without one the action ends in ERROR_EXPANDING
				// with no id.
				Playlist sourcePlaylist = currentPlaylist;
				Playlist playlist = null;
				if (sourcePlaylist != null) {
					String idIfDoneOK = sourcePlaylist.getId();
					// Resource ids of string arrays; each defaults to 0 when the extra is absent.
					int filesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filePath = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null FILENAME passes this test, so with the flag set savePlaylist runs and
					// reports ERROR_SAVING.
					boolean saveAfterExpanding = (!"".equals(filePath) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, sourcePlaylist.getId());
					} else if (sourcePlaylist != null) {
						Resources resources = getResources();
						if (resources != null) {
							expander = new PlaylistExpander(sourcePlaylist.getId(), sourcePlaylist.getTitle());
							if (expander != null) {
								String[] filesArray = resources.getStringArray(filesArrayResId);
								String[] titlesArray = resources.getStringArray(titlesArrayResId);
								String[] descriptionsArray = resources.getStringArray(descriptionsArrayResId);
								String[] trackTypesArray = resources.getStringArray(trackTypesArrayResId);
								// Copies the source playlist's tracks and settings under its id
								// and title, then appends the tracks built from the four arrays.
								playlist = expander.addTracks(sourcePlaylist.getTracks())
										.setDescription(sourcePlaylist.getDescription())
										.setShuffle(sourcePlaylist.isShuffle())
										.setRepeatMode(sourcePlaylist.getRepeatMode())
										.addTracksFromArrays(filesArray, titlesArray, descriptionsArray, trackTypesArray)
										.build();
							}
						}
					}
					// A cancel that arrived during the build wins over a finished playlist.
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, idIfDoneOK);
					} else if (playlist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (playlist != null) {
							Intent broadcast = new Intent();
							broadcast.setAction("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = playlist;
							broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(broadcast);
						}
						if (saveAfterExpanding) {
							// Saving starts only after the EXPANDED broadcast has gone out, and it
							// updates status on its own.
							savePlaylist(playlist, filePath);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, idIfDoneOK);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.action.SAVE".equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				// savePlaylist repeats the SAVING status and reports ERROR_SAVING when no playlist
				// is current.
				savePlaylist(currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.action.CANCEL".equals(action)) {
				// cancellation is handled in onStartCommand
			}
		}
	}

	/**
	 * Runs on the main thread as each intent arrives, ahead of the worker, so CANCEL can flag the
	 * store and expander during a long load or build. super still queues the CANCEL intent, and
	 * onHandleIntent does nothing with it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57223.PlaylistManager.action.CANCEL".equals(action)) {
				cancelled = true;
				if (playlistFile != null) {
					playlistFile.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Skips marking the store cancelled while status is SAVING, so a save in progress is not
		// marked cancelled when the service is destroyed.
		if (status != PlaylistStatus.SAVING) {
			if (playlistFile != null) {
				if (playlistFile.isPending() || playlistFile.isRunning()) {
					playlistFile.state = TaskState.CANCELLED;
				}
			}
		}
		// Only an expander that is pending or running is cancelled.
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}
}
