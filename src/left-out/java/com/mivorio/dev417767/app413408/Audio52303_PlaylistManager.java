/*
 * Runs playlist load, expand and save requests on the IntentService worker thread, one at a time.
 * The working playlist is kept in a static field that other code in the process can read. Each
 * step records a status in memory and in private shared preferences, so callers can poll it
 * through the static status helpers. Each request ends with a broadcast giving its outcome. A
 * CANCEL intent is caught on the main thread before it is queued, so it can mark the running task
 * cancelled and make the worker report a cancelled status.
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

public class Audio52303_PlaylistManager extends IntentService {
	/**
	 * Shared by every instance in the process. A successful LOAD or EXPAND sets it before
	 * broadcasting, and EXPAND and SAVE work from whatever it holds.
	 */
	private static Playlist currentPlaylist;
	/**
	 * The load or save task started last, replaced by each operation. It is volatile because
	 * onStartCommand and onDestroy read it on the main thread while the worker thread writes it.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * In-memory copy of the status that setStatus last persisted. broadcastError sends it in its
	 * STATUS extra.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Set only by a CANCEL intent and never cleared. After that, LOAD and EXPAND requests handled
	 * by this instance report cancellation.
	 */
	private volatile boolean cancelled;

	public Audio52303_PlaylistManager() {
		super("Audio52303_PlaylistManager");
	}
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * Returns UNKNOWN until some status has been written. Turning the stored text back with
	 * valueOf works because setStatus stores only enum names.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus retVal = PlaylistStatus.UNKNOWN;
		SharedPreferences sp = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager", Context.MODE_PRIVATE);
		if (sp != null && sp.contains("STATUS")) {
			retVal = PlaylistStatus.valueOf(sp.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		
		return retVal;
	}
	
	static boolean isExpanding(ContextWrapper contextWrapper) {
		return getStatus(contextWrapper) == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus playlistStatus = getStatus(contextWrapper);
		return playlistStatus == PlaylistStatus.LOADING || playlistStatus == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus playlistStatus = getStatus(contextWrapper);
		return playlistStatus == PlaylistStatus.SAVING || playlistStatus == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// A load in progress is cancelled, but a running save is left alone, so shutting down does
		// not mark a playlist that is being written as cancelled.
		if (this.status != PlaylistStatus.SAVING && this.store != null && (this.store.isPending() || this.store.isRunning())) {
			this.store.state = TaskState.CANCELLED;
		}

		if (this.expander != null && (this.expander.isPending() || this.expander.isRunning())) {
			this.expander.cancel();
		}

		super.onDestroy();
	}
	
	/**
	 * Returns the stored playlist only if it loaded and is fresh; otherwise it returns null and
	 * the status gives the reason. If the store was cancelled, or failed without throwing, no
	 * status is set here and the caller's LOADING remains.
	 */
	private Playlist loadPlaylist(String filename, long ageLimit) {
		Playlist playlist = null;
		try {
			this.store = new PlaylistStore();
			if (this.store != null) {
				// The clock is read before loading, so the time spent loading is not added to the
				// playlist's age.
				long now = System.currentTimeMillis();
				this.store.load(this, filename);
				if (!this.store.isCancelled() && !this.store.hasFailed()) {
					long playlistAge = now - this.store.timestamp;
					// a non-positive limit means the saved playlist never goes stale
					if (ageLimit > 0 && (playlistAge < 0 || playlistAge > ageLimit)) {
						this.setStatus(PlaylistStatus.STALE);				
					} else {
						playlist = this.store.toPlaylist(this);
						this.setStatus(PlaylistStatus.FRESH);
					}
				}
			}
		} catch (FileNotFoundException fnfex) {
			this.setStatus(PlaylistStatus.NOT_FOUND);
		} catch (IOException ioex) {
			ioex.printStackTrace();
			this.setStatus(PlaylistStatus.ERROR_LOADING);
		}
		
		return playlist;
	}
	
	/**
	 * On success it sets SAVED, broadcasts PLAYLIST_SAVED and returns early. A null playlist, a
	 * null or empty filename, or an IOException all fall through to ERROR_SAVING and an error
	 * broadcast.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			this.setStatus(PlaylistStatus.SAVING);
			this.store = new PlaylistStore(playlist);
			if (this.store != null) {
				try {
					this.store.save(this, filename);
					this.setStatus(PlaylistStatus.SAVED);
					
		        	Intent broadcastIntent = new Intent();
		        	
		        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.broadcast.PLAYLIST_SAVED");
		        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);

		        	this.sendBroadcast(broadcastIntent);
					
					return;
				} catch (IOException ioex) {					
					ioex.printStackTrace();
				}
			}
		}
		
		this.setStatus(PlaylistStatus.ERROR_SAVING);
		this.broadcastError(filename, null);
	}
	
	/**
	 * commit writes synchronously, so once this returns, getStatus reads the new value.
	 */
	private void setStatus(PlaylistStatus playlistStatus) {
		this.status = playlistStatus;
		
		SharedPreferences sp = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager", Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			if (editor != null) {
				editor.putString("STATUS", playlistStatus.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * Callers must set the failing status first, because the STATUS extra is read from the field
	 * at send time. A null filename or id is left out of the extras.
	 */
	private void broadcastError(String filename, String playlistId) {
    	Intent broadcastIntent = new Intent();
    	
    	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.broadcast.ERROR");
    	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
    	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
    	if (filename != null) {
    		broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    	}
    	if (playlistId != null) {
    		broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
    	}

    	this.sendBroadcast(broadcastIntent);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.action.LOAD".equals(action)) {
				this.setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// 86400000 ms is 24 hours, used when the sender gives no limit.
				long ageLimit = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				
				if (filename != null && !"".equals(filename)) {
					Playlist playlist = this.loadPlaylist(filename, ageLimit);
					// Cancellation is checked after loading and overrides the result, so even a
					// playlist that loaded is dropped and CANCELLED_LOADING is reported.
					if (this.cancelled || (this.store != null && this.store.isCancelled()) || (this.expander != null && this.expander.isCancelled())) {
						this.setStatus(PlaylistStatus.CANCELLED_LOADING);
						
						this.broadcastError(filename, null);
					} else {
						if (playlist != null) {
							if (playlist != null) {
									Intent broadcastIntent = new Intent();
									broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.broadcast.PLAYLIST_LOADED");
									broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
									// The static playlist is replaced before sending, so a
									// receiver of PLAYLIST_LOADED can fetch it with
									// getCurrentPlaylist.
									currentPlaylist = playlist;
									broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
									sendBroadcast(broadcastIntent);
							}
				        } else {
				        	Intent broadcastIntent = new Intent();
				        	
				        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        	// The STATUS extra tells receivers why nothing loaded, for example
				        	// STALE or NOT_FOUND.
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				        	
				        	sendBroadcast(broadcastIntent);
				        }					
					}
				} else {
					this.setStatus(PlaylistStatus.ERROR_LOADING);
					this.broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.action.EXPAND".equals(action)) {				
				this.setStatus(PlaylistStatus.EXPANDING);

				// Needs a playlist left by an earlier LOAD or by setCurrentPlaylist. With none,
				// EXPAND reports ERROR_EXPANDING without a playlist id.
				Playlist playlist = Audio52303_PlaylistManager.getCurrentPlaylist();
				if (playlist != null) {
					String playlistId = playlist.getId();
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String saveFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// Saving afterward needs the flag extra set and a filename that is not the
					// empty string.
					boolean saveAfterExpanding = (!"".equals(saveFilename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					
					Playlist expandedPlaylist = null;
					
					if (this.cancelled) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						this.broadcastError(null, playlist.getId());
					} else if (playlist != null) {
						Resources resources = this.getResources();
						if (resources != null) {
							this.expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
							if (this.expander != null) {
								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								String[] trackTypes = resources.getStringArray(trackTypesResId);
								// The builder copies the track index, position, shuffle mode and
								// repeat mode from the current playlist, adds tracks from the four
								// resource arrays, and build returns the new playlist.
								expandedPlaylist = this.expander.
										setCurrentTrackIndex(playlist.getCurrentTrackIndex()).
										setTrackPosition(playlist.getTrackPosition()).
										setShuffleMode(playlist.getShuffleMode()).
										setRepeatMode(playlist.getRepeatMode()).
										addTracks(files, titles, descriptions, trackTypes).
										build();	
							}
						}
					}
					
					// Cancellation of the expander is checked before the result, so a cancelled
					// build reports CANCELLED_EXPANDING even if it returned a playlist.
					if (this.expander != null && this.expander.isCancelled()) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);						
						this.broadcastError(null, playlistId);
					} else if (expandedPlaylist != null) {
						this.setStatus(PlaylistStatus.EXPANDED);
						
						if (expandedPlaylist != null) {
				        	Intent broadcastIntent = new Intent();
				        	
				        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
				        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        	
				        	currentPlaylist = expandedPlaylist;
							
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());

							sendBroadcast(broadcastIntent);
				        }
						
						// The save runs after the EXPANDED broadcast, so the last persisted status
						// becomes SAVED or ERROR_SAVING.
						if (saveAfterExpanding) {
							savePlaylist(expandedPlaylist, saveFilename);
						}
						
					} else {
						this.setStatus(PlaylistStatus.ERROR_EXPANDING);						
						this.broadcastError(null, playlistId);
					}
				} else {
					this.setStatus(PlaylistStatus.ERROR_EXPANDING);						
					this.broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.action.SAVE".equals(action)) {
				this.setStatus(PlaylistStatus.SAVING);
				this.savePlaylist(Audio52303_PlaylistManager.getCurrentPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.action.CANCEL".equals(action)) {
				// the code for this is handled in onStartCommand()
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// This runs on the main thread before the intent is queued, so it can reach a task the
		// worker is still busy with. The super call still queues the intent, and the worker does
		// nothing with it.
		if (intent != null && "com.mivorio.dev417767.app413408.Audio52303.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
			this.cancelled = true;
			if (this.store != null) {
				this.store.state = TaskState.CANCELLED;
			}
			if (this.expander != null) {
				this.expander.cancel();
			}
			// Stopping the service leads to onDestroy, which cancels any load or expansion still
			// pending or running.
			this.stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
}
