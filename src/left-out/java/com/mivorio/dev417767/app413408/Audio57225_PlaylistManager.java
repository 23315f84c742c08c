/*
 * Queues playlist loading, expanding and saving on one background worker and reports each result
 * through broadcasts. onHandleIntent routes LOAD, EXPAND and SAVE intents to loadPlaylist, a
 * PlaylistExpander build and savePlaylist. onStartCommand handles CANCEL straight away by flagging
 * whichever store or expander is active. Each step goes through setStatus, which updates a field
 * and commits the same value to private preferences, so readStatus and the static isExpanding,
 * isLoadingOrExpanding and isSavingOrExpanding checks can report progress from other components.
 * Results land in the static currentPlaylist, which later EXPAND and SAVE intents read, so a
 * successful LOAD or a setCurrentPlaylist call must come before them.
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
 * IntentService runs onHandleIntent for one intent at a time on its worker thread, so LOAD, EXPAND
 * and SAVE never overlap in one instance; only onStartCommand and onDestroy run concurrently, on
 * the main thread.
 */
public class Audio57225_PlaylistManager extends IntentService {

    /**
     * Action codes
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.action.CANCEL";

    /**
     * Intent extra data
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";

    /**
     * Consulted only when EXTRA_FILENAME is not empty, and false by default, so expanding alone
     * does not write a file.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Zero or a negative value disables the staleness test in loadPlaylist; an absent extra falls
     * back to DEFAULT_MAX_AGE_MILLISECS.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    /**
     * Each of these four ids names a string-array resource read during EXPAND and handed together
     * to the expander's addTracks; an absent extra yields 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

    /**
     * Default maximum age in milliseconds for a playlist to be considered fresh
     * 24 x 60 x 60 x 1000 => 1 day
     */
    private static final long DEFAULT_MAX_AGE_MILLISECS = 86400000L;

    /**
     * Broadcast to inform recipient that a playlist is loaded.
     * Sent only when the playlist is not stale.
     * Extra fields:
     * 1.    EXTRA_FILENAME
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.broadcast.PLAYLIST_LOADED";

    /**
     * Broadcast to inform recipient that no playlist is loaded (stale or unavailable)
     * Sent only when the playlist is stale or not available.
     * Extra fields:
     * 1.    EXTRA_STATUS
     * 2.    EXTRA_FILENAME
     */
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";

    /**
     * Broadcast to inform recipient that a playlist is expanded.
     * Sent only when the playlist is expanded.
     * Extra fields:
     * 1.    EXTRA_PLAYLIST_ID
     */
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * Broadcast to inform recipient that a playlist is saved.
     * Sent only when the playlist is saved.
     * Extra fields:
     * 1.    EXTRA_FILENAME
     */
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.broadcast.PLAYLIST_SAVED";

    /**
     * Broadcast to inform recipient of errors while loading, expanding or saving
     * Extra fields:
     * 1.    EXTRA_PLAYLIST_ID (sent only if a playlist is currently loaded)
     * 2.    EXTRA_FILENAME (sent only if we were loading or saving a playlist)
     * 3.    EXTRA_STATUS
     */
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager.broadcast.ERROR";

    /**
     * Extra field for BROADCAST_ERROR
     */
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    /**
     * Also sent with BROADCAST_PLAYLIST_NOT_LOADED; it holds a PlaylistStatus name such as STALE
     * or CANCELLED_LOADING, which receivers can map back with valueOf.
     */
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * Name for 'SharedPreferences' fields
     */
    private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio57225.PlaylistManager";

    /**
     * Name for field in 'SharedPreferences'
     */
    private static final String PREF_STATUS = "STATUS";

    /**
     * Storage and expander instances
     */
    private volatile PlaylistStore storage;
    /**
     * Written on the worker thread but read by onStartCommand and onDestroy on the main thread, so
     * both are volatile; each keeps the latest store or expander until the next task replaces it.
     */
    private volatile PlaylistExpander expander;

    /**
     * Monitor cancellation events
     */
    private volatile boolean cancelled;

    /**
     * Monitor status of background tasks we are actively executing
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * The currently loaded playlist
     */
    private static Playlist currentPlaylist;

    /**
     * The name passed to IntentService labels its worker thread.
     */
    public Audio57225_PlaylistManager() {
        super("Audio57225_PlaylistManager");
    }

    /**
     * Getter for the currently loaded playlist
     * @return The loaded playlist or null
     */
    static Playlist getCurrentPlaylist() { return currentPlaylist; }

