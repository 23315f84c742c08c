/*
 * Handles playlist loading, expanding and saving as queued work on the IntentService worker
 * thread, and announces each result by broadcast. onHandleIntent branches on the action. LOAD
 * reads a file through PlaylistStore and rejects data that is too old. EXPAND builds a new
 * playlist from the current one and four string-array resources through PlaylistExpander. SAVE
 * writes the current playlist to a file. Successful LOAD and EXPAND results replace the static
 * playlist shared through the accessors. Statuses are mirrored to shared preferences for the
 * static queries. CANCEL is acted on in onStartCommand on the main thread.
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
 * Async playlist loading from file.
 *
 */

public class Audio52327_PlaylistManager extends IntentService {
    /**
     * Kept volatile because onStartCommand and onDestroy run on the main thread while
     * onHandleIntent runs on the worker thread. setStatus also writes each value to shared
     * preferences, so other components can read it through readStatus.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * Replaced by each load or save. CANCEL and onDestroy mark it CANCELLED from the main thread.
     */
    private volatile PlaylistStore storage;
    /**
     * Created for each EXPAND request. It stays set afterwards, so its cancelled state is also
     * checked by later LOAD requests.
     */
    private volatile PlaylistExpander expander;
    /**
     * Only ever set to true. After a CANCEL, every later LOAD or EXPAND handled by this instance
     * reports a cancelled status.
     */
    private volatile boolean cancelled;         // set from onStartCommand

    // the current playlist data, shared by all users of this service
    private static Playlist playlist;

    /*
     * Constructor
     */

    public Audio52327_PlaylistManager() {
        // IntentService uses this name for its worker thread.
        super("Audio52327_PlaylistManager");
    }

    /*
     * Accessors
     */

    static Playlist getCurrentPlaylist() { return playlist; }

