/*
 * Handles playlist requests one at a time on the IntentService worker thread. Each step's
 * PlaylistStatus is kept both in a volatile field and in a private SharedPreferences file, and
 * each outcome is reported through a broadcast. LOAD reads a file through PlaylistStore and, when
 * its age is within the limit, makes it the static current playlist. EXPAND builds a larger
 * playlist from four string-array resources with PlaylistExpander, replaces the current playlist
 * with it, and can save it. SAVE writes the current playlist. CANCEL is acted on in onStartCommand
 * by setting flags that the worker checks after each step, and the static helpers read the
 * persisted status so other components can poll it.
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
 * Same flow as the 57228 manager, but it uses its own preference file and action names, so the two
 * keep separate status and a separate static current playlist. The extra keys are shared.
 */
public class Audio57230_PlaylistManager extends IntentService {
	/**
	 * Set only by CANCEL and never cleared on this instance, so after it is set every LOAD on the
	 * same instance reports CANCELLED_LOADING.
	 */
	private volatile boolean cancelled;
	/**
	 * Mirrors the last setStatus call. broadcastError, the PLAYLIST_NOT_LOADED broadcast and
	 * onDestroy read it.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
	/**
	 * Replaced by each load or save, so CANCEL and onDestroy act only on the most recent store.
	 */
	private volatile PlaylistStore playlistStore;
	/**
	 * Created per EXPAND and kept afterwards, so a later LOAD's cancellation check also sees
	 * whether this expander was cancelled.
	 */
	private volatile PlaylistExpander playlistExpander;
	/**
	 * Static, so the loaded or expanded playlist lives past the service instance. EXPAND and SAVE
	 * use whatever it holds when they run.
	 */
	private static Playlist currentPlaylist;
	
	public Audio57230_PlaylistManager() 
	{
		super("Audio57230_PlaylistManager");		
	}

	/**
	 * Null until a LOAD or EXPAND succeeds or setCurrentPlaylist stores a value.
	 */
	static Playlist getCurrentPlaylist() 
	{
		return currentPlaylist;
	}

	/**
	 * Returns the built playlist only when the load succeeds and the age check passes. Otherwise
	 * it returns null and leaves a status that says why.
	 */
	private Playlist loadPlaylist(String filename, long ttl)
	{
		Playlist returnedPlaylist = null;

		playlistStore = new PlaylistStore();
		if (playlistStore != null) {			
			try {
				// The time is taken before the load, so the time spent reading does not count
				// toward the file's age.
				long now = System.currentTimeMillis();
				playlistStore.load(this, filename);
				if (!playlistStore.isCancelled() && !playlistStore.isFailed()) {
					long dt = now - playlistStore.timestamp;
					// A ttl of zero or less skips the age check, and a negative dt (a timestamp in
					// the future) is stale. For example, ttl 86400000 with dt 86400001 gives STALE
					// and a null playlist.
					if ((ttl <= 0) || (dt >= 0 && dt <= ttl)) {
						returnedPlaylist = playlistStore.buildPlaylist(this);
						setStatus(PlaylistStatus.FRESH);
					} else {
						setStatus(PlaylistStatus.STALE);
					}
				} else if (playlistStore.isFailed()) {
					setStatus(PlaylistStatus.ERROR_LOADING);
				}
			} catch (FileNotFoundException e) {
				setStatus(PlaylistStatus.NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_LOADING);
			}	
		}
		
		return returnedPlaylist;
	}
	
	/**
	 * Persisted status lets callers poll without binding. An unknown stored name makes valueOf
	 * throw.
	 */
	static PlaylistStatus readStatus(ContextWrapper contextWrapper)
	{
		PlaylistStatus status = PlaylistStatus.UNKNOWN;
		SharedPreferences prefs = contextWrapper.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager", 0);
		// The contains check means a preference file that was never written yields UNKNOWN without
		// calling valueOf.
		if (prefs != null && prefs.contains("STATUS")) {
			String statusStr = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
			status = PlaylistStatus.valueOf(statusStr);
		}
		
		return status;
	}
	
	/**
	 * Lets callers install a playlist directly so EXPAND or SAVE can run without a prior LOAD. The
	 * persisted status is left unchanged.
	 */
	static void setCurrentPlaylist(Playlist playlist) 
	{
		Audio57230_PlaylistManager.currentPlaylist = playlist;
	}
	
