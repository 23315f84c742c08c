/*
 * Handles playlist load, expand and save requests one at a time on a background worker, holding
 * the current playlist in a static field and announcing each result by broadcast. LOAD reads a
 * stored playlist through PlaylistStore and discards it when it is older than a maximum age.
 * EXPAND combines the current playlist with four string-array resources through PlaylistExpander,
 * and can then save the result. SAVE writes the current playlist out. Each status goes through
 * setStatus into private SharedPreferences under this class's own name, so the static queries can
 * read it from any context. CANCEL is acted on as soon as it is delivered, and EXPAND and SAVE use
 * whatever LOAD, EXPAND or setPlaylist stored last.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52120_PlaylistManager extends IntentService {

	/**
	 * These hold the store and the expander of the current job. They are volatile because
	 * onStartCommand and onDestroy touch them on the main thread while onHandleIntent runs on the
	 * worker thread.
	 */
	private volatile PlaylistStore storage;
	private volatile PlaylistExpander expander;
	/**
	 * Only a CANCEL in onStartCommand sets this, and it stays true for the life of this instance.
	 * LOAD checks it after loading, and EXPAND checks it before building.
	 */
	private volatile boolean cancelled;
	/**
	 * This mirrors the last stored status. It supplies the STATUS extra of broadcasts, and
	 * onDestroy tests it.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Because this field is static, all instances of this class share one current playlist. LOAD
	 * and EXPAND overwrite it, and setPlaylist sets it from outside.
	 */
	private static Playlist currentPlaylist;

	public Audio52120_PlaylistManager() {
		super("Audio52120_PlaylistManager");
	}

	static Playlist getPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Returns the playlist only when the store reports neither cancel nor failure and the age test
	 * passes. Otherwise it returns null, with the status STALE, NOT_FOUND or ERROR_LOADING, or
	 * still LOADING when the store reports cancelled or failed.
	 */
	private Playlist loadPlaylist(String playlistFileName, long maxAge) {
		Playlist playlist = null;
		this.storage = new PlaylistStore();
		if(this.storage != null) {
			try {
				// The clock is read before loading, so the age counts from the start of the load.
				long now = System.currentTimeMillis();
				this.storage.load(this, playlistFileName);
				if(!this.storage.isCancelled() && !this.storage.isFailed()) {
					long age = now - this.storage.timestamp;
					// A maxAge of zero or below skips the test, and a future timestamp (a negative
					// age) is treated as stale. Example: with maxAge 86400000 and a timestamp
					// 100000000 ms old, the age exceeds maxAge, so the status is STALE and null is
					// returned.
					if(maxAge > 0 && (age < 0 || age > maxAge)) {
						setStatus(PlaylistStatus.STALE);
					} else {
						playlist = this.storage.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
                e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}			
		}
		return playlist;
	}

	/**
	 * Returns UNKNOWN until some status has been written, and otherwise the stored name turned
	 * back into a constant. Only a context is needed, so any component can ask. setStatus writes
	 * only constant names, which is what valueOf accepts.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager", MODE_PRIVATE);
		if(sharedPreferences != null) {
			if(sharedPreferences.contains("STATUS")) {
				status = PlaylistStatus.valueOf(sharedPreferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
			}
		}
		return status;
	}

	static void setPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * A null playlist or a null or empty file name sets ERROR_SAVING and sends an error broadcast,
	 * with no write. A successful write sets SAVED and then sends PLAYLIST_SAVED with the file
	 * name. An IOException sets ERROR_SAVING and sends an error broadcast.
	 */
	private void savePlaylist(Playlist playlist, String playlistFileName) {
		if(playlist == null || playlistFileName == null || "".equals(playlistFileName)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(playlistFileName, null);
		} else {
			setStatus(PlaylistStatus.SAVING);
			// Swapping in this store lets onStartCommand and onDestroy see the save that is now
			// running.
			storage = new PlaylistStore(playlist);
			if(storage == null) {
				return;
			}
			try {
				storage.save(this, playlistFileName);
				setStatus(PlaylistStatus.SAVED);
                Intent broadcast = new Intent();
                broadcast.setAction("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFileName);
                sendBroadcast(broadcast);
				} catch (IOException e) {
                e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_SAVING);
                broadcastError(playlistFileName, null);
			}
		}
	}

	/**
	 * Updates the field and the stored copy together. Because commit is synchronous, getStatus
	 * returns the new value before any broadcast that follows.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences sharedPreferences = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager", MODE_PRIVATE);
		if(sharedPreferences != null) {
			SharedPreferences.Editor e = sharedPreferences.edit();
			if(e != null) {
				e.putString("STATUS", status.name());
				e.commit();				
			}
		}
	}

    /**
     * The STATUS extra comes from the field, so callers set the status first. The file name and
     * the playlist id are attached only when they are non-null.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.broadcast.ERROR");
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
        if(fileName != null) {
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
        }
        if(playlistId != null) {
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcast);
    }

	/**
	 * These read the stored status rather than the field, so they answer with the last status
	 * written even after the service instance has ended.
	 */
	static boolean isExpanding(ContextWrapper contextWrapper) {
		return (getStatus(contextWrapper) == PlaylistStatus.EXPANDING);
	}

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        PlaylistStatus status = getStatus(contextWrapper);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

	static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * A store still pending or running is marked cancelled unless the status is SAVING, which
	 * leaves an active save unflagged. The expander is cancelled whenever it is pending or
	 * running.
	 */
	@Override
	public void onDestroy() {
		if(this.status != PlaylistStatus.SAVING && this.storage != null) {
			if(this.storage.isPending() || this.storage.isRunning()) {
				this.storage.state = TaskState.CANCELLED;
			}
		}
		if(this.expander != null) {
			if(this.expander.isPending() || this.expander.isRunning()) {
				this.expander.cancel();
			}			
		}
		super.onDestroy();
	}

	/**
	 * Called on the IntentService worker thread for one queued intent at a time, in arrival order.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent != null) {
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String playlistFileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// A missing extra gives a maximum age of 86400000 ms, which is 24 hours.
				long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				if(playlistFileName == null || "".equals(playlistFileName)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(playlistFileName, null);
				} else {
					Playlist playlist = loadPlaylist(playlistFileName, maxAge);
					// Any cancel, whether the flag, the store or the expander, overrides a result:
					// a loaded playlist is dropped and CANCELLED_LOADING is reported.
					if(cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(playlistFileName, null);
					} else if(playlist != null) {
						if(playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist is updated before PLAYLIST_LOADED is sent, so a
                            // receiver that calls getPlaylist finds it.
                            currentPlaylist = playlist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFileName);
                            sendBroadcast(broadcast);
						}
					} else {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        // STATUS explains the empty result, for example STALE or NOT_FOUND from
                        // loadPlaylist.
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFileName);
						sendBroadcast(broadcast);
					}
				}
			} else if("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// With no current playlist this goes to ERROR_EXPANDING and an error broadcast
				// without a file name or an id.
				final Playlist unexpandedPlaylist = getPlaylist();
                String playlistId = null;
				Playlist expandedPlaylist = null;
				if(unexpandedPlaylist != null) {
                    playlistId = unexpandedPlaylist.getId();
					Resources resources = null;
					// Missing resource-id extras become 0. All four arrays are fetched and handed
					// to setTracks together.
					final int playlistFilesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int playlistTitlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int playlistDescriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int playlistTrackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					resources = getResources();
					final String playlistFileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// "".equals(null) is false, so a null file name with the flag on still gives
					// true, and savePlaylist then reports ERROR_SAVING.
					final boolean isSaveAfterExpanding = (!"".equals(playlistFileName) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					// Tested before the build, so an earlier cancel skips building and reports
					// CANCELLED_EXPANDING with the playlist id.
					if(cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
					} else if(unexpandedPlaylist != null && resources != null) {
						this.expander = new PlaylistExpander(unexpandedPlaylist.getId(), unexpandedPlaylist.getTitle());
						if(this.expander != null) {
							final String[] files = resources.getStringArray(playlistFilesResId);
							final String[] titles = resources.getStringArray(playlistTitlesResId);
							final String[] descriptions = resources.getStringArray(playlistDescriptionsResId);
							final String[] trackTypes = resources.getStringArray(playlistTrackTypesResId);
							expandedPlaylist = expander
								.setDescription(unexpandedPlaylist.getDescription())
								.setAuthor(unexpandedPlaylist.getAuthor())
								.setImageUrl(unexpandedPlaylist.getImageUrl())
								.setLink(unexpandedPlaylist.getLink())
								.setTracks(files, titles, descriptions, trackTypes)
								.build();
						}
					}
					// A cancel during the build is seen through the expander and wins over any
					// built playlist.
					if(this.expander != null && this.expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
					} else if(expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if(expandedPlaylist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist becomes the shared one before the broadcast
                            // and before the optional save, which writes this same object.
                            currentPlaylist = expandedPlaylist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", (expandedPlaylist.getId()));
                            sendBroadcast(broadcast);
                        }
						if(isSaveAfterExpanding) {
							savePlaylist(expandedPlaylist, playlistFileName);
						}
					} else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
				}
			} else if("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.action.SAVE".equals(action)) {
				// savePlaylist sets SAVING again when its inputs are valid and ERROR_SAVING when
				// they are not.
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(Audio52120_PlaylistManager.getPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.action.CANCEL".equals(action)) {
				// Handled in onStartCommand().
			}
		}
	}
	
	/**
	 * Runs on the main thread when each intent arrives, ahead of queueing, so a CANCEL reaches
	 * running work at once rather than after it. The super call still queues every intent, CANCEL
	 * included.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null) {
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52120.PlaylistManager.action.CANCEL".equals(action)) {
				// The flag goes up first so that any check made from now on sees the cancel.
				// stopSelf then ends the service, and onDestroy follows.
				this.cancelled = true;
				if(this.storage != null) {
					this.storage.state = TaskState.CANCELLED;
				}
				if(this.expander != null) {
					this.expander.cancel();
				}
				stopSelf();
			}
		}
        return super.onStartCommand(intent, flags, startId);
    }

}
