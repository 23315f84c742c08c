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
 * Loads, expands and saves playlists.
 * 
 * @see com.mivorio.dev417767.app413408.PlaylistStore
 * @see com.mivorio.dev417767.app413408.PlaylistExpander
 */
public class Audio52309_PlaylistManager extends IntentService {

	/**
	 * Status is stored under a name unique to this manager, so each manager keeps its own status
	 * and other managers never overwrite it.
	 */
	private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager";
	private static final String PREFS_STATUS_KEY = "STATUS";
	
	/**
	 * Action to load a playlist.
	 * <p>Accepts a {@link EXTRA_FILENAME}.
	 */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.action.LOAD";

	/**
	 * Action to expand the current playlist.
	 * <p>Accepts: {@link EXTRA_SAVE_AFTER_EXPANDING}.
	 */
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.action.EXPAND";

	/**
	 * Action to save the current playlist.
	 * <p>Accepts a {@link EXTRA_FILENAME}.
	 */
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.action.SAVE";
	
	/**
	 * Action to cancel loading or expanding of a playlist.
	 */
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.action.CANCEL";

	// broadcasts
	
	/**
	 * Broadcast which is sent on loading a playlist.
	 * <p>Contains a {@link EXTRA_FILENAME}.
	 */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_LOADED";

	/**
	 * Broadcast which is sent if a playlist file cannot be loaded.
	 * <p>Contains a {@link EXTRA_STATUS} and a {@link EXTRA_FILENAME}.
     * <p>Broadcast intent action is com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED.
	 */
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";

	/**
	 * Broadcast on expanding a playlist.
	 * <p>Broadcast intent action is com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_EXPANDED.
	 * <p>Contains a {@link EXTRA_PLAYLIST_ID}.
	 */
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	
	/**
	 * Broadcast on saving a playlist.
	 * <p>Broadcast intent action is com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_SAVED.
	 * <p>Contains a {@link EXTRA_FILENAME}.
	 */
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.PLAYLIST_SAVED";

	/**
	 * Broadcast which is sent if there is an error.
	 * <p>Contains a {@link EXTRA_STATUS}.
     * <p>Broadcast intent action is com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.ERROR.
	 */
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52309.PlaylistManager.broadcast.ERROR";

	// common extras
    
    /**
     * Extra for the path to the playlist file.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";

    /**
     * Extra for the current playlist status.
     * <p>Contains the name of a {@link PlaylistStatus} value.
     */
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    // load and expand extras
    
    /**
     * Playlist maximum age (milliseconds).
     */
    public static final String EXTRA_MAX_AGE = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    /**
     * ID of the current playlist.
     */
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

	/**
	 * Extra indicating whether to save the current playlist.
	 * <p>Only used when expanding the playlist.
	 */
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * ID of the string-array resource containing files for playlist items.
     */
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	
    /**
     * ID of the string-array resource containing titles for playlist items.
     */
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	
    /**
     * ID of the string-array resource containing descriptions for playlist items.
     */
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	
    /**
     * ID of the string-array resource containing track types for playlist items.
     */
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	            
    /**
     * Held in a field so onStartCommand and onDestroy, which run on the main thread, can cancel
     * the load or save running on the worker thread.
     */
    private volatile PlaylistStore loader;

    private volatile PlaylistExpander expander;

    /**
     * Once a cancel arrives this stays true for the rest of this service instance, so later LOAD
     * and EXPAND intents report a cancel too.
     */
    private volatile boolean cancelled;

	/**
	 * In-memory copy of the status. setStatus also persists it, and broadcastError and the
	 * NOT_LOADED broadcast read this field, so setStatus must run before them.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    
    /**
     * Static, so the playlist outlives the service instance and is shared by every caller in the
     * process.
     */
    private static Playlist playlist;
    
    /**
     * Retrieve the current playlist.
     * @return The current playlist.
     */
    static Playlist getPlaylist() {
    	return playlist;
    }
    
    /**
     * Give the playlist a value.
     * @param p The new playlist.
     */
    static void setPlaylist(Playlist p) {
    	playlist = p;
    }
    
    /**
     * Load a playlist file.
     * 
     * @param filePath Path to the playlist file.
     * @param maxMillis Playlist maximum age (milliseconds).
     * @return Playlist instance or null if no playlist.
     */
    private Playlist loadPlaylist(String filePath, long maxMillis) {
    	// Returns null when the load is cancelled or failed, when the file is stale, or when an
    	// exception is caught. The status set here tells these cases apart.
    	Playlist p = null;
    	loader = new PlaylistStore();
    	if (loader != null) {
	    	try {
	        	// The time is taken before the load, so the age is measured from when loading
	        	// started and the load's own duration is not counted.
	        	long currentTime = System.currentTimeMillis();
	        	loader.load(this, filePath);
	        	if (!loader.isCancelled() && !loader.isFailed()) {
	        		// if we're not cancelled
			    	long age = (currentTime - loader.timestamp);
					// A maxMillis of zero or less turns off the age check. Otherwise the age must
					// lie between 0 and maxMillis. With the default of 86,400,000 ms, a file
					// stamped 25 hours ago is STALE, and so is a timestamp in the future.
					if (maxMillis <= 0 || (age >= 0 && age <= maxMillis)) {
		    			p = loader.toPlaylist(this);
		    			setStatus(PlaylistStatus.FRESH);
			    	} else {
			    		setStatus(PlaylistStatus.STALE);
			    	}
	        	}
	    	} catch (FileNotFoundException e) {
	    		// This catch must come before IOException because FileNotFoundException is a
	    		// subclass. A missing file gets its own status rather than ERROR_LOADING.
	    		setStatus(PlaylistStatus.NOT_FOUND);
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		setStatus(PlaylistStatus.ERROR_LOADING);
	    	}
    	}
    	return(p);
    }
    
