package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57217_PlaylistManager extends IntentService {
	/* [Constants Start] */
	private static final String ACTION_PARSE = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.action.LOAD";
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.action.EXPAND";
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.action.SAVE";
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.action.CANCEL";
	
	private static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.broadcast.PLAYLIST_LOADED";
	private static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	private static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.broadcast.ERROR";
	private static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.broadcast.PLAYLIST_SAVED";
	private static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

	/**
	 * Extra keys have no per-class prefix and are shared with the other playlist manager.
	 */
	private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	
	/**
	 * Status is stored under a per-class preferences file, so the two managers keep separate
	 * statuses.
	 */
	private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio57217.PlaylistManager";
	private static final String PREFS_STATUS = "STATUS";
	/* [Constants End] */
	
	/*
	 * [Static Variables Start]
	 */
	private static Playlist currentPlaylist;
	/* [Static Variables End] */
	
	/*
	 * [Instance Variables Start]
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * These fields are written on the main thread and read on the worker thread, hence volatile.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Set only in onStartCommand() and never cleared here, so after a cancel every later intent
	 * this instance handles is treated as cancelled.
	 */
	private volatile boolean cancelled;
	/* [Instance Variables End] */

	/*
	 * [Helper/Utility Functions Start]
	 */
	
	/**
	 * [onStartCommand Start]
	 * 
	 * This function marks the running work as cancelled when the service
	 * receives ACTION_CANCEL
	 * 
	 * @param intent
	 * @param flags
	 * @param startId
	 * @return
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// This runs on the main thread before queuing, so a cancel reaches the worker while it is
		// busy with an earlier intent.
		if ((intent != null) && (ACTION_CANCEL.equals(intent.getAction()))) {
			// We must set both store & cancelled to cancelled, not only one
			cancelled = true;
			if (store != null) {
				store.state = TaskState.CANCELLED;
			}
			if (expander != null) {
				expander.setCancelled();
			}

			// Make sure we stop the service
			stopSelf();
		}

		// The cancel intent is still queued; onHandleIntent() ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
	/* [onStartCommand End] */
	
	/**
	 * [loadPlaylist Start]
	 * 
	 * Reads the playlist from the given file. If the stored playlist is
	 * older than the maximum age we don't return it, rather
	 * we set the status to STALE
	 * 
	 * @param filename
	 * @return
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
		Playlist result = null;
		store = new PlaylistStore();
		
		if (store != null) {
			try {
				// The time is taken before reading, so reading time does not add to the age.
				long now = System.currentTimeMillis();
				store.read(this, filename);
				// If reading was cancelled or failed we return null, otherwise
				// we go on to check for expiry
				if ((store.isCancelled() == true) || (store.hasFailed() == true)) {
					// Result stays null
					setStatus((store.isCancelled() == true) ? PlaylistStatus.CANCELLED_LOADING
							: PlaylistStatus.ERROR_LOADING);
				} else {
					// Only check for expiry when a maximum age has been set
					if (maxAgeMillisecs > 0) {
						// We have a loaded playlist, check if it is older
						// than the maximum age
						long ageMillisecs = now - store.timestamp;
						// A timestamp in the future is treated as stale too
						if ((ageMillisecs < 0) || (ageMillisecs > maxAgeMillisecs)) {
							// The playlist is too old, tell the activity
							// that we don't have a usable playlist
							setStatus(PlaylistStatus.STALE);
						} else {
							// We have a playlist and it is valid
							// Set the result variable so we can return it
							result = store.getPlaylist(this);
							setStatus(PlaylistStatus.FRESH);
						}
					} else {
						// We have a playlist we can use
						result = store.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				// A missing file is reported as NOT_FOUND, separate from a read error.
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		
		return result;
	}
	/* [loadPlaylist End] */
	
	/**
	 * [readStatus Start]
	 * 
	 * This function reads the status from shared preferences, if a valid
	 * status was not found then Status.UNKNOWN is returned
	 * 
	 * @param context
	 * @return
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		
		// Read the stored status if there is one
		if ((prefs != null) && (prefs.contains(PREFS_STATUS))) {
			String statusName = prefs.getString(PREFS_STATUS, PlaylistStatus.UNKNOWN.name());
			// valueOf() throws IllegalArgumentException for a stored name that is not a
			// PlaylistStatus constant.
			result = PlaylistStatus.valueOf(statusName);
		}
		
		return result;
	}
	/* [readStatus End] */
		
	/**
	 * [savePlaylist Start]
	 * 
	 * This function attempts to save the passed playlist to the filename provided.
	 * If successful it broadcasts that the playlist was saved, otherwise it
	 * broadcasts an error.
	 * 
	 * @param playlist
	 * @param filename
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		// A null or empty filename, or no playlist, skips writing and reports ERROR_SAVING.
		if ((playlist != null) && (filename != null) && (!"".equals(filename))) {
			// Set the status to Status.SAVING so onDestroy() does not
			// cancel the store while it is saving
			setStatus(PlaylistStatus.SAVING);

			// Now we do the actual file handling
		try {
			// This replaces the loading store, so cancel checks afterwards act on the write store.
			store = new PlaylistStore(playlist);
			if (store != null) {
				store.write(this, filename);
				// At this step the playlist is saved successfully
				setStatus(PlaylistStatus.SAVED);
				
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				broadcastIntent.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(broadcastIntent);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			setStatus(PlaylistStatus.ERROR_SAVING);
			// The broadcast reports the status just set, so the order of these two calls matters.
			broadcastError(filename, null);
		}
		} else {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
	}
	/* [savePlaylist End] */
	
	/**
	 * [setStatus Start]
	 * 
	 * This function saves the status to shared preferences and sets the instance variable
	 * within this class
	 * 
	 * @param status
	 */
	private void setStatus(PlaylistStatus status) {
		// The field is set first so broadcasts from this thread see the new status.
		this.status = status;
		SharedPreferences prefs = this.getSharedPreferences(PREFS_NAME, 0);
        if (prefs != null) {
        	SharedPreferences.Editor prefsEditor = prefs.edit();
	        if (prefsEditor != null) {
	        	prefsEditor.putString(PREFS_STATUS, status.name());
	        	// commit() is synchronous, so readStatus() elsewhere sees the status once this
	        	// returns.
	        	prefsEditor.commit();
	        }
        }
	}
	/* [setStatus End] */
	
	/**
	 * [broadcastError Start]
	 * 
	 * This function broadcasts an error with the current status and the
	 * given filename and playlist id, when not null
	 * 
	 * @param filename
	 * @param id
	 */
	private void broadcastError(String filename, String id) {
		Intent broadcastIntent = new Intent();
    	broadcastIntent.setAction(
    			BROADCAST_ERROR);
    	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
    	broadcastIntent.putExtra(EXTRA_STATUS, status.name());
    	if (filename != null) {
        	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
    	}
    	if (id != null) {
        	broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, id);
    	}
    	sendBroadcast(broadcastIntent);
	}
	/* [broadcastError End] */
	
	/* [Helper/Utility Functions End] */
	
	/*
	 * [Static Functions Start]
	 */
	static boolean isExpanding(ContextWrapper context) {
		// These read the persisted status, so they work without a service instance.
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.EXPANDING);
	}
			
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
	}
	
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
	}
	
	static void setCurrentPlaylist(Playlist playlist) {
		// currentPlaylist is shared by all instances and callers and is replaced on each
		// successful load or expand.
		Audio57217_PlaylistManager.currentPlaylist = playlist;
	}
	
	static Playlist getCurrentPlaylist() {
		return Audio57217_PlaylistManager.currentPlaylist;
	}
	/* [Static Functions End] */
	
	/*
	 * [Service Functions Start]
	 */
	public Audio57217_PlaylistManager() {
		super("Audio57217_PlaylistManager");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * [onDestroy Start]
	 * 
	 * When the IntentService is destroyed we set the {@code store}
	 * to be cancelled if we're loading or parsing, and cancel the
	 * {@code expander} if it is still working
	 */
	@Override
	public void onDestroy() {
		// A store being written during SAVING is never cancelled here.
		if ((status != PlaylistStatus.SAVING) && (store != null) &&
				((store.isLoading()) || (store.isParsing()))) {
			store.state = TaskState.CANCELLED;
		}
		if ((expander != null) &&
				((expander.isStarted()) || (expander.isExpanding()))) {
			expander.setCancelled();
		}
		super.onDestroy();
	}
	/* [onDestroy End] */
	
	/**
	 * {@code onHandleIntent} handles the load, expand and save actions
	 * sequentially on the service's background thread and broadcasts
	 * the results.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
        if (intent != null) {
        	final String action = intent.getAction();
            if (ACTION_PARSE.equals(action)) {
            	setStatus(PlaylistStatus.LOADING);
            	
            	// Load the playlist passed here
            	String filename = intent.getStringExtra(EXTRA_FILENAME);
            	// The default maximum age is 86400000 ms, which is 24 hours.
            	long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
            			86400000L);
            	if (filename != null && !("".equals(filename))) {
	            	Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
	            	// Checked after loading, so a cancel arriving mid-read yields
	            	// CANCELLED_LOADING whatever was read.
	            	if ((cancelled == true) || 
	            			((store != null) && (store.isCancelled() == true)) ||
	            			((expander != null) && (expander.isCancelled() == true))) {
	            		setStatus(PlaylistStatus.CANCELLED_LOADING);
	            		broadcastError(filename, null);
	            	} else {
	                    if (playlist != null) {
	                    	// Broadcast the playlist has been loaded
	                    	if (playlist != null) {
		                    	Intent broadcastIntent = new Intent();
		                    	broadcastIntent.setAction(
		                    			BROADCAST_PLAYLIST_LOADED);
		                    	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		                    	// Save the playlist to our static variable
		                    	Audio57217_PlaylistManager.currentPlaylist = playlist;
		                    	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
		                    	sendBroadcast(broadcastIntent);
	                    	}
	            		} else {
	            			// Send the broadcast we could not load the playlist
        	            	Intent broadcastIntent = new Intent();
        	            	broadcastIntent.setAction(
	                    			BROADCAST_PLAYLIST_NOT_LOADED);
        	            	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        	            	// The status tells why nothing loaded, such as STALE or NOT_FOUND.
        	            	broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        	            	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        	            	sendBroadcast(broadcastIntent);
	                    }
	            	}
	            } else {
	            	setStatus(PlaylistStatus.ERROR_LOADING);
	            	broadcastError(filename, null);
	            }
            } else if (ACTION_EXPAND.equals(action)) {
            	setStatus(PlaylistStatus.EXPANDING);
            	
            	// Expand the current playlist
            	Playlist playlist = null;
            	// Expands the last loaded or expanded playlist; with none it fails with no id.
            	Playlist source = Audio57217_PlaylistManager.currentPlaylist;
            	String sourceId = "";
            	if (source != null) {
            		int filesResId, titlesResId, descriptionsResId, trackTypesResId;
	                sourceId = source.getId();
	        		// Missing ids default to 0, for which getStringArray() throws
	        		// Resources.NotFoundException.
	        		filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
	        		titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
	        		descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
	        		trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					String filename = intent.getStringExtra(EXTRA_FILENAME);
	            	// Check if we should save the expanded playlist
	            	boolean shouldSaveAfterExpanding = (!("".equals(filename)) && 
	            			intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));
	
	            	// onStartCommand() sets cancelled to true after which
	            	// we should not start to expand
					if (cancelled == true) {
	            		setStatus(PlaylistStatus.CANCELLED_EXPANDING);
	            		broadcastError(null, source.getId());
					} else  if (source != null) {
						Resources res = getResources();
						if (res != null) {
		            		expander = new PlaylistExpander(source.getId(), source.getTitle());
		            		if (expander != null) {
		            			String[] files = res.getStringArray(filesResId);
		            			String[] titles = res.getStringArray(titlesResId);
		            			String[] descriptions = res.getStringArray(descriptionsResId);
		            			String[] trackTypes = res.getStringArray(trackTypesResId);
		            			playlist = expander.setTracks(source.getTracks())
	        					.setDescription(source.getDescription())
		            				.setImage(source.getImage())
		            					.setLink(source.getLink())
		            						.expand(files, titles, descriptions, trackTypes)
		            							.build();
		            		}
						}
	            	}
					
					// Check if the expander was cancelled, either from
					// onStartCommand() or from onDestroy(), and if so set
					// the status and broadcast it
					if ((expander != null) && (expander.isCancelled() == true)) {
						// We have cancelled a task, we need to set and broadcast the status
		            	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
		            	broadcastError(null, sourceId);
					} else if (playlist != null) {
						// Keep the expanded playlist in our static variable,
						// broadcast it and save it if requested
						setStatus(PlaylistStatus.EXPANDED);
						if (playlist != null) {
	                    	Intent broadcastIntent = new Intent();
	                    	broadcastIntent.setAction(
	                    			BROADCAST_PLAYLIST_EXPANDED);
	                    	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			            	// The expanded playlist replaces the source before receivers are told.
			            	Audio57217_PlaylistManager.currentPlaylist = playlist;
		                	broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
	                    	sendBroadcast(broadcastIntent);
						}
		                if (shouldSaveAfterExpanding) {
		                	// Saving follows the expanded broadcast, so SAVED or an error comes
		                	// after EXPANDED.
		                	savePlaylist(playlist, filename);
		                }
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, sourceId);
					}
            	} else {
            		setStatus(PlaylistStatus.ERROR_EXPANDING);
                	broadcastError(null, null);
            	}
            } else if (ACTION_SAVE.equals(action)) {
            	// SAVING is set first so onDestroy() does not cancel the write.
            	setStatus(PlaylistStatus.SAVING);
            	savePlaylist(Audio57217_PlaylistManager.currentPlaylist,
            			intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
            	// We are taken care of in onStartCommand()
            }
        }
	}
	/* [onHandleIntent End] */

	/* [Service Functions End] */
}
