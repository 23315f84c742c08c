/*
 * Runs playlist load, expand and save requests one at a time on an IntentService worker thread,
 * while a cancel request is acted on earlier, on the main thread, in onStartCommand.
 * onHandleIntent dispatches on the action. LOAD goes through loadPlaylist, EXPAND rebuilds the
 * static currentPlaylist with a PlaylistExpander fed from string-array resources, and SAVE (or
 * EXPAND with saving requested) calls savePlaylist. Each step commits its status through setStatus
 * to a private prefs file, which the static readStatus and is* helpers read from other components.
 * Outcomes are announced by broadcasts carrying filename, status or playlist id extras. The
 * volatile storage, expander and cancelled fields are shared between the worker and main threads
 * so that a cancel can reach the task that is running.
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

/**
 * Same service as Audio52080_PlaylistManager, but with its own action and broadcast names and its
 * own prefs file. Only the extra keys are shared between the two.
 */
public class Audio52081_PlaylistManager extends IntentService {

    /**
     * Holds the store of the latest load or save. onStartCommand and onDestroy mark it cancelled
     * from the main thread, and onHandleIntent reads its cancelled flag after loadPlaylist
     * returns.
     */
    private volatile PlaylistStore storage;
	/**
	 * Set only when an EXPAND runs and not reset afterwards, so the cancel check in a later LOAD
	 * also consults it.
	 */
	private volatile PlaylistExpander expander;
    /**
     * Mirrors the value that setStatus last committed. broadcastError and the PLAYLIST_NOT_LOADED
     * broadcast read it, and onDestroy reads it to tell whether a save is in progress.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Set to true only by a CANCEL in onStartCommand and not set back in the shown code, so every
     * later LOAD or EXPAND handled by this instance reports cancelled.
     */
    private volatile boolean cancelled;
    /**
     * Separate from the Audio52080 static, so each manager tracks its own current playlist.
     */
    private static Playlist currentPlaylist;

    /**
     * Returns the shared static reference itself, so callers see the same object that EXPAND
     * builds from and SAVE writes.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns a playlist only when the load finishes with no error, is not cancelled and is within
     * maxAge; otherwise it returns null. The status is left at FRESH, STALE, NOT_FOUND or
     * ERROR_LOADING, or still at LOADING when the store reports a cancel.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist playlist = null;
		long deltaTime, now;
        storage = new PlaylistStore();

        if (storage != null) {
            try {
                // The clock is read before load, so the time the read takes is not added to the
                // file's age.
                now = System.currentTimeMillis();
                storage.load(this, filename);
                if (!storage.isCancelled() && !storage.hasError()) {
                    deltaTime = now - storage.timestamp;
                    // A maxAge of zero or less always accepts the file. For example, with the 24
                    // hour default of 86400000 ms, a file saved 2 hours earlier (delta 7200000) is
                    // FRESH. A timestamp in the future gives a negative delta and is STALE.
                    if (maxAge <= 0 || (deltaTime >= 0 && deltaTime <= maxAge)) {
                        playlist = storage.toPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (!storage.isCancelled()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return playlist;
    }

    /**
     * Lets another component install a playlist that a later EXPAND or SAVE will then use.
     */
    static void setCurrentPlaylist(Playlist currentPlaylist) {
        Audio52081_PlaylistManager.currentPlaylist = currentPlaylist;
    }

