package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * IntentService used to handle the loading, expansion, and saving of the Playlist.
 */
public class Audio52143_PlaylistManager extends IntentService {

  public Audio52143_PlaylistManager() {
    super("Audio52143_PlaylistManager");
  }

  /** Name of SharedPreferences group. Used to hold the status of the PlaylistManager. */
  private static final String PLAYLIST_MANAGER_PREFS_NAME =
      "com.mivorio.dev417767.app413408.Audio52143.PlaylistManager";

  /** Store the current Playlist. It will be available to all Activities. */
  private static Playlist currentPlaylist = null;
  /** Get the current Playlist. */
  static Playlist getCurrentPlaylist() {
    return currentPlaylist;
  }

  private volatile boolean cancelled;
  private volatile PlaylistStore fileStore;
  private volatile PlaylistExpander expander;
  private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Playlist file operations
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Load the Playlist from disk.
   *
   * @param filename Name of file to load Playlist from.
   * @param maxAgeMillis The maximum age of the Playlist.
   */
  private Playlist loadPlaylist(String filename, long maxAgeMillis) {
    Playlist playlist = null;
    // Create the file store object.
    fileStore = new PlaylistStore();
    if (fileStore != null) {
      long checkTime;
      try {
        // Check the file.
        checkTime = System.currentTimeMillis();
        fileStore.load(this, filename);
        if (fileStore.isCancelled() || fileStore.isFailed()) {
          if (fileStore.isFailed()) {
            setStatus(PlaylistStatus.ERROR_LOADING);
          }
          // Load cancelled or failed, return null.
          return playlist;
        }
        long fileAge = checkTime - fileStore.lastUpdated;
        if (maxAgeMillis > 0 && (fileAge < 0 || fileAge > maxAgeMillis)) {
          // File too old. Return null.
          setStatus(PlaylistStatus.STALE);
        } else {
          // File ok,try to load it.
          playlist = fileStore.getPlaylist(this);
          setStatus(PlaylistStatus.FRESH);
        }
      } catch (FileNotFoundException ex) {
        setStatus(PlaylistStatus.NOT_FOUND);
      } catch (IOException ex) {
        ex.printStackTrace();
        setStatus(PlaylistStatus.ERROR_LOADING);
      }
    }
    return playlist;
  }

  /**
   * Save the Playlist to disk.
   *
   * @param filename Name of file to save Playlist to.
   */
  private void savePlaylist(Playlist playlist, String filename) {
    if (playlist != null && filename != null && !"".equals(filename)) {
      setStatus(PlaylistStatus.SAVING);
      // Create the file store object.
      fileStore = new PlaylistStore(playlist);
      if (fileStore != null) {
        try {
          fileStore.save(this, filename);
          setStatus(PlaylistStatus.SAVED);
          // File saved successfully, send a broadcast intent to tell Activities.
          Intent intent = new Intent();
          intent.setAction(
              "com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_SAVED");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
              filename);
          sendBroadcast(intent);
          return;
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
    }
    // Failed. Set status and broadcast an error intent.
    setStatus(PlaylistStatus.ERROR_SAVING);
    broadcastError(filename, null);
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Status functions
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Read the saved status.
   *
   * Allows the Activity to retrieve the status of the PlaylistManager when the
   * manager is not running.
   * @return The saved status.
   */
  static PlaylistStatus readStatus(ContextWrapper wrapper) {
    String statusName;
    PlaylistStatus statusValue = PlaylistStatus.UNKNOWN;

    SharedPreferences prefs = wrapper.getSharedPreferences(
        PLAYLIST_MANAGER_PREFS_NAME, Context.MODE_PRIVATE);
    if (prefs != null) {
      if (prefs.contains("STATUS")) {
        statusName = prefs.getString("STATUS",
            PlaylistStatus.UNKNOWN.name());
        statusValue = PlaylistStatus.valueOf(statusName);
      }
    }

    return statusValue;
  }

  /**
   * Set the status, both for this Service and saved in SharedPreferences.
   *
   * @param statusValue New PlaylistStatus.
   */
  private void setStatus(PlaylistStatus statusValue) {
    status = statusValue;

    SharedPreferences prefs = this.getSharedPreferences(
        PLAYLIST_MANAGER_PREFS_NAME, Context.MODE_PRIVATE);
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        editor.putString("STATUS", status.name());
        editor.commit();
      }
    }
  }

  /**
   * Broadcast an Intent that contains an error that has been found.
   *
   * @param filename Name of the Playlist file.
   * @param playlistId Id of the Playlist.
   */
  private void broadcastError(String filename, String playlistId) {
    Intent intent = new Intent();

    intent.setAction("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.ERROR");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
        status.name());
    if (filename != null) {
      intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    }
    if (playlistId != null) {
      intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", playlistId);
    }

