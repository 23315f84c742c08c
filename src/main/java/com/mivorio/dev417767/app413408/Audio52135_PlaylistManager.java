/*
 * Handles queued playlist load, expand and save requests on an IntentService worker thread and
 * reports each result by broadcast. Each step commits a PlaylistStatus to this class's own
 * preferences file, and static helpers read it back so callers can poll progress. Loads keep a
 * stored playlist only if it is young enough. Expands merge four string-array resources into the
 * last loaded playlist through PlaylistExpander and can save the result afterwards. The working
 * playlist is a static field shared across requests, and a cancel arriving on the main thread sets
 * volatile flags that the worker checks after a load or expansion finishes.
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
 * Requests run one after another on the worker, while onStartCommand and onDestroy run on the main
 * thread and read the same volatile fields.
 */
public class Audio52135_PlaylistManager extends IntentService {
	// Data keys for Intents
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	// Actions for Intents
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.CANCEL";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.EXPAND";
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.LOAD";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.SAVE";
	// Broadcasts for Intents
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.ERROR";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_SAVED";

	// Stored property resides in SharedPreferences
	private static final String PROPERTY_STATUS = "STATUS";

	private static final String SHARED_PREFS_FILENAME = "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager";

	// Not stored - preserved only between onHandleIntent executions
	private static Playlist currentPlaylist;

