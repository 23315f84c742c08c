/*
 * Handles playlist load, expand and save requests one intent at a time on the IntentService worker
 * thread and announces every outcome by broadcast. onHandleIntent chooses by action: LOAD reads a
 * stored playlist through PlaylistStore and checks its age, EXPAND extends the shared static
 * playlist with tracks from string-array resources through PlaylistExpander, and SAVE writes the
 * shared playlist. Each step stores a PlaylistStatus in a field and in private SharedPreferences,
 * which the static helpers read from any ContextWrapper. CANCEL is applied in onStartCommand on
 * the main thread, flagging the running task so the worker reports a cancelled result.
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

public class Audio57208_PlaylistManager extends IntentService {

    /**
     * Acted on in onStartCommand on arrival; its queued copy does nothing once it reaches
     * onHandleIntent.
     */
    public final static String ACTION_CANCEL_TASK_ACTION_NAME = "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.action.CANCEL";

    public static final String PLAYLIST_LOADED_ACTION_NAME = "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String PLAYLIST_NOT_LOADED_ACTION_NAME = "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String PLAYLIST_SAVED_ACTION_NAME = "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public final static String ERROR_ACTION_NAME = "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.broadcast.ERROR";

    /**
     * These extra keys carry no per-class prefix, unlike the action names above, so both sides
     * must use the exact strings.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    public static final String EXTRA_STATUS_EXTRA_NAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

    /**
     * Most recent status on this instance; broadcastError and the not-loaded broadcast read it,
     * and other components read the persisted copy through readStatus.
     */
    private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
    /**
     * Task objects of the current request; volatile because onStartCommand and onDestroy reach
     * them on the main thread while onHandleIntent runs on the worker thread.
     */
    private volatile PlaylistStore playlistFile;
	private volatile PlaylistExpander expander;
	/**
	 * Set by a CANCEL intent and never reset on this instance, so each LOAD or EXPAND it handles
	 * afterwards ends as cancelled.
	 */
	private volatile boolean cancelled;

    /**
     * Process-wide playlist: successful LOAD and EXPAND replace it, SAVE and EXPAND read it, and
     * other classes use the accessors below.
     */
    private static Playlist currentPlaylist;

    static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

    static void setCurrentPlaylist(Playlist playlist) {
        currentPlaylist = playlist;
	}


	public Audio57208_PlaylistManager() {
		super("Audio57208_PlaylistManager");
	}

	/**
	 * Returns the status stored by setStatus in the same preferences file, or UNKNOWN when nothing
	 * has been stored under STATUS.
	 */
	static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences preferences = contextWrapper
				.getSharedPreferences(
                        "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager",
						Context.MODE_PRIVATE);
		if (preferences != null && preferences.contains("STATUS")) {
			// valueOf needs the exact name of a PlaylistStatus constant, which setStatus supplies
			// through status.name().
			status = PlaylistStatus.valueOf(preferences.getString("STATUS",
					PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

    /**
     * Reads filename through a new PlaylistStore and returns its playlist only when the read
     * succeeds and the file is within maxAgeMillis; otherwise it returns null with the status set
     * to STALE, ERROR_LOADING or NOT_FOUND, or left unchanged.
     */
    private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		Playlist playlist = null;
		boolean useFile = false;
		playlistFile = new PlaylistStore();
		if (playlistFile != null) {
			try {
				// Time is taken before load, so the duration of the read is not added to the
				// file's age.
				long now = System.currentTimeMillis();
				playlistFile.load(this, filename);
				useFile = (!playlistFile.isCancelled() && !playlistFile.isFailed());
				if (useFile) {
					// Example: now 20000 and lastModified 12000 give fileAge 8000, so maxAge 10000
					// yields FRESH, maxAge 6000 yields STALE, and maxAge -1 yields FRESH; a
					// lastModified ahead of now gives a negative age, which is STALE for any
					// positive maxAge.
					long fileAge = now - playlistFile.lastModified;
					long maxAge = maxAgeMillis;
					// a non-positive maximum age means the stored playlist never expires
					if (maxAge <= 0 || (fileAge >= 0 && fileAge <= maxAge)) {
						playlist = playlistFile.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				} else if (playlistFile.isFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	/**
	 * Writes playlist to filename and broadcasts PLAYLIST_SAVED with the name; a null playlist, a
	 * null or empty filename, or an IOException from the store lead to ERROR_SAVING and an error
	 * broadcast.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist != null && filename != null && !"".equals(filename)) {
			setStatus(PlaylistStatus.SAVING);
			playlistFile = new PlaylistStore(playlist);
			if (playlistFile == null) {
				return;
			}
			try {
				playlistFile.save(this, filename);
				setStatus(PlaylistStatus.SAVED);
				Intent broadcast = new Intent();
				broadcast.setAction(PLAYLIST_SAVED_ACTION_NAME);
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				broadcast.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(broadcast);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Only failures get here, since success returns straight after its broadcast.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

    /**
     * Keeps the field and the persisted STATUS entry in step, so readStatus in other components
     * sees each step.
     */
    private void setStatus(PlaylistStatus status) {
        this.status = status;
        SharedPreferences preferences = getSharedPreferences(
                "com.mivorio.dev417767.app413408.Audio57208.PlaylistManager", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("STATUS", status.name());
                // commit writes synchronously, so the stored status is in place before any
                // broadcast sent after this call.
                editor.commit();
            }
        }
    }

    /**
     * Broadcasts ERROR with the current status name and, when non-null, the file name and playlist
     * id; the failure status is always set before this call so the broadcast reports it.
     */
    private void broadcastError(String filename, String playlistName) {
        Intent errorBroadcast = new Intent();
        errorBroadcast.setAction(ERROR_ACTION_NAME);
        errorBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
        errorBroadcast.putExtra(EXTRA_STATUS_EXTRA_NAME, status.name());
        if (filename != null) {
            errorBroadcast.putExtra(EXTRA_FILENAME, filename);
        }
        if (playlistName != null) {
            errorBroadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistName);
        }
        sendBroadcast(errorBroadcast);
    }

    /**
     * Static queries over the persisted status that need no reference to the service; they reflect
     * the last stored status even after the service has stopped.
     */
    static boolean isExpanding(ContextWrapper webPlayer) {
        PlaylistStatus status = readStatus(webPlayer);
        return (status == PlaylistStatus.EXPANDING);
    }

    static boolean isLoadingOrExpanding(ContextWrapper webPlayer) {
		PlaylistStatus status = readStatus(webPlayer);
		return ((status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING));
    }

    static boolean isSavingOrExpanding(ContextWrapper webPlayer) {
        PlaylistStatus status = readStatus(webPlayer);
        return ((status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING));
    }

    @Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Cancels pending or running work as the service goes away, except that the store is left
	 * alone while SAVING so a write under way is not marked cancelled.
	 */
	@Override
	public void onDestroy() {
		if (status != PlaylistStatus.SAVING && playlistFile != null
				&& (playlistFile.isPending() || playlistFile.isRunning())) {
			playlistFile.state = TaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

    /**
     * Called on the worker thread once per queued intent; a null intent or an unrecognised action
     * is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            boolean saveAfterExpanding;
            final String action = intent.getAction();
            if ("com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.action.LOAD".equals(action)) {
                setStatus(PlaylistStatus.LOADING);
                String filename = intent.getStringExtra(EXTRA_FILENAME);
                // The default here is used only when the extra is absent; 0 or a negative value
                // turns off the age check in loadPlaylist.
                long maxAge = intent
                        .getLongExtra(
                                EXTRA_MAX_AGE_MILLISECS,
                                86400000L);
                if (filename != null && !"".equals(filename)) {
                    Playlist playlist = loadPlaylist(filename, maxAge);
                    // Checked after the read so a CANCEL that arrived meanwhile overrides any
                    // result, including a store that was cancelled but left the status at LOADING;
                    // this outcome is sent as ERROR.
                    if (cancelled
                            || (playlistFile != null && playlistFile.isCancelled())
                            || (expander != null && expander.isCancelled())) {
                        setStatus(PlaylistStatus.CANCELLED_LOADING);
                        broadcastError(filename, null);
                        return;
                    }
                    if (playlist != null) {
                        if (playlist != null) {
                            Intent broadcast = new Intent();
                            broadcast.setAction(PLAYLIST_LOADED_ACTION_NAME);
                            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                            // Set before the broadcast is sent, so receivers calling
                            // getCurrentPlaylist get the loaded playlist.
                            currentPlaylist = playlist;
                            broadcast.putExtra(EXTRA_FILENAME,
                                    filename);
                            sendBroadcast(broadcast);
                        }
                    } else {
                        // A null result without cancellation is sent as PLAYLIST_NOT_LOADED, with
                        // the status extra giving the reason, for example STALE or NOT_FOUND.
                        Intent broadcast = new Intent();
                        broadcast.setAction(PLAYLIST_NOT_LOADED_ACTION_NAME);
                        broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                        broadcast.putExtra(EXTRA_STATUS_EXTRA_NAME,
                                status.name());
                        broadcast.putExtra(EXTRA_FILENAME, filename);
                        sendBroadcast(broadcast);
                    }
                } else {
                    // A null or empty file name fails immediately, before any store is created.
                    setStatus(PlaylistStatus.ERROR_LOADING);
                    broadcastError(filename, null);
                }
            } else if ("com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.action.EXPAND"
                    .equals(action)) {
                setStatus(PlaylistStatus.EXPANDING);
                // Expansion works on a playlist set earlier by LOAD or setCurrentPlaylist; without
                // one, it ends as ERROR_EXPANDING with neither file name nor playlist id.
                Playlist playlist = currentPlaylist;
                Playlist expandedPlaylist = null;
                String playlistName = null;
                if (playlist != null) {
                    if (playlist.getName() != null) {
                        playlistName = playlist.getName();
                    }
                    // All four ids must name string-array resources; each defaults to 0 when the
                    // sender leaves it out.
                    int filesResource = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
                    int titlesResource = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
                    int descResource = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
                    int typesResource = intent.getIntExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
                    String filename = intent.getStringExtra(EXTRA_FILENAME);
                    // Only an empty filename turns saving off here; a null one passes and then
                    // fails in savePlaylist as ERROR_SAVING.
                    saveAfterExpanding = !"".equals(filename)
                            && intent.getBooleanExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
                    if (cancelled) {
                        expandedPlaylist = null;
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlist.getName());
                    } else if (playlist != null) {
                        Resources resources = getResources();
                        if (resources != null) {
                            expander = new PlaylistExpander(playlist.getName(), playlist.getTitle());
                            if (expander != null) {
                                String[] files = resources
                                        .getStringArray(filesResource);
                                String[] titles = resources
                                        .getStringArray(titlesResource);
                                String[] descriptions = resources
                                        .getStringArray(descResource);
                                String[] labels = resources
                                        .getStringArray(typesResource);
                                // The builder copies the current tracks, position, shuffle and
                                // repeat modes, then adds the tracks given by the four resource
                                // arrays.
                                expandedPlaylist = expander.setTracks(
                                        playlist.getTracks())
                                        .setPosition(playlist.getPosition())
                                        .setShuffleMode(playlist.getShuffleMode())
                                        .setRepeatMode(playlist.getRepeatMode())
                                        .addTracks(files, titles, descriptions, labels).build();
                            }
                        }
                    }
                    // Checked after build so a CANCEL that reached the expander during the build
                    // is reported as cancelled, not as a result.
                    if (expander != null && expander.isCancelled()) {
                        setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                        broadcastError(null, playlistName);
                    } else {
                        if (expandedPlaylist != null) {
                            setStatus(PlaylistStatus.EXPANDED);
                            if (expandedPlaylist != null) {
                                Intent broadcast = new Intent();
                                broadcast.setAction("com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                                // Set before broadcasting, so receivers see the expanded playlist
                                // through getCurrentPlaylist.
                                currentPlaylist = expandedPlaylist;
                                broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getName());
                                sendBroadcast(broadcast);
                            }
                            // Saving happens in the same worker call after the EXPANDED broadcast,
                            // moving the status on to SAVED or ERROR_SAVING.
                            if (saveAfterExpanding) {
                                savePlaylist(expandedPlaylist, filename);
                            }
                        } else {
                            setStatus(PlaylistStatus.ERROR_EXPANDING);
                            broadcastError(null, playlistName);
                        }
                    }
                } else {
                    setStatus(PlaylistStatus.ERROR_EXPANDING);
                    broadcastError(null, null);
                }
            }
            else if ("com.mivorio.dev417767.app413408.Audio57208.PlaylistManager.action.SAVE"
                    .equals(action)) {
                // Saves the shared playlist as it is at this moment; savePlaylist turns away a
                // null playlist or file name.
                setStatus(PlaylistStatus.SAVING);
                savePlaylist(currentPlaylist,
                        intent.getStringExtra(EXTRA_FILENAME));
            }
            else if (ACTION_CANCEL_TASK_ACTION_NAME
                    .equals(action)) {
            }
        }
    }

    /**
     * Runs on the main thread ahead of the queue, which lets a CANCEL reach the task the worker is
     * busy with.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null ) {
            final String action = intent.getAction();
            if (ACTION_CANCEL_TASK_ACTION_NAME
                    .equals(action)) {
                // The flag, the store state and the expander are each signalled since
                // onHandleIntent checks all three after its long steps.
                cancelled = true;
                if (playlistFile != null) {
                    playlistFile.state = TaskState.CANCELLED;
                }
                if (expander != null) {
                    expander.cancel();
                }
                // stopSelf asks the system to stop the service; onDestroy then cancels any task
                // still pending or running.
                stopSelf();
            }
        }
        // The superclass queues the intent for onHandleIntent, including the cancel intent.
        return super.onStartCommand(intent, flags, startId);
    }
}
