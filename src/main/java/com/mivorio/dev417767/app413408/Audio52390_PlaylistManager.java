/*
 * Runs playlist requests on the IntentService worker thread, one at a time: a LOAD that checks the
 * stored file's age, an EXPAND that builds a larger playlist from resource arrays, and a SAVE.
 * Every step records a PlaylistStatus in memory and in private shared preferences, and other
 * components poll it through readStatus and the static is* checks. Results go out as broadcasts.
 * The static currentPlaylist links the steps: a successful LOAD or EXPAND sets it, and EXPAND and
 * SAVE read it. CANCEL is handled in onStartCommand on the main thread, which raises a flag and
 * cancels the store or expander the worker holds.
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

public class Audio52390_PlaylistManager extends IntentService {
    /**
     * Static, so every service instance and package code through the accessors share one playlist.
     * This class assigns it only after a successful load or expand, or through setCurrentPlaylist.
     */
    private static Playlist currentPlaylist;

    private static final String EMPTY = "";
    /**
     * One key in an app-private preferences file holds the status, so it survives the service
     * instance and any Context in the process can read it.
     */
    private static final String SHARED_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52390.PlaylistManager";
    private static final String SHARED_PREF_KEY_STATUS = "STATUS";

    /**
     * Requests are matched against these in onHandleIntent; CANCEL is matched first in
     * onStartCommand.
     */
    private static final String ACTION = "com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.action.";
    private static final String PLAYLIST_LOAD = ACTION + "LOAD";
    private static final String PLAYLIST_SAVE = ACTION + "SAVE";
    private static final String PLAYLIST_CANCEL = ACTION + "CANCEL";
    private static final String PLAYLIST_EXPAND = ACTION + "EXPAND";

    /**
     * FILENAME is both read from requests and echoed in broadcasts. The four *_RES_ID keys name
     * string-array resources used by EXPAND. STATUS and PLAYLIST_ID appear only on outgoing
     * broadcasts.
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
     * Broadcasts carry CATEGORY_DEFAULT. ERROR reports failed or cancelled requests with the
     * status in STATUS, while stale, missing or unreadable loads go out as PLAYLIST_NOT_LOADED.
     */
    private static final String BROADCAST = "com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.";
    public static final String PLAYLIST_LOADED = BROADCAST + "PLAYLIST_LOADED";
    public static final String PLAYLIST_NOT_LOADED = BROADCAST + "PLAYLIST_NOT_LOADED";
    public static final String PLAYLIST_SAVED = BROADCAST + "PLAYLIST_SAVED";
    public static final String PLAYLIST_EXPANDED = BROADCAST + "PLAYLIST_EXPANDED";
    public static final String ERROR = BROADCAST + "ERROR";

    /**
     * 86,400,000 ms, computed in int without overflow and widened to long.
     */
    public static final long DEFAULT_MAX_AGE = 1000 * 60 * 60 * 24; // 1 day

    /**
     * The worker thread writes these and the main thread reads them in onStartCommand and
     * onDestroy, hence volatile. No code here resets cancelled, so after one CANCEL this instance
     * reports every later LOAD or EXPAND as cancelled.
     */
    private volatile boolean cancelled;
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander playlistExpander;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio52390_PlaylistManager() {
        // The name labels the IntentService worker thread.
        super("Audio52390_PlaylistManager");
    }

    /**
     * Null until a load or expand succeeds or setCurrentPlaylist sets it.
     */
    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Loads through a new PlaylistStore and returns the playlist only when it is fresh enough.
     * Stale, missing and unreadable files all give null, with the status set to STALE, NOT_FOUND
     * or ERROR_LOADING. A store that reports failure or cancellation gives null with no status
     * change, so the caller's LOADING remains.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        long currentTime;
        long age;
        Playlist playlist = null;

        // The store goes into the field before load runs, so a concurrent CANCEL or onDestroy can
        // mark it cancelled.
        playlistStore = new PlaylistStore();

        if (playlistStore != null) {
            try {
                // Sampled before loading, so slow file reads do not make a fresh file look older.
                currentTime = System.currentTimeMillis();

                playlistStore.load(this, filename);

                if ((!playlistStore.isCancelled())
                    && (!playlistStore.isFailed())) {
                    age = currentTime - playlistStore.lastUpdated;
                    // maxAge <= 0 means any age is accepted. With maxAge 86,400,000, lastUpdated
                    // 30 minutes ago gives age 1,800,000 and FRESH, and 25 hours ago gives
                    // 90,000,000 and STALE. A lastUpdated in the future gives a negative age and
                    // also STALE.
                    if ((maxAge <= 0) || ((age >= 0) && ((age <= maxAge)))) {
                        playlist = playlistStore.getPlaylist(this);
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

        return playlist;
    }

    /**
     * Returns UNKNOWN when no status was ever committed. valueOf throws IllegalArgumentException
     * for a stored string that names no PlaylistStatus constant.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        if ((sharedPrefs != null) && sharedPrefs.contains(SHARED_PREF_KEY_STATUS)) {
            status = PlaylistStatus.valueOf(sharedPrefs.getString(SHARED_PREF_KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
        }

        return status;
    }

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Null playlist, null filename or empty filename gives ERROR_SAVING and an ERROR broadcast
     * whose FILENAME extra is present only when the name was non-null. A valid request sets SAVING
     * and writes through a new store. SAVED and PLAYLIST_SAVED are produced only if save finishes
     * without an IOException.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if ((playlist == null) || (filename == null) || (EMPTY.equals(filename))) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        } else {
            setStatus(PlaylistStatus.SAVING);

            playlistStore = new PlaylistStore(playlist);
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
     * Updates both the in-memory field and the shared preferences copy. commit writes
     * synchronously, so a caller that polls readStatus sees the new value before any broadcast that
     * follows.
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
     * The STATUS extra comes from the status field, so setStatus must run first. FILENAME and
     * PLAYLIST_ID are attached only when the arguments are non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent errorIntent = new Intent();
        errorIntent.setAction(ERROR);
        errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
        errorIntent.putExtra(STATUS, status.name());
        if (filename != null) {
            errorIntent.putExtra(FILENAME, filename);
        }
        if (playlistId != null) {
            errorIntent.putExtra(PLAYLIST_ID, playlistId);
        }
        sendBroadcast(errorIntent);
    }

    /**
     * Uses the persisted status, so any component can ask without binding to the service, and the
     * answer stays the last written value after the service stops.
     */
    static boolean isExpanding(ContextWrapper context) {
        return readStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.LOADING)
                || (status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return (status == PlaylistStatus.SAVING)
                || (status == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Main-thread teardown. While status is SAVING the store is not touched, so a save is not
     * marked cancelled by destruction. Otherwise a pending or running store is marked CANCELLED,
     * and a pending or running expander is cancelled regardless of status.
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
     * Called on the worker thread with queued intents in arrival order, so no two requests run at
     * once in one service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            if (PLAYLIST_LOAD.equals(action)) {
                String filename;
                long maxAge;
                Playlist playlist;

                // Persisted before validation, so pollers see the request as started even if the
                // filename is rejected right away.
                setStatus(PlaylistStatus.LOADING);

                filename = intent.getStringExtra(FILENAME);
                // Absent extra means DEFAULT_MAX_AGE; any value of 0 or less accepts files of any
                // age.
                maxAge = intent.getLongExtra(MAX_AGE_MILLISECS, DEFAULT_MAX_AGE);
                if ((filename == null) || (EMPTY.equals(filename))) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    playlist = loadPlaylist(filename, maxAge);
                    // Cancellation takes priority over the load result. The CANCEL flag, a store
                    // marked cancelled, or an expander left cancelled by an earlier EXPAND gives
                    // CANCELLED_LOADING even if a playlist was read.
                    if ((!cancelled)
                            && ((playlistStore == null) || (!playlistStore.isCancelled()))
                            && ((playlistExpander == null) || (!playlistExpander.isCancelled()))) {
                        if (playlist != null) {
                            if (playlist != null) {
                                Intent loadedIntent = new Intent();
                                loadedIntent.setAction(PLAYLIST_LOADED);
                                loadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Assigned only after the cancellation check, so a cancelled load
                                // keeps the old playlist.
                                currentPlaylist = playlist;
                                loadedIntent.putExtra(FILENAME, filename);
                                sendBroadcast(loadedIntent);
                            }
                        } else {
                            Intent notLoadedIntent = new Intent();
                            notLoadedIntent.setAction(PLAYLIST_NOT_LOADED);
                            notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Carries the status loadPlaylist left, such as STALE, NOT_FOUND or
                            // ERROR_LOADING, or LOADING when the store reported failure.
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

                // EXPAND builds on the playlist set by an earlier load or expand. Without one, it
                // ends with ERROR_EXPANDING and an ERROR broadcast with no ids.
                Playlist base = currentPlaylist;
                String playlistId = null;
                Playlist newPlaylist = null;

                if (base != null) {
                    playlistId = base.getId();

                    // A missing extra gives resource id 0. getStringArray then throws
                    // Resources.NotFoundException, which ends the request with ERROR_EXPANDING.
                    int filesResId = intent.getIntExtra(FILES_RES_ID, 0);
                    int titlesResId = intent.getIntExtra(TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(TRACK_TYPES_RES_ID, 0);
                    // A null filename is not equal to the empty string, so saveAfterExpanding can
                    // still be true; savePlaylist then rejects the null name with ERROR_SAVING.
                    String filename = intent.getStringExtra(FILENAME);
                    boolean saveAfterExpanding = (!EMPTY.equals(filename))
                            && intent.getBooleanExtra(SAVE_AFTER_EXPANDING, false);

                    if (cancelled) {
                        // reported as CANCELLED_EXPANDING below
                    } else {
                        if (base != null) {
                            Resources res = getResources();
                            if (res != null) {
                                // Placed in the field before any resource is read, so a CANCEL
                                // during the build can reach it.
                                playlistExpander = new PlaylistExpander(base.getId(), base.getTitle());

                                if (playlistExpander != null) {
                                    try {
                                        String[] files = res.getStringArray(filesResId);
                                        String[] titles = res.getStringArray(titlesResId);
                                        String[] descriptions = res.getStringArray(descriptionsResId);
                                        String[] trackTypes = res.getStringArray(trackTypesResId);

                                        // The new playlist keeps the base id through the
                                        // constructor and copies description, title, existing
                                        // tracks and image before appending tracks from the four
                                        // resource arrays, which are expected to line up index by
                                        // index.
                                        newPlaylist = playlistExpander
                                                .setDescription(base.getDescription()).setTitle(base.getTitle())
                                                .setTracks(base.getTracks())
                                                .setImage(base.getImage())
                                                .addFiles(files, titles, descriptions, trackTypes)
                                                .build();
                                    } catch (Resources.NotFoundException nfe) {
                                        // newPlaylist stays null
                                    }
                                }
                            }
                        }
                    }

                    // Both the flag and the expander's own state are tested, so a CANCEL that
                    // arrives before or during the build gives CANCELLED_EXPANDING even when
                    // newPlaylist was built.
                    if (cancelled || ((playlistExpander != null) && (playlistExpander.isCancelled()))) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (newPlaylist != null) {
                        setStatus(PlaylistStatus.EXPANDED);

                        if (newPlaylist != null) {
                            Intent expandedIntent = new Intent();
                            expandedIntent.setAction(PLAYLIST_EXPANDED);
                            expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before the broadcast is sent, so receivers reading
                            // getCurrentPlaylist get the expanded playlist.
                            currentPlaylist = newPlaylist;
                            expandedIntent.putExtra(PLAYLIST_ID, newPlaylist.getId());
                            sendBroadcast(expandedIntent);
                        }

                        // Runs after PLAYLIST_EXPANDED is sent, so receivers see EXPANDED followed
                        // by PLAYLIST_SAVED or an ERROR carrying ERROR_SAVING.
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
                setStatus(PlaylistStatus.SAVING);
                // Saves the static playlist; if none has been loaded or expanded, savePlaylist
                // reports ERROR_SAVING.
                savePlaylist(currentPlaylist, intent.getStringExtra(FILENAME));
            } else if (PLAYLIST_CANCEL.equals(action)) {
            }
        }
    }

    /**
     * Called on the main thread before the intent is queued, so a CANCEL takes effect while the
     * worker is still busy instead of waiting behind it. stopSelf without an id stops the service
     * even if other intents are queued. The CANCEL intent is still handed to super and later
     * reaches the worker as a no-op.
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
