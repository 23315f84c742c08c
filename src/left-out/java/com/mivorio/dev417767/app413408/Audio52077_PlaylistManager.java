/*
 * Serves load, expand and save requests for the current playlist on the IntentService worker
 * thread, one after another. It reports results and failures as broadcasts carrying a status name
 * and a filename or playlist id. A static field holds the playlist for the whole process, and the
 * static methods expose it. Each status change goes both to a volatile field and to a private
 * preferences file, so the static status checks work without the service running. Cancel requests
 * are acted on in onStartCommand on the main thread, which flags the instance and cancels the
 * store and expander that onHandleIntent checks after each blocking step. An expand needs a
 * playlist already in place from a load or setCurrentPlaylist.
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
 * An {@link IntentService} subclass for loading, expanding and saving the current playlist. Results and errors
 * are reported through broadcasts. The service can be told to expand an already loaded playlist without
 * reloading it.
 * <p/>
 * The service is cancellable.
 */
public class Audio52077_PlaylistManager extends IntentService {

    /**
     * One playlist for the whole process, set after a successful load or expand and read by the
     * expand and save actions.
     */
    private static Playlist currentPlaylist = null;

    /**
     * Written on the worker thread and cancelled from the main thread, hence volatile. Each expand
     * request creates a new one, and it stays set afterwards.
     */
    private volatile PlaylistExpander playlistExpander;

    /**
     * The status last set by setStatus. It is attached to error and not-loaded broadcasts, and
     * onDestroy tests it so that a save in progress is not cancelled.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Only a cancel request in onStartCommand sets this. Afterwards, load and expand requests on
     * this instance report cancellation.
     */
    private volatile boolean cancelled;
    /**
     * The store for the current load or save, replaced by each loadPlaylist or savePlaylist call.
     * Its state may be set to CANCELLED from the main thread.
     */
    private volatile PlaylistStore playlistCache;

    /**
     * Broadcast Actions - transmitted to any context with registered broadcast receivers
     */
    private final static String ACTION_PLAYLIST_LOADED =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.broadcast.PLAYLIST_LOADED";
    /**
     * Used when a load that was not cancelled produced no playlist. Receivers tell the reason
     * apart by the STATUS extra, for example NOT_FOUND, STALE or ERROR_LOADING.
     */
    private final static String ACTION_PLAYLIST_NOT_LOADED =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    /**
     * Sent only after save returns without an IOException, together with the filename.
     */
    private final static String ACTION_PLAYLIST_SAVED =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.broadcast.PLAYLIST_SAVED";
    /**
     * Sent with the new playlist's id when expansion returns a playlist.
     */
    private final static String ACTION_PLAYLIST_EXPANDED =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    /**
     * Covers all failures and cancellations. The status name is always attached, and the filename
     * or playlist id only when it is not null.
     */
    private final static String ACTION_ERROR = "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager" +
        ".broadcast.ERROR";

    /**
     * Intent Actions - sent to this service with startService()
     */
    private final static String ACTION_CANCEL =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.action.CANCEL";
    /**
     * Compared with equals in onHandleIntent, so an unknown or missing action is silently ignored.
     */
    private final static String ACTION_LOAD =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.action.LOAD";
    private final static String ACTION_SAVE =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.action.SAVE";
    private final static String ACTION_EXPAND =
        "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager.action.EXPAND";

    /**
     * Intent Extra Names - sent as additional data with Intent Actions
     */
    private final static String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408" +
        ".PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    /**
     * Needed for load and save. An expand reads it only for the optional save afterwards.
     */
    private final static String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.FILENAME";
    /**
     * All four resource-id extras must name string arrays. A missing one reads as 0, which no
     * resource uses, so getStringArray throws Resources.NotFoundException.
     */
    private final static String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.FILES_RES_ID";
    /**
     * Defaults to 86400000 ms, one day. Zero or a negative value disables the age check in
     * loadPlaylist.
     */
    private final static String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.MAX_AGE_MILLISECS";
    private final static String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.PLAYLIST_ID";
    /**
     * Holds PlaylistStatus.name(), which PlaylistStatus.valueOf turns back into the enum.
     */
    private final static String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    /**
     * Ignored when EXTRA_FILENAME is the empty string.
     */
    private final static String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.SAVE_AFTER_EXPANDING";
    private final static String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.TITLES_RES_ID";
    private final static String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager" +
        ".extra.TRACK_TYPES_RES_ID";

    /**
     * The preferences file that setStatus writes and getStatus reads under the STATUS key; both
     * must agree on this name.
     */
    private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52077.PlaylistManager";

    /**
     * IntentService names its worker thread after this string.
     */
    public Audio52077_PlaylistManager() {
        super("Audio52077_PlaylistManager");
    }

