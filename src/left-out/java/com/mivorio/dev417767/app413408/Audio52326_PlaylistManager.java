/*
 * Handles playlist requests in order on a single IntentService worker: loading a cached playlist
 * file, expanding the current playlist with tracks from string-array resources, and saving a
 * playlist to a file. The playlist in use lives in a static field, so every instance and outside
 * callers share it, and expand and save depend on an earlier load or setCurrentPlaylist. Each
 * phase writes its PlaylistStatus to SharedPreferences, where the static helpers read it back, and
 * ends with a broadcast describing the outcome. A cancel request is caught on the main thread in
 * onStartCommand, which flags the active store and expander held in volatile fields so the worker
 * can notice.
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

public class Audio52326_PlaylistManager extends IntentService {
    /**
     * Private preferences file holding the "STATUS" entry shared by setStatus and readStatus.
     */
    private static final String prefname = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager";

    /**
     * onHandleIntent dispatches on these actions, and onStartCommand also acts on cancel at once.
     */
    public static final String action_load = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager.action.LOAD";
    public static final String action_expand = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager.action.EXPAND";
    public static final String action_save = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager.action.SAVE";
    public static final String action_cancel = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager.action.CANCEL";

    /**
     * Target file for load and save, and for the optional save at the end of an expand.
     */
    public static final String extra_filename = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Maximum accepted cache age in milliseconds; a value of 0 or below skips the age test.
     */
    public static final String extra_maxAgeMillisecs = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    /**
     * Ids of the string arrays that supply track filenames, titles, descriptions and track types,
     * read in that order during an expand.
     */
    public static final String extra_filesResId = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String extra_titlesResId = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String extra_descriptionsResId = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String extra_trackTypesResId = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String extra_saveAfterExpanding = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

	public static final String extra_playlistId = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * Holds the status name on error and not-loaded broadcasts, read from the status field when
     * the broadcast is sent.
     */
    public static final String extra_status = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * Result broadcasts, each sent with CATEGORY_DEFAULT.
     */
    public static final String broadcast_base = "com.mivorio.dev417767.app413408.Audio52326.PlaylistManager.broadcast";
    public static final String broadcast_playlistLoaded = broadcast_base + ".PLAYLIST_LOADED";
    public static final String broadcast_playlistExpanded = broadcast_base + ".PLAYLIST_EXPANDED";
    public static final String broadcast_playlistSaved = broadcast_base + ".PLAYLIST_SAVED";
    public static final String broadcast_playlistNotLoaded = broadcast_base + ".PLAYLIST_NOT_LOADED";
    public static final String broadcast_error = broadcast_base + ".ERROR";

	/**
	 * Shared across instances: load and expand write it, and expand and save take their input from
	 * it.
	 */
	private static Playlist currentPlaylist;
	
    /**
     * Volatile because the worker thread sets these while onStartCommand and onDestroy on the main
     * thread read them.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;
    /**
     * Once set by a cancel intent it is never cleared for this instance.
     */
    private volatile boolean cancelled;
    /**
     * Last status set; the error and not-loaded broadcasts report this value, so it must be
     * updated before they are sent.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    
    static Playlist getCurrentPlaylist() {
    	return currentPlaylist;
    }
    
    /**
     * Gives UNKNOWN when no status has been written; valueOf works because setStatus stores the
     * constant's name().
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
    	PlaylistStatus status = PlaylistStatus.UNKNOWN;
    	SharedPreferences sp = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
        if (sp != null && sp.contains("STATUS"))
        	status = PlaylistStatus.valueOf(sp.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        return status;
    }
    
    static void setCurrentPlaylist(Playlist playlist) {
    	currentPlaylist = playlist;
    }
    
    /**
     * EXPANDING counts as loading here and as saving in isSaving.
     */
    static boolean isLoading(ContextWrapper context) {
    	PlaylistStatus status = readStatus(context);
    	return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isExpanding(ContextWrapper context) {
    	return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isSaving(ContextWrapper context) {
    	PlaylistStatus status = readStatus(context);
    	return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    public Audio52326_PlaylistManager() {
        super("Audio52326_PlaylistManager");
    }

    @Override
    public void onCreate() {
    	super.onCreate();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Reached on the main thread before the intent is queued, so it can flag a store or
    	// expander the worker is using right now.
    	if (intent != null && action_cancel.equals(intent.getAction())) {
    		cancelled = true;
    		if (store != null) store.state = PlaylistStoreState.CANCELLED;
    		if (expander != null) expander.cancel();
    		stopSelf();
    	}
    	// The cancel intent still goes to the queue, where onHandleIntent does nothing with it.
    	return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
    	// A store is cancelled on destroy only when the status is not SAVING, so a write in
    	// progress can finish.
    	if (status != PlaylistStatus.SAVING && store != null && (store.isPending() || store.isRunning()))
    		store.state = PlaylistStoreState.CANCELLED;
    	if (expander != null && (expander.isPending() || expander.isRunning()))
    		expander.cancel();
    	super.onDestroy();
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (action_load.equals(action)) {
            	setStatus(PlaylistStatus.LOADING);
            	String filename = intent.getStringExtra(extra_filename);
                // Falls back to 86400000 ms, which is 24 hours.
                long maxAgeMillisecs = intent.getLongExtra(extra_maxAgeMillisecs,
                		86400000L);
            	// An empty or null filename ends the load with ERROR_LOADING, and the filename
            	// extra is sent only when it is non-null.
            	if (filename == null || "".equals(filename)) {
            		setStatus(PlaylistStatus.ERROR_LOADING);
            		broadcastError(filename, null);
            		return;
            	}
            	Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
            	// The load result is dropped if the cancel flag, the store, or an expander from an
            	// earlier expand reports cancellation.
            	if (cancelled || (store != null && store.isCancelled()) || (expander != null && expander.isCancelled())) {
            		setStatus(PlaylistStatus.CANCELLED_LOADING);
            		broadcastError(filename, null);
            	}
            	else if (playlist != null) {
            		if (playlist != null) {
		 	            Intent broadcastIntent = new Intent();
		 	            broadcastIntent.setAction(broadcast_playlistLoaded);
		 	            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		 	            
		 	            // Keep the loaded playlist and pass its filename in extras
		 	            currentPlaylist = playlist;
		 	            broadcastIntent.putExtra(extra_filename, filename);
		 	            sendBroadcast(broadcastIntent);
		 	        }
            	} else {
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(broadcast_playlistNotLoaded);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The status here is STALE, NOT_FOUND or ERROR_LOADING from loadPlaylist, or
                    // still LOADING if the store reported failure without throwing.
                    broadcastIntent.putExtra(extra_status, status.name());
                    broadcastIntent.putExtra(extra_filename, filename);
                    sendBroadcast(broadcastIntent);
            	}
            } else if (action_expand.equals(action)) {
            	// Set before the input check, so the isLoading, isExpanding and isSaving helpers
            	// all return true during an expand.
            	setStatus(PlaylistStatus.EXPANDING);

                Playlist outputPlaylist = null;
                
                // With no current playlist the request ends with ERROR_EXPANDING and an error
                // broadcast with no extras.
                Playlist inputPlaylist = currentPlaylist;
            	if (inputPlaylist != null) {
            		String inputPlaylistId = inputPlaylist.getId();
            		// A missing id defaults to 0, which getStringArray rejects with
            		// Resources.NotFoundException.
            		int filesResId = intent.getIntExtra(extra_filesResId, 0);
            		int titlesResId = intent.getIntExtra(extra_titlesResId, 0);
            		int descriptionsResId = intent.getIntExtra(extra_descriptionsResId, 0);
            		int trackTypesResId = intent.getIntExtra(extra_trackTypesResId, 0);
                    String filename = intent.getStringExtra(extra_filename);
            		// A null filename passes this test because "".equals(null) is false, and
            		// savePlaylist then ends with ERROR_SAVING.
            		boolean saveAfterExpanding = !"".equals(filename) &&
            				intent.getBooleanExtra(extra_saveAfterExpanding, false);
	            	// Expand the playlist
	            	if (cancelled) {
	            		setStatus(PlaylistStatus.CANCELLED_EXPANDING);
	            		broadcastError(null, inputPlaylist.getId());
	            		// Ends the request right after the one cancelled broadcast, without
	            		// building anything.
	            		return;
	            	}
	            	else if (inputPlaylist != null) {
	            		Resources resources = getResources();
	            		if (resources != null) {
	                        expander = new PlaylistExpander(inputPlaylist.getId(), inputPlaylist.getTitle());
	                        if (expander != null) {
	                            String[] arrayOfFilenames = resources.getStringArray(filesResId);
	                            String[] arrayOfTiles = resources.getStringArray(titlesResId);
	                            String[] arrayOfDescriptions = resources.getStringArray(descriptionsResId);
	                            String[] arrayOfTrackTypes = resources.getStringArray(trackTypesResId);

	                            // Builds the output from the input's metadata plus one set of four
	                            // arrays, and a null result leads to ERROR_EXPANDING below.
	                            outputPlaylist = expander
	                            	.setDescription(inputPlaylist.getDescription())
	                            	.setArtist(inputPlaylist.getArtist())
	                            	.setAlbum(inputPlaylist.getAlbum())
	                            	.setImageUrl(inputPlaylist.getImageUrl())
	                            	.addTracks(arrayOfFilenames, arrayOfTiles,
		                        		arrayOfDescriptions, arrayOfTrackTypes)
		                            .build();
	                        }
	            		}
	            	}
		                
                	// Tested after building, so a cancel that lands during the build takes
                	// precedence over the output.
                	if (expander != null && expander.isCancelled()) {
                		setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                		broadcastError(null, inputPlaylistId);
                	}
                	else if (outputPlaylist != null) {
                        // EXPANDED is set and announced before the optional save, so the new
                        // playlist is reported even if saving fails.
                        setStatus(PlaylistStatus.EXPANDED);
                		if (outputPlaylist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(broadcast_playlistExpanded);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            
                            // Save currentPlaylist
                            currentPlaylist = outputPlaylist;
                            broadcastIntent.putExtra(extra_playlistId, outputPlaylist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        
                        // Save to cache if directed
                        if (saveAfterExpanding) {
                        	// savePlaylist sets its own statuses and sends its own saved or error
                        	// broadcast.
                        	savePlaylist(outputPlaylist, filename);
                        }
                	} else {
                		setStatus(PlaylistStatus.ERROR_EXPANDING);
                		broadcastError(null, inputPlaylistId);
                	}
                } else {
            		setStatus(PlaylistStatus.ERROR_EXPANDING);
            		broadcastError(null, null);
                }
            } else if (action_save.equals(action)) {
            	// Takes the current playlist as input; if it is null or the filename is missing,
            	// savePlaylist reports ERROR_SAVING.
            	setStatus(PlaylistStatus.SAVING);
                Playlist inputPlaylist = currentPlaylist;
        		String filename = intent.getStringExtra(extra_filename);
        		savePlaylist(inputPlaylist, filename);
            } else if (action_cancel.equals(action)) {
            	// Handled by onStartCommand
            }
        }
    }
    
    /**
     * The field changes first. commit() then stores the name before returning, so a readStatus
     * call made afterwards gets the new value.
     */
    private void setStatus(PlaylistStatus newStatus) {
    	status = newStatus;
    	SharedPreferences sp = getSharedPreferences(prefname, Context.MODE_PRIVATE);
        if (sp != null) {
        	SharedPreferences.Editor editor = sp.edit();
        	if (editor != null) {
        		editor.putString("STATUS", newStatus.name());
        		editor.commit();
        	}
        }
    }
    
	/**
	 * Writes only when both the playlist and a non-empty filename are given. A bad argument or an
	 * IOException falls through to ERROR_SAVING and an error broadcast.
	 */
	private void savePlaylist(Playlist p, String filename) {
		if (p != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(p);
			if (store == null) return;

			try {
				store.save(this, filename);
                setStatus(PlaylistStatus.SAVED);
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(broadcast_playlistSaved);
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra(extra_filename, filename);
                sendBroadcast(broadcastIntent);
                // Skips the error tail after a successful save.
                return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
	}
	
	/**
	 * Returns null unless the file opens, the store is neither cancelled nor failed, and the cache
	 * age is within the limit. Status ends as FRESH, STALE, NOT_FOUND or ERROR_LOADING, or stays
	 * LOADING when the store was cancelled or failed without an exception.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;

		store = new PlaylistStore();
		if (store != null) {
			try {
				// Read before open, so opening time is not part of the age.
				long now = System.currentTimeMillis();
				store.open(this, filename);
				// No point continuing if already cancelled
				if (!store.isCancelled() && !store.hasFailed()) {
					// Example: timestamp 5000 and now 65000 give an age of 60000, which is STALE
					// under a 30000 limit and fresh under the default. A timestamp later than now
					// gives a negative age, which is also STALE when a limit is set.
					long playlistCacheAge = now - store.timestamp;
					if (maxAgeMillis > 0 &&
							(playlistCacheAge < 0 || playlistCacheAge > maxAgeMillis)) {
	            		setStatus(PlaylistStatus.STALE);
					} else {
						playlist = store.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				// Expected condition - it was worth a try
	            setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				// Covers I/O failures other than a missing file.
				e.printStackTrace();
	            setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}
	
    /**
     * Null arguments leave their extras out of the broadcast.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(broadcast_error);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Whatever status the caller set just before is what listeners receive.
        broadcastIntent.putExtra(extra_status, status.name());
        if (filename != null) broadcastIntent.putExtra(extra_filename, filename);
        if (playlistId != null) broadcastIntent.putExtra(extra_playlistId, playlistId);
        sendBroadcast(broadcastIntent);
    }
}
