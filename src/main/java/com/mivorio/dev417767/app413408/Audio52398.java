/*
 * Shows one fixed playlist of tracks in a list, with play, pause, stop, previous and next
 * controls, a seek bar, and shuffle and repeat indicators, and drives playback through a bound
 * AudioService. The playlist is either built straight from resource arrays or, when expandable,
 * obtained from a manager service that loads a saved JSON copy or expands the resources. Three
 * receivers feed the player's, the manager's and the ringtone service's broadcasts back into this
 * activity's package-private fields and views. Shuffle and repeat modes live in shared preferences
 * and are copied into both the local and the service playlist whenever they change. Services are
 * bound and receivers registered in onStart and released in onStop, so broadcasts only reach the
 * activity between those calls. A long press on a row offers ringtone, notification and alarm
 * sound, sharing, and a track-info dialog whose metadata is fetched in the background.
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

public class Audio52398 extends SherlockListActivity implements View.OnClickListener {
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog and onPrepareDialog; they must
     * stay distinct.
     */
    private static final int ABOUT_DIALOG = 0;
    private static final int GETTING_TRACK_INFO_DIALOG = 3;
    private static final int TRACK_INFO_DIALOG = 2;
    /**
     * File name the share action provider uses to keep its share history.
     */
    private static final String SHARE_HISTORY_FILE = "share_history.xml";

    private ImageView artworkView;
    /**
     * Null until the audio service is connected and nulled again in onDestroy. The uses below
     * check it first, either directly or through isPlayingPlaylist.
     */
    AudioService audioService;
    AudioCacheService audioCacheService;
    /**
     * onStop unbinds the cache service only while this is true, then clears it.
     */
    boolean cacheServiceBound;
    /**
     * Set when the activity hands over a retained instance for a configuration change, and cleared
     * again in onPause.
     */
    private boolean retainingConfig;
    /**
     * -1 means the theme hasn't been resolved; onCreate fills it in from ActionBarHelper.
     */
    int themeId = -1;
    /**
     * May be a different object from the service's playlist; the two are compared with
     * isSamePlaylist, which looks at the tracks.
     */
    Playlist playlist;
    /**
     * While true, the next refreshList with a bound service may start track 0; refreshList then
     * clears it so this happens only once.
     */
    boolean restoringPlaylist;
    /**
     * List scroll state taken from the saved bundle, applied once in onResume and then dropped.
     */
    private Parcelable savedListState;

    private Audio52398$AudioServiceReceiver audioServiceReceiver;
    private Audio52398$SetRingtoneReceiver setRingtoneReceiver;
    private Audio52398$PlaylistManagerReceiver playlistManagerReceiver;

    private TextView trackTitleView;
    SeekBar seekBar;
    TextView currentTimeView;
    private TextView totalTimeView;

    private ImageButton playButton;
    private ImageButton pauseButton;

    /**
     * Set when the refresh spinner is asked for before the options menu exists;
     * onCreateOptionsMenu then shows it.
     */
    private boolean startProgressWhenReady;
    private int displayRotation = -1;
    /**
     * Whether the options menu keeps its refresh item; onCreate sets it for expandable playlists.
     */
    private boolean needRefreshAction;
    private boolean playlistExpandable;
    /**
     * True while the track-info dialog is on screen. Together with the trackInfo fields below it
     * is saved in the bundle so the dialog can be refilled after a restart.
     */
    boolean showingTrackInfo;
    private View trackInfoView;
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    int trackInfoScrollY;
    /**
     * Item whose info is being fetched; onPrepareDialog starts the fetch from it, and it is saved
     * in the bundle so a recreated activity knows a fetch was pending.
     */
    AudioItem pendingTrackItem;
    /**
     * The running info fetch; onDestroy cancels it.
     */
    Cancellable pendingTrackTask;
    private CacheRefreshTask29 cacheRefreshTask;
    Cancellable pendingAction;

    /**
     * Added to each list position to get a playlist index, and subtracted again when scrolling to
     * a track.
     */
    private int listOffset;
    /**
     * Last text given to setTrackTitle. It is saved in the bundle, and the service receiver
     * compares it with the no-track string.
     */
    String statusText;

    /**
     * Null before the options menu is built, or when the refresh item has been removed from it.
     */
    private MenuItem refreshMenuItem;

    static boolean sFirstLaunch = true;
    /**
     * Shared by all instances, so its state outlives a single activity.
     */
    private static HomeAsUpHelper sThemeHelper = new HomeAsUpHelper();
    private PlayerType playerType = PlayerType.STREAM;

    /**
     * One toast is reused for the shuffle and repeat messages; showToast only swaps its text.
     */
    private Toast toast = null;
    /**
     * serviceBindRequested keeps onStart from binding again while a bind is still pending. onStop
     * clears both flags when it unbinds.
     */
    boolean serviceBindingActive = false;
    private boolean serviceBindRequested = false;

    /**
     * Switches for the context-menu actions, checked both when the menu is built and when an item
     * is chosen.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationEnabled = true;
    private boolean alarmEnabled = true;
    private boolean shareEnabled = true;
    private boolean shareMenuShown = true;

    boolean blinkOn = false;
    /**
     * Bound to the thread that constructs the activity; used to post the track-info fallbacks
     * there.
     */
    private final Handler mainHandler = new Handler();
    private ServiceConnection audioServiceConnection = new AudioServiceConnectionAlt3(this);
    private ServiceConnection cacheServiceConnection = new CacheServiceConnectionAlt(this);
    /**
     * Ticker for the blinking time; startBlinking and stopBlinking start and stop it.
     */
    RepeatingTask progressTicker = new RepeatingTask(new BlinkRunnableAlt5(this));
    /**
     * Posted one second later by updateSeekBar while the service is playing.
     */
    Runnable progressRunnable = new ProgressUpdater19(this);

    /**
     * Static entry so the service receiver can format positions for the current-time view.
     */
    static String formatTime(int millis) {
        return TimeFormatter.formatTime(millis);
    }

    private String buildNowPlayingText(AudioItem audioItem) {
        String nowPlaying = "";

        // The title followed by whatever of artist, album and year is known;
        // without a title the track's uri is used.
        if (audioItem != null) {
            // Without a title, the artist, album, year and share uri are all skipped. The track
            // uri stands in alone, and an empty uri leaves nothing.
            nowPlaying = audioItem.getTitle();
            if (nowPlaying == null || nowPlaying.length() <= 0) {
                String uri = audioItem.getUri();
                if (uri != null && uri.length() > 0) {
                    nowPlaying = audioItem.getUri();
                } else {
                    nowPlaying = "";
                }
            } else {
                String artist = audioItem.getArtist();
                String album = audioItem.getAlbum();
                String year = audioItem.getYear();

                boolean haveArtist = (artist != null && artist.length() > 0);
                boolean haveAlbum = (album != null && album.length() > 0);
                boolean haveYear = (year != null && year.length() > 0);

                // The parts present are joined with ", " inside one pair of parentheses: title
                // "Song", artist "Band", no album and year "1999" give "Song (Band, 1999)". With
                // none of the three, no parentheses are added.
                if (haveArtist || haveAlbum || haveYear) {
                    nowPlaying = nowPlaying + " (";
                    if (haveArtist) {
                        nowPlaying = nowPlaying + artist;

                        if (haveAlbum) {
                            nowPlaying = nowPlaying + ", " + album;
                            if (haveYear) {
                                nowPlaying = nowPlaying + ", " + year;
                            }
                        } else if (haveYear) {
                            nowPlaying = nowPlaying + ", " + year;
                        }
                    } else if (haveAlbum) {
                        nowPlaying = nowPlaying + album;

                        if (haveYear) {
                            nowPlaying = nowPlaying + ", " + year;
                        }
                    } else {
                        nowPlaying = nowPlaying + year;
                    }
                    nowPlaying = nowPlaying + ")";
                }

                // A shareable uri follows after one space.
                if (audioItem.hasShareableUri()) {
                    if (nowPlaying.length() > 0) {
                        nowPlaying = nowPlaying + " ";
                    }
                    nowPlaying = nowPlaying + audioItem.getUri();
                }
            }
        }

        // The part inside may be empty, for a null item or for one with neither title nor uri; the
        // listening_to format is applied anyway.
        return getString(R.string.listening_to, nowPlaying);
    }

    private void setItemAs(int position, int type) {
        // Checks run in order and the first failure shows its toast: no mounted external storage,
        // no playlist, an index out of range or a null item, a live stream, or a ringtone on a
        // device without telephony.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            // getTypeLabel throws for any type other than the ringtone, notification and alarm
            // constants, so callers must pass one of these three.
            Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage, getTypeLabel(type)), Toast.LENGTH_LONG).show();
        } else if (playlist == null) {
            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
        } else {
            AudioItem item = null;

            if (playlist.isValidIndex(position)) {
                item = playlist.getItem(position);
            }

            if (item == null) {
                Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
            } else if (item.getTrackType().isLiveStream()) {
                Toast.makeText(this, getString(R.string.unable_to_set_live_stream, getTypeLabel(type)), Toast.LENGTH_LONG).show();
            } else if (!hasTelephony() && type == RingtoneManager.TYPE_RINGTONE) {
                Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
            } else {
                // Only when every check passes does SetRingtoneService get the item, the
                // playlist's asset folder and the type; the SetRingtoneReceiver handles its
                // replies.
                Intent intent = new Intent(this, SetRingtoneService.class);
                intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
                intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
                intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
                startService(intent);
            }
        }
    }

    private void startPlaylistLoad(long maxAgeMillis) {
        // Asks the manager service to load the saved JSON playlist, giving it maxAgeMillis under
        // the MAX_AGE_MILLISECS extra. onCreate passes 0 while track info is showing or pending.
        // The PlaylistManagerReceiver handles the replies.
        Intent startLoad = new Intent("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.LOAD", null, this,
                Audio52398_PlaylistManager.class);
        startLoad.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52398_playlist.json");
        startLoad.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMillis);
        startService(startLoad);
    }

    private void refreshList(ListView listView) {
        if (listView != null) {
            PlaylistAdapter adapter;
            // The adapter is created the first time a list is shown; after that the same adapter
            // is just pointed at the current playlist.
            if (getListAdapter() == null) {
                adapter = new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52398);
                setListAdapter(adapter);
            } else {
                // This class only ever sets a PlaylistAdapter, so the cast holds.
                adapter = (PlaylistAdapter) getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }

            SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
            if (mPrefs != null) {
                // Uses the row index and pixel offset that saveListPosition stored in the same
                // preferences file; both default to 0, the top of the list.
                int index = mPrefs.getInt("listIndex", 0);
                int top = mPrefs.getInt("listTop", 0);
                ListView playlistListView = getListView();
                playlistListView.setSelectionFromTop(index, top);
            }

            // After a playlist restore, playback starts at track 0 when the service
            // is stopped, or when it is paused and isn't holding these tracks. The flag is
            // then cleared so this happens only once.
            if (restoringPlaylist && playlist != null && audioService != null) {
                // A service with no playlist makes isSamePlaylist false here, so a paused service
                // then also starts track 0.
                Playlist servicePlaylist = audioService.getPlaylist();
                boolean isServicePlaylist = playlist.isSamePlaylist(servicePlaylist);

                if (audioService.isStopped() || (audioService.isPaused() && !isServicePlaylist)) {
                    playTrack(0);
                }

                restoringPlaylist = false;
            }
        }
    }

    static void refreshListView(Audio52398 activity, ListView listView) {
        // Static bridge so the receivers can reach the private refreshList.
        activity.refreshList(listView);
    }

    private void updateShuffleIndicator(PlayOrder shuffle) {
        final ImageView shuffleIndicator = (ImageView) findViewById(R.id.indicator_shuffle);
        if (shuffleIndicator != null) {
            // Any order other than SHUFFLE shows the off icon. A layout without the indicator is
            // skipped.
            switch (shuffle) {
                case SEQUENTIAL:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                case SHUFFLE:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                default:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
        }
    }

    private void setShuffleMode(PlayOrder shuffle, String message) {
        // The local playlist gets the new order first and is reshuffled for SHUFFLE.
        if (playlist != null) {
            playlist.setPlayOrder(shuffle);
            if (shuffle == PlayOrder.SHUFFLE) {
                playlist.shuffle();
            }
        }

        Playlist servicePlaylist = null;
        if (audioService != null) {
            servicePlaylist = audioService.getPlaylist();
        }

        // The service's playlist also takes the order, but it is only reshuffled when
        // hasSameShuffleOrder reports a different order from the local one. When both names point
        // at one object, the shuffle above already covers it and isn't run a second time.
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(shuffle);
            if (shuffle == PlayOrder.SHUFFLE) {
                boolean sameShuffleOrder = false;

                if (playlist != null) {
                    sameShuffleOrder = servicePlaylist.hasSameShuffleOrder(playlist);
                }

                if (!sameShuffleOrder) {
                    servicePlaylist.shuffle();
                }
            }
        }

        updateShuffleIndicator(shuffle);

        // The mode goes to the AudioActivity preferences file, which getShuffleMode reads back.
        // commit writes before returning.
        SharedPreferences mPrefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (mPrefs != null) {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", shuffle.name());
                editor.commit();
            }
        }

        // A null or empty message, as the options menu passes, shows no toast.
        if (message != null && message.length() > 0) {
            showToast(message);
        }
    }

    private void updateRepeatIndicator(RepeatMode repeat) {
        final ImageView repeatIndicator = (ImageView) findViewById(R.id.indicator_repeat);
        if (repeatIndicator != null) {
            // OFF, ONE_TRACK and ALL_TRACKS each have their own icon; anything else shows the off
            // icon.
            switch (repeat) {
                case OFF:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
                case ONE_TRACK:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                    break;
                case ALL_TRACKS:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                    break;
                default:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
            }
        }
    }

    private void setRepeatMode(RepeatMode repeat, String message) {
        // The service takes the mode first, then the local playlist, the icon and the REPEAT_MODE
        // preference. Unlike shuffle, no order has to be recomputed.
        if (audioService != null) {
            audioService.setRepeatMode(repeat);
        }

        if (playlist != null) {
            playlist.setRepeatMode(repeat);
        }

        updateRepeatIndicator(repeat);

        SharedPreferences mPrefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (mPrefs != null) {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (editor != null) {
                editor.putString("REPEAT_MODE", repeat.name());
                editor.commit();
            }
        }

        if (message != null && message.length() > 0) {
            showToast(message);
        }
    }

    private void showToast(String message) {
        if (message != null && message.length() > 0) {
            // The toast is created lazily with empty text, and each call replaces the text and
            // shows it again.
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (toast != null) {
                toast.setText(message);
                toast.show();
            }
        }
    }

    private void updatePlayPauseButtons(boolean playing) {
        // The pause button shows only when playing is true and this playlist is the service's;
        // otherwise the play button shows. The two buttons swap visibility. Both references are
        // looked up lazily.
        boolean showingPauseButton = (playing && isPlayingPlaylist());

        if (playButton == null) {
            playButton = (ImageButton) findViewById(R.id.play);
        }

        if (playButton != null) {
            if (showingPauseButton) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        }

        if (pauseButton == null) {
            pauseButton = (ImageButton) findViewById(R.id.pause);
        }

        if (pauseButton != null) {
            if (showingPauseButton) {
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    static boolean isCached(Audio52398 activity, String uri) {
        // True only with a bound cache service, a non-empty uri, and an existing file at the path
        // the cache service gives for that uri.
        return activity.audioCacheService != null && uri != null && uri.length() > 0
                && new File(activity.audioCacheService.getFilePath(uri)).exists();
    }

    private void playTrack(int index) {
        // Moves the local current index, hands this playlist to the service with auto-resume off,
        // and starts the play action with the index. The list adapter must already be set, because
        // getItem is called on it without a check.
        if (playlist != null) {
            playlist.setCurrentIndex(index);
        }

        AudioItem audioItem = (AudioItem) getListAdapter().getItem(index);
        if (audioItem != null && audioService != null) {
            audioService.setPlaylist(playlist);
            audioService.syncPlaylist();
            audioService.setAutoResume(false);

            Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", index);
            startService(intent);

            // Clearing the cached title view makes the next updateSeekBar rewrite the title from
            // the service, since it only does so while this reference is null.
            trackTitleView = null;
            // Binding uses the same intent that started playback. When the service is already
            // bound, the seek bar is refreshed at once instead.
            if (!serviceBindingActive) {
                serviceBindRequested = true;
                bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                updateSeekBar();
            }
        }
    }

    static void syncServicePlaylist(Audio52398 activity, Playlist newPlaylist) {
        // Hands newPlaylist to the service while keeping the track that is playing. The position
        // is only worked out when the service's playlist isn't equal to the activity's. A
        // newPlaylist with different tracks returns early and isn't handed over at all. With no
        // service playlist, newPlaylist is handed over as it is.
        if (activity.audioService != null && newPlaylist != null) {
            Playlist servicePlaylist = activity.audioService.getPlaylist();
            if (servicePlaylist != null) {
                Playlist.ensureInitialized();
                if (!servicePlaylist.equals(activity.playlist)) {
                    // The position is only carried over when the tracks are unchanged.
                    if (!servicePlaylist.isSamePlaylist(newPlaylist)) {
                        return;
                    }
                    // Example: the service is at index 4 and still plays item X there, so 4 is
                    // kept. If the item at 4 is no longer X, X is looked up in newPlaylist first
                    // by item and then by uri; found at 7, the index becomes 7, and not found, it
                    // is -1.
                    int currentIndex = servicePlaylist.getCurrentIndex();
                    if (currentIndex == -1
                            || !AudioItem.isSameTrack(servicePlaylist.getItem(currentIndex),
                                    activity.audioService.getCurrentItem())) {
                        // Look up the service's current track in the new playlist.
                        AudioItem audioItem = activity.audioService.getCurrentItem();
                        if (audioItem != null) {
                            currentIndex = newPlaylist.indexOf(audioItem);
                            if (currentIndex == -1) {
                                currentIndex = newPlaylist.indexOfUri(audioItem.getUri());
                            }
                        } else {
                            currentIndex = -1;
                        }
                    }

                    // -1 or any other invalid index leaves newPlaylist's own current index
                    // untouched.
                    if (newPlaylist.isValidIndex(currentIndex)) {
                        newPlaylist.setCurrentIndex(currentIndex);
                    }
                }

                // The service's playback state is copied in whenever the service has a playlist,
                // so the rows can show it.
                newPlaylist.setPlaybackState(activity.audioService.getPlaybackState());
            }

            activity.audioService.setPlaylist(newPlaylist);
            activity.audioService.syncPlaylist();
        }
    }

    static void setPlayPauseButtons(Audio52398 activity, boolean playing) {
        activity.updatePlayPauseButtons(playing);
    }

    private void setTotalTimeText(String text) {
        // The total-time view is looked up lazily and skipped when the layout lacks it.
        if (totalTimeView == null) {
            totalTimeView = (TextView) findViewById(R.id.time_total);
        }

        if (totalTimeView != null) {
            totalTimeView.setText(text);
        }
    }

    private String getTypeLabel(int type) {
        // Maps the three RingtoneManager types to their labels; any other value throws
        // IllegalArgumentException, which setItemAs doesn't catch.
        switch (type) {
            case RingtoneManager.TYPE_RINGTONE:
                return getString(R.string.ringtone);
            case RingtoneManager.TYPE_NOTIFICATION:
                return getString(R.string.notification_sound);
            case RingtoneManager.TYPE_ALARM:
                return getString(R.string.alarm_sound);
            default:
                throw new IllegalArgumentException("Invalid type: " + type);
        }
    }

    private void setCurrentTimeText(String text) {
        if (currentTimeView == null) {
            currentTimeView = (TextView) findViewById(R.id.time_current);
        }

        if (currentTimeView != null) {
            currentTimeView.setText(text);
        }
    }

    static AudioItem clearPendingTrackItem(Audio52398 activity) {
        // One of several static setters used by helper callbacks; each stores its value and
        // returns it.
        activity.pendingTrackItem = null;
        return null;
    }

    final void setTrackTitle(String title) {
        // statusText is set even when the view can't be found, so the title is still saved in the
        // bundle and restored by onCreate.
        statusText = title;

        if (trackTitleView == null) {
            trackTitleView = (TextView) findViewById(R.id.track_title);
        }

        if (trackTitleView != null) {
            trackTitleView.setText(title);
        }
    }

    static int resetTrackInfoScroll(Audio52398 activity) {
        activity.trackInfoScrollY = 0;
        return 0;
    }

    final void expandPlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.EXPAND", null,
                getApplicationContext(), Audio52398_PlaylistManager.class);
        // Builds the playlist shell (id, load mode, play order, repeat mode, owner) without track
        // resources and makes it the manager's current playlist. The manager is then asked to fill
        // it from the four resource arrays and save it to the JSON file. The spinner stays until
        // the receiver gets PLAYLIST_EXPANDED or an expansion ERROR.
        Playlist newPlaylist = new PlaylistExpander(this).setPlaylistId("Audio52398/playlist_413408_417767_52398")
                .setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode())
                .setOwnerClassName(getClass().getName()).build();
        if (newPlaylist != null) {
            Audio52398_PlaylistManager.setCurrentPlaylist(newPlaylist);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                    R.array.Audio52398_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                    R.array.Audio52398_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                    R.array.Audio52398_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                    R.array.Audio52398_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                    "Audio52398_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            startService(intent);
            showRefreshProgress();
        } else {
            // When build returns null, nothing is sent; the list is redrawn with the playlist it
            // already has.
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            refreshList(getListView());
        }
    }

    static Cancellable clearPendingTrackTask(Audio52398 activity) {
        activity.pendingTrackTask = null;
        return null;
    }

    final RepeatMode getRepeatMode() {
        RepeatMode repeat = null;
        // REPEAT_MODE defaults to OFF when unset. valueOf never returns null, so the fallbacks
        // below apply only when getSharedPreferences returns null, and a stored name outside
        // RepeatMode throws.
        SharedPreferences mPrefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (mPrefs != null) {
            repeat = RepeatMode.valueOf(mPrefs.getString("REPEAT_MODE", RepeatMode.OFF.name()));
        }
        if (repeat == null) {
            if (playlist != null) {
                repeat = playlist.getRepeatMode();
            } else if (audioService != null) {
                repeat = audioService.getRepeatMode();
            } else {
                repeat = RepeatMode.OFF;
            }
        }
        return repeat;
    }

    final PlayOrder getShuffleMode() {
        PlayOrder shuffle = null;
        // Same scheme as getRepeatMode: PLAYLIST_MODE defaults to SEQUENTIAL, and the fallbacks
        // apply only without a preferences object.
        SharedPreferences mPrefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
        if (mPrefs != null) {
            shuffle = PlayOrder.valueOf(mPrefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
        }
        if (shuffle == null) {
            if (playlist != null) {
                shuffle = playlist.getPlayOrder();
            } else if (audioService != null) {
                shuffle = audioService.getPlayOrder();
            } else {
                shuffle = PlayOrder.SEQUENTIAL;
            }
        }
        return shuffle;
    }

    private void saveListPosition() {
        // Stores the first visible row and its pixel offset, which refreshList restores, plus the
        // playback state and current index when there is a playlist. It writes to the activity's
        // own preferences file, not to the AudioActivity file that holds the modes.
        int firstVisiblePosition = getListView().getFirstVisiblePosition();
        View firstChild = getListView().getChildAt(0);
        // An empty list has no child; 0 keeps the row flush with the top.
        int top = firstChild == null ? 0 : firstChild.getTop();
        SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
        if (mPrefs != null) {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (editor != null) {
                editor.putInt("listIndex", firstVisiblePosition);
                editor.putInt("listTop", top);
                if (playlist != null) {
                    editor.putString("playerState", playlist.getPlaybackState().name());
                    editor.putInt("currentTrack", playlist.getCurrentIndex());
                }
                editor.commit();
            }
        }
    }

    static void showCurrentTime(Audio52398 activity, String text) {
        activity.setCurrentTimeText(text);
    }

    final boolean isPlayingPlaylist() {
        // True whenever the service holds a playlist with the same tracks, whatever the play state
        // is. The receivers use it to ignore other playlists.
        return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
    }

    static void stopBlinking(Audio52398 activity) {
        // If currentTimeView hasn't been looked up yet, the ticker isn't stopped either. Otherwise
        // the time view is made visible after the ticker stops.
        if (activity.progressTicker != null && activity.currentTimeView != null) {
            activity.progressTicker.stop();
            activity.currentTimeView.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasTelephony() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as telephony, so only a phone type of NONE blocks
        // ringtones.
        return telephonyManager == null || telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    private Intent createShareIntent() {
        String text = "";
        // With a loaded track, the text is listening_to around the service's now-playing text
        // (left out when it equals no_track), followed by a shareable uri. Without one, the
        // playlist's current item is described by buildNowPlayingText.
        if (audioService != null && audioService.hasTrackLoaded()) {
            String nowPlaying = audioService.getNowPlayingText();
            if (nowPlaying != null && nowPlaying.length() > 0
                    && !nowPlaying.equals(getString(R.string.no_track))) {
                text = getString(R.string.listening_to, nowPlaying);
            }
            AudioItem item = audioService.getCurrentItem();
            if (item != null && item.hasShareableUri()) {
                if (text.length() > 0) {
                    text = text + " ";
                }
                text = text + item.getUri();
            }
        } else if (playlist != null && playlist.getCurrentIndex() != -1) {
            text = buildNowPlayingText(playlist.getCurrentItem());
        }
        // An empty text falls back to listening_to around the activity's title.
        String shareText = text.length() == 0
                ? getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId)) : text;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }

    private void showRefreshProgress() {
        if (refreshMenuItem != null) {
            // The progress layout replaces the refresh icon; hideRefreshProgress removes it again
            // by setting a null action view.
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            startProgressWhenReady = false;
        } else {
            // The menu isn't there yet; show the progress once it is.
            startProgressWhenReady = true;
        }
    }

    static void resetSeekBar(Audio52398 activity) {
        // The seek bar is looked up if it was cleared, then reset together with the time text to
        // 0:00.
        if (activity.seekBar == null) {
            activity.seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        }
        if (activity.seekBar != null) {
            activity.seekBar.setProgress(0);
        }
        activity.setCurrentTimeText("0:00");
    }

    final void hideRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
        // The pending flag is cleared too, so a menu built later won't show a spinner.
        startProgressWhenReady = false;
    }

    final void updateSeekBar() {
        // Always looked up again, because onStop clears the reference.
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        if (seekBar != null) {
            // The seek bar is only enabled while the service is playing this playlist; otherwise
            // it is disabled and left as it is.
            if (audioService != null && isPlayingPlaylist()) {
                seekBar.setEnabled(true);
                if (audioService.hasTrackLoaded()) {
                    seekBar.setMax(audioService.getDuration());
                    // The title is only rewritten when the view reference was cleared, as
                    // playTrack and onStop do.
                    if (trackTitleView == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }
                    int position = audioService.getCurrentPosition();
                    // A position of -1 stands for unknown and shows 0:00, and so does a duration
                    // of -1.
                    if (position != -1) {
                        seekBar.setProgress(position);
                        setCurrentTimeText(TimeFormatter.formatTime(position));
                    } else {
                        seekBar.setProgress(0);
                        setCurrentTimeText("0:00");
                    }
                    int duration = audioService.getDuration();
                    if (duration != -1) {
                        setTotalTimeText(TimeFormatter.formatTime(duration));
                    } else {
                        setTotalTimeText("0:00");
                    }
                    if (audioService.isPlaying()) {
                        // Only a playing track schedules the progress update, one second later.
                        seekBar.postDelayed(progressRunnable, 1000L);
                    }
                } else {
                    seekBar.setProgress(0);
                }
                // A new listener is attached on every call, and the buttons then follow the
                // service's playing state.
                seekBar.setOnSeekBarChangeListener(new SeekBarListener27(this));
                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                seekBar.setEnabled(false);
            }
        }
    }

    final void savePlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.action.SAVE", null, this,
                Audio52398_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52398_playlist.json");
        // The manager's current playlist is set to this activity's playlist before the SAVE
        // request starts.
        Audio52398_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    static void startBlinking(Audio52398 activity) {
        // Does nothing while progressTicker is null.
        if (activity.progressTicker != null) {
            activity.progressTicker.start();
        }
    }

    static void updateIndicators(Audio52398 activity) {
        // Both indicators are set from the preference values.
        activity.updateShuffleIndicator(activity.getShuffleMode());
        activity.updateRepeatIndicator(activity.getRepeatMode());
    }

    static void playFirstTrack(Audio52398 activity) {
        activity.playTrack(0);
    }

    static boolean clearRestoringPlaylist(Audio52398 activity) {
        activity.restoringPlaylist = false;
        return false;
    }

    static Cancellable clearPendingAction(Audio52398 activity) {
        activity.pendingAction = null;
        return null;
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
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            // Play hands this playlist to the service and starts it at the current index, or at 0
            // when there is no playlist.
            if (id == R.id.play) {
                if (audioService != null) {
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX",
                            playlist != null ? playlist.getCurrentIndex() : 0);
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                    startService(intent);
                }
            } else if (id == R.id.pause) {
                if (audioService != null) {
                    startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
                }
            } else if (id == R.id.stop) {
                if (audioService != null) {
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                }
            } else if (id == R.id.prev) {
                // Previous and next go to the service only while it plays this playlist. Otherwise
                // they move the local index and redraw the rows, and without a playlist they show
                // a toast.
                if (isPlayingPlaylist()) {
                    startService(new Intent(audioService.getPreviousAction(), null, this, audioService.getClass()));
                } else if (playlist != null) {
                    playlist.moveToPrevious();
                    BaseAdapter adapter = (BaseAdapter) getListAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else if (id == R.id.next) {
                if (isPlayingPlaylist()) {
                    startService(new Intent(audioService.getNextAction(), null, this, audioService.getClass()));
                } else if (playlist != null) {
                    playlist.moveToNext(TrackAdvanceReason.MANUAL);
                    BaseAdapter adapter = (BaseAdapter) getListAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else if (id == R.id.indicator_shuffle_box) {
                // Shuffle toggles between the two orders, each time with a toast.
                if (getShuffleMode() == PlayOrder.SEQUENTIAL) {
                    setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                } else {
                    setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
                }
            } else if (id == R.id.indicator_repeat_box) {
                RepeatMode repeat = getRepeatMode();
                // Repeat cycles OFF to ONE_TRACK to ALL_TRACKS and back to OFF, each time with a
                // toast.
                switch (repeat) {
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

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        // The item id is the row's list position and the group id names the action, as set in
        // onCreateContextMenu; listOffset turns the position into a playlist index.
        int itemId = item.getItemId();
        boolean handled;
        if (itemId != -1) {
            int position = listOffset + itemId;
            // Any known group counts as handled even when its guard skips the work. Unknown groups
            // go to the superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (ringtoneEnabled) {
                        setItemAs(position, RingtoneManager.TYPE_RINGTONE);
                    }
                    break;
                case 2:
                    if (notificationEnabled) {
                        setItemAs(position, RingtoneManager.TYPE_NOTIFICATION);
                    }
                    break;
                case 3:
                    if (alarmEnabled) {
                        setItemAs(position, RingtoneManager.TYPE_ALARM);
                    }
                    break;
                case 4:
                    if (shareEnabled) {
                        Intent intent;
                        // The share text comes from buildNowPlayingText, with the activity title
                        // as a fallback when it is empty.
                        if (playlist != null) {
                            AudioItem audioItem = playlist.getItem(position);
                            if (audioItem != null) {
                                String text = buildNowPlayingText(audioItem);
                                String shareText = text.length() == 0
                                        ? getString(R.string.listening_to,
                                        ActionBarHelper.getActivityTitle(this, themeId)) : text;
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            } else {
                                Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG)
                                        .show();
                                intent = null;
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                            intent = null;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                case 6:
                    if (playlist != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        if (audioItem != null) {
                            audioItem.getTrackType().isLiveStream();
                            // The item is stored before showDialog, because onPrepareDialog reads
                            // pendingTrackItem to start the fetch.
                            pendingTrackItem = audioItem;
                            showDialog(GETTING_TRACK_INFO_DIALOG);
                        }
                    }
                    break;
                case 11:
                    if (playlist != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        // Only cacheable, non-live items are downloaded. Without a bound cache
                        // service, the same request is sent by starting the service with an intent
                        // whose AUTOPLAY extra is true.
                        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(audioItem.getUri(), false, true);
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
                                        null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(intent);
                            }
                        }
                    }
                    break;
                case 12:
                    if (playlist != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        // Same as above, with AUTOPLAY false.
                        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(audioItem.getUri(), false, false);
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
                                        null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(intent);
                            }
                        }
                    }
                    break;
                case 13:
                    // Cancelling needs a bound cache service; otherwise nothing happens.
                    if (playlist != null && audioCacheService != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        if (audioItem != null) {
                            audioCacheService.cancelDownload(audioItem.getUri());
                        }
                    }
                    break;
                case 14:
                    playTrack(position);
                    break;
                case 15:
                    playTrack(position);
                    break;
                case 16:
                    // Pause and stop act only when the row is the current track of the playlist
                    // the service is playing.
                    if (audioService != null && playlist != null
                            && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
                    }
                    break;
                case 17:
                    if (audioService != null && playlist != null
                            && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                    }
                    break;
                case 18:
                    // Resets the row's stored progress to 0. For the service's current track of
                    // this playlist it also seeks to the start. Without a cache service, only that
                    // current track is rewound. The rows are redrawn only when something changed.
                    if (audioService != null && playlist != null) {
                        boolean changed;
                        if (playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            if (audioCacheService != null) {
                                audioCacheService.setProgress(playlist.getItemUri(position), 0);
                            }
                            changed = true;
                        } else if (audioCacheService != null) {
                            audioCacheService.setProgress(playlist.getItemUri(position), 0);
                            changed = true;
                        } else {
                            changed = false;
                        }
                        if (changed) {
                            BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 19:
                    // Deletes the cached copy through the bound service, or by starting it with a
                    // DELETE intent.
                    if (playlist != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        if (audioItem != null) {
                            if (audioCacheService != null) {
                                audioCacheService.deleteCache(audioItem.getUri());
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE",
                                        null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                startService(intent);
                            }
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Inflates the controls and wires the buttons to onClick, applies the theme, and restores
        // track-info and title state from the bundle. It then gets a playlist in one of three
        // ways: a load request when expandable, a direct build from resources otherwise, or no
        // request while the manager is already loading or expanding.
        super.onCreate(bundle);
        setContentView(R.layout.audio_list);

        ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
        if (stub != null) {
            stub.setLayoutResource(R.layout.music_controls);
            // NO_ID lets the inflated controls keep the ids from their layout.
            stub.setInflatedId(View.NO_ID);
            View controls = stub.inflate();
            if (controls == null) {
                stub.setVisibility(View.GONE);
            } else {
                TextView titleView = (TextView) controls.findViewById(R.id.track_title);
                if (titleView != null) {
                    try {
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException e) {
                        // keep the layout's text color
                    }
                }
            }
        }

        if (playButton == null) {
            playButton = (ImageButton) findViewById(R.id.play);
        }
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        if (pauseButton == null) {
            pauseButton = (ImageButton) findViewById(R.id.pause);
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        ImageButton prevButton = (ImageButton) findViewById(R.id.prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        ImageButton nextButton = (ImageButton) findViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        View shuffleBox = findViewById(R.id.indicator_shuffle_box);
        if (shuffleBox != null) {
            shuffleBox.setOnClickListener(this);
        }
        View repeatBox = findViewById(R.id.indicator_repeat_box);
        if (repeatBox != null) {
            repeatBox.setOnClickListener(this);
        }

        // The theme is resolved only while it is still unset.
        if (themeId == -1) {
            themeId = ActionBarHelper.getThemeId(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupHomeAsUp(actionBar, false, sThemeHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, themeId);
        }

        ListView listView = getListView();
        registerForContextMenu(listView);

        View frosting = findViewById(R.id.background_frosting);
        if (frosting != null) {
            // The 0x7F alpha makes the gray roughly half transparent.
            frosting.setBackgroundColor(0x7F333333);
        }

        boolean trackInfoPending;
        if (bundle != null) {
            // Track info counts as pending when an item was mid-fetch or the info dialog was
            // showing; the load below then passes 0 as the maximum age.
            boolean showing = showingTrackInfo = bundle.getBoolean("ShowingTrackInfo");
            pendingTrackItem = (AudioItem) bundle.getParcelable("GettingTrackInfo");
            trackInfoPending = pendingTrackItem != null ? true : showing;
            trackInfoTitle = bundle.getString("TrackInfoTitle");
            trackInfoAlbum = bundle.getString("TrackInfoAlbum");
            trackInfoArtist = bundle.getString("TrackInfoArtist");
            trackInfoYear = bundle.getString("TrackInfoYear");
            trackInfoShoutcast = bundle.getString("TrackInfoShoutcast");
            trackInfoDescription = bundle.getString("TrackInfoDescription");
            trackInfoScrollY = bundle.getInt("TrackInfoScrollY", 0);
            statusText = bundle.getString("StatusText");
            if (statusText != null) {
                setTrackTitle(statusText);
            }
            startProgressWhenReady = bundle.getBoolean("StartProgressWhenActionReady");
            needRefreshAction = bundle.getBoolean("NeedRefreshAction");
            playlistExpandable = bundle.getBoolean("PlaylistIsExpandable");
        } else {
            trackInfoPending = false;
        }

        // Cleared on every creation.
        restoringPlaylist = false;
        // While the manager is busy, no new request is sent; the receiver registered in onStart
        // handles the running request's reply.
        if (!Audio52398_PlaylistManager.isLoadingOrExpanding(this)) {
            playlistExpandable = Playlist.isExpandable(this, R.array.Audio52398_track_types,
                    R.array.Audio52398_track_files);
            if (playlistExpandable) {
                needRefreshAction = true;
                // a saved playlist up to one day old is used
                startPlaylistLoad(!showingTrackInfo && !trackInfoPending ? DateUtils.DAY_IN_MILLIS : 0L);
            } else {
                // Not expandable: the playlist is built from the four resource arrays here and
                // shown at once, without the manager.
                playlist = new PlaylistExpander(this).setPlaylistId("Audio52398/playlist_413408_417767_52398")
                        .setTrackResources(this, R.array.Audio52398_track_files,
                                R.array.Audio52398_track_titles,
                                R.array.Audio52398_track_descriptions,
                                R.array.Audio52398_track_types)
                        .setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode())
                        .setOwnerClassName(getClass().getName()).build();
                refreshList(listView);
            }
        } else {
            // Without a bundle the flags weren't restored, so they are computed here.
            if (bundle == null) {
                needRefreshAction = playlistExpandable = Playlist.isExpandable(this, R.array.Audio52398_track_types,
                        R.array.Audio52398_track_files);
            }
            if (Audio52398_PlaylistManager.isExpanding(this)) {
                showRefreshProgress();
            }
        }

        // The volume keys then adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);

        // The current display rotation is kept in displayRotation.
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (defaultDisplay != null) {
            displayRotation = defaultDisplay.getRotation();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Rows outside the playlist get no items. The ids are list positions, which
        // onContextItemSelected turns back into indexes.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position + listOffset;
        if (playlist != null && playlist.isValidIndex(position)) {
            AudioItem audioItem = playlist.getItem(position);
            if (audioItem != null) {
                menu.setHeaderTitle(audioItem.getTitle());
                menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
            } else {
                menu.setHeaderTitle(R.string.audio_context_menu_title);
            }
            // The ringtone entry also needs telephony, matching the check in setItemAs.
            if (ringtoneEnabled && hasTelephony()) {
                menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
            }
            if (notificationEnabled) {
                menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
            }
            if (alarmEnabled) {
                menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
            }
            if (shareEnabled) {
                menu.add(4, info.position, 0, R.string.audio_context_menu_share);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The framework creates each dialog once per id and reuses it; contents that change
        // between showings are filled in onPrepareDialog.
        Dialog dialog;
        switch (id) {
            case ABOUT_DIALOG:
                dialog = AboutDialog.createAboutDialog(this);
                break;
            case TRACK_INFO_DIALOG:
                // Kept in a field so onPrepareDialog and onSaveInstanceState can reach its views.
                trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.track_info_dialog_title).setView(trackInfoView)
                        .setPositiveButton(android.R.string.ok, new PlayerOkListener(this))
                        .setOnCancelListener(new PlayerCancelListener4(this))
                        .create();
                break;
            case GETTING_TRACK_INFO_DIALOG: {
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                // Its cancel listener is handed the activity.
                progressDialog.setOnCancelListener(new CacheCancelListener2(this));
                break;
            }
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.audio_list_options_menu, menu);
        // The share provider gets its intent when the menu is built, so the text reflects that
        // moment.
        if (shareMenuShown) {
            MenuItem shareItem = menu.findItem(R.id.share);
            if (shareItem != null) {
                ShareActionProvider actionProvider = (ShareActionProvider) shareItem.getActionProvider();
                if (actionProvider != null) {
                    actionProvider.setShareHistoryFileName(SHARE_HISTORY_FILE);
                    actionProvider.setShareIntent(createShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }
        inflater.inflate(R.menu.default_options_menu, menu);
        // The refresh item is kept so showRefreshProgress can use it, and a spinner requested
        // earlier is shown now.
        if (needRefreshAction) {
            refreshMenuItem = menu.findItem(R.id.refresh);
            if (startProgressWhenReady) {
                showRefreshProgress();
            }
        } else {
            refreshMenuItem = null;
            menu.removeItem(R.id.refresh);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
        // Any running info fetch is cancelled and the references are dropped so the destroyed
        // activity holds no views or service.
        if (pendingTrackTask != null) {
            pendingTrackTask.cancel(true);
            pendingTrackTask = null;
        }
        pendingTrackItem = null;
        audioService = null;
        if (artworkView != null) {
            artworkView.setImageDrawable(null);
            artworkView.setBackgroundDrawable(null);
            artworkView = null;
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // A tap starts that row's track; a negative index is ignored.
        int index = listOffset + position;
        if (index >= 0) {
            playTrack(index);
        }
        super.onListItemClick(listView, view, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.stop:
                if (audioService != null) {
                    startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                }
                handled = true;
                break;
            case R.id.refresh:
                // The scroll position is saved first, so refreshList can return to it after the
                // expansion.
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
                // Returning false also lets ActionBarHelper and super see the shuffle items.
                handled = false;
                break;
            case R.id.shuffle_mode_off:
                setShuffleMode(PlayOrder.SEQUENTIAL, null);
                handled = false;
                break;
            case R.id.repeat_mode_off:
                // The repeat items count as handled only when there is a playlist; otherwise they
                // fall through to the helpers below.
                if (playlist != null) {
                    setRepeatMode(RepeatMode.OFF, null);
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            case R.id.repeat_mode_single:
                if (playlist != null) {
                    setRepeatMode(RepeatMode.ONE_TRACK, null);
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            case R.id.repeat_mode_all:
                if (playlist != null) {
                    setRepeatMode(RepeatMode.ALL_TRACKS, null);
                    handled = true;
                } else {
                    handled = false;
                }
                break;
            case R.id.goto_current_track:
                // Scrolls the list to the current track; without one the toast says so.
                if (playlist != null && playlist.isValidIndex(playlist.getCurrentIndex())) {
                    getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                } else {
                    Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        // Unhandled items fall through to ActionBarHelper and then to the superclass.
        return handled || ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        // The scroll position is saved on every pause, for refreshList to restore.
        saveListPosition();
        retainingConfig = false;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == TRACK_INFO_DIALOG) {
            // In the info dialog, each of the artist, album, year, shoutcast and description rows
            // shows only when its text is non-empty; the heading, line and text of a row are shown
            // or hidden together.
            if (showingTrackInfo && trackInfoView != null) {
                TextView titleText = (TextView) trackInfoView.findViewById(R.id.title_text);
                if (titleText != null) {
                    if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
                        titleText.setText(trackInfoTitle);
                    } else {
                        // An empty title shows the track_has_no_title text instead.
                        titleText.setText(getString(R.string.track_has_no_title));
                    }
                }

                View artistHeading = trackInfoView.findViewById(R.id.artist_heading);
                View artistLine = trackInfoView.findViewById(R.id.artist_line);
                TextView artistText = (TextView) trackInfoView.findViewById(R.id.artist_text);
                if (trackInfoArtist != null && trackInfoArtist.length() > 0) {
                    if (artistHeading != null) {
                        artistHeading.setVisibility(View.VISIBLE);
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.VISIBLE);
                    }
                    if (artistText != null) {
                        artistText.setText(trackInfoArtist);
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

                View albumHeading = trackInfoView.findViewById(R.id.album_heading);
                View albumLine = trackInfoView.findViewById(R.id.album_line);
                TextView albumText = (TextView) trackInfoView.findViewById(R.id.album_text);
                if (trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
                    if (albumHeading != null) {
                        albumHeading.setVisibility(View.VISIBLE);
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.VISIBLE);
                    }
                    if (albumText != null) {
                        albumText.setText(trackInfoAlbum);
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

                View yearHeading = trackInfoView.findViewById(R.id.year_heading);
                View yearLine = trackInfoView.findViewById(R.id.year_line);
                TextView yearText = (TextView) trackInfoView.findViewById(R.id.year_text);
                if (trackInfoYear != null && trackInfoYear.length() > 0) {
                    if (yearHeading != null) {
                        yearHeading.setVisibility(View.VISIBLE);
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.VISIBLE);
                    }
                    if (yearText != null) {
                        yearText.setText(trackInfoYear);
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

                View shoutcastHeading = trackInfoView.findViewById(R.id.shoutcast_heading);
                View shoutcastLine = trackInfoView.findViewById(R.id.shoutcast_line);
                TextView shoutcastText = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
                if (trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
                    if (shoutcastHeading != null) {
                        shoutcastHeading.setVisibility(View.VISIBLE);
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.VISIBLE);
                    }
                    if (shoutcastText != null) {
                        shoutcastText.setText(trackInfoShoutcast);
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

                View descriptionHeading = trackInfoView.findViewById(R.id.description_heading);
                View descriptionLine = trackInfoView.findViewById(R.id.description_line);
                TextView descriptionText = (TextView) trackInfoView.findViewById(R.id.description_text);
                if (trackInfoDescription != null && trackInfoDescription.length() > 0) {
                    if (descriptionHeading != null) {
                        descriptionHeading.setVisibility(View.VISIBLE);
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.VISIBLE);
                    }
                    if (descriptionText != null) {
                        descriptionText.setText(trackInfoDescription);
                        descriptionText.setVisibility(View.VISIBLE);
                        ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
                        if (scrollView != null) {
                            // Posted to the view's queue, so the scroll is restored after this
                            // method has returned.
                            scrollView.post(new ScrollRestorer(this, scrollView));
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
        } else if (id == GETTING_TRACK_INFO_DIALOG) {
            // The getting-info dialog starts a fetch for pendingTrackItem: a stream-info task for
            // live streams, a metadata task on the asset's file descriptor for assets, and a
            // file-info task otherwise. The task is kept so onDestroy can cancel it.
            AudioItem audioItem = pendingTrackItem;
            if (audioItem != null) {
                if (audioItem.getTrackType().isLiveStream()) {
                    pendingTrackItem = audioItem;
                    StreamInfoCallback callback = new StreamMetadataListenerAlt(this, audioItem);
                    StreamInfoTask task = new StreamInfoTask(callback);
                    pendingTrackTask = task;
                    task.execute(new String[]{audioItem.getUri()});
                } else {
                    pendingTrackItem = audioItem;
                    TrackInfoListener callback = new TrackInfoCallback32(this, audioItem);
                    if (audioItem.isAsset()) {
                        MetadataRetrieverTask task = new MetadataRetrieverTask(callback);
                        pendingTrackTask = task;
                        try {
                            String uri = audioItem.getUri();
                            String folder = playlist.getAssetFolder();
                            // Folder "music" and uri "a.mp3" give "music/a.mp3"; a null or empty
                            // folder uses the uri alone.
                            String path = folder != null && !"".equals(folder) ? folder + "/" + uri : uri;
                            task.execute(new AssetFileDescriptor[]{getAssets().openFd(path)});
                        } catch (IOException e) {
                            e.printStackTrace();
                            // When the asset can't be opened, both pending fields are cleared and
                            // a fallback is posted to the main thread with the item.
                            pendingTrackTask = null;
                            pendingTrackItem = null;
                            if (mainHandler != null) {
                                mainHandler.post(new TrackInfoFallback5(this, audioItem));
                            }
                        }
                    } else {
                        FileInfoTask task = new FileInfoTask(callback);
                        pendingTrackTask = task;
                        task.execute(new String[]{audioItem.getUri()});
                    }
                }
            } else if (mainHandler != null) {
                // With no pending item, an error-toast runnable is posted instead.
                mainHandler.post(new TrackInfoErrorToast11(this));
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Checks the submenu items from the preference values each time the menu is shown.
        MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
        if (shuffleItem != null) {
            SubMenu subMenu = shuffleItem.getSubMenu();
            if (subMenu != null) {
                MenuItem checkedItem = subMenu.findItem(getShuffleMode() == PlayOrder.SEQUENTIAL
                        ? R.id.shuffle_mode_off
                        : R.id.shuffle_mode_on);
                if (checkedItem != null) {
                    checkedItem.setChecked(true);
                }
            }
        }
        MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
        if (repeatItem != null) {
            SubMenu subMenu = repeatItem.getSubMenu();
            if (subMenu != null) {
                RepeatMode repeat = getRepeatMode();
                int checkedId;
                switch (repeat) {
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
                MenuItem checkedItem = subMenu.findItem(checkedId);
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
        // For expandable playlists: EXPANDED status runs the expansion again, and SAVED loads the
        // saved copy with a one-day limit.
        if (playlistExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus status = Audio52398_PlaylistManager.readStatus(this);
            if (status == PlaylistStatus.EXPANDED) {
                expandPlaylist();
            } else if (status == PlaylistStatus.SAVED) {
                startPlaylistLoad(DateUtils.DAY_IN_MILLIS);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Kept until onResume applies it to the list.
        savedListState = bundle.getParcelable("listState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (savedListState != null) {
            getListView().onRestoreInstanceState(savedListState);
            // Applied once, then dropped.
            savedListState = null;
        }
        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        retainingConfig = true;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keys must match the ones onCreate and onRestoreInstanceState read.
        savedListState = getListView().onSaveInstanceState();
        bundle.putParcelable("listState", savedListState);
        if (pendingTrackItem != null) {
            bundle.putParcelable("GettingTrackInfo", pendingTrackItem);
        }
        bundle.putBoolean("ShowingTrackInfo", showingTrackInfo);
        // The dialog scroll is read from the live view only while the info dialog shows; otherwise
        // the key is left out and onCreate reads 0.
        if (showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView.findViewById(R.id.scrollview);
            if (scrollView != null) {
                trackInfoScrollY = scrollView.getScrollY();
                bundle.putInt("TrackInfoScrollY", trackInfoScrollY);
            }
        }
        bundle.putString("TrackInfoTitle", trackInfoTitle);
        bundle.putString("TrackInfoAlbum", trackInfoAlbum);
        bundle.putString("TrackInfoArtist", trackInfoArtist);
        bundle.putString("TrackInfoYear", trackInfoYear);
        bundle.putString("TrackInfoShoutcast", trackInfoShoutcast);
        bundle.putString("TrackInfoDescription", trackInfoDescription);
        bundle.putBoolean("StartProgressWhenActionReady", startProgressWhenReady);
        bundle.putBoolean("NeedRefreshAction", needRefreshAction);
        bundle.putBoolean("PlaylistIsExpandable", playlistExpandable);
        bundle.putString("StatusText", statusText);
    }

    @Override
    protected void onStart() {
        // Binds the audio service unless it is bound or a bind is pending, always binds the cache
        // service, and registers the three receivers that aren't registered yet.
        super.onStart();
        AdManager.onActivityStarted(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
        playerType = PodcastPreferences.getPlaybackMode(this);
        if (!serviceBindingActive && !serviceBindRequested) {
            serviceBindRequested = true;
            Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this,
                    AudioService.class);
            // PLAYER_TYPE is always STREAM here.
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE);
        }
        bindService(new Intent(this, AudioCacheService.class), cacheServiceConnection, Context.BIND_AUTO_CREATE);
        if (audioServiceReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            audioServiceReceiver = new Audio52398$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver, filter);
            }
        }
        if (setRingtoneReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            setRingtoneReceiver = new Audio52398$SetRingtoneReceiver(this);
            if (setRingtoneReceiver != null) {
                registerReceiver(setRingtoneReceiver, filter);
            }
        }
        if (playlistManagerReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52398.PlaylistManager.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            playlistManagerReceiver = new Audio52398$PlaylistManagerReceiver(this);
            if (playlistManagerReceiver != null) {
                registerReceiver(playlistManagerReceiver, filter);
            }
        }
        // Syncs the seek bar with whatever is bound so far; service binding completes
        // asynchronously, so it may still be disabled here.
        updateSeekBar();
    }

    @Override
    protected void onStop() {
        // Undoes onStart. An expandable playlist is saved unless the manager is already saving or
        // expanding.
        super.onStop();
        if (playlistExpandable && !Audio52398_PlaylistManager.isSavingOrExpanding(this)) {
            savePlaylist();
        }
        if (cacheRefreshTask != null) {
            cacheRefreshTask.cancel(true);
            cacheRefreshTask = null;
        }
        if (serviceBindingActive) {
            unbindService(audioServiceConnection);
            // Both binding flags are reset so the next onStart binds again.
            serviceBindingActive = false;
            serviceBindRequested = false;
        }
        if (cacheServiceBound) {
            unbindService(cacheServiceConnection);
            cacheServiceBound = false;
        }
        if (audioServiceReceiver != null) {
            unregisterReceiver(audioServiceReceiver);
            audioServiceReceiver = null;
        }
        if (setRingtoneReceiver != null) {
            unregisterReceiver(setRingtoneReceiver);
            setRingtoneReceiver = null;
        }
        if (playlistManagerReceiver != null) {
            unregisterReceiver(playlistManagerReceiver);
            playlistManagerReceiver = null;
        }
        // Views are dropped and looked up again later. A null trackTitleView makes the next
        // updateSeekBar rewrite the title from the service.
        trackTitleView = null;
        seekBar = null;
        hideRefreshProgress();
        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }
}
