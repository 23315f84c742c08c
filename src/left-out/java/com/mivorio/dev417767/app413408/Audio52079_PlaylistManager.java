/*
 * Serves LOAD, EXPAND, SAVE and CANCEL requests for one playlist slot. The IntentService worker
 * handles LOAD, EXPAND and SAVE in arrival order: LOAD restores a playlist from a file if it is
 * young enough, EXPAND rebuilds the current playlist with tracks drawn from string-array resources
 * and may save it, and SAVE writes the current playlist out. The playlist is held in a static
 * field; progress is a status written to private shared preferences and read back by the static
 * query helpers, and outcomes are broadcast. CANCEL acts from onStartCommand on the main thread.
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

public class Audio52079_PlaylistManager extends IntentService {

  /**
   * setStatus and readStatus meet only through this preferences name, which other components use
   * via the static helpers.
   */
  static final String PREFS_KEY = "com.mivorio.dev417767.app413408.Audio52079.PlaylistManager";

  private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
  /**
   * Holds whichever store the last load or save created, so onStartCommand and onDestroy on the
   * main thread can mark it cancelled.
   */
  private volatile PlaylistStore storage;
  private volatile PlaylistExpander expander;
  /**
   * Never cleared once a CANCEL sets it, so later LOAD requests with a filename and EXPAND
   * requests with a current playlist in this instance end as cancelled.
   */
  private volatile boolean cancelled;

  /**
   * Static, so it outlives each service instance; LOAD and EXPAND replace it and SAVE writes
   * whatever it holds.
   */
  private static Playlist currentPlaylist;
  
  static Playlist getCurrentPlaylist() {
    return currentPlaylist;
  }

  static void setCurrentPlaylist(Playlist playlist) {
    currentPlaylist = playlist;
  }

  public Audio52079_PlaylistManager() {
    super("Audio52079_PlaylistManager");
  }

  // Returns null when the stored playlist is missing, stale, cancelled or unreadable; the status tells which.
  private Playlist loadPlaylist(String filename, long maxAgeMillis) {
    // Each load gets its own store, published to the field before load() so a CANCEL can reach it.
    storage = new PlaylistStore();
    if (storage == null) {
      return null;
    }
    try {
      // Taken before the read, so a slow load does not add to the measured age.
      long now = System.currentTimeMillis();
      storage.load(this, filename);
      if (storage.isCancelled() || storage.hasError()) {
        // Only an error sets a status here; a cancelled store leaves LOADING for onHandleIntent to
        // turn into CANCELLED_LOADING.
        if (storage.hasError()) {
          setStatus(PlaylistStatus.ERROR_LOADING);
        }
        return null;
      }
      // Example: timestamp 1,000 and now 90,000,000 give age 89,999,000, over the default
      // 86,400,000, so STALE; a future timestamp makes the age negative and is STALE too.
      long age = now - storage.timestamp;
      if (maxAgeMillis > 0 && (age < 0 || age > maxAgeMillis)) {
        setStatus(PlaylistStatus.STALE);
        return null;
      }
      Playlist result = storage.getPlaylist(this);
      setStatus(PlaylistStatus.FRESH);
      return result;
    } catch (FileNotFoundException notFound) {
      setStatus(PlaylistStatus.NOT_FOUND);
    } catch (IOException err) {
      err.printStackTrace();
      setStatus(PlaylistStatus.ERROR_LOADING);
    }
    return null;
  }

  private void savePlaylist(Playlist playlist, String filename) {
    int fileNameLength = 0;
    // Left at 0 for a null playlist or null filename, so one test covers those and the empty name.
    if (playlist != null && filename != null) {
      fileNameLength = filename.length();
    }
    if (fileNameLength == 0) {
      setStatus(PlaylistStatus.ERROR_SAVING);
      broadcastError(filename, null);
      return;
    }
    setStatus(PlaylistStatus.SAVING);
    // While the status is SAVING, onDestroy does not flag this store.
    storage = new PlaylistStore(playlist);
    if (storage == null) {
      return;
    }
    try {
      storage.save(this, filename);
      // A store left cancelled or in error after save() returns is reported as ERROR_SAVING, not
      // as a cancelled status, and gets no saved broadcast.
      if (storage.isCancelled() || storage.hasError()) {
        setStatus(PlaylistStatus.ERROR_SAVING);
        broadcastError(filename, null);
        return;
      }
      setStatus(PlaylistStatus.SAVED);
      Intent intent = new Intent();
      intent.setAction("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.broadcast.PLAYLIST_SAVED");
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
      sendBroadcast(intent);
    } catch (IOException err) {
      err.printStackTrace();
      setStatus(PlaylistStatus.ERROR_SAVING);
      broadcastError(filename, null);
    }
  }

  // Keeps the status in shared preferences so other components can query it.
  private void setStatus(PlaylistStatus newStatus) {
    status = newStatus;
    // commit() is synchronous, so the status is stored before the caller goes on to broadcast.
    SharedPreferences prefs = getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    if (prefs != null) {
      SharedPreferences.Editor e = prefs.edit();
      if (e != null) {
        e.putString("STATUS", newStatus.name());
        e.commit();
      }
    }
  }

  static PlaylistStatus readStatus(ContextWrapper context) {
    // UNKNOWN is returned when the key was never written.
    PlaylistStatus result = PlaylistStatus.UNKNOWN;
    SharedPreferences prefs = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    if (prefs != null && prefs.contains("STATUS")) {
      String statusName = prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name());
      result = PlaylistStatus.valueOf(statusName);
    }
    return result;
  }

  /**
   * Reads the persisted status, so any component with a ContextWrapper can ask without holding the
   * service.
   */
  static boolean isLoadingOrExpanding(ContextWrapper context) {
    PlaylistStatus status = readStatus(context);
    return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
  }

  static boolean isSavingOrExpanding(ContextWrapper context) {
    PlaylistStatus status = readStatus(context);
    return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
  }

  static boolean isExpanding(ContextWrapper context) {
    return readStatus(context) == PlaylistStatus.EXPANDING;
  }

  private void broadcastError(String filename, String playlistId) {
    Intent intent = new Intent();
    intent.setAction("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.broadcast.ERROR");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // Reports the current status, so callers set the error status before calling this.
    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
    if (filename != null) {
      intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    }
    if (playlistId != null) {
      intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
    }
    sendBroadcast(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    // A store under SAVING is not flagged; otherwise a pending or running store is marked
    // cancelled.
    if (status != PlaylistStatus.SAVING && storage != null) {
      if (storage.isPending() || storage.isRunning()) {
        storage.state = TaskState.CANCELLED;
      }
    }
    if (expander != null) {
      if (expander.isPending() || expander.isRunning()) {
        expander.cancel();
      }
    }
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    final String action = intent.getAction();
    // LOAD persists LOADING first, so isLoadingOrExpanding is true for the whole read.
    if ("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.action.LOAD".equals(action)) {
      setStatus(PlaylistStatus.LOADING);
      String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
      // The default of 86,400,000 ms is one day; zero or less accepts any age.
      long maxAgeMillis = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 86400000L);
      Playlist p = null;
      int filenameLength = filename != null ? filename.length() : 0;
      if (filenameLength > 0) {
        p = loadPlaylist(filename, maxAgeMillis);
      }
      if (filenameLength == 0) {
        setStatus(PlaylistStatus.ERROR_LOADING);
        broadcastError(filename, null);
      } else if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled())) {
        setStatus(PlaylistStatus.CANCELLED_LOADING);
        broadcastError(filename, null);
      } else {
        if (p == null) {
          Intent broadcast = new Intent();
          broadcast.setAction("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
          broadcast.addCategory(Intent.CATEGORY_DEFAULT);
          // Carries the reason loadPlaylist recorded, such as NOT_FOUND, STALE or ERROR_LOADING.
          broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
          broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
          sendBroadcast(broadcast);
        } else {
          Intent broadcast = new Intent();
          broadcast.setAction("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.broadcast.PLAYLIST_LOADED");
          broadcast.addCategory(Intent.CATEGORY_DEFAULT);
          // Set before the broadcast so receivers calling getCurrentPlaylist get this playlist.
          currentPlaylist = p;
          broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
          sendBroadcast(broadcast);
        }
      }
    } else if ("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.action.EXPAND".equals(action)) {
      setStatus(PlaylistStatus.EXPANDING);
      // With no current playlist, EXPAND goes straight to ERROR_EXPANDING with no playlist id.
      Playlist source = currentPlaylist;
      Playlist expandedPlaylist = null;

      String expandedPlaylistId = null;
      if (source != null) {
        expandedPlaylistId = source.getId();
        // Missing ids default to 0; getStringArray throws Resources.NotFoundException for an id it
        // cannot resolve.
        final int filesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
        final int titlesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
        final int descriptionsResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
        final int trackTypesResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
        final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        // Only an empty filename disables saving here; a null one passes and savePlaylist then
        // reports ERROR_SAVING.
        final boolean saveAfterExpanding = !"".equals(filename)
          && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);
        if (cancelled) {
          setStatus(PlaylistStatus.CANCELLED_EXPANDING);
          broadcastError(null, source.getId());
        } else {
          if (source != null) {
            Resources resources = getResources();
            if (resources != null) {
              // Published to the field before build() so a CANCEL can call cancel() on it
              // mid-build.
              expander = new PlaylistExpander(source.getId(), source.getName());
              if (expander != null) {
                final String[] files = resources.getStringArray(filesResId);
                final String[] titles = resources.getStringArray(titlesResId);
                final String[] descriptions = resources.getStringArray(descriptionsResId);
                final String[] trackTypes = resources.getStringArray(trackTypesResId);
                expandedPlaylist = expander
                  .withAttributes(source.getAttributes())
                  .with(source.getFlags())
                  .with(source.getOptions())
                  .with(source.getExtras())
                  .withTracks(files, titles, descriptions, trackTypes)
                  .build();
              }
            }
          }
        }
        // Checked before the result, so cancellation during build wins even when build() returned
        // a playlist.
        if (expander != null && expander.isCancelled()) {
          setStatus(PlaylistStatus.CANCELLED_EXPANDING);
          broadcastError(null, expandedPlaylistId);
        } else if (expandedPlaylist != null) {
          setStatus(PlaylistStatus.EXPANDED);
          if (expandedPlaylist != null) {
            final Intent broadcast = new Intent();
            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
            // Replaced before the broadcast so receivers read the expanded playlist.
            currentPlaylist = expandedPlaylist;
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
            sendBroadcast(broadcast);
          }
          // The follow-up save overwrites EXPANDED with SAVING and then SAVED or ERROR_SAVING.
          if (saveAfterExpanding) {
            savePlaylist(expandedPlaylist, filename);
          }
        } else {
          setStatus(PlaylistStatus.ERROR_EXPANDING);
          broadcastError(null, expandedPlaylistId);
        }
      } else {
        setStatus(PlaylistStatus.ERROR_EXPANDING);
        broadcastError(null, expandedPlaylistId);
      }
    } else if ("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.action.SAVE".equals(action)) {
      // savePlaylist reports ERROR_SAVING if no playlist is current or the filename is null or
      // empty.
      setStatus(PlaylistStatus.SAVING);
      Playlist source = currentPlaylist;
      savePlaylist(source, intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME"));
    } else if ("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.action.CANCEL".equals(action)) {
      // Cancellation is handled in onStartCommand.
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // Runs on the main thread before queueing, so this reaches a store or expander the worker
      // may be using right now.
      if ("com.mivorio.dev417767.app413408.Audio52079.PlaylistManager.action.CANCEL".equals(intent.getAction())) {
        cancelled = true;
        if (storage != null) {
          storage.state = TaskState.CANCELLED;
        }
        if (expander != null) {
          expander.cancel();
        }
        // Asks the system to stop the service, after which onDestroy runs.
        stopSelf();
      }
    }
    // CANCEL is still queued and later reaches onHandleIntent, which ignores it.
    return super.onStartCommand(intent, flags, startId);
  }

}
