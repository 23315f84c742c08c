/*
 * Serves playlist load, expand and save requests on an IntentService worker thread and announces
 * every result with a broadcast. The action of each intent picks the step: LOAD pulls a stored
 * playlist from PlaylistStore and keeps it only while it is young enough, EXPAND builds a new
 * playlist from the shared current one plus four string-array resources, and SAVE writes the
 * shared playlist out. The static currentPlaylist links these steps across intents. Each status is
 * written to shared preferences, which the static status checks read, and a CANCEL intent is
 * handled in onStartCommand before it is queued.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52149_PlaylistManager extends IntentService {

    /**
     * Shared-preferences file where setStatus keeps the latest status for getStatus and the
     * is-checks.
     */
    static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52149.PlaylistManager";

    public static final String PREF_STATUS = "STATUS";

    /**
     * Static and shared process-wide; successful LOAD and EXPAND replace it, while EXPAND and SAVE
     * read it.
     */
    private static Playlist currentPlaylist;

    static Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    /**
     * Volatile because the worker thread assigns these while the main thread reads them in
     * onStartCommand and onDestroy.
     */
    private volatile PlaylistStore playlistStore;
    private volatile PlaylistExpander expander;
    private volatile boolean cancelled;
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

    public Audio52149_PlaylistManager() {
        super("Audio52149_PlaylistManager");
    }

    /**
     * Yields the playlist only when the store loads without failure or cancellation and the file
     * is young enough; otherwise it returns null and leaves the reason in status.
     */
    private Playlist loadPlaylist(String fileUri, long maxAgeMilliSecs) {
        Playlist playlist = null;
        playlistStore = new PlaylistStore();
        //noinspection ConstantConditions
        if (playlistStore != null) {
            try {
                long now = System.currentTimeMillis();
                playlistStore.load(this, fileUri);
                // A cancelled but not failed store sets no status here; onHandleIntent turns that
                // case into CANCELLED_LOADING.
                if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
                    // For example, with maxAgeMilliSecs of 3,600,000 and a file modified 5,400,000
                    // ms before now, age exceeds the limit and the result is STALE with no read; a
                    // negative age, from a timestamp after now, is also STALE unless the limit is
                    // zero or negative.
                    long age = now - playlistStore.lastModified;
                    // a non-positive maximum age accepts a cached playlist of any age
                    if (maxAgeMilliSecs <= 0 ||
                            (age >= 0 && age <= maxAgeMilliSecs)) {
                        playlist = playlistStore.read(this);
                        setStatus(PlaylistStatus.FRESH);
                    }
                    else {
                        setStatus(PlaylistStatus.STALE);
                    }
                }
                else if (playlistStore.isFailed()) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                }
            }
            catch (FileNotFoundException e) {
                // Listed ahead of the IOException catch because FileNotFoundException is one of
                // its subclasses.
                setStatus(PlaylistStatus.NOT_FOUND);
            }
            catch (IOException e) {
                e.printStackTrace();
                setStatus(PlaylistStatus.ERROR_LOADING);
            }
        }
        return playlist;
    }

    /**
     * Works from any ContextWrapper, so callers need no service instance; it falls back to UNKNOWN
     * when nothing has been saved yet.
     */
    static PlaylistStatus getStatus(ContextWrapper context) {
        PlaylistStatus status = PlaylistStatus.UNKNOWN;
        // Restore preferences
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        if (settings != null) {
            if (settings.contains(PREF_STATUS)) {
                // valueOf throws IllegalArgumentException on a name with no matching constant;
                // setStatus writes only constant names.
                status = PlaylistStatus.valueOf(settings.getString(PREF_STATUS, PlaylistStatus.UNKNOWN.name()));
            }
        }
        return status;
    }

    /**
     * Replaces the playlist shared through {@link #getCurrentPlaylist()}.
     * @param playlist
     */
    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
    }

    /**
     * Rejects a null playlist or a null or empty URI with ERROR_SAVING and an error broadcast
     * before any store is made.
     */
    private void savePlaylist(Playlist playlist, String playlistFileUri) {
        if (playlist == null || playlistFileUri == null || "".equals(playlistFileUri)) {
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(playlistFileUri, (String) null);
            return;
        }
        setStatus(PlaylistStatus.SAVING);
        // Storing the new store in the field lets onDestroy find it; while status is SAVING,
        // onDestroy leaves it running.
        playlistStore = new PlaylistStore(playlist);
        //noinspection ConstantConditions
        if (playlistStore == null) {
            return;
        }
        try {
            playlistStore.write(this, playlistFileUri);
            setStatus(PlaylistStatus.SAVED);
            // Sent only when write completes without throwing, and names the file written.
            Intent intent = new Intent();
            intent.setAction("com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(EXTRA_FILENAME, playlistFileUri);
            sendBroadcast(intent);
        }
        catch (IOException e) {
            e.printStackTrace();
            setStatus(PlaylistStatus.ERROR_SAVING);
            broadcastError(playlistFileUri, null);
        }
    }

    /**
     * Updates the field, then commits synchronously, so any broadcast sent afterwards is matched
     * by the status stored on disk.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        // We need an Editor object to make preference changes.
        SharedPreferences settings = getSharedPreferences(
                PREFS_NAME, 0);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putString(PREF_STATUS, status.name());
                // Commit the edits!
                editor.commit();
            }
        }
    }

    /**
     * Takes the status from the field, so it is always called right after setStatus; null file
     * names and ids are left out of the intent.
     */
    private void broadcastError(String fileUri, String playlistId) {
        Intent intent = new Intent();
        intent.setAction("com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.broadcast.ERROR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_STATUS, status.name());
        if (fileUri != null) {
            intent.putExtra(EXTRA_FILENAME, fileUri);
        }
        if (playlistId != null) {
            intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        }
        sendBroadcast(intent);
    }

    static boolean isExpanding(ContextWrapper caller) {
        PlaylistStatus status = getStatus(caller);
        return status == PlaylistStatus.EXPANDING;
    }

    /**
     * EXPANDING also counts here, and in isSaving too, since an expand may finish with a save.
     */
    static boolean isLoading(ContextWrapper caller) {
        PlaylistStatus status = getStatus(caller);
        return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
    }

    static boolean isSaving(ContextWrapper caller) {
        PlaylistStatus status = getStatus(caller);
        return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
    }



////////////////////////////////////////////////////////////////////////////////////////////
////////////////// OVERRIDDEN INTENTSERVICE METHODS ////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        // Cancels a running or pending store unless status is SAVING, so a write that is underway
        // can finish.
        if (status != PlaylistStatus.SAVING && playlistStore != null &&
                (playlistStore.isRunning() || playlistStore.isPending())) {
           // Cancellation is done by assigning the store's state field.
           playlistStore.state = TaskState.CANCELLED;
        }
        if (expander != null && (expander.isRunning() || expander.isPending())) {
            expander.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the single worker thread; intents are handled one after another.
        if (intent != null) {
            final String action = intent.getAction();

            if (ACTION_LOAD.equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                Playlist playlist = null;
                final String fileUri = intent.getStringExtra(EXTRA_FILENAME);
                // Defaults to one day when the extra is absent; a value of zero or less turns off
                // the age limit.
                final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DateUtils.DAY_IN_MILLIS);
                if (fileUri == null || "".equals(fileUri)) {
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(fileUri, null);
                } else {
                    playlist = loadPlaylist(fileUri, maxAge);
                    // Any cancellation wins over a loaded result, so the playlist is dropped and
                    // CANCELLED_LOADING is broadcast.
                    if (cancelled || playlistStore != null && playlistStore.isCancelled() ||
                            expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(fileUri, null);
                    }
                    else if (playlist != null) {
                        if (playlist != null) {
                            Intent doneIntent = new Intent();
                            doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.broadcast.PLAYLIST_LOADED");
                            doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Published before the broadcast, so receivers read the new playlist
                            // through getCurrentPlaylist.
                            Audio52149_PlaylistManager.setCurrentPlaylist(playlist);
                            doneIntent.putExtra(EXTRA_FILENAME, fileUri);
                            sendBroadcast(doneIntent);
                        }
                    } else {
                        // Reached for STALE, NOT_FOUND or ERROR_LOADING; the broadcast carries
                        // that status name.
                        Intent doneIntent = new Intent();
                        doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
                        doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        doneIntent.putExtra(EXTRA_STATUS, status.name());
                        doneIntent.putExtra(EXTRA_FILENAME, fileUri);
                        sendBroadcast(doneIntent);
                    }
                }
            }

            else if (ACTION_EXPAND.equals(action)) {
                // With no current playlist, the outer else broadcasts ERROR_EXPANDING with no
                // extras beyond the status.
                setStatus(PlaylistStatus.EXPANDING);
                final Playlist current = getCurrentPlaylist();
                if (current != null) {
                    Playlist playlist = null;
                    // The id before expansion, used in the error broadcasts.
                    String oldCurrentPlaylistId = current.getId();
                    // Missing extras give id 0, and getStringArray throws
                    // Resources.NotFoundException for ids it cannot resolve.
                    final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
                    final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
                    final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
                    final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
                    String playlistFileUri = intent.getStringExtra(EXTRA_FILENAME);
                    // A null file name is not equal to the empty string, so a set flag still leads
                    // to savePlaylist, which reports ERROR_SAVING.
                    boolean saveAfterExpanding = !"".equals(playlistFileUri) &&
                            intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
                    if (cancelled) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String)null, current.getId());
                    }
                    else if (current != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(current.getId(), current.getName());
                            if (expander != null) {
                                String[] files = resources.getStringArray(filesResId);
                                String[] titles = resources.getStringArray(titlesResId);
                                String[] descriptions = resources.getStringArray(descriptionsResId);
                                String[] trackTypes = resources.getStringArray(trackTypesResId);
                                // The built playlist keeps the current id, name, root URI, author,
                                // genre and date, with entries from the four arrays.
                                playlist = expander.setRootUri(current.getRootUri())
                                        .setAuthor(current.getAuthor()).setGenre(current.getGenre()).setDate(current.getDate())
                                        .setEntries(files, titles, descriptions, trackTypes)
                                        .build();
                            }
                        }
                    }
                    // A cancelled expander wins over a built playlist; the error names the
                    // playlist id captured before building.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError((String) null, oldCurrentPlaylistId);
                    }
                    else if (playlist != null) {
                        setStatus(PlaylistStatus.EXPANDED);
                        if (playlist != null) {
                            Intent doneIntent = new Intent();
                            doneIntent.setAction("com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                            doneIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Replaces the shared playlist before broadcasting its id.
                            Audio52149_PlaylistManager.setCurrentPlaylist(playlist);
                            doneIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
                            sendBroadcast(doneIntent);
                        }
                        // The save runs after the EXPANDED broadcast, so the SAVED or error
                        // broadcast comes second.
                        if (saveAfterExpanding) {
                            savePlaylist(playlist, playlistFileUri);
                        }
                    } else {
                        setStatus(PlaylistStatus.ERROR_EXPANDING);
                        broadcastError((String) null, oldCurrentPlaylistId);
                    }
                }
                else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError((String)null, (String)null);
                }
            }

            else if (ACTION_SAVE.equals(action)) {
                // savePlaylist repeats SAVING or replaces it with ERROR_SAVING.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(getCurrentPlaylist(), intent.getStringExtra(EXTRA_FILENAME));
            }

            else if (ACTION_CANCEL.equals(action)) {
                // cancellation is handled in onStartCommand
            }
        }
    }

    // will be called each time startService is called, before onHandleIntent is called.
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Called on the main thread as each intent arrives, so a cancel takes effect while the
        // worker is still busy with an earlier intent.
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            // Never cleared in this class, so this instance reports any later load or expand as
            // cancelled.
            cancelled = true;
            if (playlistStore != null) {
                playlistStore.state = TaskState.CANCELLED;
            }
            if (expander != null) {
                expander.cancel();
            }
            stopSelf();
        }
        // The superclass still queues the CANCEL intent, and onHandleIntent does nothing with it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Actions that onHandleIntent and onStartCommand compare against the incoming intent's action.
     */
    private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.action.LOAD";
    private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.action.EXPAND";
    private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.action.SAVE";
    private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52149.PlaylistManager.action.CANCEL";

    /**
     * Keys for request parameters and for broadcast payloads.
     */
    private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
}
