/*
 * Takes load, expand and save requests through an IntentService queue, handles them one at a time
 * on a worker thread, and announces every result as a broadcast. LOAD uses PlaylistStore and
 * accepts the file only if its timestamp is within a maximum age, storing the result in the static
 * currentPlaylist. EXPAND rebuilds that playlist with tracks read from four string-array resources
 * through PlaylistExpander, optionally followed by a save; SAVE writes the current playlist to a
 * given file. The latest PlaylistStatus lives in a field and in SharedPreferences, read back by
 * the static readStatus helpers. CANCEL is handled in onStartCommand on the main thread so it can
 * flag the store and expander while the worker uses them.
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class Audio52090_PlaylistManager extends IntentService {
	
	/**
	 * Static field shared by every instance in the process; it is the input of EXPAND and SAVE and
	 * the output of successful LOAD and EXPAND.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Volatile since the worker thread creates these and the main thread reads them when
	 * cancelling in onStartCommand or onDestroy.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;

	/**
	 * Written on the main thread when CANCEL arrives and read by the worker; no code in this class
	 * resets it.
	 */
	private volatile boolean cancelled;

	/**
	 * Kept equal to the status last persisted by setStatus, and used as the payload of error and
	 * not-loaded broadcasts.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	
	public Audio52090_PlaylistManager() {
		// IntentService uses this name for its worker thread.
		super(Audio52090_PlaylistManager.class.getSimpleName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// While saving, the store is not flagged as cancelled, so shutdown does not mark a write
		// in progress as cancelled.
		if (status != PlaylistStatus.SAVING) {
			if (store != null) {
				if (store.isPending() || store.isRunning())
					store.state = TaskState.CANCELLED;
			}
		}
		// The expander is cancelled regardless of status whenever it is still pending or running.
		if (expander != null) {
			if (expander.isPending() || expander.isRunning()) expander.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Called when a request to start the service is made via
	 * {@link android.content.Context#startService(Intent)}.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			// Handled here rather than in onHandleIntent because queued intents run one after
			// another, and a queued CANCEL would only run after the work it means to stop.
			if (ACTION_CANCEL.equals(action)) {
				// handle CANCEL when it's received
				cancelled = true;
				if (store != null) store.state = TaskState.CANCELLED;
				if (expander != null) expander.cancel();
				stopSelf();
			}
		}
		// The superclass still enqueues CANCEL; its branch in onHandleIntent is empty.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				// handle LOAD when it's received ...
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Falls back to a one-day limit: 24*60*60*1000 = 86,400,000 ms, small enough for
				// int arithmetic.
				final long ageMillis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 24*60*60*1000);
				Playlist pl = null;
				if (filename != null && !"".equals(filename)) {
					pl = loadPlaylist(filename, ageMillis);
					// The cancel test follows the load, so even a successfully read playlist is
					// dropped and reported as CANCELLED_LOADING.
					if (cancelled || (store != null  && store.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						pl = null;
						broadcastError(filename, null);
					} else {
						if (pl != null) {
							// broadcast PLAYLIST_LOADED broadcast
							final Intent out = new Intent();
							out.setAction(BROADCAST_PLAYLIST_LOADED);
							out.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = pl;
							out.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(out);							
						} else {
							// broadcast PLAYLIST_NOT_LOADED broadcast
							final Intent out = new Intent();

							// The status from loadPlaylist goes along, for example STALE when the
							// file was too old or NOT_FOUND when it was missing.
							out.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
							out.addCategory(Intent.CATEGORY_DEFAULT);
							out.putExtra(EXTRA_STATUS, status.name());
							out.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(out);							
						}
					}
				} else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				// handle EXPAND when it's received ...
				setStatus(PlaylistStatus.EXPANDING);
				// Requires a playlist already in currentPlaylist; with none, ERROR_EXPANDING is
				// broadcast without a playlist id.
				Playlist pl = currentPlaylist;
				if (pl == null) {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
					return;
				}
				String id = pl.getId();
				int filesResId, titlesResId, descriptionsResId, trackTypesResId;
				boolean saveAfterExpanding = false;
				String writeToFile;
				// Missing resource-id extras become 0 and are passed unchanged to getStringArray.
				filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
				titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
				descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
				trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
				writeToFile = intent.getStringExtra(EXTRA_FILENAME);
				// With no filename extra, writeToFile is null and this test still passes, so the
				// save flag is read and savePlaylist later reports ERROR_SAVING for the null name.
				if (!"".equals(writeToFile)) {
					saveAfterExpanding = intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);				
				}
				if (cancelled) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, pl.getId());
					pl = null;
				} else {
					if (pl != null) {
						final Resources res = getResources();
						if (res != null) {
							// Builds a new playlist with the same id and name, the metadata of the
							// old one, and tracks taken from four parallel resource arrays.
							expander = new PlaylistExpander(pl.getId(), pl.getName());
							if (expander != null) {
								final String[] files = res.getStringArray(filesResId);
								final String[] titles = res.getStringArray(titlesResId);
								final String[] descriptions = res.getStringArray(descriptionsResId);
								final String[] trackTypes = res.getStringArray(trackTypesResId);
								pl = expander.withDescription(pl.getDescription())
										.with(pl.getAuthor())
										.with(pl.getImageUrl())
										.with(pl.getCategory())
										.withTracks(files, titles, descriptions, trackTypes)										
										.build();
							} else
								pl = null;
						} else
							pl = null;
					}
				}
				
				// A cancel that arrives while the build runs is seen here and overrides a result
				// that was already built; the id saved before expansion tags the error.
				if (expander != null && expander.isCancelled()) {
					setStatus(PlaylistStatus.CANCELLED_EXPANDING);
					broadcastError(null, id);
				} else if (pl != null) { 
					setStatus(PlaylistStatus.EXPANDED);
					if (pl != null) {
						// broadcast PLAYLIST_EXPANDED broadcast
						final Intent out = new Intent();
						
						out.setAction(BROADCAST_PLAYLIST_EXPANDED);
						out.addCategory(Intent.CATEGORY_DEFAULT);
						// Only a successful expansion replaces the shared playlist; failures keep
						// the earlier one.
						currentPlaylist = pl;
						out.putExtra(EXTRA_PLAYLIST_ID, pl.getId());
						sendBroadcast(out);
					}
					// The save runs after the EXPANDED broadcast, so SAVED or ERROR_SAVING follows
					// it for the same request.
					if (saveAfterExpanding) {
						savePlaylist(pl, writeToFile);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, id);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// handle SAVE when it's received ...
				setStatus(PlaylistStatus.SAVING);
				// The playlist saved is the one current when this intent runs; the intent carries
				// only the target filename.
				final Playlist pl = currentPlaylist;
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(pl, filename);
				
			} else if (ACTION_CANCEL.equals(action)) {
				// CANCEL is handled in onStartCommand

			}
		}

	}
	
	/**
	 * Writes pl to filename through a new PlaylistStore, broadcasting PLAYLIST_SAVED on success
	 * and ERROR with the filename otherwise.
	 */
	private void savePlaylist(Playlist pl, String filename) {

		if (pl != null && filename != null && !"".equals(filename)) {
			// Status becomes SAVING before the store is created, which keeps onDestroy from
			// flagging it as cancelled.
			setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(pl);
			if (store == null) {
				return;
			}
			try {
				store.save(this, filename);
				setStatus(PlaylistStatus.SAVED);
				// broadcast PLAYLIST_SAVED broadcast
				final Intent out = new Intent();
	
				out.setAction(BROADCAST_PLAYLIST_SAVED);
				out.addCategory(Intent.CATEGORY_DEFAULT);
				out.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(out);
				return;
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} 
		
		// Reached on a null playlist, a null or empty name, or an IOException from save, all
		// reported as ERROR_SAVING.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	private Playlist loadPlaylist(String filename, long ageMillis) {
		
		Playlist pl = null;
		
		store = new PlaylistStore();
		if (store == null) {
			return pl;
		}
		// The FileNotFoundException catch must precede the IOException one, being its subclass,
		// for a missing file to become NOT_FOUND.
		try {
			// Taken before reading, so age is measured against the start of the request.
			long now = System.currentTimeMillis();
			store.load(this, filename);
			
			// When the store was cancelled without failing, no status is set here and null is
			// returned for the caller's cancel check to handle.
			if (!(store.isCancelled() || store.hasFailed())) {
				long last = store.timestamp;
				long age = now - last;
				// A limit of zero or less accepts any age. For example, with limit 3,600,000 and a
				// timestamp 5,400,000 ms old the file is STALE and null is returned; a timestamp
				// later than now also gives STALE.
				if (ageMillis <= 0 || (age >= 0 && age <= ageMillis)) { 
					pl = store.getPlaylist(this);
					setStatus(PlaylistStatus.FRESH);
	
				} else {
					setStatus(PlaylistStatus.STALE);
				}
			} else if (store.hasFailed()) {
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		} catch (FileNotFoundException ex) {
			setStatus(PlaylistStatus.NOT_FOUND);
		} catch (IOException ex) {
			ex.printStackTrace();
			setStatus(PlaylistStatus.ERROR_LOADING);
		}
		
		return pl;
	}

	private void setStatus(PlaylistStatus newStatus) {
		this.status = newStatus;
		// Private preferences (mode 0); commit is synchronous, so the status is stored before the
		// next step runs.
		final SharedPreferences sp = getSharedPreferences(PREFS_NAME, 0);
		if (sp != null) {
			final SharedPreferences.Editor ed = sp.edit();
			if (ed != null) {
				ed.putString(PREFS_KEY_STATUS, newStatus.name());
				ed.commit();
			}
		}
	}

	private void broadcastError(String filename, String id) {
		final Intent out = new Intent();
		out.setAction(BROADCAST_ERROR);
		out.addCategory(Intent.CATEGORY_DEFAULT);
		// Sends the status field as it stands, so the failure status must be set first; filename
		// and id are optional and skipped when null.
		out.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) out.putExtra(EXTRA_FILENAME, filename);
		if (id != null) out.putExtra(EXTRA_PLAYLIST_ID, id);
		sendBroadcast(out);
	}
	
	/**
	 * Accessors for the shared playlist used by EXPAND and SAVE.
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist pl) {
		currentPlaylist = pl;
	}

	/**
	 * Gives UNKNOWN when the key is absent; valueOf throws IllegalArgumentException if the stored
	 * text matches no constant.
	 */
	static PlaylistStatus readStatus(ContextWrapper c) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		final SharedPreferences sp = c.getSharedPreferences(PREFS_NAME, 0);
		if (sp != null) {
			if (sp.contains(PREFS_KEY_STATUS)) {
				final String s = sp.getString(PREFS_KEY_STATUS,
						PlaylistStatus.UNKNOWN.name());
				result = PlaylistStatus.valueOf(s);
			}
		}
		return result;
	}

	static boolean isExpanding(ContextWrapper c) {
		PlaylistStatus status = readStatus(c);
		return (status == PlaylistStatus.EXPANDING);
	}

	static boolean isLoading(ContextWrapper c) {
		PlaylistStatus status = readStatus(c);
		// True during EXPANDING as well as LOADING.
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}

	static boolean isSaving(ContextWrapper c) {
		PlaylistStatus status = readStatus(c);
		// True during EXPANDING too, since an expand request may finish by saving.
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}

    /**
     * Actions include the Audio52090 segment and differ from the other manager's actions.
     */
    public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.action.EXPAND";
    public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.action.LOAD";
    public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.action.SAVE";
    public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.action.CANCEL";
    /**
     * Extra keys carry no class segment, so they match the keys of the other manager.
     */
    public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
    public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
    public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
    public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
    public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
    public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
    public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
    public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
    public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
    /**
     * A separate preferences file per class keeps the two managers' stored statuses apart.
     */
    public static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager";
    public static final String PREFS_KEY_STATUS = "STATUS";
    public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
    public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.broadcast.PLAYLIST_LOADED";
    public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
    public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.broadcast.PLAYLIST_SAVED";
    public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52090.PlaylistManager.broadcast.ERROR";

}
