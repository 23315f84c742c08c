package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>An IntentService subclass for handling asynchronous task requests
 * (actions) on a background thread. Requests are handled on a single
 * worker thread but the service can stop itself when all requests
 * have been handled. Use the Intents to define the actions that can
 * be performed.</p>
 * <p>The service should be started with an Intent defining the action
 * to fulfill the request.</p>
* <p>Detailed information for each of these actions can be found in the
 * constants of the same names.</p>
 * <p>The outcome of fulfilling each request is reported by broadcasting
 * Intents.</p>
 * <p>The service can also be cancelled by sending an Intent with action
 * {@value ACTION_CANCEL}. The service will quickly cancel all tasks and
 * stop itself.</p>
 *
 */
public class Audio52102_PlaylistManager extends IntentService {

	// Action to cancel any outstanding tasks
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.action.CANCEL";

	// Extra with the name of the playlist file
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";

	// Extra with the ID of a playlist.
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

	// Extras included in broadcasts for tasks that fail
	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	/**
	 * Action to load a Playlist.
	 * <p>These Intents <i>should</i> carry the String extra {@value EXTRA_FILENAME}
	 * to identify the file to load.</p>
	 * <p>If {@value EXTRA_FILENAME} is missing or empty, an error is reported
	 * using a broadcast with action {@value BROADCAST_ERROR}.</p>
	 * <p>Watch for {@value BROADCAST_PLAYLIST_LOADED} or {@value BROADCAST_PLAYLIST_NOT_LOADED}
	 * broadcasts to see if a particular action has run to completion or failed.</p>
	 */
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.action.LOAD";

	/**
	 * Optional extra for Intents with action {@value ACTION_LOAD} that specifies the maximum
	 * age in milliseconds of a playlist file that can be considered 'fresh'. By default, a
	 * playlist is considered stale more than 24 hours after it has been saved. A value of
	 * zero or less accepts a playlist of any age.
	 * <p>If the playlist file is considered 'fresh' then the playlist will be
	 * loaded normally.</p>
	 * <p>If a playlist is 'stale' it is reported as not loaded with a broadcast
	 * {@value BROADCAST_PLAYLIST_NOT_LOADED}. The app can then expand the playlist
	 * by sending an Intent with action {@value ACTION_EXPAND}.</p>
	 */
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	/**
	 * The default value for the maximum age of a playlist is 24 hours.
	 */
	public static final long DEFAULT_MAX_AGE = 3600000 * 24;
	/**
	 * Broadcast sent after a successful completion of an Intent with action
	 * {@value ACTION_LOAD}.
	 * <ul>
	 *  <li>This broadcast has a <b>String</b> extra {@link EXTRA_FILENAME} to identify the file
	 *  that was loaded</li>
	 * </ul>
	 * <p>The loaded playlist becomes the current playlist.</p>
	 */
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.broadcast.PLAYLIST_LOADED";
	/**
	 * <p>Broadcast sent after an Intent with action {@value ACTION_LOAD} if a
	 * playlist could <b>not</b> be loaded from the storage file.</p>
	 * <ul>
	 * <li>This broadcast has a <b>String</b> extra {@link EXTRA_FILENAME} to identify the file
	 * that could not be loaded</li>
	 * </ul>
	 */
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	/**
	 * Broadcast sent to report the completion of an Intent with action
	 * {@link ACTION_SAVE}.
	 * <ul>
	 *  <li>This broadcast has a <b>String</b> extra {@link EXTRA_FILENAME} to identify the file
	 *  that was saved</li>
	 * </ul>
	 * <p>The current 'active' playlist is the one that was saved according to this Intent.</p>
	 */
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.broadcast.PLAYLIST_SAVED";

	/**
	 * Sent after an ACTION_EXPAND succeeds, with EXTRA_PLAYLIST_ID holding the id of the expanded
	 * playlist, which is now the current playlist.
	 */
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.broadcast.PLAYLIST_EXPANDED";

	/**
	 * Every error broadcast carries EXTRA_STATUS, the status set just before it was sent, so
	 * receivers can tell a failed load, expand or save apart.
	 */
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.broadcast.ERROR";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.action.EXPAND";
	/**
	 * The resource-id extras must each name a string-array resource. They default to 0 when
	 * absent, and the arrays are read by position together.
	 */
	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager.action.SAVE";

	/**
	 * The action strings include the Audio52102 prefix, so each manager class has its own actions.
	 * The extra keys do not, so they are shared across classes. This name is also the
	 * SharedPreferences file holding the status.
	 */
	private static final String MY_NAME = "com.mivorio.dev417767.app413408.Audio52102.PlaylistManager";

	private static final String STATUS_KEY = "STATUS";

	/**
	 * Static, so every instance of this service in the process shares it. It keeps its value after
	 * the service stops, for as long as the process lives.
	 */
	private static Playlist currentPlaylist;

	/**
	 * Volatile because onStartCommand and onDestroy read these on the main thread while
	 * onHandleIntent writes them on the worker thread.
	 */
	private volatile PlaylistStore playlistStore;

	private volatile PlaylistExpander expander;

	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	private volatile boolean cancelled;

