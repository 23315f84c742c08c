/*
 * A list screen for a fixed set of audio tracks, with play, pause, previous and next controls, a
 * seek bar, repeat and shuffle toggles, and a per-track context menu for ringtones, sharing, track
 * info and caching. It drives a bound AudioService by sending start-service intents and learns its
 * state back through the three receiver classes, which call the package-visible methods here. The
 * playlist is either built directly from resource arrays or, when it is expandable, loaded or
 * expanded by Audio52144_PlaylistManager, which hands it over through a static current-playlist
 * slot and PLAYLIST_* broadcasts. onStart binds the services and registers the receivers, and
 * onStop saves the list, undoes both and drops cached views so they are looked up again. Repeat
 * and shuffle choices live in shared preferences and are mirrored onto both the local playlist and
 * the service's playlist.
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

public class Audio52144 extends SherlockListActivity implements View.OnClickListener {
    private static boolean defaultFlag = true;

    /**
     * The same name is passed for loading, saving after expansion and plain saving, so all three
     * must agree for a saved copy to be found again.
     */
    private static final String PLAYLIST_FILE = "Audio52144_playlist.json";

    /**
     * Shared by every instance; onCreate asks it whether the "list" screen should show home-as-up.
     */
    private static HomeAsUpHelper actionBarStyler = new HomeAsUpHelper();

    /**
     * Consumed and cleared by refreshList, which may then start track 0. onCreate resets it to
     * false.
     */
    boolean needsReload;
    /**
     * Each use in this class sits behind a null check, either directly or through
     * isPlaybackActive; onDestroy sets it back to null.
     */
    AudioService audioService;
    private Audio52144$PlaylistManagerReceiver playlistManagerReceiver;
    private Audio52144$AudioServiceReceiver audioServiceReceiver;
    private Audio52144$SetRingtoneReceiver setRingtoneReceiver;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private TextView trackTitleView;
    /**
     * Package-visible because the service receiver moves it directly; onStop nulls it, and
     * updateSeekBar looks it up again.
     */
    SeekBar seekBar;
    TextView timeCurrent;
    private TextView timeTotal;
    private View trackInfoView;
    private ImageView frostingView;
    /**
     * Added to list positions to turn them into playlist indices and subtracted for the reverse.
     * It stays at its default of 0 in this class, so positions and indices coincide here.
     */
    private int listOffset;
    /**
     * -1 means the theme has not been resolved yet; onCreate fills it in, and the share text and
     * action bar use it.
     */
    int themeId = -1;
    private PlayerType playerType = PlayerType.STREAM;
    /**
     * A single Toast is reused, so rapid toggles replace its text instead of queuing a new toast
     * for each tap.
     */
    private Toast toast = null;
    /**
     * Holds list scroll state taken from the restored bundle until onResume applies it once and
     * clears it.
     */
    private Parcelable listState;
    /**
     * Together with serviceBinding it keeps onStart and playTrack from requesting a second bind;
     * onStop clears both after unbinding.
     */
    boolean serviceBound = false;
    private boolean serviceBinding = false;

    /**
     * Each of these flags gates a context-menu entry when the menu is built and the matching
     * action when an entry is chosen.
     */
    private boolean ringtoneAllowed = true;
    private boolean notificationAllowed = true;
    private boolean alarmAllowed = true;
    private boolean shareAllowed = true;
    private boolean shareMenuEnabled = true;
    /**
     * Null until the options menu keeps a refresh item. progressShowing records a spinner request
     * made before the item existed, so onCreateOptionsMenu can honour it, and it survives
     * recreation through the saved bundle.
     */
    private MenuItem refreshMenuItem;
    private boolean progressShowing;

    boolean blinkOn = false;
    AudioCacheService audioCacheService;
    private CacheRefreshTask8 loadTask;
    private final Handler uiHandler = new Handler();
    /**
     * Display rotation recorded at creation time.
     */
    private int lastRotation = -1;
    /**
     * The item whose track info is being fetched. It is set before dialog 3 opens and saved in the
     * bundle, so a recreated activity can resume the fetch.
     */
    AudioItem pendingTrackItem;
    /**
     * These fields hold the last fetched metadata that dialog 2 displays; all of them are saved
     * and restored across recreation.
     */
    int trackInfoScrollY;
    String trackInfoTitle;
    String trackInfoArtist;
    String trackInfoAlbum;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    boolean showingTrackInfo;
    /**
     * The running track-info task; onDestroy cancels it.
     */
    Cancellable pendingTask;
    boolean cacheServiceBound;
    /**
     * Decides whether the options menu keeps its refresh item; onCreate sets it for expandable
     * playlists.
     */
    private boolean needRefreshAction;
    /**
     * Set true when a configuration instance is retained and false again in onPause.
     */
    private boolean retainingConfig;
    /**
     * Chooses between the manager's load/expand path and building the list directly from
     * resources, in onCreate, onRestart and onStop.
     */
    private boolean playlistExpandable;
    Cancellable pendingLoad;
    /**
     * The list this screen shows and hands to the service; the manager receiver may replace it
     * with a freshly loaded or expanded list.
     */
    Playlist playlist;
    /**
     * The last text passed to setTrackTitle. The receiver compares it with the no-track string,
     * and it is saved in the bundle.
     */
    String statusText;

    // Binding happens in onStart, unbinding in onStop
    private ServiceConnection audioConnection = new AltServiceConnection(this);
    private ServiceConnection cacheConnection = new AltCacheServiceConnection2(this);
    /**
     * startTimeBlink starts it and stopTimeBlink stops it, tying the repeating toggle to the
     * paused state.
     */
    RepeatingTask progressWatcher = new RepeatingTask(new AltControlsVisibilityToggle(this));
    /**
     * updateSeekBar posts it on the seek bar one second later while the service is playing.
     */
    Runnable progressUpdater = new AudioProgressRunnable(this);

    /**
     * Builds "Title (Artist, Album, Year)" from whichever of the three parts are non-empty, then
     * appends the URI when it can be shared. An item without a title uses its URI alone. For
     * example, title "Song", no artist, album "Best" and year "1999" gives "Song (Best, 1999)".
     * The result is always wrapped in the listening_to string, even when no track text was found.
     */
    private String describeTrack(AudioItem item) {
		String track = "";
		if (item != null) {
			String trackName = item.getTitle();
			if (trackName != null && trackName.length() > 0) {
				track = trackName;
				String artist = item.getArtist();
				String album = item.getAlbum();
				String year = item.getYear();
				boolean haveArtist = artist != null && artist.length() > 0;
				boolean haveAlbum = album != null && album.length() > 0;
				boolean haveYear = year != null && year.length() > 0;
				if (haveArtist || haveAlbum || haveYear) {
					track = trackName + " (";
					if (haveArtist) {
						track += artist;
						if (haveAlbum) {
							track += ", " + album;
						}
						if (haveYear) {
							track += ", " + year;
						}
					} else if (haveAlbum) {
						track += album;
						if (haveYear) {
							track += ", " + year;
						}
					} else if (haveYear) {
						track += year;
					}
					track += ")";
				}
                // A space separates the description from the URI only when text already precedes
                // it.
                if (item.hasShareableUri()) {
                    if (track.length() > 0) {
                        track += " ";
                    }
                    track += item.getUri();
                }
			} else {
                String uri = item.getUri();
                if (uri != null && uri.length() > 0) {
                    track = item.getUri();
                }
			}
		}
		track = getString(R.string.listening_to, track);
		return track;
	}

	/**
	 * trackIndex is a playlist index, already shifted by listOffset. Setting the sound needs mounted
	 * external storage and a non-live track. A ringtone also needs a phone radio. The work itself
	 * is handed to SetRingtoneService, and its result comes back through SetRingtoneReceiver.
	 */
	private void setAsRingtone(int trackIndex, int type) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			AudioItem item = null;
			if (playlist != null) {
				// An index outside the playlist leaves item null, which leads to the
				// could-not-get-item toast below.
				if (playlist.isValidIndex(trackIndex)) {
					item = playlist.getItem(trackIndex);
				}
				if (item != null) {
                    // Live streams are refused for every sound type. The phone check applies only
                    // to TYPE_RINGTONE, so notification and alarm sounds can still be set on
                    // devices without a phone radio.
                    if (item.getTrackType().isLiveStream()) {
                        Toast.makeText(this, getString(R.string.unable_to_set_live_stream, ringtoneTypeName(type)), Toast.LENGTH_LONG).show();
                    } else if (!hasPhoneService() && type == RingtoneManager.TYPE_RINGTONE) {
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
			Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage, ringtoneTypeName(type)), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks the manager to load the saved playlist file. maxAge is in milliseconds: 0 accepts a
	 * saved copy of any age and 86400000 is one day. The result arrives as PLAYLIST_LOADED or
	 * PLAYLIST_NOT_LOADED.
	 */
	private void startPlaylistLoad(long maxAge) {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.LOAD", null, this, Audio52144_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILE);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAge);
		startService(intent);
	}

	void refreshList(ListView listView) {
		if (listView != null) {
			// The first call creates the adapter; later calls only swap the playlist into the
			// existing one, whose cast relies on the adapter created here.
			if (getListAdapter() == null) {
				setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52144));
			} else {
				PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(playlist);
				}
			}
			// Restores the first visible row and its pixel offset that savePosition stored in this
			// activity's own preferences.
			SharedPreferences prefs = getPreferences(MODE_PRIVATE);
			if (prefs != null) {
				int listIndex = prefs.getInt("listIndex", 0);
				int listTop = prefs.getInt("listTop", 0);
				getListView().setSelectionFromTop(listIndex, listTop);
			}
			// needsReload starts track 0 only when the service is stopped, or when it is paused on a
			// different playlist. The flag is cleared so this happens at most once per request.
			if (needsReload && playlist != null && audioService != null) {
				boolean isSamePlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
				if (audioService.isStopped() || (audioService.isPaused() && !isSamePlaylist)) {
					playTrack(0);
				}
				needsReload = false;
			}
		}
	}

	private void updateShuffleIndicator(PlayOrder mode) {
		ImageView image = (ImageView) findViewById(R.id.indicator_shuffle);
		if (image != null) {
			switch (mode) {
			// Any value other than SHUFFLE shows the off icon.
			default:
			case SEQUENTIAL:
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
				break;
			case SHUFFLE:
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
				break;
			}
		}
	}

	/**
	 * The local list is reshuffled each time SHUFFLE is chosen. The service's list is reshuffled
	 * only when its order differs from the local one, so a list whose order already matches keeps
	 * it. The mode is stored under PLAYLIST_MODE, which getShuffleMode reads back, and commit
	 * writes it synchronously before any toast appears.
	 */
	private void setShuffleMode(PlayOrder mode, String toastText) {
		if (playlist != null) {
			playlist.setPlayOrder(mode);
			if (mode == PlayOrder.SHUFFLE) {
				playlist.shuffle();
			}
		}
		Playlist serviceList = null;
		if (audioService != null) {
			serviceList = audioService.getPlaylist();
		}
		if (serviceList != null) {
			serviceList.setPlayOrder(mode);
			if (mode == PlayOrder.SHUFFLE) {
				boolean sameShuffleOrder = false;
				if (playlist != null) {
					sameShuffleOrder = serviceList.hasSameShuffleOrder(playlist);
				}
				if (!sameShuffleOrder) {
					serviceList.shuffle();
				}
			}
		}
		updateShuffleIndicator(mode);
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("PLAYLIST_MODE", mode.name());
				editor.commit();
			}
		}
		if (toastText != null && toastText.length() > 0) {
			showToast(toastText);
		}
	}

	private void updateRepeatIndicator(RepeatMode mode) {
		ImageView image = (ImageView) findViewById(R.id.indicator_repeat);
		if (image != null) {
			switch (mode) {
			default:
			case OFF:
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
				break;
			case ONE_TRACK:
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
				break;
			case ALL_TRACKS:
				image.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
				break;
			}
		}
	}

	/**
	 * The mode goes to the service and to the local playlist separately, and is then stored under
	 * REPEAT_MODE, where getRepeatMode reads it.
	 */
	private void setRepeatMode(RepeatMode mode, String toastText) {
		if (audioService != null) {
			audioService.setRepeatMode(mode);
		}
		if (playlist != null) {
			playlist.setRepeatMode(mode);
		}
		updateRepeatIndicator(mode);
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				editor.putString("REPEAT_MODE", mode.name());
				editor.commit();
			}
		}
		if (toastText != null && toastText.length() > 0) {
			showToast(toastText);
		}
	}

	private void showToast(String toastText) {
		if (toastText != null && toastText.length() > 0) {
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			if (toast != null) {
				toast.setText(toastText);
				toast.show();
			}
		}
	}

	void updatePlayPauseButtons(boolean isPlaying) {
		// Pause is shown only while playing and while the service plays this screen's list; in
		// every other case the play button is shown.
		boolean showPause = isPlaying && isPlaybackActive();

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

	/**
	 * True only when the cache service is bound and the path it gives for the URI exists on disk;
	 * a null or empty URI gives false.
	 */
	boolean isCachedFile(String uri) {
		return audioCacheService != null && uri != null && uri.length() > 0
				&& new File(audioCacheService.getFilePath(uri)).exists();
	}

	void playTrack(int trackIndex) {
		if (playlist != null) {
			// The current index is set before the playlist is pushed to the service, so the
			// service receives the new position with it.
			playlist.setCurrentIndex(trackIndex);
		}
		// Assumes the adapter is set and that trackIndex is a valid adapter position.
		AudioItem item = (AudioItem) getListAdapter().getItem(trackIndex);
        if (item != null && audioService != null) {
            audioService.setPlaylist(playlist);
			audioService.syncPlaylist();
			// Auto-resume is turned off before the play intent is sent, so the explicit choice
			// here takes over.
			audioService.setAutoResume(false);
			Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
			intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
			startService(intent);
			// Makes updateSeekBar() refresh the title view
			trackTitleView = null;
			// When the service is not bound yet, the play intent doubles as the bind intent, and
			// serviceBinding keeps onStart from binding again meanwhile. An already bound service
			// gets an immediate seek bar refresh instead.
			if (!serviceBound) {
				serviceBinding = true;
				bindService(intent, audioConnection, BIND_AUTO_CREATE);
			} else {
				updateSeekBar();
			}
		}
	}

	// Brings the service's playlist in line with the given one, keeping the current track
	void syncServicePlaylist(Playlist newList) {
		if (audioService != null && newList != null) {
			Playlist serviceList = audioService.getPlaylist();
			if (serviceList != null) {
				Playlist.ensureInitialized();
				// The comparison uses the playlist field. The manager receiver assigns that field
				// before calling here, so there it is newList, and in that case only the playback
				// state is copied over.
				if (!serviceList.equals(playlist)) {
					// A list for a different playlist ends the method early, and the service keeps
					// its own list.
					if (!serviceList.isSamePlaylist(newList)) {
						return;
					}
					int currentTrack = serviceList.getCurrentIndex();
					// When the service's index is unset or does not point at the item it is
					// actually playing, that item is searched for in newList, first as an item and
					// then by URI. For example, if the service holds index 3 but the playing item
					// is at position 5 in newList, newList becomes current at 5. Without a playing
					// item, the index becomes -1 and is left unchanged below.
					if (currentTrack == -1 || !AudioItem.isSameTrack(serviceList.getItem(currentTrack), audioService.getCurrentItem())) {
						AudioItem currentItem = audioService.getCurrentItem();
						if (currentItem != null) {
							currentTrack = newList.indexOf(currentItem);
							if (currentTrack == -1) {
								currentTrack = newList.indexOfUri(currentItem.getUri());
							}
						} else {
							currentTrack = -1;
						}
					}
					if (newList.isValidIndex(currentTrack)) {
						newList.setCurrentIndex(currentTrack);
					}
				}
				newList.setPlaybackState(audioService.getPlaybackState());
			}
			audioService.setPlaylist(newList);
			audioService.syncPlaylist();
		}
	}

	private void setTotalTimeText(String text) {
		if (timeTotal == null) {
			timeTotal = (TextView) findViewById(R.id.time_total);
		}
		if (timeTotal != null) {
			timeTotal.setText(text);
		}
	}

	private String ringtoneTypeName(int type) {
		String name = null;
		switch (type) {
		case RingtoneManager.TYPE_RINGTONE:
			name = getString(R.string.ringtone);
			break;
		case RingtoneManager.TYPE_NOTIFICATION:
			name = getString(R.string.notification_sound);
			break;
		case RingtoneManager.TYPE_ALARM:
			name = getString(R.string.alarm_sound);
			break;
		default:
			// Only the three RingtoneManager types used by the context menu are accepted; any
			// other type throws.
			throw new IllegalArgumentException("Invalid type: " + type);
		}
		return name;
	}

	final boolean isPlaybackActive() {
		// This is the test the receivers and controls use to decide whether the service is playing
		// this screen's list and not some other one.
		return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
	}

	private boolean hasPhoneService() {
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony manager counts as having a phone, so the ringtone entry stays
		// available in that case.
		return (telManager == null || telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
	}

	void setCurrentTimeText(String text) {
		if (timeCurrent == null) {
			timeCurrent = (TextView) findViewById(R.id.time_current);
		}
		if (timeCurrent != null) {
			timeCurrent.setText(text);
		}
	}

	void resetSeekBar() {
		if (seekBar == null) {
			seekBar = (SeekBar) findViewById(R.id.seekbar);
		}
		if (seekBar != null) {
			seekBar.setProgress(0);
		}
		setCurrentTimeText("0:00");
	}

	void stopTimeBlink() {
		// Nothing happens until timeCurrent has been looked up. After stopping, the time text is
		// forced back to visible.
		if (progressWatcher != null && timeCurrent != null) {
			progressWatcher.stop();
			timeCurrent.setVisibility(View.VISIBLE);
		}
	}

	void startTimeBlink() {
		if (progressWatcher != null) {
			progressWatcher.start();
		}
	}

	void updateModeIndicators() {
		updateShuffleIndicator(getShuffleMode());
		updateRepeatIndicator(getRepeatMode());
	}

	final void setTrackTitle(String text) {
		// statusText is stored even when the view cannot be found, so the saved bundle still
		// carries the title.
		statusText = text;
		if (trackTitleView == null) {
			trackTitleView = (TextView) findViewById(R.id.track_title);
		}
		if (trackTitleView != null) {
			trackTitleView.setText(text);
		}
	}

	final void expandPlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.EXPAND", null, getApplicationContext(), Audio52144_PlaylistManager.class);
		// The list is built with its id and modes but without track resources. It is placed in the
		// manager's static slot, and the resource array ids travel in the intent for the manager
		// to fill it in. The expanded list is saved under the same file name, and the result comes
		// back as PLAYLIST_EXPANDED or an ERROR.
		Playlist newPlaylist = new PlaylistExpander(this).setPlaylistId("Audio52144/playlist_413408_417767_52144").setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
		if (newPlaylist != null) {
			Audio52144_PlaylistManager.setCurrentPlaylist(newPlaylist);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52144_track_files);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52144_track_titles);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52144_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52144_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILE);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
			startService(intent);
			showRefreshProgress();
		} else {
			// When no list can be built, the screen refreshes with whatever playlist it already
			// holds.
			Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
			refreshList(getListView());
		}
	}

	/**
	 * The stored preference wins, with OFF as its default. The playlist and service fallbacks run
	 * only when no preferences object is returned. A stored name that matches no constant makes
	 * valueOf throw.
	 */
	final RepeatMode getRepeatMode() {
		RepeatMode mode = null;
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if (prefs != null) {
			String defaultValue = RepeatMode.OFF.name();
			String modeString = prefs.getString("REPEAT_MODE", defaultValue);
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
	 * Same lookup order as getRepeatMode, with SEQUENTIAL as the default stored under
	 * PLAYLIST_MODE.
	 */
	final PlayOrder getShuffleMode() {
		PlayOrder mode = null;
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if (prefs != null) {
			String defaultValue = PlayOrder.SEQUENTIAL.name();
			String modeString = prefs.getString("PLAYLIST_MODE", defaultValue);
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

	private void savePosition() {
		// Records the first visible row and its top offset in pixels. For example, row 4 scrolled
		// 20 pixels off the top is stored as listIndex 4 and listTop -20, and refreshList restores
		// exactly that.
		int listIndex = getListView().getFirstVisiblePosition();
		int listTop = 0;
		View firstItemView = getListView().getChildAt(0);
		if (firstItemView != null) {
			listTop = firstItemView.getTop();
		}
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

	private Intent buildShareIntent() {
		String shareText = "";
		// Priority: the service's now-playing text plus a shareable URI, then the local playlist's
		// current item, and finally the activity title. The no-track placeholder is never shared
		// as a title.
		if (audioService != null && audioService.hasTrackLoaded()) {
			String textTitle = audioService.getNowPlayingText();
			if (textTitle != null && textTitle.length() > 0 && !textTitle.equals(getString(R.string.no_track))) {
				shareText = getString(R.string.listening_to, textTitle);
			}
			AudioItem item = audioService.getCurrentItem();
			if (item != null && item.hasShareableUri()) {
				if (shareText.length() > 0) {
					shareText += " ";
				}
				shareText += item.getUri();
			}
		} else if (playlist != null && playlist.getCurrentIndex() != -1) {
			AudioItem item = playlist.getCurrentItem();
			shareText = describeTrack(item);
		}
		if (shareText.length() == 0) {
			shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
		}
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		return sharingIntent;
	}

	private void showRefreshProgress() {
		// With the refresh item present, the spinner is shown at once. Otherwise the request is
		// remembered for when the menu is built.
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			progressShowing = false;
		} else {
			progressShowing = true;
		}
	}

	final void hideRefreshProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
		progressShowing = false;
	}

	final void updateSeekBar() {
		// The bar is looked up on every call because onStop nulls the field.
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		if (seekBar != null) {
			if (audioService != null && isPlaybackActive()) {
				seekBar.setEnabled(true);
				if (audioService.hasTrackLoaded()) {
					// Duration becomes the bar's maximum, so progress is measured in the same
					// units as getCurrentPosition.
					seekBar.setMax(audioService.getDuration());
					// trackTitleView is null after playTrack or onStop, which makes this refresh the
					// title.
					if (trackTitleView == null) {
						setTrackTitle(audioService.getNowPlayingText());
					}
					int position = audioService.getCurrentPosition();
					// A position or duration of -1 is shown as 0:00.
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
					// A refresh is scheduled only while the service is playing; a paused or
					// stopped bar stays where it is.
					if (audioService.isPlaying()) {
						seekBar.postDelayed(progressUpdater, 1000L);
					}
				} else {
					seekBar.setProgress(0);
				}
				// A new listener is installed on every refresh.
				seekBar.setOnSeekBarChangeListener(new SeekBarListener7(this));
				updatePlayPauseButtons(audioService.isPlaying());
			} else {
				seekBar.setEnabled(false);
			}
		}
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
	public void onClick(View v) {
		if (v != null) {
			int id = v.getId();
			// Play pushes the local list to the service and starts the current index; without a
			// playlist it starts index 0.
			if (id == R.id.play) {
				if (audioService != null) {
					audioService.setPlaylist(playlist);
					audioService.syncPlaylist();
					Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
					int trackIndex = 0;
					if (playlist != null) {
						trackIndex = playlist.getCurrentIndex();
					}
					intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
					intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
					startService(intent);
				}
			} else if (id == R.id.pause) {
				if (audioService != null) {
					Intent intent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
					startService(intent);
				}
			} else if (id == R.id.stop) {
				if (audioService != null) {
					Intent intent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
					startService(intent);
				}
			} else if (id == R.id.prev) {
				// When the service is playing this list, previous and next go to the service.
				// Otherwise only the local index moves, and the list redraws to show it.
				if (isPlaybackActive()) {
					Intent intent = new Intent(audioService.getPreviousAction(), null, this, audioService.getClass());
					startService(intent);
				} else {
					if (playlist != null) {
						playlist.moveToPrevious();
						@SuppressWarnings("unchecked")
						BaseAdapter adapter = (BaseAdapter) getListAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
				}
			} else if (id == R.id.next) {
				if (isPlaybackActive()) {
					Intent intent = new Intent(audioService.getNextAction(), null, this, audioService.getClass());
					startService(intent);
				} else {
					if (playlist != null) {
						playlist.moveToNext(TrackAdvanceReason.MANUAL);
						@SuppressWarnings("unchecked")
						BaseAdapter adapter = (BaseAdapter) getListAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
				}
			} else if (id == R.id.indicator_shuffle_box) {
                PlayOrder shuffleMode = getShuffleMode();
				if (shuffleMode == PlayOrder.SEQUENTIAL) {
                    setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
                } else {
                    setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
                }
			} else if (id == R.id.indicator_repeat_box) {
                RepeatMode repeatMode = getRepeatMode();
                // Each tap cycles the repeat mode from OFF to ONE_TRACK to ALL_TRACKS and back to
                // OFF.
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

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean handled = false;
		// Menu item ids carry the raw list position set in onCreateContextMenu, and listOffset
		// turns it into a playlist index. Group ids pick the action, and an id of -1 or an unknown
		// group goes to the superclass.
		int trackIndex = item.getItemId();
		if (trackIndex != -1) {
			boolean knownGroup = true;
			trackIndex += listOffset;
			switch (item.getGroupId()) {
			case 1:
				if (ringtoneAllowed) {
					setAsRingtone(trackIndex, RingtoneManager.TYPE_RINGTONE);
				}
				break;
			case 2:
				if (notificationAllowed) {
					setAsRingtone(trackIndex, RingtoneManager.TYPE_NOTIFICATION);
				}
				break;
			case 3:
				if (alarmAllowed) {
					setAsRingtone(trackIndex, RingtoneManager.TYPE_ALARM);
				}
				break;
			case 4:
				if (shareAllowed) {
					Intent sharingIntent = null;
					if (playlist != null) {
						AudioItem audioItem = playlist.getItem(trackIndex);
						if (audioItem != null) {
							String shareText = describeTrack(audioItem);
							if (shareText.length() == 0) {
								shareText = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
							}
							sharingIntent = new Intent(Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
						} else {
							Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
					if (sharingIntent != null) {
						startActivity(sharingIntent);
					}
				}
				break;
			case 6:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(trackIndex);
					if (audioItem != null) {
						audioItem.getTrackType().isLiveStream();
						// The item is stored before dialog 3 opens, because onPrepareDialog reads
						// it to start the fetch.
						pendingTrackItem = audioItem;
						showDialog(3);
					}
				}
				break;
			case 11:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(trackIndex);
					// Groups 11 and 12 differ only in the autoplay flag. A bound cache service
					// downloads directly; otherwise a DOWNLOAD intent carries the URI and the
					// flag.
					if (audioItem != null && audioItem.isCacheable()) {
						if (!audioItem.getTrackType().isLiveStream()) {
							if (audioCacheService != null) {
								audioCacheService.download(audioItem.getUri(), false, true);
							} else {
								Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
								intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
								intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
								startService(intent);
							}
						}
					}
				}
				break;
			case 12:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(trackIndex);
					if (audioItem != null && audioItem.isCacheable()) {
						if (!audioItem.getTrackType().isLiveStream()) {
							if (audioCacheService != null) {
								audioCacheService.download(audioItem.getUri(), false, false);
							} else {
								Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
								intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
								intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
								startService(intent);
							}
						}
					}
				}
				break;
			case 13:
				if (playlist != null && audioCacheService != null) {
					AudioItem audioItem = playlist.getItem(trackIndex);
					if (audioItem != null) {
						audioCacheService.cancelDownload(audioItem.getUri());
					}
				}
				break;
			case 14:
				playTrack(trackIndex);
				break;
			case 15:
				playTrack(trackIndex);
				break;
			case 16:
				if (audioService != null && playlist != null) {
					boolean playerActive = isPlaybackActive();
					// Pause and stop act only when the chosen row is the current track of the list
					// the service is playing.
					boolean isCurrentTrack = playerActive && playlist.isCurrentIndex(trackIndex);
					if (isCurrentTrack) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						Intent intent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
						startService(intent);
					}
				}
				break;
			case 17:
				if (audioService != null && playlist != null) {
					boolean playerActive = isPlaybackActive();
					boolean isCurrentTrack = playerActive && playlist.isCurrentIndex(trackIndex);
					if (isCurrentTrack) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						Intent intent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
						startService(intent);
					}
				}
				break;
			case 18:
				if (audioService != null && playlist != null) {
					boolean needRefresh = false;
					boolean playerActive = isPlaybackActive();
					boolean isCurrentTrack = playerActive && playlist.isCurrentIndex(trackIndex);
					// Rewinding resets the stored cache progress to 0. The player itself is also
					// sought back only when the row is the active current track, and the list
					// redraws whenever something changed.
					if (isCurrentTrack) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						audioService.seekTo(0);
						if (audioCacheService != null) {
							audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
						}
						needRefresh = true;
					} else if (audioCacheService != null) {
						audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
						needRefresh = true;
					}
					if (needRefresh) {
						@SuppressWarnings("unchecked")
						BaseAdapter adapter = (BaseAdapter) getListAdapter();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
				break;
			case 19:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(trackIndex);
					if (audioItem != null) {
						if (audioCacheService != null) {
							audioCacheService.deleteCache(audioItem.getUri());
						} else {
							// Without a bound cache service, the delete request goes out as an
							// intent instead.
							Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
							startService(intent);
						}
					}
				}
				break;
			default:
				knownGroup = false;
				break;
			}
			if (knownGroup) {
				handled = true;
			} else {
				handled = super.onContextItemSelected(item);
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
		ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
		if (stub != null) {
			// The controls layout is inflated into the stub; if nothing is inflated, the stub is
			// hidden.
			stub.setLayoutResource(R.layout.music_controls);
			stub.setInflatedId(View.NO_ID);
			View musicControls = stub.inflate();
			if (musicControls == null) {
				stub.setVisibility(View.GONE);
			} else {
				TextView titleView = (TextView) musicControls.findViewById(R.id.track_title);
				if (titleView != null) {
					try {
						// A colour parse failure is ignored, and the title keeps its default
						// colour.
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
		ImageButton imgBtn = (ImageButton) findViewById(R.id.prev);
		if (imgBtn != null) {
			imgBtn.setOnClickListener(this);
		}
		imgBtn = (ImageButton) findViewById(R.id.next);
		if (imgBtn != null) {
			imgBtn.setOnClickListener(this);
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
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeAsUp(actionBar, false, actionBarStyler.shouldUseHomeAsUp(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}
		ListView listView = getListView();
		registerForContextMenu(listView);
		view = findViewById(R.id.background_frosting);
		if (view != null) {
			view.setBackgroundColor(0x7f333333);
		}
		boolean trackInfoPending;
		// Restores the track-info dialog state, the title, the spinner request and the playlist
		// flags that onSaveInstanceState wrote under the same keys.
		if (savedInstanceState != null) {
			showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
			pendingTrackItem = (AudioItem) savedInstanceState.getParcelable("GettingTrackInfo");
			trackInfoPending = pendingTrackItem != null || showingTrackInfo;
			trackInfoTitle = savedInstanceState.getString("TrackInfoTitle");
			trackInfoArtist = savedInstanceState.getString("TrackInfoArtist");
			trackInfoAlbum = savedInstanceState.getString("TrackInfoAlbum");
			trackInfoYear = savedInstanceState.getString("TrackInfoYear");
			trackInfoShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
			trackInfoDescription = savedInstanceState.getString("TrackInfoDescription");
			trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
			statusText = savedInstanceState.getString("StatusText");
			if (statusText != null) {
				setTrackTitle(statusText);
			}
			progressShowing = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
		} else {
			trackInfoPending = false;
		}
		needsReload = false;
		// When the manager is not busy, an expandable list is requested from its saved file. Any
		// saved copy is accepted while track info is pending or shown; otherwise only a copy up to
		// one day old is. A non-expandable list is built straight from the four resource arrays.
		if (!Audio52144_PlaylistManager.isLoadingOrExpanding(this)) {
			playlistExpandable = Playlist.isExpandable(this, R.array.Audio52144_track_types, R.array.Audio52144_track_files);
			if (playlistExpandable) {
				needRefreshAction = true;
				startPlaylistLoad((showingTrackInfo || trackInfoPending) ? 0 : DateUtils.DAY_IN_MILLIS);
			} else {
		        playlist = new PlaylistExpander(this).setPlaylistId("Audio52144/playlist_413408_417767_52144")
		                .setTrackResources(this, R.array.Audio52144_track_files, R.array.Audio52144_track_titles, R.array.Audio52144_track_descriptions, R.array.Audio52144_track_types)
		                .setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
				refreshList(listView);
			}
		} else {
			// While the manager is busy, its broadcast will deliver the list. A restored bundle
			// already carries these flags, and only an expansion in progress shows the spinner.
			if (savedInstanceState == null) {
				playlistExpandable = Playlist.isExpandable(this, R.array.Audio52144_track_types, R.array.Audio52144_track_files);
				needRefreshAction = playlistExpandable;
			}
			if (Audio52144_PlaylistManager.isExpanding(this)) {
				showRefreshProgress();
			}
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display != null) {
            lastRotation = display.getRotation();
        }
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int trackIndex = info.position;
		// The menu items below carry info.position as their id, and onContextItemSelected adds
		// listOffset to it again.
		trackIndex += listOffset;
		if (playlist != null && playlist.isValidIndex(trackIndex)) {
			AudioItem audioItem = playlist.getItem(trackIndex);
			if (audioItem != null) {
				menu.setHeaderTitle(audioItem.getTitle());
				menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
			} else {
				menu.setHeaderTitle(R.string.audio_context_menu_title);
			}
			// The ringtone entry is offered only when the device reports phone service.
			if (ringtoneAllowed && hasPhoneService()) {
				menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
			}
			if (notificationAllowed) {
				menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
			}
			if (alarmAllowed) {
				menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
			}
			if (shareAllowed) {
				menu.add(4, info.position, 0, R.string.audio_context_menu_share);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		case 2:
			// Dialog 2's view is kept in trackInfoView so onPrepareDialog and onSaveInstanceState
			// can reach its fields.
			trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
			dialog = new AlertDialog.Builder(this).setTitle(R.string.track_info_dialog_title).setView(trackInfoView).setPositiveButton(
					android.R.string.ok, new DialogClickListener3(this)).setOnCancelListener(new DialogCancelListener5(this)).create();
			break;
		case 3:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.getting_track_info));
			progressDialog.setIndeterminate(true);
			progressDialog.setOnCancelListener(new CancelTaskListener4(this));
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.audio_list_options_menu, menu);
		if (shareMenuEnabled) {
			MenuItem shareItem = menu.findItem(R.id.share);
			if (shareItem != null) {
				ShareActionProvider provider = (ShareActionProvider) shareItem.getActionProvider();
				if (provider != null) {
					provider.setShareHistoryFileName("share_history.xml");
					// The share intent is built once, when the menu is created.
					provider.setShareIntent(buildShareIntent());
				}
			}
		} else {
			menu.removeItem(R.id.share);
		}
		menuInflater.inflate(R.menu.default_options_menu, menu);
		// A spinner request recorded before the menu existed is applied now that the refresh item
		// exists.
		if (needRefreshAction) {
			refreshMenuItem = menu.findItem(R.id.refresh);
			if (progressShowing) {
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
		// The info task is cancelled so it does not report to a destroyed screen.
		if (pendingTask != null) {
			pendingTask.cancel(true);
			pendingTask = null;
		}
		pendingTrackItem = null;
		audioService = null;
		if (frostingView != null) {
			frostingView.setImageDrawable(null);
			frostingView.setBackgroundDrawable(null);
			frostingView = null;
		}
	}

	@Override
	protected void onListItemClick(ListView listView, View itemView, int position, long id) {
		int trackIndex = position + listOffset;
		// Negative indices are skipped; every other row click goes to playTrack.
		if (trackIndex >= 0) {
			playTrack(trackIndex);
		}
		super.onListItemClick(listView, itemView, position, id);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;
        switch (id) {
			case R.id.goto_current_track:
				if (playlist != null) {
					// Scrolls the list to the current track; without one the toast says so.
					if (playlist.isValidIndex(playlist.getCurrentIndex())) {
						// The current index is turned back into a list position before scrolling
						// to it.
						getListView().setSelection(playlist.getCurrentIndex() - listOffset);
						handled = true;
						break;
					}
				}
				Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
				handled = true;
				break;
			case R.id.share:
				startActivity(buildShareIntent());
				handled = true;
				break;
			case R.id.refresh:
				// The scroll position is saved first, so refreshList can restore it after
				// expansion.
				savePosition();
				expandPlaylist();
				handled = true;
				break;
			case R.id.shuffle_mode_off:
				// The shuffle choices leave handled false, so the item also goes on to
				// ActionBarHelper and then to the superclass.
				setShuffleMode(PlayOrder.SEQUENTIAL, null);
				break;
			case R.id.shuffle_mode_on:
				setShuffleMode(PlayOrder.SHUFFLE, null);
				break;
			case R.id.repeat_mode_off:
				// The repeat choices count as handled only when a playlist exists.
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
			case R.id.stop:
				if (audioService != null) {
					Intent serviceIntent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
					startService(serviceIntent);
				}
				handled = true;
				break;
		}
		if (!handled) {
			if (!ActionBarHelper.handleOptionsItemSelected(this, item)) {
				if (!super.onOptionsItemSelected(item)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onPause() {
        AdManager.onActivityPaused(this);
		super.onPause();
		// Saving the scroll position here gives refreshList an up-to-date row and offset.
		savePosition();
		retainingConfig = false;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 2) {
			// Each metadata field hides its heading, line and text together when it is empty, and
			// shows all three with the value otherwise.
			if (showingTrackInfo && trackInfoView != null) {
				TextView txtView = (TextView) trackInfoView.findViewById(R.id.title_text);
				if (txtView != null) {
					if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
						txtView.setText(trackInfoTitle);
					} else {
						txtView.setText(getString(R.string.track_has_no_title));
					}
				}
				View artistHeading = trackInfoView.findViewById(R.id.artist_heading);
				View artistLine = trackInfoView.findViewById(R.id.artist_line);
				txtView = (TextView) trackInfoView.findViewById(R.id.artist_text);
                boolean haveValue = trackInfoArtist != null && trackInfoArtist.length() > 0;
                if (haveValue) {
					if (artistHeading != null) {
						artistHeading.setVisibility(View.VISIBLE);
					}
					if (artistLine != null) {
						artistLine.setVisibility(View.VISIBLE);
					}
					if (txtView != null) {
						txtView.setText(trackInfoArtist);
						txtView.setVisibility(View.VISIBLE);
					}
				} else {
					if (artistHeading != null) {
						artistHeading.setVisibility(View.GONE);
					}
					if (artistLine != null) {
						artistLine.setVisibility(View.GONE);
					}
					if (txtView != null) {
						txtView.setVisibility(View.GONE);
					}
				}
				View albumHeading = trackInfoView.findViewById(R.id.album_heading);
				View albumLine = trackInfoView.findViewById(R.id.album_line);
				txtView = (TextView) trackInfoView.findViewById(R.id.album_text);
                haveValue = trackInfoAlbum != null && trackInfoAlbum.length() > 0;
                if (haveValue) {
					if (albumHeading != null) {
						albumHeading.setVisibility(View.VISIBLE);
					}
					if (albumLine != null) {
						albumLine.setVisibility(View.VISIBLE);
					}
					if (txtView != null) {
						txtView.setText(trackInfoAlbum);
						txtView.setVisibility(View.VISIBLE);
					}
				} else {
					if (albumHeading != null) {
						albumHeading.setVisibility(View.GONE);
					}
					if (albumLine != null) {
						albumLine.setVisibility(View.GONE);
					}
					if (txtView != null) {
						txtView.setVisibility(View.GONE);
					}
				}
				View yearHeading = trackInfoView.findViewById(R.id.year_heading);
				View yearLine = trackInfoView.findViewById(R.id.year_line);
				txtView = (TextView) trackInfoView.findViewById(R.id.year_text);
                haveValue = trackInfoYear != null && trackInfoYear.length() > 0;
                if (haveValue) {
					if (yearHeading != null) {
						yearHeading.setVisibility(View.VISIBLE);
					}
					if (yearLine != null) {
						yearLine.setVisibility(View.VISIBLE);
					}
					if (txtView != null) {
						txtView.setText(trackInfoYear);
						txtView.setVisibility(View.VISIBLE);
					}
				} else {
					if (yearHeading != null) {
						yearHeading.setVisibility(View.GONE);
					}
					if (yearLine != null) {
						yearLine.setVisibility(View.GONE);
					}
					if (txtView != null) {
						txtView.setVisibility(View.GONE);
					}
				}
				View shoutcastHeading = trackInfoView.findViewById(R.id.shoutcast_heading);
				View shoutcastLine = trackInfoView.findViewById(R.id.shoutcast_line);
				txtView = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
                haveValue = trackInfoShoutcast != null && trackInfoShoutcast.length() > 0;
                if (haveValue) {
					if (shoutcastHeading != null) {
						shoutcastHeading.setVisibility(View.VISIBLE);
					}
					if (shoutcastLine != null) {
						shoutcastLine.setVisibility(View.VISIBLE);
					}
					if (txtView != null) {
						txtView.setText(trackInfoShoutcast);
						txtView.setVisibility(View.VISIBLE);
					}
				} else {
					if (shoutcastHeading != null) {
						shoutcastHeading.setVisibility(View.GONE);
					}
					if (shoutcastLine != null) {
						shoutcastLine.setVisibility(View.GONE);
					}
					if (txtView != null) {
						txtView.setVisibility(View.GONE);
					}
				}
				View descriptionHeading = trackInfoView.findViewById(R.id.description_heading);
				View descriptionLine = trackInfoView.findViewById(R.id.description_line);
				txtView = (TextView) trackInfoView.findViewById(R.id.description_text);
                haveValue = trackInfoDescription != null && trackInfoDescription.length() > 0;
                if (haveValue) {
					if (descriptionHeading != null) {
						descriptionHeading.setVisibility(View.VISIBLE);
					}
					if (descriptionLine != null) {
						descriptionLine.setVisibility(View.VISIBLE);
					}
					if (txtView != null) {
						txtView.setText(trackInfoDescription);
						txtView.setVisibility(View.VISIBLE);
						ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
						if (scrollView != null) {
							// The saved scroll offset is applied by a runnable posted to the
							// scroll view, so it runs after this preparation finishes.
							scrollView.post(new ScrollToPositionRunnable9(this, scrollView));
						}
					}
				} else {
					if (descriptionHeading != null) {
						descriptionHeading.setVisibility(View.GONE);
					}
					if (descriptionLine != null) {
						descriptionLine.setVisibility(View.GONE);
					}
					if (txtView != null) {
						txtView.setVisibility(View.GONE);
					}
				}
			}
		} else if (id == 3) {
			// The fetch is chosen by item kind: live streams query the stream URI, assets read
			// metadata from the asset file descriptor, and anything else inspects the file at its
			// URI.
			AudioItem audioItem = pendingTrackItem;
			if (audioItem != null) {
				if (audioItem.getTrackType().isLiveStream()) {
					pendingTrackItem = audioItem;
					AltStreamInfoListener streamInfoListener = new AltStreamInfoListener(this, audioItem);
					StreamInfoTask streamInfoTask = new StreamInfoTask(streamInfoListener);
					pendingTask = streamInfoTask;
					streamInfoTask.execute(audioItem.getUri());
				} else {
					pendingTrackItem = audioItem;
					AudioTrackInfoListener listener = new AudioTrackInfoListener(this, audioItem);
					if (audioItem.isAsset()) {
						MetadataRetrieverTask metaDataRetrieverTask = new MetadataRetrieverTask(listener);
						pendingTask = metaDataRetrieverTask;
						String fileName;
						try {
							fileName = audioItem.getUri();
							String folderName = playlist != null ? playlist.getAssetFolder() : null;
							// Asset names are prefixed with the playlist's asset folder; for
							// example, folder "audio" and URI "a.mp3" open "audio/a.mp3".
							if (folderName != null && !"".equals(folderName)) {
								fileName = folderName + "/" + fileName;
							}
							metaDataRetrieverTask.execute(getAssets().openFd(fileName));
						} catch (IOException e) {
							e.printStackTrace();
							// If the asset cannot be opened, the pending state is cleared and a
							// fallback runnable is posted for the item.
							pendingTask = null;
							pendingTrackItem = null;
							if (uiHandler != null) {
								uiHandler.post(new FallbackTrackRunnable(this, audioItem));
							}
						}
					} else {
						FileInfoTask trackInfoTask = new FileInfoTask(listener);
						pendingTask = trackInfoTask;
						trackInfoTask.execute(audioItem.getUri());
					}
				}
			} else {
				// With no pending item, an error runnable is posted instead.
				if (uiHandler != null) {
					uiHandler.post(new TrackInfoErrorRunnable4(this));
				}
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
		if (shuffleItem != null) {
			SubMenu subMenu = shuffleItem.getSubMenu();
			if (subMenu != null) {
				MenuItem subItem = null;
                // The checked sub-item is set from the stored modes each time the menu is
                // prepared; an unexpected repeat value marks off.
                PlayOrder shuffleMode = getShuffleMode();
				if (shuffleMode == PlayOrder.SEQUENTIAL) {
					subItem = subMenu.findItem(R.id.shuffle_mode_off);
				} else {
					subItem = subMenu.findItem(R.id.shuffle_mode_on);
				}
				if (subItem != null) {
					subItem.setChecked(true);
				}
			}
		}
		MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
		if (repeatItem != null) {
			SubMenu subMenu = repeatItem.getSubMenu();
			if (subMenu != null) {
				MenuItem subItem = null;
                RepeatMode repeatMode = getRepeatMode();
                switch (repeatMode) {
                    case OFF:
                        subItem = subMenu.findItem(R.id.repeat_mode_off);
                        break;
                    case ONE_TRACK:
                        subItem = subMenu.findItem(R.id.repeat_mode_single);
                        break;
                    case ALL_TRACKS:
                        subItem = subMenu.findItem(R.id.repeat_mode_all);
                        break;
                    default:
                        subItem = subMenu.findItem(R.id.repeat_mode_off);
                        break;
                }
				if (subItem != null) {
					subItem.setChecked(true);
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
			// An expanded but unsaved list is expanded again, and a saved one is reloaded if it is
			// at most one day old.
			PlaylistStatus status = Audio52144_PlaylistManager.readStatus(this);
			if (status == PlaylistStatus.EXPANDED) {
				expandPlaylist();
			} else if (status == PlaylistStatus.SAVED) {
				startPlaylistLoad(DateUtils.DAY_IN_MILLIS);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		listState = state.getParcelable("listState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scroll state restored from the bundle is applied once here and then dropped.
		if (listState != null) {
			getListView().onRestoreInstanceState(listState);
			listState = null;
		}
        AdManager.onActivityResumed(this);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		retainingConfig = true;
		return super.onRetainNonConfigurationInstance();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// listState also keeps the value in the field. The keys below must match the reads in
		// onCreate and onRestoreInstanceState.
		listState = getListView().onSaveInstanceState();
		outState.putParcelable("listState", listState);
		if (pendingTrackItem != null) {
			outState.putParcelable("GettingTrackInfo", pendingTrackItem);
		}
		outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
		// The dialog's scroll offset is taken only while track info is showing; otherwise the last
		// stored value is not written.
		if (showingTrackInfo) {
			if (trackInfoView != null) {
				View scrollView = trackInfoView.findViewById(R.id.scrollview);
				if (scrollView != null) {
					trackInfoScrollY = scrollView.getScrollY();
					outState.putInt("TrackInfoScrollY", trackInfoScrollY);
				}
			}
		}
		outState.putString("TrackInfoTitle", trackInfoTitle);
		outState.putString("TrackInfoArtist", trackInfoArtist);
		outState.putString("TrackInfoAlbum", trackInfoAlbum);
		outState.putString("TrackInfoYear", trackInfoYear);
		outState.putString("TrackInfoShoutcast", trackInfoShoutcast);
		outState.putString("TrackInfoDescription", trackInfoDescription);
		outState.putBoolean("StartProgressWhenActionReady", progressShowing);
		outState.putBoolean("NeedRefreshAction", needRefreshAction);
		outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
		outState.putString("StatusText", statusText);

	}

	@Override
	protected void onStart() {
		super.onStart();
        AdManager.onActivityStarted(this);
        ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.updateActionBar(actionBar, themeId);
		playerType = PodcastPreferences.getPlaybackMode(this);
		// Binding happens only when neither bound nor already binding, using a START intent for
		// the audio service.
		if (!serviceBound && !serviceBinding) {
			serviceBinding = true;
			Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START");
			intent.setClass(this, AudioService.class);
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
			bindService(intent, audioConnection, BIND_AUTO_CREATE);
		}
		bindService(new Intent(this, AudioCacheService.class), cacheConnection, BIND_AUTO_CREATE);
		// Each receiver is registered only when its field is null; onStop unregisters it and nulls
		// the field, so every start registers a fresh one.
		if (audioServiceReceiver == null) {
			IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			audioServiceReceiver = new Audio52144$AudioServiceReceiver(this);
			if (audioServiceReceiver != null) {
				registerReceiver(audioServiceReceiver, intentFilter);
			}
		}
		if (setRingtoneReceiver == null) {
			IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
			intentFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			setRingtoneReceiver = new Audio52144$SetRingtoneReceiver(this);
			if (setRingtoneReceiver != null) {
				registerReceiver(setRingtoneReceiver, intentFilter);
			}
		}
		if (playlistManagerReceiver == null) {
			IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_LOADED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_SAVED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.ERROR");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			playlistManagerReceiver = new Audio52144$PlaylistManagerReceiver(this);
			if (playlistManagerReceiver != null) {
				registerReceiver(playlistManagerReceiver, intentFilter);
			}
		}
		// Brings the seek bar, times and buttons in line with the service's current state.
		updateSeekBar();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// An expandable list is saved only when the manager is neither saving nor expanding, so
		// this save does not overlap one already in progress.
		if (playlistExpandable && !Audio52144_PlaylistManager.isSavingOrExpanding(this)) {
			savePlaylist();
		}
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (serviceBound) {
			unbindService(audioConnection);
			serviceBound = false;
			serviceBinding = false;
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
		// Nulling trackTitleView makes the next updateSeekBar rewrite the title from the service,
		// and nulling seekBar forces a fresh lookup.
		trackTitleView = null;
		seekBar = null;
		hideRefreshProgress();
        AdManager.onActivityStopped(this);
	}

	final void savePlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.action.SAVE", null, this, Audio52144_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILE);
		// The playlist must be placed in the manager's static slot before the SAVE intent starts,
		// because the intent carries only the file name.
		Audio52144_PlaylistManager.setCurrentPlaylist(playlist);
		startService(intent);
	}

	@Override
	protected void onUserLeaveHint() {
	}
}
