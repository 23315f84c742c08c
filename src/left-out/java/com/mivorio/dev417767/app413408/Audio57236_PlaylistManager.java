/*
 * Queues playlist requests onto the IntentService worker thread, where they are handled one at a
 * time, and announces results by broadcast. A load fills the static currentPlaylist from a file
 * whose age is within the limit. An expand builds a new playlist from that one plus four
 * string-array resources, and a save writes it back, so expand and save depend on an earlier load
 * or setCurrentPlaylist. Progress is kept as a PlaylistStatus in a field and in a preferences file
 * named after this class, which the static query methods read. Cancellation comes through
 * onStartCommand on the main thread and reaches the worker through volatile fields.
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio57236_PlaylistManager extends IntentService {

    /**
     * Action names carry this class's number and do not match the Audio57235_PlaylistManager
     * actions.
     */
    static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.action.LOAD";
    static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.action.EXPAND";
    static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.action.SAVE";
    static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.action.CANCEL";

    /**
     * Each result broadcast uses CATEGORY_DEFAULT. Its extras depend on the branch: filename for
     * loaded and saved, playlist id for expanded, and status for the failure and error broadcasts.
     */
    static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.broadcast.PLAYLIST_LOADED";
    static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.broadcast.PLAYLIST_SAVED";
    static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager.broadcast.ERROR";

    /**
     * These extra keys have no class number and are identical to those of the other manager class.
     */
    static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * One day in milliseconds, 86,400,000. It is the load age limit when the intent gives none.
     */
    static final long DAY_MILLISECS = 86400000L;

    /**
     * Gives this class its own STATUS preference, apart from the other manager.
     */
    static final String PREFERENCES_NAME = "com.mivorio.dev417767.app413408.Audio57236.PlaylistManager";

    /**
     * Shared by all instances and intents. Load and expand write it on success, and expand and
     * save read it.
     */
    private static Playlist	currentPlaylist = null;

    /**
     * Only ACTION_CANCEL sets this flag, and nothing in the class clears it again.
     */
    private volatile boolean cancelled = false;
    /**
     * Holds the latest setStatus value for broadcastError, the NOT_LOADED broadcast and onDestroy.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Kept in fields so the main thread can cancel the worker's current expander or store.
     */
    private volatile PlaylistExpander expander = null;
    private volatile PlaylistStore storage = null;

    public Audio57236_PlaylistManager() {
        super("Audio57236_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Called on the main thread as each intent arrives, ahead of the worker's queue. This is how a
     * cancel can interrupt a long load or expand. The intent then goes to super, and
     * onHandleIntent does nothing with it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_CANCEL.equals(action))
            {
                this.cancelled  = true;
                if (this.storage != null)
                {
                    this.storage.taskState = TaskState.CANCELLED;
                }
                if (this.expander != null)
                {
                    this.expander.cancel();
                }
                // Stops the service regardless of queued intents, which triggers onDestroy.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Dispatches by action. Because the error broadcasts copy the status field, every branch calls
     * setStatus before broadcasting. A null intent or an unrecognised action is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null)
        {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action))
            {
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Defaults to DAY_MILLISECS. A value of 0 or below disables the age limit.
                final long  expiryMs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DAY_MILLISECS);
                if (filename != null && !"".equals(filename))
                {
                    Playlist playlist = this.loadPlaylist(filename,expiryMs);
                    // Any cancel, from the flag, the store or an expander in the field, outranks a
                    // loaded playlist and yields CANCELLED_LOADING.
                    if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()))
                    {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename,null);
                    }
                    else if (playlist != null)
                    {
                        if (playlist != null)
                        {
                            Intent broadcast = new Intent();
                            broadcast.setAction(BROADCAST_PLAYLIST_LOADED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // On success the static playlist is replaced and the status stays
                            // FRESH.
                            currentPlaylist = playlist;
                            broadcast.putExtra(EXTRA_FILENAME,filename);
                            sendBroadcast(broadcast);
                        }
                    }
                    else
                    {
                        // Timed out, not found or other error
                        Intent broadcast = new Intent();
                        broadcast.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        // The status here can be STALE, NOT_FOUND, ERROR_LOADING, LOADING when the
                        // store failed without throwing, or FRESH when getPlaylist gave null.
                        broadcast.putExtra(EXTRA_STATUS,status.name());
                        broadcast.putExtra(EXTRA_FILENAME,filename);
                        sendBroadcast(broadcast);
                    }
                }
                else
                {
                    // A null or empty filename is rejected without touching storage.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename,null);
                }
            }
            else if (ACTION_EXPAND.equals(action))
            {
                setStatus(PlaylistStatus.EXPANDING);
                // Needs a playlist from a previous load, expand or setCurrentPlaylist. Without
                // one, the error broadcast carries neither filename nor id.
                Playlist playlist = getCurrentPlaylist();
                if (playlist != null)
                {
                    Playlist expandedPlaylist = null;
                    final String  playlistId = playlist.getId();
                    // Each resource id is 0 when its extra is missing.
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID,0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID,0);
                    final int descriptionRedId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID,0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID,0);
                    final String  filename = intent.getStringExtra(EXTRA_FILENAME);
                    // Saving after expansion requires a non-empty filename as well as
                    // EXTRA_SAVE_AFTER_EXPANDING.
                    final boolean viaFileAndPersist = (!"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING,false));

                    // A cancel received earlier skips reading resources and building.
                    if (cancelled)
                    {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null,playlist.getId());
                    }
                    else if (playlist != null)
                    {
                        Resources res = getResources();
                        if (res != null)
                        {
                            // Assigned to the field before build so onStartCommand can cancel it
                            // while it runs.
                            expander = new PlaylistExpander(playlist.getId(),playlist.getName());
                            if (expander != null)
                            {
                                String[] files = res.getStringArray(filesResId);
                                String[] titles = res.getStringArray(titlesResId);
                                String[] descriptions = res.getStringArray(descriptionRedId);
                                String[] trackTypes = res.getStringArray(trackTypesResId);
                                // Copies key, value, description and type from the current
                                // playlist and adds entries from the four arrays.
                                expandedPlaylist = expander
                                        .withKey(playlist.getKey())
                                        .withValue(playlist.getValue())
                                        .withDescription(playlist.getDescription())
                                        .withType(playlist.getType())
                                        .withEntries(files,titles,descriptions,trackTypes).build();
                            }
                        }
                    }
                    // Checked ahead of the result, so a cancelled expander discards whatever it
                    // built.
                    if (expander != null && expander.isCancelled())
                    {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null,playlistId);
                    }
                    else if (expandedPlaylist != null)
                    {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null)
                        {
                            Intent broadcast = new Intent();
                            broadcast.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // Assigned before sending so receivers see the expanded playlist
                            // through getCurrentPlaylist.
                            currentPlaylist = expandedPlaylist;
                            broadcast.putExtra(EXTRA_PLAYLIST_ID,expandedPlaylist.getId());
                            sendBroadcast(broadcast);
                        }
                        if (viaFileAndPersist)
                        {
                            // The save follows the EXPANDED broadcast and sends its own SAVED or
                            // error broadcast afterwards.
                            savePlaylist(expandedPlaylist,filename);
                        }
                    }
                    else
                    {
                        // Error or other cancellation
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null,playlistId);
                    }
                }
                else
                {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null,null);
                }
            }
            else if (ACTION_SAVE.equals(action))
            {
                setStatus(PlaylistStatus.SAVING);
                // A null static playlist makes savePlaylist report ERROR_SAVING.
                savePlaylist(Audio57236_PlaylistManager.getCurrentPlaylist(), intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action))
            {
                // Should have already been picked up in onStartCommand()
            }
        }
    }

    static Playlist getCurrentPlaylist()
    {
        return currentPlaylist;
    }

    /**
     * Allows a playlist to be supplied directly for ACTION_EXPAND or ACTION_SAVE.
     */
    static void setCurrentPlaylist(Playlist playlist)
    {
        currentPlaylist = playlist;
    }

    /**
     * Usable from any ContextWrapper, because it reads the preference rather than the instance
     * field. It returns UNKNOWN when no STATUS has been stored, and valueOf throws
     * IllegalArgumentException for a name outside PlaylistStatus.
     */
    static PlaylistStatus getStatus(ContextWrapper wrapper)
    {
        PlaylistStatus ret = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = wrapper.getSharedPreferences(PREFERENCES_NAME,MODE_PRIVATE);
        if (prefs != null)
        {
            if (prefs.contains("STATUS"))
            {
                String status = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
                ret = PlaylistStatus.valueOf(status);
            }
        }
        return ret;
    }

    /**
     * Updates the field, then commits the name synchronously, so a getStatus call made after this
     * returns already reads it.
     */
    private void setStatus(PlaylistStatus status)
    {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME,MODE_PRIVATE);
        if (prefs != null)
        {
            SharedPreferences.Editor prefsEd = prefs.edit();
            if (prefsEd != null)
            {
                prefsEd.putString("STATUS", status.name());
                prefsEd.commit();
            }
        }
    }

    /**
     * Includes only non-null identifiers, and reads the status from the field, so call setStatus
     * first.
     */
    private void broadcastError(String filename, String playlistId)
    {
        Intent broadcast = new Intent();
        broadcast.setAction(BROADCAST_ERROR);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra(EXTRA_STATUS,status.name());
        if (filename != null)
        {
            broadcast.putExtra(EXTRA_FILENAME,filename);
        }
        if (playlistId != null)
        {
            broadcast.putExtra(EXTRA_PLAYLIST_ID,playlistId);
        }
        sendBroadcast(broadcast);
    }

    /**
     * Reads the stored status, which keeps its last value after the service stops.
     */
    static boolean isExpanding(ContextWrapper wrapper)
    {
        PlaylistStatus status = getStatus(wrapper);
        return (status == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper wrapper)
    {
        PlaylistStatus status = getStatus(wrapper);
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper wrapper)
    {
        PlaylistStatus status = getStatus(wrapper);
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * On stop, marks a pending or running store cancelled unless a save is under way, and cancels
     * a pending or running expander.
     */
    @Override
    public void onDestroy() {
        if (this.status != PlaylistStatus.SAVING && storage != null && (storage.isPending() || storage.isRunning()))
        {
            storage.taskState = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isPending() || expander.isRunning()))
        {
            expander.cancel();
        }
        super.onDestroy();
    }

    /**
     * Gives null unless the store loaded cleanly and the file is within the age limit. Example:
     * expiryMs 3,600,000, now 10,000,000 and lastModified 7,000,000 give an age of 3,000,000, so
     * FRESH. With lastModified 5,000,000 the age is 5,000,000, so STALE.
     */
    private Playlist loadPlaylist(String filename, long expiryMs)
    {
        Playlist ret = null;
        // A fresh store per load means a cancel targets this load.
        storage = new PlaylistStore();
        if (storage != null)
        {
            try
            {
                // Taken before loading, so the load's own duration is not added to the age.
                long now = System.currentTimeMillis();
                storage.load(this,filename);
                if (!storage.isCancelled() && !storage.isFailed())
                {
                    long fileAge = now - storage.lastModified;
                    // A lastModified later than now makes the age negative, which is treated as
                    // stale unless expiryMs is 0 or below.
                    if (expiryMs <= 0 || (fileAge >= 0 && fileAge <= expiryMs))
                    {
                        ret = storage.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else
                    {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
            }
            catch (FileNotFoundException nfe)
            {
                // This catch precedes the broader IOException catch, so a missing file is reported
                // as NOT_FOUND.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return ret;
    }

    /**
     * Success sends SAVED with the filename. A null playlist, a null or empty filename, or an
     * IOException ends in ERROR_SAVING and an error broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename)
    {
        if (playlist != null && filename != null && !"".equals(filename))
        {
            // Repeated because the expand path reaches this method without going through the
            // ACTION_SAVE branch.
            setStatus(PlaylistStatus.SAVING);
            storage = new PlaylistStore(playlist);
            if (storage == null)
            {
                return;
            }
            try
            {
                storage.save(this,filename);
                setStatus(PlaylistStatus.SAVED);
                Intent broadcast = new Intent();
                broadcast.setAction(BROADCAST_PLAYLIST_SAVED);
                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                broadcast.putExtra(EXTRA_FILENAME,filename);
                sendBroadcast(broadcast);
                // Returning here keeps success from falling into the failure code below.
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Something went wrong
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename,null);
    }
}
