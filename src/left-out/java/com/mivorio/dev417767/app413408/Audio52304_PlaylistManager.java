/*
 * Handles load, expand and save requests for playlists on the IntentService worker thread, one
 * intent at a time. The working playlist is held in a static field shared within the process.
 * Every step records its status both in a field and in private shared preferences, which the
 * static query methods read. Results are announced by broadcasts whose extras carry the filename,
 * playlist id or status. CANCEL is handled early on the main thread so it can interrupt the task
 * in progress, and the worker then reports a cancelled status.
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

public class Audio52304_PlaylistManager extends IntentService {
	/**
	 * One playlist for the whole process. It is replaced by a successful LOAD or EXPAND before
	 * their broadcasts, and it is the source for EXPAND and SAVE.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Holds whichever load or save task ran last. It is volatile because the main thread
	 * (onStartCommand, onDestroy) reads it while the worker thread assigns it.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Mirrors the persisted status so broadcastError can put it in the STATUS extra.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Only a CANCEL intent sets this, and nothing resets it. LOAD and EXPAND requests handled
	 * later by this instance end as cancelled.
	 */
	private volatile boolean cancelled;

	public Audio52304_PlaylistManager() {
		super("Audio52304_PlaylistManager");
	}
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * Gives UNKNOWN when no status is stored yet. valueOf can read the stored string back because
	 * setStatus only ever writes enum names.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus retVal = PlaylistStatus.UNKNOWN;
		SharedPreferences sp = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager", Context.MODE_PRIVATE);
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
		// A SAVING status stops the store from being cancelled, so a save can finish while the
		// service shuts down; a pending or running load is cancelled.
		if (this.status != PlaylistStatus.SAVING && this.store != null && (this.store.isPending() || this.store.isRunning())) {
			this.store.state = TaskState.CANCELLED;
		}

		if (this.expander != null && (this.expander.isPending() || this.expander.isRunning())) {
			this.expander.cancel();
		}

		super.onDestroy();
	}
	
	/**
	 * Null comes back unless the load succeeded and the playlist is young enough; the status
	 * records why. A cancelled store, or one that failed without an exception, sets no status
	 * here, so LOADING stays.
	 */
	private Playlist loadPlaylist(String filename, long ageLimit) {
		Playlist playlist = null;
		try {
			this.store = new PlaylistStore();
			if (this.store != null) {
				// Taking the time before the load keeps the loading time out of the age
				// calculation.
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
	 * The early return after the PLAYLIST_SAVED broadcast is the only success path. Missing input
	 * or a failed write ends in ERROR_SAVING and an error broadcast carrying the filename, if
	 * there is one.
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
		        	
		        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
	 * The synchronous commit means getStatus sees this value as soon as the method returns.
	 */
	private void setStatus(PlaylistStatus playlistStatus) {
		this.status = playlistStatus;
		
		SharedPreferences sp = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager", Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor editor = sp.edit();
			if (editor != null) {
				editor.putString("STATUS", playlistStatus.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * Reads the status field when sending, so set the error status before calling. Extras for a
	 * null filename or playlist id are omitted.
	 */
	private void broadcastError(String filename, String playlistId) {
    	Intent broadcastIntent = new Intent();
    	
    	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.broadcast.ERROR");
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
			if ("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.action.LOAD".equals(action)) {
				this.setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// When the sender gives no limit, 86400000 ms, that is 24 hours, applies.
				long ageLimit = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				
				if (filename != null && !"".equals(filename)) {
					Playlist playlist = this.loadPlaylist(filename, ageLimit);
					// Cancellation overrides the load result, so a playlist read just before the
					// cancel is discarded and CANCELLED_LOADING is sent.
					if (this.cancelled || (this.store != null && this.store.isCancelled()) || (this.expander != null && this.expander.isCancelled())) {
						this.setStatus(PlaylistStatus.CANCELLED_LOADING);
						
						this.broadcastError(filename, null);
					} else {
						if (playlist != null) {
							if (playlist != null) {
									Intent broadcastIntent = new Intent();
									broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.broadcast.PLAYLIST_LOADED");
									broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
									// Storing the playlist before the broadcast lets
									// PLAYLIST_LOADED receivers read it through
									// getCurrentPlaylist.
									currentPlaylist = playlist;
									broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
									sendBroadcast(broadcastIntent);
							}
				        } else {
				        	Intent broadcastIntent = new Intent();
				        	
				        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        	// Receivers learn the cause from STATUS, such as STALE or NOT_FOUND.
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				        	
				        	sendBroadcast(broadcastIntent);
				        }					
					}
				} else {
					this.setStatus(PlaylistStatus.ERROR_LOADING);
					this.broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.action.EXPAND".equals(action)) {				
				this.setStatus(PlaylistStatus.EXPANDING);

				// Relies on a playlist already set by LOAD or setCurrentPlaylist. If there is
				// none, ERROR_EXPANDING is broadcast with no playlist id.
				Playlist playlist = Audio52304_PlaylistManager.getCurrentPlaylist();
				if (playlist != null) {
					String playlistId = playlist.getId();
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String saveFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// Saving happens only if the flag extra is true and the filename is not the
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
								// The current track index, position, shuffle mode and repeat mode
								// carry over to the rebuilt playlist. Its tracks come from the
								// four resource arrays.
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
					
					// A cancelled expander wins over any built result and reports
					// CANCELLED_EXPANDING with the original playlist id.
					if (this.expander != null && this.expander.isCancelled()) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);						
						this.broadcastError(null, playlistId);
					} else if (expandedPlaylist != null) {
						this.setStatus(PlaylistStatus.EXPANDED);
						
						if (expandedPlaylist != null) {
				        	Intent broadcastIntent = new Intent();
				        	
				        	broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
				        	broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        	
				        	currentPlaylist = expandedPlaylist;
							
				        	broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());

							sendBroadcast(broadcastIntent);
				        }
						
						// Because the save follows the PLAYLIST_EXPANDED broadcast, the final
						// stored status is SAVED or ERROR_SAVING, not EXPANDED.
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
			} else if ("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.action.SAVE".equals(action)) {
				this.setStatus(PlaylistStatus.SAVING);
				this.savePlaylist(Audio52304_PlaylistManager.getCurrentPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.action.CANCEL".equals(action)) {
				// the code for this is handled in onStartCommand()
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on the main thread as each intent arrives, before queuing, so CANCEL can act
		// while the worker is still busy. super still queues the intent, and the worker ignores
		// it.
		if (intent != null && "com.mivorio.dev417767.app413408.Audio52304.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
			this.cancelled = true;
			if (this.store != null) {
				this.store.state = TaskState.CANCELLED;
			}
			if (this.expander != null) {
				this.expander.cancel();
			}
			// Stopping triggers onDestroy, which cancels anything still pending or running.
			this.stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
}
