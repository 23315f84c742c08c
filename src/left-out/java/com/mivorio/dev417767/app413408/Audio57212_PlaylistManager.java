package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio57212_PlaylistManager extends IntentService {
    /**
     * Preference file holding the last status, so other components can read it through readStatus
     * without binding to the service.
     */
    private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager";
    private static final String STATUS_PREF = "STATUS";

    // Actions this service handles
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager.action.CANCEL";
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_MAX_AGE = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Every broadcast action shares this prefix, so receivers can filter on this service's
     * responses without matching another playlist's.
     */
    private static final String ACTION_ASYNC_RESPONSE = "com.mivorio.dev417767.app413408.Audio57212.PlaylistManager.broadcast.";
    private static final String ACTION_PLAYLIST_LOADED = ACTION_ASYNC_RESPONSE + "PLAYLIST_LOADED";
    private static final String ACTION_PLAYLIST_NOT_LOADED = ACTION_ASYNC_RESPONSE + "PLAYLIST_NOT_LOADED";
    private static final String ACTION_PLAYLIST_EXPANDED = ACTION_ASYNC_RESPONSE + "PLAYLIST_EXPANDED";
    private static final String ACTION_PLAYLIST_SAVED = ACTION_ASYNC_RESPONSE + "PLAYLIST_SAVED";
    private static final String ACTION_ERROR = ACTION_ASYNC_RESPONSE + "ERROR";
    private static final String EXTRA_ASYNC_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    // Latest loaded or expanded playlist
    private static Playlist currentPlaylist = null;

    // Current status
    private volatile PlaylistManagerStatus status = PlaylistManagerStatus.UNKNOWN;

    // We need a Storage object in case we need to cancel
    private volatile PlaylistStorage storage = null;

    // We need a Expander object in case we need to cancel
    private volatile PlaylistExpander expander = null;

    // Cancelled?
    private volatile boolean cancelled = false;

    /**
     * The name given to super names the worker thread.
     */
    public Audio57212_PlaylistManager() {
        super("Audio57212_PlaylistManager");
    }

    // Returns the most recently-processed playlist
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns null when the file is missing, unreadable, cancelled, failed or stale; the cause is
     * left in the status instead.
     */
    private Playlist loadPlaylist(String fileName, long maxAgeMillis){

        Playlist p = null;

        // Set up an empty storage object
        storage = new PlaylistStorage();

        // Storage is assigned to the field before loading so a cancel arriving meanwhile can mark
        // it cancelled.
        if(storage != null){
            try {
                // Calculate the current date-time
                long currentDateMillis = System.currentTimeMillis();

                // Load from the storage file
                storage.load(this, fileName);

                // As long as storage isn't cancelled or failed...
                if (!storage.isCancelled() && !storage.isFailed()) {
                    // If the stored playlist is older than the allowed age,
                    // report it as stale instead of using it.
                    long age = currentDateMillis - storage.timestamp;
                    // A max age of zero or less turns off the age check. A timestamp in the future
                    // gives a negative age and also counts as stale; with the one-day default, a
                    // file saved 25 hours ago (90,000,000 ms) is stale.
                    if(maxAgeMillis > 0L && (age < 0L || age > maxAgeMillis)){
                        setStatus(PlaylistManagerStatus.STALE);
                    }else {
                        // Now that we've got data, build out a new Playlist object
                        p = storage.toPlaylist(this);
                        setStatus(PlaylistManagerStatus.FRESH);
                    }
                } else if (storage.isFailed()) {
                    // The load failed without throwing, so record it as a loading error
                    setStatus(PlaylistManagerStatus.ERROR_LOADING);
                }
            } catch(FileNotFoundException e) {
                // Unable to find the file on disk
                setStatus(PlaylistManagerStatus.NOT_FOUND);
            } catch (IOException e) {
                // Otherwise record the failure to load
                e.printStackTrace();
                setStatus(PlaylistManagerStatus.ERROR_LOADING);
            }
        }
        return p;
    }

    /**
     * Reads the persisted status, so it reflects the last step taken by any instance of this
     * service, not just a running one.
     */
    static PlaylistManagerStatus readStatus(ContextWrapper context){
        PlaylistManagerStatus s = PlaylistManagerStatus.UNKNOWN;

        // Get the SharedPreferences
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // If we've got any...
        if(sp != null && sp.contains(STATUS_PREF)) {
            // valueOf throws if the stored text no longer names a PlaylistManagerStatus constant.
            s = PlaylistManagerStatus.valueOf(sp.getString(STATUS_PREF, PlaylistManagerStatus.UNKNOWN.name()));
        }

        return s;
    }

    static void setCurrentPlaylist(Playlist p){
        currentPlaylist = p;
    }

    /**
     * Both invalid input and a failed write end in ERROR_SAVING plus an ERROR broadcast carrying
     * the file name when one was given.
     */
    private void savePlaylist(Playlist p, String fileName){
        // If we have invalid inputs, punk out
        if(p == null || fileName == null || "".equals(fileName)){
            setStatus(PlaylistManagerStatus.ERROR_SAVING);
            broadcastError(fileName, null);
            return;
        }

        // Set the status in the PlaylistManager
        setStatus(PlaylistManagerStatus.SAVING);

        // Grab a new storage object
        storage = new PlaylistStorage(p);

        if(storage == null){
            return;
        }

        // SAVED is set only after save returns without an IOException, so the broadcast never
        // reports a partial write as success.
        try {
            storage.save(this, fileName);
            setStatus(PlaylistManagerStatus.SAVED);

            // Prepare a broadcast for the save operation
            Intent i = new Intent();
            i.setAction(ACTION_PLAYLIST_SAVED);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.putExtra(EXTRA_FILENAME, fileName);
            sendBroadcast(i);
        }catch(IOException e){
            e.printStackTrace();
            setStatus(PlaylistManagerStatus.ERROR_SAVING);
            broadcastError(fileName, null);
        }
    }

    /**
     * commit writes synchronously so readStatus on another thread sees the new value before the
     * next step starts.
     */
    private void setStatus(PlaylistManagerStatus _status){
        // Record the status locally
        status = _status;

        // Get SharedPreferences
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // If we've got the prefs, record the status there
        if(sp != null){
            // Grab an editor and update the status
            SharedPreferences.Editor spe = sp.edit();
            if(spe != null){
                spe.putString(STATUS_PREF, _status.name());
                spe.commit();
            }
        }
    }

    /**
     * The status extra is read from the field, so setStatus must be called before this to report
     * the right cause.
     */
    private void broadcastError(String filename, String playlistId){
        Intent i = new Intent();
        i.setAction(ACTION_ERROR);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra(EXTRA_ASYNC_STATUS, status.name());
        if(filename != null){
            i.putExtra(EXTRA_FILENAME, filename);
        }
        if(playlistId != null){
            i.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(i);
    }

    static boolean isExpanding(ContextWrapper context){
        return readStatus(context) == PlaylistManagerStatus.EXPANDING;
    }

    /**
     * EXPANDING counts as loading and as saving too, since an expansion may end with a save.
     */
    static boolean isLoading(ContextWrapper context){
        PlaylistManagerStatus s = readStatus(context);
        return s == PlaylistManagerStatus.LOADING || s == PlaylistManagerStatus.EXPANDING;
    }

    static boolean isSaving(ContextWrapper context){
        PlaylistManagerStatus s = readStatus(context);
        return s == PlaylistManagerStatus.SAVING || s == PlaylistManagerStatus.EXPANDING;
    }

    @Override
    public void onCreate(){
        super.onCreate();
    }

    /**
     * A save is not cancelled on destroy, which would leave a half-written file; load and
     * expansion are.
     */
    @Override
    public void onDestroy(){
        // Storage is left alone while saving data
        if(status != PlaylistManagerStatus.SAVING) {

            // If we have an active storage...
            if (storage != null && (storage.isPending() || storage.isRunning())) {
                // Try to cancel the storage
                storage.state = StorageState.CANCELLED;
            }
        }

        // If we've got an active expander...
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            // Try to cancel the current expander
            expander.cancel();
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent){
        if(intent != null){
            final String action = intent.getAction();
            // The status is set to LOADING first so readers see a load in progress even before the
            // file name is checked.
            if(ACTION_LOAD.equals(action)) {
                setStatus(PlaylistManagerStatus.LOADING);
                final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                // The default is 86,400,000 ms, one day; the int product fits without overflow.
                final long maxAgeMillis = intent.getLongExtra(EXTRA_MAX_AGE, 1000 * 60 * 60 * 24 * 1); // default is 1d
                if(fileName == null || "".equals(fileName)) {
                    setStatus(PlaylistManagerStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                }else{
                    Playlist p = loadPlaylist(fileName, maxAgeMillis);

                    // We want to alert the requesting client if we weren't cancelled
                    if(cancelled || storage != null && storage.isCancelled() || expander != null && expander.isCancelled()){
                        setStatus(PlaylistManagerStatus.CANCELLED_LOADING);

                        // Fire off a ERROR broadcast
                        broadcastError(fileName, null);
                    }else if(p != null){
                        // There was a good playlist, good!

                        // Prepare a broadcast for the playlist loaded
                        if(p != null) {
                            Intent i = new Intent();
                            i.setAction(ACTION_PLAYLIST_LOADED);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            // The current playlist is replaced only on a successful load.
                            setCurrentPlaylist(p);
                            i.putExtra(EXTRA_FILENAME, fileName);
                            sendBroadcast(i);
                        }
                    }else{
                        // No playlist, but no problem - the caller will need to expand
                        Intent i = new Intent();
                        i.setAction(ACTION_PLAYLIST_NOT_LOADED);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.putExtra(EXTRA_ASYNC_STATUS, status.name());
                        i.putExtra(EXTRA_FILENAME, fileName);
                        sendBroadcast(i);
                    }
                }
            }else if(ACTION_EXPAND.equals(action)) {
                // Start expanding
                setStatus(PlaylistManagerStatus.EXPANDING);

                // Expand requires a loaded playlist
                Playlist p1 = getCurrentPlaylist();
                if(p1 != null){
                    String playlistId = p1.getId();

                    // A missing resource id is 0, and getStringArray throws for it, so callers
                    // must pass all four ids.
                    final int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                    boolean saveAfterExpanding = false;
                    // A null file name passes this test, so saving may still be requested;
                    // savePlaylist then rejects it with ERROR_SAVING.
                    if(!"".equals(fileName)){
                        saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    }

                    Playlist p;
                    // If a cancel request has already been received, skip the expansion
                    if (cancelled) {
                        setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);

                        // Indicates a cancelled expansion operation
                        broadcastError(null, p1.getId());

                        // Set the playlist to null
                        p = null;
                    }else if(p1 != null) {
                        Resources res = getResources();
                        if(res != null) {
                            expander = new PlaylistExpander(p1.getId(), p1.getName());
                            if (expander != null) {
                                String[] files = res.getStringArray(filesId);
                                String[] titles = res.getStringArray(titlesId);
                                String[] descriptions = res.getStringArray(descriptionsId);
                                String[] trackTypes = res.getStringArray(trackTypesId);

                                // Expand the playlist
                                p = expander.withTracks(p1.getTracks())
                                        .withAttributes(p1.getAttributes())
                                        .withMetadata(p1.getMetadata())
                                        .withSettings(p1.getSettings())
                                        .withResources(files, titles, descriptions, trackTypes)
                                        .build();
                            }else{
                                p = null;
                            }
                        }else{
                            p = null;
                        }
                    }else{
                        p = null;
                    }

                    // We want to alert the requesting client if we weren't cancelled
                    if(expander != null && expander.isCancelled()){
                        setStatus(PlaylistManagerStatus.CANCELLED_EXPANDING);

                        // Indicates a cancelled expansion operation
                        broadcastError(null, playlistId);
                    }else if(p != null){
                        setStatus(PlaylistManagerStatus.EXPANDED);

                        // Prepare a broadcast for the expansion operation
                        if(p != null) {
                            Intent i = new Intent();
                            i.setAction(ACTION_PLAYLIST_EXPANDED);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            setCurrentPlaylist(p);
                            i.putExtra(EXTRA_PLAYLIST_ID, p.getId());
                            sendBroadcast(i);
                        }

                        // Save happens after the EXPANDED broadcast and reuses the new current
                        // playlist.
                        if(saveAfterExpanding){
                            savePlaylist(p, fileName);
                        }
                    }else{
                        setStatus(PlaylistManagerStatus.ERROR_EXPANDING);

                        // Indicates an error during the expansion operation
                        broadcastError(null, playlistId);
                    }
                }else{
                    // Nothing to expand
                    setStatus(PlaylistManagerStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }else if(ACTION_SAVE.equals(action)){
                // SAVING is set here and again inside savePlaylist; with no current playlist the
                // save reports ERROR_SAVING.
                setStatus(PlaylistManagerStatus.SAVING);

                savePlaylist(getCurrentPlaylist(), intent.getStringExtra(EXTRA_FILENAME));
            }else if(ACTION_CANCEL.equals(action)){
                // Nothing to do here - cancellation is handled in onStartCommand()
            }
        }
    }

    /**
     * Runs on the main thread before the intent is queued, so cancellation reaches work already in
     * progress.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // If the intent is valid...
        if(intent != null){
            final String action = intent.getAction();
            if(ACTION_CANCEL.equals(action)) {
                // The flag stays set for the life of this instance, so later LOAD and EXPAND
                // intents it still handles report cancelled.
                cancelled = true;
                // Try to cancel the storage
                if(storage != null) {
                    storage.state = StorageState.CANCELLED;
                }

                // Try to cancel the expander
                if(expander != null) {
                    expander.cancel();
                }

                // Stopping lets onDestroy also cancel any pending or running expander.
                stopSelf();
            }
        }
        // The CANCEL intent is still queued; onHandleIntent ignores it.
        return super.onStartCommand(intent, flags, startId);
    }
}
