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
public class Audio52306_PlaylistManager extends IntentService {

	// ----------------------------------------------------------------------------------------------------------------
	// Constants
	// ----------------------------------------------------------------------------------------------------------------

	private static final String
		BROADCAST_PLAYLIST_ERROR = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.broadcast.ERROR",
		BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.broadcast.PLAYLIST_LOADED",
		BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED",
		BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.broadcast.PLAYLIST_EXPANDED",
		BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.broadcast.PLAYLIST_SAVED";

	// Action for loading a playlist file, the filename should be provided as the FILENAME extra
	private static final String
		ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.action.LOAD",
		SHARED_PREFERENCES_STRING = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager",
		STATUS_STRING = "STATUS";

	// Action for expanding the currently loaded playlist
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.action.EXPAND";

	// Action for saving the currently loaded playlist, needs FILENAME extra to be supplied
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.action.SAVE";

	// Action for cancelling a load or expand
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52306.PlaylistManager.action.CANCEL";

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

	public Audio52306_PlaylistManager() {
	  // The name labels the single worker thread. Intents for this service are processed one at a
	  // time, in the order they arrive.
	  super("Audio52306_PlaylistManager");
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
		// error. The caller reports all of these as not loaded.
		Playlist playlist = null;

		// Create the playlist file object
		playlistFile = new PlaylistStore();

		if (playlistFile != null) {

			// Load and read the playlist file
			try {
				// The time is captured before reading, so a slow read does not make the file look
				// older.
				long st = System.currentTimeMillis();
				playlistFile.read(this, filename);
				// A cancelled read sets no status here, and a failed read sets ERROR_LOADING.
				// Both return null.
				if (!playlistFile.isCancelled() && !playlistFile.hasError()) {
					// For example, with a limit of 86400000 (24 hours), a timestamp 25 hours
					// before st gives an age of 90000000, which is over the limit and marks the
					// file STALE. A negative age, from a timestamp after st, is stale too. A
					// maxAgeMillis of zero or less skips the check.
					long lastModified = st - playlistFile.timestamp;
					if (maxAgeMillis > 0 && (lastModified < 0 || lastModified > maxAgeMillis)) setStatus(PlaylistStatus.STALE);
					else {
						// Create a playlist from the file
						playlist = playlistFile.toPlaylist(this);

						// Set the status
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (playlistFile.hasError()) setStatus(PlaylistStatus.ERROR_LOADING);
			} catch (FileNotFoundException e) {
				// FileNotFoundException extends IOException, so this catch has to come first to
				// report NOT_FOUND rather than ERROR_LOADING.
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

		// This is static, so a caller only needs a context to see the last persisted status, even
		// with no service running.
		SharedPreferences statusFile = context.getSharedPreferences(SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
		if (statusFile != null && statusFile.contains(STATUS_STRING)) {
			String statusStr = statusFile.getString(STATUS_STRING, PlaylistStatus.UNKNOWN.name());
			// valueOf throws for an unknown name, so renaming PlaylistStatus constants breaks
			// statuses already stored.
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
					// A successful write returns early and never reaches the error handling at the
					// end of the method.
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
		// This runs for a null playlist, a null or empty filename, or a failed write.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Private methods
	// ----------------------------------------------------------------------------------------------------------------

	// Sets the status and stores it in persistent storage
	private void setStatus(PlaylistStatus newStatus) {
		// The field is updated first because broadcastError sends status.name().
		status = newStatus;

		// Set the status in persistent storage
		SharedPreferences statusFile = getSharedPreferences(SHARED_PREFERENCES_STRING, Context.MODE_PRIVATE);
		if (statusFile != null) {
			SharedPreferences.Editor statusEditor = statusFile.edit();
			if (statusEditor != null) {
				statusEditor.putString(STATUS_STRING, newStatus.name());
				// commit() is synchronous, so the persisted status is current when setStatus
				// returns.
				statusEditor.commit();
			}
		}
	}
	
	// Broadcast an error message
	private void broadcastError(String filename, String playlistID) {
		Intent playlistBroadcastIntent = new Intent();
		playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_ERROR);
		playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// Set the status before calling this method, because it is sent as the status extra.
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
		// The persisted value is read, so a status left over from a killed process still counts as
		// busy.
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
	 * SAVING is excluded so that a partly written file is not cancelled.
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
			    // LOADING is persisted before the filename check, so it is visible for the whole
			    // read.
			    setStatus(PlaylistStatus.LOADING);

		    	// Get the details of the playlist file
		    	final String filename = intent.getStringExtra(EXTRA_FILENAME);
			    // A missing max-age extra defaults to 86400000 ms, which is 24 hours.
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
							    // The playlist is assigned before sending the broadcast, so
							    // receivers read the loaded playlist.
							    currentPlaylist = loadedPlaylist;
							    playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
							    sendBroadcast(playlistBroadcastIntent);
						    }
				    	} else {
					    	// If the playlist wasn't loaded, e.g. it was stale or not found, broadcast a not loaded message
						    Intent playlistBroadcastIntent = new Intent();
						    playlistBroadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
						    playlistBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						    // The status extra carries STALE, NOT_FOUND or ERROR_LOADING.
						    playlistBroadcastIntent.putExtra(EXTRA_STATUS, status.name());
						    playlistBroadcastIntent.putExtra(EXTRA_FILENAME, filename);
						    sendBroadcast(playlistBroadcastIntent);
				    	}
				    } else {
					    // If the loading was cancelled, broadcast a cancelled message
						setStatus(PlaylistStatus.CANCELLED_LOADING);
					    // A previously cancelled expander also routes a load to this cancelled
					    // branch.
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
					// The local reference keeps the expansion source fixed even if the static
					// field is reassigned meanwhile.
					Playlist originalPlaylist = currentPlaylist;
					final String originalPlaylistID = originalPlaylist.getId();
					// A missing resource ID is 0, and getStringArray(0) throws
					// Resources.NotFoundException.
					final int filesResID = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titlesResID = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descriptionsResID = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int trackTypesResID = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(EXTRA_FILENAME);
					// A null filename still reads the save flag. savePlaylist then fails on the
					// null name with ERROR_SAVING.
					final boolean saveAfterExpanding = !"".equals(filename)?intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false):false;

					// Was the service cancelled before we started the expanding?
					Playlist newPlaylist = null;
					// cancelled is only ever set to true in this class, so once it is set every
					// later expand is refused.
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
		    					// The expander is stored in the field so that a cancel from the
		    					// main thread can reach it.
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
						// Cancellation wins over a finished result, which is then dropped.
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
						    // The expanded playlist replaces the current one before receivers are
						    // told about it.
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
				// SAVING is persisted even if savePlaylist rejects its inputs immediately.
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
	        // This runs on the main thread before the intent is queued, so a cancel reaches a task
	        // already running on the worker.
	        final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				
				// Mark the service as cancelled
				cancelled = true;
				
				// Cancel the playlist file task
		    	if (playlistFile != null)
		    		playlistFile.state = TaskState.CANCELLED;

				// Cancel the playlist file expanding
		    	if (expander != null) expander.cancel();

				// After stopSelf, onDestroy cancels any file task (unless it is saving) or
				// expander still active.
				stopSelf();
			}
		}

		// The cancel intent is still queued, and onHandleIntent does nothing with it.
		return super.onStartCommand(intent, flags, startId);
	}
}
