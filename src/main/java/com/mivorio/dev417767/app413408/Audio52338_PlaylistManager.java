/*
 * Serves an IntentService that loads a playlist file, expands the current playlist with tracks
 * named by string-array resources, and saves a playlist to a file, one intent at a time on its
 * worker thread. Each outcome goes out as a broadcast whose extras hold the filename, playlist id
 * or status name. Loading rejects files older than a maximum age; expanding and loading both
 * replace a static current playlist that activities read through getCurrentPlaylist. Each status
 * change passes through setStatus, which commits it to shared preferences for readStatus and the
 * static is-helpers. A CANCEL intent is handled in onStartCommand by setting a flag and cancelling
 * the live store or expander.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Intents are handled in arrival order on one worker thread, while onStartCommand and onDestroy
 * run on the main thread, so the fields they share with the worker are volatile.
 */
public class Audio52338_PlaylistManager extends IntentService {

	// known playlist actions this service can handle
    public static final String PLAYLIST_ACTION_LOAD     = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.LOAD";
    public static final String PLAYLIST_ACTION_EXPAND   = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.EXPAND";
    public static final String PLAYLIST_ACTION_SAVE     = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.SAVE";
    /**
     * CANCEL acts in onStartCommand; once queued, the same intent does nothing in onHandleIntent.
     */
    public static final String PLAYLIST_ACTION_CANCEL   = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.CANCEL";

	// shared preferences file
	public static final String SHARED_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager";

	// playlist broadcasts
    public static final String PLAYLIST_LOADED_ACTION       = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_LOADED";
    /**
     * NOT_LOADED carries EXTRA_STATUS with the status loadPlaylist left, while FAILED comes from
     * broadcastError for bad input, cancellation, and expand or save errors.
     */
    public static final String PLAYLIST_NOT_LOADED_ACTION   = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String PLAYLIST_SAVED_ACTION        = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String PLAYLIST_EXPANDED_ACTION     = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String PLAYLIST_FAILED_ACTION       = "com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.ERROR";

