/*
 * Handles playlist load, expand and save requests one after another on the IntentService worker
 * thread, and publishes every result as a broadcast plus a status name kept in private shared
 * preferences. LOAD reads a stored playlist through PlaylistStore and, if it is not older than the
 * allowed age, stores it in a static field. EXPAND combines that static playlist with four
 * string-array resources into a new playlist that replaces it. SAVE persists the static playlist,
 * so EXPAND and SAVE rely on an earlier LOAD or setLoadedPlaylist call. CANCEL is handled in
 * onStartCommand on the main thread by setting volatile flags that the worker tests between steps.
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
 * An {@link IntentService} subclass for loading, expanding and saving playlists in a background thread.
 * <p/>
 * To cancel, an intent with the CANCEL action should be sent to this Service using startService();
 * it is handled in onStartCommand().
 */
public class Audio57234_PlaylistManager extends IntentService {
	/**
	 * Static, so it is visible to every instance and outlives a destroyed service within the same
	 * process. LOAD and EXPAND set it on success, and EXPAND and SAVE consume it.
	 */
	private static Playlist loadedPlaylist;
	
	/**
	 * Volatile because the main thread, in onStartCommand, and the worker thread, in
	 * onHandleIntent, both use these fields.
	 */
	private volatile PlaylistStore playlistStore;
	private volatile PlaylistExpander expander;
	private volatile boolean cancelled;
	/**
	 * Holds the latest status given to setStatus; error and not-loaded broadcasts read this value.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
		
	public Audio57234_PlaylistManager() {
		super("Audio57234_PlaylistManager");
	}
   	
    static Playlist getLoadedPlaylist() {
    	return Audio57234_PlaylistManager.loadedPlaylist;
    }
    
    /**
     * Yields a playlist only if the store loaded without being cancelled or failing and its age
     * fits within maxAge. Otherwise it returns null, with the status set to ERROR_LOADING, STALE
     * or NOT_FOUND, or left as it was after a cancel. For example, maxAge 3600000 with a store 2
     * hours old gives storeAge 7200000, so the result is STALE and null. A maxAge of 0 or below
     * skips the age test.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
    	Playlist p = null;
    	this.playlistStore = new PlaylistStore();
		
		if (this.playlistStore != null) {
			try {
				// Taken before load() so the read time itself does not count toward the store's
				// age.
				long now = System.currentTimeMillis();
				this.playlistStore.load(this, filename);
				// A failure sets ERROR_LOADING here; the next condition is then false, so the
				// status is not overwritten.
				if (this.playlistStore.isFailed()) {
					this.setStatus(PlaylistStatus.ERROR_LOADING);
				}
				if (!this.playlistStore.isCancelled() && !this.playlistStore.isFailed()) {
					
					long storeAge = now - this.playlistStore.timestamp;				
					// A negative storeAge, meaning a timestamp in the future, is treated as stale
					// as well.
					if (maxAge >0 && (storeAge < 0 || storeAge > maxAge)) {
						this.setStatus(PlaylistStatus.STALE);
					} else {
			 			p = this.playlistStore.getPlaylist(this);
			 			this.setStatus(PlaylistStatus.FRESH);
					}
				}
					
			} catch (FileNotFoundException e) {
				// A missing file is reported as NOT_FOUND rather than as a loading error
				this.setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				this.setStatus(PlaylistStatus.ERROR_LOADING);
			}			
		} 
		return p;
    }

    /**
     * Returns the status stored in the shared preferences, or PlaylistStatus.UNKNOWN if none was stored.
     * 
     * @param context
     * @return
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager", Context.MODE_PRIVATE);
		
		if (prefs != null && prefs.contains("STATUS")) {
			status =  PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
    }
    
    static void setLoadedPlaylist(Playlist p) {
    	Audio57234_PlaylistManager.loadedPlaylist = p;
    }
       
    /**
     * Without a playlist or a non-empty filename, this reports ERROR_SAVING straight away. Keeping
     * the new store in the field, with status SAVING, is what lets onDestroy leave the write
     * running.
     */
    private void savePlaylist(Playlist playlist, String filename) {
		boolean saved = false;
		if (playlist != null && filename != null && !"".equals(filename) ) {
			this.setStatus(PlaylistStatus.SAVING);			
			this.playlistStore = new PlaylistStore(playlist);
			
			if (this.playlistStore != null) {
				try {
					this.playlistStore.save(this, filename);								
					this.setStatus(PlaylistStatus.SAVED);
					Intent saveIntent = new Intent();
					saveIntent.setAction("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.broadcast.PLAYLIST_SAVED");
					saveIntent.addCategory(Intent.CATEGORY_DEFAULT);			
					saveIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		
					this.sendBroadcast(saveIntent);
					saved = true;
				} catch (IOException e) {
					e.printStackTrace();
					// Will broadcast error after this block
				}
			}
		}
		if (!saved) {
			this.setStatus(PlaylistStatus.ERROR_SAVING);	
			this.broadcastError(filename, null);
		}
    }
		    