    /**
     * Reads the persisted status, not the instance field, so it works from any component with a
     * context. An absent key gives UNKNOWN. A stored string that matches no constant makes valueOf
     * throw IllegalArgumentException.
     */
    static PlaylistStatus readStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager", MODE_PRIVATE);
        if (prefs != null) {
            if (prefs.contains("STATUS")) {
                status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
            }
        }
        return status;
    }

    /**
     * Replaces the shared playlist that the next EXPAND or SAVE request will read.
     */
    static void setCurrentPlaylist(Playlist newPlaylist) { playlist = newPlaylist; }

    /*
     * Supportive methods
     */

    private Playlist loadPlaylist(String filename, long maxAgeMilliSecs) {
        // Stays null unless the store finished without being cancelled or failing and the data
        // passed the age check.
        Playlist playlist = null;

        storage = new PlaylistStore();
        if (storage != null) {
            try {
                // Taken before loading, so the age is measured from the start of the load.
                long now = System.currentTimeMillis();
                storage.load(this, filename);

                // data loaded only if not cancelled
                if (!storage.isCancelled() && !storage.isFailed()) {

                    // check if outdated - maxAgeMilliSecs <= 0 means load regardless of age
                    long elapsed = now - storage.lastUpdated;
                    // A future timestamp (elapsed < 0) is stale too. With the default 86,400,000
                    // ms, data 25 hours old gives elapsed 90,000,000, which yields STALE. A maxAge
                    // of 0 or less skips the check.
                    if ( (maxAgeMilliSecs > 0) && ((elapsed < 0) || (elapsed > maxAgeMilliSecs)) ) {
                        setStatus(PlaylistStatus.STALE);
                    } else {
                        playlist = storage.getPlaylist(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                } else if (storage.isFailed()) {
                    // A store that failed without throwing is reported the same way as an IO
                    // error. A cancelled store sets nothing here.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException exc) {
                // This handler must come before the IOException one because it catches a subclass.
                // The order gives a missing file NOT_FOUND instead of ERROR_LOADING.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException exc) {
                exc.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        // Null means cancelled, failed, stale, not found or an IO error. Only cancellation sets no
        // status here.
        return playlist;
    }

    /**
     * Writes only with a non-null playlist and a non-empty filename. On success it ends in SAVED
     * plus a PLAYLIST_SAVED broadcast carrying the filename. Anything else ends in ERROR_SAVING
     * plus an error broadcast.
     */
    private void savePlaylist(Playlist playlist, String filename) {
        boolean saved = false;
        if ( (playlist != null) && (filename != null) && !"".equals(filename) ) {
            setStatus(PlaylistStatus.SAVING);
            storage = new PlaylistStore(playlist);
            if (storage != null) {
                try {
                    storage.save(this, filename);
                    // Reached only if save returns normally. An IOException leaves it false for
                    // the error path below.
                    saved = true;
                    setStatus(PlaylistStatus.SAVED);

                    // broadcast 'playlist saved' message
                    Intent saved_msg = new Intent();
                    saved_msg.setAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_SAVED");
                    saved_msg.addCategory(Intent.CATEGORY_DEFAULT);
                    saved_msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",filename);
                    this.sendBroadcast(saved_msg);

                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
        }

        // Covers both rejected input and a failed write.
        if (!saved) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
        }
    }

    /**
     * Uses commit, not apply, so the value is on disk before the next broadcast. Receivers that
     * call readStatus then see the new state.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager", MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            if (prefsEditor != null) {
                prefsEditor.putString("STATUS", status.name());
                prefsEditor.commit();
            }
        }
    }

    /**
     * Sends the current status field, so callers must set the status first. Null filename or ID
     * extras are omitted.
     */
    private void broadcastError(String filename, String playlistID) {
        Intent loadinfo = new Intent();
        loadinfo.setAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.ERROR");
        loadinfo.addCategory(Intent.CATEGORY_DEFAULT);
        loadinfo.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
        if (filename != null) { loadinfo.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename); }
        if (playlistID != null) { loadinfo.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistID); }
        this.sendBroadcast(loadinfo);
    }

    /**
     * Reflects the last persisted status, which may have been written by an earlier service
     * instance.
     */
    static boolean isExpanding(ContextWrapper context) {
        return (readStatus(context) == PlaylistStatus.EXPANDING);
    }

    /**
     * True for LOADING and also for EXPANDING.
     */
    static boolean isLoadingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
    }

    /**
     * EXPANDING counts as saving too, since an EXPAND request may end in an autosave.
     */
    static boolean isSavingOrExpanding(ContextWrapper context) {
        PlaylistStatus status = readStatus(context);
        return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
    }

    /*
     * Overridden methods
     */

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs on the main thread while the worker may be busy. It stops work by setting state on the
     * shared store and expander. A store is left alone while saving, but the expander is cancelled
     * in any status.
     */
    @Override
    public void onDestroy() {
        // try to cancel a running storage task unless saving
        if ((status != PlaylistStatus.SAVING)
        && (storage != null) && (storage.isRunning() || storage.isPending())) {
            storage.state = TaskState.CANCELLED;
        }

        if ( (expander != null) && (expander.isRunning() || expander.isPending()) ) {
            expander.cancel();
        }

        super.onDestroy();
    }

    /**
     * IntentService calls this on its worker thread for one queued intent at a time. A null intent
     * or an unknown action does nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                // The default age limit is 24 hours, which is 86,400,000 ms.
                final long maxAgeMilliSecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 24/*hrs*/ * 60 * 60 * 1000L);

                // A null or empty filename skips loading entirely and reports ERROR_LOADING.
                if ((filename != null) && !"".equals(filename)) {
                    final Playlist playlist = loadPlaylist(filename, maxAgeMilliSecs);

                    // Checked after the load, because CANCEL may have set the flag or the store
                    // state meanwhile. This check takes priority over any status loadPlaylist set.
                    if (cancelled
                    || ((storage != null) && storage.isCancelled())
                    || ((expander != null) && expander.isCancelled())) {
                        // cancelled loading if cancelled flag set or cancelled loading/expanding
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);

                    } else {
                        if (playlist != null) {
                            // broadcast 'playlist loaded' message
                            if (playlist != null) {
                                Intent loaded_msg = new Intent();
                                loaded_msg.setAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_LOADED");
                                loaded_msg.addCategory(Intent.CATEGORY_DEFAULT);
                                // The static playlist is set before sending, so receivers that
                                // call getCurrentPlaylist get the new data.
                                Audio52327_PlaylistManager.playlist = playlist; // store as the current playlist
                                loaded_msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                                this.sendBroadcast(loaded_msg);
                            }
                        } else {
                            // broadcast 'playlist NOT loaded' message
                            Intent notloaded_msg = new Intent();
                            notloaded_msg.setAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                            notloaded_msg.addCategory(Intent.CATEGORY_DEFAULT);
                            // The status was already set by loadPlaylist to NOT_FOUND, STALE or
                            // ERROR_LOADING. A failed store also sets ERROR_LOADING.
                            notloaded_msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name()); // status set already (not found, stale, error)
                            notloaded_msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
                            this.sendBroadcast(notloaded_msg);
                        }
                    }
                } else {
                    // The error broadcast includes the filename only when it is non-null, so an
                    // empty name is still sent.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else
            if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.EXPAND".equals(action)) {
                // Needs a current playlist set by an earlier LOAD, EXPAND or setCurrentPlaylist.
                // The four resource IDs come from the intent and default to 0.
                setStatus(PlaylistStatus.EXPANDING);

                // get current playlist
                final Playlist currentplaylist = this.playlist;
                String currentplaylistID = null;
                Playlist expanded = null;
                if (currentplaylist != null) {
                    // Captured before the build so every error broadcast below can name the
                    // playlist.
                    currentplaylistID = currentplaylist.getId();

                    // parameters specific for the music album / playlist items
                    final int files_res_id        = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    final int titles_res_id       = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    final int descriptions_res_id = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    final int tracktypes_res_id   = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    final String filename         = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
                    // A null filename passes the empty test. savePlaylist then rejects it and
                    // reports ERROR_SAVING.
                    final boolean autosave        = (!"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false));

                    // expand resource string files to playlist items
                    if (cancelled) {
                        // cancelled expanding - reported by the cancel check below

                    } else if (currentplaylist != null) {
                        // The build is skipped when the flag is already set. The cancel check
                        // below then reports it.
                        Resources res = this.getResources();
                        if (res != null) {
                            expander = new PlaylistExpander(currentplaylist.getId(), currentplaylist.getTitle());
                            if (expander != null) {
                                try {
                                    // Any ID that names no string array, such as the default 0,
                                    // throws Resources.NotFoundException. The catch then leaves
                                    // expanded null, which ends in ERROR_EXPANDING.
                                    String[] files         = res.getStringArray(files_res_id);
                                    String[] titles        = res.getStringArray(titles_res_id);
                                    String[] descriptions  = res.getStringArray(descriptions_res_id);
                                    String[] tracktypes    = res.getStringArray(tracktypes_res_id);
                                    expanded = expander
                                            .setTitle(currentplaylist.getTitle())
                                            .setImage(currentplaylist.getImage())
                                            .setTracks(currentplaylist.getTracks())
                                            .setDescription(currentplaylist.getDescription())
                                            .addFiles(files, titles, descriptions, tracktypes)
                                            .build();
                                } catch (Resources.NotFoundException exc) {
                                    // error expanding
                                }
                            }
                        }
                    }

                    // Checked after the build, since CANCEL may arrive while it runs. Both the
                    // service flag and the expander's own state count.
                    if ( cancelled || ((expander != null) && expander.isCancelled()) ) {
                        // cancelled expanding
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, currentplaylistID);

                    } else if (expanded != null) {
                        // expanded
                        setStatus(PlaylistStatus.EXPANDED);

                        // broadcast 'playlist expanded' message
                        if (expanded != null) {
                            Intent expanded_msg = new Intent();
                            expanded_msg.setAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            expanded_msg.addCategory(Intent.CATEGORY_DEFAULT);
                            // The expanded playlist replaces the shared one before the broadcast.
                            // The autosave below writes this same object.
                            this.playlist = expanded; // store as the current playlist
                            expanded_msg.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expanded.getId());
                            this.sendBroadcast(expanded_msg);
                        }

                        // save if requested and filename given
                        if (autosave) {
                            // savePlaylist leaves the final status at SAVED or ERROR_SAVING, not
                            // EXPANDED.
                            savePlaylist(expanded, filename);
                        }

                    } else {
                        // error expanding
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, currentplaylistID);
                    }

                } else {
                    // error expanding - could not get current playlist
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    // Without a current playlist, the error carries neither a filename nor an ID.
                    broadcastError(null, null);
                }
            } else
            if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.SAVE".equals(action)) {
                // Set up front so queries report saving at once. A null shared playlist or a
                // missing filename then becomes ERROR_SAVING inside savePlaylist.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(this.playlist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));

            } else if ("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.CANCEL".equals(action)) {
                // ignore - this option is processed directly in onStartCommand
            }
        }
    }

    /*
     * Overridden methods:
     */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread when the intent arrives, ahead of the worker queue. This is how
        // CANCEL reaches a load or expand that is already running.
        if ((intent != null) && "com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
            cancelled = true;

            // try to cancel running tasks
            if (storage != null) {
                storage.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }

            // Asks the service to stop. onDestroy then cancels any task that is still running.
            stopSelf();
        }

        // Every intent, CANCEL included, is handed to IntentService for queueing. CANCEL later
        // reaches onHandleIntent and is ignored there.
        return super.onStartCommand(intent, flags, startId);
    }
}
