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
 * Runs playlist load, save and expand requests one at a time on a worker thread; this class uses
 * the Audio52298 action strings and preferences file.
 */
public class Audio52298_PlaylistManager extends IntentService {

	private volatile PlaylistStore storage;
	private volatile PlaylistExpander expander;
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile boolean cancelled;
	/**
	 * Static, so it is separate from Audio52297_PlaylistManager's current playlist but shared by
	 * every instance of this class.
	 */
	private static Playlist currentPlaylist;
	
	public Audio52298_PlaylistManager() {
		super("Audio52298_PlaylistManager");
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
    }   // onCreate()
	
	/**
	 * Saving is left to run while the service is destroyed, but loading and expansion are
	 * cancelled.
	 */
	@Override
	public void onDestroy() {
		// Note: don't cancel if we are currently saving
		if(status != PlaylistStatus.SAVING) {
			if( storage != null ) {
				if( storage.isPending() || storage.isRunning() ) {
					storage.state = TaskState.CANCELLED;
				}	// if storage can still be cancelled
			}	// if storage is not null
		}	// if we are not saving
		if( expander != null ) {
			if( expander.isPending() || expander.isRunning() ) {
				expander.cancel();
			}	// if expander can still be cancelled
		}	// if expander is not null
		super.onDestroy();
	}	// onDestroy()
	
