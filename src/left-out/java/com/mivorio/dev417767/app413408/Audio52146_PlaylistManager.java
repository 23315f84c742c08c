/*
 * Loads a playlist from a named file, expands the current playlist with tracks taken from four
 * string-array resources, and saves it back, handling one intent at a time on the IntentService
 * worker thread. Each step records a PlaylistStatus both in a field and in private
 * SharedPreferences, so other components can poll progress through the static status queries
 * without reaching a service instance. Results go out as broadcasts carrying the filename,
 * playlist id or status name. A loaded or expanded playlist is kept in a static field that
 * outlives any one service instance, and EXPAND works on whatever LOAD or setCurrentPlaylist left
 * there, so it must come after one of them. A CANCEL intent is acted on in onStartCommand on the
 * main thread, by flagging the service and cancelling the active store or expander.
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
 * An {@link IntentService} subclass for managing Playlists.<br/>
 */
public class Audio52146_PlaylistManager extends IntentService {
	/**
	 * Action strings are matched in onHandleIntent and onStartCommand; LOAD and SAVE read
	 * EXTRA_FILENAME, and EXPAND reads the four resource-id extras and needs a current playlist.
	 */
	public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.action.LOAD";
	public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.action.EXPAND";
	public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.action.SAVE";
	public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.action.CANCEL";
	
	/**
	 * Extra keys serve both incoming intents and outgoing broadcasts; unlike the action and
	 * broadcast names, they carry no class-specific segment.
	 */
	public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
	public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";

	public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
	public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
	public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
	public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
	public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
	
	public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";

	public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";

	/**
	 * Every broadcast is sent with CATEGORY_DEFAULT; NOT_LOADED and ERROR carry EXTRA_STATUS with
	 * the PlaylistStatus name so receivers learn the reason.
	 */
	public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.broadcast.PLAYLIST_LOADED";
	public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
	public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
	public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.broadcast.PLAYLIST_SAVED";
	public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager.broadcast.ERROR";
	
	/**
	 * Private preferences file holding the status name under KEY_PREF_STATUS, written by setStatus
	 * and read by readStatus.
	 */
	public static final String PREFERENCES_NAME = "com.mivorio.dev417767.app413408.Audio52146.PlaylistManager";
	public static final String KEY_PREF_STATUS = "STATUS";	

	/**
	 * Static so the playlist survives the service being destroyed and can be reached by other
	 * classes in the package through getCurrentPlaylist.
	 */
	private static Playlist currentPlaylist;
	/**
	 * Written on the worker thread but cancelled from the main thread in onStartCommand and
	 * onDestroy, hence volatile.
	 */
	private volatile PlaylistStore store;
	private volatile PlaylistExpander expander;
	/**
	 * Set only by a CANCEL intent and never cleared here, so every later LOAD or EXPAND handled by
	 * the same instance reports cancellation.
	 */
	private volatile boolean cancelled;
	/**
	 * Mirrors the last value given to setStatus; onDestroy reads it to spare a save that is
	 * underway.
	 */
	private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

	public Audio52146_PlaylistManager() {
		// The name is given to the IntentService worker thread.
		super("Audio52146_PlaylistManager");
	}
	
	static Playlist getCurrentPlaylist()
	{
		return currentPlaylist;
	}
	
