/*
 * Loads a playlist file through PlaylistStore, expands the current playlist with tracks taken from
 * four string-array resources through PlaylistExpander, and saves it back. Each request arrives as
 * an intent that the IntentService worker thread handles in turn. Every step records a
 * PlaylistStatus both in the status field and in a private preferences file, so the static helpers
 * can report progress from any context, and each outcome ends in a broadcast. The static
 * currentPlaylist links the actions: a load or expand sets it, and a later expand or save reads
 * it, so a load has to succeed before an expand or save can do anything. A cancel intent is acted
 * on in onStartCommand on the main thread, where it flags the running store or expander.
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
 * IntentService that loads, expands and saves a playlist on a worker thread, one intent at a time.
 * Its status is kept in a separate preferences file from other managers.
 */
public class Audio52075_PlaylistManager extends IntentService {

    /**
     * This name must stay unique to this manager, or the managers would overwrite each other's
     * status.
     */
    private static final String SHARED_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager";
    /**
     * These actions are dispatched by onHandleIntent, except ACTION_CANCEL, which does its work
     * only in onStartCommand.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.action.LOAD";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.action.EXPAND";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.action.SAVE";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.action.CANCEL";
    /**
     * The extra keys are shared with other managers, while the actions and broadcasts are specific
     * to this one.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    /**
     * When this extra is absent the age limit defaults to one day, and a value of zero or less
     * turns the age check off.
     */
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    /**
     * The four resource ids name string arrays that are read with getStringArray during an expand,
     * and each one defaults to 0 when absent.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * This flag is honoured only after a successful expand, and an empty filename turns it off.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    /**
     * Every broadcast carries CATEGORY_DEFAULT. LOADED and SAVED add EXTRA_FILENAME, EXPANDED adds
     * EXTRA_PLAYLIST_ID, and NOT_LOADED and ERROR add EXTRA_STATUS.
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52075.PlaylistManager.broadcast.ERROR";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * Static, so the playlist outlives this service instance and is used by later ACTION_EXPAND
     * and ACTION_SAVE intents.
     */
    private static Playlist currentPlaylist;
    /**
     * This mirrors the last value passed to writeStatus and starts as UNKNOWN in each new
     * instance, while the persisted value may still hold a status from an earlier instance.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Each load or save replaces this field, so onStartCommand and onDestroy act only on the most
     * recent store.
     */
    private volatile PlaylistStore playlistStore;
    /**
     * Each expand replaces this field, and the cancel check that follows expand() reads it.
     */
    private volatile PlaylistExpander playlistExpander;
    /**
     * Volatile because onStartCommand sets it on the main thread and the worker thread reads it.
     */
    private volatile boolean cancelRequested;

    public Audio52075_PlaylistManager() {
        // IntentService uses the name passed to super to name its worker thread.
        super("Audio52075_PlaylistManager");
    }

