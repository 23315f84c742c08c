package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>For managing and working with playlist-related tasks.  The service can load, expand
 * and save playlists.</p>
 *
 * <p>Broadcasts issued by this class use the following intent extras (all strings):
 *
 * <dl>
 *     <dt>PlaylistManager.extra.FILENAME</dt>
 *     <dd>The path of the playlist file.</dd>
 *     <dt>PlaylistManager.extra.PLAYLIST_ID</dt>
 *     <dd>The ID of the current playlist.</dd>
 *     <dt>PlaylistManager.extra.STATUS</dt>
 *     <dd>The current status of the playlist manager, which is one of
 *     the names of the {@link PlaylistStatus} enum.</dd>
 * </dl>
 * </p>
 */
public class Audio52085_PlaylistManager extends IntentService {

    /**
     * <p>Loads a playlist from a file.  Only one playlist is kept in memory.</p>
     *
     * <p>Required extras:<br>
     *
     * <dl>
     *     <dt>PlaylistManager.extra.FILENAME</dt>
     *     <dd>The name (path) of the file from which to load the
     *     playlist.</dd></dl></p>
     *
     * <p>Optional extras:<br>
     *
     * <dl>
     *     <dt>PlaylistManager.extra.MAX_AGE_MILLISECS</dt>
     *     <dd>This is the maximum allowable age, in milliseconds, of the playlist.
     *     A long.  If the file is older than this, it will not be loaded
     *     (to prevent this case, set it to 0 or less).  Defaults to one day.</dd>
     * </dl>
     * </p>
     *
     * <p>Use the {@link #isLoadingOrExpanding(android.content.ContextWrapper)} method to determine
     * whether a playlist is currently loading or expanding.</p>
     */
    private static final String ACTION_LOAD =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.action.LOAD";

    /**
     * <p>Expands the current playlist.  Only one playlist is kept in memory.</p>
     *
     * <p>Required extras:</p>
     *
     * <dl>
     *     <dt>PlaylistManager.extra.FILES_RES_ID</dt>
     *     <dd>Identifies a string array containing the names of files
     *     to play.</dd>
     *     <dt>PlaylistManager.extra.TITLES_RES_ID</dt>
     *     <dd>Identifies a string array containing titles of tracks to play.</dd>
     *     <dt>PlaylistManager.extra.DESCRIPTIONS_RES_ID</dt>
     *     <dd>Identifies a string array containing descriptions of tracks to play.</dd>
     *     <dt>PlaylistManager.extra.TRACK_TYPES_RES_ID</dt>
     *     <dd>Identifies a string array containing track type descriptions.</dd>
     * </dl>
     *
     * <p>Optional extras:</p>
     *
     * <dl>
     *     <dt>PlaylistManager.extra.FILENAME</dt>
     *     <dd>The name (path) of the file to which to save the
     *     playlist.</dd>
     *     <dt>PlaylistManager.extra.SAVE_AFTER_EXPANDING</dt>
     *     <dd>Flag indicating whether to save to a file once expanded.  The
     *     name for the file comes from the FILENAME extra.  Provide a boolean,
     *     set to true if you want to save after expanding. </dd>
     * </dl>
     */
    private static final String ACTION_EXPAND =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.action.EXPAND";

    /**
     * <p>Saves the current playlist to a file.</p>
     *
     * <p>Required extras:</p>
     *
     * <dl>
     *     <dt>PlaylistManager.extra.FILENAME</dt>
     *     <dd>The name (path) of the file to which to save the
     *     playlist.</dd>
     * </dl>
     */
    private static final String ACTION_SAVE =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.action.SAVE";

    /**
     * <p>Cancels playlist processing.  No extras required.</p>
     */
    private static final String ACTION_CANCEL =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.action.CANCEL";

    /**
     * <p>Identifies a file from which to load the playlist, or to which to save it.</p>
     */
    private static final String EXTRA_FILENAME =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";

    /**
     * <p>If the file (storing the playlist) was written more than this many milliseconds ago,
     * then the playlist will not be loaded.</p>
     */
    private static final String EXTRA_MAX_AGE_MILLISECS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