    /**
     * Convenience method to load a playlist from a file
     * @param filename Name of the file used for storage
     * @param maxAgeMillisecs Maximum age
     * @return Loaded playlist or null on failure
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        // Remains null unless loading succeeds, is not cancelled or failed, and the age check
        // passes.
        Playlist result = null;

        storage = new PlaylistStore();

        if (storage != null) {
            try {
                // Taking the time before the load means the age counts from the start of the
                // request, not from after the file was read.
                long now = System.currentTimeMillis();
                storage.load(this, filename);

                // When the store is cancelled or has failed, nothing is set here, so the status
                // stays LOADING and null is returned.
                if (!storage.isCancelled() && !storage.hasFailed()) {
                    // Example: with the default limit of 86400000 and a timestamp 90000000 ms old,
                    // the age of 90000000 is above the limit, so the playlist is STALE.
                    long age = now - storage.timestamp;

                    // A limit of zero or less skips the test; a negative age means the saved
                    // timestamp is later than now, which is also treated as stale.
                    if (maxAgeMillisecs > 0 && (age < 0 || age > maxAgeMillisecs)) {
                        // Playlist is stale
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        // Playlist is fresh
                        result = storage.toPlaylist(this);
                        // FRESH is committed only once toPlaylist has produced the playlist.
                        setStatus(PlaylistStatus.FRESH);
                    }
                }
            } catch (FileNotFoundException noFile) {
                // This catch must precede the IOException one because FileNotFoundException
                // extends IOException; otherwise NOT_FOUND would never be reported.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException couldNotLoad) {
                couldNotLoad.printStackTrace();
                // Other read errors are printed and recorded as ERROR_LOADING; the caller then
                // broadcasts PLAYLIST_NOT_LOADED with that status.
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return result;
    }

    /**
     * Returns the status last committed by setStatus, so any component can call it with a context,
     * whether or not the service is running. Gives UNKNOWN if nothing was ever stored; a stored
     * value that is not a PlaylistStatus constant name makes valueOf throw
     * IllegalArgumentException.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains(PREF_STATUS)) {
                String state = prefs.getString(PREF_STATUS, PlaylistStatus.UNKNOWN.name());
                status = PlaylistStatus.valueOf(state);
            }
        }

        return status;
    }

    /**
     * Method to just update the currently loaded playlist
     * @param playlist New playlist
     */
    static void setCurrentPlaylist(Playlist playlist) {
        // Swaps the shared playlist with no status update or broadcast; the next EXPAND or SAVE
        // uses it.
        currentPlaylist = playlist;
    }

