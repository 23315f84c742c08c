/*
 * Runs playlist work on the IntentService worker thread, one queued request at a time: LOAD reads
 * a stored playlist file, EXPAND turns the current playlist plus four string-array resources into
 * a full playlist, and SAVE writes the current playlist to a file. The loaded or expanded result
 * goes into a static field that activities read through getCurrentPlaylist, and each outcome is
 * announced with a broadcast. Every step records its status both in a volatile field and in
 * private SharedPreferences, so the static helpers can check progress from any ContextWrapper
 * without a service instance. A CANCEL intent is caught early in onStartCommand, which sets flags
 * that the worker thread checks once its current step ends.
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

/**
 * Callers start the service with one of the ACTION_* intents and listen for the BROADCAST_*
 * actions. Every broadcast carries CATEGORY_DEFAULT.
 */
public class Audio52095_PlaylistManager extends IntentService {
	/**
	 * Action names include the class-specific segment, so each service only reacts to its own
	 * requests.
	 */
	public static final String ACTION_LOAD       = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND     = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.action.EXPAND";
	public static final String ACTION_CANCEL     = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.action.CANCEL";
	public static final String ACTION_SAVE       = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.action.SAVE";
    
    /**
     * Only LOADED, EXPANDED and SAVED report success. NOT_LOADED and ERROR carry EXTRA_STATUS, so
     * receivers can tell STALE, NOT_FOUND and the various error and cancel states apart.
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52095.PlaylistManager.broadcast.ERROR";

    // Extra parameters
    public static final String EXTRA_FILENAME                   = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * Unlike the action and broadcast names, the extra keys have no class-specific segment.
     */
    public static final String EXTRA_FILES_RES_ID               = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID              = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID        = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID         = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING       = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    public static final String EXTRA_MAX_AGE_MILLISECS          = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_PLAYLIST_ID                = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    public static final String EXTRA_STATUS                     = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    
    /**
     * Volatile because onStartCommand and onDestroy run on the main thread while onHandleIntent
     * writes from the worker thread. broadcastError and the NOT_LOADED broadcast read this field,
     * so setStatus must run before they are called.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Replaced by each load and each save, so it always points at the most recent store operation.
     * onStartCommand and onDestroy cancel it through its state field.
     */
    private volatile PlaylistStore playlistStore;
    /**
     * Only assigned during EXPAND. It stays set after the expansion ends, so later cancel checks
     * still look at the last expander.
     */
    private volatile PlaylistExpander expander;
    /**
     * Only ever set to true, in onStartCommand. Once a CANCEL has arrived, every later LOAD or
     * EXPAND handled by this same instance takes its cancelled branch.
     */
    private volatile boolean cancelled;
    
    /**
     * Static, so the playlist outlives the service instance and activities can read it after a
     * LOADED or EXPANDED broadcast. It is not volatile, and it is written from the worker thread.
     */
    private static Playlist currentPlaylist;
    
	public Audio52095_PlaylistManager() {
		super("Audio52095_PlaylistManager");
	}
    
    @Override
    public void onCreate() {
    	super.onCreate();
    }
    
    @Override
    public void onDestroy() {
    	// Cancel a running load, but let a save in progress finish
    	if (status != PlaylistStatus.SAVING
    			&& playlistStore != null && (playlistStore.isRunning() || playlistStore.isPending())) {
    		// Cancels by writing the store's state directly; the store exposes no cancel method
    		// that this code calls.
    		playlistStore.state = TaskState.CANCELLED;
    	}
	    	
    	// Runs regardless of status, so an expansion is cancelled on destroy even if a save is
    	// about to follow it.
    	if (expander != null && (expander.isRunning() || expander.isPending())) {
    		expander.cancel();
    	}

    	super.onDestroy();
    }

    /**
     * Method to expose the current playlist to activities.
     */
    static Playlist getCurrentPlaylist() {
    	return currentPlaylist;
    }
    
