/*
 * Runs playlist load, expand and save requests one at a time on the IntentService worker thread,
 * reporting each outcome by broadcast and recording a PlaylistStatus in SharedPreferences that
 * other components query through readStatus and the static is... helpers. A LOAD reads a stored
 * playlist through a PlaylistStore, rejects one older than a maximum age, and makes the result the
 * static current playlist. An EXPAND builds a new playlist from that current one plus string-array
 * resources, and a SAVE writes the current playlist, so both need an earlier successful LOAD or
 * EXPAND in the process. A CANCEL is acted on in onStartCommand on the main thread: it flags the
 * in-flight store and expander and stops the service.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57213_PlaylistManager extends IntentService {

    /**
     * Replaced by each load or save; volatile because the worker thread assigns it while
     * onStartCommand and onDestroy read it on the main thread.
     */
    private volatile PlaylistStore storage;
    
    /**
     * Set by each EXPAND and kept afterwards, so a later LOAD's cancellation check also sees an
     * expander that was cancelled during an earlier request.
     */
    private volatile PlaylistExpander expander;

    /**
     * In-memory copy of the last value passed to setStatus; broadcasts read it to fill their
     * STATUS extra.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Set only by a CANCEL and never cleared on this instance, so any LOAD or EXPAND handled
     * afterwards by the same instance ends as cancelled.
     */
    private volatile boolean cancelled;

    // Playlist shared between requests
    private static Playlist currentPlaylist;

    /**
     * Static, so the playlist outlives a single intent and service instance within the process;
     * EXPAND and SAVE read it, and LOAD and EXPAND replace it just before announcing success.
     */
    static Playlist getCurrentPlaylist() { return currentPlaylist; }
    static void setCurrentPlaylist(Playlist p) { currentPlaylist = p; }

    /**
     * Uses the same preferences name and key as setStatus. Returns UNKNOWN when STATUS has never
     * been written; a stored string that is not a constant name makes valueOf throw
     * IllegalArgumentException.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager", MODE_PRIVATE);
        if ((prefs != null) && prefs.contains("STATUS")) {
            String status = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            result = PlaylistStatus.valueOf(status);
        }
        return result;
    }

    public Audio57213_PlaylistManager() {
        super("Audio57213_PlaylistManager");
    }

	@Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
    	// Cancel an incomplete load operation
    	if ((status != PlaylistStatus.SAVING) && (storage != null) && (storage.isPending() || storage.isRunning())) {
			// Skipped while status is SAVING, so destroying the service does not mark a store that
			// is writing as cancelled.
			storage.state = TaskState.CANCELLED;
    	}

    	// Cancel incomplete expand operation
    	if ((expander != null) && (expander.isPending() || expander.isRunning())) {
    		expander.cancel();
        }
    	super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.action.LOAD".equals(action)) {
            	setStatus(PlaylistStatus.LOADING);
            	String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            	// Defaults to 86,400,000 ms (24 hours); zero or a negative value turns off the age
            	// check in loadPlaylist.
            	long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
            	Playlist p = null;
            	// A null or empty filename ends the request with ERROR_LOADING before any store is
            	// created.
            	if ((filename == null) || "".equals(filename)) {
        			setStatus(PlaylistStatus.ERROR_LOADING);
        			broadcastError(filename, null);
            	}
            	else {
            		// Returns null for a stale, missing, unreadable or cancelled file, with the
            		// reason already recorded in status.
            		p = loadPlaylist(filename, maxAgeMillis);
    	    		// Check for cancellation
    	    		if (cancelled || ((storage != null) && storage.isCancelled()) || (expander != null) && expander.isCancelled()) {
    	    			// Cancellation wins over a result: a loaded playlist is discarded and the
    	    			// current playlist stays as it was.
    	    			setStatus(PlaylistStatus.CANCELLED_LOADING);
    	    			broadcastError(filename, null);
    	    		}
    	    		else if (p != null) {
    	    			if (p != null) {
    	    				Intent broadcast = new Intent();
    	    				broadcast.setAction("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.broadcast.PLAYLIST_LOADED");
    	    				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
    	    				setCurrentPlaylist(p);  // Set before the broadcast
    	    				broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    	    				sendBroadcast(broadcast);
    	    			}
    	    		}
    	    		else {
    	    			// Carries the status that loadPlaylist set, such as STALE or NOT_FOUND, so
    	    			// receivers can tell why no playlist came back.
    	    			Intent broadcast = new Intent();
    	    			broadcast.setAction("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
    	    			broadcast.addCategory(Intent.CATEGORY_DEFAULT);
    	    			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
    	    			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    	    			sendBroadcast(broadcast);
    	    		}
            	}
            }
            else if ("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.action.EXPAND".equals(action)) {
            	setStatus(PlaylistStatus.EXPANDING);
            	// With no current playlist the request fails with ERROR_EXPANDING and an ERROR
            	// broadcast that has no id.
            	Playlist original = getCurrentPlaylist();
            	if (original != null) {
	            	String playlistId = original.getId();
	            	// A missing id defaults to 0; Resources.getStringArray throws
	            	// Resources.NotFoundException for an id it cannot resolve, and nothing here
	            	// catches it.
	            	int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
	            	int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
	            	int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
	            	int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
	            	String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	            	// A null filename passes the empty-string test, so with the flag set
	            	// savePlaylist is still called and reports ERROR_SAVING; an empty filename
	            	// skips saving.
	            	boolean saveExpandedPlaylist = (!"".equals(filename)) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
	
	            	Playlist p = null;
	            	// Check for cancellation
	            	if (cancelled) {
	        			setStatus(PlaylistStatus.CANCELLED_EXPANDING);
	        			broadcastError(null, original.getId());
	            	}
	            	else if (original != null) {
	            		Resources r = getResources();
	            		if (r != null) {
	                		// Assigned to the field before the arrays are read, so a CANCEL
	                		// arriving during the build reaches this expander.
	                		expander = new PlaylistExpander(original.getId(), original.getTitle());
		            		if (expander != null) {
				            	String[] filenames = r.getStringArray(filesResId);
				            	String[] titles = r.getStringArray(titlesResId);
				            	String[] descriptions = r.getStringArray(descriptionsResId);
				            	String[] trackTypes = r.getStringArray(trackTypesResId);
				            	// The description, artist, album and image URL come from the
				            	// original; the track list comes from the four parallel resource
				            	// arrays.
				            	p = expander.description(original.getDescription())
									.artist(original.getArtist())
									.album(original.getAlbum())
									.imageUrl(original.getImageUrl())
									.tracks(filenames, titles, descriptions, trackTypes)
									.build();
		            		}
	            		}
	            	}
	            	// Check for cancellation
	            	if ((expander != null) && expander.isCancelled()) {
	        			setStatus(PlaylistStatus.CANCELLED_EXPANDING);
	        			broadcastError(null, playlistId);
	            	}
	            	else if (p != null) {
	            		setStatus(PlaylistStatus.EXPANDED);
	            		if (p != null) {
		            		// Announce the expanded playlist
		    				Intent broadcast = new Intent();
		    				broadcast.setAction("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
		    				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		    				setCurrentPlaylist(p); // Set before the broadcast
		    				broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", p.getId());
		    				sendBroadcast(broadcast);
	            		}
	            		if (saveExpandedPlaylist) {
	            			// On this path the final stored status becomes SAVED or ERROR_SAVING,
	            			// so EXPANDED remains only when no save was asked for.
	            			savePlaylist(p, filename);
	            		}
	            	}
	            	else {
	        			setStatus(PlaylistStatus.ERROR_EXPANDING);
	        			broadcastError(null, playlistId);
	            	}
            	}
            	else {
        			setStatus(PlaylistStatus.ERROR_EXPANDING);
        			broadcastError(null, null);
            	}
            }
            else if ("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.action.SAVE".equals(action)) {
            	setStatus(PlaylistStatus.SAVING);
            	String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            	// Writes whatever playlist the last LOAD or EXPAND left; with none, or with no
            	// filename, an ERROR broadcast with ERROR_SAVING follows.
            	savePlaylist(getCurrentPlaylist(), filename);
            }
            else if ("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.action.CANCEL".equals(action)) {
            	// Handled synchronously in onStartCommand()
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Runs on the main thread as each intent arrives, before it is queued, so a CANCEL takes
    	// effect while the worker is still busy with an earlier request; the CANCEL itself is
    	// still queued and ignored by onHandleIntent.
    	if ((intent != null) && "com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
    		cancelled = true;
    		if (storage != null) {
    			storage.state = TaskState.CANCELLED;
    		}
        	if (expander != null) {
        		expander.cancel();
        	}
    		// Stopping the service leads to onDestroy, and the next request gets a fresh instance
    		// whose cancelled flag is false.
    		stopSelf();
    	}
    	return super.onStartCommand(intent, flags, startId);
    }

    // Utility methods
    
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
    	Playlist result = null;
    	storage = new PlaylistStore();
    	if (storage != null) {
	    	try {
		    	// Taken before open so opening time does not add to the age. With the default
		    	// 86,400,000 ms, a file stamped 2 hours ago (age 7,200,000) is read as FRESH; one
		    	// stamped 25 hours ago (90,000,000) or with a timestamp after now (negative age)
		    	// is STALE and null is returned.
		    	long now = System.currentTimeMillis();
		    	storage.open(this, filename);
		    	if (!storage.isCancelled() && !storage.isFailed()) {
                    long age = now - storage.timestamp;
                    if ((maxAgeMillis > 0) && ((age < 0) || (age > maxAgeMillis))) {
                        // Don't return out-of-date playlists
                        setStatus(PlaylistStatus.STALE);
                    }
                    else {
    	    			result = storage.readPlaylist(this);
    	    			setStatus(PlaylistStatus.FRESH);
                    }
		    	}
		    	else if (storage.isFailed()) {
		    		// A cancelled open sets no status here, leaving LOADING for the caller's
		    		// cancellation check to overwrite.
		    		setStatus(PlaylistStatus.ERROR_LOADING);
		    	}
	    	}
	    	catch (FileNotFoundException e) {
	    		// Caught before its superclass IOException, so a missing file is reported as
	    		// NOT_FOUND rather than ERROR_LOADING.
	    		setStatus(PlaylistStatus.NOT_FOUND);
	    	}
	    	catch (IOException e) {
	    		e.printStackTrace();
	    		setStatus(PlaylistStatus.ERROR_LOADING);
	    	}
    	}
    	return result;
    }

    private void savePlaylist(Playlist p, String filename) {
    	// Only success returns early; a null playlist, a null or empty filename, or an IOException
    	// from write all fall through to the ERROR_SAVING report below.
    	if ((p != null) && (filename != null) && !"".equals(filename)) {
        	setStatus(PlaylistStatus.SAVING);
    		// Replacing the field lets a CANCEL during the write mark this store cancelled through
    		// onStartCommand.
    		storage = new PlaylistStore(p);
    		if (storage != null) {
    			try {
    				storage.write(this, filename);
    				setStatus(PlaylistStatus.SAVED);
					Intent broadcast = new Intent();
					broadcast.setAction("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcast.addCategory(Intent.CATEGORY_DEFAULT);
					broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcast);
					return;
    			}
    			catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	// We didn't save the playlist :-(
    	setStatus(PlaylistStatus.ERROR_SAVING);
    	broadcastError(filename, null);
    }

    private void setStatus(PlaylistStatus newStatus) {
    	// The field is set first so a broadcast built right after this call carries the new value;
    	// commit writes synchronously, so readStatus elsewhere sees it once this returns.
    	status = newStatus;
    	SharedPreferences p = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager", MODE_PRIVATE);
    	if (p != null) {
    		SharedPreferences.Editor editor = p.edit();
    		if (editor != null) {
    			editor.putString("STATUS", status.name());
    			editor.commit();
    		}
    	}
    }

    /**
     * Reads status, so callers set it first; filename and playlist id are added only when
     * non-null, and receivers must allow for either being absent.
     */
    private void broadcastError(String filename, String playlistId) {
		Intent broadcast = new Intent();
		broadcast.setAction("com.mivorio.dev417767.app413408.Audio57213.PlaylistManager.broadcast.ERROR");
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filename != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if (playlistId != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}		
		sendBroadcast(broadcast);
    }

    /**
     * Based on the persisted value, which keeps the last status written even after the service has
     * stopped.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
    	PlaylistStatus status = readStatus(context);
    	return (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
    }

    static boolean isExpanding(ContextWrapper context) {
    	PlaylistStatus status = readStatus(context);
    	return (status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
    	PlaylistStatus status = readStatus(context);
    	return (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
    }
}