    /**
     * <p>Indicates whether to save a playlist to the file given by the FILENAME extra, after
     * the playlist has been expanded.</p>
     */
    private static final String EXTRA_SAVE_AFTER_EXPANDING =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra." +
                    "SAVE_AFTER_EXPANDING";

    /**
     * <p>Provides your app's string array resource containing file names
     * for expanding a track group into tracks.</p>
     */
    private static final String EXTRA_FILES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";

    /**
     * <p>Provides your app's string array resource containing titles
     * for expanding a track group into tracks.</p>
     */
    private static final String EXTRA_TITLES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";

    /**
     * <p>Provides your app's string array resource containing descriptions
     * for expanding a track group into tracks.</p>
     */
    private static final String EXTRA_DESCRIPTIONS_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";

    /**
     * <p>Provides your app's string array resource containing track type
     * descriptions for expanding a track group into tracks.</p>
     */
    private static final String EXTRA_TRACK_TYPES_RES_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";

    /**
     * <p>Carries the name of the current status of the playlist manager.</p>
     */
    private static final String EXTRA_STATUS =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * <p>Carries the ID of the playlist involved.</p>
     */
    private static final String EXTRA_PLAYLIST_ID =
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

    /**
     * <p>Intent action to broadcast when a playlist has been loaded.</p>
     */
    private static final String BROADCAST_PLAYLIST_LOADED =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.broadcast.PLAYLIST_LOADED";

    /**
     * <p>Intent action to broadcast when a playlist has been saved to
     * a file.</p>
     */
    private static final String BROADCAST_PLAYLIST_SAVED =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.broadcast.PLAYLIST_SAVED";

    /**
     * <p>Intent action to broadcast when a playlist could not be loaded. </p>
     */
    private static final String BROADCAST_PLAYLIST_NOT_LOADED =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.broadcast" +
                    ".PLAYLIST_NOT_LOADED";

    /**
     * <p>Intent action to broadcast when a playlist has been expanded.</p>
     */
    private static final String BROADCAST_PLAYLIST_EXPANDED =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

    /**
     * Intent action to broadcast if the playlist manager encounters an error.
     */
    private static final String BROADCAST_ERROR =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager.broadcast.ERROR";

    /**
     * <p>Name of the shared preferences in which the status is stored.</p>
     */
    private static final String FILENAME =
            "com.mivorio.dev417767.app413408.Audio52085.PlaylistManager";

    /**
     * <p>Shared preferences key of the stored status.</p>
     */
    private static final String KEY_STATUS = "STATUS";

    /**
     * <p>Gets the current playlist.</p>
     *
     * @see #loadPlaylist
     */
    static Playlist getCurrentPlaylist() {
        // Static, so the playlist outlives any one service instance and is shared by every caller
        // in the process; it is null until a load or expand succeeds or setCurrentPlaylist is
        // called.
        return currentPlaylist;
    }

    /**
     * <p>Reads the playlist status.  This is stored in a SharedPreferences
     * object.</p>
     *
     * @param cw any context-wrapper with access to this application's context.
     * @return playlist status, or UNKNOWN if there is no stored playlist status.
     */
    static PlaylistStatus readStatus(ContextWrapper cw) {

        // Default to unknown

        PlaylistStatus status = PlaylistStatus.UNKNOWN;

        // Look for saved status (and if not found, return unknown)

        final SharedPreferences sh =
                cw.getSharedPreferences(FILENAME, MODE_PRIVATE);

        // The contains check keeps a missing key at UNKNOWN; a stored value that is not an enum
        // name would make valueOf throw IllegalArgumentException rather than fall back.
        if (sh != null && sh.contains(KEY_STATUS)) {
            status = PlaylistStatus.valueOf(sh.getString(KEY_STATUS,
                    PlaylistStatus.UNKNOWN.name()));
        }

        // Return status

        return status;
    }

    /**
     * <p>Indicates whether the current playlist is expanding.</p>
     *
     * @return true if it is expanding; false if it is not.
     */
    static boolean isExpanding(ContextWrapper cw) {
        return readStatus(cw) == PlaylistStatus.EXPANDING;
    }

