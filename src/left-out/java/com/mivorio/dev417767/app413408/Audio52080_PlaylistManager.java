/*
 * Runs playlist work on the IntentService worker thread: LOAD reads a playlist file through
 * PlaylistStore and publishes it if it is new enough, EXPAND rebuilds the current playlist with
 * tracks from string-array resources through PlaylistExpander and can save it afterwards, and SAVE
 * writes the current playlist to a file. Each step records a PlaylistStatus both in a field and in
 * SharedPreferences, and results go out as broadcast intents. The loaded or expanded playlist is
 * kept in a static field that other classes read through getCurrentPlaylist. CANCEL is caught in
 * onStartCommand on the main thread, which sets a flag and cancels the active store or expander so
 * the queued handler sees it when that work returns. Static helpers read the stored status, so
 * callers can check progress without a reference to the service.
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

public class Audio52080_PlaylistManager extends IntentService {

    /**
     * The work objects, status and cancel flag are volatile because onHandleIntent writes them on
     * the worker thread while onStartCommand and onDestroy read them on the main thread.
     */
    private volatile PlaylistStore storage;
	private volatile PlaylistExpander expander;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    private volatile boolean cancelled;
    /**
     * Static so the playlist outlives this service instance. Only a successful LOAD or EXPAND, or
     * setCurrentPlaylist, replaces it.
     */
    private static Playlist currentPlaylist;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the loaded playlist only when the store finished without cancellation or error and
     * the file is young enough. Otherwise it returns null and leaves a status that tells why. A
     * cancelled load sets no status here. Example: maxAge 86400000 and a timestamp 1000 ms before
     * now gives deltaTime 1000, so FRESH. A timestamp 2 days old, or one in the future (negative
     * delta), gives STALE.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist playlist = null;
		long deltaTime, now;
        storage = new PlaylistStore();

        if (storage != null) {
            try {
                // The time is taken before loading, so the time spent reading the file is not
                // counted toward the playlist's age.
                now = System.currentTimeMillis();
                storage.load(this, filename);
                if (!storage.isCancelled() && !storage.hasError()) {
                    deltaTime = now - storage.timestamp;
                    // A maxAge of zero or below turns off the age check, so any file that loads
                    // without error is accepted.
                    if (maxAge <= 0 || (deltaTime >= 0 && deltaTime <= maxAge)) {
                        playlist = storage.toPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                } else if (storage.hasError()) {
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

    static void setCurrentPlaylist(Playlist currentPlaylist) {
        Audio52080_PlaylistManager.currentPlaylist = currentPlaylist;
    }

    /**
     * Reads the value that setStatus stores under "STATUS" in the same preferences file. When the
     * key is absent the result is UNKNOWN. The stored text is an enum name, which valueOf maps
     * back to the constant.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        String name;
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("com.mivorio.dev417767.app413408." +
                        "Audio52080.PlaylistManager", Context.MODE_PRIVATE);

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
        // A null playlist or a null or empty filename ends with ERROR_SAVING and an error
        // broadcast. The broadcast carries the filename only when it is non-null.
        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        } else {
            setStatus(PlaylistStatus.SAVING);
            storage = new PlaylistStore(playlist);
            if (storage != null) {
                try {
                    // The save runs on the calling thread. The PLAYLIST_SAVED broadcast goes out
                    // only after it returns without an IOException.
                    storage.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);
                    Intent bcast = new Intent();
                    bcast.setAction("com.mivorio.dev417767.app413408." +
                            "Audio52080.PlaylistManager.broadcast.PLAYLIST_SAVED");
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
     * commit() writes synchronously, so a readStatus call that runs after this method returns sees
     * the new value. The field copy is what broadcastError and onDestroy use.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;

        // Save status to shared prefs
        SharedPreferences sharedPrefs =
                getSharedPreferences("com.mivorio.dev417767.app413408." +
                        "Audio52080.PlaylistManager", Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * The STATUS extra comes from the current field, so every caller sets the failure status
     * before calling this. The filename and playlist id extras are added only when they are
     * non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent bcast = new Intent();
        bcast.setAction("com.mivorio.dev417767.app413408." +
                "Audio52080.PlaylistManager.broadcast.ERROR");
        bcast.addCategory(Intent.CATEGORY_DEFAULT);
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

        if (intent == null) return;

        String action = intent.getAction();

        if ("com.mivorio.dev417767.app413408.Audio52080.PlaylistManager.action.LOAD".equals(action)) {
            setStatus(PlaylistStatus.LOADING);
            String filename;
            Playlist playlist = null;
			
            // Get the filename
            filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
            long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                    86400000); // Default is 24 hours
			
            if (filename == null || "".equals(filename)) {
                setStatus(PlaylistStatus.ERROR_LOADING);
                broadcastError(filename, null);
            } else {
                // Invoke the playlist loading method directly
                playlist = loadPlaylist(filename, maxAge);

                // Checked after loadPlaylist returns. A CANCEL that arrives during the load is
                // seen either through the flag or through the store's own cancelled state.
                if (cancelled || (storage != null && storage.isCancelled()) ||
                        (expander != null && expander.isCancelled())) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                } else {
                    if (playlist != null) {
                        // Send a broadcast to indicate that the playlist is loaded
                        if (playlist != null) {
                            Intent bcast = new Intent();
                            bcast.setAction("com.mivorio.dev417767.app413408." +
                                    "Audio52080.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            bcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // The playlist is published before the broadcast is sent, so receivers
                            // that call getCurrentPlaylist see the new playlist.
                            currentPlaylist = playlist;
                            bcast.putExtra("com.mivorio.dev417767.app413408." +
                                    "PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(bcast);
                        }
                    } else {
                        // The STATUS extra tells receivers why nothing was published, for example
                        // STALE, NOT_FOUND or ERROR_LOADING as set by loadPlaylist.
                        Intent bcast = new Intent();
                        bcast.setAction("com.mivorio.dev417767.app413408." +
                                "Audio52080.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        bcast.addCategory(Intent.CATEGORY_DEFAULT);
                        bcast.putExtra("com.mivorio.dev417767.app413408." +
                                "PlaylistManager.extra.STATUS", status.name());
                        bcast.putExtra("com.mivorio.dev417767.app413408." +
                                "PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(bcast);
                    }
                }
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52080.PlaylistManager.action.EXPAND".equals(action)) {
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
            boolean cancelledEarly = false;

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
                // Saving needs the SAVE_AFTER_EXPANDING flag and a filename that is not empty. A
                // null filename passes this check, and savePlaylist then reports ERROR_SAVING.
                if (!"".equals(filename) &&
                        intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false)) {
                    save = true;
                }

                // The CANCEL was seen before any expansion began, so the error is reported here
                // and cancelledEarly stops a second report below.
                if (cancelled) {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, playlist.getId());
                    playlist = null;
                    cancelledEarly = true;
                } else {
                    // Invoke the playlist expanding method directly
                    if (playlist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            // The expander is stored in the field so that onStartCommand and
                            // onDestroy can cancel it while the builder chain runs.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getName());
                            if (expander != null) {
                                files = resources.getStringArray(filesId);
                                titles = resources.getStringArray(titlesId);
                                descriptions = resources.getStringArray(descriptionsId);
                                trackTypes = resources.getStringArray(trackTypesId);
                                // The builder starts from the existing tracks, title, description
                                // and image URL, adds the resource tracks, and build() gives the
                                // new playlist that replaces the local reference.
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
                if (cancelledEarly) {
                    // Already reported as cancelled before expanding.
                } else if (expander != null && expander.isCancelled()) {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, playlistId);
                } else {
                    if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        // Send a broadcast to indicate that the playlist is expanded
                        if (playlist != null) {
                            Intent bcast = new Intent();
                            bcast.setAction("com.mivorio.dev417767.app413408." +
                                    "Audio52080.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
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
                setStatus(PlaylistStatus.ERROR_EXPANDING);
                broadcastError(null, null);
            }
        } else if ("com.mivorio.dev417767.app413408.Audio52080.PlaylistManager.action.SAVE".equals(action)) {
            // When the arguments are valid, savePlaylist sets SAVING again. When they are not, it
            // overwrites this with ERROR_SAVING.
            setStatus(PlaylistStatus.SAVING);
            savePlaylist(currentPlaylist,
                    intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
        } else if ("com.mivorio.dev417767.app413408.Audio52080.PlaylistManager.action.CANCEL".equals(action)) {
            // Cancel is handled in onStartCommand
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A store that is still pending or running is cancelled unless the status is SAVING, so a
        // write in progress is not cut off. An expander that is pending or running is always
        // cancelled.
        if (status != PlaylistStatus.SAVING && storage != null
                && (storage.isPending() || storage.isRunning())) {
            storage.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.mivorio.dev417767.app413408.Audio52080.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
                // Cancel the service directly
                cancelled = true;
                if (storage != null) {
                    storage.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // Asks the service to stop once the flag and the cancellations are in place.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * IntentService uses this name for its worker thread. Android needs the no-argument
     * constructor to create the service.
     */
    public Audio52080_PlaylistManager() {
        super("Audio52080_PlaylistManager");
    }

    /**
     * These checks read the stored status rather than any live instance, so they answer from the
     * last value that setStatus committed.
     */
    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.LOADING ||
                status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.SAVING ||
                status == PlaylistStatus.EXPANDING);
    }

}
