/*
 * Loads a playlist from a file and accepts it only if it is fresh enough, expands the current
 * playlist with tracks from four string-array resources, and saves playlists back to files. Each
 * step is reported twice, as a status persisted in shared preferences and as a broadcast. LOAD,
 * EXPAND and SAVE requests run one after another on the worker thread, while CANCEL sets volatile
 * flags at once from onStartCommand. The static current playlist links the steps: a successful
 * load sets it, expansion reads and then replaces it, and SAVE writes whatever it holds. The
 * static helpers read the persisted status, so other components can poll progress through a
 * ContextWrapper.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Same as Audio51642_PlaylistManager but with its own action names and preferences file, so the
 * two keep separate status and separate static playlists.
 */
public class Audio51643_PlaylistManager extends IntentService {

    /**
     * Changed only through setStatus, which also persists it; broadcastError and the
     * PLAYLIST_NOT_LOADED broadcast read this field directly.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Static and unsynchronized; written by the worker thread and read by other components through
     * getCurrentPlaylist.
     */
    private static Playlist currentPlaylist;
    /**
     * Replaced by each load and each save, so cancellation in onStartCommand and onDestroy reaches
     * only the most recent storage task.
     */
    private volatile PlaylistStore store;
    /**
     * Assigned only in the EXPAND branch and never set back to null, so later LOAD requests on the
     * same instance still test the last expander's isCancelled.
     */
    private volatile PlaylistExpander expander;
    /**
     * Set to true by onStartCommand on the main thread and read by the worker thread; nothing here
     * resets it, so every later LOAD or EXPAND on this instance reports cancellation.
     */
    private volatile boolean cancelled;

