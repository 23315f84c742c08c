/*
 * Runs playlist load, expand and save jobs one at a time on the IntentService worker thread and
 * reports each outcome by broadcast. LOAD reads a stored playlist through PlaylistStore and keeps
 * it in the static currentPlaylist only when it is fresh enough. EXPAND appends tracks from
 * string-array resources to that playlist through PlaylistExpander, replaces it with the result,
 * and can then save it. SAVE writes currentPlaylist back through a new PlaylistStore. Each status
 * change goes through setStatus, which also commits it to shared preferences so the static
 * is...Expanding helpers can check progress from any context. A CANCEL intent is caught in
 * onStartCommand, before it is queued, so it can flag and stop the running work.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52308_PlaylistManager extends IntentService {
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.action.CANCEL";
	
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager.broadcast.ERROR";
	
	/**
	 * Unlike the action and broadcast names, these extra keys carry no Audio52308 part.
	 */
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	
	/**
	 * Private preferences file that holds only the persisted status under PREFERENCES_STATUS.
	 */
	private static final String PREFERENCES_FILENAME = "com.mivorio.dev417767.app413408.Audio52308.PlaylistManager";
	private static final String PREFERENCES_STATUS = "STATUS";
	
	/**
	 * Mirrors the persisted status. It is volatile because the worker thread writes it while
	 * onDestroy reads it on the main thread.
	 */
	private volatile PlaylistStatus status;
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;	
	/**
	 * Static, so it outlives a single service instance. LOAD or setCurrentPlaylist must fill it
	 * before EXPAND or SAVE can use it, and EXPAND replaces it with the expanded copy.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Set only by a CANCEL in onStartCommand and never cleared, so it affects any later jobs this
	 * instance runs.
	 */
	private volatile boolean cancelled;	
	
	public Audio52308_PlaylistManager() {
		super("Audio52308_PlaylistManager");
		status = PlaylistStatus.UNKNOWN;
	}
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Returns a playlist only when the store loaded without cancel or failure and the copy passed
	 * the age check. In every other case it returns null and leaves the reason in status, except
	 * on a cancel, where status stays LOADING for the caller to handle.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMs) {
		Playlist playlist = null;
		store = new PlaylistStore();
		if (store != null) {
			try {
				long currentTimeMs = System.currentTimeMillis();
				store.load(this, filename);
				// Continue only if loading was neither cancelled nor failed
				if (!store.isCancelled() && !store.isFailed()) {					
					// With a positive max age, the stored copy is stale when it is
					// older than the max age or dated in the future
					long ageMs = currentTimeMs - store.timestamp;
					// Example: with maxAgeMs 86400000 and a copy saved 90000000 ms ago, ageMs
					// exceeds the limit, so the status is STALE and null is returned. A maxAgeMs
					// of zero or less skips the age check entirely.
					if (maxAgeMs > 0 && (
						ageMs < 0 ||
						ageMs > maxAgeMs
					)) { 
						setStatus(PlaylistStatus.STALE); 
					}
					// Otherwise the stored copy is fresh enough to use
					else {								
						playlist = store.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (store.isFailed()) {
					// A cancelled load lands in neither branch, so status stays LOADING and
					// onHandleIntent turns it into CANCELLED_LOADING.
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException fne) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException ioe) {
				ioe.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}							
		}
		return playlist;
	}
	
	/**
	 * Reads the last status committed by any instance, giving UNKNOWN if none was ever written.
	 * The stored string must be a PlaylistStatus name, since Enum.valueOf throws on anything else.
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus readStatus = PlaylistStatus.UNKNOWN;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILENAME, MODE_PRIVATE);
		if (preferences != null && preferences.contains(PREFERENCES_STATUS)) {
			readStatus = PlaylistStatus.valueOf(preferences.getString(PREFERENCES_STATUS, PlaylistStatus.UNKNOWN.name()));
		}
		return readStatus;
	}
	
	static void setCurrentPlaylist(Playlist playlist) {
		Audio52308_PlaylistManager.currentPlaylist = playlist;
	}
	
	/**
	 * Rejects a null playlist or a null or empty filename with ERROR_SAVING. Otherwise it replaces
	 * the store field with one wrapping the playlist, so onDestroy and CANCEL act on this save.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist == null || 
			filename == null || 
			"".equals(filename)) {
				setStatus(PlaylistStatus.ERROR_SAVING);
				broadcastError(filename, null);
		} else {
			setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(playlist);
			if (store != null) {
				try {
					store.save(this, filename);
					setStatus(PlaylistStatus.SAVED);
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(broadcastIntent);
				} catch (IOException ioe) {
					ioe.printStackTrace();
					setStatus(PlaylistStatus.ERROR_SAVING);
					broadcastError(filename, null);
				}
			}
		}
	}
	
	/**
	 * Uses commit rather than apply, so the new status is on disk before the next step runs or a
	 * broadcast goes out, and readers in other components see it at once.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		status = newStatus;
		SharedPreferences preferences = getSharedPreferences(PREFERENCES_FILENAME, MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				editor.putString(PREFERENCES_STATUS, newStatus.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * Puts the current status field into the broadcast. Callers therefore set the specific error
	 * or cancel status first.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(BROADCAST_ERROR);
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		broadcastIntent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			broadcastIntent.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(broadcastIntent);
	}
	
	/**
	 * These three helpers read the persisted status, not an instance field, so they need only a
	 * context and no running service.
	 */
	static boolean isExpanding(ContextWrapper context) {
		PlaylistStatus readStatus = readStatus(context);
		return (readStatus == PlaylistStatus.EXPANDING);
	}
	
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus readStatus = readStatus(context);
		return (readStatus == PlaylistStatus.LOADING ||
				readStatus == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus readStatus = readStatus(context);
		return (readStatus == PlaylistStatus.SAVING ||
				readStatus == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Cancel the store's running or pending work, unless a save is in progress
		if (status != PlaylistStatus.SAVING && 
			store != null &&
			(store.isRunning() ||
			 store.isPending())
		) {
			// Marks the store cancelled directly through its state field. A save in progress is
			// left to finish.
			store.state = TaskState.CANCELLED;
		}
		// Cancel the expander's running or pending work
		if (expander != null &&
			(expander.isRunning() ||
			 expander.isPending())
		) {
			expander.cancel();
		}
		// Next, invoke the onDestroy() of the superclass
		super.onDestroy();
	}	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// The default of 86400000 ms is 24 hours, and it applies when the sender gives no
				// max age.
				final long maxAgeMs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
				// Without a filename, loading fails at once
				if (filename == null || "".equals(filename)) { 
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
				// Else continue on and attempt to load the playlist from storage
				else {
					// A cancel can arrive on the main thread while this load runs, so the flags
					// are checked afterwards. The expander check also catches an expander left
					// over from an earlier EXPAND on this instance.
					final Playlist playlist = loadPlaylist(filename, maxAgeMs);
					// If this manager, the store or the expander has been cancelled
					if (cancelled ||
						(store != null && store.isCancelled()) ||
						(expander != null && expander.isCancelled())
					) {
						// Set a status of CANCELLED_LOADING, and then broadcast (the playlist filename) cancelled loading status
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} 
					// Otherwise report whether the playlist was loaded
					else {
						// If the playlist was loaded
						if (playlist != null) { 
							if (playlist != null) { 
								// Broadcast and confirm that the playlist is loaded
								Intent broadcastIntent = new Intent();
								broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
								broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
								Audio52308_PlaylistManager.currentPlaylist = playlist;
								broadcastIntent.putExtra(EXTRA_FILENAME, filename);
								sendBroadcast(broadcastIntent);
							}
						}
						// Otherwise broadcast that the playlist was not loaded, with the current status
						else { 
							// Reached when status is STALE, NOT_FOUND or ERROR_LOADING. The status
							// extra lets the receiver tell these cases apart.
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							broadcastIntent.putExtra(EXTRA_STATUS, status.name());
							broadcastIntent.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(broadcastIntent);
						}
					}
				}
			} else if (ACTION_EXPAND.equals(action)) {
				// Persisted first, so isExpanding reports true for the whole build.
				setStatus(PlaylistStatus.EXPANDING);
				final Playlist playlist = Audio52308_PlaylistManager.getCurrentPlaylist();
				// Ensure the current playlist is set
				if (playlist != null) {
					// Stays null unless the build below runs and returns a playlist. The null case
					// leads to the ERROR_EXPANDING branch.
					Playlist expanded = null;
					String playlistId = playlist.getId();
					// If this manager has been cancelled
					if (cancelled) {
						// Set a status of CANCELLED_EXPANDING, and then broadcast it for the current playlist id
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
					}					
					else if (playlist != null) {
						Resources resources = getResources();
						if (resources != null) {
							expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
							if (expander != null) {
								// Each of the four resource ids comes from an extra with a default
								// of 0. All four arrays are read before the expander is asked to
								// add tracks.
								int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
								String[] files = resources.getStringArray(filesResId);
								int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
								String[] titles = resources.getStringArray(titlesResId);
								int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
								String[] trackTypes = resources.getStringArray(trackTypesResId);
								// Starts from the current tracks and repeat, shuffle and auto-play
								// modes, then adds the resource tracks, so the result keeps the
								// source playlist's settings.
								expanded = expander.setTracks(playlist.getTracks()).
										   setRepeatMode(playlist.getRepeatMode()).
										   setShuffleMode(playlist.getShuffleMode()).
										   setAutoPlayMode(playlist.getAutoPlayMode()).
										   addTracks(files, titles, descriptions, trackTypes).
										   build();
							}
						}
					}
					// If the expander has been cancelled
					if (expander != null && expander.isCancelled()) {
						// Set a status of CANCELLED_EXPANDING, and then broadcast the error
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						// The cancel check runs after build, so a CANCEL that arrives during the
						// build still wins over the built result.
						broadcastError(null, playlistId);
					}
					// Otherwise expand was successful
					else if (expanded != null) { 
						setStatus(PlaylistStatus.EXPANDED);
						// Broadcast and confirm that the playlist is expanded
						if (expanded != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							Audio52308_PlaylistManager.currentPlaylist = expanded;
							broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expanded.getId());
							sendBroadcast(broadcastIntent);
						}
						boolean saveAfterExpanding = false;
						// If this PlaylistManager should save the playlist after expanding
						String filename = intent.getStringExtra(EXTRA_FILENAME);
						if (!"".equals(filename)) {
								// The flag is read only when the filename extra is not empty. A
								// missing filename still reads the flag, and a true flag then
								// sends savePlaylist a null name, which reports ERROR_SAVING.
								saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
						}
						if (saveAfterExpanding) {
							savePlaylist(expanded, filename);
						}
					}
					// Otherwise expansion was unsuccessful
					else { 
						// Set a status of ERROR_EXPANDING and broadcast an error 
						// for the playlist_id (status extra added by broadcastError)
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				}
				else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// Saves whatever currentPlaylist holds at the moment this intent reaches the queue
				// head, not at the moment it was sent.
				setStatus(PlaylistStatus.SAVING);
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(currentPlaylist, filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// This action is empty since cancellation is handled by onStartCommand()
			}
		}
	}
	
	/**
	 * Runs on the main thread for each start request, ahead of the worker queue, so a CANCEL
	 * reaches the running job without waiting behind it. Other actions pass straight through to be
	 * queued.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If this PlaylistManager is cancelling the current operation
		if (intent != null &&
			ACTION_CANCEL.equals(intent.getAction())
		) {
			cancelled = true;
			// Cancel the store's work
			if (store != null) {				
				store.state = TaskState.CANCELLED;
			}
			// Cancel the expander's work
			if (expander != null) {
				expander.cancel();
			}
			stopSelf();
		}
		// CANCEL is still passed on and queued, so it later reaches onHandleIntent, which does
		// nothing with it.
		return super.onStartCommand(intent, flags, startId);
	}
	
}
