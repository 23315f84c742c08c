/*
 * Carries out playlist work queued as intents, handling each in turn on a worker thread. LOAD
 * reads a saved playlist file and drops it when too old, EXPAND derives a larger playlist from the
 * current one using string-array resources, and SAVE writes the current playlist to a file. Every
 * result is announced by a broadcast, and progress is recorded both in a volatile field and in
 * private shared preferences that the static getters read. A static field holds the playlist that
 * LOAD or EXPAND last produced, so EXPAND and SAVE must come after one of them.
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
 * onHandleIntent runs on the IntentService worker thread, while onStartCommand and onDestroy run
 * on the main thread; the volatile fields carry writes between the two.
 */
public class Audio52336_PlaylistManager extends IntentService {

	/**
	 * Action LOAD.
	 */
	private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.action.LOAD";
	/**
	 * Action EXPAND.
	 */
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.action.EXPAND";
	/**
	 * Action SAVE.
	 */
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.action.SAVE";
	/**
	 * Action CANCEL.
	 */
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.action.CANCEL";

	// Parameters for the LOAD intent
	/**
	 * Filename for last broadcast action (either PLAYLIST_LOADED,
	 * PLAYLIST_NOT_LOADED or PLAYLIST_SAVED).
	 */
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	/**
	 * Length of time that a previously saved playlist may be used as-is.
	 */
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	// ----------------------------------------------------------------

	// Parameters for the EXPAND intent
	/**
	 * Save the expanded playlist to file?
	 */
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	/**
	 * Resource ID of array containing filenames.
	 */
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	/**
	 * Resource ID of array containing titles.
	 */
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	/**
	 * Resource ID of array containing descriptions.
	 */
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	/**
	 * Resource ID of array containing track types.
	 */
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	// ----------------------------------------------------------------

	// Parameters of the broadcasts
	/**
	 * Playlist ID for last broadcast action (PLAYLIST_EXPANDED).
	 */
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	/**
	 * Status of last activity
	 */
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	// Broadcasts
	/**
	 * Playlist successfully loaded.
	 */
	private static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.broadcast.PLAYLIST_LOADED";
	/**
	 * Playlist not loaded.
	 */
	private static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	/**
	 * Playlist successfully expanded.
	 */
	private static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	/**
	 * Playlist successfully saved.
	 */
	private static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.broadcast.PLAYLIST_SAVED";
	/**
	 * Error occurred.
	 */
	private static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager.broadcast.ERROR";
	// ----------------------------------------------------------------

	// Status
	/**
	 * Status of PlaylistManager activity.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	// ----------------------------------------------------------------

	private volatile boolean cancelled;
	/**
	 * Each loadPlaylist and savePlaylist call installs a fresh store here, so cancel and destroy
	 * act on the file operation in progress.
	 */
	private volatile PlaylistStore storage;
	/**
	 * Survives after an EXPAND finishes, so a cancelled expander still makes a later LOAD report
	 * cancellation.
	 */
	private volatile PlaylistExpander expander;
	/**
	 * Static, hence shared by every caller and kept after this instance is destroyed; null until a
	 * LOAD or EXPAND succeeds or setCurrentPlaylist is called.
	 */
	private static Playlist currentPlaylist;

	/**
	 * Shared preferences name.
	 */
	public static final String PREF_FILE_NAME = "com.mivorio.dev417767.app413408.Audio52336.PlaylistManager";
	/**
	 * Status preference name.
	 */
	private static final String PREF_STATUS = "STATUS";

	// ----------------------------------------------------------------
	/**
	 * Get the last status code.
	 * 
	 * @param context
	 *            Application context.
	 * @return The last status code.
	 */
	static PlaylistStatus getStatus(final ContextWrapper context) {
		// Uses the persisted preference rather than the field, so callers need only a context, not
		// the running service; with no stored value the answer is UNKNOWN.
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		final SharedPreferences prefs = context.getSharedPreferences(
				PREF_FILE_NAME, Context.MODE_PRIVATE);
		if (prefs != null) {
			if (prefs.contains(PREF_STATUS)) {
				// valueOf throws IllegalArgumentException when the stored string matches no
				// PlaylistStatus constant.
				result = PlaylistStatus.valueOf(prefs.getString(PREF_STATUS,
						PlaylistStatus.UNKNOWN.name()));
			}
		}
		return result;
	}

	/**
	 * Are we currently expanding a playlist?
	 * @param context Application context.
	 * @return True if playlist is expanding, else false.
	 */
	static boolean isExpanding(final ContextWrapper context) {
		return getStatus(context) == PlaylistStatus.EXPANDING;
	}

	/**
	 * Are we currently loading or expanding a playlist?
	 * @param context Application context.
	 * @return True if loading or expanding, else false.
	 */
	static boolean isLoadingOrExpanding(final ContextWrapper context) {
		final PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.LOADING
				|| status == PlaylistStatus.EXPANDING;
	}