    /**
     * This returns the shared playlist itself. It stays null until a load or expand succeeds or
     * setCurrentPlaylist is called.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }
    /**
     * Returns null when the file is missing, stale, unreadable or cancelled. The cause is left in
     * the stored status.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
        Playlist playlist = null;
        // Assigning the field before open() lets a cancel from onStartCommand reach this store
        // while it is opening or reading.
        playlistStore = new PlaylistStore();
        if (playlistStore != null) {
            try {
                // The time is taken before open(), so the time spent opening does not add to the
                // file's age.
                long millisNow = System.currentTimeMillis();
                playlistStore.open(this, filename);
                // A store that is cancelled but has not failed writes no status here, so LOADING
                // stays stored, and the cancel check in onHandleIntent then reports
                // CANCELLED_LOADING.
                if (!playlistStore.isCancelled() && !playlistStore.hasFailed()) {
                    long playlistFileAgeMillis = millisNow - playlistStore.fileTimeMillis;
                    // Zero or a negative max age means no limit. A file time in the future counts
                    // as stale. For example, an age of 90000000 ms against 86400000 is STALE.
                    if (maxAgeMillis <= 0 || (playlistFileAgeMillis >= 0 && playlistFileAgeMillis <= maxAgeMillis)) {
                        // FRESH is written only after the read, so if readPlaylist throws, the
                        // catch sets the status instead. A null result from the read still leaves
                        // FRESH.
                        playlist = playlistStore.readPlaylist(this);
                        writeStatus(PlaylistStatus.FRESH);
                    } else {
                        writeStatus(PlaylistStatus.STALE);
                    }
                } else if (playlistStore.hasFailed()) {
                    writeStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException _fnfe) {
                writeStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException _ioe) {
                _ioe.printStackTrace();
                writeStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Mode 0 is MODE_PRIVATE. The key is declared separately here and in writeStatus, and the
        // two strings must stay equal, or this method returns UNKNOWN every time.
        SharedPreferences sharedPrefs = contextWrapper.getSharedPreferences(SHARED_PREFS_NAME, 0);
        final String KEY_STATUS = "STATUS";
        if (sharedPrefs != null && sharedPrefs.contains(KEY_STATUS)) {
            // This throws IllegalArgumentException if the stored name is not a current
            // PlaylistStatus constant.
            status = PlaylistStatus.valueOf(sharedPrefs.getString(KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
        }
        return status;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * A null playlist or a null or empty filename reports ERROR_SAVING without writing anything.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // From ACTION_SAVE this rewrites SAVING. From an expand it replaces EXPANDED, so
        // isSavingOrExpanding turns true again while the file is written.
        if (playlist != null && filename != null && !"".equals(filename)) {
            writeStatus(PlaylistStatus.SAVING);
            playlistStore = new PlaylistStore(playlist);
            if (playlistStore == null) {
                return;
            }
            try {
                // If write throws IOException, the stack trace is printed and control falls
                // through to ERROR_SAVING and an error broadcast that carries the filename.
                playlistStore.write(this, filename);
                writeStatus(PlaylistStatus.SAVED);
                Intent i = new Intent();
                i.setAction(BROADCAST_PLAYLIST_SAVED);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.putExtra(EXTRA_FILENAME, filename);
                sendBroadcast(i);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * The field is set first so that broadcastError includes the new status. commit() persists it
     * before returning.
     */
    private void writeStatus(PlaylistStatus newStatus) {
        status = newStatus;
        // This uses the same file and key as readStatus, so the static helpers see every status
        // written here.
        SharedPreferences sharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, 0);
        if (sharedPrefs != null) {
            SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
            if (prefsEditor != null) {
                final String KEY_STATUS = "STATUS";
                prefsEditor.putString(KEY_STATUS, newStatus.name());
                prefsEditor.commit();
            }
        }
    }

    /**
     * containerId goes out under EXTRA_PLAYLIST_ID. A null argument leaves its extra out, so
     * receivers have to allow for either extra being missing.
     */
    private void broadcastError(String filename, String containerId) {
        Intent i = new Intent();
        i.setAction(BROADCAST_ERROR);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            i.putExtra(EXTRA_FILENAME, filename);
        }
        if (containerId != null) {
            i.putExtra(EXTRA_PLAYLIST_ID, containerId);
        }
        sendBroadcast(i);
    }

    /**
     * All three helpers read the persisted status and not the field, so they work without a
     * running instance. A stored LOADING, SAVING or EXPANDING keeps them true until another status
     * is written.
     */
    static boolean isExpanding(ContextWrapper contextWrapper) {
        return readStatus(contextWrapper) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper contextWrapper) {
        final PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSavingOrExpanding(ContextWrapper contextWrapper) {
        final PlaylistStatus status = readStatus(contextWrapper);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A save in progress is left to finish rather than being cancelled.
        if (status != PlaylistStatus.SAVING) {
            if (playlistStore != null) {
                // The store is marked cancelled only while it reports running or pending, so the
                // state of a finished task is left as it is.
                if (playlistStore.isRunning() || playlistStore.isPending()) {
                    playlistStore.state = TaskState.CANCELLED;
                }
            }
        }
        // Unlike the store, the expander is cancelled whatever the status is.
        if (playlistExpander != null) {
            if (playlistExpander.isRunning() || playlistExpander.isPending()) {
                playlistExpander.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // LOADING is written first, so isLoadingOrExpanding is true while the file is opened
            // and read.
            if (ACTION_LOAD.equals(action)) {
                writeStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // One day: 24 * 60 * 60 * 1000 ms.
                final long MAX_AGE_MILLISECS_DEFAULT = 86400000;
                // With EXTRA_MAX_AGE_MILLISECS set to 0, a file of any age is loaded. Without the
                // extra, a file older than 86400000 ms is STALE.
                long maxAgeMillis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, MAX_AGE_MILLISECS_DEFAULT);
                // A null or empty filename skips loading and reports ERROR_LOADING through
                // BROADCAST_ERROR.
                if (filename != null && !"".equals(filename)) {
                    final Playlist playlist = loadPlaylist(filename, maxAgeMillis);
                    // Any cancellation wins over a successful read and reports CANCELLED_LOADING.
                    if (!cancelRequested && (playlistStore == null || !playlistStore.isCancelled()) && (playlistExpander == null || !playlistExpander.isCancelled())) {
                        if (playlist != null) {
                            if (playlist != null) {
                                final Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // currentPlaylist is set only on a successful load, so a stale or
                                // failed load leaves the earlier playlist in place.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                           final Intent broadcastIntent = new Intent();
                           broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                           broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                           // The status here is the one loadPlaylist left: STALE, NOT_FOUND,
                           // ERROR_LOADING, or FRESH when readPlaylist returned null.
                           broadcastIntent.putExtra(EXTRA_STATUS, status.name());
                           broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                           sendBroadcast(broadcastIntent);
                        }
                    } else {
                        writeStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                } else {
                    writeStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {
                // EXPANDING stays stored until one of the branches below writes the outcome.
                writeStatus(PlaylistStatus.EXPANDING);
                final Playlist playlist;
                Playlist sourcePlaylist =
                        currentPlaylist;
                // Without a current playlist there is nothing to expand, so ERROR_EXPANDING is
                // reported with no playlist id.
                if (sourcePlaylist != null) {
                    final String sourceId =
                            sourcePlaylist.getId();
                    // A resource id of 0 makes getStringArray throw Resources.NotFoundException.
                    final int FILES_RES_ID_DEFAULT =
                            0;
                    final int filesResId =
                            intent.getIntExtra(EXTRA_FILES_RES_ID, FILES_RES_ID_DEFAULT);
                    final int TITLES_RES_ID_DEFAULT =
                            0;
                    final int titlesResId =
                            intent.getIntExtra(EXTRA_TITLES_RES_ID, TITLES_RES_ID_DEFAULT);
                    final int DESCRIPTIONS_RES_ID_DEFAULT =
                            0;
                    final int descriptionsResId =
                            intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, DESCRIPTIONS_RES_ID_DEFAULT);
                    final int TRACK_TYPES_RES_ID_DEFAULT =
                            0;
                    final int trackTypesResId =
                            intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, TRACK_TYPES_RES_ID_DEFAULT);
                    final String filename =
                            intent.getStringExtra(EXTRA_FILENAME);
                    final boolean SAVE_AFTER_EXPANDING_DEFAULT =
                            false;
                    // A null filename with the flag set still passes this test, so savePlaylist
                    // then reports ERROR_SAVING after the EXPANDED broadcast.
                    final boolean saveAfterExpanding =
                            !"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, SAVE_AFTER_EXPANDING_DEFAULT);
                    // A cancel that arrived before this intent ran stops the expand before any
                    // resources are read.
                    if (cancelRequested) {
                        writeStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, sourcePlaylist.getId());
                        playlist = null;
                    } else if (sourcePlaylist != null) {
                        final Resources resources =
                                getResources();
                        if (resources != null) {
                            // The expander is stored in the field before the arrays are read, so a
                            // cancel from onStartCommand can reach it during expand().
                            playlistExpander = new PlaylistExpander(sourcePlaylist.getId(), sourcePlaylist.getName());
                            if (playlistExpander != null) {
                                // If any of these reads throws, the exception leaves
                                // onHandleIntent with EXPANDING still stored and no broadcast
                                // sent.
                                final String[] hrefs = resources.getStringArray(filesResId);
                                final String[] titles = resources.getStringArray(titlesResId);
                                final String[] descriptions = resources.getStringArray(descriptionsResId);
                                final String[] trackTypes = resources.getStringArray(trackTypesResId);
                                // The source's description, image, tracks and link are carried
                                // over before addTracks appends the tracks from the four arrays.
                                playlist = playlistExpander
                                        .setDescription(sourcePlaylist.getDescription())
                                        .setImage(sourcePlaylist.getImage())
                                        .setTracks(sourcePlaylist.getTracks())
                                        .setLink(sourcePlaylist.getLink())
                                        .addTracks(hrefs, titles, descriptions, trackTypes)
                                        .expand();
                            } else {
                                playlist = null;
                            }
                        } else {
                            playlist = null;
                        }
                    } else {
                        playlist = null;
                    }
                    // A cancel during expansion is checked before the result.
                    if (playlistExpander != null && playlistExpander.isCancelled()) {
                        writeStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, sourceId);
                    } else if (playlist != null) {
                        writeStatus(PlaylistStatus.EXPANDED);
                        if (playlist != null) {
                            final Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the source before the broadcast, so a
                            // receiver that calls getCurrentPlaylist sees it.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        // The save runs after the EXPANDED broadcast, so receivers learn of the
                        // expand even if the save then fails.
                        if (saveAfterExpanding) {
                            savePlaylist(playlist, filename);
                        }
                    } else if (status != PlaylistStatus.CANCELLED_EXPANDING) {
                        writeStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, sourceId);
                    }
                } else {
                    writeStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (ACTION_SAVE.equals(action)) {
                // SAVING is written before the extra is read. savePlaylist writes it again, then
                // replaces it with ERROR_SAVING if currentPlaylist is null or the filename is null
                // or empty.
                writeStatus(PlaylistStatus.SAVING);
                final String filename =
                        intent.getStringExtra(EXTRA_FILENAME);
                savePlaylist(currentPlaylist, filename);
            } else if (ACTION_CANCEL.equals(action)) {
                // cancellation is handled in onStartCommand
            }
        }
    }

    /**
     * Runs on the main thread immediately, so a cancel reaches a running task. The flag is never
     * reset for this instance.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action =
                    intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // The flag is set before the tasks are flagged, so the checks in onHandleIntent
                // catch a cancel even when neither task exists yet.
                cancelRequested = true;
                // Unlike onDestroy, this marks the store cancelled even while the status is
                // SAVING.
                if (playlistStore != null) {
                    playlistStore.state = TaskState.CANCELLED;
                }
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                // Stopping the service leads to onDestroy, which repeats the cancel for a store or
                // expander that is still running or pending.
                stopSelf();
            }
        }
        // super queues the intent for the worker thread, so a cancel intent also reaches
        // onHandleIntent, where its branch does nothing.
        return super.onStartCommand(intent, flags, startId);
    }
}
