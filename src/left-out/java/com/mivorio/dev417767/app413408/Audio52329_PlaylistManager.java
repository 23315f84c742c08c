package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * IntentService that loads, expands and saves one playlist per request on its worker thread, and
 * reports each outcome by broadcast and by a status kept in shared preferences.
 */
public class Audio52329_PlaylistManager extends IntentService
{
	/**
	 * Static, so the loaded or expanded playlist outlives this service instance and is shared with
	 * any caller of getCurrentPlaylist. It is replaced only by a successful load or expansion, or
	 * by setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;
	
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	
	private volatile PlaylistStore store;
	
	private volatile PlaylistExpander expander;
	
	/**
	 * Set on the main thread in onStartCommand and read on the worker thread in onHandleIntent.
	 * That is why it and the task fields are volatile.
	 */
	private volatile boolean cancelled;
	
	public Audio52329_PlaylistManager()
	{
		super("Audio52329_PlaylistManager");
	}
	
	static Playlist getCurrentPlaylist()
	{
		return currentPlaylist;
	}
	
	/**
	 * Returns the playlist only when the file was read and is fresh enough, otherwise null. If the
	 * read ends cancelled or failed without an exception, the status is left unchanged, normally
	 * LOADING.
	 */
	private Playlist loadPlaylist(String playlistFilename, long maxAgeMilliseconds)
	{
		Playlist playlist = null;
		
		// Create a new store to load our playlist from the given file. 
        this.store = new PlaylistStore();
        if (this.store != null)
        {
			try
			{
        		// First get the current time, so we can check if the playlist is still fresh enough. 
        		long now = System.currentTimeMillis();
        		
        		// Try to read the playlist from the given file. 
	        	this.store.readFromFile(this, playlistFilename);
	        	if (!this.store.isCancelled() && !this.store.hasFailed())
	        	{
	        		// If the read was successful, check if the playlist is still fresh enough.
	        		long ageMilliseconds = now-this.store.timestamp;
	        		// A max age of zero or less disables the age check. A negative age means a
	        		// timestamp in the future and counts as stale. Example: now 100,000,000 and
	        		// timestamp 10,000,000 give an age of 90,000,000, which is over the 86,400,000
	        		// default, so the result is STALE.
	        		if (maxAgeMilliseconds > 0 && (ageMilliseconds < 0 || ageMilliseconds > maxAgeMilliseconds))
	        		{
    					// The playlist is too old. 
	        			this.setStatus(PlaylistStatus.STALE);
	        		}
	        		else
	        		{
	        			// The playlist is fresh enough, so create and return it. 
	        			playlist = this.store.createPlaylist(this);
	        			this.setStatus(PlaylistStatus.FRESH);
	        		}
	        	}
			}
			catch (java.io.FileNotFoundException e)
			{
    			// No playlist file was found. 
    			this.setStatus(PlaylistStatus.NOT_FOUND);
			}
			catch (java.io.IOException e)
			{
				e.printStackTrace();
    			this.setStatus(PlaylistStatus.ERROR_LOADING);
			}
        }
        
        return playlist;
	}
	
