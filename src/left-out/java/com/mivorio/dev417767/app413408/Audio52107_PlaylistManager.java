/*
 * Runs playlist jobs on a single background worker, handling one intent at a time. LOAD reads a
 * stored playlist and keeps it only if it is new enough. EXPAND rebuilds the static current
 * playlist with tracks listed in string-array resources and can save the result, and SAVE writes
 * the current playlist out. Every step stores a PlaylistStatus in a field and in private shared
 * preferences, which the static readStatus helpers read back for other components. Outcomes go out
 * as broadcasts holding filenames, ids or status names, and the playlist itself is shared through
 * currentPlaylist.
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

public class Audio52107_PlaylistManager extends IntentService {
	/**
	 * Preference file for the persisted status; setStatus writes it and readStatus reads it, so
	 * both must use this same name.
	 */
	private final static String PLAYLIST_MANAGER_PREFS = "com.mivorio.dev417767.app413408.Audio52107.PlaylistManager";
	private final static String PLAYLIST_MANAGER_PREF_STATUS = "STATUS";

	/**
	 * Held in fields so that onStartCommand and onDestroy, which run on the main thread, can
	 * cancel the job the worker thread is running; volatile makes their writes visible across
	 * threads.
	 */
	private volatile PlaylistStore storage;
	private volatile PlaylistExpander expander;
	/**
	 * Raised by CANCEL and tested by LOAD and EXPAND; no code here resets it for the rest of this
	 * instance.
	 */
	private volatile boolean cancelRequested;
	/**
	 * Last status written by setStatus; the error and not-loaded broadcasts copy its name into
	 * their STATUS extra.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/**
	 * A static field lets the playlist survive between service instances and pass among LOAD,
	 * EXPAND and SAVE, since the broadcasts carry only names and ids.
	 */
	private static Playlist currentPlaylist = null;

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * An IntentService must always have a constructor that calls the super
	 * constructor. The string supplied to the super constructor is used to give
	 * a name to the IntentService's worker thread.
	 */
	public Audio52107_PlaylistManager() {
		super("Audio52107_PlaylistManager");
	}

	/**
	 * Returns the playlist only when the stored copy is fresh. Otherwise it returns null, and the
	 * status tells NOT_FOUND, STALE and ERROR_LOADING apart; a cancelled read leaves LOADING in
	 * place.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		Playlist playlist = null;
		// Each load uses a fresh store, kept in the field so a CANCEL during the read can mark it.
		storage = new PlaylistStore();
		if (storage != null) {
			try {
				// The time is taken before reading, so a slow read does not make the copy look
				// older.
				long now = System.currentTimeMillis();
				storage.read(this, filename);
				if (!storage.isCancelled() && !storage.hasFailed()) {
					long age = now - storage.timestamp;
					// Zero or a negative limit disables the age test. Otherwise, with the default
					// 86,400,000, an age of 3,600,000 ms gives FRESH and 90,000,000 ms gives
					// STALE. A timestamp ahead of now makes the age negative, which is also STALE.
					if (maxAgeMillis <= 0 || (age >= 0 && age <= maxAgeMillis)) {
						playlist = storage.toPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				} else if (!storage.isCancelled()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException fnx) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException iox) {
				iox.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}
		return playlist;
	}

	private void savePlaylist(Playlist playlist, String filename) {
		// Invalid input, meaning a null playlist or a null or empty filename, drops to
		// ERROR_SAVING at the end.
		if (playlist != null && filename != null && !"".equals(filename)) {
			// Setting SAVING first keeps onDestroy from cancelling this store.
			setStatus(PlaylistStatus.SAVING);
			storage = new PlaylistStore(playlist);
			if (storage != null) {
				try {
					storage.write(this, filename);
					setStatus(PlaylistStatus.SAVED);
					Intent intentPlaylistSaved = new Intent();
					intentPlaylistSaved
							.setAction("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.broadcast.PLAYLIST_SAVED");
					intentPlaylistSaved
							.addCategory(Intent.CATEGORY_DEFAULT);
					intentPlaylistSaved
							.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
									filename);
					sendBroadcast(intentPlaylistSaved);
					// Leaving here avoids the error status below; an IOException continues down to
					// it.
					return;
				} catch (IOException iox) {
					iox.printStackTrace();
				}
			} else {
				return;
			}
		}
		// Covers both invalid input and a failed write, and includes the filename when it is
		// non-null.
		setStatus(PlaylistStatus.ERROR_SAVING);
		broadcastError(filename, null);
	}

	/**
	 * Reads shared preferences rather than the field, so any context can call it without a running
	 * service. It gives UNKNOWN until a status has been saved.
	 */
	static PlaylistStatus readStatus(ContextWrapper ctx) {
		PlaylistStatus result = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = ctx.getSharedPreferences(
				PLAYLIST_MANAGER_PREFS, Context.MODE_PRIVATE);
		if (prefs != null) {
			if (prefs
					.contains(PLAYLIST_MANAGER_PREF_STATUS)) {
				// Maps the stored constant name written by setStatus back to its enum value.
				result = PlaylistStatus
						.valueOf(prefs
								.getString(
										PLAYLIST_MANAGER_PREF_STATUS,
										PlaylistStatus.UNKNOWN.name()));
			}
		}
		return result;
	}

	private void setStatus(PlaylistStatus status) {
		// The field changes first because the error broadcast reads it straight after.
		this.status = status;
		SharedPreferences prefs = getSharedPreferences(PLAYLIST_MANAGER_PREFS,
				Context.MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString(PLAYLIST_MANAGER_PREF_STATUS, status.name());
				// commit is synchronous, so the new value is readable as soon as this returns.
				editor.commit();
			}
		}
	}

	/**
	 * The STATUS extra comes from the field, so the status is set before this is called; null
	 * filename or id extras are left out.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent intentError = new Intent();
		intentError
				.setAction("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.broadcast.ERROR");
		intentError.addCategory(Intent.CATEGORY_DEFAULT);
		intentError.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
				status.name());
		if (filename != null) {
			intentError.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
					filename);
		}
		if (playlistId != null) {
			intentError.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
					playlistId);
		}
		sendBroadcast(intentError);
	}

	static boolean isExpanding(ContextWrapper ctx) {
		return (readStatus(ctx) == PlaylistStatus.EXPANDING);
	}

	/**
	 * Each helper tests only the persisted value, so a job counts as busy until a later status
	 * replaces LOADING, SAVING or EXPANDING.
	 */
	static boolean isLoadingOrExpanding(ContextWrapper ctx) {
		PlaylistStatus status = readStatus(ctx);
		return (status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper ctx) {
		PlaylistStatus status = readStatus(ctx);
		return (status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (status != PlaylistStatus.SAVING) { // Don't cancel while a playlist
												// is being saved
			if (storage != null) {
				if (storage.isPending() || storage.isRunning()) {
					storage.state = TaskState.CANCELLED;
				}
			}
		}
		// The expander is cancelled even while a save is in progress.
		if (expander != null) {
			if (expander.isPending() || expander.isRunning()) {
				expander.cancel();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.action.LOAD".equals(action)) {
				// Written before any checks, so pollers see the job as busy at once.
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent
						.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				final long maxAgeMillis = intent
						.getLongExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
								86400000L);
				// Nothing to load; when the name is null, the error broadcast has no FILENAME
				// extra.
				if (filename == null || "".equals(filename)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
					return;
				}
				Playlist playlist = loadPlaylist(filename, maxAgeMillis);
				// A CANCEL received during the read overrides its result, and any loaded playlist
				// is discarded.
				if (cancelRequested || (storage != null && storage.isCancelled())
						|| (expander != null && expander.isCancelled())) {
					setStatus(PlaylistStatus.CANCELLED_LOADING);
					broadcastError(filename, null);
				} else {
					if (playlist != null) {
						if (playlist != null) {
							final Intent intentPlaylistLoaded = new Intent();
							intentPlaylistLoaded
									.setAction("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.broadcast.PLAYLIST_LOADED");
							intentPlaylistLoaded
									.addCategory(Intent.CATEGORY_DEFAULT);
							// Set before broadcasting so receivers find the playlist through
							// getCurrentPlaylist.
							setCurrentPlaylist(playlist);
							intentPlaylistLoaded
									.putExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
											filename);
							sendBroadcast(intentPlaylistLoaded);
						}
					} else {
						// No playlist came back; the STATUS extra says whether it was missing,
						// stale or unreadable.
						Intent intentNoPlaylistLoaded = new Intent();
						intentNoPlaylistLoaded
								.setAction("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						intentNoPlaylistLoaded
								.addCategory(Intent.CATEGORY_DEFAULT);
						intentNoPlaylistLoaded
								.putExtra(
										"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
										status.name());
						intentNoPlaylistLoaded
								.putExtra(
										"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
										filename);
						sendBroadcast(intentNoPlaylistLoaded);
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.action.EXPAND".equals(action)) {
				// Set even when there is no current playlist; that path ends in ERROR_EXPANDING
				// with no id.
				setStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = getCurrentPlaylist();
				String playlistId = null;
				if (playlist != null) {
					playlistId = playlist.getId();
					// Resource ids for the four track arrays, each 0 when its extra is missing.
					final int filesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					final int titlesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					final int descriptionsResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					final int trackTypesResId = intent.getIntExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					final String filename = intent
							.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// Requires the flag and a filename that is not ""; a null filename still
					// passes and makes savePlaylist end in ERROR_SAVING.
					final boolean isSaveAfterExpanding = !"".equals(filename)
							&& (intent
									.getBooleanExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
											false));
					// Cancellation before the build is reported immediately. Nulling the playlist
					// prevents both the EXPANDED broadcast and the save.
					if (cancelRequested) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
						playlist = null;
					} else {
						if (playlist != null) {
							Resources resources = getResources();
							if (resources != null) {
								// Kept in the field so that a CANCEL or onDestroy can cancel it
								// during the build.
								expander = new PlaylistExpander(
										playlist.getId(), playlist.getName());
								if (expander != null) {
									String[] files = resources
											.getStringArray(filesResId);
									String[] titles = resources
											.getStringArray(titlesResId);
									String[] descriptions = resources
											.getStringArray(descriptionsResId);
									String[] trackTypes = resources
											.getStringArray(trackTypesResId);
									// Produces a new playlist with the original id, name, title,
									// author, description and image plus the tracks from the four
									// arrays. It then takes over as the current playlist.
									playlist = expander
											.setTitle(playlist.getTitle()).with(playlist.getAuthor())
											.with(playlist.getDescription()).with(playlist.getImage())
											.addTracks(files, titles, descriptions,
													trackTypes).build();
								} else {
									playlist = null;
								}
							} else {
								playlist = null;
							}
						} else {
							playlist = null;
						}
					}
					
					// A cancelled build wins over a non-null result.
					if (expander != null && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					} else if (playlist != null) {
						setStatus(PlaylistStatus.EXPANDED);
						if (playlist != null) {
							final Intent intentPlaylistExpanded = new Intent();
							intentPlaylistExpanded
									.setAction("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							intentPlaylistExpanded
									.addCategory(Intent.CATEGORY_DEFAULT);
							// Replaced before the broadcast so that PLAYLIST_EXPANDED receivers
							// read the new playlist.
							setCurrentPlaylist(playlist);
							intentPlaylistExpanded.putExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
									playlist.getId());
							sendBroadcast(intentPlaylistExpanded);
						}
						// The save follows the EXPANDED broadcast and moves the status on to
						// SAVING, then to SAVED or ERROR_SAVING.
						if (isSaveAfterExpanding) {
							savePlaylist(playlist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				} else {
					// No current playlist, so no id is available.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.action.SAVE".equals(action)) {
				// Protects the save from onDestroy from this point on.
				setStatus(PlaylistStatus.SAVING);
				final String filename = intent
						.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// Saves the static current playlist; a null one ends in ERROR_SAVING.
				savePlaylist(getCurrentPlaylist(), filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.action.CANCEL".equals(action)) {
				// Cancelling is handled in onStartCommand()
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on the main thread before the intent is queued, which lets CANCEL reach a job
		// already running on the worker.
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52107.PlaylistManager.action.CANCEL".equals(action)) {
				cancelRequested = true;
				if (storage != null) {
					// The job sees these flags only after its blocking calls return, in the checks
					// that follow the load and the build.
					storage.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		// CANCEL is still queued, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
}
