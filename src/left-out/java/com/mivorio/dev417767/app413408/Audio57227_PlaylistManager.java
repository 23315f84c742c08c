/*
 * Runs playlist work on the IntentService worker thread. LOAD reads a file through PlaylistStore
 * and checks its age, EXPAND builds a fuller playlist from four string-array resources with
 * PlaylistExpander, and SAVE writes the current playlist to a file. Each step writes a
 * PlaylistStatus into a private SharedPreferences file, which the static getStatus and is...
 * helpers read from any context, and each step reports its outcome as a broadcast. The loaded or
 * expanded playlist is kept in a static field, so EXPAND and SAVE act on what the last LOAD or
 * EXPAND produced, or on what setPlaylist put there. A CANCEL intent is caught in onStartCommand,
 * which marks the instance cancelled and stops the current store or expander task.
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

public class Audio57227_PlaylistManager extends IntentService {

    /**
     * Static, so the playlist is kept across service instances.
     */
    private static Playlist currentPlaylist = null;

    /**
     * Volatile fields are shared between the worker thread and the main-thread callbacks.
     */
    private volatile PlaylistStore store = null;
    /**
     * Assigned only in expandPlaylist and never cleared, so it still holds the expander from an
     * earlier EXPAND when later intents run.
     */
    private volatile PlaylistExpander expander = null;

    /**
     * Set on the main thread by onStartCommand and read on the worker thread by LOAD and EXPAND.
     */
    private volatile boolean cancelled = false;
    /**
     * Mirrors the last value passed to setStatus, so broadcast extras and onDestroy can read it
     * without a preference lookup.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio57227_PlaylistManager() {
        // The name given to super names the worker thread.
        super("Audio57227_PlaylistManager");
    }

    /**
     * Null until a LOAD or EXPAND succeeds or setPlaylist is called.
     */
    static Playlist getPlaylist() {
        return currentPlaylist;
    }

    //Load file into playlist; a playlist older than maxAgeMillisecs is treated as stale.
    private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {

        // Stays null unless the store loads without error, is not busy, and the file is fresh.
        Playlist playlist = null;

        // Each load replaces the field, so onDestroy and a CANCEL act on the latest store.
        store = new PlaylistStore();
        if (store != null) {
            try {
                long loadTimeMillisecs = System.currentTimeMillis();
                store.load(this, filename);
                // On a store error or a busy store no status is set and null is returned;
                // onHandleIntent turns the error into CANCELLED_LOADING, while a busy store leaves
                // LOADING as the status in the PLAYLIST_NOT_LOADED broadcast.
                if (!store.hasError()) {
                    if (!store.isBusy()) {
                        // The clock is read before load(), so read time does not count toward the
                        // age.
                        long ageMillisecs = loadTimeMillisecs - store.timestamp;
                        // Zero or a negative limit turns off the check. A negative age, from a
                        // timestamp later than the load time, counts as stale. Example: with
                        // 86400000 ms, a file aged 90000000 ms is stale.
                        if (maxAgeMillisecs > 0 && (ageMillisecs < 0 || ageMillisecs > maxAgeMillisecs)) {
                            setStatus(PlaylistStatus.STALE);
                        } else {
                            // FRESH is set only after read returns; if read throws IOException,
                            // the catch below sets ERROR_LOADING instead.
                            playlist = store.read(this);
                            setStatus(PlaylistStatus.FRESH);
                        }
                    }
                }
            } catch (FileNotFoundException x) {
                // A missing file gets its own status, apart from other I/O errors; both return
                // null, so the caller sends PLAYLIST_NOT_LOADED with this status.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e){
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Other components read the status through this. It stays UNKNOWN until setStatus has run
     * once.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
        // Returned when the preference file has no STATUS key.
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio57227.PlaylistManager",
                Context.MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains("STATUS")) {
                // valueOf throws IllegalArgumentException for a name with no matching constant;
                // setStatus writes only name() values.
                String name = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
                status = PlaylistStatus.valueOf(name);
            }
        }
        return status;
    }

    /**
     * Replaces the shared playlist without a broadcast; a later EXPAND or SAVE uses it.
     */
    static void setPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    //Save playlist into file.
    private void savePlaylist(Playlist playlist, String filename) {
        // Becomes true only when write returns without throwing.
        boolean saved = false;
        // A null playlist or a null or empty filename skips the write and falls through to
        // ERROR_SAVING.
        if (playlist != null && filename != null && !"".equals(filename)) {
            // Set here too so the save that follows an EXPAND also shows SAVING, which keeps
            // onDestroy from cancelling the store.
            setStatus(PlaylistStatus.SAVING);
            store = new PlaylistStore(playlist);
            if (store != null) {
                try {
                    store.write(this, filename);
                    saved = true;
                } catch (IOException x) {
                    x.printStackTrace();
                }
                if (saved) {
                    setStatus(PlaylistStatus.SAVED);
                    // PLAYLIST_SAVED carries only the filename, no status.
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                    sendBroadcast(broadcastIntent);
                }
            }
        }
        // Every path that did not finish the write ends here; the filename extra is left out when
        // it is null.
        if (!saved) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Saves with commit(), which is synchronous, so a later getStatus sees the new value. The
     * field feeds broadcast extras.
     */
    private void setStatus(PlaylistStatus status) {
        // Written before the preference so broadcastError sees the new value even if the
        // preference file is unavailable.
        this.status = status;
        SharedPreferences prefs = getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio57227.PlaylistManager",
                Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                editor.commit();
            }
        }
    }

    /**
     * Filename and playlist id extras are added only when non-null, so receivers must check
     * whether they are present.
     */
    private void broadcastError(String filename, String playlistId) {
        Intent errorIntent = new Intent();
        errorIntent.setAction("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.broadcast.ERROR");
        errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Uses the current status, so callers set it before broadcasting.
        errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null) {
            errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
        }
        if (playlistId != null) {
            errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
        }
        sendBroadcast(errorIntent);
    }

    /**
     * Reads the stored status rather than the field, so it works from any context without a
     * service instance.
     */
    static boolean isExpanding(ContextWrapper context) {
        return getStatus(context) == PlaylistStatus.EXPANDING;
    }

    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * Example: SAVING makes this true and isLoadingOrExpanding false.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = getStatus(context);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        // An in-progress save is allowed to finish.
        if (status != PlaylistStatus.SAVING) {  //A save in progress is not cancelled.
            // The store's state is set directly, and only while its task is running or pending.
            if (store != null && (store.isRunning() || store.isPending())) {
                store.state = TaskState.CANCELLED;
            }
        }

        // The expander is cancelled whatever the status, unlike the store above.
        if (expander != null && (expander.isRunning() || expander.isPending())) {
            expander.cancel();
        }

        // Cancellation is requested before the base class stops its worker.
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.action.LOAD".equals(action)) {
                // Set before the filename is checked, so isLoadingOrExpanding is true for the
                // whole load.
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The default of 86400000 ms is one day; a caller can pass 0 or a negative value
                // to skip the age check.
                long maxPlaylistAgeMillisecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                        86400000L);
                // A missing or empty filename gives ERROR_LOADING and an ERROR broadcast instead
                // of PLAYLIST_NOT_LOADED.
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxPlaylistAgeMillisecs);
                    // A store error is reported as CANCELLED_LOADING through the ERROR broadcast.
                    if (cancelled ||
                            (store != null && store.hasError()) ||
                            (expander != null && expander.isCancelled())) {
                        // Also taken when the expander kept from an earlier EXPAND reports
                        // cancelled, even if this load succeeded.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    } else if (playlist != null) {
                        //Notify that loading succeeded
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Stored before sendBroadcast so receivers calling getPlaylist see the
                            // new playlist.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            sendBroadcast(broadcastIntent);
                        }
                    } else {
                        //Notify that loading failed
                        Intent broadcastIntent = new Intent();
                        // The status extra tells why, for example STALE, NOT_FOUND, ERROR_LOADING,
                        // or LOADING when the store was busy.
                        broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
                        broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                        sendBroadcast(broadcastIntent);
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.action.EXPAND".equals(action)) {
                // Set before the playlist is checked, so isExpanding is true during the whole
                // branch.
                setStatus(PlaylistStatus.EXPANDING);
                // A snapshot, so the whole branch works on one playlist even if setPlaylist runs
                // meanwhile.
                Playlist playlist = currentPlaylist;
                if (playlist != null) {
                    String playlistId = playlist.getId();
                    // These ids default to 0, which names no resource, so getStringArray throws
                    // and expandPlaylist returns null, leading to ERROR_EXPANDING.
                    int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int typesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // A null filename passes this check; savePlaylist then rejects it and reports
                    // ERROR_SAVING.
                    boolean saveAfterExpanding =
                            !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getId());
                        playlist = null;
                    }
                    else playlist = expandPlaylist(playlist, filesResId, titlesResId, descsResId, typesResId);
                    // Checked after expansion, so a cancel that arrives during expand wins over
                    // its result.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    } else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        //Notify that expanding succeeded
                        if (playlist != null) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the shared one, so a later SAVE
                            // writes the expanded version.
                            currentPlaylist = playlist;
                            broadcastIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlist.getId());
                            sendBroadcast(broadcastIntent);
                        }
                        // Saving follows the PLAYLIST_EXPANDED broadcast on the same worker
                        // thread.
                        if (saveAfterExpanding) savePlaylist(playlist, filename);
                    } else {
                        // Also reached after the cancelled branch above sets playlist to null
                        // while no expander reports cancelled, so the final status is
                        // ERROR_EXPANDING.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        //Notify that expanding failed
                        broadcastError(null, playlistId);
                    }
                } else {
                    // No playlist has been loaded or set, so there is nothing to expand and no id
                    // to report.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.action.SAVE".equals(action)) {
                // Set before the checks in savePlaylist, which sets it again on its own path.
                setStatus(PlaylistStatus.SAVING);
                Playlist playlist = currentPlaylist;
                String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // A null shared playlist makes savePlaylist report ERROR_SAVING.
                savePlaylist(playlist, filename);
            } else if ("com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.action.CANCEL".equals(action)) {
                //Cancelling is handled in onStartCommand.
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so a CANCEL takes effect while the worker is
        // still busy with an earlier intent.
        if (intent != null &&
                "com.mivorio.dev417767.app413408.Audio57227.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            // Never reset within this instance, so queued LOAD and EXPAND intents that come later
            // are reported as cancelled.
            cancelled = true;
            if (store != null) {
                store.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            // Asks the service to stop, which leads to onDestroy and its own cancel checks.
            stopSelf();
        }
        // super still queues the intent, so CANCEL also reaches onHandleIntent, where its branch
        // does nothing.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Gives null if the playlist or resources are absent. Resource ids come from extras that
     * default to 0.
     */
    private Playlist expandPlaylist(Playlist playlist, int filesResId, int titlesResId, int descsResId, int typesResId) {
        // Stays null when the playlist or resources are absent or any array lookup fails.
        Playlist expandedPlaylist = null;
        if (playlist != null) {
            Resources res = getResources();
            if (res != null) {
                // Stored so cancellation can reach it from another thread.
                expander = new PlaylistExpander(playlist.getId(), playlist.getName());
                if (expander != null) {
                    try {
                        // All four arrays are fetched before expand runs, so one missing resource
                        // aborts the whole expansion with NotFoundException.
                        String[] files = res.getStringArray(filesResId);
                        String[] titles = res.getStringArray(titlesResId);
                        String[] descs = res.getStringArray(descsResId);
                        String[] types = res.getStringArray(typesResId);
                        // The expander gets id and name from its constructor and base, image and
                        // source URLs and tag from the builder calls, all copied from the source
                        // playlist.
                        expandedPlaylist = expander.withBaseUrl(playlist.getBaseUrl())
                                .withImageUrl(playlist.getImageUrl())
                                .withSourceUrl(playlist.getSourceUrl())
                                .withTag(playlist.getTag())
                                .expand(files, titles, descs, types)
                                .build();
                    } catch (Resources.NotFoundException x) {
                        expandedPlaylist = null;
                    }
                }
            }
        }
        return expandedPlaylist;
    }
}
