/*
 * Runs playlist load, expand and save requests one at a time on a background worker and keeps one
 * shared current playlist that callers can read statically. After each step a status value is
 * written to private shared preferences, where static query methods read it back from any context.
 * Outcomes go out as broadcasts. Loading accepts a stored file only when it is present, not failed
 * and younger than a maximum age. Expanding builds a new playlist from the current one plus four
 * string-array resources and can save it straight away. A cancel intent is handled on arrival
 * rather than in the queue, flagging the worker and any running store or expander.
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

public class Audio52892_PlaylistManager extends IntentService {

    /**
     * Last status given to setStatus. Broadcasts send its name, so it must be set before
     * broadcastError or the not-loaded broadcast.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Most recent store from a load or save. It is volatile because the main thread reads it in
     * onStartCommand and onDestroy to cancel it.
     */
    private volatile PlaylistStore storage;
    /**
     * Held in a field so a cancel on the main thread can reach the expander while build() runs on
     * the worker.
     */
    private volatile PlaylistExpander expander;
    /**
     * Written by onStartCommand on the main thread and read by the worker between steps.
     */
    private volatile boolean cancelled;

    /**
     * Static, so it is shared across instances and callers. Changed only by a successful load or
     * expand, or by setCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    public Audio52892_PlaylistManager() {
        super("Audio52892_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() { return currentPlaylist; }

    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    /**
     * True for LOADING and for EXPANDING alike; isExpanding separates the second case.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * True for SAVING and for EXPANDING; SAVED and ERROR_SAVING give false.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * Creates a new store, assigns it to storage so a cancel can reach it, and reads the file. The
     * result is non-null only for a store that is neither cancelled nor failed and whose data is
     * within the age limit; otherwise status holds the reason.
     */
    private Playlist loadPlaylist(String filename, long maxAgeInMillis) {
        Playlist playlist = null;

        storage = new PlaylistStore();
        if (storage != null) {
            try {
                // Taking the time before the read makes the age count from the start of the
                // request.
                long now = System.currentTimeMillis();
                storage.load(this, filename);
                if (!storage.isCancelled() && !storage.isFailed()) {
                    // Example: with maxAgeInMillis of 3,600,000 (one hour) and lastUpdated
                    // 7,200,000 ms before now, the age of 7,200,000 exceeds the limit and the data
                    // is STALE.
                    long ageInMillis = now - storage.lastUpdated;
                    // A non-positive limit disables the check. A negative age comes from a
                    // lastUpdated later than now and is treated as stale too.
                    if (maxAgeInMillis > 0 && (ageInMillis < 0 || ageInMillis > maxAgeInMillis)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = storage.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (storage.isFailed()) {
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
     * Returns UNKNOWN until setStatus has written the key. A stored string that is not an enum
     * constant name makes valueOf throw IllegalArgumentException.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences preferences = context.getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager", MODE_PRIVATE);
        if (preferences != null && preferences.contains("STATUS")) {
            String symbolicName = preferences.getString("STATUS", PlaylistStatus.UNKNOWN.name());
            status = PlaylistStatus.valueOf(symbolicName);
        }

        return status;
    }

    /**
     * Installs a playlist directly, for a later expand or save with no file load.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Saves through a new store that replaces storage, so onStartCommand can cancel it. Success
     * broadcasts PLAYLIST_SAVED with the filename; any failure broadcasts an error with
     * ERROR_SAVING.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist == null || filename == null || "".equals(filename)) {
            /* No Playlist: nothing to save!  or  No Filename: can't be saved! */
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        } else {
            setStatus(PlaylistStatus.SAVING);

            storage = new PlaylistStore(playlist);
            if (storage == null) return;

            try {
                storage.save(this, filename);
                // Status is updated before the broadcast goes out, so receivers calling readStatus
                // see SAVED.
                setStatus(PlaylistStatus.SAVED);

                Intent intent = new Intent();
                intent.setAction(
                        "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_SAVED");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_SAVING);
                broadcastError(filename, null);
            }
        }
    }

    /**
     * commit() is synchronous, so the new value is on disk before this returns and before any
     * broadcast that follows.
     */
    private void setStatus(PlaylistStatus updatedStatus) {
        status = updatedStatus;
        // Persist the current status so that it can be read back through readStatus().
        SharedPreferences preferences = getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager", MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("STATUS", updatedStatus.name());
                editor.commit();
            }
        }
    }

    /**
     * Carries the current status name. The filename and playlist id extras appear only when
     * non-null, so receivers must check for them.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent intent = new Intent();
        intent.setAction(
                "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.ERROR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(
                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null)
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                    filename);
        if (playlistId != null)
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                    playlistId);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // While saving, the store is left running so destruction does not interrupt the write; a
        // load still pending or running is cancelled.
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
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // LOAD checks the filename, loads and ages the stored data, then sends
            // PLAYLIST_LOADED, PLAYLIST_NOT_LOADED or an error.
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                final long maxAgeInMillis = intent.getLongExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                        DateUtils.DAY_IN_MILLIS); // default is one-day (24x60x60x1000 milliseconds)

                if (filename == null || "".equals(filename)) {
                    /* No filename: can't load any stored file or save a new one. */
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAgeInMillis);
                    // A cancelled load is reported as an error instead of a load result.
                    if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else {
                    // Reached when the file was missing, stale or unreadable, or the store
                    // produced no playlist. The STATUS extra passes on whichever status
                    // loadPlaylist left.
                    if (playlist == null) {
                        Intent intentFailLoad = new Intent();
                        intentFailLoad.setAction(
                                "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        intentFailLoad.addCategory(Intent.CATEGORY_DEFAULT);
                        intentFailLoad.putExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
                                status.name());
                        intentFailLoad.putExtra(
                                "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                filename);
                        sendBroadcast(intentFailLoad);
                    } else {
                        if (playlist != null) {
                            Intent intentDidLoad = new Intent();
                            intentDidLoad.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            intentDidLoad.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before the broadcast so getCurrentPlaylist already returns it
                            // inside receivers.
                            currentPlaylist = playlist;
                            intentDidLoad.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                                    filename);
                            sendBroadcast(intentDidLoad);
                        }
                    }
                    }
                }

            } else if (ACTION_EXPAND.equals(action)) {
                // EXPAND builds a new playlist from the current one plus the tracks listed in four
                // string-array resources, and optionally saves it.
                setStatus(PlaylistStatus.EXPANDING);

                String originalPlaylistId = null;
                // Expansion needs a current playlist from a load or setCurrentPlaylist; without
                // one the request ends in ERROR_EXPANDING with no id.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    originalPlaylistId = playlist.getId();

                    // A missing resource-id extra defaults to zero, which names no resource.
                    final int filesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResId = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);

                    final String filename = intent.getStringExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // Saving afterwards requires the flag and a filename that is not the empty
                    // string.
                    final boolean saveAfterExpanding = (! "".equals(filename)) &&
                            intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);

                    Playlist expandedPlaylist;

                    // When cancel arrived before this point, the check below reports it.
                    if (cancelled) {
                        expandedPlaylist = null;
                    } else if (playlist == null) {
                        expandedPlaylist = null;
                    } else {
                        final Resources resources = getResources();
                        if (resources == null) {
                            expandedPlaylist = null;
                        } else {
                            // Assigned to the field before build() so onStartCommand can cancel it
                            // while it runs.
                            expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
                            if (expander == null) {
                                expandedPlaylist = null;
                            } else {
                                // getStringArray throws Resources.NotFoundException for an id that
                                // names no resource, including the default zero; the catch below
                                // turns that into a null result.
                                try {
                                    String[] files = resources.getStringArray(filesResId);
                                    String[] titles = resources.getStringArray(titlesResId);
                                    String[] descriptions = resources.getStringArray(descriptionsResId);
                                    String[] trackTypes = resources.getStringArray(trackTypesResId);

                                    // Copies tracks, description, image and title from the current
                                    // playlist, then passes the four arrays to addFiles in files,
                                    // titles, descriptions, track-types order.
                                    expandedPlaylist = expander
                                            .setTracks(playlist.getTracks())
                                            .setDescription(playlist.getDescription())
                                            .setImage(playlist.getImage())
                                            .setTitle(playlist.getTitle())
                                            .addFiles(files, titles, descriptions, trackTypes)
                                            .build();
                                } catch (Resources.NotFoundException e) {
                                    // A null result here is reported as ERROR_EXPANDING unless a
                                    // cancel is seen first.
                                    expandedPlaylist = null;
                                }
                            }
                        }
                    }

                    // Checks both the flag and the expander, so a cancel that arrives before or
                    // during build() wins over any result.
                    if (cancelled || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, originalPlaylistId);
                    } else if (expandedPlaylist == null) {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, originalPlaylistId);
                    } else {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (expandedPlaylist != null) {
                            Intent intentDidExpand = new Intent();
                            intentDidExpand.setAction(
                                    "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            intentDidExpand.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before the broadcast so receivers see the expanded
                            // playlist; the extra carries its id.
                            currentPlaylist = expandedPlaylist;
                            intentDidExpand.putExtra(
                                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                                    expandedPlaylist.getId());
                            sendBroadcast(intentDidExpand);
                        }

                        // The save moves the persisted status on from EXPANDED to SAVING, then to
                        // SAVED or ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(expandedPlaylist, filename);
                        }
                    }
                } else {
                    // No current playlist was set, so originalPlaylistId is null and the error
                    // carries no id.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, originalPlaylistId);
                }

            } else if (ACTION_SAVE.equals(action)) {
                // savePlaylist either keeps SAVING or switches to ERROR_SAVING when the playlist
                // or filename is absent.
                setStatus(PlaylistStatus.SAVING);

                String filename = intent.getStringExtra(
                        "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(currentPlaylist, filename);

            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand().
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (storage != null) {
                    // A cancelled store state is what isCancelled reports to the load path on the
                    // worker.
                    storage.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // stopSelf() without a start id asks to stop the service even with intents still
                // queued, and onDestroy repeats the cancel checks.
                stopSelf();
            }
        }

        // The cancel intent is still queued by the superclass, and onHandleIntent takes no action
        // for it.
        return super.onStartCommand(intent, flags, startId);
    }

    /* ====================================================================================== */
    /* ============================= START of ACTION DECLARATION ============================ */
    /* ====================================================================================== */

    private static final String ACTION_LOAD =
            "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.LOAD";
    /**
     * Private action strings, so senders must use the identical literal text to reach each branch.
     */
    private static final String ACTION_EXPAND =
            "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE =
            "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL =
            "com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.CANCEL";
}
