/*
 * Runs playlist work on an IntentService worker thread: LOAD reads a playlist file through
 * PlaylistStore and rejects it when it is older than a maximum age, EXPAND builds a new playlist
 * from the current one plus four string-array resources through PlaylistExpander, and SAVE writes
 * the current playlist to a file. setStatus records each step in the status field and in private
 * SharedPreferences, so the static getStatus and is* helpers can read progress from any context.
 * Results are then announced by broadcasts that carry the file name, playlist id or status. The
 * working playlist lives in the static currentPlaylist, so EXPAND and SAVE need a prior LOAD,
 * EXPAND or setPlaylist. A CANCEL intent is caught in onStartCommand on the main thread, which
 * flags the running store or expander while the worker is still busy.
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

public class Audio52109_PlaylistManager extends IntentService {

	public static final String EXTRA_DESCRIPTIONS_RES_ID =                     "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_FILENAME =                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_FILES_RES_ID =                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_MAX_AGE_MILLISECS =                       "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_PLAYLIST_ID =                             "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_SAVE_AFTER_EXPANDING =                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_STATUS =                                  "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	public static final String EXTRA_TITLES_RES_ID =                           "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID =                      "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

	/**
	 * Despite the EXTRA_ prefix, these five strings are used as Intent actions for outgoing
	 * broadcasts, each sent with CATEGORY_DEFAULT, so receivers register for them as actions.
	 */
	public static final String EXTRA_BROADCAST_PLAYLIST_LOADED =               "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String EXTRA_BROADCAST_PLAYLIST_NOT_LOADED =           "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String EXTRA_BROADCAST_PLAYLIST_EXPANDED =             "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String EXTRA_BROADCAST_PLAYLIST_SAVED =                "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String EXTRA_BROADCAST_PLAYLIST_ERROR =                "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.broadcast.ERROR";

	/**
	 * Private action names: onHandleIntent matches LOAD, EXPAND and SAVE, while onStartCommand
	 * matches CANCEL before the intent is queued.
	 */
	private static final String ACTION_LOAD =                                  "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.action.LOAD";
	private static final String ACTION_EXPAND =                                "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.action.EXPAND";
	private static final String ACTION_SAVE =                                  "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.action.SAVE";
	private static final String ACTION_CANCEL =                                "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager.action.CANCEL";

	/**
	 * Preferences file holding the last status under SHARED_PREF_KEY_STATUS as an enum constant
	 * name.
	 */
	private static final String SHARED_PREFS_ID =                              "com.mivorio.dev417767.app413408.Audio52109.PlaylistManager";
	private static final String SHARED_PREF_KEY_STATUS =                       "STATUS";

    /**
     * Volatile because the worker thread assigns these in onHandleIntent while onStartCommand and
     * onDestroy read them on the main thread to cancel work.
     */
    private volatile PlaylistStore		fileStore;
    private volatile PlaylistExpander	expander;
    /**
     * Set only by a CANCEL intent and never cleared, so it stays true for the rest of this service
     * instance.
     */
    private volatile boolean cancelled;

    /**
     * Static, so the playlist outlives one service instance; LOAD and EXPAND replace it and EXPAND
     * reads it as its base.
     */
    private static Playlist currentPlaylist;

    /**
     * In-memory copy of the last status, read by broadcasts; other components see the persisted
     * copy through getStatus.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio52109_PlaylistManager() {
        super("Audio52109_PlaylistManager");
    }

    static Playlist getPlaylist() {
    	return currentPlaylist;
    }

    /**
     * Returns null unless the file loaded, was not cancelled and passed the age check. Status ends
     * as STALE, FRESH, NOT_FOUND or ERROR_LOADING (also when the store reports failed), or stays
     * LOADING if the store reports cancelled.
     */
    private Playlist loadPlaylist(String playlistFilename, long maxAgeMilliseconds) {

		Playlist playlist = null;

        // Create loader/store
        fileStore = new PlaylistStore();

        if (null != fileStore) {

    		try {

    			// Time is taken before the load so the time spent reading does not count toward
    			// the file's age.
    			long now = System.currentTimeMillis();

    			// Load file
    			fileStore.load(this, playlistFilename);

    			// If loaded ok and not cancelled
    			if (!fileStore.isCancelled() && !fileStore.isFailed()) {

            		// If required, check age of playlist
        			long ageMillis = now - fileStore.timestamp;
        			// A limit of 0 or less turns the check off; otherwise a timestamp in the
        			// future (negative age) also counts as stale. Example: with the default
        			// 86,400,000 ms and a file stamped 90,000,000 ms ago, age 90,000,000 exceeds
        			// the limit and status becomes STALE.
        			if (   (0 < maxAgeMilliseconds)
        				&& ((ageMillis < 0) || (ageMillis > maxAgeMilliseconds))) {

    	    			// Too old, don't load.
        				setStatus(PlaylistStatus.STALE);

        			} else {

        				// Load it
	    	    		playlist = fileStore.createPlaylist(this);
	    	    		setStatus(PlaylistStatus.FRESH);

        			}
    			} else if (fileStore.isFailed()) {
    				// A store that reports both cancelled and failed also lands here.
    				setStatus(PlaylistStatus.ERROR_LOADING);
    			}

    		} catch (FileNotFoundException fnfe) {
    			// File not found.
    			setStatus(PlaylistStatus.NOT_FOUND);
    		} catch (IOException ioe) {
        		ioe.printStackTrace();
        		// Something else went wrong
        		setStatus(PlaylistStatus.ERROR_LOADING);
        	}
        }
        // Null tells onHandleIntent the load gave nothing; the reason stays in status.
        return playlist;
    }

    /**
     * Reads the persisted status, returning UNKNOWN when none was stored. Enum.valueOf throws for
     * a stored name that matches no PlaylistStatus constant, so renaming constants breaks values
     * already on disk.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {

   		PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFS_ID, MODE_PRIVATE);
        if (null != prefs && prefs.contains(SHARED_PREF_KEY_STATUS)) {
	    	status = PlaylistStatus.valueOf(prefs.getString(SHARED_PREF_KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
        }

    	return status;
    }

    /**
     * Lets other package code install a base playlist for the next EXPAND or SAVE without a LOAD.
     */
    static void setPlaylist(Playlist playlist) {
    	currentPlaylist = playlist;
	}
	/**
	 * Writes playlist through a fresh PlaylistStore. A null playlist, a null or empty name, or an
	 * IOException all end in ERROR_SAVING plus an error broadcast; only success returns early with
	 * SAVED and a PLAYLIST_SAVED broadcast.
	 */
	private void savePlaylist(Playlist playlist, String playlistFilename) {
		if (   (null != playlist)
			&& (null != playlistFilename)
			&& !"".equals(playlistFilename)) {

			setStatus(PlaylistStatus.SAVING);

    		// Replaces fileStore, so onDestroy and CANCEL now see this save task rather than an
    		// earlier load.
    		fileStore = new PlaylistStore(playlist);

    		if (null == fileStore) {
    			return;
    		}
    		try {
    			fileStore.save(this, playlistFilename);

    			setStatus(PlaylistStatus.SAVED);

    			// Broadcast notification
    			Intent broadcastIntent = new Intent();
    				broadcastIntent.setAction(EXTRA_BROADCAST_PLAYLIST_SAVED);
    				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
    				broadcastIntent.putExtra(EXTRA_FILENAME, playlistFilename);
    			this.sendBroadcast(broadcastIntent);

    			return;

    		} catch (IOException ioe) {
    			ioe.printStackTrace();
    		}
		}
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(playlistFilename, null);
	}
    /**
     * Updates the field first, then persists with commit(), which writes synchronously, so the new
     * value is stored before any broadcast that follows it.
     */
    private void setStatus(PlaylistStatus status) {
    	this.status = status;
        SharedPreferences prefs = this.getSharedPreferences(SHARED_PREFS_ID, MODE_PRIVATE);
        if (null != prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            if (null != editor) {
            	editor.putString(SHARED_PREF_KEY_STATUS, status.name());
            	editor.commit();
            }
        }
    }
	/**
	 * Sends the ERROR action with the current status, so callers set the status first; filename
	 * and id are attached only when non-null.
	 */
	private void broadcastError(String playlistFilename, String playlistId) {
		Intent broadcastIntent = new Intent();
			broadcastIntent.setAction(EXTRA_BROADCAST_PLAYLIST_ERROR);
			broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			// Always add status
			broadcastIntent.putExtra(EXTRA_STATUS, status.name());
			if (null != playlistFilename) {
				broadcastIntent.putExtra(EXTRA_FILENAME, playlistFilename);
			}
			if (null != playlistId) {
				broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
			}
		this.sendBroadcast(broadcastIntent);
	}

	static boolean isExpanding(ContextWrapper context) {
		return (getStatus(context) == PlaylistStatus.EXPANDING);
    }
	/**
	 * Based on persisted status, so these report the last recorded step even after the service has
	 * stopped.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return (   (status == PlaylistStatus.LOADING)
				|| (status == PlaylistStatus.EXPANDING));
    }
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return (   (status == PlaylistStatus.SAVING)
				|| (status == PlaylistStatus.EXPANDING));
    }

	@Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
    	// A save in progress is left alone so the file write is not marked cancelled; a pending or
    	// running load is cancelled by setting the store's state directly.
    	if (    (status != PlaylistStatus.SAVING)
			&& (null != fileStore)
            && (   fileStore.isPending()
            	|| fileStore.isRunning())) {
	    	fileStore.state = TaskState.CANCELLED;
    	}
    	if (      (null != expander)
	   		&& (   expander.isPending()
                || expander.isRunning())) {
        	expander.cancel();
		}

        super.onDestroy();
    }
    /**
     * Runs on the IntentService worker thread, one intent at a time, so LOAD, EXPAND and SAVE
     * never overlap within this service; each sets a starting status so getStatus shows work in
     * progress.
     */
    @Override
	protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            final String action = intent.getAction();

            if (ACTION_LOAD.equals(action)) {

                setStatus(PlaylistStatus.LOADING);

                final String playlistFilename = intent.getStringExtra(EXTRA_FILENAME);
                // Without the extra the limit is one day (86,400,000 ms); 0 or a negative value
                // disables the age check in loadPlaylist.
                final long maxAgeMilliseconds = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DateUtils.DAY_IN_MILLIS);

                if ((null != playlistFilename) && !"".equals(playlistFilename)) {

            		Playlist playlist = loadPlaylist(playlistFilename, maxAgeMilliseconds);

            		// Cancellation is checked three ways: the CANCEL flag, the store's own state,
            		// and an expander left from an earlier EXPAND in this instance; any one of
            		// them makes the outcome CANCELLED_LOADING.
            		if ((!cancelled) && (null == fileStore || !fileStore.isCancelled()) && ((null == expander) || !expander.isCancelled())) {
            			// If playlist loaded
            			if (null != playlist) {
            				if (null != playlist) {
                				currentPlaylist = playlist;
                    			// Broadcast notification
                    			Intent broadcastIntent = new Intent();
                    				broadcastIntent.setAction(EXTRA_BROADCAST_PLAYLIST_LOADED);
                    				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    				broadcastIntent.putExtra(EXTRA_FILENAME, playlistFilename);
                    			this.sendBroadcast(broadcastIntent);
            				}
            			} else {
	            			// Not loaded and not cancelled: the status left by loadPlaylist, such
	            			// as STALE or NOT_FOUND, goes out as the reason.
	            			Intent broadcastIntent = new Intent();
								broadcastIntent.setAction(EXTRA_BROADCAST_PLAYLIST_NOT_LOADED);
	            				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	            				// Always add status
	            				broadcastIntent.putExtra(EXTRA_STATUS, status.name());
	            				broadcastIntent.putExtra(EXTRA_FILENAME, playlistFilename);
	            			this.sendBroadcast(broadcastIntent);
                        }
					} else {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(playlistFilename, null);
					}
				} else {
					// A null or empty filename never reaches the store.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(playlistFilename, null);
				}

            } else if (ACTION_EXPAND.equals(action)) {

                setStatus(PlaylistStatus.EXPANDING);

                // Base is the static playlist; without one the action fails with ERROR_EXPANDING
                // and no id.
                Playlist basePlaylist = currentPlaylist;

                if (null != basePlaylist) {

                	Playlist playlist = null;

            		String basePlaylistId = basePlaylist.getId();

	            	// Each id defaults to 0, which names no resource, and getStringArray throws
	            	// Resources.NotFoundException for an id it cannot find, so the caller must
	            	// supply all four.
	            	final int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
	            	final int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
	            	final int descriptionsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
	            	final int trackTypesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);

	            	String expandedPlaylistFilename = intent.getStringExtra(EXTRA_FILENAME);
	            	boolean saveAfterExpanding = false;
	            	// A missing filename also passes this test; savePlaylist then rejects the null
	            	// name with ERROR_SAVING.
	            	if (!"".equals(expandedPlaylistFilename)) {
	            		saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
	            	}

		    		// A CANCEL that arrived earlier skips the build.
		    		if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, basePlaylist.getId());
					} else if (null != basePlaylist) {
	
						Resources res = getResources();
						if (null != res) {
	
							// Stored in the field before building so onStartCommand can cancel
							// this expander while the build runs.
							expander = new PlaylistExpander(basePlaylist.getId(), basePlaylist.getTitle());
	
							if (null != expander) {
								String[] files = res.getStringArray(filesId);
								String[] titles = res.getStringArray(titlesId);
								String[] descriptions = res.getStringArray(descriptionsId);
								String[] trackTypes = res.getStringArray(trackTypesId);
								            	// The new playlist keeps the base's id, title,
								            	// description, artwork, author and link, and adds
								            	// tracks from the four arrays.
								            	playlist = expander.setDescription(basePlaylist.getDescription())
										    						.setArtwork(basePlaylist.getArtwork())
										    						.setAuthor(basePlaylist.getAuthor())
										    						.setLink(basePlaylist.getLink())
										    						.addTracks(	files,
																		titles,
																		descriptions,
																		trackTypes)
										    						.build();
							}
						}
					}
	        		// Cancellation is read after the build returns, since cancel() comes from the
	        		// main thread; a cancelled result is not stored or announced.
	        		if ((null != expander) && expander.isCancelled()) {
	        			setStatus(PlaylistStatus.CANCELLED_EXPANDING);
	    				broadcastError(null, basePlaylistId);
	        		} else if (null != playlist) {
	    				setStatus(PlaylistStatus.EXPANDED);
		            	// If playlist expanded
	    				if (null != playlist) {
		    				// Replaces the base, so a later EXPAND builds on this expanded
		    				// playlist.
		    				currentPlaylist = playlist;
	            			// Broadcast notification
	            			Intent broadcastIntent = new Intent();
	            				broadcastIntent.setAction(EXTRA_BROADCAST_PLAYLIST_EXPANDED);
	            				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	            				broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
	            			this.sendBroadcast(broadcastIntent);
		    			}
						// Save if required
						if (saveAfterExpanding) {
							// Runs after the EXPANDED broadcast, moving status on to SAVED or
							// ERROR_SAVING.
							savePlaylist(playlist, expandedPlaylistFilename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, basePlaylistId);
					}
                } else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
                }

            } else if (ACTION_SAVE.equals(action)) {

				// savePlaylist sets SAVING again and reports ERROR_SAVING when no playlist is held
				// or the name is missing.
				setStatus(PlaylistStatus.SAVING);

				savePlaylist(	currentPlaylist,
								intent.getStringExtra(EXTRA_FILENAME));

            } else if (ACTION_CANCEL.equals(action)) {
            	// Cancellation is handled in onStartCommand()
        	}
        }
    }

    /**
     * Runs on the main thread before super queues the intent, so a CANCEL reaches a load or expand
     * already running on the worker instead of waiting behind it; the CANCEL intent is still
     * queued and does nothing in onHandleIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if ((null != intent) && ACTION_CANCEL.equals(intent.getAction())) {
        	cancelled = true;
        	if (null != fileStore) {
            	fileStore.state = TaskState.CANCELLED;
    		}
    		if (null != expander) {
            	expander.cancel();
    		}
        	stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