    /**
     * Method for persisting a playlist
     * @param playlist Playlist to persist
     * @param filename Filename to use
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // Bad input is turned away before any store exists; the filename goes into the error
        // broadcast only if it is not null.
        if (playlist == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
            return;
        }

        // Committed again because EXPAND calls this after setting EXPANDED, and onDestroy checks
        // for SAVING to avoid flagging a store that is writing.
        setStatus(PlaylistStatus.SAVING);
        // The store is held in the field so that onStartCommand can mark it cancelled during the
        // write.
        storage = new PlaylistStore(playlist);
        if (storage == null) {
            return;
        }

        try {
            storage.save(this, filename);
            // Committing SAVED first means a receiver calling readStatus on this broadcast already
            // sees the new status.
            setStatus(PlaylistStatus.SAVED);
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
            sendBroadcast(broadcastIntent);
        } catch (IOException e) {
            e.printStackTrace();
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Method to save last status to preferences for later recall
     * @param status Status to save
     */
    private void setStatus(PlaylistStatus status) {
        // broadcastError and the NOT_LOADED extra use the field; readStatus uses the preference.
        this.status = status;

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString(PREF_STATUS, status.name());
                // commit is synchronous, so the status is stored before the caller sends its
                // broadcast.
                editor.commit();
            }
        }
    }

    /**
     * Broadcast erroneous states
     * @param filename Filename to include with broadcast (if any)
     * @param id Playlist ID to include with broadcast (if any)
     */
    private void broadcastError(String filename, String id) {
        // The status comes from the field, so setStatus must run first, and every caller in this
        // class does so.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(BROADCAST_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        }
        if (id != null) {
            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, id);
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * Like the two checks after it, this reads the persisted status, which keeps its last value
     * after the service stops until setStatus runs again.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus state = readStatus(context);
        return state == PlaylistStatus.LOADING  || state == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus state = readStatus(context);
        return state == PlaylistStatus.SAVING || state == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A store that is saving is skipped so its write is not marked cancelled during shutdown;
        // a loading store is marked through its state field directly.
        if (status != PlaylistStatus.SAVING && storage != null) {
            if (storage.isPending() || storage.isRunning()) {
                storage.state = TaskState.CANCELLED;
            }
        }
        if (expander != null) {
            if (expander.isPending() || expander.isRunning()) {
                expander.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Committing LOADING first makes isLoadingOrExpanding true for the whole request.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Defaults to one day when absent; zero or less turns off the age test.
                final long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DEFAULT_MAX_AGE_MILLISECS);
                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                    return;
                }
                // The worker thread waits here while the store reads the file; a CANCEL handled in
                // onStartCommand can flag it meanwhile.
                Playlist playlist = loadPlaylist(filename, maxAgeMillisecs);
                // Any cancellation discards the result: the flag set by onStartCommand, a
                // cancelled store, or an expander left cancelled by an earlier EXPAND on this
                // instance. In each case currentPlaylist stays as it was.
                if (cancelled || (storage != null && storage.isCancelled())
                        || (expander != null && expander.isCancelled())) {
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                    return;
                }
                if (playlist != null) {
                    if (playlist != null) {
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // currentPlaylist is replaced only by a fresh load that was not cancelled.
                        currentPlaylist = playlist;
                        broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcastIntent);
                    }
                } else {
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Tells receivers why nothing loaded: STALE, NOT_FOUND, ERROR_LOADING, or
                    // LOADING when the store failed without an exception.
                    broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                    broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(broadcastIntent);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                // Expansion builds on the playlist already in currentPlaylist; if none is set, the
                // result is ERROR_EXPANDING and an error broadcast with only the status.
                setStatus(PlaylistStatus.EXPANDING);
                Playlist playlist = null;
                Playlist extractedPlaylist = currentPlaylist;
                if (extractedPlaylist != null) {
                    String playlistId = extractedPlaylist.getId();
                    // An absent id defaults to 0, and getStringArray throws
                    // Resources.NotFoundException for it.
                    int filesId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int typesId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String filename = intent.getStringExtra(EXTRA_FILENAME);
                    boolean save = false;
                    // A null filename passes this test too; savePlaylist later turns it away with
                    // ERROR_SAVING.
                    if (!"".equals(filename)) {
                        save = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    }

                    // After onStartCommand sets it, this flag remains true for the life of this
                    // instance, so every later expand here stops in this branch.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, extractedPlaylist.getId());
                    } else if (extractedPlaylist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            // Assigned to the field before building so a cancel arriving mid-build
                            // can reach it.
                            expander = new PlaylistExpander(extractedPlaylist.getId(), extractedPlaylist.getTitle());
                            if (expander != null) {
                                String[] files = resources.getStringArray(filesId);
                                String[] titles = resources.getStringArray(titlesId);
                                String[] descriptions = resources.getStringArray(descriptionsId);
                                String[] types = resources.getStringArray(typesId);
                                // Copies the current tracks, description, shuffle setting and
                                // current track into the expander, appends the four resource
                                // arrays through addTracks, then builds the new playlist.
                                playlist = expander.setTracks(extractedPlaylist.getTracks())
                                        .setDescription(extractedPlaylist.getDescription())
                                        .setShuffle(extractedPlaylist.getShuffle())
                                        .setCurrentTrack(extractedPlaylist.getCurrentTrack())
                                        .addTracks(files, titles, descriptions, types)
                                        .build();
                            }
                        }
                    }

                    // If the expander was cancelled, its result is dropped even when build
                    // returned one.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {

                        // EXPANDED is committed before the broadcast and before any save, which
                        // then advances the status to SAVING and then to SAVED or ERROR_SAVING.
                        setStatus(PlaylistStatus.EXPANDED);

                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The shared playlist now points to the expanded one, so a later SAVE
                            // stores the expanded version.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(broadcastIntent);
                        }

                        // Set only when the extra was true and the filename was not empty.
                        if (save) {
                            savePlaylist(playlist, filename);
                        }
                    } else {
                        // Taken when no playlist was built, for example when resources were
                        // unavailable.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // Saves whatever currentPlaylist holds when this intent reaches the front of the
                // queue.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread when each intent arrives, before it is queued, which lets a
        // CANCEL reach the task the worker is currently running.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                cancelled = true;
                if (storage != null) {
                    // Assigning the state field cancels the store; loadPlaylist and onHandleIntent
                    // notice it through isCancelled after load returns.
                    storage.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // stopSelf asks the system to stop the service, which leads to onDestroy.
                stopSelf();
            }
        }

        // Every intent, CANCEL included, is still handed on and queued; onHandleIntent does
        // nothing with CANCEL.
        return super.onStartCommand(intent, flags, startId);
    }
}
