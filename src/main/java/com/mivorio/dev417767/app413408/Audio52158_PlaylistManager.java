/*
 * Runs playlist load, expand and save jobs one at a time on the IntentService worker thread,
 * chosen by intent action, and reports each result as a broadcast. Each step records a
 * PlaylistStatus in a private SharedPreferences file, which the static readStatus helpers read
 * from any context. Load and expand store their result in the static currentPlaylist, and expand
 * and save work on that playlist, so one of load or setCurrentPlaylist has to come first. A cancel
 * intent is acted on in onStartCommand on the main thread, where it sets a flag and cancels the
 * file store or expander that the job in progress checks.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Audio52158_PlaylistManager extends IntentService {
   private static final String PREFERENCES_NAME = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager";
   public static final String ACTION_LOAD = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.LOAD";
   public static final String ACTION_EXPAND = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.EXPAND";
   public static final String ACTION_SAVE = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.SAVE";
   public static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.CANCEL";
   public static final String BROADCAST_PLAYLIST_LOADED = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_LOADED";
   public static final String BROADCAST_PLAYLIST_EXPANDED = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_EXPANDED";
   public static final String BROADCAST_PLAYLIST_SAVED = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_SAVED";
   public static final String BROADCAST_ERROR = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.ERROR";
   public static final String BROADCAST_PLAYLIST_NOT_LOADED = "com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED";
   public static final String EXTRA_PLAYLIST_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.PLAYLIST_ID";
   public static final String EXTRA_FILENAME = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME";
   public static final String EXTRA_STATUS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS";
   public static final String EXTRA_FILES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID";
   public static final String EXTRA_TITLES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID";
   public static final String EXTRA_DESCRIPTIONS_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID";
   public static final String EXTRA_TRACK_TYPES_RES_ID = "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID";
   public static final String EXTRA_SAVE_AFTER_EXPANDING = "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING";
   public static final String EXTRA_MAX_AGE_MILLISECS = "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS";
   /**
    * Preference key shared by setStatus, which writes the enum name, and readStatus, which reads
    * it.
    */
   private static final String STATUS_KEY = "STATUS";
   /**
    * Volatile because onStartCommand and onDestroy on the main thread touch what onHandleIntent on
    * the worker thread uses; this holds the store of the latest load or save so a cancel can mark
    * it mid-run.
    */
   private volatile PlaylistStore playlistFile;
   private volatile PlaylistExpander expander;
   /**
    * Last status set on this instance; error and not-loaded broadcasts copy it into EXTRA_STATUS.
    */
   private volatile PlaylistStatus status = PlaylistStatus.UNKNOWN;
   /**
    * Set only by a cancel intent and not cleared in this class, so every later load on this
    * instance reports CANCELLED_LOADING and every later expand reports CANCELLED_EXPANDING.
    */
   private volatile boolean cancelled;

   /**
    * Static and shared by all instances, so a loaded playlist survives the service stopping
    * between jobs.
    */
   private static Playlist currentPlaylist = null;

   public Audio52158_PlaylistManager() {
      super("Audio52158_PlaylistManager");
   }

   /**
    * Returns null until a load, expand or setCurrentPlaylist has stored a playlist.
    */
   static Playlist getCurrentPlaylist() {
      return currentPlaylist;
   }

   static void setCurrentPlaylist(Playlist playlist) {
      currentPlaylist = playlist;
   }

   /**
    * Returns the playlist only when the stored copy is fresh. STALE, NOT_FOUND and ERROR_LOADING
    * are set for the matching cases, while a cancelled or failed load that throws no exception
    * leaves the status at LOADING and returns null.
    */
   private Playlist loadPlaylist(String filename, long maxAgeMillisecs) {
      Playlist result = null;
      // A fresh store for each load replaces the previous one in the field, so a cancel marks this
      // load.
      this.playlistFile = new PlaylistStore();
      if (this.playlistFile != null) {
         try {
            long loadStartTime = System.currentTimeMillis();
            this.playlistFile.load(this, filename);
            if (!this.playlistFile.isCancelled() && !this.playlistFile.isFailed()) {
               // With maxAgeMillisecs 86400000, lastUpdated 100000000 ms before the start gives
               // age 100000000 and STALE, while 5000 ms before gives FRESH; a negative age,
               // meaning a future date, is STALE too, and a maxAgeMillisecs of 0 or less turns the
               // check off.
               long age = loadStartTime - this.playlistFile.lastUpdated;
               // A file older than the max age, or dated in the future, counts as stale.
               if (maxAgeMillisecs > 0L && (age < 0L || age > maxAgeMillisecs)) {
                  this.setStatus(PlaylistStatus.STALE);
               } else {
                  // The playlist is built from the store only on the fresh path.
                  result = this.playlistFile.getPlaylist(this);
                  this.setStatus(PlaylistStatus.FRESH);
               }
            }
         } catch (FileNotFoundException e) {
            this.setStatus(PlaylistStatus.NOT_FOUND);
         } catch (IOException e) {
            e.printStackTrace();
            this.setStatus(PlaylistStatus.ERROR_LOADING);
         }
      }

      return result;
   }

   /**
    * Saves under a non-empty filename and broadcasts PLAYLIST_SAVED; a null playlist, a null or
    * empty name, or an IOException from the write leaves success false and leads to ERROR_SAVING
    * plus an error broadcast.
    */
   private void savePlaylist(Playlist playlist, String filename) {
      boolean success = false;
      if (playlist != null && filename != null && !"".equals(filename)) {
         this.setStatus(PlaylistStatus.SAVING);
         // Kept in the field so onDestroy, which skips cancelling while status is SAVING, lets the
         // write finish.
         this.playlistFile = new PlaylistStore(playlist);
         if (this.playlistFile != null) {
            try {
               this.playlistFile.save(this, filename);
               this.setStatus(PlaylistStatus.SAVED);
               success = true;
               Intent broadcastIntent = new Intent();
               broadcastIntent.setAction(BROADCAST_PLAYLIST_SAVED);
               broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
               broadcastIntent.putExtra(EXTRA_FILENAME, filename);
               this.sendBroadcast(broadcastIntent);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      if (!success) {
         this.setStatus(PlaylistStatus.ERROR_SAVING);
         this.broadcastError(filename, null);
      }

   }

   /**
    * Gives UNKNOWN when the key is absent; in this class only setStatus writes the key, always
    * with an enum name, which valueOf turns back into the constant.
    */
   static PlaylistStatus readStatus(ContextWrapper contextWrapper) {
      PlaylistStatus status = PlaylistStatus.UNKNOWN;
      SharedPreferences prefs = contextWrapper.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
      if(prefs != null && prefs.contains(STATUS_KEY)) {
         status = PlaylistStatus.valueOf(prefs.getString(STATUS_KEY, PlaylistStatus.UNKNOWN.name()));
      }
      
      return status;
   }

   /**
    * Keeps the field and the stored preference in step; commit writes synchronously, so the status
    * is stored before the next broadcast.
    */
   private void setStatus(PlaylistStatus status) {
      this.status = status;
      SharedPreferences prefs = this.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
      if(prefs != null) {
         SharedPreferences.Editor editor = prefs.edit();
         if(editor != null) {
            editor.putString(STATUS_KEY, status.name());
            editor.commit();
         }
      }
   }

   /**
    * Reads this.status, so callers set the failing status first; null filename or id is left out
    * of the intent.
    */
   private void broadcastError(String filename, String playlistId) {
      Intent broadcastIntent = new Intent();
      broadcastIntent.setAction(BROADCAST_ERROR);
      broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
      broadcastIntent.putExtra(EXTRA_STATUS, this.status.name());
      if(filename != null) {
         broadcastIntent.putExtra(EXTRA_FILENAME, filename);
      }

      if(playlistId != null) {
         broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
      }

      this.sendBroadcast(broadcastIntent);
   }

   /**
    * These helpers read the stored preference, so callers in other components see the last status
    * written even when no service instance is alive.
    */
   static boolean isExpanding(ContextWrapper cw) {
      return readStatus(cw) == PlaylistStatus.EXPANDING;
   }

   static boolean isLoadingOrExpanding(ContextWrapper cw) {
      PlaylistStatus status = readStatus(cw);
      return status == PlaylistStatus.LOADING || status == PlaylistStatus.EXPANDING;
   }

   static boolean isSavingOrExpanding(ContextWrapper cw) {
      PlaylistStatus status = readStatus(cw);
      return status == PlaylistStatus.SAVING || status == PlaylistStatus.EXPANDING;
   }

   @Override
   public void onCreate() {
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      // A file task still running or pending is marked CANCELLED except while saving, so a save is
      // not cut short; the expander is cancelled whenever it is running or pending.
      if(this.status != PlaylistStatus.SAVING && this.playlistFile != null && (this.playlistFile.isRunning() || this.playlistFile.isPending())) {
         this.playlistFile.state = TaskState.CANCELLED;
      }

      if(this.expander != null && (this.expander.isRunning() || this.expander.isPending())) {
         this.expander.cancel();
      }

      super.onDestroy();
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      if(intent != null) {
         // Each action finishes here before IntentService hands over the next queued intent.
         String action = intent.getAction();
         if(ACTION_LOAD.equals(action)) {
            this.setStatus(PlaylistStatus.LOADING);
            String filename = intent.getStringExtra(EXTRA_FILENAME);
            // The max age defaults to one day when the extra is absent.
            long maxAgeMilis = intent.getLongExtra(EXTRA_MAX_AGE_MILLISECS, DateUtils.DAY_IN_MILLIS);
            // A missing or empty filename is rejected up front with ERROR_LOADING and an error
            // broadcast.
            if(filename == null || "".equals(filename)) {
               this.setStatus(PlaylistStatus.ERROR_LOADING);
               this.broadcastError(filename, null);
               return;
            }

            Playlist loadedPlaylist = this.loadPlaylist(filename, maxAgeMilis);
            // A cancel during the load from the service flag, the store or the expander makes the
            // result CANCELLED_LOADING, replacing the status loadPlaylist left.
            if(!this.cancelled && (this.playlistFile == null || !this.playlistFile.isCancelled()) && (this.expander == null || !this.expander.isCancelled())) {
               if(loadedPlaylist != null) {
                  if(loadedPlaylist != null) {
                     Intent broadcastIntent = new Intent();
                     broadcastIntent.setAction(BROADCAST_PLAYLIST_LOADED);
                     broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                     // currentPlaylist changes only when a load succeeds.
                     currentPlaylist = loadedPlaylist;
                     broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                     this.sendBroadcast(broadcastIntent);
                  }
               } else {
                  // The receiver learns why from EXTRA_STATUS, e.g. STALE or NOT_FOUND.
                  Intent broadcastIntent = new Intent();
                  broadcastIntent.setAction(BROADCAST_PLAYLIST_NOT_LOADED);
                  broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                  broadcastIntent.putExtra(EXTRA_STATUS, this.status.name());
                  broadcastIntent.putExtra(EXTRA_FILENAME, filename);
                  this.sendBroadcast(broadcastIntent);
               }
            } else {
               this.setStatus(PlaylistStatus.CANCELLED_LOADING);
               this.broadcastError(filename, null);
               return;
            }
         } else if(ACTION_EXPAND.equals(action)) {
            this.setStatus(PlaylistStatus.EXPANDING);
            // The static playlist is read once, so later changes to it do not affect this
            // expansion.
            Playlist playlistToExpand = currentPlaylist;
            String playlistToExpandId = null;
            if(playlistToExpand != null) {
               playlistToExpandId = playlistToExpand.getId();
               int filesResId = intent.getIntExtra(EXTRA_FILES_RES_ID, 0);
               int titlesResId = intent.getIntExtra(EXTRA_TITLES_RES_ID, 0);
               int descriptionsResId = intent.getIntExtra(EXTRA_DESCRIPTIONS_RES_ID, 0);
               int trackTypesResId = intent.getIntExtra(EXTRA_TRACK_TYPES_RES_ID, 0);
               String filename = intent.getStringExtra(EXTRA_FILENAME);
               // Saving needs the extra set and a non-empty filename; a null filename still passes
               // here and is then turned away by savePlaylist with ERROR_SAVING.
               boolean saveAfterExpanding = !"".equals(filename)?intent.getBooleanExtra(EXTRA_SAVE_AFTER_EXPANDING, false):false;
               Playlist expandedPlaylist = null;
               if(this.cancelled) {
                  // Reported once as CANCELLED_EXPANDING by the check below.
               } else if(playlistToExpand != null) {
                  Resources resources = this.getResources();
                  if(resources != null) {
                     // The expander goes into the field first so a cancel arriving mid-expansion
                     // can reach it.
                     this.expander = new PlaylistExpander(playlistToExpand.getId(), playlistToExpand.getTitle());
                     if(this.expander != null) {
                        try {
                           String[] filenames = resources.getStringArray(filesResId);
                           String[] titles = resources.getStringArray(titlesResId);
                           String[] descriptions = resources.getStringArray(descriptionsResId);
                           String[] trackTypes = resources.getStringArray(trackTypesResId);
                           // The builder starts from the current playlist's id and title, copies
                           // its tracks, description, image and title, adds files from the four
                           // parallel resource string arrays, and build returns the expanded
                           // playlist.
                           expandedPlaylist = this.expander.setTracks(playlistToExpand.getTracks()).setDescription(playlistToExpand.getDescription()).setImage(playlistToExpand.getImage()).setTitle(playlistToExpand.getTitle()).addFiles(filenames, titles, descriptions, trackTypes).build();
                        } catch (Resources.NotFoundException e) {
                           // A missing resource id leaves no playlist, reported as ERROR_EXPANDING
                           // below.
                        }
                     }
                  }
               }

               // Either the service flag or a cancelled expander counts, and this check comes
               // before the null test so a cancel is not reported as ERROR_EXPANDING.
               if(this.cancelled || (this.expander != null && this.expander.isCancelled())) {
                  this.setStatus(PlaylistStatus.CANCELLED_EXPANDING);
                  this.broadcastError(null, playlistToExpandId);
                  return;
               }

               if(expandedPlaylist == null) {
                  this.setStatus(PlaylistStatus.ERROR_EXPANDING);
                  this.broadcastError(null, playlistToExpandId);
                  return;
               }

               // The result becomes the current playlist before the EXPANDED broadcast goes out.
               this.setStatus(PlaylistStatus.EXPANDED);
               if(expandedPlaylist != null) {
                  Intent broadcastIntent = new Intent();
                  broadcastIntent.setAction(BROADCAST_PLAYLIST_EXPANDED);
                  broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                  currentPlaylist = expandedPlaylist;
                  broadcastIntent.putExtra(EXTRA_PLAYLIST_ID, expandedPlaylist.getId());
                  this.sendBroadcast(broadcastIntent);
               }

               // The save follows the EXPANDED broadcast, so receivers see PLAYLIST_EXPANDED and
               // then PLAYLIST_SAVED or an error.
               if(saveAfterExpanding) {
                  this.savePlaylist(expandedPlaylist, filename);
                  return;
               }
            } else {
               // Without a current playlist the error carries no filename or id.
               this.setStatus(PlaylistStatus.ERROR_EXPANDING);
               this.broadcastError(null, null);
               return;
            }
         } else {
            if(ACTION_SAVE.equals(action)) {
               // Saves the static playlist; with none stored the result is ERROR_SAVING.
               this.setStatus(PlaylistStatus.SAVING);
               this.savePlaylist(currentPlaylist, intent.getStringExtra(EXTRA_FILENAME));
               return;
            }

            // The cancel is already handled in onStartCommand when this queued intent arrives, so
            // nothing remains to do here.
            if(ACTION_CANCEL.equals(action)) {
               ;
            }
         }
      }

   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // Runs on the main thread when the intent arrives, before it is queued, so the flags reach
      // the job onHandleIntent is running; super still queues the intent.
      if(intent != null && ACTION_CANCEL.equals(intent.getAction())) {
         this.cancelled = true;
         if(this.playlistFile != null) {
            this.playlistFile.state = TaskState.CANCELLED;
         }

         if(this.expander != null) {
            this.expander.cancel();
         }

         // Requests the service's end; onDestroy then cancels whatever is still running or
         // pending.
         this.stopSelf();
      }

      return super.onStartCommand(intent, flags, startId);
   }
}
