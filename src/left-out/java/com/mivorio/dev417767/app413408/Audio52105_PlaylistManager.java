/*
 * Handles playlist load, expand and save requests in sequence on an IntentService worker thread
 * and announces each result as a broadcast intent. Loading goes through PlaylistStore and keeps
 * the stored playlist only when its timestamp is within a maximum age; expanding feeds the current
 * playlist's settings and four string-array resources to PlaylistExpander, with an optional save
 * of the result; saving writes the current playlist. Results live in a static field reached
 * through static get and set methods. Each phase change is recorded in a field and a private
 * preferences file, which the static isLoading, isSaving and isExpanding checks read. Cancel
 * requests are handled in onStartCommand before queuing, by raising a flag and marking the active
 * store and expander cancelled.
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52105_PlaylistManager extends IntentService {
    /**
     * Action and broadcast names carry this class's prefix, keeping them separate from those of
     * Audio52104_PlaylistManager, which has the same structure.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.action.CANCEL";

    /**
     * Carries EXTRA_STATUS and, if available, EXTRA_FILENAME and EXTRA_PLAYLIST_ID, as assembled
     * in broadcastError.
     */
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.broadcast.ERROR";
    /**
     * Holds only the filename; the playlist is fetched through getCurrentPlaylist, assigned right
     * before sending.
     */
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.broadcast.PLAYLIST_LOADED";
    /**
     * Holds the filename and the status name giving the reason, for example STALE, NOT_FOUND or
     * ERROR_LOADING.
     */
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * Extra keys are shared with the other manager class, since they lack a per-class prefix.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    /**
     * Resource IDs of the string arrays used by an expand request; an absent extra reads as 0.
     */
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    /**
     * Ignored when the filename is the empty string.
     */
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";

    // The following STATUS-related extras are used in broadcasts
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    // Name of the preferences file that holds the last status
    public static final String PREF_KEY = "com.mivorio.dev417767.app413408.Audio52105.PlaylistManager";
    /**
     * Key in the PREF_KEY file, holding the name of a PlaylistStatus constant.
     */
    public static final String PREF_STATUS = "STATUS";

    // Expander used by the current expand request
    private volatile PlaylistExpander expander;
    // Store used by the current load or save request
    private volatile PlaylistStore fileStore;
    /**
     * Written on the main thread in onStartCommand and read on the worker thread, so it is
     * volatile.
     */
    private volatile boolean cancelled;
    /**
     * Latest value given to updateStatus; reported as the reason in error and not-loaded
     * broadcasts.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Static, so all instances and outside callers of the accessors share one value; assigned on
     * the worker thread when a load or expand succeeds.
     */
    private static Playlist currentPlaylist;

    public Audio52105_PlaylistManager () {
        // Used as the worker thread's name by IntentService.
        super ("Audio52105_PlaylistManager");
    }

    /**
     * Null until a load or expand succeeds or setCurrentPlaylist is called.
     */
    static Playlist getCurrentPlaylist () {
        return currentPlaylist;
    }

    /**
     * Loads the stored playlist unless it is older than the given maximum age.
     * @param filename name of the file holding the playlist
     * @param maxAgeInMillisecs maximum age in milliseconds (if <=0 then never expired)
     * @return the loaded Playlist, or null if it is stale, missing or could not be read.
     */
    private Playlist loadPlaylist (String filename, long maxAgeInMillisecs) {
        // Only a fresh, uncancelled read replaces this null.
        Playlist thisPlaylist = null;

        // Each load gets its own store, held in the field so a cancel or onDestroy can mark it
        // cancelled mid-load.
        fileStore = new PlaylistStore ();
        if (fileStore != null) {
            try {
                // Taking the time before loading keeps a slow read from inflating the computed
                // age.
                long millisNow = System.currentTimeMillis ();
                fileStore.load (this, filename);

                // If the store ends cancelled without failing, status stays LOADING here and
                // onHandleIntent handles the cancellation.
                if (!(fileStore.isCancelled () || fileStore.isFailed ())) {
                    // Not cancelled and no failure, so the contents can be read
                    long playlistAge = millisNow - fileStore.timestamp;
                    // A timestamp in the future gives a negative age, also stale; a maximum of
                    // zero or below disables this test.
                    if ((maxAgeInMillisecs > 0) && ((playlistAge < 0) || (playlistAge > maxAgeInMillisecs))) {
                        updateStatus (PlaylistStatus.STALE);
                    } else {
                        // The playlist is read only once it has passed the age test.
                        thisPlaylist = fileStore.readPlaylist (this);
                        updateStatus (PlaylistStatus.FRESH);
                    }
                } else if (fileStore.isFailed ()) {
                    updateStatus (PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                updateStatus (PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace ();
                updateStatus (PlaylistStatus.ERROR_LOADING);
            }
        } // if can access store

        return thisPlaylist;

    } // loadPlaylist

    /**
     * Static so status can be checked without a service instance; UNKNOWN if nothing was stored,
     * and valueOf throws IllegalArgumentException for a string that is not a constant name.
     */
    static PlaylistStatus readStatus (ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        SharedPreferences prefs = context.getSharedPreferences (PREF_KEY, MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains (PREF_STATUS)) {
                status = PlaylistStatus.valueOf (prefs.getString (PREF_STATUS, PlaylistStatus.UNKNOWN.name ()));
            }
        }
        return status;
    }

    /**
     * Gives other code a way to set the playlist that later expand or save requests work on.
     */
    static void setCurrentPlaylist (Playlist playlist) {
        Audio52105_PlaylistManager.currentPlaylist = playlist;
    }

    /**
     * Called for the save action and for expand-then-save; a null playlist or null or empty
     * filename records ERROR_SAVING and broadcasts an error naming that filename.
     */
    private void savePlaylist (Playlist playlist, String filename) {
        if ((playlist == null) || (filename == null) || "".equals (filename)) {
            updateStatus (PlaylistStatus.ERROR_SAVING);
            broadcastError (filename, null);
        } else {
            updateStatus (PlaylistStatus.SAVING);
            // Held in the field; while status is SAVING, onDestroy leaves this store uncancelled
            // so the write can complete.
            fileStore = new PlaylistStore (playlist);
            if (fileStore != null) {
                try {
                    fileStore.save (this, filename);
                    // Status is final before the saved broadcast goes out.
                    updateStatus (PlaylistStatus.SAVED);
                    Intent playlistSaved = new Intent ();
                    playlistSaved.setAction (BROADCAST_PLAYLIST_SAVED);
                    playlistSaved.addCategory (Intent.CATEGORY_DEFAULT);
                    playlistSaved.putExtra (EXTRA_FILENAME, filename);
                    sendBroadcast (playlistSaved);
                } catch (IOException e) {
                    e.printStackTrace ();
                    updateStatus (PlaylistStatus.ERROR_SAVING);
                    broadcastError (filename, null);
                }
            }   // if filestore non-null
        } // if playlist and filename non-null
    } // savePlaylist

    /**
     * Single place where status changes; commit is synchronous, so the new value is on disk for
     * readStatus when this returns.
     */
    private void updateStatus (PlaylistStatus newStatus) {
        status = newStatus;

        SharedPreferences prefs = getSharedPreferences (PREF_KEY, MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit ();
            if (editor != null) {
                editor.putString (PREF_STATUS, newStatus.name ());
                editor.commit ();
            } // if editor
        } // if prefs
    } // updateStatus

    /**
     * Takes the status name from the field, so updateStatus must run before it, as every caller
     * does; null arguments are omitted from the intent.
     */
    private void broadcastError (String errorFileName, String errorPlaylistID) {
        Intent broadcastErrorDetails = new Intent ();
        broadcastErrorDetails.setAction (BROADCAST_ERROR);
        broadcastErrorDetails.addCategory (Intent.CATEGORY_DEFAULT);
        broadcastErrorDetails.putExtra (EXTRA_STATUS, status.name ());
        if (errorFileName != null) {
            broadcastErrorDetails.putExtra (EXTRA_FILENAME, errorFileName);
        }
        if (errorPlaylistID != null) {
            broadcastErrorDetails.putExtra (EXTRA_PLAYLIST_ID, errorPlaylistID);
        }
        sendBroadcast (broadcastErrorDetails);
    } // broadcastError

    // ......................................................................

    static boolean isExpanding (ContextWrapper context) {
        boolean expanding = (readStatus (context) == PlaylistStatus.EXPANDING);
        return expanding;
    }
    static boolean isLoading (ContextWrapper context) {
        PlaylistStatus currentStatus = readStatus (context);
        // Expanding is reported as loading too.
        boolean loading = (currentStatus == PlaylistStatus.LOADING ) ||
            (currentStatus == PlaylistStatus.EXPANDING);
        return loading;
    }
    static boolean isSaving (ContextWrapper context) {
        PlaylistStatus currentStatus = readStatus (context);
        // Expanding is reported as saving too, since an expand may finish by saving.
        boolean saving = (currentStatus == PlaylistStatus.SAVING) ||
            (currentStatus == PlaylistStatus.EXPANDING);
        return saving;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Marks the store cancelled on destroy only when it is still pending or running and status
        // is not SAVING.
        if (    (status != PlaylistStatus.SAVING) &&
                ((fileStore != null) && ((fileStore.isPending ()) || fileStore.isRunning ()))) {
            fileStore.state = TaskState.CANCELLED;
        }
        // An expander that has not finished is cancelled.
        if ((expander != null) && ((expander.isPending ()) || expander.isRunning ())) {
            expander.cancel ();
        }
        super.onDestroy();
    }

    /**
     * Handles load, expand and save requests on the worker thread.
     *
     * @see IntentService
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Called by IntentService for one queued intent at a time on the worker thread; null
        // intents do nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Persisting LOADING first makes isLoading true for the full request, including a
                // rejected filename.
                updateStatus (PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);

                // Default is 24 hours; zero or a negative number means never expire
                long maxAgeInMillisecs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 24 * 60 * 60 * 1000);
                // No store is created for a missing or empty filename; the error is ERROR_LOADING.
                if ((filename == null) || ("".equals(filename))) {
                    updateStatus (PlaylistStatus.ERROR_LOADING);
                    broadcastError (filename, null);
                } else {
                    Playlist playlist = loadPlaylist (filename, maxAgeInMillisecs);

                    // Tested after loading, so a cancel raised during the read discards the
                    // playlist instead of publishing it.
                    if (cancelled || ((fileStore != null) && fileStore.isCancelled ())
                            || ((expander != null) && expander.isCancelled ())) {
                        updateStatus (PlaylistStatus.CANCELLED_LOADING);
                        broadcastError (filename, null);
                    } else if (playlist != null) {
                        if (playlist != null) {
                            Intent playlistLoaded = new Intent ();
                            playlistLoaded.setAction (BROADCAST_PLAYLIST_LOADED);
                            playlistLoaded.addCategory (Intent.CATEGORY_DEFAULT);

                            // Set before the broadcast so a receiver sees the new playlist through
                            // getCurrentPlaylist.
                            currentPlaylist = playlist;
                            playlistLoaded.putExtra (EXTRA_FILENAME, filename);

                            sendBroadcast (playlistLoaded);
                        } // if stored playlist non-null
                    } else {
                        // loadPlaylist returned null and nothing was cancelled; the status extra
                        // gives the reason.
                        Intent playlistNotLoaded = new Intent ();
                        playlistNotLoaded.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                        playlistNotLoaded.addCategory (Intent.CATEGORY_DEFAULT);
                        playlistNotLoaded.putExtra (EXTRA_STATUS, status.name ());
                        playlistNotLoaded.putExtra (EXTRA_FILENAME, filename);

                        sendBroadcast (playlistNotLoaded);
                    }
                } // if filename non-null and not blank
            } else if (ACTION_EXPAND.equals (action)) {
                updateStatus (PlaylistStatus.EXPANDING);

                // Captured once, so changes to currentPlaylist while expanding do not affect this
                // request.
                Playlist srcPlaylist = currentPlaylist;
                Playlist expandedPlaylist = null;
                // Needed for when either cancelling or not able to start expanding.
                String playlistID = null;

                if (srcPlaylist != null) {
                    // Saved for naming the playlist in later error broadcasts.
                    playlistID = srcPlaylist.getId();
                    
                    // Required for passing to helper class
                    int filesResID = intent.getIntExtra (EXTRA_FILES_RES_ID, 0);
                    int titlesResID = intent.getIntExtra (EXTRA_TITLES_RES_ID, 0);
                    int descResID = intent.getIntExtra (EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResID = intent.getIntExtra (EXTRA_TRACK_TYPES_RES_ID, 0);

                    // Not required for passing to helper class
                    final String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // "".equals(null) is false, so a null filename with the flag set still saves,
                    // and savePlaylist answers with ERROR_SAVING.
                    final boolean waitForSave = (!"".equals(filename))
                        && intent.getBooleanExtra (EXTRA_SAVE_AFTER_EXPANDING, false);

                    // A cancel already received stops the request here before any expander exists.
                    if (cancelled) {
                        updateStatus (PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError (null, srcPlaylist.getId ());
                    } else if (srcPlaylist != null) {
                        // Have playlist of valid data
                        Resources resources = getResources();
                        if (resources != null) {    // this will almost certainly be non-null
                            // Kept in the field so onStartCommand can cancel it while expand runs.
                            expander = new PlaylistExpander (srcPlaylist.getId(), srcPlaylist.getName ());
                            if (expander != null) {
                                String[] fileList = resources.getStringArray(filesResID);
                                String[] titleList = resources.getStringArray(titlesResID);
                                String[] descList = resources.getStringArray(descResID);
                                String[] trackTypeList = resources.getStringArray(trackTypesResID);
                                // The expander receives base URI, minimum and maximum track
                                // counts, interval and the four track arrays in that order, then
                                // expand produces the result.
                                expandedPlaylist = 
                                    expander.withBaseUri (srcPlaylist.getBaseUri ())
                                    .with (srcPlaylist.getMinTrackCount ())
                                    .with (srcPlaylist.getMaxTrackCount ())
                                    .with (srcPlaylist.getInterval ())
                                    .withTracks (fileList, titleList, descList, trackTypeList)
                                    .expand ();
                            } // new expander success
                        } // resources is non null
                    } // if have playlist to expand

                    // Whether playlist expanded or not, we don't want to broadcast
                    // saved if there's been a cancellation request.
                    if ((expander != null) && expander.isCancelled ()) {
                        // Cancellation overrides any result, so nothing partial is published or
                        // saved.
                        updateStatus (PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError (null, playlistID);
                    } else if (expandedPlaylist != null) {
                        // EXPANDED is set before broadcasting and saving; the save then moves
                        // status to SAVING and on to SAVED or ERROR_SAVING.
                        updateStatus (PlaylistStatus.EXPANDED);
                        if (expandedPlaylist != null) {
                            Intent playlistExpanded = new Intent ();
                            playlistExpanded.setAction (BROADCAST_PLAYLIST_EXPANDED);
                            playlistExpanded.addCategory (Intent.CATEGORY_DEFAULT);

                            // The expanded playlist becomes the current one.
                            currentPlaylist = expandedPlaylist;
                            playlistExpanded.putExtra(EXTRA_PLAYLIST_ID,
                                expandedPlaylist.getId());

                            sendBroadcast (playlistExpanded);
                        } // if expanded playlist non-null

                        if (waitForSave) {
                            // Runs after the expanded broadcast; its outcome comes as a separate
                            // saved or error broadcast.
                            savePlaylist (expandedPlaylist, filename);
                        }
                    } else {
                        // Expansion returned null without being cancelled.
                        updateStatus (PlaylistStatus.ERROR_EXPANDING);
                        broadcastError (null, playlistID);
                    }
                } else {
                    // No current playlist, so the error carries no filename and no playlist ID.
                    updateStatus (PlaylistStatus.ERROR_EXPANDING);
                    broadcastError (null, null);
                } // if source playlist non-null
            } else if (ACTION_SAVE.equals (action)) {
                // Passes through SAVING even when savePlaylist then rejects the input.
                updateStatus (PlaylistStatus.SAVING);
                // Writes the static current playlist; only the filename comes from the intent.
                savePlaylist (currentPlaylist, intent.getStringExtra (EXTRA_FILENAME));
            } else if (ACTION_CANCEL.equals (action)) {
                // Cancellation is handled in onStartCommand
            }  // if no valid intent action
        } // end if (intent != null)
    } // end onHandleIntent

    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            // Called on the main thread for every incoming intent before queuing, so a cancel can
            // reach work already running on the worker thread.
            if (ACTION_CANCEL.equals(action)) {
                // Checked by both the load and expand branches.
                cancelled = true;
                if (fileStore != null) {
                    fileStore.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel ();
                }
                // IMPORTANT: Call stopSelf to get services cleared up
                stopSelf ();
            } // if it's a cancel intent
        } // end if (intent != null)
        // The superclass puts the intent on the queue, a cancel intent included, where
        // onHandleIntent ignores it; its result is returned unchanged.
        int result = super.onStartCommand (intent, flags, startId);
        return result;
    }

}