    /**
     * Get the current playlist
     *
     * @return the Playlist currently loaded into memory by this service or null
     */
    static Playlist getCurrentPlaylist() {return currentPlaylist;}

    /**
     * Set the current playlist
     *
     * @param playlist the Playlist to become the current one
     */
    static void setCurrentPlaylist(Playlist playlist) {currentPlaylist = playlist;}

    /**
     * Get the current {@link com.mivorio.dev417767.app413408.PlaylistStatus}
     *
     * @return get the current PlaylistStatus
     */
    static PlaylistStatus getStatus(final ContextWrapper context) {
        // UNKNOWN is returned when no status has been stored yet.
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Reads the file that setStatus writes, so other components can query progress without
        // binding to the service.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The stored string must be a PlaylistStatus constant name, which setStatus guarantees.
        // Any other string would make valueOf throw IllegalArgumentException.
        if ((prefs != null) && prefs.contains("STATUS"))
            status = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
        return status;
    }

    /**
     * Is this playlist expanding
     *
     * @return true if this Playlist is currently expanding
     */
    static boolean isExpanding(final ContextWrapper context) {
        // Uses the persisted value, not an instance field, so any ContextWrapper can ask.
        return getStatus(context) == PlaylistStatus.EXPANDING;
    }

    /**
     * Is the current playlist loading or expanding
     *
     * @return true if the status is LOADING or EXPANDING, otherwise false
     */
    static boolean isLoadingOrExpanding(final ContextWrapper context) {
        // One read, so both comparisons test the same value.
        final PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
    }

