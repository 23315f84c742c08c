/*
 * Handles playlist load, expand and save intents one after another on the IntentService worker
 * thread and announces each result through a broadcast with the default category. Loading reads a
 * PlaylistStore and, if its age fits the limit, makes it the static current playlist. Expanding
 * derives a new playlist from that one and four string-array resources, optionally saving it
 * afterwards. Each status change is written to private SharedPreferences, which the static query
 * helpers read, while onStartCommand intercepts cancel intents on the calling thread so running
 * tasks can be flagged.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/** 
 * An {@link IntentService} subclass for handling asynchronous task requests on a
 * service on a separate handler thread.
 */

public class Audio57201_PlaylistManager extends IntentService {
	
	/**
	 * Private preferences file for this class's persisted status, stored under the single
	 * PREF_STATUS key as a PlaylistStatus name.
	 */
	public static final String PREFS_ID = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager";
	public static final String PREF_STATUS = "STATUS";
	// Actions
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.action.CANCEL";
	// Extras
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"; 
	// Broadcasts
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57201.PlaylistManager.broadcast.ERROR";
	// Fields
	private volatile PlaylistStatus status;
	/**
	 * Static, so every instance in the process sees the same playlist, and it survives the service
	 * being destroyed; only successful loads and expands replace it.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Set only by a cancel intent and cleared only by the constructor, so once set it holds for
	 * the rest of this instance's life.
	 */
	private volatile boolean cancelled; 
	// Components
	private volatile PlaylistExpander expander;
	private volatile PlaylistStore storage;
	
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Gives back the stored playlist when the load neither failed nor was cancelled and the age
	 * fits, else null; status becomes FRESH, STALE, NOT_FOUND or ERROR_LOADING, but a cancelled
	 * load leaves it for the caller to set.
	 */
	private Playlist loadPlaylist(String filename, long maxAge) {
		Playlist pl = null;

		storage = new PlaylistStore();
		if (storage != null) {
			try {
				long cmillis = System.currentTimeMillis();
				storage.load(this, filename);
				if (!storage.isCancelled() && !storage.isFailed()) {
					// Age is counted from the clock reading taken before the load; e.g. a
					// timestamp 30 minutes earlier gives 1,800,000 ms, so with maxAge 3,600,000
					// the playlist is read and FRESH, while at 90 minutes it is STALE.
					long age = cmillis - storage.timestamp;
		
					// maxAge of zero or below removes the limit; a timestamp ahead of the clock
					// gives a negative age and is treated as STALE.
					if (maxAge <= 0 || (age >= 0 && age <= maxAge)) {
						pl = storage.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				} else if (!storage.isCancelled()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
			 	setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return pl;
	}

	/**
	 * Works from any ContextWrapper because it reads the persisted value; returns UNKNOWN when
	 * nothing was stored, and valueOf throws IllegalArgumentException for an unknown name.
	 */
	static PlaylistStatus getStatus(ContextWrapper cw) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;

		SharedPreferences prefs = cw.getSharedPreferences(PREFS_ID, MODE_PRIVATE);
		if (prefs != null) {
			if (prefs.contains(PREF_STATUS)) 
				status = PlaylistStatus.valueOf(prefs.getString(PREF_STATUS, PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	/**
	 * Bad input, a null playlist or a null or empty filename, gives ERROR_SAVING plus an error
	 * broadcast with no store created; a completed save gives SAVED and BROADCAST_PLAYLIST_SAVED
	 * with the filename, an IOException gives ERROR_SAVING.
	 */
	private void savePlaylist(Playlist pl, String filename) {
		if (pl == null || filename == null || "".equals(filename)) {
		 	// Broadcast error information
		 	setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}
	    setStatus(PlaylistStatus.SAVING);

		// Kept in the field so a cancel can flag it; onDestroy does not cancel it while status is
		// SAVING.
		storage = new PlaylistStore(pl);
		if (storage != null) {
			try {
				storage.save(this, filename);
				setStatus(PlaylistStatus.SAVED);

				Intent intent = new Intent();
				intent.setAction(BROADCAST_PLAYLIST_SAVED);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(intent);
			} catch (IOException e) {
			 	// Broadcast error information
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_SAVING);
				broadcastError(filename, null);
			}
		}
	}

	/**
	 * The in-memory field and the preference are updated together; commit blocks until written, so
	 * readers of getStatus see the change once this returns.
	 */
	private void setStatus(PlaylistStatus s) {
		status = s;

		SharedPreferences prefs = getSharedPreferences(PREFS_ID, MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(PREF_STATUS, status.name());
				editor.commit();
			}
		}
	}
	
	/**
	 * Includes the current status name, which callers set just before; filename and playlist id
	 * are added only when given.
	 */
	private void broadcastError(String filename, String pid) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			intent.putExtra(EXTRA_FILENAME, filename);
		}
		if (pid != null) {
			intent.putExtra(EXTRA_PLAYLIST_ID, pid);
		}
		sendBroadcast(intent);
	}
	
	static boolean isExpanding(ContextWrapper cw) {
		PlaylistStatus status = getStatus(cw);
		return status == PlaylistStatus.EXPANDING;
	}
	
	/**
	 * True while the persisted status is LOADING or EXPANDING and false for any other value,
	 * including UNKNOWN.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper cw) {
		PlaylistStatus status = getStatus(cw);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}
	
	static boolean isSavingOrExpanding(ContextWrapper cw) {
		PlaylistStatus status = getStatus(cw);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}
	
	public Audio57201_PlaylistManager() {
		super("Audio57201_PlaylistManager");
		status = PlaylistStatus.UNKNOWN;
		cancelled = false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Destroying the service cancels a pending or running store task unless status is SAVING,
		// and always cancels a pending or running expander.
		if (status != PlaylistStatus.SAVING && storage != null) {
			if (storage.isPending() || storage.isRunning())
				storage.state = TaskState.CANCELLED;
		}
		if (expander != null) {
			if (expander.isPending() || expander.isRunning())
				expander.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
			    setStatus(PlaylistStatus.LOADING);

				final String filename = 
						intent.getStringExtra(EXTRA_FILENAME);
				final long maxAge = 
						intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 24*60*60*1000);
				if (filename == null || "".equals(filename)) {
				 	// Broadcast error information
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				} else {
					Playlist pl = loadPlaylist(filename, maxAge);
					// Any cancel, on the flag, the store task or the expander, ends the load as
					// CANCELLED_LOADING, even with a playlist in hand, and leaves the current
					// playlist untouched.
					if (cancelled || 
						(storage != null && storage.isCancelled()) || 
						(expander != null && expander.isCancelled())) {
						// Broadcast error information
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else {
						if (pl != null) {
							if (pl != null) {
								Intent nintent = new Intent();
								nintent.setAction(BROADCAST_PLAYLIST_LOADED);
								nintent.addCategory(Intent.CATEGORY_DEFAULT);
								currentPlaylist = pl;
								nintent.putExtra(EXTRA_FILENAME, filename);
								sendBroadcast(nintent);
							}
						} else {
							// Covers stale, missing and unreadable playlists; EXTRA_STATUS tells
							// which by the status loadPlaylist set.
							Intent nintent = new Intent();
							nintent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							nintent.addCategory(Intent.CATEGORY_DEFAULT);
							nintent.putExtra(EXTRA_STATUS, status.name());
							nintent.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(nintent);
						}
					}
				}
			} else if (ACTION_EXPAND.equals(action)) {
			    setStatus(PlaylistStatus.EXPANDING);

				Playlist pl = null;
				// Needs a current playlist from an earlier load or expand; with none the request
				// ends at ERROR_EXPANDING and the error broadcast has no playlist id.
				Playlist pl1 = currentPlaylist;
				if (pl1 != null) {
					String pid = pl1.getId();
					// Each id names a string-array resource for one track field; a missing extra
					// defaults to 0.
					int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);

					String filename = intent.getStringExtra(EXTRA_FILENAME);
					// Saving is requested only when the flag is set and the filename is not the
					// empty string; a null filename still passes and savePlaylist reports it as
					// ERROR_SAVING.
					boolean saveIt =
						!"".equals(filename) ? 
						intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false) :
						false;
					// Catches a cancel that arrived before expansion began; one arriving during
					// the build is seen through expander.isCancelled below.
					if (cancelled) {
						// Broadcast error information
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, pl1.getId());
					} else if (pl1 != null) {
						Resources resources = getResources();
						if (resources != null) {
							expander = new PlaylistExpander(pl1.getId(), pl1.getTitle());
							if (expander != null) {
								String[] filesa = resources.getStringArray(filesResId);
								String[] titlesa = resources.getStringArray(titlesResId);
								String[] descriptionsa = resources.getStringArray(descriptionsResId);
								String[] trackTypesa = resources.getStringArray(trackTypesResId);
								// Copies id, title, description, image URL, repeat and shuffle
								// modes from the current playlist and adds tracks from the four
								// arrays.
								pl = expander.setDescription(pl1.getDescription()).
								setImageUrl(pl1.getImageUrl()).
								setRepeatMode(pl1.getRepeatMode()).
								setShuffleMode(pl1.getShuffleMode()).
								addTracks(filesa, titlesa, descriptionsa, trackTypesa).
								build();
							}
						}
					}
					if (expander == null || !expander.isCancelled()) {
						if (pl != null) {
							// The expanded playlist becomes current and is broadcast before the
							// optional save, so a failed save does not undo the expansion.
							setStatus(PlaylistStatus.EXPANDED);
							if (pl != null) {
								Intent nintent = new Intent();
								nintent.setAction(BROADCAST_PLAYLIST_EXPANDED);
								nintent.addCategory(Intent.CATEGORY_DEFAULT);
								currentPlaylist = pl;
								nintent.putExtra(EXTRA_PLAYLIST_ID, pl.getId());
								sendBroadcast(nintent);
							}
							if (saveIt) {
								savePlaylist(pl, filename);
							}
						} else {
							setStatus(PlaylistStatus.ERROR_EXPANDING);
							broadcastError(null, pid);
						}
					} else {
						// Broadcast error information
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, pid);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
			    setStatus(PlaylistStatus.SAVING);
			    // Saves the current playlist; with none loaded, savePlaylist ends at ERROR_SAVING.
			    savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
			} else if (ACTION_CANCEL.equals(action)) {
			    
			}
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				// Cancel any running load, save or expansion
				if (storage != null)
					storage.state = TaskState.CANCELLED;
				if (expander != null) 
					expander.cancel();
				stopSelf();
			}
		}
		// The super call queues every intent, cancel included; a queued cancel reaches
		// onHandleIntent, whose cancel branch does nothing.
		return super.onStartCommand(intent, flags, startId);
	}

}
