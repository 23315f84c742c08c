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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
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

/**
 * List activity for one audio playlist. It binds to AudioService while started, listens for
 * service, ringtone and playlist-manager broadcasts, and keeps the on-screen controls in step with
 * the service only when the service is playing this activity's playlist.
 */
public class Audio52072 extends SherlockListActivity implements View.OnClickListener {
    /**
     * Static, so it outlives activity instances and decides home-as-up for the "list" screen
     * across recreations.
     */
    private static HomeAsUpHelper sListTracker = new HomeAsUpHelper();
    private static boolean sIsFirstLaunch = true;
    /**
     * -1 means not yet computed. onCreate fills it once from ActionBarHelper, and later code
     * passes it back to ActionBarHelper.
     */
    int defaultListOffset = -1;
    int trackInfoScrollY;
    TextView timeCurrentView;
    private final Handler uiHandler = new Handler();
    private Audio52072$AudioServiceReceiver audioServiceReceiver;
    private Audio52072$SetRingtoneReceiver setRingtoneReceiver;
    private Audio52072$PlaylistManagerReceiver playlistManagerReceiver;
    private Toast statusToast = null;
    private CacheSyncTask31 trackInfoTask;
    private TextView trackTitleView;
    private TextView timeTotalView;
    private ImageButton pauseButton;
    private ImageButton playButton;
    AudioService audioService;
    AudioCacheService audioCacheService;
    /**
     * Not read anywhere in this class.
     */
    boolean ignoreStateChanges = false;
    boolean autoPlayRequested = false;
    Playlist playlist;
    Cancellable playlistAdapterHolder;
    /**
     * Added to adapter positions to get playlist indexes. Nothing here assigns it, so it stays 0
     * and list position equals playlist index.
     */
    private int listOffset;
    SeekBar seekBar;
    String statusText;
    private PlayerType playerType;
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoShoutcast;
    String trackInfoYear;
    String trackInfoDescription;
    AudioItem trackInfoItem;
    Cancellable trackInfoLoader;
    private boolean ringtoneEnabled;
    private boolean notificationEnabled;
    private boolean alarmEnabled;
    private boolean shareEnabled;
    private boolean shareMenuEnabled;
    boolean showingTrackInfo;
    private View trackInfoView;
    private MenuItem refreshMenuItem;
    private boolean refreshInProgress;
    private boolean refreshActionNeeded;
    private boolean playlistExpandable;
    /**
     * Set by code outside this class. When refreshList sees it with both a playlist and a service,
     * it may start track 0 and then clears it.
     */
    boolean needsPlaylistSync;
    private ImageView frostingImage;
    private Parcelable listState;
    private boolean listStateSaved;

    /**
     * serviceConnected and serviceBinding together stop onStart and playTrackAt from binding
     * twice. onStop resets both after unbinding.
     */
    boolean serviceConnected = false;
    private boolean serviceBinding = false;
    private int lastRotation = -1;
    private ServiceConnection audioServiceConnection = new AudioServiceConnection20(this);
    private ServiceConnection audioCacheConnection = new CacheServiceConnection75(this);
    /**
     * Set while the cache service connection is up.
     */
    boolean serviceBound;

    public Audio52072() {
        ringtoneEnabled = true;
        notificationEnabled = true;
        alarmEnabled = true;
        shareEnabled = true;
        shareMenuEnabled = true;
        playerType = PlayerType.STREAM;
        // progressUpdater drives the blinking current-time text while paused.
        // seekBarUpdateRunnable is reposted every second by updateSeekBar while playing.
        progressUpdater = new RepeatingTask(new BlinkRunnable55(this));
        seekBarUpdateRunnable = new ProgressUpdater35(this);
    }

    static String formatTime(int i) {
        return TimeFormatter.formatTime(i);
    }

    /**
     * Builds the "listening to" line for one item. For example, title "T", artist "A" and year "Y"
     * give "T (A, Y)", and a public URI is appended after a space. Items without a title fall back
     * to their URI, and a null item yields an empty argument. The result always goes through
     * R.string.listening_to, so it is never empty even when the item gives nothing.
     */
    private String buildTrackLabel(AudioItem audioitem) {
        boolean flag = true;
        String s = "";
        if (audioitem != null) {
            String s1 = audioitem.getTitle();
            if (s1 != null && s1.length() > 0) {
                String s2 = audioitem.getArtist();
                String s3 = audioitem.getAlbum();
                String s4 = audioitem.getYear();
                boolean flag1;
                boolean flag2;
                if (s2 != null && s2.length() > 0)
                    flag1 = flag;
                else
                    flag1 = false;
                if (s3 != null && s3.length() > 0)
                    flag2 = flag;
                else
                    flag2 = false;
                // flag starts true and is reused here as "has year", so it must only be cleared,
                // never set, after the artist and album checks.
                if (s4 == null || s4.length() <= 0)
                    flag = false;
                if (flag1 || flag2 || flag) {
                    s1 = s1 + " (";
                    if (flag1) {
                        s1 = s1 + s2;
                        if (flag2)
                            s1 = s1 + ", " + s3;
                        if (flag)
                            s1 = s1 + ", " + s4;
                    } else
                    if (flag2) {
                        s1 = s1 + s3;
                        if (flag)
                            s1 = s1 + ", " + s4;
                    } else
                    if (flag)
                        s1 = s1 + s4;
                    s1 = s1 + ")";
                }
                // The URI is appended only when the item says it is public, so private locations
                // never reach share text.
                if (audioitem.hasShareableUri()) {
                    if (s1.length() > 0)
                        s1 = s1 + " ";
                    s1 = s1 + audioitem.getUri();
                }
            } else {
                String s5 = audioitem.getUri();
                if (s5 != null && s5.length() > 0)
                    s1 = audioitem.getUri();
                else
                    s1 = "";
            }
            s = s1;
        }
        return getString(R.string.listening_to, new Object[] {
            s
        });
    }

