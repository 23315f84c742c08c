/*
 * Shows one audio playlist as a list with play, pause, seek, shuffle and repeat controls, and
 * drives a separate AudioService through started intents while holding a bound reference to read
 * its state. The playlist is either built at once from resource arrays or obtained through the
 * Audio52072_PlaylistManager service, which loadPlaylist, expandPlaylist and savePlaylist call by
 * intent and which answers through broadcasts to PlaylistManagerReceiver. onStart binds the audio
 * and cache services and registers three receivers, and onStop saves, unbinds and unregisters
 * them, so the two must stay paired. Shuffle and repeat choices live in shared preferences, and
 * list scroll position in the activity's own preferences.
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

public class Audio52072 extends SherlockListActivity implements View.OnClickListener {
    /**
     * Static, so one tracker is shared by every instance; onCreate asks it whether the action
     * bar's home button should act as up for the "list" screen.
     */
    private static HomeAsUpHelper sListTracker = new HomeAsUpHelper();
    private static boolean sIsFirstLaunch = true;
    /**
     * -1 means not yet resolved. onCreate looks it up only then, and the action bar, the share
     * fallback text and onStart all use the value.
     */
    int themeId = -1;
    /**
     * Vertical offset of the track-info dialog's scroll view. onSaveInstanceState captures it only
     * while that dialog is showing, and onCreate restores it with 0 as the default.
     */
    int trackInfoScrollY;
    /**
     * Looked up lazily by setCurrentTimeText; until that happens stopTimeBlink does nothing at
     * all.
     */
    TextView timeCurrentView;
    /**
     * Created with the activity, so runnables posted from onPrepareDialog run on the thread whose
     * looper it took, normally the main thread.
     */
    private final Handler uiHandler = new Handler();
    private Audio52072$AudioServiceReceiver audioServiceReceiver;
    private Audio52072$SetRingtoneReceiver setRingtoneReceiver;
    private Audio52072$PlaylistManagerReceiver playlistManagerReceiver;
    /**
     * Reused by showStatusToast, which only sets new text and shows it again, so quick mode
     * changes update one toast instead of creating several.
     */
    private Toast statusToast = null;
    /**
     * At most one check runs at a time: refreshCacheStates cancels the previous task before
     * starting a new one, and onStop cancels and drops it.
     */
    private CacheSyncTask31 cacheSyncTask;
    /**
     * Cached by setTrackTitle and cleared in onStop and playTrackAt; updateSeekBar tests it for
     * null.
     */
    private TextView trackTitleView;
    private TextView timeTotalView;
    /**
     * Both buttons are looked up lazily in onCreate or updatePlayPauseButtons; after
     * updatePlayPauseButtons runs, exactly one of them is visible.
     */
    private ImageButton pauseButton;
    private ImageButton playButton;
    /**
     * onDestroy sets it to null. Every access in this class is guarded by a null check, either
     * directly or through isServicePlayingPlaylist.
     */
    AudioService audioService;
    /**
     * When null, download and delete requests fall back to starting AudioCacheService with
     * intents, while cancelling a download is skipped and a progress reset happens only for the
     * service's current track.
     */
    AudioCacheService audioCacheService;
    /**
     * Blink phase, read and flipped by BlinkRunnable55: its next run shows the current time when
     * true and hides it when false.
     */
    boolean blinkOn = false;
    boolean autoPlayRequested = false;
    /**
     * The activity's own playlist, which backs the list adapter. It may be a different object from
     * the service's playlist, and isServicePlayingPlaylist decides whether the two count as the
     * same.
     */
    Playlist playlist;
    Cancellable playlistAdapterHolder;
    /**
     * Offset between list rows and playlist indices: row positions are turned into indices by
     * adding it, and the go-to-current-track action subtracts it.
     */
    private int listOffset;
    /**
     * Package-visible so the receivers can move it. updateSeekBar looks it up again on every call,
     * and onStop sets it to null.
     */
    SeekBar seekBar;
    /**
     * Last text given to setTrackTitle, even when the view was missing. It is saved under
     * StatusText and compared with the no_track string before the title is blanked.
     */
    String statusText;
    private PlayerType playerType;
    /**
     * The trackInfo strings hold the looked-up tags that dialog 2 shows. A null or empty one hides
     * its heading, line and text, and all of them are kept across recreation in the instance-state
     * bundle.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoShoutcast;
    String trackInfoYear;
    String trackInfoDescription;
    /**
     * Item whose info is being fetched. onContextItemSelected sets it before showDialog(3), and
     * onSaveInstanceState keeps it as GettingTrackInfo so a recreated activity knows a lookup was
     * pending.
     */
    AudioItem trackInfoItem;
    /**
     * The running info lookup task, as set by onPrepareDialog; onDestroy cancels it.
     */
    Cancellable trackInfoLoader;
    /**
     * The constructor sets all of these flags true. The first four gate the ringtone,
     * notification, alarm and share context actions, and shareMenuEnabled decides whether the
     * options menu keeps its share item.
     */
    private boolean ringtoneEnabled;
    private boolean notificationEnabled;
    private boolean alarmEnabled;
    private boolean shareEnabled;
    private boolean shareMenuEnabled;
    /**
     * onPrepareDialog fills dialog 2 only while this is true; it is saved and restored through the
     * bundle.
     */
    boolean showingTrackInfo;
    private View trackInfoView;
    private MenuItem refreshMenuItem;
    /**
     * A pending spinner request. True means progress should show once refreshMenuItem exists, and
     * onCreateOptionsMenu replays it then.
     */
    private boolean refreshInProgress;
    /**
     * When false, onCreateOptionsMenu removes the refresh item entirely.
     */
    private boolean refreshActionNeeded;
    /**
     * True when the track resources need the manager service to expand them; it gates the reload
     * in onRestart and the save in onStop.
     */
    private boolean playlistExpandable;
    /**
     * Read by refreshList, which may auto-start track 0 and then clears it; onCreate starts it as
     * false.
     */
    boolean needsPlaylistSync;
    private ImageView frostingImage;
    /**
     * Saved list scroll state, held from onRestoreInstanceState until onResume applies and clears
     * it.
     */
    private Parcelable listState;
    /**
     * Set by onRetainNonConfigurationInstance and cleared again in onPause.
     */
    private boolean retainingInstance;

    /**
     * serviceConnected and serviceBinding together keep the audio service from being bound twice.
     * onStart binds only when both are false, playTrackAt marks a bind in progress, and onStop
     * resets both only when connected.
     */
    boolean serviceConnected = false;
    private boolean serviceBinding = false;
    /**
     * -1 until onCreate reads the display rotation.
     */
    private int lastRotation = -1;
    /**
     * Both connections are created with the activity and reused for every bind and unbind, since
     * unbindService must receive the same object that bindService got.
     */
    private ServiceConnection audioServiceConnection = new AudioServiceConnection20(this);
    private ServiceConnection audioCacheConnection = new CacheServiceConnection75(this);
    /**
     * Set while the cache service connection is up.
     */
    boolean cacheServiceBound;

    public Audio52072() {
        // Every optional action starts enabled and the player type starts as STREAM; onStart later
        // replaces playerType from PodcastPreferences.
        ringtoneEnabled = true;
        notificationEnabled = true;
        alarmEnabled = true;
        shareEnabled = true;
        shareMenuEnabled = true;
        playerType = PlayerType.STREAM;
        // timeBlinkTask drives the blinking current-time text while paused.
        // seekBarUpdateRunnable is reposted every second by updateSeekBar while playing.
        timeBlinkTask = new RepeatingTask(new BlinkRunnable55(this));
        seekBarUpdateRunnable = new ProgressUpdater35(this);
    }

    static String formatTime(int millis) {
        return TimeFormatter.formatTime(millis);
    }

    /**
     * Builds share text for one item. A non-empty title gets a parenthesised list of whichever of
     * artist, album and year are non-empty, then a space and the URI if the item's URI is
     * shareable. For title "Song", no artist, album "Live" and year "1999" the label is "Song
     * (Live, 1999)". An untitled item falls back to its URI, or to "" when that is empty too.
     */
    private String buildTrackLabel(AudioItem item) {
        boolean hasYear = true;
        String label = "";
        if (item != null) {
            String text = item.getTitle();
            if (text != null && text.length() > 0) {
                String artist = item.getArtist();
                String album = item.getAlbum();
                String year = item.getYear();
                boolean hasArtist;
                boolean hasAlbum;
                if (artist != null && artist.length() > 0)
                    hasArtist = true;
                else
                    hasArtist = false;
                if (album != null && album.length() > 0)
                    hasAlbum = true;
                else
                    hasAlbum = false;
                if (year == null || year.length() <= 0)
                    hasYear = false;
                if (hasArtist || hasAlbum || hasYear) {
                    text = text + " (";
                    if (hasArtist) {
                        text = text + artist;
                        if (hasAlbum)
                            text = text + ", " + album;
                        if (hasYear)
                            text = text + ", " + year;
                    } else
                    if (hasAlbum) {
                        text = text + album;
                        if (hasYear)
                            text = text + ", " + year;
                    } else
                    if (hasYear)
                        text = text + year;
                    text = text + ")";
                }
                if (item.hasShareableUri()) {
                    if (text.length() > 0)
                        text = text + " ";
                    text = text + item.getUri();
                }
            } else {
                String uri = item.getUri();
                if (uri != null && uri.length() > 0)
                    text = item.getUri();
                else
                    text = "";
            }
            label = text;
        }
        // Even a null item yields the listening_to string, with an empty label.
        return getString(R.string.listening_to, label);
    }

    /**
     * trackIndex is a playlist index. ringtoneType is the ringtone type: 1 ringtone, 2
     * notification, 4 alarm; getRingtoneTypeName throws for any other value. The checks run in
     * order: external storage mounted, playlist present, valid index, not a live stream, and a
     * phone radio present for type 1. Only then is SetRingtoneService started; its result comes
     * back through SetRingtoneReceiver.
     */
    private void setAsRingtoneOrSound(int trackIndex, int ringtoneType) {
        AudioItem item;
        // The final else pairs with this storage check, so an unmounted storage and a missing
        // playlist show different toasts.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            if (playlist != null) {
                if (playlist.isValidIndex(trackIndex))
                    item = playlist.getItem(trackIndex);
                else
                    item = null;
                if (item != null) {
                    if (item.getTrackType().isLiveStream())
                        Toast.makeText(this, getString(R.string.unable_to_set_live_stream, getRingtoneTypeName(ringtoneType)), Toast.LENGTH_LONG).show();
                    else
                    if (!isPhoneAvailable() && ringtoneType == RingtoneManager.TYPE_RINGTONE)
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    else {
                        Intent intent = new Intent(this, SetRingtoneService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", ringtoneType);
                        startService(intent);
                    }
                } else
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage, getRingtoneTypeName(ringtoneType)), Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the playlist manager service to load the saved JSON playlist. maxAgeMillis is the
     * maximum accepted age in milliseconds, and 0 is what onCreate sends when a track-info dialog
     * is being restored. The answer arrives as a PLAYLIST_LOADED or PLAYLIST_NOT_LOADED broadcast.
     */
    private void loadPlaylist(long maxAgeMillis) {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.LOAD", null, this, Audio52072_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMillis);
        startService(intent);
    }

    /**
     * Creates the adapter on first use and afterwards only swaps its playlist, then restores the
     * scroll position savePlaybackState stored, with row 0 and offset 0 as defaults. Nothing
     * happens when listView is null.
     */
    private void refreshList(ListView listView) {
        if (listView != null) {
            if (getListAdapter() == null) {
                setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52072));
            } else {
                PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
                if (adapter != null)
                    adapter.setPlaylist(playlist);
            }
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            if (prefs != null) {
                int listIndex = prefs.getInt("listIndex", 0);
                int listTop = prefs.getInt("listTop", 0);
                getListView().setSelectionFromTop(listIndex, listTop);
            }
            // Kept after the adapter setup because playTrackAt reads its item from the adapter;
            // the flag is cleared whether or not a track was started.
            if (needsPlaylistSync && playlist != null && audioService != null) {
                boolean samePlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
                // Auto-starts track 0 when the service is stopped, or when it is paused and holds a
                // different playlist.
                if (audioService.isStopped() || audioService.isPaused() && !samePlaylist)
                    playTrackAt(0);
                needsPlaylistSync = false;
            }
        }
    }

    /**
     * Static bridges like this one let the receiver classes reach private members of the activity.
     */
    static void refreshListView(Audio52072 activity, ListView listView) {
        activity.refreshList(listView);
    }

    /**
     * Any order other than SHUFFLE shows the off icon; nothing is done if the indicator view is
     * missing.
     */
    private void updateShuffleIndicator(PlayOrder playOrder) {
         ImageView indicator = (ImageView) findViewById(R.id.indicator_shuffle);
         if (indicator != null)
            switch (playOrder) {
                case SEQUENTIAL:
                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                case SHUFFLE:
                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                default:
                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
    }

    /**
     * Applies the order to both the local playlist and the service's playlist, shows it on the
     * indicator, persists it, and shows an optional toast (null or empty toastText shows none). The
     * service list is reshuffled only if its shuffle order differs from the local one, so both
     * keep the same sequence when they are the same playlist.
     */
    private void setShuffleMode(PlayOrder playOrder, String toastText) {
        if (playlist != null) {
            playlist.setPlayOrder(playOrder);
            // The local list gets a fresh shuffle on every SHUFFLE call, even when shuffle was
            // already on.
            if (playOrder == PlayOrder.SHUFFLE)
                playlist.shuffle();
        }
        Playlist servicePlaylist = null;
        if (audioService != null)
            servicePlaylist = audioService.getPlaylist();
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(playOrder);
            if (playOrder == PlayOrder.SHUFFLE) {
                boolean sameShuffleOrder = false;
                if (playlist != null)
                    sameShuffleOrder = servicePlaylist.hasSameShuffleOrder(playlist);
                if (!sameShuffleOrder)
                    servicePlaylist.shuffle();
            }
        }
        updateShuffleIndicator(playOrder);
        // Same file and key that getShuffleMode reads, with the enum stored by name; commit writes
        // before returning.
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (prefs != null) {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", playOrder.name());
                editor.commit();
            }
        }
        if (toastText != null && toastText.length() > 0)
            showStatusToast(toastText);
    }

    /**
     * OFF and any other unlisted mode show the off icon; ONE_TRACK and ALL_TRACKS have their own
     * icons. Nothing happens if the view is missing.
     */
    private void updateRepeatIndicator(RepeatMode repeatMode) {
        ImageView indicator = (ImageView)findViewById(R.id.indicator_repeat);
        if(indicator != null)
        switch(repeatMode) {
            default:
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                return;

            case OFF:
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                return;

            case ONE_TRACK:
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                return;

            case ALL_TRACKS:
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                break;
        }
    }

    /**
     * Unlike shuffle, the mode goes to the service itself as well as to the local playlist, then
     * to the indicator and the REPEAT_MODE preference; a null or empty toastText shows nothing.
     */
    private void setRepeatMode(RepeatMode repeatMode, String toastText) {
        if(audioService != null)
            audioService.setRepeatMode(repeatMode);
        if(playlist != null)
            playlist.setRepeatMode(repeatMode);
        updateRepeatIndicator(repeatMode);
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if(prefs != null) {
            android.content.SharedPreferences.Editor editor = prefs.edit();
            if(editor != null) {
                editor.putString("REPEAT_MODE", repeatMode.name());
                editor.commit();
            }
        }
        if(toastText != null && toastText.length() > 0)
            showStatusToast(toastText);
    }

    /**
     * Null or empty text shows nothing; the toast is made once and afterwards only its text
     * changes.
     */
    private void showStatusToast(String text) {
        if(text != null && text.length() > 0) {
            if(statusToast == null)
                statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            if(statusToast != null) {
                statusToast.setText(text);
                statusToast.show();
            }
        }
    }

    /**
     * isPlaying is the "playing" state. Pause is shown only when it is set and the service holds
     * this playlist; otherwise play is shown. Views are looked up lazily and cached.
     */
    private void updatePlayPauseButtons(boolean isPlaying) {
        boolean showPause = false;
        if(isPlaying && isServicePlayingPlaylist())
            showPause = true;
        if(playButton == null)
            playButton = (ImageButton)findViewById(R.id.play);
        if(playButton != null) {
            int playVisibility;
            if(showPause)
                playVisibility = View.GONE;
            else
                playVisibility = View.VISIBLE;
            playButton.setVisibility(playVisibility);
        }
        if(pauseButton == null)
            pauseButton = (ImageButton)findViewById(R.id.pause);
        if(pauseButton != null) {
            int pauseVisibility = View.VISIBLE;
            if(!showPause)
                pauseVisibility = View.GONE;
            pauseButton.setVisibility(pauseVisibility);
        }
    }

    static boolean isSeekBarTrackingEnabled() {
        return true;
    }

    /**
     * True only when the cache service is bound, the uri is non-empty and a file exists at the
     * path the service gives for that uri; the file system is checked on each call.
     */
    static boolean isCached(Audio52072 activity, String uri) {
        return activity.audioCacheService != null && uri != null && uri.length() > 0
                && new File(activity.audioCacheService.getFilePath(uri)).exists();
    }

    /**
     * Plays playlist index trackIndex through the service. The item is read from the adapter,
     * which must already be set, or getListAdapter() is null and this throws. Nothing happens
     * without a bound service. Clearing trackTitleView makes updateSeekBar refill the title text.
     * If the service is not connected yet, this also binds with auto-create.
     */
    private void playTrackAt(int trackIndex) {
        AudioItem item;
        if(playlist != null)
            playlist.setCurrentIndex(trackIndex);
        item = (AudioItem)getListAdapter().getItem(trackIndex);
        if(item != null && audioService != null) {
            audioService.setPlaylist(playlist);
            audioService.syncPlaylist();
            audioService.setAutoResume(false);
            Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
            startService(intent);
            trackTitleView = null;
            if(!serviceConnected) {
                serviceBinding = true;
                // The same play intent is used for binding; serviceBinding keeps onStart from
                // starting a second bind meanwhile.
                bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                // Already connected, so the seek bar and buttons are refreshed at once.
                updateSeekBar();
            }
        }
    }

    // Points the service at the given playlist, keeping its current track where possible.
    static void syncServicePlaylist(Audio52072 activity, Playlist playlist) {
        // Nothing happens without a service or a playlist. When the service holds no playlist, the
        // new one is handed over directly.
        if (activity.audioService != null && playlist != null) {
            Playlist currentPlaylist = activity.audioService.getPlaylist();
            if (currentPlaylist != null) {
                Playlist.ensureInitialized();
                // When the service's playlist equals activity.playlist, only the playback state
                // below is copied before the playlist is handed over again.
                if (!currentPlaylist.equals(activity.playlist)) {
                    // A service holding different content keeps its own playlist untouched.
                    if (!currentPlaylist.isSamePlaylist(playlist)) {
                        return;
                    }
                    // If the old current index 3 still holds the item the service is playing,
                    // index 3 is applied to the new list. If the old index is -1 or stale and the
                    // playing item sits at index 5 of the new list, found as an equal item or else
                    // by URI, index 5 is applied. An index of -1 or out of range leaves the new
                    // list's index as it was.
                    int trackIndex = currentPlaylist.getCurrentIndex();
                    if (trackIndex == -1 || !AudioItem.isSameTrack(currentPlaylist.getItem(trackIndex), activity.audioService.getCurrentItem())) {
                        AudioItem item = activity.audioService.getCurrentItem();
                        if (item != null) {
                            trackIndex = playlist.indexOf(item);
                            if (trackIndex == -1)
                                trackIndex = playlist.indexOfUri(item.getUri());
                        } else {
                            trackIndex = -1;
                        }
                    }
                    if (playlist.isValidIndex(trackIndex))
                        playlist.setCurrentIndex(trackIndex);
                }
                // The new playlist takes over the service's current playback state.
                playlist.setPlaybackState(activity.audioService.getPlaybackState());
            }
            activity.audioService.setPlaylist(playlist);
            activity.audioService.syncPlaylist();
        }
    }

    static void showPlayPauseState(Audio52072 activity, boolean isPlaying) {
        activity.updatePlayPauseButtons(isPlaying);
    }

    /**
     * The view is looked up once and cached; a missing view makes this a no-op.
     */
    private void setTotalTimeText(String text) {
        if(timeTotalView == null)
            timeTotalView = (TextView)findViewById(R.id.time_total);
        if(timeTotalView != null)
            timeTotalView.setText(text);
    }

    static boolean isDownloadIndicatorEnabled() {
        return false;
    }

    /**
     * Maps RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM to display names; any
     * other value throws IllegalArgumentException.
     */
    private String getRingtoneTypeName(int ringtoneType) {
        String name;
        switch(ringtoneType) {
            default:
                throw new IllegalArgumentException("Invalid type: " + ringtoneType);

            case RingtoneManager.TYPE_RINGTONE:
                name = getString(R.string.ringtone);
                break;

            case RingtoneManager.TYPE_NOTIFICATION:
                name = getString(R.string.notification_sound);
                break;

            case RingtoneManager.TYPE_ALARM:
                name = getString(R.string.alarm_sound);
                break;
        }
        return name;
    }

    private void setCurrentTimeText(String text) {
        if(timeCurrentView == null)
            timeCurrentView = (TextView)findViewById(R.id.time_current);
        if(timeCurrentView != null)
            timeCurrentView.setText(text);
    }

    static boolean isNowPlayingTextEnabled() {
        return true;
    }

    static AudioItem clearTrackInfoItem(Audio52072 activity) {
        activity.trackInfoItem = null;
        return null;
    }

    /**
     * statusText is updated even when the view is missing, so saved state and the receivers'
     * no_track comparisons see the latest text.
     */
    final void setTrackTitle(String title) {
        statusText = title;
        if(trackTitleView == null)
            trackTitleView = (TextView)findViewById(R.id.track_title);
        if(trackTitleView != null)
            trackTitleView.setText(title);
    }

    static boolean isCacheProgressEnabled() {
        return false;
    }

    static int resetTrackInfoScrollY(Audio52072 activity) {
        activity.trackInfoScrollY = 0;
        return 0;
    }

    /**
     * Asks the manager service to rebuild the playlist from the four track resource arrays and
     * save it afterwards. Unlike onCreate's direct build, this builder gets no track resources;
     * its playlist carries the id, modes and owner class and is stored as the manager's current
     * playlist before the service starts. PLAYLIST_EXPANDED, or an ERROR with status
     * ERROR_EXPANDING, hides the progress shown here. A null build shows a toast and redraws the
     * list with the existing playlist.
     */
    final void expandPlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.EXPAND", null, getApplicationContext(), Audio52072_PlaylistManager.class);
        Playlist newPlaylist = (new PlaylistExpander(this)).setPlaylistId("Audio52072/playlist_413408_417767_52072").setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
        if(newPlaylist != null) {
            Audio52072_PlaylistManager.setCurrentPlaylist(newPlaylist);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52072_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52072_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52072_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52072_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            startService(intent);
            showRefreshProgress();
        } else {
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            refreshList(getListView());
        }
    }

    static Cancellable clearTrackInfoLoader(Audio52072 activity) {
        activity.trackInfoLoader = null;
        return null;
    }

    /**
     * The preference comes first: the stored name, or OFF when none is stored. valueOf throws on
     * an unknown name and never returns null, so the playlist and service fallbacks run only when
     * getSharedPreferences gives null.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode mode = null;
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if(prefs != null)
            mode = RepeatMode.valueOf(prefs.getString("REPEAT_MODE", RepeatMode.OFF.name()));
        if(mode == null)
            if(playlist != null)
                mode = playlist.getRepeatMode();
            else
                if(audioService != null)
                    mode = audioService.getRepeatMode();
                else
                    mode = RepeatMode.OFF;
        return mode;
    }

    /**
     * Same lookup as getRepeatMode for the PLAYLIST_MODE key, defaulting to SEQUENTIAL.
     */
    final PlayOrder getShuffleMode() {
        PlayOrder mode = null;
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if(prefs != null)
            mode = PlayOrder.valueOf(prefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
        if(mode == null)
            if(playlist != null)
                mode = playlist.getPlayOrder();
            else
                if(audioService != null)
                    mode = audioService.getPlayOrder();
                else
                    mode = PlayOrder.SEQUENTIAL;
        return mode;
    }

    /**
     * Stores the first visible row and its top pixel offset (0 when the list has no rows) in this
     * activity's own preferences, where refreshList reads them back, plus the playlist's playback
     * state name and current index when a playlist exists. A list scrolled so that row 7 starts 12
     * pixels above the top stores listIndex 7 and listTop -12.
     */
    private void savePlaybackState() {
        int listIndex = getListView().getFirstVisiblePosition();
        View firstRow = getListView().getChildAt(0);
        int listTop;
        SharedPreferences prefs;
        android.content.SharedPreferences.Editor editor;
        if (firstRow == null)
            listTop = 0;
        else
            listTop = firstRow.getTop();
        prefs = getPreferences(Context.MODE_PRIVATE);
        if (prefs != null) {
            editor = prefs.edit();
            if (editor != null) {
                editor.putInt("listIndex", listIndex);
                editor.putInt("listTop", listTop);
                if (playlist != null) {
                    editor.putString("playerState", playlist.getPlaybackState().name());
                    editor.putInt("currentTrack", playlist.getCurrentIndex());
                }
                editor.commit();
            }
        }

    }

    static void showCurrentTime(Audio52072 activity, String text) {
        activity.setCurrentTimeText(text);
    }

    /**
     * True whenever the service's playlist counts as the same as the local one, whether it is
     * playing, paused or stopped; false without a service or local playlist.
     */
    final boolean isServicePlayingPlaylist() {
        boolean samePlaylist = false;
        if(audioService != null && playlist != null)
            samePlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
        return samePlaylist;
    }

    /**
     * Leaves the time text visible after stopping the blink. Until timeCurrentView has been looked
     * up it does nothing, not even stopping the task.
     */
    static void stopTimeBlink(Audio52072 activity) {
        if (activity.timeBlinkTask != null && activity.timeCurrentView != null) {
            activity.timeBlinkTask.stop();
            activity.timeCurrentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A phone type of PHONE_TYPE_NONE (no radio) means no telephony. If the TelephonyManager is
     * missing, a phone is assumed.
     */
    private boolean isPhoneAvailable() {
        // Starts true so that a missing TelephonyManager counts as having a phone.
        boolean phoneAvailable;
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        phoneAvailable = true;
        if(telephonyManager != null)
            if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
                phoneAvailable = false;
        return phoneAvailable;
    }

    /**
     * With a loaded service track, the text is listening_to around the now-playing text (skipped
     * when empty or equal to no_track), then the track's URI if it is shareable. Without one, the
     * playlist's current item is labelled by buildTrackLabel. If the text is still empty,
     * listening_to around the activity title is used. The result is a plain-text ACTION_SEND
     * intent.
     */
    private Intent createShareIntent() {
        String shareText = "";
        if(audioService != null && audioService.hasTrackLoaded()) {
            String nowPlaying = audioService.getNowPlayingText();
            if(nowPlaying != null && nowPlaying.length() > 0 && !nowPlaying.equals(getString(R.string.no_track)))
                shareText = getString(R.string.listening_to, nowPlaying);
            AudioItem currentItem = audioService.getCurrentItem();
            if(currentItem != null && currentItem.hasShareableUri()) {
                if(shareText.length() > 0)
                    shareText = shareText + " ";
                shareText = shareText + currentItem.getUri();
            }
        } else
        if(playlist != null && playlist.getCurrentIndex() != -1)
            shareText = buildTrackLabel(playlist.getCurrentItem());
        if(shareText.length() == 0)
            shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }

    /**
     * If the refresh item doesn't exist yet, the request is remembered in refreshInProgress and
     * onCreateOptionsMenu shows the spinner later; once it is shown, the flag is cleared.
     */
    private void showRefreshProgress() {
        if(refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            refreshInProgress = false;
        } else {
            refreshInProgress = true;
        }
    }

    /**
     * Looks up the seek bar if needed, then zeroes it and sets the current time text to 0:00.
     */
    static void resetSeekBar(Audio52072 activity) {
        if (activity.seekBar == null)
            activity.seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        if (activity.seekBar != null)
            activity.seekBar.setProgress(0);
        activity.setCurrentTimeText("0:00");
    }

    /**
     * Removes the spinner and also drops any pending request, so a later menu creation won't show
     * it.
     */
    final void hideRefreshProgress() {
        if(refreshMenuItem != null)
            refreshMenuItem.setActionView(null);
        refreshInProgress = false;
    }

    Runnable seekBarUpdateRunnable;
    RepeatingTask timeBlinkTask;
    /**
     * Looks up the seek bar on each call and enables it only when the service holds this playlist.
     * With a loaded track, the bar's maximum is the duration and its progress the current
     * position. The listener and play/pause buttons are refreshed on every enabled call; otherwise
     * the bar is just disabled.
     */
    final void updateSeekBar() {
        int seekPosition;
        int trackDuration;

        seekBar = (SeekBar)findViewById(R.id.seekbar);
        if(seekBar != null) {
            if(audioService != null && isServicePlayingPlaylist()) {
                seekBar.setEnabled(true);
                if(audioService.hasTrackLoaded()) {
                    trackDuration = audioService.getDuration();
                    seekBar.setMax(trackDuration);
                    if(trackTitleView == null)
                        setTrackTitle(audioService.getNowPlayingText());
                    seekPosition = audioService.getCurrentPosition();
                    // -1 means the service reports no position, so the bar and the text go to
                    // zero; a -1 duration likewise shows 0:00 as the total.
                    if(seekPosition != -1) {
                        seekBar.setProgress(seekPosition);
                        setCurrentTimeText(TimeFormatter.formatTime(seekPosition));
                    } else {
                        seekBar.setProgress(0);
                        setCurrentTimeText("0:00");
                    }
                    trackDuration = audioService.getDuration();
                    if(trackDuration != -1)
                        setTotalTimeText(TimeFormatter.formatTime(trackDuration));
                    else
                        setTotalTimeText("0:00");
                    if(audioService.isPlaying())
                        seekBar.postDelayed(seekBarUpdateRunnable, 1000L);
                } else {
                    seekBar.setProgress(0);
                }
                seekBar.setOnSeekBarChangeListener(new SeekBarListener38(this));
                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                seekBar.setEnabled(false);
            }
        }
    }

    /**
     * Hands this playlist to the manager as its current playlist and asks it to write the JSON
     * file; the receiver ignores the PLAYLIST_SAVED reply.
     */
    final void savePlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.SAVE", null, this, Audio52072_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
        Audio52072_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    static void startTimeBlink(Audio52072 activity) {
        if (activity.timeBlinkTask != null)
            activity.timeBlinkTask.start();
    }

    /**
     * Reads both modes from preferences, so the indicators follow the stored choices rather than
     * the playlist's own.
     */
    static void refreshModeIndicators(Audio52072 activity) {
        activity.updateShuffleIndicator(activity.getShuffleMode());
        activity.updateRepeatIndicator(activity.getRepeatMode());
    }

    static void playFirstTrack(Audio52072 activity) {
        activity.playTrackAt(0);
    }

    static boolean clearNeedsPlaylistSync(Audio52072 activity) {
        activity.needsPlaylistSync = false;
        return false;
    }

    /**
     * Re-checks the cache states of the playlist's tracks in the background, replacing a check
     * still running; onStop cancels it.
     */
    final void refreshCacheStates() {
        // Cancelling with true allows the running check to be interrupted before the new one
        // starts.
        if (cacheSyncTask != null)
            cacheSyncTask.cancel(true);
        cacheSyncTask = new CacheSyncTask31();
        cacheSyncTask.activity = this;
        cacheSyncTask.execute();
    }

    static Cancellable clearPlaylistAdapterHolder(Audio52072 activity) {
        activity.playlistAdapterHolder = null;
        return null;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * AdManager is told before super finishes the activity.
     */
    public void onBackPressed() {
        AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
    }

    /**
     * Play hands the local playlist to the service and asks it to play the playlist's current
     * index, or 0 without a playlist. Pause and stop only send the service's actions, and only
     * when a service reference exists.
     */
    public void onClick(View view) {
        if(view != null) {
            int id = view.getId();
            if(id == R.id.play) {
                if(audioService != null) {
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                    int trackIndex;
                    if(playlist != null)
                        trackIndex = playlist.getCurrentIndex();
                    else
                        trackIndex = 0;
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
                    // PLAYER_TYPE is sent as the STREAM ordinal whatever playerType holds.
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                    startService(intent);
                }
            } else
            if(id == R.id.pause) {
                if(audioService != null)
                    startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
            } else
            if(id == R.id.stop) {
                if(audioService != null)
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
            } else
            if(id == R.id.prev) {
                // When the service holds this playlist, the service moves tracks itself; otherwise
                // only the local current index moves and the list redraws, with no playback
                // started.
                if(isServicePlayingPlaylist()) {
                    startService(new Intent(audioService.getPreviousAction(), null, this, audioService.getClass()));
                } else if(playlist != null) {
                    playlist.moveToPrevious();
                    BaseAdapter adapter = (BaseAdapter)getListAdapter();
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else
            if(id == R.id.next) {
                if(isServicePlayingPlaylist()) {
                    startService(new Intent(audioService.getNextAction(), null, this, audioService.getClass()));
                } else if(playlist != null) {
                    playlist.moveToNext(TrackAdvanceReason.MANUAL);
                    BaseAdapter adapter = (BaseAdapter)getListAdapter();
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else
            if(id == R.id.indicator_shuffle_box) {
                // Shuffle toggles between its two orders; the repeat box below cycles OFF,
                // ONE_TRACK, ALL_TRACKS and back to OFF, each with a toast.
                if(getShuffleMode() == PlayOrder.SEQUENTIAL)
                    setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                else
                    setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
            } else
            if(id == R.id.indicator_repeat_box) {
                RepeatMode repeatMode = getRepeatMode();
                switch (repeatMode) {
                    case OFF:
                        setRepeatMode(RepeatMode.ONE_TRACK, getString(R.string.repeating_current_song));
                        break;
                    case ONE_TRACK:
                        setRepeatMode(RepeatMode.ALL_TRACKS, getString(R.string.repeating_all_songs));
                        break;
                    case ALL_TRACKS:
                        setRepeatMode(RepeatMode.OFF, getString(R.string.repeat_is_off));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The item id is the list row from onCreateContextMenu, and the group id picks the action.
     * Unknown groups and an id of -1 go to the superclass.
     */
    public boolean onContextItemSelected(android.view.MenuItem menuItem) {
        boolean handled;
        int position = menuItem.getItemId();
        handled = false;
        if(position != -1) {
            int trackIndex = listOffset + position;
            switch(menuItem.getGroupId()) {
                default:
                    return super.onContextItemSelected(menuItem);

                // Each known group counts as handled even when its flag is off or its action did
                // nothing.
                case 1:
                    if(ringtoneEnabled)
                        setAsRingtoneOrSound(trackIndex, RingtoneManager.TYPE_RINGTONE);
                    handled = true;
                    break;

                case 2:
                    if(notificationEnabled)
                        setAsRingtoneOrSound(trackIndex, RingtoneManager.TYPE_NOTIFICATION);
                    handled = true;
                    break;

                case 3:
                    if(alarmEnabled)
                        setAsRingtoneOrSound(trackIndex, RingtoneManager.TYPE_ALARM);
                    handled = true;
                    break;

                // Shares the chosen row's label rather than what is playing now.
                case 4:
                    if(shareEnabled) {
                        Intent shareIntent = null;
                        if(playlist != null) {
                            AudioItem shareItem = playlist.getItem(trackIndex);
                            if(shareItem != null) {
                                String shareText = buildTrackLabel(shareItem);
                                if(shareText.length() == 0) {
                                    shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
                                }
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                                shareIntent = intent;
                            } else {
                                Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                                shareIntent = null;
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                            shareIntent = null;
                        }
                        if(shareIntent != null)
                            startActivity(shareIntent);
                    }
                    handled = true;
                    break;

                // Dialog 3 is the progress dialog; its onPrepareDialog starts the lookup for
                // trackInfoItem.
                case 6:
                    if(playlist != null) {
                        AudioItem infoItem = playlist.getItem(trackIndex);
                        if(infoItem != null) {
                            infoItem.getTrackType().isLiveStream();
                            trackInfoItem = infoItem;
                            showDialog(3);
                        }
                    }
                    handled = true;
                    break;

                case 14:
                    playTrackAt(trackIndex);
                    handled = true;
                    break;

                case 15:
                    playTrackAt(trackIndex);
                    handled = true;
                    break;

                // If the row is the service's current track in this playlist, it seeks to 0 and
                // resets the cached progress. Otherwise only the cached progress is reset, which
                // needs the cache service. The list redraws only when something was reset.
                case 18:
                    if(audioService != null && playlist != null) {
                        boolean isCurrentTrack = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(trackIndex);
                        if(isCurrentTrack) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            if(audioCacheService != null)
                                audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
                            handled = true;
                        } else if(audioCacheService != null) {
                            audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
                            handled = true;
                        } else {
                            handled = false;
                        }
                        if(handled) {
                            BaseAdapter adapter = (BaseAdapter)getListAdapter();
                            if(adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    }
                    handled = true;
                    break;

                // Without a bound cache service, the delete goes to AudioCacheService as a DELETE
                // intent carrying the URI.
                case 19:
                    if(playlist != null) {
                        AudioItem cacheItem = playlist.getItem(trackIndex);
                        if(cacheItem != null) {
                            if(audioCacheService != null)
                                audioCacheService.deleteCache(cacheItem.getUri());
                            else {
                                Intent deleteIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
                                deleteIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", cacheItem.getUri());
                                startService(deleteIntent);
                            }
                        }
                    }
                    handled = true;
                    break;

                // Only cacheable, non-live items download. Group 11 asks for autoplay and 12 does
                // not, either directly or through a DOWNLOAD intent when the cache service isn't
                // bound.
                case 11:
                    if(playlist != null) {
                        AudioItem downloadItem = playlist.getItem(trackIndex);
                        if(downloadItem != null && downloadItem.isCacheable() && !downloadItem.getTrackType().isLiveStream())
                            if(audioCacheService != null)
                                audioCacheService.download(downloadItem.getUri(), false, true);
                            else {
                                Intent downloadIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", downloadItem.getUri());
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(downloadIntent);
                            }
                    }
                    handled = true;
                    break;

                case 12:
                    if(playlist != null) {
                        AudioItem downloadItem = playlist.getItem(trackIndex);
                        if(downloadItem != null && downloadItem.isCacheable() && !downloadItem.getTrackType().isLiveStream())
                            if(audioCacheService != null)
                                audioCacheService.download(downloadItem.getUri(), false, false);
                            else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", downloadItem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(intent);
                            }
                    }
                    handled = true;
                    break;

                // Pause and stop act only when the row is the service's current track in this
                // playlist.
                case 16:
                    if(audioService != null && playlist != null) {
                        boolean isCurrentTrack = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(trackIndex);
                        if(isCurrentTrack) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
                        }
                    }
                    handled = true;
                    break;

                case 17:
                    if(audioService != null && playlist != null) {
                        boolean isCurrentTrack = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(trackIndex);
                        if(isCurrentTrack) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                        }
                    }
                    handled = true;
                    break;

                // Cancelling a download needs the bound cache service; without it nothing is sent.
                case 13:
                    if(playlist != null && audioCacheService != null) {
                        AudioItem cancelItem = playlist.getItem(trackIndex);
                        if(cancelItem != null)
                            audioCacheService.cancelDownload(cancelItem.getUri());
                    }
                    handled = true;
                    break;
            }
        }
        if(handled)
            ;
        else
            handled = super.onContextItemSelected(menuItem);
        return handled;
    }

    /**
     * Inflates the control strip and wires its buttons, then restores saved state before choosing
     * where the playlist comes from, because the restored track-info flags decide the load's age
     * limit.
     */
    public void onCreate(Bundle bundle) {
        boolean restoringTrackInfo;
        TextView titleView;
        super.onCreate(bundle);
        setContentView(R.layout.audio_list);
        // If inflating the stub yields no view, the stub is hidden.
        ViewStub stub = (ViewStub)findViewById(R.id.music_controls);
        if(stub != null) {
            stub.setLayoutResource(R.layout.music_controls);
            // NO_ID keeps the inflated layout's own id, so R.id lookups inside it still work.
            stub.setInflatedId(View.NO_ID);
            View controls = stub.inflate();
            if(controls == null) {
                stub.setVisibility(View.GONE);
            } else {
                titleView = (TextView)controls.findViewById(R.id.track_title);
                if(titleView != null)
                    try {
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                    }
                    catch(IllegalArgumentException e) {
                        // keep the default text color
                    }
            }
        }
        // These lookups fill the same cached fields that updatePlayPauseButtons uses.
        if(playButton == null)
            playButton = (ImageButton)findViewById(R.id.play);
        if(playButton != null)
            playButton.setOnClickListener(this);
        if(pauseButton == null)
            pauseButton = (ImageButton)findViewById(R.id.pause);
        if(pauseButton != null)
            pauseButton.setOnClickListener(this);
        ImageButton prevButton = (ImageButton)findViewById(R.id.prev);
        if(prevButton != null)
            prevButton.setOnClickListener(this);
        ImageButton nextButton = (ImageButton)findViewById(R.id.next);
        if(nextButton != null)
            nextButton.setOnClickListener(this);
        View shuffleBox = findViewById(R.id.indicator_shuffle_box);
        if(shuffleBox != null)
            shuffleBox.setOnClickListener(this);
        View repeatBox = findViewById(R.id.indicator_repeat_box);
        if(repeatBox != null)
            repeatBox.setOnClickListener(this);
        if(themeId == -1)
            themeId = ActionBarHelper.getThemeId(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            ActionBarHelper.setupHomeAsUp(actionBar, false, sListTracker.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, themeId);
        }
        ListView listView = getListView();
        // Long presses on rows open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        View frosting = findViewById(R.id.background_frosting);
        if(frosting != null)
            frosting.setBackgroundColor(0x7f333333);
        restoringTrackInfo = false;
        if(bundle != null) {
            // restoringTrackInfo starts as the saved dialog flag and also becomes true when a
            // lookup was pending.
            restoringTrackInfo = showingTrackInfo = bundle.getBoolean("ShowingTrackInfo");
            trackInfoItem = (AudioItem)bundle.getParcelable("GettingTrackInfo");
            if(trackInfoItem != null)
                restoringTrackInfo = true;
            trackInfoTitle = bundle.getString("TrackInfoTitle");
            trackInfoAlbum = bundle.getString("TrackInfoAlbum");
            trackInfoArtist = bundle.getString("TrackInfoArtist");
            trackInfoYear = bundle.getString("TrackInfoYear");
            trackInfoShoutcast = bundle.getString("TrackInfoShoutcast");
            trackInfoDescription = bundle.getString("TrackInfoDescription");
            trackInfoScrollY = bundle.getInt("TrackInfoScrollY", 0);
            statusText = bundle.getString("StatusText");
            if(statusText != null)
                setTrackTitle(statusText);
            refreshInProgress = bundle.getBoolean("StartProgressWhenActionReady");
            refreshActionNeeded = bundle.getBoolean("NeedRefreshAction");
            playlistExpandable = bundle.getBoolean("PlaylistIsExpandable");
        }
        needsPlaylistSync = false;
        // With the manager idle, an expandable playlist is loaded from its saved file, while a
        // plain one is built at once from the four resource arrays and shown. When the manager is
        // busy, its coming broadcast supplies the playlist, and only the flags and spinner are set
        // here.
        if(!Audio52072_PlaylistManager.isLoadingOrExpanding(this)) {
            playlistExpandable = Playlist.isExpandable(this, R.array.Audio52072_track_types, R.array.Audio52072_track_files);
            if(playlistExpandable) {
                refreshActionNeeded = true;
                // DAY_IN_MILLIS is 86,400,000 ms, a one-day limit for normal starts.
                loadPlaylist(!showingTrackInfo && !restoringTrackInfo ? DateUtils.DAY_IN_MILLIS : 0L);
            } else {
                playlist = (new PlaylistExpander(this)).setPlaylistId("Audio52072/playlist_413408_417767_52072").setTrackResources(this, R.array.Audio52072_track_files, R.array.Audio52072_track_titles, R.array.Audio52072_track_descriptions, R.array.Audio52072_track_types).setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
                refreshList(listView);
            }
        } else {
            // On recreation the bundle has already restored these flags.
            if(bundle == null) {
                boolean expandable = Playlist.isExpandable(this, R.array.Audio52072_track_types, R.array.Audio52072_track_files);
                playlistExpandable = expandable;
                refreshActionNeeded = expandable;
            }
            // Only an expansion shows the spinner; a load in progress shows nothing.
            if(Audio52072_PlaylistManager.isExpanding(this))
                showRefreshProgress();
        }
        // Makes the volume keys adjust playback volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AdManager.showAd(this);
        ServiceHelper.showEula(this);


        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            lastRotation = display.getRotation();
        }
    }

    /**
     * Row positions become playlist indices by adding listOffset, and each item is added with the
     * row position as its id, which onContextItemSelected maps the same way. A missing playlist or
     * invalid index adds no items. Track info is offered only for a non-null item, and the
     * ringtone entry only when a phone radio exists.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        int position = info.position;
        int trackIndex = position + listOffset;
        if(playlist != null) {
            boolean validItem = playlist.isValidIndex(trackIndex);
            if(validItem) {
                AudioItem item = playlist.getItem(trackIndex);
                if(item != null) {
                    menu.setHeaderTitle(item.getTitle());
                    menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
                } else {
                    menu.setHeaderTitle(R.string.audio_context_menu_title);
                }
                if(ringtoneEnabled && isPhoneAvailable())
                    menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
                if(notificationEnabled)
                    menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
                if(alarmEnabled)
                    menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
                if(shareEnabled)
                    menu.add(4, info.position, 0, R.string.audio_context_menu_share);
            }
        }
    }

    /**
     * Dialog 0 is the about box, 2 shows track info and 3 is a progress dialog while that info is
     * fetched. The framework creates each dialog once and calls onPrepareDialog every time it is
     * shown, which is where 2 is filled and 3 starts its task.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case 0:
                dialog = AboutDialog.createAboutDialog(this);
                break;

            case 2:
                // Kept in a field so onPrepareDialog and onSaveInstanceState can reach its views.
                trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                dialog = (new AlertDialog.Builder(this)).setTitle(R.string.track_info_dialog_title).setView(trackInfoView)
                        .setPositiveButton(android.R.string.ok, new DismissOnClickListener2(this))
                        .setOnCancelListener(new DismissOnCancelListener2(this)).create();
                break;

            case 3:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new CancelLoadListener6(this));
                dialog = progressDialog;
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * The share provider gets an intent built now, so its text reflects the track at the time the
     * menu is created. The refresh item stays only when refreshActionNeeded, and a spinner
     * requested earlier is shown once the item exists.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.audio_list_options_menu, menu);
        if(shareMenuEnabled) {
            MenuItem shareItem = menu.findItem(R.id.share);
            if(shareItem != null) {
                ShareActionProvider shareProvider = (ShareActionProvider)shareItem.getActionProvider();
                if(shareProvider != null) {
                    shareProvider.setShareHistoryFileName("share_history.xml");
                    shareProvider.setShareIntent(createShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }
        // The default options menu is inflated after the audio items, into the same menu.
        inflater.inflate(R.menu.default_options_menu, menu);
        if(refreshActionNeeded) {
            refreshMenuItem = menu.findItem(R.id.refresh);
            if(refreshInProgress)
                showRefreshProgress();
        } else {
            refreshMenuItem = null;
            menu.removeItem(R.id.refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels a running info lookup and drops the references to the item, the service and the
     * frosting image's drawables.
     */
    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
        if(trackInfoLoader != null) {
            trackInfoLoader.cancel(true);
            trackInfoLoader = null;
        }
        trackInfoItem = null;
        audioService = null;
        if(frostingImage != null) {
            frostingImage.setImageDrawable(null);
            frostingImage.setBackgroundDrawable(null);
            frostingImage = null;
        }
    }

    /**
     * Rows map to playlist indices through listOffset; a negative index is not played.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        int trackIndex = listOffset + position;
        if(trackIndex >= 0)
            playTrackAt(trackIndex);
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Stop, refresh, share and go-to-current are handled here. Shuffle items leave handled false
     * after applying the mode, as do repeat items when there is no playlist, so those items also
     * reach ActionBarHelper and then the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
            case R.id.stop:
                if(audioService != null)
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                break;
            case R.id.refresh:
                // Saving the scroll position first lets refreshList restore it after the
                // expansion.
                savePlaybackState();
                expandPlaylist();
                break;
            case R.id.share:
                startActivity(createShareIntent());
                break;
            case R.id.shuffle_mode_on:
                setShuffleMode(PlayOrder.SHUFFLE, null);
                handled = false;
                break;
            case R.id.shuffle_mode_off:
                setShuffleMode(PlayOrder.SEQUENTIAL, null);
                handled = false;
                break;
            case R.id.repeat_mode_off:
                if(playlist != null)
                    setRepeatMode(RepeatMode.OFF, null);
                else
                    handled = false;
                break;
            case R.id.repeat_mode_single:
                if(playlist != null)
                    setRepeatMode(RepeatMode.ONE_TRACK, null);
                else
                    handled = false;
                break;
            case R.id.repeat_mode_all:
                if(playlist != null)
                    setRepeatMode(RepeatMode.ALL_TRACKS, null);
                else
                    handled = false;
                break;
            case R.id.goto_current_track:
                if(playlist != null) {
                    // Scrolls the list to the current track; without one the toast says so.
                    if(playlist.isValidIndex(playlist.getCurrentIndex())) {
                        // The break inside skips the no-current-track toast.
                        getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                        break;
                    }
                }
                Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                break;

            default:
                handled = false;
                break;
        }
        return handled || ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Scroll position and playback state are stored on every pause.
     */
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        savePlaybackState();
        retainingInstance = false;
    }

    /**
     * Dialog 2 fills each field from the trackInfo strings and hides the heading, divider and text
     * of any empty one. Dialog 3 starts the lookup that fits the item: StreamInfoTask on the URI
     * for a live stream, MetadataRetrieverTask on an opened asset for asset items, and
     * FileInfoTask on the URI otherwise.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if(id == 2 ) {
            if(showingTrackInfo && trackInfoView != null) {

                TextView titleText = (TextView)trackInfoView.findViewById(R.id.title_text);
                if(titleText != null) {
                    if(trackInfoTitle != null && trackInfoTitle.length() > 0)
                        titleText.setText(trackInfoTitle);
                    else
                        titleText.setText(getString(R.string.track_has_no_title));
                }
                View artistHeading = trackInfoView.findViewById(R.id.artist_heading);
                View artistLine = trackInfoView.findViewById(R.id.artist_line);
                TextView artistText = (TextView)trackInfoView.findViewById(R.id.artist_text);
                if(trackInfoArtist != null && trackInfoArtist.length() > 0) {
                    if(artistHeading != null)
                        artistHeading.setVisibility(View.VISIBLE);
                    if(artistLine != null)
                        artistLine.setVisibility(View.VISIBLE);
                    if(artistText != null) {
                        artistText.setText(trackInfoArtist);
                        artistText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (artistHeading != null)
                        artistHeading.setVisibility(View.GONE);
                    if (artistLine != null)
                        artistLine.setVisibility(View.GONE);
                    if (artistText != null)
                        artistText.setVisibility(View.GONE);
                }
                View albumHeading = trackInfoView.findViewById(R.id.album_heading);
                View albumLine = trackInfoView.findViewById(R.id.album_line);
                TextView albumText = (TextView)trackInfoView.findViewById(R.id.album_text);
                if(trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
                    if(albumHeading != null)
                        albumHeading.setVisibility(View.VISIBLE);
                    if(albumLine != null)
                        albumLine.setVisibility(View.VISIBLE);
                    if(albumText != null) {
                        albumText.setText(trackInfoAlbum);
                        albumText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(albumHeading != null)
                        albumHeading.setVisibility(View.GONE);
                    if(albumLine != null)
                        albumLine.setVisibility(View.GONE);
                    if(albumText != null)
                        albumText.setVisibility(View.GONE);
                }
                View yearHeading = trackInfoView.findViewById(R.id.year_heading);
                View yearLine = trackInfoView.findViewById(R.id.year_line);
                TextView yearText = (TextView)trackInfoView.findViewById(R.id.year_text);
                if(trackInfoYear != null && trackInfoYear.length() > 0) {
                    if(yearHeading != null)
                        yearHeading.setVisibility(View.VISIBLE);
                    if(yearLine != null)
                        yearLine.setVisibility(View.VISIBLE);
                    if(yearText != null) {
                        yearText.setText(trackInfoYear);
                        yearText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(yearHeading != null)
                        yearHeading.setVisibility(View.GONE);
                    if(yearLine != null)
                        yearLine.setVisibility(View.GONE);
                    if(yearText != null)
                        yearText.setVisibility(View.GONE);
                }
                View shoutcastHeading = trackInfoView.findViewById(R.id.shoutcast_heading);
                View shoutcastLine = trackInfoView.findViewById(R.id.shoutcast_line);
                TextView shoutcastText = (TextView)trackInfoView.findViewById(R.id.shoutcast_text);
                if(trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
                    if(shoutcastHeading != null)
                        shoutcastHeading.setVisibility(View.VISIBLE);
                    if(shoutcastLine != null)
                        shoutcastLine.setVisibility(View.VISIBLE);
                    if(shoutcastText != null) {
                        shoutcastText.setText(trackInfoShoutcast);
                        shoutcastText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(shoutcastHeading != null)
                        shoutcastHeading.setVisibility(View.GONE);
                    if(shoutcastLine != null)
                        shoutcastLine.setVisibility(View.GONE);
                    if(shoutcastText != null)
                        shoutcastText.setVisibility(View.GONE);
                }
                View descriptionHeading = trackInfoView.findViewById(R.id.description_heading);
                View descriptionLine = trackInfoView.findViewById(R.id.description_line);
                TextView descriptionText = (TextView)trackInfoView.findViewById(R.id.description_text);
                if(trackInfoDescription != null && trackInfoDescription.length() > 0)
                {
                    if(descriptionHeading != null)
                        descriptionHeading.setVisibility(View.VISIBLE);
                    if(descriptionLine != null)
                        descriptionLine.setVisibility(View.VISIBLE);
                    if(descriptionText != null) {
                        descriptionText.setText(trackInfoDescription);
                        descriptionText.setVisibility(View.VISIBLE);
                        ScrollView scrollView = (ScrollView)trackInfoView.findViewById(R.id.scrollview);
                        // Posted so the scroll runs after this pass, once the description text has
                        // been set.
                        if(scrollView != null)
                            scrollView.post(new ScrollToPositionRunnable34(this, scrollView));
                    }
                } else {
                    if(descriptionHeading != null)
                        descriptionHeading.setVisibility(View.GONE);
                    if(descriptionLine != null)
                        descriptionLine.setVisibility(View.GONE);
                    if(descriptionText != null)
                        descriptionText.setVisibility(View.GONE);
                }
            }
        } else
        if(id == 3) {
            AudioItem item = trackInfoItem;
            // With no item, TrackInfoErrorRunnable34 is posted instead of starting a task.
            if(item != null) {
                if(item.getTrackType().isLiveStream()) {
                    trackInfoItem = item;
                    StreamInfoHandler2 streamListener = new StreamInfoHandler2(this, item);
                    StreamInfoTask streamInfoTask = new StreamInfoTask(streamListener);
                    trackInfoLoader = streamInfoTask;
                    streamInfoTask.execute(item.getUri());
                } else {
                    trackInfoItem = item;
                    TrackInfoHandler2 infoListener = new TrackInfoHandler2(this, item);
                    if(item.isAsset()) {
                        MetadataRetrieverTask metadataTask = new MetadataRetrieverTask(infoListener);
                        trackInfoLoader = metadataTask;
                        try {
                            String assetPath = item.getUri();
                            String assetFolder = playlist.getAssetFolder();
                            // Asset paths are relative to the playlist's asset folder: URI "a.mp3"
                            // in folder "tracks" opens "tracks/a.mp3".
                            if(assetFolder != null && !"".equals(assetFolder))
                                assetPath = assetFolder + "/" + assetPath;
                            AssetFileDescriptor descriptor = getAssets().openFd(assetPath);
                            metadataTask.execute(descriptor);
                        }
                        catch(IOException e){
                            // If the asset can't be opened, the loader and item are cleared and
                            // ShowTrackInfoRunnable19 is posted with the item.
                            e.printStackTrace();
                            trackInfoLoader = null;
                            trackInfoItem = null;
                            if(uiHandler != null)
                                uiHandler.post(new ShowTrackInfoRunnable19(this, item));
                        }
                    } else {
                        FileInfoTask fileInfoTask = new FileInfoTask(infoListener);
                        trackInfoLoader = fileInfoTask;
                        fileInfoTask.execute(item.getUri());
                    }
                }
            } else
            if(uiHandler != null)
                uiHandler.post(new TrackInfoErrorRunnable34(this));
        }
    }

    /**
     * Checks the shuffle and repeat radio items from the stored preferences each time the menu is
     * shown; a repeat mode not listed checks the off item.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
        if(shuffleItem != null) {
            SubMenu shuffleMenu = shuffleItem.getSubMenu();
            if(shuffleMenu != null) {
                PlayOrder playOrder = getShuffleMode();
                int checkedId;
                MenuItem checkedItem;
                if(playOrder == PlayOrder.SEQUENTIAL)
                    checkedId = R.id.shuffle_mode_off;
                else
                    checkedId = R.id.shuffle_mode_on;
                checkedItem = shuffleMenu.findItem(checkedId);
                if(checkedItem != null)
                    checkedItem.setChecked(true);
            }
        }
        MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
        if(repeatItem != null) {
            SubMenu repeatMenu = repeatItem.getSubMenu();
            if(repeatMenu != null) {
                RepeatMode repeatMode = getRepeatMode();
                int checkedId;
                MenuItem checkedItem;
                switch (repeatMode) {
                    case OFF:
                        checkedId = R.id.repeat_mode_off;
                        break;
                    case ONE_TRACK:
                        checkedId = R.id.repeat_mode_single;
                        break;
                    case ALL_TRACKS:
                        checkedId = R.id.repeat_mode_all;
                        break;
                    default:
                        checkedId = R.id.repeat_mode_off;
                        break;
                }
                checkedItem = repeatMenu.findItem(checkedId);
                if(checkedItem != null)
                    checkedItem.setChecked(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * For an expandable playlist the manager's last status decides: EXPANDED re-expands, SAVED
     * reloads with a one-day age limit, and any other status does nothing.
     */
    protected void onRestart() {
        super.onRestart();
        if(playlistExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus status = Audio52072_PlaylistManager.readStatus(this);
            if(status == PlaylistStatus.EXPANDED)
                expandPlaylist();
            else if(status == PlaylistStatus.SAVED)
                loadPlaylist(DateUtils.DAY_IN_MILLIS);
        }
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // The list state waits in listState until onResume, which applies it once.
        listState = bundle.getParcelable("listState");

    }

    protected void onResume() {
        super.onResume();
        if(listState != null) {
            // Cleared after use, so a later resume doesn't jump back to the old position.
            getListView().onRestoreInstanceState(listState);
            listState = null;
        }
        AdManager.onActivityResumed(this);
    }

    public Object onRetainNonConfigurationInstance() {
        retainingInstance = true;
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * Keys match those that onCreate and onRestoreInstanceState read back. The dialog's scroll
     * offset is taken only while the track-info dialog is showing.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        listState = getListView().onSaveInstanceState();
        bundle.putParcelable("listState", listState);
        if(trackInfoItem != null)
            bundle.putParcelable("GettingTrackInfo", trackInfoItem);
        bundle.putBoolean("ShowingTrackInfo", showingTrackInfo);
        if(showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView.findViewById(R.id.scrollview);
            if(scrollView != null) {
                int scrollY = scrollView.getScrollY();
                trackInfoScrollY = scrollY;
                bundle.putInt("TrackInfoScrollY", scrollY);
            }
        }
        bundle.putString("TrackInfoTitle", trackInfoTitle);
        bundle.putString("TrackInfoAlbum", trackInfoAlbum);
        bundle.putString("TrackInfoArtist", trackInfoArtist);
        bundle.putString("TrackInfoYear", trackInfoYear);
        bundle.putString("TrackInfoShoutcast", trackInfoShoutcast);
        bundle.putString("TrackInfoDescription", trackInfoDescription);
        bundle.putBoolean("StartProgressWhenActionReady", refreshInProgress);
        bundle.putBoolean("NeedRefreshAction", refreshActionNeeded);
        bundle.putBoolean("PlaylistIsExpandable", playlistExpandable);
        bundle.putString("StatusText", statusText);
    }

    /**
     * Binds the audio service with a START intent unless it is already connected or binding, and
     * registers each receiver only if it isn't registered yet. updateSeekBar runs last to refresh
     * the controls from whatever service reference is held.
     */
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
        playerType = PodcastPreferences.getPlaybackMode(this);
        if(!serviceConnected && !serviceBinding) {
            serviceBinding = true;
            Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
        }
        // The cache service is bound on every start; onStop unbinds it only if cacheServiceBound
        // was set.
        bindService(new Intent(this, AudioCacheService.class), audioCacheConnection, Context.BIND_AUTO_CREATE);
        if(audioServiceReceiver == null) {
            IntentFilter audioFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            audioFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            audioFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            audioFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            audioFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            audioFilter.addCategory(Intent.CATEGORY_DEFAULT);
            audioServiceReceiver = new Audio52072$AudioServiceReceiver(this);
            if(audioServiceReceiver != null)
                registerReceiver(audioServiceReceiver, audioFilter);
        }
        if(setRingtoneReceiver == null) {
            IntentFilter ringtoneFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            ringtoneFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            ringtoneFilter.addCategory(Intent.CATEGORY_DEFAULT);
            setRingtoneReceiver = new Audio52072$SetRingtoneReceiver(this);
            if(setRingtoneReceiver != null)
                registerReceiver(setRingtoneReceiver, ringtoneFilter);
        }
        if(playlistManagerReceiver == null) {
            IntentFilter playlistFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_LOADED");
            playlistFilter.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            playlistFilter.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_SAVED");
            playlistFilter.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            playlistFilter.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.ERROR");
            playlistFilter.addCategory(Intent.CATEGORY_DEFAULT);
            playlistManagerReceiver = new Audio52072$PlaylistManagerReceiver(this);
            if(playlistManagerReceiver != null)
                registerReceiver(playlistManagerReceiver, playlistFilter);
        }

        updateSeekBar();

    }

    /**
     * Undoes onStart: the playlist is saved unless the manager is already saving or expanding, the
     * cache check is cancelled, both services are unbound only if bound, and all three receivers
     * are unregistered. Cached views are dropped so the next start looks them up again, and the
     * spinner is hidden.
     */
    protected void onStop() {
        super.onStop();
        if(playlistExpandable && !Audio52072_PlaylistManager.isSavingOrExpanding(this))
            savePlaylist();
        if(cacheSyncTask != null) {
            cacheSyncTask.cancel(true);
            cacheSyncTask = null;
        }
        if(serviceConnected) {
            unbindService(audioServiceConnection);
            serviceConnected = false;
            serviceBinding = false;
        }
        if(cacheServiceBound) {
            unbindService(audioCacheConnection);
            cacheServiceBound = false;
        }
        if(audioServiceReceiver != null) {
            unregisterReceiver(audioServiceReceiver);
            audioServiceReceiver = null;
        }
        if(setRingtoneReceiver != null) {
            unregisterReceiver(setRingtoneReceiver);
            setRingtoneReceiver = null;
        }
        if(playlistManagerReceiver != null) {
            unregisterReceiver(playlistManagerReceiver);
            playlistManagerReceiver = null;
        }
        trackTitleView = null;
        seekBar = null;
        hideRefreshProgress();
        AdManager.onActivityStopped(this);
    }

    protected void onUserLeaveHint() {
    }
}
