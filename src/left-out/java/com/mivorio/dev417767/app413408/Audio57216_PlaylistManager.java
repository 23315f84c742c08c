package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57216_PlaylistManager extends IntentService {
	/* [Constants Start] */
	private static final String ACTION_PARSE = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.action.LOAD";
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.action.EXPAND";
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.action.SAVE";
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.action.CANCEL";
	
	private static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.broadcast.PLAYLIST_LOADED";
	private static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	private static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.broadcast.ERROR";
	private static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.broadcast.PLAYLIST_SAVED";
	private static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

	/**
	 * Extra keys have no per-class prefix and are shared with the other playlist manager, so one
	 * sender can build intents for either.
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
	private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio57216.PlaylistManager";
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
	 * These fields are written by onStartCommand() and onDestroy() on the main thread and read by
	 * onHandleIntent() on the worker thread, hence volatile.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Set only in onStartCommand() and never cleared here, so once cancelled every later intent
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
		// This runs on the main thread before the intent is queued, so a cancel reaches the worker
		// while it is still busy with an earlier intent.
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

		// The cancel intent is still passed on and queued; onHandleIntent() then does nothing with
		// it.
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
				// The time is taken before reading, so time spent reading does not count toward
				// the playlist's age.
				long now = System.currentTimeMillis();
				store.read(this, filename);
				// If reading was cancelled or failed we return null, otherwise
				// we go on to check for expiry
				if ((store.isCancelled() == true) || (store.hasFailed() == true)) {
					// Result stays null
					if (store.hasFailed() == true) {
						setStatus(PlaylistStatus.ERROR_LOADING);
					}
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
				// A missing file is reported as NOT_FOUND rather than as a loading error, so the
				// receiver can tell "nothing saved yet" from a broken read.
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
		// Mode 0 is a private preferences file, the same file setStatus() writes to.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		
		// Read the stored status if there is one
		if ((prefs != null) && (prefs.contains(PREFS_STATUS))) {
			String statusName = prefs.getString(PREFS_STATUS, PlaylistStatus.UNKNOWN.name());
			// valueOf() throws IllegalArgumentException if the stored name is not a PlaylistStatus
			// constant.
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
		// A null or empty filename, or no playlist, skips writing and is reported as ERROR_SAVING.
		if ((playlist != null) && (filename != null) && (!"".equals(filename))) {
			// Set the status to Status.SAVING so onDestroy() does not
			// cancel the store while it is saving
			setStatus(PlaylistStatus.SAVING);

			// Now we do the actual file handling
		try {
			// This replaces the store used for loading, so later cancel and onDestroy() checks act
			// on the write store.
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
			// The error broadcast carries the current status, so the status must be set before it
			// is sent.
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
		// The field is set first so broadcasts sent in this thread report the new status even
		// before preferences are written.
		this.status = status;
		SharedPreferences prefs = this.getSharedPreferences(PREFS_NAME, 0);
        if (prefs != null) {
        	SharedPreferences.Editor prefsEditor = prefs.edit();
	        if (prefsEditor != null) {
	        	prefsEditor.putString(PREFS_STATUS, status.name());
	        	// commit() writes synchronously, so readStatus() called from another component
	        	// sees the new status as soon as this returns.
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
    	// The status sent is whatever setStatus() last stored; callers set it immediately before
    	// calling this.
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
		// These checks read the persisted status rather than the field, so they work from any
		// context without a service instance.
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
		// currentPlaylist is shared by every instance and every caller of this class, and is
		// replaced on each successful load or expand.
		Audio57216_PlaylistManager.currentPlaylist = playlist;
	}
	
	static Playlist getCurrentPlaylist() {
		return Audio57216_PlaylistManager.currentPlaylist;
	}
	/* [Static Functions End] */
	
	/*
	 * [Service Functions Start]
	 */
	public Audio57216_PlaylistManager() {
		// The name labels the worker thread that runs onHandleIntent() one intent at a time.
		super("Audio57216_PlaylistManager");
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
		// A store being written is left alone while the status is SAVING; only loading or parsing
		// is cancelled.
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
	            	// Cancellation is checked after loading, so a cancel arriving mid-read turns
	            	// any result into CANCELLED_LOADING.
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
		                    	Audio57216_PlaylistManager.currentPlaylist = playlist;
		                    	broadcastIntent.putExtra(EXTRA_FILENAME, filename);
		                    	sendBroadcast(broadcastIntent);
	                    	}
	            		} else {
	            			// Send the broadcast we could not load the playlist
        	            	Intent broadcastIntent = new Intent();
        	            	broadcastIntent.setAction(
	                    			BROADCAST_PLAYLIST_NOT_LOADED);
        	            	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        	            	// The status tells the receiver why nothing loaded, such as STALE,
        	            	// NOT_FOUND or ERROR_LOADING.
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
            	// Expansion works on whatever playlist was last loaded or expanded; with none it
            	// fails with ERROR_EXPANDING and no id.
            	Playlist source = Audio57216_PlaylistManager.currentPlaylist;
            	String sourceId = "";
            	if (source != null) {
            		int filesResId, titlesResId, descriptionsResId, trackTypesResId;
	                sourceId = source.getId();
	        		// Missing resource ids default to 0, which is not a valid resource, so
	        		// getStringArray() would throw Resources.NotFoundException.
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
		            			// The expanded playlist keeps the source's id, title, description,
		            			// image and link, and starts from the source's tracks.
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
					if (status == PlaylistStatus.CANCELLED_EXPANDING) {
						// The cancellation has already been broadcast above
					} else if ((expander != null) && (expander.isCancelled() == true)) {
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
			            	// The expanded playlist replaces the source as the current playlist
			            	// before receivers are told.
			            	Audio57216_PlaylistManager.currentPlaylist = playlist;
		                	broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
	                    	sendBroadcast(broadcastIntent);
						}
		                if (shouldSaveAfterExpanding) {
		                	// Saving happens after the expanded broadcast, so receivers see
		                	// EXPANDED followed by SAVED or an error.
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
            	// SAVING is set before savePlaylist() runs so onDestroy() does not cancel this
            	// store.
            	setStatus(PlaylistStatus.SAVING);
            	savePlaylist(Audio57216_PlaylistManager.currentPlaylist,
            			intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
            	// We are taken care of in onStartCommand()
            }
        }
	}
	/* [onHandleIntent End] */

	/* [Service Functions End] */
}