    /**
     * Method to return the current status of the PlaylistManager, as stored
     * in the SharedPreferences.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
    	PlaylistStatus playlistStatus = PlaylistStatus.UNKNOWN;
    	// Must use the same preferences name and "STATUS" key that setStatus writes. Otherwise
    	// this would always return UNKNOWN.
    	SharedPreferences sharedPrefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52095.PlaylistManager", Context.MODE_PRIVATE);
    	if (sharedPrefs != null && sharedPrefs.contains("STATUS")) {
    		// The stored text is an enum name written by setStatus, so valueOf maps it back to the
    		// same constant.
    		playlistStatus = PlaylistStatus.valueOf(sharedPrefs.getString("STATUS",  PlaylistStatus.UNKNOWN.name()));
    	}
    	return playlistStatus;
    }
    
    /**
     * Method to set the current playlist
     */
    static void setCurrentPlaylist(Playlist playlist) {
    	Audio52095_PlaylistManager.currentPlaylist = playlist;
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Recorded before the filename is checked, so isLoadingOrExpanding reports true
                // for the whole request.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                
                // Playlists older than the maximum age are considered stale.
                // Default is one day [24 * 60 * 60 * 1000]
                long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
                
                if (filename != null && !"".equals(filename)) {
                    
                    // loadPlaylist has already set STALE, NOT_FOUND, ERROR_LOADING or FRESH by the
                    // time it returns, so the NOT_LOADED broadcast below can report why nothing
                    // was loaded.
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    
                    // Finally, check whether the service has been cancelled during 
                    // loading
                    if (cancelled 
                    	|| (playlistStore != null && playlistStore.isCancelled())
                        || (expander != null && expander.isCancelled())) {
                    
                    	// The cancel overrides whatever status loadPlaylist set, and any playlist
                    	// it returned is dropped without touching currentPlaylist.
                    	setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                        
                    } else {
                    	if (playlist != null) {
                            if (playlist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The broadcast carries only the filename. Receivers fetch the
                                // playlist itself through getCurrentPlaylist, so the field is set
                                // before sendBroadcast.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                                sendBroadcast(broadcastIntent);
                            }
                    	} else {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Typical values are STALE, NOT_FOUND or ERROR_LOADING. FRESH is
                            // possible too, when the store's load returned null.
                            broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(broadcastIntent);
                    	}
                    }
                    
                } else {
                    
                    // No filename was given
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    // Here filename may be null, in which case the error broadcast has no
                    // EXTRA_FILENAME.
                    broadcastError(filename, null);
                }
                
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                final Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    // Taken before expansion, so error broadcasts can name the source playlist
                    // even when no expanded playlist exists.
                    String hash = playlist.getId();
                    // All four array ids must be supplied. The default 0 is not a valid resource
                    // id, and Resources.getStringArray throws Resources.NotFoundException for it.
                    int filesResID = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResID = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResID = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResID = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    
                    // Filename is passed in so that, if successful, the expanded
                    // playlist can also be saved.
                    String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename passes this test. savePlaylist then rejects it and reports
                    // ERROR_SAVING after the EXPANDED broadcast.
                    boolean save = !"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
    
                    Playlist expanded = null;
                    // Checked once before building. A cancel that arrives during the build is
                    // caught by the expander.isCancelled() test below.
                    if (cancelled) {
                    
                    	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        
                    } else if (playlist != null) {
                        Resources res = getResources();
                        if (res != null) {
                            
                            // Kept in a field so that a cancel request can stop
                            // the expander while it is running
                            expander = new PlaylistExpander(playlist.getId(), playlist.getName());
                            // The tracks are built from the four resource arrays, keeping the
                            // playlist's directory, artist, album and artwork.
                            if (expander != null) {
        
                                // Retrieve the relevant resources
                                String[] files = res.getStringArray(filesResID);
                                String[] titles = res.getStringArray(titlesResID);
                                String[] descriptions = res.getStringArray(descriptionsResID);
                                String[] trackTypes = res.getStringArray(trackTypesResID);
        
                                // Build the expanded playlist from the playlist settings
                                // and the track resources
                                expanded = expander
                                    .setDirectory(playlist.getDirectory())
                                    .with(playlist.getArtist())
                                    .with(playlist.getAlbum())
                                    .with(playlist.getArtwork())
                                    .addTracks(files, titles, descriptions, trackTypes)
                                    .build();
                            }
                        }
                    }
                    
                    // Check whether the expansion was cancelled
                    if (expander != null && expander.isCancelled()) {
                    
                    	// A cancelled expansion is reported even if build() returned a playlist,
                    	// and currentPlaylist is left unchanged.
                    	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, hash);
                        
                    } else if (expanded != null) {
                        // The status becomes EXPANDED before the broadcast and before any save. A
                        // save then moves it on to SAVING and SAVED, or to ERROR_SAVING.
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expanded != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the source playlist for all later
                            // EXPAND and SAVE requests.
                            currentPlaylist = expanded;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expanded.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        
                        // Save the playlist file if requested
                        if (save) {
                            // Runs in the same worker call, so a SAVED or ERROR broadcast always
                            // follows the EXPANDED one.
                            savePlaylist(expanded, filename);
                        }

                    } else {
                        // Reached when resources were null or build() returned null.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, hash);
                    }
                } else {
                    
                    // There is no playlist to expand
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    // The status is already EXPANDING, so this sets ERROR_EXPANDING and sends an
                    // error broadcast with neither filename nor id.
                    broadcastError(null, null);
                }
                
            } else if (ACTION_SAVE.equals(action)) {
                // savePlaylist sets SAVING again once its inputs pass the check. If they fail, the
                // status goes straight from here to ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                // Saves whatever currentPlaylist holds now, which may be a loaded or an expanded
                // playlist. If it is null, this reports ERROR_SAVING.
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
                
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand
            }
        }
    }
    
    /**
     * Handles a CANCEL request as soon as it arrives, instead of queuing it
     * behind the work that is currently running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// onStartCommand runs on the main thread while onHandleIntent may still be busy on the
    	// worker thread. The volatile fields carry the cancel across.
    	if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
    		cancelled = true;
    		if (playlistStore != null) {
    			// The same direct state write as in onDestroy. Code that checks isCancelled on the
    			// store (loadPlaylist and the LOAD branch) sees it.
    			playlistStore.state = TaskState.CANCELLED;
    		}
    		if (expander != null) {
    			expander.cancel();
    		}
    		
    		// Force a stop, rather than leaving it to finish
    		stopSelf();
    	}
    	
    	// The CANCEL intent is still passed on and queued. When it comes up, onHandleIntent does
    	// nothing for it.
    	return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * Method to complete the LOAD action.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist playlist = null;
        
        // A new store is made for every load, so cancel flags from an earlier load do not carry
        // over.
        playlistStore = new PlaylistStore();
        if (playlistStore != null) {
            try {
                // Verify the existence and freshness of the file 
                // before parsing it
                final long now = System.currentTimeMillis();
                // open fills in timestamp and may mark the store failed or cancelled. A missing
                // file comes out as FileNotFoundException, which is caught below.
                playlistStore.open (this, filename);
                if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
                    // For example, with the default maxAge of 86400000 and a file stamped 90000000
                    // ms before now, the age of 90000000 exceeds maxAge, so the status is STALE
                    // and nothing is parsed. A future timestamp gives a negative age, which is
                    // also STALE.
                    final long playlistAge = now - playlistStore.timestamp;
                    // A maxAge of zero or less turns off the freshness check, so any file that
                    // opened is parsed.
                    if (maxAge > 0 && (playlistAge < 0 || playlistAge > maxAge)) {
                        setStatus (PlaylistStatus.STALE);
                    } else {
                        // FRESH is set even if load returns null. The caller then broadcasts
                        // NOT_LOADED with FRESH as the status.
                        playlist = playlistStore.load(this);
                        setStatus (PlaylistStatus.FRESH);
                    }
                } else if (playlistStore.isFailed()) {
                    // If the store was cancelled but not failed, the status stays LOADING, and the
                    // caller's cancel check then replaces it.
                    setStatus (PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException fnfe) {
                // FileNotFoundException is a subclass of IOException, so this catch must stay
                // before the general one.
                setStatus (PlaylistStatus.NOT_FOUND);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                setStatus (PlaylistStatus.ERROR_LOADING);
            }
        }
    
        return playlist;
    }
        
    /**
     * Method to save the given playlist, as well as updating the SharedPreferences 
     * and broadcasting it.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // A null playlist, a null filename or an empty filename all skip the store and report
        // ERROR_SAVING.
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // Replacing the field means a later onDestroy or CANCEL acts on this save's store.
            // onDestroy leaves it alone while the status is SAVING.
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore != null) {
                try {
                    playlistStore.save(this, filename);
                    // Reached only if save did not throw; any IOException skips the SAVED
                    // broadcast.
                    setStatus(PlaylistStatus.SAVED);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(broadcastIntent);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    setStatus (PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        } else {
            setStatus (PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }
    
    /**
     * Method to set the current status both locally and in the SharedPreferences
     */
    private void setStatus(PlaylistStatus status) {
    	// The field is written first, so a broadcast sent right after this call reports the new
    	// value.
    	this.status = status;
        SharedPreferences sharedPrefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52095.PlaylistManager", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
        	SharedPreferences.Editor sharedPrefsEditor = sharedPrefs.edit();
        	if (sharedPrefsEditor != null) {
        		sharedPrefsEditor.putString("STATUS",  status.name());
        		// commit writes synchronously, so getStatus called from another component
        		// afterwards sees the new value.
        		sharedPrefsEditor.commit();
        	}
        }
    }
    
    /**
     * Method to broadcast error information
     */
    private void broadcastError(String filename, String hash) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Sends the current status field, so callers must call setStatus first to report the right
        // reason.
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        }
        if (hash != null) {
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, hash);
        }
        sendBroadcast(broadcastIntent);
    }
    
    /**
     * Helper method to determine if an expansion is in progress.
     */
    static boolean isExpanding(ContextWrapper context) {
    	// This reads the persisted status, so after the service is gone it still reports the last
    	// value written.
    	return getStatus(context) == PlaylistStatus.EXPANDING;
    }
    
    /**
     * Helper method to determine if an expansion / load is in progress.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
    	PlaylistStatus status = getStatus(context);
    	// True only while a request is in progress. After one finishes, the status holds its final
    	// value, such as FRESH or EXPANDED.
    	return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }
    
    /**
     * Helper method to determine if a save / expand is in progress
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
    	PlaylistStatus status = getStatus(context);
    	// SAVING also covers an expand-then-save, because status moves from EXPANDED to SAVING
    	// inside savePlaylist.
    	return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }
}