	/**
	 * Gives UNKNOWN until setStatus has written once; after that, it gives the last committed
	 * status, whether or not an instance is running.
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;

		SharedPreferences prefs = context.getSharedPreferences(
				SHARED_PREFS_FILENAME, MODE_PRIVATE);
		if (prefs != null) {
			if (prefs.contains(PROPERTY_STATUS)) {
				// An unrecognised stored string makes valueOf throw IllegalArgumentException, so
				// only setStatus should write this key.
				status = PlaylistStatus.valueOf(prefs.getString(
						PROPERTY_STATUS, PlaylistStatus.UNKNOWN.name()));
			}
		}

		return status;
	}

	/**
	 * Based purely on the persisted value: a status of LOADING, for instance, makes
	 * isLoadingOrExpanding true and the other two false.
	 */
	static boolean isExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.EXPANDING);
	}

	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.LOADING)
				|| (status == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.SAVING)
				|| (status == PlaylistStatus.EXPANDING);
	}

	/**
	 * Once a cancel sets this, it stays set for the instance's lifetime, so later loads and
	 * expands all end cancelled, while saves do not check it.
	 */
	private volatile boolean cancelled;
	/**
	 * Replaced by every load and save, so a cancel reaches only the newest store.
	 */
	private volatile PlaylistStore store;

	// ...and these flags are strictly temporary during one onHandleIntent
	// execution on one thread
	private volatile PlaylistExpander expander;

	/**
	 * Mirrors the last status passed to setStatus, so broadcasts can report it without reading
	 * preferences, and the cancel paths use it to spare a running save.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	public Audio52135_PlaylistManager() {
		super("Audio52135_PlaylistManager");
	}

	/**
	 * Static access for other code; an expand copies whatever is set here when it begins.
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist plist) {
		currentPlaylist = plist;
	}

	/**
	 * Gives back the playlist only for an uncancelled load whose age fits the limit, recording
	 * FRESH, STALE, NOT_FOUND or ERROR_LOADING; a cancelled load returns null, and onHandleIntent
	 * decides the status.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist playlist = null;

		store = new PlaylistStore();
		if (store != null) {
			try {
				// Sampling the clock before loading keeps load time out of the age.
				long now_millisecs = System.currentTimeMillis();
				store.load(this, filename);
				if (!store.isCancelled()) {
					if (!store.isFailed()) {
						// Example: with a limit of 3,600,000 ms and lastUpdated 30 minutes ago,
						// the age is 1,800,000 ms, giving FRESH. At 90 minutes it is STALE, and a
						// future lastUpdated gives a negative age and STALE unless the limit is
						// zero or less.
						long age_millisecs = now_millisecs - store.lastUpdated;
						if ((maxAgeMillisecs <= 0)
								|| ((age_millisecs >= 0) && (age_millisecs <= maxAgeMillisecs))) {
							playlist = store.getPlaylist(this);
							setStatus(PlaylistStatus.FRESH);
						} else {
							setStatus(PlaylistStatus.STALE);
						}
					}
				}
			} catch (FileNotFoundException fnfe) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}

		return playlist;
	}

	/**
	 * A null playlist or a null or empty filename fails at once with ERROR_SAVING and an error
	 * broadcast; otherwise a new store writes the file, and the filename is broadcast on success.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if ((playlist == null) || (filename == null)
				|| "".equals(filename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}

		// SAVING must be in place before the store is swapped, so that neither onDestroy nor a
		// cancel marks this store.
		setStatus(PlaylistStatus.SAVING);

		store = new PlaylistStore(playlist);
		if (store == null) {
			return;
		}
		try {
			store.save(this, filename);

			setStatus(PlaylistStatus.SAVED);

			Intent broadcast_playlist_saved = new Intent();
			broadcast_playlist_saved
					.setAction(BROADCAST_PLAYLIST_SAVED);
			broadcast_playlist_saved.addCategory(Intent.CATEGORY_DEFAULT);
			broadcast_playlist_saved.putExtra(EXTRA_FILENAME, filename);
			sendBroadcast(broadcast_playlist_saved);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}
	}

	/**
	 * Sets the field and then commits synchronously, so any readStatus call afterwards sees the
	 * new value.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		// STATUS must be stored at all times
		status = newStatus;
		SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_FILENAME,
				MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(PROPERTY_STATUS, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * The reason comes from the status field, so setStatus must run first; null arguments simply
	 * omit their extras.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcast_error = new Intent();
		broadcast_error.setAction(BROADCAST_ERROR);
		broadcast_error.addCategory(Intent.CATEGORY_DEFAULT);

		broadcast_error.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			broadcast_error.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			broadcast_error.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}

		sendBroadcast(broadcast_error);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * On the main thread, a pending or running store is marked CANCELLED unless a save is under
	 * way, and a pending or running expander is cancelled.
	 */
	@Override
	public void onDestroy() {
		if (status != PlaylistStatus.SAVING) {
			if (store != null) {
				if (store.isPending() || store.isRunning()) {
					 store.state = TaskState.CANCELLED;
				}
			}
		}
		if (expander != null) {
			if (expander.isPending() || expander.isRunning()) {
				expander.cancel();
			}
		}

		super.onDestroy();
	}

	/**
	 * Each branch writes its in-progress status first, so pollers see LOADING, EXPANDING or SAVING
	 * while the worker runs.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);

				final String filename = intent
						.getStringExtra(EXTRA_FILENAME);
				// The default is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
				final long maxAgeMillisecs = intent.getLongExtra(
						EXTRA_MAX_AGE_MILLISECS, 24 * 60 * 60 * 1000);

				if ((filename != null) && !"".equals(filename)) {
					Playlist loadedPlaylist = loadPlaylist(filename,
							maxAgeMillisecs);
					// A cancel noticed after the load returns takes priority over a returned
					// playlist, giving CANCELLED_LOADING.
					if (cancelled || ((store != null) && store.isCancelled())
							|| ((expander != null) && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (loadedPlaylist != null) {
						if (loadedPlaylist != null) {
							Intent broadcast_playlist_loaded = new Intent();
							broadcast_playlist_loaded
									.setAction(BROADCAST_PLAYLIST_LOADED);
							broadcast_playlist_loaded
									.addCategory(Intent.CATEGORY_DEFAULT);
							// The shared playlist changes only on a successful load; receivers get
							// the filename and reach the playlist through getCurrentPlaylist.
							currentPlaylist = loadedPlaylist;
							broadcast_playlist_loaded.putExtra(EXTRA_FILENAME,
									filename);
							sendBroadcast(broadcast_playlist_loaded);
						}
					} else {
						Intent broadcast_playlist_not_loaded = new Intent();
						broadcast_playlist_not_loaded
								.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
						broadcast_playlist_not_loaded
								.addCategory(Intent.CATEGORY_DEFAULT);
						// Reports the status the load ended with, such as NOT_FOUND or STALE.
						broadcast_playlist_not_loaded.putExtra(EXTRA_STATUS,
								status.name());
						broadcast_playlist_not_loaded.putExtra(EXTRA_FILENAME,
								filename);
						sendBroadcast(broadcast_playlist_not_loaded);
					}
				} else {
					// A null or empty filename never reaches the store.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				// One read of the shared field fixes which playlist this expansion uses, even if
				// it is replaced meanwhile.
				final Playlist playlist = currentPlaylist;
				if (playlist != null) {
					final String playlist_id = playlist.getId();
					
					// A missing resource id defaults to 0, and getStringArray throws for 0, so
					// the expansion ends in ERROR_EXPANDING.
					final int files_res_id = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titles_res_id = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descriptions_res_id = intent
							.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int track_types_res_id = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
	
	
					final String playlist_filename = intent.getStringExtra(EXTRA_FILENAME);
					// A null filename passes the empty-string test, so with the flag set the later
					// save fails with ERROR_SAVING instead of being skipped.
					final boolean save_after_expanding_playlist = ((!"".equals(playlist_filename)) && intent
							.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));
	
					Playlist expandedPlaylist = null;
					if (cancelled) {
						// Reported once as CANCELLED_EXPANDING by the check below.
					} else if (playlist != null) {
						Resources res = getResources();
						if (res != null) {
							expander = new PlaylistExpander(playlist.getId(),
									playlist.getTitle());
							if (expander != null) {
								try {
									// All four arrays load before any building, so one missing
									// array aborts the whole expansion.
									String[] files = res.getStringArray(files_res_id);
									String[] titles = res.getStringArray(titles_res_id);
									String[] descriptions = res.getStringArray(descriptions_res_id);
									String[] trackTypes = res
											.getStringArray(track_types_res_id);
		
									// The builder takes title, description, image and tracks from
									// the current playlist, then adds the parallel resource arrays
									// through addFiles.
									expandedPlaylist = expander.setTitle(playlist.getTitle())
											.setDescription(playlist.getDescription()).setImage(
													playlist.getImage()).setTracks(
													playlist.getTracks())
											.addFiles(files, titles, descriptions,
													trackTypes).build();
								} catch (Resources.NotFoundException e) {
									// A missing resource id leaves no playlist, reported as
									// ERROR_EXPANDING below.
								}
							}
						}
					}
					// A cancel seen here discards even a fully built playlist, leaving the shared
					// one unchanged.
					if (cancelled || ((expander != null) && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist_id);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);
	
						if (expandedPlaylist != null) {
							Intent broadcast_playlist_expanded = new Intent();
							broadcast_playlist_expanded
									.setAction(BROADCAST_PLAYLIST_EXPANDED);
							broadcast_playlist_expanded
									.addCategory(Intent.CATEGORY_DEFAULT);
							// The assignment happens before the broadcast is sent.
							currentPlaylist = expandedPlaylist;
							broadcast_playlist_expanded.putExtra(
									EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
							sendBroadcast(broadcast_playlist_expanded);
						}
	
						// Saving happens after the expanded broadcast, so the status goes
						// EXPANDED, SAVING, then SAVED or ERROR_SAVING.
						if (save_after_expanding_playlist) {
							savePlaylist(expandedPlaylist, playlist_filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlist_id);
					}
				} else {
					// No playlist is loaded, so the error has no filename or id to report.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				setStatus(PlaylistStatus.SAVING);

				// Uses the shared playlist as it stands; none loaded means ERROR_SAVING.
				final Playlist playlist = currentPlaylist;
				final String playlist_filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(playlist, playlist_filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// cancellation is handled in onStartCommand
			}
		}
	}

	/**
	 * Runs on the main thread before the intent is queued, which is how a cancel reaches work
	 * already running on the worker.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				// A store in the middle of a save is left alone, so a cancel cannot interrupt
				// writing the file.
				if ((status != PlaylistStatus.SAVING) && (store != null)) {
					 store.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				// Ends the service without waiting for queued requests; onDestroy then repeats its
				// own checks.
				stopSelf();
			}
		}

		// The superclass still queues the cancel intent, which onHandleIntent ignores.
		return super.onStartCommand(intent, flags, startId);
	}
}