    /**
     * IntentService uses this name for its worker thread.
     */
    public Audio51643_PlaylistManager() {
        super("Audio51643_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the playlist only when loading neither fails nor is cancelled and the age test
     * passes. Otherwise it returns null and leaves STALE, NOT_FOUND or ERROR_LOADING, or, for a
     * cancelled store, the LOADING status the caller set.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist retVal = null;
        // Stored in the field before loading begins, so a CANCEL that arrives during loadFromFile
        // can mark this store cancelled.
        store = new PlaylistStore();
        if (store != null) {
            try {
                // Taken before the read, so time spent loading is not added to the computed age.
                long now = System.currentTimeMillis();
                store.loadFromFile(this, filename);
                if (!store.isCancelled() && !store.hasError()) {
                    long age = now - store.timestamp;
                    // Zero or negative maxAge disables expiry; a timestamp in the future counts as
                    // stale. With a one-day limit, a file aged 30 hours gives STALE.
                    if (maxAge > 0
                            && (age < 0 || age > maxAge)) { // old playlist
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        // Only this path builds a Playlist; the contents of a stale file are read
                        // and then dropped.
                        retVal = store.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (store.hasError()) {
                    // A cancelled store matches neither branch, so the status stays LOADING, and
                    // onHandleIntent then turns it into CANCELLED_LOADING.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException fnfe) {
                // This catch must come before the IOException one because FileNotFoundException is
                // a subclass; in the other order the code would not compile.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return retVal;
    }

    /**
     * Touches only shared preferences, so it works from any context, whether or not the service is
     * running.
     */
    static PlaylistStatus getStatus(ContextWrapper cw) {
        PlaylistStatus retVal = PlaylistStatus.UNKNOWN;
        // Must match the preferences name in setStatus, or getStatus always returns UNKNOWN.
        SharedPreferences prefs = cw.getSharedPreferences("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains("STATUS")) {
                // valueOf throws IllegalArgumentException on a stored name that is not a
                // PlaylistStatus constant.
                retVal = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
            }
        }
        return retVal;
    }

    /**
     * Lets other components supply the playlist that later EXPAND and SAVE requests use, without a
     * LOAD first.
     */
    static void setCurrentPlaylist(Playlist playlist1) {
        currentPlaylist = playlist1;
    }

    /**
     * Ends in SAVED with a PLAYLIST_SAVED broadcast, or in ERROR_SAVING with an ERROR broadcast; a
     * failed write is only logged.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        // A null playlist or a null or empty filename skips the SAVING status and the write, and
        // goes straight to ERROR_SAVING.
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // Published in the field so a CANCEL during the write can reach this store; onDestroy,
            // by contrast, leaves it alone while the status is SAVING.
            store = new PlaylistStore(playlist);
            if (store == null) {
                return;
            }
            try {
                store.saveToFile(this, filename);
                setStatus(PlaylistStatus.SAVED);
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(broadcastIntent);
                return;
            } catch (IOException ioe) {
                // After a failed write, control falls through to the shared ERROR_SAVING exit
                // below.
                ioe.printStackTrace();
            }
        }
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * commit is synchronous on the calling thread, so every status change waits on a disk write.
     */
    private void setStatus(PlaylistStatus status1) {
        status = status1;
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status1.name());
                editor.commit();
            }
        }
    }

    /**
     * Sends one ERROR broadcast with the current status, plus the filename and playlist id when
     * each is non-null; receivers tell failures apart by the status extra.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Reports the field's value, so callers set the failure status first.
        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null) {
            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null) {
            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(broadcastIntent);
    }

    /**
     * The answer comes from the persisted status, so it stays true after the service has stopped
     * if nothing wrote a later status.
     */
    static boolean isExpanding(ContextWrapper cw) {
        PlaylistStatus st = getStatus(cw);
        return (st == PlaylistStatus.EXPANDING);
    }

    /**
     * A LOAD counts only from its start until loadPlaylist or an early failure writes a new
     * status.
     */
    static boolean isLoadingOrExpanding(ContextWrapper cw) {
        PlaylistStatus st = getStatus(cw);
        return (st == PlaylistStatus.LOADING ||
                st == PlaylistStatus.EXPANDING);
    }

    /**
     * True for a plain save and also for an expansion, including one that will save afterwards.
     */
    static boolean isSavingOrExpanding(ContextWrapper cw) {
        PlaylistStatus st = getStatus(cw);
        return (st == PlaylistStatus.SAVING ||
                st == PlaylistStatus.EXPANDING);
    }

    @Override
    public void onCreate() {
        super.onCreate(); // standard create code
    }

    /**
     * While the status is SAVING, a busy store is left to finish its write; a busy load is
     * cancelled.
     */
    @Override
    public void onDestroy() {
        // clean up
        if (status != PlaylistStatus.SAVING &&
                store != null &&
                (store.isPending() || store.isRunning())) {
            // cancel the store if it is still busy
            store.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isPending() || expander.isRunning())) {
            // cancel the expander if it is still expanding
            expander.cancel();
        }
        super.onDestroy(); // standard destroy code
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Action names are unique to this class, so intents meant for
            // Audio51642_PlaylistManager are ignored, but the extra keys are shared by both
            // classes.
            if ("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.action.LOAD".equals(action)) {
                // Written before the filename is checked, so isLoadingOrExpanding turns true even
                // for a request that then fails at once.
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The default limit is one day.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", DateUtils.DAY_IN_MILLIS);
                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // The cancel flag is set from onStartCommand on another thread, so it is
                    // checked again after the load returns.
                    if (!cancelled
                        && (store == null || !store.isCancelled())
                        && (expander == null || !expander.isCancelled())) {
                        if (playlist != null) {
                            if (playlist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Set before sending, so PLAYLIST_LOADED receivers can read it
                                // through getCurrentPlaylist.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                            // Reached when loadPlaylist returned null, for example after STALE,
                            // NOT_FOUND or ERROR_LOADING; the status extra carries that reason.
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        // The service flag or a cancelled store ends up here even when a playlist
                        // was read, and currentPlaylist is then left unchanged.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.action.EXPAND".equals(action)) {
                // Written before the playlist check, so isExpanding reports the request at once.
                setStatus(PlaylistStatus.EXPANDING);
                boolean saveAfter = false;
                // Copied into a local so a later change to the static field does not alter the
                // playlist mid-expansion.
                final Playlist playlistToExpand = currentPlaylist;
                if (playlistToExpand != null) {
                    // Taken here so the error broadcasts below can carry the source playlist's id.
                    final String playlistId = playlistToExpand.getId();
                    final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    // Each id defaults to 0, which is not a valid array resource, so
                    // getStringArray would throw.
                    final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // An empty filename turns saving off, but a null one does not, and
                    // savePlaylist later fails on it.
                    if (!"".equals(filename)) {
                        saveAfter = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    }
                    Playlist expandedPlaylist = null;
                    // Checked only before the work starts; a CANCEL that arrives later reaches the
                    // expander through onStartCommand and is tested at the isCancelled check
                    // below.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, playlistToExpand.getId());
                    } else if (playlistToExpand != null) {
                        final Resources res = getResources();
                        if (res != null) {
                            // Published in the field before the arrays are read, so onStartCommand
                            // and onDestroy can cancel it.
                            expander = new PlaylistExpander(playlistToExpand.getId(), playlistToExpand.getTitle());
                            if (expander != null) {
                                final String[] tracks = res.getStringArray(filesResId);
                                final String[] titles = res.getStringArray(titlesResId);
                                final String[] descriptions = res.getStringArray(descriptionsResId);
                                final String[] trackTypes = res.getStringArray(trackTypesResId);
                                // Carries over the source playlist's description, image URL, link
                                // and existing tracks, then adds the tracks described by the four
                                // arrays.
                                expandedPlaylist = expander
                                        .setDescription(playlistToExpand.getDescription())
                                        .setImageUrl(playlistToExpand.getImageUrl())
                                        .setLink(playlistToExpand.getLink())
                                        .setTracks(playlistToExpand.getTracks())
                                        .addTracks(tracks, titles, descriptions, trackTypes)
                                        .build();
                            }
                        }
                    }
                    // Without this test, the cancelled path would fall through and send a second
                    // error, either ERROR_EXPANDING or CANCELLED_EXPANDING.
                    if (expandedPlaylist == null && status == PlaylistStatus.CANCELLED_EXPANDING) {
                        // already reported as cancelled above
                    } else if (expander == null || !expander.isCancelled()) { // if expander has not cancelled
                        if (expandedPlaylist != null) {
                            setStatus(PlaylistStatus.EXPANDED);
                            if (expandedPlaylist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Published before the broadcast so receivers find the expanded
                                // playlist.
                                currentPlaylist = expandedPlaylist;
                                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
                                sendBroadcast(broadcastIntent);
                            }
                            // A save runs only after a successful expansion and may still end in
                            // ERROR_SAVING.
                            if (saveAfter) {
                                savePlaylist(expandedPlaylist, filename);
                            }
                        } else {
                            // Reached when getResources gave null or build returned no playlist;
                            // the current playlist is kept.
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError((String) null, playlistId);
                        }
                    } else {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, playlistId);
                    }
                } else {
                    // With no current playlist there is nothing to expand, and neither a filename
                    // nor an id is known for the broadcast.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError((String) null, (String) null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.action.SAVE".equals(action)) {
                // Set before the argument checks so observers see SAVING at once.
                setStatus(PlaylistStatus.SAVING);
                // Saves whatever playlist is current right now, whether it was loaded, expanded or
                // set from outside.
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                savePlaylist(currentPlaylist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.action.CANCEL".equals(action)) {
                // cancelling is handled in onStartCommand
            }
        }
    }

    /**
     * Runs on the main thread for every start request, before super queues the intent for
     * onHandleIntent.
     */
    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        if (intent != null &&
            "com.mivorio.dev417767.app413408.Audio51643.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            // immediate cancel
            cancelled = true;
            if (store != null) {
                store.state = TaskState.CANCELLED; // cancel the storer
            }
            if (expander != null) {
                expander.cancel();
            }
            // Called without a start id, it stops the service whatever other requests are queued;
            // onDestroy then cancels any store or expander that is still pending or running.
            this.stopSelf();
        }
        // The CANCEL intent is still passed on and queued, and onHandleIntent treats it as a
        // no-op.
        return super.onStartCommand(intent, flags, startId);
    }
}
