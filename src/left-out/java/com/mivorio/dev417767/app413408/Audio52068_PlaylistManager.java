/*
 * Runs playlist load, expand and save requests one at a time on the IntentService worker thread
 * and reports each outcome as a broadcast. onHandleIntent dispatches on the intent action. LOAD
 * reads a file through a PlaylistStore and applies an age limit, EXPAND feeds string-array
 * resources and the shared current playlist through a PlaylistExpander, and SAVE writes the
 * current playlist out. Each status change is kept both in a field and in private
 * SharedPreferences, so the static query methods can read it from any component through a context.
 * A CANCEL intent is acted on in onStartCommand on the main thread: it sets a flag and cancels the
 * live store or expander, and the worker checks both afterwards.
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

public class Audio52068_PlaylistManager extends IntentService {
    /**
     * Builder for the latest EXPAND request. It is volatile because the worker assigns it while
     * onStartCommand and onDestroy read it on the main thread.
     */
    private volatile PlaylistExpander expander;
    /**
     * Store for the latest load or save, replaced on each call, so a cancel reaches only the
     * operation in progress or the one that finished last.
     */
    private volatile PlaylistStore fileHandler;
    /**
     * Static, so it outlives the service instance and is shared with the static accessors. A
     * successful LOAD or EXPAND replaces it, and EXPAND and SAVE read it.
     */
    private static Playlist currentPlaylist = null;
    /**
     * In-memory copy of the last status written by setStatus. onDestroy reads it, and error and
     * not-loaded broadcasts carry its name.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Only a CANCEL intent sets this and nothing on this instance clears it, so any later request
     * that checks it is reported as cancelled.
     */
    private volatile boolean cancelled;

    public Audio52068_PlaylistManager() {
        super("Audio52068_PlaylistManager");
    }
    
    static Playlist getCurrentPlaylist() {
    	return currentPlaylist;
    }

	/**
	 * Returns the playlist only when the file loads and is within maxAgeMillis. Every other
	 * outcome returns null and, except on cancel, records the reason in the status. The clock is
	 * read before load, so the time spent loading does not count toward the age.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        fileHandler = new PlaylistStore();
        if (null != fileHandler) {
            try {
                long currentTime = System.currentTimeMillis();
                fileHandler.load(this, filename);
                // A cancelled store yields null without touching status, which stays
                // LOADING.
                if (fileHandler.isCancelled()) {
                    // Nothing more to do here so return with null result
                	//
                    return playlist;
                }
                long age = currentTime - fileHandler.timestamp;
                // A maxAgeMillis of zero or less turns the limit off. Otherwise a future timestamp
                // (negative age) is stale, and so is an old one: with the default 86400000 and a
                // file stamped 90000000 ms before now, the age exceeds the limit and null is
                // returned.
                if (maxAgeMillis > 0 && (age < 0 || age > maxAgeMillis)) {
                    // Maximum age set for the file and we exceeded it so this is
                    // considered stale.
                    //
                	setStatus(PlaylistStatus.STALE);
                }
                else {
                    playlist = fileHandler.getPlaylist(this);
                    setStatus(PlaylistStatus.FRESH);
                }
            }
            catch (FileNotFoundException fe) {
            	// FileNotFoundException is a subclass of IOException, so it has to be caught first
            	// to get its own NOT_FOUND status.
            	setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException error) {
                // Other I/O failures are printed, not rethrown, and become ERROR_LOADING.
                error.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Reads the persisted status, so callers do not need the service instance, and returns UNKNOWN
     * when the key was never written. A stored string that names no PlaylistStatus constant makes
     * valueOf throw IllegalArgumentException. The preferences name must match the one setStatus
     * uses.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
    	PlaylistStatus result = PlaylistStatus.UNKNOWN;
    	SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager", Context.MODE_PRIVATE);
    	if (null != prefs && prefs.contains("STATUS")) {
    		String stored = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
    		result = PlaylistStatus.valueOf(stored);
    	}
    	return result;
    }
    
    static void setCurrentPlaylist(Playlist playlist) {
    	currentPlaylist = playlist;
    }

    /**
     * A null playlist, a null or empty filename, or an IOException all end in ERROR_SAVING plus an
     * error broadcast. Success returns early, so that fallback never runs after PLAYLIST_SAVED has
     * been sent.
     */
    private void savePlaylist(Playlist playlist, String filename) {
    	boolean saved = false;
    	if (null != playlist && null != filename && !"".equals(filename)) {
    		setStatus(PlaylistStatus.SAVING);
    		fileHandler = new PlaylistStore(playlist);
    		if (null == fileHandler) {
    			return;
    		}
            try {
		    	fileHandler.save(this, filename);
                setStatus(PlaylistStatus.SAVED);
                saved = true;
                //
                // Broadcast a message about the playlist being saved
                //
                Intent broadcast = new Intent();
                broadcast.setAction("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(broadcast);
                //
                // We are done, so just return
                //
                return;
            }
            catch (IOException error) {
                error.printStackTrace();
            }
    	}
        if (!saved) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }
    
    /**
     * Sets the field first, then persists the name under STATUS with commit(), which writes
     * synchronously, so an immediate readStatus sees it. Callers must call this before
     * broadcastError, because broadcastError reads the field.
     */
    private void setStatus(PlaylistStatus newStatus) {
    	status = newStatus;
    	SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager", Context.MODE_PRIVATE);
    	if (null != prefs) {
    		SharedPreferences.Editor editor = prefs.edit();
    		if (null != editor) {
    			editor.putString("STATUS", newStatus.name());
    			editor.commit();
    		}
    	}
    }
    
    /**
     * The filename and playlist id extras are added only when non-null, so receivers must allow
     * for either one being absent.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.broadcast.ERROR");
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (null != filename) {
	        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (null != playlistId) {
	        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcast);
    }

    /**
     * This helper and the two below compare the persisted status, not the field, so they work from
     * any component that has a context.
     */
    static boolean isExpanding(ContextWrapper context) {
    	return PlaylistStatus.EXPANDING == readStatus(context);
    }
    
    static boolean isLoadingOrExpanding(ContextWrapper context) {
    	boolean result = false;
    	PlaylistStatus status = readStatus(context);
    	result = (PlaylistStatus.LOADING == status || PlaylistStatus.EXPANDING == status);
    	return result;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
    	boolean result = false;
    	PlaylistStatus status = readStatus(context);
    	result = (PlaylistStatus.SAVING == status || PlaylistStatus.EXPANDING == status);
    	return result;
    }

    @Override
    public void onCreate() {
    	super.onCreate();
    }
    
	/**
	 * Only a pending or running store or expander is touched. The store is stopped by writing its
	 * state field directly, while the expander is stopped through cancel().
	 */
	@Override
    public void onDestroy() {
		//
        // Attempt to cancel if we can
		// Guard against calling simultaneous cancel() and save() operations
		// because these two cannot be run together
		//
    	if (status != PlaylistStatus.SAVING) {
	    	if (null != fileHandler) {
	            if (fileHandler.isPending() || fileHandler.isRunning()) {
	                fileHandler.state = TaskState.CANCELLED;
	            }
	    	}
    	}
    	if (null != expander) {
            if (expander.isPending() || expander.isRunning()) {
                expander.cancel();
            }
    	}
		super.onDestroy();
	}
	
    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (null == workIntent) {
            return;
        }
        // Gets data from the incoming Intent
        String action = workIntent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.action.LOAD".equals(action)) {
        	// LOADING is written before anything else, so isLoadingOrExpanding reports true for
        	// the whole request.
        	setStatus(PlaylistStatus.LOADING);
            String filename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            // The default of 86400000 ms is one day. A caller can send zero or less to accept a
            // file of any age.
            long maxAgeMillis = workIntent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
            Playlist playlist = null;
            if (null != filename && !"".equals(filename)) {
            	playlist = loadPlaylist(filename, maxAgeMillis);
                // Any of three signals counts as a cancel: the service flag, the store, or an
                // expander left from an earlier EXPAND. A cancel reports CANCELLED_LOADING even
                // when a playlist was loaded, and it keeps the old current playlist.
                if (!cancelled && (null == fileHandler || !fileHandler.isCancelled()) && (null == expander || !expander.isCancelled())) {
                    if (null != playlist) {
                        if (null != playlist) {
                            //
                            // Load was successful and task was NOT cancelled
                            // Post intent to say playlist is loaded
                            //
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist is replaced only here, so a stale or failed load
                            // leaves the previous one for EXPAND and SAVE.
                            currentPlaylist = playlist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(broadcast);
                        }
                    }
                    else {
                        // The status sent here is the one loadPlaylist set, such as STALE,
                        // NOT_FOUND or ERROR_LOADING, so receivers can tell why nothing was
                        // loaded.
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(broadcast);
                    }
                }
                else {
                	setStatus(PlaylistStatus.CANCELLED_LOADING);
                	broadcastError(filename, null);
                }
            }
            else {
            	// A missing or empty filename skips loading altogether.
            	setStatus(PlaylistStatus.ERROR_LOADING);
            	broadcastError(filename, null);
            }
        }
        else if ("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.action.EXPAND".equals(action)) {
        	// Expansion builds on the current playlist. Without one it fails at once with
        	// ERROR_EXPANDING and a broadcast that carries no ids.
        	setStatus(PlaylistStatus.EXPANDING);
            Playlist base = currentPlaylist;
            if (null != base) {
                String playlistId = base.getId();
                // Each resource id defaults to 0 when absent, and all four go to getStringArray,
                // so a caller must supply every one.
                int filesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                int titlesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                int descriptionsResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                int trackTypesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                String filename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        	    // Only an empty filename blocks the save here. A missing filename still lets
        	    // doSave be true, and savePlaylist then reports ERROR_SAVING.
        	    boolean doSave = !"".equals(filename) && workIntent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                Playlist playlist = null;
                // A cancel that arrived before this point skips creating an expander.
                if (cancelled) {
            	    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            	    broadcastError(null, base.getId());
                }
                else if (null != base) {
        		    Resources res = getResources();
                    if (null != res) {
                        // A new expander is made for each request and stored in the field before
                        // building, so a CANCEL that arrives during the build reaches this one.
                        expander = new PlaylistExpander(base.getId(), base.getTitle());
                        if (null != expander) {
                            String[] filesArray = res.getStringArray(filesResId);
                            String[] titlesArray = res.getStringArray(titlesResId);
                            String[] descriptionsArray = res.getStringArray(descriptionsResId);
                            String[] trackTypesArray = res.getStringArray(trackTypesResId);
                            // The base playlist's id, title, description, artwork, tracks and
                            // options are carried over, and the four resource arrays go to
                            // addTracks before build() yields the result.
                            playlist = expander
                                    .withDescription(base.getDescription())
                                    .withArtwork(base.getArtwork())
                                    .withTracks(base.getTracks())
                                    .withOptions(base.getOptions())
                                    .addTracks(filesArray, titlesArray, descriptionsArray, trackTypesArray)
                                    .build();
                        }
                    }
                }
                // Now report whether expansion was cancelled, failed or was successful
                // 
                if (null != expander && expander.isCancelled()) {
            	    // Cancel is checked before success, so a cancel that lands during the build
            	    // discards its result and keeps the old current playlist.
            	    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            	    broadcastError(null, playlistId);
                }
                else if (null != playlist) {
                    //
                    // Expansion was successful and task was NOT cancelled
                    // Post intent to say playlist is expanded
                    //
                    setStatus(PlaylistStatus.EXPANDED);
                    if (null != playlist) {
	                    Intent broadcast = new Intent();
	                    broadcast.setAction("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
	                    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
	                    // The shared playlist is replaced before sendBroadcast, so a receiver that
	                    // calls getCurrentPlaylist sees the expanded one.
	                    currentPlaylist = playlist;
	                    broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
	                    sendBroadcast(broadcast);
                    }
                    if (doSave) {
                	    // The save runs within this same request after EXPANDED has been set and
                	    // broadcast, so the status goes on to SAVING and then SAVED or
                	    // ERROR_SAVING.
                	    savePlaylist(playlist, filename);
                    }
                }
                else {
            	    // Reached when getResources or build() gives null.
            	    setStatus(PlaylistStatus.ERROR_EXPANDING);
        		    broadcastError(null, playlistId);
                }
            }
            else {
                setStatus(PlaylistStatus.ERROR_EXPANDING);
                broadcastError(null, null);
            }
        }
        else if ("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.action.SAVE".equals(action)) {
     	   // Saves whatever playlist is current. With none, savePlaylist reports ERROR_SAVING.
     	   setStatus(PlaylistStatus.SAVING);
    	   Playlist playlist = currentPlaylist;
           String filename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
    	   savePlaylist(playlist, filename);
        }
        else if ("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.action.CANCEL".equals(action)) {
        	// Cancellation is handled in onStartCommand()
        }
    }
    
 	/**
 	 * Runs on the main thread as each intent arrives, before super queues it for onHandleIntent,
 	 * so a CANCEL takes effect while earlier work is still running. The CANCEL intent itself is
 	 * still queued, and onHandleIntent ignores it.
 	 */
 	@Override
   	public int onStartCommand(Intent intent, int flags, int startId) {
 		if (null != intent) {
 			String action = intent.getAction();
 			if ("com.mivorio.dev417767.app413408.Audio52068.PlaylistManager.action.CANCEL".equals(action)) {
 				cancelled = true;
 				//
 				// Attempt to cancel loading or saving if we can
 				//
	 	    	if (null != fileHandler) {
	 	            // Unlike onDestroy, this marks the store cancelled whatever its state, even
	 	            // during a save.
	 	            fileHandler.state = TaskState.CANCELLED;
	 	    	}
	 	    	//
	 	    	// Attempt to cancel expanding if we can
	 	    	//
	 	    	if (null != expander) {
	 	    		expander.cancel();
	 	    	}
	 	    	// Asks the system to stop the service after the cancel signals are set, which
	 	    	// leads to onDestroy.
	 	    	stopSelf();
 			}
 		}
   		return super.onStartCommand(intent, flags, startId);
   	}
}