    sendBroadcast(intent);
  }

  /**
   * Check if PlaylistManager is expanding Playlist.
   *
   * Allows the Activity to check if the PlaylistManager is running, based upon the
   * saved status, rather than to try to ask the Service (which may not be running).
   * @return True is expanding.
   */
  static boolean isExpanding(ContextWrapper wrapper) {
    return readStatus(wrapper) == PlaylistStatus.EXPANDING;
  }

  /**
   * Check if PlaylistManager is loading or expanding Playlist.
   *
   * Allows the Activity to check if the PlaylistManager is running, based upon the
   * saved status, rather than to try to ask the Service (which may not be running).
   * @return True is loading or expanding.
   */
  static boolean isLoadingOrExpanding(ContextWrapper wrapper) {
    PlaylistStatus statusValue = readStatus(wrapper);
    return statusValue == PlaylistStatus.LOADING || statusValue == PlaylistStatus.EXPANDING;
  }

  /**
   * Check if saving or expanding.
   *
   * Allows the Activity to check if the PlaylistManager is running, based upon the
   * saved status, rather than to try to ask the Service (which may not be running).
   * @return True is saving or expanding.
   */
  static boolean isSavingOrExpanding(ContextWrapper wrapper) {
    PlaylistStatus statusValue = readStatus(wrapper);
    return statusValue == PlaylistStatus.SAVING || statusValue == PlaylistStatus.EXPANDING;
  }

  /**
   * Set the Playlist.
   *
   * Uses a static to allow direct access without requiring a broadcast Intent.
   */
  static void setCurrentPlaylist(Playlist playlist) {
    currentPlaylist = playlist;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Service mandatory overrides
  ///////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    // Attempt to cancel a live fileStore operation.
    // Not done while saving.
    if (status != PlaylistStatus.SAVING && fileStore != null
        && (fileStore.isPending() || fileStore.isRunning())) {
      fileStore.state = TaskState.CANCELLED;
    }

    // Attempt to cancel a live expander operation.
    if (expander != null && (expander.isPending() || expander.isRunning())) {
      expander.cancel();
    }

    super.onDestroy();
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Service specific overrides
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Main body of the service.
   *
   * The service responds to an Intent containing one of 4 actions:
   *    - LOAD, which loads the Playlist from disk, using the filename
   *      and max age in the Intent extras.
   *    - EXPAND, which expands the current Playlist.
   *    - SAVE, which saves the current Playlist to disk.
   *    - CANCEL, handled in onStartCommand, which cancels any IO operation being performed
   *      by the PlaylistStore, or any expansion operation being performed by the
   *      PlaylistExpander.
   *
   * Also note that the class has a static Playlist variable, which holds the current Playlist
   * at all times.
   *
   * @param intent Intent from calling Activity.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();

      if ("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.LOAD".equals(action)) {
        // LOAD ACTION
        Playlist localPlaylist = null;     // Playlist loaded from disk.

        // Set status, set up filename, check the Intent for details.
        setStatus(PlaylistStatus.LOADING);
        final String filename = intent.getStringExtra(
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        final long maxAge = intent.getLongExtra(
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
            DateUtils.DAY_IN_MILLIS);
        if (filename == null || "".equals(filename)) {
          // Filename absent, or is empty. So, set status and drop through.
          setStatus(PlaylistStatus.ERROR_LOADING);
        } else {
          // Try to load the Playlist.
          localPlaylist = loadPlaylist(filename, maxAge);
          if (    cancelled
              || (fileStore != null && fileStore.isCancelled())
              || (expander != null && expander.isCancelled())) {
            // Cancelled. Cancel, and drop through.
            setStatus(PlaylistStatus.CANCELLED_LOADING);
          } else {
            // Not cancelled and no errors. So broadcast the Intent
            // then store as static class variable,
            // so it is available to all Activities.
            if (localPlaylist != null) {
              Intent newIntent = new Intent();
              newIntent.setAction(
                  "com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_LOADED");
              newIntent.addCategory(Intent.CATEGORY_DEFAULT);
              currentPlaylist = localPlaylist;
              newIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                  filename);
              sendBroadcast(newIntent);
            } else {
              Intent newIntent = new Intent();
              newIntent.setAction(
                  "com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
              newIntent.addCategory(Intent.CATEGORY_DEFAULT);
              newIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS",
                  status.name());
              newIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                  filename);
              sendBroadcast(newIntent);
            }
            return;
          }
        }
        // Failed or cancelled. Broadcast an error intent.
        broadcastError(filename, null);
      } else if ("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.EXPAND".equals(action)) {
        // EXPAND ACTION
        Playlist localPlaylist = null;     // Expanded Playlist.

        // Set status. Check the Intent for details.
        setStatus(PlaylistStatus.EXPANDING);

        String savedPlaylistId;    // Playlist id.
        int publishingFilesRes,    // Resource entry for publishingFiles array.
            publishingTitlesRes,   // Resource entry for publishingTitles array.
            publishingDescriptionsRes, // Resource entry for publishingDescriptions array.
            publishingTrackTypesRes;    // Resource entry for publishingTrackTypes array.
        String filename;           // Playlist filename.
        boolean doSave;            // Set to true, if the Playlist is to be saved after expansion.

        // Check if we have a Playlist to expand
        Playlist playlistToExpand = currentPlaylist;
        if (playlistToExpand == null) {
          setStatus(PlaylistStatus.ERROR_EXPANDING);
          broadcastError(null, null);
        } else {
          savedPlaylistId = playlistToExpand.getId();
          publishingFilesRes = intent.getIntExtra(
              "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
          publishingTitlesRes = intent.getIntExtra(
              "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
          publishingDescriptionsRes = intent.getIntExtra(
              "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
          publishingTrackTypesRes = intent.getIntExtra(
              "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
          filename = intent.getStringExtra(
              "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
          doSave = (!"".equals(filename) &&
              intent.getBooleanExtra(
                  "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                  false));

          // If cancelled, drop through.
          // If non-null Playlist, and valid expander, expand the Playlist.
          // Else drop through.
          if (cancelled) {
            // Reported once as CANCELLED_EXPANDING by the check below.
          } else if (playlistToExpand != null) {
            Resources resources = getResources();
            if (resources != null) {
              expander = new PlaylistExpander(playlistToExpand.getId(),
                  playlistToExpand.getTitle());
              if (expander != null) {
                try {
                  String[] publishingFiles = resources.getStringArray(publishingFilesRes),
                      publishingTitles = resources.getStringArray(publishingTitlesRes),
                      publishingDescriptions = resources.getStringArray(
                          publishingDescriptionsRes),
                      publishingTrackTypes = resources.getStringArray(
                          publishingTrackTypesRes);
                  localPlaylist = expander.setTracks(playlistToExpand.getTracks())
                      .setImage(playlistToExpand.getImage())
                      .setDescription(playlistToExpand.getDescription())
                      .setTitle(playlistToExpand.getTitle())
                      .addFiles(publishingFiles,
                          publishingTitles,
                          publishingDescriptions,
                          publishingTrackTypes)
                      .build();
                } catch (Resources.NotFoundException ex) {
                  // A missing resource id leaves no Playlist, reported as ERROR_EXPANDING below.
                }
              }
            }
          }
          if (cancelled || (expander != null && expander.isCancelled())) {
            // Expansions was cancelled. Set status and drop through.
            setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            broadcastError(null, savedPlaylistId);
          } else if (localPlaylist == null) {
            // Expansions failed. Set status and drop through.
            setStatus(PlaylistStatus.ERROR_EXPANDING);
            broadcastError(null, savedPlaylistId);
          } else {
            // If the Playlist was expanded, set status,
            // broadcast a message to signal that the playlist was expanded,
            // store as static class variable,
            // so it is available to all Activities.
            setStatus(PlaylistStatus.EXPANDED);
            if (localPlaylist != null) {
              Intent newIntent = new Intent();
              newIntent.setAction(
                  "com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
              newIntent.addCategory(Intent.CATEGORY_DEFAULT);
              currentPlaylist = localPlaylist;
              newIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID",
                  localPlaylist.getId());
              sendBroadcast(newIntent);
             }

            // Save the Playlist if required
            if (doSave) {
              savePlaylist(localPlaylist, filename);
            }
          }
        }
      } else if ("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.SAVE".equals(action)) {
        // SAVE ACTION. Set status.
        setStatus(PlaylistStatus.SAVING);

        final String filename = intent.getStringExtra(
            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        savePlaylist(currentPlaylist, filename);
      } else if ("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.CANCEL".equals(action)) {
        // Handled in onStartCommand.
      }
    }
  }

  /**
   * Override the start command to handle the CANCEL action.
   *
   * If the action is CANCEL, the flag Cancelled is set, any IO operation or expansion being
   * performed is canceled, and the service is stopped.
   *
   * Once cancelled, the only way back is to start from scratch.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      final String action = intent.getAction();
      if ("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.CANCEL".equals(action)) {
        cancelled = true;
        if (fileStore != null) {
          fileStore.state = TaskState.CANCELLED;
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
