package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * IntentService that loads, expands and saves one playlist per queued command on a single worker
 * thread. Results go out as broadcasts, and the last status is also kept in shared preferences so
 * activities can query it without a broadcast.
 */
public class Audio57219_PlaylistManager extends IntentService {
	// Commands (Intent actions)
	private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.action.LOAD";
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.action.SAVE";
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.action.EXPAND";
	private static final String ACTION_CANCEL_ALL = "com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.action.CANCEL";
	// Parameters to commands
	private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	private static final String EXTRA_MAX_AGE_MILLISECS = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	// Broadcast messages sent from service to application activities
	public static final String BCAST_PLAYLIST_LOADED = 
			"com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BCAST_PLAYLIST_EXPANDED = 
			"com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BCAST_PLAYLIST_SAVED = 
			"com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BCAST_PLAYLIST_ERROR = 
			"com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.broadcast.ERROR";
	private static final String BCAST_PLAYLIST_NOT_LOADED = 
			"com.mivorio.dev417767.app413408.Audio57219.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	private static final String EXTRA_PLAYLIST_ID = 
			"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	// Shared preferences name for persistent but common storage across all service instances
	private static final String PLAYLIST_MANAGER_PREFS = "com.mivorio.dev417767.app413408.Audio57219.PlaylistManager";
	/**
	 * Key under which setStatus() stores the status enum name; readStatus() reads the same key
	 * back.
	 */
	private static final String PLAYLIST_STATUS = "STATUS";
	
	/**
	 * Volatile because onStartCommand() and onDestroy() run on the main thread while
	 * onHandleIntent() runs on the worker thread, and both read these fields.
	 */
	private volatile PlaylistStatus status;
	private volatile PlaylistStore store;  // Set when loading or saving a playlist
	private volatile PlaylistExpander expander;	 // Set when expanding a playlist
	private volatile boolean cancelled;  // True only if service has been cancelled
	/**
	 * Static, so every instance of this service in the process shares it, and it outlives the
	 * service being destroyed. EXPAND and SAVE work on whatever LOAD or EXPAND left here.
	 */
	private static Playlist currentPlaylist; // Current loaded/saved/expanded playlist
	
