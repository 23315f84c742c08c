/*
 * Runs playlist load, expand and save requests one at a time on a background worker, keeps the
 * current playlist in a static field, and reports each outcome as a broadcast. LOAD reads a stored
 * playlist through PlaylistStore and rejects it when it is older than a maximum age. EXPAND builds
 * a fuller playlist through PlaylistExpander from the current playlist plus four string-array
 * resources, and can save the result afterwards. SAVE writes the current playlist to a file. Each
 * status change goes through setStatus, which also stores it in private SharedPreferences so the
 * static query methods can read it from any context. CANCEL is acted on as soon as it is
 * delivered, and EXPAND and SAVE work on whatever LOAD, EXPAND or setPlaylist stored last.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52119_PlaylistManager extends IntentService {

	/**
	 * These hold the store and the expander for the work in progress. They are volatile because
	 * onStartCommand and onDestroy read them and mark them cancelled on the main thread while
	 * onHandleIntent runs on the worker thread.
	 */
	private volatile PlaylistStore storage;
	private volatile PlaylistExpander expander;
	/**
	 * Only a CANCEL in onStartCommand sets this, and nothing on this instance resets it. LOAD
	 * checks it after loading, and EXPAND checks it before building.
	 */
	private volatile boolean cancelled;
	/**
	 * This is the in-memory copy of the last status. It fills the STATUS extra of broadcasts, and
	 * onDestroy checks it.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Because this field is static, every instance of this class shares one current playlist. LOAD
	 * and EXPAND replace it, and setPlaylist lets other code set it directly.
	 */
	private static Playlist currentPlaylist;

    public Audio52119_PlaylistManager() {
		super("Audio52119_PlaylistManager");
	}

	static Playlist getPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Returns a playlist only when the store reports it was neither cancelled nor failed and the
	 * age check passes. Otherwise it returns null, with the status set to STALE, NOT_FOUND or
	 * ERROR_LOADING, or left at LOADING when the store reports cancelled or failed.
	 */
	private Playlist loadPlaylist(String playlistFileName, long maxAge) {
		Playlist playlist = null;
		this.storage = new PlaylistStore();
		if(this.storage != null) {
			try {
				// The time is taken before the load, so the age is measured from when loading
				// began.
				long now = System.currentTimeMillis();
				this.storage.load(this, playlistFileName);
				if(!this.storage.isCancelled() && !this.storage.isFailed()) {
					long age = now - this.storage.timestamp;
					// A maxAge of zero or less turns the check off, and a stored timestamp in the
					// future (a negative age) counts as stale. Example: with maxAge 86400000 and a
					// timestamp 90000000 ms before now, the age exceeds maxAge, so the status is
					// STALE and the result is null.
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
	 * Returns the stored status, or UNKNOWN if nothing has been written yet. It needs only a
	 * context, so callers need no handle to the running service. valueOf accepts only
	 * PlaylistStatus constant names, which is what setStatus writes.
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager", MODE_PRIVATE);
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
	 * A null playlist or a null or empty file name sets ERROR_SAVING and sends an error broadcast
	 * without writing anything. On success the status becomes SAVED before PLAYLIST_SAVED is sent
	 * with the file name. An IOException sets ERROR_SAVING and sends an error broadcast.
	 */
	private void savePlaylist(Playlist playlist, String playlistFileName) {
		if(playlist == null || playlistFileName == null || "".equals(playlistFileName)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(playlistFileName, null);
		} else {
			setStatus(PlaylistStatus.SAVING);
			// This replaces the storage field, so onStartCommand and onDestroy act on this save
			// while it runs.
			storage = new PlaylistStore(playlist);
			if(storage == null) {
				return;
			}
			try {
				storage.save(this, playlistFileName);
				setStatus(PlaylistStatus.SAVED);
                Intent broadcast = new Intent();
                broadcast.setAction("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
	 * Keeps the field and the SharedPreferences copy in step. commit writes synchronously, so
	 * getStatus sees the new status before any broadcast that follows.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences sharedPreferences = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager", MODE_PRIVATE);
		if(sharedPreferences != null) {
			SharedPreferences.Editor e = sharedPreferences.edit();
			if(e != null) {
				e.putString("STATUS", status.name());
				e.commit();				
			}
		}
	}

    /**
     * The STATUS extra carries the current status, so setStatus must run first. The file name and
     * the playlist id are added only when they are non-null.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcast = new Intent();
        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.broadcast.ERROR");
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
	 * These checks read the stored status, not the field, so they report the last status written
	 * even when no service instance is running.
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
	 * While the status is SAVING, a store in progress is left alone so the save is not flagged as
	 * cancelled. A pending or running expander is always cancelled.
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
	 * Runs on the IntentService worker thread and handles one intent at a time, in the order they
	 * arrive.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent != null) {
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String playlistFileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// If the extra is missing, the maximum age defaults to 86400000 ms, which is 24
				// hours.
				long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				if(playlistFileName == null || "".equals(playlistFileName)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(playlistFileName, null);
				} else {
					Playlist playlist = loadPlaylist(playlistFileName, maxAge);
					// A cancel from any source takes priority: even a non-null playlist is
					// discarded and reported as CANCELLED_LOADING.
					if(cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(playlistFileName, null);
					} else if(playlist != null) {
						if(playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The loaded playlist becomes the shared current playlist before
                            // PLAYLIST_LOADED goes out, so receivers that call getPlaylist see it.
                            currentPlaylist = playlist;
                            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFileName);
                            sendBroadcast(broadcast);
						}
					} else {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        // STATUS tells receivers why nothing loaded, for example STALE or
                        // NOT_FOUND as set by loadPlaylist.
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
                        broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFileName);
						sendBroadcast(broadcast);
					}
				}
			} else if("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// If no playlist has been loaded or set, this ends in ERROR_EXPANDING with an
				// error broadcast that carries neither a file name nor an id.
				final Playlist unexpandedPlaylist = getPlaylist();
                String playlistId = null;
				Playlist expandedPlaylist = null;
				if(unexpandedPlaylist != null) {
                    playlistId = unexpandedPlaylist.getId();
					Resources resources = null;
					// Each resource id defaults to 0 when its extra is missing. The four arrays
					// are read and passed together to setTracks.
					final int playlistFilesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int playlistTitlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int playlistDescriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int playlistTrackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					resources = getResources();
					final String playlistFileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// "".equals returns false for null, so a missing file name with the flag set
					// still yields true, and the later save then reports ERROR_SAVING.
					final boolean isSaveAfterExpanding = (!"".equals(playlistFileName) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					// This is checked before building, so a cancel that arrived earlier skips the
					// build and sends an error broadcast with the playlist id.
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
					// A cancel that lands during the build shows up through the expander and takes
					// priority over any built playlist.
					if(this.expander != null && this.expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
					} else if(expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if(expandedPlaylist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the shared one before the broadcast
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
			} else if("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.action.SAVE".equals(action)) {
				// On the valid path savePlaylist sets SAVING again; otherwise it sets
				// ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(Audio52119_PlaylistManager.getPlaylist(), intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.action.CANCEL".equals(action)) {
				// Handled in onStartCommand().
			}
		}
	}
	
	/**
	 * Runs on the main thread as each intent is delivered, before the intent is queued, so a
	 * CANCEL takes effect while earlier work is still running instead of waiting behind it. The
	 * super call still hands every intent, CANCEL included, to the work queue.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null) {
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52119.PlaylistManager.action.CANCEL".equals(action)) {
				// The flag is set first so that any check after this point sees the cancel.
				// stopSelf then ends the service, which leads to onDestroy.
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
