/*
 * An audio list screen that shows a fixed playlist built from track resource arrays and controls a
 * bound AudioService to play, pause, skip, shuffle and repeat it. It also offers per-track context
 * actions: ringtone, share, track info and cache downloads. onStart binds the audio and cache
 * services and registers three broadcast receivers, and onStop undoes all of them. The receivers
 * call the package-private methods here to update the seek bar, the title and the list. An
 * expandable playlist is loaded or expanded through the playlist manager service; any other
 * playlist is built directly in onCreate.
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

public class Audio52327 extends SherlockListActivity implements View.OnClickListener {
    /**
     * Shared preferences file that stores the shuffle and repeat modes as enum names.
     * getShuffleMode and getRepeatMode read it on every call, so a write made in setShuffleMode or
     * setRepeatMode is seen at once.
     */
    private static final String PREFS_NAME = "com.mivorio.dev417767.app413408.AudioActivity";
    private static final String PREF_PLAYLIST_MODE = "PLAYLIST_MODE";
    private static final String PREF_REPEAT_MODE = "REPEAT_MODE";
    /**
     * Keys for the list scroll position and a playback snapshot. They are kept in getPreferences,
     * the activity's own file, and not in PREFS_NAME.
     */
    private static final String PREF_LIST_INDEX = "listIndex";
    private static final String PREF_LIST_TOP = "listTop";
    private static final String PREF_PLAYER_STATE = "playerState";
    private static final String PREF_CURRENT_TRACK = "currentTrack";

    /**
     * Dialog ids for showDialog. The getting-info dialog shows a spinner while onPrepareDialog
     * starts the metadata fetch, and the track-info dialog shows the results.
     */
    final int DIALOG_ABOUT = 0;
    final int DIALOG_TRACK_INFO = 2;
    final int DIALOG_GETTING_TRACK_INFO = 3;

    private static boolean sTrackInfoEnabled = true;
    /**
     * Shared by every instance; onCreate asks it whether the action bar shows home-as-up for the
     * "list" kind of screen.
     */
    private static HomeAsUpHelper sHomeAsUpHelper = new HomeAsUpHelper();

    /**
     * The playlist this screen shows. The playlist-manager receiver replaces it after a load or
     * expansion, and onCreate builds it directly when the playlist is not expandable. It stays
     * null until one of these happens, so each user checks for null first.
     */
    Playlist playlist;
    Cancellable pendingRequest;

    /**
     * Service reference used by every playback control; cleared in onDestroy and null until the
     * connection sets it, so the handlers check it first.
     */
    AudioService audioService;
    AudioCacheService audioCacheService;
    private ServiceConnection audioServiceConnection = new PlayerServiceConnection13(this);
    private ServiceConnection cacheServiceConnection = new CacheServiceConnection44(this);
    /**
     * onStop unbinds the cache service only when this is true; it is never set in this class.
     */
    boolean cacheServiceBound;
    /**
     * True from a bind request until onStop. Together with serviceConnected it stops onStart from
     * binding a second time while a connection is still pending.
     */
    private boolean serviceBinding = false;
    /**
     * When false, playTrack binds right after starting the service; onStop clears it after
     * unbinding.
     */
    boolean serviceConnected = false;

    private Audio52327$AudioServiceReceiver audioServiceReceiver;
    private Audio52327$SetRingtoneReceiver ringtoneReceiver;

    private Audio52327$PlaylistManagerReceiver playlistManagerReceiver;

    /**
     * The refresh action item, kept only while needRefreshAction is true; showRefreshProgress and
     * hideRefreshProgress put the spinner into it or take it out.
     */
    private MenuItem refreshMenuItem;
    /**
     * Records a refresh that started before the options menu existed, so onCreateOptionsMenu can
     * show the spinner later; it is saved across recreation under StartProgressWhenActionReady.
     */
    private boolean refreshInProgress;
    /**
     * When true, the next refreshList that finds a bound service may start track 0, then clears
     * the flag; onCreate resets it to false.
     */
    boolean refreshPlaylistOnStart;

    private PlayerType playerType = PlayerType.STREAM;

    /**
     * Switches for the ringtone, notification, alarm and share context items and the share action.
     * They start true and are checked both when the menu is built and when an item is chosen.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationSoundEnabled = true;
    private boolean alarmSoundEnabled = true;
    private boolean shareEnabled = true;
    private boolean shareMenuEnabled = true;
    /**
     * -1 means not yet chosen; onCreate replaces it with ActionBarHelper.getThemeId.
     */
    int themeId = -1;
    /**
     * Offset between list positions and playlist indices: added when a row is mapped to a track,
     * subtracted when scrolling to one.
     */
    private int listOffset;
    /**
     * Whether the options menu keeps the refresh item; set only for expandable playlists and saved
     * across recreation.
     */
    private boolean needRefreshAction;
    private boolean playlistExpandable;
    private boolean retainingConfig;
    /**
     * List scroll state carried from onRestoreInstanceState to onResume, applied once there and
     * then cleared.
     */
    private Parcelable savedListState;
    /**
     * One toast reused by showToast, so a new message replaces the one on screen instead of
     * queuing behind it.
     */
    private Toast toast = null;

    /**
     * The last text passed to setTrackTitle. The receivers compare it with the no-track string,
     * and it is saved and restored across recreation.
     */
    String statusText;

    /**
     * While true, onPrepareDialog fills the track-info dialog and onSaveInstanceState records its
     * scroll offset. On recreation it also makes onCreate load with an age limit of 0.
     */
    boolean showingTrackInfo;
    boolean blinkOn = false;
    /**
     * The track whose info is being fetched. The context menu sets it before showing the progress
     * dialog, and onPrepareDialog starts the task for it. It is saved in the bundle so the fetch
     * starts again after recreation.
     */
    AudioItem pendingTrackInfoItem;
    /**
     * Fetched metadata shown by the track-info dialog; each field that is null or empty hides its
     * row, and all of them are saved across recreation.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    /**
     * Description scroll offset, taken from the live scroll view in onSaveInstanceState and read
     * back in onCreate.
     */
    int trackInfoScrollY;
    /**
     * The running metadata task; onDestroy cancels it with interruption.
     */
    Cancellable trackInfoLoadTask;
    private CacheRefreshTaskB cacheRefreshTask;
    private View trackInfoView;

    /**
     * Views are looked up lazily and cached. trackTitleView is reset to null in playTrack and
     * onStop, and updateSeekBar treats a null title view as the cue to reload the title from the
     * service.
     */
    TextView currentTimeView;
    private TextView totalTimeView;
    private TextView trackTitleView;

    /**
     * Blinks the current-time view while playback is paused; the Paused state starts it and the
     * other handled states stop it.
     */
    RepeatingTask progressUpdater = new RepeatingTask(new BlinkRunnable33(this));

    private ImageView frostingImage;

    private ImageButton playButton;
    private ImageButton pauseButton;

    /**
     * Created on the main thread, so runnables posted by onPrepareDialog run there after it
     * returns.
     */
    private final Handler handler = new Handler();

    private int displayRotation = -1;

    /**
     * Looked up again on every updateSeekBar call and cleared in onStop; the receivers check it
     * for null before use.
     */
    SeekBar seekBar;
    /**
     * Posted one second after updateSeekBar whenever the service is playing.
     */
    Runnable seekUpdateRunnable = new ProgressUpdater16(this);


    /**
     * Builds the share text for an item. With a description and any of title, album or artist,
     * those present are put in parentheses, joined by ", ": description "Intro", title "A", no
     * album, artist "B" gives "Intro (A, B)". A shareable URI is added after a space. Without a
     * description the URI alone is used, and a null item gives an empty description. The result is
     * always wrapped in the listening_to string.
     */
    private String buildTrackLabel(AudioItem item) {
        String trackDescription = "";
        boolean hasTitle = false;
        boolean hasAlbum = false;
        boolean hasArtist = false;

        if (item != null) {
            trackDescription = item.getDescription();
            if (trackDescription != null && trackDescription.length() > 0) {
                String title = item.getTitle();
                String album = item.getAlbum();
                String artist = item.getArtist();
                hasTitle = title != null && title.length() > 0;
                hasAlbum = album != null && album.length() > 0;
                hasArtist = artist != null && artist.length() > 0;
                if (hasTitle || hasAlbum || hasArtist) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(trackDescription).append(" (");
                    if (hasTitle) {
                        sb.append(title);

                        if (hasAlbum) {
                            sb.append(", ").append(album);
                        }

                        if (hasArtist) {
                            sb.append(", ").append(artist);
                        }
                    } else if (hasAlbum) {
                        sb.append(album);

                        if (hasArtist) {
                            sb.append(", ").append(artist);
                        }
                    } else if (hasArtist) {
                        sb.append(artist);
                    }
                    sb.append(")");
                    trackDescription = sb.toString();
                }
                // The URI is only added in the branch that has a description; without one, the URI
                // already is the whole description.
                if (item.hasShareableUri()) {
                    if (trackDescription.length() > 0) {
                        trackDescription += " ";
                    }
                    trackDescription += item.getUri();
                }
            } else {
                String uri = item.getUri();
                if (uri != null && uri.length() > 0) {
                    trackDescription = item.getUri();
                } else {
                    trackDescription = "";
                }
            }
        }
        return getString(R.string.listening_to, trackDescription);
    }

    /**
     * Checks in order that external storage is mounted, that a playlist exists, that the index is
     * valid, that the item is not a live stream, and that a ringtone request has telephony. The
     * first failed check shows a toast. When all pass, SetRingtoneService gets the item, the
     * playlist's asset folder and the type, and reports back through RINGTONE_SET or ERROR
     * broadcasts.
     */
    private void setAsRingtone(int itemIndex, final int type) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (playlist == null) {
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            } else {
                AudioItem audioItem = null;
                if (playlist.isValidIndex(itemIndex)) {
                    audioItem = playlist.getItem(itemIndex);
                }

                if (audioItem == null) {
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                } else if (audioItem.getTrackType().isLiveStream()) {
                    // getRingtoneTypeName throws for anything but the three RingtoneManager types,
                    // and the context menu passes only those.
                    String alertMsg = getString(R.string.unable_to_set_live_stream, getRingtoneTypeName(type));
                    Toast.makeText(this, alertMsg, Toast.LENGTH_LONG).show();
                } else if (!hasTelephony() && type == RingtoneManager.TYPE_RINGTONE) {
                    Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                } else {
                    Intent saveIntent = new Intent(this,
                            SetRingtoneService.class);
                    saveIntent.putExtra(
                            "com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", audioItem);
                    saveIntent.putExtra(
                            "com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER",
                            playlist.getAssetFolder());
                    saveIntent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
                    startService(saveIntent);
                }
            }
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.unable_to_set_no_external_storage,
                            getRingtoneTypeName(type)),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the playlist manager to load the stored JSON playlist, with maxAgeMillis as its age
     * limit. The answer arrives as a PLAYLIST_LOADED or PLAYLIST_NOT_LOADED broadcast.
     */
    private void loadPlaylist(long maxAgeMillis) {
        Intent loadPlaylistIntent = new Intent(
                "com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.LOAD", null,
                this, Audio52327_PlaylistManager.class);
        loadPlaylistIntent.putExtra(
                "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                "Audio52327_playlist.json");
        loadPlaylistIntent.putExtra(
                "com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS",
                maxAgeMillis);
        startService(loadPlaylistIntent);
    }

    /**
     * Does nothing for a null list view. It creates the adapter on the first call and later only
     * swaps the playlist into it, so the list keeps its adapter across reloads. It then restores
     * the saved scroll position.
     */
    void refreshList(ListView lv) {
        if (lv == null) {
            return;
        }

        if (getListAdapter() == null) {
            PlaylistAdapter adapter = new PlaylistAdapter(
                    this,
                    playlist, R.layout.audio_list_row_audio52327);
            setListAdapter(adapter);
        } else {
            PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();

            if (adapter != null) {
                adapter.setPlaylist(playlist);
            }
        }

        // Scroll back to where the user was last time.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        if (prefs != null) {
            int index = prefs.getInt(PREF_LIST_INDEX, 0);
            int y = prefs.getInt(PREF_LIST_TOP, 0);
            // The pair comes from savePlaybackPosition: the first visible row and that row's pixel
            // offset from the list's top.
            getListView().setSelectionFromTop(index, y);
        }

        // Start playback of the new playlist if requested.
        if (refreshPlaylistOnStart && playlist != null &&
                audioService != null) {
            // Compares playlist identity, so a reloaded copy of the same list counts as the
            // service's playlist.
            boolean isServicePlaylist = playlist.isSamePlaylist(audioService
                    .getPlaylist());

            // Track 0 starts when the service is stopped, or paused on another playlist.
            if (audioService.isStopped() ||
                    (audioService.isPaused() && !isServicePlaylist)) {
                playTrack(0);
            }
            // Cleared whether or not a track started, so the automatic start happens at most once
            // for each time the flag is set.
            refreshPlaylistOnStart = false;
        }
    }

    /**
     * Falls back to the off icon for any mode other than SHUFFLE; a null mode would make the
     * switch throw, and getShuffleMode never returns null.
     */
    void updateShuffleIndicator(PlayOrder mode) {
        ImageView shuffleIndicator = (ImageView) findViewById(R.id.indicator_shuffle);

        if (shuffleIndicator != null) {
            switch (mode) {
                case SEQUENTIAL:
                default:
                {
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                }
                case SHUFFLE:
                {
                    shuffleIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                }
            }
        }
    }

    /**
     * Applies the order to the local playlist and then to the service's playlist, updates the
     * indicator, saves the mode and shows msg when it is not empty. Menu callers pass null, so no
     * toast appears for them.
     */
    private void setShuffleMode(PlayOrder mode, String msg) {
        if (playlist != null) {
            playlist.setPlayOrder(mode);
            if (mode == PlayOrder.SHUFFLE) {
                // Choosing SHUFFLE reshuffles every time, even when the playlist is already
                // shuffled.
                playlist.shuffle();
            }
        }
        Playlist servicePlaylist = null;

        if (audioService != null) {
            servicePlaylist = audioService.getPlaylist();
        }
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(mode);

            // The service's list is reshuffled only when its order differs from the local one or
            // there is no local playlist; when the orders already match, the same shuffle is kept.
            if (mode == PlayOrder.SHUFFLE &&
                    (playlist == null ||
                            !servicePlaylist.hasSameShuffleOrder(playlist))) {
                servicePlaylist.shuffle();
            }
        }

        updateShuffleIndicator(mode);

        // Save the shuffle mode as a preference.
        SharedPreferences sharedPreferences = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                edit.putString(PREF_PLAYLIST_MODE, mode.name());
                // commit writes to disk before it returns; the next getShuffleMode call already
                // sees the new name.
                edit.commit();
            }
        }

        if (msg != null && msg.length() > 0) {
            showToast(msg);
        }
    }

    /**
     * Any mode other than ONE_TRACK or ALL_TRACKS shows the off icon.
     */
    void updateRepeatIndicator(RepeatMode mode) {
        ImageView repeatIndicator = (ImageView) findViewById(R.id.indicator_repeat);

        if (repeatIndicator != null) {
            switch (mode) {
                case OFF:
                default:
                {
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
                }
                case ONE_TRACK:
                {
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                    break;
                }
                case ALL_TRACKS:
                {
                    repeatIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                    break;
                }
            }
        }
    }

    /**
     * Unlike shuffle, the service gets the repeat mode directly through setRepeatMode, not only
     * through its playlist.
     */
    private void setRepeatMode(RepeatMode mode, String msg) {
        if (audioService != null) {
            audioService.setRepeatMode(mode);
        }

        if (playlist != null) {
            playlist.setRepeatMode(mode);
        }
        updateRepeatIndicator(mode);

        // Save the repeat mode as a preference.
        SharedPreferences sharedPreferences = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                edit.putString(PREF_REPEAT_MODE, mode.name());
                edit.commit();
            }
        }

        if (msg != null && msg.length() > 0) {
            showToast(msg);
        }
    }

    /**
     * A null or empty message shows nothing.
     */
    private void showToast(String msg) {
        if (msg != null && msg.length() > 0) {
            // Reuse a single toast so repeated messages replace each other.
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (toast != null) {
                toast.setText(msg);
                toast.show();
            }
        }
    }

    /**
     * Exactly one of play and pause is visible when both buttons are found. Pause appears only
     * when the caller reports playing and the service holds this screen's playlist, so playback of
     * another screen's list shows play here.
     */
    void updatePlayPauseButtons(boolean aIsPlaying) {
        boolean isPlaying = aIsPlaying && isServicePlayingPlaylist();

        if (playButton == null) {
            playButton = (ImageButton) findViewById(R.id.play);
        }

        if (playButton != null) {
            if (isPlaying) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        }

        if (pauseButton == null) {
            pauseButton = (ImageButton) findViewById(R.id.pause);
        }

        if (pauseButton != null) {
            if (isPlaying) {
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    // Whether the cache service holds a downloaded file for the given URI.
    boolean isTrackCached(String uri) {
        // False whenever the cache service is not bound, even if the file exists on disk.
        return audioCacheService != null && uri != null && uri.length() > 0
                && new File(audioCacheService.getFilePath(uri)).exists();
    }

    /**
     * Moves the local cursor, hands this playlist to the service with auto-resume off and starts
     * the play action for the index. Before connecting it also binds with the same intent; once
     * connected it refreshes the seek bar at once.
     */
    void playTrack(int position) {
        if (playlist != null) {
            playlist.setCurrentIndex(position);
        }

        // Assumes the list adapter is already set; a position the adapter cannot resolve gives a
        // null item, and then nothing is sent to the service.
        AudioItem audioItem = (AudioItem) getListAdapter().getItem(
                position);
        if (audioItem != null && audioService != null) {
            audioService.setPlaylist(this.playlist);
            audioService.syncPlaylist();
            audioService.setAutoResume(false);
            Intent playIntent = new Intent(
                    audioService.getPlayAction(),
                    null, this, audioService
                    .getClass());
            playIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
            startService(playIntent);

            // Dropping the cached title view makes the next updateSeekBar load the title from the
            // service's now-playing text.
            trackTitleView = null;

            if (!serviceConnected) {
                serviceBinding = true;
                bindService(playIntent, audioServiceConnection,
                        Context.BIND_AUTO_CREATE);
            } else {
                updateSeekBar();
            }
        }
    }

    // Hands a newly loaded playlist to the service, keeping its current track where possible.
    void syncServicePlaylist(Playlist newPlaylist) {
        if (audioService != null && newPlaylist != null) {
            Playlist oldPlaylist = audioService.getPlaylist();
            if (oldPlaylist != null) {
                Playlist.ensureInitialized();
                if (!oldPlaylist.equals(playlist)) {
                    if (!oldPlaylist.isSamePlaylist(newPlaylist)) {
                        return;
                    }
                    int index = oldPlaylist.getCurrentIndex();
                    if (index == -1 || !AudioItem.isSameTrack(oldPlaylist.getItem(index), audioService.getCurrentItem())) {
                        AudioItem currentTrack = audioService.getCurrentItem();
                        if (currentTrack != null) {
                            index = newPlaylist.indexOf(currentTrack);
                            if (index == -1) {
                                index = newPlaylist.indexOfUri(currentTrack.getUri());
                            }
                        } else {
                            index = -1;
                        }
                    }
                    if (newPlaylist.isValidIndex(index)) {
                        newPlaylist.setCurrentIndex(index);
                    }
                }
                // Copies the playback state so the rows can show playing or paused on the right
                // track.
                newPlaylist.setPlaybackState(audioService.getPlaybackState());
            }
            audioService.setPlaylist(newPlaylist);
            audioService.syncPlaylist();
        }
    }

    private void setTotalTimeText(String text) {
        if (totalTimeView == null) {
            totalTimeView = (TextView) findViewById(R.id.time_total);
        }

        if (totalTimeView != null) {
            totalTimeView.setText(text);
        }
    }

    /**
     * Throws IllegalArgumentException for any type other than ringtone, notification or alarm.
     */
    private String getRingtoneTypeName(int type) {
        String typeName = null;
        switch (type) {
            case RingtoneManager.TYPE_RINGTONE:
            {
                typeName = getString(R.string.ringtone);
                break;
            }
            case RingtoneManager.TYPE_NOTIFICATION:
            {
                typeName = getString(R.string.notification_sound);
                break;
            }
            case RingtoneManager.TYPE_ALARM:
            {
                typeName = getString(R.string.alarm_sound);
                break;
            }
            default:
                throw new IllegalArgumentException(
                        "Invalid type: " + type);
        }
        return typeName;
    }

    void setCurrentTimeText(String text) {
        if (currentTimeView == null) {
            currentTimeView = (TextView) findViewById(R.id.time_current);
        }

        if (currentTimeView != null) {
            currentTimeView.setText(text);
        }
    }

    final void setTrackTitle(String newTrackTitle) {
        // Stored even when the view is missing, so the text survives recreation through
        // onSaveInstanceState.
        statusText = newTrackTitle;

        if (trackTitleView == null) {
            trackTitleView = (TextView) findViewById(R.id.track_title);
        }

        if (trackTitleView != null) {
            trackTitleView.setText(newTrackTitle);
        }
    }

    /**
     * Builds an empty shell playlist that carries the id, the modes and the owner class, and
     * publishes it as the manager's current playlist. The track resource arrays travel as ids in
     * the EXPAND intent instead. The manager fills the shell, saves it because of
     * SAVE_AFTER_EXPANDING, and broadcasts PLAYLIST_EXPANDED.
     */
    final void expandPlaylist() {
        // Tell the service to expand the saved playlist.
        Intent expandPlaylistIntent = new Intent(
                "com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.EXPAND", null,
                getApplicationContext(), Audio52327_PlaylistManager.class);

        PlaylistExpander expander = new PlaylistExpander(this);
        Playlist shell = expander
                .setPlaylistId("Audio52327/playlist_413408_417767_52327")
                .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                .setPlayOrder(this.getShuffleMode())
                .setRepeatMode(this.getRepeatMode())
                .setOwnerClassName(this.getClass().getName())
                .build();

        // When no shell can be built, a toast shows and the list is drawn again from the existing
        // playlist.
        if (shell != null) {
            Audio52327_PlaylistManager.setCurrentPlaylist(shell);
            expandPlaylistIntent
                    .putExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                            R.array.Audio52327_track_files);
            expandPlaylistIntent
                    .putExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                            R.array.Audio52327_track_titles);
            expandPlaylistIntent
                    .putExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                            R.array.Audio52327_track_descriptions);
            expandPlaylistIntent
                    .putExtra(
                            "com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                            R.array.Audio52327_track_types);
            expandPlaylistIntent.putExtra(
                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                    "Audio52327_playlist.json");
            expandPlaylistIntent.putExtra(
                    "com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",
                    true);
            startService(expandPlaylistIntent);
            // The spinner stays until PLAYLIST_EXPANDED, or an ERROR with status ERROR_EXPANDING,
            // hides it.
            showRefreshProgress();
        } else {
            Toast.makeText(this, R.string.unable_to_expand_playlist,
                    Toast.LENGTH_LONG).show();
            ListView lv = getListView();
            refreshList(lv);
        }
    }

    /**
     * The stored name wins and defaults to OFF when unset, so the fallback chain to the playlist
     * and then the service runs only if getSharedPreferences returns null. A stored name that is
     * not a RepeatMode constant makes valueOf throw.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode mode = null;
        SharedPreferences sharedPreferences = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);

        if (sharedPreferences != null) {
            mode = RepeatMode.valueOf(sharedPreferences
                    .getString(PREF_REPEAT_MODE,
                            (RepeatMode.OFF).name()));
        }

        if (mode == null) {
            if (playlist != null) {
                mode = playlist.getRepeatMode();
            } else if (audioService != null) {
                mode = audioService.getRepeatMode();
            } else {
                mode = RepeatMode.OFF;
            }
        }
        return mode;
    }

    /**
     * Same lookup as getRepeatMode: the stored name defaults to SEQUENTIAL, and the fallback chain
     * runs only without a preferences object.
     */
    final PlayOrder getShuffleMode() {
        PlayOrder mode = null;
        SharedPreferences sharedPreferences = getSharedPreferences(
                PREFS_NAME, MODE_PRIVATE);

        if (sharedPreferences != null) {
            mode = PlayOrder.valueOf(sharedPreferences
                    .getString(PREF_PLAYLIST_MODE,
                            PlayOrder.SEQUENTIAL.name()));
        }

        if (mode == null) {
            if (playlist != null) {
                mode = playlist.getPlayOrder();
            } else if (audioService != null) {
                mode = audioService.getPlayOrder();
            } else {
                mode = PlayOrder.SEQUENTIAL;
            }
        }
        return mode;
    }


    /**
     * Saves the first visible row and its top pixel offset, which is negative when the row is
     * partly scrolled off. For example, row 12 scrolled 30 px up saves 12 and -30, and refreshList
     * later calls setSelectionFromTop(12, -30). The playlist's state and current index are stored
     * with them.
     */
    private void savePlaybackPosition() {
        // Save the current place in the playlist.
        ListView lv = getListView();
        int index = lv
                .getFirstVisiblePosition();
        View v = lv.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putInt(PREF_LIST_INDEX, index);
                editor.putInt(PREF_LIST_TOP, top);
                if (playlist != null) {
                    editor.putString(PREF_PLAYER_STATE, playlist.getPlaybackState().name());
                    editor.putInt(PREF_CURRENT_TRACK, playlist.getCurrentIndex());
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
     * True when the service holds a playlist with the same identity as this one, whether or not it
     * is actually playing.
     */
    final boolean isServicePlayingPlaylist() {
        return audioService != null &&
                this.playlist != null &&
                this.playlist.isSamePlaylist(audioService.getPlaylist());
    }

    // Hides the blinking time display updates and shows the current time.
    void stopProgressUpdater() {
        // When the time view has not been looked up yet, the updater is left running.
        if (progressUpdater != null && currentTimeView != null) {
            progressUpdater.stop();
            currentTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing TelephonyManager counts as having telephony; only PHONE_TYPE_NONE returns false,
     * which hides and refuses the ringtone choice.
     */
    private boolean hasTelephony() {
        TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        return telMgr == null || telMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Text is chosen in order: the service's now-playing text (ignored when it is the "no track"
     * string), then the local current item, then the activity title. The URI is added when the
     * item asks for it.
     */
    private Intent createShareIntent() {
        String trackDescription = "";

        // Taken whenever the service has a track loaded, even when that track comes from another
        // screen's playlist.
        if (audioService != null && audioService.hasTrackLoaded()) {
            String nowPlaying = audioService.getNowPlayingText();
            if (nowPlaying != null && nowPlaying.length() > 0 &&
                    !nowPlaying.equals(getString(R.string.no_track))) {
                trackDescription = getString(R.string.listening_to, nowPlaying);
            }
            AudioItem item = audioService.getCurrentItem();

            if (item != null && item.hasShareableUri()) {
                if (trackDescription.length() > 0) {
                    trackDescription += " ";
                }
                trackDescription += item.getUri();
            }
        } else if (this.playlist != null && this.playlist.getCurrentIndex() != -1) {
            trackDescription = buildTrackLabel(playlist.getCurrentItem());
        }

        // If no current track info, then use the activity title.
        if (trackDescription.length() == 0) {
            String activityTitle = ActionBarHelper.getActivityTitle(this,
                    themeId);
            trackDescription = getString(R.string.listening_to,
                    activityTitle);
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, trackDescription);

        return sharingIntent;
    }

    /**
     * With the refresh item present, the spinner shows at once and the pending flag is cleared.
     * Without it, the flag records the request so onCreateOptionsMenu shows the spinner once the
     * item exists.
     */
    private void showRefreshProgress() {
        if (this.refreshMenuItem != null) {
            this.refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            refreshInProgress = false;
        } else {
            refreshInProgress = true;
        }
    }

    /**
     * Looks up the seek bar if onStop or nothing before has set it, then zeroes both the bar and
     * the time text.
     */
    void resetSeekBar() {
        if (seekBar == null) {
            seekBar = (SeekBar) findViewById(R.id.seekbar);
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        setCurrentTimeText("0:00");
    }

    /**
     * Clears the pending flag too, so a refresh that finishes before the menu is built shows no
     * spinner later.
     */
    final void hideRefreshProgress() {
        if (this.refreshMenuItem != null) {
            this.refreshMenuItem.setActionView(null);
        }
        refreshInProgress = false;
    }

    /**
     * The bar is enabled only while the service holds this screen's playlist. With a track loaded,
     * max becomes the duration and progress the current position; a position or duration of -1
     * shows "0:00". The next update is scheduled one second ahead while playing. The seek listener
     * is installed again on each call. Otherwise the bar is disabled and the buttons are left as
     * they are.
     */
    final void updateSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        if (seekBar != null) {
            if (audioService != null && isServicePlayingPlaylist()) {
                seekBar.setEnabled(true);

                if (audioService.hasTrackLoaded()) {
                    seekBar.setMax(audioService.getDuration());

                    // A null cached title view is the cue to fill the title from the service.
                    if (trackTitleView == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }

                    int currentPosition = audioService.getCurrentPosition();
                    if (currentPosition != -1) {
                        seekBar.setProgress(currentPosition);
                        setCurrentTimeText(TimeFormatter.formatTime(currentPosition));
                    } else {
                        seekBar.setProgress(0);
                        setCurrentTimeText("0:00");
                    }

                    int totalTime = audioService.getDuration();
                    if (totalTime != -1) {
                        setTotalTimeText(TimeFormatter.formatTime(totalTime));
                    } else {
                        setTotalTimeText("0:00");
                    }

                    if (audioService.isPlaying()) {
                        seekBar.postDelayed(seekUpdateRunnable, 1000L);
                    }
                } else {
                    seekBar.setProgress(0);
                }
                seekBar.setOnSeekBarChangeListener(new SeekListener4(this));
                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                seekBar.setEnabled(false);
            }
        }
    }

    /**
     * The manager reads the playlist from its static current-playlist slot, so the slot is set
     * before SAVE starts; PLAYLIST_SAVED comes back to the receiver.
     */
    final void savePlaylist() {
        Intent saveIntent = new Intent("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.action.SAVE", null, this, Audio52327_PlaylistManager.class);
        saveIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52327_playlist.json");
        Audio52327_PlaylistManager.setCurrentPlaylist(this.playlist);
        startService(saveIntent);
    }

    void startProgressUpdater() {
        if (progressUpdater != null) {
            progressUpdater.start();
        }
    }

    /**
     * Both icons come from the stored preferences, not from the playlist.
     */
    void updateIndicators() {
        updateShuffleIndicator(getShuffleMode());
        updateRepeatIndicator(getRepeatMode());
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

    /**
     * Dispatches the player buttons and the shuffle and repeat indicator boxes by view id; a null
     * view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int viewId = view.getId();

            if (viewId == R.id.play) {
                if (audioService != null) {
                    // Play on the service to enable the seek bar to
                    // update.
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    Intent serviceIntent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                    // Plays from the playlist's current index, or from 0 when there is no
                    // playlist.
                    int initialTrack = 0;
                    if (playlist != null) {
                        initialTrack = playlist.getCurrentIndex();
                    }
                    serviceIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", initialTrack);
                    serviceIntent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                    startService(serviceIntent);
                }
            } else if (viewId == R.id.pause) {
                if (audioService != null) {
                    Intent serviceIntent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
                    startService(serviceIntent);
                }
            } else if (viewId == R.id.stop) {
                if (audioService != null) {
                    Intent serviceIntent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
                    startService(serviceIntent);
                }
            } else if (viewId == R.id.prev) {
                // When the service holds this playlist, the service moves to the other track.
                // Otherwise only the local cursor moves and the rows redraw, and nothing starts
                // playing.
                if (isServicePlayingPlaylist()) {
                    Intent prevIntent = new Intent(audioService.getPreviousAction(),
                            null, this, audioService.getClass());
                    startService(prevIntent);
                } else {
                    if (playlist != null) {
                        playlist.moveToPrevious();

                        BaseAdapter adapter = (BaseAdapter) getListAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, R.string.error_no_playlist,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else if (viewId == R.id.next) {
                if (isServicePlayingPlaylist()) {
                    Intent nextIntent = new Intent(audioService.getNextAction(),
                            null, this, audioService.getClass());
                    startService(nextIntent);
                } else {
                    if (playlist != null) {
                        playlist.moveToNext(TrackAdvanceReason.MANUAL);

                        BaseAdapter adapter = (BaseAdapter) getListAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, R.string.error_no_playlist,
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else if (viewId == R.id.indicator_shuffle_box) {
                // Toggles between the two orders, with a toast naming the new state.
                PlayOrder mode = getShuffleMode();

                if (mode == PlayOrder.SEQUENTIAL) {
                    setShuffleMode(PlayOrder.SHUFFLE,
                            getString(R.string.audio_shuffle_is_on));
                } else {
                    setShuffleMode(PlayOrder.SEQUENTIAL,
                            getString(R.string.audio_shuffle_is_off));
                }
            } else if (viewId == R.id.indicator_repeat_box) {
                // Cycles OFF, then ONE_TRACK, then ALL_TRACKS, then back to OFF, each step with
                // its own toast.
                RepeatMode mode = getRepeatMode();

                switch (mode) {
                    case OFF:
                    {
                        setRepeatMode(RepeatMode.ONE_TRACK,
                                getString(R.string.repeating_current_song));
                        break;
                    }
                    case ONE_TRACK:
                    {
                        setRepeatMode(RepeatMode.ALL_TRACKS,
                                getString(R.string.repeating_all_songs));
                        break;
                    }
                    case ALL_TRACKS:
                    {
                        setRepeatMode(RepeatMode.OFF,
                                getString(R.string.repeat_is_off));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The menu item id carries the list position and the group id selects the action; listOffset
     * turns the position into a playlist index. An id of -1 and any unknown group go to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(
            android.view.MenuItem item) {
        boolean handled = true;
        int itemIndex = item.getItemId();
        if (itemIndex != -1) {
            itemIndex += listOffset;
            switch (item.getGroupId()) {
                case 1: // ringtone
                    // The switch is checked again here as well as when the menu is built.
                    if (this.ringtoneEnabled) {
                        setAsRingtone(itemIndex,
                                RingtoneManager.TYPE_RINGTONE);
                    }
                    break;

                case 2: // notification
                    if (this.notificationSoundEnabled) {
                        setAsRingtone(itemIndex,
                                RingtoneManager.TYPE_NOTIFICATION);
                    }
                    break;

                case 3: // alarm sound
                    if (this.alarmSoundEnabled) {
                        setAsRingtone(itemIndex,
                                RingtoneManager.TYPE_ALARM);
                    }
                    break;

                case 4: { // share
                    Intent intent = null;
                    // Shares the chosen row's label, which may differ from the current track used
                    // by the share action.
                    if (shareEnabled) {
                        if (this.playlist != null) {
                            AudioItem audioItem = playlist
                                    .getItem(itemIndex);

                            if (audioItem != null) {
                                String trackDescription = buildTrackLabel(audioItem);

                                // If no current track info, then use the
                                // activity title.
                                if (trackDescription.length() == 0) {
                                    String activityTitle = ActionBarHelper
                                            .getActivityTitle(this,
                                                    themeId);
                                    trackDescription = getString(
                                            R.string.listening_to,
                                            activityTitle);
                                }
                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT,
                                        trackDescription);
                            } else {
                                Toast.makeText(
                                        this,
                                        R.string.error_could_not_get_selected_item,
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist,
                                    Toast.LENGTH_LONG).show();
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                }

                case 6: { // get track info
                    if (playlist != null) {
                        AudioItem audioItem = playlist
                                .getItem(itemIndex);

                        if (audioItem != null) {
                            audioItem.getTrackType().isLiveStream();
                            // The item is stored first, because onPrepareDialog reads it to start
                            // the fetch when the dialog is shown.
                            pendingTrackInfoItem = audioItem;
                            showDialog(DIALOG_GETTING_TRACK_INFO);
                        }
                    }
                    break;
                }
                case 11:
                { // download only
                    if (this.playlist != null) {
                        AudioItem audioItem = playlist.getItem(itemIndex);
                        // Only cacheable, non-live items are downloaded. With the cache service
                        // bound it is called directly; otherwise a DOWNLOAD intent with AUTOPLAY
                        // set to true starts it.
                        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(audioItem.getUri(), false, true);
                            } else {
                                Intent downloadIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(downloadIntent);
                            }
                        }
                    }
                    break;
                }
                case 12:
                { // download and queue
                    if (this.playlist != null) {
                        AudioItem audioItem = playlist.getItem(itemIndex);
                        // Same checks as download-only, with AUTOPLAY false in the fallback intent
                        // and false as the last argument of the direct call.
                        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
                            if (audioCacheService != null) {
                                audioCacheService.download(audioItem.getUri(), false, false);
                            } else {
                                Intent downloadIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(downloadIntent);
                            }
                        }
                    }
                    break;
                }
                case 13:
                { // cancel download
                    // Cancelling needs the bound cache service; without it the choice does
                    // nothing.
                    if (this.playlist != null) {
                        if (audioCacheService != null) {
                            AudioItem audioItem = playlist.getItem(itemIndex);
                            if (audioItem != null) {
                                audioCacheService.cancelDownload(audioItem.getUri());
                            }
                        }
                    }
                    break;
                }
                // Both play choices start the same track through playTrack.
                case 14: { // play audio
                    playTrack(itemIndex);
                    break;
                }
                case 15: { // play as podcast
                    playTrack(itemIndex);
                    break;
                }
                case 16: { // pause
                    if (audioService != null) {
                        // Pausing applies only when the service holds this playlist and the row is
                        // its current track; any other row is ignored.
                        boolean playingFromThisActivity = false;

                        if (playlist != null &&
                                playlist.isSamePlaylist(audioService.getPlaylist())) {
                            playingFromThisActivity = playlist
                                    .isCurrentIndex(itemIndex);
                        }

                        if (playingFromThisActivity) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            Intent pauseIntent = new Intent(
                                    audioService.getPauseAction(),
                                    null, this, audioService
                                    .getClass());
                            startService(pauseIntent);
                        }
                    }
                    break;
                }
                case 17: { // stop

                    if (audioService != null) {
                        boolean playingFromThisActivity = false;

                        if (playlist != null &&
                                playlist.isSamePlaylist(audioService.getPlaylist())) {
                            playingFromThisActivity = playlist
                                    .isCurrentIndex(itemIndex);
                        }

                        if (playingFromThisActivity) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            Intent stopIntent = new Intent(
                                    audioService.getStopAction(),
                                    null, this, audioService
                                    .getClass());
                            startService(stopIntent);
                        }
                    }
                    break;
                }
                case 18: { // delete
                    boolean refreshNeeded = false;

                    // Resets the track to its start: the service seeks to 0 when the row is its
                    // current track, and the cache progress for the row's URI is set to 0 whenever
                    // the cache service is bound.
                    if (audioService != null && playlist != null) {
                        boolean playingFromThisActivity = false;

                        if (playlist.isSamePlaylist(audioService
                                .getPlaylist())) {
                            playingFromThisActivity = playlist
                                    .isCurrentIndex(itemIndex);
                        }

                        if (playingFromThisActivity) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            if (audioCacheService != null) {
                                audioCacheService.setProgress(playlist
                                        .getItemUri(itemIndex), 0);
                            }
                            refreshNeeded = true;
                        } else if (audioCacheService != null) {
                            audioCacheService.setProgress(playlist
                                    .getItemUri(itemIndex), 0);
                            refreshNeeded = true;
                        }

                        if (refreshNeeded) {
                            BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                // Deletes the cached copy of the row's URI, directly or through a DELETE intent
                // when the cache service is not bound.
                case 19: { // remove
                    if (this.playlist != null) {
                        AudioItem audioItem = playlist.getItem(itemIndex);

                        if (audioItem != null) {
                            if (audioCacheService != null) {
                                audioCacheService.deleteCache(audioItem.getUri());
                            } else {
                                Intent downloadIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
                                downloadIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
                                startService(downloadIntent);
                            }
                        }
                    }
                    break;
                }

                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_list);

        // The control bar is inflated from a stub; NO_ID lets the inflated root keep its own id
        // from the layout.
        ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
        if (stub != null) {
            stub.setLayoutResource(R.layout.music_controls);
            stub.setInflatedId(View.NO_ID);
            View inflated = stub.inflate();
            if (inflated == null) {
                stub.setVisibility(View.GONE);
            } else {
                TextView titleText = (TextView) inflated.findViewById(R.id.track_title);
                if (titleText != null) {
                    try {
                        titleText.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException ex) {
                        // Keep the default color if the value can't be parsed.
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

        ImageButton button = (ImageButton) findViewById(R.id.prev);
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = (ImageButton) findViewById(R.id.next);
        if (button != null) {
            button.setOnClickListener(this);
        }

        final View shuffleBox = findViewById(R.id.indicator_shuffle_box);
        if (shuffleBox != null) {
            shuffleBox.setOnClickListener(this);
        }
        final View repeatBox = findViewById(R.id.indicator_repeat_box);
        if (repeatBox != null) {
            repeatBox.setOnClickListener(this);
        }


        // Keeps a theme already chosen and looks up the default only when none is set.
        if (themeId == -1) {
            themeId = ActionBarHelper.getThemeId(this);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            ActionBarHelper.setupHomeAsUp(bar, false, Audio52327.sHomeAsUpHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this,
                    bar, themeId);
        }

        ListView lv = getListView();
        // Long-pressing a row now calls onCreateContextMenu.
        registerForContextMenu(lv);

        View frosting = findViewById(R.id.background_frosting);
        if (frosting != null) {
            // ARGB colour with alpha 0x7f, so the grey layer is about half opaque.
            frosting.setBackgroundColor(0x7f333333);
        }

        boolean gettingTrackInfo = false;
        // Restores the track-info state and title. A pending item in the bundle means a fetch was
        // in progress, which sets the age limit of 0 on the load below.
        if (savedInstanceState != null) {
            showingTrackInfo = savedInstanceState.getBoolean(
                    "ShowingTrackInfo");
            pendingTrackInfoItem = savedInstanceState.getParcelable(
                    "GettingTrackInfo");
            if (pendingTrackInfoItem != null) {
                gettingTrackInfo = true;
            }
            trackInfoTitle = savedInstanceState.getString("TrackInfoTitle");
            trackInfoAlbum = savedInstanceState.getString("TrackInfoAlbum");
            trackInfoArtist = savedInstanceState.getString("TrackInfoArtist");
            trackInfoYear = savedInstanceState.getString("TrackInfoYear");
            trackInfoShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
            trackInfoDescription = savedInstanceState.getString("TrackInfoDescription");
            trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
            statusText = savedInstanceState.getString("StatusText");
            if (statusText != null) {
                setTrackTitle(statusText);
            }

            refreshInProgress = savedInstanceState.getBoolean("StartProgressWhenActionReady");
            needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
            playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
        }
        refreshPlaylistOnStart = false;

        // Starts a fetch only when the manager is not already loading or expanding. An expandable
        // playlist is loaded and arrives later through the receiver; any other playlist is built
        // here from the resource arrays and shown at once.
        if (!Audio52327_PlaylistManager.isLoadingOrExpanding(this)) {
            playlistExpandable = Playlist.isExpandable(this, R.array.Audio52327_track_types, R.array.Audio52327_track_files);
            if (playlistExpandable) {
                needRefreshAction = true;
                boolean trackInfoActive = showingTrackInfo || gettingTrackInfo;
                // Reload from scratch while track info is being shown or fetched, otherwise accept a playlist up to a day old.
                long maxAge = !trackInfoActive ? DateUtils.DAY_IN_MILLIS : 0L;
                loadPlaylist(maxAge);
            } else {
                PlaylistExpander expander = new PlaylistExpander(this);
                playlist = expander
                        .setPlaylistId("Audio52327/playlist_413408_417767_52327")
                        .setTrackResources(this, R.array.Audio52327_track_files, R.array.Audio52327_track_titles, R.array.Audio52327_track_descriptions, R.array.Audio52327_track_types)
                        .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                        .setPlayOrder(this.getShuffleMode())
                        .setRepeatMode(this.getRepeatMode())
                        .setOwnerClassName(this.getClass().getName())
                        .build();
                refreshList(lv);
            }

        } else {
            // While the manager is busy, a fresh start still works out expandability; a recreated
            // screen already has it from the bundle.
            if (savedInstanceState == null) {
                playlistExpandable = Playlist.isExpandable(this, R.array.Audio52327_track_types, R.array.Audio52327_track_files);
                needRefreshAction = playlistExpandable;
            }

            if (Audio52327_PlaylistManager.isExpanding(this)) {
                showRefreshProgress();
            }
        }

        // Makes the volume keys adjust the music stream on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            displayRotation = display.getRotation();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View anchoredView, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, anchoredView, menuInfo);
        // The cast assumes the menu comes from the list view registered in onCreate.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Each item added below uses the list position as its id; onContextItemSelected adds
        // listOffset again.
        int index = info.position + listOffset;

        if (this.playlist != null && this.playlist.isValidIndex(index)) {
            AudioItem audioItem = playlist.getItem(index);
            if (audioItem != null) {
                menu.setHeaderTitle(audioItem.getDescription());
                menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
            } else {
                menu.setHeaderTitle(R.string.audio_context_menu_title);
            }

            // The ringtone choice appears only on devices with telephony.
            if (ringtoneEnabled &&
                    hasTelephony()) {
                menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
            }
            if (notificationSoundEnabled) {
                menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
            }
            if (alarmSoundEnabled) {
                menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
            }

            if (shareEnabled) {
                menu.add(4, info.position, 0, R.string.audio_context_menu_share);
            }
        }
    }

    /**
     * The framework calls this once per id; trackInfoView is kept so onPrepareDialog can fill it
     * each time the dialog is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_ABOUT:
            {
                dialog = AboutDialog.createAboutDialog(this);
                break;
            }

            case DIALOG_TRACK_INFO:
            {
                LayoutInflater inflater = LayoutInflater.from(this);
                trackInfoView = inflater.inflate(R.layout.audio_track_info, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.track_info_dialog_title);
                builder.setView(trackInfoView);
                builder.setPositiveButton(android.R.string.ok, new ClickFlagListener6(this));
                builder.setOnCancelListener(new CancelFlagListener7(this));
                dialog = builder.create();
                break;
            }

            case DIALOG_GETTING_TRACK_INFO:
            {
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new CancelTaskListener15(this));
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

        // Manage the share menu item and its associated action provider.
        if (this.shareMenuEnabled) {
            // The share intent is built when the menu is created, so it describes the track
            // current at that moment.
            MenuItem menuItem = menu.findItem(R.id.share);
            if (menuItem != null) {
                ShareActionProvider actionProvider = (ShareActionProvider) menuItem
                        .getActionProvider();
                if (actionProvider != null) {
                    actionProvider.setShareHistoryFileName("share_history.xml");

                    // Get the share Intent to set the ShareActionProvider
                    // intent
                    Intent shareIntent = createShareIntent();
                    actionProvider.setShareIntent(shareIntent);
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }

        // Inflate the default menu items (info, settings, etc.)
        inflater.inflate(R.menu.default_options_menu, menu);

        // Update refresh action menu item progress if in progress.
        if (this.needRefreshAction) {
            // This is where a refresh recorded before the menu existed gets its spinner.
            this.refreshMenuItem = menu.findItem(R.id.refresh);
            if (refreshInProgress) {
                showRefreshProgress();
            }
        } else {
            this.refreshMenuItem = null;
            menu.removeItem(R.id.refresh);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Cancels the metadata task and drops the service reference; unbinding has already
        // happened in onStop.
        AdManager.onActivityDestroyed(this);
        super.onDestroy();

        if (this.trackInfoLoadTask != null) {
            this.trackInfoLoadTask.cancel(true);
            this.trackInfoLoadTask = null;
        }

        this.pendingTrackInfoItem = null;
        this.audioService = null;

        if (frostingImage != null) {
            frostingImage.setImageDrawable(null);
            frostingImage.setBackgroundDrawable(null);
            frostingImage = null;
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View v, int position, long id) {
        int index = position + listOffset;

        // A negative index is ignored; the superclass is still called either way.
        if (index >= 0) {
            playTrack(index);
        }

        super.onListItemClick(listView, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item) {
        // Ids left unhandled go to ActionBarHelper and then to the superclass.
        int id = item.getItemId();

        boolean handled = false;
        switch (id) {
            case R.id.stop:
            {
                handled = true;
                if (audioService != null) {
                    Intent stopIntent = new Intent(
                            audioService.getStopAction(), null, this,
                            audioService.getClass());
                    startService(stopIntent);
                }
                break;
            }

            case R.id.refresh:
                handled = true;

                // The scroll position is saved first so that refreshList can restore it after the
                // expanded playlist arrives.
                savePlaybackPosition();
                expandPlaylist();
                break;

            case R.id.share:
                handled = true;

                Intent shareIntent = createShareIntent();
                startActivity(shareIntent);
                break;

            // handled stays false for the shuffle items, so after the mode changes they are still
            // passed to ActionBarHelper and the superclass.
            case R.id.shuffle_mode_on:
                setShuffleMode(PlayOrder.SHUFFLE, null);
                break;

            case R.id.shuffle_mode_off:
                setShuffleMode(PlayOrder.SEQUENTIAL, null);
                break;

            case R.id.repeat_mode_off:
                // Repeat items apply only when a playlist exists; otherwise they fall through to
                // the helpers.
                if (this.playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.OFF, null);
                }
                break;

            case R.id.repeat_mode_single:
                if (this.playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.ONE_TRACK, null);
                }
                break;

            case R.id.repeat_mode_all:
                if (this.playlist != null) {
                    handled = true;
                    setRepeatMode(RepeatMode.ALL_TRACKS, null);
                }
                break;

            case R.id.goto_current_track:
                handled = true;
                // Scrolls the list to the current track; without one the toast says so.
                if (playlist != null && playlist.isValidIndex(playlist.getCurrentIndex())) {
                    getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                } else {
                    Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }

        return handled || ActionBarHelper.handleOptionsItemSelected(this, item) ||
                super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        // Saving on every pause lets refreshList restore the scroll position the next time a
        // playlist is shown.
        savePlaybackPosition();
        retainingConfig = false;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Artist, album, year, shoutcast and description each show their heading, divider and text
        // only when the value is not empty; a missing title shows the no-title string instead.
        if (id == DIALOG_TRACK_INFO) {
            if (showingTrackInfo && trackInfoView != null) {
                TextView text = (TextView) trackInfoView
                        .findViewById(R.id.title_text);
                if (text != null) {
                    if (this.trackInfoTitle != null && this.trackInfoTitle.length() > 0) {
                        text.setText(this.trackInfoTitle);
                    } else {
                        text.setText(getString(R.string.track_has_no_title));
                    }
                }

                View artistHeading = trackInfoView
                        .findViewById(R.id.artist_heading);
                View artistLine = trackInfoView
                        .findViewById(R.id.artist_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.artist_text);
                if (this.trackInfoArtist != null && this.trackInfoArtist.length() > 0) {
                    if (artistHeading != null) {
                        artistHeading.setVisibility(View.VISIBLE);
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.VISIBLE);
                    }
                    if (text != null) {
                        text.setText(this.trackInfoArtist);
                        text.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (artistHeading != null) {
                        artistHeading.setVisibility(View.GONE);
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }

                View albumHeading = trackInfoView
                        .findViewById(R.id.album_heading);
                View albumLine = trackInfoView
                        .findViewById(R.id.album_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.album_text);
                if (this.trackInfoAlbum != null && this.trackInfoAlbum.length() > 0) {
                    if (albumHeading != null) {
                        albumHeading.setVisibility(View.VISIBLE);
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.VISIBLE);
                    }
                    if (text != null) {
                        text.setText(this.trackInfoAlbum);
                        text.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (albumHeading != null) {
                        albumHeading.setVisibility(View.GONE);
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }

                View yearHeading = trackInfoView
                        .findViewById(R.id.year_heading);
                View yearLine = trackInfoView
                        .findViewById(R.id.year_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.year_text);
                if (this.trackInfoYear != null && this.trackInfoYear.length() > 0) {
                    if (yearHeading != null) {
                        yearHeading.setVisibility(View.VISIBLE);
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.VISIBLE);
                    }
                    if (text != null) {
                        text.setText(this.trackInfoYear);
                        text.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (yearHeading != null) {
                        yearHeading.setVisibility(View.GONE);
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }

                View shoutcastHeading = trackInfoView
                        .findViewById(R.id.shoutcast_heading);
                View shoutcastLine = trackInfoView
                        .findViewById(R.id.shoutcast_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.shoutcast_text);
                if (this.trackInfoShoutcast != null && this.trackInfoShoutcast.length() > 0) {
                    if (shoutcastHeading != null) {
                        shoutcastHeading.setVisibility(View.VISIBLE);
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.VISIBLE);
                    }
                    if (text != null) {
                        text.setText(this.trackInfoShoutcast);
                        text.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (shoutcastHeading != null) {
                        shoutcastHeading.setVisibility(View.GONE);
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }
                View descriptionHeading = trackInfoView
                        .findViewById(R.id.description_heading);
                View descriptionLine = trackInfoView
                        .findViewById(R.id.description_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.description_text);
                if (this.trackInfoDescription != null && this.trackInfoDescription.length() > 0) {
                    if (descriptionHeading != null) {
                        descriptionHeading.setVisibility(View.VISIBLE);
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.VISIBLE);
                    }
                    if (text != null) {
                        text.setText(this.trackInfoDescription);
                        text.setVisibility(View.VISIBLE);
                        ScrollView scrollView = (ScrollView) trackInfoView
                                .findViewById(R.id.scrollview);
                        if (scrollView != null) {
                            // Posted so it runs after the current layout pass, once the scroll
                            // view has been measured.
                            scrollView.post(new ScrollToRunnable6(this, scrollView));
                        }
                    }
                } else {
                    if (descriptionHeading != null) {
                        descriptionHeading.setVisibility(View.GONE);
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                    }
                }
            }
        } else if (id == DIALOG_GETTING_TRACK_INFO) {
            // Picks the fetch: a live stream uses StreamInfoTask on the URI, an asset uses
            // MetadataRetrieverTask on an asset file descriptor, and anything else uses
            // FileInfoTask on the URI. Each callback gets the item.
            AudioItem trackToGetInfoFor = pendingTrackInfoItem;
            if (trackToGetInfoFor != null) {
                // Get information about the track.
                if (trackToGetInfoFor.getTrackType().isLiveStream()) {
                    pendingTrackInfoItem = trackToGetInfoFor;
                    StreamInfoCallback11 callback = new StreamInfoCallback11(this, trackToGetInfoFor);
                    StreamInfoTask task = new StreamInfoTask(callback);
                    this.trackInfoLoadTask = task;
                    task.execute(new String[]{trackToGetInfoFor.getUri()});
                } else {
                    pendingTrackInfoItem = trackToGetInfoFor;
                    TrackInfoCallback27 callback = new TrackInfoCallback27(this, trackToGetInfoFor);
                    if (trackToGetInfoFor.isAsset()) {
                        MetadataRetrieverTask task = new MetadataRetrieverTask(callback);
                        this.trackInfoLoadTask = task;

                        String trackName;
                        try {
                            trackName = trackToGetInfoFor.getUri();
                            String playlistFolder = this.playlist.getAssetFolder();
                            // The playlist's asset folder is put in front of the URI: folder
                            // "tracks" and URI "a.mp3" open "tracks/a.mp3".
                            if (playlistFolder != null && !"".equals(playlistFolder)) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(playlistFolder);
                                sb.append("/");
                                sb.append(trackName);
                                trackName = sb.toString();
                            }

                            // openFd throws IOException for an asset that is missing or stored
                            // compressed.
                            task.execute(new AssetFileDescriptor[]{getAssets().openFd(trackName)});
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // On failure the task and the pending item are cleared, and a runnable
                            // carrying the item is posted instead.
                            this.trackInfoLoadTask = null;
                            this.pendingTrackInfoItem = null;

                            if (handler != null) {
                                handler.post(new ShowTrackInfoRunnable11(this, trackToGetInfoFor));
                            }
                        }
                    } else {
                        FileInfoTask task = new FileInfoTask(callback);
                        this.trackInfoLoadTask = task;
                        task.execute(new String[]{trackToGetInfoFor.getUri()});
                    }
                }
            } else if (handler != null) {
                // With no pending item, an error runnable is posted instead.
                handler.post(new TrackInfoErrorRunnable16(this));
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Ticks the shuffle and repeat submenu items from the stored modes each time the menu is
        // shown.
        MenuItem menuItem = menu.findItem(R.id.shuffle_mode);
        if (menuItem != null) {
            SubMenu submenu = menuItem.getSubMenu();
            if (submenu != null) {
                MenuItem checkedItem = submenu.findItem((getShuffleMode() ==
                        PlayOrder.SEQUENTIAL) ?
                        R.id.shuffle_mode_off :
                        R.id.shuffle_mode_on);
                if (checkedItem != null) {
                    checkedItem.setChecked(true);
                }
            }
        }

        menuItem = menu.findItem(R.id.repeat_mode);
        if (menuItem != null) {
            SubMenu submenu = menuItem.getSubMenu();

            if (submenu != null) {
                RepeatMode mode = getRepeatMode();
                int id;

                switch (mode) {
                    case OFF:
                    default:
                    {
                        id = R.id.repeat_mode_off;
                        break;
                    }
                    case ALL_TRACKS:
                    {
                        id = R.id.repeat_mode_all;
                        break;
                    }
                    case ONE_TRACK:
                    {
                        id = R.id.repeat_mode_single;
                        break;
                    }
                }

                MenuItem checkedItem = submenu.findItem(id);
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

        // Returning to the screen syncs again: an EXPANDED status expands once more, a SAVED
        // status loads the file with a one-day age limit, and any other status does nothing.
        if (playlistExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus status = Audio52327_PlaylistManager
                    .readStatus(this);
            if (status == PlaylistStatus.EXPANDED) {
                expandPlaylist();
            } else if (status == PlaylistStatus.SAVED) {
                // Reload the saved playlist unless it is more than a day old.
                loadPlaylist(DateUtils.DAY_IN_MILLIS);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Kept until onResume, when the list applies it.
        savedListState = state.getParcelable("listState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (savedListState != null) {
            // Applied once and then cleared, so later resumes keep the list where it is.
            getListView().onRestoreInstanceState(savedListState);
            savedListState = null;
        }

        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // onPause sets this back to false.
        retainingConfig = true;
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list's state is also kept in the field until the next onResume applies it.
        savedListState = getListView().onSaveInstanceState();
        outState.putParcelable("listState", savedListState);
        if (pendingTrackInfoItem != null) {
            outState.putParcelable("GettingTrackInfo", pendingTrackInfoItem);
        }
        outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
        // The scroll offset is read from the live view only while the dialog is showing; otherwise
        // no offset is written.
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
        // Stored under StartProgressWhenActionReady, which is the key onCreate reads back.
        outState.putBoolean("StartProgressWhenActionReady",
                refreshInProgress);
        outState.putBoolean("NeedRefreshAction", needRefreshAction);
        outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
        outState.putString("StatusText", statusText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);

        ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);

        // The playback mode is read from podcast preferences each time the screen starts.
        this.playerType = PodcastPreferences.getPlaybackMode(this);

        // Bind to the service.
        if (!serviceConnected && !serviceBinding) {
            serviceBinding = true;
            Intent serviceIntent = new Intent(
                    "com.mivorio.dev417767.app413408.audio.action.START", null,
                    this, AudioService.class);
            serviceIntent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService(serviceIntent, audioServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
        // The cache service is bound on every start; onStop unbinds it only when cacheServiceBound
        // is set.
        bindService(new Intent(this, AudioCacheService.class), cacheServiceConnection, Context.BIND_AUTO_CREATE);

        // The receivers are created here and removed in onStop, so broadcasts reach this screen
        // only while it is started.
        if (audioServiceReceiver == null) {
            IntentFilter filter = new IntentFilter(
                    "com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            audioServiceReceiver = new Audio52327$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver,
                        filter);
            }
        }

        if (ringtoneReceiver == null) {
            IntentFilter filter = new IntentFilter(
                    "com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            ringtoneReceiver = new Audio52327$SetRingtoneReceiver(this);
            if (ringtoneReceiver != null) {
                registerReceiver(ringtoneReceiver, filter);
            }
        }

        if (playlistManagerReceiver == null) {
            IntentFilter filter = new IntentFilter(
                    "com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52327.PlaylistManager.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            playlistManagerReceiver = new Audio52327$PlaylistManagerReceiver(this);
            if (playlistManagerReceiver != null) {
                registerReceiver(playlistManagerReceiver, filter);
            }
        }

        // Runs before any connection callback, so a service reference still held from before
        // shapes the first refresh.
        updateSeekBar();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves an expandable playlist unless the manager is already saving or expanding it.
        if (this.playlistExpandable && !Audio52327_PlaylistManager.isSavingOrExpanding(this)) {
            savePlaylist();
        }

        if (this.cacheRefreshTask != null) {
            this.cacheRefreshTask.cancel(true);
            this.cacheRefreshTask = null;
        }
        if (serviceConnected) {
            unbindService(audioServiceConnection);
            this.serviceConnected = false;
            // Clearing both flags lets the next onStart bind again.
            this.serviceBinding = false;
        }
        if (cacheServiceBound) {
            unbindService(cacheServiceConnection);
            this.cacheServiceBound = false;
        }
        if (audioServiceReceiver != null) {
            unregisterReceiver(audioServiceReceiver);
            audioServiceReceiver = null;
        }
        if (ringtoneReceiver != null) {
            unregisterReceiver(ringtoneReceiver);
            ringtoneReceiver = null;
        }

        if (playlistManagerReceiver != null) {
            unregisterReceiver(playlistManagerReceiver);
            playlistManagerReceiver = null;
        }

        // Dropping the cached views makes updateSeekBar look them up again and reload the title on
        // the next start.
        trackTitleView = null;
        this.seekBar = null;
        hideRefreshProgress();

        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }

}
