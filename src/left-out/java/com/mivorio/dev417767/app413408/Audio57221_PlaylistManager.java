/*
 * Handles playlist requests one at a time on an IntentService worker thread. LOAD opens a stored
 * playlist and rejects it if too old, EXPAND builds a complete playlist from the current one plus
 * four string-array resources, and SAVE writes the current playlist to a named file. Results are
 * sent as implicit broadcasts, and each status change is persisted to private SharedPreferences
 * for the static query methods. The working playlist is a static field filled by LOAD, EXPAND or
 * setCurrentPlaylist, which SAVE and EXPAND read. A CANCEL is applied immediately on the main
 * thread via volatile fields the worker checks.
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

public class Audio57221_PlaylistManager extends IntentService
{
    private static final String	BROADCAST_BASE		= "com.mivorio.dev417767.app413408.Audio57221.PlaylistManager.broadcast";
    private static final String	ACTION_BASE    = "com.mivorio.dev417767.app413408.Audio57221.PlaylistManager.action";
    public static final String  EXTRA_BASE = "com.mivorio.dev417767.app413408.PlaylistManager.extra";
    /**
     * Private preferences file in which setStatus stores the status name under "STATUS" for
     * getStatus to read.
     */
    public static final String	SHARED_PREF_FILE	= "com.mivorio.dev417767.app413408.Audio57221.PlaylistManager";

	public static final String	ACTION_LOAD   = ACTION_BASE + ".LOAD";
	public static final String	ACTION_EXPAND = ACTION_BASE + ".EXPAND";
    public static final String  ACTION_SAVE = ACTION_BASE + ".SAVE";
	public static final String	ACTION_CANCEL	= ACTION_BASE + ".CANCEL";

	/**
	 * LOADED holds just the filename, so receivers get the playlist from getCurrentPlaylist();
	 * NOT_LOADED adds the status name. Each broadcast carries CATEGORY_DEFAULT, which a receiver's
	 * filter must include to match.
	 */
	public static final String	BROADCAST_PLAYLIST_LOADED		= BROADCAST_BASE + ".PLAYLIST_LOADED";
	public static final String	BROADCAST_PLAYLIST_NOT_LOADED	= BROADCAST_BASE + ".PLAYLIST_NOT_LOADED";
	public static final String	BROADCAST_PLAYLIST_EXPANDED		= BROADCAST_BASE + ".PLAYLIST_EXPANDED";
    public static final String  BROADCAST_PLAYLIST_SAVED        = BROADCAST_BASE + ".PLAYLIST_SAVED";
	public static final String	BROADCAST_ERROR					  = BROADCAST_BASE + ".ERROR";

    public static final String  EXTRA_STATUS = EXTRA_BASE + ".STATUS";
    public static final String  EXTRA_PLAYLIST_ID = EXTRA_BASE + ".PLAYLIST_ID";
    public static final String  EXTRA_FILES_RES_ID = EXTRA_BASE + ".FILES_RES_ID";
    public static final String  EXTRA_TITLES_RES_ID = EXTRA_BASE + ".TITLES_RES_ID";
    public static final String  EXTRA_DESCRIPTIONS_RES_ID = EXTRA_BASE + ".DESCRIPTIONS_RES_ID";
    public static final String  EXTRA_TRACK_TYPES_RES_ID = EXTRA_BASE + ".TRACK_TYPES_RES_ID";
	public static final String	EXTRA_FILENAME	= EXTRA_BASE + ".FILENAME";
    public static final String  EXTRA_MAX_AGE_MILLISECS = EXTRA_BASE + ".MAX_AGE_MILLISECS";
    /**
     * Ignored when EXTRA_FILENAME is the empty string.
     */
    public static final String  EXTRA_SAVE_AFTER_EXPANDING = EXTRA_BASE + ".SAVE_AFTER_EXPANDING";

	/**
	 * Volatile because the main thread (onStartCommand, onDestroy) and the worker thread
	 * (onHandleIntent) both touch these fields.
	 */
	private volatile PlaylistStatus		  status	  = PlaylistStatus.UNKNOWN;
	private volatile PlaylistStore		  storage;
	private volatile PlaylistExpander	expander;
	/**
	 * Never reset once true, so every later LOAD or EXPAND on this instance is reported as
	 * cancelled.
	 */
	private volatile boolean 			  cancelled;

	/**
	 * Static: shared by all instances and kept after the service is destroyed, for the life of the
	 * process.
	 */
	private static Playlist						  currentPlaylist;

	public Audio57221_PlaylistManager()
	{
		super("Audio57221_PlaylistManager");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

    /**
     * Called on the main thread before each intent is queued, which lets CANCEL act without
     * waiting for queued work to finish.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
		if (intent != null)
		{
			String action = intent.getAction();

			if (ACTION_CANCEL.equals(action))
			{
				// Setting the store's state directly makes a running load see isCancelled() as
				// true.
				cancelled = true;
				if (storage != null)
					storage.state = TaskState.CANCELLED;
				if (expander != null)
					expander.cancel();
                // stopSelf() with no start id stops the service even if intents remain queued.
                stopSelf();
			}
		}

        // The cancel intent still reaches onHandleIntent, which does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }

	@Override
	public void onDestroy()
	{
		// During SAVING the store is left untouched, so an ongoing write is not marked cancelled;
		// in any other status a pending or running store task is.
		if (status != PlaylistStatus.SAVING)
		{
			if (storage != null && (storage.isPending() || storage.isRunning()))
				storage.state = TaskState.CANCELLED;
		}

		if (expander != null && (expander.isPending() || expander.isRunning()))
			expander.cancel();

		super.onDestroy();
	}

	/**
	 * Runs on one worker thread, handling intents in arrival order, so load, expand and save work
	 * never overlaps.
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
		if (intent == null)
			return;

		String action = intent.getAction();

		if (ACTION_LOAD.equals(action))
		{
			setStatus(PlaylistStatus.LOADING);

			String filename = intent.getStringExtra(EXTRA_FILENAME);
			// Default is 86400000 ms, i.e. 24 hours; zero or a negative value disables the age
			// check in loadPlaylist.
			long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);

            /*
             * Make sure we were given a valid storage file name.
             */
			if (filename == null || "".equals(filename))
			{
				setStatus(PlaylistStatus.ERROR_LOADING);
				broadcastError(filename, null);
			} else
			{
				// Afterwards the status is FRESH, STALE, NOT_FOUND or ERROR_LOADING, unless the
				// store reported cancellation.
				Playlist loadedOne = loadPlaylist(filename, maxAge);

                /*
                 * If we were cancelled, don't broadcast loading of a Playlist.
                 * Just broadcast a cancellation error.
                 */
				if (cancelled ||
                        (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()))
				{
                   // A store cancelled after opening leaves the status at LOADING; this sets the
                   // final status the error broadcast reports.
                   setStatus(PlaylistStatus.CANCELLED_LOADING);
                   broadcastError(filename, null);
                } else if (loadedOne != null)
				{
                    // In all other cases, broadcast appropriate "loaded" messages.
					if (loadedOne != null)
					{
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

						// Set before sendBroadcast so receivers calling getCurrentPlaylist() see
						// the loaded playlist.
						currentPlaylist = loadedOne;

						broadcastIntent.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(broadcastIntent);
					}
				}     // if we were able to load a Playlist from storage
                else
				{
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
					broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    // Explains the miss to receivers: STALE, NOT_FOUND, ERROR_LOADING, or FRESH
                    // when the store returned nothing.
                    broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(broadcastIntent);
				}

			} // if we were given a valid storage file name

		} else if (ACTION_EXPAND.equals(action))
		{
			setStatus(PlaylistStatus.EXPANDING);

			Playlist resultPlaylist = null;
			// The source is always the shared playlist, which a LOAD or setCurrentPlaylist call
			// must have filled.
			Playlist unexpanded     = currentPlaylist;
			String expandedPlaylistId = null;

			if (unexpanded != null)
			{
				Resources resources = null;
                int filesResId = 0;
                int titlesResId = 0;
                int descriptionsResId = 0;
                int trackTypesResId = 0;
				String saveFilename = "";
                boolean saveOnExpanded = false;

                expandedPlaylistId = unexpanded.getId();

				if (cancelled)
                {
                   setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                   broadcastError(null, unexpanded.getId());
                   // Returning here skips the result checks below, so a cancelled request sends
                   // exactly one error broadcast.
                   return;
                } else if (unexpanded != null)
				{
					// Missing ids default to 0, which is no valid resource id.
					filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);

                    saveFilename = intent.getStringExtra(EXTRA_FILENAME);
                    // A null filename is not the empty string, so with the flag set savePlaylist
                    // still runs and then fails with ERROR_SAVING.
                    saveOnExpanded = ! "".equals(saveFilename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

					resources = getResources();

					if (resources != null)
					{
						// Assigned to the field so onStartCommand and onDestroy can cancel the
						// build.
						expander = new PlaylistExpander(unexpanded.getId(), unexpanded.getName());

						if (expander != null)
						{
							try
							{
								// getStringArray throws Resources.NotFoundException for an id with
								// no string array, including the default 0.
								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								String[] trackTypes = resources.getStringArray(trackTypesResId);

								resultPlaylist = expander
										.setDescription(unexpanded.getDescription())
										.setImageUrl(unexpanded.getImageUrl())
										.setCategory(unexpanded.getCategory())
										.setOptions(unexpanded.getOptions())
										.addTracks(files, titles, descriptions, trackTypes)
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

                /*
                 * If the expansion was cancelled, broadcast a cancellation error.
                 * Otherwise broadcast the result, then save it if requested.
                 */
				if (expander != null && expander.isCancelled())
                {
                   // Tested before the result, so cancellation wins even if build produced a
                   // playlist.
                   setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                   broadcastError(null, expandedPlaylistId);
                } else if (resultPlaylist != null)
				{
                    setStatus(PlaylistStatus.EXPANDED);

                    // Give the expanded Playlist to our callers first!
					if (resultPlaylist != null)
					{
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

						// Overwrites the source, so a later SAVE stores the expanded playlist.
						currentPlaylist = resultPlaylist;

						broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, resultPlaylist.getId());
						sendBroadcast(broadcastIntent);
					}

					// Happens after the EXPANDED broadcast; the status then ends as SAVED or
					// ERROR_SAVING.
					if (saveOnExpanded)
					{
						savePlaylist(resultPlaylist, saveFilename);
					}

                } else
				{
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, expandedPlaylistId);
                }

			} else
			{
                // No current playlist exists, so the error names neither a file nor a playlist.
                setStatus(PlaylistStatus.ERROR_EXPANDING);
                broadcastError(null, null);
            }

		} else if (ACTION_SAVE.equals(action))
		{
			// Set before savePlaylist validates its input, so even a rejected save shows SAVING
			// before ERROR_SAVING.
			setStatus(PlaylistStatus.SAVING);

			Playlist playlist = currentPlaylist;
            String filename = intent.getStringExtra(EXTRA_FILENAME);
            savePlaylist(playlist, filename);

		} else if (ACTION_CANCEL.equals(action))
		{
			// Do nothing here; ACTION_CANCEL is handled by onStartCommand().
		}

	}

    /**
     * Reads the persisted status, not an instance field, so it works from any context with or
     * without a running service; gives UNKNOWN when no status was ever stored.
     */
    static PlaylistStatus getStatus(ContextWrapper contextWrapper)
    {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;

        SharedPreferences sp = contextWrapper.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        if (sp != null && sp.contains("STATUS"))
        {
            String statusName = sp.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            // valueOf throws IllegalArgumentException when the stored text matches no
            // PlaylistStatus constant.
            result = PlaylistStatus.valueOf(statusName);
        }

        return result;
    }

    static boolean isExpanding(ContextWrapper contextWrapper)
    {
        PlaylistStatus curStatus = getStatus(contextWrapper);

        return curStatus == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper)
    {
        PlaylistStatus curStatus = getStatus(contextWrapper);

        return curStatus == PlaylistStatus.LOADING || curStatus == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper contextWrapper)
    {
        PlaylistStatus curStatus = getStatus(contextWrapper);

        return curStatus == PlaylistStatus.SAVING || curStatus == PlaylistStatus.EXPANDING;
    }

    static Playlist getCurrentPlaylist()
    {
        return currentPlaylist;
    }

    /**
     * Lets callers supply the playlist that EXPAND and SAVE act on without loading one.
     */
    static void setCurrentPlaylist(Playlist playlist)	{ currentPlaylist = playlist; }

    /**
     * Yields a playlist only for a file that opens and is within maxAge; otherwise null, with
     * status STALE, NOT_FOUND or ERROR_LOADING, or still LOADING if the store reports
     * cancellation.
     */
    private Playlist loadPlaylist(String filename, long maxAge)
   {
       Playlist result = null;

       // Check if we have this Playlist on file, locally. Make sure it's not too old.
       storage = new PlaylistStore();

       if (storage != null)
       {
           try
           {
               // Read before open so the opening time is not added to the file's age.
               long curTimeMS = System.currentTimeMillis();
               storage.open(this, filename);

               if (! storage.isCancelled() && ! storage.isError())
               {
                   long ageOfFile = curTimeMS - storage.timestamp;

                   // Example: maxAge 3600000 and a file written two hours ago give age 7200000,
                   // which exceeds it, so STALE; a future timestamp makes the age negative, also
                   // STALE.
                   if (maxAge > 0 && (ageOfFile < 0 || ageOfFile > maxAge))
                   {
                       // PlaylistStatus.STALE
                       setStatus(PlaylistStatus.STALE);
                   } else
                   {
                       result = storage.load(this);

                       setStatus(PlaylistStatus.FRESH);
                   }
               } else if (storage.isError())
                   setStatus(PlaylistStatus.ERROR_LOADING);
           } catch (FileNotFoundException e)
           {
               // PlaylistStatus.NOT_FOUND
               setStatus(PlaylistStatus.NOT_FOUND);
           } catch (IOException ioe)
           {
               // PlaylistStatus.ERROR_LOADING
               ioe.printStackTrace();
               setStatus(PlaylistStatus.ERROR_LOADING);
           }
       }

       return result;
    }

    /**
     * Ends with exactly one report: PLAYLIST_SAVED when the store writes without error, else
     * ERROR_SAVING and an error broadcast for a null playlist, a null or empty filename, or an
     * IOException.
     */
    private void savePlaylist(Playlist playlist, String filename)
    {
        boolean success = false;
        if (playlist != null && filename != null && ! "".equals(filename))
        {
            setStatus(PlaylistStatus.SAVING);

            storage = new PlaylistStore(playlist);

            if (storage != null)
            {
                try
                {
                    storage.save(this, filename);

                    setStatus(PlaylistStatus.SAVED);

                    success = true;

                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);

                    sendBroadcast(broadcastIntent);

                } catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }

        }
        // success becomes true only after save returns normally, so every skipped or failed save
        // reaches this branch.
        if (! success)
        {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Sets the field first so broadcasts built next report the new value, then stores the name for
     * getStatus.
     */
    private void setStatus(PlaylistStatus status)
    {
        this.status = status;

        SharedPreferences sp = getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        if (sp != null)
        {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null)
            {
                editor.putString("STATUS", status.name());
                // commit() blocks until written; callers all run on the worker thread, never the
                // main thread.
                editor.commit();
            }
        }
    }

    private void broadcastError(String filename, String expandedPlaylistId)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // Uses the current field, so each caller sets the status before calling this.
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());

        if (filename != null)
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        if (expandedPlaylistId != null)
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylistId);

        sendBroadcast(broadcastIntent);
    }

}
