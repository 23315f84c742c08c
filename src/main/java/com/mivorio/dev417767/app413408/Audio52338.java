/*
 * Shows one playlist as a list with playback controls and per-track context actions, and drives an
 * AudioService that does the playing. onStart binds AudioService and AudioCacheService and
 * registers three broadcast receivers, and onStop unbinds and unregisters them. In between, the
 * receivers read and write this class's package-private fields such as playlist, seekBar and
 * statusText. An expandable playlist is loaded, expanded and saved through the
 * Audio52338_PlaylistManager service, whose results return as broadcasts; otherwise it is built
 * from resource arrays. Shuffle and repeat choices live in shared preferences and reach both the
 * screen's playlist and the service's, and playback commands go to the service as intents.
 */
package com.mivorio.dev417767.app413408;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

public class Audio52338 extends SherlockListActivity implements android.view.View.OnClickListener {

    /**
     * One helper for all instances; onCreate asks it whether the list screen shows home-as-up.
     */
    private static HomeAsUpHelper sThemeHelper = new HomeAsUpHelper();
    private static boolean sFirstRun = true;
    /**
     * Named preferences file for the shuffle and repeat choices; the list scroll position goes
     * instead to getPreferences, the activity's own private file, under the STATE_ keys below.
     */
    private static final String PREFERENCES_NAME = "com.mivorio.dev417767.app413408.AudioActivity";
    private static final String PREF_PLAYLIST_MODE = "PLAYLIST_MODE";
    private static final String PREF_REPEAT_MODE = "REPEAT_MODE";

    /**
     * Keys in getPreferences written by saveListState; updateListView reads back the index and top
     * offset.
     */
    private static final String STATE_PLAYER_PLAYLIST = "playerState";
    private static final String STATE_CURRENT_TRACK = "currentTrack";
    private static final String STATE_LIST_INDEX = "listIndex";
    private static final String STATE_LIST_TOP = "listTop";

    /**
     * Keys for the instance-state bundle: onSaveInstanceState writes them and onCreate reads them
     * back, except LIST_STATE_KEY, which onRestoreInstanceState reads.
     */
    private static final String STATUS_TEXT_KEY = "StatusText";

    private static final String TRACK_INFO_VISIBLE_KEY = "ShowingTrackInfo";
    private static final String TRACK_INFO_ITEM_KEY = "GettingTrackInfo";
    private static final String TRACK_INFO_SCROLL_Y_KEY = "TrackInfoScrollY";
    private static final String TRACK_INFO_TITLE_KEY = "TrackInfoTitle";
    private static final String TRACK_INFO_ALBUM_KEY = "TrackInfoAlbum";
    private static final String TRACK_INFO_ARTIST_KEY = "TrackInfoArtist";
    private static final String TRACK_INFO_YEAR_KEY = "TrackInfoYear";
    private static final String TRACK_INFO_SHOUTCAST_KEY = "TrackInfoShoutcast";
    private static final String TRACK_INFO_DESCRIPTION_KEY = "TrackInfoDescription";

    private static final String START_PROGRESS_KEY = "StartProgressWhenActionReady";
    private static final String NEED_REFRESH_ACTION_KEY = "NeedRefreshAction";
    private static final String EXPANDABLE_PLAYLIST_KEY = "PlaylistIsExpandable";

    private static final String LIST_STATE_KEY = "listState";

    private static final String SHARE_HISTORY_FILE_NAME = "share_history.xml";

    /**
     * Stays -1 until onCreate resolves the theme through ActionBarHelper; the share fallback title
     * also depends on it.
     */
    int themeId = -1;

    /**
     * The screen's playlist: null until onCreate builds it or a manager broadcast supplies it, and
     * replaced wholesale by PlaylistManagerReceiver, so most methods check it for null.
     */
    Playlist playlist;

    /**
     * serviceBound is cleared in onStop after unbinding. serviceBindPending is set when
     * bindService is called and cleared in onStop; while it is true, onStart does not bind again.
     */
    boolean serviceBound = false;
    private boolean serviceBindPending = false;
    /**
     * Private switches for the context menu and share action; all start true and nothing assigns
     * them again, so each option depends only on its other checks.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationSoundEnabled = true;
    private boolean alarmSoundEnabled = true;
    private boolean shareEnabled = true;
    private boolean shareActionEnabled = true;
    int trackInfoScrollY;
    boolean blinkOn = false;

    /**
     * Created with the looper of the thread that builds the activity; onPrepareDialog posts its
     * fallback and error runnables through it.
     */
    private final Handler handler = new Handler();

    /**
     * Last text given to setTrackTitle, kept even when the title view is missing; it is saved in
     * the bundle and compared with the no-track string by AudioServiceReceiver.
     */
    String statusText;

    private ServiceConnection audioConnection = new StreamAudioServiceConnection2(this);

    /**
     * Null while no service connection has supplied it and again after onDestroy, so callers check
     * it before use.
     */
    AudioService audioService;
    private Audio52338$AudioServiceReceiver audioServiceReceiver;
    private Audio52338$SetRingtoneReceiver setRingtoneReceiver;
    private Audio52338$PlaylistManagerReceiver playlistManagerReceiver;
    /**
     * Set false on each onCreate. When true, the next updateListView that finds a service may
     * start track 0, and it clears the flag after that check.
     */
    boolean playlistSyncPending;


    /**
     * Item whose info dialog is being fetched or shown; it survives recreation through the bundle,
     * and a non-null value makes onCreate pass a 0 age limit to loadPlaylist.
     */
    AudioItem trackInfoItem;
    /**
     * Text shown by the track info dialog; saved and restored through the bundle, and
     * onPrepareDialog(2) shows each field only when it is non-empty.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    boolean showingTrackInfo;
    /**
     * Running track info load, cancelled with true in onDestroy.
     */
    Cancellable trackInfoLoadTask;
    Cancellable playlistTask;
    private Cancellable playlistLoadTask;

    private ImageButton playButton;
    private ImageButton pauseButton;
    /**
     * Package-private because AudioServiceReceiver sets and reads it; onStop nulls it and
     * updateSeekBar looks it up again.
     */
    SeekBar seekBar;
    private ImageView backgroundFrosting;
    private TextView trackTitleView;
    /**
     * Looked up lazily by setTimeCurrent; AudioServiceReceiver makes it visible when it stops
     * positionUpdater.
     */
    TextView timeCurrentView;
    private TextView timeTotalView;
    private View trackInfoView;

    /**
     * One Toast object, created on first use by showToast, that receives each new message.
     */
    private Toast statusToast = null;

    private PlayerType playerType = PlayerType.STREAM;

    /**
     * Whether the refresh item stays in the options menu; it is true for expandable playlists and
     * survives recreation through the bundle.
     */
    private boolean needRefreshAction;
    /**
     * The refresh item while the menu holds it, null otherwise; showRefreshProgress puts a spinner
     * in its action view.
     */
    private MenuItem refreshMenuItem;
    /**
     * Remembers a spinner request made before the menu existed; onCreateOptionsMenu honours it and
     * hideRefreshProgress clears it.
     */
    private boolean startProgressWhenReady;
    private boolean playlistIsExpandable;
    /**
     * Private and never assigned, so it stays 0 and list positions equal playlist indexes in every
     * conversion below.
     */
    private int listOffset;

