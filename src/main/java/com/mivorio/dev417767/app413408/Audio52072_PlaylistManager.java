/*
 * Performs playlist loading, expansion and saving inside an IntentService whose worker thread
 * handles one queued intent at a time, while CANCEL is handled immediately on the main thread in
 * onStartCommand. Every state change goes through setStatus, which keeps the status in a field and
 * commits it to private shared preferences, where readStatus and the isExpanding,
 * isLoadingOrExpanding and isSavingOrExpanding helpers read it. Outcomes are announced by
 * broadcasts named after this manager, with the filename or playlist id as extras. The static
 * current playlist links the steps: LOAD and EXPAND replace it on success, and EXPAND and SAVE
 * start from it. The volatile cancelled flag, store and expander fields carry cancellation from
 * the main thread to the worker.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52072_PlaylistManager extends IntentService
{
	/**
	 * Store used by the latest load or save. onStartCommand and onDestroy reach it from the main
	 * thread to mark it cancelled.
	 */
	private volatile PlaylistStore playlistFile;
	/**
	 * Expander from the latest EXPAND. It is not cleared afterwards, so the LOAD cancel check also
	 * looks at it.
	 */
	private volatile PlaylistExpander expander;
	/**
	 * Only ever set to true, by a CANCEL intent, so all later LOAD and EXPAND work in this
	 * instance is reported as cancelled.
	 */
	private volatile boolean cancelled;
	/**
	 * In-memory copy of the last status. Error and not-loaded broadcasts read it, so setStatus has
	 * to run before they are built.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Shared across service instances. It holds the playlist last loaded, expanded or set through
	 * setCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;

	public Audio52072_PlaylistManager()
	{
		super("Audio52072_PlaylistManager");
	}
	
	static Playlist getCurrentPlaylist() { return currentPlaylist; }
	
	/**
	 * A null result means no usable playlist; the reason is left in status. Age is measured from a
	 * timestamp taken before load. For example, maxAgeMillis 3600000 with lastUpdated 90 minutes
	 * back gives elapsed 5400000, which is over the limit, so the result is STALE and null. An
	 * elapsed time below zero also counts as stale unless maxAgeMillis is zero or less, which
	 * skips the age test.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis)
	{
		Playlist playlist = null;
		playlistFile = new PlaylistStore();
		if (playlistFile != null)
		{
			try
			{
				long now = System.currentTimeMillis();
				playlistFile.load(this, filename);
				// A store that is cancelled but not failed falls through both branches, leaving
				// LOADING for the caller's cancel check to replace.
				if (!playlistFile.isCancelled() && !playlistFile.isFailed())
				{
					long timeElapsed = now - playlistFile.lastUpdated;
					if ((maxAgeMillis <= 0) || ((timeElapsed >= 0) && (timeElapsed <= maxAgeMillis)))
					{
						playlist = playlistFile.getPlaylist(this);
						// We successfully loaded a playlist file that was updated
						// recently enough
						setStatus(PlaylistStatus.FRESH);
					}
					else
					{
						// The playlist is old enough to consider stale
						setStatus(PlaylistStatus.STALE);
					}
				}
				else if (playlistFile.isFailed())
				{
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e)
			{
				// The playlist was not found
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e)
			{
				// There was some I/O error reading from the playlist file
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}
	
	/**
	 * Static, so any component can read the committed status without binding. A missing key yields
	 * UNKNOWN; a stored value that is not a PlaylistStatus name makes valueOf throw
	 * IllegalArgumentException.
	 */
	static PlaylistStatus readStatus(ContextWrapper context)
	{
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences sp =
				context.getSharedPreferences(
						"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager",
						ContextWrapper.MODE_PRIVATE);
		if ((sp != null) && (sp.contains("STATUS")))
			result = PlaylistStatus.valueOf(
					sp.getString(
							"STATUS",
							PlaylistStatus.UNKNOWN.name()));
		return result;
	}
	
	static void setCurrentPlaylist(Playlist playlist) { currentPlaylist = playlist; }

	/**
	 * A null playlist, a null filename or an empty filename is rejected up front with ERROR_SAVING
	 * and an error broadcast.
	 */
	private void savePlaylist(Playlist playlist, String filename)
	{
		if ((playlist != null) && (filename != null) && (!"".equals(filename)))
		{
			setStatus(PlaylistStatus.SAVING);
			playlistFile = new PlaylistStore(playlist);
			if (playlistFile != null)
			{
				boolean success = false;
				try
				{
					playlistFile.save(this, filename);
					// Reached only when save returns normally; an IOException skips it and leaves
					// success false.
					success = true;
					// Committed before PLAYLIST_SAVED is sent, so receivers polling readStatus see
					// SAVED.
					setStatus(PlaylistStatus.SAVED);

					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(
							"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_SAVED");
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
					broadcastIntent.putExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
							filename);
					sendBroadcast(broadcastIntent);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				if (!success)
				{
					// This appears to indicate that an I/O error occurred when
					// writing out the playlist to a file.
					setStatus(PlaylistStatus.ERROR_SAVING);
					broadcastError(filename, null);
				}
			}
		}
		else
		{
			// Nothing to save or no file to save it to
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
	}
	
	/**
	 * commit returns after the value is written, so a broadcast sent right after this call never
	 * races the stored status.
	 */
	private void setStatus(PlaylistStatus newStatus)
	{
		status = newStatus;
		SharedPreferences sp = getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager",
				MODE_PRIVATE);
		if (sp != null)
		{
			SharedPreferences.Editor spEditor = sp.edit();
			if (spEditor != null)
			{
				spEditor.putString("STATUS", newStatus.name());
				spEditor.commit();
			}
		}
	}
	
	/**
	 * Sends the ERROR action with the status field as STATUS. Filename and playlist id are
	 * attached only when non-null.
	 */
	private void broadcastError(String filename, String playlistId)
	{
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filename != null)
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		if (playlistId != null)
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		sendBroadcast(intent);
	}
	
	/**
	 * All three helpers read the persisted status, so they answer from the last committed value
	 * whether or not the service is running.
	 */
	static boolean isExpanding(ContextWrapper context)
	{ return (readStatus(context) == PlaylistStatus.EXPANDING); }
	
	static boolean isLoadingOrExpanding(ContextWrapper context)
	{ 
		PlaylistStatus status = readStatus(context);
		// EXPANDING counts as loading here, and also as saving in isSavingOrExpanding.
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}
	
	static boolean isSavingOrExpanding(ContextWrapper context)
	{
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	/**
	 * While status is SAVING, the store is not cancelled, so a write can complete. Otherwise a
	 * pending or running store is marked cancelled, and a pending or running expander is cancelled
	 * in every case.
	 */
	@Override
	public void onDestroy()
	{
		if ((status != PlaylistStatus.SAVING) && (playlistFile != null))
		{
					if ((playlistFile.isPending()) || (playlistFile.isRunning()))
						playlistFile.state = TaskState.CANCELLED;
		}
		
		if ((expander != null) && ((expander.isPending()) || (expander.isRunning())))
		{
			expander.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Called on the worker thread for each queued intent in turn. The action selects LOAD, EXPAND,
	 * SAVE or CANCEL, and anything else is ignored.
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (intent != null)
		{
			String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.LOAD".equals(action))
			{
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// An absent extra limits the age to one day. Passing 0 or a negative value turns
				// the age check off in loadPlaylist.
				long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", DateUtils.DAY_IN_MILLIS);
				if ((filename == null) || ("".equals(filename)))
				{
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
				else
				{
					Playlist playlist = loadPlaylist(filename, maxAgeMillis);
					// Checked after loadPlaylist returns. The CANCEL flag, a cancelled store or a
					// cancelled leftover expander produce CANCELLED_LOADING even if a playlist was
					// read.
					if ((!cancelled) && ((playlistFile == null) || (!playlistFile.isCancelled()))
							&& ((expander == null) || (!expander.isCancelled())))
					{
						if (playlist != null)
						{
							if (playlist != null)
							{
								Intent broadcastIntent = new Intent();
								broadcastIntent.setAction(
										"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_LOADED");
								broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
								// Only a successful load replaces the current playlist; failures
								// keep the old one.
								currentPlaylist = playlist;
								broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
								sendBroadcast(broadcastIntent);
							}
						}
						else
						{
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// Carries the status loadPlaylist left, such as STALE, NOT_FOUND or
							// ERROR_LOADING, so receivers can tell the cause.
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(broadcastIntent);
						}
					}
					else
					{
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
				}
			}
			else if ("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.EXPAND".equals(action))
			{
				setStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = null;
				// Without a current playlist there is nothing to expand, and the final else sends
				// ERROR_EXPANDING with no id.
				Playlist basePlaylist = currentPlaylist;
				String basePlaylistId = null;
				if (basePlaylist != null)
				{
					basePlaylistId = basePlaylist.getId();
					
					// An absent id extra gives 0, which getStringArray cannot resolve; the catch
					// below turns that into ERROR_EXPANDING.
					int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					
					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					
					// A null filename still passes the empty-string test, and savePlaylist then
					// reports ERROR_SAVING.
					boolean saveAfterExpanding =
							((!"".equals(filename)) && (intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false)));
					
					if (cancelled)
					{
						// Reported once as CANCELLED_EXPANDING by the check below.
					}
					else if (basePlaylist != null)
					{
						Resources res = getResources();
						if (res != null)
						{
							expander = new PlaylistExpander(basePlaylist.getId(), basePlaylist.getTitle());
							
							if (expander != null)
							{
								try
								{
									String[] files = res.getStringArray(filesResId);
									String[] titles = res.getStringArray(titlesResId);
									String[] descriptions = res.getStringArray(descsResId);
									String[] trackTypes = res.getStringArray(trackTypesResId);
									// The result keeps the base playlist's title, description,
									// image and tracks, and adds the entries from the four string
									// arrays.
									playlist = expander
											.setTitle(basePlaylist.getTitle())
											.setDescription(basePlaylist.getDescription())
											.setImage(basePlaylist.getImage())
											.setTracks(basePlaylist.getTracks())
											.addFiles(files, titles, descriptions, trackTypes)
											.build();
								}
								catch (Resources.NotFoundException e)
								{
									// A missing resource id leaves no playlist, reported as
									// ERROR_EXPANDING below.
								}
							}
						}
					}
					// Tested after building, so a CANCEL arriving while build runs also outranks
					// any playlist it returned.
					if (cancelled || ((expander != null) && (expander.isCancelled())))
					{
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, basePlaylistId);
					}
					else if (playlist != null)
					{
						setStatus(PlaylistStatus.EXPANDED);
						
						if (playlist != null)
						{
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(
									"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The expanded playlist becomes current before the optional save, so
							// later SAVE intents write it.
							currentPlaylist = playlist;
							broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
							sendBroadcast(broadcastIntent);
						}
						
						// Saving happens only after the EXPANDED status and broadcast, so
						// receivers see EXPANDED followed by SAVING and then SAVED or
						// ERROR_SAVING.
						if (saveAfterExpanding)
						{
							savePlaylist(playlist, filename);
						}
					}
					else
					{
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, basePlaylistId);
					}
				}
				else
				{
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			}
			else if ("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.SAVE".equals(action))
			{
				// Writes the current playlist as it stands when this intent is handled;
				// savePlaylist handles a null one.
				setStatus(PlaylistStatus.SAVING);
				Playlist playlist = currentPlaylist;
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				savePlaylist(playlist, filename);
			}
			else if ("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.CANCEL".equals(action))
			{
			}
		}
	}
	
    /**
     * Main-thread entry for every start request. It runs before the intent is queued, so CANCEL
     * acts while earlier work is still on the worker thread. The CANCEL intent itself is still
     * queued and later hits the empty branch in onHandleIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
    	if ((intent != null) && ("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.CANCEL".equals(intent.getAction())))
    	{
    		// Cancel all tasks
    		cancelled = true;
    		if (playlistFile != null)
    			playlistFile.state = TaskState.CANCELLED;
    		if (expander != null)
    			expander.cancel();
    		// Requests the service stop, which leads to onDestroy cancelling any work still
    		// pending or running.
    		stopSelf();
    	}
    	return super.onStartCommand(intent, flags, startId);
    }	
}
