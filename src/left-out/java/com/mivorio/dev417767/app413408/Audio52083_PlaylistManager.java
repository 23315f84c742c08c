/*
 * Loads, expands and saves a playlist on an IntentService worker thread, taking queued intents one
 * at a time and announcing each result by broadcast. onHandleIntent picks the path from the intent
 * action. A load reads a file through a new PlaylistStore and rejects data that is too old. An
 * expand merges the static current playlist with four string-array resources using a
 * PlaylistExpander. A save writes the current playlist through another store. Each step stores a
 * PlaylistStatus in a field and in private SharedPreferences, where static helpers read it.
 * onStartCommand intercepts cancel intents on the main thread, cancelling the active store or
 * expander and stopping the service.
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

public class Audio52083_PlaylistManager extends IntentService {
	/**
	 * Preferences file holding the last status name under PREFS_STATUS; getStatus reads it back.
	 */
	private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager";
	
	private static final String PREFS_STATUS = "STATUS";
	
	/**
	 * Actions accepted by onHandleIntent; an intent with any other action is ignored.
	 */
	private static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.action.LOAD";
	private static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.action.EXPAND";
	private static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.action.SAVE";
	private static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.action.CANCEL";
	
	/**
	 * Broadcast actions sent when a job ends, each with CATEGORY_DEFAULT added.
	 */
	private static final String ACTION_ERROR = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.broadcast.ERROR";
	private static final String ACTION_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.broadcast.PLAYLIST_LOADED";
	private static final String ACTION_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	private static final String ACTION_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	private static final String ACTION_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52083.PlaylistManager.broadcast.PLAYLIST_SAVED";
	
	/**
	 * Keys read from incoming intents and written to outgoing broadcasts.
	 */
	private static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	private static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
	private static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
	private static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
	private static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	private static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	private static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	private static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	private static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	
	/**
	 * Static, so it survives this service instance and is shared through getPlaylist and
	 * setPlaylist; it is replaced after each successful load or expand.
	 */
	private static Playlist currentPlaylist = null;
	/**
	 * Volatile because the worker thread assigns these while onStartCommand and onDestroy read
	 * them on the main thread.
	 */
	private volatile PlaylistExpander expander;
	private volatile PlaylistStore store;
	
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Only ever assigned true, by a cancel intent, so it stays set for the life of this instance.
	 */
	private volatile boolean cancelled;
	
	public Audio52083_PlaylistManager() {
		// Names the IntentService worker thread.
		super("Audio52083_PlaylistManager");
	}

	/*
	 * The static get/set for the current playlist are not synchronised.
	 */
	
	/*
	 * Static method to get the current playlist, if any.
	 */
	static Playlist getPlaylist() {
		return currentPlaylist;
	}
	
	/**
	 * A fresh store per load lets cancel and onDestroy reach the store in use. A Playlist comes
	 * back only for an uncancelled, unfailed load whose data is within the age limit; otherwise
	 * null is returned.
	 */
	private Playlist loadPlaylist(String file, long maxAgeMillis) {
		Playlist plr = null; // Default
		store = new PlaylistStore();
		if (store != null) {
			try {
				// Captured before loading, so the age is measured from when the load began.
				long now = System.currentTimeMillis();
				store.load(this, file);
				// A cancelled load leaves the status at LOADING and returns null, which the caller
				// reports as cancelled; a failed load sets ERROR_LOADING and is reported as not loaded.
				if (!store.isCancelled() && !store.isFailed()) {
					long elapsed = now - store.timestamp;
					// With a limit of 86400000 ms and data stored 90000000 ms earlier, elapsed is
					// too large, so STALE is set and null returned. A future timestamp gives a
					// negative elapsed and is stale as well. A limit of 0 or less skips the check.
					if (maxAgeMillis > 0 && (elapsed < 0 || elapsed > maxAgeMillis)) {
						setStatus(PlaylistStatus.STALE);
					} else {
						plr = store.toPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (store.isFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return plr;
	}
	
	/**
	 * Returns the status persisted by setStatus, or UNKNOWN when none has been saved. Enum valueOf
	 * throws IllegalArgumentException for a name that matches no constant.
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus plr = PlaylistStatus.UNKNOWN; // Default
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    if (settings != null && settings.contains(PREFS_STATUS)) {
	    	plr = PlaylistStatus.valueOf(settings.getString(PREFS_STATUS, PlaylistStatus.UNKNOWN.name()));
	    }
	    return plr;
	}
	
	static void setPlaylist(Playlist pl) {
		currentPlaylist = pl;
	}
	
	/**
	 * A null playlist, or a null or empty file, goes straight to ERROR_SAVING and an error
	 * broadcast. A failing save does the same after printing the trace.
	 */
	private void savePlaylist(Playlist playlist, String file) {
		boolean error = true;
		if (playlist != null && file != null && !"".equals(file)) {
			setStatus(PlaylistStatus.SAVING);
			store = new PlaylistStore(playlist);
			if (store != null) {
				try {
					store.save(this, file);
					// Reached only when save returned without throwing.
					error = false;
					setStatus(PlaylistStatus.SAVED);
					Intent intent = new Intent();
					intent.setAction(ACTION_PLAYLIST_SAVED);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.putExtra(EXTRA_FILENAME, file);
					sendBroadcast(intent);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		if (error) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(file, null);
		}
	}
	
	/**
	 * The field is updated first, and its name is then persisted with a synchronous commit, so
	 * getStatus sees the change once this returns.
	 */
	private void setStatus(PlaylistStatus st) {
		status = st;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			if (editor != null) {
				editor.putString(PREFS_STATUS, status.name());
				editor.commit();
			}
		}
	}

	private void broadcastError(String file, String pl) {
		// Send a broadcast that an error occurred with the status and an identifier.
		// A playlist id is only given for expansion errors.
		Intent intent = new Intent();
		intent.setAction(ACTION_ERROR);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Uses the status field, so setStatus must run before this call.
		intent.putExtra(EXTRA_STATUS, status.name());
		if (file != null) {
			intent.putExtra(EXTRA_FILENAME, file);
		}
		if (pl != null) {
			intent.putExtra(EXTRA_PLAYLIST_ID, pl);
		}
		sendBroadcast(intent);
	}
	
	/**
	 * These helpers return a snapshot that can change as soon as the worker thread sets another
	 * status.
	 */
	static boolean isExpanding(ContextWrapper context) {
		return (getStatus(context) == PlaylistStatus.EXPANDING);
	}
	
	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus st = getStatus(context);
		return (st == PlaylistStatus.LOADING || st == PlaylistStatus.EXPANDING);
	}
	
	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus st = getStatus(context);
		return (st == PlaylistStatus.SAVING || st == PlaylistStatus.EXPANDING);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// A store that is saving is not marked cancelled; a pending or running load is.
		if (status != PlaylistStatus.SAVING && store != null && (store.isPending() || store.isRunning())) {
			store.state = TaskState.CANCELLED;
		}
		if (expander != null && (expander.isPending() || expander.isRunning())) {
			expander.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Runs on the worker thread. Each action sets a starting status, does its work, and
		// finishes with a final status and a broadcast.
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				setStatus(PlaylistStatus.LOADING);
				String file = intent.getStringExtra(EXTRA_FILENAME);
				// Default maximum age is one day
				long maxAgeMs = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
				if (file != null && !"".equals(file)) {
					Playlist pl = loadPlaylist(file, maxAgeMs);
					// A cancel from any source overrides the result, so a loaded playlist is
					// dropped and CANCELLED_LOADING reported.
					if (cancelled || (store != null && store.isCancelled()) || (expander != null && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(file, null);
					} else if (pl != null) {
						if (pl != null) {
							Intent broadcast = new Intent();
							broadcast.setAction(ACTION_PLAYLIST_LOADED);
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							// Replaced before broadcasting, so receivers that call getPlaylist get
							// the new playlist.
							currentPlaylist = pl;
							broadcast.putExtra(EXTRA_FILENAME, file);
							sendBroadcast(broadcast);
						}
					} else {
						Intent broadcast = new Intent();
						broadcast.setAction(ACTION_PLAYLIST_NOT_LOADED);
						broadcast.addCategory(Intent.CATEGORY_DEFAULT);
						// Reports why loading gave nothing, such as STALE, NOT_FOUND or
						// ERROR_LOADING.
						broadcast.putExtra(EXTRA_STATUS, status.name());
						broadcast.putExtra(EXTRA_FILENAME, file);
						sendBroadcast(broadcast);
					}
				} else {
					// Reached for a null or empty file name; no store is made.
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(file, null);
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				// A local copy keeps expansion on one playlist even if setPlaylist runs meanwhile.
				Playlist current = currentPlaylist;
				Playlist pl = null; // return value
				String rawPl = null;
				if (current != null) {
					rawPl = current.getId();
					// Each resource-id extra defaults to 0 when absent, which names no resource.
					int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					int descsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					int statusesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					String file = intent.getStringExtra(EXTRA_FILENAME);
					// A null file is not caught by this empty check; savePlaylist later rejects it
					// with ERROR_SAVING.
					boolean saveAfterExpanding = !"".equals(file) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false);
					// A cancel that arrives before expansion skips the build and leaves pl null.
					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, current.getId());
					} else {
						Resources resources = null;
						if (current != null && (resources = getResources()) != null) {
							// Stored in the field so a cancel or onDestroy can stop it during
							// build.
							expander = new PlaylistExpander(current.getId(), current.getName());
							if (expander != null) {
								String[] assetFiles = resources.getStringArray(filesResId);
								String[] assetTitles = resources.getStringArray(titlesResId);
								String[] assetDescriptions = resources.getStringArray(descsResId);
								String[] assetTrackTypes = resources.getStringArray(statusesResId);
								// Copies tracks, settings, options and extras from the current
								// playlist, then adds the four parallel resource arrays; build
								// returns the new playlist.
								pl = expander
										.withTracks(current.getTracks())
										.with(current.getSettings())
										.with(current.getOptions())
										.with(current.getExtras())
										.with(assetFiles, assetTitles, assetDescriptions, assetTrackTypes)
										.build();
							}
						}
					}
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, rawPl);
					} else if (pl != null) {
						// Set before the optional save, whose own statuses then replace EXPANDED.
						setStatus(PlaylistStatus.EXPANDED);
						if (pl != null) {
							Intent broadcast = new Intent();
							broadcast.setAction(ACTION_PLAYLIST_EXPANDED);
							broadcast.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = pl;
							broadcast.putExtra(EXTRA_PLAYLIST_ID, pl.getId());
							sendBroadcast(broadcast);
						}
						if (saveAfterExpanding) {
							savePlaylist(pl, file);
						}
					} else if (status != PlaylistStatus.CANCELLED_EXPANDING) {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, rawPl);
					}
				}  else {
					// No current playlist exists, so the broadcast carries no playlist id.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				// Saves the static playlist that is current when this intent is handled.
				savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
			} else if (ACTION_CANCEL.equals(action)) {
				// Do nothing, cancellation handled in onStartCommand
			}
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
			cancelled = true;
			if (store != null) {
				store.state = TaskState.CANCELLED;
			}
			if (expander != null) {
				expander.cancel();
			}
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
