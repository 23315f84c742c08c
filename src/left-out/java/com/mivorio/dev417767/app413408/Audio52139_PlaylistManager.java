/*
 * Runs playlist load, expand and save requests as an IntentService, handling queued intents one at
 * a time on a worker thread, while a CANCEL action takes effect at once on the main thread. LOAD
 * fetches a stored playlist through PlaylistStore and keeps it only when its timestamp is recent
 * enough. EXPAND combines the current playlist with four string-array resources through
 * PlaylistExpander, and SAVE persists the current playlist back through PlaylistStore. Each
 * outcome is broadcast under this class's action prefix and mirrored in a private
 * SharedPreferences file that the static status methods read. The static currentPlaylist must be
 * filled by LOAD or setCurrentPlaylist before EXPAND or SAVE can succeed.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52139_PlaylistManager extends IntentService {
	/**
	 * Only setStatus changes this field. It is volatile because onDestroy reads it on the main
	 * thread while intents are handled on the worker thread.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	/**
	 * The latest store and expander are kept in fields so that cancel requests on the main thread
	 * can reach the objects the worker thread is using.
	 */
	private volatile PlaylistStore playlistStore;
	private volatile PlaylistExpander playlistExpander;

	/**
	 * Only ever set to true, by a CANCEL in onStartCommand, so it stays set for the rest of this
	 * service instance.
	 */
	private volatile boolean cancelRequested;

	/**
	 * Shared across instances of the service. LOAD and a successful EXPAND replace it, and SAVE
	 * writes it out.
	 */
	private static Playlist currentPlaylist;

	static Playlist getCurrentPlaylist() {
		return currentPlaylist;
	}

	static void setCurrentPlaylist(Playlist playlist) {
		currentPlaylist = playlist;
	}

	/**
	 * Uses the persisted status, so callers need only a context. The answer is true for both
	 * LOADING and EXPANDING.
	 */
	static boolean isLoading(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
	}

	static boolean isExpanding(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return status == PlaylistStatus.EXPANDING;
	}

	/**
	 * True while saving and also while expanding, because an expand can finish with a save.
	 */
	static boolean isSaving(ContextWrapper contextWrapper) {
		PlaylistStatus status = getStatus(contextWrapper);
		return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
	}

	/**
	 * Falls back to UNKNOWN if nothing is stored. The stored text has to match a PlaylistStatus
	 * constant name, since valueOf throws IllegalArgumentException otherwise, and setStatus only
	 * ever stores name().
	 */
	static PlaylistStatus getStatus(ContextWrapper contextWrapper) {
		
		PlaylistStatus result = PlaylistStatus.UNKNOWN;

		SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager", MODE_PRIVATE);

		if (sharedPreferences != null && sharedPreferences.contains("STATUS")) {
			// Get the last set status.
			result = PlaylistStatus.valueOf(sharedPreferences.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
		}

		return result;
	}

	public Audio52139_PlaylistManager() {
		super("Audio52139_PlaylistManager");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Try to cancel any loading or expanding that was in progress.

		if (this.status != PlaylistStatus.SAVING) {
			if (this.playlistStore != null && (this.playlistStore.isPending() || this.playlistStore.isRunning())) {
				this.playlistStore.state = PlaylistStoreState.CANCELLED;
			}
		}

		if (this.playlistExpander != null && (this.playlistExpander.isPending() || this.playlistExpander.isRunning())) {
			this.playlistExpander.cancel();
		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			final String action = intent.getAction();

			if ("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.action.CANCEL".equals(action)) {
				this.cancelRequested = true;

				if (this.playlistStore != null) {
					this.playlistStore.state = PlaylistStoreState.CANCELLED;
				}

				if (this.playlistExpander != null) {
					this.playlistExpander.cancel();
				}

				// stopSelf leads to onDestroy, which cancels any store or expander that is still
				// pending or running.
				stopSelf();
			}
		}

		// The superclass still queues this intent, and onHandleIntent does nothing for CANCEL.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent != null) {

			final String action = intent.getAction();

			if ("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.action.LOAD".equals(action)) {

				setStatus(PlaylistStatus.LOADING);
				
				String playlistFilename = null;

				playlistFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				
                // The default of 86400000 ms is 24 hours. A value of 0 or less disables the age
                // check in loadPlaylist.
                final long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
                             
				// With no filename, ERROR_LOADING is stored and the error broadcast carries no
				// FILENAME extra.
				if (playlistFilename == null || "".equals(playlistFilename)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(playlistFilename, null);
				} else {
					Playlist loadedPlaylist = loadPlaylist(playlistFilename, maxAgeMillis);

					// Cancellation is checked before the result, so a cancelled load reports
					// CANCELLED_LOADING. A cancelled expander kept from an earlier EXPAND in this
					// instance also leads here.
					if (this.cancelRequested
							|| (this.playlistStore != null && this.playlistStore.isCancelled())
							|| (this.playlistExpander != null && this.playlistExpander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(playlistFilename, null);
					} else if (loadedPlaylist == null) {
						Intent intent1 = new Intent();
						intent1.setAction("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
						intent1.addCategory(Intent.CATEGORY_DEFAULT);
						intent1.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());
						intent1.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
						sendBroadcast(intent1);
					} else if (loadedPlaylist != null) {
						Intent intent1 = new Intent();
						intent1.setAction("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.broadcast.PLAYLIST_LOADED");
						intent1.addCategory(Intent.CATEGORY_DEFAULT);
						// Assigned before sendBroadcast so that receivers calling
						// getCurrentPlaylist get the loaded playlist.
						currentPlaylist = loadedPlaylist;
						intent1.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
						sendBroadcast(intent1);
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.action.EXPAND".equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);

				// Null here unless an earlier LOAD, EXPAND or setCurrentPlaylist filled it. The
				// outer else then reports ERROR_EXPANDING.
				Playlist unexpandedPlaylist = currentPlaylist;

				if (unexpandedPlaylist != null) {
					Playlist expandedPlaylist = null;
					String unexpandedPlaylistId = unexpandedPlaylist.getId();
					// All four ids must refer to string-array resources. The default 0 is never a
					// valid resource id, and getStringArray throws Resources.NotFoundException for
					// it.
					int filesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
					// The FILENAME extra doubles as the save target for the optional save after
					// expanding.
					String saveToFilename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");

					boolean saveAfterExpanding = false;

					// A null filename passes this test. If the flag is then true, savePlaylist
					// reports ERROR_SAVING.
					if (!"".equals(saveToFilename)) {
						saveAfterExpanding = intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					}

					// If a cancel came in first, CANCELLED_EXPANDING is reported here and nothing
					// is built, so expandedPlaylist is still null when the checks below run.
					if (this.cancelRequested) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylist.getId());
					} else {

						Resources resources = getResources();

						if (resources != null) {
							// The expander goes into the field before building, so a CANCEL during
							// the build can reach it.
							this.playlistExpander = new PlaylistExpander(unexpandedPlaylist.getId(), unexpandedPlaylist.getTitle());

							if (this.playlistExpander != null) {
								String[] fileNames = resources.getStringArray(filesResourceId);
								String[] titles = resources.getStringArray(titlesResourceId);
								String[] descriptions = resources.getStringArray(descriptionsResourceId);
								String[] trackTypesAsStrings = resources.getStringArray(trackTypesResourceId);

								// Description, artist, album and artwork are copied from the
								// unexpanded playlist, and the tracks come from the four resource
								// arrays. A null result counts as failure below.
								expandedPlaylist = this.playlistExpander
                                        .withDescription(unexpandedPlaylist.getDescription())
                                        .withArtist(unexpandedPlaylist.getArtist())
                                        .withAlbum(unexpandedPlaylist.getAlbum())
                                        .withArtwork(unexpandedPlaylist.getArtwork())
                                        .withTracks(fileNames, titles, descriptions, trackTypesAsStrings)
                                        .build();
							}
						}
					}

					// A cancelled expander wins over any result it returned. A null result is
					// reported next as ERROR_EXPANDING.
					if (this.playlistExpander != null && this.playlistExpander.isCancelled()) {
						// The expander was cancelled.

						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, unexpandedPlaylistId);
					} else if (expandedPlaylist == null) {
						// No expanded playlist was produced.

						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, unexpandedPlaylistId);
					} else {
						// Expanded playlist returned.

						setStatus(PlaylistStatus.EXPANDED);

						if (expandedPlaylist != null) {
							// Tell the caller we've finished expanding.
							Intent intent1 = new Intent();
							intent1.setAction("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							intent1.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = expandedPlaylist;
							intent1.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
							sendBroadcast(intent1);
						}

						// The save follows the EXPANDED broadcast, and savePlaylist then moves the
						// status to SAVING and then to SAVED or ERROR_SAVING.
						if (saveAfterExpanding) {
							// Save to provided filename.
							savePlaylist(expandedPlaylist, saveToFilename);
						}
					}
				} else {
					// No current playlist exists, so the error broadcast carries neither a
					// filename nor a playlist id.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}

			} else if ("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.action.SAVE".equals(action)) {
				setStatus(PlaylistStatus.SAVING);
				// savePlaylist itself rejects a null playlist or a missing filename with
				// ERROR_SAVING.
				savePlaylist(currentPlaylist, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
			} else if ("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.action.CANCEL".equals(action)) {
				// Nothing to do; cancelling is handled in onStartCommand.
			}
		}
	}

	/**
	 * Returns a playlist only for a load that completes without cancel or failure and whose
	 * timestamp falls within maxAgeMillis. Every other case returns null with the reason stored as
	 * the status.
	 */
	private Playlist loadPlaylist(String filename, long maxAgeMillis) {
		Playlist result = null;

		this.playlistStore = new PlaylistStore();

		if (this.playlistStore != null) {
			try {
				// The time is captured before loading, so the load's own duration is not counted
				// in the age.
				long now = System.currentTimeMillis();

				this.playlistStore.load(this, filename);

				// A failure stores ERROR_LOADING, but a plain cancel leaves the status alone, so
				// onHandleIntent can report CANCELLED_LOADING from its own check.
				if (this.playlistStore.isCancelled() || this.playlistStore.hasFailed()) {
					// Cancelled or errored while loading.
					if (this.playlistStore.hasFailed()) {
						setStatus(PlaylistStatus.ERROR_LOADING);
					}
					return null;
				}

				// For example, now = 50000000 with a timestamp of 46400000 gives an age of 3600000
				// ms. That is within the 86400000 default, so the result is FRESH.
				long storeAgeInMills = now - this.playlistStore.timestamp;

				// A negative age, meaning a timestamp later than now, is also rejected as STALE. A
				// maxAgeMillis of 0 or less bypasses this check entirely.
				if (maxAgeMillis > 0 && (storeAgeInMills < 0 || storeAgeInMills > maxAgeMillis)) {
					// Stale or invalid age - data is too old.
					setStatus(PlaylistStatus.STALE);
				} else {
					result = this.playlistStore.getPlaylist(this);
					setStatus(PlaylistStatus.FRESH);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}
		}

		return result;
	}

	/**
	 * Every input failure sets ERROR_SAVING and broadcasts an error. A successful save sets SAVED
	 * and broadcasts PLAYLIST_SAVED with the filename.
	 */
	private void savePlaylist(Playlist playlist, String playlistFilename) {

		if (playlist == null || playlistFilename == null || "".equals(playlistFilename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(playlistFilename, null);
			return;
		}

		setStatus(PlaylistStatus.SAVING);
		// Replacing the field lets a CANCEL from onStartCommand reach the store that is doing the
		// saving.
		this.playlistStore = new PlaylistStore(playlist);

		if (this.playlistStore == null) {
			return;
		}

		try {
			this.playlistStore.save(this, playlistFilename);
			setStatus(PlaylistStatus.SAVED);

			// Tell the caller we've finished saving and provide the
			// filename of the saved playlist.
			Intent intent1 = new Intent();
			intent1.setAction("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.broadcast.PLAYLIST_SAVED");
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			intent1.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", playlistFilename);
			sendBroadcast(intent1);
		} catch (IOException e) {
			e.printStackTrace();
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(playlistFilename, null);
		}
	}

	/**
	 * Keeps the instance field and the persisted value in step. Callers must set the status before
	 * broadcasting, because the broadcasts read this.status.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;

		SharedPreferences sharedPreferences = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager", MODE_PRIVATE);

		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();

			if (editor != null) {
				editor.putString("STATUS", status.name());
				// commit() is synchronous, so the new status is stored before the broadcast that
				// follows it.
				editor.commit();
			}
		}
	}

	/**
	 * The STATUS extra is always present. FILENAME and PLAYLIST_ID appear only when non-null, so
	 * receivers must handle them being missing.
	 */
	private void broadcastError(String filename, String playlistId) {
		Intent intent = new Intent();
		intent.setAction("com.mivorio.dev417767.app413408.Audio52139.PlaylistManager.broadcast.ERROR");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", this.status.name());

		if (filename != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}

		if (playlistId != null) {
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}

		sendBroadcast(intent);
	}

}
