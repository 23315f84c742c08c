/*
 * Serves playlist load, expand and save requests in order on an IntentService worker thread and
 * announces each result by broadcast. Each step records a PlaylistStatus through setStatus, which
 * keeps it in a volatile field and commits it to private SharedPreferences, where the static
 * isLoadingOrExpanding, isExpanding and isSavingOrExpanding helpers read it. A successful load or
 * expansion becomes the static currentPlaylist, which expansion uses as its template and saving
 * writes to a file. Cancellation is handled in onStartCommand before queuing: it sets a flag,
 * flags the active store and expander, and stops the service.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * onHandleIntent runs on a single worker thread while onStartCommand and onDestroy run on the main
 * thread; the volatile instance fields carry writes between the two.
 */
public class Audio52126_PlaylistManager extends IntentService
{
    /**
     * Last status passed to setStatus; broadcastError and the NOT_LOADED broadcast copy it into
     * EXTRA_STATUS, so it must hold the outcome before those are sent.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Replaced by every load and save, and flagged CANCELLED from onStartCommand or onDestroy
     * while that work may be running.
     */
    private volatile PlaylistStore storage;
    /**
     * Left set after an expansion finishes, so its cancelled state still affects the next load's
     * cancellation check.
     */
    private volatile PlaylistExpander expander;
    /**
     * Process-wide playlist shared by all instances; it is not volatile, and loads and expansions
     * overwrite it.
     */
    private static Playlist currentPlaylist;
    /**
     * Set by a cancel intent and never reset in this instance, so later loads and expansions take
     * their cancelled paths.
     */
    private volatile boolean cancelled;

    /**
     * Name of this manager's own preferences file, so its stored status is kept apart from
     * Audio52125_PlaylistManager's.
     */
    public static final String PLAYLIST_STATUS_PREFERENCES = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager";
    public static final String PLAYLIST_STATUS_KEY = "STATUS";

    /**
     * Actions include the class-specific segment, so an intent meant for this manager matches only
     * its branches.
     */
    public static final String ACTION_LOAD_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.action.SAVE";
    public static final String ACTION_CANCEL_PLAYLIST_TASK = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.action.CANCEL";
    public static final String ACTION_EXPAND_PLAYLIST = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.action.EXPAND";

    /**
     * Extra keys are identical to Audio52125_PlaylistManager's, so one set of key names serves
     * both managers.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Each broadcast uses CATEGORY_DEFAULT; receivers tell outcomes apart by these actions and
     * read EXTRA_STATUS on errors.
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52126.PlaylistManager.broadcast.ERROR";

    public Audio52126_PlaylistManager()
    {
        // The name is given to the IntentService worker thread.
        super("Audio52126_PlaylistManager");
    }

    static Playlist getCurrentPlaylist()
    {
        return currentPlaylist;
    }

    /**
     * Package-level way to install the template for ACTION_EXPAND_PLAYLIST or the playlist for
     * ACTION_SAVE_PLAYLIST.
     */
    static void setCurrentPlaylist(Playlist playlist)
    {
        currentPlaylist = playlist;
    }

    /**
     * Answers from the persisted value, so it works without a service instance; UNKNOWN when the
     * key has never been written.
     */
    static PlaylistStatus readStoredStatus(ContextWrapper cw)
    {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = cw.getSharedPreferences(PLAYLIST_STATUS_PREFERENCES, MODE_PRIVATE);
        if (prefs != null && prefs.contains(PLAYLIST_STATUS_KEY))
        {
            String statusStr = prefs.getString(PLAYLIST_STATUS_KEY, PlaylistStatus.UNKNOWN.name());
            // valueOf throws IllegalArgumentException for a string naming no constant; setStatus
            // writes only constant names.
            status = PlaylistStatus.valueOf(statusStr);
        }
        return status;
    }

    /**
     * Example: true from the moment a load records LOADING until it records FRESH, STALE,
     * NOT_FOUND, an error or a cancel.
     */
    static boolean isLoadingOrExpanding(ContextWrapper cw)
    {
        PlaylistStatus storedStatus = readStoredStatus(cw);
        return storedStatus == PlaylistStatus.LOADING || storedStatus == PlaylistStatus.EXPANDING;
    }

    static boolean isExpanding(ContextWrapper cw)
    {
        PlaylistStatus storedStatus = readStoredStatus(cw);
        return storedStatus == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper cw)
    {
        PlaylistStatus storedStatus = readStoredStatus(cw);
        return storedStatus == PlaylistStatus.SAVING || storedStatus == PlaylistStatus.EXPANDING;
    }

    /**
     * Sets the field and then the stored copy; with commit, readers on other threads see the new
     * value once this returns.
     */
    private void setStatus(PlaylistStatus status)
    {
        this.status = status;

        SharedPreferences prefs = this.getSharedPreferences(PLAYLIST_STATUS_PREFERENCES, MODE_PRIVATE);
        if (prefs != null)
        {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            if (prefsEditor != null)
            {
                // Stores name() so readStoredStatus can rebuild the constant with valueOf.
                prefsEditor.putString(PLAYLIST_STATUS_KEY, status.name());

                //Synchronous save.
                prefsEditor.commit();
            }
        }
    }