	public Audio57219_PlaylistManager() {
		super("Audio57219_PlaylistManager");
		status = PlaylistStatus.UNKNOWN;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// A running save is deliberately left alone so the file write can finish; only a read or
		// an expansion is cancelled.
		if (status != PlaylistStatus.SAVING) {
			// Prevent loading from continuing (if store != null)
			if (store != null && (store.isPending() || store.isRunning())) {
				// Currently reading a playlist file so cancel it if possible (not during saving)
				store.state = TaskState.CANCELLED;
			}
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			// Currently expanding a playlist, so cancel it if possible
			expander.cancel();
		}
		
        super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Commands from each activity are serialised, so only need to save (load or expand)
		// one playlist at a time. This means we can use a single store and single expander.

        if (intent != null) {
            final String action = intent.getAction();
			// The status is set to LOADING first so that isLoadingOrExpanding() reports true while
			// the read is in progress.
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// The default maximum age is 86400000 ms, which is 24 hours. A value of 0 or less
				// turns the age check off in loadPlaylist().
				final long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 
						86400000L);
				if (filename != null && !"".equals(filename)) {
					// Load playlist from filename into memory, then notify any application activity
					Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
					// Cancellation can arrive from the main thread while the read is in progress,
					// so it is checked after loading and before broadcasting. A cancelled load
					// never replaces the current playlist.
					if (!cancelled && (store == null || !store.isCancelled()) && 
							(expander == null || !expander.isCancelled())) {
						if (playlist != null) {
							// Playlist has been loaded
							if (playlist != null) {
								Intent bcastIntent = new Intent();
								bcastIntent.setAction(BCAST_PLAYLIST_LOADED);
								bcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
								setCurrentPlaylist(playlist);
								bcastIntent.putExtra(EXTRA_FILENAME, filename);
								// Broadcast message to calling activity
								sendBroadcast(bcastIntent);
							}
						} else {
							// Playlist is missing, stale or could not be read
							Intent bcastIntent = new Intent();
							bcastIntent.setAction(BCAST_PLAYLIST_NOT_LOADED);
							bcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// Pass status and filename to application to allow informed decisions to be made
							bcastIntent.putExtra(EXTRA_STATUS, status.name());
							bcastIntent.putExtra(EXTRA_FILENAME, filename);
							// Broadcast message to calling activity
							sendBroadcast(bcastIntent);
						}
					} else {
						// Loading cancelled, so notify application of error status
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = getCurrentPlaylist();
				String currentPlaylistId = null;
				if (playlist == null) {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				} else {
					currentPlaylistId = playlist.getId();
					// Retrieve parameters from call
					final int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int typesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(EXTRA_FILENAME);
					// "".equals(null) is false, so a null filename still passes this test.
					// savePlaylist() then rejects it and broadcasts ERROR_SAVING.
					final boolean saveAfterExpanding = (!"".equals(filename) && 
							intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));
					// No playlist to return on cancel/error
					playlist = null;
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, currentPlaylistId);
					} else {
						playlist = getCurrentPlaylist();
						if (playlist != null) {
							Resources res = getResources();
							if (res != null) {
								// A new expander is created for each command so that
								// onStartCommand() and onDestroy() cancel the one that is
								// currently running.
								expander = new PlaylistExpander(playlist.getId(), playlist.getName());
								if (expander != null) {
									final String[] files = res.getStringArray(filesId);
									final String[] titles = res.getStringArray(titlesId);
									final String[] descriptions = res.getStringArray(descsId);
									final String[] types = res.getStringArray(typesId);
									playlist = expander.withTitle(playlist.getTitle()).with(playlist.getImage()).with(playlist.getDescription()).with(
											playlist.getOptions()).addTracks(files, titles, descriptions, types).build();	
								} else {
									playlist = null;
								}
							} else {
								playlist = null;
							}
						} else {
							playlist = null;
						}
					}
					// An expander cancelled mid-build reports CANCELLED_EXPANDING, not an error.
					// Only an expansion that was not cancelled can replace the current playlist.
					if (expander == null || !expander.isCancelled()) {						
						if (playlist == null) {
							setStatus(PlaylistStatus.ERROR_EXPANDING);
							broadcastError(null, currentPlaylistId);
						} else {
							setStatus(PlaylistStatus.EXPANDED);
							// Send "expanded" message to any application activity
							if (playlist != null) {
								Intent bcastIntent = new Intent();
								bcastIntent.setAction(BCAST_PLAYLIST_EXPANDED);
								bcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
								setCurrentPlaylist(playlist);
								bcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
								// Broadcast message to calling activity
								sendBroadcast(bcastIntent);
							}
							// The save runs after the EXPANDED broadcast, so listeners see
							// EXPANDED first and then SAVED or ERROR.
							if (saveAfterExpanding && playlist != null) {
								savePlaylist(playlist, filename);
							}
						}
					} else {
						// Expansion cancelled, so pass error back to application
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, currentPlaylistId);
					}
				}
			} else if (ACTION_SAVE.equals(action)) {
				// Saving a playlist and current playlist must have been loaded or expanded previously
				setStatus(PlaylistStatus.SAVING);
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// If no playlist has been loaded or expanded, a null playlist is passed here and
				// the result is an ERROR_SAVING broadcast.
				savePlaylist(getCurrentPlaylist(), filename);
			} else if (ACTION_CANCEL_ALL.equals(action)) {
				// Do nothing since service is cancelled in onStartCommand.
			}
        }
	}
	
	/**
	 * Returns null when the file is missing, stale, failed, unreadable or cancelled. In each of
	 * those cases the status records the reason, which the caller forwards.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist playlist = null;
		store = new PlaylistStore();
		if (store != null) {
			try {
				// Compute time now before reading to ensure that file cannot be too old
				final long now = System.currentTimeMillis();
				// The time is taken before the read, so a slow read cannot make the file look
				// younger than it is.
				store.read(this, filename);
				if (store.isCancelled() || store.isFailed()) {
					// Playlist loading has been cancelled or task has finished with an error state
					playlist = null;
					setStatus(store.isCancelled() ? PlaylistStatus.CANCELLED_LOADING : 
							PlaylistStatus.ERROR_LOADING);
				} else {
					// If the loaded playlist is too old, don't do anything
					final long fileAge = now - store.timestamp;
					// A negative age means the timestamp is in the future, and it is treated as
					// stale. For example, with a maximum of 86400000, a file written 25 hours ago
					// has an age of 90000000, which is greater than the maximum, so it is STALE.
					if (maxAgeMillisecs > 0 && (fileAge < 0 || fileAge > maxAgeMillisecs)) {
						setStatus(PlaylistStatus.STALE);
					} else {
						playlist = store.getPlaylist(this); // return playlist
						setStatus(PlaylistStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				// File doesn't exist so simply return null
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				// File couldn't be read, so return null
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}
	
	/**
	 * Does nothing unless both the playlist and the filename are non-empty. Every failure path
	 * ends in a single ERROR_SAVING broadcast carrying the filename.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(playlist);
			if (store == null) {
				return;
			} else {
				try {
					store.write(this, filename);
					setStatus(PlaylistStatus.SAVED);
					// Send message to any application activities with the filename written to
					Intent bcastIntent = new Intent();
					bcastIntent.setAction(BCAST_PLAYLIST_SAVED);
					bcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					bcastIntent.putExtra(EXTRA_FILENAME, filename);
					// Broadcast message to calling activity
					sendBroadcast(bcastIntent);
					return;
				} catch (IOException e) {
					e.printStackTrace();
					// proceed to end of if block
				}
			}
		}
		// Reached when the arguments are invalid or the write throws an IOException. The
		// successful path returns before this point.
		setStatus(PlaylistStatus.ERROR_SAVING);
		// Send message to any application activities for the file not saved
		broadcastError(filename, null);
	}
	
	/**
	 * Writes both the in-memory status and the shared preferences copy, which is the value the
	 * static is*() helpers read.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		// Also save the status to shared preferences for later inspection by activities
		SharedPreferences prefs = this.getSharedPreferences(PLAYLIST_MANAGER_PREFS, 0);
		if (prefs != null) {
		    SharedPreferences.Editor editor = prefs.edit();
		    if (editor != null) {
				editor.putString(PLAYLIST_STATUS, status.name());
				// commit() is synchronous, so the status is stored before any broadcast that
				// follows it is sent.
				editor.commit();
		    }
		}
	}
	
	/**
	 * The broadcast carries this.status, so callers must call setStatus() before calling this
	 * method.
	 */
	private void broadcastError(String filename, String playlistId) {
		// Send error message to any application and pass the filename which the error relates to
		Intent bcastIntent = new Intent();
		bcastIntent.setAction(BCAST_PLAYLIST_ERROR);
		bcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		bcastIntent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			bcastIntent.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			bcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		// Broadcast message to calling activity
		sendBroadcast(bcastIntent);
	}
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
		
	/**
	 * Returns UNKNOWN when no status has ever been stored.
	 */
	static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
		// Read the status value from shared preferences to pass to calling activity 
		// and enable make decisions based on any previous problems.
		PlaylistStatus playlistStatus = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = contextWrapper.getSharedPreferences(PLAYLIST_MANAGER_PREFS, 0);
		if (prefs != null && prefs.contains(PLAYLIST_STATUS)) {
			// valueOf() throws IllegalArgumentException for a name that is not a constant of
			// PlaylistStatus.
			playlistStatus = PlaylistStatus.valueOf(prefs.getString(PLAYLIST_STATUS, 
					PlaylistStatus.UNKNOWN.name()));
		}
		return playlistStatus;
	}
	
	// Method to know whether service is currently expanding a playlist
	static boolean isExpanding(ContextWrapper contextWrapper) {
		return (readStatus(contextWrapper) == PlaylistStatus.EXPANDING);
	}
	
	// Method to know whether service is currently loading or expanding a playlist
	static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
		final PlaylistStatus status = readStatus(contextWrapper);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}
	
	// Method to know whether service is currently saving or expanding a playlist
	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
		final PlaylistStatus status = readStatus(contextWrapper);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Handle intents and shutdown command
		if (intent != null) {
        	final String action = intent.getAction();
        	// Cancel is handled here on the main thread because onHandleIntent() only runs after
        	// the current command has finished. Setting the flags here lets work already in
        	// progress see the cancel.
        	if (ACTION_CANCEL_ALL.equals(action)) {
        		cancelled = true;
        		if (store != null) {
        			store.state = TaskState.CANCELLED;
        		}
        		if (expander != null) {
        			expander.cancel();
        		}
        		stopSelf();
        	}
        }
		// The cancel intent is still queued; onHandleIntent() treats it as a no-op.
		return super.onStartCommand(intent, flags, startId);
	}
	
		

}
