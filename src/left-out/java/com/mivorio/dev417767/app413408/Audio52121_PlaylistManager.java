/*
 * Runs playlist work one request at a time on an IntentService worker thread. LOAD reads a saved
 * playlist through PlaylistStore and keeps it only if it is recent enough. EXPAND rebuilds the
 * current playlist with tracks from four string-array resources through PlaylistExpander. SAVE
 * writes the current playlist back through PlaylistStore. Results go into a static current
 * playlist and are announced by broadcast intents, and each status change is also written to
 * private SharedPreferences so the static readStatus checks can poll progress. CANCEL is handled
 * in onStartCommand on the main thread, which flags the running store and expander and stops the
 * service.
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

public class Audio52121_PlaylistManager extends IntentService 
{
    //  ************************************************************************
	//  Private fields
    //  ************************************************************************    
    
	private volatile PlaylistStore store;
	/**
	 * Like the store field above, volatile because onStartCommand and onDestroy touch it on the
	 * main thread while onHandleIntent replaces it on the worker thread.
	 */
	private volatile PlaylistExpander expander;

	/**
	 * Last value given to setStatus. broadcastError and the PLAYLIST_NOT_LOADED broadcast read it,
	 * so every caller sets the status before broadcasting.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	
	/**
	 * Set only by a CANCEL intent and never cleared, so every later LOAD or EXPAND on this
	 * instance takes its cancelled branch.
	 */
	private volatile boolean cancelled;

    //  ************************************************************************
	//  Static fields
    //  ************************************************************************
	private static Playlist currentPlaylist;

    //  ************************************************************************
    //  Constructor
    //  ************************************************************************

	public Audio52121_PlaylistManager() 
	{
		super("Audio52121_PlaylistManager");
	}

	/**
	 * Static, so the playlist from the last successful LOAD or EXPAND stays readable by other
	 * classes in the package after this instance is destroyed.
	 */
	static Playlist getCurrentPlaylist() {
		return Audio52121_PlaylistManager.currentPlaylist;
	}
	
    //  ************************************************************************
	//  Methods
    //  ************************************************************************
	
	private Playlist loadPlaylist(final String filename, 
								  final long maxAgeMillis)
	{
		// Returns null unless the load was neither cancelled nor failed and the file passes the
		// age check. A cancelled or failed store sets no status here, so the caller's LOADING
		// stays stored.
		Playlist playlist = null;			
		// Kept in the field so onStartCommand and onDestroy can reach this load and mark it
		// cancelled.
		store = new PlaylistStore();
		if(store != null)
		{
			try 
			{
				// Read before loading so the time spent in load does not add to the file's age.
				final long checkDateMillis = System.currentTimeMillis();
				store.load(this, filename);
				if(!store.isCancelled() && !store.hasFailed())
				{
					// With the default 86400000 (one day), a file saved 25 hours earlier gives
					// 90000000 and is STALE, one dated 2 hours ahead gives -7200000 and is also
					// STALE, and one saved 3 hours earlier gives 10800000 and is FRESH.
					long millisSinceSaved = checkDateMillis - store.savedTimeMillis;	//	Nb: -ve means file dated in future
					if(maxAgeMillis > 0 && (millisSinceSaved < 0 || millisSinceSaved > maxAgeMillis)) 
					{
						//	Nb: the stored date is ignored if maxAgeMillis <= 0
						setStatus(PlaylistStatus.STALE);
					}
					else
					{
						playlist = store.toPlaylist(this);					
						setStatus(PlaylistStatus.FRESH);
					}
				}
			}
			catch(FileNotFoundException e)
			{
				// Caught before IOException because it is a subclass, so a missing file reports
				// NOT_FOUND rather than ERROR_LOADING.
				setStatus(PlaylistStatus.NOT_FOUND);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Uses the same preferences name and key as setStatus, so any context can check progress
	 * without a service instance; with no key stored the result is UNKNOWN.
	 */
	static PlaylistStatus readStatus(final ContextWrapper contextWrapper) {
	    PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = contextWrapper.getSharedPreferences(
	    		"com.mivorio.dev417767.app413408.Audio52121.PlaylistManager", Context.MODE_PRIVATE);
		if(prefs != null && prefs.contains("STATUS"))
		{
			String status = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
			result = PlaylistStatus.valueOf(status);
		}
		return result;
	}

	static void setCurrentPlaylist(final Playlist currentPlaylist) {
		Audio52121_PlaylistManager.currentPlaylist = currentPlaylist;
	}	 
	
	/**
	 * Needs a non-null playlist and a non-empty filename. On success the status goes SAVING then
	 * SAVED and PLAYLIST_SAVED is sent; a bad argument or an IOException sets ERROR_SAVING and
	 * sends ERROR with the filename.
	 */
	private void savePlaylist(final Playlist playlist, final String filename) {
		
		boolean error = false;
		if(playlist != null && filename != null && !"".equals(filename))
		{
			setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(playlist);
			if(store != null)
			{
				try 
				{
					store.save(this, filename);
					setStatus(PlaylistStatus.SAVED);

					final Intent broadcastIntent = new Intent();
					broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
	 * Stores the status in the field for this instance and in SharedPreferences for the static
	 * readers. commit writes synchronously, so the value is stored before any following broadcast
	 * goes out.
	 */
	private void setStatus(final PlaylistStatus status) {
		
		this.status = status;
		final SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager", 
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
	 * The STATUS extra comes from the field, not a parameter. FILENAME and PLAYLIST_ID are added
	 * only when non-null, so an EXPAND failure carries only the id.
	 */
	private void broadcastError(final String filename, final String playlistId) {

		final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.broadcast.ERROR");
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

	/**
	 * These read the persisted status, not the field, so a status left behind by a destroyed
	 * instance still counts.
	 */
	static boolean isExpanding(final ContextWrapper contextWrapper) {

		return PlaylistStatus.EXPANDING == readStatus(contextWrapper);
	}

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

		// A pending or running store is flagged cancelled, except while the status is SAVING, so a
		// save under way is not marked.
		if(status != PlaylistStatus.SAVING && store != null && (store.isPending() || store.isRunning()))  
		{
			store.state = TaskState.CANCELLED;
		}
		if(expander != null && (expander.isPending() || expander.isRunning()))
		{
			expander.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(final Intent intent) {

		// IntentService hands intents here one at a time in arrival order, so LOAD, EXPAND and
		// SAVE never overlap within this service.
		if(intent != null)
		{
			Playlist playlist;
			final String action = intent.getAction();
			if("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.action.LOAD".equals(action)) 
			{
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				//	Default maximum age is one day
				final long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 
															  86400000L);
				if(filename != null && !"".equals(filename))
				{
					playlist = loadPlaylist(filename, maxAgeMillis);
					// Cancellation is checked before the result, so a CANCEL that arrived during
					// the load wins even when a playlist came back.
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
					        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.broadcast.PLAYLIST_LOADED");
					        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					        
					        Audio52121_PlaylistManager.setCurrentPlaylist(playlist);
					        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
					        sendBroadcast(broadcastIntent);
						}
					}
					else
					{
						// A null result without a cancel reports why through the STATUS extra:
						// STALE, NOT_FOUND, ERROR_LOADING, or LOADING when the store reported
						// failure.
						final Intent broadcastIntent = new Intent();
				        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
				        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
				        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				        sendBroadcast(broadcastIntent);
					}
				}
				else
				{
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			}
			else if("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.action.EXPAND".equals(action)) 	//	Expands the current playlist
			{
				setStatus(PlaylistStatus.EXPANDING);
				playlist = Audio52121_PlaylistManager.getCurrentPlaylist();
				if(playlist != null)
				{
					// Taken before expansion so the error broadcasts below name the playlist that
					// was asked for.
					final String playlistId = playlist.getId();
					final int trackFilesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int trackTitlesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int trackDescsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int trackTypesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename passes this test, so with SAVE_AFTER_EXPANDING set,
					// savePlaylist runs and reports ERROR_SAVING.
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
					// Checked after the build, so a cancel that reached the expander during
					// addTracks or build overrides any playlist it returned.
					if(expander != null && expander.isCancelled())
					{
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					}
					else if(playlist != null)
					{
						setStatus(PlaylistStatus.EXPANDED);
						if(playlist != null)
						{
							//	Broadcast the expanded playlist Id
							final Intent broadcastIntent = new Intent();
					        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
					        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
	
					        // Replaced before the broadcast so receivers calling
					        // getCurrentPlaylist get the expanded playlist.
					        Audio52121_PlaylistManager.setCurrentPlaylist(playlist);
					        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
					        sendBroadcast(broadcastIntent);
						}
						if(saveAfterExpanding)
						{
							// Saving moves the stored status on to SAVING and then SAVED or
							// ERROR_SAVING, so EXPANDED does not remain.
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
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			}
			else if("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.action.SAVE".equals(action)) 
			{
				setStatus(PlaylistStatus.SAVING);
				savePlaylist(Audio52121_PlaylistManager.getCurrentPlaylist(),
							 intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			}
			else if("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.action.CANCEL".equals(action)) 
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
			// Runs on the main thread as each intent arrives, before it is queued, so CANCEL takes
			// effect while an earlier intent is still being handled.
			if("com.mivorio.dev417767.app413408.Audio52121.PlaylistManager.action.CANCEL".equals(action)) 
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
				stopSelf();	
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
