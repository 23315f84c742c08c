/*
 * Runs playlist jobs in the background on an IntentService: it loads a saved playlist and checks
 * its age, expands the shared playlist with tracks from string-array resources, and saves a
 * playlist to a file. onHandleIntent takes one queued intent at a time on the worker thread and
 * dispatches on its action. onStartCommand sees CANCEL on the main thread and raises volatile
 * flags that the worker checks. Each step writes its status to a field and to a private
 * preferences file, so the static queries can read progress from any context. Results go out as
 * broadcasts.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio57202_PlaylistManager extends IntentService
{
    /**
     * The store and expander in use are kept in fields so that onStartCommand and onDestroy, which
     * run on the main thread, can cancel work the worker thread started. Volatile makes each new
     * reference visible across the threads.
     */
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander playlistExpander;
    /**
     * Set by a CANCEL intent. Once true it stays true for this instance, so LOAD and EXPAND
     * intents handled later in the same run also end as cancelled.
     */
    private volatile boolean cancelled;
    /**
     * Holds the last value written by setStatus. broadcastError and onDestroy read this copy
     * rather than the preferences.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    
    /**
     * Static, so one playlist is shared by every instance and by callers through getPlaylist and
     * setPlaylist. LOAD and EXPAND replace it on success, and EXPAND and SAVE read it as their
     * input.
     */
    private static Playlist currentPlaylist;


    public Audio57202_PlaylistManager()
    {
        super("Audio57202_PlaylistManager");
    }


    static Playlist getPlaylist()
    {
        return currentPlaylist;
    }


    /**
     * Reads the persisted status, so it answers for whichever run of the service wrote last.
     * EXPANDING counts as loading, as LOADING does.
     */
    @SuppressWarnings("WeakerAccess")
    static boolean isLoading(ContextWrapper context)
    {
        boolean result;

        PlaylistStatus status = getStatus(context);

        result = (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);

        return result;
    }


    static boolean isExpanding(ContextWrapper context)
    {
        PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.EXPANDING);

    }


    /**
     * EXPANDING counts here as well as SAVING, so while an expansion runs, both isLoading and
     * isSaving return true.
     */
    @SuppressWarnings("WeakerAccess")
    static boolean isSaving(ContextWrapper context)
    {
        boolean result;

        PlaylistStatus status = getStatus(context);

        result = (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);

        return result;
    }


    /**
     * Returns UNKNOWN when the key has never been written. The stored text is turned back with
     * valueOf, so it must be the name of a PlaylistStatus constant, which is how setStatus writes
     * it.
     */
    static PlaylistStatus getStatus(ContextWrapper context)
    {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager",
                                                               MODE_PRIVATE);
        if (prefs != null)
        {
            if (prefs.contains("STATUS"))
            {
                String statusName = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
                status = PlaylistStatus.valueOf(statusName);
            }
        }

        return status;
    }


    static void setPlaylist(Playlist playlist)
    {
        currentPlaylist = playlist;
    }
    
    
    /**
     * Updates the field first and then the preferences. commit writes synchronously, so a
     * getStatus call made after this returns sees the new value.
     */
    private void setStatus(PlaylistStatus status)
    {
        this.status = status;

        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager",
                                                       MODE_PRIVATE);
        if (prefs != null)
        {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null)
            {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }


    /**
     * The status extra is taken from the field at send time, so callers set the error status
     * before calling this. A null filename or playlist ID leaves that extra out.
     */
    private void broadcastError(String filename, String playlistId)
    {
        Intent errorBroadcast = new Intent();
        errorBroadcast.setAction("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.broadcast.ERROR");
        errorBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
        errorBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());

        if (filename != null)
        {
            errorBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null)
        {
            errorBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(errorBroadcast);
    }


    /**
     * Returns the playlist only when the file loads and is fresh; otherwise it returns null and
     * leaves the reason in the status. The new store is kept in the field so that a cancel
     * arriving during the load reaches it.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs)
    {
        Playlist result = null;

        playlistStore = new PlaylistStore();

        if (playlistStore != null)
        {
            try
            {
                boolean isFresh = false;
                // The time is taken before the load, so the load's own duration does not add to
                // the age.
                long currentTime = System.currentTimeMillis();

                playlistStore.load(this, filename);

                // A cancelled load leaves the status at LOADING and a failed one sets
                // ERROR_LOADING. The caller then checks the cancel flags itself.
                if (playlistStore.isCancelled() || playlistStore.hasFailed())
                {
                    if (! playlistStore.isCancelled())
                    {
                        setStatus(PlaylistStatus.ERROR_LOADING);
                    }
                }
                else
                {
                    // Example: with the default max age of 86400000 ms and a file stamped two
                    // hours ago, age is 7200000 and the playlist is fresh. A timestamp later than
                    // now gives a negative age, which counts as stale unless the max age is
                    // non-positive.
                    long age = currentTime - playlistStore.timestamp;
                    
                    // a non-positive max age means the saved playlist never goes stale
                    isFresh = (maxAgeMillisecs <= 0 || (age >= 0 && age <= maxAgeMillisecs));

                    if (! isFresh)
                    {
                        setStatus(PlaylistStatus.STALE);
                    }
                    else
                    {
                        result = playlistStore.toPlaylist(this);

                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            }
            catch (FileNotFoundException ex)
            {
                // A missing file is told apart from other read failures, so receivers see
                // NOT_FOUND rather than ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return result;
    }


    /**
     * Rejects a null playlist, or a null or empty filename, without touching the store. Every path
     * that does not reach isSaved ends with ERROR_SAVING and an error broadcast naming the file.
     */
    private void savePlaylist(Playlist playlist, String filename)
    {
        boolean isSaved = false;

        if (playlist != null && filename != null && ! "".equals(filename))
        {
            // SAVING is set before the store is created. onDestroy skips cancelling the store
            // while the status is SAVING, so the write can finish.
            setStatus(PlaylistStatus.SAVING);
            
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore != null)
            {
                try
                {
                    playlistStore.save(this, filename);
    
                    isSaved = true;
                    // SAVED and the broadcast come only after save returns. An IOException skips
                    // them and falls through to the error path below.
                    setStatus(PlaylistStatus.SAVED);
                    Intent savedBroadcast = new Intent();
                    savedBroadcast.setAction("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    savedBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    savedBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(savedBroadcast);
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

        if (! isSaved)
        {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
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
        // A store that is saving is left alone so its file write is not cut off. A pending or
        // running load is cancelled by setting its state directly, and a pending or running
        // expander through cancel.
        if (status != PlaylistStatus.SAVING)
        {
            if (playlistStore != null)
            {
                if (playlistStore.isPending() || playlistStore.isRunning())
                {
                    playlistStore.state = TaskState.CANCELLED;
                }
            }
        }
        if (playlistExpander != null)
        {
            if (playlistExpander.isPending() || playlistExpander.isRunning())
            {
                playlistExpander.cancel();
            }
        }
        super.onDestroy();
    }


    /**
     * Runs on the main thread before the intent is queued, so a CANCEL takes effect while an
     * earlier intent is still being handled on the worker thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.action.CANCEL".equals(action))
            {
                // The flag is raised as well as the tasks being cancelled, because no store or
                // expander may exist yet. The worker checks the flag on its own.
                cancelled = true;
                if (playlistStore != null)
                {
                    playlistStore.state = TaskState.CANCELLED;
                }
                if (playlistExpander != null)
                {
                    playlistExpander.cancel();
                }
                stopSelf();
            }
        }
        // super is still called, so IntentService keeps its own start handling. The CANCEL intent
        // can then reach onHandleIntent, which ignores it.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Runs on the IntentService worker thread, one intent at a time, and dispatches on the action.
     * Each branch sets a starting status, does the work, then sets a final status and sends a
     * result broadcast. An expansion that is followed by a save also sends the save result.
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent != null)
        {
            final String action = intent.getAction();

            if ("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.action.LOAD".equals(action))
            {
                setStatus(PlaylistStatus.LOADING);

                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Without the extra, the max age defaults to 86400000 ms, which is 24 hours (24 ×
                // 60 × 60 × 1000).
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000);

                if (filename != null && !"".equals(filename))
                {
                    Playlist playlist = loadPlaylist(filename, maxAge);

                    // Cancellation wins over any result. Even a playlist that loaded is dropped,
                    // and CANCELLED_LOADING is reported, if the flag or either task's cancel state
                    // is set.
                    if (cancelled || (playlistStore != null && playlistStore.isCancelled()) ||
                        (playlistExpander != null && playlistExpander.isCancelled()))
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
                                Intent loadedBroadcast = new Intent();
                                loadedBroadcast.setAction("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                loadedBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // The shared playlist is replaced only on a fresh load. Stale,
                                // missing or failed loads leave the previous one in place.
                                currentPlaylist = playlist;
                                loadedBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                                sendBroadcast(loadedBroadcast);
                            }
                        }
                        else
                        {
                            Intent notLoadedBroadcast = new Intent();
                            notLoadedBroadcast.setAction("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            notLoadedBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The status here is NOT_FOUND, STALE or ERROR_LOADING, and it tells
                            // receivers why no playlist came back.
                            notLoadedBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                            notLoadedBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(notLoadedBroadcast);
                        }
                    }
                }
                else
                {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            }
            else if ("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.action.EXPAND".equals(action))
            {
                // Expansion works on the shared playlist, so a LOAD or setPlaylist must have put
                // one there first. Otherwise the branch ends with ERROR_EXPANDING and an error
                // broadcast carrying only the status.
                setStatus(PlaylistStatus.EXPANDING);

                Playlist playlistIn = currentPlaylist;
                if (playlistIn != null)
                {
                    String playlistId = playlistIn.getId();
                    
                    // Each of the four extras must hold the ID of a string-array resource, because
                    // each ID is resolved with getStringArray below. The four arrays go to
                    // addTracks together.
                    int filesResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descriptionsResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int trackTypesResId =
                        intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
    
                    String filename =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
    
                    // Saving follows only when the flag is set and the filename is not the empty
                    // string. A null filename passes this test and is then rejected inside
                    // savePlaylist, which reports ERROR_SAVING.
                    boolean saveAfterExpanding =
                        ! "".equals(filename)
                        &&
                        intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                                               false);
                    
                    Playlist playlist = null;

                    // A cancel that arrived before this point skips the build entirely.
                    if (cancelled)
                    {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistIn.getId());
                    }
                    else
                    {
                        if (playlistIn != null)
                        {
                            Resources resources = getResources();
                            if (resources != null)
                            {
                                // The new expander goes into the field before the build, so a
                                // cancel from onStartCommand or onDestroy during the build reaches
                                // it.
                                playlistExpander = new PlaylistExpander(playlistIn.getId(), playlistIn.getTitle());
                                if (playlistExpander != null)
                                {
                                    String[] files = resources.getStringArray(filesResId);
                                    String[] titles = resources.getStringArray(titlesResId);
                                    String[] descriptions = resources.getStringArray(descriptionsResId);
                                    String[] trackTypes = resources.getStringArray(trackTypesResId);
    
                                    // The chained setters copy creator, date, image and license
                                    // from the input playlist. The resource tracks are then added,
                                    // and build returns the expanded playlist.
                                    playlist =
                                        playlistExpander.setCreator(playlistIn.getCreator()).setDate(playlistIn.getDate()).setImage(playlistIn.getImage()).setLicense(playlistIn.getLicense()).
                                            addTracks(files, titles, descriptions, trackTypes).build();
                                }
                            }
                        }
                    }

                    // Checked after the build, so a cancel during the build discards the result
                    // even when build returned a playlist.
                    if ((playlistExpander != null && playlistExpander.isCancelled()))
                    {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                    else
                    {
                        if (playlist != null)
                        {
                            setStatus(PlaylistStatus.EXPANDED);
    
                            if (playlist != null)
                            {
                                Intent expandedBroadcast = new Intent();
                                expandedBroadcast.setAction("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                                expandedBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // The expanded playlist replaces the shared one before the
                                // broadcast is sent, so receivers that call getPlaylist see it.
                                currentPlaylist = playlist;
                                expandedBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
                                sendBroadcast(expandedBroadcast);
                            }
    
                            // save the expanded playlist if requested
                            if (saveAfterExpanding)
                            {
                                // Saving runs on the same worker thread after the expanded
                                // broadcast. It moves the status from EXPANDED to SAVING, then to
                                // SAVED or ERROR_SAVING.
                                savePlaylist(playlist, filename);
                            }
                        }
                        else
                        {
                            setStatus(PlaylistStatus.ERROR_EXPANDING);

                            broadcastError(null, playlistId);
                        }
                    }
                }
                else
                {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }
            else if ("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.action.SAVE".equals(action))
            {
                // The save uses the shared playlist, so when none has been set it ends with
                // ERROR_SAVING and an error broadcast.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
            }
            else if ("com.mivorio.dev417767.app413408.Audio57202.PlaylistManager.action.CANCEL".equals(action))
            {
                // cancellation is handled in onStartCommand
            }
        }
    }
}
