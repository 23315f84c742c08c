/*
 * Background service that, on request by Intent action, loads a stored playlist from a file,
 * expands the current playlist with track data from four string-array resources, or saves it, one
 * intent at a time on the IntentService worker thread. Loading and saving both go through a
 * PlaylistStore held in the loader field, and expansion through a PlaylistExpander, with progress
 * written by setStatus to a private SharedPreferences file that the static helpers read back.
 * Outcomes are sent as broadcasts, while the resulting playlist is kept in the static
 * currentPlaylist. A CANCEL action takes effect in onStartCommand on the main thread.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52322_PlaylistManager extends IntentService {
    /**
     * Shared by load and save; volatile since the main thread cancels it in onStartCommand and
     * onDestroy while the worker thread assigns a new store.
     */
    private volatile PlaylistStore loader;
    private volatile PlaylistExpander expander;
    /**
     * Only a CANCEL action sets it and the shown code never resets it, so every later LOAD on this
     * instance ends as CANCELLED_LOADING.
     */
    private volatile boolean cancelled;
    /**
     * Mirrors the last status given to setStatus; error and not-loaded broadcasts copy it into
     * EXTRA_STATUS, so setStatus must come first.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Static, so it persists across intents and service instances; replaced only by a successful
     * LOAD or EXPAND, and read by EXPAND and SAVE.
     */
    private static Playlist currentPlaylist;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Gives back the converted Playlist when the stored copy is within maxAgeMilliSecs, or null
     * otherwise, recording FRESH, STALE, NOT_FOUND or ERROR_LOADING in status.
     */
    private Playlist loadPlaylist(String fileName, long maxAgeMilliSecs) {
        Playlist playlist = null;

        // Load the serialised playlist from the file, then convert it into a Playlist
        loader = new PlaylistStore();
        if (null != loader) {
            try {

                // Taken before load, so the loading time itself is not counted in the age.
                long appDataSavedAt = System.currentTimeMillis();

                loader.load(this, fileName);

                if (!(loader.isCancelled() || loader.hasFailed())) {
                    // Taking now as 50000000, savedAt as 10000000 and a maxAge of 30000000, the
                    // age of 40000000 exceeds the limit, so the result is STALE and null is
                    // returned.
                    long appDataAge = appDataSavedAt - loader.savedAt;
                    // Zero or a negative maxAgeMilliSecs skips the age test entirely; a negative
                    // age counts as too old.
                    if ((maxAgeMilliSecs <= 0) || ((appDataAge >= 0) && (appDataAge <= maxAgeMilliSecs))) {
                        // Convert the serialised playlist to a Playlist
                        playlist = loader.toPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (loader.hasFailed()) {
                    // Any failure, even one also cancelled, is recorded as ERROR_LOADING; a cancel
                    // without failure sets nothing here and status stays LOADING.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }

            } catch (FileNotFoundException e) {
                // FileNotFoundException extends IOException, so it must be caught first for a
                // missing file to be reported as NOT_FOUND.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Returns the stored status, or UNKNOWN if none was ever written, letting any ContextWrapper
     * poll the service's progress; an unrecognised stored name makes valueOf throw
     * IllegalArgumentException.
     */
    static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Mode 0 is Context.MODE_PRIVATE; this file name has to match the one setStatus writes to.
        SharedPreferences statePrefs = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52322.PlaylistManager", 0);
        if ((null != statePrefs) && statePrefs.contains("STATUS")) {
            status = PlaylistStatus.valueOf(statePrefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Needs a non-null playlist and a non-empty file name; if either is missing or save throws
     * IOException, status becomes ERROR_SAVING and an error broadcast carries fileName.
     */
    private void savePlaylist(Playlist playlist, String fileName) {

        boolean success = false;

        if ((null != playlist) && (null != fileName) && !"".equals(fileName)) {
            // Convert the Playlist to a serialisable class then save this to the file
            setStatus(PlaylistStatus.SAVING);
            // With loader now holding the saving store, a CANCEL acts on the save, though
            // onDestroy skips it while status is SAVING.
            loader = new PlaylistStore(playlist);
            if (null == loader) return;

            try {
                loader.save(this, fileName);

                setStatus(PlaylistStatus.SAVED);
                // Reached only if save did not throw, so any IOException leaves success false and
                // triggers the error branch.
                success = true;
                // Send a broadcast message to indicate a playlist has been saved
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(Audio52322_PlaylistManager.BROADCAST_PLAYLIST_SAVED);
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra(Audio52322_PlaylistManager.EXTRA_FILENAME, fileName);
                sendBroadcast(broadcastIntent);
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            }
        }

        if (!success) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            // Send a broadcast message to indicate a playlist has not been saved
            broadcastError(fileName, null);
        }
    }

    /**
     * Sets the field before persisting the enum name; commit writes synchronously, so a following
     * getStatus sees the change.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences statePrefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52322.PlaylistManager", 0);
        if (null != statePrefs) {
            SharedPreferences.Editor editor = statePrefs.edit();
            if (null != editor) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * Broadcasts BROADCAST_ERROR carrying the current status, with file name and playlist id
     * included only when non-null, so receivers cannot rely on either.
     */
    private void broadcastError(String fileName, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(Audio52322_PlaylistManager.BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(Audio52322_PlaylistManager.EXTRA_STATUS, status.name());
        if (null != fileName) {
            broadcastIntent.putExtra(Audio52322_PlaylistManager.EXTRA_FILENAME, fileName);
        }
        if (null != playlistId) {
            broadcastIntent.putExtra(Audio52322_PlaylistManager.EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * Each helper checks only the persisted status, which keeps its last value until setStatus
     * overwrites it.
     */
    static boolean isExpanding(ContextWrapper contextWrapper) {
        boolean expanding = false;
        expanding = (getStatus(contextWrapper) == PlaylistStatus.EXPANDING);
        return expanding;
    }

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        boolean busy = false;
        PlaylistStatus status = getStatus(contextWrapper);
        busy = ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
        return busy;
    }

    static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
        boolean busy = false;
        PlaylistStatus status = getStatus(contextWrapper);
        busy = ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
        return busy;
    }

    public Audio52322_PlaylistManager() {
        super("Audio52322_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A pending or running loader is cancelled on destroy unless status is SAVING, so an
        // active save is not marked cancelled; a pending or running expander is always cancelled.
        if ((status != PlaylistStatus.SAVING) && (null != loader) && (loader.isPending() || loader.isRunning())) loader.state = TaskState.CANCELLED;
        if ((null != expander) && (expander.isPending() || expander.isRunning())) expander.cancel();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each queued intent is processed in turn on the worker thread by its action string;
        // unrecognised actions are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                // The 86400000 ms default is 24 hours; 0 or less disables the age check.
                final long maxAgeMilliSecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000); // Default to 1 day(s)

                if ((null == fileName) || "".equals(fileName)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileName, null);
                } else {
                    Playlist playlist = loadPlaylist(fileName, maxAgeMilliSecs);

                    // Cancellation through the flag, the loader or any earlier expander overrides
                    // the load result, discarding even a playlist that was read.
                    if (cancelled || (null != loader && loader.isCancelled()) || (null != expander && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(fileName, null);
                    } else {
                        if (null != playlist) {
                            if (null != playlist) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Only the file name is broadcast; receivers get the playlist from
                                // getCurrentPlaylist, and status remains FRESH from loadPlaylist.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra(EXTRA_FILENAME, fileName);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Carries the status loadPlaylist left, such as STALE, NOT_FOUND or
                            // ERROR_LOADING, as the reason for the failure.
                            broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                            broadcastIntent.putExtra(EXTRA_FILENAME, fileName);
                            sendBroadcast(broadcastIntent);
                        }
                    }
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Requires a playlist from an earlier load or from setCurrentPlaylist; with none,
                // ERROR_EXPANDING is reported with no ids.
                Playlist playlist = currentPlaylist;

                // Expand the playlist
                if (null == playlist) {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                } else {
                    final String oldPlaylistId = playlist.getId();
                    // Each resource id defaults to 0, which is not a valid resource, so a missing
                    // extra makes getStringArray throw Resources.NotFoundException.
                    int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    final String fileName = intent.getStringExtra(EXTRA_FILENAME);
                    // Only an empty name is excluded here; a null name still enables saving, and
                    // savePlaylist then fails with ERROR_SAVING.
                    final boolean saveAfterExpanding = !("".equals(fileName)) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    Playlist expandedPlaylist = null;
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                    } else if (null != playlist) {
                        Resources resources = getResources();
                        if (null != resources) {
                            // The new expander takes the current id and title, and the builder
                            // copies position, repeat mode, shuffle mode and options before adding
                            // the four track arrays.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
                            if (null != expander) {
                                String[] trackFileNames = resources.getStringArray(filesResId);
                                String[] trackTitles = resources.getStringArray(titlesResId);
                                String[] trackDescriptions = resources.getStringArray(descriptionsResId);
                                String[] trackTypeStrings = resources.getStringArray(trackTypesResId);
                                expandedPlaylist = expander.setPosition(playlist.getPosition()).
                                        setRepeatMode(playlist.getRepeatMode()).
                                        setShuffleMode(playlist.getShuffleMode()).
                                        setOptions(playlist.getOptions()).
                                        addTracks(trackFileNames, trackTitles, trackDescriptions, trackTypeStrings).build();
                            }
                        }
                    }

                    // A cancelled expander wins over a built playlist; failure broadcasts use the
                    // id from before expansion.
                    if (null != expander && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, oldPlaylistId);
                    } else if (null != expandedPlaylist) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (null != expandedPlaylist) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist is updated before broadcasting, so receivers
                            // reading getCurrentPlaylist get the expanded one.
                            currentPlaylist = expandedPlaylist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
                            sendBroadcast(broadcastIntent);
                        }

                        // Save the playlist afterwards, if requested
                        if (saveAfterExpanding) savePlaylist(expandedPlaylist, fileName);
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, oldPlaylistId);
                    }
                }
            } else if (ACTION_SAVE.equals(action)) {
                // Ensures status changes even if savePlaylist rejects a null playlist or file name
                // and jumps to ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
                // Ignore - if we see a CANCEL action here, we passed it along from onStartCommand
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handled here on the main thread because onHandleIntent would reach a queued CANCEL only
        // after the current job; setting the flag and cancelling loader and expander lets the
        // running job see it.
        if (null != intent && ACTION_CANCEL.equals(intent.getAction())) {
            cancelled = true;
            if (null != loader) loader.state = TaskState.CANCELLED;
            if (null != expander) expander.cancel();
            // The intent still goes to super, and the CANCEL branch in onHandleIntent ignores it
            // if it arrives there.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Service Actions
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.action.LOAD";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.action.SAVE";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.action.EXPAND";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.action.CANCEL";

    // Intent Extra Values
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    // Intent Broadcasts
    private static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * One error action serves load, save and expand failures, distinguished by EXTRA_STATUS.
     */
    private static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52322.PlaylistManager.broadcast.ERROR";

    // Intent Extras
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

}
