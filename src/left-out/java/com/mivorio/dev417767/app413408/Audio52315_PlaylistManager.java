/*
 * Runs playlist load, expand and save requests one at a time on an IntentService worker thread and
 * reports each outcome by broadcast. A load reads a stored playlist through PlaylistStore and
 * rejects it when it is older than a maximum age. An expand rebuilds the current playlist from
 * four string-array resources through PlaylistExpander and can then save it, while a save writes
 * the current playlist through PlaylistStore. Successful loads and expands replace the static
 * current playlist that expand and save read, so one of them has to come first. Each step writes a
 * status to a private preferences file that the static queries read, and a cancel request arrives
 * on the main thread in onStartCommand and flags whichever task is running.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52315_PlaylistManager extends IntentService {

	/**
	 * The status is kept in this preferences file, not only in a field, so the static status
	 * queries can read it through any ContextWrapper without a reference to the service.
	 */
	private static final String PREF_FILE = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager";
	private static final String STATUS_KEY = "STATUS";

	private static final String ACTION_LOAD_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.action.LOAD";
	private static final String ACTION_EXPAND_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.action.EXPAND";
	private static final String ACTION_SAVE_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.action.SAVE";
	private static final String ACTION_CANCEL_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.action.CANCEL";

	private static final String ACTION_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.broadcast.PLAYLIST_LOADED";
	private static final String ACTION_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	private static final String ACTION_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	private static final String ACTION_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.broadcast.PLAYLIST_SAVED";
	private static final String ACTION_PLAYLIST_ERROR = "com.mivorio.dev417767.app413408.Audio52315.PlaylistManager.broadcast.ERROR";

	private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

	/**
	 * Static, so it outlives each service instance and is shared with callers; the worker thread
	 * writes it after a successful load or expand, and expand and save read it.
	 */
	private static Playlist currentPlaylist = null;
	/**
	 * These fields are volatile because the worker thread in onHandleIntent sets them while
	 * onStartCommand and onDestroy read or change them on the main thread.
	 */
	private volatile PlaylistStore fileStore;
	private volatile PlaylistExpander expander;
	/**
	 * Set only by a cancel request and never cleared, so once it is set every later load or expand
	 * handled by this instance takes its cancelled branch.
	 */
	private volatile boolean cancelled;
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	public Audio52315_PlaylistManager() {
		// IntentService uses this name for its worker thread.
		super("Audio52315_PlaylistManager");
	}

	
	static Playlist getCurrentPlaylist() { return currentPlaylist; }
	
	static void setCurrentPlaylist(Playlist currentPlaylist) {
		Audio52315_PlaylistManager.currentPlaylist = currentPlaylist;
	}
	
	/**
	 * Returns the stored playlist only when the store finished without being cancelled or failing
	 * and, if maxAgeMillisecs is above zero, its timestamp is within that age. Otherwise it
	 * returns null with status STALE, NOT_FOUND or ERROR_LOADING, or with the status unchanged
	 * after a cancel. The new store is kept in fileStore so onStartCommand and onDestroy can
	 * cancel it.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist playlist = null;
		// Instantiate the PlaylistStore to read the saved playlist
		fileStore = new PlaylistStore();
		if (fileStore != null) {
			try {
				// The time is read before the load, so time spent loading does not count toward
				// the age.
				long now = System.currentTimeMillis();
				// Load the saved playlist from storage
				fileStore.load(this, filename);
				if (!fileStore.isCancelled() && !fileStore.isFailed()) {
					if (maxAgeMillisecs > 0) {
						// Example: with a one-day limit of 86,400,000 ms and a timestamp
						// 90,000,000 ms before now, age is 90,000,000, which is over the limit, so
						// the result is STALE; a timestamp later than now gives a negative age and
						// is STALE as well.
						long age = now - fileStore.timestamp; 
						if (age < 0 || age > maxAgeMillisecs) {
							updateStatus(PlaylistStatus.STALE);					
							return null;
						}
					}
					playlist = fileStore.getPlaylist(this);
					updateStatus(PlaylistStatus.FRESH);					
				} else if (fileStore.isFailed()) {
					updateStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				updateStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				updateStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}
	
	
	/**
	 * Gives UNKNOWN when the key is absent; otherwise it converts the stored text back with
	 * valueOf, which works because updateStatus stores enum names.
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE, MODE_PRIVATE);
		if (pref != null && pref.contains(STATUS_KEY)) {
			status = PlaylistStatus.valueOf(pref.getString(STATUS_KEY, PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}
	
	/**
	 * Saves through a new PlaylistStore only when a playlist is given and the filename is neither
	 * null nor empty, then broadcasts PLAYLIST_SAVED with the filename. A missing playlist or
	 * filename, or an IOException from save, falls through to ERROR_SAVING and an error broadcast
	 * that carries the filename when it is not null.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			Intent saved = null;
			updateStatus(PlaylistStatus.SAVING);
			fileStore = new PlaylistStore(playlist);
			if (fileStore == null) {
				return;
			}
			try {
				fileStore.save(this, filename);
				updateStatus(PlaylistStatus.SAVED);
				saved = new Intent();
				saved.setAction(ACTION_PLAYLIST_SAVED);
				saved.addCategory(Intent.CATEGORY_DEFAULT);
				saved.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(saved);
				// Returning here keeps a successful save from reaching the error path below.
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Update UI to show error saving playlist
		updateStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}
	
	/**
	 * The field is set first because broadcastError and the NOT_LOADED broadcast read it. commit
	 * then writes synchronously, so a status query made right after this returns sees the new
	 * value.
	 */
	private void updateStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences pref = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
		if (pref != null) {
			SharedPreferences.Editor editor = pref.edit();
			if (editor != null) {
				editor.putString(STATUS_KEY, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Sends the current status field, so every caller sets the failure status with updateStatus
	 * before calling; the filename and id are added only when they are not null.
	 */
	private void broadcastError(String filename, String id) {
		Intent error = new Intent();
		error.setAction(ACTION_PLAYLIST_ERROR);
		error.addCategory(Intent.CATEGORY_DEFAULT);
		error.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) error.putExtra(EXTRA_FILENAME, filename);
		if (id != null) error.putExtra(EXTRA_PLAYLIST_ID, id);
		sendBroadcast(error);		
	}

	/**
	 * These read the persisted value, so they reflect the last status written by any instance,
	 * even after that instance has stopped.
	 */
	static boolean isExpanding(ContextWrapper context) {
		return getStatus(context) == PlaylistStatus.EXPANDING;
	}
	
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}
		
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}
		
	@Override
	public void onCreate() {
		super.onCreate();
	}

	// Cancel a load or expand task still in progress; a running save is left to finish
	@Override
	public void onDestroy() {
		// A save also runs through fileStore, so the SAVING test is what keeps a save from being
		// treated as a load here.
		if (status != PlaylistStatus.SAVING && fileStore != null && (fileStore.isPending() || fileStore.isRunning())) {
			// Request the load task to end
			fileStore.state = TaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();		
	}
	
	
	/**
	 * Each intent is handled on the worker thread only after the previous one returns, so loads,
	 * expands and saves of one service never overlap each other.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD_PLAYLIST.equals(action)) {
				updateStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Defaults to one day
				long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
				Intent loaded = null;
				Intent notLoaded = null;
				if (filename != null && !"".equals(filename)) {
		    		Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
	    			// Cancellation is tested before success, so a playlist read just before a
	    			// cancel is dropped and the current playlist stays as it was. The expander
	    			// test reads whatever expander an earlier expand left in the field.
	    			if (cancelled || (fileStore != null && fileStore.isCancelled()) || (expander != null && expander.isCancelled())) {
	    				// Update UI to show cancelled
	    				updateStatus(PlaylistStatus.CANCELLED_LOADING);
	    				broadcastError(filename, null);						
	    			} else if (playlist != null) {
	    				// Loaded successfully, so update UI to show loaded
	    				if (playlist != null) {
	    					loaded = new Intent();
	    					loaded.setAction(ACTION_PLAYLIST_LOADED);
	    					loaded.addCategory(Intent.CATEGORY_DEFAULT);
			    			// The current playlist is set before the broadcast so a receiver can
			    			// fetch it with getCurrentPlaylist.
			    			setCurrentPlaylist(playlist);
	    					loaded.putExtra(EXTRA_FILENAME, filename);
			    			sendBroadcast(loaded);
	    				}
	    			} else if (playlist == null) {
	    				// Couldn't load, so update UI to show not loaded
	    				notLoaded = new Intent();
	    				notLoaded.setAction(ACTION_PLAYLIST_NOT_LOADED);
	    				notLoaded.addCategory(Intent.CATEGORY_DEFAULT);
	    				// Status here is STALE, NOT_FOUND or ERROR_LOADING from loadPlaylist. It
	    				// is ERROR_LOADING too if the store failed without throwing.
	    				notLoaded.putExtra(EXTRA_STATUS, status.name());
	    				notLoaded.putExtra(EXTRA_FILENAME, filename);
	    				sendBroadcast(notLoaded);
	    			}
		    	} else {
					// A null or empty filename is reported as ERROR_LOADING without touching
					// storage.
					updateStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
		    	}
			} else if (ACTION_EXPAND_PLAYLIST.equals(action)) {
				updateStatus(PlaylistStatus.EXPANDING);
				// Expansion starts from the current playlist, so it needs an earlier successful
				// load or expand in this process.
				Playlist original = getCurrentPlaylist();
				if (original != null) {
					String id = original.getId();
					// The default 0 is not a valid resource id, so all four array ids have to be
					// supplied.
					int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int trackTypesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					String saveFilename = intent.getStringExtra(EXTRA_FILENAME);
					boolean saveAfterExpanding = false;
					// A null filename also passes this test; savePlaylist then rejects it with
					// ERROR_SAVING.
					if (!"".equals(saveFilename)) {
						saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
					}
		    		Intent expanded = null;
		    		Playlist playlist = null;
	    	    	if (cancelled) {
	    				// Update UI to show cancelled
	    				updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
	    				broadcastError(null, original.getId());
	    	    	} else {
	    	    		if (original != null) {
	    	    			Resources resources = getResources();
	    	    			if (resources != null) {
	    						// Create a new expander that builds the expanded playlist from the resource arrays
	    	    				expander = new PlaylistExpander(original.getId(), original.getTitle());
	        	    			if (expander != null) {
		    	    				String[] files = resources.getStringArray(filesId);
		    	    				String[] titles = resources.getStringArray(titlesId);
		    	    				String[] descriptions = resources.getStringArray(descriptionsId);
		    	    				String[] trackTypes = resources.getStringArray(trackTypesId);
		    	    				playlist = expander.setDescription(original.getDescription()).setAuthor(original.getAuthor())
		    	    					.setImage(original.getImage()).setLink(original.getLink())
		    	    					.setTracks(files, titles, descriptions, trackTypes).build();					
	        	    			}
	    	    			}
	    	    		}
	    	    	}
	    			// A cancel that arrives during build is caught here; the built playlist is
	    			// dropped and the current playlist is not replaced. The last branch skips
	    			// ERROR_EXPANDING when the early cancelled branch has already reported
	    			// CANCELLED_EXPANDING, so only one error is broadcast.
	    			if (expander != null && expander.isCancelled()) {
	    				// Update UI to show cancelled
	    				updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
	    				broadcastError(null, id);
	    				playlist = null;
	    			} else if (playlist != null) {
	    		    	updateStatus(PlaylistStatus.EXPANDED);
	    		    	if (playlist != null) {
	    		    		expanded = new Intent();
	    		    		expanded.setAction(ACTION_PLAYLIST_EXPANDED);
	    		    		expanded.addCategory(Intent.CATEGORY_DEFAULT);
	    		    		// As with a load, the current playlist is replaced before the
	    		    		// broadcast, which carries only the new playlist's id.
	    		    		setCurrentPlaylist(playlist);
	    		    		expanded.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
	    		    		sendBroadcast(expanded);
	    		    	}
	    				// The save runs after the EXPANDED broadcast, so the status then moves on
	    				// to SAVING and then SAVED or ERROR_SAVING.
	    				if (saveAfterExpanding) {
	        				savePlaylist(playlist, saveFilename);
	        			}
	    			} else if (playlist == null && status != PlaylistStatus.CANCELLED_EXPANDING) {
	    				// Couldn't expand, update UI to show not expanded
	    				updateStatus(PlaylistStatus.ERROR_EXPANDING);
	    				broadcastError(null, id);
	    			}
				} else {
					// There's no current playlist, so error expanding
    				updateStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE_PLAYLIST.equals(action)) {
				// SAVING is set before savePlaylist checks its inputs, so the status queries
				// report a save even for a request that will fail.
				updateStatus(PlaylistStatus.SAVING);
				Playlist currentPlaylist = getCurrentPlaylist();
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(currentPlaylist, filename);
			} else if (ACTION_CANCEL_PLAYLIST.equals(action)) {
				// Not handled here; this action is handled in onStartCommand, which runs on the main
				// thread while the worker thread running onHandleIntent may still be busy
			}
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Setting the flag and the state of both tasks reaches a load or expand already inside
		// onHandleIntent, and the flag also catches one that has not yet created its task.
		if (intent != null && ACTION_CANCEL_PLAYLIST.equals(intent.getAction())) {
			cancelled = true;
			if (fileStore != null) {
				fileStore.state = TaskState.CANCELLED;
			}
			if (expander != null) {
				expander.cancel();
			}
			// stopSelf asks the service to stop, after which onDestroy runs and cancels any task
			// still pending or running.
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