    /**
     * i is a playlist index. j is the ringtone type: 1 ringtone, 2 notification, 4 alarm;
     * getRingtoneTypeName throws for any other value. The checks run in order: external storage
     * mounted, playlist present, valid index, not a live stream, and a phone radio present for
     * type 1. Only then is SetRingtoneService started; its result comes back through
     * SetRingtoneReceiver.
     */
    private void setAsRingtoneOrSound(int i, int j) {
        AudioItem audioitem;
        if ("mounted".equals(Environment.getExternalStorageState()))
            if (playlist != null) {
                if (playlist.isValidIndex(i))
                    audioitem = playlist.getItem(i);
                else
                    audioitem = null;
                if (audioitem != null) {
                    if (audioitem.getTrackType().isLiveStream())
                        Toast.makeText(this, getString(R.string.unable_to_set_live_stream, new Object[] {
                            getRingtoneTypeName(j)
                        }), 1).show();
                    else
                    if (!isPhoneAvailable() && j == 1)
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, 1).show();
                    else {
                        Intent intent = new Intent(this, SetRingtoneService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", audioitem);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", j);
                        startService(intent);
                    }
                } else
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, 1).show();
            } else
                Toast.makeText(this, R.string.error_no_playlist, 1).show();
        else
            Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage, new Object[] {
                getRingtoneTypeName(j)
            }), 1).show();
    }

    /**
     * Asks the playlist manager service to load the saved JSON playlist. l is the maximum accepted
     * age in milliseconds, and 0 is what onCreate sends when a track-info dialog is being
     * restored. The answer arrives as a PLAYLIST_LOADED or PLAYLIST_NOT_LOADED broadcast.
     */
    private void loadPlaylist(long l) {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.LOAD", null, this, Audio52072_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", l);
        startService(intent);
    }

    /**
     * Creates the adapter on first use and afterwards only swaps its playlist, so the ListView
     * keeps its adapter. It then restores the scroll position saved by savePlaybackState. A null
     * ListView makes this a no-op.
     */
    private void refreshList(ListView listview) {
        if (listview != null) {
            if (getListAdapter() == null) {
                setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52072));
            } else {
                PlaylistAdapter playlistadapter = (PlaylistAdapter) getListAdapter();
                if (playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            SharedPreferences sharedpreferences = getPreferences(0);
            if (sharedpreferences != null) {
                int i = sharedpreferences.getInt("listIndex", 0);
                int j = sharedpreferences.getInt("listTop", 0);
                getListView().setSelectionFromTop(i, j);
            }
            if (needsPlaylistSync && playlist != null && audioService != null) {
                boolean flag = playlist.isSamePlaylist(audioService.getPlaylist());
                // Auto-starts track 0 when the service is stopped, or when it is paused and holds a
                // different playlist.
                if (audioService.isStopped() || audioService.isPaused() && !flag)
                    playTrackAt(0);
                needsPlaylistSync = false;
            }
        }
    }

    static void refreshListView(Audio52072 activity, ListView listview) {
        activity.refreshList(listview);
    }

    private void updateShuffleIndicator(PlayOrder playorder) {
         ImageView imageview = (ImageView) findViewById(R.id.indicator_shuffle);
         if (imageview != null)
            switch (playorder) {
                case SEQUENTIAL:
                    imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                case SHUFFLE:
                    imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                default:
                    imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
    }

    /**
     * Applies the order to both the local playlist and the service's playlist, shows it on the
     * indicator, persists it, and shows an optional toast (null or empty s shows none). The
     * service list is reshuffled only if its shuffle order differs from the local one, so both
     * keep the same sequence when they are the same playlist.
     */
    private void setShuffleMode(PlayOrder playorder, String s) {
        if (playlist != null) {
            playlist.setPlayOrder(playorder);
            if (playorder == PlayOrder.SHUFFLE)
                playlist.shuffle();
        }
        Playlist playlist1 = null;
        if (audioService != null)
            playlist1 = audioService.getPlaylist();
        if (playlist1 != null) {
            playlist1.setPlayOrder(playorder);
            if (playorder == PlayOrder.SHUFFLE) {
                boolean flag = false;
                if (playlist != null)
                    flag = playlist1.hasSameShuffleOrder(playlist);
                if (!flag)
                    playlist1.shuffle();
            }
        }
        updateShuffleIndicator(playorder);
        // This preferences file is shared by name, unlike getPreferences, so getShuffleMode and
        // getRepeatMode read the same values back.
        SharedPreferences sharedpreferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 0);
        if (sharedpreferences != null) {
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", playorder.name());
                editor.commit();
            }
        }
        if (s != null && s.length() > 0)
            showStatusToast(s);
    }

    private void updateRepeatIndicator(RepeatMode repeatmode) {
        ImageView imageview = (ImageView)findViewById(R.id.indicator_repeat);
        if(imageview != null)
        switch(repeatmode) {
            default:
                imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                return;

            case OFF:
                imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                return;

            case ONE_TRACK:
                imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                return;

            case ALL_TRACKS:
                imageview.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                break;
        }
    }

    /**
     * Same pattern as setShuffleMode, for repeat mode. The mode is persisted under REPEAT_MODE,
     * which getRepeatMode reads.
     */
    private void setRepeatMode(RepeatMode repeatmode, String s) {
        if(audioService != null)
            audioService.setRepeatMode(repeatmode);
        if(playlist != null)
            playlist.setRepeatMode(repeatmode);
        updateRepeatIndicator(repeatmode);
        SharedPreferences sharedpreferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 0);
        if(sharedpreferences != null) {
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            if(editor != null) {
                editor.putString("REPEAT_MODE", repeatmode.name());
                editor.commit();
            }
        }
        if(s != null && s.length() > 0)
            showStatusToast(s);
    }

    /**
     * Reuses one Toast, so quick repeated mode changes replace the text instead of stacking
     * toasts. Null or empty text shows nothing.
     */
    private void showStatusToast(String s) {
        if(s != null && s.length() > 0) {
            if(statusToast == null)
                statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            if(statusToast != null) {
                statusToast.setText(s);
                statusToast.show();
            }
        }
    }

    /**
     * flag is the "playing" state. Pause is shown only when it is set and the service holds this
     * playlist; otherwise play is shown. Views are looked up lazily and cached, and 8 and 0 are
     * GONE and VISIBLE.
     */
    private void updatePlayPauseButtons(boolean flag) {
        boolean flag1 = false;
        if(flag && isServicePlayingPlaylist())
            flag1 = true;
        if(playButton == null)
            playButton = (ImageButton)findViewById(R.id.play);
        if(playButton != null) {
            int j;
            if(flag1)
                j = 8;
            else
                j = 0;
            playButton.setVisibility(j);
        }
        if(pauseButton == null)
            pauseButton = (ImageButton)findViewById(R.id.pause);
        if(pauseButton != null) {
            int k = 0;
            if(!flag1)
                k = 8;
            pauseButton.setVisibility(k);
        }
    }

    static boolean isSeekBarTrackingEnabled() {
        return true;
    }

    /**
     * True only when the cache service is bound, the key is non-empty, and the cached file exists
     * on disk.
     */
    static boolean isCached(Audio52072 activity, String s) {
        return activity.audioCacheService != null && s != null && s.length() > 0
                && new File(activity.audioCacheService.getFilePath(s)).exists();
    }

    /**
     * Plays playlist index i through the service. The item is read from the adapter, which must
     * already be set, or getListAdapter() is null and this throws. Nothing happens without a bound
     * service. Clearing trackTitleView makes updateSeekBar refill the title text. If the service
     * is not connected yet, this also binds with auto-create.
     */
    private void playTrackAt(int i) {
        AudioItem audioitem;
        if(playlist != null)
            playlist.setCurrentIndex(i);
        audioitem = (AudioItem)getListAdapter().getItem(i);
        if(audioitem != null && audioService != null) {
            audioService.setPlaylist(playlist);
            audioService.syncPlaylist();
            // Disables auto-resume so an explicit user pick is not overridden by resumed playback.
            audioService.setAutoResume(false);
            Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", i);
            startService(intent);
            trackTitleView = null;
            if(!serviceConnected) {
                serviceBinding = true;
                bindService(intent, audioServiceConnection, 1);
            } else {
                updateSeekBar();
            }
        }
    }

    // Points the service at the given playlist, keeping its current track where possible.
    static void syncServicePlaylist(Audio52072 activity, Playlist playlist) {
        if (activity.audioService != null && playlist != null) {
            Playlist currentPlaylist = activity.audioService.getPlaylist();
            if (currentPlaylist != null) {
                Playlist.ensureInitialized();
                if (!currentPlaylist.equals(activity.playlist)) {
                    if (!currentPlaylist.isSamePlaylist(playlist)) {
                        return;
                    }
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
                // The playback state is copied onto the new list before the service adopts it, so
                // list rows render the right state.
                playlist.setPlaybackState(activity.audioService.getPlaybackState());
            }
            activity.audioService.setPlaylist(playlist);
            activity.audioService.syncPlaylist();
        }
    }

    static void showPlayPauseState(Audio52072 activity, boolean flag) {
        activity.updatePlayPauseButtons(flag);
    }

    private void setTotalTimeText(String s) {
        if(timeTotalView == null)
            timeTotalView = (TextView)findViewById(R.id.time_total);
        if(timeTotalView != null)
            timeTotalView.setText(s);
    }

    static boolean isDownloadIndicatorEnabled() {
        return false;
    }

    /**
     * Maps the ringtone type code (1, 2, 4) to a display name. Any other code throws
     * IllegalArgumentException.
     */
    private String getRingtoneTypeName(int i) {
        String s;
        switch(i) {
            default:
                throw new IllegalArgumentException("Invalid type: " + i);

            case 1:
                s = getString(R.string.ringtone);
                break;

            case 2:
                s = getString(R.string.notification_sound);
                break;

            case 4:
                s = getString(R.string.alarm_sound);
                break;
        }
        return s;
    }

    private void setCurrentTimeText(String s) {
        if(timeCurrentView == null)
            timeCurrentView = (TextView)findViewById(R.id.time_current);
        if(timeCurrentView != null)
            timeCurrentView.setText(s);
    }

    static boolean isNowPlayingTextEnabled() {
        return true;
    }

    static AudioItem clearTrackInfoItem(Audio52072 activity) {
        activity.trackInfoItem = null;
        return null;
    }

    /**
     * Also stores the text in statusText, which onSaveInstanceState saves and the receivers
     * compare against no_track.
     */
    final void setTrackTitle(String s) {
        statusText = s;
        if(trackTitleView == null)
            trackTitleView = (TextView)findViewById(R.id.track_title);
        if(trackTitleView != null)
            trackTitleView.setText(s);
    }

    static boolean isCacheProgressEnabled() {
        return false;
    }

    static int resetTrackInfoScrollY(Audio52072 activity) {
        activity.trackInfoScrollY = 0;
        return 0;
    }

    /**
     * Builds an empty named playlist, publishes it through the manager's static slot, and asks the
     * manager to fill it from the resource arrays and save it to JSON. Completion arrives as
     * PLAYLIST_EXPANDED or ERROR. If the build fails, the user is told and the current list is
     * redrawn.
     */
    final void expandPlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.EXPAND", null, getApplicationContext(), Audio52072_PlaylistManager.class);
        Playlist playlist1 = (new PlaylistExpander(this)).setPlaylistId("Audio52072/playlist_413408_417767_52072").setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
        if(playlist1 != null) {
            Audio52072_PlaylistManager.setCurrentPlaylist(playlist1);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52072_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52072_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52072_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52072_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            startService(intent);
            showRefreshProgress();
        } else {
            Toast.makeText(this, R.string.unable_to_expand_playlist, 1).show();
            refreshList(getListView());
        }
    }

    static Cancellable clearTrackInfoLoader(Audio52072 activity) {
        activity.trackInfoLoader = null;
        return null;
    }

    /**
     * Reads the persisted repeat mode, defaulting to OFF. The playlist and service fallbacks run
     * only when no preferences object exists. An unknown stored name makes valueOf throw
     * IllegalArgumentException.
     */
    final RepeatMode getRepeatMode() {
        Object obj = null;
        SharedPreferences sharedpreferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 0);
        if(sharedpreferences != null)
            obj = RepeatMode.valueOf(sharedpreferences.getString("REPEAT_MODE", RepeatMode.OFF.name()));
        if(obj == null)
            if(playlist != null)
                obj = playlist.getRepeatMode();
            else
                if(audioService != null)
                    obj = audioService.getRepeatMode();
                else
                    obj = RepeatMode.OFF;
        return ((RepeatMode) (obj));
    }

    /**
     * Same lookup as getRepeatMode, for PLAYLIST_MODE, defaulting to SEQUENTIAL.
     */
    final PlayOrder getShuffleMode() {
        Object obj = null;
        SharedPreferences sharedpreferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 0);
        if(sharedpreferences != null)
            obj = PlayOrder.valueOf(sharedpreferences.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
        if(obj == null)
            if(playlist != null)
                obj = playlist.getPlayOrder();
            else
                if(audioService != null)
                    obj = audioService.getPlayOrder();
                else
                    obj = PlayOrder.SEQUENTIAL;
        return ((PlayOrder) (obj));
    }

    /**
     * Saves the first visible row and its pixel offset, which refreshList restores through
     * setSelectionFromTop, plus the playlist state and current index. Must run while the ListView
     * still has children; an empty list records offset 0.
     */
    private void savePlaybackState() {
        int i = getListView().getFirstVisiblePosition();
        View view = getListView().getChildAt(0);
        int j;
        SharedPreferences sharedpreferences;
        android.content.SharedPreferences.Editor editor;
        if (view == null)
            j = 0;
        else
            j = view.getTop();
        sharedpreferences = getPreferences(0);
        if (sharedpreferences != null) {
            editor = sharedpreferences.edit();
            if (editor != null) {
                editor.putInt("listIndex", i);
                editor.putInt("listTop", j);
                if (playlist != null) {
                    editor.putString("playerState", playlist.getPlaybackState().name());
                    editor.putInt("currentTrack", playlist.getCurrentIndex());
                }
                editor.commit();
            }
        }

    }

    static void showCurrentTime(Audio52072 activity, String s) {
        activity.setCurrentTimeText(s);
    }

    /**
     * True only when both sides exist and the service holds the same playlist. Receivers and
     * buttons use this to ignore playback of other lists.
     */
    final boolean isServicePlayingPlaylist() {
        boolean playing_playlist = false;
        if(audioService != null && playlist != null)
            playing_playlist = playlist.isSamePlaylist(audioService.getPlaylist());
        return playing_playlist;
    }

    static void stopTimeBlink(Audio52072 activity) {
        if (activity.progressUpdater != null && activity.timeCurrentView != null) {
            activity.progressUpdater.stop();
            activity.timeCurrentView.setVisibility(0);
        }
    }

    /**
     * A phone type of 0 (no radio) means no telephony. If the TelephonyManager is missing, a phone
     * is assumed.
     */
    private boolean isPhoneAvailable() {
        boolean phone_available;
        TelephonyManager telephonymanager = (TelephonyManager)getSystemService("phone");
        phone_available = true;
        if(telephonymanager != null)
            if(telephonymanager.getPhoneType() == 0)
                phone_available = false;
        return phone_available;
    }

    /**
     * Share text priority: the service's now-playing text plus a public URI, then the local
     * current item, then the activity title. The no_track placeholder is never shared as a track
     * name.
     */
    private Intent createShareIntent() {
        String s = "";
        if(audioService != null && audioService.hasTrackLoaded()) {
            String s1 = audioService.getNowPlayingText();
            if(s1 != null && s1.length() > 0 && !s1.equals(getString(R.string.no_track)))
                s = getString(R.string.listening_to, new Object[] {
                        s1
                });
            AudioItem audioitem = audioService.getCurrentItem();
            if(audioitem != null && audioitem.hasShareableUri()) {
                if(s.length() > 0)
                    s = s + " ";
                s = s + audioitem.getUri();
            }
        } else
        if(playlist != null && playlist.getCurrentIndex() != -1)
            s = buildTrackLabel(playlist.getCurrentItem());
        if(s.length() == 0)
            s = getString(R.string.listening_to, new Object[] {
                    ActionBarHelper.getActivityTitle(this, defaultListOffset)
            });
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", s);
        return intent;
    }

    /**
     * If the refresh menu item is not created yet, this only records a pending request.
     * onCreateOptionsMenu replays it once the item exists.
     */
    private void showRefreshProgress() {
        if(refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            refreshInProgress = false;
        } else {
            refreshInProgress = true;
        }
    }

    static void resetSeekBar(Audio52072 activity) {
        if (activity.seekBar == null)
            activity.seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        if (activity.seekBar != null)
            activity.seekBar.setProgress(0);
        activity.setCurrentTimeText("0:00");
    }

    final void hideRefreshProgress() {
        if(refreshMenuItem != null)
            refreshMenuItem.setActionView(null);
        refreshInProgress = false;
    }

    Runnable seekBarUpdateRunnable;
    RepeatingTask progressUpdater;
    /**
     * Looks up the seek bar again each call, because onStop nulls it. When the service is playing
     * this playlist, this sets the max and progress from the service, where -1 means unknown and
     * shows "0:00", then schedules itself again after 1000 ms while playing. Otherwise the bar is
     * disabled.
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
     * The playlist is handed over through the manager's static slot before the SAVE request, since
     * the intent carries only the file name.
     */
    final void savePlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.action.SAVE", null, this, Audio52072_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52072_playlist.json");
        Audio52072_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    static void startTimeBlink(Audio52072 activity) {
        if (activity.progressUpdater != null)
            activity.progressUpdater.start();
    }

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
        if (trackInfoTask != null)
            trackInfoTask.cancel(true);
        trackInfoTask = new CacheSyncTask31();
        trackInfoTask.activity = this;
        trackInfoTask.execute();
    }

    static Cancellable clearPlaylistAdapterHolder(Audio52072 activity) {
        activity.playlistAdapterHolder = null;
        return null;
    }

    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
    }

    public void onBackPressed() {
        AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
    }

    /**
     * Routes the music control buttons. Prev and next go to the service only when it holds this
     * playlist; otherwise they just move the local current index and redraw the list. The repeat
     * box cycles OFF, ONE_TRACK, ALL_TRACKS, OFF.
     */
    public void onClick(View view) {
        if(view != null) {
            int i = view.getId();
            if(i == R.id.play) {
                if(audioService != null) {
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                    int j;
                    if(playlist != null)
                        j = playlist.getCurrentIndex();
                    else
                        j = 0;
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", j);
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                    startService(intent);
                }
            } else
            if(i == R.id.pause) {
                if(audioService != null)
                    startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
            } else
            if(i == R.id.stop) {
                if(audioService != null)
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
            } else
            if(i == R.id.prev) {
                if(isServicePlayingPlaylist()) {
                    startService(new Intent(audioService.getPreviousAction(), null, this, audioService.getClass()));
                } else if(playlist != null) {
                    playlist.moveToPrevious();
                    BaseAdapter baseadapter = (BaseAdapter)getListAdapter();
                    if(baseadapter != null)
                        baseadapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, 1).show();
                }
            } else
            if(i == R.id.next) {
                if(isServicePlayingPlaylist()) {
                    startService(new Intent(audioService.getNextAction(), null, this, audioService.getClass()));
                } else if(playlist != null) {
                    playlist.moveToNext(TrackAdvanceReason.MANUAL);
                    BaseAdapter baseadapter1 = (BaseAdapter)getListAdapter();
                    if(baseadapter1 != null)
                        baseadapter1.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, 1).show();
                }
            } else
            if(i == R.id.indicator_shuffle_box) {
                if(getShuffleMode() == PlayOrder.SEQUENTIAL)
                    setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                else
                    setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
            } else
            if(i == R.id.indicator_repeat_box) {
                RepeatMode repeatmode = getRepeatMode();
                switch (repeatmode) {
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
     * Group ids select the action and item ids carry the adapter position, shifted by listOffset
     * to a playlist index. Groups with no case go to the superclass. Handled groups report true
     * even when a precondition made the action a no-op.
     */
    public boolean onContextItemSelected(android.view.MenuItem menuitem) {
        boolean match_found;
        int i = menuitem.getItemId();
        match_found = false;
        if(i != -1) {
            int j = listOffset + i;
            switch(menuitem.getGroupId()) {
                default:
                    return super.onContextItemSelected(menuitem);

                case 1:
                    if(ringtoneEnabled)
                        setAsRingtoneOrSound(j, 1);
                    match_found = true;
                    break;

                case 2:
                    if(notificationEnabled)
                        setAsRingtoneOrSound(j, 2);
                    match_found = true;
                    break;

                case 3:
                    if(alarmEnabled)
                        setAsRingtoneOrSound(j, 4);
                    match_found = true;
                    break;

                case 4:
                    if(shareEnabled) {
                        Object obj = null;
                        if(playlist != null) {
                            AudioItem audioitem5 = playlist.getItem(j);
                            if(audioitem5 != null) {
                                Object obj1 = buildTrackLabel(audioitem5);
                                if(((String) (obj1)).length() == 0) {
                                    Object aobj2[] = new Object[1];
                                    aobj2[0] = ActionBarHelper.getActivityTitle(this, defaultListOffset);
                                    obj1 = getString(R.string.listening_to, aobj2);
                                }
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", ((String) (obj1)));
                                obj = intent;
                            } else {
                                Toast.makeText(this, R.string.error_could_not_get_selected_item, 1).show();
                                obj = null;
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, 1).show();
                            obj = null;
                        }
                        if(obj != null)
                            startActivity(((Intent) (obj)));
                    }
                    match_found = true;
                    break;

                case 6:
                    if(playlist != null) {
                        AudioItem audioitem4 = playlist.getItem(j);
                        if(audioitem4 != null) {
                            // The result of this call is discarded. Dialog 3's prepare step picks
                            // the loader for the item itself.
                            audioitem4.getTrackType().isLiveStream();
                            trackInfoItem = audioitem4;
                            showDialog(3);
                        }
                    }
                    match_found = true;
                    break;

                case 14:
                    playTrackAt(j);
                    match_found = true;
                    break;

                case 15:
                    playTrackAt(j);
                    match_found = true;
                    break;

                case 18:
                    if(audioService != null && playlist != null) {
                        boolean flag1;
                        flag1 = false;
                        // Rewind and cache-progress reset apply to the playing track only if the
                        // service holds this playlist at that index. For other tracks only the
                        // cached progress is cleared.
                        flag1 = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(j);
                        if(flag1) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            if(audioCacheService != null)
                                audioCacheService.setProgress(playlist.getItemUri(j), 0);
                            match_found = true;
                        } else if(audioCacheService != null) {
                            audioCacheService.setProgress(playlist.getItemUri(j), 0);
                            match_found = true;
                        } else {
                            match_found = false;
                        }
                        if(match_found) {
                            BaseAdapter baseadapter1 = (BaseAdapter)getListAdapter();
                            if(baseadapter1 != null)
                                baseadapter1.notifyDataSetChanged();
                        }
                    }
                    match_found = true;
                    break;

                case 19:
                    if(playlist != null) {
                        AudioItem audioitem3 = playlist.getItem(j);
                        if(audioitem3 != null) {
                            if(audioCacheService != null)
                                audioCacheService.deleteCache(audioitem3.getUri());
                            else {
                                Intent intent4 = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
                                intent4.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioitem3.getUri());
                                startService(intent4);
                            }
                        }
                    }
                    match_found = true;
                    break;

                case 11:
                    if(playlist != null) {
                        AudioItem audioitem1 = playlist.getItem(j);
                        if(audioitem1 != null && audioitem1.isCacheable() && !audioitem1.getTrackType().isLiveStream())
                            if(audioCacheService != null)
                                audioCacheService.download(audioitem1.getUri(), false, true);
                            else {
                                Intent intent2 = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                intent2.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioitem1.getUri());
                                intent2.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(intent2);
                            }
                    }
                    match_found = true;
                    break;

                case 12:
                    if(playlist != null) {
                        AudioItem audioitem = playlist.getItem(j);
                        if(audioitem != null && audioitem.isCacheable() && !audioitem.getTrackType().isLiveStream())
                            if(audioCacheService != null)
                                audioCacheService.download(audioitem.getUri(), false, false);
                            else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioitem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(intent);
                            }
                    }
                    match_found = true;
                    break;

                case 16:
                    if(audioService != null && playlist != null) {
                        boolean flag2 = false;
                        flag2 = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(j);
                        if(flag2) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
                        }
                    }
                    match_found = true;
                    break;

                case 17:
                    if(audioService != null && playlist != null) {
                        boolean flag = false;
                        flag = playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(j);
                        if(flag) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                        }
                    }
                    match_found = true;
                    break;

                case 13:
                    if(playlist != null && audioCacheService != null) {
                        AudioItem audioitem2 = playlist.getItem(j);
                        if(audioitem2 != null)
                            audioCacheService.cancelDownload(audioitem2.getUri());
                    }
                    match_found = true;
                    break;
            }
        }
        if(match_found)
            ;
        else
            match_found = super.onContextItemSelected(menuitem);
        return match_found;
    }

    /**
     * Order matters. Inflate the controls before looking up buttons, restore saved fields before
     * the playlist load decision, and let a load already in progress through the manager finish
     * rather than start another.
     */
    public void onCreate(Bundle bundle) {
        boolean show_track_info;
        TextView textview;
        super.onCreate(bundle);
        setContentView(R.layout.audio_list);
        ViewStub viewstub = (ViewStub)findViewById(R.id.music_controls);
        if(viewstub != null) {
            viewstub.setLayoutResource(R.layout.music_controls);
            // -1 keeps the inflated layout's own id, so R.id lookups inside it still work.
            viewstub.setInflatedId(-1);
            View view1 = viewstub.inflate();
            if(view1 == null) {
                viewstub.setVisibility(8);
            } else {
                textview = (TextView)view1.findViewById(R.id.track_title);
                if(textview != null)
                    try {
                        textview.setTextColor(ColorUtil.parseColor("#bebebe"));
                    }
                    catch(IllegalArgumentException illegalargumentexception) {
                        // keep the default text color
                    }
            }
        }
        if(playButton == null)
            playButton = (ImageButton)findViewById(R.id.play);
        if(playButton != null)
            playButton.setOnClickListener(this);
        if(pauseButton == null)
            pauseButton = (ImageButton)findViewById(R.id.pause);
        if(pauseButton != null)
            pauseButton.setOnClickListener(this);
        ImageButton imagebutton = (ImageButton)findViewById(R.id.prev);
        if(imagebutton != null)
            imagebutton.setOnClickListener(this);
        ImageButton imagebutton1 = (ImageButton)findViewById(R.id.next);
        if(imagebutton1 != null)
            imagebutton1.setOnClickListener(this);
        View view2 = findViewById(R.id.indicator_shuffle_box);
        if(view2 != null)
            view2.setOnClickListener(this);
        View view12 = findViewById(R.id.indicator_repeat_box);
        if(view12 != null)
            view12.setOnClickListener(this);
        if(defaultListOffset == -1)
            defaultListOffset = ActionBarHelper.getThemeId(this);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null) {
            ActionBarHelper.setupHomeAsUp(actionbar, false, sListTracker.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, actionbar, defaultListOffset);
        }
        ListView listview = getListView();
        registerForContextMenu(listview);
        View view = findViewById(R.id.background_frosting);
        if(view != null)
            view.setBackgroundColor(0x7f333333);
        show_track_info = false;
        if(bundle != null) {
            // Restoring either the dialog flag or a pending track-info item marks track info as in
            // progress, which changes the max age passed to loadPlaylist.
            show_track_info = showingTrackInfo = bundle.getBoolean("ShowingTrackInfo");
            trackInfoItem = (AudioItem)bundle.getParcelable("GettingTrackInfo");
            if(trackInfoItem != null)
                show_track_info = true;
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
        // Expandable playlists come from the manager asynchronously. Fixed ones are built right
        // here from the resource arrays.
        if(!Audio52072_PlaylistManager.isLoadingOrExpanding(this)) {
            playlistExpandable = Playlist.isExpandable(this, R.array.Audio52072_track_types, R.array.Audio52072_track_files);
            if(playlistExpandable) {
                refreshActionNeeded = true;
                loadPlaylist(!showingTrackInfo && !show_track_info ? 0x5265c00L : 0L);
            } else {
                Playlist playlist1 = (new PlaylistExpander(this)).setPlaylistId("Audio52072/playlist_413408_417767_52072").setTrackResources(this, R.array.Audio52072_track_files, R.array.Audio52072_track_titles, R.array.Audio52072_track_descriptions, R.array.Audio52072_track_types).setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
                playlist = playlist1;
                refreshList(listview);
            }
        } else {
            if(bundle == null) {
                boolean flag = Playlist.isExpandable(this, R.array.Audio52072_track_types, R.array.Audio52072_track_files);
                playlistExpandable = flag;
                refreshActionNeeded = flag;
            }
            if(Audio52072_PlaylistManager.isExpanding(this))
                showRefreshProgress();
        }
        // Stream 3 is the music stream, so the volume keys adjust playback volume on this screen.
        setVolumeControlStream(3);

        AdManager.showAd(this);
        ServiceHelper.showEula(this);


        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            lastRotation = display.getRotation();
        }
    }

    /**
     * Menu item ids are adapter positions. onContextItemSelected adds listOffset back to them. No
     * menu is built when the playlist is missing or the index is invalid, and the ringtone entry
     * appears only on devices with a phone radio.
     */
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo) {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (AdapterView.AdapterContextMenuInfo)contextmenuinfo;
        int i = adaptercontextmenuinfo.position;
        int j = i + listOffset;
        if(playlist != null) {
            boolean valid_item = playlist.isValidIndex(j);
            if(valid_item) {
                AudioItem audioitem = playlist.getItem(j);
                if(audioitem != null) {
                    contextmenu.setHeaderTitle(audioitem.getTitle());
                    contextmenu.add(6, adaptercontextmenuinfo.position, 0, R.string.audio_context_menu_track_info);
                } else {
                    contextmenu.setHeaderTitle(R.string.audio_context_menu_title);
                }
                if(ringtoneEnabled && isPhoneAvailable())
                    contextmenu.add(1, adaptercontextmenuinfo.position, 0, R.string.audio_context_menu_ringtone);
                if(notificationEnabled)
                    contextmenu.add(2, adaptercontextmenuinfo.position, 0, R.string.audio_context_menu_notification_sound);
                if(alarmEnabled)
                    contextmenu.add(3, adaptercontextmenuinfo.position, 0, R.string.audio_context_menu_alarm_sound);
                if(shareEnabled)
                    contextmenu.add(4, adaptercontextmenuinfo.position, 0, R.string.audio_context_menu_share);
            }
        }
    }

    /**
     * Dialog 0 is about, 2 shows loaded track info, and 3 is the loading spinner. onPrepareDialog
     * starts the loader for dialog 3.
     */
    protected Dialog onCreateDialog(int i) {
        Dialog dialog;
        switch(i) {
            case 0:
                dialog = AboutDialog.createAboutDialog(this);
                break;

            case 2:
                trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                dialog = (new AlertDialog.Builder(this)).setTitle(R.string.track_info_dialog_title).setView(trackInfoView)
                        .setPositiveButton(android.R.string.ok, new DismissOnClickListener2(this))
                        .setOnCancelListener(new DismissOnCancelListener2(this)).create();
                break;

            case 3:
                ProgressDialog progressdialog = new ProgressDialog(this);
                progressdialog.setMessage(getString(R.string.getting_track_info));
                progressdialog.setIndeterminate(true);
                progressdialog.setOnCancelListener(new CancelLoadListener6(this));
                dialog = progressdialog;
                break;
            default:
                dialog = super.onCreateDialog(i);
        }
        return dialog;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinflater = getSupportMenuInflater();
        menuinflater.inflate(R.menu.audio_list_options_menu, menu);
        if(shareMenuEnabled) {
            MenuItem menuitem = menu.findItem(R.id.share);
            if(menuitem != null) {
                ShareActionProvider shareactionprovider = (ShareActionProvider)menuitem.getActionProvider();
                if(shareactionprovider != null) {
                    shareactionprovider.setShareHistoryFileName("share_history.xml");
                    shareactionprovider.setShareIntent(createShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }
        menuinflater.inflate(R.menu.default_options_menu, menu);
        // refreshMenuItem is kept only when a refresh action exists, and any pending progress
        // state is applied now that the item is there.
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

    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
        AudioService audioservice = audioService;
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
     * Negative indexes are ignored. Otherwise the click starts that track.
     */
    protected void onListItemClick(ListView listview, View view, int i, long l) {
        int j = listOffset + i;
        if(j >= 0)
            playTrackAt(j);
        super.onListItemClick(listview, view, i, l);
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        boolean match_found = true;
        switch(menuitem.getItemId()) {
            case R.id.stop:
                if(audioService != null)
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                break;
            // Saves the scroll position first, so the list lands in the same place after the
            // expanded playlist arrives.
            case R.id.refresh:
                savePlaybackState();
                expandPlaylist();
                break;
            case R.id.share:
                startActivity(createShareIntent());
                break;
            case R.id.shuffle_mode_on:
                setShuffleMode(PlayOrder.SHUFFLE, null);
                match_found = false;
                break;
            case R.id.shuffle_mode_off:
                setShuffleMode(PlayOrder.SEQUENTIAL, null);
                match_found = false;
                break;
            case R.id.repeat_mode_off:
                if(playlist != null)
                    setRepeatMode(RepeatMode.OFF, null);
                else
                    match_found = false;
                break;
            case R.id.repeat_mode_single:
                if(playlist != null)
                    setRepeatMode(RepeatMode.ONE_TRACK, null);
                else
                    match_found = false;
                break;
            case R.id.repeat_mode_all:
                if(playlist != null)
                    setRepeatMode(RepeatMode.ALL_TRACKS, null);
                else
                    match_found = false;
                break;
            case R.id.goto_current_track:
                if(playlist != null) {
                    AudioService audioservice = audioService;
                    // Scrolls the list to the current track; without one the toast says so.
                    if(playlist.isValidIndex(playlist.getCurrentIndex())) {
                        getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                        break;
                    }
                }
                Toast.makeText(this, R.string.no_current_track, 1).show();
                break;

            default:
                match_found = false;
                break;
        }
        // Items not handled here fall through to ActionBarHelper and then to the superclass.
        return match_found || ActionBarHelper.handleOptionsItemSelected(this, menuitem) || super.onOptionsItemSelected(menuitem);
    }

    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        savePlaybackState();
        listStateSaved = false;
    }

    /**
     * For dialog 2, each metadata section (heading, line and text) is shown only when its value is
     * non-empty. For dialog 3, a loader is picked by source type: stream info, asset metadata, or
     * file info. The loader is stored in trackInfoLoader so onDestroy can cancel it.
     */
    protected void onPrepareDialog(int i, Dialog dialog) {
        super.onPrepareDialog(i, dialog);
        if(i == 2 ) {
            if(showingTrackInfo && trackInfoView != null) {

                TextView textview = (TextView)trackInfoView.findViewById(R.id.title_text);
                if(textview != null) {
                    if(trackInfoTitle != null && trackInfoTitle.length() > 0)
                        textview.setText(trackInfoTitle);
                    else
                        textview.setText(getString(R.string.track_has_no_title));
                }
                View view11 = trackInfoView.findViewById(R.id.artist_heading);
                View view12 = trackInfoView.findViewById(R.id.artist_line);
                TextView textview9 = (TextView)trackInfoView.findViewById(R.id.artist_text);
                if(trackInfoArtist != null && trackInfoArtist.length() > 0) {
                    if(view11 != null)
                        view11.setVisibility(0);
                    if(view12 != null)
                        view12.setVisibility(0);
                    if(textview9 != null) {
                        textview9.setText(trackInfoArtist);
                        textview9.setVisibility(0);
                    }
                } else {
                    if (view11 != null)
                        view11.setVisibility(8);
                    if (view12 != null)
                        view12.setVisibility(8);
                    if (textview9 != null)
                        textview9.setVisibility(8);
                }
                View view7 = trackInfoView.findViewById(R.id.album_heading);
                View view8 = trackInfoView.findViewById(R.id.album_line);
                TextView textview7 = (TextView)trackInfoView.findViewById(R.id.album_text);
                if(trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
                    if(view7 != null)
                        view7.setVisibility(0);
                    if(view8 != null)
                        view8.setVisibility(0);
                    if(textview7 != null) {
                        textview7.setText(trackInfoAlbum);
                        textview7.setVisibility(0);
                    }
                } else {
                    if(view7 != null)
                        view7.setVisibility(8);
                    if(view8 != null)
                        view8.setVisibility(8);
                    if(textview7 != null)
                        textview7.setVisibility(8);
                }
                View view10 = trackInfoView.findViewById(R.id.year_heading);
                View view1 = trackInfoView.findViewById(R.id.year_line);
                TextView textview1 = (TextView)trackInfoView.findViewById(R.id.year_text);
                if(trackInfoYear != null && trackInfoYear.length() > 0) {
                    if(view10 != null)
                        view10.setVisibility(0);
                    if(view1 != null)
                        view1.setVisibility(0);
                    if(textview1 != null) {
                        textview1.setText(trackInfoYear);
                        textview1.setVisibility(0);
                    }
                } else {
                    if(view10 != null)
                        view10.setVisibility(8);
                    if(view1 != null)
                        view1.setVisibility(8);
                    if(textview1 != null)
                        textview1.setVisibility(8);
                }
                View view2 = trackInfoView.findViewById(R.id.shoutcast_heading);
                View view3 = trackInfoView.findViewById(R.id.shoutcast_line);
                TextView textview2 = (TextView)trackInfoView.findViewById(R.id.shoutcast_text);
                if(trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
                    if(view2 != null)
                        view2.setVisibility(0);
                    if(view3 != null)
                        view3.setVisibility(0);
                    if(textview2 != null) {
                        textview2.setText(trackInfoShoutcast);
                        textview2.setVisibility(0);
                    }
                } else {
                    if(view2 != null)
                        view2.setVisibility(8);
                    if(view3 != null)
                        view3.setVisibility(8);
                    if(textview2 != null)
                        textview2.setVisibility(8);
                }
                View view4 = trackInfoView.findViewById(R.id.description_heading);
                View view5 = trackInfoView.findViewById(R.id.description_line);
                TextView textview3 = (TextView)trackInfoView.findViewById(R.id.description_text);
                if(trackInfoDescription != null && trackInfoDescription.length() > 0)
                {
                    if(view4 != null)
                        view4.setVisibility(0);
                    if(view5 != null)
                        view5.setVisibility(0);
                    if(textview3 != null) {
                        textview3.setText(trackInfoDescription);
                        textview3.setVisibility(0);
                        // The scroll is posted so it runs after layout, when the saved
                        // trackInfoScrollY can be reached.
                        ScrollView scrollview = (ScrollView)trackInfoView.findViewById(R.id.scrollview);
                        if(scrollview != null)
                            scrollview.post(new ScrollToPositionRunnable34(this, scrollview));
                    }
                } else {
                    if(view4 != null)
                        view4.setVisibility(8);
                    if(view5 != null)
                        view5.setVisibility(8);
                    if(textview3 != null)
                        textview3.setVisibility(8);
                }
            }
        } else
        if(i == 3) {
            AudioItem audioitem = trackInfoItem;
            if(audioitem != null) {
                if(audioitem.getTrackType().isLiveStream()) {
                    trackInfoItem = audioitem;
                    StreamInfoHandler2 streamlistener = new StreamInfoHandler2(this, audioitem);
                    StreamInfoTask streaminfotask = new StreamInfoTask(streamlistener);
                    trackInfoLoader = streaminfotask;
                    String as[] = new String[1];
                    as[0] = audioitem.getUri();
                    streaminfotask.execute(as);
                } else {
                    trackInfoItem = audioitem;
                    TrackInfoHandler2 infolistener = new TrackInfoHandler2(this, audioitem);
                    if(audioitem.isAsset()) {
                        MetadataRetrieverTask metadataretrievertask = new MetadataRetrieverTask(infolistener);
                        trackInfoLoader = metadataretrievertask;
                        try {
                            String s = audioitem.getUri();
                            // Assets are opened relative to the playlist's asset folder when it
                            // has one. An IOException clears the loader and item and posts the
                            // result runnable instead.
                            String s1 = playlist.getAssetFolder();
                            if(s1 != null && !"".equals(s1))
                                s = s1 + "/" + s;
                            AssetFileDescriptor assetfiledescriptor = getAssets().openFd(s);
                            AssetFileDescriptor aassetfiledescriptor[] = new AssetFileDescriptor[1];
                            aassetfiledescriptor[0] = assetfiledescriptor;
                            metadataretrievertask.execute(aassetfiledescriptor);
                        }
                        catch(IOException ioexception){
                            ioexception.printStackTrace();
                            trackInfoLoader = null;
                            trackInfoItem = null;
                            if(uiHandler != null)
                                uiHandler.post(new ShowTrackInfoRunnable19(this, audioitem));
                        }
                    } else {
                        FileInfoTask fileinfotask = new FileInfoTask(infolistener);
                        trackInfoLoader = fileinfotask;
                        String as1[] = new String[1];
                        as1[0] = audioitem.getUri();
                        fileinfotask.execute(as1);
                    }
                }
            } else
            if(uiHandler != null)
                uiHandler.post(new TrackInfoErrorRunnable34(this));
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuitem = menu.findItem(R.id.shuffle_mode);
        if(menuitem != null) {
            SubMenu submenu = menuitem.getSubMenu();
            if(submenu != null) {
                PlayOrder playorder = getShuffleMode();
                int j;
                MenuItem menuitem2;
                if(playorder == PlayOrder.SEQUENTIAL)
                    j = R.id.shuffle_mode_off;
                else
                    j = R.id.shuffle_mode_on;
                menuitem2 = submenu.findItem(j);
                if(menuitem2 != null)
                    menuitem2.setChecked(true);
            }
        }
        MenuItem menuitem1 = menu.findItem(R.id.repeat_mode);
        if(menuitem1 != null) {
            SubMenu submenu1 = menuitem1.getSubMenu();
            if(submenu1 != null) {
                RepeatMode repeatmode = getRepeatMode();
                int i;
                MenuItem menuitem3;
                switch (repeatmode) {
                    case OFF:
                        i = R.id.repeat_mode_off;
                        break;
                    case ONE_TRACK:
                        i = R.id.repeat_mode_single;
                        break;
                    case ALL_TRACKS:
                        i = R.id.repeat_mode_all;
                        break;
                    default:
                        i = R.id.repeat_mode_off;
                        break;
                }
                menuitem3 = submenu1.findItem(i);
                if(menuitem3 != null)
                    menuitem3.setChecked(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Coming back to a stopped activity re-syncs an expandable playlist according to the status
     * last stored by the manager.
     */
    protected void onRestart() {
        super.onRestart();
        if(playlistExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus playliststatus = Audio52072_PlaylistManager.readStatus(this);
            if(playliststatus == PlaylistStatus.EXPANDED)
                expandPlaylist();
            else if(playliststatus == PlaylistStatus.SAVED)
                loadPlaylist(0x5265c00L);
        }
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        listState = bundle.getParcelable("listState");

    }

    protected void onResume() {
        super.onResume();
        if(listState != null) {
            getListView().onRestoreInstanceState(listState);
            listState = null;
        }
        AdManager.onActivityResumed(this);
    }

    public Object onRetainNonConfigurationInstance() {
        listStateSaved = true;
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * Saves the list scroll position, the dialog state and the text fields that onCreate restores
     * under the same keys.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        listState = getListView().onSaveInstanceState();
        bundle.putParcelable("listState", listState);
        if(trackInfoItem != null)
            bundle.putParcelable("GettingTrackInfo", trackInfoItem);
        bundle.putBoolean("ShowingTrackInfo", showingTrackInfo);
        if(showingTrackInfo && trackInfoView != null) {
            View view = trackInfoView.findViewById(R.id.scrollview);
            if(view != null) {
                int i = view.getScrollY();
                trackInfoScrollY = i;
                bundle.putInt("TrackInfoScrollY", i);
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
     * Binds with auto-create only when neither connected nor already binding, then registers each
     * receiver once. updateSeekBar here is a no-op until the service connects.
     */
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), defaultListOffset);
        playerType = PodcastPreferences.getPlaybackMode(this);
        if(!serviceConnected && !serviceBinding) {
            serviceBinding = true;
            Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
            bindService(intent, audioServiceConnection, 1);
        }
        bindService(new Intent(this, AudioCacheService.class), audioCacheConnection, 1);
        if(audioServiceReceiver == null) {
            IntentFilter intentfilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            intentfilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            intentfilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            intentfilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            intentfilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            intentfilter.addCategory("android.intent.category.DEFAULT");
            audioServiceReceiver = new Audio52072$AudioServiceReceiver(this);
            if(audioServiceReceiver != null)
                registerReceiver(audioServiceReceiver, intentfilter);
        }
        if(setRingtoneReceiver == null) {
            IntentFilter intentfilter1 = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            intentfilter1.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            intentfilter1.addCategory("android.intent.category.DEFAULT");
            setRingtoneReceiver = new Audio52072$SetRingtoneReceiver(this);
            if(setRingtoneReceiver != null)
                registerReceiver(setRingtoneReceiver, intentfilter1);
        }
        if(playlistManagerReceiver == null) {
            IntentFilter intentfilter2 = new IntentFilter("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_LOADED");
            intentfilter2.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            intentfilter2.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intentfilter2.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            intentfilter2.addAction("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.ERROR");
            intentfilter2.addCategory("android.intent.category.DEFAULT");
            playlistManagerReceiver = new Audio52072$PlaylistManagerReceiver(this);
            if(playlistManagerReceiver != null)
                registerReceiver(playlistManagerReceiver, intentfilter2);
        }

        updateSeekBar();

    }

    /**
     * Saves the playlist unless a save is already in progress. Unbinds and unregisters everything
     * onStart set up, and drops cached views so they are looked up again.
     */
    protected void onStop() {
        super.onStop();
        if(playlistExpandable && !Audio52072_PlaylistManager.isSavingOrExpanding(this))
            savePlaylist();
        if(trackInfoTask != null) {
            trackInfoTask.cancel(true);
            trackInfoTask = null;
        }
        if(serviceConnected) {
            unbindService(audioServiceConnection);
            serviceConnected = false;
            serviceBinding = false;
        }
        if(serviceBound) {
            unbindService(audioCacheConnection);
            serviceBound = false;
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
        AudioService audioservice = audioService;
    }
}
