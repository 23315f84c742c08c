/*
 * Activity that lists an audio playlist, drives a bound AudioService for playback and an
 * AudioCacheService for downloads, and offers per-track actions through a context menu. onCreate
 * either asks Audio52892_PlaylistManager to load an expandable playlist or builds a plain one
 * directly from resource arrays. The receiver classes then feed loaded or expanded playlists and
 * playback broadcasts back into shared fields such as playlist, seekBar, positionTicker and
 * statusText. onStart binds both services and registers three receivers, and onStop reverses this,
 * saves the playlist when allowed and clears cached views. Repeat and shuffle modes are stored in
 * the AudioActivity shared preferences and copied into both the activity's and the service's state
 * whenever they change.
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

public class Audio52892 extends SherlockListActivity implements View.OnClickListener {

    static boolean sLoggingEnabled = true;
    /**
     * Shared by all instances and read only in onCreate, to decide whether the action bar home
     * button acts as "up" for the "list" key.
     */
    private static HomeAsUpHelper viewHelper = new HomeAsUpHelper();

    /**
     * Non-null exactly while registered: onStart creates and registers it when it is null, and
     * onStop unregisters it and clears the field.
     */
    private Audio52892$PlaylistManagerReceiver playlistManagerReceiver;
    private CacheSyncTask19 cacheRefreshTask;

    /**
     * Content view of dialog 2. It is inflated in onCreateDialog and filled in onPrepareDialog,
     * and stays null until that dialog is first created.
     */
    private View trackInfoView;
    /**
     * Scroll offset of the info dialog's scroll view. onSaveInstanceState records it only while
     * the dialog shows, and onCreate restores it with a default of 0.
     */
    int trackInfoScrollY;
    /**
     * Metadata texts shown in dialog 2. In this class they are assigned only when onCreate
     * restores saved state. Each null or empty value hides its heading, divider and text in
     * onPrepareDialog.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    /**
     * Track whose info is being fetched. The info context action sets it before showing dialog 3,
     * onPrepareDialog starts the metadata task for it, and it is saved as a Parcelable so a
     * recreated activity fetches again.
     */
    AudioItem gettingTrackInfoItem;
    /**
     * Running metadata task. onPrepareDialog stores it so that onDestroy can cancel it.
     */
    Cancellable trackInfoTask;
    /**
     * True when the track arrays describe an expandable playlist. It decides whether onRestart
     * reloads or re-expands the playlist and whether onStop saves it.
     */
    private boolean playlistExpandable;
    /**
     * When set, the next refreshList that has both a playlist and a bound service may start track
     * 0 and then clears the flag. onCreate resets it on every creation.
     */
    boolean pendingPlaylistSync;
    private boolean retainingInstance;

    /**
     * List scroll state taken from onRestoreInstanceState. onResume applies it once and then drops
     * it.
     */
    private Parcelable listState;
    /**
     * Refresh action item. It is non-null only when needRefreshAction was true at menu creation,
     * and onStop's hideRefreshProgress clears its spinner.
     */
    private MenuItem refreshMenuItem;
    /**
     * Records a spinner request made before the refresh item existed. onCreateOptionsMenu replays
     * it once the item is available, and it is saved across recreation.
     */
    private boolean progressWhenReady;
    /**
     * Whether the options menu keeps the refresh item. It is set for expandable playlists and
     * saved across recreation.
     */
    private boolean needRefreshAction;
    /**
     * True while dialog 2 is open; in this class it is assigned only from saved state. When set,
     * onCreate loads the playlist with a maximum age of 0.
     */
    boolean showingTrackInfo;
    /**
     * Added to adapter positions to get playlist indices, and subtracted when selecting a row. It
     * is private and never assigned, so it stays 0.
     */
    private int listOffset;
    /**
     * Playlist the list shows. The manager receiver replaces it when a load or expansion finishes,
     * and it is compared with the service's playlist through isSamePlaylist rather than by object
     * identity.
     */
    Playlist playlist;
    Cancellable expandTask;
    /**
     * Cached seek bar. onStop nulls it, and refreshSeekBar looks it up again on every call.
     */
    SeekBar seekBar;
    /**
     * Elapsed-time label, looked up lazily by setCurrentTime. The receivers force it VISIBLE after
     * stopping the blink.
     */
    TextView timeCurrent;
    private TextView timeTotal;
    private TextView trackTitle;
    private ImageView backgroundFrosting;
    private ImageButton playButton;
    private ImageButton pauseButton;
    /**
     * -1 means the theme has not been resolved yet. onCreate fills it from ActionBarHelper, and it
     * also selects the activity title used in share text.
     */
    int themeIndex = -1;
    /**
     * Last text passed to setTrackTitle. The receivers compare it with the no_track string, and it
     * is saved so a recreated activity shows the same title.
     */
    String statusText;
    private PlayerType playerType = PlayerType.STREAM;
    /**
     * A single Toast reused by showToast, which only swaps its text before showing it again.
     */
    private Toast toast = null;
    /**
     * Bound playback service. It is null until the connection callback sets it and again after
     * onDestroy, so nearly every use checks it first.
     */
    AudioService audioService;
    /**
     * Connection flags. binding blocks a second bindService while one is pending, and onStop
     * clears both flags after unbinding.
     */
    boolean serviceConnected = false;
    boolean cacheServiceBound;
    private boolean binding = false;
    /**
     * Feature switches for the context-menu actions and the share action. All start true and
     * nothing in this class changes them.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationEnabled = true;
    private boolean alarmEnabled = true;
    private boolean shareEnabled = true;
    private boolean shareMenuEnabled = true;
    private Audio52892$AudioServiceReceiver audioServiceReceiver;

    /**
     * Bound cache service. While it is null, download and delete requests are sent as intents to
     * AudioCacheService instead.
     */
    AudioCacheService cacheService;
    private Audio52892$SetRingtoneReceiver ringtoneReceiver;
    boolean blinkOn = false;
    /**
     * Created on the main thread with the activity. It lets onPrepareDialog defer fallback and
     * error work until after dialog preparation returns.
     */
    private final Handler handler = new Handler();
    private int rotationValue = -1;

    /**
     * Connection used both by onStart's bind and by playTrack's bind. onStop unbinds it only while
     * serviceConnected is true.
     */
    private ServiceConnection playbackConnection = new PlaybackServiceConnection21(this);

    private ServiceConnection cacheConnection = new CacheServiceConnection53(this);

    /**
     * Repeating task that blinks the elapsed time while paused. The receivers start it on Paused
     * and stop it on the other states.
     */
    RepeatingTask positionTicker = new RepeatingTask(new BlinkRunnable39(this));

    /**
     * Posted by refreshSeekBar to run one second later while the service is playing.
     */
    Runnable positionUpdater = new ProgressUpdaterAlt5(this);

    /**
     * Builds the share text for one track. With a title, the text is the title followed by a
     * parenthesised list of whichever of artist, album and year are non-empty, then the URI when
     * the track has a shareable one. Without a title, the text is the URI. For example, title
     * "Song", artist "Band", album "Live" and no year give "Song (Band, Live)". The result is
     * always passed through the listening_to format, including for a null track.
     */
    private String formatNowPlaying(AudioItem currentTrack) {
        String nowPlaying = "";
        if (currentTrack != null) {
            String title = currentTrack.getTitle();
            if (title != null && title.length() > 0) {
                nowPlaying = title;
                String artist = currentTrack.getArtist();
                String album = currentTrack.getAlbum();
                String year = currentTrack.getYear();
                boolean hasArtist = artist != null && artist.length() > 0;
                boolean hasAlbum = album != null && album.length() > 0;
                boolean hasYear = year != null && year.length() > 0;
                // The first non-empty part opens the list and later parts are joined with ", ", so
                // no separator is left dangling when artist or album is missing.
                if (hasArtist || hasAlbum || hasYear) {
                    nowPlaying += " (";
                    if (hasArtist) {
                        nowPlaying += artist;
                        if (hasAlbum) {
                            nowPlaying += ", " + album;
                        }
                        if (hasYear) {
                            nowPlaying += ", " + year;
                        }
                    } else if (hasAlbum) {
                        nowPlaying += album;
                        if (hasYear) {
                            nowPlaying += ", " + year;
                        }
                    } else if (hasYear) {
                        nowPlaying += year;
                    }
                    nowPlaying += ")";
                }
                // Reached only for titled tracks, where nowPlaying already holds the title, so the
                // URI is separated from it by a space.
                if (currentTrack.hasShareableUri()) {
                    if (nowPlaying.length() > 0) {
                        nowPlaying += " ";
                    }
                    nowPlaying += currentTrack.getUri();
                }
            } else {
                // An untitled track with an empty or null URI keeps nowPlaying at "".
                String uri = currentTrack.getUri();
                if (uri != null && uri.length() > 0) {
                    nowPlaying = currentTrack.getUri();
                }
            }
        }
        return getString(R.string.listening_to, nowPlaying);
    }

    /**
     * Starts SetRingtoneService with the item, the playlist's asset folder and the ringtone type,
     * but only after checks. External storage must be mounted, a playlist must exist and the index
     * must hold an item. Live streams are refused, and TYPE_RINGTONE is refused on devices without
     * telephony. Each refusal is reported with a long toast rather than an exception.
     */
    private void setAsRingtone(int index, int ringtoneType) {
        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            if (playlist != null) {
                boolean valid = playlist.isValidIndex(index);
                AudioItem item = null;
                if (valid) {
                    item = playlist.getItem(index);
                }
                // item stays null for an out-of-range index, so invalid positions end at the
                // could-not-get-item toast.
                if (item != null) {
                    if (item.getTrackType().isLiveStream()) {
                        Toast.makeText(this, getString(R.string.unable_to_set_live_stream,
                                ringtoneTypeLabel(ringtoneType)), Toast.LENGTH_LONG).show();
                    } else if (!hasTelephony() && ringtoneType == RingtoneManager.TYPE_RINGTONE) {
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(this, SetRingtoneService.class);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
                        intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", ringtoneType);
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
                    ringtoneTypeLabel(ringtoneType)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * AdManager is notified before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
    }

    /**
     * Routes the control buttons. Play hands the activity's playlist to the service and syncs it
     * before sending the play action, so playback follows what the list shows. Pause and stop send
     * the service's own actions. Prev and next go to the service only when it already holds this
     * playlist; otherwise they just move the list's current index. Shuffle toggles between
     * SEQUENTIAL and SHUFFLE, and repeat cycles OFF, ONE_TRACK, ALL_TRACKS and back to OFF.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int viewId = view.getId();
            if (viewId == R.id.play) {
                if (audioService != null) {
                    audioService.setPlaylist(playlist);
                    audioService.syncPlaylist();
                    final Intent intent = new Intent(audioService.getPlayAction(), null,
                            this, audioService.getClass());
                    // The index defaults to 0 without a playlist. The service receives it in
                    // TRACK_INDEX, together with the STREAM player type ordinal.
                    int indexFromActivity;
                    if (playlist != null) {
                        indexFromActivity = playlist.getCurrentIndex();
                    } else {
                        indexFromActivity = 0;
                    }
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", indexFromActivity);
                    intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                    startService(intent);
                }
            } else if (viewId == R.id.pause) {
                if (audioService != null) {
                    final Intent intent = new Intent(audioService.getPauseAction(), null,
                            this, audioService.getClass());
                    startService(intent);
                }
            } else if (viewId == R.id.stop) {
                if (audioService != null) {
                    final Intent intent = new Intent(audioService.getStopAction(), null,
                            this, audioService.getClass());
                    startService(intent);
                }
            } else if (viewId == R.id.prev) {
                // isPlaylistActive also guarantees that audioService is non-null before its
                // actions are used.
                if (isPlaylistActive()) {
                    final Intent intent = new Intent(audioService.getPreviousAction(), null,
                            this, audioService.getClass());
                    startService(intent);
                } else {
                    // Without an active service the change stays local: the index moves and the
                    // adapter redraws, but no playback command is sent.
                    if (playlist != null) {
                        playlist.moveToPrevious();
                        final BaseAdapter adapter = (BaseAdapter) getListAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else if (viewId == R.id.next) {
                if (isPlaylistActive()) {
                    final Intent intent = new Intent(audioService.getNextAction(), null,
                            this, audioService.getClass());
                    startService(intent);
                } else {
                    if (playlist != null) {
                        playlist.moveToNext(TrackAdvanceReason.MANUAL);
                        final BaseAdapter adapter = (BaseAdapter) getListAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                }
            } else if (viewId == R.id.indicator_shuffle_box) {
                PlayOrder mode = getPlaylistMode();
                if (mode == PlayOrder.SEQUENTIAL) {
                    setPlaylistMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                } else {
                    setPlaylistMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
                }
            } else if (viewId == R.id.indicator_repeat_box) {
                RepeatMode mode = getRepeatMode();
                switch (mode) {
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
            }
        }
    }

    /**
     * Handles context-menu selections. The item id holds the adapter position set in
     * onCreateContextMenu, listOffset turns it into a playlist index, and the group id selects the
     * action. An id of -1 and unknown groups go to the superclass. Every known group reports the
     * item as handled even when its guard skips the work.
     */
    @Override
    public boolean onContextItemSelected(android.view.MenuItem menuItem) {
        boolean handled = true;

        int itemPosition = menuItem.getItemId();
        if (itemPosition != -1) {
            itemPosition += listOffset;
            switch (menuItem.getGroupId()) {
                case 1:
                    if (ringtoneEnabled) {
                        setAsRingtone(itemPosition, RingtoneManager.TYPE_RINGTONE);
                    }
                    break;

                case 2:
                    if (notificationEnabled) {
                        setAsRingtone(itemPosition, RingtoneManager.TYPE_NOTIFICATION);
                    }
                    break;

                case 3:
                    if (alarmEnabled) {
                        setAsRingtone(itemPosition, RingtoneManager.TYPE_ALARM);
                    }
                    break;

                // Sharing uses the item's formatted text. An empty result falls back to the
                // activity title in the listening_to format.
                case 4:
                    if (shareEnabled) {
                        Intent sendIntent = null;
                        if (playlist != null) {
                            AudioItem item = playlist.getItem(itemPosition);
                            if (item != null) {
                                String nowPlaying = formatNowPlaying(item);
                                if (nowPlaying.length() == 0) {
                                    nowPlaying = getString(R.string.listening_to,
                                            ActionBarHelper.getActivityTitle(this, themeIndex));
                                }
                                sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, nowPlaying);
                            } else {
                                Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        }
                        if (sendIntent != null) {
                            startActivity(sendIntent);
                        }
                    }
                    break;

                case 6: // info
                    // Only stores the track and shows progress dialog 3. onPrepareDialog then
                    // starts the metadata fetch for gettingTrackInfoItem.
                    if (playlist != null) {
                        AudioItem currentTrack = playlist.getItem(itemPosition);
                        if (currentTrack != null) {
                            currentTrack.getTrackType().isLiveStream();
                            gettingTrackInfoItem = currentTrack;
                            showDialog(3);
                        }
                    }
                    break;

                // Groups 11 and 12 download a cacheable, non-live track and differ only in the
                // autoplay flag, which is true for 11. The bound service is called directly;
                // otherwise a DOWNLOAD intent carrying FROM_URI and AUTOPLAY starts
                // AudioCacheService.
                case 11:
                    if (playlist != null) {
                        AudioItem currentTrack = playlist.getItem(itemPosition);
                        if (currentTrack != null && currentTrack.isCacheable() && !currentTrack.getTrackType().isLiveStream()) {
                            if (cacheService != null) {
                                cacheService.download(currentTrack.getUri(), false, true);
                            } else {
                                final Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null,
                                        getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", currentTrack.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                startService(intent);
                            }
                        }
                    }
                    break;

                case 12:
                    if (playlist != null) {
                        AudioItem currentTrack = playlist.getItem(itemPosition);
                        if (currentTrack != null && currentTrack.isCacheable() && !currentTrack.getTrackType().isLiveStream()) {
                            if (cacheService != null) {
                                cacheService.download(currentTrack.getUri(), false, false);
                            } else {
                                final Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null,
                                        getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", currentTrack.getUri());
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                startService(intent);
                            }
                        }
                    }
                    break;

                // Cancelling needs the bound cache service. No intent is sent in its place, so the
                // action does nothing before binding.
                case 13:
                    if (playlist != null && cacheService != null) {
                        AudioItem currentTrack = playlist.getItem(itemPosition);
                        if (currentTrack != null) {
                            cacheService.cancelDownload(currentTrack.getUri());
                        }
                    }
                    break;

                // Groups 14 and 15 both start playback at the selected position through playTrack.
                case 14:
                    playTrack(itemPosition);
                    break;

                case 15:
                    playTrack(itemPosition);
                    break;

                case 16: // pause
                    // Pause, stop and reset act only when the selected row is the current track of
                    // the playlist the service holds. syncPlaylist runs and auto-resume is turned
                    // off before the command is sent.
                    if (audioService != null && playlist != null) {
                        boolean isCurrent = playlist.isSamePlaylist(audioService.getPlaylist())
                                && playlist.isCurrentIndex(itemPosition);
                        if (isCurrent) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            final Intent intent = new Intent(audioService.getPauseAction(), null,
                                    this, audioService.getClass());
                            startService(intent);
                        }
                    }
                    break;
                case 17: // stop_media
                    if (audioService != null && playlist != null) {
                        boolean stopPlayback = playlist.isSamePlaylist(audioService.getPlaylist())
                                && playlist.isCurrentIndex(itemPosition);
                        if (stopPlayback) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            final Intent intent = new Intent(audioService.getStopAction(), null,
                                    this, audioService.getClass());
                            startService(intent);
                        }
                    }
                    break;
                case 18: // reset_track
                    // Reset seeks the current track to 0 and clears its cached progress. For any
                    // other track only the cached progress is cleared, which needs the cache
                    // service. The adapter redraws only when something was actually reset.
                    if (audioService != null && playlist != null) {
                        boolean isCurrent = playlist.isSamePlaylist(audioService.getPlaylist())
                                && playlist.isCurrentIndex(itemPosition);
                        boolean positionReset = false;
                        if (isCurrent) {
                            audioService.syncPlaylist();
                            audioService.setAutoResume(false);
                            audioService.seekTo(0);
                            positionReset = true;
                            if (cacheService != null) {
                                cacheService.setProgress(playlist.getItemUri(itemPosition), 0);
                            }
                        }
                        else {
                            if (cacheService != null) {
                                cacheService.setProgress(playlist.getItemUri(itemPosition), 0);
                                positionReset = true;
                            }
                        }
                        if (positionReset) {
                            final BaseAdapter adapter = (BaseAdapter) getListAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 19: // delete_cache_item
                    // Deletion goes to the bound cache service, or to AudioCacheService as a
                    // DELETE intent with FROM_URI.
                    if (playlist != null) {
                        AudioItem currentTrack = playlist.getItem(itemPosition);
                        if (currentTrack != null) {
                            if (cacheService != null) {
                                cacheService.deleteCache(currentTrack.getUri());
                            } else {
                                final Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null,
                                        getApplicationContext(), AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", currentTrack.getUri());
                                startService(intent);
                            }
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(menuItem);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(menuItem);
        }

        return handled;
    }

    /**
     * Builds the screen and decides how the playlist is obtained. While the manager is already
     * loading or expanding, onCreate only sets flags, shows the spinner during expansion and lets
     * the manager receiver deliver the result. Otherwise an expandable playlist is requested from
     * the manager, and a plain one is built synchronously from the track arrays and shown at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.audio_list);

        // The controls layout is inflated into the stub. If inflation yields no view, the stub is
        // hidden instead.
        ViewStub musicControlStub = (ViewStub)findViewById(R.id.music_controls);
        if (musicControlStub != null) {
            musicControlStub.setLayoutResource(R.layout.music_controls);
            musicControlStub.setInflatedId(View.NO_ID);
            View musicControls = musicControlStub.inflate();
            if (musicControls != null) {
                TextView trackTitle = (TextView) musicControls.findViewById(R.id.track_title);
                if (trackTitle != null) {
                    // A parse failure is ignored and the layout's default text colour stays.
                    try {
                        trackTitle.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            } else {
                musicControlStub.setVisibility(View.GONE);
            }
        }
        playButton = (ImageButton)findViewById(R.id.play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        pauseButton = (ImageButton)findViewById(R.id.pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }

        ImageButton button = (ImageButton)findViewById(R.id.prev);
        if (button != null) {
            button.setOnClickListener(this);
        }
        button = (ImageButton)findViewById(R.id.next);
        if (button != null) {
            button.setOnClickListener(this);
        }
        View shuffleBox = findViewById(R.id.indicator_shuffle_box);
        if (shuffleBox != null) {
            shuffleBox.setOnClickListener(this);
        }
        View repeatBox = findViewById(R.id.indicator_repeat_box);
        if (repeatBox != null) {
            repeatBox.setOnClickListener(this);
        }

        // -1 marks an unresolved theme, so the index is looked up here and then used to style the
        // action bar.
        if (themeIndex == -1) {
            themeIndex = ActionBarHelper.getThemeId(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper
                    .setupHomeAsUp(actionBar, false,
                        viewHelper.shouldUseHomeAsUp(this, "list")
                    );
            ActionBarHelper.applyTheme(this, actionBar, themeIndex);
        }

        final ListView listView = getListView();
        // Long presses on rows open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        View frosting = findViewById(R.id.background_frosting);
        if (frosting != null) {
            frosting.setBackgroundColor(0x7F333333);
        }

        // Set when saved state held an info item, meaning a fetch was under way. It forces a fresh
        // playlist load further down.
        boolean restoringTrackInfo = false;
        if (savedInstanceState != null) {
            showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
            this.gettingTrackInfoItem = (AudioItem) savedInstanceState.getParcelable("GettingTrackInfo");
            if (this.gettingTrackInfoItem != null) {
                restoringTrackInfo = true;
            }
            trackInfoTitle = savedInstanceState.getString("TrackInfoTitle");
            trackInfoAlbum = savedInstanceState.getString("TrackInfoAlbum");
            trackInfoArtist = savedInstanceState.getString("TrackInfoArtist");
            trackInfoYear = savedInstanceState.getString("TrackInfoYear");
            trackInfoShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
            trackInfoDescription = savedInstanceState.getString("TrackInfoDescription");
            trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
            statusText = savedInstanceState.getString("StatusText");
            // Only a saved non-null title is pushed to the view; otherwise the layout's text
            // stays.
            if (statusText != null) {
                setTrackTitle(statusText);
            }
            progressWhenReady = savedInstanceState.getBoolean("StartProgressWhenActionReady");
            needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
            playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
        }

        pendingPlaylistSync = false;
        if (Audio52892_PlaylistManager.isLoadingOrExpanding(this)) {
            // A fresh launch during loading has no saved state, so the expandable and refresh
            // flags are computed here instead.
            if (savedInstanceState == null) {
                playlistExpandable = Playlist.isExpandable(this,
                        R.array.Audio52892_track_types,
                        R.array.Audio52892_track_files);
                needRefreshAction = playlistExpandable;
            }
            if (Audio52892_PlaylistManager.isExpanding(this)) {
                showRefreshProgress();
            }
        } else {
            boolean expandablePlaylist = Playlist.isExpandable(this,
                    R.array.Audio52892_track_types,
                    R.array.Audio52892_track_files);
            playlistExpandable = expandablePlaylist;
            if (expandablePlaylist) {
                needRefreshAction = true;
                // MAX_AGE is one day normally and 0 when the info dialog is open or being
                // restored.
                long maxAge = DateUtils.DAY_IN_MILLIS;
                if (showingTrackInfo || restoringTrackInfo) {
                    maxAge = 0;
                }
                loadPlaylist(maxAge);
            } else {
                // A non-expandable playlist is built in place from all four track arrays with the
                // stored modes, so no manager round trip is needed.
                Playlist currentPlaylist = new PlaylistExpander(this)
                        .setPlaylistId("Audio52892/playlist_413408_417767_52892")
                        .setTrackResources(
                                this,
                                R.array.Audio52892_track_files,
                                R.array.Audio52892_track_titles,
                                R.array.Audio52892_track_descriptions,
                                R.array.Audio52892_track_types
                        )
                        .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                        .setPlayOrder(getPlaylistMode())
                        .setRepeatMode(getRepeatMode())
                        .setOwnerClassName(getClass().getName())
                        .build();
                playlist = currentPlaylist;
                refreshList(listView);
            }
        }

        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            rotationValue = display.getRotation();
        }
    }

    /**
     * Builds the per-track menu. Each item's id is the adapter position and its group is the
     * action code that onContextItemSelected switches on: 6 info, 1 ringtone, 2 notification, 3
     * alarm, 4 share. Nothing is added for an invalid index, the info entry needs a non-null item,
     * and the ringtone entry also needs telephony.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int itemPosition = info.position + listOffset;
        if (playlist != null && playlist.isValidIndex(itemPosition)) {
            AudioItem item = playlist.getItem(itemPosition);
            if (item != null) {
                menu.setHeaderTitle(item.getTitle());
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

    /**
     * Dialog ids: 0 is the about dialog, 2 the track-info dialog built around trackInfoView, and 3
     * an indeterminate progress dialog shown while metadata is fetched. Their contents and the
     * fetch itself are set up in onPrepareDialog, which runs before each showing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                dialog = AboutDialog.createAboutDialog(this);
                break;
            case 2:
                trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.track_info_dialog_title)
                        .setView(trackInfoView)
                        .setPositiveButton(android.R.string.ok, new PlayerOkListenerAlt(this))
                        .setOnCancelListener(new PlayerCancelListenerAlt(this))
                        .create();
                break;
            case 3: {
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setMessage(getString(R.string.getting_track_info));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnCancelListener(new CacheCancelListenerAlt(this));
                break;
            }
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Inflates the list menu, then the shared default menu. The share provider receives an intent
     * built now, so its text reflects the track at the time of menu creation. The refresh item is
     * kept only when needRefreshAction is set, and a spinner requested earlier through
     * progressWhenReady appears now that the item exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.audio_list_options_menu, menu);
        if (shareMenuEnabled) {
            MenuItem shareItem = menu.findItem(R.id.share);
            if (shareItem != null) {
                ShareActionProvider shareProvider = (ShareActionProvider) shareItem.getActionProvider();
                if (shareProvider != null) {
                    shareProvider.setShareHistoryFileName("share_history.xml");
                    shareProvider.setShareIntent(createShareIntent());
                }
            }
        } else {
            menu.removeItem(R.id.share);
        }
        inflater.inflate(R.menu.default_options_menu, menu);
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

    /**
     * Asks the manager service to read Audio52892_playlist.json, passing maxAge as
     * MAX_AGE_MILLISECS. The manager receiver then handles the PLAYLIST_LOADED or
     * PLAYLIST_NOT_LOADED reply.
     */
    private void loadPlaylist(long maxAge) {
        final Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.LOAD", null,
                this, Audio52892_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52892_playlist.json");
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAge);
        startService(intent);
    }

    /**
     * Installs the adapter on first use, or points the existing one at the current playlist, then
     * restores the scroll position stored by savePosition. If a sync is pending and the service is
     * bound, track 0 starts when the service is stopped, or paused with a different playlist; a
     * paused service holding this playlist is left alone.
     */
    void refreshList(ListView listView) {
        if (listView != null) {
            if (getListAdapter() == null) {
                setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52892));
            } else {
                PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            if (prefs != null) {
                final int index = prefs.getInt("listIndex", 0);
                final int top = prefs.getInt("listTop", 0);
                // The preference defaults of 0 put a list with no saved position at its top.
                getListView().setSelectionFromTop(index, top);
            }
            if (pendingPlaylistSync && playlist != null && audioService != null) {
                boolean isCurrentPlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
                // A pending sync starts track 0 only if the service is stopped, or if it is paused with
                // a different playlist.
                if (audioService.isStopped() || (audioService.isPaused() && !isCurrentPlaylist)) {
                    playTrack(0);
                }
                pendingPlaylistSync = false;
            }
        }
    }

    /**
     * Hands the given playlist to the audio service, keeping the service's current track selected in it.
     */
    void joinPlaylist(Playlist newPlaylist) {
        if (audioService != null && newPlaylist != null) {
            Playlist servicePlaylist = audioService.getPlaylist();
            if (servicePlaylist != null) {
                Playlist.ensureInitialized();
                // The receivers set the playlist field to newPlaylist before calling, so this
                // branch runs when the service holds a different object. If that object is not the
                // same playlist, the method returns; otherwise newPlaylist takes over the
                // service's current track. That is the service's own index while it still matches
                // the playing item, else the item's position in newPlaylist, found by item and
                // then by URI.
                if (!servicePlaylist.equals(playlist)) {
                    if (!servicePlaylist.isSamePlaylist(newPlaylist)) {
                        // Returning here skips setPlaylist, so a service playing a different
                        // playlist keeps it.
                        return;
                    }
                    int index = servicePlaylist.getCurrentIndex();
                    if (index == -1 || !AudioItem.isSameTrack(servicePlaylist.getItem(index), audioService.getCurrentItem())) {
                        AudioItem currentItem = audioService.getCurrentItem();
                        if (currentItem != null) {
                            index = newPlaylist.indexOf(currentItem);
                            if (index == -1) {
                                index = newPlaylist.indexOfUri(currentItem.getUri());
                            }
                        } else {
                            index = -1;
                        }
                    }
                    // An index of -1, meaning the track was not found, leaves newPlaylist's own
                    // current index unchanged.
                    if (newPlaylist.isValidIndex(index)) {
                        newPlaylist.setCurrentIndex(index);
                    }
                }
                // Runs for the service's own object as well, so the new playlist always carries
                // the service's playback state.
                newPlaylist.setPlaybackState(audioService.getPlaybackState());
            }
            audioService.setPlaylist(newPlaylist);
            audioService.syncPlaylist();
        }
    }

    /**
     * True only when the cache service is bound, the URI is non-empty and a file exists at the
     * path the service maps it to.
     */
    boolean isTrackCached(String uri) {
        return cacheService != null && uri != null && uri.length() > 0
                && new File(cacheService.getFilePath(uri)).exists();
    }

    void updateShuffleIcon(PlayOrder mode) {
        final ImageView shuffleIcon =
                (ImageView)findViewById(R.id.indicator_shuffle);
        if (shuffleIcon != null) {
            // Any mode other than SHUFFLE shows the off icon.
            switch (mode) {
                case SEQUENTIAL:
                    shuffleIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
                case SHUFFLE:
                    shuffleIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
                    break;
                default:
                    shuffleIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
                    break;
            }
        }
    }

    /**
     * Applies the mode to the activity's playlist, shuffling it for SHUFFLE, and then to the
     * service's playlist. It then updates the icon, stores the mode name under PLAYLIST_MODE and
     * shows the optional toast. Switching to SEQUENTIAL only sets the order and does not reshuffle
     * anything.
     */
    private void setPlaylistMode(PlayOrder mode, String toastMessage) {
        if (playlist != null) {
            playlist.setPlayOrder(mode);
            switch (mode) {
                case SHUFFLE:
                    playlist.shuffle();
                    break;
            }
        }
        Playlist servicePlaylist = null;
        if (audioService != null) {
            servicePlaylist = audioService.getPlaylist();
        }
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(mode);
            switch (mode) {
                case SHUFFLE:
                    if (playlist != null) {
                        // The service's playlist is reshuffled only when its order differs from
                        // the activity's, so a shared order is not disturbed. Without an activity
                        // playlist it is always reshuffled.
                        boolean sameShuffleOrder = servicePlaylist.hasSameShuffleOrder(playlist);
                        if (!sameShuffleOrder) {
                            servicePlaylist.shuffle();
                        }
                    } else {
                        servicePlaylist.shuffle();
                    }
                    break;
            }
        }
        updateShuffleIcon(mode);

        final SharedPreferences prefs = getSharedPreferences
                ("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                edit.putString("PLAYLIST_MODE", mode.name());
                // commit writes synchronously, so a getPlaylistMode call right after this sees the
                // new value.
                edit.commit();
            }
        }

        if (toastMessage != null && toastMessage.length() > 0) {
            showToast(toastMessage);
        }
    }

    void updateRepeatIcon(RepeatMode mode) {
        final ImageView repeatIcon =
                (ImageView)findViewById(R.id.indicator_repeat);
        if (repeatIcon != null) {
            switch (mode) {
                case OFF:
                    repeatIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
                case ONE_TRACK:
                    repeatIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
                    break;
                case ALL_TRACKS:
                    repeatIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
                    break;
                default:
                    repeatIcon.setImageDrawable(
                            getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
                    break;
            }
        }
    }

    /**
     * Sets the mode on the service itself (setPlaylistMode changes the service's playlist instead)
     * and on the activity's playlist. It then updates the icon, stores the mode name under
     * REPEAT_MODE and shows the optional toast.
     */
    private void setRepeatMode(RepeatMode mode, String toastMessage) {
        if (audioService != null) {
            audioService.setRepeatMode(mode);
        }
        if (playlist != null) {
            playlist.setRepeatMode(mode);
        }
        updateRepeatIcon(mode);

        final SharedPreferences prefs = getSharedPreferences
                ("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                edit.putString("REPEAT_MODE", mode.name());
                edit.commit();
            }
        }

        if (toastMessage != null && toastMessage.length() > 0) {
            showToast(toastMessage);
        }
    }

    /**
     * Null or empty messages are skipped. Otherwise the single reused toast gets the new text and
     * is shown again.
     */
    private void showToast(String message) {
        if (message != null && message.length() > 0) {
            if (toast == null) toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.setText(message);
                toast.show();
            }
        }
    }

    /**
     * Shows the pause button and hides play only when isPlaying is true and the service holds this
     * playlist; any other case shows play. Both buttons are looked up again if they were not
     * cached.
     */
    void updatePlayPauseButtons(boolean isPlaying) {
        boolean isActive = isPlaying && isPlaylistActive();
        if (playButton == null) playButton = (ImageButton)findViewById(R.id.play);
        if (playButton != null) {
            if (isActive) {
                playButton.setVisibility(View.GONE);
            }
            else
            {
                playButton.setVisibility(View.VISIBLE);
            }
        }
        if (pauseButton == null) pauseButton = (ImageButton)findViewById(R.id.pause);
        if (pauseButton != null) {
            if (isActive) {
                pauseButton.setVisibility(View.VISIBLE);
            }
            else
            {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes itemPosition current, gives the service the playlist and sends its play action with
     * TRACK_INDEX. The cached title view is dropped so that the next refreshSeekBar reloads the
     * title from the service. Before a connection exists, the same intent is also used to bind;
     * once connected, the seek bar refreshes at once.
     */
    void playTrack(final int itemPosition) {
        if (playlist != null) {
            playlist.setCurrentIndex(itemPosition);
        }
        // The track is read from the adapter, so nothing is sent when that position holds no item.
        final AudioItem currentTrack =
                (AudioItem) getListAdapter().getItem(itemPosition);
        if (currentTrack != null && audioService != null) {
            audioService.setPlaylist(playlist);
            audioService.syncPlaylist();
            audioService.setAutoResume(false);
            final Intent intent = new Intent(audioService.getPlayAction(), null,
                    this, audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", itemPosition);
            startService(intent);
            trackTitle = null;
            if (!serviceConnected) {
                binding = true;
                bindService
                (
                    intent,
                    playbackConnection,
                    Context.BIND_AUTO_CREATE
                );
            } else {
                refreshSeekBar();
            }
        }
    }

    private void setTotalTime(String time) {
        if (timeTotal == null) timeTotal = (TextView) findViewById(R.id.time_total);
        if (timeTotal != null) {
            timeTotal.setText(time);
        }
    }

    /**
     * Only the three RingtoneManager types used by the context menu have labels; any other value
     * throws IllegalArgumentException.
     */
    private String ringtoneTypeLabel(int type) {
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

    void setCurrentTime(String time) {
        if (timeCurrent == null) timeCurrent = (TextView) findViewById(R.id.time_current);
        if (timeCurrent != null) {
            timeCurrent.setText(time);
        }
    }

    /**
     * statusText is updated even when the view cannot be found, so saved state and the receivers'
     * checks still see the latest title.
     */
    final void setTrackTitle(String title) {
        statusText = title;
        if (trackTitle == null) trackTitle = (TextView) findViewById(R.id.track_title);
        if (trackTitle != null) {
            trackTitle.setText(title);
        }
    }

    /**
     * Builds a playlist without track resources (only id, load mode, play order, repeat mode and
     * owner) and puts it in the manager's static slot. It then sends EXPAND with the four track
     * array ids, the file name and SAVE_AFTER_EXPANDING, and shows the spinner until the manager
     * receiver hides it. If build returns null, a toast is shown and the list is refreshed with
     * the current playlist.
     */
    final void expandPlaylist() {
        final Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.EXPAND", null,
                getApplicationContext(), Audio52892_PlaylistManager.class);
        Playlist currentPlaylist = new PlaylistExpander(this)
                .setPlaylistId("Audio52892/playlist_413408_417767_52892")
                .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                .setPlayOrder(getPlaylistMode())
                .setRepeatMode(getRepeatMode())
                .setOwnerClassName(getClass().getName())
                .build();
        if (currentPlaylist != null) {
            Audio52892_PlaylistManager.setCurrentPlaylist(currentPlaylist);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
                    R.array.Audio52892_track_files);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
                    R.array.Audio52892_track_titles);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
                    R.array.Audio52892_track_descriptions);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
                    R.array.Audio52892_track_types);
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52892_playlist.json");
            intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
            startService(intent);
            showRefreshProgress();
        } else {
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            refreshList(getListView());
        }
    }

    /**
     * Reads REPEAT_MODE with OFF as the default; the stored string must be a RepeatMode name or
     * valueOf throws. A non-null preferences object always yields a mode, so the playlist, service
     * and OFF fallbacks apply only when getSharedPreferences returns null.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode mode = null;
        final SharedPreferences prefs = getSharedPreferences
                ("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
        if (prefs != null) {
            String modeString = prefs.getString
                    ("REPEAT_MODE", RepeatMode.OFF.name());
            mode = RepeatMode.valueOf(modeString);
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
     * Same lookup as getRepeatMode, for PLAYLIST_MODE with SEQUENTIAL as the default.
     */
    final PlayOrder getPlaylistMode() {
        PlayOrder mode = null;
        final SharedPreferences prefs = getSharedPreferences
                ("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
        if (prefs != null) {
            String modeString = prefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name());
            mode = PlayOrder.valueOf(modeString);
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
     * Stores the first visible row and its top pixel offset for refreshList, plus the playlist's
     * playback-state name and current index. The offset is the first child's top, which is
     * negative when that row is partly scrolled off; with no child it is 0.
     */
    private void savePosition() {
        final int index = getListView().getFirstVisiblePosition();
        View firstChild = getListView().getChildAt(0);
        final int top = (firstChild == null) ? 0 : firstChild.getTop();
        final SharedPreferences prefs =
                getPreferences(MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                edit.putInt("listIndex", index);
                edit.putInt("listTop", top);
                if (playlist != null) {
                    edit.putString
                            (
                                    "playerState", playlist.getPlaybackState().name()
                            );
                    edit.putInt("currentTrack", playlist.getCurrentIndex());
                }
                edit.commit();
            }
        }
    }

    /**
     * False without a bound service or a playlist. Otherwise the playlists are compared with
     * isSamePlaylist, not by object identity.
     */
    final boolean isPlaylistActive() {
        return (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()));
    }

    /**
     * A missing TelephonyManager counts as having telephony, so only a reported PHONE_TYPE_NONE
     * disables the ringtone actions.
     */
    private boolean hasTelephony() {
        TelephonyManager manager =
                (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        return (manager == null || manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }

    /**
     * Uses the service's now-playing text, skipping the no_track placeholder, and appends the
     * current track's shareable URI. Without a loaded track it formats the list's current item
     * instead. If both give nothing, it shares the activity title in the listening_to format.
     */
    private Intent createShareIntent() {
        String nowPlaying = "";
        if (audioService != null && audioService.hasTrackLoaded())
        {
            String currentTrackName = audioService.getNowPlayingText();
            if (currentTrackName != null && currentTrackName.length() > 0 &&
                    !currentTrackName.equals(getString(R.string.no_track))) {
                nowPlaying = getString(R.string.listening_to, currentTrackName);
            }
            AudioItem currentTrack = audioService.getCurrentItem();
            if (currentTrack != null && currentTrack.hasShareableUri()) {
                if (nowPlaying.length() > 0) {
                    nowPlaying += " ";
                }
                nowPlaying += currentTrack.getUri();
            }
        } else if (playlist != null && playlist.getCurrentIndex() != -1) {
            nowPlaying = formatNowPlaying(playlist.getCurrentItem());
        }
        final String textToSend = nowPlaying.length() == 0 ? getString
                (R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeIndex)) : nowPlaying;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, textToSend);
        return intent;
    }

    /**
     * Without a refresh item yet, the request is remembered in progressWhenReady so that
     * onCreateOptionsMenu can show the spinner later.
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
     * Clears progressWhenReady in every case, so a deferred spinner request is dropped too.
     */
    final void hideRefreshProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
        progressWhenReady = false;
    }

    /**
     * Looks up the seek bar on every call. With this playlist active, it enables the bar, sets its
     * maximum to the duration, sets the position and both time labels, starts the position updater
     * while playing, installs the seek listener and syncs the buttons. Otherwise the bar is
     * disabled.
     */
    final void refreshSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        if (seekBar != null) {
            if (audioService != null && isPlaylistActive()) {
                seekBar.setEnabled(true);
                if (audioService.hasTrackLoaded()) {
                    seekBar.setMax(audioService.getDuration());
                    // The title view is null after playTrack or onStop, and that is the cue to
                    // reload the title from the service.
                    if (trackTitle == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }
                    int currentPosition = audioService.getCurrentPosition();
                    // A position or duration of -1 from the service shows "0:00" instead of a
                    // formatted time.
                    if (currentPosition != -1) {
                        seekBar.setProgress(currentPosition);
                        setCurrentTime(TimeFormatter.formatTime(currentPosition));
                    } else {
                        seekBar.setProgress(0);
                        setCurrentTime("0:00");
                    }
                    int totalTime = audioService.getDuration();
                    if (totalTime != -1) {
                        setTotalTime(TimeFormatter.formatTime(totalTime));
                    } else {
                        setTotalTime("0:00");
                    }
                    if (audioService.isPlaying()) {
                        // The first position update runs one second after the refresh.
                        seekBar.postDelayed(positionUpdater, 1000);
                    }
                } else {
                    seekBar.setProgress(0);
                }
                seekBar.setOnSeekBarChangeListener(new PlayerSeekListener2(this));
                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                seekBar.setEnabled(false);
            }
        }
    }

    /**
     * The manager reads the playlist from its static slot, so the slot is set just before the SAVE
     * intent is sent.
     */
    final void savePlaylist() {
        // Serialize the playlist
        final Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.action.SAVE", null,
                this, Audio52892_PlaylistManager.class);
        intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52892_playlist.json");
        Audio52892_PlaylistManager.setCurrentPlaylist(playlist);
        startService(intent);
    }

    /**
     * Cancels the running metadata task and drops references to the service and to the pending
     * info item.
     */
    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
        if (trackInfoTask != null) {
            trackInfoTask.cancel(true);
            trackInfoTask = null;
        }
        gettingTrackInfoItem = null;
        this.audioService = null;
        if (backgroundFrosting != null) {
            backgroundFrosting.setImageDrawable(null);
            backgroundFrosting.setBackgroundDrawable(null);
            backgroundFrosting = null;
        }
    }

    /**
     * A tap plays the tapped track; negative indices are skipped.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        int itemPosition = listOffset + position;
        if (itemPosition >= 0) {
            playTrack(itemPosition);
        }
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Refresh saves the scroll position before expanding, so refreshList can restore it
     * afterwards. The shuffle items leave handled false, so after changing the mode they still
     * pass on to the helper and the superclass. The repeat items count as handled only when a
     * playlist exists.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.stop:
                if (audioService != null) {
                    final Intent intent = new Intent(audioService.getStopAction(),
                            null, this, audioService.getClass());
                    startService(intent);
                }
                handled = true;
                break;
            case R.id.refresh:
                savePosition();
                expandPlaylist();
                handled = true;
                break;
            case R.id.share:
                startActivity(createShareIntent());
                handled = true;
                break;
            case R.id.shuffle_mode_on:
                setPlaylistMode(PlayOrder.SHUFFLE, null);
                break;
            case R.id.shuffle_mode_off:
                setPlaylistMode(PlayOrder.SEQUENTIAL, null);
                break;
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
                // Scrolls the list to the current track; without one the toast says so.
                if (playlist != null && playlist.isValidIndex(playlist.getCurrentIndex())) {
                    // The playlist index is turned back into an adapter position by subtracting
                    // listOffset.
                    getListView().setSelection(playlist.getCurrentIndex() - listOffset);
                } else {
                    Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
                }
                handled = true;
                break;

            default:
                    break;
        }
        return handled || ActionBarHelper.handleOptionsItemSelected(this, item) ||
                super.onOptionsItemSelected(item);
    }

    /**
     * Saves the list position each time the activity leaves the foreground, so refreshList can
     * restore it.
     */
    @Override
    protected void onPause() {
        AdManager.onActivityPaused(this);
        super.onPause();
        savePosition();
        retainingInstance = false;
    }

    /**
     * For dialog 2, each metadata field shows its heading, divider and text only when non-empty. A
     * missing title shows track_has_no_title, and a description also posts a runnable for the
     * scroll view. Dialog 3 starts the fetch for gettingTrackInfoItem: live streams use
     * StreamInfoTask, bundled assets use MetadataRetrieverTask on an asset descriptor, and other
     * tracks use FileInfoTask. Each task is stored in trackInfoTask.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 2) {
            if (showingTrackInfo && trackInfoView != null) {
                TextView titleText = (TextView) trackInfoView.findViewById(R.id.title_text);
                if (titleText != null) {
                    if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
                        titleText.setText(trackInfoTitle);
                    } else {
                        titleText.setText(getString(R.string.track_has_no_title));
                    }
                }
                View heading = trackInfoView.findViewById(R.id.artist_heading);
                View line = trackInfoView.findViewById(R.id.artist_line);
                TextView artistText = (TextView) trackInfoView.findViewById(R.id.artist_text);
                if (trackInfoArtist != null && trackInfoArtist.length() > 0) {
                    if (heading != null) heading.setVisibility(View.VISIBLE);
                    if (line != null) line.setVisibility(View.VISIBLE);
                    if (artistText != null) {
                        artistText.setText(trackInfoArtist);
                        artistText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (heading != null) heading.setVisibility(View.GONE);
                    if (line != null) line.setVisibility(View.GONE);
                    if (artistText != null) {
                        artistText.setVisibility(View.GONE);
                    }
                }
                heading = trackInfoView.findViewById(R.id.album_heading);
                line = trackInfoView.findViewById(R.id.album_line);
                TextView albumText = (TextView) trackInfoView.findViewById(R.id.album_text);
                if (trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
                    if (heading != null) heading.setVisibility(View.VISIBLE);
                    if (line != null) line.setVisibility(View.VISIBLE);
                    if (albumText != null) {
                        albumText.setText(trackInfoAlbum);
                        albumText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (heading != null) heading.setVisibility(View.GONE);
                    if (line != null) line.setVisibility(View.GONE);
                    if (albumText != null) {
                        albumText.setVisibility(View.GONE);
                    }
                }
                heading = trackInfoView.findViewById(R.id.year_heading);
                line = trackInfoView.findViewById(R.id.year_line);
                TextView yearText = (TextView) trackInfoView.findViewById(R.id.year_text);
                if (trackInfoYear != null && trackInfoYear.length() > 0) {
                    if (heading != null) heading.setVisibility(View.VISIBLE);
                    if (line != null) line.setVisibility(View.VISIBLE);
                    if (yearText != null) {
                        yearText.setText(trackInfoYear);
                        yearText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (heading != null) heading.setVisibility(View.GONE);
                    if (line != null) line.setVisibility(View.GONE);
                    if (yearText != null) {
                        yearText.setVisibility(View.GONE);
                    }
                }
                heading = trackInfoView.findViewById(R.id.shoutcast_heading);
                line = trackInfoView.findViewById(R.id.shoutcast_line);
                TextView shoutcastText = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
                if (trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
                    if (heading != null) heading.setVisibility(View.VISIBLE);
                    if (line != null) line.setVisibility(View.VISIBLE);
                    if (shoutcastText != null) {
                        shoutcastText.setText(trackInfoShoutcast);
                        shoutcastText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (heading != null) heading.setVisibility(View.GONE);
                    if (line != null) line.setVisibility(View.GONE);
                    if (shoutcastText != null) {
                        shoutcastText.setVisibility(View.GONE);
                    }
                }
                heading = trackInfoView.findViewById(R.id.description_heading);
                line = trackInfoView.findViewById(R.id.description_line);
                TextView descriptionText = (TextView) trackInfoView.findViewById(R.id.description_text);
                if (trackInfoDescription != null && trackInfoDescription.length() > 0) {
                    if (heading != null) heading.setVisibility(View.VISIBLE);
                    if (line != null) line.setVisibility(View.VISIBLE);
                    if (descriptionText != null) {
                        descriptionText.setText(trackInfoDescription);
                        descriptionText.setVisibility(View.VISIBLE);
                        ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
                        if (scrollView != null) {
                            // Posted so that it runs after this preparation returns, not during
                            // it.
                            scrollView.post(new ScrollToPositionRunnerAlt(this, scrollView));
                        }
                    }
                } else {
                    if (heading != null) heading.setVisibility(View.GONE);
                    if (line != null) line.setVisibility(View.GONE);
                    if (descriptionText != null) {
                        descriptionText.setVisibility(View.GONE);
                    }
                }
            }
        }
            else if (id == 3) {
                if (gettingTrackInfoItem != null) {
                    AudioItem currentTrack = gettingTrackInfoItem;
                    boolean isLiveStream = currentTrack.getTrackType().isLiveStream();
                        if (isLiveStream) {
                            gettingTrackInfoItem = currentTrack;
                            MetadataCallback7 metadataCallback =
                                    new MetadataCallback7(this, currentTrack);
                            StreamInfoTask metadataTask = new StreamInfoTask(metadataCallback);
                            trackInfoTask = metadataTask;
                            metadataTask.execute(currentTrack.getUri());
                        } else {
                            gettingTrackInfoItem = currentTrack;
                            MetadataCallbackAlt2 metadataCallback =
                                    new MetadataCallbackAlt2(this, currentTrack);
                            if (currentTrack.isAsset()) {
                                // Bundled tracks are read from the assets through a file descriptor
                                MetadataRetrieverTask metadataTask =
                                        new MetadataRetrieverTask(metadataCallback);
                                trackInfoTask = metadataTask;
                                try {
                                    String fileName = currentTrack.getUri();
                                    String assetPath = playlist.getAssetFolder();
                                    // Assets inside a folder are opened as folder/name, and an
                                    // empty folder uses the bare name; for example, folder "audio"
                                    // with URI "a.mp3" opens "audio/a.mp3".
                                    if (assetPath != null && !"".equals(assetPath)) {
                                        fileName = assetPath + "/" + fileName;
                                    }
                                    AssetFileDescriptor fileDescriptor =
                                            getAssets().openFd(fileName);
                                    metadataTask.execute(fileDescriptor);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                    trackInfoTask = null;
                                    gettingTrackInfoItem = null;
                                    if (handler != null) {
                                        handler.post(new TrackInfoFallbackAlt(this, currentTrack));
                                    }
                                }
                            } else {
                                FileInfoTask metadataTask = new FileInfoTask(metadataCallback);
                                trackInfoTask = metadataTask;
                                metadataTask.execute(currentTrack.getUri());
                            }
                        }
                } else {
                    // Without an item to fetch, TrackInfoErrorToastAlt2 is posted instead.
                    if (handler != null) handler.post(new TrackInfoErrorToastAlt2(this));
                }
            }
    }

    /**
     * Checks the submenu entries that match the stored modes each time the menu is prepared;
     * unknown repeat modes check "off".
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shuffleMenuItem = menu.findItem(R.id.shuffle_mode);
        if (shuffleMenuItem != null) {
            SubMenu submenu = shuffleMenuItem.getSubMenu();
            if (submenu != null) {
                final PlayOrder mode = getPlaylistMode();
                MenuItem menuItem = submenu.findItem(mode == PlayOrder.SEQUENTIAL ?
                        R.id.shuffle_mode_off :
                        R.id.shuffle_mode_on);
                if (menuItem != null) {
                    menuItem.setChecked(true);
                }
            }
        }
        MenuItem repeatMenuItem = menu.findItem(R.id.repeat_mode);
        if (repeatMenuItem != null) {
            SubMenu submenu = repeatMenuItem.getSubMenu();
            if (submenu != null) {
                MenuItem menuItem = null;
                final RepeatMode mode = getRepeatMode();
                switch (mode) {
                    case OFF:
                        menuItem = submenu.findItem(R.id.repeat_mode_off);
                        break;
                    case ONE_TRACK:
                        menuItem = submenu.findItem(R.id.repeat_mode_single);
                        break;
                    case ALL_TRACKS:
                        menuItem = submenu.findItem(R.id.repeat_mode_all);
                        break;
                    default:
                        menuItem = submenu.findItem(R.id.repeat_mode_off);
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
            // Check if playlist still valid or has expired
            AdManager.isAdsEnabled();
            // An EXPANDED status re-runs expansion, a SAVED status reloads with the one-day age
            // limit, and any other status does nothing.
            PlaylistStatus status = Audio52892_PlaylistManager.readStatus(this);
            if (status == PlaylistStatus.EXPANDED) {
                expandPlaylist();
            }
            else if (status == PlaylistStatus.SAVED) {
                loadPlaylist(DateUtils.DAY_IN_MILLIS); // check if expired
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
        // The state is applied once and then dropped, so later resumes keep the user's current
        // scroll.
        if (listState != null) {
            final ListView listView = getListView();
            listView.onRestoreInstanceState(listState);
            listState = null;
        }
        AdManager.onActivityResumed(this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        retainingInstance = true;
        return super.onRetainNonConfigurationInstance();
    }

    /**
     * Stores everything onCreate and onRestoreInstanceState read back: the list scroll state, the
     * pending info item, the dialog texts and offset, the spinner and refresh flags, expandability
     * and the title.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // Remember the listview's scroll position
        listState = getListView().onSaveInstanceState();
        state.putParcelable("listState", listState);

        if (this.gettingTrackInfoItem != null) {
            state.putParcelable("GettingTrackInfo", this.gettingTrackInfoItem);
        }
        state.putBoolean("ShowingTrackInfo", this.showingTrackInfo);
        // The offset is captured only while the dialog shows; otherwise no offset is written and
        // onCreate falls back to 0.
        if (this.showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView.findViewById(R.id.scrollview);
            if (scrollView != null) {
                this.trackInfoScrollY = scrollView.getScrollY();
                state.putInt("TrackInfoScrollY", this.trackInfoScrollY);
            }
        }

        state.putString("TrackInfoTitle", this.trackInfoTitle);
        state.putString("TrackInfoAlbum", this.trackInfoAlbum);
        state.putString("TrackInfoArtist", this.trackInfoArtist);
        state.putString("TrackInfoYear", this.trackInfoYear);
        state.putString("TrackInfoShoutcast", this.trackInfoShoutcast);
        state.putString("TrackInfoDescription", this.trackInfoDescription);
        state.putBoolean("StartProgressWhenActionReady", this.progressWhenReady);
        state.putBoolean("NeedRefreshAction", this.needRefreshAction);
        state.putBoolean("PlaylistIsExpandable", this.playlistExpandable);
        state.putString("StatusText", statusText);
    }

    /**
     * Binds the playback service unless it is connected or a bind is pending, binds the cache
     * service on every start and registers the three receivers, each only if it is not already
     * registered. It then refreshes the seek bar. Registering here and removing in onStop keeps
     * the receivers live only while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();

        AdManager.onActivityStarted(this);

        ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);

        playerType = PodcastPreferences.getPlaybackMode(this);

        if (!serviceConnected && !binding) {
            binding = true;
            final Intent intent = new Intent
            (
                    "com.mivorio.dev417767.app413408.audio.action.START",
                    null,
                    this,
                    AudioService.class
            );
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService
            (
                    intent,
                    playbackConnection,
                    Context.BIND_AUTO_CREATE
            );
        }
        // Bound on every start; onStop unbinds it only while cacheServiceBound is true.
        bindService(new Intent(this, AudioCacheService.class), cacheConnection, Context.BIND_AUTO_CREATE);

        if (audioServiceReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            audioServiceReceiver = new Audio52892$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver, filter);
            }
        }

        if (ringtoneReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            ringtoneReceiver = new Audio52892$SetRingtoneReceiver(this);
            if (ringtoneReceiver != null) {
                registerReceiver(ringtoneReceiver, filter);
            }
        }

        if (playlistManagerReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52892.PlaylistManager.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            playlistManagerReceiver = new Audio52892$PlaylistManagerReceiver(this);
            if (playlistManagerReceiver != null) {
                registerReceiver(playlistManagerReceiver, filter);
            }
        }

        refreshSeekBar();
    }

    /**
     * Saves an expandable playlist unless the manager is already saving or expanding. It then
     * unbinds both services, unregisters the receivers and hides the spinner.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (playlistExpandable && !Audio52892_PlaylistManager.isSavingOrExpanding(this)) {
            savePlaylist();
        }

        if (cacheRefreshTask != null) {
            cacheRefreshTask.cancel(true);
            cacheRefreshTask = null;
        }

        if (serviceConnected) {
            unbindService(playbackConnection);
            serviceConnected = false;
            binding = false;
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
        if (playlistManagerReceiver != null) {
            unregisterReceiver(playlistManagerReceiver);
            playlistManagerReceiver = null;
        }

        // Nulling these cached views makes setTrackTitle and refreshSeekBar look them up again,
        // and makes refreshSeekBar reload the title on the next start.
        trackTitle = null;
        seekBar = null;
        hideRefreshProgress();
        AdManager.onActivityStopped(this);
    }

    @Override
    protected void onUserLeaveHint() {
    }
}
