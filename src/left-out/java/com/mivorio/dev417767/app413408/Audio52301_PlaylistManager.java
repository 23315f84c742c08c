/*
 * Runs playlist load, expand and save jobs one at a time on the IntentService worker thread. It
 * picks the job from the intent action and reports each outcome through a broadcast. Progress is
 * kept in two places. The volatile status field is copied into error broadcasts, and the "STATUS"
 * key in a private SharedPreferences file is what the static readStatus, isLoading, isSaving and
 * isExpanding read from any ContextWrapper. The static currentPlaylist passes work between jobs:
 * LOAD and EXPAND replace it on success, and EXPAND and SAVE start from it, so a load or
 * setCurrentPlaylist call must come first. A CANCEL intent is acted on in onStartCommand on the
 * main thread before it is queued, and the worker checks the cancel flags once a load or expansion
 * returns.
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

public class Audio52301_PlaylistManager extends IntentService {
	/**
	 * Static, so it is shared by every instance in the process and outlives one service instance
	 * being destroyed between intents.
	 */
	private static Playlist currentPlaylist;
	/**
	 * These fields are written on the worker thread and read by onStartCommand and onDestroy on
	 * the main thread, which is why they are volatile.
	 */
	private volatile PlaylistExpander expander;
	private volatile boolean cancelled;
	private volatile PlaylistStore storage;
	/**
	 * Starts as UNKNOWN in each new instance, while the persisted value may still hold a state
	 * written by an earlier instance.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	public Audio52301_PlaylistManager() {
		super("Audio52301_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * Returns the playlist only when the store is neither cancelled nor failed and its timestamp
	 * is recent enough; otherwise it returns null and leaves the reason in status. A failed read
	 * that throws nothing leaves status at LOADING.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeInMilliseconds) {
		Playlist result = null;
		storage = new PlaylistStore();
		if (storage != null) {
			try {
				// Taken before the read, so the time the read itself takes does not count toward
				// the age.
				long now = System.currentTimeMillis();
				storage.read(this, filename);
				if(!storage.isCancelled() && !storage.isFailed()) {
					long age = now - storage.timestamp;
					// Example: now 1,000,000 and timestamp 400,000 give an age of 600,000, which
					// is within the 86,400,000 default, so the result is FRESH. A max age of 0 or
					// less accepts any age. A timestamp later than now gives a negative age, which
					// is STALE.
					if (maxAgeInMilliseconds <= 0 || (age >= 0 && age <= maxAgeInMilliseconds)) {
						result = storage.getPlaylist(this);
						updateStatus(PlaylistStatus.FRESH);
					}
					else {
						updateStatus(PlaylistStatus.STALE);
					}
				}
			} catch (FileNotFoundException e) {
				updateStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				updateStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return result;
	}

	/**
	 * Returns UNKNOWN when the key is absent. valueOf throws IllegalArgumentException for a string
	 * that is not a constant name. updateStatus writes only name() under the same file name, so
	 * the two round-trip.
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences stats = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager", Context.MODE_PRIVATE);
		if(stats != null) { 
			if(stats.contains("STATUS")) {
				result = PlaylistStatus.valueOf(stats.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
			}
		}
		return result;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * A null playlist, or a null or empty filename, skips the write and goes straight to
	 * ERROR_SAVING. PLAYLIST_SAVED is sent only after write returns without an IOException.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		boolean saved = false;
		if(playlist != null && filename!= null && !"".equals(filename)) {
			updateStatus(PlaylistStatus.SAVING);
			storage = new PlaylistStore(playlist);
			if(storage != null) {
				try {
					storage.write(this, filename);
					saved = true;
					updateStatus(PlaylistStatus.SAVED);
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcastIntent);
				} catch (IOException e) {
					e.printStackTrace();
					saved = false;
				}
			} 
		}
		// Reached both for rejected arguments and for a failed write; a null filename is left out
		// of the error extras.
		if(!saved) {
			updateStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
	}
	
	/**
	 * The field is set first so a following broadcastError reports this value. commit writes
	 * synchronously, so readStatus elsewhere sees the new state once this returns.
	 */
	private void updateStatus(PlaylistStatus newStatus) {
		status = newStatus;
		SharedPreferences stats = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager", Context.MODE_PRIVATE);
		if(stats != null) {
			SharedPreferences.Editor stateEditor = stats.edit();
			if(stateEditor != null) {
				stateEditor.putString("STATUS", newStatus.name());
				stateEditor.commit();
			}
		}
	}
	
	/**
	 * The STATUS extra comes from the status field, so callers run updateStatus before this; null
	 * arguments leave their extras out.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.broadcast.ERROR");
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if(filename != null) {
			broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if(playlistId != null) {
			broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(broadcastIntent);
	}
	
	static boolean isExpanding(ContextWrapper context) {
		return (readStatus(context) == PlaylistStatus.EXPANDING);
	}
	
	/**
	 * EXPANDING counts here and also in isSaving, so both report true during an expansion.
	 */
	static boolean isLoading(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);		
	}
	
	static boolean isSaving(ContextWrapper context) {
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A pending or running store is marked cancelled unless status is SAVING, which lets a
		// write finish.
		if(status != PlaylistStatus.SAVING && storage != null && (storage.isPending() || storage.isRunning())) {
			storage.state = TaskState.CANCELLED;
		}
		if(expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.action.LOAD".equals(action)) {
				updateStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// When the extra is absent, the age limit defaults to 86,400,000 ms, which is 24
				// hours.
				long maxAgeInMilliseconds = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				Playlist playlist = null;
				if (filename != null && !"".equals(filename)) {
					playlist = loadPlaylist(filename, maxAgeInMilliseconds);
					// Checked after the load returns. Any of the three cancel flags wins over a
					// loaded result, so a CANCEL that arrives during the read gives
					// CANCELLED_LOADING even if the playlist was read.
					boolean inHandler = (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()) || cancelled;			
					if (inHandler) {
						updateStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
					else if(playlist != null) {
						if(playlist != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.broadcast.PLAYLIST_LOADED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = playlist;
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcastIntent);
						}
					} else {
						// The STATUS extra is whatever loadPlaylist left: STALE, NOT_FOUND,
						// ERROR_LOADING, or still LOADING when the store reported a failure
						// without throwing.
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(broadcastIntent);
					}
				}
				else {
					// Reached for a null or empty filename.
					updateStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}

			} else if ("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.action.EXPAND".equals(action)) {
				// Builds a new playlist from the current playlist's id, title and metadata plus
				// four string-array resources. The ids of those arrays come from extras, which
				// default to 0.
				updateStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = currentPlaylist;
				Playlist expanded = null;
				Resources res = getResources();
				String playlistId = null;
				boolean save = false;
				String filename = null;
				if (playlist != null) {
					playlistId = playlist.getId();
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypeResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename also passes this test. savePlaylist then rejects it and
					// reports ERROR_SAVING.
					if(!"".equals(filename)) {
						save = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false); 
					}
					// A CANCEL already received by this instance skips the build.
					boolean inHandler = cancelled;
					if(inHandler) {
						updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
					} else if(playlist != null && res != null) {
						expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
						if(expander != null) {
							String[] files = res.getStringArray(filesResId);
							String[] titles = res.getStringArray(titlesResId);
							String[] descriptions = res.getStringArray(descriptionsResId);
							String[] trackTypes = res.getStringArray(trackTypeResId);
							expanded = expander.setDescription(playlist.getDescription()).setArtist(playlist.getArtist()).setAlbum(playlist.getAlbum()).setArtwork(playlist.getArtwork()).addTracks(files, titles, descriptions, trackTypes).build();
						}
					}
					// Catches a cancel delivered through expander.cancel() while the build was
					// running.
					inHandler = expander != null && expander.isCancelled();			
					if (inHandler) {
						updateStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					} else if(expanded != null) {
						// currentPlaylist is replaced and PLAYLIST_EXPANDED is sent before the
						// optional save, so listeners get the expansion even if the save then
						// fails.
						updateStatus(PlaylistStatus.EXPANDED);
						if(expanded != null) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = expanded;
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expanded.getId());
							sendBroadcast(broadcastIntent);
						}
						if(save) {
							savePlaylist(expanded, filename);					
						}
					}
					else {
						updateStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				}
				else {
					// No current playlist, so the error carries neither a filename nor an id.
					updateStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.action.SAVE".equals(action)) {
				// For valid arguments, savePlaylist sets SAVING again before writing.
				updateStatus(PlaylistStatus.SAVING);
				savePlaylist(currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.action.CANCEL".equals(action)) {
				// cancelling is handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null) {
			// Runs on the main thread before the intent reaches the work queue, so the flags reach
			// a job that is already running. super then queues the CANCEL, which onHandleIntent
			// ignores.
			if("com.mivorio.dev417767.app413408.Audio52301.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
				cancelled = true;
				if(storage != null) {
					storage.state = TaskState.CANCELLED;
				}
				if(expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
