/*
 * Handles playlist load, expand and save requests one at a time on the IntentService worker thread
 * and reports each result as a broadcast. Every step stores a PlaylistStatus in a field and in
 * private SharedPreferences, so the static isLoading, isSaving and isExpanding checks can run from
 * any context without a service instance. A loaded or expanded playlist is kept in the static
 * currentPlaylist. Later EXPAND and SAVE requests use that playlist as input, so a LOAD or
 * setCurrentPlaylist must precede them. CANCEL is acted on in onStartCommand and sets flags that
 * the worker checks around each task.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52164_PlaylistManager extends IntentService {
    /**
     * ACTION_CANCEL is acted on in onStartCommand on arrival; its queued copy is a no-op in
     * onHandleIntent.
     */
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.action.SAVE";
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.action.EXPAND";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.action.CANCEL";

	/**
	 * All broadcasts use category DEFAULT. LOADED and SAVED carry EXTRA_FILENAME, EXPANDED carries
	 * EXTRA_PLAYLIST_ID, and NOT_LOADED and ERROR carry EXTRA_STATUS as the PlaylistStatus name.
	 */
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager.broadcast.ERROR";

    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_PLAYLIST_ID= "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_MAX_AGE_MILLIS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	/**
	 * Private preferences file holding the last status under key STATUS; setStatus writes it and
	 * readStatus reads it.
	 */
	private static final String STATE = "com.mivorio.dev417767.app413408.Audio52164.PlaylistManager";
	private static final String STATUS = "STATUS";

	/**
	 * Static, so it survives the service instance; LOAD and EXPAND set it before broadcasting,
	 * EXPAND and SAVE read it.
	 */
	private static Playlist currentPlaylist;

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Written on the worker thread and read by onStartCommand and onDestroy on the main thread,
	 * hence volatile.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	private volatile PlaylistStore fileStore;
	private volatile PlaylistExpander expander;
	/**
	 * Never reset once set, so every later LOAD or EXPAND in this instance ends as cancelled.
	 */
	private volatile boolean cancelled;

	/**
	 * Returns null unless the stored playlist is fresh, and leaves the reason in status:
	 * NOT_FOUND, ERROR_LOADING or STALE. A cancelled store sets no status here.
	 */
	private Playlist loadPlaylist(String filename, long maxAge) {
		Playlist playlist = null;

		fileStore = new PlaylistStore();
		if (fileStore != null) {
			try {
				// Time is taken before the load, so age counts from the start of loading.
				long now = System.currentTimeMillis();
				fileStore.load(this, filename);
				if (!fileStore.isCancelled() && !fileStore.hasFailed()) {
                    // With the default limit, timestamp 10,000,000 and now 100,000,000 give age
                    // 90,000,000 ms, above 86,400,000, so STALE; a future timestamp gives a
                    // negative age, also STALE.
                    long age = now - fileStore.timestamp;
					// A non-positive max age means the stored playlist never goes stale
					if (maxAge > 0 && (age < 0 || age > maxAge)) {
						setStatus(PlaylistStatus.STALE);
					}
					else {
						playlist = fileStore.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				}
				else if (!fileStore.isCancelled()) {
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
	 * Gives UNKNOWN when nothing was stored; otherwise the stored text must be a PlaylistStatus
	 * constant name.
	 */
	static PlaylistStatus readStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = context.getSharedPreferences(Audio52164_PlaylistManager.STATE, MODE_PRIVATE);
		if (prefs != null && prefs.contains(STATUS)) {
			status = PlaylistStatus.valueOf(prefs.getString(STATUS, PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		Audio52164_PlaylistManager.currentPlaylist = playlist;
	}

	/**
	 * A null playlist or a null or empty filename yields ERROR_SAVING and an error broadcast with
	 * no store created; otherwise status goes SAVING, then SAVED or ERROR_SAVING.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (playlist == null || filename == null || "".equals(filename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
		else {
			setStatus(PlaylistStatus.SAVING);
			
			// Overwrites the fileStore field, so cancel and onDestroy now target this save store
			// rather than a prior load store.
			fileStore = new PlaylistStore(playlist);
			if (fileStore != null) {
				try {
					fileStore.save(this, filename);
					setStatus(PlaylistStatus.SAVED);
	
					Intent intent = new Intent();
					intent.setAction(BROADCAST_PLAYLIST_SAVED);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra(EXTRA_FILENAME, filename);
					sendBroadcast(intent);
				} catch (IOException e) {
					e.printStackTrace();
					setStatus(PlaylistStatus.ERROR_SAVING);
					broadcastError(filename, null);
				}
			}
		}
	}

	// Keeps the status in memory and persists it so other components can query it
	private void setStatus(PlaylistStatus status) {
		// The field comes first because broadcastError reads it; commit is synchronous, so
		// readStatus in a broadcast receiver already returns the new value.
		this.status = status;
		SharedPreferences prefs = getSharedPreferences(Audio52164_PlaylistManager.STATE, MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
		    if (editor != null) {
		    	editor.putString(STATUS, status.name());
		        editor.commit();
		    }
		}
	}

	/**
	 * Uses the status field as set just before; a null filename or id is omitted from the extras.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			intent.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(intent);
	}

	static boolean isExpanding(ContextWrapper context) {
		if (Audio52164_PlaylistManager.readStatus(context) == PlaylistStatus.EXPANDING) {
			return true;
		}
		return false;
	}

	static boolean isLoading(ContextWrapper context) {
		PlaylistStatus status = Audio52164_PlaylistManager.readStatus(context);
		// EXPANDING counts as loading here and as saving in isSaving, as an expand may end in a
		// save.
		if (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING) {
			return true;
		}
		return false;
	}

	static boolean isSaving(ContextWrapper context) {
		PlaylistStatus status = Audio52164_PlaylistManager.readStatus(context);
		if (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING) {
			return true;
		}
		return false;
	}

	public Audio52164_PlaylistManager() {
		super("Audio52164_PlaylistManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// A pending or running store is cancelled unless status is SAVING, letting an ongoing save
		// finish.
		if (status != PlaylistStatus.SAVING && fileStore != null && (fileStore.isPending() || fileStore.isRunning())) {
			fileStore.state = TaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);

				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Default limit is one day, 24 * 60 * 60 * 1000 = 86,400,000 ms; a value of zero
				// or less disables the age check.
				final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLIS, 24 * 60 * 60 * 1000);

				if (filename == null || "".equals(filename)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
				else {
					Playlist playlist = loadPlaylist(filename, maxAge);

					// Any cancellation, whether the flag, the store or the expander, gives
					// CANCELLED_LOADING even when a playlist was read.
					if (!cancelled && (fileStore == null || !fileStore.isCancelled()) && (expander == null || !expander.isCancelled())) {
						if (playlist != null) {
							if (playlist != null) {
								Intent bi = new Intent();
								bi.setAction(BROADCAST_PLAYLIST_LOADED);
								bi.addCategory(Intent.CATEGORY_DEFAULT);
								// Assigned before broadcasting so receivers calling
								// getCurrentPlaylist see it.
								Audio52164_PlaylistManager.currentPlaylist = playlist;
								bi.putExtra(EXTRA_FILENAME, filename);
								sendBroadcast(bi);
							}
						}
						else {
							Intent bi = new Intent();
							bi.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							bi.addCategory(Intent.CATEGORY_DEFAULT);
							// status carries the reason set in loadPlaylist: NOT_FOUND, STALE or
							// ERROR_LOADING.
							bi.putExtra(EXTRA_STATUS, status.name());
							bi.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(bi);
						}
					}
					else {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
				}
			}
			else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				Playlist playlist = currentPlaylist;
				Playlist resultPlaylist = null;
				String playlistId = null;
				if (playlist != null) {
					playlistId = playlist.getId();
					// Missing resource ids default to 0, which names no resource, so all four
					// arrays must be supplied.
					int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					String filename = intent.getStringExtra(EXTRA_FILENAME);
					boolean saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
					
					// Only an empty filename disables saving; a null one passes through and
					// savePlaylist reports ERROR_SAVING.
					if ("".equals(filename)) {
						saveAfterExpanding = false;
					}

					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError((String)null, playlist.getId());
					}
					else if (playlist != null) {
						Resources rt = getResources();
						if (rt != null) {
							// Assigned to the field before building so a CANCEL arriving meanwhile
							// can cancel it.
							expander = new PlaylistExpander(playlist.getId(), playlist.getTitle());
							if (expander != null) {
								String[] files = rt.getStringArray(filesResId);
								String[] titles = rt.getStringArray(titlesResId);
								String[] descriptions = rt.getStringArray(descriptionsResId);
								String[] trackTypes = rt.getStringArray(trackTypesResId);

								resultPlaylist = expander.withDescription(playlist.getDescription())
									.with(playlist.getImage()).with(playlist.getCreator()).with(playlist.getLocation())
									.addTracks(files, titles, descriptions, trackTypes)
									.build();
							}
						}
					}

					// Tested before the result, so a cancel during build gives CANCELLED_EXPANDING
					// even with a built playlist.
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError((String)null, playlistId);
					}
					else if (resultPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);

						if (resultPlaylist != null) {
							Intent bi = new Intent();
							bi.setAction(BROADCAST_PLAYLIST_EXPANDED);
							bi.addCategory(Intent.CATEGORY_DEFAULT);
							Audio52164_PlaylistManager.currentPlaylist = resultPlaylist;
							bi.putExtra(EXTRA_PLAYLIST_ID, resultPlaylist.getId());
							sendBroadcast(bi);
						}

						// Comes after the EXPANDED broadcast, so the save result is a separate,
						// second broadcast.
						if (saveAfterExpanding) {
							savePlaylist(resultPlaylist, filename);
						}
					}
					else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError((String)null, playlistId);
					}
				}
				else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError((String)null, playlistId);
				}

			}
			else if (ACTION_SAVE.equals(action)) {
				setStatus(PlaylistStatus.SAVING);

				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Uses the static currentPlaylist; if none is set, savePlaylist reports
				// ERROR_SAVING.
				savePlaylist(currentPlaylist, filename);
			}
			else if (ACTION_CANCEL.equals(action)) {
				// Handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on the main thread as each intent arrives, before queuing, so a cancel can reach
		// work running on the worker.
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				if (fileStore != null) {
					fileStore.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}

		// The cancel intent is still queued, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
}