    /**
     * Is the current playlist saving or expanding
     *
     * @return true if the status is SAVING or EXPANDING, otherwise false
     */
    static boolean isSavingOrExpanding(final ContextWrapper context) {
        // Example: a load moves through LOADING and then FRESH, so this stays false throughout
        // that load.
        final PlaylistStatus status = getStatus(context);
        return (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
    }

    /**
     * Does nothing right now
     */
    @Override
    public void onCreate() {
        // Only defers to IntentService, which sets up the worker thread.
        super.onCreate();
    }

    /**
     * Cancel running tasks, except a save in progress
     */
    @Override
    public void onDestroy() {
        // cancel any running tasks
        if (status != PlaylistStatus.SAVING) {
            // The store is left alone while the status is SAVING, so a save in progress is not
            // marked cancelled.
            if ((playlistCache != null) && (playlistCache.isPending() || playlistCache.isRunning()))
                playlistCache.state = TaskState.CANCELLED;
        }
        // The expander is cancelled when pending or running, whatever the status.
        if ((playlistExpander != null) && (playlistExpander.isPending() || playlistExpander.isRunning())) {
            playlistExpander.cancel();
        }
        // Runs last; IntentService.onDestroy then quits its worker looper.
        super.onDestroy();
    }

    /**
     * The IntentService subclass method - It performs these tasks:
     * <ol>
     * <li>gets data out of the Intent</li>
     * <li>runs the requested load, expand or save task</li>
     * <li>broadcasts the result</li>
     * </ol>
     *
     * @param intent the Intent naming the task to run
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        // Filled from EXTRA_FILENAME by both the load and the expand branch.
        String filename;

        if (intent != null) {
            // A null action matches no branch, so the intent has no effect.
            final String action = intent.getAction();
            if (ACTION_LOAD.equals(action)) {
                // Set first, so even a request with no filename moves through LOADING before
                // ERROR_LOADING.
                setStatus(PlaylistStatus.LOADING);
                filename = intent.getStringExtra(EXTRA_FILENAME);
                // Example: with the default of 86400000 ms, a cached file written 30 hours ago is
                // STALE.
                final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
                    86400000L);
                // Rejects both a null and an empty filename with ERROR_LOADING.
                if ((filename != null) && !"".equals(filename)) {
                    // Blocking call on the worker thread; onStartCommand may cancel it meanwhile.
                    final Playlist playlist = loadPlaylist(filename, maxAge);
                    // The cancel check comes after the load and overrides any result, so a
                    // playlist loaded just before a cancel is not published.
                    if (cancelled || ((playlistCache != null) && playlistCache.isCancelled()) || ((playlistExpander != null) && playlistExpander
                        .isCancelled())) {
                        // Replaces whatever status loadPlaylist left, so receivers see
                        // CANCELLED_LOADING.
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                    }
                    else if (playlist == null) {
                        final Intent statusIntent = new Intent();
                        statusIntent.setAction(ACTION_PLAYLIST_NOT_LOADED);
                        statusIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Passes on the status loadPlaylist set, for example NOT_FOUND when the
                        // file does not exist.
                        statusIntent.putExtra(EXTRA_STATUS, status.name());
                        statusIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(statusIntent);
                    }
                    else {
                        final Intent statusIntent = new Intent();
                        statusIntent.setAction(ACTION_PLAYLIST_LOADED);
                        statusIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The static field is updated before the broadcast goes out, so receivers
                        // reading getCurrentPlaylist see the new playlist. The status remains
                        // FRESH.
                        Audio52077_PlaylistManager.currentPlaylist = playlist;
                        statusIntent.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(statusIntent);
                    }
                }
                else {
                    // filename may be null here; broadcastError then omits the filename extra.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            }
            else if (ACTION_EXPAND.equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // get current playlist
                final Playlist currentPlaylist = Audio52077_PlaylistManager.currentPlaylist;
                // The local copy keeps the expand working on one playlist if setCurrentPlaylist
                // runs meanwhile. With no playlist, the request ends in ERROR_EXPANDING and
                // carries no id.
                if (currentPlaylist != null) {
                    final String playlistId = currentPlaylist.getId();
                    int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    filename = intent.getStringExtra(EXTRA_FILENAME);
                    // With a null filename and the flag set, this is true, and savePlaylist then
                    // ends in ERROR_SAVING.
                    final boolean saveAfterExpanding = !"".equals(filename) && intent.getBooleanExtra
                        (EXTRA_SAVE_AFTER_EXPANDING, false);
                    // expand the playlist unless the service was cancelled
                    Playlist tempPlaylist = null;
                    // A service already cancelled skips all resource reads and expansion work.
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, currentPlaylist.getId());
                    }
                    else if (currentPlaylist != null) {
                        final Resources res = getResources();
                        // The new expander goes into the field before it runs, so a cancel reaches
                        // this expander rather than an earlier one.
                        if (res != null) {
                            // expand the current playlist
                            playlistExpander = new PlaylistExpander(currentPlaylist.getId(), currentPlaylist.getTitle());
                            if (playlistExpander != null) {
                                String[] filenames = res.getStringArray(filesResId);
                                String[] titles = res.getStringArray(titlesResId);
                                String[] descriptions = res.getStringArray(descriptionsResId);
                                String[] trackTypes = res.getStringArray(trackTypesResId);
                                // Seeds the expander with the current tracks, description, author
                                // and image, then appends the resource arrays. expand returns a
                                // new playlist, which the current one is replaced with only if no
                                // cancel follows.
                                tempPlaylist = playlistExpander.setTracks(currentPlaylist.getTracks()).set(currentPlaylist.getDescription())
                                    .set(currentPlaylist.getAuthor()).set(currentPlaylist.getImage())
                                    .addTracks(filenames, titles, descriptions, trackTypes).expand();
                            }
                        }
                    }
                    // A cancel during expansion overrides the result: tempPlaylist is discarded
                    // and the current playlist stays unchanged.
                    if ((playlistExpander != null) && playlistExpander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                    else if (tempPlaylist != null) {
                        // handle the expanded playlist
                        setStatus(PlaylistStatus.EXPANDED);
                        if (tempPlaylist != null) {
                            final Intent statusIntent = new Intent();
                            statusIntent.setAction(ACTION_PLAYLIST_EXPANDED);
                            statusIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaced before the broadcast so receivers read the expanded
                            // playlist.
                            Audio52077_PlaylistManager.currentPlaylist = tempPlaylist;
                            statusIntent.putExtra(EXTRA_PLAYLIST_ID, tempPlaylist.getId());
                            sendBroadcast(statusIntent);
                        }
                        // save if it's time to save
                        if (saveAfterExpanding) {
                            // Runs after the expanded broadcast on the same thread, so receivers
                            // get the expanded broadcast first and then the saved or error
                            // broadcast.
                            savePlaylist(tempPlaylist, filename);
                        }
                    }
                    else {
                        // Covers a null Resources and an expand that returned null without a
                        // cancel.
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError(null, playlistId);
                    }
                }
                else {
                    // Nothing was loaded or set, so there is no playlist to expand and no id to
                    // send.
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }
            else if (ACTION_SAVE.equals(action)) {
                // Set here too, so the status passes through SAVING even when savePlaylist rejects
                // its arguments straight away.
                setStatus(PlaylistStatus.SAVING);
                // Saves the playlist that is current at this moment. A null playlist or a missing
                // filename gives ERROR_SAVING.
                savePlaylist(Audio52077_PlaylistManager.currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL.equals(action)) {
                // cancelling is handled in onStartCommand
            }
        }
    }

    /**
     * Handle a cancel request right away, then pass the intent on to the superclass
     *
     * @param intent the Intent to execute
     * @return the status flags from the superclass
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread before the intent is queued, so a cancel reaches work that is
        // already running on the worker.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_CANCEL.equals(action)) {
                // The flag is raised before the tasks are cancelled, so the worker's next check
                // sees it.
                cancelled = true;
                // Sets the store's state directly, and does so even during a save, unlike
                // onDestroy.
                if (playlistCache != null) playlistCache.state = TaskState.CANCELLED;
                if (playlistExpander != null) {
                    playlistExpander.cancel();
                }
                // stopSelf() without a start id stops the service regardless of other requests it
                // has received.
                stopSelf();
            }
        }
        // The cancel intent still goes to IntentService; onHandleIntent does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the cached playlist file and classifies the outcome as FRESH, STALE, NOT_FOUND or
     * ERROR_LOADING. A cancelled load sets no status. Only the FRESH case returns a playlist.
     */
    private Playlist loadPlaylist(final String filename, final long maxAge) {
        long now;
        long diff;
        Playlist playlist = null;
        // A new store per call, kept in the field so a cancel can reach it mid-load.
        playlistCache = new PlaylistStore();
        if (playlistCache != null) {
            try {
                // Captured before load, so load time is not counted in the age.
                now = System.currentTimeMillis();
                playlistCache.load(this, filename);
                // For a cancelled load no status is set here; the caller detects the cancel and
                // sets CANCELLED_LOADING.
                if (playlistCache.isCancelled() || playlistCache.isFailed()) {
                    if (playlistCache.isFailed()) setStatus(PlaylistStatus.ERROR_LOADING);
                    playlist = null;
                }
                else if ((maxAge > 0) && (((diff = (now - playlistCache.timestamp)) < 0) || (diff > maxAge))) {
                    // Example with maxAge 3600000: now 5000000 and timestamp 1000000 give a diff
                    // of 4000000, over the hour, so STALE. A timestamp later than now is also
                    // STALE.
                    setStatus(PlaylistStatus.STALE);
                    playlist = null;
                }
                else {
                    // The only path that yields a playlist and the FRESH status.
                    playlist = playlistCache.getPlaylist(this);
                    setStatus(PlaylistStatus.FRESH);
                }
            }
            catch (FileNotFoundException e) {
                // no cached playlist file
                setStatus(PlaylistStatus.NOT_FOUND);
                // This catch has to precede the IOException one, since FileNotFoundException is a
                // subclass and would otherwise be reported as ERROR_LOADING.
                playlist = null;
            }
            catch (IOException e) {
                // print other errors and return no playlist
                e.printStackTrace();
                // Other read failures leave ERROR_LOADING for the not-loaded broadcast.
                setStatus(PlaylistStatus.ERROR_LOADING);
                playlist = null;
            }
        }
        // Null for every outcome but a fresh load.
        return playlist;
    }

    /**
     * Writes the playlist through a new store. On success it broadcasts SAVED with the filename; a
     * missing playlist or filename, or an IOException, gives ERROR_SAVING through broadcastError.
     */
    private void savePlaylist(final Playlist thePlaylist, final String filename) {
        if ((thePlaylist != null) && (filename != null) && !"".equals(filename)) {
            setStatus(PlaylistStatus.SAVING);
            // Kept in the field during the write, so a cancel can reach the store while
            // onDestroy's SAVING check leaves it alone.
            playlistCache = new PlaylistStore(thePlaylist);
            if (playlistCache == null) return;
            else {
                try {
                    playlistCache.save(this, filename);
                    setStatus(PlaylistStatus.SAVED);
                    final Intent statusIntent = new Intent();
                    statusIntent.setAction(ACTION_PLAYLIST_SAVED);
                    statusIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    statusIntent.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(statusIntent);
                    // Returns here so a successful save does not also report an error.
                    return;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for a null playlist, a null or empty filename, or a failed write.
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);

    }

    /**
     * Updates the field used by this instance's broadcasts, then stores the name under STATUS for
     * getStatus.
     */
    private void setStatus(final PlaylistStatus state) {
        status = state;

        // save status as shared preference
        final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("STATUS", state.name());
                // commit() writes before returning, so a later getStatus sees this value.
                editor.commit();
            }
        }
    }

    /**
     * Always sends the current status field, so each caller sets the status first.
     */
    private void broadcastError(final String filename, final String playlistId) {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ACTION_ERROR);
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra(EXTRA_STATUS, status.name());
        // Null arguments are left out, so receivers must test whether the extra is present.
        if (filename != null) broadcastIntent.putExtra(EXTRA_FILENAME, filename);
        if (playlistId != null) broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        sendBroadcast(broadcastIntent);
    }
}