    /**
     * List scroll state from the bundle, applied once in onResume and then dropped.
     */
    private Parcelable listState;
    private boolean isRetainingInstance;
    private int lastRotation = -1;

    /**
     * Null when the cache service is not connected; the download and delete context actions then
     * start it with intents instead.
     */
    AudioCacheService audioCacheService;
    boolean cacheServiceBound;
    private ServiceConnection cacheConnection = new StreamCacheServiceConnection2(this);

    /**
     * Started when the service is paused on this playlist and stopped by AudioServiceReceiver on
     * the other handled states.
     */
    RepeatingTask positionUpdater = new RepeatingTask(new StreamBlinkRunnable4(this));
    /**
     * Posted one second ahead by updateSeekBar while the service plays.
     */
    Runnable seekUpdateRunnable = new StreamProgressUpdater3(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // control is in an inflated view stub

        setContentView(R.layout.audio_list);

        // The controls layout replaces the stub; with NO_ID as the inflated id, the inflated root
        // keeps the id from its own layout.
        ViewStub playerControlsViewStub = (ViewStub) findViewById(R.id.music_controls);
        if (playerControlsViewStub != null) {
            // replace the ViewStub with the controls
            playerControlsViewStub.setLayoutResource(R.layout.music_controls);
            playerControlsViewStub.setInflatedId(View.NO_ID);
            View playerControlsView = playerControlsViewStub.inflate();
            // When nothing inflates, the stub is hidden. Otherwise the title text gets a fixed
            // grey, and a parse failure keeps the layout's colour.
            if (playerControlsView == null) {
                playerControlsViewStub.setVisibility(View.GONE);
            } else {
                // style
                TextView titleView = (TextView) playerControlsView.findViewById(R.id.track_title);
                if (titleView != null) {
                    try {
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException e) {
                        // ignore
                    }
                }
            }
        }

        // find buttons
        if (playButton == null) {
            // Buttons are cached in fields because updatePlayPauseButtons toggles their visibility
            // later; each lookup is null-checked in case the layout lacks the view.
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

        // Previous, next, shuffle and repeat all route to onClick, which switches on the view id.
        ImageButton prevButton = (ImageButton) findViewById(R.id.prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }

        ImageButton nextButton = (ImageButton) findViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        // find controls and indicators
        View shuffleControl = findViewById(R.id.indicator_shuffle_box);
        if (shuffleControl != null) {
            shuffleControl.setOnClickListener(this);
        }

        View repeatControl = findViewById(R.id.indicator_repeat_box);
        if (repeatControl != null) {
            repeatControl.setOnClickListener(this);
        }

        // set theme
        {
            // Resolved only once per instance.
            if (themeId == -1) {
                themeId = ActionBarHelper.getThemeId(this);
            }

            // Without an action bar, the home-as-up and theme steps are skipped.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                boolean homeAsUp = sThemeHelper.shouldUseHomeAsUp(this, "list");
                ActionBarHelper.setupHomeAsUp(actionBar, false, homeAsUp);

                ActionBarHelper.applyTheme(this, actionBar, themeId);
            }
        }

        // hook context menu
        final ListView listView = getListView();
        // Long presses on rows open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        // set background (colorize)
        View frostingView = findViewById(R.id.background_frosting);
        if (frostingView != null) {
            frostingView.setBackgroundColor(0x7f333333);
        }

        // Restores what onSaveInstanceState wrote; missing keys give false, null or 0.
        if (savedInstanceState != null) {
            showingTrackInfo = savedInstanceState.getBoolean(TRACK_INFO_VISIBLE_KEY);
            trackInfoItem = savedInstanceState.getParcelable(TRACK_INFO_ITEM_KEY);

            trackInfoTitle = savedInstanceState.getString(TRACK_INFO_TITLE_KEY);
            trackInfoAlbum = savedInstanceState.getString(TRACK_INFO_ALBUM_KEY);
            trackInfoArtist = savedInstanceState.getString(TRACK_INFO_ARTIST_KEY);
            trackInfoYear = savedInstanceState.getString(TRACK_INFO_YEAR_KEY);
            trackInfoShoutcast = savedInstanceState.getString(TRACK_INFO_SHOUTCAST_KEY);
            trackInfoDescription = savedInstanceState.getString(TRACK_INFO_DESCRIPTION_KEY);

            trackInfoScrollY = savedInstanceState.getInt(TRACK_INFO_SCROLL_Y_KEY, 0);

            statusText = savedInstanceState.getString(STATUS_TEXT_KEY);
            // A saved title is shown straight away, before the service reconnects.
            if (statusText != null) {
                setTrackTitle(statusText);
            }

            startProgressWhenReady = savedInstanceState.getBoolean(START_PROGRESS_KEY);
            needRefreshAction = savedInstanceState.getBoolean(NEED_REFRESH_ACTION_KEY);
            playlistIsExpandable = savedInstanceState.getBoolean(EXPANDABLE_PLAYLIST_KEY);
        }

        playlistSyncPending = false;

        // When the manager is idle, the playlist is either requested from it (expandable) or built
        // here from the resource arrays.
        if (!Audio52338_PlaylistManager.isLoadingOrExpanding(this)) {
            // just use the static list
            playlistIsExpandable = Playlist.isExpandable(this, R.array.Audio52338_track_types,
                    R.array.Audio52338_track_files);

            if (playlistIsExpandable) {
                needRefreshAction = true;

                // The age limit is 0 when a track info dialog was showing or being fetched before
                // recreation, and DAY_IN_MILLIS (86,400,000 ms) otherwise; the result arrives
                // later as a PlaylistManagerReceiver broadcast.
                loadPlaylist(showingTrackInfo || trackInfoItem != null ? 0L : DateUtils.DAY_IN_MILLIS);
            } else {
                // Built from all four resource arrays with the saved shuffle and repeat modes; the
                // id matches the one expandPlaylist uses.
                playlist = new PlaylistExpander(this)
                            .setPlaylistId("Audio52338/playlist_413408_417767_52338")
                            .setTrackResources(this, R.array.Audio52338_track_files, R.array.Audio52338_track_titles, R.array.Audio52338_track_descriptions, R.array.Audio52338_track_types)
                            .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                            .setPlayOrder(getPlaylistMode())
                            .setRepeatMode(getRepeatMode())
                            .setOwnerClassName(getClass().getName())
                            .build();

                // The adapter is attached now, because no manager broadcast will deliver this
                // list.
                updateListView(listView);
            }
        } else {
            // already loaded
            if (savedInstanceState == null) {
                // On a fresh start the flags are recomputed; after recreation the bundle's values
                // stand.
                playlistIsExpandable = Playlist.isExpandable(this, R.array.Audio52338_track_types, R.array.Audio52338_track_files);
                needRefreshAction = playlistIsExpandable;
            }
            // An expansion already under way shows the spinner, or defers it until the menu
            // exists.
            if (Audio52338_PlaylistManager.isExpanding(this)) {
                showRefreshProgress();
            }
        }

        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);

        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            lastRotation = display.getRotation();
        }
    }

    /**
     * Asks the manager service to load the saved playlist file under an age limit in milliseconds.
     * The outcome comes back as PLAYLIST_LOADED or PLAYLIST_NOT_LOADED, and the latter makes the
     * receiver call expandPlaylist.
     */
    private void loadPlaylist(long maxAge) {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.LOAD", null, this, Audio52338_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52338_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAge);
        startService(intent);
    }

    /**
     * Points the list at the current playlist, creating the adapter the first time and swapping
     * its playlist afterwards, then restores the scroll position saved by saveListState.
     */
    void updateListView(ListView listView) {
        if (listView != null) {
            if (getListAdapter() == null) {
                PlaylistAdapter adapter =
                        new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52338);
                setListAdapter(adapter);
            } else {
                PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }

            SharedPreferences pr = getPreferences(MODE_PRIVATE);
            if (pr != null) {
                // Defaults of 0 put the first row at the top. Example: a saved 4 and -20 show row
                // 4 with 20 pixels of it scrolled off the top.
                int listIndex = pr.getInt(STATE_LIST_INDEX, 0);
                int listTop = pr.getInt(STATE_LIST_TOP, 0);
                getListView().setSelectionFromTop(listIndex, listTop);
            }

            // Needs the playlist, a service and the pending flag at once; otherwise the flag stays
            // set for a later call.
            if (playlistSyncPending && playlist != null && audioService != null) {
                boolean synced = playlist.isSamePlaylist(audioService.getPlaylist());
                // Restarts at track 0 only if the service is stopped, or is paused on a different
                // playlist.
                if (audioService.isStopped() || (audioService.isPaused() && !synced)) {
                    playTrack(0);
                }
                playlistSyncPending = false;
            }
        }
    }

    /**
     * Any order other than SHUFFLE shows the off icon; a null order throws NullPointerException at
     * the switch.
     */
    void updateShuffleIndicator(PlayOrder playOrder) {
        ImageView shuffleIndicator = (ImageView) findViewById(R.id.indicator_shuffle);
        if (shuffleIndicator != null) {
            switch (playOrder) {
                case SHUFFLE:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                case SEQUENTIAL:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                default:
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
        }
    }

    /**
     * Applies the order to the screen's playlist, reshuffling it each time SHUFFLE is chosen, then
     * to the service's playlist, then updates the indicator, stores the choice and optionally
     * shows a toast. A null or empty message shows no toast.
     */
    private void setPlaylistMode(PlayOrder playOrder, String message) {
        if (playlist != null) {
            playlist.setPlayOrder(playOrder);
            if (playOrder == PlayOrder.SHUFFLE) {
                playlist.shuffle();
            }
        }
        // The service's list is reshuffled only when hasSameShuffleOrder reports an order
        // different from the screen's, so a service list already in the screen's order is left as
        // is. With no screen playlist it is reshuffled unconditionally.
        Playlist servicePlaylist = audioService != null ? audioService.getPlaylist() : null;
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(playOrder);
            if (playOrder == PlayOrder.SHUFFLE) {
                boolean shouldShuffle = playlist != null ? !servicePlaylist.hasSameShuffleOrder(playlist) : true;
                if (shouldShuffle) {
                    servicePlaylist.shuffle();
                }
            }
        }

        updateShuffleIndicator(playOrder);

        SharedPreferences pr = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        if (pr != null) {
            SharedPreferences.Editor editor = pr.edit();
            if (editor != null) {
                // The stored name is what getPlaylistMode reads back through valueOf.
                editor.putString(PREF_PLAYLIST_MODE, playOrder.name());
                editor.commit();
            }
        }

        if (message != null && message.length() > 0) {
            showToast(message);
        }
    }

    void updateRepeatIndicator(RepeatMode repeatMode) {
        ImageView repeatIndicator = (ImageView) findViewById(R.id.indicator_repeat);
        if (repeatIndicator != null) {
            // Any mode outside the three listed falls back to the off icon.
            switch (repeatMode) {
                case ALL_TRACKS:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                    break;
                case ONE_TRACK:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                    break;
                case OFF:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
                default:
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
            }
        }
    }

    /**
     * Same sequence as setPlaylistMode for repeat: service first, then the screen's playlist,
     * indicator, preference and optional toast; no reshuffling applies here.
     */
    private void setRepeatMode(RepeatMode repeatMode, String message) {
        if (audioService != null) {
            audioService.setRepeatMode(repeatMode);
        }

        if (playlist != null) {
            playlist.setRepeatMode(repeatMode);
        }

        updateRepeatIndicator(repeatMode);

        SharedPreferences pr = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        if (pr != null) {
            SharedPreferences.Editor editor = pr.edit();
            if (editor != null) {
                editor.putString(PREF_REPEAT_MODE, repeatMode.name());
                editor.commit();
            }
        }

        if (message != null && message.length() > 0) {
            showToast(message);
        }
    }

    /**
     * Creates the Toast lazily with empty text and reuses it; a null or empty message shows
     * nothing.
     */
    private void showToast(String message) {
        if (message != null && message.length() > 0) {
            if (statusToast == null) {
                statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (statusToast != null) {
                statusToast.setText(message);
                statusToast.show();
            }
        }
    }

    // shows the pause button while the service plays this playlist, the play button otherwise
    void updatePlayPauseButtons(boolean playing) {
        // Example: playing is true but the service holds another playlist, so the play button
        // stays visible and pause stays hidden.
        boolean showPause = playing && isServicePlayingPlaylist();

        if (playButton == null) {
            playButton = (ImageButton) findViewById(R.id.play);
        }
        if (playButton != null) {
            if (showPause) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        }

        if (pauseButton == null) {
            pauseButton = (ImageButton) findViewById(R.id.pause);
        }
        if (pauseButton != null) {
            if (showPause) {
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the disk on each call: true only when the cache service is connected, the uri is
     * non-empty and a file exists at the cache service's path for it.
     */
    boolean isCached(String uri) {
        return audioCacheService != null && uri != null && uri.length() > 0
                && new File(audioCacheService.getFilePath(uri)).exists();
    }

    // keeps the service's current track when it already plays an equivalent playlist
    void syncPlayer(Playlist targetPlaylist) {
        // Playlist.ensureInitialized() is called before the comparison.
        if (audioService != null && targetPlaylist != null) {
            // A service with no playlist skips the reconciliation and is simply given the target.
            Playlist oldPlaylist = audioService.getPlaylist();
            if (oldPlaylist != null) {
                Playlist.ensureInitialized();
                // When the service's list equals the screen's playlist, the current index is left
                // alone. Otherwise a service list that is not the same playlist ends the method
                // without handing anything over.
                if (!oldPlaylist.equals(playlist)) {
                    if (!oldPlaylist.isSamePlaylist(targetPlaylist)) {
                        return;
                    }
                    // The service's own index is kept when it still points at the item the service
                    // is playing. Otherwise the playing item is searched for in the target, first
                    // as an item and then by uri. Example: old index -1 and the playing item at
                    // index 5 of the target gives 5; no match gives -1.
                    int oldPosition = oldPlaylist.getCurrentIndex();
                    if (oldPosition == -1 || !AudioItem.isSameTrack(oldPlaylist.getItem(oldPosition), audioService.getCurrentItem())) {
                        AudioItem oldItem = audioService.getCurrentItem();
                        if (oldItem != null) {
                            oldPosition = targetPlaylist.indexOf(oldItem);
                            if (oldPosition == -1) {
                                oldPosition = targetPlaylist.indexOfUri(oldItem.getUri());
                            }
                        } else {
                            oldPosition = -1;
                        }
                    }

                    // Only an index that isValidIndex accepts is applied; otherwise the target
                    // keeps its current index.
                    if (targetPlaylist.isValidIndex(oldPosition)) {
                        targetPlaylist.setCurrentIndex(oldPosition);
                    }
                }
                // Copies the service's playback state onto the target so both report the same
                // state.
                targetPlaylist.setPlaybackState(audioService.getPlaybackState());
            }
            audioService.setPlaylist(targetPlaylist);
            audioService.syncPlaylist();
        }
    }

    /**
     * Dispatches control clicks by view id. Previous and next only move the screen's selection
     * when the service is not on this playlist.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.play:
                    if (audioService != null) {
                        // Hands the screen's playlist to the service and starts it at the current
                        // index, or at 0 with no playlist; without a service nothing happens.
                        audioService.setPlaylist(playlist);

                        audioService.syncPlaylist();

                        final Intent serviceIntent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                        serviceIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", playlist != null ? playlist.getCurrentIndex() : 0);
                        serviceIntent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());

                        startService(serviceIntent);
                    }
                    break;
                case R.id.pause:
                    if (audioService != null) {
                        final Intent serviceIntent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    }
                    break;
                case R.id.stop:
                    if (audioService != null) {
                        final Intent serviceIntent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    }
                    break;
                case R.id.prev:
                    // With the service on this playlist the command goes to it. Otherwise only the
                    // selection moves and the rows are redrawn, and nothing plays.
                    if (isServicePlayingPlaylist()) {
                        final Intent serviceIntent = new Intent(audioService.getPreviousAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    } else {
                        if (playlist != null) {
                            playlist.moveToPrevious();
                            BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case R.id.next:
                    if (isServicePlayingPlaylist()) {
                        final Intent serviceIntent = new Intent(audioService.getNextAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    } else {
                        if (playlist != null) {
                            playlist.moveToNext(TrackAdvanceReason.MANUAL);
                            BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case R.id.indicator_shuffle_box:
                    // Any order other than SEQUENTIAL toggles back to SEQUENTIAL.
                    PlayOrder playMode = getPlaylistMode();
                    if (playMode == PlayOrder.SEQUENTIAL) {
                        setPlaylistMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                    } else {
                        setPlaylistMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
                    }
                    break;
                case R.id.indicator_repeat_box:
                    // Cycles OFF, ONE_TRACK, ALL_TRACKS and back to OFF, with a toast for each
                    // step.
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
                    }
                    break;
            }
        }
    }

    /**
     * Makes position current in the screen's playlist and tells the service to play it. position
     * is a playlist index used directly as an adapter position, which holds while listOffset stays
     * 0. The list adapter must already be set, or getItem throws NullPointerException.
     */
    void playTrack(int position) {
        if (playlist != null) {
            playlist.setCurrentIndex(position);
        }

        AudioItem audioItem = (AudioItem) getListAdapter().getItem(position);
        if (audioItem != null) {
            if (audioService != null) {
                audioService.setPlaylist(playlist);

                audioService.syncPlaylist();
                // Auto-resume is turned off before a user-chosen start.
                audioService.setAutoResume(false);

                final Intent bindIntent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                bindIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);

                startService(bindIntent);

                // Clearing the title view makes the next updateSeekBar refresh the title from the
                // service, since it sets the title only when this field is null.
                trackTitleView = null;

                // Without a bound connection, the same play intent is used to bind, and
                // serviceBindPending then keeps onStart from binding again.
                if (!serviceBound) {
                    serviceBindPending = true;
                    bindService(bindIntent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    updateSeekBar();
                }
            }
        }
    }

    private void setTimeTotal(String timeTotal) {
        if (timeTotalView == null) {
            timeTotalView = (TextView) findViewById(R.id.time_total);
        }
        if (timeTotalView != null) {
            timeTotalView.setText(timeTotal);
        }
    }

    void setTimeCurrent(String timeCurrent) {
        if (timeCurrentView == null) {
            timeCurrentView = (TextView) findViewById(R.id.time_current);
        }
        if (timeCurrentView != null) {
            timeCurrentView.setText(timeCurrent);
        }
    }

    /**
     * statusText is updated even when the view is missing, so the bundle still saves the latest
     * title.
     */
    final void setTrackTitle(String title) {
        statusText = title;

        if (trackTitleView == null) {
            trackTitleView = (TextView) findViewById(R.id.track_title);
        }
        if (trackTitleView != null) {
            trackTitleView.setText(title);
        }
    }

    /**
     * Rebuilds the playlist through the manager. A playlist carrying only the id and modes becomes
     * the manager's current playlist, and the EXPAND intent carries the four resource array ids
     * and the file name with a request to save afterwards. The PLAYLIST_EXPANDED broadcast then
     * replaces the screen's playlist.
     */
    final void expandPlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.EXPAND", null, getApplicationContext(), Audio52338_PlaylistManager.class);

        Playlist addedPlaylist = new PlaylistExpander(this)
                        .setPlaylistId("Audio52338/playlist_413408_417767_52338")
                        .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                        .setPlayOrder(getPlaylistMode())
                        .setRepeatMode(getRepeatMode())
                        .setOwnerClassName(getClass().getName())
                        .build();
        // If the builder yields nothing, a toast says so and the list is redrawn with the existing
        // playlist.
        if (addedPlaylist != null) {
            Audio52338_PlaylistManager.setCurrentPlaylist(addedPlaylist);

            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                    R.array.Audio52338_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                    R.array.Audio52338_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                    R.array.Audio52338_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                    R.array.Audio52338_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52338_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);

            startService(intent);

            // Shows the spinner now or defers it until the menu exists; the receiver's
            // hideRefreshProgress removes it.
            showRefreshProgress();
        } else {
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            updateListView(getListView());
        }
    }

    /**
     * Reads the saved mode, defaulting to OFF. valueOf never returns null, so the playlist and
     * service fallbacks run only if getSharedPreferences returns null; an unknown saved name
     * throws IllegalArgumentException.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode result = null;

        SharedPreferences pr = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        if (pr != null) {
            result = RepeatMode.valueOf(pr.getString(PREF_REPEAT_MODE, RepeatMode.OFF.name()));
        }

        if (result == null) {
            if (playlist != null) {
                result = playlist.getRepeatMode();
            } else if (audioService != null) {
                result = audioService.getRepeatMode();
            } else {
                result = RepeatMode.OFF;
            }
        }

        return result;
    }

    /**
     * Same scheme for play order, defaulting to SEQUENTIAL.
     */
    final PlayOrder getPlaylistMode() {
        PlayOrder result = null;

        SharedPreferences pr = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        if (pr != null) {
            result = PlayOrder.valueOf(pr.getString(PREF_PLAYLIST_MODE, PlayOrder.SEQUENTIAL.name()));
        }

        if (result == null) {
            if (playlist != null) {
                result = playlist.getPlayOrder();
            } else if (audioService != null) {
                result = audioService.getPlayOrder();
            } else {
                result = PlayOrder.SEQUENTIAL;
            }
        }

        return result;
    }

    /**
     * Stores the first visible row and the pixel top of its view, plus the playlist's state name
     * and current index. Example: row 4 first with its top 20 pixels above the list stores 4 and
     * -20, which updateListView restores with setSelectionFromTop.
     */
    private void saveListState() {
        final int firstVisiblePosition = getListView().getFirstVisiblePosition();
        View childView = getListView().getChildAt(0);
        final int firstChildTop = childView == null ? 0 : childView.getTop();
        SharedPreferences pr = getPreferences(MODE_PRIVATE);
        if (pr != null) {
            SharedPreferences.Editor editor = pr.edit();
            if (editor != null) {
                editor.putInt(STATE_LIST_INDEX, firstVisiblePosition);
                editor.putInt(STATE_LIST_TOP, firstChildTop);
                if (playlist != null) {
                    editor.putString(STATE_PLAYER_PLAYLIST, playlist.getPlaybackState().name());
                    editor.putInt(STATE_CURRENT_TRACK, playlist.getCurrentIndex());
                }
                editor.commit();
            }
        }
    }

    /**
     * Whether AudioService logs what it does for this screen; off.
     */
    static boolean isLoggingEnabled() {
        return false;
    }

    /**
     * True whenever the service holds the same playlist, whether it plays, pauses or has stopped;
     * false without a service or playlist.
     */
    final boolean isServicePlayingPlaylist() {
        return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
    }

    private boolean hasTelephony() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // When no TelephonyManager is available, the device is treated as having telephony; phone
        // type PHONE_TYPE_NONE counts as having none.
        return telephonyManager == null || telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Builds the share text from the service's loaded track (title and shareable uri), else from
     * the screen's current item, else from the activity title. Example: service title "Song" with
     * a shareable uri gives the listening_to text for "Song", then a space and the uri.
     */
    private Intent buildShareIntent() {
        String shareText = "";
        if (audioService != null && audioService.hasTrackLoaded()) {
            String trackTitle = audioService.getNowPlayingText();
            // The no-track placeholder is not shared as a title, though a shareable uri can still
            // follow on its own.
            if (trackTitle != null && trackTitle.length() > 0 && !trackTitle.equals(getString(R.string.no_track))) {
                shareText = getString(R.string.listening_to, trackTitle);
            }

            // include stream data
            AudioItem item = audioService.getCurrentItem();
            if (item != null) {
                if (item.hasShareableUri()) {
                    if (shareText.length() > 0) {
                        shareText = shareText + " ";
                    }
                    shareText = shareText + item.getUri();
                }
            }
        } else if (playlist != null && playlist.getCurrentIndex() != -1) {
            AudioItem item = playlist.getCurrentItem();
            shareText = buildNowPlayingText(item);
        }

        // Falls back to the activity's title when neither source produced any text.
        if (shareText.length() == 0) {
            shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        return sendIntent;
    }

    /**
     * Formats an item as its title plus a parenthesised list of the non-empty artist, album and
     * year, then a shareable uri, all wrapped in the listening_to string. Example: title "Song",
     * artist "A", empty album and year "1999" give "Song (A, 1999)". An item without a title uses
     * its uri alone, and a null item wraps an empty string.
     */
    private String buildNowPlayingText(AudioItem item) {
        String nowPlaying = "";
        if (item != null) {
            nowPlaying = item.getTitle();
            if (nowPlaying == null || nowPlaying.length() <= 0) {
                String itemFile = item.getUri();
                if (itemFile != null && itemFile.length() > 0) {
                    nowPlaying = item.getUri();
                } else {
                    nowPlaying = "";
                }
            } else {
                String showName = item.getArtist();
                String episodeName = item.getAlbum();
                String episodeNo = item.getYear();

                boolean hasShowName = showName != null && showName.length() > 0;
                boolean hasEpisodeName = episodeName != null && episodeName.length() > 0;
                boolean hasEpisodeNo = episodeNo != null && episodeNo.length() > 0;

                if (hasShowName || hasEpisodeName || hasEpisodeNo) {
                    nowPlaying += " (";
                    if (hasShowName) {
                        nowPlaying += showName;
                        if (hasEpisodeName) {
                            nowPlaying += ", " + episodeName;
                        }
                        if (hasEpisodeNo) {
                            nowPlaying += ", "  + episodeNo;
                        }
                    } else if (hasEpisodeName) {
                        nowPlaying += episodeName;
                        if (hasEpisodeNo) {
                            nowPlaying += ", "  + episodeNo;
                        }
                    } else if (hasEpisodeNo) {
                        nowPlaying += episodeNo;
                    }
                    nowPlaying += ")";
                }
                if (item.hasShareableUri()) {
                    if (nowPlaying.length() > 0) {
                        nowPlaying = nowPlaying + " ";
                    }
                    nowPlaying = nowPlaying + item.getUri();
                }
            }
        }
        return getString(R.string.listening_to, nowPlaying);
    }

    @Override
    public void onBackPressed() {
        AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the long-press menu for one row. Each item's id is the adapter position and its group
     * id names the action onContextItemSelected runs: 6 track info, 1 ringtone, 2 notification
     * sound, 3 alarm sound, 4 share.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The cast holds because only the list view is registered for context menus.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

        int itemPos = info.position + listOffset;

        if (playlist != null) {
            // Rows outside the playlist get no items at all.
            if (playlist.isValidIndex(itemPos)) {
                AudioItem playerItem = playlist.getItem(itemPos);
                if (playerItem != null) {
                    menu.setHeaderTitle(playerItem.getTitle());
                    menu.add(6, info.position, Menu.NONE, R.string.audio_context_menu_track_info);
                } else {
                    menu.setHeaderTitle(R.string.audio_context_menu_title);
                }
                // Ringtone is offered only on devices with telephony, matching the check
                // setRingtone makes for that type.
                if ((ringtoneEnabled) && hasTelephony()) {
                    menu.add(1, info.position, Menu.NONE, R.string.audio_context_menu_ringtone);
                }
                if (notificationSoundEnabled) {
                    menu.add(2, info.position, Menu.NONE, R.string.audio_context_menu_notification_sound);
                }
                if (alarmSoundEnabled) {
                    menu.add(3, info.position, Menu.NONE, R.string.audio_context_menu_alarm_sound);
                }
                if (shareEnabled) {
                    menu.add(4, info.position, Menu.NONE, R.string.audio_context_menu_share);
                }
            }
        }
    }

    /**
     * Maps the item id back to a playlist index and acts by group id. Groups 11 to 19 (download,
     * cancel, play, pause, stop, reset, delete) are handled too, though onCreateContextMenu adds
     * only groups 1, 2, 3, 4 and 6. An item id of -1 goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        boolean handled = false;

        int itemPos = item.getItemId();
        if (itemPos != -1) {
            handled = true;
            // This is a context item selection.
            itemPos += listOffset;

            switch (item.getGroupId()) {
                case 6: // track info
                    if (playlist != null) {
                        AudioItem playerItem = playlist.getItem(itemPos);
                        if (playerItem != null) {
                            playerItem.getTrackType().isLiveStream();
                            // get track info
                            trackInfoItem = playerItem;
                            // Dialog 3 is the progress dialog; onPrepareDialog(3) starts loading
                            // the info for trackInfoItem.
                            showDialog(3);
                        }
                    }
                    break;
                case 1:
                    if (ringtoneEnabled) {
                        setRingtone(itemPos, RingtoneManager.TYPE_RINGTONE);
                    }
                    break;
                case 2:
                    if (notificationSoundEnabled) {
                        setRingtone(itemPos, RingtoneManager.TYPE_NOTIFICATION);
                    }
                    break;
                case 3:
                    if (alarmSoundEnabled) {
                        setRingtone(itemPos, RingtoneManager.TYPE_ALARM);
                    }
                    break;
                case 4:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (playlist != null) {
                            AudioItem playerItem = playlist.getItem(itemPos);
                            // Sharing from the menu describes the chosen row, not the track the
                            // service is playing.
                            if (playerItem != null) {
                                String shareText = buildNowPlayingText(playerItem);

                                if (shareText.length() == 0) {
                                    shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
                                }

                                shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            } else {
                                Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                case 11: // download and play
                    // Downloads skip live streams and items that are not cacheable. With a bound
                    // cache service the call is direct; otherwise an intent starts it with the uri
                    // and the autoplay flag.
                    if (playlist != null) {
                        AudioItem playerItem = playlist.getItem(itemPos);
                        if (playerItem != null && playerItem.isCacheable() && !playerItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(playerItem.getUri(), false, true);
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", playerItem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(intent);
                            }
                        }
                    }
                    break;
                case 12: // download only
                    if (playlist != null) {
                        AudioItem playerItem = playlist.getItem(itemPos);
                        if (playerItem != null && playerItem.isCacheable() && !playerItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(playerItem.getUri(), false, false);
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", playerItem.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(intent);
                            }
                        }
                    }
                    break;
                case 13: // cancel download
                    // Cancelling needs the bound cache service; without one nothing happens.
                    if (playlist != null && audioCacheService != null) {
                        AudioItem playerItem = playlist.getItem(itemPos);
                        if (playerItem != null) {
                            audioCacheService.cancelDownload(playerItem.getUri());
                        }
                    }
                    break;
                case 14: // play
                    playTrack(itemPos);
                    break;
                case 15:
                    playTrack(itemPos);
                    break;
                case 16: // pause
                    // Pause and stop act only when the row is the current track of the service's
                    // list and that list is this playlist.
                    if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(itemPos)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        final Intent serviceIntent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    }
                    break;
                case 17: // stop
                    if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(itemPos)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        final Intent serviceIntent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
                        startService(serviceIntent);
                    }
                    break;
                case 18: // reset (start from beginning)
                    // For the service's current track the player also seeks to 0; for any other
                    // row only the cached progress is reset, which needs the cache service. Rows
                    // are redrawn when either happened.
                    if (audioService != null && playlist != null) {
                        boolean refresh = false;
                        if (playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(itemPos)) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            if (audioCacheService != null) {
                                audioCacheService.setProgress(playlist.getItemUri(itemPos), 0);
                            }
                            refresh = true;
                        } else if (audioCacheService != null) {
                            audioCacheService.setProgress(playlist.getItemUri(itemPos), 0);
                            refresh = true;
                        }
                        if (refresh) {
                            BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 19: // delete
                    // Deleting goes directly to a bound cache service, or through a DELETE intent
                    // otherwise.
                    if (playlist != null) {
                        AudioItem playerItem = playlist.getItem(itemPos);
                        if (playerItem != null) {
                            if (audioCacheService != null) {
                                audioCacheService.deleteCache(playerItem.getUri());
                            } else {
                                Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", playerItem.getUri());
                                startService(intent);
                            }
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    /**
     * Checks, in order, that external storage is mounted, a playlist exists, the index is valid,
     * the track is not a live stream, and a ringtone target has telephony, showing a toast for the
     * first failure. Then SetRingtoneService receives the item, the playlist's asset folder and
     * the type.
     */
    private void setRingtone(int itemPos, int type) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (playlist != null) {
                AudioItem item = null;
                if (playlist.isValidIndex(itemPos)) {
                    item = playlist.getItem(itemPos);
                }
                if (item != null) {
                    if (item.getTrackType().isLiveStream()) {
                        Toast.makeText(this, getString(R.string.unable_to_set_live_stream, getRingtoneTypeName(type)), Toast.LENGTH_LONG).show();
                    } else if (!hasTelephony() && type == RingtoneManager.TYPE_RINGTONE) {
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(this, SetRingtoneService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
                        startService(intent);
                    }
                } else {
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage,
                    getRingtoneTypeName(type)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the three RingtoneManager types used by setRingtone are accepted; any other throws
     * IllegalArgumentException.
     */
    private String getRingtoneTypeName(int type) {
        String result;
        switch (type)
        {
            case RingtoneManager.TYPE_RINGTONE:
                result = getString(R.string.ringtone);
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                result = getString(R.string.notification_sound);
                break;
            case RingtoneManager.TYPE_ALARM:
                result = getString(R.string.alarm_sound);
                break;
            default:
                throw new IllegalArgumentException("Invalid type: " + type);
        }

        return result;
    }

    /**
     * Each time the menu opens, checks the submenu options that match the stored shuffle and
     * repeat choices.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shuffleMenuItem = menu.findItem(R.id.shuffle_mode);
        if (shuffleMenuItem != null) {
            SubMenu submenu = shuffleMenuItem.getSubMenu();
            if (submenu != null) {
                PlayOrder playOrder = getPlaylistMode();
                // Any order other than SEQUENTIAL checks the on option.
                int menuId = playOrder == PlayOrder.SEQUENTIAL ? R.id.shuffle_mode_off : R.id.shuffle_mode_on;
                MenuItem shuffleOption = submenu.findItem(menuId);
                if (shuffleOption != null) {
                    shuffleOption.setChecked(true);
                }
            }
        }
        MenuItem repeatMenuItem = menu.findItem(R.id.repeat_mode);
        if (repeatMenuItem != null) {
            SubMenu submenu = repeatMenuItem.getSubMenu();
            if (submenu != null) {
                RepeatMode repeatMode = getRepeatMode();
                int menuId;
                switch (repeatMode)
                {
                    case OFF:
                        menuId = R.id.repeat_mode_off;
                        break;
                    case ONE_TRACK:
                        menuId = R.id.repeat_mode_single;
                        break;
                    case ALL_TRACKS:
                        menuId = R.id.repeat_mode_all;
                        break;
                    default:
                        menuId = R.id.repeat_mode_off;
                        break;
                }
                MenuItem repeatOption = submenu.findItem(menuId);
                if (repeatOption != null) {
                    repeatOption.setChecked(true);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Dialog 2 fills the track info view from the trackInfo fields; dialog 3 starts the metadata
     * load for trackInfoItem. trackInfoView exists only after onCreateDialog(2) has run.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        switch (id) {
            case 2: // track info
                // Contents are filled only while showingTrackInfo is set.
                if (showingTrackInfo) {
                    if (trackInfoView != null) {
                        TextView titleText = (TextView) trackInfoView.findViewById(R.id.title_text);
                        if (titleText != null) {
                            if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
                                titleText.setText(trackInfoTitle);
                            } else {
                                titleText.setText(getString(R.string.track_has_no_title));
                            }
                        }

                        View artistHeading = trackInfoView.findViewById(R.id.artist_heading);
                        View artistLine = trackInfoView.findViewById(R.id.artist_line);
                        TextView artistText = (TextView) trackInfoView.findViewById(R.id.artist_text);
                        // Each optional field shows its heading, line and text together when
                        // non-empty, and hides all three otherwise; the same pattern repeats for
                        // album, year, Shoutcast and description.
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

                                // The scroll view goes to TrackInfoScrollRunnable through a post,
                                // so it runs after this method returns.
                                final ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
                                if (scrollView != null) {
                                    scrollView.post(new TrackInfoScrollRunnable(this, scrollView));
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
                }
                break;
            case 3: // getting track info
                // start info load
                final AudioItem loadingItem = trackInfoItem;
                if (trackInfoItem != null) {
                    // Live streams read Shoutcast metadata over the network; assets go through a
                    // file descriptor; other uris go to FileInfoTask.
                    if (trackInfoItem.getTrackType().isLiveStream()) {
                        StreamMetadataCallback16 metadataCallback = new StreamMetadataCallback16(this, trackInfoItem);
                        StreamInfoTask task = new StreamInfoTask(metadataCallback);
                        trackInfoLoadTask = task;
                        task.execute(trackInfoItem.getUri());
                    } else {
                        StreamItemInfoCallback metadataCallback = new StreamItemInfoCallback(this, trackInfoItem);
                        if (trackInfoItem.isAsset()) {
                            MetadataRetrieverTask task = new MetadataRetrieverTask(metadataCallback);
                            trackInfoLoadTask = task;
                            try {
                                String audioFile = trackInfoItem.getUri();
                                String playlistPath = playlist != null ? playlist.getAssetFolder() : null;
                                // Example: asset folder "audio" and uri "a.mp3" open
                                // "audio/a.mp3"; a null or empty folder opens the uri as it is.
                                if (playlistPath != null && !"".equals(playlistPath)) {
                                    audioFile = playlistPath + "/" + audioFile;
                                }
                                AssetFileDescriptor afd = getAssets().openFd(audioFile);
                                task.execute(afd);
                            } catch (IOException e) {
                                // On failure the load state is cleared and the fallback is posted
                                // to the handler, so it runs after dialog preparation rather than
                                // inside it.
                                e.printStackTrace();
                                trackInfoLoadTask = null;
                                trackInfoItem = null;
                                if (handler != null) {
                                    handler.post(new StreamItemInfoFallback(this, loadingItem));
                                }
                            }
                        } else {
                            FileInfoTask task = new FileInfoTask(metadataCallback);
                            trackInfoLoadTask = task;
                            task.execute(trackInfoItem.getUri());
                        }
                    }
                }
                else {
                    // Without an item, the error toast runnable is posted instead of loading.
                    if (handler != null) {
                        handler.post(new StreamTrackInfoErrorToast(this));
                    }
                }
                break;
        }
    }

    /**
     * Creates dialogs by id: 2 is the track info dialog, whose inflated view is kept in
     * trackInfoView for onPrepareDialog; 3 is an indeterminate, cancellable progress dialog; 0 is
     * the about dialog. Other ids go to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case 2: // track info
                trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                AlertDialog infoDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.track_info_dialog_title)
                        .setView(trackInfoView)
                        .setPositiveButton(android.R.string.ok,
                                new TrackInfoDismissClickListener(this))
                        .setOnCancelListener(new TrackInfoDismissCancelListener(this))
                        .create();
                dialog = infoDialog;
                break;
            case 3: // getting track info
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new TrackInfoCancelListener(this));
                break;
            case 0:
                dialog = AboutDialog.createAboutDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    /**
     * The share provider gets an intent built now, so it describes the track at the time the menu
     * is created. A spinner request made before the menu existed is honoured once the refresh item
     * is found.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.audio_list_options_menu, menu);

        if (shareActionEnabled) {
            // Get the provider and set the share intent.
            MenuItem item = menu.findItem(R.id.share);
            if (item != null) {
                ShareActionProvider actionProvider = (ShareActionProvider) item.getActionProvider();
                if (actionProvider != null) {
                    // Set the name of the file in which to keep the share history.
                    actionProvider.setShareHistoryFileName(SHARE_HISTORY_FILE_NAME);

                    actionProvider.setShareIntent(buildShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }

        menuInflater.inflate(R.menu.default_options_menu, menu);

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

    /**
     * Cancels a running track info load and drops the references the screen holds.
     */
    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();

        if (trackInfoLoadTask != null) {
            trackInfoLoadTask.cancel(true);
            trackInfoLoadTask = null;
        }

        trackInfoItem = null;

        audioService = null;

        if (backgroundFrosting != null) {
            backgroundFrosting.setImageDrawable(null);
            backgroundFrosting.setBackgroundDrawable(null);
            backgroundFrosting = null;
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View v, int position, long id) {
        // Row positions become playlist indexes by adding listOffset; negative results are
        // ignored.
        int itemPos = position + listOffset;
        if (itemPos >= 0) {
            playTrack(itemPos);
        }

        super.onListItemClick(listView, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.stop:
                if (audioService != null) {
                    final Intent serviceIntent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
                    startService(serviceIntent);
                }
                handled = true;
                break;
            case R.id.refresh:
                // The list position is saved first, so updateListView restores it once the
                // expanded playlist arrives.
                saveListState();
                expandPlaylist();
                handled = true;
                break;
            case R.id.share:
                startActivity(buildShareIntent());
                handled = true;
                break;
            // Shuffle changes leave handled false, so the item also goes on to ActionBarHelper and
            // super.
            case R.id.shuffle_mode_on:
                setPlaylistMode(PlayOrder.SHUFFLE, null);
                break;
            case R.id.shuffle_mode_off:
                setPlaylistMode(PlayOrder.SEQUENTIAL, null);
                break;
            case R.id.repeat_mode_off:
                // Repeat changes need a playlist; without one, handled stays false and the item
                // passes on without the mode changing.
                if (playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.OFF, null);
                }
                break;
            case R.id.repeat_mode_single:
                if (playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.ONE_TRACK, null);
                }
                break;
            case R.id.repeat_mode_all:
                if (playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.ALL_TRACKS, null);
                }
                break;
            case R.id.goto_current_track:
                handled = true;
                if (playlist != null) {
                    // Scrolls the list to the current track; without one the toast says so.
                    if (playlist.isValidIndex(playlist.getCurrentIndex())) {
                        // Subtracting listOffset turns the playlist index back into a list
                        // position.
                        getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                        break;
                    }
                }
                Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                break;
        }

        if (!handled) {
            handled = ActionBarHelper.handleOptionsItemSelected(this, item);
            if (!handled) {
                handled = super.onOptionsItemSelected(item);
            }
        }

        return handled;
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        // Saving here keeps the scroll position for the next updateListView.
        saveListState();
        isRetainingInstance = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Catches up with the manager after the screen was stopped: an EXPANDED status expands
        // again and a SAVED status reloads the file with a one-day age limit; other statuses do
        // nothing.
        if (playlistIsExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus playlistStatus = Audio52338_PlaylistManager.readStatus(this);
            if (playlistStatus == PlaylistStatus.EXPANDED) {
                expandPlaylist();
            } else if (playlistStatus == PlaylistStatus.SAVED) {
                loadPlaylist(DateUtils.DAY_IN_MILLIS);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        listState = savedInstanceState.getParcelable(LIST_STATE_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (listState != null) {
            // The saved list state is applied once and then dropped, so later resumes keep the
            // live scroll position.
            getListView().onRestoreInstanceState(listState);
            listState = null;
        }

        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        isRetainingInstance = true;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        listState = getListView().onSaveInstanceState();

        state.putParcelable(LIST_STATE_KEY, listState);

        if (trackInfoItem != null) {
            state.putParcelable(TRACK_INFO_ITEM_KEY, trackInfoItem);
        }
        state.putBoolean(TRACK_INFO_VISIBLE_KEY, showingTrackInfo);
        // The scroll offset is saved only while the info dialog shows; otherwise onCreate restores
        // 0.
        if (showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView.findViewById(R.id.scrollview);

            if (scrollView != null) {
                trackInfoScrollY = scrollView.getScrollY();
                state.putInt(TRACK_INFO_SCROLL_Y_KEY, trackInfoScrollY);
            }
        }
        state.putString(TRACK_INFO_TITLE_KEY, trackInfoTitle);
        state.putString(TRACK_INFO_ALBUM_KEY, trackInfoAlbum);
        state.putString(TRACK_INFO_ARTIST_KEY, trackInfoArtist);
        state.putString(TRACK_INFO_YEAR_KEY, trackInfoYear);
        state.putString(TRACK_INFO_SHOUTCAST_KEY, trackInfoShoutcast);
        state.putString(TRACK_INFO_DESCRIPTION_KEY, trackInfoDescription);

        state.putBoolean(START_PROGRESS_KEY, startProgressWhenReady);
        state.putBoolean(NEED_REFRESH_ACTION_KEY, needRefreshAction);
        state.putBoolean(EXPANDABLE_PLAYLIST_KEY, playlistIsExpandable);

        state.putString(STATUS_TEXT_KEY, statusText);
    }

    /**
     * Binds the services and registers the receivers. The audio bind is skipped while bound or
     * while a bind is pending; the cache service is bound on every start and unbound in onStop
     * when its bound flag is set.
     */
    @Override
    protected void onStart() {
        super.onStart();

        AdManager.onActivityStarted(this);

        ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);

        playerType = PodcastPreferences.getPlaybackMode(this);

        if (!serviceBound && !serviceBindPending) {
            serviceBindPending = true;

            // The bind intent names the START action with the stream player type.
            final Intent bindIntent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
            bindIntent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());

            bindService(bindIntent, audioConnection, BIND_AUTO_CREATE);
        }
        bindService(new Intent(this, AudioCacheService.class), cacheConnection, BIND_AUTO_CREATE);

        // Each receiver is created and registered only when its field is null, which onStop
        // restores after unregistering, so each start after a stop registers once.
        if (audioServiceReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

            audioServiceReceiver = new Audio52338$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver, intentFilter);
            }
        }

        if (setRingtoneReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            intentFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

            setRingtoneReceiver = new Audio52338$SetRingtoneReceiver(this);
            if (setRingtoneReceiver != null) {
                registerReceiver(setRingtoneReceiver, intentFilter);
            }
        }

        if (playlistManagerReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_LOADED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_SAVED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.broadcast.ERROR");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

            playlistManagerReceiver = new Audio52338$PlaylistManagerReceiver(this);
            if (playlistManagerReceiver != null) {
                registerReceiver(playlistManagerReceiver, intentFilter);
            }
        }

        // Brings the seek bar in line with whatever service is connected now.
        updateSeekBar();
    }

    /**
     * Re-reads the seek bar on every call because onStop nulls it. While the service holds this
     * playlist, the bar is enabled, sized to the track duration and set to the current position.
     * The labels show formatted times, or 0:00 for -1, and a refresh is scheduled one second later
     * while playing. Otherwise the bar is disabled.
     */
    final void updateSeekBar() {

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        if (seekBar != null) {
            if (audioService != null && isServicePlayingPlaylist()) {
                seekBar.setEnabled(true);
                if (audioService.hasTrackLoaded()) {
                    int maxDuration = audioService.getDuration();
                    seekBar.setMax(maxDuration);
                    // The title is pulled from the service only when the title view reference has
                    // been cleared, as onStop and playTrack do.
                    if (trackTitleView == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }
                    int progress = audioService.getCurrentPosition();
                    if (progress != -1) {
                        seekBar.setProgress(progress);
                        setTimeCurrent(TimeFormatter.formatTime(progress));
                    } else {
                        seekBar.setProgress(0);
                        setTimeCurrent("0:00");
                    }
                    int playerDuration = audioService.getDuration();
                    if (playerDuration != -1) {
                        setTimeTotal(TimeFormatter.formatTime(playerDuration));
                    } else {
                        setTimeTotal("0:00");
                    }
                    if (audioService.isPlaying()) {
                        seekBar.postDelayed(seekUpdateRunnable, 1000L);
                    }
                } else {
                    // With no track loaded, the bar stays enabled at 0 and the time labels keep
                    // their text.
                    seekBar.setProgress(0);
                }

                // A new listener is attached on every call.
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                seekBar.setEnabled(false);
            }
        }
    }

    /**
     * The SAVE intent carries only the file name; the playlist to save is set as the manager's
     * current playlist before the service is started.
     */
    final void savePlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52338.PlaylistManager.action.SAVE", null, this, Audio52338_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52338_playlist.json");
        Audio52338_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    /**
     * Saves an expandable playlist unless the manager is already saving or expanding. Then it
     * unbinds both services, unregisters the three receivers and nulls their fields so the next
     * onStart registers again.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (playlistIsExpandable) {
            if (!Audio52338_PlaylistManager.isSavingOrExpanding(this)) {
                savePlaylist();
            }
        }

        if (playlistLoadTask != null) {
            playlistLoadTask.cancel(true);
            playlistLoadTask = null;
        }

        // Unbind from the service
        if (serviceBound) {
            unbindService(audioConnection);
            serviceBound = false;
            serviceBindPending = false;
        }
        if (cacheServiceBound) {
            unbindService(cacheConnection);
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

        // Views are dropped so the next updates look them up again.
        trackTitleView = null;
        seekBar = null;

        // Removes the spinner, since expansion broadcasts no longer reach this screen until
        // onStart registers again.
        hideRefreshProgress();

        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * Removes the spinner and clears any deferred request.
     */
    final void hideRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
        startProgressWhenReady = false;
    }

    /**
     * With no refresh item yet, the request is deferred to onCreateOptionsMenu.
     */
    private void showRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            startProgressWhenReady = false;
        } else {
            startProgressWhenReady = true;
        }
    }
}