	// broadcast extra strings
    public static final String EXTRA_STATUS           = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_FILENAME         = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Sent with EXPANDED broadcasts and with FAILED broadcasts from the expand path when a current
     * playlist existed.
     */
    public static final String EXTRA_PLAYLIST_ID      = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    
	// intent extra strings
	public static final String EXTRA_MAX_AGE                   = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	/**
	 * Each id names a string array read during expansion; a missing extra reads as 0, which names
	 * no array.
	 */
	public static final String EXTRA_FILES_RES_ID              = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID             = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID       = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID        = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * Read only when the EXPAND intent's filename is not the empty string; a null filename still
     * lets it be read.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING      = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    // member variables
    private volatile PlaylistStore    storage = null;
    /**
     * Replaced by each EXPAND request and kept afterwards, so onStartCommand and onDestroy can
     * reach the expander the worker is building with.
     */
    private volatile PlaylistExpander expander = null;
    /**
     * Set only by a CANCEL intent and not cleared anywhere in this class, so once set every later
     * LOAD or EXPAND in this instance ends in a cancelled status.
     */
    private volatile boolean cancelled = false;
    /**
     * Last value given to setStatus; broadcastError and the NOT_LOADED broadcast read its name, so
     * each must follow the setStatus call it reports.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    
    // the current playlist used by the app, shared by all instances of this service
    private static Playlist currentPlaylist = null;

    // static methods for activities to call to get the current playlist
	// or status.
	static Playlist getCurrentPlaylist() {
		// Holds the playlist from the last successful load or expand, or from setCurrentPlaylist;
		// null until then.
		return currentPlaylist;
	}

    // convenience method to load a playlist - playlist storage is encapsulated in it's own class
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {

		Playlist newPlaylist = null;
    	// A new store per load, held in the field so a CANCEL arriving during the read can mark it
    	// cancelled.
    	storage = new PlaylistStore();
    	if (storage != null) {
    		try {
    			// Taken before the read starts, so the read's own duration does not count toward
    			// the file's age.
    			long now = System.currentTimeMillis();
    			storage.load(this, filename);
    			if (!storage.isCancelled() && !storage.isFailed()) {
    				// Age is load start minus the store's lastUpdated, both in milliseconds: now
    				// at 90,000,000 and lastUpdated at 2,000,000 give 88,000,000, just over the
    				// DAY_IN_MILLIS default of 86,400,000, so the file is stale.
    				long fileAgeMillis = now - storage.lastUpdated;
    				// A maxAgeMillis of 0 or less disables the check; otherwise a negative age,
    				// meaning lastUpdated lies after now, is stale too, and a stale file yields no
    				// playlist.
    				if (maxAgeMillis > 0 && (fileAgeMillis < 0 || fileAgeMillis > maxAgeMillis)) {
    					setStatus(PlaylistStatus.STALE);
    				}
    				else {
    					newPlaylist = storage.getPlaylist(this);
    					setStatus(PlaylistStatus.FRESH);
    				}
    			}
    		}
    		catch (FileNotFoundException ex) {
    			// FileNotFoundException extends IOException, so catching it first is what lets a
    			// missing file report NOT_FOUND instead of ERROR_LOADING.
    			setStatus(PlaylistStatus.NOT_FOUND);
    		}
    		catch (IOException ex) {
    			ex.printStackTrace();
    			setStatus(PlaylistStatus.ERROR_LOADING);
    		}
    	}
        
    	// A playlist comes back only on the FRESH path; stale, missing, unreadable, failed or
    	// cancelled loads give null.
    	return newPlaylist;
	}
	
	// static methods for activities to call to get the service status
	// stored in shared preferences.
	static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
		
        // Reads the status setStatus last committed, so any component can check it without a
        // service instance.
        SharedPreferences prefs = contextWrapper.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

        String statusName = PlaylistStatus.UNKNOWN.name();
        if (prefs != null && prefs.contains("STATUS")) {
        	statusName = prefs.getString("STATUS", statusName);
        	// valueOf maps the stored enum name back to its constant.
        	return PlaylistStatus.valueOf(statusName);
        }
        
        return PlaylistStatus.UNKNOWN;
    }
	
	// replaces the current playlist
	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
    
	// permanently store a playlist off to disk
    private void savePlaylist(Playlist playlist, String filename) {
    	
    	// A null playlist or a null or empty filename skips the store entirely and ends in
    	// ERROR_SAVING with a FAILED broadcast.
    	if (playlist != null && filename != null && !"".equals(filename)) {
        	
    		setStatus(PlaylistStatus.SAVING);
    		// Built from the playlist to save, this store replaces any store a previous load left
    		// in the field.
    		storage = new PlaylistStore(playlist);
    		if (storage == null) {
    			return;
    		}
    		
            try {
				storage.save(this, filename);

                // Reached only when save returns normally; an IOException drops through to
                // ERROR_SAVING below.
                setStatus(PlaylistStatus.SAVED);

                // notify listeners that the playlist has been saved
                Intent intent = new Intent();
                intent.setAction(PLAYLIST_SAVED_ACTION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(intent);
            	return; // successful
			} catch (IOException ex) {
				ex.printStackTrace();
			}
    	}
    	
    	setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }
    
    // update status and store it in shared preferences
    private void setStatus(PlaylistStatus status) {

    	// store status
    	this.status = status;
    	
    	// save in shared preferences
        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so readStatus sees the new value
        // before any broadcast sent after this call.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
	            editor.putString("STATUS", status.name());
	            editor.commit();
            }
        }
    }
    
	// broadcast error information
    private void broadcastError(String filename, String playlistId) {

        // Filename and playlist id are attached only when non-null, so receivers must treat both
        // as optional; the status name is always attached.
        Intent intent = new Intent();
        intent.setAction(PLAYLIST_FAILED_ACTION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null)
        	intent.putExtra(EXTRA_FILENAME, filename);
        if (playlistId != null)
        	intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(intent);
    }
    
    // static convenience methods for activities to call to quickly
    // determine the status of the playlist manager
	static boolean isExpanding(ContextWrapper context) {
		// These helpers read the persisted status rather than the field, so they work without a
		// service instance and return false while nothing has been stored.
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		status = readStatus(context);
		return (status == PlaylistStatus.EXPANDING);
	}
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		status = readStatus(context);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		status = readStatus(context);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}


	public Audio52338_PlaylistManager() {
        // The name passed to super names the worker thread IntentService creates.
        super("Audio52338_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // on destroy
    @Override
    public void onDestroy() {

    	// signal running tasks to stop
        if (status != PlaylistStatus.SAVING && storage != null && (storage.isPending() || storage.isRunning())) {
        	// A store is left alone while the status is SAVING, so only a load still pending or
        	// running gets marked cancelled.
        	storage.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isPending() || expander.isRunning())) {
        	expander.cancel();
        }

        super.onDestroy();
    }

    // on handle intent
    @Override
    protected void onHandleIntent(Intent workIntent) {

        // Runs on the worker thread; a null intent is ignored.
        if (workIntent != null) {

            String action = workIntent.getAction();

            // load a playlist
            if (PLAYLIST_ACTION_LOAD.equals(action)) {

            	// LOADING is committed first so isLoadingOrExpanding reports true throughout,
            	// including the filename check.
            	setStatus(PlaylistStatus.LOADING);

                String filename = workIntent.getStringExtra(EXTRA_FILENAME);
                // default maximum age is 24 hours
                long maxAgeMillis = workIntent.getLongExtra(EXTRA_MAX_AGE, DateUtils.DAY_IN_MILLIS);
                Playlist playlist = null;

				// if an invalid filename is passed in, consider it an error
				if (filename == null || "".equals(filename)) {
					// A missing or empty filename fails before any store is made, with
					// ERROR_LOADING and a FAILED broadcast.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
					return;
				}

				// load the playlist
	        	playlist = loadPlaylist(filename, maxAgeMillis);
				
	            // abort if loading was cancelled meanwhile
	            if (cancelled || ((storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()))) {
	                // Tested after the load returns, so a CANCEL during the read discards even a
	                // fresh playlist instead of publishing it.
	                setStatus(PlaylistStatus.CANCELLED_LOADING);
	                broadcastError(filename, null);
	                return;
	            }
				
	            // save off the results of the action
				if (playlist != null) {
					
					// store the loaded playlist
					if (playlist != null) {

						// notify listeners that the playlist has been loaded
				        Intent intent = new Intent();
				        intent.setAction(PLAYLIST_LOADED_ACTION);
				        intent.addCategory(Intent.CATEGORY_DEFAULT);
				        // currentPlaylist changes only here on a successful load, before the
				        // broadcast, so receivers calling getCurrentPlaylist get the new one.
				        currentPlaylist = playlist;
				        intent.putExtra(EXTRA_FILENAME, filename);
				        sendBroadcast(intent);
					}
				}
				else {
					
					// notify listeners that the playlist did not load
			        Intent intent = new Intent();
			        intent.setAction(PLAYLIST_NOT_LOADED_ACTION);
			        intent.addCategory(Intent.CATEGORY_DEFAULT);
			        // Carries the status loadPlaylist left, such as STALE, NOT_FOUND or
			        // ERROR_LOADING.
			        intent.putExtra(EXTRA_STATUS, status.name());
			        intent.putExtra(EXTRA_FILENAME, filename);
			        sendBroadcast(intent);
				}
            }

			// expand the existing fresh playlist
            else if (PLAYLIST_ACTION_EXPAND.equals(action)) {

            	setStatus(PlaylistStatus.EXPANDING);
            	
            	// Expansion starts from whatever the last load, expand or setCurrentPlaylist
            	// stored; with nothing stored it fails at once with ERROR_EXPANDING and no extras
            	// beyond status.
            	Playlist freshPlaylist = currentPlaylist;
            	Playlist expandedPlaylist = null;
            	
            	if (freshPlaylist != null) {
	                int filesResId = workIntent.getIntExtra(EXTRA_FILES_RES_ID, 0);
	                int titlesResId = workIntent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
	                int descriptionsResId = workIntent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
	                int trackTypesResId = workIntent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
	                String filename = workIntent.getStringExtra(EXTRA_FILENAME);
	                String playlistId = freshPlaylist.getId();
	                boolean saveAfterExpanding = false;
	                // An empty filename keeps saveAfterExpanding false; a null filename passes
	                // this test, so a requested save later fails in savePlaylist with
	                // ERROR_SAVING.
	                if (!"".equals(filename)) {
	                    saveAfterExpanding = workIntent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
	                }
	                
		        	// ensure playlist hasn't been cancelled
		        	if (cancelled) {
		            	// reported by the cancelled check below
		        	}
		        	else if (freshPlaylist != null) {
	            		// With cancelled set this block is skipped, no expander is made, and the
	            		// cancel test below reports it.
	            		Resources resources = getResources();
	            		if (resources != null) {
			        		// A new expander per request, stored in the field so CANCEL or
			        		// onDestroy can cancel it during build.
			        		expander = 
			        				new PlaylistExpander(freshPlaylist.getId(), freshPlaylist.getTitle());
			        		if (expander != null) {
					            try {
						            // Any of the four ids lacking an array, including the default
						            // 0, throws here before build runs.
						            String[] files			= resources.getStringArray(filesResId);
						            String[] titles			= resources.getStringArray(titlesResId);
						            String[] descriptions	= resources.getStringArray(descriptionsResId);
						            String[] trackTypeRefs	= resources.getStringArray(trackTypesResId);
			
				                    // The result starts from the current playlist's tracks,
				                    // description, image and title, then adds the four resource
				                    // arrays in this order before build.
				                    expandedPlaylist = expander
				                    		.setTracks(freshPlaylist.getTracks())
				                    		.setDescription(freshPlaylist.getDescription())
				                    		.setImage(freshPlaylist.getImage())
				                    		.setTitle(freshPlaylist.getTitle())
				                    		.addFiles(files, titles, descriptions, trackTypeRefs)
				                    		.build();
					            } catch (Resources.NotFoundException ex) {
					            	// no such resource array: expandedPlaylist stays null, which
					            	// gives an expanding error
					            }
			        		}
			            }
		            }
                   
		            // abort if expanding was cancelled meanwhile
		            if (cancelled || (expander != null && expander.isCancelled())) {
		            	// Tests cancellation before success, so a set flag or a cancelled expander
		            	// discards any built playlist and reports CANCELLED_EXPANDING with the
		            	// original id.
		            	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
		                broadcastError(null, playlistId);
		            }
		            
		            // save off the results of the action
	                else if (expandedPlaylist != null) {

	                	setStatus(PlaylistStatus.EXPANDED);

	                	// notify listeners that the playlist has been expanded
	                    Intent intent = new Intent();
	                    intent.setAction(PLAYLIST_EXPANDED_ACTION);
	                    intent.addCategory(Intent.CATEGORY_DEFAULT);
	                    // Replaced before the broadcast so receivers read the expanded playlist.
	                    currentPlaylist = expandedPlaylist;
	                    intent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
	                    sendBroadcast(intent);
	                    
	                    // optionally save expanded playlist to disk
	                    if (saveAfterExpanding) {
	                    	// The save runs inline on the worker after EXPANDED was sent, moving
	                    	// the status on to SAVED or ERROR_SAVING.
	                    	savePlaylist(expandedPlaylist, filename);
	                    }
	                }
	                else {
	                	// Reached when build returned null, a resource array was missing, or no
	                	// resources were available.
	                	setStatus(PlaylistStatus.ERROR_EXPANDING);
	                	broadcastError(null, playlistId);
	                }
            	}
            	else {
                	setStatus(PlaylistStatus.ERROR_EXPANDING);
                	broadcastError(null, null);
            	}
            }

            // save Playlist to disk
            else if (PLAYLIST_ACTION_SAVE.equals(action)) {
            	
            	// Saves whatever currentPlaylist holds when this intent runs; savePlaylist sets
            	// SAVING again and turns away a null playlist or filename.
            	setStatus(PlaylistStatus.SAVING);
            	String filename = workIntent.getStringExtra(EXTRA_FILENAME);
            	savePlaylist(currentPlaylist, filename);
            }

            // cancel ongoing playlist load
            else if (PLAYLIST_ACTION_CANCEL.equals(action)) {
                // nothing to do here; cancellation is handled in onStartCommand
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on the main thread as each intent arrives, before IntentService queues it, so
        // CANCEL reaches the live store and expander while an earlier intent is still being
        // handled.
        if (intent != null) {

            String action = intent.getAction();

            // cancel ongoing playlist load
            if (PLAYLIST_ACTION_CANCEL.equals(action)) {
            	// any calls to this service now should fail.
            	// signal running tasks to stop.
            	cancelled = true;
                if (storage != null) {
                	storage.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                	expander.cancel();
                }

                // stop service
                stopSelf();
            }
    	}
        
        // Every intent, CANCEL included, still goes to super, which queues it for onHandleIntent
        // and returns the start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
