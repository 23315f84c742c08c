/*
 * Performs playlist loading, expansion and saving as queued requests on an IntentService worker
 * thread, with its own preferences name and broadcast actions. A LOAD keeps the stored playlist
 * only if its saved time falls within the allowed age. An EXPAND feeds the current playlist and
 * four resource string arrays into PlaylistExpander, optionally saving the result. Each outcome
 * updates a static current playlist and is announced by broadcast. The status is persisted in
 * private SharedPreferences for the static query helpers. A CANCEL intent is intercepted in
 * onStartCommand, where it marks the shared store and expander cancelled and stops the service.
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

public class Audio52122_PlaylistManager extends IntentService 
{
    //  ************************************************************************
	//  Private fields
    //  ************************************************************************    
    
	private volatile PlaylistStore store;
	/**
	 * Volatile because the main thread reads it in onStartCommand and onDestroy while the worker
	 * thread assigns a new expander for each EXPAND.
	 */
	private volatile PlaylistExpander expander;

	/**
	 * Holds the most recent status for this instance. The error and NOT_LOADED broadcasts copy it
	 * into their STATUS extra, so it must be set before they are sent.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	
	/**
	 * Written only in onStartCommand and never reset. A new service instance starts with it false.
	 */
	private volatile boolean cancelled;

    //  ************************************************************************
	//  Static fields
    //  ************************************************************************
	private static Playlist currentPlaylist;

    //  ************************************************************************
    //  Constructor
    //  ************************************************************************

	public Audio52122_PlaylistManager() 
	{
		// The name given to IntentService labels the worker thread that runs onHandleIntent.
		super("Audio52122_PlaylistManager");
	}

	static Playlist getCurrentPlaylist() {
		return Audio52122_PlaylistManager.currentPlaylist;
	}
	
    //  ************************************************************************
	//  Methods
    //  ************************************************************************
	
	private Playlist loadPlaylist(final String filename, 
								  final long maxAgeMillis)
	{
		// Sets FRESH, STALE, NOT_FOUND or ERROR_LOADING for the outcomes it recognises and returns
		// a playlist only for FRESH; a cancelled or failed load returns null with the status
		// untouched.
		Playlist playlist = null;			
		store = new PlaylistStore();
		if(store != null)
		{
			try 
			{
				// Sampled before the load starts, so a slow load does not push a file over its age
				// limit.
				final long checkDateMillis = System.currentTimeMillis();
				store.load(this, filename);
				if(!store.isCancelled() && !store.hasFailed())
				{
					long millisSinceSaved = checkDateMillis - store.savedTimeMillis;	//	Nb: -ve means file dated in future 
					// A maxAgeMillis of 0 or less skips the check. With a limit of 3600000 (one
					// hour), a file saved 90 minutes earlier gives 5400000 and is rejected, and a
					// future-dated one gives a negative value and is rejected too.
					if(maxAgeMillis > 0 && (millisSinceSaved < 0 || millisSinceSaved > maxAgeMillis)) 
					{						
						//	Nb: the stored date is ignored if maxAgeMillis <= 0
						setStatus(PlaylistStatus.STALE);
					}
					else
					{
						// Conversion happens only on this path, so a stale file never becomes the
						// current playlist.
						playlist = store.toPlaylist(this);					
						setStatus(PlaylistStatus.FRESH);
					}
				}
			}
			catch(FileNotFoundException e)
			{
				setStatus(PlaylistStatus.NOT_FOUND);
			}
			catch (final IOException e) 
			{
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}
	
	/**
	 * Mirrors setStatus: same preferences name and key, returning UNKNOWN when nothing has been
	 * stored yet.
	 */
	static PlaylistStatus readStatus(final ContextWrapper contextWrapper) {

	    PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = contextWrapper.getSharedPreferences(
	    		"com.mivorio.dev417767.app413408.Audio52122.PlaylistManager", Context.MODE_PRIVATE);
		if(prefs != null && prefs.contains("STATUS"))
		{
			String status = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
			result = PlaylistStatus.valueOf(status);
		}		
		return result;
	}

	static void setCurrentPlaylist(final Playlist currentPlaylist) {
		Audio52122_PlaylistManager.currentPlaylist = currentPlaylist;
	}	
	
	/**
	 * Shared by the SAVE action and by EXPAND with save-after-expanding. Any failure sets
	 * ERROR_SAVING and sends ERROR with the filename, which may be null.
	 */
	private void savePlaylist(final Playlist playlist, final String filename) {
		
		boolean error = false;
		if(playlist != null && filename != null && !"".equals(filename))
		{
			setStatus(PlaylistStatus.SAVING);
			// Replaces the load store in the field, so a later CANCEL flags this save's store
			// instead.
			store = new PlaylistStore(playlist);
			if(store != null)
			{
				try 
				{
					store.save(this, filename);
					setStatus(PlaylistStatus.SAVED);

					final Intent broadcastIntent = new Intent();
					broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					sendBroadcast(broadcastIntent);					
				}
				catch (IOException e) 
				{
					e.printStackTrace();
					error = true;
				}
			}
		}
		else
		{
			error = true;			
		}
		if(error)
		{
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
	}
	
	/**
	 * Every state change passes through here, keeping the field and the persisted copy in step;
	 * commit finishes the write before returning.
	 */
	private void setStatus(final PlaylistStatus status) {
		
		this.status = status;
		final SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager", 
				  										     MODE_PRIVATE);
		if(prefs != null)
		{
	        final SharedPreferences.Editor editor = prefs.edit();
	        if(editor != null) 
	        {
	        	editor.putString("STATUS", status.name());
	        	editor.commit();
	        }
		}
	}
	
	/**
	 * Reports the current status field, so it must be called after the matching setStatus; null
	 * arguments leave their extras out.
	 */
	private void broadcastError(final String filename, final String playlistId) {

		final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if(filename != null)
        {
			broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if(playlistId != null)
        {
			broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcastIntent);
	}

	static boolean isExpanding(final ContextWrapper contextWrapper) {

		return PlaylistStatus.EXPANDING == readStatus(contextWrapper);
	}

	/**
	 * Lets callers tell whether work on the current playlist is under way without binding to the
	 * service.
	 */
	static boolean isLoadingOrExpanding(final ContextWrapper contextWrapper) {

		final PlaylistStatus status = readStatus(contextWrapper);
		return PlaylistStatus.LOADING == status || PlaylistStatus.EXPANDING == status;
	}

	static boolean isSavingOrExpanding(final ContextWrapper contextWrapper) {

		final PlaylistStatus status = readStatus(contextWrapper);
		return PlaylistStatus.SAVING == status || PlaylistStatus.EXPANDING == status;
	}

    //  ************************************************************************
    //  Overridden lifecycle methods
    //  ************************************************************************

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {

		// Skips flagging the store while SAVING so an unfinished save is not marked cancelled;
		// otherwise a pending or running store is set to CANCELLED.
		if(status != PlaylistStatus.SAVING && store != null && (store.isPending() || store.isRunning()))  
		{
			store.state = TaskState.CANCELLED;
		}
		// Only an unfinished expander is cancelled here.
		if(expander != null && (expander.isPending() || expander.isRunning()))
		{
			expander.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(final Intent intent) {

		if(intent != null)
		{
			Playlist playlist;
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.action.LOAD".equals(action)) 
			{
				// Stored before any work so isLoadingOrExpanding reports true for the whole load.
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				//	Default maximum age is one day
				final long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 
															  86400000L);
				if(filename != null && !"".equals(filename))
				{
					playlist = loadPlaylist(filename, maxAgeMillis);
					// Any of the three flags counts, so a CANCEL during the load reports
					// CANCELLED_LOADING even if a playlist was returned.
					if(cancelled || (store != null && store.isCancelled()) 
								 || (expander != null && expander.isCancelled()))
					{
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
					else if(playlist != null)
					{
						if(playlist != null)
						{
							final Intent broadcastIntent = new Intent();
					        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.broadcast.PLAYLIST_LOADED");
					        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					        
					        Audio52122_PlaylistManager.setCurrentPlaylist(playlist);
					        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					        sendBroadcast(broadcastIntent);
						}
					}
					else
					{
						// Reached when loadPlaylist returned null without a cancel, e.g. with
						// STATUS STALE or NOT_FOUND.
						final Intent broadcastIntent = new Intent();
				        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
				        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				        sendBroadcast(broadcastIntent);
					}
				}
				else
				{
					// A null or empty filename reports ERROR_LOADING without touching the store.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			}
			else if("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.action.EXPAND".equals(action)) 	//	Expands the current playlist
			{
				setStatus(PlaylistStatus.EXPANDING);
				playlist = Audio52122_PlaylistManager.getCurrentPlaylist();
				if(playlist != null)
				{
					final String playlistId = playlist.getId();
					// The four extras are resource ids of string arrays, read below and passed to
					// addTracks as files, titles, descriptions and types.
					final int trackFilesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int trackTitlesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int trackDescsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int trackTypesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					final boolean saveAfterExpanding = !"".equals(filename) 
					&& intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					
					if(cancelled)
					{
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
						playlist = null;
					}
					else if(playlist != null) 
					{ 
						final Resources resources = getResources();
						if(resources != null)
						{
							// Stored in the field before building so a CANCEL arriving meanwhile
							// can reach it; id and title go to the constructor, and the chained
							// setters copy the remaining metadata into the rebuilt playlist.
							expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
							if(expander != null)
							{
								final String[] trackFiles = resources.getStringArray(trackFilesArrayResId);
								final String[] trackTitles = resources.getStringArray(trackTitlesArrayResId);
								final String[] trackDescs = resources.getStringArray(trackDescsArrayResId);
								final String[] trackTypes = resources.getStringArray(trackTypesArrayResId);
						
								playlist = expander.setDescription(playlist.getDescription())
										.setAuthor(playlist.getAuthor()).setImageUri(playlist.getImageUri()).setCreatedDate(playlist.getCreatedDate())
										.addTracks(trackFiles, trackTitles, trackDescs, trackTypes).build();
							}
							else
							{
								playlist = null;
							}
						}
						else
						{
							playlist = null;
						}
					}
					// A cancel flagged on the expander during the build wins over any playlist it
					// produced.
					if(expander != null && expander.isCancelled())
					{
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					}
					else if(playlist != null)
					{
						// EXPANDED is stored, and then the current playlist is swapped before
						// PLAYLIST_EXPANDED goes out with the new id.
						setStatus(PlaylistStatus.EXPANDED);
						if(playlist != null)
						{
							//	Broadcast the expanded playlist Id
							final Intent broadcastIntent = new Intent();
					        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
					        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	
					        Audio52122_PlaylistManager.setCurrentPlaylist(playlist);
					        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
					        sendBroadcast(broadcastIntent);
						}
						if(saveAfterExpanding)
						{
							savePlaylist(playlist, filename);
						}
					}
					else
					{
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				}
				else
				{
					// No current playlist has been set, so the error carries neither filename nor
					// id.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			}
			else if("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.action.SAVE".equals(action)) 
			{
				// Writes the static current playlist; a null playlist or a missing filename ends
				// in ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(Audio52122_PlaylistManager.getCurrentPlaylist(),
							 intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			}
			else if("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.action.CANCEL".equals(action)) 
			{
				//	Done in onStartCommand
			}
		}
	}	
	
	@Override
	public int onStartCommand(final Intent intent, 
						 	  final int flags, 
						 	  final int startId) {
		
		if(intent != null) 
		{
			final String action = intent.getAction();
			// A CANCEL is handled on the main thread as soon as it arrives, while an earlier
			// intent may still be running on the worker.
			if("com.mivorio.dev417767.app413408.Audio52122.PlaylistManager.action.CANCEL".equals(action)) 
			{
				cancelled = true;
				if(store != null)
				{
					store.state = TaskState.CANCELLED;
				}
				if(expander != null)
				{
					expander.cancel();
				}
				// Stops the service, which runs onDestroy. The CANCEL intent still goes to super
				// below and is ignored by onHandleIntent.
				stopSelf();	
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