	/**
	 * Returns the stored playlist only when it is no older than maxAge, otherwise null with the
	 * reason left in status. The clock is read before load, so time spent loading doesn't count
	 * toward the age, and a maxAge of 0 or less turns the age check off. Example: with the one-day
	 * default of 86400000 ms, a timestamp 90000000 ms old gives STALE, while one 3600000 ms old
	 * gives FRESH.
	 */
	private Playlist loadPlaylist(String filename, long maxAge)
	{
		Playlist result = null;
		
		store = new PlaylistStore();
		if (null == store) {
			return result;
		}

		try {
			long now = System.currentTimeMillis();
			store.load(this, filename);
			
			// A cancelled or failed store returns null without a status change, so the caller
			// still sees LOADING unless its own cancellation checks apply.
			if (store.isCancelled() || store.isFailed()) {
				return result;
			}
			long age = now - store.timestamp;
			// A negative age means the stored timestamp is later than now, which is also treated
			// as stale.
			if ((0 < maxAge) && ((age < 0L) || (age > maxAge))) {
				setStatus(PlaylistStatus.STALE);
			}
			else {
				result = store.getPlaylist(this);
				setStatus(PlaylistStatus.FRESH);
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException and must be caught first, so a
			// missing file reports NOT_FOUND instead of ERROR_LOADING.
			setStatus(PlaylistStatus.NOT_FOUND);
		} catch (IOException e) {
			e.printStackTrace();
			setStatus(PlaylistStatus.ERROR_LOADING);
		}
		
		return result;
	}

	/**
	 * Works from any context, even when no service instance exists; a missing key gives UNKNOWN,
	 * and valueOf throws IllegalArgumentException for a stored string that is not a PlaylistStatus
	 * name.
	 */
	static PlaylistStatus readStatus(ContextWrapper context)
	{
		PlaylistStatus result = PlaylistStatus.UNKNOWN;

		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		if ((null != prefs) && prefs.contains(KEY_PREF_STATUS)) {
			String status = prefs.getString(KEY_PREF_STATUS, PlaylistStatus.UNKNOWN.name());
			result = PlaylistStatus.valueOf(status);
		}
		
		return result;
	}
	
	static void setCurrentPlaylist(Playlist p)
	{
		currentPlaylist = p;
	}

	/**
	 * Ends in SAVED plus a SAVED broadcast, or in ERROR_SAVING plus an error broadcast; a null
	 * playlist or a null or empty filename fails before any store is created.
	 */
	private void savePlaylist(Playlist playlist, String filename) {
		if (null == playlist || null == filename || "".equals(filename)) {
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}
		
		setStatus(PlaylistStatus.SAVING);

		// Putting the new store in the field lets onStartCommand reach it, while onDestroy leaves
		// it alone as long as status is SAVING.
		store = new PlaylistStore(playlist);
		if (null == store) {
			return;
		}
		
		try {
			store.save(this, filename);
		} catch (IOException e) {
			e.printStackTrace();
			setStatus(PlaylistStatus.ERROR_SAVING);
			broadcastError(filename, null);
			return;
		}
		
		setStatus(PlaylistStatus.SAVED);

		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		broadcastIntent.putExtra(EXTRA_FILENAME, filename);
		sendBroadcast(broadcastIntent);
	}

	/**
	 * commit writes synchronously, so a readStatus call made after this returns sees the new
	 * value. Callers set the status before broadcastError, because the broadcast copies this
	 * field.
	 */
	private void setStatus(PlaylistStatus status)
	{
		this.status = status;

		SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		if (null != prefs) {
			SharedPreferences.Editor editor = prefs.edit();
			if (null != editor) {
				editor.putString(KEY_PREF_STATUS, status.name());
				editor.commit();
			}
		}
	}

	/**
	 * Filename and playlist id are added only when non-null, so receivers must treat both extras
	 * as optional.
	 */
	private void broadcastError(String filename, String playlistId)
	{
		Intent errorIntent = new Intent();
		errorIntent.setAction(BROADCAST_ERROR);
		errorIntent.addCategory(Intent.CATEGORY_DEFAULT);
		errorIntent.putExtra(EXTRA_STATUS, status.name());
		if (null != filename) {
			errorIntent.putExtra(EXTRA_FILENAME, filename);
		}
		if (null != playlistId) {
			errorIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		}
		sendBroadcast(errorIntent);
	}

	/**
	 * Uses the persisted status, not the field, so it needs only a context and no service
	 * instance.
	 */
	static boolean isExpanding(ContextWrapper context)
	{
		return readStatus(context) == PlaylistStatus.EXPANDING;
	}

	static boolean isLoadingOrExpanding(ContextWrapper context)
	{
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.LOADING) || (status == PlaylistStatus.EXPANDING);
	}

