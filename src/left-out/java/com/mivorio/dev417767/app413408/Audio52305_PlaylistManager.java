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
 * An {@link IntentService} subclass for handling load, expand and save playlist
 * requests on a background thread.
 */
public class Audio52305_PlaylistManager extends IntentService {

	// ----------------------------------------------------------------------------------------------------------------
	// Constants
	// ----------------------------------------------------------------------------------------------------------------

	private static final String
		BROADCAST_PLAYLIST_ERROR = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.broadcast.ERROR",
		BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.broadcast.PLAYLIST_LOADED",
		BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED",
		BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.broadcast.PLAYLIST_EXPANDED",
		BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.broadcast.PLAYLIST_SAVED";

	// Action for loading a playlist file, the filename should be provided as the FILENAME extra
	private static final String
		ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.action.LOAD",
		SHARED_PREFERENCES_STRING = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager",
		STATUS_STRING = "STATUS";

	// Action for expanding the currently loaded playlist
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.action.EXPAND";

	// Action for saving the currently loaded playlist, needs FILENAME extra to be supplied
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.action.SAVE";

	// Action for cancelling a load or expand
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52305.PlaylistManager.action.CANCEL";

	// Extra with the playlist filename
	private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	// Extras with resource IDs of the filenames, titles descriptions and track type string arrays
	private static final String
		EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
		EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
		EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
		EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

	// Extra to specify whether the expanded playlist should be saved
	private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

	// ----------------------------------------------------------------------------------------------------------------
	// Member variables
	// ----------------------------------------------------------------------------------------------------------------

    // The currently loaded playlist
	private static Playlist currentPlaylist;

	// The currently loading or saving playlist file (volatile since also accessed from onDestroy)
	private volatile PlaylistStore playlistFile;

	// The expander (volatile since also accessed from onDestroy)
	private volatile PlaylistExpander expander;

	// Whether the service was cancelled (volatile since also accessed from onStartCommand)
	private volatile boolean cancelled;

	// The current status (also persisted in the shared preferences)
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	// ----------------------------------------------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------------------------------------------

