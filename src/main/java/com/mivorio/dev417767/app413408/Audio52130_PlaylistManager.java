/*
 * Runs playlist loading, expansion and saving as queued jobs on an Android IntentService worker
 * thread, and announces each outcome with a broadcast. onHandleIntent branches on the action. Load
 * reads a file through PlaylistStore and keeps it only when it is recent enough. Expand copies the
 * current playlist's details and tracks into PlaylistExpander, appends files from four
 * string-array resources and builds a new playlist. Save writes the current playlist. The static
 * currentPlaylist links the three, every status change is stored in SharedPreferences for the
 * static readStatus helpers, and cancellation arrives through onStartCommand on the main thread.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52130_PlaylistManager extends IntentService {

	/**
	 * setStatus writes and readStatus reads the "STATUS" key in this preferences file; if the name
	 * changes, readStatus returns UNKNOWN until the next write.
	 */
	private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager";
	/**
	 * onHandleIntent branches on these; ACTION_CANCEL does its work in onStartCommand instead.
	 */
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.CANCEL";

	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	/**
	 * Carries the PlaylistStatus name in error and not-loaded broadcasts.
	 */
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";	
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	/**
	 * Each of these four extras holds the id of a string-array resource; the arrays become the
	 * files, titles, descriptions and track types given to addFiles.
	 */
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";	
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

	/**
	 * All outcome broadcasts use CATEGORY_DEFAULT; loaded and saved include EXTRA_FILENAME,
	 * expanded includes EXTRA_PLAYLIST_ID.
	 */
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";	
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.ERROR";			
	
	/**
	 * Static, so it survives between service instances; expand and save read it, and only a
	 * successful load or expand replaces it.
	 */
	private static Playlist currentPlaylist;
	
	/**
	 * These are volatile because the worker thread writes them while onStartCommand and onDestroy
	 * read them on the main thread.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN; 
	private volatile boolean cancelled;
	/**
	 * Holds the store task of the latest load or save so onStartCommand and onDestroy can mark it
	 * cancelled.
	 */
	private volatile PlaylistStore playlistFile;
	private volatile PlaylistExpander expander;
	
	// Getter
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
    /**
     * Yields a playlist only for a loaded, uncancelled and recent enough store; otherwise yields
     * null with status STALE, NOT_FOUND or ERROR_LOADING, or still LOADING after a cancel, which
     * onHandleIntent reports.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
    	Playlist playlist = null;
    	playlistFile = new PlaylistStore();
    	if (playlistFile != null) {
    		try {
    			// Taking the time before load keeps the load's own duration out of the age.
    			long now = System.currentTimeMillis();
    			playlistFile.load(this,filename);
    			if (!playlistFile.isCancelled() && !playlistFile.isFailed()) {
    				long ageMillisecs = now - playlistFile.lastUpdated;
    				// A limit of zero or less means no age test. Example: with a limit of
    				// 3,600,000 ms and lastUpdated 5,000,000 ms before now, the age exceeds the
    				// limit and the result is STALE; a lastUpdated later than now gives a negative
    				// age and is also STALE.
    				if (maxAgeMillisecs > 0L && (ageMillisecs < 0L || ageMillisecs > maxAgeMillisecs)) {
    					setStatus(PlaylistStatus.STALE);
    				} else {
	    				playlist = playlistFile.getPlaylist(this);
	    				setStatus(PlaylistStatus.FRESH);
    				}
    			} else if (playlistFile.isFailed()) {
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

	// Reads playlist manager status from preferences
    static PlaylistStatus readStatus(ContextWrapper context) {
    	PlaylistStatus status = PlaylistStatus.UNKNOWN;
    	SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	if (prefs!= null && prefs.contains("STATUS")) {
    		status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
    	}
    	return status;
    }

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * Any of a null playlist, a null or empty filename, or an IOException from save leads to
	 * ERROR_SAVING and an error broadcast; the saved broadcast goes out only after save returns
	 * normally.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			playlistFile = new PlaylistStore(playlist);
			if (playlistFile == null) {
				return;
			}
			try {
				playlistFile.save(this,filename);
				setStatus(PlaylistStatus.SAVED);
    			Intent broadcastPlaylistSaved = new Intent();
    			broadcastPlaylistSaved.setAction(BROADCAST_PLAYLIST_SAVED);
    			broadcastPlaylistSaved.addCategory(Intent.CATEGORY_DEFAULT);
    			broadcastPlaylistSaved.putExtra(EXTRA_FILENAME, filename);
    			sendBroadcast(broadcastPlaylistSaved);
    			// Leaving here avoids the error path after the try block.
    			return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename,null);
	}	
	
	/**
	 * The field and the preferences are updated together; commit is synchronous, so the stored
	 * value is there before a following broadcast goes out.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		status = newStatus;
    	SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	if (prefs!= null) {
    		SharedPreferences.Editor editor = prefs.edit();
    		if (editor != null) {
    			editor.putString("STATUS", newStatus.name());
    			editor.commit();
    		}
    	}
	}
	
	/**
	 * Takes the status from the field, so the failing status must already be set; null filename or
	 * id simply leaves that extra out.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			intent.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(intent);
	}
	
    /**
     * Reading preferences instead of the field lets any component check progress without holding
     * the service.
     */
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
      
	public Audio52130_PlaylistManager() {
		super("Audio52130_PlaylistManager");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A running save is not interrupted; any pending or running store task is marked cancelled
		// otherwise, and an active expander is cancelled in every case.
		if (status != PlaylistStatus.SAVING) {
			// Request cancel task.
			if (playlistFile != null && (playlistFile.isPending() || playlistFile.isRunning())) {
				playlistFile.state = TaskState.CANCELLED;
			}
		}
		// Cancel expander
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	// Received intent! Do the work!
	@Override
	protected void onHandleIntent(Intent intent) {
		
		// Check for null intent.
		if (intent != null) {

			// Jobs run one at a time on the worker thread, so load, expand and save never overlap
			// in this service.
			final String action = intent.getAction();
			
			if (ACTION_LOAD.equals(action)) {	
				
				// Storing LOADING first makes isLoadingOrExpanding report the job immediately,
				// even before the filename is checked.
				setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Without the extra, the limit is 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
				long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 1000L * 60L * 60L * 24L);

				if (filename != null && !"".equals(filename)) {
					Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
					// Any cancel signal, from the flag, the store task or the expander, discards
					// even a loaded playlist and yields CANCELLED_LOADING.
					if (cancelled || (playlistFile != null && playlistFile.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename,null);					
					} else if (playlist != null) {
						if (playlist != null) {
			    			Intent broadcastPlaylistLoaded = new Intent();
			    			broadcastPlaylistLoaded.setAction(BROADCAST_PLAYLIST_LOADED);
			    			broadcastPlaylistLoaded.addCategory(Intent.CATEGORY_DEFAULT);
			    			currentPlaylist = playlist;
			    			broadcastPlaylistLoaded.putExtra(EXTRA_FILENAME, filename);
			    			sendBroadcast(broadcastPlaylistLoaded);
						}
					} else {
		    			// Reaching here means no cancel and no playlist, so the broadcast carries
		    			// the reason loadPlaylist stored, such as STALE or NOT_FOUND.
		    			Intent broadcastPlaylistNotLoaded = new Intent();
		    			broadcastPlaylistNotLoaded.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
		    			broadcastPlaylistNotLoaded.addCategory(Intent.CATEGORY_DEFAULT);
		    			broadcastPlaylistNotLoaded.putExtra(EXTRA_STATUS, status.name());
		    			broadcastPlaylistNotLoaded.putExtra(EXTRA_FILENAME, filename);
		    			sendBroadcast(broadcastPlaylistNotLoaded);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename,null);					
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// Expansion needs a current playlist; without one the error broadcast carries
				// neither filename nor id.
				Playlist basePlaylist = currentPlaylist;
				Playlist playlist = null;
				if (basePlaylist != null) {
					String baseId = basePlaylist.getId();
					// Missing resource ids default to 0, which getStringArray cannot resolve.
					// The expansion then ends in ERROR_EXPANDING.
					int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);	 				
	 				int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);	 				
					String filename = intent.getStringExtra(EXTRA_FILENAME);
					// A null filename is not equal to "" and so passes; if the flag is set,
					// savePlaylist later turns it away with ERROR_SAVING after the expanded
					// broadcast.
					boolean saveAfterExpanding = (!"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING,false));

					// Check for cancellation
					if (cancelled) {
						// Reported once as CANCELLED_EXPANDING by the check below.
					} else {
    					if (basePlaylist != null) {
    						Resources res = getResources();
    						if(res != null) { 
				    			// The expander is created from the base id and title, then
				    			// receives the base's title, description, image and tracks before
				    			// the resource files are added.
				    			expander = new PlaylistExpander(basePlaylist.getId(),basePlaylist.getTitle());
				    			if (expander != null) {
				    				try {
					    				String[] files = res.getStringArray(filesResId);
					    				String[] titles = res.getStringArray(titlesResId);
					    				String[] descriptions = res.getStringArray(descriptionsResId);				    				
						 				String[] trackTypes = res.getStringArray(trackTypesResId);
					    				playlist = expander.setTitle(basePlaylist.getTitle())
					    					.setDescription(basePlaylist.getDescription()).setImage(basePlaylist.getImage()).setTracks(basePlaylist.getTracks())
					    					.addFiles(files, titles, descriptions, trackTypes)
					    					.build();
				    				} catch (Resources.NotFoundException e) {
				    					// A missing resource id leaves no playlist, reported as
				    					// ERROR_EXPANDING below.
				    				}
					 			}
    						}
    					}
    				}
					// The flag is checked here as well, so a cancel that arrived before the build
					// gets the same single CANCELLED_EXPANDING report as one that reached the
					// expander.
					if (cancelled || (expander != null && expander.isCancelled())) {
    					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
    					broadcastError(null, baseId);    						
					} else if (playlist != null) {    					
    					setStatus(PlaylistStatus.EXPANDED);
    					if (playlist != null) {
	    	    			Intent broadcastPlaylistExpanded = new Intent();
	    	    			broadcastPlaylistExpanded.setAction(BROADCAST_PLAYLIST_EXPANDED);
	    	    			broadcastPlaylistExpanded.addCategory(Intent.CATEGORY_DEFAULT);
	    	    			// Replacing currentPlaylist before the broadcast lets receivers fetch
	    	    			// the expanded playlist through getCurrentPlaylist.
	    	    			currentPlaylist = playlist;
	    	    			broadcastPlaylistExpanded.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
	    	    			sendBroadcast(broadcastPlaylistExpanded);    						
    					}
    					// Saving follows the expanded broadcast on the same thread, so the status
    					// passes from EXPANDED to SAVED or ERROR_SAVING.
    					if (saveAfterExpanding) {
	    					savePlaylist(playlist,filename);
    					}
    				} else {
    	    			setStatus(PlaylistStatus.ERROR_EXPANDING);
    					broadcastError(null,baseId);
    				}
    			} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null,null);					
    			}
			} else if (ACTION_SAVE.equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Saves whatever currentPlaylist holds; null leads to ERROR_SAVING.
				savePlaylist(currentPlaylist,filename);			
			} else if (ACTION_CANCEL.equals(action)) {
				// Cancelling is handled in onStartCommand.
    		}			
		}
	}

	/**
	 * Called on the main thread for each incoming intent before it is queued, which lets a cancel
	 * reach a job already busy on the worker. It raises the flag, marks the store task and
	 * expander cancelled and calls stopSelf, then passes the intent to super, which queues it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Check to see if we were asked to cancel.
		if (intent != null) {
			
			final String action = intent.getAction();			

			if (ACTION_CANCEL.equals(action)) {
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

}
