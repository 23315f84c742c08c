package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An {@link IntentService} subclass that handles the loading, expanding and saving of
 * playlists using the {@link #loadPlaylist(String, long)} and {@link #savePlaylist(Playlist, String)} methods. 
 */
public class Audio52160_PlaylistManager extends IntentService {
	// shared copy of current playlist
	private static Playlist currentPlaylist;
	// playlist storage 
	private volatile PlaylistStore storage;
	// playlist expander 
	private volatile PlaylistExpander expander; 
	// status
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	// cancelled 
	private volatile boolean cancelled;
	
	public Audio52160_PlaylistManager() {
		super("Audio52160_PlaylistManager");
	}

    // make current playlist available to other classes
    static Playlist getCurrentPlaylist()
    {
    	// Shared process-wide and null until a playlist is loaded, expanded or set.
    	return currentPlaylist;
    }

	/**
	 * Loads the specified playlist file from internal application storage 
	 * @param filename	name of file containing playlist to load
	 * @param maxAgeMS	maximum age of the stored playlist; 0 or less accepts any age
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMS)
	{  
		Playlist result = null;

		storage = new PlaylistStore();
		if (storage != null) try {
			
			// try to load from file
			long time = System.currentTimeMillis();
			storage.load(this, filename);
			if (!storage.isCancelled() && !storage.isFailed()) {
				// has cache expired? 
				long age = time - storage.timestamp;
				// A timestamp in the future gives a negative age and is treated as stale.
				if (maxAgeMS > 0 && (age < 0 || age > maxAgeMS))
				{
					// stored playlist is too old
				  	setStatus(PlaylistStatus.STALE);	
				}
				else {
					// successfully loaded - generate playlist from storage
					result = storage.createPlaylist(this);
					setStatus(PlaylistStatus.FRESH);
				}
			}
			else if (storage.isFailed()) {
				// report error
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		catch (FileNotFoundException fnf)
		{
			// no stored playlist available
			setStatus(PlaylistStatus.NOT_FOUND);
		}
		catch (IOException e) {
 			e.printStackTrace();
 			// report error
			setStatus(PlaylistStatus.ERROR_LOADING);	
		}

		return result;
	}

	/**
	 * Returns the current playlist manager status.
	 * @param context	(ContextWrapper)	context of status
	 * @return	PlaylistStatus		the status of the playlist manager
	 */
	static PlaylistStatus getStoredStatus(ContextWrapper context)
	{
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		// The same preferences name is used in setStatus; the two must stay identical.
		SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager", MODE_PRIVATE);
		if (prefs != null && prefs.contains("STATUS"))
		{
			// valueOf throws IllegalArgumentException when the stored string is not a
			// PlaylistStatus constant name.
			status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}	

	/**
	 * Sets the current playlist
	 * @param playlist	(Playlist)	current playlist
	 */
	static void setCurrentPlaylist(Playlist playlist)
	{
		currentPlaylist = playlist;
	}

	/**
	 * Saves the specified playlist to internal application storage, and broadcasts
	 * a notification if successful.
	 * @param	playlist	the playlist to save
	 * @param	filename	filename of saved file
	 */
	private void savePlaylist(Playlist playlist, String filename)
	{
		// Missing input fails immediately with an error broadcast and no file written.
		if (playlist == null || filename == null || "".equals(filename))
		{
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}

		// update status
		setStatus(PlaylistStatus.SAVING);
		// storage now refers to the save task, so onDestroy and cancel act on it.
		storage = new PlaylistStore(playlist);
		if (storage == null) return;
		
		try
		{
			// try to save the file..
			storage.save(this, filename);
			// broadcast notification that file was saved
			setStatus(PlaylistStatus.SAVED);
			Intent broadcast = new Intent();
			broadcast.setAction("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.broadcast.PLAYLIST_SAVED");
			broadcast.addCategory(Intent.CATEGORY_DEFAULT);
			broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
			sendBroadcast(broadcast);
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			
			// report error saving
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}	
	}

    /** 
     * Broadcasts an error status through a playlist manager broadcast intent.
     * @param filename <code>(String)</code>	filename of playlist (optional)
     * @param playlistId <code>(String)</code>	playlist ID (optional)
     */
    private void broadcastError(String filename, String playlistId)
    {
    	Intent broadcast = new Intent();
    	broadcast.setAction("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.broadcast.ERROR");
    	broadcast.addCategory(Intent.CATEGORY_DEFAULT);
    	// The current status field is sent, so set the status first.
    	broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
    	if (filename != null) broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    	if (playlistId != null) broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
    	sendBroadcast(broadcast);
    }

    /**
     * Sets the current playlist manager state
     * @param status <code>(PlaylistStatus)</code>	new state
     */
    private void setStatus(PlaylistStatus status)
    {
    	this.status = status;
    	
    	// remember status in shared preferences
    	SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager", MODE_PRIVATE);
    	if (prefs != null) {
    		SharedPreferences.Editor editor = prefs.edit();
    		if (editor != null) {
    			editor.putString("STATUS", status.name());
    			// commit is synchronous, so static status queries elsewhere see this value
    			// immediately.
    			editor.commit();
    		}
    	}
    }
    
    /**
     * Checks whether the specified context is currently
     * expanding a playlist.
     * @param context (ContextWrapper)	the context to check
     * @return boolean	true if the playlist manager service is currently expanding
     */
	static boolean isExpanding(ContextWrapper context)
	{
		return getStoredStatus(context) == PlaylistStatus.EXPANDING;
	}
	
    /**
     * Checks whether the specified context is currently
     * loading or expanding a playlist.
     * @param context (ContextWrapper)	the context to check
     * @return boolean	true if the playlist manager service is currently loading or expanding
     */
	static boolean isLoadingOrExpanding(ContextWrapper context)
	{
		PlaylistStatus status = getStoredStatus(context);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}

    /**
     * Checks whether the specified context is currently
     * saving or expanding a playlist.
     * @param context (ContextWrapper)	the context to check
     * @return boolean	true if the playlist manager service is currently saving or expanding
     */
	static boolean isSavingOrExpanding(ContextWrapper context)
	{
		PlaylistStatus status = getStoredStatus(context);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
	}

	@Override
	public void onDestroy() 
	{
		// tell loader to cancel its task as soon as possible
		if (status != PlaylistStatus.SAVING && storage != null) {
			if (storage.isPending() || storage.isRunning())
				storage.state = TaskState.CANCELLED;
		}
		// ask expander to cancel, if available
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		
		super.onDestroy();
	}	
	
	@Override
	protected void onHandleIntent(Intent intent) {

		// nothing to do if intent is null
		if (intent == null) return;
		
		// get action
		String action = intent.getAction();
		
		if ("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.action.LOAD".equals(action))
		{
			// update status
			setStatus(PlaylistStatus.LOADING);
			String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	    	// With no extra, the limit is 86400000 ms, which is 24 hours; 0 or less accepts any
	    	// age.
	    	long maxAgeMS = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 
	    			86400000L);
			if (filename == null || "".equals(filename))
			{
				// report error
				setStatus(PlaylistStatus.ERROR_LOADING);	
				broadcastError(filename, null);
				return;
			}
			
			// load the playlist
			Playlist playlist = loadPlaylist(filename, maxAgeMS);
			
			// if cancelled while loading, exit now
			if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
				// report cancelled
			  	setStatus(PlaylistStatus.CANCELLED_LOADING);
			  	broadcastError(filename, null);
				return;
			}

			// check playlist exists
			if (playlist != null) {
				// success - broadcast completion message
				if (playlist != null) {
					Intent broadcast = new Intent();
					broadcast.setAction("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.broadcast.PLAYLIST_LOADED");
					broadcast.addCategory(Intent.CATEGORY_DEFAULT);
					// put loaded playlist in shared storage
					currentPlaylist = playlist;
					broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcast);
				}
			}
			else {
				// failure 
				// broadcast completion message
				Intent broadcast = new Intent();
				broadcast.setAction("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				// Receivers learn the reason from STATUS, such as STALE, NOT_FOUND or
				// ERROR_LOADING.
				broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
				broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				sendBroadcast(broadcast);
			}
			
		}
		
		else if ("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.action.EXPAND".equals(action))
		{
			// update status
			setStatus(PlaylistStatus.EXPANDING);
			
			// is there a current playlist to expand?
			Playlist orig = Audio52160_PlaylistManager.currentPlaylist;
			if (orig == null) {
				// report error
				setStatus(PlaylistStatus.ERROR_EXPANDING);	
				broadcastError(null, null);
				return;
			}
			
			// expand the playlist according to type
			Playlist expanded = null;
			String playlistId = orig.getId();
			
			// get array resources
			int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
			int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
			int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
			int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);

			String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
			boolean saveAfterExpanding = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
			// An empty name disables saving, but a null one does not; savePlaylist then reports
			// ERROR_SAVING.
			if ("".equals(filename)) saveAfterExpanding = false;

			// if cancelled before expanding, report it
			if (cancelled) {
				// report cancelled
			  	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
			  	broadcastError(null, orig.getId());
			  }
			
			else if (orig != null) {
				Resources res = getResources();
				if (res != null) {
					// create expander
					expander = new PlaylistExpander(orig.getId(), orig.getTitle());
					if (expander != null)
					{
						String[] files = res.getStringArray(filesResId);
						String[] titles = res.getStringArray(titlesResId);
						String[] descriptions = res.getStringArray(descriptionsResId);
						String[] types = res.getStringArray(trackTypesResId);
						
						// expand according to type
						expanded = expander.withType(orig.getType())
							   	.withFlags(orig.getFlags())
								.withSource(orig.getSource())
								.withOptions(orig.getOptions())
								.withTracks(files, titles, descriptions, types)
								.expand();
					}
				}
			}
			
			// if cancelled while expanding, exit now
			if (expander != null && expander.isCancelled()) {
				// report cancelled
			  	setStatus(PlaylistStatus.CANCELLED_EXPANDING);
			  	broadcastError(null, playlistId);
				return;
			}

			// check playlist exists
			if (expanded != null) {

				// update status
				setStatus(PlaylistStatus.EXPANDED);
				
				// success - broadcast completion message
				if (expanded != null) {
					Intent broadcast = new Intent();
					broadcast.setAction("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
					broadcast.addCategory(Intent.CATEGORY_DEFAULT);
					// put expanded playlist in shared storage
					currentPlaylist = expanded;
					broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expanded.getId());
					sendBroadcast(broadcast);
				}

				// save expanded playlist if specified
				if (saveAfterExpanding)
				{
					// This runs after the expanded broadcast, so a save failure does not suppress
					// it.
					savePlaylist(expanded, filename);
				}
			}
			else {
				// failure 
				// report error expanding
				setStatus(PlaylistStatus.ERROR_EXPANDING);
				broadcastError(null, playlistId);
			}
		}
		
		else if ("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.action.SAVE".equals(action))
		{
			// update status
			setStatus(PlaylistStatus.SAVING);
			// Null if no playlist has been loaded or set; savePlaylist reports ERROR_SAVING.
			savePlaylist(Audio52160_PlaylistManager.currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
		}

		else if ("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.action.CANCEL".equals(action))
		{
			// nothing to do, as cancel is handled in onStartCommand()
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
        if (intent != null) {
			// get action
			String action = intent.getAction();
			// cancel this intent?
			if ("com.mivorio.dev417767.app413408.Audio52160.PlaylistManager.action.CANCEL".equals(action))
			{
				// flag cancellation and stop any running tasks
				cancelled = true;
				if (storage != null) storage.state = TaskState.CANCELLED;
				if (expander != null) expander.cancel();
				stopSelf();
			}
        }
        
        // The cancel intent is queued as well, but onHandleIntent does nothing with it.
        return super.onStartCommand(intent, flags, startId);
	}	    
	
}
