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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52320_PlaylistManager extends IntentService {
    /*
     * Private members
     */
	
	/** The instance of the current Playlist instance. */
	private static Playlist currentPlaylist;
	
	/** The storage object used to load and save the playlist. Also used to cancel a load or save in progress. */
	private volatile PlaylistStore fileStore;
	
	/** The expander object. Used to cancel an expand request. */
	private volatile PlaylistExpander expander;
	
	/** Flag to signify if PlaylistManager has been cancelled. */
	private volatile boolean cancelled;
	
	/** Current status of playlist manager including any errors */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Constructor
     */
    public Audio52320_PlaylistManager() {
        // The name passed to IntentService names its worker thread; requests run one at a time on
        // it, in arrival order.
        super("Audio52320_PlaylistManager");
    }
    
	/**
	 * Gets the current, in-memory instance of this playlist, if present.
	 * @return	The current Playlist instance, if set; otherwise null;
	 */
	static Playlist getCurrentPlaylist() {
		return (currentPlaylist);
	}

	/**
	 * Loads the playlist from the app's internal storage.
	 * @param fileName		The name of the playlist storage file.
	 * @param timeLimitMs	Time limit for using stored playlist. If the file is older than this time limit
	 * 						then it is not used. If equal to or less than zero then no time limit is applied.
	 * @return				The Playlist instance; otherwise null if a playlist cannot be loaded or is too old.
	 */
	private Playlist loadPlaylist(final String fileName, final long timeLimitMs) {
		Playlist playlist = null;
		
		// Set up file store object and load the playlist.
		fileStore = new PlaylistStore();
        if (fileStore != null) {
        	try {
        		final long timeNow = System.currentTimeMillis();
        		fileStore.load(this, fileName);
        		// A cancelled load leaves the playlist null with the status still LOADING, and the
        		// caller then reports it as cancelled; a failed load sets ERROR_LOADING.
        		if (!fileStore.isCancelled() && !fileStore.hasFailed()) {
            		long ageMs = timeNow - fileStore.timestamp;
					// A negative age means the file's timestamp is later than now, and it is
					// treated as stale. For example, with the default one-day limit, a file saved
					// 90000000 ms ago is stale.
					if ((timeLimitMs > 0) && ((ageMs < 0) || (ageMs > timeLimitMs))) {
						// File is too old.
						setStatus(PlaylistStatus.STALE);
					}
					else {
						// File is not too old so load it.
        				playlist = fileStore.readPlaylist(this);
		    			setStatus(PlaylistStatus.FRESH);
					}
        		}
        		else if (fileStore.hasFailed()) {
        			setStatus(PlaylistStatus.ERROR_LOADING);
        		}
			} catch (FileNotFoundException e) {
    			setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
    			e.printStackTrace();
    			setStatus(PlaylistStatus.ERROR_LOADING);
			}
        }
        
        return (playlist);
	}
	
	/**
	 * Returns the last state of playlist manager, or UNKNOWN if none is stored.
	 * @param context	The context used to access preferences.
	 * @return			The status.
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
    	PlaylistStatus status = PlaylistStatus.UNKNOWN;
		// The preference file name must match the one used in setStatus, or this always returns
		// UNKNOWN.
		SharedPreferences sharedPref = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager", Context.MODE_PRIVATE);
		if (sharedPref != null) {
			if (sharedPref.contains("STATUS")) {
				String state = sharedPref.getString("STATUS", PlaylistStatus.UNKNOWN.name());
				// valueOf throws if the stored name is not a PlaylistStatus constant.
				status = PlaylistStatus.valueOf(state);
			}
		}
		else {
			status = PlaylistStatus.UNKNOWN;
		}
		
		return (status);
	}
	
	/**
	 * Saves a reference to the in-memory Playlist object.
	 * @param playlist	The playlist object to keep.
	 */
	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * Saves a playlist to internal storage. Broadcasts an error if the playlist is not set,
	 * the file name is empty, or a write error occurred.
	 * @param playlist		The playlist object to be saved
	 * @param fileName		The name of the file to be used to store the playlist.
	 */
	private void savePlaylist(final Playlist playlist, final String fileName) {
		if ((playlist != null) && (fileName != null) && (!"".equals(fileName))) {
			// Set save status.
			setStatus(PlaylistStatus.SAVING);

			// Set up file store object and save the playlist.
			fileStore = new PlaylistStore(playlist);
	        if (fileStore != null) {
	    		try {
					fileStore.save(this, fileName);
	    			setStatus(PlaylistStatus.SAVED);

					// Notify the Player.
					Intent intent = new Intent();
					intent.setAction("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.broadcast.PLAYLIST_SAVED");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
					sendBroadcast(intent);
	        		// Returning here skips the error report below, which is reached on every other
	        		// path.
	        		return;
				} catch (IOException e) {
	    			e.printStackTrace();
				}
	        }
		}

		// Save was unsuccessful. Report the error.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(fileName, null);
	}
	
	/**
	 * Updates status in memory and in preferences.
	 * @param newStatus		The new status.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		status = newStatus;

		// Status is persisted so that other components can read it through the static getStatus
		// checks without holding this service.
		SharedPreferences sharedPref = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager", Context.MODE_PRIVATE);
		if (sharedPref != null) {
			SharedPreferences.Editor editor = sharedPref.edit();
			if (editor != null) {
				editor.putString("STATUS", newStatus.name());
				// commit writes synchronously, so a status read right after this call sees the new
				// value.
				editor.commit();
			}
		}
	}
	
	/**
	 * Broadcasts an error using the Intent mechanism.
	 * @param fileName		The filename
	 * @param playlistId	The playlist id
	 */
	private void broadcastError(String fileName, String playlistId) {
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The broadcast carries the status just set, so callers must set the status before calling
		// this.
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (fileName != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
		}
		if (playlistId != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(intent);
	}
	
	/** 
	 * Checks if a specified Context is expanding a playlist.
	 * @param context	The Context being checked.
	 * @return			True if expanding a playlist; otherwise false.
	 */
	static boolean isExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return (status == PlaylistStatus.EXPANDING);
	}
	
	/** 
	 * Checks if a specified Context is either loading or expanding a playlist.
	 * @param context	The Context being checked.
	 * @return			True if loading or expanding a playlist; otherwise false.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
	}
	
	/** 
	 * Checks if a specified Context is either saving or expanding a playlist.
	 * @param context	The Context being checked.
	 * @return			True if saving or expanding a playlist; otherwise false.
	 */
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Cancel a pending or running load, but let a save finish.
		if (status != PlaylistStatus.SAVING) {
			if (fileStore != null) {
				if (fileStore.isPending() || fileStore.isRunning()) {
					fileStore.state = TaskState.CANCELLED;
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
	
	@Override
	protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            
            // If the action is load playlist...
            if ("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.action.LOAD".equals(action)) {
            	
            	// Set status
            	setStatus(PlaylistStatus.LOADING);
            	
            	// Get the load request parameters
				final String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            	// With no MAX_AGE_MILLISECS extra, a stored playlist older than one day (86400000
            	// ms) is rejected; a value of zero or less turns the limit off.
            	final long timeLimitMs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
            	if ((fileName == null) || ("".equals(fileName))) {
                	setStatus(PlaylistStatus.ERROR_LOADING);
            		broadcastError(fileName, null);
            		return;
            	}

            	// Load the playlist
            	final Playlist playlist = loadPlaylist(fileName, timeLimitMs);
	            
            	// Check for cancellation and, if still valid, post the loaded intent
                if ((cancelled) || ((fileStore != null) && fileStore.isCancelled()) || ((expander != null) && (expander.isCancelled()))) {
                	setStatus(PlaylistStatus.CANCELLED_LOADING);
					broadcastError(fileName, null);
                }
                else if (playlist != null) {
                	// We managed to load the playlist so publish the intent to start the next phase.
        			if (playlist != null) {
        				Intent replyIntent = new Intent();
        				replyIntent.setAction("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.broadcast.PLAYLIST_LOADED");
        				replyIntent.addCategory(Intent.CATEGORY_DEFAULT);
        				// The playlist is published before the broadcast so receivers can fetch it
        				// through getCurrentPlaylist.
        				currentPlaylist = playlist;
        				replyIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
        				sendBroadcast(replyIntent);
        			}
                }
                else {
    				Intent replyIntent = new Intent();
    				replyIntent.setAction("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
    				replyIntent.addCategory(Intent.CATEGORY_DEFAULT);
    				replyIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
    				replyIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
    				sendBroadcast(replyIntent);		
                }
            } else if ("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.action.EXPAND".equals(action)) {
	        	// Set expanding status.
	            setStatus(PlaylistStatus.EXPANDING);
            	
            	// Expand the playlist
	        	Playlist playlist = null;
	        	// Expansion works on whatever playlist is current, so a LOAD or setCurrentPlaylist
	        	// must come first.
	        	final Playlist unexpandedPlaylist = currentPlaylist;
	        	if (unexpandedPlaylist != null) {
	        		final String id = unexpandedPlaylist.getId();
		        	// A missing resource id stays 0, and getStringArray throws
		        	// Resources.NotFoundException for it.
		        	int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
		        	int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
		        	int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
		        	int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
		        	
		        	String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
		        	boolean saveAfterExpanding = false;
		        	// A null file name also passes this check; savePlaylist then rejects it and
		        	// reports ERROR_SAVING.
		        	if (!"".equals(fileName)) {
		        		saveAfterExpanding = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
		        	}
		        	
		        	// Report a cancel that has already occurred.
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylist.getId());
					}
					else {
						// We have an unexpanded playlist instance.
						Resources res = null;
						if (unexpandedPlaylist != null) {
							res = getResources();
							if (res != null) {
								expander = new PlaylistExpander(unexpandedPlaylist.getId(), unexpandedPlaylist.getTitle());
								if (expander != null) {
									String[] files = res.getStringArray(filesResId);
									String[] titles = res.getStringArray(titlesResId);
									String[] descriptions = res.getStringArray(descriptionsResId);
			 			        	String[] trackTypes = res.getStringArray(trackTypesResId);
			 			        	playlist = expander
				 			        		.setSource(unexpandedPlaylist.getSource())
				 			        		.setImageUrl(unexpandedPlaylist.getImageUrl())
		 			        			.setDescription(unexpandedPlaylist.getDescription())
		 			        			.setDate(unexpandedPlaylist.getDate())
				 			        	.setTracks(files, titles, descriptions, trackTypes)
				 			        	.expand();
								}
							}
						}
					}
						
					if ((expander != null) && (expander.isCancelled())) {
						// Expand was cancelled.
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, id);
					}
					else if (playlist != null) {
						// Expanded successfully
						setStatus(PlaylistStatus.EXPANDED);
						
						// Notify the player.
	        			if (playlist != null) {
	        				Intent replyIntent = new Intent();
	        				replyIntent.setAction("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
	        				replyIntent.addCategory(Intent.CATEGORY_DEFAULT);
	        				// The expanded playlist replaces the unexpanded one before receivers
	        				// are told.
	        				currentPlaylist = playlist;
	        				replyIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
	        				sendBroadcast(replyIntent);
	        			}
	        			
	        			// Save the playlist if requested to do so.
	        			if (saveAfterExpanding) {
		        			// A save failure here changes the status from EXPANDED to ERROR_SAVING
		        			// after the expanded broadcast has already gone out.
		        			savePlaylist(playlist, fileName);
	        			}
					}
					else {
						// Expand unsuccessful
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, id);
					}
	        	}
	        	else {
					// No playlist to expand.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
	        	}
            } else if ("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.action.SAVE".equals(action)) {
            	setStatus(PlaylistStatus.SAVING);
            	// A null current playlist or a missing file name makes savePlaylist report
            	// ERROR_SAVING.
            	savePlaylist(currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
            } else if ("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.action.CANCEL".equals(action)) {
            	// Cancel requests are handled in onStartCommand.
            }
        }
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        if ((intent != null) && ("com.mivorio.dev417767.app413408.Audio52320.PlaylistManager.action.CANCEL".equals(intent.getAction()))) {
        	// Set cancelled status to true
        	cancelled = true;
        	
        	// If file store object not null then tell it to cancel whatever it is doing.
        	if (fileStore != null) {
	        	// Setting the state directly marks the running load or save as cancelled; the
	        	// worker then reports the cancel once the running call returns.
	        	fileStore.state = TaskState.CANCELLED;
        	}
        	
        	// If expander object not null then tell it to cancel whatever it is doing.
        	if (expander != null) {
	        	expander.cancel();
        	}
        	
        	// Stop self
        	stopSelf();
        }
		// The cancel request is still passed on and queued, but onHandleIntent does nothing with
		// it.
		return super.onStartCommand(intent, flags, startId);
	}

}