	private void savePlaylist(Playlist playlist, String filename)
	{
		// A null playlist, as when SAVE runs before anything is loaded, fails here without
		// touching the store. The filename is passed on so the ERROR broadcast carries it when it
		// is non-null.
		if (playlist == null || filename == null || "".equals(filename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
		} else {
			// Set again because this method is also reached from EXPAND, where the status is
			// EXPANDED at this point.
			setStatus(PlaylistStatus.SAVING);
			
			// Replacing the field makes this store the one that CANCEL and onDestroy see while the
			// save runs.
			playlistStore = new PlaylistStore(playlist);
			if (playlistStore == null) {
				return;
			}
			
			try {
				// keeps the IOException handler reachable for the compiler
				if (false) {
					throw (IOException) null;
				}
				playlistStore.save(this, filename);
				// SAVED is recorded before the broadcast, so a receiver calling isSaving already
				// gets false.
				setStatus(PlaylistStatus.SAVED);

				Intent savedIntent = new Intent();
				savedIntent.setAction("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.broadcast.PLAYLIST_SAVED");
				savedIntent.addCategory(Intent.CATEGORY_DEFAULT);
				savedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
				sendBroadcast(savedIntent);
			} catch (IOException e) {
				e.printStackTrace();
				setStatus(PlaylistStatus.ERROR_SAVING);
				broadcastError(filename, null);
			}
		}
	}

	/**
	 * commit() is synchronous, so status readers see the update at once. The field feeds the
	 * STATUS extra of broadcasts.
	 */
	private void setStatus(PlaylistStatus status) {
		this.status = status;
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager", 0);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("STATUS", status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Relies on setStatus having run first, because the STATUS extra reads the current field.
	 */
	private void broadcastError(String filename, String playlistId)
	{
		Intent errorIntent = new Intent();
		errorIntent.setAction("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.broadcast.ERROR");
		errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
		errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
		if (filename != null) {
			errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
		}
		if (playlistId != null) {
			errorIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
		}
		sendBroadcast(errorIntent);
	}

	/**
	 * Reads only the persisted value, so it reports the last recorded step even when the service
	 * is not running.
	 */
	static boolean isExpanding(ContextWrapper contextWrapper)
	{
		boolean returnFlag = false;
		PlaylistStatus status = readStatus(contextWrapper);
		returnFlag = status == PlaylistStatus.EXPANDING;
		return returnFlag;
	}
	
	static boolean isLoading(ContextWrapper contextWrapper)
	{
		boolean returnFlag = false;
		PlaylistStatus status = readStatus(contextWrapper);
		// EXPANDING counts as loading here and as saving in isSaving, so during an expansion both
		// return true.
		returnFlag = (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
		return returnFlag;
	}
	
	static boolean isSaving(ContextWrapper contextWrapper)
	{
		boolean returnFlag = false;
		PlaylistStatus status = readStatus(contextWrapper);
		returnFlag = (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
		return returnFlag;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
	}

	@Override
	public void onDestroy() 
	{
		// An in-progress save is deliberately left to finish. Only loads and expansions are
		// cancelled on destroy.
		if (status != PlaylistStatus.SAVING) {
			if (playlistStore != null && (playlistStore.isRunning() || playlistStore.isPending())) {
				playlistStore.state = TaskState.CANCELLED;
			}
		}
		// Unlike the store, the expander is cancelled whatever the current status.
		if (playlistExpander != null && (playlistExpander.isRunning() || playlistExpander.isPending())) {
			playlistExpander.cancel();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.action.LOAD".equals(action)) {
				// LOADING is recorded before validation, so a rejected filename still passes
				// through LOADING on its way to ERROR_LOADING.
				setStatus(PlaylistStatus.LOADING);
				String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				// The default maximum age is 86400000 ms, which is one day.
				long ttl = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
				if (filename == null || "".equals(filename)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				} else {
					Playlist playlist = loadPlaylist(filename, ttl);
					// Checked after loading, so cancellation overrides even a successful build.
					if (cancelled == true || (playlistStore != null && playlistStore.isCancelled()) || (playlistExpander != null && playlistExpander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					} else {

						// The static field is set before the broadcast, so a receiver that calls
						// getCurrentPlaylist gets the new playlist.
						if (playlist != null) {
							if (playlist != null) {
								Intent playlistLoadedIntent = new Intent();
								playlistLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.broadcast.PLAYLIST_LOADED");
								playlistLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
								currentPlaylist = playlist;
								playlistLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
								sendBroadcast(playlistLoadedIntent);
							}
						} else {
							// A null result reaches here after STALE, NOT_FOUND or ERROR_LOADING,
							// and the STATUS extra carries which one.
							Intent playlistNotLoadedIntent = new Intent();
							playlistNotLoadedIntent.setAction("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
							playlistNotLoadedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							playlistNotLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
							playlistNotLoadedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
							sendBroadcast(playlistNotLoadedIntent);
						}
					}
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.action.EXPAND".equals(action)) {
				// Works on the static playlist as it is when this request reaches the worker. A
				// null playlist gives ERROR_EXPANDING with no playlist id in the broadcast.
				setStatus(PlaylistStatus.EXPANDING);
				final Playlist playlist = currentPlaylist;
				String playlistId = null;
				Playlist expandedPlaylist = null;
				
				if (playlist != null) {
					playlistId = playlist.getId();
					
					// Missing ids default to 0, and resolving id 0 throws, so all four must be
					// provided.
					int filesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
					int titlesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
					int descriptionsResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
					int trackTypesResourceId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);

					String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
					// A null filename still allows the save attempt, which then fails with
					// ERROR_SAVING.
					boolean alsoSave = !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
					
					// When a cancel has already been seen, the resource reads and the expander are
					// skipped entirely.
					if (cancelled == true) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlist.getId());
					} else if (playlist != null) {
						final Resources resources = getResources();
						if (resources != null) {
							// The new expander starts from the current playlist's id and name. Its
							// title, description, artwork and link are copied in the chain below
							// before the tracks are added.
							playlistExpander = new PlaylistExpander(playlist.getId(), playlist.getName());
							if (playlistExpander != null) {

								final String[] files = resources.getStringArray(filesResourceId);
		 						final String[] titles = resources.getStringArray(titlesResourceId);
		 						final String[] descriptions = resources.getStringArray(descriptionsResourceId);
		 						final String[] trackTypes = resources.getStringArray(trackTypesResourceId);

		 						expandedPlaylist = playlistExpander.withTitle(playlist.getTitle()).withDescription(playlist.getDescription())
		 								.withArtwork(playlist.getArtwork()).withLink(playlist.getLink()).
		 								addTracks(files, titles, descriptions, trackTypes).build();
							}
						}
					}
					// A cancel during build discards the result, and currentPlaylist stays
					// unchanged.
					if (playlistExpander != null && playlistExpander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					} else if (expandedPlaylist != null) {
						// EXPANDED is recorded before the broadcast and before any save, so the
						// status moves through EXPANDED, then SAVING, then SAVED or ERROR_SAVING.
						setStatus(PlaylistStatus.EXPANDED);
						if (expandedPlaylist != null) {
							Intent playlistExpandedIntent = new Intent();
							playlistExpandedIntent.setAction("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
							playlistExpandedIntent.addCategory(Intent.CATEGORY_DEFAULT);
							currentPlaylist = expandedPlaylist;
							playlistExpandedIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
							sendBroadcast(playlistExpandedIntent);
						}
						// Saves the expanded playlist, which is by now also currentPlaylist, under
						// this request's FILENAME extra.
						if (alsoSave) {
							savePlaylist(expandedPlaylist, filename);
						}
					} else {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
				} else {
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, playlistId);					
				}
			} else if ("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.action.SAVE".equals(action)) {
				// Uses currentPlaylist as it stands when this request is handled, so an EXPAND
				// queued earlier is saved in its expanded form.
				setStatus(PlaylistStatus.SAVING);
				final Playlist playlist = currentPlaylist;
				final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
				savePlaylist(playlist, filename);
			} else if ("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.action.CANCEL".equals(action)) {	
				// handled in onStartCommand
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		if (intent != null) {
			final String action = intent.getAction();
			// Handled on the main thread so it takes effect while the worker is busy. The intent
			// is still queued and ignored later.
			if ("com.mivorio.dev417767.app413408.Audio57230.PlaylistManager.action.CANCEL".equals(action)) {	
				cancelled = true;
				if (playlistStore != null) {
					playlistStore.state = TaskState.CANCELLED;
				}
				if (playlistExpander != null) {
					playlistExpander.cancel();
				}
				// Stopping the service makes IntentService quit its worker looper, so requests
				// still waiting in the queue are dropped.
				stopSelf();
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
}
