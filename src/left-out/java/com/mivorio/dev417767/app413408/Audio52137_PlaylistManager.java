/*
 * Handles queued load, expand and save requests for playlists on the IntentService worker thread,
 * picking the work from the intent action and announcing each result by broadcast. The last loaded
 * or expanded playlist lives in a static field shared across instances, which EXPAND and SAVE take
 * as input, so a LOAD or setCurrentPlaylist must come first. Every step writes a PlaylistStatus to
 * a field and to private SharedPreferences, where the static readStatus helpers can see it from
 * elsewhere. A CANCEL is handled in onStartCommand on the main thread by setting volatile flags
 * and cancelling the store or expander currently in use.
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

public class Audio52137_PlaylistManager extends IntentService {

	/**
	 * Store and expander of the current request; volatile since the main thread cancels them in
	 * onStartCommand and onDestroy while the worker uses them.
	 */
	private volatile PlaylistExpander expander;
	private volatile PlaylistStore playlistCache;
	
	/**
	 * Once a CANCEL sets this, nothing here clears it, so later LOAD and EXPAND requests handled
	 * by this instance end as cancelled.
	 */
	private volatile boolean cancelled;
	
	/**
	 * Last status given to setStatus; its name goes into the ERROR and not-loaded broadcasts, and
	 * onDestroy checks it.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/**
	 * One playlist for all instances, unsynchronized; only a successful load or expansion replaces
	 * it.
	 */
	private static Playlist currentPlaylist;
	
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}
	
	public Audio52137_PlaylistManager() {
		super("Audio52137_PlaylistManager");
	}
	
	/**
	 * Reads fileName into a new PlaylistStore held in playlistCache so a cancel can reach it;
	 * returns the playlist only if the stored copy is young enough, otherwise null with the reason
	 * in status.
	 */
	private Playlist loadPlaylist(String fileName, long maxAgeMillis) {
		Playlist playlist = null;		
		long currentTime, age;
	
		playlistCache = new PlaylistStore();
		if (playlistCache == null) {
			return null;
		}
		try {	
			// Taking the time before the read keeps the read's own duration out of the age.
			currentTime = System.currentTimeMillis();
			playlistCache.read(this, fileName);
			if (!playlistCache.isCancelled() && !playlistCache.isFailed()) {
				age = currentTime - playlistCache.timestamp;
				// A maxAgeMillis of zero or less skips the age check. With 86400000, a copy
				// stamped 30 hours ago gives age 108000000 and is STALE; a timestamp in the future
				// gives a negative age and is STALE as well.
				if (maxAgeMillis > 0 && (age < 0 || age > maxAgeMillis)) {
					setStatus(PlaylistStatus.STALE);
				}
				else {
					playlist = playlistCache.getPlaylist(this);	
					setStatus(PlaylistStatus.FRESH);
				}
			}
			else if (playlistCache.isFailed()) {
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		} catch (FileNotFoundException exc) {
			// A missing file is reported as NOT_FOUND, separate from other read errors.
			setStatus(PlaylistStatus.NOT_FOUND);
		} catch (IOException exc) {
			exc.printStackTrace();
			setStatus(PlaylistStatus.ERROR_LOADING);
		}
	
		return playlist;
	}	
	
	/**
	 * Writes playlist to fileName through a new PlaylistStore and broadcasts PLAYLIST_SAVED; a
	 * null playlist, a null or empty name, or an IOException leads to ERROR_SAVING and the ERROR
	 * broadcast.
	 */
	private void savePlaylist(Playlist playlist, String fileName) {
		
		if (playlist == null || fileName == null || "".equals(fileName)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(fileName, null);
			return;
		}
		
		setStatus(PlaylistStatus.SAVING);
		
		// Kept in playlistCache; onDestroy skips cancelling it while status is SAVING.
		playlistCache = new PlaylistStore(playlist);
		if (playlistCache == null) {
			return;
		}
			
		try {
			playlistCache.write(this, fileName);
			setStatus(PlaylistStatus.SAVED);			
			
			Intent broadcast = new Intent();
			broadcast.setAction("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.broadcast.PLAYLIST_SAVED");
			broadcast.addCategory(Intent.CATEGORY_DEFAULT);
			// return the file name
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
			sendBroadcast(broadcast);	
			return;
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(fileName, null);
	}
	
	/**
	 * Stores the status in the field and its enum name in preferences; commit is synchronous, so
	 * other components reading through readStatus see it as soon as this returns.
	 */
	private void setStatus(PlaylistStatus status) {
		
		this.status = status;
		SharedPreferences preferences = getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52137.PlaylistManager", Context.MODE_PRIVATE);
		if (preferences == null) {
			return;
		}
					
		SharedPreferences.Editor editor = preferences.edit();
		if (editor == null) {
			return;
		}
		
		editor.putString("STATUS", status.name());
		editor.commit();
	}
	
	/**
	 * Builds the ERROR broadcast from the current status name, adding file name and playlist ID
	 * only when non-null, so the status must be set before calling.
	 */
	private void broadcastError(String fileName, String playlistId) {
		
		Intent broadcast = new Intent();
		broadcast.setAction("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.broadcast.ERROR");
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);
		broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		
		if (fileName != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
		}
		
		if (playlistId != null) {
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		
		sendBroadcast(broadcast);		
	}
	
	/**
	 * Returns the persisted status for any context, or UNKNOWN if none has been written; valueOf
	 * reverses the name() stored by setStatus.
	 */
	static PlaylistStatus readStatus(ContextWrapper ctx) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN; 
		
		SharedPreferences preferences = ctx.getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52137.PlaylistManager", Context.MODE_PRIVATE);	
		if (preferences != null && preferences.contains("STATUS")) {
			status = PlaylistStatus.valueOf(preferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		
		return status;
	}
	
	static boolean isExpanding(ContextWrapper ctx) {
		return readStatus(ctx) == PlaylistStatus.EXPANDING;
	}
	
	/**
	 * EXPANDING is reported as loading here and as saving by isSaving.
	 */
	static boolean isLoading(ContextWrapper ctx) {
		PlaylistStatus status = readStatus(ctx);
		return (status == PlaylistStatus.LOADING ||
			status == PlaylistStatus.EXPANDING);
	}
	
	static boolean isSaving(ContextWrapper ctx) {
		PlaylistStatus status = readStatus(ctx);
		return (status == PlaylistStatus.SAVING ||
			status == PlaylistStatus.EXPANDING);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// While SAVING, the store is not cancelled, letting a write run to its end as the service
		// stops.
		if (status != PlaylistStatus.SAVING) {
			if (playlistCache != null && (playlistCache.isRunning() || playlistCache.isPending())) {
				playlistCache.state = TaskState.CANCELLED;
			}
		}
		if (expander != null && (expander.isRunning() || expander.isPending())) {
			expander.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Every branch first sets an in-progress status, then a status and broadcast for the result; a
	 * CANCEL arrives here only after onStartCommand acted on it, so nothing is done.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Playlist playlist;
		
		if (intent == null) {
			return;
		}
		
		final String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.action.LOAD".equals(action)) {
			setStatus(PlaylistStatus.LOADING);
			String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
			// Missing extra means copies older than 86400000 ms (24 hours) are treated as stale.
			long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
			if (fileName != null && !("".equals(fileName))) {
				playlist = loadPlaylist(fileName, maxAgeMillis);
				// A cancel from the flag, the store or an expander left from an earlier request
				// takes precedence over whatever the load returned.
				if (!cancelled && (playlistCache == null || !playlistCache.isCancelled()) &&
						(expander == null || !expander.isCancelled())) {
					// successful load
					if (playlist != null) {
						Intent broadcast = new Intent();
						broadcast.setAction("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.broadcast.PLAYLIST_LOADED");
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						// keep the playlist for later requests
						currentPlaylist = playlist;
						// return the file name
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
						sendBroadcast(broadcast);
					}
					else {
						// Reached for STALE, NOT_FOUND and ERROR_LOADING; the status extra says
						// which.
						Intent broadcast = new Intent();
						broadcast.setAction("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", fileName);
						sendBroadcast(broadcast);
					}
				}
				else {
					setStatus(PlaylistStatus.CANCELLED_LOADING);
					broadcastError(fileName, null);
				}
			}
			else {
				setStatus(PlaylistStatus.ERROR_LOADING);
				broadcastError(fileName, null);
			}
		} else if ("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.action.EXPAND".equals(action)) {
			setStatus(PlaylistStatus.EXPANDING);
			// EXPAND starts from the shared playlist; when none is set it ends in ERROR_EXPANDING
			// with neither file name nor ID.
			Playlist sourcePlaylist = currentPlaylist;
			if (sourcePlaylist != null) {
				String playlistId = sourcePlaylist.getId();
				Playlist expandedPlaylist;
				String[] filesAry, titlesAry, descriptionsAry, trackTypesAry;
				// Each resource ID extra defaults to 0 when absent.
				final int filesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
				final int titlesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
				final int descriptionsResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
				final int trackTypesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);	
				final String savedFileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// A null file name is not equal to the empty string, so with the flag on,
				// savePlaylist still runs and reports ERROR_SAVING.
				final boolean saveAfterExpanding = !("".equals(savedFileName)) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
				expandedPlaylist = null;
				
				if (cancelled) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, sourcePlaylist.getId());
				}
				else if (sourcePlaylist != null) {
					Resources res = getResources();
					if (res != null) {
						// Stored before expand() runs so a CANCEL arriving meanwhile can call
						// cancel() on it.
						expander = new PlaylistExpander(
								sourcePlaylist.getId(), 
								sourcePlaylist.getTitle());
						if (expander != null) {
							// An ID with no array resource, such as 0, makes getStringArray throw
							// Resources.NotFoundException out of this method.
							filesAry = res.getStringArray(filesResourceId);
							titlesAry = res.getStringArray(titlesResourceId);
							descriptionsAry = res.getStringArray(descriptionsResourceId);
							trackTypesAry = res.getStringArray(trackTypesResourceId);
							
							// Source metadata and tracks go into the expander, then tracks from
							// the four arrays are appended before the new playlist is built.
							expandedPlaylist = expander
								.setDescription(sourcePlaylist.getDescription())
								.setImageUrl(sourcePlaylist.getImageUrl())
								.setAuthor(sourcePlaylist.getAuthor())
								.setTracks(sourcePlaylist.getTracks())
								.addTracks(filesAry, titlesAry, descriptionsAry, trackTypesAry)
								.expand();
						}
					}
				}
				// Checked before the result, so a cancelled expander yields CANCELLED_EXPANDING
				// even if expand() returned a playlist.
				if (expander != null && expander.isCancelled()) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, playlistId);
				}
				// successful expansion
				else if (expandedPlaylist != null) {
					setStatus(PlaylistStatus.EXPANDED);
					if (expandedPlaylist != null) {
						Intent broadcast = new Intent();
						broadcast.setAction("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						// keep the playlist for later requests
						currentPlaylist = expandedPlaylist;
						// return the playlist ID
						broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());					
						sendBroadcast(broadcast);
					}	
					// Saving follows the EXPANDED broadcast, so receivers see that first and then
					// SAVED or ERROR.
					if (saveAfterExpanding) {
						savePlaylist(expandedPlaylist, savedFileName);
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
		} else if ("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.action.SAVE".equals(action)) {
			setStatus(PlaylistStatus.SAVING);
			// Saves the shared playlist as it stands; a null one ends in ERROR_SAVING.
			playlist = currentPlaylist;

			String fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
			savePlaylist(playlist, fileName);
		}
		else if ("com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.action.CANCEL".equals(action)) {
			// do nothing here
		}
	}
	
	/**
	 * Runs on the main thread ahead of the queue, so a CANCEL can stop work already running on the
	 * worker; the intent is then queued like any other.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// cancel both the playlist load and the expansion tasks
		if (intent != null && "com.mivorio.dev417767.app413408.Audio52137.PlaylistManager.action.CANCEL".equals(intent.getAction())) {		
			cancelled = true;
			if (playlistCache != null) {
				playlistCache.state = TaskState.CANCELLED;
			}
			if (expander != null) {
				expander.cancel();
			}
			// Requests a stop; onDestroy then cancels a running store, unless saving, and a
			// running expander.
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}	
}
