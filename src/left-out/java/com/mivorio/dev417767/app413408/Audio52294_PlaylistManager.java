package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * IntentService that loads, expands and saves one playlist on a worker thread, reporting each step
 * through broadcasts and a status string kept in shared preferences.
 */
public class Audio52294_PlaylistManager extends IntentService {

	private volatile boolean cancelled;
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	
	/**
	 * Static, so the playlist survives between intents and service instances; EXPAND and SAVE both
	 * read it, so a LOAD or EXPAND must fill it first.
	 */
	private static Playlist cachedPlaylist;

	private Playlist loadPlaylist(String filename, long maxAgeInMillis) {
		Playlist playlist = null;
		this.store = new PlaylistStore();
		if (this.store != null) {
			try {
				long now = System.currentTimeMillis();
				this.store.load(this, filename);
				if (!this.store.isRunning()) {						
					if (!this.store.isAborted()) {
						// A timestamp in the future gives a negative age, which counts as stale
						// rather than fresh.
						long age = now - this.store.timestamp;
						// A max age of zero or less turns the staleness check off, so any stored
						// playlist is accepted.
						if (maxAgeInMillis > 0
								&& (age < 0 || age > maxAgeInMillis)) {
							this.setStatus(PlaylistStatus.STALE);
						} else {
							playlist = this.store.getPlaylist(this);	
							this.setStatus(PlaylistStatus.FRESH);
						}								
					} else {
						this.setStatus(PlaylistStatus.ERROR_LOADING);
					}
				}
			} catch (FileNotFoundException e) {
				// A missing file is reported as NOT_FOUND, apart from other read errors.
				this.setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				this.setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}	
		return playlist;
	}

	static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
		PlaylistStatus loadedStatus = PlaylistStatus.UNKNOWN;
		SharedPreferences settings = contextWrapper
				.getSharedPreferences(
						"com.mivorio.dev417767.app413408.Audio52294.PlaylistManager",
						Context.MODE_PRIVATE);
		if (settings != null && settings.contains("STATUS")) {
			// valueOf throws if the stored name matches no PlaylistStatus constant.
			loadedStatus = PlaylistStatus.valueOf(settings.getString("STATUS",
					PlaylistStatus.UNKNOWN.name()));			
		}	
		return loadedStatus;
	}

	static Playlist getCachedPlaylist() {		
		return cachedPlaylist;
	}

	static void setCachedPlaylist(Playlist cachedPlaylist) {
		Audio52294_PlaylistManager.cachedPlaylist = cachedPlaylist;
	}
	