    /**
     * Reads the status that setStatus persisted, so callers can query it while the service is not
     * running. With no stored value it returns UNKNOWN. The stored string must be an exact
     * PlaylistStatus name for valueOf.
     */
    static PlaylistStatus readStoredStatus(android.content.ContextWrapper context)
    {
		PlaylistStatus playlistStatus = PlaylistStatus.UNKNOWN;
		
    	// This file name must match the one used in setStatus, and it differs per manager class so
    	// each keeps its own status.
    	SharedPreferences preferences = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager", android.content.ContextWrapper.MODE_PRIVATE);
		if (preferences != null && preferences.contains("STATUS"))
		{
			playlistStatus = PlaylistStatus.valueOf(preferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		
		return playlistStatus;
    }

    static void setCurrentPlaylist(Playlist playlist)
    {
    	currentPlaylist = playlist;
    }
    
	/**
	 * A null playlist, null file name or empty file name skips writing and goes straight to
	 * ERROR_SAVING plus an error broadcast.
	 */
	private void savePlaylist(Playlist playlist, String playlistFilename)
	{
        boolean success = false;
        
		if (playlist != null && playlistFilename != null && !"".equals(playlistFilename))
	    {
        	this.setStatus(PlaylistStatus.SAVING);
    	
	        // Create a new store to save our playlist to the given file.
	        this.store = new PlaylistStore(playlist);
	        if (this.store != null)
	        {
                try
                {
                	// We have a current playlist - save it to the file. 
        	        this.store.writeToFile(this, playlistFilename);
                	
            		// The playlist has been saved and written to the given file. 
        			success = true;
                }
                catch (java.io.IOException e)
                {
                	e.printStackTrace();
                }
	        }
	    }
		
		if (success)
		{
			this.setStatus(PlaylistStatus.SAVED);
			
			// Send an intent to all interested parties, to tell them the playlist has been saved. 
		    Intent intent = new Intent();
		    intent.setAction("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.broadcast.PLAYLIST_SAVED");
		    intent.addCategory(Intent.CATEGORY_DEFAULT);
		    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
		    this.sendBroadcast(intent);
		}
        else
        {
        	this.setStatus(PlaylistStatus.ERROR_SAVING);
        	this.broadcastError(playlistFilename, null);
        }
	}
	
    private void setStatus(PlaylistStatus playlistStatus)
    {
    	// The in-memory status is set first because broadcastError and the NOT_LOADED broadcast
    	// read this.status right after.
    	this.status = playlistStatus;
    	
        // Save the current status in a shared preferences file, where it can be accessed even when this service is not running. 
    	SharedPreferences preferences = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager", android.content.ContextWrapper.MODE_PRIVATE);
		if (preferences != null)
		{
			SharedPreferences.Editor preferencesEditor = preferences.edit();
			if (preferencesEditor != null)
			{
				preferencesEditor.putString("STATUS", playlistStatus.name());
				// commit writes synchronously, so a status query made right after this call
				// already sees the new value.
				preferencesEditor.commit();
			}
		}
    }
    
	/**
	 * The STATUS extra is the current status, so callers set the failure status before calling
	 * this. The file name and id extras are added only when they are non-null.
	 */
	private void broadcastError(String playlistFilename, String playlistId)
	{
	    Intent intent = new Intent();
	    intent.setAction("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.broadcast.ERROR");
	    intent.addCategory(Intent.CATEGORY_DEFAULT);
	    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
	    if (playlistFilename != null)
	    {
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
	    }
	    if (playlistId != null)
	    {
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
	    }
	    this.sendBroadcast(intent);
	}

    /**
     * These helpers look only at the persisted status, so a run that ended abruptly can leave
     * LOADING, SAVING or EXPANDING stored.
     */
    static boolean isExpanding(android.content.ContextWrapper context)
    {
    	return (Audio52329_PlaylistManager.readStoredStatus(context) == PlaylistStatus.EXPANDING);
    }
    
    static boolean isLoadingOrExpanding(android.content.ContextWrapper context)
    {
    	PlaylistStatus playlistStatus = Audio52329_PlaylistManager.readStoredStatus(context);
    	
    	return (playlistStatus == PlaylistStatus.LOADING || playlistStatus == PlaylistStatus.EXPANDING);
    }
	
    static boolean isSavingOrExpanding(android.content.ContextWrapper context)
    {
    	PlaylistStatus playlistStatus = Audio52329_PlaylistManager.readStoredStatus(context);
    	
    	return (playlistStatus == PlaylistStatus.SAVING || playlistStatus == PlaylistStatus.EXPANDING);
    }
    
	@Override
    public void onCreate()
	{
        super.onCreate();
    }
	
    @Override
    public void onDestroy()
    {
    	// A store that is saving is not cancelled on destroy, so a write in progress is allowed to
    	// finish.
    	if (this.status != PlaylistStatus.SAVING)
    	{	
	    	if (this.store != null && (this.store.isPending() || this.store.isRunning()))
	        {
	            // Request cancellation of any ongoing file operations, if not already requested. 
		        this.store.state = TaskState.CANCELLED;
	        }
    	}
    	
        if (this.expander != null && (this.expander.isPending() || this.expander.isRunning()))
        {
        	// Request cancellation of any ongoing expansion, if not already requested. 
        	this.expander.cancel();
        }
        
    	super.onDestroy();
    }
	
    @Override
    protected void onHandleIntent(Intent intent) 
    {
    	if (intent != null)
        {
	    	String action = intent.getAction();
	    	if ("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.action.LOAD".equals(action))
	        {
	            this.setStatus(PlaylistStatus.LOADING);	
	            
	            String playlistFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	            // Defaults to one day.
	            long playlistMaxAgeMilliseconds = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
	            
	        	Playlist playlist = null;
	        	
	            if (playlistFilename != null && !"".equals(playlistFilename))
	            {
	            	playlist = this.loadPlaylist(playlistFilename, playlistMaxAgeMilliseconds);
	            	
	            	// Cancellation is checked before the result. A cancel request therefore
	            	// reports CANCELLED_LOADING even if a playlist was produced, and
	            	// currentPlaylist is left unchanged.
	            	if (this.cancelled || (this.store != null && this.store.isCancelled()) || (this.expander != null && this.expander.isCancelled()))
		            {
	            		this.setStatus(PlaylistStatus.CANCELLED_LOADING);
	        			this.broadcastError(playlistFilename, null);
		            }
		            else if (playlist != null)
		            {
	                    // Load was successful and the playlist is still fresh enough.
				        if (playlist != null)
				        {
				            Intent resultIntent = new Intent();
				            resultIntent.setAction("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.broadcast.PLAYLIST_LOADED");
				            resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
				            
				            Audio52329_PlaylistManager.currentPlaylist = playlist;
				            
				            // Useful extras for broadcast receivers.
				            resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
				            
				            this.sendBroadcast(resultIntent);
				        }
				    }
		            else
		            {
				    	// Couldn't load the playlist file, or the playlist was too old, broadcast a message about it. 
				        Intent resultIntent = new Intent();
				        // The STATUS extra here tells receivers why loading failed: STALE,
				        // NOT_FOUND, ERROR_LOADING, or LOADING if the store failed without an
				        // exception.
				        resultIntent.setAction("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        
				    	// Useful extras for broadcast receivers.
				        resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
				        resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
				        
				        this.sendBroadcast(resultIntent);
		            }
	            }
	            else
	            {
	            	// A missing or empty file name is reported as ERROR_LOADING without touching
	            	// the store.
	            	this.setStatus(PlaylistStatus.ERROR_LOADING);
	            	this.broadcastError(playlistFilename, null);
	            }
	        }
	        else if ("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.action.EXPAND".equals(action))
	        {
	            this.setStatus(PlaylistStatus.EXPANDING);
	            
	            Playlist playlist = Audio52329_PlaylistManager.currentPlaylist;
	            
	            // Only expand the current playlist. 
		        if (playlist != null)
		        {
		        	// Save the original playlist's id, so we can use it if the expansion fails. 
		        	String playlistId = playlist.getId();
		        	
	            	// Fetch the resource ids needed to fetch the arrays of files, titles, descriptions and types needed to expand the playlist. 
	            	int filesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
	            	int titlesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
	            	int descriptionsResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
	            	int typesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
	            	
	            	// Whether we should save the newly expanded playlist after expanding it, and if so what file to save it to. 
	                String playlistFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	                // An empty file name disables saving. A null name passes this check, and
	                // savePlaylist then reports ERROR_SAVING.
	                boolean saveAfterExpanding = (!"".equals(playlistFilename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));
		        	
		            Playlist expandedPlaylist = null;
		            
		            // This covers a cancel that arrived through onStartCommand before this request
		            // began.
		            if (this.cancelled)
		            {
		            	// Expansion was cancelled after being requested and before it actually started.
		            	this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
		            	this.broadcastError(null, playlist.getId());
		            }
		            else if (playlist != null)
		            {
		            	// The old playlist exists, go ahead and expand it. 
		                
	    			    Resources resources = this.getResources();
	    			    if (resources != null)
	    			    {
		        			this.expander = new PlaylistExpander(playlist.getId(), playlist.getType());
		        			if (this.expander != null)
		        			{
			    	            // Read the file, title, description and type arrays from the given resource ids. 
			                    String[] files =  resources.getStringArray(filesResourceId);
			                    String[] titles =  resources.getStringArray(titlesResourceId);
			                    String[] descriptions =  resources.getStringArray(descriptionsResourceId);
			                    String[] types =  resources.getStringArray(typesResourceId);
			                     
			                    // Now expand the playlist using the new file, title, description and type arrays. 
			                    expandedPlaylist = this.expander.withTracks(playlist.getTracks()).withTitle(playlist.getTitle()).withDescription(playlist.getDescription()).withImageUrl(playlist.getImageUrl()).addTracks(files, titles, descriptions, types).expand();
		        			}
	    			    }
		            }
		            
		            // The expander can report cancellation even when expand returned a playlist.
		            // In that case the expanded playlist is discarded.
		            if (this.status == PlaylistStatus.CANCELLED_EXPANDING)
		            {
		            	// Cancellation before the expansion began has already been reported above.
		            }
		            else if (this.expander != null && this.expander.isCancelled())
		            {
		               	// Expansion was cancelled, broadcast a cancelled message.
	            		this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
		    			this.broadcastError(null, playlistId);
		            }
		            else if (expandedPlaylist != null)
		            {
		                // Expansion was successful. 
		    			this.setStatus(PlaylistStatus.EXPANDED);
		            	
		    			if (expandedPlaylist != null)
		    			{
			    			// Broadcast a message to anyone interested that the playlist has been expanded. 
			    			Intent resultIntent = new Intent();
			                resultIntent.setAction("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			                resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
			                
			                // The static field is updated before the broadcast, so receivers that
			                // call getCurrentPlaylist get the expanded playlist.
			                Audio52329_PlaylistManager.currentPlaylist = expandedPlaylist;
			                
			                // Useful extras for broadcast receivers. The expanded playlist itself is kept in the static field; receivers get its id. 
			                resultIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
			                
			                this.sendBroadcast(resultIntent);
		    			}
		    			
		    			// Saving happens only after the EXPANDED broadcast, and savePlaylist then
		    			// moves the status on to SAVING and SAVED or ERROR_SAVING.
		    			if (saveAfterExpanding)
		    			{
		    				this.savePlaylist(expandedPlaylist, playlistFilename);
		    			}
		            }
		            else
		            {
		            	this.setStatus(PlaylistStatus.ERROR_EXPANDING);
		            	this.broadcastError(null, playlistId);
		            }
		        }
		        else
		        {
	            	// With no current playlist there is no id to report, so the error broadcast
	            	// carries neither a file name nor an id.
	            	this.setStatus(PlaylistStatus.ERROR_EXPANDING);
	            	this.broadcastError(null, null);
		        }
	        }
	        else if ("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.action.SAVE".equals(action))
	        {
	        	this.setStatus(PlaylistStatus.SAVING);
	        	
	            String playlistFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
	            
	            // Saves whatever playlist is current when this request is handled, which may come
	            // from an earlier load or expansion.
	            this.savePlaylist(this.currentPlaylist, playlistFilename);
        	}
	        else if ("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.action.CANCEL".equals(action))
	        {
	        	// Action cancel requested - no real work to do, because the cancellation was already handled in onStartCommand, but include this case for clarity.  
	        }
        }
    }

    /**
     * onStartCommand runs on the main thread before the intent is queued. A CANCEL therefore takes
     * effect while a longer request is still running on the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
	    	String action = intent.getAction();
	    	if ("com.mivorio.dev417767.app413408.Audio52329.PlaylistManager.action.CANCEL".equals(action))
	        {
	        	// The flag is never reset, so every request this instance handles after a cancel
	        	// is treated as cancelled.
	        	this.cancelled = true;
	        	
	        	if (this.store != null)
		        {
		            // Request cancellation of any ongoing file operations. 
		        	this.store.state = TaskState.CANCELLED;
		        }

	        	if (this.expander != null)
		        {
		            // Request cancellation of any expansion. 
	        		this.expander.cancel();
		        }
	        	
	            // stopSelf ends the service once the queue is drained. The CANCEL intent itself is
	            // still queued by the call below.
	            this.stopSelf();
	        }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