	/**
	 * commit() is synchronous, so the status is persisted before any later broadcast and receivers
	 * calling readStatus see it.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager", Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			if (edit != null) {
				edit.putString("STATUS", status.name());
				edit.commit();
			}
		}
	}

	/**
	 * The STATUS extra comes from the status field, so the failure status has to be set before
	 * this call.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);	
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		
		if (filename != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if (playlistId != null) {			
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		this.sendBroadcast(intent);		
	}
	
	/**
	 * Reads preferences, not the instance, so the answer may reflect a run that ended without
	 * writing a final status.
	 */
	static boolean isExpanding(ContextWrapper context) {
		return (readStatus(context) == PlaylistStatus.EXPANDING);
	}
	
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context); 
		return (status  == PlaylistStatus.LOADING || status  == PlaylistStatus.EXPANDING);
	}
	
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = readStatus(context); 
		return (status  == PlaylistStatus.SAVING || status  == PlaylistStatus.EXPANDING);
	}
	
    // Life Cycle methods. 
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	/**
	 * The store is cancelled only by marking its state, which the worker observes through
	 * isCancelled; the expander has a cancel() method.
	 */
	@Override
    public void onDestroy() {
		// Cancels a pending store task unless a save is in progress.
		if (this.status != PlaylistStatus.SAVING &&			
				this.playlistStore != null &&
				(this.playlistStore.isPending() || this.playlistStore.isRunning()) ){
			this.playlistStore.state = TaskState.CANCELLED;
		}

		if (this.expander != null && (
					this.expander.isPending() || this.expander.isRunning())) {
			this.expander.cancel();
		}	
		super.onDestroy(); 
    }

	/*
	 * Handles the LOAD, EXPAND and SAVE actions; CANCEL is handled in onStartCommand().
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		
		// Each queued intent is handled separately on the worker thread, in arrival order.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.action.LOAD".equals(action)) {
				this.setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// The default of 86400000 ms is one day, used when no max-age extra is sent.
				final long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);

				if (filename != null && !"".equals(filename)) {
					Playlist playlist = loadPlaylist(filename, maxAge);
					// The cancel test runs after the load and overrides a successful result. The
					// expander checked here can remain from a previous EXPAND on this instance.
					if (this.cancelled || (this.playlistStore != null && this.playlistStore.isCancelled()) || (this.expander != null && this.expander.isCancelled())) {
						this.setStatus(PlaylistStatus.CANCELLED_LOADING);
						this.broadcastError(filename, null);	
					} else if (playlist != null) {
						if (playlist != null) {
							Intent loadedIntent = new Intent();
							loadedIntent.setAction("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.broadcast.PLAYLIST_LOADED");
							loadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							Audio57234_PlaylistManager.setLoadedPlaylist(playlist);								
							loadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							this.sendBroadcast(loadedIntent);	
						}
					} else {
						// loadPlaylist gave null, so the STATUS extra reports why: STALE,
						// NOT_FOUND, ERROR_LOADING, or LOADING if the store produced no playlist
						// otherwise.
						Intent notLoadedIntent = new Intent();
						notLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
						notLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
						notLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						this.sendBroadcast(notLoadedIntent);	
					}
				} else {
					// A null or empty filename counts as a loading error before any store is
					// created.
					this.setStatus(PlaylistStatus.ERROR_LOADING);
					this.broadcastError(filename, null);	
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.action.EXPAND".equals(action)) {
				this.setStatus(PlaylistStatus.EXPANDING);
	
				// Depends on a playlist published earlier; without one, the flow ends in
				// ERROR_EXPANDING with no playlist id.
				Playlist source = Audio57234_PlaylistManager.loadedPlaylist;
				Playlist destinationPlaylist = null;
				String sourcePlaylistId = null;
				
				if (source != null) {				
					sourcePlaylistId = source.getId();						
					// Each extra defaults to 0 when absent, and 0 is not a valid resource id, so
					// callers must pass all four string-array ids.
					int filesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int tracktypesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					
					boolean saveWhenExpanded = false; 
					// For a null filename the check is still true, so the flag is read;
					// savePlaylist then fails that save with ERROR_SAVING.
					if (!"".equals(filename)) {
						saveWhenExpanded = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					}

					// If the expansion process has already been cancelled just broadcast an error.
					if (this.cancelled) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						this.broadcastError(null, source.getId());

					} else if (source != null) {
						Resources res = this.getResources();
						if (res != null) {
							// Build the expanded playlist from the source playlist and the resource arrays
							this.expander = new PlaylistExpander(source.getId(), source.getName());
							if (this.expander != null) {
								String[] files = res.getStringArray(filesArrayResId);
								String[] titles = res.getStringArray(titlesArrayResId);
								String[] descriptions = res.getStringArray(descriptionsArrayResId);
								String[] trackTypes = res.getStringArray(tracktypesArrayResId);
								// build() runs only after the description, metadata, options,
								// settings and the four parallel track arrays have been applied in
								// that order.
								destinationPlaylist = 
										this.expander
											.setDescription(source.getDescription())
											.apply(source.getMetadata())
											.apply(source.getOptions())
											.apply(source.getSettings())
											.addTracks(files, titles, descriptions, trackTypes)
											.build();
							}
						}
					}
		
					// If the expander was cancelled, any playlist it built is discarded and
					// CANCELLED_EXPANDING is reported instead.
					if (this.expander != null && this.expander.isCancelled()) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						this.broadcastError(null, sourcePlaylistId);
					}  else if (destinationPlaylist != null) {
						this.setStatus(PlaylistStatus.EXPANDED);
						
						if (destinationPlaylist != null) {
							Intent expandedIntent = new Intent();
							expandedIntent.setAction("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);	
							// The expanded playlist replaces the static one, so SAVE or another
							// EXPAND will use it.
							Audio57234_PlaylistManager.setLoadedPlaylist(destinationPlaylist);
							expandedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", destinationPlaylist.getId());
							this.sendBroadcast(expandedIntent);
						}						
						// Saving happens after the expanded broadcast, giving the status sequence
						// EXPANDED, then SAVING, then SAVED or ERROR_SAVING.
						if (saveWhenExpanded) {
							this.savePlaylist(destinationPlaylist, filename);
						}
					} else {
						this.setStatus(PlaylistStatus.ERROR_EXPANDING);
						this.broadcastError(null, sourcePlaylistId);	
					}	
				} else {
					this.setStatus(PlaylistStatus.ERROR_EXPANDING);
					this.broadcastError(null, null);				
					
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.action.SAVE".equals(action)) {
				// Writes whatever playlist is currently static. Missing input is reported as
				// ERROR_SAVING by savePlaylist.
				this.setStatus(PlaylistStatus.SAVING);
				this.savePlaylist(
						Audio57234_PlaylistManager.loadedPlaylist, 
						intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.action.CANCEL".equals(action)) {
				// CANCEL is processed in onStartCommand()				
			}
		}
	}	

/**
 * Called on the main thread before the intent joins the worker queue, so a CANCEL is seen while a
 * long task runs. super still queues the intent, and onHandleIntent ignores it. The cancelled flag
 * stays true for the rest of this instance's life.
 */
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
	if (intent != null) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.Audio57234.PlaylistManager.action.CANCEL".equals(action)) {
			this.cancelled = true;
			
			if (this.playlistStore != null) {
				this.playlistStore.state = TaskState.CANCELLED;
			}
			if (this.expander != null) {
				this.expander.cancel();
			}
			// Requests that the service stop, which leads to onDestroy and its own cancellation
			// checks.
			this.stopSelf();
		}
	}
	return super.onStartCommand(intent, flags, startId);
}
}
