/*
 * Runs playlist work on the IntentService worker thread: loading a playlist from a file, expanding
 * it with tracks from string-array resources, and saving it back to a file. Results are passed
 * through a static current-playlist field. Progress is reported as a status that is written to
 * private shared preferences and carried in broadcasts. onHandleIntent dispatches the LOAD, EXPAND
 * and SAVE actions, and EXPAND can chain into a save. CANCEL is intercepted in onStartCommand,
 * before the intent is queued, so it can flag the store and expander of the work already running.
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

public class Audio51642_PlaylistManager extends IntentService {

    /**
     * Last value passed to setStatus. It is volatile because onStartCommand and onDestroy read
     * state on the main thread while onHandleIntent runs on the worker thread.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Static, so the playlist outlives each service instance and other components can read or
     * replace it through the static accessors without a service reference.
     */
    private static Playlist currentPlaylist;
    /**
     * The store used by the latest load or save, kept so that a cancel or onDestroy can mark it
     * cancelled.
     */
    private volatile PlaylistStore store;
    private volatile PlaylistExpander expander;
    /**
     * Set only by a CANCEL intent in onStartCommand, and checked by the LOAD and EXPAND branches
     * after their work returns.
     */
    private volatile boolean cancelled;

    public Audio51642_PlaylistManager() {
        super("Audio51642_PlaylistManager");
    }

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Returns the playlist only when the file loaded without error or cancellation and its age is
     * within maxAge; otherwise it returns null and the status says why. For example, with maxAge
     * one day (86,400,000 ms) and a file stamped 90,000,000 ms ago, age exceeds maxAge and the
     * result is STALE and null. A maxAge of zero or less turns off the age check. A timestamp in
     * the future gives a negative age, which also counts as STALE.
     */
    private Playlist loadPlaylist(String filename, long maxAge) {
        Playlist retVal = null;
        store = new PlaylistStore();
        if (store != null) {
            try {
                // The age is measured from before the read starts, so a slow load does not make
                // the file look older.
                long now = System.currentTimeMillis();
                store.loadFromFile(this, filename);
                if (!store.isCancelled() && !store.hasError()) {
                    long age = now - store.timestamp;
                    if (maxAge > 0
                            && (age < 0 || age > maxAge)) { // old playlist
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        retVal = store.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (!store.isCancelled()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException fnfe) {
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return retVal;
    }

    /**
     * Reads the status persisted by setStatus from the same preferences file, and falls back to
     * UNKNOWN when nothing is stored. A stored string that is not an enum constant name makes
     * valueOf throw IllegalArgumentException.
     */
    static PlaylistStatus getStatus(ContextWrapper cw) {
        PlaylistStatus retVal = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = cw.getSharedPreferences("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains("STATUS")) {
                retVal = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
            }
        }
        return retVal;
    }

    /**
     * Lets other components supply the playlist that later SAVE and EXPAND requests operate on.
     */
    static void setCurrentPlaylist(Playlist playlist1) {
        currentPlaylist = playlist1;
    }

    /**
     * A null playlist or a null or empty filename goes straight to ERROR_SAVING and an error
     * broadcast. On success it broadcasts PLAYLIST_SAVED with the filename and returns early.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        if (playlist != null && filename != null && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            store = new PlaylistStore(playlist);
            if (store == null) {
                return;
            }
            try {
                store.saveToFile(this, filename);
                setStatus(PlaylistStatus.SAVED);
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.broadcast.PLAYLIST_SAVED");
                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                sendBroadcast(broadcastIntent);
                return;
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        // Reached both for invalid arguments and after an IOException from the write.
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
    }

    /**
     * Keeps the in-memory field and the persisted copy in step. commit writes synchronously, so a
     * getStatus call made after this returns sees the new value.
     */
    private void setStatus(PlaylistStatus status1) {
        status = status1;
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status1.name());
                editor.commit();
            }
        }
    }

    /**
     * Always carries the current status name so receivers can tell which failure occurred, which
     * means callers set the status first. The filename and playlist id are added only when
     * non-null.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.broadcast.ERROR");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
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
     * Like the two predicates below, this reads only the persisted status, so any ContextWrapper
     * can query progress without reaching the service instance.
     */
    static boolean isExpanding(ContextWrapper cw) {
        PlaylistStatus st = getStatus(cw);
        return (st == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper cw) {
        PlaylistStatus st = getStatus(cw);
        return (st == PlaylistStatus.LOADING ||
                st == PlaylistStatus.EXPANDING);
    }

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
     * The store is left alone while SAVING so that a write in progress is not interrupted by
     * destruction, but a running expander is cancelled in every case.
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

    /**
     * Intents arrive here one at a time on the worker thread, in the order they were started.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // When the extra is absent, playlists older than one day are treated as stale.
                long maxAge = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", DateUtils.DAY_IN_MILLIS);
                if (filename == null || "".equals(filename)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                } else {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // A cancel during loading, whether signalled by the flag, the store or the
                    // expander, ends in CANCELLED_LOADING even if a playlist was returned.
                    if (!cancelled
                        && (store == null || !store.isCancelled())
                        && (expander == null || !expander.isCancelled())) {
                        if (playlist != null) {
                            if (playlist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The shared playlist is replaced only after a fresh load, so a
                                // stale, missing or failed file leaves the previous playlist in
                                // place.
                                currentPlaylist = playlist;
                                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                                sendBroadcast(broadcastIntent);
                            }
                        } else {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The status lets receivers distinguish STALE, NOT_FOUND and
                            // ERROR_LOADING.
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                }
            } else if ("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.action.EXPAND".equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                boolean saveAfter = false;
                // Expansion works on a snapshot of the shared playlist. When none is set, it ends
                // in ERROR_EXPANDING with no filename or id.
                final Playlist playlistToExpand = currentPlaylist;
                if (playlistToExpand != null) {
                    final String playlistId = playlistToExpand.getId();
                    // The four resource ids default to 0 when absent, and each is passed to
                    // getStringArray as given.
                    final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // The save-after flag is read only when the filename is not empty.
                    if (!"".equals(filename)) {
                        saveAfter = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    }
                    Playlist expandedPlaylist = null;
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, playlistToExpand.getId());
                    } else if (playlistToExpand != null) {
                        final Resources res = getResources();
                        if (res != null) {
                            expander = new PlaylistExpander(playlistToExpand.getId(), playlistToExpand.getTitle());
                            if (expander != null) {
                                final String[] tracks = res.getStringArray(filesResId);
                                final String[] titles = res.getStringArray(titlesResId);
                                final String[] descriptions = res.getStringArray(descriptionsResId);
                                final String[] trackTypes = res.getStringArray(trackTypesResId);
                                // The builder copies the original description, image URL, link and
                                // tracks, and then adds the tracks described by the four parallel
                                // resource arrays.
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
                    if (expander == null || !expander.isCancelled()) { // if expander has not cancelled
                        if (expandedPlaylist != null) {
                            setStatus(PlaylistStatus.EXPANDED);
                            if (expandedPlaylist != null) {
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                                broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The expanded playlist replaces the shared one before any save,
                                // so later SAVE requests see the expanded version.
                                currentPlaylist = expandedPlaylist;
                                broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
                                sendBroadcast(broadcastIntent);
                            }
                            // The save runs on the same worker thread, moving the status from
                            // EXPANDED through SAVING to SAVED or ERROR_SAVING.
                            if (saveAfter) {
                                savePlaylist(expandedPlaylist, filename);
                            }
                        } else {
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError((String) null, playlistId);
                        }
                    } else {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, playlistId);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError((String) null, (String) null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.action.SAVE".equals(action)) {
                setStatus(PlaylistStatus.SAVING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // Saves whatever playlist is currently shared, set by LOAD, EXPAND or
                // setCurrentPlaylist. A null playlist ends in ERROR_SAVING.
                savePlaylist(currentPlaylist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.action.CANCEL".equals(action)) {
                // cancelling is handled in onStartCommand
            }
        }
    }

    /**
     * Runs on the main thread as each intent is delivered, before it is queued, so CANCEL reaches
     * the work already underway instead of waiting behind it. The CANCEL intent is still passed to
     * super and queued, and onHandleIntent takes no action for it.
     */
    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        if (intent != null &&
            "com.mivorio.dev417767.app413408.Audio51642.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            // immediate cancel
            cancelled = true;
            if (store != null) {
                store.state = TaskState.CANCELLED; // cancel the storer
            }
            if (expander != null) {
                expander.cancel();
            }
            // Stopping the service leads to onDestroy, which repeats the cancellation checks on
            // the store and expander.
            this.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
