package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52166_PlaylistManager extends IntentService {
	// Actions
	public static final String ACTION_LOAD =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.action.LOAD";
	public static final String ACTION_SAVE =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.action.SAVE";
	public static final String ACTION_EXPAND =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.action.EXPAND";
	public static final String ACTION_CANCEL =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.action.CANCEL";

	// Broadcasts
	public static final String BCST_PLAYLIST_LOADED =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BCST_PLAYLIST_NOT_LOADED =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BCST_PLAYLIST_SAVED =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BCST_PLAYLIST_EXPANDED =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BCST_ERROR =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager.broadcast.ERROR";

	// Extras
	public static final String EXTRA_FILENAME =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_MAX_AGE =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	public static final String EXTRA_SAVE_AFTER_EXPANDING =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	public static final String EXTRA_FILES_RES_ID =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_PLAYLIST_ID =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	public static final String EXTRA_STATUS =
		"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	// Preferences
	private static final String PREFS_FILENAME =
		"com.mivorio.dev417767.app413408.Audio52166.PlaylistManager";
	private static final String PREFS_KEY_STATUS = "STATUS";

	/**
	 * The static field is shared by every instance of this class and outlives the service, so
	 * callers read the result after the service stops.
	 */
	private static Playlist currentPlaylist;
 	/**
 	 * These fields are volatile because onStartCommand writes them on the main thread while
 	 * onHandleIntent reads them on the worker thread.
 	 */
 	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
 	private volatile boolean cancelRequested;
 	private volatile PlaylistStore playlistFile;
 	private volatile PlaylistExpander expander;

	public Audio52166_PlaylistManager() {
		super("Audio52166_PlaylistManager");
	}

	/**
	 * Important!  This must be called to retrieve the current playlist!
	 *
	 */
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * Set the current playlist.
	 *
	 * @param playlist - The playlist that becomes the current one.
	 */
	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * @param context - The context whose preferences hold the status
	 * @return The current status of the Playlist Manager
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		// The status is kept in preferences so other components can query it through any context
		// without binding to the service. The preferences file name is per class, so the managers'
		// statuses never mix.
		SharedPreferences prefs = context.getSharedPreferences(
				PREFS_FILENAME, Context.MODE_PRIVATE);
		if (prefs != null && prefs.contains(PREFS_KEY_STATUS)) {
			// valueOf throws IllegalArgumentException if the stored text names no PlaylistStatus
			// constant.
			status = PlaylistStatus.valueOf(
					prefs.getString(PREFS_KEY_STATUS, PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	/** A convenience method that ascertains if the playlist is being expanded or not
	 * 
	 * @param context - The context whose preferences hold the status
	 * @return true if we're currently expanding a playlist, false otherwise
	 */
	static boolean isExpanding(ContextWrapper context) {
		return (getStatus(context) == PlaylistStatus.EXPANDING);
	}

	/** A convenience method that ascertains if the playlist is being loaded or not
	 * 
	 * @param context - The context whose preferences hold the status
	 * @return true if we're currently loading a playlist, false otherwise
	 */
	static boolean isLoading(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		// EXPANDING counts as loading here and also as saving in isSaving.
		return ( (status == PlaylistStatus.LOADING) ||
				(status == PlaylistStatus.EXPANDING) );
	}

	/** A convenience method that ascertains if the playlist is being saved or not
	 * 
	 * @param context - The context whose preferences hold the status
	 * @return true if we're currently saving a playlist, false otherwise
	 */
	static boolean isSaving(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ( (status == PlaylistStatus.SAVING) ||
				(status == PlaylistStatus.EXPANDING) );
	}

	/**
	 * Load a playlist from a file.
	 *
	 * If the playlist store file is older than maxAgeMillis, the
	 * status is set to stale and no playlist is returned.
	 *  
	 * @param filename - Full path to file containing playlist
	 * @param maxAgeMillis - Invalidate older files (if <= 0, never invalid)
	 * @return The loaded playlist, null if it hasn't been loaded. 
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		Playlist playlist = null;
		playlistFile = new PlaylistStore();
		if (playlistFile == null) return playlist;

		try {
			// The time is taken before reading, so a slow read does not add to the file's age.
			long currentTimeMillis =  System.currentTimeMillis();
			playlistFile.read(this, filename);
			// A cancelled read leaves the status LOADING and a failed read sets ERROR_LOADING; both
			// return null.
			if ( ! (playlistFile.isCancelled() || playlistFile.isFailed()) ) {
				long playlistAgeMillis = currentTimeMillis - playlistFile.timestamp;
				// The age check passes when maxAgeMillis is 0 or less. Otherwise the age must be
				// between 0 and maxAgeMillis. With maxAgeMillis 86400000, a file written 1000 ms
				// ago is FRESH, while one timestamped in the future has a negative age and is
				// STALE.
				if ( (maxAgeMillis <= 0) || ( (playlistAgeMillis >= 0) && (playlistAgeMillis <= maxAgeMillis) ) ) {
					playlist = playlistFile.getPlaylist(this); // de-serialize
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
		return playlist;
	}

	/**
	 * Save the current playlist to a file (as a serialized object)
	 *
	 * @param playlist - The playlist we're saving
	 * @param filename - Full path of the file we're saving to
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		// A null playlist or a null or empty filename goes straight to ERROR_SAVING with an error
		// broadcast.
		if ( (playlist != null) && (filename != null) && ! "".equals(filename) ) {
			setStatus(PlaylistStatus.SAVING);
			playlistFile = new PlaylistStore(playlist);
			if (playlistFile == null) {
				return;
			}
			try {
				playlistFile.write(this, filename);
				setStatus(PlaylistStatus.SAVED);
				Intent broadcast = new Intent();
				broadcast.setAction(BCST_PLAYLIST_SAVED);
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);					
				broadcast.putExtra(EXTRA_FILENAME, filename);
				sendBroadcast(broadcast);
				// All's well in save land...
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Unhappy path
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	/**
	 * Set the current status of the Playlist Manager
	 * 
	 * @param newStatus - Status that the Playlist Manager will be set to.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		// The field update feeds broadcastError, and commit writes the status synchronously before
		// any broadcast that follows.
		status = newStatus;
		SharedPreferences prefs = getSharedPreferences(PREFS_FILENAME,
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(PREFS_KEY_STATUS, newStatus.name());
				editor.commit();
			}
		}
	}

	/**
	 * Broadcasts an error message containing the latest
	 * status code
	 * 
	 * @param filename - Full path of file that's the source of the error
	 * @param playlistId - Full playlist id from which we're trying to expand
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent broadcast = new Intent();
		broadcast.setAction(BCST_ERROR);
		broadcast.addCategory(Intent.CATEGORY_DEFAULT);					
		// The error carries the status name most recently set, so setStatus must be called before
		// this.
		broadcast.putExtra(EXTRA_STATUS, status.name());
		if (filename != null) {
			broadcast.putExtra(EXTRA_FILENAME, filename);
		}
		if (playlistId != null) {
			broadcast.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(broadcast);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {

		// The store is not cancelled while SAVING, so destroying the service does not abandon a
		// write in progress.
		if ( (status != PlaylistStatus.SAVING) && (playlistFile != null) &&
		   (playlistFile.isPending() || playlistFile.isRunning()) ) {
			playlistFile.state = TaskState.CANCELLED;
		}
		if ((expander != null) && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Within the onHandleIntent(Intent intent) method, identify the incoming Intent and work out what work needs doing.
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				// Default maximum age is one day
				long maxAge =
					intent.getLongExtra(EXTRA_MAX_AGE, 86400000L);
				// An empty or missing filename reports ERROR_LOADING without touching the store.
				if ((filename != null) && ! "".equals(filename)) {
					// Do load
					Playlist playlist = loadPlaylist(filename, maxAge);
					// A cancel can arrive while the file is read, so this check comes before the
					// result is used; a cancelled load reports an error even if a playlist was
					// read.
					if (cancelRequested ||
							(playlistFile != null && playlistFile.isCancelled()) ||
							(expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else if (playlist != null) {
						if (playlist != null) {
							Intent broadcast = new Intent();
							broadcast.setAction(BCST_PLAYLIST_LOADED);
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = playlist;
							broadcast.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(broadcast);
						}
					} else {
						// NOT_LOADED carries the status set by loadPlaylist, such as STALE or
						// NOT_FOUND, so receivers can tell why.
						Intent broadcast = new Intent();
						broadcast.setAction(BCST_PLAYLIST_NOT_LOADED);
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);					
						broadcast.putExtra(EXTRA_STATUS, status.name());
						broadcast.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(broadcast);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_LOADING);
					// Broadcast error!
					broadcastError(filename, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				// Do the expansion
				setStatus(PlaylistStatus.EXPANDING);
				// Get current playlist instance
				Playlist playlistToExpand = this.currentPlaylist;
				// Expansion works only on the playlist already made current by a load or
				// setCurrentPlaylist; with none, only ERROR_EXPANDING is broadcast.
				if (playlistToExpand != null) {
					// Playlist ID reported in error broadcasts
					String alternateId = playlistToExpand.getId();
					// Now get the rest of the intent extras
					int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					String filename = intent.getStringExtra(EXTRA_FILENAME);
					boolean saveAfterExpanding =
							( !"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false) ) ? true : false;
					Playlist expandedPlaylist = null;
					if (cancelRequested) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						// Broadcast error!
						broadcastError(null, playlistToExpand.getId());
					} else if (playlistToExpand != null) {  // We have a current playlist
						Resources res = getResources();
						if (res != null) {
							expander =
								new PlaylistExpander(playlistToExpand.getId(), playlistToExpand.getTitle());
							if (expander != null) {
								// Retrieve data from resource file resources
								String[] playlistFileSrcs = res.getStringArray(filesResId);
								String[] playlistFileTitles = res.getStringArray(titlesResId);
								String[] playlistFileDescrs = res.getStringArray(descriptionsResId);
								String[] trackTypes = res.getStringArray(trackTypesResId);
								expandedPlaylist = expander.setDescription(playlistToExpand.getDescription()).
										setImageUrl(playlistToExpand.getImageUrl()).
										setAuthor(playlistToExpand.getAuthor()).
										setLink(playlistToExpand.getLink()).
										setTracks(playlistFileSrcs, playlistFileTitles, playlistFileDescrs, trackTypes).
										build();
							}
						}
					}
					// A cancel during build wins over any playlist it returned.
					if ((expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						// Broadcast error!
						broadcastError(null, alternateId);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (expandedPlaylist != null) {
							Intent broadcast = new Intent();
							broadcast.setAction(BCST_PLAYLIST_EXPANDED);
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);					
							// Overwrite static reference to current playlist
							//  with expanded playlist
							currentPlaylist = expandedPlaylist;
							broadcast.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
							sendBroadcast(broadcast);
						}
						// The save happens only after the EXPANDED broadcast, so its SAVED or
						// error broadcast comes second.
						if (saveAfterExpanding) {
							savePlaylist(expandedPlaylist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						// Broadcast error!
						broadcastError(null, alternateId);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					// Broadcast error!
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// Do the save
				setStatus(PlaylistStatus.SAVING);
				Playlist playlistToSave = this.currentPlaylist;
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(playlistToSave, filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// Cancelling is handled in onStartCommand()
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on the main thread and sees ACTION_CANCEL before it is queued, so it
		// can flag and cancel work that onHandleIntent is running on the worker thread.
		if ((intent != null) && ACTION_CANCEL.equals(intent.getAction())) {
			cancelRequested = true;
			// This is what cancels loading...
			if (playlistFile != null) {
				playlistFile.state = TaskState.CANCELLED;
			}
			// This is what cancels expanding...
			if (expander != null) {
				expander.cancel();
			}
			// Stop the service
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
