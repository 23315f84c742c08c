/*
 * Handles playlist load, expand and save requests serially on an IntentService worker thread. It
 * reports each result by broadcast and keeps the current status name in private shared preferences
 * for other components. A load reads a PlaylistStore file that is not too old into the static
 * currentPlaylist. An expand combines that playlist with four string-array resources through a
 * PlaylistExpander, stores the result in its place and can save it; a save writes currentPlaylist
 * with a fresh PlaylistStore. Cancel requests bypass the queue in onStartCommand and set flags
 * that the worker checks around loading and expanding.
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

public class Audio52092_PlaylistManager extends IntentService {

    /**
     * Request actions handled by onHandleIntent; ACTION_CANCEL is also intercepted in
     * onStartCommand before it is queued.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.action.LOAD";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.action.EXPAND";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.action.SAVE";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.action.CANCEL";
    /**
     * Extra keys carry no Audio52092 segment, unlike the action and broadcast names. EXTRA_STATUS
     * and EXTRA_PLAYLIST_ID are only put on outgoing broadcasts, the resource, age and save keys
     * are only read from requests, and EXTRA_FILENAME goes both ways.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_FILES_RES = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * One day, 86,400,000 ms; the int product 86,400 is widened by the final long factor.
     */
    public static final long DEFAULT_MAX_AGE_MILLISECS = 24*60*60*1000L;

    /**
     * Result broadcasts, all with CATEGORY_DEFAULT; EXTRA_FILENAME or EXTRA_PLAYLIST_ID ties each
     * to its request.
     */
    public static final String ACTION_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String ACTION_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String ACTION_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String ACTION_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String ACTION_ERROR = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager.broadcast.ERROR";

    /**
     * Private preferences file that holds only the status name, shared between setStatus and
     * readStatus.
     */
    private static final String PLAYLIST_MANAGER_PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52092.PlaylistManager";

    private static final String PLAYLIST_MANAGER_CURRENT_STATUS_PREF = "STATUS";

    /**
     * Static, so it outlives each service instance while the process lives; LOAD and EXPAND
     * replace it, EXPAND and SAVE read it.
     */
    private static Playlist currentPlaylist;

    /**
     * Volatile because the main thread reads these in onStartCommand and onDestroy while the
     * worker thread assigns them.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;

    /**
     * Set only by a cancel request and never reset in this instance, so each later LOAD with a
     * filename ends as CANCELLED_LOADING, and EXPAND does not build.
     */
    private volatile boolean cancelled;

    /**
     * Last status set through setStatus; broadcasts copy it and onDestroy checks it for SAVING.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * The system needs this no-argument constructor; the string names the worker thread.
     */
    public Audio52092_PlaylistManager() {
        super("Audio52092_PlaylistManager");
    }

    /**
     * The broadcasts carry no playlist, so receivers read it here after PLAYLIST_LOADED or
     * PLAYLIST_EXPANDED; null until something stores one.
     */
    static Playlist getPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns a playlist with status FRESH only when the store opens cleanly and the file is
     * within the max age. Otherwise it returns null with STALE, NOT_FOUND or ERROR_LOADING, or
     * with LOADING untouched when the store was cancelled.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
        Playlist playlist = null;

        // Held in the field so onStartCommand and onDestroy can cancel it during open.
        store = new PlaylistStore();

        if (store != null) {
            long last_modified_date_millis = 0L;

            try {
                // Taken before open, so opening time is not counted as age.
                long NOW = System.currentTimeMillis();

                store.open(this, filename);
                last_modified_date_millis = store.lastModified;
                if (!store.isCancelled() && !store.hasFailed()) {
                    // Example with the default: age 3,600,000 (one hour) is read; age 100,000,000
                    // exceeds 86,400,000 and is STALE; a negative age from a future timestamp is
                    // STALE too.
                    long age = NOW - last_modified_date_millis;
                    // a non-positive max age disables the staleness check
                    if (maxAgeMillisecs > 0 && (age < 0 || age > maxAgeMillisecs)) {
                        setStatus(PlaylistStatus.STALE);
                    } else  {
                        // FRESH follows a completed read only; an IOException from readPlaylist
                        // goes to the catches below.
                        playlist = store.readPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (store.hasFailed()) {
                    // A store that failed without throwing is reported as ERROR_LOADING; a
                    // cancelled store leaves LOADING, and onHandleIntent then reports the
                    // cancellation.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException ex) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException ex) {
                ex.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        return (playlist);
    }

    /**
     * Reads preferences rather than the instance field, so it works from any component and shows
     * the last status even after the service stops. It gives UNKNOWN when none is stored, and
     * valueOf throws IllegalArgumentException on a string that names no PlaylistStatus.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences(PLAYLIST_MANAGER_PREFS_NAME, Context.MODE_PRIVATE);

        if (prefs != null) {
            if (prefs.contains(PLAYLIST_MANAGER_CURRENT_STATUS_PREF)) {
                status = PlaylistStatus.valueOf(prefs.getString(PLAYLIST_MANAGER_CURRENT_STATUS_PREF, PlaylistStatus.UNKNOWN.name()));
            }
        }

        return (status);
    }

    /**
     * Supplies the playlist that EXPAND and SAVE use without a LOAD.
     */
    static void setPlaylist(Playlist p) {
        currentPlaylist = p;
    }

    /**
     * Either sends PLAYLIST_SAVED with status SAVED, or sets ERROR_SAVING and sends ERROR when the
     * playlist is null, the filename null or empty, or save throws IOException.
     */
    private void savePlaylist(Playlist p, String filename) {
        boolean saved = false;

        if (p != null && filename != null && !"".equals(filename)) {
            try {

                setStatus(PlaylistStatus.SAVING);
                // The field now points at the saving store, so a cancel targets this save instead
                // of an earlier load.
                store = new PlaylistStore(p);
                if (store != null) {
                    store.save(this, filename);
                    // Reached only when save returns normally; an IOException leaves saved false.
                    setStatus(PlaylistStatus.SAVED);
                    saved = true;

                    Intent broadcast = new Intent();
                    broadcast.setAction(ACTION_PLAYLIST_SAVED);
                    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcast.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(broadcast);

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Shared by rejected input and failed saves; a null filename is omitted from the
        // broadcast.
        if (!saved) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * The field is written first because broadcastError reads it. commit is synchronous, so the
     * preference is updated before this returns, and every caller sets the status before calling
     * broadcastError.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(PLAYLIST_MANAGER_PREFS_NAME, Context.MODE_PRIVATE);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();

            if (editor != null) {
                editor.putString(PLAYLIST_MANAGER_CURRENT_STATUS_PREF, status.name());
                editor.commit();
            }
        }
    }

    /**
     * Receivers learn the kind of failure or cancellation from EXTRA_STATUS; load and save errors
     * send the filename, expand errors the playlist ID.
     */
    private void broadcastError(String filename, String playlistID) {

        Intent broadcast = new Intent();
        broadcast.setAction(ACTION_ERROR);
        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
        broadcast.putExtra(EXTRA_STATUS, status.name());
        if (filename != null) {
            broadcast.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistID != null) {
            broadcast.putExtra(EXTRA_PLAYLIST_ID, playlistID);
        }
        sendBroadcast(broadcast);
    }

    /**
     * These read the persisted status, so they answer without the service running. For example,
     * after a LOAD with no file the status is NOT_FOUND and isLoadingOrExpanding is false.
     */
    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);

        return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
    }

    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);

        return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
    }

    /**
     * Adds nothing beyond IntentService's setup of the worker thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs after stopSelf or system shutdown of the service; only tasks still pending or running
     * are flagged.
     */
    @Override
    public void onDestroy() {
        //cancel loading, unless a playlist is being saved
        if (status != PlaylistStatus.SAVING) {
            if (store != null) {
                if (store.isPending() || store.isRunning()) {
                    store.state = TaskState.CANCELLED;
                }
            }
        }
        //cancel expanding
        if (expander != null) {
            if (expander.isPending() || expander.isRunning()) {
                expander.cancel();
            }
        }
        // IntentService's onDestroy quits the worker looper, dropping queued intents that have not
        // started.
        super.onDestroy();
    }

    /**
     * Runs on the worker thread, handling one intent at a time in arrival order; a null intent or
     * unknown action does nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {

                // Persisted first so isLoadingOrExpanding reports true for the whole load.
                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                // A missing extra falls back to the one-day default.
                final long maxAgeMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DEFAULT_MAX_AGE_MILLISECS);

                if (filename != null && !"".equals(filename)) {
                    Playlist p = loadPlaylist(filename, maxAgeMillisecs);

                    // Cancellation takes priority, so a playlist read before the cancel is
                    // discarded. A cancelled expander from an earlier EXPAND in this instance also
                    // counts.
                    if (cancelled || (store != null && store.isCancelled()) || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);

                    } else if (p == null) {

                        // Not an error broadcast. EXTRA_STATUS gives the reason: STALE, NOT_FOUND
                        // or ERROR_LOADING.
                        Intent broadcast = new Intent();
                        broadcast.setAction(ACTION_PLAYLIST_NOT_LOADED);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcast.putExtra(EXTRA_STATUS, status.name());
                        broadcast.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcast);

                    } else if (p != null) {

                        Intent broadcast = new Intent();
                        broadcast.setAction(ACTION_PLAYLIST_LOADED);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        // Stored before the broadcast so getPlaylist returns it to receivers; the
                        // status remains FRESH.
                        currentPlaylist = p;
                        broadcast.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcast);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if (ACTION_EXPAND.equals(action)) {

                // Persisted at once so isExpanding reports true until a final status is set.
                setStatus(PlaylistStatus.EXPANDING);

                // The local copy keeps one playlist for the whole expansion even if setPlaylist
                // runs meanwhile.
                final Playlist p = currentPlaylist;

                if (p != null) {
                    final String playlistID = p.getId();
                    // A missing resource extra gives ID 0, which is never a valid resource, so
                    // getStringArray throws and the expansion ends in ERROR_EXPANDING.
                    final int filesResID = intent.getIntExtra(EXTRA_FILES_RES, 0);
                    final int titlesResID = intent.getIntExtra(EXTRA_TITLES_RES, 0);
                    final int descriptionsResID = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES, 0);
                    final int trackTypesResID = intent.getIntExtra(EXTRA_TRACK_TYPES_RES, 0);
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // An empty filename disables saving. A null one passes the test, and with the
                    // flag set savePlaylist reports ERROR_SAVING.
                    final boolean saveAfterExpanding = (!"".equals(filename)) ? intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false) : false;

                    Playlist q = null;

                    // A cancel received before this intent began skips creating the expander.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistID);
                    } else if (p != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(p.getId(), p.getName());
                            if (expander != null) {
                                // Only Resources.NotFoundException is caught; it leaves q null, so
                                // the checks below report ERROR_EXPANDING for an expander that was
                                // created but never built.
                                try {
                                    //get resources arrays
                                    String[] files = resources.getStringArray(filesResID);
                                    String[] titles = resources.getStringArray(titlesResID);
                                    String[] descriptions = resources.getStringArray(descriptionsResID);
                                    String[] tracktypes = resources.getStringArray(trackTypesResID);

                                    // The expander begins with p's ID and name, copies p's type,
                                    // artwork, description and subtitle, and receives the four
                                    // arrays through setTracks before build returns the new
                                    // playlist.
                                    q = expander
                                            .setType(p.getType())
                                            .setArtwork(p.getArtwork())
                                            .setDescription(p.getDescription())
                                            .setSubtitle(p.getSubtitle())
                                            .setTracks(files, titles, descriptions, tracktypes)
                                            .build();
                                } catch (Resources.NotFoundException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    // A cancel during build outranks a result; q null without cancellation ends as
                    // ERROR_EXPANDING.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistID);
                    } else if (q != null) {

                        setStatus(PlaylistStatus.EXPANDED);

                        Intent broadcast = new Intent();
                        broadcast.setAction(ACTION_PLAYLIST_EXPANDED);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        // Replaces the loaded playlist before the broadcast so receivers fetch the
                        // expanded one.
                        currentPlaylist = q;
                        broadcast.putExtra(EXTRA_PLAYLIST_ID, q.getId());
                        sendBroadcast(broadcast);

                        // Runs after PLAYLIST_EXPANDED is sent, so receivers see that first and
                        // then PLAYLIST_SAVED or an ERROR with ERROR_SAVING.
                        if (saveAfterExpanding) {
                            savePlaylist(q, filename);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistID);
                    }
                } else {
                    // No current playlist means no ID, so the error broadcast has neither extra.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }

            } else if (ACTION_SAVE.equals(action)) {
                // savePlaylist sets SAVING again; without a current playlist or filename the
                // result is ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                final String filename = intent.getStringExtra(EXTRA_FILENAME);
                savePlaylist(currentPlaylist, filename);
            } else if (ACTION_CANCEL.equals(action)) {
                //cancelling is handled in onStartCommand
            }
        }
    }

    /**
     * Runs on the main thread for each start request before queuing, so a cancel acts while the
     * worker is busy with an earlier intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            //cancel loading and expanding
            cancelled = true;
            if (store != null) {
                store.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // stopSelf triggers onDestroy. The cancel intent is still passed to super and queued,
            // and onHandleIntent ignores it.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
