/*
 * Shows one fixed playlist as a list with player controls and drives an AudioService and an
 * AudioCacheService through bound connections and start intents. onCreate builds the playlist from
 * track resources, or asks the playlist manager service to load or expand it; results come back
 * through receivers registered in onStart and removed in onStop, which also unbinds both services.
 * Playback commands hand the service this playlist and then send a start intent to the service's
 * class, and the service's broadcasts update the seek bar, title and buttons through
 * package-visible fields and methods shared with the receivers. Shuffle and repeat choices are
 * stored in one shared preferences file and copied into both this playlist and the service.
 * Long-press menus set a track as a sound, share it, show its info or manage its cached copy.
 */
package com.mivorio.dev417767.app413408;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.io.File;
import java.io.IOException;

public class Audio52134 extends SherlockListActivity
                     implements View.OnClickListener {
   private static boolean sSetupDone = true;
   /**
    * Shared helper asked in onCreate whether the action bar shows the home-as-up control for the
    * list screen.
    */
   private static HomeAsUpHelper sThemeHelper = new HomeAsUpHelper();
   private Audio52134$SetRingtoneReceiver ringtoneReceiver;
   /**
    * Wraps a VisibilityToggleRunnableAlt built on this activity; the service receiver starts it on
    * Paused and stops it on Stopped, Playing and Preparing.
    */
   RepeatingTask progressTicker;
   /**
    * Background check started by refreshCacheStates; onStop cancels it and clears the field.
    */
   private RefreshCacheStatesTask listLoadTask;
   private Audio52134$PlaylistManagerReceiver playlistReceiver;
   private Audio52134$AudioServiceReceiver audioServiceReceiver;
   /**
    * Null until the cache connection supplies it; the download and delete menu actions fall back
    * to start intents while it is null, and cancelling needs it.
    */
   AudioCacheService cacheService;
   /**
    * True when the track resources describe a playlist the manager must expand; saved across
    * recreation, it decides whether onStop saves the playlist and onRestart reloads it.
    */
   private boolean playlistExpandable;
   private View trackInfoView;
   /**
    * This flag and the trackInfo strings below hold the info dialog's state and content so
    * onSaveInstanceState can carry them into the next onCreate.
    */
   boolean showingTrackInfo;
   int trackInfoScrollY;
   String trackInfoTitle;
   String trackInfoAlbum;
   String trackInfoArtist;
   String trackInfoYear;
   String trackInfoShoutcast;
   String trackInfoDescription;
   /**
    * Track whose info was requested; the info menu action sets it before opening dialog 3, and
    * onPrepareDialog reads it to start the lookup.
    */
   AudioItem trackInfoItem;
   /**
    * Info lookup still running; onDestroy cancels it.
    */
   Cancellable pendingInfoTask;
   /**
    * Last text passed to setTrackTitle; saved across recreation and compared with the no-track
    * string by the service receiver.
    */
   String statusText;
   /**
    * Whether the options menu keeps its refresh item; onCreate sets it only for expandable
    * playlists.
    */
   private boolean needRefreshAction;
   /**
    * Set when showRefreshProgress runs before the refresh item exists, so onCreateOptionsMenu can
    * show the spinner once the menu is built.
    */
   private boolean progressPending;
   private MenuItem refreshMenuItem;
   /**
    * When true, the next refreshList that has a playlist and a service may start track 0, and then
    * clears it; onCreate resets it to false.
    */
   boolean needsRestore;
   private boolean isRetainingInstance;
   /**
    * List scroll state taken in onSaveInstanceState or onRestoreInstanceState and applied once by
    * onResume.
    */
   private Parcelable listState;
   Playlist playlist;
   /**
    * Added to list positions to turn them into playlist indexes, and subtracted when scrolling to
    * a playlist index.
    */
   private int headerOffset;
   private PlayerType playerType;
   /**
    * The time, title and seek bar views are looked up on first use by their setters; onStop clears
    * trackTitleView and seekBar so they are found again.
    */
   TextView currentTimeView;
   private TextView totalTimeView;
   private TextView trackTitleView;
   SeekBar seekBar;
   private Toast toast;   
   private ImageView frostingView;
   private ImageButton playButton;
   private ImageButton pauseButton;
   /**
    * Null until the playback connection supplies it and again after onDestroy; command paths check
    * it before sending anything.
    */
   AudioService audioService;
   /**
    * bindRequested keeps onStart and playTrack from asking for a second binding while one is
    * pending; onStop clears both flags after unbinding.
    */
   boolean isBound;
   private boolean bindRequested;   
   /**
    * Cleared by onStop after the cache connection is unbound.
    */
   boolean cacheServiceBound = false;
   Cancellable pendingTrackInfo;
   /**
    * Action bar theme id, looked up once in onCreate while still -1 and reused by onStart and the
    * share fallback text.
    */
   int themeId = -1;
   /**
    * These flags gate the ringtone, notification, alarm and share entries both when the long-press
    * menu is built and when an entry is handled.
    */
   private boolean ringtoneEnabled = true;
   private boolean notificationEnabled = true;
   private boolean alarmEnabled = true;
   private boolean shareEnabled;
   private boolean shareMenuEnabled;
   boolean blinkOn;
   private final Handler handler;
   /**
    * Display rotation captured at the end of onCreate, -1 until then.
    */
   private int lastRotation;
   private ServiceConnection playerConnection;
   private ServiceConnection cacheConnection;
   /**
    * Posted to the seek bar one second later by updateSeekBar while the service is playing.
    */
   Runnable progressUpdater;
   
   /**
    * Builds the ticker, both service connections and the seek bar updater, each bound to this
    * instance, and the Handler on the creating thread; STREAM is the player type until onStart
    * reads the preference.
    */
   public Audio52134() {
      progressTicker = new RepeatingTask(new VisibilityToggleRunnableAlt(this));
      toast = null;
      playerType = PlayerType.STREAM;
      shareEnabled = true;
      shareMenuEnabled = true;
      blinkOn = false;
      handler = new Handler();
      lastRotation = -1;
      playerConnection = new PlaybackServiceConnectionAlt2(this);
      cacheConnection = new CacheServiceConnectionAlt2(this);
      progressUpdater = new ProgressUpdateRunnableAlt(this);
   }   

   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
	}   
   
   @Override
   public void onBackPressed() {
      AdManager.onActivityFocusChanged(this);   
      super.onBackPressed();
   }

   @Override
   public void onClick(android.view.View v) {
      if (v != null) {
         int id = v.getId();
         if (id == R.id.play) {
            // Play first hands the service this playlist, then asks it to play the playlist's
            // current index, or 0 with no playlist; the player type extra is STREAM.
            if (audioService != null) {
               audioService.setPlaylist(playlist);
               audioService.syncPlaylist();
               Intent i = new Intent(audioService.getPlayAction(), 
                                     null, 
                                     this, 
                                     audioService.getClass());
               int trackIndex = 0;
               if (playlist != null) {
                  trackIndex = playlist.getCurrentIndex();
               }
               i.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
               i.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
               startService(i);
            }
         } else if (id == R.id.pause) {
            if (audioService != null) {
               Intent i = new Intent(audioService.getPauseAction(),
                                     null,
                                     this,
                                     audioService.getClass());
               startService(i);
            }
         } else if (id == R.id.stop) {
            if (audioService != null) {
               Intent i = new Intent(audioService.getStopAction(),
                                     null,
                                     this,
                                     audioService.getClass());
               startService(i);
            }
         } else if (id == R.id.prev) {
            // Previous and next go to the service only while it holds this playlist; otherwise
            // they just move this playlist's cursor and redraw the rows, and with no playlist they
            // show an error toast.
            if (isPlayingCurrentPlaylist()) {
               Intent i = new Intent(audioService.getPreviousAction(),
                                     null,
                                     this,
                                     audioService.getClass());
               startService(i);
            } else if (playlist != null) {
               playlist.moveToPrevious();
               BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
               if (listAdapter != null) {
                  listAdapter.notifyDataSetChanged();
               }
            } else {
               Toast.makeText(this, 
                              R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
         } else if (id == R.id.next) {
            if (isPlayingCurrentPlaylist()) {
               Intent i = new Intent(audioService.getNextAction(),
                                     null,
                                     this,
                                     audioService.getClass());
               startService(i);
            } else if (playlist != null) {
               playlist.moveToNext(TrackAdvanceReason.MANUAL);
               BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
               if (listAdapter != null) {
                  listAdapter.notifyDataSetChanged();
               }
            } else {
               Toast.makeText(this, 
                              R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
         } else if (id == R.id.indicator_shuffle_box) { 
            // Any order other than SEQUENTIAL counts as shuffle on, so a click turns it off.
            if (getShuffleMode() == PlayOrder.SEQUENTIAL) {
               setShuffleMode(PlayOrder.SHUFFLE, 
                              getString(R.string.audio_shuffle_is_on));
            } else {
               setShuffleMode(PlayOrder.SEQUENTIAL, 
                              getString(R.string.audio_shuffle_is_off));
            }
         } else if (id == R.id.indicator_repeat_box) { 
            // Each click moves one step through OFF, ONE_TRACK, ALL_TRACKS and back to OFF, with a
            // toast naming the new mode.
            RepeatMode repeatMode = getRepeatMode();
            switch (repeatMode) {
               case OFF:
                  setRepeatMode(RepeatMode.ONE_TRACK, 
                                getString(R.string.repeating_current_song));
                  break;
               case ONE_TRACK:
                  setRepeatMode(RepeatMode.ALL_TRACKS, 
                                getString(R.string.repeating_all_songs));
                  break;
               case ALL_TRACKS:
                  setRepeatMode(RepeatMode.OFF,
                                getString(R.string.repeat_is_off));
                  break;
               default:
                  break;
            }
         }
      }
   }

   /**
    * Builds the share text for a playlist item wrapped in the listening_to string; a null item
    * wraps an empty string.
    */
   private String buildNowPlayingText(AudioItem audioItem) {
      String nowPlayingText = "";
      if (audioItem != null) {
         nowPlayingText = audioItem.getTitle();
         // Without a title only the uri is used, whether or not it is shareable, and an empty uri
         // leaves the text empty.
         if (nowPlayingText == null || nowPlayingText.length() <= 0) {
            String fileName = audioItem.getUri();
            if (fileName != null && fileName.length() > 0) {
               nowPlayingText = audioItem.getUri();
            } else {
               nowPlayingText = "";
            }
         } else {
            String title = audioItem.getTitle();
            String album = audioItem.getAlbum();
            String artist = audioItem.getArtist();
            boolean titleOK = (title != null && 
                               title.length() > 0);
            boolean albumOK = (album != null && 
                               album.length() > 0);
            boolean artistOK = (artist != null && 
                                artist.length() > 0);
            // In this branch the title is always present, so the bracket starts with it again; for
            // example title "Song", album "LP" and no artist give "Song (Song, LP)", and a
            // shareable uri is then appended after a space.
            if (titleOK || albumOK || artistOK) {
               nowPlayingText += " (";
               if (titleOK) {
                  nowPlayingText += title;
                  if (albumOK) {
                     nowPlayingText += ", " + album;
                  }
                  if (artistOK) {
                     nowPlayingText += ", " + artist;
                  }
               } else if (albumOK) {
                  nowPlayingText += album;
                  if (artistOK) {
                     nowPlayingText += ", " + artist;
                  }
               } else if (artistOK) {
                  nowPlayingText += artist;
               }
               nowPlayingText += ")";
            }
            if (audioItem.hasShareableUri()) {
               if (nowPlayingText.length() > 0) {
                  nowPlayingText += " ";
               }
               nowPlayingText += audioItem.getUri();
            }
         }
      }
      // The built text is passed as the format argument of the listening_to string.
      return getString(R.string.listening_to, nowPlayingText);
   }

   /**
    * Prefers the service's now-playing text plus the shareable uri of its current item; without a
    * loaded track it uses this playlist's current item, and as a last resort the activity title.
    */
   private Intent createShareIntent() {
      String shareText = "";
      if (audioService != null && 
          audioService.hasTrackLoaded()) {
         String nowPlayingText = audioService.getNowPlayingText();
         // The no-track placeholder is never shared as if it were a title.
         if (nowPlayingText != null && 
             nowPlayingText.length() > 0 &&
             !(nowPlayingText.equals(getString(R.string.no_track)))) {
            shareText = getString(R.string.listening_to,
                                  nowPlayingText);
         }
         
         AudioItem audioItem = audioService.getCurrentItem();
         if (audioItem != null) {
            if (audioItem.hasShareableUri()) {
               if (shareText.length() > 0) {
                  shareText += " ";
               }
               shareText += audioItem.getUri();
            }
         }
      } else if (playlist != null && 
                 playlist.getCurrentIndex() != -1) {
         shareText = buildNowPlayingText(playlist.getCurrentItem());
      }
      // Guarantees a non-empty share text even when neither the service nor the playlist supplied
      // one.
      if (shareText.length() == 0) {
         shareText = getString(R.string.listening_to,
                               ActionBarHelper.getActivityTitle(this, themeId));
      }
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
      return sendIntent;
   }
   
   /**
    * A device counts as a phone unless the telephony service reports no phone type; a missing
    * telephony service also counts as a phone.
    */
   private boolean isCellularDevice() {
      TelephonyManager telephonyManager = 
         (TelephonyManager)getSystemService(
                                    Context.TELEPHONY_SERVICE);
      return telephonyManager == null || 
             telephonyManager.getPhoneType() != 
                                         TelephonyManager.PHONE_TYPE_NONE;
   }
   
   /**
    * Asks the playlist manager service to load the saved JSON playlist; maxAgeMillis of 0 accepts
    * any saved copy regardless of age.
    */
   private void loadPlaylist(long maxAgeMillis) {
      Intent i = 
         new Intent("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.action.LOAD", 
                    null, 
                    this, 
                    Audio52134_PlaylistManager.class);
      // The same file name is used by savePlaylist and expandPlaylist, so a load reads what they
      // stored.
      i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                 "Audio52134_playlist.json");
      i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                 maxAgeMillis);
      startService(i);
   }
   
   /**
    * Creates the adapter on the first call and afterwards only hands it the current playlist, so
    * the same adapter survives reloads; a null list view skips everything.
    */
   void refreshList(ListView listView) {
      if (listView != null) {
         if (getListAdapter() == null) {
            setListAdapter(new PlaylistAdapter(
                                  this, 
                                  playlist, 
                                  R.layout.audio_list_row_audio52134));
         } else {
            PlaylistAdapter listAdapter = 
               (PlaylistAdapter)getListAdapter();
            if (listAdapter != null) {
               listAdapter.setPlaylist(playlist);
            }
         }
   
         // The position saved by saveListPosition is applied again on each call, defaulting to the
         // top row with no offset.
         SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
         if (prefs != null) {
            int firstVisiblePosition = prefs.getInt("listIndex", 0);
            int firstVisibleTop = prefs.getInt("listTop", 0);
            getListView().setSelectionFromTop(firstVisiblePosition, firstVisibleTop);
         }
         
         // needsRestore is consumed once: the first track starts only if the service is stopped,
         // or paused and holding a different playlist.
         if (needsRestore && playlist != null && audioService != null) {
            boolean isSamePlaylist = playlist.isSamePlaylist(audioService
                                                 .getPlaylist());
            if (audioService.isStopped() ||
                (audioService.isPaused() && !isSamePlaylist)) {
               playTrack(0);
            }
            needsRestore = false;
         }
      }
   }

   /**
    * Re-checks the cache states of the playlist's tracks in the background, replacing a check
    * still running; onStop cancels it.
    */
   final void refreshCacheStates() {
      if (listLoadTask != null)
         listLoadTask.cancel(true);
      listLoadTask = new RefreshCacheStatesTask();
      listLoadTask.activity = this;
      listLoadTask.execute();
   }

   /**
    * Shows the saved shuffle and repeat modes on their indicators.
    */
   final void updateModeIcons() {
      updateShuffleIcon(getShuffleMode());
      updateRepeatIcon(getRepeatMode());
   }

   /**
    * Whether AudioService logs what it does for this screen; off.
    */
   static boolean isLoggingEnabled() {
      return false;
   }

   /**
    * A uri counts as cached only when the cache service is available, the uri is non-empty and the
    * file at the path the service maps it to exists.
    */
   final boolean isCached(String uri) {
      return cacheService != null && uri != null && uri.length() > 0
             && new File(cacheService.getFilePath(uri)).exists();
   }

   /**
    * Hands newPlaylist to the service, first carrying over the service's playing position and
    * playback state when the service already holds a playlist; with no service or a null
    * newPlaylist nothing happens.
    */
   final void syncServicePlaylist(Playlist newPlaylist) {
      if (audioService != null && newPlaylist != null) {
         Playlist playerList = audioService.getPlaylist();
         if (playerList != null) {
            Playlist.ensureInitialized();
            // When the service's playlist equals this activity's own, the index is left alone and
            // only the state is copied below.
            if (!playerList.equals(playlist)) {
               // Only a playlist matching the player's one takes over its position
               if (!playerList.isSamePlaylist(newPlaylist)) {
                  // A service playlist that is not the same playlist as newPlaylist ends the
                  // method without handing anything over.
                  return;
               }
               int currentIndex = playerList.getCurrentIndex();
               // The service list's index is kept only if the item there is still the playing
               // track; for example index 3 holding the playing track keeps 3, a moved track is
               // found by item and then by uri in newPlaylist, and -1 from both lookups leaves
               // newPlaylist's index untouched because isValidIndex rejects it.
               if (currentIndex == -1 ||
                   !AudioItem.isSameTrack(playerList.getItem(currentIndex),
                                          audioService.getCurrentItem())) {
                  // Look up the playing track in the new playlist
                  AudioItem playingTrack = audioService.getCurrentItem();
                  if (playingTrack != null) {
                     currentIndex = newPlaylist.indexOf(playingTrack);
                     if (currentIndex == -1) {
                        currentIndex = newPlaylist.indexOfUri(playingTrack.getUri());
                     }
                  } else {
                     currentIndex = -1;
                  }
               }
               if (newPlaylist.isValidIndex(currentIndex)) {
                  newPlaylist.setCurrentIndex(currentIndex);
               }
            }
            // The playback state is copied whenever the service had a playlist, even when the
            // index was not.
            newPlaylist.setPlaybackState(audioService.getPlaybackState());
         }
         audioService.setPlaylist(newPlaylist);
         audioService.syncPlaylist();
      }
   }
   
   /**
    * Records the first visible row and its pixel offset for refreshList, plus this playlist's
    * playback state and current index.
    */
   private void saveListPosition() {
   	int firstVisiblePosition = 
         getListView().getFirstVisiblePosition();
      
      int firstVisibleTop = 0;
      // The offset of the first child lets a partly scrolled row return to the same spot; with no
      // children it stays 0.
      View firstChild = getListView().getChildAt(0);
   	if (firstChild != null) {
      	firstVisibleTop = firstChild.getTop();
   	}
      
      SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
      if (prefs != null) {
      	SharedPreferences.Editor editor = prefs.edit();
      	if (editor != null) {
         	editor.putInt("listIndex", firstVisiblePosition);
         	editor.putInt("listTop", firstVisibleTop);
         	if (playlist != null) {
         		editor.putString("playerState", playlist.getPlaybackState()
         		                                    .name());
         		editor.putInt("currentTrack", playlist.getCurrentIndex());
         	}
         	// commit writes synchronously, so the values are stored before this method returns.
         	editor.commit();
         }
      }
   }
   
   /**
    * Builds a playlist with this screen's id and current modes, publishes it as the manager's
    * current playlist and asks the manager service to expand it from the four track resource
    * arrays and save the result to the JSON file; the refresh spinner shows until an expanded or
    * expansion-error broadcast, or onStop.
    */
   void expandPlaylist() {
      Intent i = 
         new Intent("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.action.EXPAND", 
                    null, 
                    getApplicationContext(), 
                    Audio52134_PlaylistManager.class);

      PlaylistExpander expander = new PlaylistExpander(this);
      Playlist expandedList = 
         expander.setPlaylistId("Audio52134/playlist_413408_417767_52134")
                 .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                 .setPlayOrder(getShuffleMode())
                 .setRepeatMode(getRepeatMode())
                 .setOwnerClassName(getClass().getName())
                 .build();
      // A null build shows a toast and redraws the list from the existing playlist instead of
      // sending a request.
      if (expandedList != null) {
         Audio52134_PlaylistManager.setCurrentPlaylist(expandedList);
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", 
                    R.array.Audio52134_track_files);
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", 
                    R.array.Audio52134_track_titles);
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", 
                    R.array.Audio52134_track_descriptions);
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", 
                    R.array.Audio52134_track_types);
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                    "Audio52134_playlist.json");
         i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                    true);
         startService(i);
         showRefreshProgress();
      } else {
         Toast.makeText(this, 
                        R.string.unable_to_expand_playlist, 
                        Toast.LENGTH_LONG).show();
         refreshList(getListView());
      }
   }

   /**
    * Cancels a running info lookup and drops the references to the info track, the service and the
    * frosting view's drawables.
    */
   @Override
   protected void onDestroy() {
      AdManager.onActivityDestroyed(this);      
      super.onDestroy();
      
      if (pendingInfoTask != null) {
         pendingInfoTask.cancel(true);
         pendingInfoTask = null;
      }
      trackInfoItem = null;
      this.audioService = null;
      if (frostingView != null) {
         frostingView.setImageDrawable(null);
         frostingView.setBackgroundDrawable(null);
         frostingView = null;
      }
   }

   @Override
   protected void onListItemClick(ListView list, 
                                  View clickedView, 
                                  int pos, 
                                  long id) {
      // The list position plus headerOffset gives the playlist index; a negative result is ignored
      // but the superclass still gets the click.
      int trackPos = pos + headerOffset;
      if (trackPos >= 0) {
         playTrack(trackPos);
      }
      super.onListItemClick(list, clickedView, pos, id);
   }

   /**
    * Moves this playlist to pos, gives it to the service with auto-resume off and starts playback
    * of that index; the item is read from the adapter at pos, so the adapter must exist and pos
    * must fit it.
    */
   void playTrack(int pos) {
      if (playlist != null) {
         playlist.setCurrentIndex(pos);
      }
      
      AudioItem audioItem = 
         (AudioItem)getListAdapter().getItem(pos);
      if (audioItem != null && audioService != null) {
         audioService.setPlaylist(playlist);
         audioService.syncPlaylist();
         audioService.setAutoResume(false);
         Intent i = new Intent(audioService.getPlayAction(),
                               null,
                               this, 
                               audioService.getClass());
         i.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", pos);
         startService(i);
         // Clearing the title view makes the next updateSeekBar refill the title from the service.
         trackTitleView = null;
         // Without a binding the same play intent is used to bind the service; with one the seek
         // bar is refreshed at once.
         if (!isBound) {
            bindRequested = true;
            bindService(i, playerConnection, Context.BIND_AUTO_CREATE);
         } else {
            updateSeekBar();
         }
      }
   }

   /**
    * Menu items carry the list position as their id and the action as their group id; the position
    * is shifted by headerOffset before use, and the -1 id or an unknown group falls through to the
    * superclass.
    */
   @Override
   public boolean onContextItemSelected(android.view.MenuItem item) {
      boolean handled = false;
      
      int pos = item.getItemId();
      if (pos != -1) {
         handled = true;
         pos+= headerOffset;
         
         int groupId = item.getGroupId();
         switch (groupId) {
            case 1:
               if (ringtoneEnabled) {
                  setAsSound(pos, RingtoneManager.TYPE_RINGTONE);
               }
               break;
            case 2:
               if (notificationEnabled) {
                  setAsSound(pos, 
                             RingtoneManager.TYPE_NOTIFICATION);
               }
               break;
            case 3:
               if (alarmEnabled) {
                  setAsSound(pos, 
                             RingtoneManager.TYPE_ALARM);
               }
               break;
            // Sharing builds the text for the long-pressed track, which need not be the playing
            // one, and falls back to the activity title when that text is empty.
            case 4:
               if (shareEnabled) {
                  Intent sendIntent = null;
                  if (playlist != null) {
                     AudioItem audioItem = playlist.getItem(pos);
                     if (audioItem != null) {
                        String shareText = 
                           buildNowPlayingText(audioItem);
                        if (shareText.length() == 0) {
                           shareText = getString(R.string.listening_to,
                                                 ActionBarHelper.getActivityTitle(this, themeId));
                        }
                        sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, 
                                            shareText);
                     } else {
                        Toast.makeText(this, 
                                       R.string.error_could_not_get_selected_item, 
                                       Toast.LENGTH_LONG).show();
                     }
                  } else {
                     Toast.makeText(this, 
                                    R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                  }
                  if (sendIntent != null) {
                     startActivity(sendIntent);
                  }
               }
               break;
            // Info stores the track for onPrepareDialog and opens dialog 3, the progress dialog
            // during whose preparation the lookup starts.
            case 6:
               if (playlist != null) {
                  AudioItem audioItem = playlist.getItem(pos);
                  if (audioItem != null) {
                     audioItem.getTrackType().isLiveStream();
                     trackInfoItem = audioItem;
                     showDialog(3);
                  }
               }
               break;
            // Group 11 downloads and asks for autoplay, group 12 downloads only; live streams and
            // tracks that are not cacheable are skipped, and without the cache service the request
            // goes as a DOWNLOAD start intent whose AUTOPLAY extra matches the last download
            // argument.
            case 11:
               if (playlist != null) {
                  AudioItem audioItem = playlist.getItem(pos);
                  if (audioItem != null && 
                      audioItem.isCacheable() &&
                      !(audioItem.getTrackType().isLiveStream())) {
                     if (cacheService != null) {
                        cacheService.download(audioItem.getUri(), 
                                              false,
                                              true);
                     } else {
                        // Ask the cache service to download the track
                        Intent i = new Intent(
                                          "com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", 
                                          null, 
                                          getApplicationContext(), 
                                          AudioCacheService.class);
                        i.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", 
                                   audioItem.getUri());
                        i.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                        startService(i);
                     }
                  }
               }
               break;
            case 12:
               if (playlist != null) {
                  AudioItem audioItem = playlist.getItem(pos);
                  if (audioItem != null && 
                      audioItem.isCacheable() &&
                      !(audioItem.getTrackType().isLiveStream())) {
                     if (cacheService != null) {
                        cacheService.download(audioItem.getUri(), 
                                              false,
                                              false);
                     } else {
                        // Ask the cache service to download the track
                        Intent i = new Intent(
                                          "com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", 
                                          null, 
                                          getApplicationContext(), 
                                          AudioCacheService.class);
                        i.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", 
                                   audioItem.getUri());
                        i.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                        startService(i);
                     }
                  }
               }
               break;
            // Cancelling a download needs the cache service; there is no start intent to fall back
            // on.
            case 13:
               if (playlist != null && cacheService != null) {
                  AudioItem audioItem = playlist.getItem(pos);
                  if (audioItem != null) {
                     cacheService.cancelDownload(audioItem.getUri());
                  }
               }
               break;
            // Groups 14 and 15 both just play the chosen track.
            case 14:
               playTrack(pos);
               break;
            case 15:
               playTrack(pos);
               break;
            // Groups 16 and 17 pause or stop only when the service holds this playlist and pos is
            // its current index; syncPlaylist runs and auto-resume is turned off first.
            case 16:
               if (audioService != null && playlist != null) {
                  boolean isSamePlaylist = playlist.isSamePlaylist(
                                                audioService
                                                      .getPlaylist());
                  boolean needUpdate = 
                        isSamePlaylist && playlist.isCurrentIndex(pos);
                  if (needUpdate) {
                     audioService.syncPlaylist();
                     audioService.setAutoResume(false);
                     Intent i = new Intent(audioService.getPauseAction(),
                                           null,
                                           this, 
                                           audioService.getClass());
                     startService(i);
                  }
               }
               break;
            case 17:
               if (audioService != null && playlist != null) {
                  boolean isSamePlaylist = playlist.isSamePlaylist(
                                                audioService
                                                      .getPlaylist());
                  boolean needUpdate = 
                        isSamePlaylist && playlist.isCurrentIndex(pos);
                  if (needUpdate) {
                     audioService.syncPlaylist();
                     audioService.setAutoResume(false);
                     Intent i = new Intent(audioService.getStopAction(),
                                           null,
                                           this, 
                                           audioService.getClass());
                     startService(i);
                  }
               }
               break;
            // Group 18 restarts a track: the current track of this playlist in the service is
            // sought to 0 and its stored cache progress cleared, while any other track only has
            // its stored progress cleared, which needs the cache service; the rows are redrawn
            // when anything changed.
            case 18:
               if (audioService != null && playlist != null) {
                  boolean isSamePlaylist = playlist.isSamePlaylist(
                                                audioService
                                                      .getPlaylist());
                  boolean needUpdate = 
                        isSamePlaylist && playlist.isCurrentIndex(pos);
                  if (needUpdate) {
                     audioService.syncPlaylist();
                     audioService.setAutoResume(false);
                     audioService.seekTo(0);
                     if (cacheService != null) {
                        cacheService.setProgress(
                                    playlist.getItemUri(pos),
                                    0);
                     }
                  } else if (cacheService != null) {
                     cacheService.setProgress(
                                 playlist.getItemUri(pos),
                                 0);
                     needUpdate = true;
                  } else {
                     needUpdate = false;
                  }
                  if (needUpdate) {
                     BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
                     if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                     }
                  }
               }
               break;
            // Group 19 deletes the cached file, either directly or through a DELETE start intent
            // to the cache service.
            case 19:
               if (playlist != null) {
                  AudioItem audioItem = playlist.getItem(pos);
                  if (audioItem != null) {
                     if (cacheService != null) {
                        cacheService.deleteCache(audioItem.getUri());
                     } else {
                        // Ask the cache service to delete the cached file
                        Intent i = new Intent(
                                          "com.mivorio.dev417767.app413408.AudioCache.action.DELETE", 
                                          null, 
                                          getApplicationContext(), 
                                          AudioCacheService.class);
                     
                        i.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", 
                                   audioItem.getUri());
                        startService(i);
                     }
                  }    
               }
               break;
            default:
               handled = false;
               break;
         }
      }
      
      // Anything not handled above, including disabled sound and share entries in groups 1 to 4,
      // reports false only if the superclass does too.
      if (!handled) {
         handled = super.onContextItemSelected(item);
      }
      
      return handled;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.audio_list);
      
      // Inflate the "Music controls view Stub"
      ViewStub musicControlsView = 
         (ViewStub)findViewById(R.id.music_controls);
      // The controls layout is inflated before the button lookups below, so those findViewById
      // calls can see the views it adds.
      if (musicControlsView != null) {
         musicControlsView.setLayoutResource(
                                 R.layout.music_controls);
         // NO_ID keeps the inflated root's own id instead of overwriting it with the stub's
         // inflated id.
         musicControlsView.setInflatedId(View.NO_ID);
         // Inflate the music controls layout
         View musicController = musicControlsView.inflate();
         // If the layout failed to inflate, hide the stub
         if (musicController == null) {
            musicControlsView.setVisibility(View.GONE);
         } else {
            TextView titleView = 
               (TextView)musicController.findViewById(
                                          R.id.track_title);
            if (titleView != null) {
               try {
                  titleView.setTextColor(
                                ColorUtil.parseColor("#bebebe"));
               } catch (IllegalArgumentException e) {
                  // Ignore it, just use existing color
               }
            }
         }
      }
      
      // Assign listener for the playButton
      if (playButton == null) {
         playButton = (ImageButton)findViewById(R.id.play);
      }
      if (playButton != null) {
         playButton.setOnClickListener(this);
      }
   
      // Assign listener for the pauseButton
      if (pauseButton == null) {
         pauseButton = (ImageButton)findViewById(R.id.pause);
      }
      if (pauseButton != null) {
         pauseButton.setOnClickListener(this);
      }
   
      // Assign listener for the prevButton
      ImageButton prevButton = (ImageButton)findViewById(R.id.prev);
      if (prevButton != null) {
         prevButton.setOnClickListener(this);
      }
      
      // Assign listener for the nextButton
      ImageButton nextButton = (ImageButton)findViewById(R.id.next);
      if (nextButton != null) {
         nextButton.setOnClickListener(this);
      }
      
      // Assign listener for the indicator_shuffle_box
      View shuffleBox = findViewById(R.id.indicator_shuffle_box);
      if (shuffleBox != null) {
         shuffleBox.setOnClickListener(this);
      }
   
      // Assign listener for the indicator_repeat_box
      View repeatBox = findViewById(R.id.indicator_repeat_box);
      if (repeatBox != null) {
         repeatBox.setOnClickListener(this);
      }
      
      if (themeId == -1) {
         themeId = ActionBarHelper.getThemeId(this); 
      }
      // Apply the theme
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         ActionBarHelper.setupHomeAsUp(actionBar, false, sThemeHelper.shouldUseHomeAsUp(this, "list"));
         ActionBarHelper.applyTheme(this, actionBar, themeId);
      }

      ListView listView = getListView();
      // Long presses on rows open the menu built by onCreateContextMenu.
      registerForContextMenu(listView);
      View frostingBackground = findViewById(R.id.background_frosting);
      if (frostingBackground != null) {
         // Translucent dark grey behind the list
         frostingBackground.setBackgroundColor(0x7f333333);
      }
      
      boolean trackInfoPending;
      // Restores the info dialog's state and contents, the status text and the refresh flags that
      // onSaveInstanceState wrote.
      if (savedInstanceState != null) {
         showingTrackInfo = 
            savedInstanceState.getBoolean("ShowingTrackInfo");
         trackInfoItem = (AudioItem)savedInstanceState
                               .getParcelable("GettingTrackInfo");
         // Track info counts as pending when a lookup was pending or its dialog was open.
         trackInfoPending = trackInfoItem != null ? true : showingTrackInfo;
         
         trackInfoTitle = 
            savedInstanceState.getString("TrackInfoTitle");
         trackInfoAlbum = 
            savedInstanceState.getString("TrackInfoAlbum");
         trackInfoArtist = 
            savedInstanceState.getString("TrackInfoArtist");
         trackInfoYear = 
            savedInstanceState.getString("TrackInfoYear");
         trackInfoShoutcast = 
            savedInstanceState.getString("TrackInfoShoutcast");
         trackInfoDescription = 
            savedInstanceState.getString("TrackInfoDescription");
         trackInfoScrollY = 
         	savedInstanceState.getInt("TrackInfoScrollY", 0);
         statusText = savedInstanceState.getString("StatusText");
         // Showing the restored text again keeps the title across recreation.
         if (statusText != null) {
            setTrackTitle(statusText);
         }
         
         progressPending = savedInstanceState
                                 .getBoolean("StartProgressWhenActionReady");
         needRefreshAction = savedInstanceState.getBoolean(
                                               "NeedRefreshAction");
         playlistExpandable = savedInstanceState.getBoolean(
                                                   "PlaylistIsExpandable");
      } else {
         trackInfoPending = false;
      }
      
      needsRestore = false;
      // While the manager is still loading or expanding for an earlier instance, no new request is
      // sent; its broadcasts reach the receiver registered in onStart.
      boolean playlistLoading = 
         Audio52134_PlaylistManager.isLoadingOrExpanding(this);
      if (!playlistLoading) { 
         // Expandable playlists arrive later from the manager; any other playlist is built here
         // and shown at once.
         playlistExpandable = Playlist.isExpandable(this,
                                       R.array.Audio52134_track_types,
                                       R.array.Audio52134_track_files);
         if (playlistExpandable) {
            needRefreshAction = true;
            // While track info was showing, a saved playlist of any age is accepted (0); otherwise
            // copies more than one day old (86400000 ms) are rejected.
            long maxAge = showingTrackInfo || trackInfoPending ? 0L : DateUtils.DAY_IN_MILLIS;
            loadPlaylist(maxAge);
         } else {
            // Build the playlist from the track resources
            PlaylistExpander expander = new PlaylistExpander(this);
            // The builder gets the four track resource arrays directly, whereas expandPlaylist
            // passes their ids to the manager in the intent.
            playlist = 
               expander.setPlaylistId("Audio52134/playlist_413408_417767_52134")
                       .setTrackResources(this,
                          R.array.Audio52134_track_files,
                          R.array.Audio52134_track_titles,
                          R.array.Audio52134_track_descriptions,
                          R.array.Audio52134_track_types)
                       .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                       .setPlayOrder(getShuffleMode())
                       .setRepeatMode(getRepeatMode())
                       .setOwnerClassName(getClass().getName())
                       .build();
             refreshList(listView);
         }
      } else {
         // A fresh start during a load still has to learn whether the playlist is expandable; a
         // recreated instance already read both flags from its saved state.
         if (savedInstanceState == null) {
         	needRefreshAction = playlistExpandable = 
            	        Playlist.isExpandable(this,
                               R.array.Audio52134_track_types,
                               R.array.Audio52134_track_files);

         }
         // The menu does not exist yet, so showRefreshProgress only sets progressPending for
         // onCreateOptionsMenu to act on.
         if (Audio52134_PlaylistManager.isExpanding(
                                              this)) {
               showRefreshProgress();
         }
      }   
      
      // The hardware volume keys adjust music volume while this screen is in front.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      
      AdManager.showAd(this);
      ServiceHelper.showEula(this);
      
      Display display = 
         ((WindowManager)getSystemService(
                            Context.WINDOW_SERVICE))
            .getDefaultDisplay();
      if (display != null) {
         lastRotation = display.getRotation();
      }
   }

   /**
    * Builds the long-press menu for rows that map to a valid playlist index, using the row
    * position as item id and the action as group id so onContextItemSelected can route it; the
    * info entry needs a non-null item and the ringtone entry also needs a phone.
    */
   @Override
   public void onCreateContextMenu(ContextMenu menu, 
                                   View v, 
                                   ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, v, menuInfo);
      AdapterView.AdapterContextMenuInfo info = 
         (AdapterView.AdapterContextMenuInfo)menuInfo;
      // Only this local pos is shifted; the ids given to menu.add stay as row positions and are
      // shifted again when an entry is chosen.
      int pos = headerOffset + info.position;
      AudioItem audioItem = null;
      if (playlist != null && playlist.isValidIndex(pos)) {
         audioItem = playlist.getItem(pos);
         if (audioItem != null) {
            menu.setHeaderTitle(audioItem.getTitle());
            menu.add(6,
                     info.position, 
                     0, 
                     R.string.audio_context_menu_track_info);
         } else {
            menu.setHeaderTitle(R.string.audio_context_menu_title);
         }
         // Devices without a phone get no ringtone entry, matching the check setAsSound makes
         // again.
         if (ringtoneEnabled && 
             isCellularDevice()) {
            menu.add(1, 
                     info.position, 
                     0, 
                     R.string.audio_context_menu_ringtone);
         }
         if (notificationEnabled) {
            menu.add(2, 
                     info.position, 
                     0, 
                     R.string.audio_context_menu_notification_sound);
         }
         if (alarmEnabled) {
            menu.add(3, 
                     info.position, 
                     0, 
                     R.string.audio_context_menu_alarm_sound);
         }
         if (shareEnabled) {
            menu.add(4, 
                     info.position, 
                     0, 
                     R.string.audio_context_menu_share);
         }
      }
   }

   /**
    * Dialog 0 is the about box, 3 the cancellable indeterminate progress shown while track info is
    * fetched, and 2 the info dialog whose inflated view is kept in trackInfoView for
    * onPrepareDialog to fill; its button and cancel go through listeners bound to this activity.
    */
   @Override
   protected Dialog onCreateDialog(int id) {
      Dialog dialog = null;
      
      switch (id) {
         case 0:
            dialog = AboutDialog.createAboutDialog(this);
            break;
         case 3:
            ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setMessage(
                              getString(R.string.getting_track_info));
            progressDialog.setIndeterminate(true);
            progressDialog.setOnCancelListener(
                                 new CancelTaskListener(this));
            break;
         case 2:
            // Inflate the track info layout to use for the dialog
            LayoutInflater inflater = 
               LayoutInflater.from(this);
            trackInfoView = 
               inflater.inflate(R.layout.audio_track_info, null);
            AlertDialog.Builder builder = 
               new AlertDialog.Builder(this);
            dialog = 
               builder.setTitle(R.string.track_info_dialog_title)
               .setView(trackInfoView)
               .setPositiveButton(android.R.string.ok,
                                  new ClickFlagListener(this))
               .setOnCancelListener(new CancelFlagListener(this))
               .create();
            break;
         default:
            dialog = super.onCreateDialog(id);
      }
      
      return dialog;
   }
   
   /**
    * Inflates the list menu and then the default menu into the same Menu; the share provider gets
    * a share intent built from the state at this moment.
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getSupportMenuInflater();
      inflater.inflate(R.menu.audio_list_options_menu, menu);
      MenuItem shareItem;
      if (shareMenuEnabled) {
         shareItem = menu.findItem(R.id.share);
         if (shareItem != null) {
            ShareActionProvider shareActionProvider = 
               (ShareActionProvider)shareItem.getActionProvider();
            if (shareActionProvider != null) {
               shareActionProvider.setShareHistoryFileName(
                                "share_history.xml");
               shareActionProvider
                  .setShareIntent(
                   createShareIntent());
            }
         }
      } else {
         menu.removeItem(R.id.share);
      }
      
      inflater.inflate(R.menu.default_options_menu, menu);
      // The refresh item exists only for expandable playlists, and a spinner asked for earlier is
      // shown now that the item can hold it.
      if (needRefreshAction) {
         refreshMenuItem = menu.findItem(R.id.refresh);
         if (progressPending) {
            showRefreshProgress();
         }
      } else {
         refreshMenuItem = null;
         menu.removeItem(R.id.refresh);
      }
      
      return super.onCreateOptionsMenu(menu);
   }

	/**
	 * Mode items change the playlist and service directly; anything not marked handled is offered
	 * to ActionBarHelper and then to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
      
      switch (item.getItemId()) {
         case R.id.stop:
            if (audioService != null) {
               Intent i = new Intent(audioService.getStopAction(),
                                     null,
                                     this,
                                     audioService.getClass());
               startService(i);
            }
            handled = true;
            break;
         // The scroll position is saved first so refreshList can restore it once the expanded
         // playlist arrives.
         case R.id.refresh:
            saveListPosition();
            expandPlaylist();
            handled = true;
            break;
         case R.id.share:
            startActivity(createShareIntent());
            handled = true;
            break;
         case R.id.shuffle_mode_on:
            setShuffleMode(PlayOrder.SHUFFLE, null);
            break;
         case R.id.shuffle_mode_off:
            setShuffleMode(PlayOrder.SEQUENTIAL, null);
            break;
         // The repeat items act only with a playlist; without one they fall through as unhandled.
         case R.id.repeat_mode_off:
            if (playlist != null) { 
               setRepeatMode(RepeatMode.OFF, null);
               handled = true;
            }
            break;
         case R.id.repeat_mode_single:
            if (playlist != null) { 
               setRepeatMode(RepeatMode.ONE_TRACK, null);
               handled = true;
            }
            break;
         case R.id.repeat_mode_all:
            if (playlist != null) { 
               setRepeatMode(RepeatMode.ALL_TRACKS, null);
               handled = true;
            }
            break;
         case R.id.goto_current_track:
            if (playlist != null) {
               // Scrolls the list to the current track; without one the toast says so.
               if (playlist.isValidIndex(playlist.getCurrentIndex())) {
                  getListView().setSelection(playlist.getCurrentIndex() - headerOffset);
                  handled = true;
                  // This break skips the toast, so reaching the toast means there is no playlist
                  // or no valid current index.
                  break;
               }
            }
            Toast.makeText(this, 
                           R.string.no_current_track, 
                           Toast.LENGTH_LONG).show();
            handled = true;
            break;
      }
      
      if (!handled) {
      	// Try ActionBarHelper first
         handled = ActionBarHelper.handleOptionsItemSelected(this, item);
         // If there was no match, try the superclass
         if (!handled) {
         	handled = super.onOptionsItemSelected(item);
         }
      }
		return handled;
	}   

   /**
    * The list position is saved on every pause, so refreshList finds it after a later reload or
    * restart.
    */
   @Override
   protected void onPause() {
      AdManager.onActivityResumed(this);      
      super.onPause();
      
   	saveListPosition();
      isRetainingInstance = false;
   }

   /**
    * For dialog 2, fills the info view from the trackInfo fields, but only while showingTrackInfo
    * is set; for dialog 3, starts the lookup that gathers those fields.
    */
   @Override
   protected void onPrepareDialog(int id, 
                                  Dialog dialog) {
      super.onPrepareDialog(id, dialog);
      
      if (id == 2) {
         if (showingTrackInfo && trackInfoView != null) {
            TextView titleView = 
               (TextView)trackInfoView.findViewById(R.id.title_text);
            if (titleView != null) {
               // An empty title shows a placeholder string rather than hiding the row the way the
               // other fields do.
               if (trackInfoTitle != null && 
                   trackInfoTitle.length() > 0) {
                  titleView.setText(trackInfoTitle);
               } else {
                  titleView.setText(
                       getString(R.string.track_has_no_title));
               }
            }

            View headingView = trackInfoView.findViewById(
                                       R.id.artist_heading);
            View lineView = trackInfoView
                           .findViewById(R.id.artist_line);
            TextView textView = (TextView)trackInfoView
                                 .findViewById(R.id.artist_text);
            // Each optional field shows its heading, divider and text only when non-empty and
            // hides all three otherwise; album, year, shoutcast and description below repeat the
            // pattern.
            if (trackInfoArtist != null && 
                trackInfoArtist.length() > 0) {
               if (headingView != null) {
                  headingView.setVisibility(View.VISIBLE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.VISIBLE);
               }
               if (textView != null) {
                  textView.setText(trackInfoArtist);
                  textView.setVisibility(View.VISIBLE);
               }
            } else {
               if (headingView != null) {
                  headingView.setVisibility(View.GONE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.GONE);
               }
               if (textView != null) {
                  textView.setVisibility(View.GONE);
               }
            }
         
            headingView = trackInfoView.findViewById(
                                          R.id.album_heading);
            lineView = trackInfoView
                           .findViewById(R.id.album_line);
            textView = (TextView)trackInfoView
                                 .findViewById(R.id.album_text);
            if (trackInfoAlbum != null && 
                trackInfoAlbum.length() > 0) {
               if (headingView != null) {
                  headingView.setVisibility(View.VISIBLE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.VISIBLE);
               }
               if (textView != null) {
                  textView.setText(trackInfoAlbum);
                  textView.setVisibility(View.VISIBLE);
               }
            } else {
               if (headingView != null) {
                  headingView.setVisibility(View.GONE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.GONE);
               }
               if (textView != null) {
                  textView.setVisibility(View.GONE);
               }
            }
            
            headingView = trackInfoView.findViewById(
                                         R.id.year_heading);
            lineView = trackInfoView
                           .findViewById(R.id.year_line);
            textView = (TextView)trackInfoView
                                 .findViewById(R.id.year_text);
            if (trackInfoYear != null && 
                trackInfoYear.length() > 0) {
               if (headingView != null) {
                  headingView.setVisibility(View.VISIBLE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.VISIBLE);
               }
               if (textView != null) {
                  textView.setText(trackInfoYear);
                  textView.setVisibility(View.VISIBLE);
               }
            } else {
               if (headingView != null) {
                  headingView.setVisibility(View.GONE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.GONE);
               }
               if (textView != null) {
                  textView.setVisibility(View.GONE);
               }
            }
            
            headingView = trackInfoView.findViewById(
                                        R.id.shoutcast_heading);
            lineView = trackInfoView
                           .findViewById(R.id.shoutcast_line);
            textView = (TextView)trackInfoView
                                 .findViewById(R.id.shoutcast_text);
            if (trackInfoShoutcast != null && 
                trackInfoShoutcast.length() > 0) {
               if (headingView != null) {
                  headingView.setVisibility(View.VISIBLE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.VISIBLE);
               }
               if (textView != null) {
                  textView.setText(trackInfoShoutcast);
                  textView.setVisibility(View.VISIBLE);
               }
            } else {
               if (headingView != null) {
                  headingView.setVisibility(View.GONE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.GONE);
               }
               if (textView != null) {
                  textView.setVisibility(View.GONE);
               }
            }
            
            headingView = trackInfoView.findViewById(
                                       R.id.description_heading);
            lineView = trackInfoView
                           .findViewById(R.id.description_line);
            textView = (TextView)trackInfoView
                                 .findViewById(R.id.description_text);
            if (trackInfoDescription != null && 
                trackInfoDescription.length() > 0) {
               if (headingView != null) {
                  headingView.setVisibility(View.VISIBLE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.VISIBLE);
               }
               if (textView != null) {
                  textView.setText(trackInfoDescription);
                  textView.setVisibility(View.VISIBLE);
                  ScrollView scrollView = (ScrollView)
                     trackInfoView
                  .findViewById(R.id.scrollview);
                  // Posting runs the scroll runnable from the UI thread's queue after the current
                  // pass instead of scrolling during dialog preparation.
                  if (scrollView != null) {
                  	scrollView
                     .post(new ScrollToPositionRunnable5(this, scrollView));
                  }
               }
            } else {
               if (headingView != null) {
                  headingView.setVisibility(View.GONE);
               }
               if (lineView != null) {
                  lineView.setVisibility(View.GONE);
               }
               if (textView != null) {
                  textView.setVisibility(View.GONE);
               }
            }
         }
      } else if (id == 3) {
         // The lookup task is chosen by track kind: stream metadata for live streams, a metadata
         // retriever on an asset file descriptor for assets, and file info otherwise; each is kept
         // in pendingInfoTask so onDestroy can cancel it.
         AudioItem infoItem = trackInfoItem;
         if (infoItem != null) {
            if (infoItem.getTrackType().isLiveStream()) {
               StreamMetadataCallbackAlt callback = 
            		new StreamMetadataCallbackAlt(this, infoItem);
               trackInfoItem = infoItem;
               // Get details for stream
               StreamInfoTask task = 
                  new StreamInfoTask(callback);
               pendingInfoTask = task;
               task.execute(infoItem.getUri());
            } else {
               TrackInfoCallback7 callback = 
            		new TrackInfoCallback7(this, infoItem);
               trackInfoItem = infoItem;
               // Get details for local file
               if (infoItem.isAsset()) {
                  MetadataRetrieverTask task = 
                     new MetadataRetrieverTask(callback);
                  pendingInfoTask = task;
                  // Get the asset descriptor
                  try {
                     String fileName = infoItem.getUri();
                     // Asset names are relative to the playlist's asset folder when it is
                     // non-empty, for example folder "audio" and uri "a.mp3" open "audio/a.mp3".
                     String subdir = playlist != null ? playlist.getAssetFolder() : null;
                     if (subdir != null && !"".equals(subdir)) {
                        fileName = 
                           subdir + "/" + fileName;
                     }
                     task.execute(getAssets()
                                    .openFd(fileName));
                  } catch (IOException ioe) {
                     // A failed open clears the pending task and track, then posts an error
                     // runnable to the handler.
                     ioe.printStackTrace();
                     pendingInfoTask = null;
                     trackInfoItem = null;
                     // Show error
                     if (handler != null) {
                   		handler.post(new TrackInfoRunnable(this, infoItem));
                   	}
                  }
               } else {
                  FileInfoTask task = 
                     new FileInfoTask(callback);
                  pendingInfoTask = task;
                  task.execute(infoItem.getUri());
               }
            }
         } else {
            // Show error
            if (handler != null) {
         		// With no track to look up, an error runnable is posted instead.
         		handler.post(new UnableToGetInfoRunnable2(this));
         	}
         }
      }
   }
   
   /**
    * Each time the menu opens, the submenu entries matching the stored shuffle and repeat modes
    * are checked.
    */
   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
   	MenuItem shuffleMenuItem = 
         menu.findItem(R.id.shuffle_mode);
   	if (shuffleMenuItem != null) {
   		SubMenu shuffleMenu = shuffleMenuItem.getSubMenu();
   		if (shuffleMenu != null) {
   			PlayOrder shuffleMode = 
               getShuffleMode();
   	      MenuItem menuItem = 
               shuffleMenu.findItem(shuffleMode == 
                  PlayOrder.SEQUENTIAL ?
                  R.id.shuffle_mode_off : R.id.shuffle_mode_on);
   	      if (menuItem != null) {
   	         menuItem.setChecked(true);
   	      }
   		}
   	}
   
      MenuItem repeatMenuItem = menu.findItem(R.id.repeat_mode);
      if (repeatMenuItem != null) {
         SubMenu repeatMenu = repeatMenuItem.getSubMenu();
         if (repeatMenu != null) {
         	RepeatMode repeatMode = getRepeatMode();
            int repeatResourceId;
            switch (repeatMode) {
               // default sits before OFF, so any other repeat mode checks the off entry.
               default:
               case OFF:
                  repeatResourceId = R.id.repeat_mode_off;
                  break;
               case ONE_TRACK:
               	repeatResourceId = R.id.repeat_mode_single;
               	break;
               case ALL_TRACKS:
                  repeatResourceId = R.id.repeat_mode_all;
                  break;
            }
            MenuItem menuItem = repeatMenu
                                    .findItem(repeatResourceId);
            if (menuItem != null) {
               menuItem.setChecked(true);
            }
         }
      }
      
   	return super.onPrepareOptionsMenu(menu);
   }

   /**
    * For expandable playlists, reads the manager's stored status: an expanded playlist is expanded
    * again and a saved one is reloaded if no older than a day.
    */
   @Override
   protected void onRestart() {
      super.onRestart();
   	
      if (playlistExpandable) {
         AdManager.isAdsEnabled();
         PlaylistStatus playlistStatus = 
            Audio52134_PlaylistManager.readStatus(this);
         if (playlistStatus == PlaylistStatus.EXPANDED) {
            expandPlaylist();
         } else if (playlistStatus == PlaylistStatus.SAVED) {
            loadPlaylist(DateUtils.DAY_IN_MILLIS);
         }
      }
   }

   /**
    * Keeps the saved list state for onResume, which applies it to the list view and clears it.
    */
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      listState = savedInstanceState.getParcelable("listState");
   }

   @Override
   protected void onResume() {
      super.onResume();
      
      if (listState != null) {
         getListView().onRestoreInstanceState(listState);
         listState = null;
      }
      
      AdManager.onActivityStopped(this); 
   }

   /**
    * Marks that a configuration change is recreating the activity; onPause clears the flag.
    */
   @Override
   public Object onRetainNonConfigurationInstance() {
      isRetainingInstance = true;
      return super.onRetainNonConfigurationInstance();
   }

   /**
    * Saves the list scroll state, the info dialog contents, the refresh flags and the status text
    * under the keys onCreate and onRestoreInstanceState read.
    */
   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      listState = getListView().onSaveInstanceState();
      outState.putParcelable("listState", listState);
      if (trackInfoItem != null) {
         outState.putParcelable("GettingTrackInfo", 
                                trackInfoItem);
      }
      outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
      // The scroll offset is read from the live view only while the info dialog shows; otherwise
      // no offset is written and onCreate reads 0.
      if (showingTrackInfo && trackInfoView != null) {
         View scrollView = trackInfoView.findViewById(R.id.scrollview);
         if (scrollView != null) {
         	trackInfoScrollY = scrollView.getScrollY();
            outState.putInt("TrackInfoScrollY", trackInfoScrollY);
         }
      }
      outState.putString("TrackInfoTitle", trackInfoTitle);
      outState.putString("TrackInfoAlbum", trackInfoAlbum);
      outState.putString("TrackInfoArtist", trackInfoArtist);
      outState.putString("TrackInfoYear", trackInfoYear);
      outState.putString("TrackInfoShoutcast", trackInfoShoutcast);
      outState.putString("TrackInfoDescription", trackInfoDescription);
      outState.putBoolean("StartProgressWhenActionReady", progressPending);
      outState.putBoolean("NeedRefreshAction", needRefreshAction);
      outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
      outState.putString("StatusText", statusText);
   }

   /**
    * Binds the playback service unless bound or already requested, binds the cache service,
    * registers the three receivers and shows the current service state through updateSeekBar;
    * onStop undoes each step.
    */
   @Override
   protected void onStart() {
      super.onStart();
      
      AdManager.onActivityStarted(this);
      ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
      playerType = PodcastPreferences.getPlaybackMode(this);
      if (!isBound && !bindRequested) {
         bindRequested = true;
         Intent i = 
            new Intent("com.mivorio.dev417767.app413408.audio.action.START", 
                       null, 
                       this, 
                       AudioService.class);
         i.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
         bindService(i, playerConnection, Context.BIND_AUTO_CREATE);
      }
      bindService(new Intent(this, AudioCacheService.class), cacheConnection, Context.BIND_AUTO_CREATE);
      // Each receiver is created and registered only while its field is null, and onStop
      // unregisters it and clears the field, so registrations stay paired.
      if (audioServiceReceiver == null) {
      	IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
      	filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
      	filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
      	filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
      	filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
      	filter.addCategory(Intent.CATEGORY_DEFAULT);
         audioServiceReceiver = new Audio52134$AudioServiceReceiver(this);
         if (audioServiceReceiver != null) {
         	registerReceiver(audioServiceReceiver, filter);
         }
      }
      if (ringtoneReceiver == null) {
      	IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
      	filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
      	filter.addCategory(Intent.CATEGORY_DEFAULT);
         ringtoneReceiver = new Audio52134$SetRingtoneReceiver(this);
         if (ringtoneReceiver != null) {
         	registerReceiver(ringtoneReceiver, filter);
         }
      }
      if (playlistReceiver == null) {
      	IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_LOADED");
      	filter.addAction("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
      	filter.addAction("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_SAVED");
      	filter.addAction("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
      	filter.addAction("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.ERROR");
      	filter.addCategory(Intent.CATEGORY_DEFAULT);
         playlistReceiver = new Audio52134$PlaylistManagerReceiver(this);
         if (playlistReceiver != null) {
         	registerReceiver(playlistReceiver, filter);
         }
      }
      updateSeekBar();
   }

   /**
    * Saves an expandable playlist unless the manager is already saving or expanding, then cancels
    * the cache check, unbinds both services, unregisters the receivers, drops cached views and
    * hides the spinner.
    */
   @Override
   protected void onStop() {
      super.onStop();
      
      if (playlistExpandable) {
         if (!Audio52134_PlaylistManager.isSavingOrExpanding(
                            this)) {
            savePlaylist();
         }
      }
      
      if (listLoadTask != null) {
         listLoadTask.cancel(true);
         listLoadTask = null;
      }
      if (isBound) {
         unbindService(playerConnection);
         isBound = false;
         // Clearing bindRequested lets the next onStart bind again.
         bindRequested = false;
      }
      if (cacheServiceBound) {
         unbindService(cacheConnection);
         cacheServiceBound = false;
      }
      if (audioServiceReceiver != null) {
         unregisterReceiver(audioServiceReceiver);
         audioServiceReceiver = null;
      }
      if (ringtoneReceiver != null) {
         unregisterReceiver(ringtoneReceiver);
         ringtoneReceiver = null;
      }
      if (playlistReceiver != null) {
         unregisterReceiver(playlistReceiver);
         playlistReceiver = null;
      }
      trackTitleView = null;
      seekBar = null;
      hideRefreshProgress();
      AdManager.onActivityPaused(this);
   }

   @Override
   protected void onUserLeaveHint() {
   }

   /**
    * True only when the service exists, this playlist is non-null and isSamePlaylist matches it
    * with the service's playlist; receivers and buttons use it to decide whether service state
    * belongs to this screen.
    */
   final boolean isPlayingCurrentPlaylist() {
      return audioService != null && playlist != null
             && playlist.isSamePlaylist(audioService.getPlaylist());
   }
   
   /**
    * Looks the seek bar up again and, when the service holds this playlist, enables it and takes
    * range, progress and time labels from the service; otherwise the bar is disabled.
    */
   final void updateSeekBar() {
      seekBar = (SeekBar)findViewById(R.id.seekbar);
      if (seekBar != null) {
         if (audioService != null && isPlayingCurrentPlaylist()) {
            seekBar.setEnabled(true);
            if (audioService.hasTrackLoaded()) {
               seekBar.setMax(audioService.getDuration());
               if (trackTitleView == null) {
                  setTrackTitle(audioService.getNowPlayingText());
               }
               int seekPosition = audioService.getCurrentPosition();
               // The service reports -1 for an unknown position or duration, shown as 0:00.
               if (seekPosition != -1) {
                  seekBar.setProgress(seekPosition);
                  setCurrentTimeText(
                     TimeFormatter.formatTime(seekPosition));
               } else {
                  seekBar.setProgress(0);
                  setCurrentTimeText("0:00");
               }
               int totalTime = audioService.getDuration();
               if (totalTime != -1) {
                  setTotalTimeText(
                     TimeFormatter.formatTime(totalTime));
               } else {
                  setTotalTimeText("0:00");
               }
               // The follow-up update is scheduled only while playing, so paused or stopped
               // playback posts nothing.
               if (audioService.isPlaying()) {
               	// Schedule the next seek bar update
               	seekBar.postDelayed(progressUpdater, 1000L);
               }
            } else {
               seekBar.setProgress(0);
            }
            
            // A new seek listener is attached on each call.
            seekBar.setOnSeekBarChangeListener(
                                    
                              new ProgressSeekListener5(this));
            updatePlayPauseButtons(audioService.isPlaying());
         } else {
            seekBar.setEnabled(false);
         }
      }
   }
   
   /**
    * The intent carries only the file name, so this playlist is published as the manager's current
    * playlist before the SAVE request starts.
    */
   final void savePlaylist() {
   	Intent i = new Intent("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.action.SAVE",
                            null,
                            this, 
                            Audio52134_PlaylistManager.class);
                    
      i.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                 "Audio52134_playlist.json");        
      
      Audio52134_PlaylistManager.setCurrentPlaylist(playlist);
      startService(i);
   }

   /**
    * statusText is updated even when the title view can't be found, so the text is still saved and
    * compared later.
    */
   final void setTrackTitle(String text) {
      statusText = text;
      if (trackTitleView == null) {
         trackTitleView = 
            (TextView)findViewById(R.id.track_title);
      }
      if (trackTitleView != null) {
         trackTitleView.setText(text);
      }
   }

   void setCurrentTimeText(String text) {
      if (currentTimeView == null) {
         currentTimeView = 
            (TextView)findViewById(R.id.time_current);
      }
      if (currentTimeView != null) {
         currentTimeView.setText(text);
      }
   }

   private void setTotalTimeText(String text) {
   	if (totalTimeView == null) {
   		totalTimeView = 
            (TextView)findViewById(R.id.time_total);
   	}
   	if (totalTimeView != null) {
   		totalTimeView.setText(text);
   	}
   }
   
   /**
    * Play and pause always take opposite visibilities; buttons missing from the layout are left
    * alone.
    */
   void updatePlayPauseButtons(boolean isPlaying) {
      // Only show the pause button while this playlist is the one playing
      if (isPlaying) { 
         if (isPlayingCurrentPlaylist()) {
            isPlaying = true;
         } else {
            isPlaying = false;
         }
      }

      // If there is a playButton, set its visibility accordingly
      if (playButton == null) {
         playButton = (ImageButton)findViewById(R.id.play);
      }
      if (playButton != null) {
         if (isPlaying) {
            playButton.setVisibility(View.GONE);
         } else {
            playButton.setVisibility(View.VISIBLE);
         }
      }
   
      // If there is a pauseButton, set its visibility accordingly
      if (pauseButton == null) {
         pauseButton = (ImageButton)findViewById(R.id.pause);
      }
      if (pauseButton != null) {
         if (isPlaying) {
            pauseButton.setVisibility(View.VISIBLE);
         } else {
            pauseButton.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Every order other than SHUFFLE shows the off icon.
    */
   void updateShuffleIcon(PlayOrder playlistMode) {
      ImageView indicatorView = (ImageView)findViewById(R.id.indicator_shuffle);
   	if (indicatorView != null) {
   		switch (playlistMode) {
            case SHUFFLE:
               indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_shuffle_on));
               break;
            case SEQUENTIAL:
                  indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_shuffle_off));
               break;
            default:
               indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_shuffle_off));
               break;
         }
   	}
   }

   /**
    * Sets the order on this playlist and shuffles it, applies the same to the service's playlist,
    * updates the icon, stores the order under PLAYLIST_MODE and shows the toast if one is given.
    */
   private void setShuffleMode(PlayOrder playlistMode, 
                               String toastText) {
   	if (playlist != null) {
   		playlist.setPlayOrder(playlistMode);
         if (playlistMode == PlayOrder.SHUFFLE) {
            playlist.shuffle();
         }
   	}

      AudioService audioService = this.audioService;
      Playlist livePlaylist = null;
      if (audioService != null) {
         livePlaylist = audioService.getPlaylist();
      }
      // The service's list is reshuffled only when there is no local playlist or
      // hasSameShuffleOrder reports a different order from this one's.
      if (livePlaylist != null) {
      	livePlaylist.setPlayOrder(playlistMode);
         if (playlistMode == PlayOrder.SHUFFLE) {
         	if (playlist == null || !livePlaylist.hasSameShuffleOrder(playlist)) {
         		livePlaylist.shuffle();
         	}
         }
      }
      
      updateShuffleIcon(playlistMode);
      // getShuffleMode and getRepeatMode read this same preferences file.
      SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor;
      if (prefs != null) {
      	editor = prefs.edit();
      	if (editor != null) {
      		editor.putString("PLAYLIST_MODE", playlistMode.name());
      		editor.commit();
      	}
      }
      
      if (toastText != null && toastText.length() > 0) {
      	showToast(toastText);
      }
   }

   /**
    * Maps each repeat mode to its icon; any other value shows the off icon.
    */
   void updateRepeatIcon(RepeatMode repeatMode) {
		ImageView indicatorView = 
         (ImageView)findViewById(R.id.indicator_repeat);      
      if (indicatorView != null) {
	      switch (repeatMode) {
	         case OFF:
	            indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_repeat_off));
	            break;
	         case ONE_TRACK:
	            indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_repeat_one));
	            break;
	         case ALL_TRACKS:
	            indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_repeat_all));
	            break;
         	default:
	            indicatorView.setImageDrawable(
                                 getResources().getDrawable(
                                       R.drawable.ic_indicator_repeat_off));
	      }
      }
   }
   
   /**
    * Repeat is set on the service itself and on this playlist, then stored under REPEAT_MODE and
    * shown on the icon.
    */
   private void setRepeatMode(RepeatMode repeatMode, 
                              String toastText) {
   	if (audioService != null) {
   		audioService.setRepeatMode(repeatMode);
   	}
   	
   	if (playlist != null) {
   		playlist.setRepeatMode(repeatMode);
   	}

      updateRepeatIcon(repeatMode);
      SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor;
      if (prefs != null) {
      	editor = prefs.edit();
      	if (editor != null) {
      		editor.putString("REPEAT_MODE", repeatMode.name());
      		editor.commit();
      	}
      }
      if (toastText != null && toastText.length() > 0) {
      	showToast(toastText);
      }
   }
   
   /**
    * One Toast is reused, so quick successive mode changes replace its text instead of queuing
    * separate toasts.
    */
   private void showToast(String toastText) {
      if (toastText != null && toastText.length() > 0) {
         if (toast == null) {
            toast = Toast.makeText(this, "", 
                                   Toast.LENGTH_SHORT);
         }
         if (toast != null) {
            toast.setText(toastText);
            toast.show();
         }
      }
   }

   /**
    * Reads the stored mode name with OFF as default; valueOf throws on a name that is not a
    * RepeatMode constant, and the playlist and service fallbacks run only while the result is
    * null.
    */
   final RepeatMode getRepeatMode() {
   	RepeatMode repeatMode = null;
      SharedPreferences prefs = 
         getSharedPreferences(
                      "com.mivorio.dev417767.app413408" +
                           ".AudioActivity",
                      Context.MODE_PRIVATE);
      if (prefs != null) {
         repeatMode = RepeatMode.valueOf(
                           prefs.getString("REPEAT_MODE", 
                                       RepeatMode.OFF.name()));
      }
   	if (repeatMode == null) { 
   		if (playlist != null) {
   			repeatMode = playlist.getRepeatMode();
   		} else if (audioService != null) { 
   			repeatMode = audioService.getRepeatMode();
   		} else {
   			repeatMode = RepeatMode.OFF;
   		}
   	}
   	return repeatMode;
   }
   
   /**
    * Same lookup as getRepeatMode for the play order, with SEQUENTIAL as the default.
    */
   final PlayOrder getShuffleMode() {
   	PlayOrder playlistMode = null;
      SharedPreferences prefs = 
         getSharedPreferences(
                      "com.mivorio.dev417767.app413408" +
                           ".AudioActivity",
                      Context.MODE_PRIVATE);
      if (prefs != null) {
         playlistMode = PlayOrder.valueOf(
                            prefs.getString("PLAYLIST_MODE", 
                                        PlayOrder.SEQUENTIAL.name()));
      }
   	if (playlistMode == null) { 
   		if (playlist != null) {
   			playlistMode = playlist.getPlayOrder();
   		} else if (audioService != null) { 
   			playlistMode = audioService.getPlayOrder();
   		} else {
   			playlistMode = PlayOrder.SEQUENTIAL;
   		}
   	}
   	return playlistMode;
   }
   
   /**
    * Checks in order that external storage is mounted, a playlist exists and pos gives an item,
    * each failure showing its own toast; a passing item goes to SetRingtoneService with its asset
    * folder and the RingtoneManager type.
    */
   private void setAsSound(int pos, int type) {
      if (Environment.MEDIA_MOUNTED.equals(
                                  Environment.getExternalStorageState())) {
         if (playlist != null) {
         	AudioItem audioItem = null;
         	if (playlist.isValidIndex(pos)) {
         		audioItem =	playlist.getItem(pos);
         	}
            if (audioItem != null) {
         		// Live streams can't be set as a sound, and a ringtone also needs a device with a
         		// phone.
         		if (audioItem.getTrackType().isLiveStream()) {
         			Toast.makeText(this, 
                                getString(R.string.unable_to_set_live_stream, 
                                          getSoundTypeName(type)),
                                Toast.LENGTH_LONG).show();
         		} else if (!isCellularDevice() && 
                         type == RingtoneManager.TYPE_RINGTONE) {
         			Toast.makeText(this, 
                                R.string.unable_to_set_ringtone_on_wifi, 
                                Toast.LENGTH_LONG).show();
         		} else {
            		Intent i = new Intent(this,
                                       SetRingtoneService.class);
            		i.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM",
               	            audioItem);
            		i.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER",
               	            playlist.getAssetFolder());
            		i.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE",
               	            type);
            		startService(i);
         		}
            } else {
               Toast.makeText(this, 
                              R.string.error_could_not_get_selected_item, 
                              Toast.LENGTH_LONG).show();
            }
         } else {
            Toast.makeText(this, 
                           R.string.error_no_playlist, 
                           Toast.LENGTH_LONG).show();
         }
      } else {
         Toast.makeText(this, 
                        getString(R.string.unable_to_set_no_external_storage, 
                                  getSoundTypeName(type)),
                        Toast.LENGTH_LONG).show();
      }
   }
   
   /**
    * Only the alarm, notification and ringtone types are accepted; any other value throws
    * IllegalArgumentException.
    */
   private String getSoundTypeName(int soundType) {
   	String name;
      switch (soundType) {
      	case RingtoneManager.TYPE_ALARM:
      		name = getString(R.string.alarm_sound);
      		break;
      	case RingtoneManager.TYPE_NOTIFICATION:
      		name = getString(R.string.notification_sound);
      		break;
      	case RingtoneManager.TYPE_RINGTONE:
      		name = getString(R.string.ringtone);
      		break;
      	default:
      		throw new IllegalArgumentException(
                               "Invalid type: " + soundType);
      }
      return name;
   }

   /**
    * Replaces the refresh item with an indeterminate progress view; before the menu exists the
    * request is remembered in progressPending and carried out by onCreateOptionsMenu.
    */
   final void showRefreshProgress() {
      if (refreshMenuItem != null) {
         refreshMenuItem.setActionView(
                             R.layout.actionbar_indeterminate_progress);
         progressPending = false;
      } else {
         progressPending = true;
      }
   }

   /**
    * Restores the refresh item and drops any remembered request, so a spinner asked for before the
    * menu existed is not shown later.
    */
   final void hideRefreshProgress() {
      if (refreshMenuItem != null) {
         refreshMenuItem.setActionView(null);
      }
      progressPending = false;
   }
}
