/*
 * Screen that lists the tracks of one playlist and drives a bound AudioService from it. The list
 * is either built directly from resource arrays or loaded and expanded by the
 * Audio52390_PlaylistManager service, which answers through broadcasts. onStart binds the player
 * and cache services and registers three receivers. Those receivers and the service connections
 * read and write the package-visible fields (playlist, audioService, seekBar, statusText) to
 * update the buttons, seek bar, title and list. onStop saves, unbinds and unregisters everything.
 * Shuffle and repeat modes are persisted in the "AudioActivity" preferences, which take precedence
 * over the modes held by the list or the player.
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
import android.content.res.AssetManager;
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

/**
 * Acts as the click listener for every transport and mode control; onClick dispatches on the view
 * id.
 */
public class Audio52390 extends SherlockListActivity implements View.OnClickListener {

	private static boolean autoStart = true;
	/**
	 * Static, so one helper serves every instance of this screen.
	 */
	private static HomeAsUpHelper themeHelper = new HomeAsUpHelper();
	
	/**
	 * -1 means the theme has not been resolved yet; onCreate fills it in once from
	 * ActionBarHelper.
	 */
	int themeId = -1;
	
	private PlayerType playerType = PlayerType.STREAM;
	/**
	 * Set when a refresh spinner is requested before the refresh menu item exists.
	 * onCreateOptionsMenu then shows the spinner, and the flag survives recreation under
	 * "StartProgressWhenActionReady".
	 */
	private boolean refreshInProgress;
	private MenuItem refreshMenuItem;
	/**
	 * Decides whether onCreateOptionsMenu keeps the refresh item; it is set when the playlist is
	 * expandable.
	 */
	private boolean needRefreshAction;
	private boolean playlistExpandable;
	private ImageView frostingView;

	private Toast statusToast = null;
	private Audio52390$AudioServiceReceiver audioServiceReceiver;
	private Audio52390$SetRingtoneReceiver ringtoneReceiver;
	private Audio52390$PlaylistManagerReceiver playlistReceiver;

	/**
	 * bindRequested stops onStart and playTrack from binding a second time while a bind is
	 * outstanding; onStop clears both flags after unbinding.
	 */
	boolean serviceBound = false;
	private boolean bindRequested = false;
	
	/**
	 * The playlist shown by this screen. The playlist receiver replaces it after a load or
	 * expansion.
	 */
	Playlist playlist;
	/**
	 * Track-info lookup in flight and the track it is for. onDestroy cancels the task, and the
	 * track is saved across recreation as "GettingTrackInfo".
	 */
	Cancellable pendingTask;
	AudioItem pendingTrack;

	/**
	 * These feature switches start true and are not changed anywhere in this class.
	 */
	private boolean ringtoneEnabled = true;
	private boolean notificationEnabled = true;
	private boolean alarmEnabled = true;
	private boolean shareEnabled = true;
	private boolean showShareAction = true;
	/**
	 * Added to list positions to form playlist indices in the click and context-menu handlers, and
	 * subtracted when scrolling to the current track.
	 */
	private int listOffset;

	boolean blinkOn = false;
	
	private ImageButton playButton;
	private ImageButton pauseButton;
	
	/**
	 * Created with the activity, so the dialog and toast tasks posted to it run on the thread that
	 * created the activity.
	 */
	private final Handler uiHandler = new Handler();

	/**
	 * Mirror of the title text. The receivers compare it with the no-track string, and it is saved
	 * as "StatusText".
	 */
	String statusText;
	/**
	 * Scroll state carried from onRestoreInstanceState to onResume, where it is applied once and
	 * cleared.
	 */
	private Parcelable listState;

	// These are used to restore track info dialog contents if needed.
	boolean showingTrackInfo;
	String trackInfoTitle;
	String trackInfoAlbum;
	String trackInfoArtist;
	String trackInfoYear;
	
	String trackInfoShoutcast;
	String trackInfoDescription;

	Cancellable trackInfoLoader;

	/**
	 * Set by the cache connection; onStop unbinds only when it is true.
	 */
	boolean cacheServiceBound;
	AudioService audioService;
	AudioCacheService audioCacheService;
	private TextView trackTitleView;
	SeekBar seekBar;
	TextView currentTimeView;
	private TextView totalTimeView;
	/**
	 * Display rotation recorded in onCreate; stays -1 when no display is returned.
	 */
	private int lastRotation = -1;

	/**
	 * Repeating blink animation; startProgressBlink and stopProgressBlink, as well as the state
	 * receiver, start and stop it.
	 */
	RepeatingTask progressAnimator = new RepeatingTask(new StreamBlinkRunnable5(this));

	/**
	 * Posted on the seek bar one second after updateSeekBar runs while the player is playing.
	 */
	Runnable seekUpdater = new StreamProgressRunnable2(this);

	private CacheRefreshTask28 cacheRefreshTask;

	/**
	 * The text is recorded in statusText even when no title view exists. The view is found lazily
	 * and cached; playTrack and onStop clear the cache so the view is found again later.
	 */
	final void setTrackTitle(String text) {
		statusText = text;
		if (trackTitleView == null) {
			trackTitleView = (TextView)findViewById(com.mivorio.dev417767.app413408.R.id.track_title);
		}
		if (trackTitleView != null) {
			trackTitleView.setText(text);
		}
	}

	/**
	 * The current-time view is looked up once and cached for later calls.
	 */
	void setCurrentTime(String text) {
		if (currentTimeView == null) {
			currentTimeView = (TextView)findViewById(com.mivorio.dev417767.app413408.R.id.time_current);
		}
		if (currentTimeView != null) {
			currentTimeView.setText(text);
		}
	}

	private void setTotalTime(String text) {
		if (totalTimeView == null) {
			totalTimeView = (TextView)findViewById(com.mivorio.dev417767.app413408.R.id.time_total);
		}
		if (totalTimeView != null) {
			totalTimeView.setText(text);
		}
	}

	private ServiceConnection playerConnection = new StreamPlayerServiceConnection(this);
	private ServiceConnection cacheConnection = new StreamCacheServiceConnection3(this);

	/**
	 * Builds the share line for one item. For example, title "Song", artist "A", no album, year
	 * "1999" gives "Song (A, 1999)". A shareable URI is then appended after a space. Without a
	 * title the item's URI is used, or an empty string if that is empty too. The result is always
	 * passed through the listening_to format.
	 */
	private String buildNowPlayingText(AudioItem item) {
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
		return getString(R.string.listening_to, text);
	}

