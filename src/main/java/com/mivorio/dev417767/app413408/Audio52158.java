/*
 * Activity that shows a fixed playlist of audio tracks as a list with transport controls. It
 * drives playback through a bound AudioService and downloads through a bound AudioCacheService.
 * onCreate either builds the playlist directly from resource arrays or, when the playlist is
 * expandable, asks the playlist manager service to load or expand it; the results come back as
 * broadcasts to the receiver classes, which replace the playlist field, hand it to the service and
 * refresh the list. onStart binds the services and registers three receivers, and onStop saves the
 * playlist, unbinds the services and unregisters the receivers, so broadcast results reach the
 * activity only while it is started. Repeat and shuffle choices live in a shared preferences file
 * and are copied onto both the activity's playlist and the service's, while list scroll position
 * is stored in the activity's own preferences and reapplied on each list refresh.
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
import android.content.res.AssetFileDescriptor;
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

public class Audio52158
extends SherlockListActivity
implements View.OnClickListener {
    private static boolean sThemeUnused = true;
    /**
     * Consulted once in onCreate to decide whether the action bar shows the home-as-up affordance
     * for the "list" screen.
     */
    private static HomeAsUpHelper sThemeHelper = new HomeAsUpHelper();
    private Audio52158$PlaylistManagerReceiver playlistManagerReceiver;
    private Cancellable pendingLoadTask;
    private View trackInfoView;
    /**
     * Vertical scroll of the track info dialog's text. It is saved in onSaveInstanceState only
     * while the dialog is showing and restored in onCreate; resetTrackInfoScroll zeroes it.
     */
    int trackInfoScrollY;
    /**
     * The track info strings shown by dialog 2. In onPrepareDialog a null or empty one hides its
     * heading, line and text. All six survive recreation through the saved bundle.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    /**
     * Track whose info is being fetched. Context group 6 sets it and onPrepareDialog for dialog 3
     * reads it. It is saved in the bundle, so a recreated activity knows a fetch was under way and
     * passes a max age of 0 to loadPlaylist.
     */
    AudioItem pendingInfoItem;
    /**
     * Running info task; onDestroy cancels it and clears the reference.
     */
    Cancellable pendingInfoTask;
    /**
     * True when the playlist comes from the playlist manager. It gates reloading in onRestart and
     * saving in onStop, and it is kept across recreation.
     */
    private boolean playlistIsExpandable;
    /**
     * One-shot request: the next refreshList that has both a playlist and a service may start
     * track 0, then clears it. onCreate resets it to false.
     */
    boolean pendingListRefresh;
    /**
     * Set in onRetainNonConfigurationInstance and reset in onPause.
     */
    private boolean retainingInstance;
    /**
     * List view state carried from onRestoreInstanceState to onResume, then dropped so it is
     * applied only once.
     */
    private Parcelable listState;
    /**
     * Refresh action item. It is null before the menu exists and when the menu drops the refresh
     * action; in those cases showProgressAction defers through progressPending.
     */
    private MenuItem refreshMenuItem;
    /**
     * Records a spinner request made while refreshMenuItem was null. onCreateOptionsMenu shows the
     * spinner once the item exists, and the flag is saved across recreation.
     */
    private boolean progressPending;
    /**
     * Whether the options menu keeps the refresh action. It is set for expandable playlists and
     * saved across recreation.
     */
    private boolean needRefreshAction;
    /**
     * Whether the info dialog is up. It decides whether onPrepareDialog fills dialog 2, whether
     * the dialog scroll is saved, and which max age onCreate passes to loadPlaylist.
     */
    boolean showingTrackInfo;
    /**
     * Added to list positions to get playlist indices, and subtracted when scrolling the list to a
     * playlist index.
     */
    private int listOffset;
    /**
     * Playlist shown by the list. PlaylistManagerReceiver replaces it when a load or expansion
     * finishes, and it may be null before then.
     */
    Playlist playlist;
    Cancellable pendingPlaylistTask;
    /**
     * Reassigned by every updateSeekBar and nulled in onStop, so the receivers check it before
     * use.
     */
    SeekBar seekBar;
    TextView currentTimeView;
    private TextView totalTimeView;
    /**
     * Nulled in playTrack and onStop. updateSeekBar treats null as a cue to reload the title from
     * the service's now-playing text.
     */
    private TextView trackTitleView;
    private ImageView albumArtView;
    private ImageButton playButton;
    private ImageButton pauseButton;
    /**
     * Last text given to setTrackTitle, kept even when the view is missing. It is saved across
     * recreation, and the receivers compare it with the no_track string.
     */
    String statusText;
    /**
     * Playback service. It is null when none is available and after onDestroy, so callers check it
     * first.
     */
    AudioService audioService;
    private Audio52158$AudioServiceReceiver audioServiceReceiver;
    /**
     * onStop unbinds the cache connection only while this is set.
     */
    boolean cacheServiceBound;
    AudioCacheService audioCacheService;
    private Audio52158$SetRingtoneReceiver ringtoneReceiver;
    /**
     * -1 means not yet resolved. onCreate fills it from ActionBarHelper, and the action bar and
     * the share fallback text use it.
     */
    int themeId = -1;
    private PlayerType sourceType = PlayerType.STREAM;
    /**
     * One toast reused by showToast, so repeated mode changes replace its text instead of queueing
     * new toasts.
     */
    private Toast statusToast = null;
    /**
     * Works with serviceBinding to avoid binding twice. onStart binds only when both are false,
     * playTrack binds when not connected, and onStop resets both after unbinding.
     */
    boolean serviceConnected = false;
    private boolean serviceBinding = false;
    /**
     * Each sound flag gates whether the context menu adds its item and whether choosing it acts;
     * shareAllowed does the same for the share item.
     */
    private boolean ringtoneAllowed = true;
    private boolean notificationAllowed = true;
    private boolean alarmAllowed = true;
    private boolean shareAllowed = true;
    /**
     * When false, onCreateOptionsMenu removes the share action.
     */
    private boolean shareMenuEnabled = true;
    boolean blinkOn = false;
    /**
     * Used by onPrepareDialog to post the info dialog's fallback and error runnables.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Default display rotation, captured at the end of onCreate.
     */
    private int displayRotation = -1;
    private ServiceConnection audioConnection = new Audio52158ServiceConnection(this);
    private ServiceConnection cacheConnection = new Audio52158CacheConnection(this);
    /**
     * Started by startBlinking while playback is paused and stopped by stopBlinking.
     */
    RepeatingTask progressIndicator = new RepeatingTask(new Audio52158Blinker(this));
    /**
     * Posted one second after updateSeekBar finds the service playing.
     */
    Runnable positionUpdater = new Audio52158PositionUpdater(this);

    /**
     * Used by the service receiver to format position ticks for the current time text.
     */
    static String formatTime(int millis) {
        return TimeFormatter.formatTime(millis);
    }

    /**
     * Builds the "listening to" text as "title (artist, album, year)", optionally followed by the track URI.
     */
    private String buildTrackText(AudioItem item) {
        String text;
        if (item != null) {
            text = item.getTitle();
            if (text != null && text.length() > 0) {
                String artist = item.getArtist();
                String album = item.getAlbum();
                String year = item.getYear();
                boolean hasArtist = artist != null && artist.length() > 0;
                boolean hasAlbum = album != null && album.length() > 0;
                boolean hasYear = year != null && year.length() > 0;
                // Only the present parts enter the parentheses, comma-separated in artist, album,
                // year order. For title "Song", no artist, album "Hits" and year "1999", the text
                // becomes "Song (Hits, 1999)".
                if (hasArtist || hasAlbum || hasYear) {
                    String details = text + " (";
                    if (hasArtist) {
                        details = details + artist;
                        if (hasAlbum) {
                            details = details + ", " + album;
                        }
                        if (hasYear) {
                            details = details + ", " + year;
                        }
                    } else if (hasAlbum) {
                        details = details + album;
                        if (hasYear) {
                            details = details + ", " + year;
                        }
                    } else if (hasYear) {
                        details = details + year;
                    }
                    text = details + ")";
                }
                // A shareable URI follows the title, separated by one space.
                if (item.hasShareableUri()) {
                    if (text.length() > 0) {
                        text = text + " ";
                    }
                    text = text + item.getUri();
                }
            } else {
                String uri = item.getUri();
                if (uri != null && uri.length() > 0) {
                    text = item.getUri();
                } else {
                    text = "";
                }
            }
        } else {
            text = "";
        }
        // Every branch, including a null item, goes through the listening_to format.
        return this.getString(R.string.listening_to, text);
    }

    /**
     * soundType takes RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM, matching
     * getSoundTypeName; any other value reaches that method's IllegalArgumentException on the
     * live-stream and no-storage error paths.
     */
    private void setItemAsSound(int index, int soundType) {
        // The checks run in order: mounted external storage, a playlist, a valid index, not a live
        // stream, and telephony when a ringtone is requested. The first failure shows a long toast
        // and nothing is started.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (this.playlist != null) {
                AudioItem audioItem;
                if (this.playlist.isValidIndex(index)) {
                    audioItem = this.playlist.getItem(index);
                } else {
                    audioItem = null;
                }
                if (audioItem != null) {
                    if (audioItem.getTrackType().isLiveStream()) {
                        Toast.makeText(this, this.getString(R.string.unable_to_set_live_stream, this.getSoundTypeName(soundType)), Toast.LENGTH_LONG).show();
                    } else if (!this.hasTelephony() && soundType == RingtoneManager.TYPE_RINGTONE) {
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    } else {
                        // SetRingtoneService gets the item, the playlist's asset folder and the
                        // sound type. Its outcome arrives as a broadcast to SetRingtoneReceiver.
                        Intent intent = new Intent(this, SetRingtoneService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", audioItem);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", this.playlist.getAssetFolder());
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", soundType);
                        this.startService(intent);
                    }
                } else {
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, this.getString(R.string.unable_to_set_no_external_storage, this.getSoundTypeName(soundType)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the playlist manager to load the saved JSON playlist with the given maximum age in
     * milliseconds. onCreate passes a day, or 0 when track info was being shown or fetched, and
     * onRestart passes a day. PlaylistManagerReceiver handles the loaded and not-loaded replies.
     */
    private void loadPlaylist(long maxAgeMillis) {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.LOAD", null, this, Audio52158_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52158_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMillis);
        this.startService(intent);
    }

    /**
     * A null list view makes this a no-op.
     */
    private void refreshList(ListView listView) {
        if (listView != null) {
            // The first call creates the adapter; later calls swap the current playlist into it.
            if (this.getListAdapter() == null) {
                this.setListAdapter(new PlaylistAdapter(this, this.playlist, R.layout.audio_list_row_audio52158));
            } else {
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) this.getListAdapter();
                if (playlistAdapter != null) {
                    playlistAdapter.setPlaylist(this.playlist);
                }
            }
            // Restores the scroll saved by savePlaybackPosition. With nothing saved it selects row
            // 0 at offset 0.
            SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
            if (preferences != null) {
                int listIndex = preferences.getInt("listIndex", 0);
                int listTop = preferences.getInt("listTop", 0);
                this.getListView().setSelectionFromTop(listIndex, listTop);
            }
            if (this.pendingListRefresh && this.playlist != null && this.audioService != null) {
                boolean isServicePlaylist = this.playlist.isSamePlaylist(this.audioService.getPlaylist());
                // Reads as stopped OR (paused AND on another playlist). A service paused on this
                // playlist is not restarted, while a stopped service always plays track 0. The
                // flag clears either way.
                if (this.audioService.isStopped() || this.audioService.isPaused() && !isServicePlaylist) {
                    this.playTrack(0);
                }
                this.pendingListRefresh = false;
            }
        }
    }

    /**
     * Static wrappers like this one let the receiver classes reach private members of the
     * activity.
     */
    static void refreshListFor(Audio52158 audio, ListView listView) {
        audio.refreshList(listView);
    }

    private void updateShuffleIndicator(PlayOrder playOrder) {
        ImageView imageView = (ImageView) this.findViewById(R.id.indicator_shuffle);
        if (imageView != null) {
            // Any order other than SHUFFLE shows the off icon.
            switch (playOrder) {
                case SEQUENTIAL:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                case SHUFFLE:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                default:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
        }
    }

    private void setShuffleMode(PlayOrder playOrder, String message) {
        if (this.playlist != null) {
            this.playlist.setPlayOrder(playOrder);
            if (playOrder == PlayOrder.SHUFFLE) {
                // Only choosing SHUFFLE reshuffles; switching to SEQUENTIAL changes the mode
                // without reordering.
                this.playlist.shuffle();
            }
        }
        Playlist servicePlaylist = this.audioService != null ? this.audioService.getPlaylist() : null;
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(playOrder);
            // The service's playlist is reshuffled when the activity has no playlist or when
            // hasSameShuffleOrder reports no match with it. Otherwise the service keeps its order.
            if (playOrder == PlayOrder.SHUFFLE && (this.playlist == null || !servicePlaylist.hasSameShuffleOrder(this.playlist))) {
                servicePlaylist.shuffle();
            }
        }
        this.updateShuffleIndicator(playOrder);
        // getShuffleMode reads this same file and key, so the choice outlives the activity. commit
        // writes synchronously.
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", playOrder.name());
                editor.commit();
            }
        }
        if (message != null && message.length() > 0) {
            this.showToast(message);
        }
    }

    private void updateRepeatIndicator(RepeatMode repeatMode) {
        ImageView imageView = (ImageView) this.findViewById(R.id.indicator_repeat);
        if (imageView != null) {
            // Each repeat mode has its own icon, and an unlisted value shows the off icon.
            switch (repeatMode) {
                case OFF:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
                case ONE_TRACK:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                    break;
                case ALL_TRACKS:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                    break;
                default:
                    imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
            }
        }
    }

    private void setRepeatMode(RepeatMode repeatMode, String message) {
        // Unlike setShuffleMode, the service receives the mode directly rather than through its
        // playlist.
        if (this.audioService != null) {
            this.audioService.setRepeatMode(repeatMode);
        }
        if (this.playlist != null) {
            this.playlist.setRepeatMode(repeatMode);
        }
        this.updateRepeatIndicator(repeatMode);
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putString("REPEAT_MODE", repeatMode.name());
                editor.commit();
            }
        }
        if (message != null && message.length() > 0) {
            this.showToast(message);
        }
    }

    private void showToast(String message) {
        if (message == null || message.length() <= 0) {
            return;
        }
        // Created on first use and reused afterwards; an empty message returns before any toast
        // exists.
        if (this.statusToast == null) {
            this.statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        if (this.statusToast == null) return;
        this.statusToast.setText(message);
        this.statusToast.show();
    }

    private void updatePlayPauseButtons(boolean playing) {
        // The pause button shows only when playing and the service plays this playlist; otherwise
        // the play button shows.
        boolean showPause = playing && this.isPlayingThisPlaylist();
        if (this.playButton == null) {
            this.playButton = (ImageButton) this.findViewById(R.id.play);
        }
        if (this.playButton != null) {
            if (showPause) {
                this.playButton.setVisibility(View.GONE);
            } else {
                this.playButton.setVisibility(View.VISIBLE);
            }
        }
        if (this.pauseButton == null) {
            this.pauseButton = (ImageButton) this.findViewById(R.id.pause);
        }
        if (this.pauseButton == null) return;
        if (showPause) {
            this.pauseButton.setVisibility(View.VISIBLE);
            return;
        }
        this.pauseButton.setVisibility(View.GONE);
    }

    // Always true.
    static boolean shouldUpdateSeekBar() {
        return true;
    }

    /**
     * True only with a bound cache service, a non-empty URI, and an existing file at the path the
     * service gives for that URI.
     */
    static boolean isCached(Audio52158 audio, String uri) {
        return audio.audioCacheService != null && uri != null && uri.length() > 0
                && new File(audio.audioCacheService.getFilePath(uri)).exists();
    }

    /**
     * Marks the index current first. Nothing is sent unless a list adapter is already set
     * (refreshList sets it), its item at that index is non-null, and a service is present.
     */
    private void playTrack(int index) {
        if (this.playlist != null) {
            this.playlist.setCurrentIndex(index);
        }
        if ((AudioItem) this.getListAdapter().getItem(index) != null && this.audioService != null) {
            // The activity's playlist goes to the service before the play intent, so the index
            // refers to this list.
            this.audioService.setPlaylist(this.playlist);
            this.audioService.syncPlaylist();
            this.audioService.setAutoResume(false);
            Intent intent = new Intent(this.audioService.getPlayAction(), null, this, this.audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", index);
            this.startService(intent);
            // Dropping the cached view makes updateSeekBar reload the title from the service.
            this.trackTitleView = null;
            // When not yet connected, the service is bound with the play intent and the seek bar
            // update waits. Otherwise the seek bar updates at once.
            if (!this.serviceConnected) {
                this.serviceBinding = true;
                this.bindService(intent, this.audioConnection, Context.BIND_AUTO_CREATE);
                return;
            }
            this.updateSeekBar();
        }
    }

    /**
     * Hands the loaded playlist to the audio service, keeping the service's current track selected.
     */
    static void attachPlaylist(Audio52158 audio, Playlist playlist) {
        if (audio.audioService != null && playlist != null) {
            Playlist servicePlaylist = audio.audioService.getPlaylist();
            if (servicePlaylist != null) {
                Playlist.ensureInitialized();
                // When the service already holds the activity's playlist object, no index is
                // copied. When it holds a different playlist, the method returns at once and the
                // service keeps its own.
                if (!servicePlaylist.equals(audio.playlist)) {
                    if (!servicePlaylist.isSamePlaylist(playlist)) {
                        return;
                    }
                    // The service's index is kept if it still points at the service's current
                    // item; otherwise the new playlist is searched by item, then by URI. For
                    // example, if index 3 no longer matches current track B and the new list holds
                    // B at 5, the index becomes 5. If no search finds it, -1 leaves the new
                    // playlist's index unchanged.
                    int index = servicePlaylist.getCurrentIndex();
                    if (index == -1 || !AudioItem.isSameTrack(servicePlaylist.getItem(index), audio.audioService.getCurrentItem())) {
                        AudioItem currentItem = audio.audioService.getCurrentItem();
                        if (currentItem != null) {
                            index = playlist.indexOf(currentItem);
                            if (index == -1) {
                                index = playlist.indexOfUri(currentItem.getUri());
                            }
                        } else {
                            index = -1;
                        }
                    }
                    if (playlist.isValidIndex(index)) {
                        playlist.setCurrentIndex(index);
                    }
                }
                // Runs whenever the service has a playlist, copying its playback state onto the
                // new playlist.
                playlist.setPlaybackState(audio.audioService.getPlaybackState());
            }
            // Also reached when the service has no playlist yet, so the service takes the given
            // playlist unless the early return was taken.
            audio.audioService.setPlaylist(playlist);
            audio.audioService.syncPlaylist();
        }
    }

    static void setPlayingState(Audio52158 audio, boolean playing) {
        audio.updatePlayPauseButtons(playing);
    }

    private void setTotalTimeText(String text) {
        // Looked up on first use and cached; a layout without the view leaves the text unset.
        if (this.totalTimeView == null) {
            this.totalTimeView = (TextView) this.findViewById(R.id.time_total);
        }
        if (this.totalTimeView == null) return;
        this.totalTimeView.setText(text);
    }

    // Always false.
    static boolean shouldLogPosition() {
        return false;
    }

    /**
     * TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM come from the callers of setItemAsSound. Any
     * other code throws IllegalArgumentException.
     */
    private String getSoundTypeName(int soundType) {
        switch (soundType) {
            case RingtoneManager.TYPE_RINGTONE:
                return this.getString(R.string.ringtone);
            case RingtoneManager.TYPE_NOTIFICATION:
                return this.getString(R.string.notification_sound);
            case RingtoneManager.TYPE_ALARM:
                return this.getString(R.string.alarm_sound);
            default:
                throw new IllegalArgumentException("Invalid type: " + soundType);
        }
    }

    private void setCurrentTimeText(String text) {
        if (this.currentTimeView == null) {
            this.currentTimeView = (TextView) this.findViewById(R.id.time_current);
        }
        if (this.currentTimeView == null) return;
        this.currentTimeView.setText(text);
    }

    // Always true.
    static boolean shouldShowNowPlaying() {
        return true;
    }

    static AudioItem clearPendingInfoItem(Audio52158 audio) {
        // Returns the value just stored, null.
        audio.pendingInfoItem = null;
        return null;
    }

    final void setTrackTitle(String text) {
        // statusText updates even when the view cannot be found.
        this.statusText = text;
        if (this.trackTitleView == null) {
            this.trackTitleView = (TextView) this.findViewById(R.id.track_title);
        }
        if (this.trackTitleView == null) return;
        this.trackTitleView.setText(text);
    }

    // Always false.
    static boolean shouldRefreshCache() {
        return false;
    }

    static int resetTrackInfoScroll(Audio52158 audio) {
        audio.trackInfoScrollY = 0;
        return 0;
    }

    final void expandPlaylist() {
        // The built playlist goes to the manager through setCurrentPlaylist. The intent carries
        // only resource ids and the file name and asks for a save after expanding. The spinner
        // stays up until PlaylistManagerReceiver hides it.
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.EXPAND", null, this.getApplicationContext(), Audio52158_PlaylistManager.class);
        Playlist expanded = new PlaylistExpander(this).setPlaylistId("Audio52158/playlist_413408_417767_52158").setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(this.getShuffleMode()).setRepeatMode(this.getRepeatMode()).setOwnerClassName(this.getClass().getName()).build();
        if (expanded != null) {
            Audio52158_PlaylistManager.setCurrentPlaylist(expanded);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52158_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52158_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52158_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52158_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52158_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            this.startService(intent);
            this.showProgressAction();
        } else {
            // If nothing could be built, a toast says so and the current playlist is shown again.
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            this.refreshList(this.getListView());
        }
    }

    static Cancellable clearPendingInfoTask(Audio52158 audio) {
        audio.pendingInfoTask = null;
        return null;
    }

    /**
     * Whenever preferences are available this returns the stored mode, defaulting to OFF, since
     * valueOf never returns null; an unknown stored name throws. The playlist and service
     * fallbacks apply only when getSharedPreferences returns null.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode repeatMode = null;
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            repeatMode = RepeatMode.valueOf(sharedPreferences.getString("REPEAT_MODE", RepeatMode.OFF.name()));
        }
        if (repeatMode != null) return repeatMode;
        if (this.playlist != null) {
            return this.playlist.getRepeatMode();
        }
        if (this.audioService != null) {
            return this.audioService.getRepeatMode();
        }
        return RepeatMode.OFF;
    }

    /**
     * Resolves the same way as getRepeatMode, using the PLAYLIST_MODE key and a SEQUENTIAL
     * default.
     */
    final PlayOrder getShuffleMode() {
        PlayOrder playOrder = null;
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            playOrder = PlayOrder.valueOf(sharedPreferences.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
        }
        if (playOrder != null) return playOrder;
        if (this.playlist != null) {
            return this.playlist.getPlayOrder();
        }
        if (this.audioService != null) {
            return this.audioService.getPlayOrder();
        }
        return PlayOrder.SEQUENTIAL;
    }

    /**
     * Stores the first visible row and its pixel offset for refreshList. For example, row 12
     * scrolled 30 px up is saved as 12 and -30, then restored with setSelectionFromTop. The
     * playlist's playback state and current index are stored alongside when a playlist exists.
     */
    private void savePlaybackPosition() {
        int firstVisiblePosition = this.getListView().getFirstVisiblePosition();
        View firstChild = this.getListView().getChildAt(0);
        int top = firstChild == null ? 0 : firstChild.getTop();
        SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putInt("listIndex", firstVisiblePosition);
                editor.putInt("listTop", top);
                if (this.playlist != null) {
                    editor.putString("playerState", this.playlist.getPlaybackState().name());
                    editor.putInt("currentTrack", this.playlist.getCurrentIndex());
                }
                editor.commit();
            }
        }
    }

    static void setCurrentTime(Audio52158 audio, String text) {
        audio.setCurrentTimeText(text);
    }

    final boolean isPlayingThisPlaylist() {
        if (this.audioService == null) return false;
        if (this.playlist == null) return false;
        // False when either side is missing or the service is playing a different playlist.
        if (!this.playlist.isSamePlaylist(this.audioService.getPlaylist())) return false;
        return true;
    }

    static void stopBlinking(Audio52158 audio) {
        // Does nothing until currentTimeView has been found. After the indicator stops, the time
        // view is forced visible.
        if (audio.progressIndicator != null && audio.currentTimeView != null) {
            audio.progressIndicator.stop();
            audio.currentTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no TelephonyManager the device is treated as having telephony; it counts as lacking
     * telephony only when the phone type is PHONE_TYPE_NONE.
     */
    private boolean hasTelephony() {
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return true;
        if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) return true;
        return false;
    }

    private Intent buildShareIntent() {
        String text = "";
        // Text priority: first the service's now-playing text (unless it is the no_track string)
        // plus any shareable URI, then the playlist's current item through buildTrackText, and
        // finally "listening to" with the activity title.
        if (this.audioService != null && this.audioService.hasTrackLoaded()) {
            String nowPlaying = this.audioService.getNowPlayingText();
            if (nowPlaying != null && nowPlaying.length() > 0 && !nowPlaying.equals(this.getString(R.string.no_track))) {
                text = this.getString(R.string.listening_to, nowPlaying);
            }
            AudioItem audioItem = this.audioService.getCurrentItem();
            if (audioItem != null && audioItem.hasShareableUri()) {
                if (text.length() > 0) {
                    text = text + " ";
                }
                text = text + audioItem.getUri();
            }
        } else if (this.playlist != null && this.playlist.getCurrentIndex() != -1) {
            text = this.buildTrackText(this.playlist.getCurrentItem());
        }
        String shareText = text.length() == 0 ? this.getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, this.themeId)) : text;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }

    private void showProgressAction() {
        // Without the menu item yet, the request is remembered for onCreateOptionsMenu.
        if (this.refreshMenuItem != null) {
            this.refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            this.progressPending = false;
            return;
        }
        this.progressPending = true;
    }

    static void resetProgress(Audio52158 audio) {
        // onStop nulls the seek bar, so it is looked up again here.
        if (audio.seekBar == null) {
            audio.seekBar = (SeekBar) audio.findViewById(R.id.seekbar);
        }
        if (audio.seekBar != null) {
            audio.seekBar.setProgress(0);
        }
        audio.setCurrentTimeText("0:00");
    }

    final void hideProgressAction() {
        if (this.refreshMenuItem != null) {
            this.refreshMenuItem.setActionView(null);
        }
        this.progressPending = false;
    }

    final void updateSeekBar() {
        // Looks the seek bar up on every call. It is disabled unless the service plays this
        // playlist.
        this.seekBar = (SeekBar) this.findViewById(R.id.seekbar);
        if (this.seekBar == null) return;
        if (this.audioService == null || !this.isPlayingThisPlaylist()) {
            this.seekBar.setEnabled(false);
            return;
        }
        this.seekBar.setEnabled(true);
        if (this.audioService.hasTrackLoaded()) {
            this.seekBar.setMax(this.audioService.getDuration());
            if (this.trackTitleView == null) {
                this.setTrackTitle(this.audioService.getNowPlayingText());
            }
            int position = this.audioService.getCurrentPosition();
            // A position of -1 shows as 0:00, and a duration of -1 does the same for the total
            // time.
            if (position == -1) {
                this.seekBar.setProgress(0);
                this.setCurrentTimeText("0:00");
            } else {
                this.seekBar.setProgress(position);
                this.setCurrentTimeText(TimeFormatter.formatTime(position));
            }
            int duration = this.audioService.getDuration();
            if (duration == -1) {
                this.setTotalTimeText("0:00");
            } else {
                this.setTotalTimeText(TimeFormatter.formatTime(duration));
            }
            // Position updates are scheduled only while playing.
            if (this.audioService.isPlaying()) {
                this.seekBar.postDelayed(this.positionUpdater, 1000L);
            }
        } else {
            this.seekBar.setProgress(0);
        }
        // A fresh listener is set on each call. The play and pause buttons then follow the
        // service's playing state.
        this.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener2(this));
        this.updatePlayPauseButtons(this.audioService.isPlaying());
    }

    final void savePlaylist() {
        // The SAVE intent carries only the file name; the playlist is handed over through
        // setCurrentPlaylist before the service starts.
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.action.SAVE", null, this, Audio52158_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52158_playlist.json");
        Audio52158_PlaylistManager.setCurrentPlaylist(this.playlist);
        this.startService(intent);
    }

    static void startBlinking(Audio52158 audio) {
        if (audio.progressIndicator != null) {
            audio.progressIndicator.start();
        }
    }

    static void updateModeIndicators(Audio52158 audio) {
        // Reads both modes back from preferences, so the icons match what was stored.
        audio.updateShuffleIndicator(audio.getShuffleMode());
        audio.updateRepeatIndicator(audio.getRepeatMode());
    }

    static void playFirstTrack(Audio52158 audio) {
        audio.playTrack(0);
    }

    static boolean clearPendingListRefresh(Audio52158 audio) {
        audio.pendingListRefresh = false;
        return false;
    }

    static Cancellable clearPendingPlaylistTask(Audio52158 audio) {
        audio.pendingPlaylistTask = null;
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // AdManager is told before the default back handling.
        AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views whose ids have no case are ignored.
        if (view == null) return;
        switch (view.getId()) {
            default: {
                return;
            }
            case R.id.indicator_shuffle_box: {
                // Shuffle toggles between the two orders. Repeat cycles OFF to ONE_TRACK to
                // ALL_TRACKS and back to OFF, each change with its toast.
                if (this.getShuffleMode() == PlayOrder.SEQUENTIAL) {
                    this.setShuffleMode(PlayOrder.SHUFFLE, this.getString(R.string.audio_shuffle_is_on));
                    return;
                }
                this.setShuffleMode(PlayOrder.SEQUENTIAL, this.getString(R.string.audio_shuffle_is_off));
                return;
            }
            case R.id.indicator_repeat_box: {
                switch (this.getRepeatMode()) {
                    case OFF:
                        this.setRepeatMode(RepeatMode.ONE_TRACK, this.getString(R.string.repeating_current_song));
                        return;
                    case ONE_TRACK:
                        this.setRepeatMode(RepeatMode.ALL_TRACKS, this.getString(R.string.repeating_all_songs));
                        return;
                    case ALL_TRACKS:
                        this.setRepeatMode(RepeatMode.OFF, this.getString(R.string.repeat_is_off));
                        return;
                    default:
                        return;
                }
            }
            case R.id.prev: {
                // With the service on this playlist, the command goes to the service. Otherwise
                // only the local current index moves, and the list redraws to show it.
                if (this.isPlayingThisPlaylist()) {
                    this.startService(new Intent(this.audioService.getPreviousAction(), null, this, this.audioService.getClass()));
                    return;
                }
                if (this.playlist != null) {
                    this.playlist.moveToPrevious();
                    BaseAdapter listAdapter = (BaseAdapter) this.getListAdapter();
                    if (listAdapter == null) return;
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                return;
            }
            case R.id.next: {
                if (this.isPlayingThisPlaylist()) {
                    this.startService(new Intent(this.audioService.getNextAction(), null, this, this.audioService.getClass()));
                    return;
                }
                if (this.playlist != null) {
                    this.playlist.moveToNext(TrackAdvanceReason.MANUAL);
                    BaseAdapter listAdapter = (BaseAdapter) this.getListAdapter();
                    if (listAdapter == null) return;
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                return;
            }
            case R.id.stop: {
                if (this.audioService == null) return;
                this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
                return;
            }
            case R.id.pause: {
                if (this.audioService == null) return;
                this.startService(new Intent(this.audioService.getPauseAction(), null, this, this.audioService.getClass()));
                return;
            }
            case R.id.play: {
                if (this.audioService == null) return;
                // Pushes the activity's playlist to the service first, then plays its current
                // index, or 0 when there is no playlist.
                this.audioService.setPlaylist(this.playlist);
                this.audioService.syncPlaylist();
                Intent intent = new Intent(this.audioService.getPlayAction(), null, this, this.audioService.getClass());
                intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", this.playlist != null ? this.playlist.getCurrentIndex() : 0);
                intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                this.startService(intent);
                return;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem menuItem) {
        // Item ids are list positions (see onCreateContextMenu), and the group picks the action.
        // An id of -1 goes straight to the superclass; otherwise the playlist index is listOffset
        // plus the id.
        int itemId = menuItem.getItemId();
        if (itemId == -1) return super.onContextItemSelected(menuItem);
        int index = this.listOffset + itemId;
        switch (menuItem.getGroupId()) {
            case 1: {
                if (this.ringtoneAllowed) {
                    this.setItemAsSound(index, RingtoneManager.TYPE_RINGTONE);
                }
                return true;
            }
            case 2: {
                if (this.notificationAllowed) {
                    this.setItemAsSound(index, RingtoneManager.TYPE_NOTIFICATION);
                }
                return true;
            }
            // Menu group 3 is the alarm action and maps to RingtoneManager.TYPE_ALARM.
            case 3: {
                if (this.alarmAllowed) {
                    this.setItemAsSound(index, RingtoneManager.TYPE_ALARM);
                }
                return true;
            }
            case 4: {
                // Builds a plain-text share intent for the chosen item; a missing playlist or item
                // shows a toast instead.
                if (this.shareAllowed) {
                    Intent intent;
                    if (this.playlist != null) {
                        AudioItem audioItem = this.playlist.getItem(index);
                        if (audioItem != null) {
                            String text = this.buildTrackText(audioItem);
                            String shareText = text.length() == 0
                                    ? this.getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, this.themeId))
                                    : text;
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        } else {
                            Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                            intent = null;
                        }
                    } else {
                        Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        intent = null;
                    }
                    if (intent != null) {
                        this.startActivity(intent);
                    }
                }
                return true;
            }
            case 6: {
                if (this.playlist != null) {
                    AudioItem audioItem = this.playlist.getItem(index);
                    if (audioItem != null) {
                        // Stores the item and shows dialog 3, whose onPrepareDialog starts the
                        // info fetch.
                        audioItem.getTrackType().isLiveStream();
                        this.pendingInfoItem = audioItem;
                        this.showDialog(3);
                    }
                }
                return true;
            }
            case 11: {
                if (this.playlist != null) {
                    AudioItem audioItem = this.playlist.getItem(index);
                    // Groups 11 and 12 differ only in the autoplay flag. With the cache service
                    // bound the download starts directly, otherwise through an intent. Live
                    // streams and non-cacheable items are skipped.
                    if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                        if (this.audioCacheService != null) {
                            this.audioCacheService.download(audioItem.getUri(), false, true);
                            return true;
                        }
                        Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, this.getApplicationContext(), AudioCacheService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                        this.startService(intent);
                    }
                }
                return true;
            }
            case 12: {
                if (this.playlist != null) {
                    AudioItem audioItem = this.playlist.getItem(index);
                    if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                        if (this.audioCacheService != null) {
                            this.audioCacheService.download(audioItem.getUri(), false, false);
                            return true;
                        }
                        Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, this.getApplicationContext(), AudioCacheService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                        this.startService(intent);
                    }
                }
                return true;
            }
            case 13: {
                // Cancelling needs the bound cache service.
                if (this.playlist != null && this.audioCacheService != null) {
                    AudioItem audioItem = this.playlist.getItem(index);
                    if (audioItem != null) {
                        this.audioCacheService.cancelDownload(audioItem.getUri());
                    }
                }
                return true;
            }
            case 14: {
                this.playTrack(index);
                return true;
            }
            case 15: {
                this.playTrack(index);
                return true;
            }
            case 16: {
                // Pause and stop act only when the chosen index is the service's current track on
                // this playlist.
                if (this.audioService != null && this.playlist != null
                        && this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(index)) {
                    this.audioService.syncPlaylist();
                    this.audioService.setAutoResume(false);
                    this.startService(new Intent(this.audioService.getPauseAction(), null, this, this.audioService.getClass()));
                }
                return true;
            }
            case 17: {
                if (this.audioService != null && this.playlist != null
                        && this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(index)) {
                    this.audioService.syncPlaylist();
                    this.audioService.setAutoResume(false);
                    this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
                }
                return true;
            }
            case 18: {
                if (this.audioService != null && this.playlist != null) {
                    boolean changed;
                    // Rewinds the track: the service's current track also seeks to 0, and with a
                    // bound cache service any track's saved progress is set to 0. The list redraws
                    // only when one of these happened.
                    if (this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(index)) {
                        this.audioService.syncPlaylist();
                        this.audioService.setAutoResume(false);
                        this.audioService.seekTo(0);
                        if (this.audioCacheService != null) {
                            this.audioCacheService.setProgress(this.playlist.getItemUri(index), 0);
                        }
                        changed = true;
                    } else if (this.audioCacheService != null) {
                        this.audioCacheService.setProgress(this.playlist.getItemUri(index), 0);
                        changed = true;
                    } else {
                        changed = false;
                    }
                    if (changed) {
                        BaseAdapter listAdapter = (BaseAdapter) this.getListAdapter();
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return true;
            }
            case 19: {
                if (this.playlist != null) {
                    AudioItem audioItem = this.playlist.getItem(index);
                    if (audioItem != null) {
                        // Deletes the cached file through the bound service, or through an intent
                        // when unbound.
                        if (this.audioCacheService != null) {
                            this.audioCacheService.deleteCache(audioItem.getUri());
                            return true;
                        }
                        Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, this.getApplicationContext(), AudioCacheService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                        this.startService(intent);
                    }
                }
                return true;
            }
            default: {
                return super.onContextItemSelected(menuItem);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.audio_list);
        ViewStub viewStub = (ViewStub) this.findViewById(R.id.music_controls);
        if (viewStub != null) {
            // The controls stub is inflated in place. The title tint comes from parsing a color,
            // and a parse failure keeps the default.
            viewStub.setLayoutResource(R.layout.music_controls);
            viewStub.setInflatedId(View.NO_ID);
            View controls = viewStub.inflate();
            if (controls == null) {
                viewStub.setVisibility(View.GONE);
            } else {
                TextView titleView = (TextView) controls.findViewById(R.id.track_title);
                if (titleView != null) {
                    try {
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException illegalArgumentException) {}
                }
            }
        }
        // Wires every transport and mode control to onClick; views missing from the layout are
        // skipped.
        if (this.playButton == null) {
            this.playButton = (ImageButton) this.findViewById(R.id.play);
        }
        if (this.playButton != null) {
            this.playButton.setOnClickListener(this);
        }
        if (this.pauseButton == null) {
            this.pauseButton = (ImageButton) this.findViewById(R.id.pause);
        }
        if (this.pauseButton != null) {
            this.pauseButton.setOnClickListener(this);
        }
        ImageButton prevButton = (ImageButton) this.findViewById(R.id.prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        ImageButton nextButton = (ImageButton) this.findViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        View shuffleBox = this.findViewById(R.id.indicator_shuffle_box);
        if (shuffleBox != null) {
            shuffleBox.setOnClickListener(this);
        }
        View repeatBox = this.findViewById(R.id.indicator_repeat_box);
        if (repeatBox != null) {
            repeatBox.setOnClickListener(this);
        }
        // Resolved only once, since themeId starts at -1.
        if (this.themeId == -1) {
            this.themeId = ActionBarHelper.getThemeId(this);
        }
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            ActionBarHelper.setupHomeAsUp(supportActionBar, false, sThemeHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, supportActionBar, this.themeId);
        }
        ListView listView = this.getListView();
        this.registerForContextMenu(listView);
        View frosting = this.findViewById(R.id.background_frosting);
        if (frosting != null) {
            frosting.setBackgroundColor(2134061875);
        }
        boolean infoPending;
        // Restores the track info and spinner state saved by onSaveInstanceState. infoPending is
        // true when info was showing or still being fetched.
        if (bundle != null) {
            boolean showing = this.showingTrackInfo = bundle.getBoolean("ShowingTrackInfo");
            this.pendingInfoItem = (AudioItem) bundle.getParcelable("GettingTrackInfo");
            infoPending = this.pendingInfoItem != null ? true : showing;
            this.trackInfoTitle = bundle.getString("TrackInfoTitle");
            this.trackInfoAlbum = bundle.getString("TrackInfoAlbum");
            this.trackInfoArtist = bundle.getString("TrackInfoArtist");
            this.trackInfoYear = bundle.getString("TrackInfoYear");
            this.trackInfoShoutcast = bundle.getString("TrackInfoShoutcast");
            this.trackInfoDescription = bundle.getString("TrackInfoDescription");
            this.trackInfoScrollY = bundle.getInt("TrackInfoScrollY", 0);
            this.statusText = bundle.getString("StatusText");
            if (this.statusText != null) {
                this.setTrackTitle(this.statusText);
            }
            this.progressPending = bundle.getBoolean("StartProgressWhenActionReady");
            this.needRefreshAction = bundle.getBoolean("NeedRefreshAction");
            this.playlistIsExpandable = bundle.getBoolean("PlaylistIsExpandable");
        } else {
            infoPending = false;
        }
        this.pendingListRefresh = false;
        // While the manager is busy loading or expanding, no new request starts, and a running
        // expansion gets the spinner.
        if (!Audio52158_PlaylistManager.isLoadingOrExpanding(this)) {
            this.playlistIsExpandable = Playlist.isExpandable(this, R.array.Audio52158_track_types, R.array.Audio52158_track_files);
            if (this.playlistIsExpandable) {
                this.needRefreshAction = true;
                // An info dialog in progress loads with a max age of 0 instead of a day.
                this.loadPlaylist(!this.showingTrackInfo && !infoPending ? DateUtils.DAY_IN_MILLIS : 0L);
            } else {
                // A non-expandable playlist is built at once from the resource arrays with the
                // stored modes and displayed immediately.
                this.playlist = new PlaylistExpander(this).setPlaylistId("Audio52158/playlist_413408_417767_52158").setTrackResources(this, R.array.Audio52158_track_files, R.array.Audio52158_track_titles, R.array.Audio52158_track_descriptions, R.array.Audio52158_track_types).setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(this.getShuffleMode()).setRepeatMode(this.getRepeatMode()).setOwnerClassName(this.getClass().getName()).build();
                this.refreshList(listView);
            }
        } else {
            if (bundle == null) {
                // A fresh start during a manager task still learns whether the playlist is
                // expandable and whether the refresh action is needed.
                this.needRefreshAction = this.playlistIsExpandable = Playlist.isExpandable(this, R.array.Audio52158_track_types, R.array.Audio52158_track_files);
            }
            if (Audio52158_PlaylistManager.isExpanding(this)) {
                this.showProgressAction();
            }
        }
        // The volume keys change music volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);
        Display defaultDisplay = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (defaultDisplay != null) {
            this.displayRotation = defaultDisplay.getRotation();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
        // Menu item ids carry the list position so onContextItemSelected can recover the index.
        // With no playlist or an invalid index, no items are added.
        int index = menuInfo.position + this.listOffset;
        if (this.playlist == null) return;
        if (!this.playlist.isValidIndex(index)) return;
        AudioItem audioItem = this.playlist.getItem(index);
        if (audioItem != null) {
            // The info entry is added only when the item exists. The ringtone entry also needs
            // telephony.
            contextMenu.setHeaderTitle(audioItem.getTitle());
            contextMenu.add(6, menuInfo.position, 0, R.string.audio_context_menu_track_info);
        } else {
            contextMenu.setHeaderTitle(R.string.audio_context_menu_title);
        }
        if (this.ringtoneAllowed && this.hasTelephony()) {
            contextMenu.add(1, menuInfo.position, 0, R.string.audio_context_menu_ringtone);
        }
        if (this.notificationAllowed) {
            contextMenu.add(2, menuInfo.position, 0, R.string.audio_context_menu_notification_sound);
        }
        if (this.alarmAllowed) {
            contextMenu.add(3, menuInfo.position, 0, R.string.audio_context_menu_alarm_sound);
        }
        if (!this.shareAllowed) return;
        contextMenu.add(4, menuInfo.position, 0, R.string.audio_context_menu_share);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0: {
                dialog = AboutDialog.createAboutDialog(this);
                break;
            }
            case 2: {
                // The inflated view is kept in trackInfoView, so onPrepareDialog and
                // onSaveInstanceState can reach its fields.
                this.trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                dialog = new AlertDialog.Builder(this).setTitle(R.string.track_info_dialog_title).setView(this.trackInfoView).setPositiveButton(android.R.string.ok, new Audio52158InfoClickListener(this)).setOnCancelListener(new Audio52158InfoCancelListener(this)).create();
                break;
            }
            case 3: {
                // An indeterminate wait shown while track info loads; onPrepareDialog starts the
                // fetch.
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(this.getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new Audio52158PendingCancelListener(this));
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
                break;
            }
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getSupportMenuInflater();
        menuInflater.inflate(R.menu.audio_list_options_menu, menu);
        // The share intent is built when the menu is created, so it reflects playback at that
        // moment.
        if (this.shareMenuEnabled) {
            MenuItem shareItem = menu.findItem(R.id.share);
            if (shareItem != null) {
                ShareActionProvider shareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
                if (shareActionProvider != null) {
                    shareActionProvider.setShareHistoryFileName("share_history.xml");
                    shareActionProvider.setShareIntent(this.buildShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }
        menuInflater.inflate(R.menu.default_options_menu, menu);
        // The refresh item is kept only when needed, and a spinner requested earlier appears now.
        if (this.needRefreshAction) {
            this.refreshMenuItem = menu.findItem(R.id.refresh);
            if (this.progressPending) {
                this.showProgressAction();
            }
        } else {
            this.refreshMenuItem = null;
            menu.removeItem(R.id.refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
        // Cancels any running info fetch, then drops the references to the service and to the
        // album art images.
        if (this.pendingInfoTask != null) {
            this.pendingInfoTask.cancel(true);
            this.pendingInfoTask = null;
        }
        this.pendingInfoItem = null;
        this.audioService = null;
        if (this.albumArtView == null) return;
        this.albumArtView.setImageDrawable(null);
        this.albumArtView.setBackgroundDrawable(null);
        this.albumArtView = null;
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        int index = this.listOffset + position;
        // Negative indices are ignored.
        if (index >= 0) {
            this.playTrack(index);
        }
        super.onListItemClick(listView, view, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        switch (menuItem.getItemId()) {
            case R.id.stop: {
                if (this.audioService != null) {
                    this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
                }
                handled = true;
                break;
            }
            case R.id.refresh: {
                // Saves the scroll position first, so the expanded list can return to it.
                this.savePlaybackPosition();
                this.expandPlaylist();
                handled = true;
                break;
            }
            case R.id.share: {
                this.startActivity(this.buildShareIntent());
                handled = true;
                break;
            }
            // Shuffle items report unhandled, so ActionBarHelper and the superclass also see them.
            case R.id.shuffle_mode_on: {
                this.setShuffleMode(PlayOrder.SHUFFLE, null);
                handled = false;
                break;
            }
            case R.id.shuffle_mode_off: {
                this.setShuffleMode(PlayOrder.SEQUENTIAL, null);
                handled = false;
                break;
            }
            case R.id.repeat_mode_off: {
                // Repeat items are handled only when a playlist exists.
                if (this.playlist != null) {
                    this.setRepeatMode(RepeatMode.OFF, null);
                    handled = true;
                    break;
                }
                handled = false;
                break;
            }
            case R.id.repeat_mode_single: {
                if (this.playlist != null) {
                    this.setRepeatMode(RepeatMode.ONE_TRACK, null);
                    handled = true;
                    break;
                }
                handled = false;
                break;
            }
            case R.id.repeat_mode_all: {
                if (this.playlist != null) {
                    this.setRepeatMode(RepeatMode.ALL_TRACKS, null);
                    handled = true;
                    break;
                }
                handled = false;
                break;
            }
            case R.id.goto_current_track: {
                // Scrolls to the current index minus listOffset; without a valid current index, a
                // toast is shown instead.
                if (this.playlist != null) {
                    // Scrolls the list to the current track; without one the toast says so.
                    if (playlist.isValidIndex(playlist.getCurrentIndex())) {
                        getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                        handled = true;
                        break;
                    }
                }
                Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                handled = true;
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        // Short-circuit evaluation: a handled item skips ActionBarHelper and the superclass.
        return handled || ActionBarHelper.handleOptionsItemSelected(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        // Saving on every pause keeps the stored scroll fresh for refreshList.
        this.savePlaybackPosition();
        this.retainingInstance = false;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 2) {
            // Dialog 2 fills its sections from the track info strings only while showingTrackInfo
            // is set and the view exists.
            if (this.showingTrackInfo && this.trackInfoView != null) {
                TextView titleText = (TextView) this.trackInfoView.findViewById(R.id.title_text);
                if (titleText != null) {
                    if (this.trackInfoTitle != null && this.trackInfoTitle.length() > 0) {
                        titleText.setText(this.trackInfoTitle);
                    } else {
                        titleText.setText(this.getString(R.string.track_has_no_title));
                    }
                }
                View artistHeading = this.trackInfoView.findViewById(R.id.artist_heading);
                View artistLine = this.trackInfoView.findViewById(R.id.artist_line);
                TextView artistText = (TextView) this.trackInfoView.findViewById(R.id.artist_text);
                // A non-empty value shows the heading, line and text; an empty one hides all
                // three. The album, year, shoutcast and description sections repeat this pattern.
                if (this.trackInfoArtist != null && this.trackInfoArtist.length() > 0) {
                    if (artistHeading != null) {
                        artistHeading.setVisibility(View.VISIBLE);
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.VISIBLE);
                    }
                    if (artistText != null) {
                        artistText.setText(this.trackInfoArtist);
                        artistText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (artistHeading != null) {
                        artistHeading.setVisibility(View.GONE);
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.GONE);
                    }
                    if (artistText != null) {
                        artistText.setVisibility(View.GONE);
                    }
                }
                View albumHeading = this.trackInfoView.findViewById(R.id.album_heading);
                View albumLine = this.trackInfoView.findViewById(R.id.album_line);
                TextView albumText = (TextView) this.trackInfoView.findViewById(R.id.album_text);
                if (this.trackInfoAlbum != null && this.trackInfoAlbum.length() > 0) {
                    if (albumHeading != null) {
                        albumHeading.setVisibility(View.VISIBLE);
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.VISIBLE);
                    }
                    if (albumText != null) {
                        albumText.setText(this.trackInfoAlbum);
                        albumText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (albumHeading != null) {
                        albumHeading.setVisibility(View.GONE);
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.GONE);
                    }
                    if (albumText != null) {
                        albumText.setVisibility(View.GONE);
                    }
                }
                View yearHeading = this.trackInfoView.findViewById(R.id.year_heading);
                View yearLine = this.trackInfoView.findViewById(R.id.year_line);
                TextView yearText = (TextView) this.trackInfoView.findViewById(R.id.year_text);
                if (this.trackInfoYear != null && this.trackInfoYear.length() > 0) {
                    if (yearHeading != null) {
                        yearHeading.setVisibility(View.VISIBLE);
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.VISIBLE);
                    }
                    if (yearText != null) {
                        yearText.setText(this.trackInfoYear);
                        yearText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (yearHeading != null) {
                        yearHeading.setVisibility(View.GONE);
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.GONE);
                    }
                    if (yearText != null) {
                        yearText.setVisibility(View.GONE);
                    }
                }
                View shoutcastHeading = this.trackInfoView.findViewById(R.id.shoutcast_heading);
                View shoutcastLine = this.trackInfoView.findViewById(R.id.shoutcast_line);
                TextView shoutcastText = (TextView) this.trackInfoView.findViewById(R.id.shoutcast_text);
                if (this.trackInfoShoutcast != null && this.trackInfoShoutcast.length() > 0) {
                    if (shoutcastHeading != null) {
                        shoutcastHeading.setVisibility(View.VISIBLE);
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.VISIBLE);
                    }
                    if (shoutcastText != null) {
                        shoutcastText.setText(this.trackInfoShoutcast);
                        shoutcastText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (shoutcastHeading != null) {
                        shoutcastHeading.setVisibility(View.GONE);
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.GONE);
                    }
                    if (shoutcastText != null) {
                        shoutcastText.setVisibility(View.GONE);
                    }
                }
                View descriptionHeading = this.trackInfoView.findViewById(R.id.description_heading);
                View descriptionLine = this.trackInfoView.findViewById(R.id.description_line);
                TextView descriptionText = (TextView) this.trackInfoView.findViewById(R.id.description_text);
                if (this.trackInfoDescription != null && this.trackInfoDescription.length() > 0) {
                    if (descriptionHeading != null) {
                        descriptionHeading.setVisibility(View.VISIBLE);
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.VISIBLE);
                    }
                    if (descriptionText != null) {
                        descriptionText.setText(this.trackInfoDescription);
                        descriptionText.setVisibility(View.VISIBLE);
                        ScrollView scrollView = (ScrollView) this.trackInfoView.findViewById(R.id.scrollview);
                        if (scrollView != null) {
                            // The scroll runnable is posted, so it runs after this call returns.
                            scrollView.post(new ScrollToOffsetRunnable3(this, scrollView));
                        }
                    }
                } else {
                    if (descriptionHeading != null) {
                        descriptionHeading.setVisibility(View.GONE);
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.GONE);
                    }
                    if (descriptionText != null) {
                        descriptionText.setVisibility(View.GONE);
                    }
                }
            }
        } else if (id == 3) {
            // Dialog 3 picks the fetch by track type. Live streams go by URI to StreamInfoTask,
            // assets go through an asset file descriptor to MetadataRetrieverTask, and other
            // tracks go by URI to FileInfoTask.
            AudioItem audioItem = this.pendingInfoItem;
            if (audioItem != null) {
                if (audioItem.getTrackType().isLiveStream()) {
                    this.pendingInfoItem = audioItem;
                    StreamInfoCallback streamListener = new Audio52158StreamInfoCallback(this, audioItem);
                    StreamInfoTask streamTask = new StreamInfoTask(streamListener);
                    this.pendingInfoTask = streamTask;
                    streamTask.execute(new String[]{audioItem.getUri()});
                } else {
                    this.pendingInfoItem = audioItem;
                    TrackInfoListener infoListener = new Audio52158TrackInfoListener(this, audioItem);
                    if (audioItem.isAsset()) {
                        MetadataRetrieverTask assetTask = new MetadataRetrieverTask(infoListener);
                        this.pendingInfoTask = assetTask;
                        try {
                            String uri = audioItem.getUri();
                            String folder = this.playlist.getAssetFolder();
                            // The asset path joins the folder and URI. For example, folder "music"
                            // and URI "a.mp3" give "music/a.mp3", and an empty or null folder
                            // gives "a.mp3".
                            String assetPath = folder != null && !"".equals(folder) ? folder + "/" + uri : uri;
                            assetTask.execute(new AssetFileDescriptor[]{this.getAssets().openFd(assetPath)});
                        } catch (IOException iOException) {
                            // If the asset cannot be opened, the pending task and item clear and a
                            // fallback runnable is posted.
                            iOException.printStackTrace();
                            this.pendingInfoTask = null;
                            this.pendingInfoItem = null;
                            if (this.uiHandler != null) {
                                this.uiHandler.post(new Audio52158TrackInfoFallback(this, audioItem));
                            }
                        }
                    } else {
                        FileInfoTask metadataTask = new FileInfoTask(infoListener);
                        this.pendingInfoTask = metadataTask;
                        metadataTask.execute(new String[]{audioItem.getUri()});
                    }
                }
            } else if (this.uiHandler != null) {
                // With no pending item, an error runnable is posted.
                this.uiHandler.post(new Audio52158ErrorRunnable(this));
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
        if (shuffleItem != null) {
            SubMenu subMenu = shuffleItem.getSubMenu();
            if (subMenu != null) {
                // Checks the submenu items that match the stored modes.
                MenuItem checkedItem = subMenu.findItem(this.getShuffleMode() == PlayOrder.SEQUENTIAL ? R.id.shuffle_mode_off : R.id.shuffle_mode_on);
                if (checkedItem != null) {
                    checkedItem.setChecked(true);
                }
            }
        }
        MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
        if (repeatItem != null) {
            SubMenu subMenu = repeatItem.getSubMenu();
            if (subMenu != null) {
                int itemId;
                switch (this.getRepeatMode()) {
                    case OFF:
                        itemId = R.id.repeat_mode_off;
                        break;
                    case ONE_TRACK:
                        itemId = R.id.repeat_mode_single;
                        break;
                    case ALL_TRACKS:
                        itemId = R.id.repeat_mode_all;
                        break;
                    default:
                        itemId = R.id.repeat_mode_off;
                        break;
                }
                MenuItem checkedItem = subMenu.findItem(itemId);
                if (checkedItem != null) {
                    checkedItem.setChecked(true);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only expandable playlists reload. An EXPANDED status re-expands, SAVED reloads with a
        // day's max age, and other statuses do nothing.
        if (!this.playlistIsExpandable) return;
        AdManager.isAdsEnabled();
        PlaylistStatus playlistStatus = Audio52158_PlaylistManager.readStatus(this);
        if (playlistStatus == PlaylistStatus.EXPANDED) {
            this.expandPlaylist();
            return;
        }
        if (playlistStatus != PlaylistStatus.SAVED) return;
        this.loadPlaylist(DateUtils.DAY_IN_MILLIS);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Applied in onResume.
        this.listState = bundle.getParcelable("listState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.listState != null) {
            this.getListView().onRestoreInstanceState(this.listState);
            this.listState = null;
        }
        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        this.retainingInstance = true;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keys written here match the ones onCreate and onRestoreInstanceState read.
        this.listState = this.getListView().onSaveInstanceState();
        bundle.putParcelable("listState", this.listState);
        if (this.pendingInfoItem != null) {
            bundle.putParcelable("GettingTrackInfo", this.pendingInfoItem);
        }
        bundle.putBoolean("ShowingTrackInfo", this.showingTrackInfo);
        // The dialog scroll is saved only while the info dialog is showing.
        if (this.showingTrackInfo && this.trackInfoView != null) {
            View scrollView = this.trackInfoView.findViewById(R.id.scrollview);
            if (scrollView != null) {
                this.trackInfoScrollY = scrollView.getScrollY();
                bundle.putInt("TrackInfoScrollY", this.trackInfoScrollY);
            }
        }
        bundle.putString("TrackInfoTitle", this.trackInfoTitle);
        bundle.putString("TrackInfoAlbum", this.trackInfoAlbum);
        bundle.putString("TrackInfoArtist", this.trackInfoArtist);
        bundle.putString("TrackInfoYear", this.trackInfoYear);
        bundle.putString("TrackInfoShoutcast", this.trackInfoShoutcast);
        bundle.putString("TrackInfoDescription", this.trackInfoDescription);
        bundle.putBoolean("StartProgressWhenActionReady", this.progressPending);
        bundle.putBoolean("NeedRefreshAction", this.needRefreshAction);
        bundle.putBoolean("PlaylistIsExpandable", this.playlistIsExpandable);
        bundle.putString("StatusText", this.statusText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);
        ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.themeId);
        this.sourceType = PodcastPreferences.getPlaybackMode(this);
        // Binding starts once; serviceBinding blocks a second bind until onStop resets it.
        if (!this.serviceConnected && !this.serviceBinding) {
            this.serviceBinding = true;
            Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            this.bindService(intent, this.audioConnection, Context.BIND_AUTO_CREATE);
        }
        // The cache service is bound on every start.
        this.bindService(new Intent(this, AudioCacheService.class), this.cacheConnection, Context.BIND_AUTO_CREATE);
        // Each receiver is created and registered only if absent. onStop unregisters and nulls it,
        // so the next start registers it again.
        if (this.audioServiceReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            this.audioServiceReceiver = new Audio52158$AudioServiceReceiver(this);
            if (this.audioServiceReceiver != null) {
                this.registerReceiver(this.audioServiceReceiver, intentFilter);
            }
        }
        if (this.ringtoneReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            intentFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            this.ringtoneReceiver = new Audio52158$SetRingtoneReceiver(this);
            if (this.ringtoneReceiver != null) {
                this.registerReceiver(this.ringtoneReceiver, intentFilter);
            }
        }
        if (this.playlistManagerReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_LOADED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52158.PlaylistManager.broadcast.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            this.playlistManagerReceiver = new Audio52158$PlaylistManagerReceiver(this);
            if (this.playlistManagerReceiver != null) {
                this.registerReceiver(this.playlistManagerReceiver, intentFilter);
            }
        }
        // Brings the seek bar in line with the service's current state.
        this.updateSeekBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The playlist is saved unless the manager is already saving or expanding.
        if (this.playlistIsExpandable && !Audio52158_PlaylistManager.isSavingOrExpanding(this)) {
            this.savePlaylist();
        }
        if (this.pendingLoadTask != null) {
            this.pendingLoadTask.cancel(true);
            this.pendingLoadTask = null;
        }
        // Unbinding only when connected resets both flags, so onStart binds again.
        if (this.serviceConnected) {
            this.unbindService(this.audioConnection);
            this.serviceConnected = false;
            this.serviceBinding = false;
        }
        if (this.cacheServiceBound) {
            this.unbindService(this.cacheConnection);
            this.cacheServiceBound = false;
        }
        if (this.audioServiceReceiver != null) {
            this.unregisterReceiver(this.audioServiceReceiver);
            this.audioServiceReceiver = null;
        }
        if (this.ringtoneReceiver != null) {
            this.unregisterReceiver(this.ringtoneReceiver);
            this.ringtoneReceiver = null;
        }
        if (this.playlistManagerReceiver != null) {
            this.unregisterReceiver(this.playlistManagerReceiver);
            this.playlistManagerReceiver = null;
        }
        // View references are dropped, so they are looked up again after the next start.
        this.trackTitleView = null;
        this.seekBar = null;
        this.hideProgressAction();
        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }

}
