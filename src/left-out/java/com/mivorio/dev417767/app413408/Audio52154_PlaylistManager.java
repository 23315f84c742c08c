/*
 * Runs playlist load, expand and save requests on a background worker, one intent at a time, and
 * reports each result through broadcasts whose actions carry this class's prefix. A static current
 * playlist carries data between requests: a successful LOAD or EXPAND replaces it, EXPAND and SAVE
 * read it, and setCurrentPlaylist lets callers set it directly. Each step records a PlaylistStatus
 * both in a volatile field and in this class's shared preferences file, so the static getStatus
 * and is* helpers can check progress from any context without a service instance. A CANCEL intent
 * is handled in onStartCommand on the main thread, where it flags the running store or expander,
 * and onDestroy does the same for unfinished work.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52154_PlaylistManager extends IntentService {

	/**
	 * Last status set by setStatus; broadcastError and the not-loaded broadcast read it, and
	 * onDestroy checks it for SAVING. Volatile because the main thread reads it while the worker
	 * thread writes it.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/**
	 * Replaced on each loadPlaylist or savePlaylist call; onStartCommand and onDestroy mark it
	 * CANCELLED from the main thread, which is why this field and the two below are volatile.
	 */
	private volatile PlaylistStore 	    playlistStore;
	private volatile PlaylistExpander 	playlistExpander;
	/**
	 * Set by a CANCEL intent in onStartCommand and checked by the LOAD and EXPAND handling.
	 */
	private volatile boolean 			cancelled;
	
	/**
	 * Static, so it outlives any one service instance and is shared through getCurrentPlaylist and
	 * setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;
	
    static Playlist getCurrentPlaylist() {
    	return currentPlaylist;
    }
    
	// Loads a locally stored playlist from a file
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {

		Playlist playlist = null;
		playlistStore = new PlaylistStore();
		if (playlistStore == null) return playlist;		
		try {
			// The time is taken before the load, so the age counts from when the load began rather
			// than from when the read ended.
			long currentTime = System.currentTimeMillis();
			playlistStore.load(this, filename);
			// Stop if the load was cancelled or failed
			if (playlistStore.isCancelled() || playlistStore.hasFailed()) {
				// Only a failure sets ERROR_LOADING; a cancelled load returns null with status
				// still LOADING, which onHandleIntent replaces with CANCELLED_LOADING.
				if (playlistStore.hasFailed()) setStatus(PlaylistStatus.ERROR_LOADING);
				return playlist;
			}
			long age = currentTime - playlistStore.timestamp; // System time might be changed so 'age' < 0
			// A maxAgeMillis of zero or less turns the age check off. Example: with the default of
			// 86,400,000 ms, a store stamped 3,600,000 ms ago has age 3,600,000 and is restored as
			// FRESH, while one stamped 90,000,000 ms ago is STALE; a negative age from a clock
			// moved back is also STALE.
			if (maxAgeMillis <= 0 || (age >= 0 && age <= maxAgeMillis)) { // If within the maximum age
				playlist = playlistStore.toPlaylist(this); // Attempt to restore the playlist data from the file
				setStatus(PlaylistStatus.FRESH);
			} else {
				setStatus(PlaylistStatus.STALE);
			}
		} catch (FileNotFoundException e) { // Playlist file not found
			setStatus(PlaylistStatus.NOT_FOUND);
		} catch (IOException e) {
			e.printStackTrace();
			setStatus(PlaylistStatus.ERROR_LOADING);
		}

		return playlist;
	}

	// Retrieve the status of the playlist manager service
	static PlaylistStatus getStatus(ContextWrapper anyContext) {

		// Stays UNKNOWN when no status has been stored in this preferences file yet.
		PlaylistStatus status = PlaylistStatus.UNKNOWN;

		SharedPreferences prefs = anyContext.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager", 0);
		if (prefs != null && prefs.contains("STATUS")) {

			// setStatus stores status.name(), so valueOf maps the string back to the same
			// constant; a string naming no constant would make valueOf throw
			// IllegalArgumentException.
			status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}

		return status;
	}

	// Set the current playlist for the service
    static void setCurrentPlaylist(Playlist aPlaylist) {
        currentPlaylist = aPlaylist;
    }

	// Save the playlist
	private void savePlaylist(Playlist playlist, String filename) {

		// Needs a playlist and a non-empty filename; otherwise nothing is written and control
		// falls to the ERROR_SAVING path below.
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);

			playlistStore = new PlaylistStore(playlist);

			if (playlistStore == null) return;

			try {
				playlistStore.save(this, filename);
				// SAVED is set before the broadcast, so a receiver calling getStatus sees the
				// final state.
				setStatus(PlaylistStatus.SAVED);

				Intent savedIntent = new Intent();
				savedIntent.setAction("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.broadcast.PLAYLIST_SAVED");
				savedIntent.addCategory(Intent.CATEGORY_DEFAULT);
				savedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				sendBroadcast(savedIntent);

				// If the playlist was saved successfully
				return;
			} catch (IOException e) {
				// An IOException from save leaves the if block and reaches the shared error path
				// below.
				e.printStackTrace();
			}
		}

		// If saving the playlist failed
		setStatus(PlaylistStatus.ERROR_SAVING);
		// The filename may be null when the save was rejected for a missing name; broadcastError
		// then omits the FILENAME extra.
		broadcastError(filename, null);
	}

	/**
	 * Updates the field and the preferences entry read by the static getStatus; commit writes
	 * synchronously, so the stored value is current before any following broadcast.
	 */
	private void setStatus(PlaylistStatus stat) {
		
		status = stat;

		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager", 0);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Sends the current status with optional filename and playlist ID extras; callers set the
	 * error status first because STATUS is read from the field here.
	 */
	private void broadcastError(String filename, String playlistId) {
		
		Intent errorIntent = new Intent();					
		errorIntent.setAction("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.broadcast.ERROR");
		errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
		errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filename != null) errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		if (playlistId != null) errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		sendBroadcast(errorIntent);		
	}

	// Return true if the service is expanding the playlist
	static boolean isExpanding(ContextWrapper anyContext) {

		return getStatus(anyContext) == PlaylistStatus.EXPANDING;
	}

	// Return true if the service is loading or expanding the playlist
	static boolean isLoadingOrExpanding(ContextWrapper anyContext) {

		PlaylistStatus status = getStatus(anyContext);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}

	// Return true if the service is saving or expanding the playlist
	static boolean isSavingOrExpanding(ContextWrapper anyContext) {
		
		PlaylistStatus status = getStatus(anyContext);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}
	
	public Audio52154_PlaylistManager() {
		
		// The name is passed to IntentService for its worker thread, which handles queued intents
		// one at a time in arrival order.
		super("Audio52154_PlaylistManager");
	}

	@Override
	public void onCreate() {

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		
		// If the playlist is not being saved
		if (status != PlaylistStatus.SAVING) {
			// If the playlist store is still pending or running
			if (playlistStore != null && (playlistStore.isPending() || playlistStore.isRunning())) {
				// A loading store is marked CANCELLED so it can stop; a save is spared by the
				// SAVING check above so the file write can complete.
				playlistStore.state = PlaylistStoreState.CANCELLED;
			}
		}
		
		// If the playlist expander is still pending or running
		if (playlistExpander != null && (playlistExpander.isPending() || playlistExpander.isRunning())) {
			// The expander is cancelled regardless of status, so an expansion does not run past
			// the service's end.
			playlistExpander.cancel();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent != null) {
			
			final String action = intent.getAction();									

			// Each branch first sets its in-progress status, which isLoadingOrExpanding and
			// isSavingOrExpanding report to other components.
			if ("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.action.LOAD".equals(action)) {
				
				setStatus(PlaylistStatus.LOADING);

				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Without the extra the limit is one day, 24 * 60 * 60 * 1000 = 86,400,000 ms,
				// which fits in an int before widening to long.
				final long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24 * 60 * 60 * 1000);

				if (filename == null || "".equals(filename)) {					
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				} else {
					Playlist playlist = loadPlaylist(filename, maxAgeMillis); // Doesn't always load the playlist

					// If the service was cancelled or the loading of the playlist was cancelled or the expansion of the playlist has been cancelled
					if (cancelled || (playlistStore != null && playlistStore.isCancelled()) || (playlistExpander != null && playlistExpander.isCancelled())) {

						// Cancel checks come first, so even a playlist that loaded is reported as
						// CANCELLED_LOADING if a CANCEL arrived meanwhile, and currentPlaylist is
						// not replaced.
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						
						if (playlist != null) { // If the playlist has been restored from the playlist file 
							Intent loadedIntent = new Intent();
							loadedIntent.setAction("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.broadcast.PLAYLIST_LOADED");
							loadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// Only a playlist that passed the age check replaces the shared
							// current playlist, before receivers are told it loaded.
							currentPlaylist = playlist;
							loadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(loadedIntent);
						}
					} else {
						Intent notLoadedIntent = new Intent();
						notLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
						// STATUS tells receivers why nothing loaded, such as STALE, NOT_FOUND or
						// ERROR_LOADING as set in loadPlaylist.
						notLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						notLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(notLoadedIntent);
					}
				}
				
			} else if ("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.action.EXPAND".equals(action)) {

				setStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = null;

				// Expansion uses a reference taken once here, so a setCurrentPlaylist call made
				// meanwhile does not change this run's input.
				final Playlist simplePlaylist = currentPlaylist;
				if (simplePlaylist == null) {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				} else {
					
					// Kept so the result broadcasts can name the playlist even when expansion
					// produces nothing.
					String currentPlaylistId = simplePlaylist.getId();
					
					// Each resource ID defaults to 0 when its extra is absent, and 0 is not a
					// valid resource ID, so getStringArray would throw
					// Resources.NotFoundException; all four must be supplied.
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// An empty filename turns saving off; a null filename still reads the flag,
					// and savePlaylist then rejects it with ERROR_SAVING.
					boolean saveAfterExpanding = ("".equals(filename) ? false : intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));

					// If cancelled
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, simplePlaylist.getId());
					} else if (simplePlaylist != null) {
						
						Resources resources = getResources();
						if (resources != null) {
							// The new expander goes into the field before building, so
							// onStartCommand or onDestroy can cancel it while build runs.
							playlistExpander = new PlaylistExpander(simplePlaylist.getId(), simplePlaylist.getName());
							
							if (playlistExpander != null) {

								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String [] descriptions = resources.getStringArray(descriptionsResId);
								String [] trackTypes = resources.getStringArray(trackTypesResId);

								// The expander is seeded with the source playlist's tracks, repeat
								// mode, shuffle mode and current track, then given the four
								// resource arrays, and build returns the expanded playlist.
								playlist = playlistExpander.withTracks(simplePlaylist.getTracks())
										.with(simplePlaylist.getRepeatMode())
										.with(simplePlaylist.getShuffleMode())
										.with(simplePlaylist.getCurrentTrack())
										.withResources(files, titles, descriptions, trackTypes)
										.build();
							}
						}
					}

					// If the expansion of the playlist was cancelled
					if (playlistExpander != null && playlistExpander.isCancelled()) {
						// Cancellation is checked after build, so a CANCEL that arrived during
						// build overrides any playlist it returned.
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, currentPlaylistId);
					} else if (playlist != null) {
						setStatus(PlaylistStatus.EXPANDED);

						if (playlist != null) {
							Intent expandedIntent = new Intent();
							expandedIntent.setAction("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The expanded playlist replaces the shared current playlist before
							// the broadcast and before any save.
							currentPlaylist = playlist;
							expandedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(expandedIntent);
						}

						if (saveAfterExpanding) {
							// The save runs on this worker thread right after expanding, moving
							// status from EXPANDED to SAVING, then to SAVED or ERROR_SAVING.
							savePlaylist(playlist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, currentPlaylistId);
					}
				}				
			}
			else if ("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.action.SAVE".equals(action)) {
				// SAVING is set here and again inside savePlaylist; a null current playlist or
				// missing filename ends in ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				final Playlist playlist = currentPlaylist;				
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				
				savePlaylist(playlist, filename);
			}
			else if ("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.action.CANCEL".equals(action)) {
				// Cancelling is handled in onStartCommand()
			}
		}
	}

	// Called for every intent received. Use intents to cancel the service.
	@Override
	public int onStartCommand(Intent intent,  int flags,  int startId) {
		
		if (intent != null) {
			
			final String action = intent.getAction();
			
			// onStartCommand runs on the main thread as each intent arrives, before it is queued,
			// so CANCEL acts while an earlier intent is still being handled on the worker thread.
			if ("com.mivorio.dev417767.app413408.Audio52154.PlaylistManager.action.CANCEL".equals(action)) {
				// The flag makes the LOAD and EXPAND handling report cancellation once their
				// current step returns.
				cancelled = true;

				if (playlistStore != null) {
					playlistStore.state = PlaylistStoreState.CANCELLED;
				}

				if (playlistExpander != null) {
					playlistExpander.cancel();
				}

				// stopSelf leads to onDestroy, which repeats the cancel checks for unfinished
				// work.
				stopSelf();
			}			
		}

		// The CANCEL intent is still passed on and queued, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}	
}
