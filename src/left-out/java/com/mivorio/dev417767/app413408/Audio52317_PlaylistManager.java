/*
 * Handles playlist load, expand and save requests one intent at a time on the IntentService worker
 * thread, and reports each outcome as a broadcast. A LOAD reads a file through a PlaylistStore
 * and, on success, puts the playlist in the static currentPlaylist. An EXPAND combines that
 * playlist with four string-array resources into a new playlist that replaces it and can then be
 * saved. A SAVE writes currentPlaylist out. Every step change goes through setStatus, which also
 * stores the status in shared preferences so the static isLoading, isSaving and isExpanding checks
 * can read it from any component. CANCEL is acted on in onStartCommand, on the main thread,
 * through the volatile flag and task references.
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

public class Audio52317_PlaylistManager extends IntentService {
    /**
     * The preferences file holds only the status entry, and its name carries this class's own
     * prefix, so this service's status is kept apart from other preference files.
     */
    private static final String PREF_FILE_NAME = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager";
    private static final String PREF_STATUS = "STATUS";

    /**
     * Request actions are matched in onHandleIntent by exact string equality, so callers must send
     * these values unchanged.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.action.CANCEL";

    /**
     * Result broadcasts are each sent with CATEGORY_DEFAULT; ERROR carries the status name plus
     * whichever of filename and playlist id is known at the point of failure.
     */
    private static final String ACTION_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String ACTION_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String ACTION_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    private static final String ACTION_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String ACTION_ERROR = "com.mivorio.dev417767.app413408.Audio52317.PlaylistManager.broadcast.ERROR";

    /**
     * Unlike the action strings and the preferences file name, the extra keys carry no
     * class-specific prefix.
     */
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    /**
     * Static, so the playlist outlives a single service instance and is shared with callers
     * through getCurrentPlaylist and setCurrentPlaylist; LOAD and EXPAND write it from the worker
     * thread.
     */
    private static Playlist currentPlaylist;
    /**
     * These fields are volatile because onStartCommand and onDestroy use them on the main thread
     * while onHandleIntent runs on the worker thread. cancelled is never reset, so once a CANCEL
     * arrives, later LOAD and EXPAND intents handled by the same instance take their cancelled
     * branch.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * loader is reused for both loading and saving, so cancellation and onDestroy always act on
     * whichever store was created last.
     */
    private volatile PlaylistStore loader;
    private volatile PlaylistExpander expander;

    public Audio52317_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52317_PlaylistManager");
    }

    /**
     * Returns the current playlist.
     */
    static Playlist getCurrentPlaylist() {
        // May return null before any successful LOAD, EXPAND or setCurrentPlaylist call.
        return currentPlaylist;
    }

    /**
     * Loads the playlist from the specified file and returns it.  If the
     * file was not modified within the maximum age then null is returned.  Also returns null if the
     * file cannot be found or read from.
     *
     * @param filename the name of the file to load the playlist from
     * @param maxAgeMillisecs the maximum age in milliseconds, where zero means ignore age
     * @return the playlist or null
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        // Stays null unless the load finishes uncancelled, without error and within the age limit.
        Playlist playlist = null;
        this.loader = new PlaylistStore();
        if (this.loader != null) {
            try {
                // The time is taken before load so the age is measured from when the request
                // started rather than after the read.
                long now = System.currentTimeMillis();
                this.loader.load(this, filename);
                if (!this.loader.isCancelled() && !this.loader.hasError()) {
                    // For example, with the default limit of 86,400,000 ms and a timestamp 25
                    // hours old, age is 90,000,000 ms, which exceeds the limit, so the status
                    // becomes STALE and null is returned.
                    long age = now - this.loader.timestamp;
                    // A limit of zero or less skips the age test. A timestamp later than now gives
                    // a negative age, which is also treated as STALE.
                    if (maxAgeMillisecs > 0 && (age < 0 || age > maxAgeMillisecs)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = this.loader.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (this.loader.hasError()) {
                    // A loader that was cancelled without an error sets no status here, so the
                    // status stays LOADING and the caller's cancellation check decides the
                    // outcome.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // This catch comes before the IOException one because FileNotFoundException is a
                // subclass of it; NOT_FOUND lets receivers tell a missing file apart from a read
                // failure.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Saves the specified playlist to the specified file.
     *
     * @param playlist the playlist to save
     * @param filename the name of the file to save the playlist to
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // A null playlist or a null or empty filename skips the write and goes straight to
        // ERROR_SAVING below.
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // Replacing loader means a CANCEL arriving now marks this save store, while onDestroy
            // leaves it untouched as long as the status is SAVING.
            this.loader = new PlaylistStore(playlist);
            if (this.loader == null) {
                return;
            }
            try {
                this.loader.save(this, filename);
                // The return after the success broadcast keeps the error path below from running.
                setStatus(PlaylistStatus.SAVED);
                Intent intent = new Intent();
                intent.setAction(ACTION_PLAYLIST_SAVED);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(intent);
                return;
            } catch (IOException e) {
                // An IOException falls through to ERROR_SAVING and the error broadcast.
                e.printStackTrace();
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        // broadcastError reads this.status, so ERROR_SAVING must be set before it is called.
        broadcastError(filename, null);
    }

    /**
     * Sets the current playlist.
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Sets the status and stores it in the preferences.
     *
     * @param status the current status
     */
    private void setStatus(PlaylistStatus status) {
        // The field feeds this instance's broadcasts, and the preferences copy serves the static
        // readers.
        this.status = status;
        SharedPreferences sharedPref = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (sharedPref != null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            if (editor != null) {
                editor.putString(PREF_STATUS, status.name());
                // commit writes synchronously, so the stored status is already updated before any
                // broadcast that follows.
                editor.commit();
            }
        }
    }

    /**
     * Sends an error broadcast carrying the current status.
     *
     * @param filename the playlist file name or null
     * @param playlistId the playlist id or null
     */
    private void broadcastError(String filename, String playlistId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ERROR);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The broadcast reports the last status set, so each failure path sets its status before
        // calling this method.
        intent.putExtra(EXTRA_STATUS, this.status.name());
        if (filename != null) {
            intent.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistId != null) {
            intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(intent);
    }

    /**
     * Returns a value indicating whether the playlist manager is busy expanding a playlist
     * into a playable set of tracks.
     *
     * @param contextWrapper the context wrapper
     * @return true if busy; otherwise, false
     */
    static boolean isExpanding(ContextWrapper contextWrapper) {
        // The status is read from preferences, so the result reflects the last status written,
        // even after the service has stopped.
        return (readStatus(contextWrapper) == PlaylistStatus.EXPANDING);
    }

    /**
     * Returns a value indicating whether the playlist manager is busy loading or expanding a
     * playlist.
     *
     * @param contextWrapper the context wrapper
     * @return true if busy; otherwise, false
     */
    static boolean isLoading(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        // EXPANDING counts as loading here as well.
        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Returns a value indicating whether the playlist manager is busy saving or expanding a
     * playlist.
     *
     * @param contextWrapper the context wrapper
     * @return true if busy; otherwise, false
     */
    static boolean isSaving(ContextWrapper contextWrapper) {
        PlaylistStatus status = readStatus(contextWrapper);
        // EXPANDING also counts as saving, since an expand can end with an automatic save.
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Reads the status from the preferences.
     *
     * @return the playlist status
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        // UNKNOWN is returned when no status has been stored yet.
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPref = contextWrapper.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE);
        if (sharedPref != null && sharedPref.contains(PREF_STATUS)) {
            // The stored string always comes from status.name() in setStatus, so valueOf maps it
            // back to the same constant.
            status = PlaylistStatus.valueOf(sharedPref.getString(PREF_STATUS,
                    PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // While the status is SAVING, loader holds the save store, so it is not marked cancelled.
        if (this.status != PlaylistStatus.SAVING) {
            if (this.loader != null && (this.loader.isPending() || this.loader.isRunning())) {
                this.loader.state = TaskState.CANCELLED;
            }
        }
        if (this.expander != null && (this.expander.isPending() || this.expander.isRunning())) {
            this.expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action;

        if (intent != null) {
            action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra(EXTRA_FILENAME);
                // The default of 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. It is computed as
                // an int, which holds that value.
                long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 24 * 60 * 60 * 1000);
                if (filename != null && !"".equals(filename)) {
                    Playlist pl = loadPlaylist(filename, maxAge);
                    // Cancellation is checked before the result, so a cancel that arrived during
                    // the load takes precedence; the expander test covers an expander left over
                    // from an earlier EXPAND in this instance.
                    if (cancelled || (this.loader != null && this.loader.isCancelled()) ||
                            (this.expander != null && this.expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (pl != null) {
                        if (pl != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.setAction(ACTION_PLAYLIST_LOADED);
                            resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // currentPlaylist is replaced only on success, so PLAYLIST_NOT_LOADED
                            // leaves the previous playlist in place.
                            currentPlaylist = pl;
                            resultIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(resultIntent);
                        }
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.setAction(ACTION_PLAYLIST_NOT_LOADED);
                        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The extra carries whatever status loadPlaylist left, such as STALE,
                        // NOT_FOUND or ERROR_LOADING, so receivers can tell why nothing was
                        // loaded.
                        resultIntent.putExtra(EXTRA_STATUS, this.status.name());
                        resultIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(resultIntent);
                    }
                } else {
                    // A missing or empty filename never reaches loadPlaylist.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                String playlistId = null;
                // The static field is read once into source, so the rest of the branch works on a
                // single playlist.
                Playlist source = currentPlaylist;
                if (source != null) {
                    playlistId = source.getId();
                    // Each resource id defaults to 0 when the extra is absent.
                    int filesResourceId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResourceId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResourceId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int typesResourceId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String expandedFilename = intent.getStringExtra(EXTRA_FILENAME);
                    // Only an empty filename is excluded here. A missing filename passes this test
                    // and is then rejected by savePlaylist with ERROR_SAVING.
                    boolean autoSave = !"".equals(expandedFilename) &&
                            intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    Playlist result = null;
                    // A cancel already received skips building the expander and reading resources.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, source.getId());
                    } else if (source != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            this.expander =
                                    new PlaylistExpander(source.getId(), source.getName());
                            if (this.expander != null) {
                                // The four arrays are looked up by the ids from the intent and
                                // passed to the expander together.
                                String[] files = resources.getStringArray(filesResourceId);
                                String[] titles = resources.getStringArray(titlesResourceId);
                                String[] descriptions =
                                        resources.getStringArray(descriptionsResourceId);
                                String[] types = resources.getStringArray(typesResourceId);

                                // The builder chain copies the source's entries, properties,
                                // options and settings into the expander before expand() produces
                                // the result.
                                result = this.expander.withEntries((source.getEntries()))
                                        .withProperties((source.getProperties()))
                                        .withOptions((source.getOptions()))
                                        .withSettings(source.getSettings())
                                        .withResources(files, titles, descriptions, types)
                                        .expand();
                            }
                        }
                    }
                    // Cancellation takes precedence over a result, so a cancelled expand never
                    // replaces currentPlaylist.
                    if (this.expander != null && this.expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (result != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.setAction(ACTION_PLAYLIST_EXPANDED);
                            resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist becomes current, so a later SAVE writes the
                            // expanded version.
                            currentPlaylist = result;
                            resultIntent.putExtra(EXTRA_PLAYLIST_ID, result.getId());
                            sendBroadcast(resultIntent);
                        }
                        // The save runs after the EXPANDED broadcast, so receivers see the
                        // expansion before PLAYLIST_SAVED or the save error.
                        if (autoSave) {
                            savePlaylist(result, expandedFilename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // With no current playlist there is nothing to expand, and the error carries
                    // neither a filename nor an id.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // SAVING is set right away so onDestroy leaves the loader alone from the start;
                // savePlaylist sets it again when its inputs are valid.
                setStatus(PlaylistStatus.SAVING);
                String filename = intent.getStringExtra(EXTRA_FILENAME);
                // Whatever currentPlaylist holds is saved; a null playlist is reported by
                // savePlaylist as ERROR_SAVING.
                this.savePlaylist(Audio52317_PlaylistManager.currentPlaylist, filename);
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand.
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on the main thread before the intent is queued, so a cancel reaches running
        // work at once instead of waiting behind it in the queue.
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            this.cancelled = true;
            if (this.loader != null) {
                this.loader.state = TaskState.CANCELLED;
            }
            if (this.expander != null) {
                this.expander.cancel();
            }
            // Stopping the service leads to onDestroy, which cancels any expander that is still
            // pending or running.
            stopSelf();
        }
        // The CANCEL intent is still passed on and queued, and onHandleIntent does nothing with
        // it.
        return super.onStartCommand(intent, flags, startId);
    }
}
