/*
 * Runs as a background IntentService that keeps one process-wide playlist and, on request, loads
 * it from a file, expands it with tracks from resources, or saves it, announcing every outcome by
 * broadcast. onHandleIntent takes requests one by one on its worker thread and uses loadPlaylist,
 * savePlaylist and a PlaylistExpander chain. Results go into the static currentPlaylist, which
 * expand and save read later. Progress is written as a PlaylistStatus to a field and to
 * SharedPreferences, where the static helpers let other components check it. onStartCommand
 * intercepts cancel Intents on the main thread and marks the active store or expander cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52101_PlaylistManager extends IntentService {
	// Defines a custom Intent action
	static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.broadcast.PLAYLIST_LOADED";
	static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.broadcast.PLAYLIST_SAVED";
	static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.broadcast.ERROR";

	// Defines the key for the status "extra" in an Intent
	static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

	// Incoming Intent Actions and Extras
	static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.action.LOAD";
	static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.action.SAVE";
	static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.action.CANCEL";
	static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager.action.EXPAND";
	static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	
	/**
	 * Held statically, so all instances in the process share it and it survives the service
	 * stopping; load and expand set it, expand and save read it.
	 */
	private static Playlist currentPlaylist = null;
	
	/**
	 * Name of the preferences file and the key that hold the persisted status between setStatus
	 * and getStoredStatus.
	 */
	protected final static String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52101.PlaylistManager";
	protected final static String PREFS_NAME_STATUS = "STATUS";
	/**
	 * Last status set; the error and not-loaded broadcasts copy its name, so it has to be updated
	 * before they are built.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * New store for each load or save, held in a field so the main-thread callbacks can reach and
	 * cancel it.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	
    public Audio52101_PlaylistManager() {
        super("Audio52101_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
    	return currentPlaylist;
    }

	/**
	 * Tries to load a playlist from the given file and returns the results.
	 * If unsuccessful, it will return a null playlist.
	 * @param filename   The file to load
	 * @param maxLoadAgeMillisecs  The maximum age of the file to load, in milliseconds (0 = any age)
	 * @return           The requested playlist or a null playlist if an error occurred
	 */
    private Playlist loadPlaylist(String filename, long maxLoadAgeMillisecs) {
    	// Returned as null unless loading neither fails nor is cancelled and the file's age passes
    	// the limit.
    	Playlist playlist = null;
    	store = new PlaylistStore();
    	if (store != null)
    		try {
    			// Captured before loading so the load's own duration is not counted toward the
    			// age.
    			long now = System.currentTimeMillis();
    			store.load(this, filename);
    			if (!store.isCancelled() && !store.hasFailed()) {
    				long age = now - store.timestamp;
    				// A limit of 0 or below means any age is fine. With a limit of 86,400,000 ms,
    				// a file stamped 50,000,000 ms ago is FRESH and one stamped 100,000,000 ms ago
    				// is STALE; a future timestamp gives a negative age and counts as STALE.
    				if (maxLoadAgeMillisecs <= 0 ||
    					age >= 0 && age <= maxLoadAgeMillisecs) {
    					playlist = store.getPlaylist(this);
    					setStatus(PlaylistStatus.FRESH);
    				} else
    					setStatus(PlaylistStatus.STALE);
    			} else if (store.hasFailed())
    				setStatus(PlaylistStatus.ERROR_LOADING);
    		} catch (FileNotFoundException e) {
    			// Must precede the IOException catch, since FileNotFoundException extends it; this
    			// yields NOT_FOUND instead of ERROR_LOADING.
    			setStatus(PlaylistStatus.NOT_FOUND);
    		} catch (IOException e) {
				e.printStackTrace();
    			setStatus(PlaylistStatus.ERROR_LOADING);
    		}
    	return playlist;
    }
    
    /**
     * Returns the status last persisted by this service, or UNKNOWN if none was written; valueOf
     * throws IllegalArgumentException for text that names no constant.
     */
    static PlaylistStatus getStoredStatus(ContextWrapper ctx) {
    	PlaylistStatus status = PlaylistStatus.UNKNOWN;
    	SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME, 0);
    	if (settings != null && settings.contains(PREFS_NAME_STATUS))
    		status = PlaylistStatus.valueOf(settings.getString(PREFS_NAME_STATUS, status.name()));
    	return status;
    }
    
    static void setCurrentPlaylist(Playlist playlist) {
    	currentPlaylist = playlist;
    }
    
	/**
	 * Broadcasts PLAYLIST_SAVED with the filename after a successful write; a null playlist, a
	 * null or empty filename, or an IOException leads to ERROR_SAVING and an error broadcast
	 * instead.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist == null || filename == null || "".equals(filename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		} else {
	    	// Shadows the status field and only holds the value to apply on the failure path.
	    	PlaylistStatus status = PlaylistStatus.ERROR_SAVING;
			setStatus(PlaylistStatus.SAVING);
			// Placed in the field where onDestroy checks it, though onDestroy leaves it running
			// while status is SAVING.
			store = new PlaylistStore(playlist);
			if (store == null)
				return;
    		try {
				store.save(this, filename);
				setStatus(PlaylistStatus.SAVED);
				Intent localIntent = new Intent();
				localIntent.setAction(BROADCAST_PLAYLIST_SAVED);
				localIntent.addCategory(Intent.CATEGORY_DEFAULT);
				localIntent.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(localIntent);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// error handler
			setStatus(status);
			// Only reached after an IOException, because the success path returns early.
			broadcastError(filename, null);
		}
	}
	
	/**
	 * Sets the field before persisting, and commit() writes synchronously, so getStoredStatus sees
	 * the change as soon as this returns.
	 */
	private void setStatus(PlaylistStatus value) {
		status = value;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			if (editor != null) {
				editor.putString(PREFS_NAME_STATUS, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Builds one error broadcast holding the current status name; every caller sets the failing
	 * status first. Filename and playlist id are added only when not null.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent error = new Intent();
		error.setAction(BROADCAST_ERROR);
		error.addCategory(Intent.CATEGORY_DEFAULT);
		error.putExtra(EXTRA_STATUS, status.name());
		if (filename != null)
			error.putExtra(EXTRA_FILENAME, filename);
		if (playlistId != null)
			error.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		sendBroadcast(error);
	}

	/**
	 * These checks use the persisted status, so any component with a context can call them without
	 * binding to the service.
	 */
	static boolean isExpanding(ContextWrapper ctx) {
		return getStoredStatus(ctx) == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper ctx) {
		PlaylistStatus status = getStoredStatus(ctx);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding(ContextWrapper ctx) {
		PlaylistStatus status = getStoredStatus(ctx);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

    /**
     * On teardown, marks a pending or running store cancelled unless a save is under way, and
     * cancels a pending or running expander.
     */
    @Override
    public void onDestroy() {
    	// stop any running threads
    	if (status != PlaylistStatus.SAVING &&
			store != null && (store.isPending() || store.isRunning()))
	    	store.state = TaskState.CANCELLED;
    	if (expander != null && (expander.isPending() || expander.isRunning()))
    		expander.cancel();
        super.onDestroy();
    }

	/**
	 * Written on the main thread and read on the worker thread, so it is volatile; no code here
	 * sets it back to false, so it holds for the rest of this instance's life.
	 */
	private volatile boolean cancelRequested = false;
    /**
     * Called on the main thread before the Intent is queued for onHandleIntent, which lets a
     * cancel interrupt a request already being processed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if (intent != null) {
    		String action = intent.getAction();
    		if (ACTION_CANCEL.equals(action)) {
    			cancelRequested = true;
		    	if (store != null)
			    	store.state = TaskState.CANCELLED;
		    	if (expander != null)
		    		expander.cancel();
    			// The cancel Intent still goes to the superclass below and is later queued, where
    			// onHandleIntent ignores it.
    			stopSelf();
    		}
    	}
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Executed on the single worker thread, one queued Intent after another, so loads, expansions
     * and saves do not run at the same time here.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    	if (intent != null) {
    		String action = intent.getAction();
    		if (ACTION_LOAD.equals(action)) {
    			// set our status
				setStatus(PlaylistStatus.LOADING);
    			// get the extras
    			String filename = intent.getStringExtra(EXTRA_FILENAME);
    			// When the extra is absent the limit is 86,400,000 ms, which is 24 hours.
    			long maxLoadAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
    			// check the action and go
    			if (filename == null || "".equals(filename)) {
    				setStatus(PlaylistStatus.ERROR_LOADING);
    				broadcastError(filename, null);
    			} else {
					Playlist playlist = loadPlaylist(filename, maxLoadAgeMillisecs);
    				// if canceled, don't send result
    				if (cancelRequested || store != null && store.isCancelled() ||
						expander != null && expander.isCancelled()) {
    					setStatus(PlaylistStatus.CANCELLED_LOADING);
    					broadcastError(filename, null);
    				} else if (playlist == null) {
    					// send "not loaded result" with status info
        				Intent result = new Intent();
        				// The status copied in comes from loadPlaylist, for example STALE,
        				// NOT_FOUND or ERROR_LOADING, and tells the receiver why there is no
        				// playlist.
        				result.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
        				result.addCategory(Intent.CATEGORY_DEFAULT);
        				result.putExtra(EXTRA_STATUS, status.name());
        				result.putExtra(EXTRA_FILENAME, filename);
        				sendBroadcast(result);
    				} else if (playlist != null) {
    					// set and send result
    					Intent result = new Intent();
    					result.setAction(BROADCAST_PLAYLIST_LOADED);
    					result.addCategory(Intent.CATEGORY_DEFAULT);
						// Set ahead of sendBroadcast so receivers that call getCurrentPlaylist on
						// receipt see this playlist.
						setCurrentPlaylist(playlist);
    					result.putExtra(EXTRA_FILENAME, filename);
    					sendBroadcast(result);
    				}
    			}
    		} else if (ACTION_EXPAND.equals(action)) {
    			// set our status
				setStatus(PlaylistStatus.EXPANDING);
				// get the current playlist
				Playlist playlist = Audio52101_PlaylistManager.getCurrentPlaylist();
    			// Without a playlist from an earlier load or expand there is nothing to extend, so
    			// an error is broadcast with no id.
    			if (playlist == null) {
    				setStatus(PlaylistStatus.ERROR_EXPANDING);
    				broadcastError(null, null);
    			} else {
    				String playlistId = playlist.getId();
        			// get the extras
        			int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
        			// Absent ids become 0, and getStringArray throws Resources.NotFoundException
        			// for an id that is not a string-array resource.
        			int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
        			int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
        			int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
        			String filename = intent.getStringExtra(EXTRA_FILENAME);
        			// Saving is turned off only by an empty string; a null filename with the flag
        			// set goes on to savePlaylist, which answers with ERROR_SAVING.
        			boolean saveAfterExpanding = (!"".equals(filename) &&
        					intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));
        			Playlist expandedPlaylist = null;
        			// Skips the build when a cancel came in before this request started.
        			if (cancelRequested) {
    					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
    					broadcastError(null, playlist.getId());
        			} else if (playlist != null) {
        				Resources res = getResources();
        				if (res != null) {
	                		// Stored in the field so that onStartCommand or onDestroy can cancel
	                		// it during the build.
	                		expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
	                		if (expander != null) {
	            				// get resource string arrays
	            				String[] filenames = res.getStringArray(filesResId);
	            				// The expander is seeded with the current tracks, description,
	            				// artwork and category, then gains tracks from these four arrays.
	            				String[] titles = res.getStringArray(titlesResId);
	            				String[] descriptions = res.getStringArray(descriptionsResId);
	            				String[] trackTypes = res.getStringArray(trackTypesResId);
		            			// expand the playlist with new track info
		            			expandedPlaylist = expander.withTracks(playlist.getTracks()).
		    							withDescription(playlist.getDescription()).
		    							withArtwork(playlist.getArtwork()).
		    							withCategory(playlist.getCategory()).
		    							addTracks(filenames, titles, descriptions, trackTypes).
		    							build();
	                		}
        				}
        			}
					// if canceled, don't send result
					if (expander != null && expander.isCancelled()) {
    					// Tested after the build too, so a cancel arriving mid-build still stops
    					// the result from being sent.
    					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
    					broadcastError(null, playlistId);
					} else if (expandedPlaylist == null) {
    					// send error
    					setStatus(PlaylistStatus.ERROR_EXPANDING);
    					broadcastError(null, playlistId);
    				} else if (expandedPlaylist != null) {
    					// set and send result
    					setStatus(PlaylistStatus.EXPANDED);
    					if (expandedPlaylist != null) {
	    					Intent result = new Intent();
	    					result.setAction(BROADCAST_PLAYLIST_EXPANDED);
	    					result.addCategory(Intent.CATEGORY_DEFAULT);
	    					// Stored before the broadcast, so a receiver reading
	    					// getCurrentPlaylist gets the expanded playlist.
	    					setCurrentPlaylist(expandedPlaylist);
	    					result.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
	    					sendBroadcast(result);
    					}
    					// save (if requested)
    					if (saveAfterExpanding)
    						savePlaylist(expandedPlaylist, filename);
    				}
    			}
    		} else if (ACTION_SAVE.equals(action)) {
    			// set our status
    			setStatus(PlaylistStatus.SAVING);
    			// Writes whichever playlist is current at this moment; a null one makes
    			// savePlaylist report ERROR_SAVING.
    			String filename = intent.getStringExtra(EXTRA_FILENAME);
    			savePlaylist(getCurrentPlaylist(), filename);
    		} else if (ACTION_CANCEL.equals(action)) {
    			// nothing to do
    		}
    	}
    }
}
