/*
 * Handles playlist load, expand and save requests sequentially on the IntentService worker thread
 * and announces each result by broadcast. LOAD reads a PlaylistStore file into the static
 * currentPlaylist. EXPAND merges that playlist with four string-array resources into a replacement
 * playlist and can save it afterwards. SAVE writes currentPlaylist to a file. Every status change
 * passes through setStatus, which mirrors the status into shared preferences so the static
 * isLoading, isSaving and isExpanding checks work from any component. A CANCEL intent is acted on
 * in onStartCommand on the main thread, through the volatile flag and task references.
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

public class Audio52318_PlaylistManager extends IntentService {
    /**
     * Only the status is stored in this preferences file, and the file name carries this class's
     * own prefix.
     */
    private static final String PREF_FILE_NAME = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager";
    private static final String PREF_STATUS = "STATUS";

    /**
     * onHandleIntent compares the action with equals, so only these exact strings are recognized.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.action.CANCEL";

    /**
     * Each outcome broadcast is sent with CATEGORY_DEFAULT; ERROR includes the status name and,
     * when known, the filename or playlist id.
     */
    private static final String ACTION_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.broadcast.PLAYLIST_LOADED";
    private static final String ACTION_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    private static final String ACTION_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    private static final String ACTION_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.broadcast.PLAYLIST_SAVED";
    private static final String ACTION_ERROR = "com.mivorio.dev417767.app413408.Audio52318.PlaylistManager.broadcast.ERROR";

    /**
     * These extra keys have no class-specific prefix, unlike the actions and the preferences file
     * name.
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
     * The field is static, so it persists across service instances and is exposed to callers
     * through getCurrentPlaylist and setCurrentPlaylist; LOAD and EXPAND assign it on the worker
     * thread.
     */
    private static Playlist currentPlaylist;
    /**
     * These are volatile because the main thread touches them in onStartCommand and onDestroy
     * while the worker thread runs onHandleIntent. cancelled is never cleared, so every later LOAD
     * or EXPAND handled by this instance takes its cancelled branch.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * The same loader field serves loading and saving, so cancellation targets the most recently
     * created store.
     */
    private volatile PlaylistStore loader;
    private volatile PlaylistExpander expander;

    /**
     * Returns the current playlist.
     */
    static Playlist getCurrentPlaylist() {
        // May return null until a LOAD, EXPAND or setCurrentPlaylist call has stored a playlist.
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
        // Only a load that is uncancelled, error-free and within the age limit sets this.
        Playlist playlist = null;
        this.loader = new PlaylistStore();
        if (this.loader != null) {
            try {
                // now is captured before the read so the load time itself does not count toward
                // the age.
                long now = System.currentTimeMillis();
                this.loader.load(this, filename);
                if (!this.loader.isCancelled() && !this.loader.hasError()) {
                    // Trace: with the limit set to 3,600,000 ms (one hour) and a file timestamp 90
                    // minutes earlier, age is 5,400,000 ms, which is above the limit, giving STALE
                    // and a null result.
                    long age = now - this.loader.timestamp;
                    // A limit that is not positive disables the check; a negative age, meaning a
                    // timestamp ahead of now, also counts as STALE.
                    if (maxAgeMillisecs > 0 && (age < 0 || age > maxAgeMillisecs)) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = this.loader.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (this.loader.hasError()) {
                    // When the loader was cancelled but reports no error, nothing is set here, so
                    // the status remains LOADING and the caller's cancel check reports the
                    // cancellation.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // A missing file yields NOT_FOUND rather than ERROR_LOADING; this catch must
                // precede the IOException one because it handles a subclass.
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
        // A null playlist, or a null or empty filename, skips the write and ends in ERROR_SAVING
        // below.
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // loader now holds the save store, which a CANCEL would mark, though onDestroy skips
            // it while the status is SAVING.
            this.loader = new PlaylistStore(playlist);
            if (this.loader == null) {
                return;
            }
            try {
                this.loader.save(this, filename);
                // The return below keeps a successful save from also reaching the error status and
                // broadcast.
                setStatus(PlaylistStatus.SAVED);
                Intent intent = new Intent();
                intent.setAction(ACTION_PLAYLIST_SAVED);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(intent);
                return;
            } catch (IOException e) {
                // An I/O failure continues to the ERROR_SAVING status and error broadcast.
                e.printStackTrace();
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        // The error broadcast includes this.status, which is why the status is set first.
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
        // The instance field supplies broadcast extras, and the stored copy supplies the static
        // status queries.
        this.status = status;
        SharedPreferences sharedPref = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        if (sharedPref != null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            if (editor != null) {
                editor.putString(PREF_STATUS, status.name());
                // commit is synchronous, so the preference is written before the caller goes on to
                // broadcast.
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
        // This is the most recently set status, so callers set the failure status before invoking
        // this method.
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
        // Because the status comes from preferences, it reports the last value written, even when
        // no service instance is running.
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
        // An expand in progress also counts as loading.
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
        // An expand in progress also counts as saving, because it may finish with an automatic
        // save.
        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Reads the status from the preferences.
     *
     * @return the playlist status
     */
    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        // If no status has ever been stored, UNKNOWN is returned.
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPref = contextWrapper.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_PRIVATE);
        if (sharedPref != null && sharedPref.contains(PREF_STATUS)) {
            // Values are only ever stored via status.name(), so valueOf restores the same enum
            // constant.
            status = PlaylistStatus.valueOf(sharedPref.getString(PREF_STATUS,
                    PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    public Audio52318_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52318_PlaylistManager");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // During a save, loader is the save store, so onDestroy does not mark it cancelled.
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
                // 24 * 60 * 60 * 1000 evaluates to 86,400,000 ms, one day, which fits in an int
                // before widening to long.
                long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 24 * 60 * 60 * 1000);
                if (filename != null && !"".equals(filename)) {
                    Playlist pl = loadPlaylist(filename, maxAge);
                    // A cancel is checked ahead of the result; the expander test also catches an
                    // expander cancelled during an earlier EXPAND in this instance.
                    if (cancelled || (this.loader != null && this.loader.isCancelled()) ||
                            (this.expander != null && this.expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (pl != null) {
                        if (pl != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.setAction(ACTION_PLAYLIST_LOADED);
                            resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Only a successful load replaces currentPlaylist; the not-loaded path
                            // keeps the old one.
                            currentPlaylist = pl;
                            resultIntent.putExtra(EXTRA_FILENAME, filename);
                            sendBroadcast(resultIntent);
                        }
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.setAction(ACTION_PLAYLIST_NOT_LOADED);
                        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Receivers get the status loadPlaylist left, for example STALE or
                        // NOT_FOUND, to explain the missing playlist.
                        resultIntent.putExtra(EXTRA_STATUS, this.status.name());
                        resultIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(resultIntent);
                    }
                } else {
                    // No load is attempted for a missing or empty filename.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                String playlistId = null;
                // The static field is read into a local so one playlist is used throughout this
                // branch.
                Playlist source = currentPlaylist;
                if (source != null) {
                    playlistId = source.getId();
                    // An absent resource-id extra yields 0.
                    int filesResourceId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResourceId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResourceId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int typesResourceId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String expandedFilename = intent.getStringExtra(EXTRA_FILENAME);
                    // This test rejects only an empty filename; a missing one still enables
                    // autoSave and is then turned away by savePlaylist with ERROR_SAVING.
                    boolean autoSave = !"".equals(expandedFilename) &&
                            intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                    Playlist result = null;
                    // An earlier cancel skips building the expander and reading resources.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, source.getId());
                    } else if (source != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            this.expander =
                                    new PlaylistExpander(source.getId(), source.getName());
                            if (this.expander != null) {
                                // The string arrays are fetched by the intent's ids and passed to
                                // the expander as one set.
                                String[] files = resources.getStringArray(filesResourceId);
                                String[] titles = resources.getStringArray(titlesResourceId);
                                String[] descriptions =
                                        resources.getStringArray(descriptionsResourceId);
                                String[] types = resources.getStringArray(typesResourceId);

                                // The builder copies the source's entries, properties, options and
                                // settings, and expand() then builds the new playlist.
                                result = this.expander.withEntries((source.getEntries()))
                                        .withProperties((source.getProperties()))
                                        .withOptions((source.getOptions()))
                                        .withSettings(source.getSettings())
                                        .withResources(files, titles, descriptions, types)
                                        .expand();
                            }
                        }
                    }
                    // A cancelled expander wins over any result, so currentPlaylist keeps the
                    // source playlist.
                    if (this.expander != null && this.expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (result != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (result != null) {
                            Intent resultIntent = new Intent();
                            resultIntent.setAction(ACTION_PLAYLIST_EXPANDED);
                            resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the source, so a later SAVE stores
                            // the expanded form.
                            currentPlaylist = result;
                            resultIntent.putExtra(EXTRA_PLAYLIST_ID, result.getId());
                            sendBroadcast(resultIntent);
                        }
                        // Saving happens after PLAYLIST_EXPANDED is sent, so that broadcast
                        // precedes the save result.
                        if (autoSave) {
                            savePlaylist(result, expandedFilename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    // Without a current playlist the expand fails at once, and the error carries
                    // neither a filename nor an id.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // The status is set before savePlaylist runs, so onDestroy spares the loader from
                // the outset.
                setStatus(PlaylistStatus.SAVING);
                String filename = intent.getStringExtra(EXTRA_FILENAME);
                // The static playlist is saved as is; if it is null, savePlaylist reports
                // ERROR_SAVING.
                this.savePlaylist(Audio52318_PlaylistManager.currentPlaylist, filename);
            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand.
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handled on the main thread before queuing, so a cancel affects the running task
        // immediately rather than after the queue drains.
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            this.cancelled = true;
            if (this.loader != null) {
                this.loader.state = TaskState.CANCELLED;
            }
            if (this.expander != null) {
                this.expander.cancel();
            }
            // stopSelf leads to onDestroy, which cancels an expander that is still pending or
            // running.
            stopSelf();
        }
        // The CANCEL intent is still handed to the superclass and queued, and onHandleIntent
        // ignores it.
        return super.onStartCommand(intent, flags, startId);
    }
}