    /**
     * The status extra comes from the field, so callers call setStatus with the failing status
     * before this; null filename or id is left out.
     */
    private void broadcastError(String filename, String playlistId)
    {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());

        if (filename != null)
        {
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        }

        if (playlistId != null)
        {
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }

        sendBroadcast(broadcastIntent);
    }

    /**
     * Returns null unless the file loaded and is within the age limit. The status tells the
     * outcome: FRESH, STALE, NOT_FOUND, ERROR_LOADING (also when the store failed), or unchanged
     * when the store was cancelled.
     */
    private Playlist loadPlaylist(String filename ,long maxAgeMilliseconds)
    {
        Playlist playlist = null;

        // Assigned before load so a cancel from onStartCommand can flag this store mid-load.
        storage = new PlaylistStore();
        if (storage != null)
        {
            try
            {
                // Taken before load, so the read time is not added to the age.
                long currentTimeMilliseconds = System.currentTimeMillis();

                storage.load(this, filename);
                if (!storage.isCancelled() && !storage.isFailed())
                {
                    long loadedPlaylistAge;

                    // Age in milliseconds from the store's timestamp after load.
                    loadedPlaylistAge = currentTimeMilliseconds - storage.timestamp;

                    // Example: max 3600000 with a timestamp 7200000 ms old gives STALE, as does a
                    // future timestamp with its negative age; a max of 0 or less skips the check.
                    if (maxAgeMilliseconds > 0 && (loadedPlaylistAge < 0 || loadedPlaylistAge > maxAgeMilliseconds))
                    {
                        //Playlist is older than allowed
                        setStatus(PlaylistStatus.STALE);
                    }
                    else
                    {
                        //Playlist is newer than the allowed max age, or playlist age checking is not required
                        playlist = storage.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
                else if (storage.isFailed())
                {
                    // A store failure without an exception still records ERROR_LOADING, so the
                    // NOT_LOADED broadcast can report it.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            }
            catch (FileNotFoundException ex)
            {
                // Must stay ahead of the IOException catch, since FileNotFoundException is a
                // subclass and would otherwise be reported as ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
                // Playlist stays null, so the caller sends the NOT_LOADED broadcast with this
                // status.
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Saves through a new PlaylistStore; the outcome is SAVED with a PLAYLIST_SAVED broadcast, or
     * ERROR_SAVING with an error broadcast carrying the filename.
     */
    private void savePlaylist(Playlist playlist, String filename)
    {
        // Rejects a missing current playlist and a null or empty name before any store is created.
        if (playlist == null || filename == null || "".equals(filename))
        {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
        else
        {
            setStatus(PlaylistStatus.SAVING);
            // From here, storage refers to the save store, so cancel and onDestroy target it.
            storage = new PlaylistStore(playlist);
            if (storage != null)
            {
                try
                {
                    storage.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);

                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(broadcastIntent);
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    setStatus(PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // No store is flagged while SAVING, so destroy does not mark a save in progress; a cancel
        // intent still flags it.
        if (status != PlaylistStatus.SAVING)
        {
            if (storage != null)
            {
                if (storage.isPending() || storage.isRunning())
                {
                    // Written directly; the load branch reads it through isCancelled.
                    storage.state = TaskState.CANCELLED;
                }
            }
        }

        if (expander != null)
        {
            if (expander.isPending() || expander.isRunning())
            {
                expander.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Assigned in each branch before it is read.
        Playlist playlist;

        if (intent == null) //Do nothing if no intent provided
        {
            return;
        }

        final String action = intent.getAction();
        if (ACTION_LOAD_PLAYLIST.equals(action))
        {

            String filename;

            // LOADING is recorded before the filename is validated.
            setStatus(PlaylistStatus.LOADING);
            filename = intent.getStringExtra(EXTRA_FILENAME);

            // The default of 86400000 ms is 24 hours; 0 or a negative value turns off the age
            // check.
            long maxAgeMilliseconds = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);

            // Fails without creating a store; a null name adds no filename extra to the error.
            if (filename == null || "".equals(filename))
            {
                setStatus(PlaylistStatus.ERROR_LOADING);
                broadcastError(filename, null);
            }
            else
            {
                playlist = loadPlaylist(filename, maxAgeMilliseconds);

                // Any cancel signal drops even a successfully loaded playlist; the expander
                // checked is the one left by the latest expansion.
                if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()))
                {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                }
                else
                {
                    if (playlist != null)
                    {
                        if (playlist != null)
                        {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                            // Published before sending, so receivers calling getCurrentPlaylist
                            // get this playlist.
                            currentPlaylist = playlist;

                            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                    else
                    {
                        //Broadcast that no playlist was loaded
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                        // Carries the reason recorded by loadPlaylist: STALE, NOT_FOUND or
                        // ERROR_LOADING, or LOADING if the store was cancelled without the cancel
                        // being seen above.
                        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                        broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcastIntent);
                    }
                }
            }
        }
        else if (ACTION_EXPAND_PLAYLIST.equals(action))
        {
            // Recorded first, so isExpanding and isLoadingOrExpanding report the work before any
            // resource is read.
            setStatus(PlaylistStatus.EXPANDING);
            playlist = null;
            Playlist templatePlaylist = null;
            String filename = null;
            boolean save = false;
            String templatePlaylistId = null;

            // Expansion needs a template playlist; without one, the branch fails with
            // ERROR_EXPANDING and an error broadcast without ids.
            templatePlaylist = currentPlaylist;
            if (templatePlaylist != null)
            {
                templatePlaylistId = templatePlaylist.getId();

                // A missing id defaults to 0. getStringArray then throws
                // Resources.NotFoundException, which is caught below.
                int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                int trackTypesResIds = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);

                filename = intent.getStringExtra(EXTRA_FILENAME);
                // A null filename passes this test and leads savePlaylist to ERROR_SAVING; only an
                // empty name disables saving.
                if (!"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false))
                {
                    save = true;
                }

                // The flag is checked once; a cancel arriving mid-build shows up only through the
                // expander.
                if (cancelled)
                {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, templatePlaylist.getId());
                    playlist = null;
                    // Returning here skips the checks below, so this cancel is broadcast once.
                    return;
                }
                else
                {
                    //Expand the template playlist with the track data from the string array resources.
                    if (templatePlaylist != null)
                    {
                        Resources resources = this.getResources();
                        if (resources != null)
                        {
                            // Stored in the field before building, so onStartCommand can cancel it
                            // while tracks are added.
                            expander = new PlaylistExpander(templatePlaylist.getId(), templatePlaylist.getTitle());
                            if (expander != null)
                            {
                                try
                                {
                                    String[] files = resources.getStringArray(filesResId);
                                    String[] titles = resources.getStringArray(titlesResId);
                                    String[] descriptions = resources.getStringArray(descriptionsResId);
                                    String[] trackTypes = resources.getStringArray(trackTypesResIds);

                                    // Takes description, link, image URL and category from the
                                    // template, adds the tracks from the four arrays, and builds
                                    // the result checked below.
                                    playlist = expander.description(templatePlaylist.getDescription()).link(templatePlaylist.getLink()).imageUrl(templatePlaylist.getImageUrl()).category(templatePlaylist.getCategory()).tracks(files, titles, descriptions, trackTypes).build();
                                }
                                catch (Resources.NotFoundException ex)
                                {
                                    // A missing resource id leaves no playlist, reported as
                                    // ERROR_EXPANDING below.
                                }
                            }
                        }
                    }
                }

                // A cancel during building discards whatever playlist build returned.
                if (expander != null && expander.isCancelled())
                {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, templatePlaylistId);
                }
                else
                {
                    if (playlist != null)
                    {
                        // EXPANDED is recorded before broadcasting, so receivers that read the
                        // stored status see it.
                        setStatus(PlaylistStatus.EXPANDED);

                        if (playlist != null)
                        {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                            // The expanded playlist becomes the current one before the broadcast
                            // and before any save.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(broadcastIntent);
                        }

                        if (save)
                        {
                            // Runs after the broadcast, so the stored status moves on from
                            // EXPANDED to SAVED or ERROR_SAVING.
                            savePlaylist(playlist, filename);
                        }
                    }
                    else
                    {
                        // Reached when no playlist was built, such as when getResources returned
                        // null or build returned null.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, templatePlaylistId);
                    }
                }
            }
            else
            {
                // No template means neither a filename nor an id is known for the error broadcast.
                setStatus(PlaylistStatus.ERROR_EXPANDING);
                broadcastError(null, null);
            }
        }
        else if (ACTION_SAVE_PLAYLIST.equals(action))
        {
            // savePlaylist checks both the current playlist and the filename and broadcasts any
            // failure itself.
            setStatus(PlaylistStatus.SAVING);
            String filename = intent.getStringExtra(EXTRA_FILENAME);

            playlist = currentPlaylist;
            savePlaylist(playlist, filename);
        }
        else if (ACTION_CANCEL_PLAYLIST_TASK.equals(action))
        {
            //Cancellation is handled in onStartCommand.
        }
    }

    /**
     * Runs on the main thread before the intent is queued, so a cancel takes effect on work
     * already running on the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        //Set flags and notify specific task of cancellation request
        if (intent != null)
        {
            if (ACTION_CANCEL_PLAYLIST_TASK.equals(intent.getAction()))
            {
                //Stop the service
                cancelled = true;

                // Flags whichever store is current, whether for a load or a save.
                if (storage != null)
                {
                    storage.state = TaskState.CANCELLED;
                }

                if (expander != null)
                {
                    expander.cancel();
                }

                // Stops the service after the flags are set; the intent still goes to super below.
                stopSelf();
            }
        }

        // Queues every intent, the cancel included; onHandleIntent's cancel branch does nothing.
        return super.onStartCommand(intent, flags, startId);
    }

}
