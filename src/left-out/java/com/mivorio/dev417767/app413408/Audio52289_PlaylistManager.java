package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * IntentService that runs LOAD, EXPAND and SAVE requests one at a time on a worker thread and
 * reports each result by broadcast. Every status change is also written to SharedPreferences, so
 * the static is...() checks can read it without a bound instance.
 */
public class Audio52289_PlaylistManager extends IntentService {

	/**
	 * Static, so it is shared by every instance and by callers of the static accessors. LOAD and
	 * EXPAND replace it only on success.
	 */
	private static Playlist currentPlaylist;
	
	/**
	 * These fields are volatile because the worker thread writes them while onStartCommand and
	 * onDestroy read them on the main thread.
	 */
	private volatile PlaylistStatus status;
	private volatile boolean cancelled;
	
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	
	public Audio52289_PlaylistManager() {
		super("Audio52289_PlaylistManager");
		status = PlaylistStatus.UNKNOWN;
	}
	
	/**
	 * Returns the current playlist
	 * 
	 * @return the playlist
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * Loads a saved playlist from the given filename and checks if it is too old
	 * 
	 * @param _filename filename to load the playlist from
	 * @param _maxAgeInMilliSecs maximum number of milli-seconds since the playlist was saved
	 * @return the playlist or <code>null</code>
	 */
	private Playlist loadPlaylist(String _filename, long _maxAgeInMilliSecs) {
		// Returns null when the file is missing, unreadable, cancelled, failed or stale; the
		// status set here tells which.
		Playlist result = null;

		store = new PlaylistStore();
		if (store != null) {
			try {
				// The time is taken before open(), so the time spent opening does not count toward
				// the age.
				long now = System.currentTimeMillis();
				store.open(this, _filename);
				if ((store.isCancelled()==false) && (store.hasFailed()==false)) {
					long delta = now - store.timestamp;
					// A max age of zero or less turns off the age check. A negative delta, meaning
					// a timestamp in the future, counts as stale. With the default 86400000 ms (24
					// h), a file saved 25 h ago gives a delta of 90000000, which is stale.
					if ((_maxAgeInMilliSecs <= 0) || ((delta >= 0) && (delta <= _maxAgeInMilliSecs))) {
						result = store.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					} // if .. else
				} // if
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			} // try .. catch
		} // if
		
		return result;
	}
	
	/**
	 * Returns the stored status
	 * 
	 * @param _context context
	 * @return the stored status
	 */
	static PlaylistStatus getStoredStatus(ContextWrapper _context) {
		// The preference file name and the "STATUS" key must match setStatus, or this always
		// returns UNKNOWN. valueOf throws if the stored text is not a PlaylistStatus name.
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		
		SharedPreferences sp = _context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager", MODE_PRIVATE);
		if ((sp!=null) && (sp.contains("STATUS"))) {
			result = PlaylistStatus.valueOf(sp.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		} // if		
		
		return result;
	}

	/**
	 * Sets the current playlist
	 * 
	 * @param _playlist playlist
	 */
	static void setCurrentPlaylist(Playlist _playlist) {
		currentPlaylist = _playlist;
	}
	
	/**
	 * Saves a playlist
	 * 
	 * @param _filename filename to save the playlist to
	 */
	private void savePlaylist(Playlist _playlist, String _filename) {
		// A null or empty filename or a null playlist skips the save and ends in ERROR_SAVING with
		// an error broadcast.
		boolean success = false;
		
		if ((_playlist!=null) && (_filename!=null) && (!"".equals(_filename))) {
			setStatus(PlaylistStatus.SAVING);
			
			store = new PlaylistStore(_playlist);
			if (store != null) {
				try {
					store.save(this, _filename);
					success = true;
					setStatus(PlaylistStatus.SAVED);
					
					Intent msg = new Intent();
					msg.setAction("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.broadcast.PLAYLIST_SAVED");
					msg.addCategory("android.intent.category.DEFAULT");
					msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", _filename);
					sendBroadcast(msg);
				} catch (IOException e) {
					e.printStackTrace();
				} // try .. catch
			} // if
		} // if
		
		if (!success) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			
			broadcastError(_filename, null);
		} // if
	}
	
	/**
	 * Sets and stores the status
	 * 
	 * @param _status status
	 */
	private void setStatus(PlaylistStatus _status) {
		// Set as internal status
		status = _status;
		
		// Now also store it for outside inference
		SharedPreferences sp = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager", MODE_PRIVATE);
		if (sp!=null) {
			SharedPreferences.Editor editor = sp.edit();
			if (editor!=null) {
				editor.putString("STATUS", _status.name());
				// commit() writes synchronously, so the stored status is current before any
				// broadcast that follows it.
				editor.commit();
			} // if
		} // if
	}
	
	/**
	 * Broadcasts an error using the current status
	 * 
	 * @param _filename name of the playlist filename (for load/save operations)
	 * @param _playlistId name of the playlist ID (for expand operations)
	 */
	private void broadcastError(String _filename, String _playlistId) {
		Intent msg = new Intent();
		msg.setAction("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.broadcast.ERROR");
		msg.addCategory("android.intent.category.DEFAULT");
		// Sends the status current at the time of the call, so callers set the error status first.
		msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (_filename!=null) {
			msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", _filename);
		} // if
		if (_playlistId!=null) {
			msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", _playlistId);
		} // if			
		sendBroadcast(msg);
	}
	
