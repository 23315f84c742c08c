/*
 * Runs playlist load, expand and save jobs on the IntentService worker thread, one intent at a
 * time, and reports each outcome by broadcast. LOAD reads a file through PlaylistStore, rejects it
 * when older than a maximum age, and publishes it in the static currentPlaylist. EXPAND builds a
 * new playlist from the current one plus tracks from four string-array resources, optionally
 * saving it; SAVE writes the current playlist. Each status change goes to a volatile field and to
 * private SharedPreferences, which the static helpers read. CANCEL is acted on in onStartCommand
 * before queuing, so it can reach a job already running.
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

public class Audio52292_PlaylistManager extends IntentService
{
  /**
   * Store from the most recent load or save; it is replaced per job and read by the cancel paths
   * on other threads, hence volatile.
   */
  private volatile PlaylistStore storage;
  /**
   * Expander from the most recent EXPAND job; it stays set after the job ends, so its cancelled
   * state is also seen by later LOAD checks.
   */
  private volatile PlaylistExpander expander;
  /**
   * Set by a CANCEL intent and never cleared in this class, so every later job on this instance
   * sees it.
   */
  private volatile boolean cancelled;
  /**
   * In-memory copy of the last status written by setStatus; onDestroy and broadcastError read it.
   */
  private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;

  /**
   * Process-wide playlist shared by all jobs and by other classes through the static accessors; a
   * successful load or expand sets it, and EXPAND and SAVE read it.
   */
  private static Playlist currentPlaylist;

  static Playlist getCurrentPlaylist()
  {
    return currentPlaylist;
  }

  static void setCurrentPlaylist(Playlist fromPlaylist)
  {
    currentPlaylist = fromPlaylist;
  }

  /**
   * Reads the persisted status from the same preferences file that setStatus writes, returning
   * UNKNOWN when nothing is stored yet; a stored name that matches no PlaylistStatus constant
   * makes valueOf throw IllegalArgumentException.
   */
  static PlaylistStatus readStatus(final ContextWrapper context)
  {
    PlaylistStatus result = PlaylistStatus.UNKNOWN;

    final SharedPreferences prefs = context.getSharedPreferences("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager", Context.MODE_PRIVATE);
    if (prefs != null && prefs.contains("STATUS"))
    {
      result = PlaylistStatus.valueOf(prefs.getString("STATUS", PlaylistStatus.UNKNOWN.name()));
    }

    return result;
  }

  /**
   * These checks go through readStatus, so they reflect the last persisted status even when called
   * from another component.
   */
  static boolean isLoadingOrExpanding(final ContextWrapper context)
  {
    final PlaylistStatus status = readStatus(context);
    return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
  }

  static boolean isExpanding(final ContextWrapper context)
  {
    final PlaylistStatus status = readStatus(context);
    return status == PlaylistStatus.EXPANDING;
  }

  static boolean isSavingOrExpanding(final ContextWrapper context)
  {
    final PlaylistStatus status = readStatus(context);
    return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
  }

  /**
   * IntentService uses this name for its worker thread.
   */
  public Audio52292_PlaylistManager()
  {
    super(Audio52292_PlaylistManager.class.getSimpleName());
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
  }

  @Override
  public void onDestroy()
  {
    // don't allow a save to be cancelled - but if in early stages - cancel, loading
    // and expanding can be cancelled
    if (status != PlaylistStatus.SAVING)
    {
      if (storage != null && (storage.isPending() || storage.isRunning()))
      {
        storage.state = TaskState.CANCELLED;
      }
    }

    // The expander is cancelled whenever it is pending or running, whatever the status.
    if (expander != null && (expander.isPending() || expander.isRunning()))
    {
      expander.cancel();
    }

    super.onDestroy();
  }

  /**
   * Returns a playlist only when the read succeeds and the saved time is within the age limit,
   * otherwise null. A whenOlderThanMillisecs of zero or less turns the age check off.
   */
  private Playlist loadPlaylist(final String filename, final long whenOlderThanMillisecs)
  {
    Playlist result = null;

    // Assigned to the field before reading so that a CANCEL arriving meanwhile can flag this
    // store.
    this.storage = new PlaylistStore();

    if (storage != null)
    {
      try
      {
        // intervals since last save
        final long now = System.currentTimeMillis();

        // A missing file arrives as FileNotFoundException, caught before the general IOException,
        // so it becomes NOT_FOUND rather than ERROR_LOADING.
        storage.read(this, filename);

        // Neither a cancelled nor a failed read changes status here, so it stays LOADING unless
        // onHandleIntent then records CANCELLED_LOADING.
        if (storage.isCancelled() || storage.isFailed())
        {
          result = null;
        }
        else
        {
          // clock changes or issues where loaded time is later will mean
          // intervalMillisecs is less than 0 and consider stale
          final long intervalMillisecs = now - storage.savedTimeMillis;

          // With the default limit of 86,400,000 ms, a file saved 25 hours ago gives an interval
          // of 90,000,000 ms, which exceeds it, so the result is STALE; one saved 23 hours ago
          // gives 82,800,000 ms and loads as FRESH.
          if (whenOlderThanMillisecs > 0 && (intervalMillisecs < 0 || intervalMillisecs >  whenOlderThanMillisecs))
          {
            setStatus(PlaylistStatus.STALE);
            result = null;
          }
          else
          {
            result = storage.createPlaylist(this);
            setStatus(PlaylistStatus.FRESH);
          }
        }
      }
      catch (FileNotFoundException ex)
      {
        setStatus(PlaylistStatus.NOT_FOUND);
        result = null;
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
        setStatus(PlaylistStatus.ERROR_LOADING);
        result = null;
      }
    }

    return result;
  }

  /**
   * Writes the playlist and broadcasts PLAYLIST_SAVED with the filename; a null playlist, a null
   * or empty filename, or an IOException instead sets ERROR_SAVING and sends the error broadcast.
   */
  private void savePlaylist(final Playlist playlist, final String filename)
  {
    if (playlist != null && filename != null && !"".equals(filename))
    {
      setStatus(PlaylistStatus.SAVING);
      // Holding the new store in the field lets a CANCEL mark it, while onDestroy leaves it alone
      // as long as status is SAVING.
      storage = new PlaylistStore(playlist);

      if (storage != null)
      {
        try
        {
          storage.write(this, filename);
          setStatus(PlaylistStatus.SAVED);

          // notify broadcast
          {
            final Intent broadcast = new Intent();

            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.broadcast.PLAYLIST_SAVED");
            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
            sendBroadcast(broadcast);
          }
          // The early return keeps the success path from falling through to the error status
          // below.
          return;
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
    }

    setStatus(PlaylistStatus.ERROR_SAVING);
    broadcastError(filename, null);
  }

  /**
   * commit writes synchronously, so the new status is stored before the job takes its next step.
   */
  private void setStatus(final PlaylistStatus status)
  {
    this.status = status;

    final SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager", MODE_PRIVATE);
    if (prefs != null)
    {
      final SharedPreferences.Editor prefsEditor = prefs.edit();
      if (prefsEditor != null)
      {
        prefsEditor.putString("STATUS", status.name());
        prefsEditor.commit();
      }
    }
  }

  /**
   * The STATUS extra carries the current status name; filename and playlist ID are added only when
   * non-null, so receivers must handle their absence.
   */
  private  void broadcastError(final String filename, final String id)
  {
    final Intent broadcast = new Intent();

    broadcast.setAction("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.broadcast.ERROR");
    broadcast.addCategory(Intent.CATEGORY_DEFAULT);
    broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());

    if (filename != null)
    {
      broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
    }

    if (id != null)
    {
      broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", id);
    }

    sendBroadcast(broadcast);
  }

  /**
   * LOAD, EXPAND and SAVE each set their in-progress status first, so readStatus reports the job
   * as soon as it starts; null intents and unknown actions do nothing.
   */
  @Override
  protected void onHandleIntent(final Intent intent)
  {
    if (intent != null)
    {
      final String action = intent.getAction();

      if ("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.action.LOAD".equals(action))
      {
        setStatus(PlaylistStatus.LOADING);

        final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        // The default maximum age is 1000 * 60 * 60 * 24 = 86,400,000 ms, one day.
        final long whenOlderThanMillisecs = intent.getLongExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", 1000 * 60 * 60 * 24);

        if (filename == null || "".equals(filename))
        {
          setStatus(PlaylistStatus.ERROR_LOADING);
          broadcastError(filename, null);
          return;
        }
        else
        {
          final Playlist playlist = loadPlaylist(filename, whenOlderThanMillisecs);
          // Checked after the load because a CANCEL can arrive while it runs; a cancelled expander
          // left by an earlier EXPAND on this instance also counts here.
          if (cancelled || (storage != null && storage.isCancelled()) || (expander != null && expander.isCancelled()))
          {
            setStatus(PlaylistStatus.CANCELLED_LOADING);
            broadcastError(filename, null);
            return;
          }

          if (playlist != null)
          {
            // notify broadcast
            {
              final Intent broadcast = new Intent();

              broadcast.setAction("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.broadcast.PLAYLIST_LOADED");
              broadcast.addCategory(Intent.CATEGORY_DEFAULT);
              // currentPlaylist is replaced only on success, so a failed or stale load keeps the
              // previous playlist.
              currentPlaylist = playlist;
              broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
              sendBroadcast(broadcast);
            }
          }
          else
          {
            final Intent broadcast = new Intent();

            broadcast.setAction("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            broadcast.addCategory(Intent.CATEGORY_DEFAULT);
            // The status extra carries whatever loadPlaylist left, such as STALE or NOT_FOUND, or
            // still LOADING after a failed read.
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS", status.name());
            broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", filename);
            sendBroadcast(broadcast);
          }
        }
      }
      else if ("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.action.EXPAND".equals(action))
      {
        setStatus(PlaylistStatus.EXPANDING);

        final Playlist playlist = currentPlaylist;

        if (playlist != null)
        {
          final String expandedPlaylistId = playlist.getId();
          // All four IDs must name string-array resources; each defaults to 0 when its extra is
          // missing.
          final int filePathsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 0);
          final int titlesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 0);
          final int descriptionsArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 0);
          final int trackTypesArrayResId = intent.getIntExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 0);
          final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
          // Only the empty string is excluded here; a null filename passes this test, and
          // savePlaylist then reports ERROR_SAVING.
          final boolean save = !"".equals(filename) && intent.getBooleanExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", false);

          final Playlist expandedPlaylist;

          // A CANCEL received before this point ends the job without building anything.
          if (cancelled)
          {
            setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            broadcastError(null, playlist.getId());

            expandedPlaylist = null;
          }
          else
          {
            if (playlist != null)
            {
              final Resources resources = getResources();
              if (resources != null)
              {
                // Assigned to the field before building so that a CANCEL or onDestroy on another
                // thread can cancel this expander.
                expander = new PlaylistExpander(playlist.getId(), playlist.getName());
                if (expander == null)
                {
                  expandedPlaylist = null;
                }
                else
                {
                  final String[] files = resources.getStringArray(filePathsArrayResId);
                  final String[] titles = resources.getStringArray(titlesArrayResId);
                  final String[] descriptions = resources.getStringArray(descriptionsArrayResId);
                  final String[] trackTypes = resources.getStringArray(trackTypesArrayResId);

                  // The new playlist keeps the current playlist's tracks, image, description and
                  // options, then appends tracks built from the four resource arrays.
                  expandedPlaylist = expander
                    .withTracks(playlist.getTracks())
                    .withImage(playlist.getImage())
                    .withDescription(playlist.getDescription())
                    .withOptions(playlist.getOptions())
                    .addTracks(files, titles, descriptions, trackTypes)
                    .build();
                }
              }
              else
              {
                expandedPlaylist = null;
              }
            }
            else
            {
              expandedPlaylist = null;
            }
          }


          // Checked after the build, so a cancel that lands during it discards the result.
          if (expander != null && expander.isCancelled())
          {
            setStatus(PlaylistStatus.CANCELLED_EXPANDING);
            broadcastError(null, expandedPlaylistId);
            return;
          }
          else
          {
            if (expandedPlaylist != null)
            {
              setStatus(PlaylistStatus.EXPANDED);

              if (expandedPlaylist != null)
              {
                final Intent broadcast = new Intent();

                broadcast.setAction("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
                broadcast.addCategory(Intent.CATEGORY_DEFAULT);
                // The expanded playlist replaces currentPlaylist before the broadcast is sent, so
                // receivers calling getCurrentPlaylist see it.
                currentPlaylist = expandedPlaylist;
                broadcast.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID", expandedPlaylist.getId());
                sendBroadcast(broadcast);
              }

              // The save runs in this same call after EXPANDED is broadcast, so status moves on to
              // SAVING and then to SAVED or ERROR_SAVING.
              if (save)
              {
                savePlaylist(expandedPlaylist, filename);
              }
            }
            else
            {
              setStatus(PlaylistStatus.ERROR_EXPANDING);
              broadcastError(null, expandedPlaylistId);
            }
          }
        }
        else
        {
          setStatus(PlaylistStatus.ERROR_EXPANDING);
          broadcastError(null, null);
        }
      }
      else if ("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.action.SAVE".equals(action))
      {
        // SAVE writes whatever currentPlaylist holds at this moment; when none is set,
        // savePlaylist reports ERROR_SAVING.
        setStatus(PlaylistStatus.SAVING);
        final String filename = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME");
        savePlaylist(currentPlaylist, filename);
      }
      else if ("com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.action.CANCEL".equals(action))
      {
        // onStartCommand has already acted on this CANCEL by the time it reaches the worker, so
        // nothing is left to do.
        return;
      }
    }
  }

  /**
   * Runs on the main thread as each intent arrives, before IntentService queues it, which lets
   * CANCEL reach a job still running on the worker.
   */
  @Override
  public int onStartCommand(final Intent intent, final int flags, final int startId)
  {
    if (intent != null && "com.mivorio.dev417767.app413408.Audio52292.PlaylistManager.action.CANCEL".equals(intent.getAction()))
    {
      cancelled = true;

      if (storage != null)
      {
        storage.state = TaskState.CANCELLED;
      }

      if (expander != null)
      {
        expander.cancel();
      }

      // Stopping leads to onDestroy, which cancels remaining work according to status.
      stopSelf();
    }

    // Every intent, CANCEL included, is handed on to IntentService for queuing.
    return super.onStartCommand(intent, flags, startId);
  }
}
