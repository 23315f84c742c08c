/*
 * Performs playlist work queued as intents, handled one at a time on a background worker thread. A
 * LOAD reads a playlist file and keeps it only when its age is within a limit, an EXPAND creates a
 * new playlist from the current one and track string arrays held in resources, and a SAVE writes
 * the current playlist to a file. The working playlist lives in a static field shared across
 * instances and static accessors, so it has to be loaded or set before EXPAND or SAVE can use it;
 * every step stores a PlaylistStatus in a field and in private SharedPreferences and reports its
 * result by broadcast.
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

public class Audio52312_PlaylistManager extends IntentService {

	/**
	 * Static, so it survives between service instances; successful LOAD and EXPAND write it,
	 * EXPAND and SAVE read it.
	 */
	private static Playlist currentPlaylist = null;
	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * Volatile since the main thread (onStartCommand, onDestroy) reads what the worker thread
	 * (onHandleIntent) assigns; each keeps the latest expander or store, which may belong to an
	 * earlier intent.
	 */
	private volatile PlaylistExpander expander = null;
	private volatile PlaylistStore storage = null;

	static boolean isExpanding(ContextWrapper context) {
		return (getStatus(context) == PlaylistStatus.EXPANDING);
	}

	static boolean isLoadingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.LOADING)
				|| (status == PlaylistStatus.EXPANDING));
	}

	static boolean isSavingOrExpanding(ContextWrapper context) {
		PlaylistStatus status = getStatus(context);
		return ((status == PlaylistStatus.SAVING)
				|| (status == PlaylistStatus.EXPANDING));
	}

	/**
	 * Reads what setStatus persisted in the same preferences file, so any context can query it
	 * without the service running. Gives UNKNOWN before any status is written; an unrecognized
	 * stored name makes Enum.valueOf throw IllegalArgumentException.
	 */
	static PlaylistStatus getStatus(ContextWrapper context) {
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences sPref = null;
		sPref = context.getSharedPreferences(
				"com.mivorio.dev417767.app413408.Audio52312.PlaylistManager",
				Context.MODE_PRIVATE);
		if ((sPref != null) && sPref.contains("STATUS")) {
			status = Enum.valueOf(PlaylistStatus.class, sPref.getString(
					"STATUS", PlaylistStatus.UNKNOWN.name()));
		}
		return status;
	}

	/**
	 * In-memory copy of the persisted status; its name goes into error and PLAYLIST_NOT_LOADED
	 * broadcasts, so it has to be updated before they are sent.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/**
	 * Only a CANCEL in onStartCommand sets it and nothing clears it, so it remains true for this
	 * instance.
	 */
	private volatile boolean cancelled = false;

	/**
	 * Yields a playlist only for a fresh, successful load; every other path yields null, with
	 * status left as STALE, ERROR_LOADING or NOT_FOUND, or still LOADING if the store was
	 * cancelled.
	 */
	private Playlist loadPlaylist(String filename, long maxAge) {
		Playlist result = null;

		storage = new PlaylistStore();
		if (storage != null) {
			try {
				// Read before loading so the age counts from when the request began.
				long now = System.currentTimeMillis();
				storage.load(this, filename);
				if (!storage.isCancelled() && !storage.isFailed()) {
					long age = now - storage.timestamp;
					// maxAge of zero or below disables the check, and a future timestamp (negative
					// age) is treated as stale too. Example: default limit 86400000 and a file
					// stamped 30 hours ago gives age 108000000, so status becomes STALE and no
					// playlist is returned.
					if ((maxAge > 0)
							&& ((age < 0) || (age > maxAge))) {
						setStatus(PlaylistStatus.STALE);
					} else {
						result = storage.getPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					}
				} else if (storage.isFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				// Reached ahead of the IOException handler because FileNotFoundException extends
				// it, so an absent file gets NOT_FOUND.
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}

		return result;
	}

	/**
	 * A null playlist or null or empty filename writes nothing and ends in ERROR_SAVING plus an
	 * error broadcast.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (((playlist == null) ||
				(filename == null) || ("".equals(filename)))) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}

		setStatus(PlaylistStatus.SAVING);

		Intent broadcastIntent;

		// Overwrites the store field, so a CANCEL arriving now targets this save's store.
		storage = new PlaylistStore(playlist);
		if (storage != null) {

			try {
				storage.save(this, filename);
				setStatus(PlaylistStatus.SAVED);

				// Broadcast that the playlist has been saved
				broadcastIntent = new Intent();
				broadcastIntent
						.setAction("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.broadcast.PLAYLIST_SAVED");
				broadcastIntent
						.addCategory("android.intent.category.DEFAULT");
				broadcastIntent
						.putExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
								filename);
				this.sendBroadcast(broadcastIntent);

			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_SAVING);
				broadcastError(filename, null);
			}
		}

	}

	/**
	 * commit() blocks until written, so an immediate getStatus reflects the new value.
	 */
	private void setStatus(PlaylistStatus newStatus) {
		this.status = newStatus;

		SharedPreferences sPref = null;
		sPref = this
				.getSharedPreferences(
						"com.mivorio.dev417767.app413408.Audio52312.PlaylistManager",
						Context.MODE_PRIVATE);
		if (sPref != null) {
			SharedPreferences.Editor sEdit = sPref.edit();
			if (sEdit != null) {
				sEdit.putString("STATUS", newStatus.name());
				sEdit.commit();
			}
		}
	}

	/**
	 * Sends the current status name, which is why callers set the failure status beforehand;
	 * filename and playlist id are included only if non-null.
	 */
	private void broadcastError(String filename, String playlistID) {
		Intent i = new Intent();
		i.setAction("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.broadcast.ERROR");
		i.addCategory("android.intent.category.DEFAULT");
		i.putExtra(
				"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
				status.name());
		if (filename != null) {
			i
					.putExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
							filename);
		}
		if (playlistID != null) {
			i
					.putExtra(
							"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
							playlistID);
		}
		this.sendBroadcast(i);
	}

	public Audio52312_PlaylistManager() {
		super("Audio52312_PlaylistManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * A store in use while status is SAVING is left alone so the write can complete; an expander
	 * that is pending or running is cancelled regardless.
	 */
	@Override
	public void onDestroy() {
		if (status != PlaylistStatus.SAVING) {
			if (storage != null) {
				if (storage.isPending() || storage.isRunning()) {
					storage.state = TaskState.CANCELLED;
				}
			}
		}
		if (expander != null) {
			if (expander.isPending() || expander.isRunning()) {
				expander.cancel();
			}
		}
		super.onDestroy();
	}

	/**
	 * Handles queued intents sequentially in arrival order, so a SAVE after a LOAD operates on the
	 * playlist that LOAD kept.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.action.LOAD"
					.equals(action)) {
				setStatus(PlaylistStatus.LOADING);

				// Do some work: Load a playlist from file
				String filename = intent
						.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				long maxAge = intent
						.getLongExtra(
								"com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
								86400000L); // 86400000 millisec = 24 hours
				Playlist playlist = null;
				Intent i;

				if ((filename == null) || ("".equals(filename))) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				} else {
					playlist = loadPlaylist(filename, maxAge);

					// Any of a CANCEL intent, a cancelled store, or a cancelled latest expander
					// (possibly from a previous EXPAND) overrides the result, dropping the loaded
					// playlist.
					if (cancelled || ((storage != null) && storage.isCancelled())
							|| ((expander != null) && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else {
						if (playlist != null) {
							// Broadcast that the playlist was loaded
							i = new Intent();
							i
									.setAction("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.broadcast.PLAYLIST_LOADED");
							i.addCategory("android.intent.category.DEFAULT");

							// The shared playlist changes only after a fresh, uncancelled load.
							currentPlaylist = playlist;
							i
									.putExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
											filename);
							this.sendBroadcast(i);
						} else {
							// Broadcast that the playlist was NOT loaded
							i = new Intent();
							i
									.setAction("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
							i.addCategory("android.intent.category.DEFAULT");
							// Status here gives the reason, such as STALE, NOT_FOUND or
							// ERROR_LOADING from loadPlaylist.
							i
									.putExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
											status.name());
							i
									.putExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
											filename);
							this.sendBroadcast(i);
						}
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.action.EXPAND"
					.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				// Do some work: Expand a playlist using track arrays from resources
				Playlist playlist = currentPlaylist;
				Playlist expandedPlaylist = null;
				Intent i;

				// Uses whatever playlist a prior LOAD, EXPAND or setCurrentPlaylist left in the
				// shared field.
				if (playlist == null) {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				} else {
					String playlistID = playlist.getId();
					String filename = null;
					Resources r = null;
					String[] files = null;
					String[] titles = null;
					String[] descriptions = null;
					String[] types = null;
					// Missing extras default to 0, not a valid resource id, and getStringArray
					// would then throw Resources.NotFoundException.
					int filesResID = intent
							.getIntExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
									0);
					int titlesResID = intent
							.getIntExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
									0);
					int descriptionsResID = intent
							.getIntExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
									0);
					int typesResID = intent
							.getIntExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
									0);
					boolean saveAfterExpanding = false;

					filename = intent
							.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename is not equal to the empty string, so the flag may be true
					// with no filename, and savePlaylist then ends in ERROR_SAVING.
					saveAfterExpanding = (!"".equals(filename) && intent
							.getBooleanExtra(
									"com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
									false));

					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
					} else if (playlist != null) {
						r = this.getResources();
						if (r != null) {
							expander = new PlaylistExpander(playlist.getId(), playlist.getName());
							if (expander != null) {
								files = r.getStringArray(filesResID);
								titles = r.getStringArray(titlesResID);
								descriptions = r.getStringArray(descriptionsResID);
								types = r.getStringArray(typesResID);
								// Carries over title, author, description and image URL from the
								// source, then adds the arrays as files, titles, descriptions,
								// types before expanding.
								expandedPlaylist = expander.setTitle(playlist.getTitle()).setAuthor(playlist.getAuthor()).setDescription(playlist.getDescription()).setImageUrl(playlist.getImageUrl()).addTracks(files, titles, descriptions, types).expand();
							}
						}
					}

					// An expander cancelled during expand() takes priority even if it returned a
					// playlist.
					if (((expander != null) && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistID);
					} else if (expandedPlaylist != null) {
						setStatus(PlaylistStatus.EXPANDED);

						// Broadcast that the playlist was expanded
						if (expandedPlaylist != null) {
							i = new Intent();
							i
									.setAction("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							i.addCategory("android.intent.category.DEFAULT");
	
							// Set before the broadcast so a receiver calling getCurrentPlaylist
							// gets the expanded playlist.
							currentPlaylist = expandedPlaylist;
							i
									.putExtra(
											"com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
											expandedPlaylist.getId());
							this.sendBroadcast(i);
						}

						// Happens after the EXPANDED broadcast, moving status to SAVING and then
						// SAVED or ERROR_SAVING.
						if (saveAfterExpanding) {
							savePlaylist(expandedPlaylist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistID);
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.action.SAVE"
					.equals(action)) {
				setStatus(PlaylistStatus.SAVING);

				// Do some work: Save a playlist file
				String filename = null;
				filename = intent
						.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");

				// If no playlist has been loaded, savePlaylist ends in ERROR_SAVING.
				savePlaylist(currentPlaylist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.action.CANCEL"
					.equals(action)) {
				// Not really a custom action but rather a way to receive the
				// CANCEL intent using this default & automatic process
			}
		}
	}

	/**
	 * Called on the main thread for each incoming intent before it is queued, so CANCEL acts while
	 * earlier work is still running; the CANCEL intent still goes to super and reaches
	 * onHandleIntent, where nothing happens.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio52312.PlaylistManager.action.CANCEL"
					.equals(action)) {
				// Do some work: Stop everything. We don't want to leave any
				// work behind
				cancelled = true;
				if (storage != null) {
					storage.state = TaskState.CANCELLED;
				}
				if (expander != null) {
					expander.cancel();
				}
				// Stopping the service triggers onDestroy, which also cancels any pending or
				// running expander.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