    /**
     * <p>Indicates whether the current playlist is loading or expanding.</p>
     *
     * @return true if it is either of these; false if it is not.
     */
    static boolean isLoadingOrExpanding(ContextWrapper cw) {
        // The status is read once into a local so both comparisons test the same value, even if
        // the service writes a new status between them.
        PlaylistStatus status = readStatus(cw);

        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * <p>Indicates whether the current playlist is being saved or expanded.</p>
     *
     * @return true if it is either of these; false if it is not.
     */
    static boolean isSavingOrExpanding(ContextWrapper cw) {
        // One read of the stored status, so SAVING and EXPANDING are tested against a single
        // snapshot.
        PlaylistStatus status = readStatus(cw);

        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }

    /**
     * <p>For managing the expansion of playlists.</p>
     */
    private volatile PlaylistExpander expander = null;

    /**
     * <p>Manages loading and saving of the current playlist.</p>
     */
    private volatile PlaylistStore storage = null;

    /**
     * <p>The current playlist - the one that gets saved, and that you may want to expand.</p>
     */
    private static Playlist currentPlaylist = null;

    /**
     * <p>Current status of the playlist manager service.</p>
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    /**
     * <p>Flag set to true if playlist processing has been requested to be cancelled.</p>
     */
    private volatile boolean cancelRequested = false;

    /**
     * <p>Default constructor for the playlist manager, which
     * simply calls the parent constuctor.</p>
     */
    public Audio52085_PlaylistManager() {
        // The name passed to the parent is used for the worker thread that runs onHandleIntent,
        // one intent at a time.
        super("Audio52085_PlaylistManager");
    }

    /**
     * <p>Loads a playlist from a file.</p>
     *
     * @param filename   the path (full filename) of the file providing the
     *                   playlist.
     * @param ma maximum age of the playlist in milliseconds.  For example,
     *                   if you specify 3600 * 1000, your playlist should have been saved
     *                   no earlier than an hour before.  Otherwise, the playlist will
     *                   not be loaded.  Non-positive values disable the check.
     * @return a playlist if successful; null otherwise.
     */
    private Playlist loadPlaylist(String filename, long ma) {

        // Declare result

        Playlist result = null;

        // Instantiate storage for this work.  If there is an existing storage
        // instance, then overwrite it

        storage = new PlaylistStore();

        // If storage created, then proceed

        if (storage != null) {
            // A new store replaces any earlier one, so a cancel arriving through onStartCommand
            // marks only this load's store.
            try {

                // Get the age of the playlist file

                long currentTimeMillis = System.currentTimeMillis();
                // The clock is read before opening the file, so time spent opening does not count
                // toward the playlist's age.
                storage.open(this, filename);

                // If this is ok to process, then continue

                if (!storage.isCancelled() && !storage.hasError()) {
                    // Example: saved 30 minutes ago gives age 1,800,000 ms, within the default
                    // one-day limit of 86,400,000 ms. A negative age, meaning a save time in the
                    // future, is treated as stale unless ma is zero or less.
                    long age = currentTimeMillis - storage.savedTimeMillis;

                    // Load the playlist if it is not too old (or permit it to
                    // be loaded, if the maximum age has been specified as non-positive)

                    if ( ma <= 0 || (age >= 0 && age <= ma ) ) {

                        // Load into result

                        result = storage.readPlaylist(this);

                        // Set status to fresh
                        setStatus(PlaylistStatus.FRESH);
                    } else {
                        // A stale file leaves result null, so the caller broadcasts
                        // PLAYLIST_NOT_LOADED with status STALE.
                        setStatus(PlaylistStatus.STALE);
                    }
                } else {
                    setStatus(storage.isCancelled() ? PlaylistStatus.CANCELLED_LOADING
                            : PlaylistStatus.ERROR_LOADING);
                }
            } catch (FileNotFoundException e) {
                // FileNotFoundException is a subclass of IOException, so this catch must come
                // before the general one or it could never be reached.
                setStatus(PlaylistStatus.NOT_FOUND);
            } catch (IOException e) {
                e.printStackTrace();
                // When the store reports cancelled or an error without throwing, the status is set
                // in the else branch above instead.
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }

        // Null covers stale, missing, unreadable and cancelled; the caller tells them apart by
        // status and the cancel flags.
        return result;
    }

    /**
     * <p>Sets the current playlist.  Call before saving or expanding, if changed.</p>
     */
    static void setCurrentPlaylist(Playlist p) {
        // Writes the same static field the service reads, so a change made here is seen by the
        // next expand or save.
        currentPlaylist = p;
    }

    /**
     * <p>Saves the playlist to a file.</p>
     *
     * @param filename filename of the file to which to save this playlist.
     */
    private void savePlaylist(Playlist p, String filename) {

        // Invalid input is reported with ERROR_SAVING before any store is created, and an earlier
        // store is left in place.
        if (p == null || filename == null || "".equals(filename)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(filename, null);
            return;
        }

        // Set status to saving

        setStatus(PlaylistStatus.SAVING);

        // Create a store for the current playlist

        storage = new PlaylistStore(p);

        // A constructor never returns null, so this branch is never taken.
        if (storage == null) {
            return;
        }

        try {
            // The store field is replaced before saving, so onDestroy sees this save's store while
            // status is SAVING and leaves it running.
            storage.save(this, filename);

            // Set status to saved

            setStatus(PlaylistStatus.SAVED);

            // If no exception, then broadcast that the playlist was saved, ok

            Intent Audio52085_int = new Intent();

            // Success is broadcast only when save returns without throwing.
            Audio52085_int.setAction(BROADCAST_PLAYLIST_SAVED);
            Audio52085_int.addCategory(Intent.CATEGORY_DEFAULT);
            Audio52085_int.putExtra(EXTRA_FILENAME, filename);
            sendBroadcast(Audio52085_int);

            // Exit

            return;

            // Simply catch exception, to allow fall through to generic error broadcast
        } catch (IOException e) {
            // The exception is logged and then falls through to the shared ERROR_SAVING broadcast
            // below.
            e.printStackTrace();
        }

        // All errors fall through to here
        setStatus(PlaylistStatus.ERROR_SAVING);
        // Reached only after an IOException, because the success path returns early.
        broadcastError(filename, null);
    }

    /**
     * <p>Sets the status of the playlist manager and stores it in the shared preferences
     * (so that other components can read the current status).</p>
     *
     * @param status the new status
     */
    private void setStatus(PlaylistStatus status) {
        // The in-memory copy is set first, so broadcasts made right after this call carry the new
        // status even before the preferences write completes.
        this.status = status;

        // Get access to shared preferences for the playlist manager

        final SharedPreferences shp = getSharedPreferences(FILENAME, MODE_PRIVATE);

        if (shp!= null) {
            final SharedPreferences.Editor editor = shp.edit();

            // If it has been created, then write to it then commmit

            if (editor != null) {
                editor.putString(KEY_STATUS, status.name());
                // commit writes synchronously, so readStatus called from another component sees
                // the new value as soon as this returns.
                editor.commit();
            }
        }
    }

    /**
     * <p>Issues an error broadcast.</p>
     *
     * @param filename Name of the file involved, if possible.  Otherwise,
     *                 pass in a null.
     */
    private void broadcastError(String filename, String playlistId) {
        // The status extra is read from the field, so setStatus must be called before this method
        // for the broadcast to carry the right reason.
        Intent Audio52085_int = new Intent();

        Audio52085_int.setAction(BROADCAST_ERROR);
        Audio52085_int.addCategory(Intent.CATEGORY_DEFAULT);
        // The status is always sent; the filename and playlist ID are added only when they are
        // known.
        Audio52085_int.putExtra(EXTRA_STATUS, status.name());

        if (filename != null) {
            Audio52085_int.putExtra(EXTRA_FILENAME, filename);
        }

        if (playlistId != null) {
            Audio52085_int.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }

        sendBroadcast(Audio52085_int);
    }

    @Override
    public void onCreate() {
        // This override only calls the parent and adds no setup.
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        // A save in progress is not cancelled

        if (status != PlaylistStatus.SAVING) {
            // An interrupted save could leave a partial file, so a store is only cancelled when no
            // save is under way.
            if (storage != null && (storage.isPending() || storage.isRunning()) ) {
                storage.state = TaskState.CANCELLED;
            }
        }

        // The expander is cancelled whatever the status, since expanding does not write a file.
        if (expander != null && (expander.isPending() || expander.isRunning()) ) {
            expander.cancel();
        }

        // The parent is called last, so cancellation is flagged before the worker is shut down.
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            final String action = intent.getAction();

            // LOADING is stored before the filename is checked, so a bad request still passes
            // through LOADING before ERROR_LOADING.
            if (ACTION_LOAD.equals(action)) {

                // Set status to loading

                setStatus(PlaylistStatus.LOADING);

                final String filename = intent.getStringExtra(EXTRA_FILENAME);

                // When the extra is missing, one day (86,400,000 ms) is used; passing 0 or less
                // disables the age check.
                long ma = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS,
                        DateUtils.DAY_IN_MILLIS);

                // Validate filename first

                if (filename == null || "".equals(filename)) {
                    // An empty or missing filename is reported through the error broadcast, not
                    // through PLAYLIST_NOT_LOADED.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                    return;
                }

                // Load the playlist from the file

                final Playlist loadedPlaylist = loadPlaylist(filename,
                        ma);

                // If cancelled, only broadcast that the playlist can't be loaded.

                if (cancelRequested || (storage != null && storage.isCancelled())
                        || (expander != null && expander.isCancelled())) {
                    // Checked after loading, so a cancel that arrives during the load still
                    // replaces any result with a CANCELLED_LOADING error, even when the playlist
                    // was read.
                    setStatus(PlaylistStatus.CANCELLED_LOADING);
                    broadcastError(filename, null);
                    return;
                }

                // Otherwise, broadcast success or failure

                if (loadedPlaylist != null) {
                    // Repeats the outer null test, so it is always true here.
                    if (loadedPlaylist != null) {
                        Intent Audio52085_int = new Intent();

                        Audio52085_int.setAction(BROADCAST_PLAYLIST_LOADED);
                        Audio52085_int.addCategory(Intent.CATEGORY_DEFAULT);
                        // The shared playlist is replaced only on success; a failed load keeps the
                        // previous one.
                        currentPlaylist = loadedPlaylist;
                        Audio52085_int.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(Audio52085_int);
                    }
                } else {
                    // Failure carries the status that loadPlaylist set, such as STALE or
                    // NOT_FOUND, so receivers can tell the cause.
                    Intent Audio52085_int = new Intent();

                    Audio52085_int.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                    Audio52085_int.addCategory(Intent.CATEGORY_DEFAULT);
                    Audio52085_int.putExtra(EXTRA_STATUS, status.name());
                    Audio52085_int.putExtra(EXTRA_FILENAME, filename);
                    sendBroadcast(Audio52085_int);
                }

                // If expanding, then get the current playlist,
                // create a playlist expander, then expand and optionally save.

            } else if (ACTION_EXPAND.equals(action)) {

                // Update status

                setStatus(PlaylistStatus.EXPANDING);

                // Get unique ID of the current playlist

                final Playlist p = currentPlaylist;

                // Expanding needs a playlist already set by a load or by setCurrentPlaylist;
                // without one, neither the filename nor the ID is sent.
                if (p == null) {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                    return;
                }

                // The ID is taken before expanding, so the error broadcasts below report the
                // original playlist.
                String playlistId = p.getId();

                // A missing extra gives 0, which is not a valid resource ID, so getStringArray
                // would throw Resources.NotFoundException.
                final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0),
                        titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0),
                        descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0),
                        trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);

                // May be null, and a null filename still passes the check below; savePlaylist then
                // reports ERROR_SAVING.
                final String filenameOnSave = intent.getStringExtra(EXTRA_FILENAME);

                // Saving happens only when the flag is true and the filename is not empty.
                final boolean saveAfter = !"".equals(filenameOnSave) &&
                        intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);

                // If cancelled, broadcast that the playlist can't be expanded
                // and skip the expansion.

                Playlist recreatedPlaylist = null;

                // After this branch the code goes on: recreatedPlaylist stays null, so a second
                // error broadcast with ERROR_EXPANDING follows unless the expander check returns
                // first.
                if (cancelRequested) {
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, p.getId());
                } else if (p != null) {

                    // Get the application's resources, holding the string arrays.

                    final Resources r = getResources();

                    if (r != null) {

                        // Create and configure the expander with the playlist's ID and name.

                        expander = new PlaylistExpander(p.getId(),
                                p.getName());

                        // The new expander is stored in the field before it runs, so
                        // onStartCommand and onDestroy can cancel it while it works.
                        if (expander != null) {
                            final String[] files = r.getStringArray(filesResId),
                                    titles = r.getStringArray(titlesResId),
                                    descriptions = r.getStringArray(descriptionsResId),
                                    trackTypes = r.getStringArray(trackTypesResId);

                            // The description, image, category and genre are copied from the
                            // current playlist; only the tracks come from the resource arrays.
                            recreatedPlaylist = expander
                                    .withDescription(p.getDescription())
                                    .withImageUrl(p.getImageUrl())
                                    .withCategory(p.getCategory())
                                    .withGenre(p.getGenre())
                                    .withTracks(files, titles, descriptions,
                                            trackTypes)
                                    .expand();
                        }
                    }
                }

                // If cancelled, then don't do anything more, other than
                // broadcast that it cannot be expanded.

                if (expander != null && expander.isCancelled()) {
                    // The cancel check comes before the null check, so a cancelled expansion is
                    // reported as cancelled, not as an error.
                    setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                    broadcastError(null, playlistId);
                    return;
                }

                // A null result without a cancel is reported as ERROR_EXPANDING.
                if (recreatedPlaylist == null) {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, playlistId);
                    return;
                }

                // Declare status as expanded, and broadcast this

                setStatus(PlaylistStatus.EXPANDED);

                // Always true here, because the null case returned above.
                if (recreatedPlaylist != null) {
                    Intent Audio52085_int = new Intent();

                    Audio52085_int.setAction(BROADCAST_PLAYLIST_EXPANDED);
                    Audio52085_int.addCategory(Intent.CATEGORY_DEFAULT);
                    // The expanded playlist becomes the shared current playlist before receivers
                    // are told, so a receiver calling getCurrentPlaylist sees it.
                    currentPlaylist = recreatedPlaylist;
                    Audio52085_int.putExtra(EXTRA_PLAYLIST_ID, recreatedPlaylist.getId());
                    sendBroadcast(Audio52085_int);
                }

                // If required, save after expanding

                if (saveAfter) {
                    // The status moves from EXPANDED to SAVING, then to SAVED or ERROR_SAVING, and
                    // a second broadcast follows.
                    savePlaylist(recreatedPlaylist, filenameOnSave);
                }

            } else if (ACTION_SAVE.equals(action)) {

                // Set status to saving

                setStatus(PlaylistStatus.SAVING);

                // Save the current playlist, if there is one.

                savePlaylist(currentPlaylist,
                        intent.getStringExtra(EXTRA_FILENAME));

            } else if (ACTION_CANCEL.equals(action)) {
                // Cancellation is handled in onStartCommand
            }
        }
    }

    /**
     * <p>Handles cancel requests as soon as they arrive, before they are queued.</p>
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on the main thread as the intent arrives, before it is queued, so a cancel
        // takes effect while the worker is still busy.
        if (intent != null) {
            final String action = intent.getAction();

            // If a cancel request, then set the cancelRequested flag, cancel any load/expand
            // that's in progress, then stop the service

            if (ACTION_CANCEL.equals(action)) {
                // The flag is never cleared, so it stays set for the rest of this service
                // instance.
                cancelRequested = true;

                if (storage != null) {
                    // The store's state is set directly here, even if a save is running, unlike
                    // onDestroy.
                    storage.state = TaskState.CANCELLED;
                }

                if (expander != null) {
                    expander.cancel();
                }
                // stopSelf leads to onDestroy once the service stops, which cancels any pending or
                // running work again.
                stopSelf();
            }
        }
        // The cancel intent is still passed on and queued; onHandleIntent does nothing with it.
        return super.onStartCommand(intent, flags,
                startId);
    }

}