	static boolean isSavingOrExpanding(ContextWrapper context)
	{
		PlaylistStatus status = readStatus(context);
		return (status == PlaylistStatus.SAVING) || (status == PlaylistStatus.EXPANDING);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	/**
	 * The store is not cancelled while saving, so a write underway is not marked cancelled; a
	 * pending or running expander is cancelled whatever the status.
	 */
	@Override
	public void onDestroy()
	{
    	if (status != PlaylistStatus.SAVING) {
    		if ((null != store) && (store.isPending() || store.isRunning())) {
    			store.state = TaskState.CANCELLED;
    		}
    	}
    	if ((null != expander) && (expander.isPending() || expander.isRunning())) {
   			expander.cancel();
   		}
    	super.onDestroy();
	}

	/**
	 * Runs on the worker thread, one intent at a time, so a LOAD, EXPAND and SAVE queued together
	 * run in that order.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_LOAD.equals(action)) {
				// Set before the filename is checked, so pollers see LOADING from the start.
				setStatus(PlaylistStatus.LOADING);
				final String filename = intent.getStringExtra(EXTRA_FILENAME);
				// default maximum age is one day
				final long maxAge = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, 86400000L);
				// A null or empty filename ends in ERROR_LOADING and an error broadcast without
				// creating a store.
				if ((null == filename) || "".equals(filename)) {
					setStatus(PlaylistStatus.ERROR_LOADING);
					broadcastError(filename, null);
				}
				else {
					Playlist playlist = loadPlaylist(filename, maxAge);
					// Cancellation is checked first, so a playlist that did load is dropped if
					// CANCEL arrived meanwhile. Loading never creates an expander, so any expander
					// checked here comes from an earlier EXPAND.
					if (cancelled || ((null != store) && store.isCancelled()) || ((null != expander) && expander.isCancelled())) {
						setStatus(PlaylistStatus.CANCELLED_LOADING);
						broadcastError(filename, null);
					}
					else if (null != playlist)
					{
						if (null != playlist) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The static field is set before sending, so receivers that call
							// getCurrentPlaylist see the new playlist.
							currentPlaylist = playlist;
							broadcastIntent.putExtra(EXTRA_FILENAME, filename);
							sendBroadcast(broadcastIntent);
						}
					}
					else
					{
						// A null result here means STALE, NOT_FOUND, ERROR_LOADING, or LOADING
						// after a failed store, and EXTRA_STATUS tells receivers which.
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
						broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
						broadcastIntent.putExtra(EXTRA_STATUS, status.name());
						broadcastIntent.putExtra(EXTRA_FILENAME, filename);
						sendBroadcast(broadcastIntent);
					}
				}
			} else if (ACTION_EXPAND.equals(action)) {
				setStatus(PlaylistStatus.EXPANDING);
				Playlist playlist = null;
				// Reads the static playlist once into a local, so a later setCurrentPlaylist can't
				// change it mid-expansion; its id is kept for error broadcasts.
				final Playlist p = currentPlaylist;
				String playlistId = (null == p) ? null : p.getId();
				if (null != p) {
					// Each id is 0 when its extra is absent, so callers are expected to supply all
					// four arrays.
					final int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
					final int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
					final int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
					final int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
					final String filename = intent.getStringExtra(EXTRA_FILENAME);
					// An empty filename disables saving; a null filename still lets save be true,
					// and savePlaylist then reports ERROR_SAVING.
					boolean save = (!"".equals(filename) && intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false));

					if (cancelled) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, p.getId());
					}
					else if (null != p) {
						final Resources resources = getResources();
						if (null != resources) {
							String baseUrl = p.getBaseUrl();
							// Stored in the field before building, so onStartCommand or onDestroy
							// can cancel it mid-build.
							expander = new PlaylistExpander(p.getId(), baseUrl);
							if (null != expander) {
								String[] files = resources.getStringArray(filesResId);
								String[] titles = resources.getStringArray(titlesResId);
								String[] descriptions = resources.getStringArray(descriptionsResId);
								String[] trackTypes = resources.getStringArray(trackTypesResId);

								// Expand
								playlist = expander.setTitle(p.getTitle()).setImageUrl(p.getImageUrl()).setDescription(p.getDescription()).setAuthor(p.getAuthor()).addTracks(files, titles, descriptions, trackTypes).build();
							}
						}
					}

					// A cancel during the build takes precedence over a returned playlist;
					// otherwise a null result gives ERROR_EXPANDING.
					if ((null != expander) && expander.isCancelled()) {
						setStatus(PlaylistStatus.CANCELLED_EXPANDING);
						broadcastError(null, playlistId);
					}
					else if (null == playlist) {
						setStatus(PlaylistStatus.ERROR_EXPANDING);
						broadcastError(null, playlistId);
					}
					else {
						setStatus(PlaylistStatus.EXPANDED);
						if (null != playlist) {
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
							broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
							// The expanded playlist replaces the current one before the broadcast.
							// The optional save then moves status on to SAVING, and then to SAVED
							// or ERROR_SAVING.
							currentPlaylist = playlist;
							broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlist.getId());
							sendBroadcast(broadcastIntent);
						}
						
						if (save) {
							savePlaylist(playlist, filename);
						}
					}
					
				}
				else {
					// With no current playlist there is nothing to expand, so the error broadcast
					// carries neither filename nor id.
					setStatus(PlaylistStatus.ERROR_EXPANDING);
					broadcastError(null, null);
				}
			} else if (ACTION_SAVE.equals(action)) {
				// Saves whatever playlist is current at this moment; if none has been loaded,
				// expanded or set, savePlaylist gets null and reports ERROR_SAVING.
				setStatus(PlaylistStatus.SAVING);
				Playlist p = currentPlaylist;
				String filename = intent.getStringExtra(EXTRA_FILENAME);
				savePlaylist(p, filename);
			} else if (ACTION_CANCEL.equals(action)) {
				// cancelling is handled in onStartCommand
			}
		}
	}

	/**
	 * CANCEL is acted on here, on the main thread, before the intent is queued, because handling
	 * it in onHandleIntent would wait until the running job finished. The flag and the cancel
	 * calls reach the worker through volatile fields, and stopSelf asks the service to stop.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (null != intent) {
			final String action = intent.getAction();
			if (ACTION_CANCEL.equals(action)) {
				cancelled = true;
				if (null != store) {
					store.state = TaskState.CANCELLED;
				}
				if(null != expander) {
					expander.cancel();
				}
				stopSelf();
			}
		}
		// The CANCEL intent is still queued by super, and onHandleIntent ignores it.
		return super.onStartCommand(intent, flags, startId);
	}
}