	/**
	 * Checks run in order: external storage mounted, a playlist, a valid index, not a live stream,
	 * and a phone for the ringtone type. Each failure shows a toast and stops. On success
	 * SetRingtoneService gets the item, the asset folder and the type; the receiver registered for
	 * that service listens for its outcome. The type must be one of the three RingtoneManager
	 * types used here, because ringtoneTypeName throws for anything else.
	 */
	private void setAsRingtone(int index, int type) {
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			if (playlist != null) {
				AudioItem item = null;
				if (playlist.isValidIndex(index)) {
					item = playlist.getItem(index);
				}
				if (item != null) {
					if (item.getTrackType().isLiveStream()) {
						Toast.makeText(Audio52390.this, 
								getString(R.string.unable_to_set_live_stream, ringtoneTypeName(type)), 
								Toast.LENGTH_LONG).show();
						return;
					}
					if (!hasPhone() && type == RingtoneManager.TYPE_RINGTONE) {
						Toast.makeText(Audio52390.this, 
								R.string.unable_to_set_ringtone_on_wifi, 
								Toast.LENGTH_LONG).show();
						return;
					}
					Intent intent = new Intent(this, SetRingtoneService.class);
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
					startService(intent);
				} else {
					Toast.makeText(Audio52390.this, 
							R.string.error_could_not_get_selected_item, 
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(Audio52390.this, 
						R.string.error_no_playlist, 
						Toast.LENGTH_LONG).show();
			}
		} else {
		    Toast.makeText(Audio52390.this, 
		             getString(R.string.unable_to_set_no_external_storage, ringtoneTypeName(type)), 
		             Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The first call creates the adapter and later calls only swap the playlist into it. Each call
	 * restores the scroll position that saveListState stored in the activity preferences, with 0
	 * as the default for both values.
	 */
	void refreshList(ListView listView) {
		if (listView != null) {
			if (getListAdapter() == null) {
				setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52390));
			} else {
				PlaylistAdapter adapter = (PlaylistAdapter)getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(playlist);
				}
			}
	
			SharedPreferences prefs = getPreferences(MODE_PRIVATE);
			if (prefs != null) {
				int listPos = prefs.getInt("listIndex", 0);
				int top = prefs.getInt("listTop", 0);
				getListView().setSelectionFromTop(listPos, top);
			}
			
			// needsSync is a one-shot flag: it starts playback from track 0 when the player is
			// stopped or is paused on another list, then clears itself.
			if (needsSync && playlist != null && audioService != null) {
				boolean playerListIsFile52390 = playlist.isSamePlaylist(audioService.getPlaylist());
				if (audioService.isStopped() || 
						(audioService.isPaused() && !playerListIsFile52390)) {
					playTrack(0);
				}
				needsSync = false;
			}
		}
	}

	/**
	 * Every order other than SHUFFLE shows the off icon. The view is looked up on every call.
	 */
	void updateShuffleIndicator(PlayOrder order) {
		ImageView shuffleIndicator = 
				(ImageView)findViewById(com.mivorio.dev417767.app413408.R.id.indicator_shuffle);
		if (shuffleIndicator != null) {
			switch (order) {
			case SEQUENTIAL:
				shuffleIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
				break;
			case  SHUFFLE:
				shuffleIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
				break;
			default:
				shuffleIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
				break;
			}
		}
	}

	/**
	 * The screen's list is reshuffled whenever shuffle is turned on. The player's list is
	 * reshuffled only if its shuffle order differs from the screen's list, or if the screen has no
	 * list. The order is stored with a synchronous commit. Menu items pass null to change the mode
	 * without a toast.
	 */
	private void setShuffleMode(PlayOrder order, String toastText) {
	
		if (playlist != null) {
			playlist.setPlayOrder(order);
			if (order == PlayOrder.SHUFFLE) {
				playlist.shuffle();
			}
		}
	
		Playlist playerList = null;
		if (audioService != null) {
			playerList = audioService.getPlaylist();
		}
	    if (playerList != null) {
	    	playerList.setPlayOrder(order);
	    	if (order == PlayOrder.SHUFFLE) {
	    		if (playlist != null) {
	    			if (!playerList.hasSameShuffleOrder(playlist)) {
	    				playerList.shuffle();
	    			}
	    		} else {
	    			playerList.shuffle();
	    		}
	    	}
	    }
	    updateShuffleIndicator(order);
		SharedPreferences preferences = 
				getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 
						Context.MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				editor.putString("PLAYLIST_MODE", order.name());
				editor.commit();
			}
		}
		if (toastText != null && toastText.length() > 0) {
			showToast(toastText);
		}
	}

	/**
	 * Modes outside the three handled cases show the off icon.
	 */
	void updateRepeatIndicator(RepeatMode mode) {
		ImageView repeatIndicator = 
				(ImageView)findViewById(com.mivorio.dev417767.app413408.R.id.indicator_repeat);
		if (repeatIndicator != null) {
			switch (mode) {
			case OFF:
				repeatIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
				break;
			case ONE_TRACK:
				repeatIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
				break;
			case ALL_TRACKS:
				repeatIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
				break;
			default:
				repeatIndicator.setImageDrawable(
						getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
				break;
			}
		}
	}

	/**
	 * The mode goes to the player, the screen's list and the preferences. An empty or null toast
	 * text changes it silently.
	 */
	private void setRepeatMode(RepeatMode mode, String toastText) {
		if (audioService != null) {
			audioService.setRepeatMode(mode);
		}
		if (playlist != null) {
			playlist.setRepeatMode(mode);
		}
		updateRepeatIndicator(mode);
		SharedPreferences preferences = getSharedPreferences(
				"com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				editor.putString("REPEAT_MODE", mode.name());
				editor.commit();
			}
		}
		if (toastText != null && toastText.length() > 0) {
			showToast(toastText);
		}
	}

	/**
	 * One Toast is reused, so quick repeated toggles replace the message instead of queuing
	 * several.
	 */
	private void showToast(String text) {
		if (text != null && text.length() > 0) {
			if (statusToast == null) {
				statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			if (statusToast != null) {
				statusToast.setText(text);
				statusToast.show();
			}
		}
	}

	/**
	 * Exactly one of the two buttons is visible. Pause shows only when playing is true and the
	 * player holds this screen's list. For example, playing=true while the player is on another
	 * list still shows Play.
	 */
	void updatePlayPauseButtons(boolean playing) {
		boolean servicePlaying = playing && isServicePlayingPlaylist();
		
		if (playButton == null) {
			playButton = (ImageButton)findViewById(com.mivorio.dev417767.app413408.R.id.play);
		}
		if (playButton != null) {
			if (servicePlaying) {
				playButton.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.VISIBLE);
			}
		}
		
		if (pauseButton == null) {
			pauseButton = (ImageButton)findViewById(com.mivorio.dev417767.app413408.R.id.pause);
		}
		if (pauseButton != null) {
			if (servicePlaying) {
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The list's current index is set first, even when the adapter has no item there, and
	 * getListAdapter must be non-null at this point. With a player, the list is handed over,
	 * auto-resume is turned off, and a play intent carrying TRACK_INDEX is started. The cached
	 * title view is dropped so the next seek-bar update takes the title from the service. A bind
	 * is requested if none exists; otherwise the seek bar is refreshed at once.
	 */
	void playTrack(int index) {
		
		if (playlist != null) {
			playlist.setCurrentIndex(index);
		}
		
		AudioItem item = (AudioItem)getListAdapter().getItem(index);
		if (item == null) {
			return;
		}

		// Actually start playing the track.
		if (audioService != null) {
			audioService.setPlaylist(playlist);
			audioService.syncPlaylist();
			audioService.setAutoResume(false);
			Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
			intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", index);
			startService(intent);
			
			trackTitleView = null;
			if (!serviceBound) {
				bindRequested = true;
				bindService(intent, playerConnection, BIND_AUTO_CREATE);
			} else {
				updateSeekBar();
			}
		}
	}

	/**
	 * Maps a RingtoneManager type to its display name; any other type throws
	 * IllegalArgumentException.
	 */
	private String ringtoneTypeName(int type) {
		String typeName;
		switch (type) {
			case RingtoneManager.TYPE_ALARM:
				typeName = getString(R.string.alarm_sound);
				break;
			case RingtoneManager.TYPE_NOTIFICATION:
				typeName = getString(R.string.notification_sound);
				break;
			case RingtoneManager.TYPE_RINGTONE:
				typeName = getString(R.string.ringtone);
				break;
			default:
				throw new IllegalArgumentException("Invalid type: " + type);
		}
		return typeName;
	}

	/**
	 * Checked and cleared by refreshList. onCreate resets it to false.
	 */
	boolean needsSync;

	/**
	 * Asks the manager to load the saved JSON playlist if it is no older than maxAgeMilliseconds.
	 * onCreate passes 0 while track info is being restored. The answer arrives as a
	 * PLAYLIST_LOADED or PLAYLIST_NOT_LOADED broadcast.
	 */
	private void loadPlaylist(long maxAgeMilliseconds) {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.action.LOAD",
        	null, this, Audio52390_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52390_playlist.json");
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMilliseconds);
		startService(intent);
	}

	/**
	 * The built playlist carries the id, modes and owner class, and is published as the manager's
	 * current playlist before the service starts. The intent adds the resource array ids, the file
	 * name and a save-after-expanding flag. The result comes back as PLAYLIST_EXPANDED or an ERROR
	 * broadcast. If the build returns null, a toast is shown and the existing list is refreshed
	 * instead.
	 */
	final void expandPlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.action.EXPAND",
				null, getApplicationContext(), Audio52390_PlaylistManager.class);
		PlaylistExpander expandBuilder = new PlaylistExpander(this).setPlaylistId("Audio52390/playlist_413408_417767_52390");
		Playlist newPlaylist = expandBuilder.setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
		if (newPlaylist != null) {
			Audio52390_PlaylistManager.setCurrentPlaylist(newPlaylist);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",             R.array.Audio52390_track_files);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",            R.array.Audio52390_track_titles);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",      R.array.Audio52390_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",       R.array.Audio52390_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME",                "Audio52390_playlist.json");
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING",    true);
			startService(intent);
			showRefreshProgress();
		} else {
			Toast.makeText(this, R.string.unable_to_expand_playlist, 
					Toast.LENGTH_LONG).show();
			refreshList(getListView());
		}
	}

	/**
	 * Set true in onRetainNonConfigurationInstance and false in onPause.
	 */
	private boolean retainingInstance;

	/**
	 * The stored preference wins and defaults to OFF when the key is absent; valueOf throws if the
	 * stored name is not a RepeatMode constant. Because valueOf never returns null, the fallback
	 * to the list, then the player, then OFF runs only when no preferences object is returned.
	 */
	final RepeatMode getRepeatMode() {
		RepeatMode mode = null;
		SharedPreferences preferences = 
			getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", 
					Context.MODE_PRIVATE);
		if (preferences != null) {
			String modeName = preferences.getString("REPEAT_MODE", RepeatMode.OFF.name());
			mode = RepeatMode.valueOf(modeName);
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
	 * Works like getRepeatMode with the "PLAYLIST_MODE" key and SEQUENTIAL as the default. The
	 * list and player fallbacks run only when no preferences object is returned.
	 */
	final PlayOrder getShuffleMode() {
		PlayOrder order = null;
		SharedPreferences preferences = getSharedPreferences(
				"com.mivorio.dev417767.app413408.AudioActivity", Context.MODE_PRIVATE);
		if (preferences != null) {
			String modeName = preferences.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name());
			order = PlayOrder.valueOf(modeName);
		}
		if (order == null) {
			if (playlist != null) {
				order = playlist.getPlayOrder();
			} else if (audioService != null) {
				order = audioService.getPlayOrder();
			} else {
				order = PlayOrder.SEQUENTIAL;
			}
		}
		return order;
	}

	/**
	 * Stores the first visible row and the pixel top of its view, or 0 when the list has no
	 * children, so refreshList can restore the scroll. It also stores the list's playback state
	 * name and current index when there is a list.
	 */
	private void saveListState() {
		int firstVisiblePosition = getListView().getFirstVisiblePosition();
		View firstVisibleView = getListView().getChildAt(0);
		int firstVisibleTop = (firstVisibleView == null ? 0 : firstVisibleView.getTop());
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (prefs != null) {
			SharedPreferences.Editor edit = prefs.edit();
			if (edit != null) {
				edit.putInt("listIndex", firstVisiblePosition);
				edit.putInt("listTop", firstVisibleTop);
				if (playlist != null) {
					edit.putString("playerState", playlist.getPlaybackState().name());
					edit.putInt("currentTrack", playlist.getCurrentIndex());
				}
				edit.commit();
			}
		}
	}

	/**
	 * True when the player's list is the same playlist as this screen's, whatever its playback
	 * state. Most control decisions depend on this test.
	 */
	final boolean isServicePlayingPlaylist() {
		return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
	}

	/**
	 * A missing TelephonyManager counts as having a phone, so the ringtone choice is offered in
	 * that case.
	 */
	private boolean hasPhone() {
		TelephonyManager telMan = 
				(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		return telMan == null || telMan.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	/**
	 * Text is chosen by priority. First comes the loaded track's now-playing text, unless it is
	 * blank or the no-track message, followed by its shareable URI. Without a loaded track, the
	 * screen's current item is used. If both give nothing, "listening to" plus the screen title is
	 * used.
	 */
	private Intent createShareIntent() {
		
		String nowPlayingText = "";
		
		if (audioService != null && audioService.hasTrackLoaded()) {
			String title = audioService.getNowPlayingText();
			if (title != null && title.length() > 0 &&
					!title.equals(getString(R.string.no_track))) {
				nowPlayingText = getString(R.string.listening_to, title);
			}
			AudioItem item = audioService.getCurrentItem();
			if (item != null && item.hasShareableUri()) {
				if (nowPlayingText.length() > 0) {
					nowPlayingText = nowPlayingText + " ";
				}
				nowPlayingText = nowPlayingText + item.getUri();
			}
		} else if (playlist != null && playlist.getCurrentIndex() != -1) {
			nowPlayingText = buildNowPlayingText(playlist.getCurrentItem());
		}
		if (nowPlayingText.length() == 0) {
			String appTitle = ActionBarHelper.getActivityTitle(this, themeId);
			nowPlayingText = getString(R.string.listening_to, appTitle);
		}
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, nowPlayingText);
		return sendIntent;
	}

	/**
	 * Without the menu item the request is remembered in refreshInProgress. onCreateOptionsMenu
	 * calls this again once the item exists, and that call clears the flag.
	 */
	private void showRefreshProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			refreshInProgress = false;
		} else {
			refreshInProgress = true;
		}
	}

	/**
	 * Clears both the spinner and any deferred request.
	 */
	final void hideRefreshProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
		refreshInProgress = false;
	}

	/**
	 * The seek bar is looked up again on every call. It is enabled only while the player holds
	 * this screen's list, and its maximum is set to the track duration. A position of -1 shows 0
	 * and "0:00", and a duration of -1 shows a total of "0:00". A fresh change listener is
	 * attached each time, and the buttons follow the player's playing flag.
	 */
	final void updateSeekBar() {
		seekBar = (SeekBar)findViewById(com.mivorio.dev417767.app413408.R.id.seekbar);
		if (seekBar != null) {
			if (audioService != null && isServicePlayingPlaylist()) {
				seekBar.setEnabled(true);
				if (audioService.hasTrackLoaded()) {
		        	int duration = audioService.getDuration();
		        	seekBar.setMax(duration);
		        	// A null cached title view, either never looked up or dropped by playTrack or
		        	// onStop, makes the title be set from the service, which also finds the view
		        	// again.
		        	if (trackTitleView == null) {
		        		setTrackTitle(audioService.getNowPlayingText());
		        	}
		        	int pos = audioService.getCurrentPosition();
		        	if (pos != -1) {
		        		seekBar.setProgress(pos);
		        		setCurrentTime(TimeFormatter.formatTime(pos));
		        	} else {
		        		seekBar.setProgress(0);
		        		setCurrentTime("0:00");
		        	}
		        	int totalDuration = audioService.getDuration();
		        	if (totalDuration != -1) {
		        		setTotalTime(TimeFormatter.formatTime(totalDuration));
		        	} else {
		        		setTotalTime("0:00");
		        	}
		        	if (audioService.isPlaying()) {
		        		seekBar.postDelayed(seekUpdater, 1000);
		        	}
	        	} else {
	        		seekBar.setProgress(0);
	        	}
				seekBar.setOnSeekBarChangeListener(new ProgressSeekListener8(this));
	        	updatePlayPauseButtons(audioService.isPlaying());
			} else {
				seekBar.setEnabled(false);
			}
		}
	}

	/**
	 * The intent carries only the file name, so the list itself is published through
	 * setCurrentPlaylist before the service is started.
	 */
	final void savePlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.action.SAVE", null, this, Audio52390_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52390_playlist.json");
		Audio52390_PlaylistManager.setCurrentPlaylist(playlist);
		startService(intent);
	}

	// Hands the given playlist to the player, keeping the player's current track selected in it.
	void syncPlayerWithPlaylist(Playlist newPlaylist) {
		if (audioService != null && newPlaylist != null) {
			Playlist playerList = audioService.getPlaylist();
			if (playerList != null) {
				Playlist.ensureInitialized();
				// This compares against the playlist field, not newPlaylist. When the player
				// already holds the field's list, the index search is skipped and only the state
				// is copied.
				if (!playerList.equals(playlist)) {
					// A player on an unrelated list is left alone; this return also skips handing
					// newPlaylist to the player.
					if (!playerList.isSamePlaylist(newPlaylist)) {
						return;
					}
					int index = playerList.getCurrentIndex();
					// The player's index is trusted only if it points at the track the player is
					// actually on. Otherwise the track is searched in newPlaylist by item and then
					// by URI, giving -1 if it is not found.
					if (index == -1 || !AudioItem.isSameTrack(playerList.getItem(index), audioService.getCurrentItem())) {
						AudioItem item = audioService.getCurrentItem();
						if (item != null) {
							index = newPlaylist.indexOf(item);
							if (index == -1) {
								index = newPlaylist.indexOfUri(item.getUri());
							}
						} else {
							index = -1;
						}
					}
					// An index of -1 or one out of range leaves newPlaylist's current index
					// unchanged.
					if (newPlaylist.isValidIndex(index)) {
						newPlaylist.setCurrentIndex(index);
					}
				}
				newPlaylist.setPlaybackState(audioService.getPlaybackState());
			}
			audioService.setPlaylist(newPlaylist);
			audioService.syncPlaylist();
		}
	}

	/**
	 * Whether AudioService logs what it does for this screen; off.
	 */
	static boolean isLoggingEnabled() {
		return false;
	}

	/**
	 * True only when the cache service is bound, the URI is non-empty, and a file exists at the
	 * path the service maps it to.
	 */
	boolean isFileCached(String uri) {
		return audioCacheService != null && uri != null && uri.length() > 0
				&& new File(audioCacheService.getFilePath(uri)).exists();
	}

	/**
	 * The time view is made visible again after the blink stops. Nothing happens before that view
	 * has been looked up.
	 */
	void stopProgressBlink() {
		if (progressAnimator != null && currentTimeView != null) {
			progressAnimator.stop();
			currentTimeView.setVisibility(View.VISIBLE);
		}
	}

	void resetSeekBar() {
		if (seekBar == null) {
			seekBar = (SeekBar)findViewById(com.mivorio.dev417767.app413408.R.id.seekbar);
		}
		if (seekBar != null) {
			seekBar.setProgress(0);
		}
		setCurrentTime("0:00");
	}

	void startProgressBlink() {
		if (progressAnimator != null) {
			progressAnimator.start();
		}
	}

	/**
	 * Both indicators take their modes from the preferences, not from the list.
	 */
	void updateModeIndicators() {
		updateShuffleIndicator(getShuffleMode());
		updateRepeatIndicator(getRepeatMode());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		// AdManager is told before the default back handling finishes the activity.
		AdManager.onActivityFocusChanged(this);
		super.onBackPressed();
	}

	@Override
	public void onClick(View target) {
		  // Without a player, the play, pause and stop buttons do nothing.
		  if (target == null) {
			  return;
		  }
		  switch (target.getId()) {
		  	case com.mivorio.dev417767.app413408.R.id.play:
			  
			  if (audioService != null) {
				  audioService.setPlaylist(playlist);
				  audioService.syncPlaylist();
				  Intent intent = new Intent(audioService.getPlayAction(), null, 
						  this, audioService.getClass());
				  // Play resumes at the list's current index, or at 0 when there is no list,
				  // always with the stream player type.
				  if (playlist != null) {
					  intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", 
								playlist.getCurrentIndex());
				  } else {
					  intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", 0);
				  }
				  intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
				  startService(intent);
			  }
			  break;
        case com.mivorio.dev417767.app413408.R.id.pause:
    		  if (audioService != null) {
            	startService(new Intent(audioService.getPauseAction(), null, 
            					this, audioService.getClass()));
    		  }
            break;
        case com.mivorio.dev417767.app413408.R.id.stop:
        	if (audioService != null) {
        		startService
        			(new Intent(audioService.getStopAction(), null, 
        					this, audioService.getClass()));
        	}
            break;
        case com.mivorio.dev417767.app413408.R.id.prev:
        	// When the player is on this list, prev and next go to the service. Otherwise only the
        	// screen's list moves, and the rows are redrawn to show the new current track.
        	if (isServicePlayingPlaylist()) {
    			startService(new Intent(audioService.getPreviousAction(), null, 
    					this, audioService.getClass()));
        	} else if (playlist != null) {
        		playlist.moveToPrevious();
        		BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
        		if (listAdapter != null) {
        			listAdapter.notifyDataSetChanged();
        		}
    		} else {
    			Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
    		}
            break;
        case com.mivorio.dev417767.app413408.R.id.next:
        	if (isServicePlayingPlaylist()) {
    			startService(new Intent(audioService.getNextAction(), null, 
    					this, audioService.getClass()));
        	} else if (playlist != null) {
        		playlist.moveToNext(TrackAdvanceReason.MANUAL);
        		BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
        		if (listAdapter != null) {
        			listAdapter.notifyDataSetChanged();
        		}
    		} else {
    			Toast.makeText(this, R.string.error_no_playlist,
    					Toast.LENGTH_LONG).show();
    		}
        	break;
        case com.mivorio.dev417767.app413408.R.id.indicator_shuffle_box:
        	if (getShuffleMode() == PlayOrder.SEQUENTIAL) {
        		setShuffleMode(PlayOrder.SHUFFLE, 
        				getString(R.string.audio_shuffle_is_on));
        	} else {
        		setShuffleMode(PlayOrder.SEQUENTIAL, 
        				getString(R.string.audio_shuffle_is_off));
        	}
            break;
        // Each tap cycles OFF to ONE_TRACK to ALL_TRACKS and back to OFF, with a toast for the new
        // mode.
        case com.mivorio.dev417767.app413408.R.id.indicator_repeat_box:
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
        	break;
		  }
	  }

	/**
	 * The item id holds the adapter position set by onCreateContextMenu, and listOffset is added
	 * to turn it into a playlist index. The group id selects the action. Ids of -1 and unknown
	 * groups go to the superclass; every handled group returns true.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean handled;
		int index = item.getItemId();
		if (index != -1) {
			index = listOffset + index;
			switch (item.getGroupId()) {
			case 1:
				if (ringtoneEnabled) {
					setAsRingtone(index, RingtoneManager.TYPE_RINGTONE);
				}
				break;
			case 2:
				if (notificationEnabled) {
					setAsRingtone(index, RingtoneManager.TYPE_NOTIFICATION);
				}
				break;
			case 3:
				if (alarmEnabled) {
					setAsRingtone(index, RingtoneManager.TYPE_ALARM);
				}
				break;
			case 4:
				if (shareEnabled) {
					Intent shareIntent = null;
					if (playlist != null) {
						AudioItem sharedItem = playlist.getItem(index);
						if (sharedItem != null) {
							String nowPlayingText = buildNowPlayingText(sharedItem);
							if (nowPlayingText.length() == 0) {
								String appTitle = ActionBarHelper.getActivityTitle(this, this.themeId);
								nowPlayingText = getString(R.string.listening_to, appTitle);
							}
							shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.putExtra(Intent.EXTRA_TEXT, nowPlayingText);
						} else {
							Toast.makeText(Audio52390.this, 
									R.string.error_could_not_get_selected_item, 
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(Audio52390.this, 
								R.string.error_no_playlist,
								Toast.LENGTH_LONG).show();
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			// Group 6 only records the track and opens dialog 3; onPrepareDialog for that dialog
			// starts the lookup.
			case 6:
				if (playlist != null) {
					AudioItem trackItem = playlist.getItem(index);
					if (trackItem != null) {
						trackItem.getTrackType().isLiveStream();
						pendingTrack = trackItem;
						showDialog(3);
					}
				}
			break;
			// Groups 11 and 12 differ only in the last download argument and the AUTOPLAY extra:
			// true for 11, false for 12. Without a bound cache service the request goes through a
			// start intent.
			case 11:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(index);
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
					AudioItem audioItem = playlist.getItem(index);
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
			// Cancelling needs a bound cache service; there is no intent fallback.
			case 13:
				if (playlist != null && audioCacheService != null) {
					AudioItem audioItem = playlist.getItem(index);
					if (audioItem != null) {
						audioCacheService.cancelDownload(audioItem.getUri());
					}
				}
				break;
			case 14:
				playTrack(index);
				break;
			case 15:
				playTrack(index);
				break;
			// Pause and stop apply only when the chosen row is the current track of the list the
			// player holds.
			case 16:
				if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && 
				 	(playlist.isCurrentIndex(index))) 
				{
					audioService.syncPlaylist();
					audioService.setAutoResume(false);
					Intent intent = new Intent(audioService.getPauseAction(), null, 
		            	this, audioService.getClass());
		    		startService(intent);
				}
				break;
		    case 17:
				if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && 
			 		playlist.isCurrentIndex(index)) 
				{
		    		audioService.syncPlaylist();
		    		audioService.setAutoResume(false);
			        Intent intent = new Intent(audioService.getStopAction(), null, 
			        	this, audioService.getClass());
			        startService(intent);
		    	}
				break;
			// The stored cache progress for the track is reset to 0. If it is the player's current
			// track, playback also seeks to 0. Rows are redrawn only when something changed.
			case 18:
				if (audioService != null && playlist != null) {
					boolean modified = false;
					if (playlist.isSamePlaylist(audioService.getPlaylist()) && 
							playlist.isCurrentIndex(index)) 
					{
		    			audioService.syncPlaylist();
		    			audioService.setAutoResume(false);
		    			audioService.seekTo(0);
		    			if (audioCacheService != null) {
		    				audioCacheService.setProgress(playlist.getItemUri(index), 0);
		    			}
		    			modified = true;
					} else if (audioCacheService != null) {
						audioCacheService.setProgress(playlist.getItemUri(index), 0);
						modified = true;
					}
					if (modified) {
						BaseAdapter baseAdapter = (BaseAdapter)getListAdapter();
						if (baseAdapter != null) {
							baseAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			case 19:
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(index);
					if (audioItem != null) {
						if (audioCacheService != null) {
							audioCacheService.deleteCache(audioItem.getUri());
						} else {
							Intent intent = new Intent
								("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", 
										null, 
										getApplicationContext(), 
										AudioCacheService.class);
							intent.putExtra
								("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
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
	

	/**
	 * The controls are inflated and wired, saved track-info and refresh state is restored, and
	 * then the playlist source is chosen. If the manager is not already busy, an expandable list
	 * is loaded from the saved file; otherwise the list is built directly from the resource arrays
	 * and shown. If the manager is busy, its broadcast supplies the list later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.audio_list);
		ViewStub stub = (ViewStub)this.findViewById(R.id.music_controls);
		if (stub != null) {
			stub.setLayoutResource(R.layout.music_controls);
			// With NO_ID the inflated controls keep the ids from their own layout, which later
			// lookups such as R.id.play depend on.
			stub.setInflatedId(View.NO_ID);
			View inflated = stub.inflate();
			if (inflated != null) {
				TextView trackTitle = (TextView) inflated.findViewById(com.mivorio.dev417767.app413408.R.id.track_title);
				if (trackTitle != null) {
					// parseColor's IllegalArgumentException is caught, leaving the default text
					// colour.
					try {
						int color = ColorUtil.parseColor("#bebebe");
						trackTitle.setTextColor(color);
					} catch (IllegalArgumentException e) {
						// Ignore
					}
				}
			} else {
				stub.setVisibility(View.GONE);
			}
		}
		if (playButton == null) {
			playButton = (ImageButton)findViewById(com.mivorio.dev417767.app413408.R.id.play);
		}
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
		if (pauseButton == null) {
			pauseButton = (ImageButton)findViewById(com.mivorio.dev417767.app413408.R.id.pause);
		}
		if (pauseButton != null) {
			pauseButton.setOnClickListener(this);
		}
        ImageButton prevButton = (ImageButton)this.findViewById(com.mivorio.dev417767.app413408.R.id.prev);
        if (prevButton != null) {
        		prevButton.setOnClickListener(this);
        }
        ImageButton nextButton = (ImageButton)this.findViewById(com.mivorio.dev417767.app413408.R.id.next);
        if (nextButton != null) {
        		nextButton.setOnClickListener(this);
        }
		View shuffleBox = findViewById(com.mivorio.dev417767.app413408.R.id.indicator_shuffle_box);
		if (shuffleBox != null) {
			shuffleBox.setOnClickListener(this);
		}
		View repeatBox = findViewById(com.mivorio.dev417767.app413408.R.id.indicator_repeat_box);
		if (repeatBox != null) {
			repeatBox.setOnClickListener(this);
		}

		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeAsUp(actionBar, false, themeHelper.shouldUseHomeAsUp(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}

        ListView listView = getListView();
        registerForContextMenu(listView);

        View frosting = findViewById(com.mivorio.dev417767.app413408.R.id.background_frosting);
        if (frosting != null) {
        	frosting.setBackgroundColor(0x7f333333);
        }
        
        String title = null;
        boolean restoringTrackInfo;
        if (savedInstanceState != null) {
        	showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
        	pendingTrack = (AudioItem)savedInstanceState.getParcelable("GettingTrackInfo");
        	// A track still awaiting info counts as restoring even when the dialog was not yet
        	// showing.
        	restoringTrackInfo = pendingTrack != null ? true : showingTrackInfo;
        	trackInfoTitle = savedInstanceState.getString("TrackInfoTitle");
        	trackInfoAlbum = savedInstanceState.getString("TrackInfoAlbum");
        	trackInfoArtist = savedInstanceState.getString("TrackInfoArtist");
        	trackInfoYear = savedInstanceState.getString("TrackInfoYear");

        	trackInfoShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
        	trackInfoDescription = savedInstanceState.getString("TrackInfoDescription");
        	
        	trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
        	title = savedInstanceState.getString("StatusText");
        	if (title != null) {
        		setTrackTitle(title);
        	}
        	refreshInProgress = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
        } else {
        	restoringTrackInfo = false;
        }
        needsSync = false;
        
        if (!Audio52390_PlaylistManager.isLoadingOrExpanding(this)) {
    		playlistExpandable = Playlist.isExpandable(this, 
    				R.array.Audio52390_track_types,
    				R.array.Audio52390_track_files);
    		if (playlistExpandable) {
    			needRefreshAction = true;
    			// The saved list may be up to a day old. While track info is being restored the
    			// age limit is 0 instead.
    			long maxAge = (!showingTrackInfo && !restoringTrackInfo ? DateUtils.DAY_IN_MILLIS : 0L);
    			loadPlaylist(maxAge);
    		} else {
	        	playlist = new PlaylistExpander(this)
	        		.setPlaylistId("Audio52390/playlist_413408_417767_52390").
	        		setTrackResources(this, 
	        			R.array.Audio52390_track_files,
	        			R.array.Audio52390_track_titles, 
	        			R.array.Audio52390_track_descriptions,
	        			R.array.Audio52390_track_types).
	        		setLoadMode(PlaylistLoadMode.AUTOMATIC).
	        		setPlayOrder(getShuffleMode()).
	        		setRepeatMode(getRepeatMode()).
	        		setOwnerClassName(getClass().getName()).
	        		build();
	        	refreshList(listView);
	        }
        } else {
        	// Only a fresh start recomputes these flags; after recreation they come from the saved
        	// bundle.
        	if (savedInstanceState == null) {
        		playlistExpandable = Playlist.isExpandable(this, 
        				R.array.Audio52390_track_types,
        				R.array.Audio52390_track_files);
        		needRefreshAction = playlistExpandable;
        	}
    		if (Audio52390_PlaylistManager.isExpanding(this)) {
    			showRefreshProgress();
    		}
        }

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AdManager.onActivityCreated(this);
		ServiceHelper.showEula(this);
		
		WindowManager windowMan = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = windowMan.getDefaultDisplay();
		if (display != null) {
			lastRotation = display.getRotation();
		}
	}

	/**
	 * Entries use the adapter position as their item id, not the playlist index, and the selection
	 * handler adds listOffset back. The ringtone entry appears only on a device with a phone, and
	 * a null item still gets the other entries under a generic header.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(contextMenu, view, menuInfo);
		AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
		int index = adapterMenuInfo.position + listOffset;
		if (playlist != null && playlist.isValidIndex(index)) {
			AudioItem item = playlist.getItem(index);
			if (item != null) {
				
				contextMenu.setHeaderTitle(item.getTitle());
				contextMenu.add(6, adapterMenuInfo.position, 0, R.string.audio_context_menu_track_info);
				
			} else {
				contextMenu.setHeaderTitle(R.string.audio_context_menu_title);
			}
			if (ringtoneEnabled && hasPhone()) {
				contextMenu.add(1, adapterMenuInfo.position, 0, R.string.audio_context_menu_ringtone);
			}
			if (notificationEnabled) {
				contextMenu.add(2, adapterMenuInfo.position, 0, R.string.audio_context_menu_notification_sound);
			}
			if (alarmEnabled) {
				contextMenu.add(3, adapterMenuInfo.position, 0, R.string.audio_context_menu_alarm_sound);
			}
			if (shareEnabled) {
				contextMenu.add(4, adapterMenuInfo.position, 0, R.string.audio_context_menu_share);
			}
		}
	}

	/**
	 * Id 0 is the about box and id 3 the progress shown during a lookup. Id 2 is the track-info
	 * dialog, whose inflated view is kept in trackInfoView for onPrepareDialog to fill.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch (id) {
		case 0:
			result = AboutDialog.createAboutDialog(this);
			break;
		case 2:
			LayoutInflater inflator = LayoutInflater.from(this);
			trackInfoView = inflator.inflate(R.layout.audio_track_info, null);
			result = new AlertDialog.Builder(this)
				.setTitle(R.string.track_info_dialog_title)
				.setView(trackInfoView)
				.setPositiveButton(android.R.string.ok, new ClearLoadingOnClick2(this))
				.setOnCancelListener(new ClearLoadingOnCancel2(this))
				.create();
			break;
		case 3:
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage(getString(R.string.getting_track_info));
			progress.setIndeterminate(true);
			progress.setOnCancelListener(new CancelTaskOnCancel4(this));
		    result = progress;
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	private View trackInfoView;
	int trackInfoScrollY;

	/**
	 * The share intent is built when the menu is created, so its text reflects the state at that
	 * moment. The refresh item stays only when needRefreshAction is set, and a deferred spinner is
	 * applied here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.audio_list_options_menu, menu);
		if (showShareAction) {
			MenuItem shareMenuItem = menu.findItem(R.id.share);
			if (shareMenuItem != null) {
				ShareActionProvider shareActionProvider = 
						(ShareActionProvider)shareMenuItem.getActionProvider();
				if (shareActionProvider != null) {
					// The first call takes the history file name and the second the share intent.
					shareActionProvider.setShareHistoryFileName("share_history.xml");
					shareActionProvider.setShareIntent(createShareIntent());
				}
			}
		} else {
			menu.removeItem(R.id.share);
		}
		menuInflater.inflate(R.menu.default_options_menu, menu);
		if (needRefreshAction) {
			refreshMenuItem = menu.findItem(R.id.refresh);
			if (refreshInProgress) {
				showRefreshProgress();
			}
		} else {
			refreshMenuItem = null;
			menu.removeItem(R.id.refresh);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Any running lookup is cancelled and the references are dropped.
	 */
	@Override
	protected void onDestroy() {
		AdManager.onActivityDestroyed(this);
		super.onDestroy();

		if (pendingTask != null) {
			pendingTask.cancel(true);
			pendingTask = null;
		}
		pendingTrack = null;
		audioService = null;
		
		if (frostingView != null) {
			frostingView.setImageDrawable(null);
			frostingView.setBackgroundDrawable(null);
			frostingView = null;
		}
	}
	
	/**
	 * A negative combined position is ignored but still passed to the superclass.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int listPos = listOffset + position;
		if (listPos >= 0) {
			playTrack(listPos);
		}
		super.onListItemClick(l, v, position, id);
	}
	
	/**
	 * Handled playback options return true at once. The shuffle items leave playbackOption false,
	 * so they are still offered to ActionBarHelper and the superclass. The repeat items need a
	 * list to take effect.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean playbackOption = false;
		switch (id) {
		case R.id.goto_current_track:
			if (playlist != null) {
				// Scrolls the list to the current track; without one the toast says so.
				if (playlist.isValidIndex(playlist.getCurrentIndex())) {
					getListView().setSelection(playlist.getCurrentIndex() - listOffset);
					playbackOption = true;
					break;
				}
			}
		    Toast.makeText(this, 
		    		R.string.no_current_track, 
		    		Toast.LENGTH_LONG).show();
			playbackOption = true;
			break;
		case R.id.stop:
			if (audioService != null) {
	    			Intent intent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
	    			startService(intent);
			}
			playbackOption = true;
			break;
		case R.id.refresh:
			saveListState();
			expandPlaylist();
			playbackOption = true;
			break;
		case R.id.shuffle_mode_on:
			setShuffleMode(PlayOrder.SHUFFLE, null);
			break;
		case R.id.shuffle_mode_off:
			setShuffleMode(PlayOrder.SEQUENTIAL, null);
			break;
		case R.id.repeat_mode_off:
			if (playlist != null) {
				setRepeatMode(RepeatMode.OFF, null);
				playbackOption = true;
			}
			break;
		case R.id.repeat_mode_single:
			if (playlist != null) {
				setRepeatMode(RepeatMode.ONE_TRACK, null);
				playbackOption = true;
			}
			break;
		case R.id.repeat_mode_all:
			if (playlist != null) {
				setRepeatMode(RepeatMode.ALL_TRACKS, null);
				playbackOption = true;
			}
			break;
		case R.id.share:
			Intent intent = createShareIntent();
			startActivity(intent);
			playbackOption = true;
			break;
		default:
			// Ignore.
		}
		if (playbackOption) {
			return true;
		}
		if (ActionBarHelper.handleOptionsItemSelected(this, item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		AdManager.onActivityPaused(this);
		super.onPause();
		// Scroll position is stored on every pause so refreshList can restore it.
		saveListState();
		retainingInstance = false;
	}

	/**
	 * For dialog 2, each field with text shows its heading, divider and value; an empty field
	 * hides all three. A shown description also posts a scroll restore, which runs after the
	 * dialog is laid out. For dialog 3, a lookup task is chosen by track kind: a stream query for
	 * live streams, metadata from an asset file, or file info otherwise.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 2) {
			if (showingTrackInfo && trackInfoView != null) {
				TextView titleText = (TextView)trackInfoView.findViewById(com.mivorio.dev417767.app413408.R.id.title_text);
				if (titleText != null) {
					if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
						titleText.setText(trackInfoTitle);
					} else {
						titleText.setText(getString(R.string.track_has_no_title));
					}
				}
				
				View field = null;
				View divider = null;
				TextView textView = null;
				
				field = trackInfoView.findViewById(R.id.artist_heading);
				divider = trackInfoView.findViewById(R.id.artist_line);
				textView = (TextView)trackInfoView.findViewById(R.id.artist_text);
				if (trackInfoArtist != null && trackInfoArtist.length() > 0) {
					if (field != null) {
						field.setVisibility(View.VISIBLE);
					}
					if (divider != null) {
						divider.setVisibility(View.VISIBLE);
					}
					if (textView != null) {
						textView.setText(trackInfoArtist);
						textView.setVisibility(View.VISIBLE);
					}
				} else {
					if (field != null) {
						field.setVisibility(View.GONE);
					}
					if (divider != null) {
						divider.setVisibility(View.GONE);
					}
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				field = trackInfoView.findViewById(R.id.album_heading);
				divider = trackInfoView.findViewById(R.id.album_line);
				textView = (TextView)trackInfoView.findViewById(R.id.album_text);
				if (trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
					if (field != null) {
						field.setVisibility(View.VISIBLE);
					}
					if (divider != null) {
						divider.setVisibility(View.VISIBLE);
					}
					if (textView != null) {
						textView.setText(trackInfoAlbum);
						textView.setVisibility(View.VISIBLE);
					}
				} else {
					if (field != null) {
						field.setVisibility(View.GONE);
					}
					if (divider != null) {
						divider.setVisibility(View.GONE);
					}
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				field = trackInfoView.findViewById(R.id.year_heading);
				divider = trackInfoView.findViewById(R.id.year_line);
				textView = (TextView)trackInfoView.findViewById(R.id.year_text);
				if (trackInfoYear != null && trackInfoYear.length() > 0) {
					if (field != null) {
						field.setVisibility(View.VISIBLE);
					}
					if (divider != null) {
						divider.setVisibility(View.VISIBLE);
					}
					if (textView != null) {
						textView.setText(trackInfoYear);
						textView.setVisibility(View.VISIBLE);
					}
				} else {
					if (field != null) {
						field.setVisibility(View.GONE);
					}
					if (divider != null) {
						divider.setVisibility(View.GONE);
					}
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				field = trackInfoView.findViewById(R.id.shoutcast_heading);
				divider = trackInfoView.findViewById(R.id.shoutcast_line);
				textView = (TextView)trackInfoView.findViewById(R.id.shoutcast_text);
				if (trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
					if (field != null) {
						field.setVisibility(View.VISIBLE);
					}
					if (divider != null) {
						divider.setVisibility(View.VISIBLE);
					}
					if (textView != null) {
						textView.setText(trackInfoShoutcast);
						textView.setVisibility(View.VISIBLE);
					}
				} else {
					if (field != null) {
						field.setVisibility(View.GONE);
					}
					if (divider != null) {
						divider.setVisibility(View.GONE);
					}
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}

				
				field = trackInfoView.findViewById(R.id.description_heading);
				divider = trackInfoView.findViewById(R.id.description_line);
				textView = (TextView)trackInfoView.findViewById(R.id.description_text);
				if (trackInfoDescription != null && trackInfoDescription.length() > 0) {
					if (field != null) {
						field.setVisibility(View.VISIBLE);
					}
					if (divider != null) {
						divider.setVisibility(View.VISIBLE);
					}
					if (textView != null) {
						textView.setText(trackInfoDescription);
						textView.setVisibility(View.VISIBLE);
						ScrollView scrollView = (ScrollView)trackInfoView.findViewById(com.mivorio.dev417767.app413408.R.id.scrollview);
						if (scrollView != null) {
							scrollView.post(new ScrollToPositionTask6(this, scrollView));
						}
					}
				} else {
					if (field != null) {
						field.setVisibility(View.GONE);
					}
					if (divider != null) {
						divider.setVisibility(View.GONE);
					}
					if (textView != null) {
						textView.setVisibility(View.GONE);
					}
				}
			}
		} else if (id == 3) {
			if (pendingTrack != null) {
				AudioItem item = pendingTrack;
				AudioFileType mode = item.getTrackType();

				if (mode.isLiveStream()) {
					pendingTrack = item;
					StreamInfoHandler callback = new StreamInfoHandler(this, item);
					StreamInfoTask task = new StreamInfoTask(callback);
					pendingTask = task;
					task.execute(new String[] {item.getUri()});
				} else {
					pendingTrack = item;
					TrackInfoCallbackWithDialog handler = new TrackInfoCallbackWithDialog(this, item);
					if (item.isAsset()) {
						MetadataRetrieverTask task = new MetadataRetrieverTask(handler);
						pendingTask = task;
						AssetManager assets = getAssets();
			        	AssetFileDescriptor fd;
						try {
			        		String fileName = item.getUri();
			        		// Asset names are prefixed with the playlist's asset folder when it is
			        		// non-empty; for example, folder "a" and file "b.mp3" open "a/b.mp3".
			        		String folder = playlist != null ? playlist.getAssetFolder() : null;
			        		if (folder != null && !"".equals(folder)) {
				    			fileName = folder + "/" + fileName;
			        		}
							fd = assets.openFd(fileName);
							task.execute(new AssetFileDescriptor[] {fd});
						} catch (IOException e) {
							e.printStackTrace();
							pendingTask = null;
							pendingTrack = null;
							if (uiHandler != null) {
								uiHandler.post(new ShowTrackDialogTask2(this, item));
							}
						}
					} else {
						FileInfoTask task = new FileInfoTask(handler);
						pendingTask = task;
						task.execute(new String[] {item.getUri()});
					}
				}
			} else {
				if (uiHandler != null) {
					uiHandler.post(new ShowUnableToGetInfoToast(this));
				}
			}
		}
	}

	/**
	 * The checked submenu entries are taken from the preferences, so the menu matches the
	 * indicators.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem shuffleMenuItem = menu.findItem(R.id.shuffle_mode);
		if (shuffleMenuItem != null) {
			SubMenu shuffleMenu = shuffleMenuItem.getSubMenu();
			if (shuffleMenu != null) {
				PlayOrder currentMode = getShuffleMode();
				int shuffleOption;
				if (currentMode == PlayOrder.SEQUENTIAL) {
					shuffleOption = R.id.shuffle_mode_off;
				} else {
					shuffleOption = R.id.shuffle_mode_on;
				}
				MenuItem shuffleModeMenuItem = shuffleMenu.findItem(shuffleOption);
				if (shuffleModeMenuItem != null) {
					shuffleModeMenuItem.setChecked(true);
				}
			}
		}
		
		MenuItem repeatMenuItem = menu.findItem(R.id.repeat_mode);
		if (repeatMenuItem != null) {
			SubMenu repeatMenu = repeatMenuItem.getSubMenu();
			if (repeatMenu != null) {
				int repeatOption;
				RepeatMode currentMode = getRepeatMode();
				
				switch (currentMode) {
					case ALL_TRACKS:
						repeatOption = R.id.repeat_mode_all;
						break;
					case ONE_TRACK:
						repeatOption = R.id.repeat_mode_single;
						break;
					case OFF:
						repeatOption = R.id.repeat_mode_off;
						break;
					default:
						repeatOption = R.id.repeat_mode_off;
						break;
				}

				MenuItem repeatModeMenuItem = repeatMenu.findItem(repeatOption);
				if (repeatModeMenuItem != null) {
					repeatModeMenuItem.setChecked(true);
				}
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Only expandable lists are refreshed. An EXPANDED status re-expands, a SAVED status reloads
	 * if the file is under a day old, and any other status does nothing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (playlistExpandable) {
			AdManager.isAdsEnabled();
			PlaylistStatus status = Audio52390_PlaylistManager.readStatus(this);
			if (status == PlaylistStatus.EXPANDED) {
				expandPlaylist();
			} else if (status == PlaylistStatus.SAVED) {
				loadPlaylist(DateUtils.DAY_IN_MILLIS);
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
		if (listState != null) {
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

	/**
	 * The scroll offset is read from the live dialog view because the field may be stale. The keys
	 * match the ones onCreate reads back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		listState = getListView().onSaveInstanceState();
		outState.putParcelable("listState", listState);

		if (pendingTrack != null) {
			outState.putParcelable("GettingTrackInfo", pendingTrack);
		}
		outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
		if (showingTrackInfo && trackInfoView != null) {
			View scrollView = trackInfoView.findViewById(com.mivorio.dev417767.app413408.R.id.scrollview);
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

		outState.putBoolean("StartProgressWhenActionReady", refreshInProgress);
		outState.putBoolean("NeedRefreshAction", needRefreshAction);
		outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
		
		outState.putString("StatusText", statusText);
	}

    /**
     * The player service is bound once, with the START action and the stream type. The cache
     * service is bound on every start. Each receiver is registered only when its field is null;
     * onStop nulls them, so every start registers them again. The final seek-bar update shows the
     * player's current progress.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onActivityStarted(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
		playerType = PodcastPreferences.getPlaybackMode(this);
		if (!serviceBound && !bindRequested) {
			bindRequested = true;
			Intent intent = new Intent(
					"com.mivorio.dev417767.app413408.audio.action.START", 
					null, 
					this, 
					AudioService.class);
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
			bindService(intent, playerConnection, BIND_AUTO_CREATE);
		}
		bindService(new Intent(this, AudioCacheService.class), cacheConnection, BIND_AUTO_CREATE);
		
		if (audioServiceReceiver == null) {
			IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			audioServiceReceiver = new Audio52390$AudioServiceReceiver(this);
			if (audioServiceReceiver != null) {
				registerReceiver(audioServiceReceiver, filter);
			}
		}
       
		if (ringtoneReceiver == null) {
			IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
			filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			ringtoneReceiver = new Audio52390$SetRingtoneReceiver(this);
			if (ringtoneReceiver != null) {
				registerReceiver(ringtoneReceiver, filter);
			}
		}
		
		if (playlistReceiver == null) {
			IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_LOADED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_SAVED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			playlistReceiver = new Audio52390$PlaylistManagerReceiver(this);
			if (playlistReceiver != null) {
				registerReceiver(playlistReceiver, filter);
			}
		}
		
		updateSeekBar();
    }

	/**
	 * The list is saved only when it is expandable and the manager is not already saving or
	 * expanding. Cached views are dropped so the next start looks them up again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		if (playlistExpandable &&
				!Audio52390_PlaylistManager.isSavingOrExpanding(this)) {
			savePlaylist();
		}
		
		if (cacheRefreshTask != null) {
			cacheRefreshTask.cancel(true);
			cacheRefreshTask = null;
		}
		
		if (serviceBound) {
			unbindService(playerConnection);
			serviceBound = false;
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
		AdManager.onActivityStopped(this);
	}


	@Override
	protected void onUserLeaveHint() {
	}
}