    @Override
    protected void onHandleIntent(Intent intent) {
    	String action;
    	String filename;
    	Intent broadcast_intent;
    	Playlist playlist = null;
    	int files_res_id, titles_res_id;
    	String[] arr_files, arr_titles;
        if( intent != null ) {
        	action = intent.getAction();
        	// Only actions with this class's Audio52298 prefix are handled; the extra keys are
        	// shared with the sibling class.
        	if( "com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.action.LOAD".equals(action) ) {
        		// Load a previously saved playlist from a file
        		updateStatus(PlaylistStatus.LOADING);
        		filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        		// Default maximum age is 86,400,000 ms (one day); zero or a negative value keeps
        		// even old data.
        		long max_age_msecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400L * 1000L);
        		if( (filename != null) && (!"".equals(filename)) ) {
        			// Try to load the playlist
        			playlist = loadPlaylist(filename, max_age_msecs);
        			// Did it work?
        			if( !cancelled && ((storage == null) || !storage.isCancelled()) && ((expander == null) || !expander.isCancelled()) ) {
        				// Loading has not been cancelled
        				if( playlist != null ) {
        					// Broadcast the fact that the playlist has been loaded
        					if( playlist != null ) {
	        					broadcast_intent = new Intent();
	        					broadcast_intent.setAction("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.broadcast.PLAYLIST_LOADED");
	        					broadcast_intent.addCategory(Intent.CATEGORY_DEFAULT);
	        					// The playlist is handed over through the static field
	        					currentPlaylist = playlist;
	        					broadcast_intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
	        					sendBroadcast(broadcast_intent);
        					}	// if the playlist is not null
        				} else {
        					broadcast_intent = new Intent();
        					broadcast_intent.setAction("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
        					broadcast_intent.addCategory(Intent.CATEGORY_DEFAULT);
        					broadcast_intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        					broadcast_intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        					sendBroadcast(broadcast_intent);
        				}	// if the playlist (as stored on/in the device) has successfully been loaded
        			} else {
        				// Loading has been cancelled
        				updateStatus(PlaylistStatus.CANCELLED_LOADING);
        				broadcastError(filename, null);
        			}	// if loading has not been cancelled
        		} else {
        			// No filename
        			updateStatus(PlaylistStatus.ERROR_LOADING);
        			broadcastError(filename, null);
        		}	// if a filename was provided
        	} else if( "com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.action.SAVE".equals(action) ) {
        		// The current playlist needs to be saved to a file
        		updateStatus(PlaylistStatus.SAVING);
        		// A null current playlist makes savePlaylist report ERROR_SAVING.
        		playlist = currentPlaylist;
        		filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        		savePlaylist(playlist, filename);
        	} else if( "com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.action.EXPAND".equals(action) ) {
        		// Expand the current playlist
        		updateStatus(PlaylistStatus.EXPANDING);
        		playlist = currentPlaylist;
        		if( playlist != null ) {
        			String playlist_id = playlist.getId();
	        		files_res_id = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
	        		titles_res_id = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
	        		int descriptions_res_id = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
	        		int track_types_res_id = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
	        		filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	        		boolean save_after_expanding = false;
	        		// A null filename also passes this test; savePlaylist later rejects null or
	        		// empty names.
	        		if( !"".equals(filename) ) {
	        			save_after_expanding = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
	            	}   // if the filename to save the (expanded) playlist to is not empty
		        	if( cancelled ) {
		        		updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
		        		broadcastError(null, playlist.getId());
		        		playlist = null;
		        	} else if( playlist != null ) {
			        	// Expand the playlist
	        			final Resources res = getResources();
		        		if( res != null ) {
		        			expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
		        			if( expander != null ) {
		    	        		String[] arr_descriptions;
			        			// Resource ids default to 0 when the extras are missing;
			        			// getStringArray throws for an id that does not exist.
			        			arr_files = res.getStringArray(files_res_id);
			        			arr_titles = res.getStringArray(titles_res_id);
			        			arr_descriptions = res.getStringArray(descriptions_res_id);
			        			String[] arr_track_types = res.getStringArray(track_types_res_id);
		    	        		playlist = expander.setBaseTrack(playlist.getBaseTrack())
					                .setSettings(playlist.getSettings())
					                .setOptions(playlist.getOptions())
					                .setExtras(playlist.getExtras())
					                .addTracks(arr_files, arr_titles, arr_descriptions, arr_track_types)
					                .expand();     // Expand the playlist
		        			} else {
		        				playlist = null;
		        			}	// if playlist expander has been created
		        		} else {
		        			playlist = null;
		        		}	// if the current resources object can be retrieved
		        	}   // if not cancelled and there is a playlist to expand
	        		// Did the expansion succeed?
	        		if( (expander != null) && expander.isCancelled() ) {
	        			updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
	    				broadcastError(null, playlist_id);
	        		} else if( playlist != null ) {
	    				updateStatus(PlaylistStatus.EXPANDED);
						// Broadcast the fact that the playlist has been expanded
						if( playlist != null ) {
							broadcast_intent = new Intent();
							broadcast_intent.setAction("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcast_intent.addCategory(Intent.CATEGORY_DEFAULT);
							// The static playlist is updated before the broadcast so receivers see
							// the expanded version.
							currentPlaylist = playlist;
							broadcast_intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(broadcast_intent);
						}	// if the playlist is not null
						// Save the expanded playlist if requested
						if( save_after_expanding ) {
							savePlaylist(playlist, filename);
						}	// if save is required
	    			} else {
	    				updateStatus(PlaylistStatus.ERROR_EXPANDING);
	    				broadcastError(null, playlist_id);
	    			}	// if the playlist has been expanded
        		} else {
        			updateStatus(PlaylistStatus.ERROR_EXPANDING);
        			broadcastError(null, null);
        		}	// if there is a current playlist
        	} else if( "com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.action.CANCEL".equals(action) ) {
        		/* Handled in onStartCommand() */
        	}	// What did you say?
        }   // if there is an intent
    }   // onHandleIntent()
	
	@Override 
	public int onStartCommand(Intent intent, int flags, int startid) {
		String action;
        if( intent != null ) {
        	action = intent.getAction();
        	if( "com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.action.CANCEL".equals(action) ) {
        		// Set on the main thread while the worker may be running, which is why the fields
        		// are volatile.
        		cancelled = true;
        		if( storage != null ) {
        			storage.state = TaskState.CANCELLED;
        		}	// if there is an active storage object
        		if( expander != null ) {
        			expander.cancel();
        		}	// if there is an expander
        		// The CANCEL intent is still queued by the superclass and then ignored in
        		// onHandleIntent.
        		stopSelf();
        	}	// if we have been asked to cancel through this intent
        }	// if there is an intent
		return super.onStartCommand(intent, flags, startid);
	}	// onStartCommand()
	
	private Playlist loadPlaylist(final String filename, final long max_age_millisecs) {
		Playlist playlist = null;
		storage = new PlaylistStore();
		if( storage != null ) {
				try {
					// The time is read before the load, so load time does not count toward the
					// playlist's age.
					final long now = System.currentTimeMillis();
			        storage.load(this, filename);
	        		if( (!storage.isCancelled()) && (!storage.hasFailed()) ) {
			        	final long age_millisecs = now - storage.timestamp;
			        	// A future timestamp (negative age) counts as stale.
			        	if( (max_age_millisecs > 0) && ((age_millisecs < 0) || (age_millisecs > max_age_millisecs)) ) {
			        		// Stale playlist
			        		updateStatus(PlaylistStatus.STALE);
			        	} else {
			        		// Fresh Playlist
			        		playlist = storage.getPlaylist(this);
			        		updateStatus(PlaylistStatus.FRESH);
			        	}	// if the playlist is fresh
	        		} else if( storage.hasFailed() ) {
	        			// Loading failed without an exception
	        			updateStatus(PlaylistStatus.ERROR_LOADING);
	        		}	// if the playlist has successfully been loaded
				} catch (FileNotFoundException e) {
					// File not found
					updateStatus(PlaylistStatus.NOT_FOUND);
				} catch(IOException e) {
					e.printStackTrace();
					// Something else went wrong
					updateStatus(PlaylistStatus.ERROR_LOADING);
				}
		}	// if there is a new storage object
		
		return playlist;
	}	// loadPlaylist()
	
	/**
	 * Any invalid input or an IOException leads to ERROR_SAVING plus an ERROR broadcast.
	 */
	private void savePlaylist(final Playlist playlist, final String filename) {
		boolean save_error = true;
		if( (playlist != null) && (filename != null) && (!"".equals(filename)) ) { 
    		updateStatus(PlaylistStatus.SAVING);
	    	storage = new PlaylistStore(playlist);
	    	if( storage != null ) {
		    	try {
					storage.save(this, filename);
	        		updateStatus(PlaylistStatus.SAVED);
	        		save_error = false;
			    	// Broadcast that the playlist has been saved
					Intent broadcast_intent = new Intent();
					broadcast_intent.setAction("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcast_intent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcast_intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcast_intent);
				} catch(IOException ex) {
					ex.printStackTrace();
				}	// try
	    	}	// if the storage object has been created
		}	// if there is a playlist and filename are not empty/null
    	if( save_error ) {
    		updateStatus(PlaylistStatus.ERROR_SAVING);
    		broadcastError(filename, null);
    	}	// if there was an error while saving the playlist
	}	// savePlaylist()
	
	
	private void updateStatus(final PlaylistStatus new_status) {
		status = new_status;
		// Synchronous commit so getStatus sees the new value at once; the preferences file is
		// separate from the Audio52297 one.
		SharedPreferences shared_prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager", Context.MODE_PRIVATE);
		if( shared_prefs != null ) {
			SharedPreferences.Editor shared_prefs_editor = shared_prefs.edit();
			if( shared_prefs_editor != null ) {
				shared_prefs_editor.putString("STATUS", new_status.name());
				shared_prefs_editor.commit();
			}	// if the shared preferences editor has been created
		}	// if the shared preferences file has been retrieved
	}	// updateStatus()
	
	
	private void broadcastError(final String filename, final String playlist_id) {
		Intent intent;
		intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if( filename != null ) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}	// if a filename has been provided

		if( playlist_id != null ) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist_id);
		}	// if a playlist ID (of a playlist that could not be expanded) has been provided
		sendBroadcast(intent);
	}	// broadcastError()
	
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}	// getCurrentPlaylist()
	
	static void setCurrentPlaylist(final Playlist playlist) {
		currentPlaylist = playlist;
	}	// setCurrentPlaylist()
	
	
	static PlaylistStatus getStatus(final ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences shared_prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52298.PlaylistManager", Context.MODE_PRIVATE);
        if( (shared_prefs != null) && shared_prefs.contains("STATUS") ) {
            // valueOf throws if the stored text does not name a PlaylistStatus constant.
            status = PlaylistStatus.valueOf(shared_prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }	// if the shared preferences file has been retrieved
        return status;
	}   // getStatus()
	
	
	static boolean isExpanding(final ContextWrapper context) {
		return (getStatus(context) == PlaylistStatus.EXPANDING);
	}	// isExpanding()
	
	
	static boolean isLoadingOrExpanding(final ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
	}	// isLoadingOrExpanding()
	
	
	static boolean isSavingOrExpanding(final ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
	}	// isSavingOrExpanding()
	
}	// Audio52298_PlaylistManager
