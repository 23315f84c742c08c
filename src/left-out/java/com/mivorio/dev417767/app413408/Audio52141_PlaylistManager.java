/*
 * Runs playlist load, expand and save jobs as an IntentService and reports each outcome with a
 * broadcast whose action ends in PLAYLIST_LOADED, PLAYLIST_NOT_LOADED, PLAYLIST_EXPANDED,
 * PLAYLIST_SAVED or ERROR. onHandleIntent picks a branch by action and passes the work to
 * PlaylistStore and PlaylistExpander instances, which are kept in volatile fields because
 * onStartCommand and onDestroy touch them from the main thread. A static field holds the working
 * playlist: LOAD replaces it, EXPAND builds on it and replaces it, and SAVE writes it out. Each
 * status change is stored both in a field and in shared preferences, where the static readStatus
 * helpers look it up.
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

public class Audio52141_PlaylistManager extends IntentService {

    /**
     * Reassigned by every load and save, so after a job it still refers to the last store used.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;
    /**
     * Only onStartCommand sets this, and nothing resets it, so once a CANCEL arrives every later
     * LOAD or EXPAND handled by this instance reports cancellation.
     */
    private volatile boolean cancelRequested;
    /**
     * Read by the error broadcasts for their status extra, which is why each branch calls
     * setStatus before broadcasting.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Static: survives the service being stopped and recreated within one process.
     */
    private static Playlist currentPlaylist;

    public Audio52141_PlaylistManager() {
        super("Audio52141_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * A null return means no usable playlist; status then names the reason, or stays LOADING if
     * the store was cancelled, which the caller detects separately.
     */
    private Playlist loadPlaylist(String filename, long acceptableAgeMS) {
        Playlist result = null;
        store = new PlaylistStore();
        if (store != null) {
            try {
                long now = System.currentTimeMillis();
                store.load(this, filename);
                if (!store.isCancelled() && !store.isFailed()) {
                    long ageMS = now - store.timestamp;
                    // Example with the default one-day limit of 86,400,000: an age of 3,600,000 is
                    // FRESH, while an age of 90,000,000 or any negative age is STALE; a limit of 0
                    // accepts every age.
                    if (acceptableAgeMS <= 0 || ageMS >= 0 && ageMS <= acceptableAgeMS) {
                        result = store.toPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else {
                        // A stale file is never converted, so the result stays null.
                        setStatus(PlaylistStatus.STALE);
                    }
                }
                else if (store.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            }
            catch (FileNotFoundException fex) {
                // Caught before IOException because FileNotFoundException is its subclass;
                // reversing the order would not compile.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException ioex) {
                ioex.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return result;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Validates its input, then saves through a fresh PlaylistStore; either path ends with exactly
     * one broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename) {

        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
            return;
        }

        setStatus(PlaylistStatus.SAVING);

        // Assigned to the field before saving; onDestroy leaves it uncancelled while status is
        // SAVING.
        store = new PlaylistStore(playlist);
        if (store != null) {
            try {
                store.save(this, filename);
                setStatus(PlaylistStatus.SAVED);

                Intent dataResponse = new Intent();
                dataResponse.setAction("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.broadcast.PLAYLIST_SAVED");
                dataResponse.addCategory(Intent.CATEGORY_DEFAULT);
                dataResponse.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(dataResponse);
                return;
            }
            catch (IOException ioex) {
                ioex.printStackTrace();
                // Fall-thru to error response
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Uses commit rather than apply, so the write is on disk before the next step and readStatus
     * elsewhere sees it.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences settings = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager", Context.MODE_PRIVATE);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    private void broadcastError(String missingFilename, String missingPlaylistId) {
        Intent response = new Intent();
        response.setAction("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.broadcast.ERROR");
        response.addCategory(Intent.CATEGORY_DEFAULT);
        response.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (missingFilename != null) {
            response.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", missingFilename);
        }
        if (missingPlaylistId != null) {
            response.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", missingPlaylistId);
        }
        sendBroadcast(response);
    }

    /**
     * Falls back to UNKNOWN when nothing was stored; valueOf throws IllegalArgumentException for a
     * stored name that is not a constant.
     */
    static PlaylistStatus readStatus(ContextWrapper wrapper) {
        PlaylistStatus result = PlaylistStatus.UNKNOWN;
        SharedPreferences settings = wrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager", Context.MODE_PRIVATE);
        if (settings != null && settings.contains("STATUS")) {
            result = PlaylistStatus.valueOf(settings.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        }
        return result;
    }

    static boolean isExpanding(ContextWrapper wrapper) {
        return readStatus(wrapper) == PlaylistStatus.EXPANDING;
    }

    /**
     * True while a LOAD or an EXPAND is in progress, as seen from shared preferences rather than
     * from this instance's field.
     */
    static boolean isLoadingOrExpanding(ContextWrapper wrapper) {
        PlaylistStatus status = readStatus(wrapper);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper wrapper) {
        PlaylistStatus status = readStatus(wrapper);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING) {
            if (store != null && (store.isPending() || store.isRunning())) {
                store.state = TaskState.CANCELLED;
            }
        }
        // The expander is cancelled on teardown whatever the status, as long as it is still
        // pending or running.
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (workIntent != null) {
            String action = workIntent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.action.LOAD".equals(action)) {
                // Set first so observers polling readStatus see LOADING even while the filename is
                // being checked.
                setStatus(PlaylistStatus.LOADING);
                String filename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Default maximum age is one day
                long maxAgeMillisecs = workIntent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                if ((filename == null || "".equals(filename))) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
                else {
                    Playlist loadedPlaylist = loadPlaylist(filename, maxAgeMillisecs);
                    // Any of three flags counts as cancellation, and it beats a loaded result, so
                    // nothing is published once a CANCEL has come in.
                    if (cancelRequested
                            || (store != null && store.isCancelled())
                            || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                    else if (loadedPlaylist != null) {
                        Intent dataResponse = new Intent();
                        dataResponse.setAction("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.broadcast.PLAYLIST_LOADED");
                        dataResponse.addCategory(Intent.CATEGORY_DEFAULT);
                        // The broadcast carries only the filename; receivers get the playlist
                        // itself through getCurrentPlaylist.
                        currentPlaylist = loadedPlaylist;
                        dataResponse.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(dataResponse);
                    }
                    else {
                        Intent error = new Intent();
                        error.setAction("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        error.addCategory(Intent.CATEGORY_DEFAULT);
                        error.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        error.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(error);
                    }
                }
            }
            else if ("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.action.EXPAND".equals(action)) {
                // Needs a shared playlist from an earlier LOAD or from setCurrentPlaylist; without
                // one, ERROR_EXPANDING is sent with no filename or id.
                setStatus(PlaylistStatus.EXPANDING);
                Playlist unexpandedPlaylist;
                if ((unexpandedPlaylist = currentPlaylist) == null) {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
                else {
                    String missingPlaylistId = unexpandedPlaylist.getId();
                    Playlist expandedPlaylist;
                    // Each defaults to 0 when the extra is missing, which makes getStringArray in
                    // expandPlaylist throw Resources.NotFoundException.
                    int filesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descriptionsResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int trackTypesResId = workIntent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    String savePlaylistFilename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // Example: FILENAME "" gives false whatever the flag says; FILENAME absent
                    // with the flag true gives true, and savePlaylist then reports ERROR_SAVING.
                    boolean persistExpandedPlaylist = "".equals(savePlaylistFilename) ? false : workIntent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    // The flag is read once into a local so this decision also governs the
                    // reporting below, even if a CANCEL arrives during expansion.
                    boolean cancelledBeforeExpanding = cancelRequested;
                    if (cancelledBeforeExpanding) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, unexpandedPlaylist.getId());
                        expandedPlaylist = null;
                    }
                    else {
                        expandedPlaylist = expandPlaylist(unexpandedPlaylist, filesResId, titlesResId, descriptionsResId, trackTypesResId);
                    }
                    // A cancel seen before expanding was already broadcast, so the later checks
                    // run only when expansion actually happened and that case is not reported
                    // twice.
                    if (cancelledBeforeExpanding) {
                        // Cancellation has already been reported above.
                    }
                    else if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, missingPlaylistId);
                    }
                    else if (expandedPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent dataResponse = new Intent();
                            dataResponse.setAction("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            dataResponse.addCategory(Intent.CATEGORY_DEFAULT);
                            currentPlaylist = expandedPlaylist;
                            dataResponse.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
                            sendBroadcast(dataResponse);
                        }
                        // The save follows the EXPANDED broadcast, so receivers get a second
                        // broadcast, PLAYLIST_SAVED or ERROR, and status ends as SAVED or
                        // ERROR_SAVING.
                        if (persistExpandedPlaylist) {
                            savePlaylist(expandedPlaylist, savePlaylistFilename);
                        }
                    }
                    else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, missingPlaylistId);
                    }
                }
            }
            else if ("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.action.SAVE".equals(action)) {
                // Without an earlier LOAD or EXPAND the shared playlist may be null, which
                // savePlaylist answers with ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                Playlist playlistToSave = currentPlaylist;
                String saveAsFilename = workIntent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(playlistToSave, saveAsFilename);
            }
            else if ("com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.action.CANCEL".equals(action)) {
                // Cancellation is handled in onStartCommand
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Acts on the main thread as soon as the intent arrives, instead of waiting behind the
        // running job; the intent is then still handed to super.
        if (intent != null && "com.mivorio.dev417767.app413408.Audio52141.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            cancelRequested = true;
            if (store != null) {
                store.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // stopSelf asks the system to stop the service, which leads to onDestroy.
            stopSelf();
        }
        return super.onStartCommand(intent,flags,startId);
    }

    /**
     * The result keeps the playlist's existing tracks, description, image and category, with
     * tracks from the four resource arrays added; it is null when the playlist or the resources
     * are missing.
     */
    private Playlist expandPlaylist(Playlist playlist, int filesResId, int titlesResId, int descriptionsResId, int trackTypesResId) {
        Playlist result = null;
        Resources res;
        if (playlist == null || (res = getResources()) == null) {
            // Do nothing
        }
        else {
            // Published in the field before the build so a CANCEL or onDestroy can call cancel on
            // it midway.
            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
            if (expander != null) {
                String[] fileNames = res.getStringArray(filesResId);
                String[] titles = res.getStringArray(titlesResId);
                String[] descriptions = res.getStringArray(descriptionsResId);
                String[] trackTypes = res.getStringArray(trackTypesResId);
                result = expander.setTracks(playlist.getTracks())
                            .with(playlist.getDescription())
                            .with(playlist.getImage())
                            .with(playlist.getCategory())
                            .addTracks(fileNames, titles, descriptions, trackTypes)
                            .build();
            }
        }
        return result;
    }

}