	public Audio52305_PlaylistManager() {
	  // The name labels the single worker thread, which handles queued intents one at a time in
	  // arrival order.
	  super("Audio52305_PlaylistManager");
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Static methods
	// ----------------------------------------------------------------------------------------------------------------

	static Playlist getCurrentPlaylist() { return currentPlaylist; }

	// ----------------------------------------------------------------------------------------------------------------
	// Private methods
	// ----------------------------------------------------------------------------------------------------------------

	// Called from the ACTION_LOAD case in onHandleIntent, loads the playlist file
	// and checks that it isn't older than maxAgeMillis.
	// Returns the playlist, or null if it couldn't be loaded or is stale
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		// This stays null when the file is stale, missing, unreadable, cancelled or reports an
		// error, so the caller treats all of these as "not loaded".
		Playlist playlist = null;

		// Create the playlist file object
		playlistFile = new PlaylistStore();

		if (playlistFile != null) {
			// Load and read the playlist file
			try {
				// The time is taken before the read, so the time spent reading does not count
				// towards the playlist's age.
				long st = System.currentTimeMillis();
				playlistFile.read(this, filename);
				// If the read was cancelled, no status is set here and null is returned. If it
				// reported an error, the status becomes ERROR_LOADING and null is returned.
				if (!playlistFile.isCancelled() && !playlistFile.hasError()) {
					// For example, with maxAgeMillis at 86400000 (24 hours) and a timestamp 25
					// hours before st, the age is 90000000, which is more than the limit, so the
					// status becomes STALE. A timestamp later than st gives a negative age and is
					// also treated as stale. A maxAgeMillis of zero or less turns the age check
					// off.
					long lastModified = st - playlistFile.timestamp;
					if (maxAgeMillis > 0 && (lastModified < 0 || lastModified > maxAgeMillis)) setStatus(PlaylistStatus.STALE);
					else {
						// Create a playlist from the file
						playlist = playlistFile.toPlaylist(this);

						// Set the status
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (!playlistFile.isCancelled()) setStatus(PlaylistStatus.ERROR_LOADING);
			} catch (FileNotFoundException e) {
				// This catch must stay before the IOException catch. FileNotFoundException is a
				// subclass, so in the other order it would be reported as ERROR_LOADING instead of
				// NOT_FOUND.
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Private and static methods
	// ----------------------------------------------------------------------------------------------------------------

	// Read the status from persistent storage (static in case not already instantiated)
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus statusVal = PlaylistStatus.UNKNOWN;

		// This is static and takes any context, so callers can check the persisted status without
		// a running service instance.
		SharedPreferences statusFile = context.getSharedPreferences(SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
		if (statusFile != null && statusFile.contains(STATUS_STRING)) {
			String statusStr = statusFile.getString(STATUS_STRING, PlaylistStatus.UNKNOWN.name());
			// valueOf throws IllegalArgumentException for a name that isn't a constant. Renaming
			// or removing a PlaylistStatus constant therefore breaks reading values already stored
			// on a device.
			statusVal = PlaylistStatus.valueOf(statusStr);
		}
		return statusVal;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Static methods
	// ----------------------------------------------------------------------------------------------------------------

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	// Saves the playlist to the given file and broadcasts either PLAYLIST_SAVED or ERROR
	private void savePlaylist(Playlist playlistToBeExported, String filename)
	{
		// Check that the playlist is defined
		if (playlistToBeExported != null )
		{
			// Check that the filename is defined
			if (filename != null && !filename.equals("")) {

				// Set the status
				setStatus(PlaylistStatus.SAVING);

				// Create the playlist file object for the playlist
				playlistFile = new PlaylistStore(playlistToBeExported);
				if (playlistFile == null) return;

				// Save the playlist
				try {
					// On success the method returns early, so the ERROR_SAVING tail below only
					// runs on failure.
					playlistFile.write(this, filename);
					setStatus(PlaylistStatus.SAVED);

					// Broadcast that the playlist was saved
					Intent playlistBroadcastIntent = new Intent();
					playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
					playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(playlistBroadcastIntent);
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This is reached for a null playlist, a null or empty filename, or an IOException during
		// the write.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Private methods
	// ----------------------------------------------------------------------------------------------------------------

	// Sets the status and stores it in persistent storage
	private void setStatus(PlaylistStatus newStatus) {
		// The field is set first because broadcastError reads status.name() from it.
		status = newStatus;

		// Set the status in persistent storage
		SharedPreferences statusFile = getSharedPreferences(SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
		if (statusFile != null) {
			SharedPreferences.Editor statusEditor = statusFile.edit();
			if (statusEditor != null) {
				statusEditor.putString(STATUS_STRING, newStatus.name());
				// commit() writes synchronously, so readStatus in another component sees the new
				// value as soon as this returns.
				statusEditor.commit();
			}
		}
	}
	
	// Broadcast an error message
	private void broadcastError(String filename, String playlistID) {
		Intent playlistBroadcastIntent = new Intent();
		playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_ERROR);
		playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// Callers must call setStatus before this, because the extra carries whatever status is
		// current.
		playlistBroadcastIntent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
		if (playlistID != null) playlistBroadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistID);
		sendBroadcast(playlistBroadcastIntent);
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Static status queries
	// ----------------------------------------------------------------------------------------------------------------

	// Returns true if the stored status is expanding
	static boolean isExpanding(ContextWrapper context) {
		// These queries read the persisted status rather than the field, so the answer outlives
		// the service instance. A status left as LOADING or EXPANDING by a process that was killed
		// will still read as busy.
		return readStatus(context) == PlaylistStatus.EXPANDING;
	}

	// Returns true if the stored status is loading or expanding
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus savedStatus = readStatus(context);
		return savedStatus == PlaylistStatus.LOADING || savedStatus == PlaylistStatus.EXPANDING;
	}

	// Returns true if the stored status is saving or expanding
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus savedStatus = readStatus(context);
		return savedStatus == PlaylistStatus.SAVING || savedStatus == PlaylistStatus.EXPANDING;
	}

	// ----------------------------------------------------------------------------------------------------------------
	//
	// Service overrides
	//
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * SAVING is excluded so that a write in progress is not cancelled part way through the file.
	 */
	@Override
	public void onDestroy() {
		// Unless saving, cancel the playlist file task if it is still pending or running
        if (status != PlaylistStatus.SAVING && playlistFile != null &&
        		(playlistFile.isPending() || playlistFile.isRunning()))
        	playlistFile.state = TaskState.CANCELLED;

        // Cancel the playlist expander if expanding
        if (expander != null && (expander.isPending() || expander.isRunning())) expander.cancel();

		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Work out what needs to be done
		if (intent != null) {
		    final String action = intent.getAction();

		    // Load the playlist file. When finished will broadcast either PLAYLIST_LOADED,
		    // PLAYLIST_NOT_LOADED or ERROR
		    if (ACTION_LOAD.equals(action)) {
			    // The status is set before the filename is checked, so the persisted LOADING is
			    // visible while the read runs.
			    setStatus(PlaylistStatus.LOADING);

		    	// Get the details of the playlist file
		    	final String filename = intent.getStringExtra(EXTRA_FILENAME);
			    // The default maximum age is 86400000 ms, which is 24 hours.
			    final long maxAgeMillis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);

				// Check that we have a filename
				if (filename != null && !filename.equals("")) {

				    // Attempt to load the playlist
				    final Playlist loadedPlaylist = loadPlaylist(filename, maxAgeMillis);

				    // Check how the load went
				    if (!cancelled && (playlistFile == null || !playlistFile.isCancelled()) && (expander == null || !expander.isCancelled())) {

				    	// Check whether the playlist was loaded OK
				    	if (loadedPlaylist != null) {

						    // If the playlist loaded OK, assign it to currentPlaylist and
						    // broadcast a successful load
						    if (loadedPlaylist != null) {
							    Intent playlistBroadcastIntent = new Intent();
							    playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
							    playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							    // currentPlaylist is replaced only after a load that succeeded and
							    // was not cancelled. It is assigned before the broadcast, so
							    // receivers that call getCurrentPlaylist see the new playlist.
							    currentPlaylist = loadedPlaylist;
							    playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
							    sendBroadcast(playlistBroadcastIntent);
						    }
				    	} else {
					    	// If the playlist wasn't loaded, e.g. it was stale or not found, broadcast a not loaded message
						    Intent playlistBroadcastIntent = new Intent();
						    playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
						    playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						    // The status extra tells receivers why nothing was loaded: STALE,
						    // NOT_FOUND or ERROR_LOADING.
						    playlistBroadcastIntent.putExtra(EXTRA_STATUS, status.name());
						    playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
						    sendBroadcast(playlistBroadcastIntent);
				    	}
				    } else {
					    // If the loading was cancelled, broadcast a cancelled message
						setStatus(PlaylistStatus.CANCELLED_LOADING);
					    // The cancel check also looks at the expander, so a cancelled earlier
					    // expansion makes this load report CANCELLED_LOADING as well.
					    broadcastError(filename, null);
				    }
				} else {
					// Broadcast a status and error message
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			// Expand the currently loaded playlist using the files, titles, descriptions and track types
		    // string arrays. When finished will broadcast either PLAYLIST_EXPANDED or ERROR
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				// If the currently loaded playlist is defined
				if (currentPlaylist != null) {
					// This takes a local reference, so a later reassignment of the static field
					// during the expansion does not change the source.
					Playlist originalPlaylist = currentPlaylist;
					final String originalPlaylistID = originalPlaylist.getId();
					// A missing resource ID extra defaults to 0, and getStringArray(0) throws
					// Resources.NotFoundException.
					final int filesResID = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titlesResID = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descriptionsResID = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int trackTypesResID = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(EXTRA_FILENAME);
					// With a null filename, "".equals(null) is false, so the save flag is still
					// read. savePlaylist then rejects the null name and reports ERROR_SAVING.
					final boolean saveAfterExpanding = !"".equals(filename)?intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false):false;

					// Was the service cancelled before we started the expanding?
					Playlist newPlaylist = null;
					// Nothing shown resets cancelled, so after one cancel every later expand on
					// this instance ends here.
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, originalPlaylist.getId());
					}
					else {
						Resources rsrc;
						Playlist processedPlaylist = null;
						if (originalPlaylist != null) {
							rsrc = getResources();
							
							// Fill processedPlaylist by expanding the original playlist
							if (rsrc != null) {
		    					// The expander is kept in the field so that onStartCommand and
		    					// onDestroy can cancel it from another thread.
		    					expander = new PlaylistExpander(originalPlaylist.getId(), originalPlaylist.getTitle());
								if (expander != null) {
			    			        String[] allFiles = rsrc.getStringArray(filesResID);
							    	String[] allFileTitles = rsrc.getStringArray(titlesResID);
								    String[] allFileDescriptions = rsrc.getStringArray(descriptionsResID);
							        String[] allFileTrackTypes = rsrc.getStringArray(trackTypesResID);
									processedPlaylist = expander.from(originalPlaylist.getTracks())
		    					    	.with(originalPlaylist.getDescription())
		    					    	.with(originalPlaylist.getAttributes())
		    					    	.with(originalPlaylist.getOptions())
		    					    	.withResources(allFiles, allFileTitles, allFileDescriptions, allFileTrackTypes)
		    					    	.expand();
								}
		    	    		}
						}
						newPlaylist = processedPlaylist;
					}

					// Did the user cancel the playlist while it was being expanded?
					if (expander != null && expander.isCancelled()) {
						// A cancellation takes priority over a result, so a playlist finished
						// after the cancel is discarded.
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, originalPlaylistID);
					}
					
					// If something went wrong, set the status and broadcast an error
					else if (newPlaylist == null) {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, originalPlaylistID);
					} else {

						// The expansion was successful
						setStatus(PlaylistStatus.EXPANDED);
						
						// If the playlist expanded OK, broadcast a successful expansion
					    if (newPlaylist != null) {
						    Intent playlistBroadcastIntent = new Intent();
						    playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
						    playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						    // The new playlist is assigned before the broadcast so that receivers
						    // get the expanded playlist from getCurrentPlaylist.
						    currentPlaylist = newPlaylist;
						    // Include the ID of the expanded playlist
						    playlistBroadcastIntent.putExtra(EXTRA_PLAYLIST_ID, newPlaylist.getId());
						    sendBroadcast(playlistBroadcastIntent);
					    }
					    
						// Save the new generated playlist
						if (saveAfterExpanding) savePlaylist(newPlaylist, filename);
				    }
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}

			// Save the current playlist. Will broadcast either PLAYLIST_SAVED or ERROR when finished
			} else if (ACTION_SAVE.equals(action)) {
				// savePlaylist sets SAVING again itself. This earlier call makes the persisted
				// status show saving even when savePlaylist fails its checks straight away.
				setStatus(PlaylistStatus.SAVING);

				// Save the playlist
				savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));

			} else if (ACTION_CANCEL.equals(action)) {
				// Cancelling is handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Cancel requests are handled here since onHandleIntent processes
		// the queued intents one at a time
		if (intent != null) {
	        // onStartCommand runs on the main thread before the intent is queued, so a cancel
	        // takes effect while the worker is still busy with an earlier intent.
	        final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				
				// Mark the service as cancelled
				cancelled = true;
				
				// Cancel the playlist file task
		    	if (playlistFile != null)
		    		playlistFile.state = TaskState.CANCELLED;

				// Cancel the playlist file expanding
		    	if (expander != null) expander.cancel();

				// stopSelf ends the service once the queue is handled. onDestroy then cancels any
				// task still pending or running.
				stopSelf();
			}
		}

		// The cancel intent is still passed on and queued, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
}
