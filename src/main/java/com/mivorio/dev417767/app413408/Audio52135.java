/*
 * Shows a bundled audio playlist as a list with transport controls, and drives playback through a
 * bound AudioService and downloads through a bound AudioCacheService. The playlist comes through
 * the playlist manager service: onCreate asks it to load a saved copy or builds one from resource
 * arrays, and the manager's broadcasts reach the playlist receiver, which calls
 * syncServicePlaylist, updateListAdapter and savePlaylist here. onStart binds the services and
 * registers three receivers, and onStop releases them and clears cached views so they are looked
 * up again. Repeat and shuffle settings live in a shared preferences file and are read back each
 * time, while scroll position lives in the activity's own preferences.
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
import android.widget.ListAdapter;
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

public class Audio52135 extends SherlockListActivity implements View.OnClickListener {
    /**
     * Dialog id for the about box built in onCreateDialog.
     */
    private static final int DIALOG_ABOUT = 0;

    private static boolean sEnabledFlag = true;

    /**
     * Ids shared with onCreateDialog and onPrepareDialog: the track-info dialog and the progress
     * dialog shown while its data is fetched.
     */
    static final int DIALOG_TRACK_INFO = 2;
    static final int DIALOG_GETTING_TRACK_INFO = 3;

    /**
     * Stays -1 until onCreate resolves it; it is then used for action bar styling and for the
     * activity title in fallback share text.
     */
    int themeId = -1;

    /**
     * Static, so one helper serves every instance; onCreate asks it whether the action bar home
     * button acts as up.
     */
    private static HomeAsUpHelper sThemeHelper = new HomeAsUpHelper();

    /**
     * View inflated for the track-info dialog, reached again by onPrepareDialog and
     * onSaveInstanceState.
     */
    private View trackInfoView;

    /**
     * Track-info dialog contents read by onPrepareDialog; onSaveInstanceState stores them and
     * onCreate reads them back after recreation.
     */
    int trackInfoScrollY;
    String trackTitle;
    String trackAlbum;
    String trackArtist;
    String trackYear;
    String trackShoutcast;
    String trackDescription;
    /**
     * Track whose info is being fetched; kept in the saved state so a recreated screen knows a
     * fetch was under way.
     */
    AudioItem trackInfoItem;
    /**
     * Info fetch started by onPrepareDialog and cancelled in onDestroy.
     */
    Cancellable loadTask;
    Cancellable trackInfoTask;
    
    /**
     * Set in onRetainNonConfigurationInstance and cleared in onPause.
     */
    private boolean retainingInstance;
    /**
     * List scroll state from onRestoreInstanceState, applied once in onResume and then dropped.
     */
    private Parcelable listState;
    /**
     * Whether the track resources let the manager build the playlist; it gates loading in
     * onCreate, saving in onStop and reloading in onRestart.
     */
    private boolean playlistExpandable;
    /**
     * When set, the next updateListAdapter call with a playlist and a service may start track 0,
     * and then clears it.
     */
    boolean pendingPlaylistSync;
    /**
     * Remembers a spinner request made before the options menu set refreshMenuItem;
     * onCreateOptionsMenu applies it.
     */
    private boolean progressWhenReady;
    /**
     * Whether the options menu keeps the refresh item.
     */
    private boolean needRefreshAction;
    /**
     * Refresh item that carries the spinner; null before the menu is built or when refresh is
     * removed.
     */
    private MenuItem refreshMenuItem;
    /**
     * True while the track-info dialog is open; saved in the instance state.
     */
    boolean showingTrackInfo;
    /**
     * Added to list positions to get playlist indices and subtracted when scrolling to a track;
     * nothing here assigns it, so it keeps its default of 0.
     */
    private int listOffset;

    Playlist playlist;
    /**
     * Null until the connection supplies the bound service and again after onDestroy, so the code
     * checks it before use.
     */
    AudioService audioService;
    AudioCacheService audioCacheService;
    
    /**
     * Receivers are created and registered in onStart and unregistered and nulled in onStop; a
     * null field means not registered.
     */
    private Audio52135$PlaylistManagerReceiver playlistManagerReceiver;
    private Audio52135$AudioServiceReceiver audioServiceReceiver;
    private Audio52135$SetRingtoneReceiver setRingtoneReceiver;

    /**
     * Cancelled and dropped in onStop.
     */
    private CancellableTask pendingTask;

    /**
     * Seek bar and current time view are package-visible because the receivers update them; onStop
     * clears seekBar.
     */
    SeekBar seekBar;
    TextView currentTimeView;
    private TextView totalTimeView;
    private TextView trackTitleView;
    private ImageView frostingView;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private PlayerType playerType = PlayerType.STREAM;
    private Toast toast = null;
    /**
     * onStart binds only when neither is set, and playTrack binds when serviceBound is false;
     * onStop clears both after unbinding.
     */
    boolean serviceBound = false;
    private boolean bindingPending = false;
    /**
     * Text last given to setTrackTitle; the receivers compare it with the no-track string and it
     * is saved across recreation.
     */
    String statusText;
    
    /**
     * Tells onStop whether there is a cache service binding to release.
     */
    boolean cacheServiceBound;
    /**
     * Switches for the ringtone, notification, alarm and share entries and the share action;
     * nothing here changes them from true.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationEnabled = true;
    private boolean alarmEnabled = true;
    private boolean shareEnabled = true;
    private boolean shareMenuEnabled = true;
    boolean blinkOn = false;

    /**
     * Built with the activity, so posted runnables run on the thread that created it;
     * onPrepareDialog posts its fallback runnables here.
     */
    private final Handler handler = new Handler();
    /**
     * Display rotation recorded at the end of onCreate.
     */
    private int lastRotation = -1;

    /**
     * Connection given to every bind and unbind of the playback service.
     */
    private ServiceConnection audioConnection = new PlayerServiceConnection3(this);

    private ServiceConnection audioCacheConnection = new CacheServiceConnection11(this);

    /**
     * Repeating timer that the receivers start while paused and stop on other states.
     */
    RepeatingTask progressTimer = new RepeatingTask(new BlinkRunnable7(this));

    /**
     * Posted by updateSeekBar one second ahead while the service is playing.
     */
    Runnable progressRunnable = new ProgressUpdateRunnable5(this);

    /**
     * Wraps a track's description in the listening_to string. A titled track becomes the title, an
     * optional parenthesised list of album, artist and year, and the URI when shareable; an
     * untitled one becomes just its URI.
     */
    private String buildNowPlayingText(AudioItem audioItem) {
        final String result;
        if (audioItem == null) {
            result = "";
        } else {
            String nowPlayingText = audioItem.getTitle();
            if (nowPlayingText != null && nowPlayingText.length() > 0) {
                String album = audioItem.getAlbum();
                String artist = audioItem.getArtist();
                String year = audioItem.getYear();
                
                boolean hasAlbum = album != null && album.length() > 0;
                boolean hasArtist = artist != null && artist.length() > 0;
                boolean hasYear = year != null && year.length() > 0;
                
                // Only the parts that are present go into the parentheses, comma separated: title
                // Song with album A and year 1999 but no artist gives Song (A, 1999); with none of
                // them no parentheses are added.
                if (hasAlbum || hasArtist || hasYear) {
                    nowPlayingText += " (";
                    if (hasAlbum) { 
                        nowPlayingText += album;
                        if (hasArtist) { 
                            nowPlayingText += ", " + artist;
                        }
                        if (hasYear) {
                            nowPlayingText += ", " + year;
                        }
                    } else if (hasArtist) {
                        nowPlayingText += artist;
                        if (hasYear) {
                            nowPlayingText += ", " + year;
                        }
                    } else if (hasYear) {
                        nowPlayingText += year;
                    }
                    nowPlayingText += ")";
                }
                if (audioItem.hasShareableUri()) {
                    if (nowPlayingText.length() > 0) {
                        nowPlayingText += " ";
                    }
                    nowPlayingText += audioItem.getUri();
                }
            } else {
                // Without a title the URI is used whether or not it is shareable, and a missing
                // URI leaves the text empty.
                String url = audioItem.getUri();
                if (url == null || url.length() <= 0) {
                    nowPlayingText = "";
                } else {
                    nowPlayingText = audioItem.getUri();
                }
            }
            result = nowPlayingText;
        }
        
        // A null item still gives the listening_to text with an empty argument.
        return getString(R.string.listening_to, result);
    }

    
    /**
     * Checks the chosen item and passes it to SetRingtoneService. Missing external storage, no
     * playlist, a bad index, a live stream, or a phone ringtone on a device without telephony each
     * show a toast instead.
     */
    private void setAsRingtone(int position, int ringtoneType) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (playlist != null) {
                AudioItem audioItem = null;
                final boolean validPosition;

                // An invalid index leaves audioItem null, which gives the could-not-get-item toast
                // below.
                validPosition = playlist.isValidIndex(position);

                if (validPosition) {
                    audioItem = playlist.getItem(position);
                }
                if (audioItem == null) {
                    Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG)
                            .show();
                } else if (audioItem.getTrackType().isLiveStream()) {
                    Toast
                            .makeText(
                                    this,
                                    getString(R.string.unable_to_set_live_stream,
                                            getRingtoneTypeName(ringtoneType)),
                                    Toast.LENGTH_LONG).show();
                } else if (hasTelephony() || ringtoneType != RingtoneManager.TYPE_RINGTONE) {
                    Intent intent = new Intent(this, SetRingtoneService.class);
                    // The service gets the item, the playlist's asset folder for finding bundled
                    // files, and the ringtone type; its outcome comes back as a broadcast to the
                    // ringtone receiver.
                    intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", audioItem);
                    intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER",
                            playlist.getAssetFolder());
                    intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE",
                            ringtoneType);
                    startService(intent);

                } else {
                    Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    
                }
            } else {
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
        } else {
            // getRingtoneTypeName throws for any type other than the three RingtoneManager
            // constants used in this class.
            Toast.makeText(this,
                    getString(R.string.unable_to_set_no_external_storage,
                            getRingtoneTypeName(ringtoneType)), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Asks the playlist manager to load the saved playlist file, with refreshInterval as the
     * maximum age in milliseconds; the result arrives as PLAYLIST_LOADED or PLAYLIST_NOT_LOADED.
     */
    private void loadPlaylist(long refreshInterval) {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.LOAD", null,
                this, Audio52135_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52135_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", refreshInterval);
        startService(intent);
    }

    /**
     * The first call creates the list adapter and later calls point the existing one at the
     * current playlist; then the scroll position written by saveListPosition is restored. A null
     * list makes the whole call do nothing.
     */
    void updateListAdapter(ListView list) {
        if (list != null) {
            if (getListAdapter() == null) {
                setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52135));
            } else {
                // The cast needs the list adapter to be a PlaylistAdapter, which the branch above
                // installs.
                PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }

            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            if (prefs != null) {
                // With nothing saved, index 0 and offset 0 put the list at its top.
                int index = prefs.getInt("listIndex", 0);
                int top = prefs.getInt("listTop", 0);
                getListView().setSelectionFromTop(index, top);
            }

            // A pending sync starts track 0 if the service is stopped, or paused on a different
            // playlist; the flag is cleared either way so this runs once.
            if (pendingPlaylistSync && playlist != null && audioService != null) {
                Playlist servicesPlaylist = audioService.getPlaylist();
                boolean inSync = playlist.isSamePlaylist(servicesPlaylist);
                // && binds tighter than ||, so a stopped service always starts track 0 and a
                // paused one only when it holds another playlist.
                if (audioService.isStopped() || audioService.isPaused() && !inSync) {
                    playTrack(0);
                }
                pendingPlaylistSync = false;
            }
        }
    }

    /**
     * Any order other than SHUFFLE shows the off icon.
     */
    private void updateShuffleIndicator(PlayOrder newMode) {
        ImageView indicator = (ImageView) findViewById(R.id.indicator_shuffle);
        if (indicator != null) {
            switch (newMode) {
            case SEQUENTIAL:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_shuffle_off));
                break;

            case SHUFFLE:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_shuffle_on));
                break;

            default:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_shuffle_off));
                break;
            }
        }
    }

    /**
     * Applies the order to this screen's playlist and to the service's playlist, updates the icon,
     * and stores the name under PLAYLIST_MODE, where getPlaylistMode reads it back.
     */
    private void setShuffleMode(PlayOrder mode, String toastMessage) {
        if (playlist != null) {
            playlist.setPlayOrder(mode);
            // Switching to SHUFFLE reshuffles at once; switching to SEQUENTIAL leaves the items
            // where they are.
            if (mode == PlayOrder.SHUFFLE) {
                playlist.shuffle();
            }

        }
        if (audioService != null) {
            Playlist servicePlaylist = audioService.getPlaylist();
            if (servicePlaylist != null) {
                servicePlaylist.setPlayOrder(mode);
                if (mode == PlayOrder.SHUFFLE) {
                    // The service's copy is shuffled only when it does not already share the order
                    // just made here, so one playlist is not given two different orders.
                    if (playlist == null || !servicePlaylist.hasSameShuffleOrder(playlist)) {
                        servicePlaylist.shuffle();
                    }
                }
            }
        }
        updateShuffleIndicator(mode);

        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 
                MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", mode.name());
                // commit writes before returning, so the next getPlaylistMode sees the new value.
                editor.commit();
            }
        }
        // Menu callers pass null and get no toast; the tap toggles pass a message.
        if (toastMessage != null && toastMessage.length() > 0) {
            showToast(toastMessage);
        }

    }

    private void updateRepeatIndicator(RepeatMode repeatMode) {
        ImageView indicator = (ImageView) findViewById(R.id.indicator_repeat);
        if (indicator != null) {
            switch (repeatMode) {
            case OFF:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_repeat_off));
                break;

            case ONE_TRACK:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_repeat_one));
                break;

            case ALL_TRACKS:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_repeat_all));
                break;

            default:
                indicator.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_indicator_repeat_off));
                break;
            }
        }
    }

    /**
     * Sets the mode on the service itself and on this playlist, updates the icon, and stores it
     * under REPEAT_MODE for getRepeatMode.
     */
    private void setRepeatMode(RepeatMode mode, String toastMessage) {
        if (audioService != null) {
            audioService.setRepeatMode(mode);
        }
        if (playlist != null) {
            playlist.setRepeatMode(mode);
        }
        updateRepeatIndicator(mode);

        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 
                MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("REPEAT_MODE", mode.name());
                editor.commit();
            }
        }
        if (toastMessage != null && toastMessage.length() > 0) {
            showToast(toastMessage);
        }
    }

    /**
     * One Toast is created on first use and reused, so each new message replaces the text of the
     * same toast.
     */
    private void showToast(String toastMessage) {
        if (toastMessage != null && toastMessage.length() > 0) {
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (toast != null) {
                toast.setText(toastMessage);
                toast.show();
            }
        }
    }

    /**
     * Shows play or pause, never both: pause only when playing is true and the service is playing
     * this screen's playlist. Missing buttons are looked up again on each call.
     */
    void updatePlayPauseButtons(boolean playing) {
        boolean showPause = playing && isPlayingPlaylist();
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

    // Always false.
    static boolean shouldLogPosition() {
        return false;
    }

    // Always false.
    static boolean shouldRefreshCache() {
        return false;
    }

    // True when the cache service holds a local file for the given track URI.
    boolean isCached(String uri) {
        // A null or empty URI returns false before the cache service is asked for a path.
        return audioCacheService != null && uri != null && uri.length() > 0
                && new File(audioCacheService.getFilePath(uri)).exists();
    }

    /**
     * Selects the position, hands this playlist to the service and starts it with the play action
     * and TRACK_INDEX, with auto-resume off. A list adapter must already be set, because the item
     * is read from it.
     */
    void playTrack(int position) {
        if (playlist != null) {
            playlist.setCurrentIndex(position);
        }
        AudioItem audioItem = (AudioItem) getListAdapter()
                .getItem(position);
        if (audioItem != null && audioService != null) {
            audioService.setPlaylist(playlist);
            audioService.syncPlaylist();
            audioService.setAutoResume(false);
            Intent intent = new Intent(audioService.getPlayAction(), null, this,
                    audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
            startService(intent);
            
            // Clearing the cached title view makes updateSeekBar set the title from the service
            // again.
            trackTitleView = null;
            // Before the first bind the same play intent is used for binding; the seek bar is
            // refreshed here only when already bound.
            if (!serviceBound) {
                bindingPending = true;
                bindService(intent, audioConnection,
                        BIND_AUTO_CREATE);
                
            } else {
                updateSeekBar();
                
            }
        }
    }

    // Hands a freshly loaded playlist to the service, keeping the service's current track selected.
    void syncServicePlaylist(Playlist newPlaylist) {
        if (audioService != null && newPlaylist != null) {
            Playlist servicePlaylist = audioService.getPlaylist();
            // With no service playlist the new one is handed over without index matching.
            if (servicePlaylist != null) {
                Playlist.ensureInitialized();
                // Index matching only happens when the service holds a playlist object other than
                // this screen's.
                if (!servicePlaylist.equals(playlist)) {
                    // An unrelated playlist in the service is left playing and not replaced.
                    if (!servicePlaylist.isSamePlaylist(newPlaylist)) {
                        return;
                    }
                    // The service playlist's index is kept if it still points at the playing item;
                    // otherwise the item is searched in newPlaylist, first as an item and then by
                    // URI. Example: service index 4 holds a different track than the one playing,
                    // which is found at 6 in newPlaylist, so 6 becomes current.
                    int index = servicePlaylist.getCurrentIndex();
                    if (index == -1
                            || !AudioItem.isSameTrack(servicePlaylist.getItem(index), audioService.getCurrentItem())) {
                        AudioItem currentAudioItem = audioService.getCurrentItem();
                        if (currentAudioItem != null) {
                            index = newPlaylist.indexOf(currentAudioItem);
                            if (index == -1) {
                                index = newPlaylist.indexOfUri(currentAudioItem.getUri());
                            }
                        } else {
                            index = -1;
                        }
                    }
                    // An index of -1 or out of range leaves newPlaylist's own current index.
                    if (newPlaylist.isValidIndex(index)) {
                        newPlaylist.setCurrentIndex(index);
                    }
                }
                // The service's state is copied in so the rows show the real playback state.
                newPlaylist.setPlaybackState(audioService.getPlaybackState());
            }
            audioService.setPlaylist(newPlaylist);
            audioService.syncPlaylist();
        }
    }

    /**
     * The total time view is looked up on first use and then cached.
     */
    private void setTotalTimeText(String text) {
        if (totalTimeView == null) {
            totalTimeView = (TextView) findViewById(R.id.time_total);
        }
        if (totalTimeView != null) {
            totalTimeView.setText(text);
            
        }
    }

    private String getRingtoneTypeName(int ringtoneType) {
        switch (ringtoneType) {
        case RingtoneManager.TYPE_RINGTONE:
            return getString(R.string.ringtone);
            
        case RingtoneManager.TYPE_NOTIFICATION:
            return getString(R.string.notification_sound);
            
        case RingtoneManager.TYPE_ALARM:
            return getString(R.string.alarm_sound);
            
        }
        // Reached only for a type outside the three cases; nothing in this class passes one.
        throw new IllegalArgumentException("Invalid type: " + ringtoneType);
    }

    /**
     * currentTimeView is shared with the receivers, which toggle its visibility.
     */
    void setCurrentTimeText(String text) {
        if (currentTimeView == null) {
            currentTimeView = (TextView) findViewById(R.id.time_current);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(text);
            
        }
    }

    /**
     * statusText is updated even when the view cannot be found, so the text is still saved and
     * compared later.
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
     * Builds a playlist with the fixed id, the stored modes and this class as owner, publishes it
     * as the manager's current playlist, and sends EXPAND with the four track resource arrays. The
     * result comes back as PLAYLIST_EXPANDED or as an ERROR broadcast with a status.
     */
    final void expandPlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.EXPAND", null,
                getApplicationContext(), Audio52135_PlaylistManager.class);
        Playlist expandingPlaylist = new PlaylistExpander(this).setPlaylistId("Audio52135/playlist_413408_417767_52135")
                .setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getPlaylistMode())
                .setRepeatMode(getRepeatMode())
                .setOwnerClassName(getClass().getName()).build();
        if (expandingPlaylist != null) {
            // The playlist goes through the manager's static current playlist; the intent carries
            // only resource ids, the file name and the save flag.
            Audio52135_PlaylistManager.setCurrentPlaylist(expandingPlaylist);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                    R.array.Audio52135_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                    R.array.Audio52135_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                    R.array.Audio52135_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                    R.array.Audio52135_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",
                    "Audio52135_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            startService(intent);
            // The spinner shows now, or is deferred through progressWhenReady if the menu item
            // does not exist yet.
            showRefreshProgress();
        } else {
            // If no playlist could be built, the list keeps showing whatever playlist is already
            // held.
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            updateListAdapter(getListView());
        }
    }

    /**
     * Reads REPEAT_MODE from the shared preferences file, defaulting to OFF; valueOf throws if the
     * stored name is not a RepeatMode constant.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode result = null;

        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
                MODE_PRIVATE);
        if (prefs != null) {
            result = RepeatMode.valueOf(prefs.getString("REPEAT_MODE",
                    RepeatMode.OFF.name()));
        }

        // result is null only when no preferences were returned; then the playlist, the service
        // and finally OFF are tried in turn.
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
     * Same lookup as getRepeatMode, using PLAYLIST_MODE with SEQUENTIAL as the default.
     */
    final PlayOrder getPlaylistMode() {
        PlayOrder result = null;

        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
                MODE_PRIVATE);
        if (prefs != null) {
            result = PlayOrder.valueOf(prefs.getString("PLAYLIST_MODE",
                    PlayOrder.SEQUENTIAL.name()));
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
     * Stores the first visible row and its top offset in pixels so updateListAdapter can restore
     * the exact scroll: row 12 scrolled 30 px up stores 12 and -30. With a playlist it also stores
     * its playback state name and current index.
     */
    private void saveListPosition() {
        int listIndex = getListView().getFirstVisiblePosition();
        View first = getListView().getChildAt(0);
        // An empty list has no first child, so the offset is 0.
        int listTop = (first == null) ? 0 : first.getTop();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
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

    /**
     * Both the service and a playlist must exist; then the answer is whether they hold the same
     * playlist. Controls, the seek bar and the receivers all depend on it.
     */
    final boolean isPlayingPlaylist() {
        final boolean result;
        if (audioService != null && playlist != null) {
            result = playlist.isSamePlaylist(audioService.getPlaylist());
        } else {
            result = false;
        }
        return result;
    }

    /**
     * With no telephony manager, telephony is assumed; otherwise any phone type other than NONE
     * counts.
     */
    private boolean hasTelephony() {
        boolean result = true;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            result = telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        }
        return result;
    }

    /**
     * Builds a plain-text share intent. It uses the service's loaded track (now-playing text plus
     * shareable URI), else this playlist's current item, else the activity title.
     */
    private Intent buildShareIntent() {
        String shareText = "";

        if (audioService != null && audioService.hasTrackLoaded()) {
            String title = audioService.getNowPlayingText();
            // The no-track placeholder is never shared as a title.
            if (title != null && title.length() > 0 && !title.equals(getString(R.string.no_track))) {
                shareText = getString(R.string.listening_to, title);
            }
            AudioItem audioItem = audioService.getCurrentItem();
            if (audioItem != null && audioItem.hasShareableUri()) {
                if (shareText.length() > 0) {
                    shareText += " ";
                }
                shareText += audioItem.getUri();
            }
        } else if (playlist != null && playlist.getCurrentIndex() != -1) {
            shareText = buildNowPlayingText(playlist.getCurrentItem());
        }
        // The title fallback applies whenever the steps above produced nothing, for example with
        // no track loaded and no current index.
        if (shareText.length() == 0) {
            shareText = getString(R.string.listening_to,
                    ActionBarHelper.getActivityTitle(this, themeId));
            
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        
        return shareIntent;
    }

    /**
     * The spinner needs the menu item; before onCreateOptionsMenu sets it, the request is kept in
     * progressWhenReady and applied there.
     */
    private void showRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            progressWhenReady = false;
        } else {
            progressWhenReady = true;
        }
    }

    /**
     * Clears any deferred request too, so a later menu build shows no spinner.
     */
    final void hideRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
        progressWhenReady = false;
    }

    /**
     * Looks the seek bar up again on every call, because onStop clears it. The bar is disabled
     * unless the service plays this playlist; otherwise it gets the duration as maximum and the
     * current position, both times are formatted, the next update is scheduled while playing, and
     * the drag listener is installed.
     */
    final void updateSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        if (seekBar != null) {
            if (audioService == null || !isPlayingPlaylist()) {
                seekBar.setEnabled(false);
                
            } else {
                seekBar.setEnabled(true);
                if (audioService.hasTrackLoaded()) {
                    seekBar.setMax(audioService.getDuration());
                    if (trackTitleView == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }
                    int pos = audioService.getCurrentPosition();
                    // A position of -1 means unknown and is shown as 0 and 0:00; a duration of -1
                    // likewise shows 0:00.
                    if (pos != -1) {
                        seekBar.setProgress(pos);
                        setCurrentTimeText(TimeFormatter.formatTime(pos));
                    } else {
                        seekBar.setProgress(0);
                        setCurrentTimeText("0:00");
                    }
                    int length = audioService.getDuration();
                    if (length != -1) {
                        setTotalTimeText(TimeFormatter.formatTime(length));
                    } else {
                        setTotalTimeText("0:00");
                    }
                    if (audioService.isPlaying()) {
                        // The first progress update runs 1000 ms later.
                        seekBar.postDelayed(progressRunnable, 1000L);
                        
                    }
                } else {
                    seekBar.setProgress(0);
                    
                }
                // A new listener is installed on each refresh.
                seekBar.setOnSeekBarChangeListener(new ProgressSeekListenerB2(this));
                updatePlayPauseButtons(audioService.isPlaying());
            }
        }
    }

    /**
     * Publishes this playlist as the manager's current playlist and asks it to write the same file
     * loadPlaylist reads; completion arrives as PLAYLIST_SAVED.
     */
    final void savePlaylist() {
        Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.action.SAVE", null,
                this, Audio52135_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52135_playlist.json");
        Audio52135_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    /**
     * The icons follow the stored preferences, not the playlist object.
     */
    void updateModeIndicators() {
        updateShuffleIndicator(getPlaylistMode());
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
     * Handles the transport buttons and the two mode toggles. Play hands this playlist to the
     * service first, so it takes over even if another playlist was playing. Previous and next go
     * to the service only while it plays this playlist; otherwise they just move this playlist's
     * cursor and redraw the rows.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            final int viewId = v.getId();
            
            if (viewId == R.id.play) {
                if (audioService != null) {
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    Intent intent = new Intent(audioService.getPlayAction(), null, this,
                            audioService.getClass());
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX",
                            playlist != null ? playlist.getCurrentIndex() : 0);
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                    startService(intent);
            
                }
            } else if (viewId == R.id.pause) {
                if (audioService != null) {
                    startService(new Intent(audioService.getPauseAction(), null, this, 
                            audioService.getClass()));
                    
                }
            } else if (viewId == R.id.stop) {
                if (audioService != null) {
                    startService(new Intent(audioService.getStopAction(), null, this, 
                            audioService.getClass()));
                    
                }
            } else if (viewId == R.id.prev) {
                if (isPlayingPlaylist()) {
                    startService(new Intent(audioService.getPreviousAction(), null, this, 
                            audioService.getClass()));
                    
                } else if (playlist != null) {
                    playlist.moveToPrevious();
                    ListAdapter adapter = getListAdapter();
                    BaseAdapter baseAdapter;
                    if (adapter != null) {
                        baseAdapter = (BaseAdapter) adapter;
                    } else {
                        baseAdapter = null;
                    }
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                        
                    }
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                    
                }
            } else if (viewId == R.id.next) {
                if (isPlayingPlaylist()) {
                    startService(new Intent(audioService.getNextAction(), null, this, 
                            audioService.getClass()));
                    
                } else if (playlist != null) {
                    playlist.moveToNext(TrackAdvanceReason.MANUAL);
                    ListAdapter adapter = getListAdapter();
                    BaseAdapter baseAdapter;
                    if (adapter != null) {
                        baseAdapter = (BaseAdapter) adapter;
                    } else {
                        baseAdapter = null;
                    }
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                        
                    }
                } else {
                    Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                    
                }
            } else if (viewId == R.id.indicator_shuffle_box) {
                // Toggles between the two orders based on the stored value.
                if (getPlaylistMode() == PlayOrder.SEQUENTIAL) {
                    setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                    
                } else {
                    setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
                    
                }
            } else if (viewId == R.id.indicator_repeat_box) {
                final RepeatMode repeatMode = getRepeatMode();
                // Cycles off, one track, all tracks, then off again, with a toast for each.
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
        boolean result = false;
        int itemId = item.getItemId();
        // INVALID_POSITION is -1; such items go straight to the superclass.
        if (itemId != AdapterView.INVALID_POSITION) {
            final int position = listOffset + itemId;
            switch (item.getGroupId()) {
            case 1:
                if (ringtoneEnabled) {
                    setAsRingtone(position, RingtoneManager.TYPE_RINGTONE);
                    
                }
                break;

            case 2:
                if (notificationEnabled) {
                    setAsRingtone(position, RingtoneManager.TYPE_NOTIFICATION);
                    
                }
                break;

            case 3:
                if (alarmEnabled) {
                    setAsRingtone(position, RingtoneManager.TYPE_ALARM);
                    
                }
                break;

            case 4:
                if (shareEnabled) {
                        Intent shareIntent = null;
                        if (playlist != null) {
                        AudioItem audioItem = playlist.getItem(position);
                        if (audioItem != null) {
                            // A single row is shared with the same text format as the now-playing
                            // line.
                            String shareText = buildNowPlayingText(audioItem);
                            if (shareText.length() == 0) {
                                shareText = getString(R.string.listening_to,
                                        ActionBarHelper.getActivityTitle(this, themeId));
                                
                            }
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            
                        } else {
                            Toast.makeText(this, R.string.error_could_not_get_selected_item, 
                                    Toast.LENGTH_LONG)
                                .show();
                        
                        }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        
                        }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                        
                    }
                }
                break;

            case 6:
                if (playlist != null) {
                    AudioItem audioItem = playlist.getItem(position);
                    if (audioItem != null) {
                        audioItem.getTrackType().isLiveStream();
                        // The item is stored before showDialog so that onPrepareDialog can pick it
                        // up and start the fetch.
                        trackInfoItem = audioItem;
                        showDialog(DIALOG_GETTING_TRACK_INFO);
                        
                    }
                }
                break;

            case 11:
                if (playlist != null) {
                    AudioItem audioItem = playlist.getItem(position);
                    // Downloads only cacheable, non-live tracks. Group 11 and group 12 differ only
                    // in the third download argument and, without a bound cache service, in the
                    // AUTOPLAY extra of the DOWNLOAD intent.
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
                // Cancelling needs the bound cache service; there is no intent fallback.
                if (playlist != null && audioCacheService != null) {
                    AudioItem audioItem = playlist.getItem(position);
                    if (audioItem != null) {
                        audioCacheService.cancelDownload(audioItem.getUri());
                        
                    }
                }
                break;

            case 14:
                // Groups 14 and 15 both play the row.
                playTrack(position);
                break;

            case 15:
                playTrack(position);
                break;

            case 16:
                if (audioService != null && playlist != null) {
                    Playlist servicePlaylist = audioService.getPlaylist();
                    // Pause and stop act only when the row is the current track of the playlist
                    // the service is playing.
                    if (playlist.isSamePlaylist(servicePlaylist) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        startService(new Intent(audioService.getPauseAction(), null, this,
                                audioService.getClass()));
                        
                    }
                }
                break;

            case 17:
                if (audioService != null && playlist != null) {
                    Playlist servicePlaylist = audioService.getPlaylist();
                    if (playlist.isSamePlaylist(servicePlaylist) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        startService(new Intent(audioService.getStopAction(), null, this,
                                audioService.getClass()));
                        
                    }
                }
                break;

            case 18:
                if (audioService != null && playlist != null) {
                    Playlist servicePlaylist = audioService.getPlaylist();
                    boolean needRefresh = false;
                    // Rewind: for the service's current track it seeks to 0 and resets the cached
                    // progress; for any other row it only resets the cached progress. The list is
                    // redrawn if either happened.
                    if (playlist.isSamePlaylist(servicePlaylist) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
                        audioService.setAutoResume(false);
                        audioService.seekTo(0);
                        if (audioCacheService != null) {
                            audioCacheService.setProgress(
                                    playlist.getItemUri(position), 0);
                            
                        }
                        needRefresh = true;
                    } else if (audioCacheService != null) {
                        audioCacheService.setProgress(playlist.getItemUri(position), 0);
                        needRefresh = true;
                    }
                    if (needRefresh) {
                        ListAdapter adapter = getListAdapter();
                        BaseAdapter baseAdapter;
                        if (adapter != null) {
                            baseAdapter = (BaseAdapter) adapter;
                        } else {
                            baseAdapter = null;
                        }
                        if (baseAdapter != null) {
                            baseAdapter.notifyDataSetChanged();
                            
                        }
                    }
                }
                break;

            case 19:
                if (playlist != null) {
                    AudioItem audioItem = playlist.getItem(position);
                    if (audioItem != null) {
                        if (audioCacheService != null) {
                            // Without a bound cache service, the deletion is sent as a DELETE
                            // intent instead.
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
            // Every handled group returns true; unknown groups already returned the superclass
            // answer above.
            result = true;
        }
        if (!result) {
            result = super.onContextItemSelected(item);
            
        }
        return result;
    }

    /**
     * Inflates the layout and controls, wires the click listeners and the action bar, and restores
     * track-info and refresh state from the bundle. It then asks the manager to load, or builds
     * the playlist from resources; if the manager is already loading or expanding, it starts
     * nothing and waits for that result's broadcast.
     */
    @Override
    public void onCreate(Bundle state) {
        boolean trackInfoPending = false;
        super.onCreate(state);
        setContentView(R.layout.audio_list);
        ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
        if (stub != null) {
            // The controls layout replaces the stub when inflated.
            stub.setLayoutResource(R.layout.music_controls);
            // NO_ID keeps the ids from the inflated layout.
            stub.setInflatedId(View.NO_ID);
            View musicControls = stub.inflate();
            // If inflation gives no view, the stub is hidden.
            if (musicControls == null) {
                stub.setVisibility(View.GONE);
                
            } else {
                TextView titleView = (TextView) musicControls
                        .findViewById(R.id.track_title);
                if (titleView != null) {
                    // If parsing fails, the color from the layout is kept.
                    try {
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                        
                    } catch (IllegalArgumentException e) {
                        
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
        
        ImageButton image = (ImageButton) findViewById(R.id.prev);
        if (image != null) {
            image.setOnClickListener(this);
            
        }
        image = (ImageButton) findViewById(R.id.next);
        if (image != null) {
            image.setOnClickListener(this);
            
        }
        View view = findViewById(R.id.indicator_shuffle_box);
        if (view != null) {
            view.setOnClickListener(this);
            
        }
        view = findViewById(R.id.indicator_repeat_box);
        if (view != null) {
            view.setOnClickListener(this);
            
        }
         
        if (themeId == -1) {
            themeId = ActionBarHelper.getThemeId(this);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            ActionBarHelper.setupHomeAsUp(bar, false, sThemeHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, bar, themeId);
            
        }

        ListView listView = getListView();
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        view = findViewById(R.id.background_frosting);
        if (view != null) {
            view.setBackgroundColor(2134061875);
            
        }

        if (state != null) {
            showingTrackInfo = state.getBoolean("ShowingTrackInfo");
            trackInfoItem = state.getParcelable("GettingTrackInfo");
            // A parcelled trackInfoItem means a fetch was under way before recreation.
            if (trackInfoItem != null) {
                trackInfoPending = true;
                
            }
            trackTitle = state.getString("TrackInfoTitle");
            trackAlbum = state.getString("TrackInfoAlbum");
            trackArtist = state.getString("TrackInfoArtist");
            trackYear = state.getString("TrackInfoYear");
            trackShoutcast = state.getString("TrackInfoShoutcast");
            trackDescription = state.getString("TrackInfoDescription");
            trackInfoScrollY = state.getInt("TrackInfoScrollY", 0);
            statusText = state.getString("StatusText");
            // The title shown before recreation comes back at once.
            if (statusText != null) {
                setTrackTitle(statusText);
                
            }
            progressWhenReady = state.getBoolean("StartProgressWhenActionReady");
            needRefreshAction = state.getBoolean("NeedRefreshAction");
            playlistExpandable = state.getBoolean("PlaylistIsExpandable");
            
        } else {
            trackInfoPending = false;
            
        }

        pendingPlaylistSync = false;
        // When the manager is idle, an expandable playlist is loaded from the saved file; a
        // non-expandable one is built from the four resource arrays and shown at once.
        if (!Audio52135_PlaylistManager.isLoadingOrExpanding(this)) {
            playlistExpandable = Playlist.isExpandable(this, R.array.Audio52135_track_types, 
                    R.array.Audio52135_track_files);
            if (playlistExpandable) {
                needRefreshAction = true;
                boolean useAgeLimit = !showingTrackInfo && !trackInfoPending;
                // A normal launch accepts a cached playlist up to one day old (86400000 ms); a
                // restored track-info state passes max age 0, which accepts a copy of any age.
                loadPlaylist(useAgeLimit ? DateUtils.DAY_IN_MILLIS : 0L);
                
            } else {
                playlist = new PlaylistExpander(this)
                        .setPlaylistId("Audio52135/playlist_413408_417767_52135")
                        .setTrackResources(this, R.array.Audio52135_track_files,
                        R.array.Audio52135_track_titles, R.array.Audio52135_track_descriptions,
                        R.array.Audio52135_track_types).setLoadMode(PlaylistLoadMode.AUTOMATIC)
                        .setPlayOrder(getPlaylistMode())
                        .setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
                updateListAdapter(listView);
                
            }
        } else {
            // While the manager is busy, only a fresh launch works out expandability; a restored
            // bundle already carries it.
            if (state == null) {
                playlistExpandable = Playlist.isExpandable(this, R.array.Audio52135_track_types, 
                        R.array.Audio52135_track_files);
                needRefreshAction = playlistExpandable;
            }
            // An expansion already under way gets its spinner back.
            if (Audio52135_PlaylistManager.isExpanding(this)) {
                showRefreshProgress();
                
            }
        }

        // The volume keys control music volume on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AdManager.showAd(this);
        ServiceHelper.showEula(this);
        
        WindowManager windowManager = (WindowManager) 
                this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            // A missing display leaves lastRotation at -1.
            lastRotation = display.getRotation();
            
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int pos = info.position + listOffset;
        if (playlist != null && playlist.isValidIndex(pos)) {
            AudioItem item  = playlist.getItem(pos);
            if (item != null) {
                menu.setHeaderTitle(item.getTitle());
                // Track info is offered only when the row has an item.
                menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
            } else {
                menu.setHeaderTitle(R.string.audio_context_menu_title);
            }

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
        Dialog dialog = null;
        switch (id) {
            case DIALOG_ABOUT:
                dialog = AboutDialog.createAboutDialog(this);
                break;
    
            case DIALOG_TRACK_INFO:
                // The inflated view is kept in trackInfoView so that onPrepareDialog and
                // onSaveInstanceState can reach its fields and scroll view.
                trackInfoView = LayoutInflater.from(this).inflate(
                        R.layout.audio_track_info, null);
                dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.track_info_dialog_title)
                    .setView(trackInfoView)
                    .setPositiveButton(android.R.string.ok, new DialogClickFlagListener(this))
                    .setOnCancelListener(new DialogCancelFlagListener(this))
                    .create();
                break;
    
            case DIALOG_GETTING_TRACK_INFO:
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new DialogCancelTaskListener2(this));
                break;
    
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
        if (shareMenuEnabled) {
            MenuItem menuItem = menu.findItem(R.id.share);
            if (menuItem != null) {
                ShareActionProvider actionProvider = (ShareActionProvider) menuItem
                        .getActionProvider();
                if (actionProvider != null) {
                    actionProvider.setShareHistoryFileName("share_history.xml");
                    actionProvider.setShareIntent(buildShareIntent());
                    
                }
            }
        } else {
            menu.removeItem(R.id.share);
            
        }
        inflater.inflate(R.menu.default_options_menu, menu);
        // Refresh is kept only when needed, and a spinner asked for earlier is shown now that the
        // item exists.
        if (needRefreshAction) {
            refreshMenuItem = menu.findItem(R.id.refresh);
            if (progressWhenReady) {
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
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
            
        }
        trackInfoItem = null;
        audioService = null;

        if (frostingView != null) {
            frostingView.setImageDrawable(null);
            frostingView.setBackgroundDrawable(null);
            frostingView = null;
            
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        int pos = listOffset + position;
        if (pos >= 0) {
            playTrack(pos);

        }
        super.onListItemClick(l, v, position, id);
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.stop:
                if (audioService != null) {
                    startService(new Intent(audioService.getStopAction(), null, this,
                            audioService.getClass()));
                    
                }
                handled = true;
                break;
    
            case R.id.refresh:
                // The scroll position is saved first so that updateListAdapter can restore it
                // after the expansion.
                saveListPosition();
                expandPlaylist();
                handled = true;
                break;
    
            case R.id.share:
                startActivity(buildShareIntent());
                handled = true;
                break;
    
            case R.id.shuffle_mode_on:
                // The shuffle items leave handled false, so after the mode is applied the item
                // still passes to the helper and the superclass.
                setShuffleMode(PlayOrder.SHUFFLE, null);
                break;
    
            case R.id.shuffle_mode_off:
                setShuffleMode(PlayOrder.SEQUENTIAL, null);
                break;
    
            case R.id.repeat_mode_off:
                // With no playlist the repeat items are not handled here and fall through to the
                // helper.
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
                        // The playlist index becomes a list row by subtracting listOffset.
                        getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                        handled = true;
                        break;
                    }
                }
                // Reached when there is no playlist or its current index is invalid.
                Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                handled = true;
                break;

            default:
                break;
        }
        if (handled || ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item)) {
            return true;
            
        } else {
            return false;
            
        }
    }

    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        saveListPosition();
        retainingInstance = false;
        
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == DIALOG_TRACK_INFO) {
            TextView text;
            View heading;
            ScrollView scroller;

            // The fields are filled only while the dialog is marked as showing and its view
            // exists.
            if (showingTrackInfo && trackInfoView != null) {
                text = (TextView) trackInfoView.findViewById(R.id.title_text);
                if (text != null) {
                    if (trackTitle != null && trackTitle.length() > 0) {
                        text.setText(trackTitle);
                    } else {
                        text.setText(getString(R.string.track_has_no_title));
                        
                    }
                }
                heading = trackInfoView.findViewById(R.id.artist_heading);
                View artistLine = trackInfoView.findViewById(R.id.artist_line);
                text = (TextView) trackInfoView.findViewById(R.id.artist_text);
                if (trackArtist != null && trackArtist.length() > 0) {
                    if (heading != null) {
                        heading.setVisibility(View.VISIBLE);
                        
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.VISIBLE);
                        
                    }
                    if (text != null) {
                        text.setText(trackArtist);
                        text.setVisibility(View.VISIBLE);
                        
                    }
                } else {
                    if (heading != null) {
                        heading.setVisibility(View.GONE);
                        
                    }
                    if (artistLine != null) {
                        artistLine.setVisibility(View.GONE);
                        
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                        
                    }
                }

                heading = trackInfoView.findViewById(R.id.album_heading);
                View albumLine = trackInfoView.findViewById(R.id.album_line);
                text = (TextView) trackInfoView.findViewById(R.id.album_text);
                if (trackAlbum != null && trackAlbum.length() > 0) {
                    if (heading != null) {
                        heading.setVisibility(View.VISIBLE);
                        
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.VISIBLE);
                        
                    }
                    if (text != null) {
                        text.setText(trackAlbum);
                        text.setVisibility(View.VISIBLE);
                        
                    }
                } else {
                    if (heading != null) {
                        heading.setVisibility(View.GONE);
                        
                    }
                    if (albumLine != null) {
                        albumLine.setVisibility(View.GONE);
                        
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                        
                    }
                }

                heading = trackInfoView.findViewById(R.id.year_heading);
                View yearLine = trackInfoView.findViewById(R.id.year_line);
                text = (TextView) trackInfoView.findViewById(R.id.year_text);
                if (trackYear != null && trackYear.length() > 0) {
                    if (heading != null) {
                        heading.setVisibility(View.VISIBLE);
                        
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.VISIBLE);
                        
                    }
                    if (text != null) {
                        text.setText(trackYear);
                        text.setVisibility(View.VISIBLE);
                        
                    }
                } else {
                    if (heading != null) {
                        heading.setVisibility(View.GONE);
                        
                    }
                    if (yearLine != null) {
                        yearLine.setVisibility(View.GONE);
                        
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                        
                    }
                }

                heading = trackInfoView.findViewById(R.id.shoutcast_heading);
                View shoutcastLine = trackInfoView.findViewById(R.id.shoutcast_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.shoutcast_text);
                if (trackShoutcast != null
                        && trackShoutcast.length() > 0) {
                    if (heading != null) {
                        heading.setVisibility(View.VISIBLE);
                        
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.VISIBLE);
                        
                    }
                    if (text != null) {
                        text.setText(trackShoutcast);
                        text.setVisibility(View.VISIBLE);
                        
                    }
                } else {
                    if (heading != null) {
                        heading.setVisibility(View.GONE);
                        
                    }
                    if (shoutcastLine != null) {
                        shoutcastLine.setVisibility(View.GONE);
                        
                    }
                    if (text != null) {
                        text.setVisibility(View.GONE);
                        
                    }
                }

                heading = trackInfoView.findViewById(R.id.description_heading);
                View descriptionLine = trackInfoView.findViewById(R.id.description_line);
                text = (TextView) trackInfoView
                        .findViewById(R.id.description_text);
                if (trackDescription != null
                        && trackDescription.length() > 0) {
                    if (heading != null) {
                        heading.setVisibility(View.VISIBLE);
                        
                    }
                    if (descriptionLine != null) {
                        descriptionLine.setVisibility(View.VISIBLE);
                        
                    }
                    if (text != null) {
                        text.setText(trackDescription);
                        text.setVisibility(View.VISIBLE);
                        
                        scroller = (ScrollView) trackInfoView
                                .findViewById(R.id.scrollview);
                        if (scroller != null) {
                            // The scroll is posted, so it runs after the dialog's current layout
                            // work.
                            scroller.post(new ScrollRunnable(this, scroller));
                            
                        }
                    }
                } else {
                    if (heading != null) {
                        heading.setVisibility(View.GONE);
                        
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
            final AudioItem infoItem = trackInfoItem;
            if (infoItem != null) {
                if (infoItem.getTrackType().isLiveStream()) {
                    trackInfoItem = infoItem;
                    StreamInfoTask task = new StreamInfoTask(
                            new MetadataCallback2(this, infoItem));
                    loadTask = task;
                    task.execute(infoItem.getUri());
                    
                } else {
                    trackInfoItem = infoItem;
                    PlainTrackInfoCallback callback = new PlainTrackInfoCallback(this,
                            infoItem);
                    if (infoItem.isAsset()) {
                        MetadataRetrieverTask task = new MetadataRetrieverTask(callback);
                        loadTask = task;
                        try {
                            String path = null;
                            String fileName = null;

                            // The asset path is the playlist's asset folder plus the item URI, so
                            // folder audio and URI a.mp3 give audio/a.mp3; without a folder the
                            // URI is used alone.
                            fileName = infoItem.getUri();
                            path = playlist != null ? playlist.getAssetFolder() : null;
                            if (path != null && !"".equals(path)) {
                                path += "/";
                                path += fileName;
                            } else {
                                path = fileName;
                            }

                            // openFd throws IOException for an asset that is missing or cannot be
                            // opened as a file descriptor.
                            task.execute(getAssets().openFd(path));
                            
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure the fetch state is cleared and the fallback runnable for
                            // this item is posted.
                            loadTask = null;
                            trackInfoItem = null;
                            if (handler != null) {
                                handler.post(new PlainTrackInfoRunnable(this, infoItem));
                                
                            }
                        }
                    } else {
                        FileInfoTask task = new FileInfoTask(callback);
                        loadTask = task;
                        task.execute(infoItem.getUri());
                        
                    }
                }
            } else if (handler != null) {
                // Without a stored item the error runnable is posted instead.
                handler.post(new ToastErrorRunnable(this));
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        RepeatMode repeatMode;

        MenuItem menuItem = menu.findItem(R.id.shuffle_mode);
        if (menuItem != null) {
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null) {
                PlayOrder playOrder = getPlaylistMode();
                menuItem = subMenu
                        .findItem(playOrder == PlayOrder.SEQUENTIAL ? R.id.shuffle_mode_off
                                : R.id.shuffle_mode_on);
                if (menuItem != null) {
                    menuItem.setChecked(true);
                    
                }
            }
        }
        menuItem = menu.findItem(R.id.repeat_mode);
        if (menuItem != null) {
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null) {
                switch (repeatMode = getRepeatMode()) {
                case OFF:
                    repeatMode = RepeatMode.OFF;
                    menuItem = subMenu.findItem(R.id.repeat_mode_off);
                    break;

                case ONE_TRACK:
                    repeatMode = RepeatMode.ONE_TRACK;
                    menuItem = subMenu.findItem(R.id.repeat_mode_single);
                    break;

                case ALL_TRACKS:
                    repeatMode = RepeatMode.ALL_TRACKS;
                    menuItem = subMenu.findItem(R.id.repeat_mode_all);
                    break;

                default:
                    repeatMode = RepeatMode.OFF;
                    menuItem = subMenu.findItem(R.id.repeat_mode_off);
                    break;
                }
                if (menuItem != null) {
                    menuItem.setChecked(true);
                    
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (playlistExpandable) {
            AdManager.isAdsEnabled();
            PlaylistStatus status = Audio52135_PlaylistManager
                    .readStatus(this);
            if (status == PlaylistStatus.EXPANDED) {
                expandPlaylist();
                
            } else if (status == PlaylistStatus.SAVED) {
                loadPlaylist(DateUtils.DAY_IN_MILLIS);
                
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        listState = savedInstanceState.getParcelable("listState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listState != null) {
            // Applied once and then dropped, so later resumes keep the live scroll.
            getListView().onRestoreInstanceState(listState);
            listState = null;
            
        }
        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        
        retainingInstance = true;
        return super.onRetainNonConfigurationInstance();
        
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        listState = getListView().onSaveInstanceState();
        outState.putParcelable("listState", listState);
        if (trackInfoItem != null) {
            outState.putParcelable("GettingTrackInfo", trackInfoItem);
            
        }
        outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
        // The scroll offset is saved only while the dialog shows; otherwise the key is absent and
        // onCreate uses 0.
        if (showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView
                    .findViewById(R.id.scrollview);
            if (scrollView != null) {
                trackInfoScrollY = scrollView.getScrollY();
                outState.putInt("TrackInfoScrollY", trackInfoScrollY);
                
            }
        }
        outState.putString("TrackInfoTitle", trackTitle);
        outState.putString("TrackInfoAlbum", trackAlbum);
        outState.putString("TrackInfoArtist", trackArtist);
        outState.putString("TrackInfoYear", trackYear);
        outState.putString("TrackInfoShoutcast", trackShoutcast);
        outState.putString("TrackInfoDescription", trackDescription);
        outState.putBoolean("StartProgressWhenActionReady", progressWhenReady);
        outState.putBoolean("NeedRefreshAction", needRefreshAction);
        outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
        outState.putString("StatusText", statusText);
        
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);

        final ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.updateActionBar(actionBar, themeId);
            
        playerType = PodcastPreferences.getPlaybackMode(this);
            
        if (!serviceBound && !bindingPending) {
            bindingPending = true;
            Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null,
                    this, AudioService.class);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService(intent, audioConnection, BIND_AUTO_CREATE);
            
        }
        // The cache service is bound on every start; cacheServiceBound tells onStop whether to
        // unbind.
        bindService(new Intent(this, AudioCacheService.class), audioCacheConnection, BIND_AUTO_CREATE);
        
        if (audioServiceReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            audioServiceReceiver = new Audio52135$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver, filter);
                
            }
        }
        
        if (setRingtoneReceiver == null) {
            IntentFilter filter = new IntentFilter(
                    "com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            setRingtoneReceiver = new Audio52135$SetRingtoneReceiver(this);
            if (setRingtoneReceiver != null) {
                registerReceiver(setRingtoneReceiver, filter);
                
            }
        }
        
        if (playlistManagerReceiver == null) {
            IntentFilter filter = new IntentFilter(
                    "com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52135.PlaylistManager.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            playlistManagerReceiver = new Audio52135$PlaylistManagerReceiver(this);
            if (playlistManagerReceiver != null) {
                registerReceiver(playlistManagerReceiver, filter);
                
            }
        }
        
        // Until the service connects, this leaves the seek bar disabled.
        updateSeekBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playlistExpandable && !Audio52135_PlaylistManager.isSavingOrExpanding(this)) {
            savePlaylist();
            
        }
        if (pendingTask != null) { 
            pendingTask.cancel(true);
            pendingTask = null;
            
        }
        // Clearing bindingPending too lets the next onStart bind again.
        if (serviceBound) {
            unbindService(audioConnection);
            serviceBound = false;
            bindingPending = false;

        }
        if (cacheServiceBound) {
            unbindService(audioCacheConnection);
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
        trackTitleView = null;
        seekBar = null;
        // The spinner is taken down, and any deferred request for it is dropped.
        hideRefreshProgress();
        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }
}
