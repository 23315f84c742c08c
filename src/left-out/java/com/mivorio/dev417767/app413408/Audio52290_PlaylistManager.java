package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * IntentService that runs LOAD, EXPAND and SAVE requests in order on one worker thread. Each
 * status is saved in its own preference file so the static is...() checks work without an
 * instance.
 */
public class Audio52290_PlaylistManager extends IntentService {

	/**
	 * Static and shared by every instance. It changes only after a successful LOAD or EXPAND, or
	 * through setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;
	
	/**
	 * Volatile because the worker thread writes these fields and the main thread reads them in
	 * onStartCommand and onDestroy.
	 */
	private volatile PlaylistStatus status;
	private volatile boolean cancelled;
	
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	
	public Audio52290_PlaylistManager() {
		super("Audio52290_PlaylistManager");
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
		Playlist result = null;

		store = new PlaylistStore();
		if (store != null) {
			try {
				// The time is taken before open(), so the open time is not counted in the age.
				long now = System.currentTimeMillis();
				store.open(this, _filename);
				if ((store.isCancelled()==false) && (store.hasFailed()==false)) {
					long delta = now - store.timestamp;
					// A max age of zero or less loads any file. A timestamp in the future (delta <
					// 0) is stale. With a max age of 3600000 ms, a file saved 2 h ago (delta
					// 7200000) is stale.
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
		// The preference file name must match the one in setStatus. valueOf throws for a stored
		// text that is not a PlaylistStatus name.
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		
		SharedPreferences sp = _context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager", MODE_PRIVATE);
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
		boolean success = false;
		
		// A null playlist or a null or empty filename ends in ERROR_SAVING, and the error
		// broadcast carries the filename only if it is not null.
		if ((_playlist!=null) && (_filename!=null) && (!"".equals(_filename))) {
			setStatus(PlaylistStatus.SAVING);
			
			store = new PlaylistStore(_playlist);
			if (store != null) {
				try {
					store.save(this, _filename);
					success = true;
					setStatus(PlaylistStatus.SAVED);
					
					Intent msg = new Intent();
					msg.setAction("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
		SharedPreferences sp = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager", MODE_PRIVATE);
		if (sp!=null) {
			SharedPreferences.Editor editor = sp.edit();
			if (editor!=null) {
				editor.putString("STATUS", _status.name());
				// commit() writes synchronously, so readers see this status before the next
				// broadcast goes out.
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
		msg.setAction("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.broadcast.ERROR");
		msg.addCategory("android.intent.category.DEFAULT");
		// Uses the status field as it is at call time, so callers set the error status before
		// calling.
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
		// A store that is saving is left alone so its file write can finish.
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
			if ("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.action.LOAD".equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Default max age is 24 hours (86400000 ms).
				long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				
			    if ((filename==null) || ("".equals(filename))) {
			    	setStatus(PlaylistStatus.ERROR_LOADING);
			    	broadcastError(filename, null);
			    } else {
					// Load playlist from storage
			    	Playlist playlist = loadPlaylist(filename, maxAge);
			    	
					// Any cancel flag takes priority over a loaded playlist.
					if ((cancelled) || ((store!=null) && (store.isCancelled())) || ((expander!=null) && (expander.isCancelled()))) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent msg = new Intent();
							msg.setAction("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.broadcast.PLAYLIST_LOADED");
							msg.addCategory("android.intent.category.DEFAULT");
							currentPlaylist = playlist;
							msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(msg);
						} // if						
			    	} else {
						// The status extra gives the reason: STALE, NOT_FOUND, ERROR_LOADING, or
						// LOADING if the store was cancelled or failed.
						Intent msg = new Intent();
						msg.setAction("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						msg.addCategory("android.intent.category.DEFAULT");
						msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
						msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
						sendBroadcast(msg);
			    	} // if .. else
			    } // if
			} else if ("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				
				Playlist playlist = currentPlaylist;
				if (playlist!=null) {
					// Retrieve playlist expansion data
					String playlistId = playlist.getId();			
					// Resource ID 0 is used when an extra is absent, and getStringArray then
					// throws Resources.NotFoundException.
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename gets through this check and then fails in savePlaylist with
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
								try {
									String[] files = res.getStringArray(filesResId);
									String[] titles = res.getStringArray(titlesResId);
									String[] descriptions = res.getStringArray(descriptionsResId);
									String[] trackTypes = res.getStringArray(trackTypesResId);
	
									playlist = expander.setTitle(playlist.getTitle()).set(playlist.getDescription()).set(playlist.getArtist()).set(playlist.getImageUrl()).addTracks(files, titles, descriptions, trackTypes).build();
								} catch (Resources.NotFoundException e) {
									playlist = null;
								} // try .. catch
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
							msg.setAction("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							msg.addCategory("android.intent.category.DEFAULT");
							currentPlaylist = playlist;
							msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(msg);
						} // if
	
						// The save runs after the EXPANDED broadcast, so a failed save is reported
						// by its own ERROR broadcast.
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
			} else if ("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.action.SAVE".equals(action)) {
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(currentPlaylist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.action.CANCEL".equals(action)) {
				// Handled in onStartCommand
			} // if .. else if
		} // if
	}

	/**
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on the main thread ahead of the queue, so CANCEL reaches work already in progress.
		// The flag stays set for the rest of this instance's life.
		if ((intent != null) && ("com.mivorio.dev417767.app413408.Audio52290.PlaylistManager.action.CANCEL".equals(intent.getAction()))) {
			cancelled = true;
			
			if (store!=null) {
				store.state = TaskState.CANCELLED;
			} // if
			if (expander!=null) {
				expander.cancel();
			} // if
			
			stopSelf();
		} // if
		
		// The CANCEL intent is still queued here, and onHandleIntent does nothing with it.
		return super.onStartCommand(intent, flags, startId);
	}

}