	/**
	 * Checks if the playlist is being expanded
	 * 
	 * @param _con context
	 * @return <code>true</code> if the playlist is being expanded, <code>false</code> otherwise
	 */
	static boolean isExpanding(ContextWrapper _con) {
		boolean result = false;
		
		PlaylistStatus status = getStoredStatus(_con);
		result = (status == PlaylistStatus.EXPANDING);
		
		return result;
	}
	
	/**
	 * Checks if the playlist is being loaded or expanded
	 * 
	 * @param _con context
	 * @return <code>true</code> if the playlist is being loaded or expanded, <code>false</code> otherwise
	 */
	static boolean isLoadingOrExpanding(ContextWrapper _con) {
		boolean result = false;

		PlaylistStatus status = getStoredStatus(_con);
		result = (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
				
		return result;
	}

	/**
	 * Checks if the playlist is being saved or expanded
	 * 
	 * @param _con context
	 * @return <code>true</code> if the playlist is being saved or expanded, <code>false</code> otherwise
	 */
	static boolean isSavingOrExpanding(ContextWrapper _con) {
		boolean result = false;

		PlaylistStatus status = getStoredStatus(_con);
		result = (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
				
		return result;
	}
	
	/**
	 * @see android.app.IntentService#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// A running save is not cancelled here, so a SAVING store is left to finish writing its
		// file.
		if ((status != PlaylistStatus.SAVING) && (store!=null) && ((store.isPending()) || (store.isRunning()))) {
			store.state = TaskState.CANCELLED;
		} // if
		if ((expander!=null) && ((expander.isPending()) || (expander.isRunning()))) {
			expander.cancel();
		} // if		
		super.onDestroy();
	}

	/**
	 * @see android.app.IntentService#onHandleIntent(android.content.Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// The default max age is 86400000 ms, which is 24 hours.
				long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				
			    if ((filename==null) || ("".equals(filename))) {
			    	setStatus(PlaylistStatus.ERROR_LOADING);
			    	broadcastError(filename, null);
			    } else {
					// Load playlist from storage
			    	Playlist playlist = loadPlaylist(filename, maxAge);
			    	
					// Cancellation is checked before the result, so a cancel reports
					// CANCELLED_LOADING even if a playlist was read.
					if ((cancelled) || ((store!=null) && (store.isCancelled())) || ((expander!=null) && (expander.isCancelled()))) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent msg = new Intent();
							msg.setAction("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.broadcast.PLAYLIST_LOADED");
							msg.addCategory("android.intent.category.DEFAULT");
							currentPlaylist = playlist;
							msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(msg);
						} // if						
			    	} else {
						// No playlist was read, so the status extra tells receivers why: STALE,
						// NOT_FOUND, ERROR_LOADING, or LOADING if the store was cancelled or
						// failed.
						Intent msg = new Intent();
						msg.setAction("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						msg.addCategory("android.intent.category.DEFAULT");
						msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(msg);
			    	} // if .. else
			    } // if
			} else if ("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				
				Playlist playlist = currentPlaylist;
				if (playlist!=null) {
					// Retrieve playlist expansion data
					String playlistId = playlist.getId();			
					// A missing extra gives resource ID 0, and getStringArray(0) throws
					// Resources.NotFoundException.
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename passes this test. savePlaylist then rejects it and reports
					// ERROR_SAVING.
					boolean saveAfterExpanding = (!"".equals(filename)) && (intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
					
					Resources res = null;
					
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
						playlist = null;							
					} else if (playlist != null) {
						res = getResources();
						if (res != null) {
							expander = new PlaylistExpander(playlist.getId(), playlist.getType());
							if (expander!=null) {
								String[] files = res.getStringArray(filesResId);
								String[] titles = res.getStringArray(titlesResId);
								String[] descriptions = res.getStringArray(descriptionsResId);
								String[] trackTypes = res.getStringArray(trackTypesResId);
	
								// Copies the playlist's metadata into the expander and rebuilds it
								// with the tracks from the four resource arrays.
								playlist = expander.setTitle(playlist.getTitle()).set(playlist.getDescription()).set(playlist.getArtist()).set(playlist.getImageUrl()).addTracks(files, titles, descriptions, trackTypes).build();
							} else {
								playlist = null;
							} // if .. else
						} else {
							playlist = null;
						} // if .. else						
					} else {
						playlist = null;
					} // if .. else if .. else			
				
					// A cancel during build() wins over a built playlist.
					if ((expander!=null) && (expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					} else if (playlist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						
						if (playlist != null) {
							Intent msg = new Intent();
							msg.setAction("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							msg.addCategory("android.intent.category.DEFAULT");
							currentPlaylist = playlist;
							msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(msg);
						} // if
	
						// This runs only after EXPANDED has been broadcast, so a save failure
						// shows up as a separate ERROR broadcast.
						if (saveAfterExpanding) {
							savePlaylist(playlist, filename);
						} // if						
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					} // if
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				} // if .. else
			} else if ("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.action.SAVE".equals(action)) {
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(currentPlaylist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.action.CANCEL".equals(action)) {
				// Handled in onStartCommand
			} // if .. else if
		} // if
	}

	/**
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on the main thread before the intent is queued, so CANCEL can stop
		// work the worker thread is busy with. The flag is never reset, so every later LOAD or
		// EXPAND handled by this instance reports cancelled.
		if ((intent != null) && ("com.mivorio.dev417767.app413408.Audio52289.PlaylistManager.action.CANCEL".equals(intent.getAction()))) {
			cancelled = true;
			
			if (store!=null) {
				store.state = TaskState.CANCELLED;
			} // if
			if (expander!=null) {
				expander.cancel();
			} // if
			
			stopSelf();
		} // if
		
		// CANCEL is still queued here, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}

}