	/**
	 * Are we currently saving or expanding a playlist?
	 * @param context Application context.
	 * @return True if saving or expanding, else false.
	 */
	static boolean isSavingOrExpanding(final ContextWrapper context) {
		final PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.SAVING
				|| status == PlaylistStatus.EXPANDING;
	}

	/**
	 * Set the status code.
	 * 
	 * @param status
	 *            New status code.
	 */
	private void setStatus(final PlaylistStatus status) {
		// The field changes before the preference so broadcastError, which reads the field, sees
		// the new value; commit saves synchronously.
		this.status = status;
		final SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME,
				Context.MODE_PRIVATE);
		if (prefs != null) {
			final SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(PREF_STATUS, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Broadcast an error message.
	 * 
	 * @param filename
	 *            Filename. (May be <i>null</i>.)
	 * @param playlistId
	 *            Playlist identifier. (May be <i>null</i>.)
	 */
	private void broadcastError(final String filename, final String playlistId) {
		final Intent result = new Intent();
		result.setAction(BROADCAST_ERROR);
		result.addCategory(Intent.CATEGORY_DEFAULT);

		// Because the field is read here, callers set the status beforehand; after
		// setStatus(ERROR_SAVING) this extra is "ERROR_SAVING".
		result.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			result.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			result.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(result);
	}

	// ----------------------------------------------------------------
	/**
	 * Constructor.
	 */
	public Audio52336_PlaylistManager() {
		// IntentService uses this string to name its worker thread.
		super("Audio52336_PlaylistManager");
	}

	/**
	 * Get the currently loaded (or expanded) playlist.
	 * 
	 * @return The currently loaded (or expanded) playlist. (May be <i>null</i>.)
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Set the current playlist.
	 * 
	 * @param playlist
	 *            The current playlist. (May be <i>null</i>.)
	 */
	static void setCurrentPlaylist(final Playlist playlist) {
		currentPlaylist = playlist;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				// Pollers see LOADING until loadPlaylist replaces it with FRESH, STALE, NOT_FOUND
				// or ERROR_LOADING; a cancelled store leaves it as is.
				setStatus(PlaylistStatus.LOADING);

				// Default max age below is 86400 * 1000 = 86,400,000 ms, one day, which fits in
				// int arithmetic.
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Default maximum age: one day in millisecs
				final long maxAgeMillisecs = intent.getLongExtra(
						EXTRA_MAX_AGE_MILLISECS, 86400 * 1000);
				if (filename != null && !"".equals(filename)) {
					final Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
					// Any of three cancel signals beats the load result: the cancelled flag, a
					// cancelled store, or an expander cancelled during an earlier EXPAND. The flag
					// is never cleared in this class, so later jobs on this instance also read as
					// cancelled.
					if (cancelled
							|| (storage != null && storage.isCancelled())
							|| (expander != null && expander.isCancelled())
							) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						//success
						if (playlist != null) {
							final Intent result = new Intent();
							result.setAction(BROADCAST_PLAYLIST_LOADED);
							result.addCategory(Intent.CATEGORY_DEFAULT);
							// The playlist is made current before the broadcast goes out, so
							// receivers reading getCurrentPlaylist get the loaded one.
							setCurrentPlaylist(playlist);
							result.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(result);
						}
					} else {
						//notloaded
						final Intent result = new Intent();
						result.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
						result.addCategory(Intent.CATEGORY_DEFAULT);
						// Status here explains the miss, e.g. STALE for an expired file or
						// NOT_FOUND for a missing one.
						result.putExtra(EXTRA_STATUS, status.name());
						result.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(result);
					}
				} else {
					//error
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				// Without a current playlist from an earlier LOAD or setCurrentPlaylist, EXPAND
				// ends in ERROR_EXPANDING with an error broadcast that has no id.
				final Playlist inPlaylist = getCurrentPlaylist();
				if (inPlaylist != null) {
					final String playlistId = inPlaylist.getId();
					// Absent extras give ID 0, and getStringArray throws
					// Resources.NotFoundException for an undefined ID.
					final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID,
							0);
					final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID,
							0);
					final int descriptionsResId = intent.getIntExtra(
							EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int trackTypesResId = intent.getIntExtra(
							EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(
							EXTRA_FILENAME);
					// "".equals(null) is false, so a null filename counts as usable here;
					// savePlaylist later rejects it with ERROR_SAVING.
					final boolean writeAfterUpdate = 
							(!"".equals(filename))
							&& intent.getBooleanExtra(
									EXTRA_SAVE_AFTER_EXPANDING, false);
					Playlist outPlaylist = null;
					// A cancel received before this job began skips the build and reports at once.
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, inPlaylist.getId());
					} else if (inPlaylist != null) {
						final Resources res = getResources();
						if (res != null) {
							// Assigned to the field before building so a cancel from the main
							// thread can stop it partway.
							expander = new PlaylistExpander(inPlaylist.getId(), inPlaylist.getName());
							if (expander != null) {
								final String[] filenames = res.getStringArray(filesResId);
								final String[] titles = res.getStringArray(titlesResId);
								final String[] descriptions = res
										.getStringArray(descriptionsResId);
								final String[] trackTypes = res
										.getStringArray(trackTypesResId);
								// The built playlist carries over the source's id, name,
								// description, artwork, author and source and adds tracks from the
								// four parallel arrays.
								outPlaylist = expander
										.setDescription(inPlaylist.getDescription())
										.with(inPlaylist.getArtwork())
										.with(inPlaylist.getAuthor())
										.with(inPlaylist.getSource())
										.addTracks(filenames, titles, descriptions, trackTypes)
										.build();
							}
						}
					}
					// The early cancel branch already set CANCELLED_EXPANDING and broadcast;
					// without this guard a null outPlaylist would fall into the error branch and
					// broadcast a second time as ERROR_EXPANDING.
					if (status == PlaylistStatus.CANCELLED_EXPANDING) {
						// Already reported above.
					} else if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					} else if (outPlaylist != null) {
						//success
						setStatus(PlaylistStatus.EXPANDED);
						if (outPlaylist != null) {
							final Intent result = new Intent();
							result.setAction(BROADCAST_PLAYLIST_EXPANDED);
							result.addCategory(Intent.CATEGORY_DEFAULT);
							// The expanded playlist becomes current before the broadcast, so
							// receivers reading it see the new tracks.
							setCurrentPlaylist(outPlaylist);
							result.putExtra(EXTRA_PLAYLIST_ID, outPlaylist.getId());
							sendBroadcast(result);
						}
						// The save follows the EXPANDED broadcast, so receivers get that first and
						// then PLAYLIST_SAVED or an error broadcast.
						if (writeAfterUpdate) {
							// Save the playlist
							savePlaylist(outPlaylist, filename);
						}
					} else {
						//error
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				} else {
					//error
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// Setting SAVING before the save keeps onDestroy from cancelling the store
				// mid-write.
				setStatus(PlaylistStatus.SAVING);

				final Playlist playlist = getCurrentPlaylist();

				final String filename = intent.getStringExtra(
						EXTRA_FILENAME);
				savePlaylist(playlist, filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// Nothing to do.
			}
		}
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				// onStartCommand runs immediately on the main thread rather than waiting in the
				// queue, so this flag and the cancels below reach a running job; the CANCEL intent
				// is still queued and does nothing in onHandleIntent.
				cancelled = true;
				if (storage != null) {
					storage.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				// stopSelf without a start id stops the service even if intents remain queued.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// A store in the middle of saving is allowed to finish; a pending or running expander is
		// cancelled whatever the status.
		if (status != PlaylistStatus.SAVING) { // Let a save in progress finish
			if (storage != null) {
				if (storage.isPending() || storage.isRunning()) {
					storage.state = TaskState.CANCELLED;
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

	private Playlist loadPlaylist(final String filename, final long maxAgeMillisecs) {
		Playlist result = null;

		// The field is replaced before the read so a cancel during loading reaches this store.
		storage = new PlaylistStore();
		if (storage != null) {
			try {
				// Taking the time before the read means age is measured from the start of loading.
				final long now = System.currentTimeMillis();
				storage.loadFromFile(this, filename);
				if (!storage.isCancelled() && !storage.hasFailed()) {
					final long age = now - storage.timestamp;
					// Zero or negative max age disables the check; otherwise negative age (future
					// timestamp) or age above the limit means STALE, e.g. limit 3,600,000 with age
					// 4,000,000 gives STALE and a null result.
					if (maxAgeMillisecs > 0
							&& (age < 0 || age > maxAgeMillisecs)) {
						setStatus(PlaylistStatus.STALE);
					} else {
						result = storage.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (!storage.isCancelled()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return result;
	}

	private void savePlaylist(final Playlist playlist, final String filename) {
		if (playlist != null) {
			if (filename != null && !"".equals(filename)) {
				setStatus(PlaylistStatus.SAVING);

				// The new store replaces the field so onStartCommand can cancel this save;
				// onDestroy skips it while SAVING.
				storage = new PlaylistStore(playlist);
				if (storage == null) {
					return;
				}
				try {
					storage.saveToFile(this, filename);
					//success
					setStatus(PlaylistStatus.SAVED);
					final Intent result = new Intent();
					result.setAction(BROADCAST_PLAYLIST_SAVED);
					result.addCategory(Intent.CATEGORY_DEFAULT);
					result.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(result);
					// Only this return avoids the error tail; a null playlist, a bad filename or
					// an IOException all reach ERROR_SAVING.
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		//error
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}
}