	public Audio52102_PlaylistManager() {
		super("Audio52102_PlaylistManager");
	}

	/**
	 * Return the most recently loaded or expanded playlist. If none has been loaded
	 * or expanded since the service was started for this app, this will probably
	 * be <code>null</code>.
	 *
	 * @return the current playlist
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	/**
	 * Returns null whenever the playlist is not read: stale, not found, an IO error, or a store
	 * that was cancelled or failed while opening. The reason is left in status.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		Playlist result = null;

		playlistStore = new PlaylistStore();
		if (playlistStore != null) {
			try {
				// The time is taken before opening, so a slow open does not add to the measured
				// age.
				long currentTime = System.currentTimeMillis();
				playlistStore.open(this, filename);
				if (!playlistStore.isCancelled() && !playlistStore.hasFailed()) {
					// With the default 86,400,000 ms, a file saved 90,000,000 ms ago has age
					// 90,000,000 and is stale. A savedTime later than now gives a negative age,
					// which also counts as stale unless maxAgeMillis is 0 or less.
					long age = currentTime - playlistStore.savedTime;
					if ((maxAgeMillis <= 0) || ((age >= 0) && (age <= maxAgeMillis))) {
						result = playlistStore.readPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
					else {
						setStatus(PlaylistStatus.STALE);
					}
				}
				else if (playlistStore.hasFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			}
			catch (FileNotFoundException e) {
				// A missing file is kept apart from other IO failures, so NOT_FOUND reaches the
				// not-loaded broadcast without a stack trace.
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return result;
	}

	/**
	 * Reads the status persisted by setStatus. This lets callers with no reference to the running
	 * service ask what it is doing. UNKNOWN is returned when nothing has been stored yet.
	 */
	static PlaylistStatus readStatus(ContextWrapper cw) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;