    /**
     * Returns UNKNOWN when no status has been stored. An unrecognised stored name makes valueOf
     * throw.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        String name;
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("com.mivorio.dev417767.app413408." +
                        "Audio52081.PlaylistManager", Context.MODE_PRIVATE);

        // Checking contains first means a status that was never written stays UNKNOWN instead of
        // going through valueOf.
        if (sharedPrefs != null && sharedPrefs.contains("STATUS")) {
            name = sharedPrefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            status = PlaylistStatus.valueOf(name);
        }

        return status;
    }

    /**
     * Save the playlist synchronously
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // A null or empty argument is reported as ERROR_SAVING without creating a store.
        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        } else {
            setStatus(PlaylistStatus.SAVING);
            // A fresh store wraps the playlist and replaces the field, so a CANCEL arriving now
            // targets this save rather than an earlier load.
            storage = new PlaylistStore(playlist);
            if (storage != null) {
                try {
                    storage.save(this, filename);
                    // SAVED is committed and broadcast only after save returns without an
                    // IOException.
                    setStatus(PlaylistStatus.SAVED);
                    Intent bcast = new Intent();
                    bcast.setAction("com.mivorio.dev417767.app413408." +
                            "Audio52081.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    bcast.addCategory(Intent.CATEGORY_DEFAULT);
                    bcast.putExtra("com.mivorio.dev417767.app413408." +
                            "PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(bcast);
                } catch (IOException e) {
                    e.printStackTrace();
                    setStatus(PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        }
    }

    /**
     * Uses commit rather than apply, so the status is on disk before the next step's broadcast is
     * sent.
     */
    private void setStatus(PlaylistStatus status) {
        // The field is updated before the prefs write, so a broadcastError call made right after
        // this reports the new value.
        this.status = status;

        // Save status to shared prefs
        SharedPreferences sharedPrefs =
                getSharedPreferences("com.mivorio.dev417767.app413408." +
                        "Audio52081.PlaylistManager", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * Receivers get the current status field, so setStatus must come first.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent bcast = new Intent();
        bcast.setAction("com.mivorio.dev417767.app413408." +
                "Audio52081.PlaylistManager.broadcast.ERROR");
        bcast.addCategory(Intent.CATEGORY_DEFAULT);
        // The status extra is always present, even when both filename and playlistId are null, as
        // with an EXPAND that finds no current playlist.
        bcast.putExtra("com.mivorio.dev417767.app413408." +
                "PlaylistManager.extra.STATUS", status.name());
        if (filename != null) {
            bcast.putExtra("com.mivorio.dev417767.app413408." +
                    "PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null) {
            bcast.putExtra("com.mivorio.dev417767.app413408." +
                    "PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(bcast);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // IntentService may pass null when the process is restarted, and there is nothing to do
        // then.
        if (intent == null) return;

        String action = intent.getAction();

        if ("com.mivorio.dev417767.app413408.Audio52081.PlaylistManager.action.LOAD".equals(action)) {
            // LOADING is committed before the filename is checked, so isLoadingOrExpanding reports
            // true for as long as this intent is being handled.
            setStatus(PlaylistStatus.LOADING);
            String filename;
            Playlist playlist = null;
			
            // Get the filename
            filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            // The default of 86400000 ms is 24 hours. A value of zero or less turns off the age
            // check in loadPlaylist.
            long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                    86400000); // Default is 24 hours
			
            // A null or empty filename goes straight to ERROR_LOADING without creating a store.
            if (filename == null || "".equals(filename)) {
                setStatus(PlaylistStatus.ERROR_LOADING);
                broadcastError(filename, null);
            } else {
                // Invoke the playlist loading method directly
                playlist = loadPlaylist(filename, maxAge);

                // Picks up a cancel that onStartCommand set on the main thread during loading.
                if (cancelled || (storage != null && storage.isCancelled()) ||
                        (expander != null && expander.isCancelled())) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                } else {
                    // A null playlist here means STALE, NOT_FOUND, ERROR_LOADING or LOADING. The
                    // else branch reports it through PLAYLIST_NOT_LOADED with that status, not
                    // through the ERROR broadcast.
                    if (playlist != null) {
                        // Send a broadcast to indicate that the playlist is loaded
                        if (playlist != null) {
                            Intent bcast = new Intent();
                            bcast.setAction("com.mivorio.dev417767.app413408." +
                                    "Audio52081.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            bcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The current playlist is replaced only on a successful load, so a
                            // failed load leaves the previous one in place for EXPAND and SAVE.
                            currentPlaylist = playlist;
                            bcast.putExtra("com.mivorio.dev417767.app413408." +
                                    "PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(bcast);
                        }
                    } else {
                        Intent bcast = new Intent();
                        bcast.setAction("com.mivorio.dev417767.app413408." +
                                "Audio52081.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        bcast.addCategory(Intent.CATEGORY_DEFAULT);
                        bcast.putExtra("com.mivorio.dev417767.app413408." +
                                "PlaylistManager.extra.STATUS", status.name());
                        bcast.putExtra("com.mivorio.dev417767.app413408." +
                                "PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(bcast);
                    }
                }
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52081.PlaylistManager.action.EXPAND".equals(action)) {
            // EXPANDING is committed before the check for a current playlist, so isExpanding
            // returns true even for a request that fails at once.
            setStatus(PlaylistStatus.EXPANDING);
            Playlist playlist = null;
            String[] files;
            String[] titles;
            String[] descriptions;
            String[] trackTypes;
            int filesId, titlesId, descriptionsId, trackTypesId;
            String filename;
            boolean save = false;
            String playlistId = null;

            // Get a copy of the current playlist
            playlist = currentPlaylist;
            if (playlist != null) {
                playlistId = playlist.getId();
                // Get the resource ids for the tracks of the playlist
                filesId = intent.getIntExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                titlesId = intent.getIntExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                descriptionsId = intent.getIntExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                trackTypesId = intent.getIntExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // A missing filename is not caught here. savePlaylist turns it into ERROR_SAVING.
                if (!"".equals(filename) &&
                        intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false)) {
                    save = true;
                }

                // A cancel that arrived before this point skips the expander entirely. Setting
                // playlist to null keeps success from being reported.
                if (cancelled) {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, playlist.getId());
                    playlist = null;
                } else {
                    // Invoke the playlist expanding method directly
                    if (playlist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(playlist.getId(), playlist.getName());
                            if (expander != null) {
                                // All four arrays go to addTracks together; how their lengths are
                                // paired is up to PlaylistExpander.
                                files = resources.getStringArray(filesId);
                                titles = resources.getStringArray(titlesId);
                                descriptions = resources.getStringArray(descriptionsId);
                                trackTypes = resources.getStringArray(trackTypesId);
                                // The chain starts from the existing tracks, title, description
                                // and image URL, then appends the resource tracks; build returns
                                // the new playlist.
                                playlist = expander.
                                        withTracks(playlist.getTracks()).
                                        with(playlist.getTitle()).
                                        with(playlist.getDescription()).
                                        with(playlist.getImageUrl()).
                                        addTracks(files, titles, descriptions, trackTypes).
                                        build();
                            } else {
                                playlist = null;
                            }
                        } else {
                            playlist = null;
                        }
                    } else {
                        playlist = null;
                    }
                }
                // A cancel may arrive during build(), so it is checked again before reporting
                // success.
                if (expander != null && expander.isCancelled()) {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, playlistId);
                } else {
                    if (playlist != null) {
                        // EXPANDED is committed before the broadcast and before any save, so a
                        // failed save afterwards overwrites it with ERROR_SAVING.
                        setStatus(PlaylistStatus.EXPANDED);

                        // Send a broadcast to indicate that the playlist is expanded
                        if (playlist != null) {
                            Intent bcast = new Intent();
                            bcast.setAction("com.mivorio.dev417767.app413408." +
                                    "Audio52081.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            bcast.addCategory(Intent.CATEGORY_DEFAULT);
                            currentPlaylist = playlist;
                            bcast.putExtra("com.mivorio.dev417767.app413408." +
                                    "PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
                            sendBroadcast(bcast);
                        }

                        // Should we save playlist immediately?
                        if (save == true) {
                            savePlaylist(playlist, filename); // Executes synchronously
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                }
            } else {
                // With no current playlist, the error broadcast carries neither a filename nor a
                // playlist id.
                setStatus(PlaylistStatus.ERROR_EXPANDING);
                broadcastError(null, null);
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52081.PlaylistManager.action.SAVE".equals(action)) {
            // SAVING is committed here and again inside savePlaylist when the arguments are valid.
            // With a null playlist or filename, ERROR_SAVING replaces it.
            setStatus(PlaylistStatus.SAVING);
            // Saves whatever currentPlaylist holds when this intent is handled, including one
            // installed through setCurrentPlaylist.
            savePlaylist(currentPlaylist,
                    intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
        } else if ("com.mivorio.dev417767.app413408.Audio52081.PlaylistManager.action.CANCEL".equals(action)) {
            // Cancel is handled in onStartCommand
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Avoids cancelling a save that is already in progress while the service is being
        // destroyed.
        if (status != PlaylistStatus.SAVING && storage != null
                && (storage.isPending() || storage.isRunning())) {
            // Setting the store's state to CANCELLED is how the worker's isCancelled check later
            // learns of the cancel.
            storage.state = TaskState.CANCELLED;
        }
        // The expander is cancelled only while it is pending or running, so a finished expansion
        // is left as it is.
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handled here on the main thread so a cancel can interrupt work already running on the
        // worker thread. IntentService would otherwise queue it behind that work.
        if (intent != null) {
            if ("com.mivorio.dev417767.app413408.Audio52081.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
                // Cancel the service directly
                cancelled = true;
                if (storage != null) {
                    storage.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // stopSelf without a start id asks the service to stop, which leads to onDestroy
                // and cancels any task still pending or running.
                stopSelf();
            }
        }
        // Passing the intent on queues it for onHandleIntent even for CANCEL, where it reaches an
        // empty branch.
        return super.onStartCommand(intent, flags, startId);
    }

    public Audio52081_PlaylistManager() {
        // The name is given to the IntentService worker thread.
        super("Audio52081_PlaylistManager");
    }

    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    /**
     * The value comes from prefs, not from a live service, so it reflects the last committed
     * status even after the service is gone.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.LOADING ||
                status == PlaylistStatus.EXPANDING);
    }

    /**
     * Both SAVING and EXPANDING count, because an EXPAND with saving requested passes through both
     * states.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.SAVING ||
                status == PlaylistStatus.EXPANDING);
    }

}