    /**
     * Reads the persisted status, so callers can check it without a running service instance. A
     * missing key gives UNKNOWN. valueOf throws if the stored text names no PlaylistStatus
     * constant.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (settings != null) {
			if (settings.contains(PREFS_STATUS_KEY)) {
				status = PlaylistStatus.valueOf(settings.getString(PREFS_STATUS_KEY, PlaylistStatus.UNKNOWN.name()));
			}
		}
		return(status);
    }

    /**
     * Set up the manager.
     */
    public Audio52309_PlaylistManager() {
    	super("Audio52309_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
     }

    @Override
    public void onDestroy() {
	    // A store that is saving is left alone, so the write it started can finish.
	    if (status != PlaylistStatus.SAVING) {
		    if (loader != null) {
				if (loader.isPending() || loader.isRunning()) {
					loader.state = TaskState.CANCELLED;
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
     * Save a playlist to file.
     * 
     * @param p The playlist.
     * @param f Path to the file.
     */
    private void savePlaylist(Playlist p, String f){
    	// A null or empty path, or a null playlist, skips the write and falls through to
    	// ERROR_SAVING.
    	if (p != null && f != null && !"".equals(f)) {
    		setStatus(PlaylistStatus.SAVING);
			loader = new PlaylistStore(p);
			if (loader == null) {
				return;
			}
			try {
				loader.save(this, f);
				// if we get  here, saving succeeded 
				setStatus(PlaylistStatus.SAVED);
				// Broadcast that playlist has been saved
	        	Intent broadcastIntent = new Intent();
	        	broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
	        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        		broadcastIntent.putExtra(EXTRA_FILENAME, f);
	        	this.sendBroadcast(broadcastIntent);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
				
		// Reached when the arguments are rejected or save throws.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(f, null);
    }
    
	/**
	 * commit() writes synchronously, so getStatus sees the new value as soon as this returns.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			if (editor != null) {
				editor.putString(PREFS_STATUS_KEY, status.name());
				editor.commit();
			}
		}
	}

    /**
     * Broadcast an error.
     * 
     * @param f Path to the playlist file.
     * @param p ID of the current playlist.
     */
	private void broadcastError(String f, String p) {
    	Intent broadcastIntent = new Intent();
    	broadcastIntent.setAction(BROADCAST_ERROR);
    	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
    	// Sends whatever status was set last, so set the specific error status before calling
    	// this.
    	broadcastIntent.putExtra(EXTRA_STATUS, status.name());
    	if (f != null)
    		broadcastIntent.putExtra(EXTRA_FILENAME, f);
    	if (p != null)
    		broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, p);
    	sendBroadcast(broadcastIntent);
	}
	
	/**
	 * Retrieve current playlist status.
	 * @param context Application context.
	 * @return Whether expanding the current playlist.
	 */
	static boolean isExpanding(ContextWrapper context) {
		return(getStatus(context) == PlaylistStatus.EXPANDING);
	}

	/**
	 * Retrieve current playlist status.
	 * @param context Application context.
	 * @return Whether loading or expanding the current playlist.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return(status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}

	/**
	 * Retrieve current playlist status.
	 * @param context Application context.
	 * @return Whether saving or expanding the current playlist.
	 */
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return(status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}
      
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
        	String action = intent.getAction();

        	if (ACTION_LOAD.equals(action)) {
	        	setStatus(PlaylistStatus.LOADING);
	        	String filename = intent.getStringExtra(EXTRA_FILENAME);
	    		// The default maximum age is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
	    		long maxMillis = intent.getLongExtra(EXTRA_MAX_AGE, 24 * 60 * 60 * 1000);
	        	if (filename == null || "".equals(filename)) {
        			setStatus(PlaylistStatus.ERROR_LOADING);
	    			broadcastError(filename, null);
	        	} else {
    	        	Playlist p = this.loadPlaylist(filename, maxMillis);
	        		// The cancel flag is checked first, so a playlist loaded just before a cancel
	        		// is dropped and not published.
	        		if (cancelled || (loader != null && loader.isCancelled())
    					|| (expander != null && expander.isCancelled())) {
	        			setStatus(PlaylistStatus.CANCELLED_LOADING);
            			broadcastError(filename, null);
	        		} else if (p != null) {
	        			if (p != null) {
	    		        	Intent broadcastIntent = new Intent();
	    		        	broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
	    		        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	    		        	// The playlist is stored before the broadcast, so receivers that call
	    		        	// getPlaylist see the new one.
	    		        	setPlaylist(p);
	    		        	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
	    		        	this.sendBroadcast(broadcastIntent);
	    				}   				
	    	        } else {
	        			// no usable playlist was loaded
	    	        	Intent broadcastIntent = new Intent();
	    	        	broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
	    	        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	    	        	// Status here is STALE, NOT_FOUND or ERROR_LOADING, or still LOADING if
	    	        	// the store failed without throwing.
	    	        	broadcastIntent.putExtra(EXTRA_STATUS, status.name());
	    	        	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
			        	this.sendBroadcast(broadcastIntent);
	    	        }
	        	}
        	} else if (ACTION_EXPAND.equals(action)) {
	        	setStatus(PlaylistStatus.EXPANDING);
        		Playlist p = getPlaylist();
            	if (p != null) {
		        	String expandingId = p.getId();
    	    		String[] playlistFiles = null;
    	    		String[] playlistTitles = null;
    	    		String[] playlistDescriptions = null;
    	    		String[] playlistTrackTypes = null;
	        		// A missing resource id extra reads as 0.
	        		int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
	        		int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
	        		int descriptionsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
	        		int trackTypesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
	        		String filename = intent.getStringExtra(EXTRA_FILENAME);
	        		boolean save = false;
	        		// A null filename passes this test, so save may become true; savePlaylist then
	        		// rejects the null path and reports ERROR_SAVING.
	        		if (!"".equals(filename))
	        			save = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
	        		Playlist expandedP = null;
	        		if (cancelled) {
	        			setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            			broadcastError(null, p.getId());
            			return;
	        		} else if (p != null) {
	    	    		Resources r = getResources();
	    	    		if (r != null) {
    	    				expander = new PlaylistExpander(p.getId(), p.getName());
		    	    		if (expander != null) {
	    	    				playlistFiles = r.getStringArray(filesId);
			    	    		playlistTitles = r.getStringArray(titlesId);
			    	    		playlistDescriptions = r.getStringArray(descriptionsId);
			    	    		playlistTrackTypes = r.getStringArray(trackTypesId);
	    	        			expandedP = expander.setDescription(p.getDescription())
					        		.setAlbum(p.getAlbum())
					        		.setArtist(p.getArtist())
					        		.setArtworkUrl(p.getArtworkUrl())
					        		.addTracks(playlistFiles,
					        				playlistTitles, 
					        				playlistDescriptions, 
					        				playlistTrackTypes)
					        				.build();
		    	    		}
	    	    		}
	    			}
	        		// A cancel that arrives during build() takes priority over the result, even
	        		// when build() returned a playlist.
	        		if (expander != null && expander.isCancelled()) {
	        			setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            			broadcastError(null, expandingId);
	        		} else if (expandedP != null) {
	        			// The status is set before the broadcast, so receivers that query
	        			// getStatus see EXPANDED.
	        			setStatus(PlaylistStatus.EXPANDED);
        				// Replace old playlist by expanded version
    					if (expandedP != null) {
    			        	Intent broadcastIntent = new Intent();
    			        	broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
    			        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
    			        	// The expanded playlist replaces the shared one before receivers are
    			        	// told.
    			        	setPlaylist(expandedP);
    			        	broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedP.getId());
    			        	this.sendBroadcast(broadcastIntent);
    					}   				
	        			if (save) {
	        				savePlaylist(expandedP, filename);
	        			}
    	    		} else {
	        			setStatus(PlaylistStatus.ERROR_EXPANDING);
            			broadcastError(null, expandingId);
    	    		}
            	} else {
        			// EXPAND without a loaded playlist has nothing to work on.
        			setStatus(PlaylistStatus.ERROR_EXPANDING);
        			broadcastError(null, null);
        		}
	        } else if (ACTION_SAVE.equals(action)) {
	        	// savePlaylist sets SAVING again itself. Setting it here also covers the path
	        	// where savePlaylist rejects its arguments before doing so.
	        	setStatus(PlaylistStatus.SAVING);
        		savePlaylist(getPlaylist(), intent.getStringExtra(EXTRA_FILENAME));
	        } else if (ACTION_CANCEL.equals(action)) {
	        	// Ignore, as handled in onStartCommand()
	        }
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
        	String action = intent.getAction();
        	// IntentService queues intents and handles them one at a time on a worker thread.
        	// Handling CANCEL here, on the main thread, lets it reach work already in progress
        	// instead of waiting behind it.
        	if (ACTION_CANCEL.equals(action)) {
        		// cancel any running load or expansion
        		cancelled = true;
        		if (loader != null) {
        			loader.state = TaskState.CANCELLED;
       			}
        		if (expander != null) {
        			expander.cancel();
        		}
    			// Stopping the service runs onDestroy, which also cancels the expander.
    			stopSelf();
        	}
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