		SharedPreferences prefs = cw.getSharedPreferences(MY_NAME, Service.MODE_PRIVATE);
		if (prefs != null) {
			if (prefs.contains(STATUS_KEY)) {
				result = (PlaylistStatus)PlaylistStatus.valueOf(prefs.getString(STATUS_KEY, PlaylistStatus.UNKNOWN.name()));
			}
		}
		return result;
	}

	/**
	 * Force the specified result to be the 'current' playlist.
	 *
	 * @param result the playlist to be made the 'current' playlist
	 */
	static void setCurrentPlaylist(Playlist result) {
		currentPlaylist = result;
	}

	/**
	 * Save the playlist to a file.  If saving the playlist fails, report the error
	 * by broadcasting an Intent with action {@value BROADCAST_ERROR}.
	 *
	 * @param playlist The playlist to be saved to the file.
	 * @param filename the name of the file to save the playlist to
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		// An empty file name is rejected the same way as null. The error broadcast then carries
		// ERROR_SAVING.
		if (playlist == null || filename == null || "".equals(filename)) {
			// Without a playlist or a file name we can't actually save, so we will report
			// the error here and not actually create a PlaylistStore.
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		}
		else {
			setStatus(PlaylistStatus.SAVING);
			playlistStore = new PlaylistStore(playlist);
			if (playlistStore != null) {
				try {
					playlistStore.save(this, filename);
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

	/**
	 * The in-memory field and the preference are both updated. commit() writes synchronously, so
	 * readStatus sees the new value as soon as this returns.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences prefs = getSharedPreferences(MY_NAME, Service.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor e = prefs.edit();
			if (e != null) {
				e.putString(STATUS_KEY, status.name());
				e.commit();
			}
		}
	}

	/**
	 * Callers must call setStatus first, because the status extra is read from the field at send
	 * time.
	 */
	private void broadcastError(String filename, String id) {
		Intent intent = new Intent();
		intent.setAction(BROADCAST_ERROR);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		// This will always be filled in, so no need to check.
		intent.putExtra(EXTRA_STATUS, status.name());

		if (filename != null) {
			intent.putExtra(EXTRA_FILENAME, filename);
		}
		if (id != null) {
			intent.putExtra(EXTRA_PLAYLIST_ID, id);
		}
		sendBroadcast(intent);
	}

	/**
	 * These helpers only read the persisted status, so they reflect the last state written by any
	 * instance.
	 */
	static boolean isExpanding(ContextWrapper cw) {
		return readStatus(cw) == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper cw) {
		PlaylistStatus currentStatus = readStatus(cw);
		return (currentStatus == PlaylistStatus.LOADING) ||
			   (currentStatus == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper cw) {
		PlaylistStatus currentStatus = readStatus(cw);
		return (currentStatus == PlaylistStatus.SAVING) ||
			   (currentStatus == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * A running save is allowed to finish. A load in progress and any expansion are cancelled when
	 * the service is destroyed.
	 */
	@Override
	public void onDestroy() {
		// If we are saving, do *not* cancel the save process.
		if (status != PlaylistStatus.SAVING) {
			if ((playlistStore != null) && (playlistStore.isPending() || playlistStore.isRunning())) {
				playlistStore.state = TaskState.CANCELLED;
			}
		}
		if ((expander != null) && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service.
	 * @see android.app.IntentService
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			
			if (ACTION_LOAD.equals(action)) {
				// LOADING is persisted before any work, so isLoadingOrExpanding is true for the
				// whole load.
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// When the extra is absent, DEFAULT_MAX_AGE applies. A caller must pass 0 or less
				// to accept any age.
				long maxAgeMillis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DEFAULT_MAX_AGE);
				if ((filename != null) && (!"".equals(filename))) {
					Playlist playlist = loadPlaylist(filename, maxAgeMillis);
					// Report a cancellation if the service, the playlist store or the
					// expander has been cancelled.
					if (cancelled ||
							((playlistStore != null) && (playlistStore.isCancelled())) ||
							((expander != null) && (expander.isCancelled())) ){
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
					else {
						if (playlist != null) {
							if (playlist != null) {
								Intent loadIntent = new Intent();
								loadIntent.setAction(BROADCAST_PLAYLIST_LOADED);
								loadIntent.addCategory(Intent.CATEGORY_DEFAULT);
								// The current playlist is set before broadcasting, so receivers
								// that call getCurrentPlaylist see the new one.
								currentPlaylist = playlist;
								loadIntent.putExtra(EXTRA_FILENAME, filename);
								sendBroadcast(loadIntent);
							}
						}
						else {
							Intent notLoadedIntent = new Intent();
							notLoadedIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							notLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The status here is STALE, NOT_FOUND or ERROR_LOADING, as set by
							// loadPlaylist.
							notLoadedIntent.putExtra(EXTRA_STATUS, status.name());
							notLoadedIntent.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(notLoadedIntent);
						}
					}
				}
				else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			}
			else if (ACTION_EXPAND.equals(action)) {
				// EXPANDING is persisted first, so isExpanding and the combined checks report it
				// while the arrays are read.
				setStatus(PlaylistStatus.EXPANDING);
				// The playlist to expand is the currently loaded one. The Intent only carries
				// the IDs of the associated resources and the name of the file to save to.
				Playlist expandThis = currentPlaylist;
				if (expandThis != null) {
					String id = expandThis.getId();
					String filename;
					boolean saveAfterExpanding = false;
					int filesResID = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResID = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsResID = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int trackTypesResID = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					filename = intent.getStringExtra(EXTRA_FILENAME);
					// If we don't have a filename to save to, forget about saving the playlist.
					if (!"".equals(filename)) {
						saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
					}
					// Bail out if a 'cancel' was issued.
					Playlist expanded = null;
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, expandThis.getId());
						return;
					}
					else if (expandThis != null) {
						Resources r = getResources();
						if (r != null) {
							expander = new PlaylistExpander(expandThis.getId(), expandThis.getTitle());
							if (expander != null) {
								try {
									// Resources.getStringArray throws Resources.NotFoundException for
									// an id that does not name an array, including the default 0.
									String [] fileStrings = r.getStringArray(filesResID);
									String [] titleStrings = r.getStringArray(titlesResID);
									String [] descriptionStrings = r.getStringArray(descriptionsResID);
									String [] trackTypeStrings = r.getStringArray(trackTypesResID);
									// Creator, annotation, info and image come from the current
									// playlist. Only the tracks come from the resource arrays.
									expanded = expander
											.setCreator(expandThis.getCreator())
											.setAnnotation(expandThis.getAnnotation())
											.setInfo(expandThis.getInfo())
											.setImage(expandThis.getImage())
											.addTracks(fileStrings, titleStrings, descriptionStrings, trackTypeStrings)
											.build();
								}
								catch (Resources.NotFoundException e) {
									// A missing resource id leaves no playlist, reported as
									// ERROR_EXPANDING below.
								}
							}
						}
					}
					// Take care of any "bail" requests
					if ((expander != null) && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, id);
					}
					else if (expanded != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (expanded != null) {
							Intent expandedIntent = new Intent();
							expandedIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
							expandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The expanded playlist becomes current and is announced before it is
							// saved, so the broadcast does not wait on file IO.
							currentPlaylist = expanded;
							expandedIntent.putExtra(EXTRA_PLAYLIST_ID, expanded.getId());
							sendBroadcast(expandedIntent);
						}
						// Save the expanded playlist if requested.
						if (saveAfterExpanding) {
							savePlaylist(expanded, filename);
						}
					}
					else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, id);
					}
				}
				else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			}
			else if (ACTION_SAVE.equals(action)) {
				// SAVING is set here and again inside savePlaylist. The status is therefore SAVING
				// from the start, which keeps onDestroy from cancelling the store.
				setStatus(PlaylistStatus.SAVING);
				Playlist saveThis = currentPlaylist;
				String filename;
				filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(saveThis, filename);
			}
			else if (ACTION_CANCEL.equals(action)) {
				// Cancellation is handled in onStartCommand. When this intent reaches the worker
				// queue there is nothing left to do.
				;
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				// This flag belongs to this instance only. A service started later begins
				// uncancelled.
				cancelled = true;
				if (playlistStore != null) {
					playlistStore.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
	    return super.onStartCommand(intent, flags, startId);
	}

}