	// save the loaded playlist
	private void savePlaylist(Playlist playlist, String filename) {
		// A null or empty filename, or a null playlist, falls through to ERROR_SAVING.
		if (playlist != null && filename != null && !"".equals(filename)) {
			this.setStatus(PlaylistStatus.SAVING);
			this.store = new PlaylistStore(playlist);
			if (this.store != null) {
				try {
					this.store.save(this, filename);
					this.setStatus(PlaylistStatus.SAVED);
					Intent intent = new Intent();
					intent.setAction("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.broadcast.PLAYLIST_SAVED");
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(intent);
					return;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} 
		
		this.setStatus(PlaylistStatus.ERROR_SAVING);	
		this.broadcastError(filename, null);
	}

	/**
	 * The status is written to preferences with commit, so readStatus in another component sees it
	 * as soon as this returns.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		this.status = newStatus;
		
		SharedPreferences settings = this
			.getSharedPreferences(
					"com.mivorio.dev417767.app413408.Audio52294.PlaylistManager",
					Context.MODE_PRIVATE);
		if (settings != null) {		
			Editor editor = settings.edit();
			if (editor != null) {
				editor.putString("STATUS", newStatus.name());
				editor.commit();
			}
		}
	}

	private void broadcastError(String filename, String playlistId) {
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);					
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
		if (filename != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if (playlistId != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(intent);
	}

	static boolean isExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus loadedStatus = readStatus(contextWrapper);
		return loadedStatus == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus loadedStatus = readStatus(contextWrapper);
		return loadedStatus == PlaylistStatus.LOADING || loadedStatus == PlaylistStatus.EXPANDING;
	}

	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus loadedStatus = readStatus(contextWrapper);
		return loadedStatus == PlaylistStatus.SAVING || loadedStatus == PlaylistStatus.EXPANDING;
	}
	
	public Audio52294_PlaylistManager() {
		super("Audio52294_PlaylistManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A store that is still saving is left alone so that the write is not cut short.
		if (this.status != PlaylistStatus.SAVING) {
			if (this.store != null) {
				if (this.store.isDone() || this.store.isLoading()) {
					this.store.state = TaskState.CANCELLED;
				}
			}
		}

		if (this.expander != null) {
			if (this.expander.isRunning() || this.expander.isPaused()) {
				this.expander.cancel();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {				
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.action.LOAD".equals(action)) {
				this.setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Defaults to one day: 24*60*60*1000 = 86,400,000 ms.
				long maxAgeInMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24*60*60*1000);
												
				if (filename != null && !"".equals(filename)) {						
					final Playlist playlist = this.loadPlaylist(filename, maxAgeInMillis);					
					// A store still marked running after load is treated as cancelled, as is a
					// cancel flag set from onStartCommand.
					if (this.cancelled || (this.store != null && this.store.isRunning())
							|| (this.expander != null && this.expander.isCancelled())) {
						this.setStatus(PlaylistStatus.CANCELLED_LOADING);				
						this.broadcastError(filename, null);
					} else {															
						if (playlist != null) {		
							if (playlist != null) {
								final Intent receiverIntent = new Intent();
								receiverIntent.setAction("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.broadcast.PLAYLIST_LOADED");
								receiverIntent.addCategory(Intent.CATEGORY_DEFAULT);					
								Audio52294_PlaylistManager.cachedPlaylist = playlist;
								receiverIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
								sendBroadcast(receiverIntent);
							}			
						} else {
							final Intent receiverIntent = new Intent();
							receiverIntent.setAction("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
							receiverIntent.addCategory(Intent.CATEGORY_DEFAULT);				
							receiverIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
							receiverIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(receiverIntent);
						}	
					}									
				} else {
					this.setStatus(PlaylistStatus.ERROR_LOADING);
					this.broadcastError(filename, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.action.EXPAND".equals(action)) {				
				this.setStatus(PlaylistStatus.EXPANDING);																				
				final Playlist origPlaylist = Audio52294_PlaylistManager.cachedPlaylist;
				if (origPlaylist != null) {
					final String playlistId = origPlaylist.getId();
					// A missing extra gives resource id 0, which getStringArray cannot resolve.
					final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A missing filename is null, which passes this test; savePlaylist then
					// rejects it with ERROR_SAVING.
					boolean saveAfterExpanding = ((!"".equals(filename)) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
													
					// build the expanded playlist
					Playlist playlist = null;
					if (this.cancelled) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, origPlaylist.getId());
						playlist = null;
					} else {
						if (origPlaylist != null) {
							final Resources res = this.getResources();
							if (res != null) {
								this.expander = new PlaylistExpander(origPlaylist.getId(), origPlaylist.getTitle());
								if (this.expander != null) {
									final String[] filenames = res.getStringArray(filesResId);
									final String[] titles = res.getStringArray(titlesResId);
									final String[] descriptions = res.getStringArray(descriptionsResId);
									final String[] trackTypes = res.getStringArray(trackTypesResId);
									playlist = this.expander									
										.setDescription(origPlaylist.getDescription())
										.setImage(origPlaylist.getImage())
										.setTracks(origPlaylist.getTracks())
										.setExtras(origPlaylist.getExtras())
										.addTracks(filenames, titles, descriptions, trackTypes)
										.build();
								}
							}
						}
					}				
					// A cancel during build wins over the result, so a cancelled expansion is
					// never cached or saved.
					if (this.expander != null && this.expander.isCancelled()) {
						this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						this.broadcastError(null, playlistId);
					} else {
						if (playlist != null) {		
							this.setStatus(PlaylistStatus.EXPANDED);
							if (playlist != null) {
								final Intent receiverIntent = new Intent();
								receiverIntent.setAction("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
								receiverIntent.addCategory(Intent.CATEGORY_DEFAULT);					
								// The expanded playlist replaces the cached one, so a later SAVE
								// writes the expanded version.
								Audio52294_PlaylistManager.cachedPlaylist = playlist;
								receiverIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
								sendBroadcast(receiverIntent);
							}			
							if (saveAfterExpanding) {
								savePlaylist(playlist, filename);
							}
						} else {
							this.setStatus(PlaylistStatus.ERROR_EXPANDING);
							this.broadcastError(null, playlistId);
						}
					}					
				} else {
					this.setStatus(PlaylistStatus.ERROR_EXPANDING);
					this.broadcastError(null, null);
				}																						
			} else if ("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.action.SAVE".equals(action)) {								
				this.setStatus(PlaylistStatus.SAVING);				
				savePlaylist(Audio52294_PlaylistManager.cachedPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.action.CANCEL".equals(action)) {
				// cancellation is handled in onStartCommand
			}
		}			
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {			
		if (intent != null) {
			final String action = intent.getAction();
			// CANCEL is caught here, on the main thread, because onHandleIntent would run it only
			// after the work queued before it.
			if ("com.mivorio.dev417767.app413408.Audio52294.PlaylistManager.action.CANCEL".equals(action)) {
				this.cancelled = true;
				if (this.store != null) {
					this.store.state = TaskState.CANCELLED;
				}
				if (this.expander != null) {
					this.expander.cancel();
				}
				this.stopSelf();
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
}
