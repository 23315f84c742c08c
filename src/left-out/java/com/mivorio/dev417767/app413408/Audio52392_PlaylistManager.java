/*
 * Runs playlist load, expand and save requests one at a time on the IntentService worker thread,
 * choosing the work from the intent's action string. Each step records a PlaylistStatus in the
 * status field and in private shared preferences, where the static isExpanding,
 * isLoadingOrExpanding and isSavingOrExpanding checks can poll it. Each outcome is then reported
 * as a broadcast carrying FILENAME, PLAYLIST_ID or STATUS extras. A successful load or expand
 * replaces the static currentPlaylist, which later EXPAND and SAVE requests read as their input,
 * so a playlist must be loaded before it is expanded or saved. A CANCEL request is acted on in
 * onStartCommand on the main thread by raising the cancelled flag and cancelling the store and
 * expander the worker is using.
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

public class Audio52392_PlaylistManager extends IntentService {
    /**
     * Static, so it is shared by every instance of the service and by package code through the
     * getter and setter. In this class it changes only after a successful load or expand, or
     * through setCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    private static final String EMPTY = "";
    /**
     * Status is persisted under this one key in an app-private preferences file, so it outlives
     * the service instance and any Context in the process can read it.
     */
    private static final String SHARED_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52392.PlaylistManager";
    private static final String SHARED_PREF_KEY_STATUS = "STATUS";

    /**
     * These action strings route requests in onHandleIntent; CANCEL is also checked earlier, in
     * onStartCommand.
     */
    private static final String ACTION = "com.mivorio.dev417767.app413408.Audio52392.PlaylistManager.action.";
    private static final String PLAYLIST_LOAD = ACTION + "LOAD";
    private static final String PLAYLIST_SAVE = ACTION + "SAVE";
    private static final String PLAYLIST_CANCEL = ACTION + "CANCEL";
    private static final String PLAYLIST_EXPAND = ACTION + "EXPAND";

    /**
     * FILENAME is read from requests and echoed in broadcasts. The *_RES_ID keys name string-array
     * resources for EXPAND. STATUS and PLAYLIST_ID appear only on outgoing broadcasts.
     */
    public static final String EXTRA = "com.mivorio.dev417767.app413408.PlaylistManager.extra.";
    public static final String FILENAME = EXTRA + "FILENAME";
    public static final String MAX_AGE_MILLISECS = EXTRA + "MAX_AGE_MILLISECS";
    public static final String FILES_RES_ID = EXTRA + "FILES_RES_ID";
    public static final String TITLES_RES_ID = EXTRA + "TITLES_RES_ID";
    public static final String DESCRIPTIONS_RES_ID = EXTRA + "DESCRIPTIONS_RES_ID";
    public static final String TRACK_TYPES_RES_ID = EXTRA + "TRACK_TYPES_RES_ID";
    public static final String SAVE_AFTER_EXPANDING = EXTRA + "SAVE_AFTER_EXPANDING";
    public static final String STATUS = EXTRA + "STATUS";
    public static final String PLAYLIST_ID = EXTRA + "PLAYLIST_ID";

    /**
     * Every broadcast is sent with CATEGORY_DEFAULT. ERROR carries the failing status in its
     * STATUS extra, while a load that finds no usable file is reported through PLAYLIST_NOT_LOADED
     * instead.
     */
    private static final String BROADCAST = "com.mivorio.dev417767.app413408.Audio52392.PlaylistManager.broadcast.";
    public static final String PLAYLIST_LOADED = BROADCAST + "PLAYLIST_LOADED";
    public static final String PLAYLIST_NOT_LOADED = BROADCAST + "PLAYLIST_NOT_LOADED";
    public static final String PLAYLIST_SAVED = BROADCAST + "PLAYLIST_SAVED";
    public static final String PLAYLIST_EXPANDED = BROADCAST + "PLAYLIST_EXPANDED";
    public static final String ERROR = BROADCAST + "ERROR";

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, computed in int arithmetic well below Integer.MAX_VALUE
     * before widening to long.
     */
    public static final long DEFAULT_MAX_AGE = 1000 * 60 * 60 * 24; // 1 day

    /**
     * Written on the worker thread and read on the main thread in onStartCommand and onDestroy,
     * hence volatile. cancelled is only ever set to true, so after a CANCEL this instance reports
     * each later LOAD or EXPAND as cancelled.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander playlistExpander;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio52392_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52392_PlaylistManager");
    }

    /**
     * Null until a load or expand succeeds or setCurrentPlaylist is called.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the playlist only when the file loads and is young enough. A null result covers
     * stale, missing, unreadable, failed and cancelled files, and the status left behind tells
     * these apart. A failed or cancelled store leaves the caller's LOADING in place.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        long currentTime;
        long age;
        Playlist p = null;

        // Stored in the field before loading, so onStartCommand and onDestroy can mark it
        // cancelled mid-load.
        playlistStore = new PlaylistStore();

        if (playlistStore != null) {
            try {
                // The time is taken before the load, so the load's own duration does not count
                // toward the file's age.
                currentTime = System.currentTimeMillis();

                playlistStore.load(this, filename);

                if ((!playlistStore.isCancelled())
                    && (!playlistStore.hasFailed())) {
                    age = currentTime - playlistStore.timestamp;
                    // A maxAge of zero or less disables the age check. With the default of
                    // 86,400,000, a timestamp 2 hours old gives age 7,200,000 and is FRESH, while
                    // one 2 days old gives 172,800,000 and is STALE. A timestamp later than
                    // currentTime gives a negative age and is also STALE.
                    if ((maxAge <= 0) || ((age >= 0) && ((age <= maxAge)))) {
                        p = playlistStore.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
            } catch (FileNotFoundException fnfe) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return p;
    }

    /**
     * Returns the status last committed by setStatus, or UNKNOWN if none was ever written.
     * PlaylistStatus.valueOf throws IllegalArgumentException if the stored string is not a
     * constant name.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        if ((sharedPrefs != null) && sharedPrefs.contains(SHARED_PREF_KEY_STATUS)) {
            status = PlaylistStatus.valueOf(sharedPrefs.getString(SHARED_PREF_KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
        }

        return status;
    }

    static void setCurrentPlaylist(Playlist p) {
        currentPlaylist = p;
    }

    /**
     * A null playlist or a null or empty filename gives ERROR_SAVING and an ERROR broadcast.
     * Otherwise the playlist is written through a new PlaylistStore kept in the field. SAVED and
     * PLAYLIST_SAVED follow only if save returns without an IOException.
     */
    private void savePlaylist(Playlist p, String filename) {
        if ((p == null) || (filename == null) || (EMPTY.equals(filename))) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        } else {
            setStatus(PlaylistStatus.SAVING);

            playlistStore = new PlaylistStore(p);
            if (playlistStore != null) {
                try {
                    playlistStore.save(this, filename);

                    setStatus(PlaylistStatus.SAVED);

                    Intent savedIntent = new Intent();
                    savedIntent.setAction(PLAYLIST_SAVED);
                    savedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    savedIntent.putExtra(FILENAME, filename);
                    sendBroadcast(savedIntent);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    setStatus(PlaylistStatus.ERROR_SAVING);
                    broadcastError(filename, null);
                }
            }
        }
    }

    /**
     * The field is set first, then the preferences are committed synchronously. Once this returns,
     * the static checks already see the new value, before any broadcast sent afterwards.
     */
    private void setStatus(PlaylistStatus status) {
        SharedPreferences.Editor sharedPrefsEditor;
        SharedPreferences sharedPrefs;

        this.status = status;

        sharedPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        if (sharedPrefs != null) {
            sharedPrefsEditor = sharedPrefs.edit();
            if (sharedPrefsEditor != null) {
                sharedPrefsEditor.putString(SHARED_PREF_KEY_STATUS, status.name());
                sharedPrefsEditor.commit();
            }
        }
    }

    /**
     * Reads the status field, so callers must call setStatus before this. filename and playlistId
     * are added only when non-null, so receivers must allow for either extra being absent.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent i = new Intent();
        i.setAction(ERROR);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra(STATUS, status.name());
        if (filename != null) {
            i.putExtra(FILENAME, filename);
        }
        if (playlistId != null) {
            i.putExtra(PLAYLIST_ID, playlistId);
        }
        sendBroadcast(i);
    }

    /**
     * Reads the persisted status rather than an instance field. It works from any component
     * without a reference to the service and still reports the last written value after the
     * service has stopped.
     */
    static boolean isExpanding(ContextWrapper context) {
        return getStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.LOADING)
                || (status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.SAVING)
                || (status == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on the main thread. When status is SAVING the store is left alone, so destroying the
     * service does not mark a save as cancelled. A pending or running load store or expander is
     * cancelled.
     */
    @Override
    public void onDestroy() {
        if (status != PlaylistStatus.SAVING) {
            if ((playlistStore != null) && (playlistStore.isPending() || playlistStore.isRunning())) {
                playlistStore.state = TaskState.CANCELLED;
            }
        }

        if ((playlistExpander != null) && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }

        super.onDestroy();
    }

    /**
     * Runs on the worker thread, one intent at a time in arrival order, so loads, expansions and
     * saves never overlap within one service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            if (PLAYLIST_LOAD.equals(action)) {
                String filename;
                long maxAge;
                Playlist p;

                // LOADING is persisted before the filename is validated, so pollers see the
                // request as started even when it fails at once.
                setStatus(PlaylistStatus.LOADING);

                filename = intent.getStringExtra(FILENAME);
                // A missing extra gives DEFAULT_MAX_AGE; a value of 0 or less accepts a file of
                // any age.
                maxAge = intent.getLongExtra(MAX_AGE_MILLISECS, DEFAULT_MAX_AGE);
                if ((filename == null) || (EMPTY.equals(filename))) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    p = loadPlaylist(filename, maxAge);
                    // Cancellation is checked after the load returns. The flag set by CANCEL, or a
                    // store or expander marked cancelled, turns the result into CANCELLED_LOADING
                    // even when a playlist was read. The expander tested here is whichever an
                    // earlier EXPAND left in the field, if any.
                    if ((!cancelled)
                            && ((playlistStore == null) || (!playlistStore.isCancelled()))
                            && ((playlistExpander == null) || (!playlistExpander.isCancelled()))) {
                        if (p != null) {
                            if (p != null) {
                                Intent loadedIntent = new Intent();
                                loadedIntent.setAction(PLAYLIST_LOADED);
                                loadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Assigned only after the cancellation check, so a cancelled load
                                // keeps the previous playlist.
                                currentPlaylist = p;
                                loadedIntent.putExtra(FILENAME, filename);
                                sendBroadcast(loadedIntent);
                            }
                        } else {
                            Intent notLoadedIntent = new Intent();
                            notLoadedIntent.setAction(PLAYLIST_NOT_LOADED);
                            notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // STATUS is whatever loadPlaylist left, for example STALE, NOT_FOUND
                            // or ERROR_LOADING, or still LOADING when the store reported failure.
                            notLoadedIntent.putExtra(STATUS, status.name());
                            notLoadedIntent.putExtra(FILENAME, filename);
                            sendBroadcast(notLoadedIntent);
                        }
                    } else {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                }
            } else if (PLAYLIST_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);

                // Works on the static playlist from an earlier load or expand. Without one, the
                // request ends with ERROR_EXPANDING and an ERROR broadcast with no ids.
                Playlist p = currentPlaylist;
                String playlistId = null;
                Playlist newPlaylist = null;

                if (p != null) {
                    playlistId = p.getId();

                    // Each id names a string-array resource; a missing extra gives 0.
                    int filesResId = intent.getIntExtra(FILES_RES_ID, 0);
                    int titlesResId = intent.getIntExtra(TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(TRACK_TYPES_RES_ID, 0);
                    String filename = intent.getStringExtra(FILENAME);
                    // A null filename is not equal to the empty string, so it passes this test. If
                    // a save is then requested, savePlaylist rejects the null name with
                    // ERROR_SAVING.
                    boolean saveAfterExpanding = (!EMPTY.equals(filename))
                            && intent.getBooleanExtra(SAVE_AFTER_EXPANDING, false);

                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, p.getId());
                    } else {
                        if (p != null) {
                            Resources res = getResources();
                            if (res != null) {
                                // Stored in the field before building, so a CANCEL arriving during
                                // the build can call cancel on it.
                                playlistExpander = new PlaylistExpander(p.getId(), p.getTitle());

                                if (playlistExpander != null) {
                                    String[] files = res.getStringArray(filesResId);
                                    String[] titles = res.getStringArray(titlesResId);
                                    String[] descriptions = res.getStringArray(descriptionsResId);
                                    String[] trackTypes = res.getStringArray(trackTypesResId);

                                    // The result keeps the base playlist's id and title through
                                    // the constructor and copies its description, artist, album
                                    // and image. Tracks are added from the four resource arrays.
                                    newPlaylist = playlistExpander
                                            .setDescription(p.getDescription()).setArtist(p.getArtist())
                                            .setAlbum(p.getAlbum())
                                            .setImage(p.getImage())
                                            .addTracks(files, titles, descriptions, trackTypes)
                                            .build();
                                }
                            }
                        }
                    }

                    // Tested before newPlaylist, so a cancel during addTracks or build wins over a
                    // built result.
                    if ((playlistExpander != null) && (playlistExpander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (newPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (newPlaylist != null) {
                            Intent expandedIntent = new Intent();
                            expandedIntent.setAction(PLAYLIST_EXPANDED);
                            expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The static playlist is replaced before the broadcast goes out, so a
                            // receiver calling getCurrentPlaylist sees the expanded one.
                            currentPlaylist = newPlaylist;
                            expandedIntent.putExtra(PLAYLIST_ID, newPlaylist.getId());
                            sendBroadcast(expandedIntent);
                        }

                        // The save runs after PLAYLIST_EXPANDED is sent, so receivers see EXPANDED
                        // first and then PLAYLIST_SAVED or an ERROR with ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(newPlaylist, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if (PLAYLIST_SAVE.equals(action)) {
                // Saves whatever currentPlaylist holds; with none, savePlaylist reports
                // ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist, intent.getStringExtra(FILENAME));
            } else if (PLAYLIST_CANCEL.equals(action)) {
            }
        }
    }

    /**
     * Runs on the main thread before the intent is queued, so a CANCEL reaches running work at
     * once rather than waiting behind it. stopSelf without an id stops the service even with
     * intents still queued. The intent is still passed to super, and the worker later treats it as
     * a no-op.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((intent != null) && (PLAYLIST_CANCEL.equals(intent.getAction()))) {
            cancelled = true;

            if (playlistStore != null) {
                playlistStore.state = TaskState.CANCELLED;
            }

            if (playlistExpander != null) {
                playlistExpander.cancel();
            }

            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
