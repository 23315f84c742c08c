/*
 * Playlist screen for a bundled audio collection: it shows the tracks in a list, drives
 * AudioService with start-service intents for play, pause, stop, next and previous, and mirrors
 * the service's state through broadcast receivers registered in onStart and removed in onStop. The
 * playlist is either built straight from string-array resources or, when expandable, loaded,
 * expanded and saved as a JSON file by Audio52130_PlaylistManager, which answers by broadcast;
 * that manager's static current-playlist setter and getter hand the list over in both directions.
 * Shuffle and repeat choices live in a shared-preferences file and are reapplied to each newly
 * installed playlist and to the service's playlist. The receivers and helper objects reach into
 * this activity's package-private fields, and most display updates first check
 * isServicePlayingPlaylist so a service busy with another list leaves this screen alone.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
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

public class Audio52130
extends SherlockListActivity
implements View.OnClickListener
{
	private static boolean initialized = true;
	/**
	 * Supplies the home-as-up choice for the action bar in onCreate.
	 */
	private static HomeAsUpHelper themeProvider = new HomeAsUpHelper();

	/**
	 * Load, save and expand requests all name this file, so a list saved on stop is the one a
	 * later load reads.
	 */
	private static final String PLAYLIST_FILENAME = "Audio52130_playlist.json";
	// 广播intent和intent筛选器
	private static final String ACTION_STATE_CHANGED = "com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED";
	/**
	 * These action strings must equal the literals AudioServiceReceiver compares against; changing
	 * one here alone leaves that broadcast unhandled.
	 */
	private static final String ACTION_TRACK_CHANGED = "com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED";
	private static final String ACTION_NOW_PLAYING_TEXT_CHANGED = "com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED";
	private static final String ACTION_POSITION_CHANGED = "com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED";
	private static final String ACTION_ERROR = "com.mivorio.dev417767.app413408.broadcast.ERROR";

	// 运行时配置
	int themeId = -1;
	/**
	 * Rotation of the default display, read at the end of onCreate; -1 until then.
	 */
	private int rotation = -1;
	private boolean retainingInstance;
	private PlayerType streamMode = PlayerType.STREAM;
	/**
	 * Set when the track resources must be expanded by the playlist manager; it chooses loading
	 * over building in onCreate, enables onRestart's reload and the save in onStop, and survives
	 * recreation in the saved bundle.
	 */
	private boolean playlistExpandable;
	/**
	 * One toast reused by showToast, so a new message replaces the one showing.
	 */
	private Toast statusToast = null;

	// 活动视图
	private MenuItem refreshMenuItem;
	/**
	 * Pending-spinner flag: set when showRefreshProgress runs before the menu exists, consumed in
	 * onCreateOptionsMenu, and saved across recreation.
	 */
	private boolean progressRunning;
	/**
	 * Whether the options menu keeps its refresh item; it is set to true only where the playlist
	 * is expandable.
	 */
	private boolean needRefreshAction;

	boolean showingTrackInfo;
	/**
	 * Scroll offset of the info dialog, stored in onSaveInstanceState only while the dialog is
	 * marked showing and read back in onCreate with 0 as the default.
	 */
	int trackInfoScrollY;
	/**
	 * Content view inflated when dialog 2 is created and filled each time onPrepareDialog runs for
	 * it.
	 */
	private View trackInfoView;

	// 正在获取信息的曲目
	AudioItem gettingTrackInfo;

	// 从BroadcastReceiver更新UI
	private TextView trackTitleView;
	/**
	 * Looked up lazily by setCurrentTime; stopProgressBlink does nothing until it is set.
	 */
	TextView timeCurrentView;
	private TextView timeTotalView;
	/**
	 * Found again on every updateSeekBar and dropped in onStop, so the receivers check it for
	 * null.
	 */
	SeekBar seekBar;
	private ImageButton playButton;
	private ImageButton pauseButton;

	private ImageView frostingView;

	/**
	 * Last text passed to setTrackTitle, kept even when no title view exists; it is saved across
	 * recreation and compared with the no-track string by the state receiver.
	 */
	String statusText;

	/**
	 * Info-dialog fields read by onPrepareDialog and carried through the saved bundle; a null or
	 * empty one hides its section.
	 */
	String trackInfoTitle;
	String trackInfoAlbum;
	String trackInfoArtist;
	String trackInfoYear;
	String trackInfoShoutcast;
	String trackInfoDescription;

	/**
	 * Each flag gates both a context-menu entry and its handler; none is changed in this class.
	 */
	private boolean ringtoneAllowed = true;
	private boolean notificationAllowed = true;
	private boolean alarmAllowed = true;
	private boolean shareAllowed = true;
	private boolean shareMenuVisible = true;

	/**
	 * True while bound to AudioService; onStop unbinds only when it is set, then clears it
	 * together with bindRequested.
	 */
	boolean bindingActive = false;
	/**
	 * Keeps onStart and playTrack from issuing another bind while one is already requested.
	 */
	private boolean bindRequested = false;
	/**
	 * onStop unbinds the cache connection only when this is true.
	 */
	boolean cacheServiceBound;
	private ServiceConnection audioConnection = new PlaybackServiceConnectionAlt(this);
	private ServiceConnection cacheConnection = new CacheServiceConnectionAlt11(this);

	/**
	 * Posts the info-dialog follow-up tasks to the main thread.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * Repeats the blink runnable while playback is paused; startProgressBlink and
	 * stopProgressBlink drive it.
	 */
	RepeatingTask progressTicker = new RepeatingTask(new BlinkRunnableAlt(this));
	/**
	 * Posted on the seek bar one second after updateSeekBar while the service is playing.
	 */
	Runnable progressRunnable = new PlaybackProgressUpdater(this);

	/**
	 * Null until the service connection fills it and again after onDestroy; callers check it
	 * first, directly or through isServicePlayingPlaylist.
	 */
	AudioService audioService;
	AudioCacheService cacheService;

	private Audio52130$AudioServiceReceiver audioStateReceiver;
	private Audio52130$SetRingtoneReceiver ringtoneReceiver;

	// 播放列表支持
	Playlist playlist;
	private Audio52130$PlaylistManagerReceiver playlistReceiver;
	/**
	 * When true, the next refreshList with a service may start track 0; onCreate clears it and
	 * refreshList clears it after use.
	 */
	boolean needsSync;
	/**
	 * Added to adapter positions to get playlist indices and subtracted for the reverse: with
	 * offset 0, row 4 is track 4.
	 */
	private int listOffset;
	/**
	 * List scroll state held from onRestoreInstanceState until onResume applies it once.
	 */
	private Parcelable listState;

	// 信息检索支持
	Cancellable infoTask;
	/**
	 * Background cache-state check, replaced by refreshCacheStates and cancelled in onStop.
	 */
	private Cancellable loadTask;
	Cancellable pendingOperation;
	boolean blinkOn = false;

	/**
	 * Sets up the controls and the action bar, restores dialog and title state, then picks the
	 * playlist source: with the playlist manager idle, an expandable list is loaded asynchronously
	 * and a plain one is built from resource arrays at once; with the manager busy, its broadcast
	 * will deliver the list and only the spinner is shown.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_list);

		ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
		if (stub != null)
		{
			stub.setLayoutResource(R.layout.music_controls);
			// NO_ID lets the inflated controls keep the ids from their own layout, which the
			// findViewById calls below rely on.
			stub.setInflatedId(View.NO_ID);
			View controls = stub.inflate();
			if (controls == null)
			{
				stub.setVisibility(View.GONE);
			}
			else {
				TextView titleView = (TextView) controls.findViewById(R.id.track_title);
				if (titleView != null)
				{
					// A color string ColorUtil can't parse throws IllegalArgumentException and
					// leaves the layout's color in place.
					try
					{
						titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
					}
					catch (IllegalArgumentException e)
					{
						// 保留默认颜色
					}
				}
			}
		}

		if (playButton == null)
		{
			playButton = (ImageButton) findViewById(R.id.play);
		}
		if (playButton != null)
		{
			playButton.setOnClickListener(this);
		}
		if (pauseButton == null)
		{
			pauseButton = (ImageButton) findViewById(R.id.pause);
		}
		if (pauseButton != null)
		{
			pauseButton.setOnClickListener(this);
		}
		ImageButton prevButton = (ImageButton) findViewById(R.id.prev);
		if (prevButton != null)
		{
			prevButton.setOnClickListener(this);
		}
		ImageButton nextButton = (ImageButton) findViewById(R.id.next);
		if (nextButton != null)
		{
			nextButton.setOnClickListener(this);
		}
		View shuffleBox = findViewById(R.id.indicator_shuffle_box);
		if (shuffleBox != null)
		{
			shuffleBox.setOnClickListener(this);
		}
		View repeatBox = findViewById(R.id.indicator_repeat_box);
		if (repeatBox != null)
		{
			repeatBox.setOnClickListener(this);
		}

		// -1 means no theme has been resolved yet, so the id is looked up only once.
		if (themeId == -1)
		{
			themeId = ActionBarHelper.getThemeId(this);
		}
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
		{
			ActionBarHelper.setupHomeAsUp(supportActionBar, false, themeProvider.shouldUseHomeAsUp(this, "list"));
			ActionBarHelper.applyTheme(this, supportActionBar, themeId);
		}

		ListView listView = getListView();
		registerForContextMenu(listView);

		View frosting = findViewById(R.id.background_frosting);
		if (frosting != null)
		{
			frosting.setBackgroundColor(0x7f333333);
		}

		boolean restoringTrackInfo;
		if (savedInstanceState != null)
		{
			showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
			gettingTrackInfo = (AudioItem) savedInstanceState.getParcelable("GettingTrackInfo");
			// A lookup in progress or an open info dialog at save time counts as restoring, which
			// changes the load age below.
			restoringTrackInfo = gettingTrackInfo != null || showingTrackInfo;
			trackInfoTitle = savedInstanceState.getString("TrackInfoTitle");
			trackInfoAlbum = savedInstanceState.getString("TrackInfoAlbum");
			trackInfoArtist = savedInstanceState.getString("TrackInfoArtist");
			trackInfoYear = savedInstanceState.getString("TrackInfoYear");
			trackInfoShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
			trackInfoDescription = savedInstanceState.getString("TrackInfoDescription");
			trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
			statusText = savedInstanceState.getString("StatusText");
			if (statusText != null)
			{
				setTrackTitle(statusText);
			}
			// Restored so a spinner requested before the menu existed still appears once
			// onCreateOptionsMenu runs.
			progressRunning = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
		}
		else {
			restoringTrackInfo = false;
		}

		needsSync = false;
		// An idle manager means this activity must start loading or building; a busy one will
		// answer with a broadcast to PlaylistManagerReceiver.
		if (!Audio52130_PlaylistManager.isLoadingOrExpanding(this))
		{
			playlistExpandable = Playlist.isExpandable(this, R.array.Audio52130_track_types,
					R.array.Audio52130_track_files);
			// The saved file is accepted up to a day old (86,400,000 ms) normally, and with an age
			// of 0 when info is shown or being restored.
			if (playlistExpandable)
			{
				needRefreshAction = true;
				// 显示曲目信息时强制重新加载
				loadPlaylist(!showingTrackInfo && !restoringTrackInfo ? DateUtils.DAY_IN_MILLIS : 0L);
			}
			else {
				// A non-expandable list is built in full from the four resource arrays with the
				// stored shuffle and repeat modes, and is shown at once.
				playlist = new PlaylistExpander(this).setPlaylistId("Audio52130/playlist_413408_417767_52130")
						.setTrackResources(this, R.array.Audio52130_track_files,
								R.array.Audio52130_track_titles,
								R.array.Audio52130_track_descriptions,
								R.array.Audio52130_track_types)
						.setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode())
						.setRepeatMode(getRepeatMode()).setOwnerClassName(getClass().getName()).build();
				refreshList(listView);
			}
		}
		else {
			// On a fresh start expandability is recomputed; after recreation the restored values
			// stand.
			if (savedInstanceState == null)
			{
				needRefreshAction = playlistExpandable = Playlist.isExpandable(this,
						R.array.Audio52130_track_types, R.array.Audio52130_track_files);
			}
			if (Audio52130_PlaylistManager.isExpanding(this))
			{
				showRefreshProgress();
			}
		}

		// Volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AdManager.onActivityCreated(this);
		ServiceHelper.showEula(this);

		Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (defaultDisplay != null)
		{
			rotation = defaultDisplay.getRotation();
		}
	}

	/**
	 * Saves the list scroll, the info-dialog contents and the title text. The dialog scroll offset
	 * is written only while the dialog shows; otherwise the key is absent and onCreate reads 0.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		listState = getListView().onSaveInstanceState();
		outState.putParcelable("listState", listState);
		if (gettingTrackInfo != null)
		{
			outState.putParcelable("GettingTrackInfo", gettingTrackInfo);
		}
		outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
		if (showingTrackInfo && trackInfoView != null)
		{
			View scrollView = trackInfoView.findViewById(R.id.scrollview);
			if (scrollView != null)
			{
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
		outState.putBoolean("StartProgressWhenActionReady", progressRunning);
		outState.putBoolean("NeedRefreshAction", needRefreshAction);
		outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
		outState.putString("StatusText", statusText);
	}

	@Override
	public Object onRetainNonConfigurationInstance()
	{
		retainingInstance = true;
		return super.onRetainNonConfigurationInstance();
	}

	@Override
	public void onBackPressed()
	{
		AdManager.onActivityFocusChanged(this);
		super.onBackPressed();
	}

	@Override
	protected void onUserLeaveHint()
	{
	}

	/**
	 * Records the list scroll and the current track on every pause, so refreshList can put the
	 * list back where it was.
	 */
	@Override
	protected void onPause()
	{
		AdManager.onActivityPaused(this);
		super.onPause();
		savePosition();
		retainingInstance = false;
	}

	/**
	 * Cancels a running info lookup and drops the service and background-image references held by
	 * this activity.
	 */
	@Override
	protected void onDestroy()
	{
		AdManager.onActivityDestroyed(this);
		super.onDestroy();
		if (infoTask != null)
		{
			infoTask.cancel(true);
			infoTask = null;
		}
		gettingTrackInfo = null;
		audioService = null;
		if (frostingView != null)
		{
			frostingView.setImageDrawable(null);
			frostingView.setBackgroundDrawable(null);
			frostingView = null;
		}
	}

	/**
	 * Only expandable lists react: a list left expanded is expanded again, and a saved one is
	 * reloaded if the file is at most a day old (24*60*60*1000 = 86,400,000 ms); other statuses
	 * change nothing.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (playlistExpandable)
		{
			AdManager.isAdsEnabled();
			PlaylistStatus playlistStatus = Audio52130_PlaylistManager.readStatus(this);
			if (playlistStatus == PlaylistStatus.EXPANDED)
			{
				expandPlaylist();
			}
			else if (playlistStatus == PlaylistStatus.SAVED)
			{
				// 如果上次保存的时间足够近，则加载播放列表
				long age = 24 * 60 * 60 * 1000;
				loadPlaylist(age);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state)
	{
		super.onRestoreInstanceState(state);
		listState = state.getParcelable("listState");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Applied once and cleared, so later resumes don't jump back to the restored scroll.
		if (listState != null)
		{
			getListView().onRestoreInstanceState(listState);
			listState = null;
		}
		AdManager.onActivityResumed(this);
	}

	/**
	 * 绑定到服务，注册广播接收器并刷新按钮状态。
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		AdManager.onActivityStarted(this);

		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);

		streamMode = PodcastPreferences.getPlaybackMode(this);

		// bindRequested blocks another bind until the connection is made or onStop resets the
		// flags; the START action and the player type travel in the bind intent.
		if (!bindingActive && !bindRequested)
		{
			bindRequested = true;
			Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this,
					AudioService.class);
			// PlayerType.STREAM is sent the same way in onClick.
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
			bindService(intent, audioConnection, BIND_AUTO_CREATE);
		}
		// The cache service is bound on each start; onStop unbinds it when cacheServiceBound is
		// set.
		bindService(new Intent(this, AudioCacheService.class), cacheConnection, BIND_AUTO_CREATE);

		// 注册AudioService的广播接收器
		if (audioStateReceiver == null)
		{
			// Registers all five service actions; AudioServiceReceiver ignores TRACK_CHANGED, and
			// ignores everything while the service plays another playlist.
			IntentFilter stateFilter = new IntentFilter(ACTION_STATE_CHANGED);
			stateFilter.addAction(ACTION_NOW_PLAYING_TEXT_CHANGED);
			stateFilter.addAction(ACTION_POSITION_CHANGED);
			stateFilter.addAction(ACTION_TRACK_CHANGED);
			stateFilter.addAction(ACTION_ERROR);
			stateFilter.addCategory(Intent.CATEGORY_DEFAULT);
			audioStateReceiver = new Audio52130$AudioServiceReceiver(this);
			if (audioStateReceiver != null)
			{
				registerReceiver(audioStateReceiver, stateFilter);
			}
		}

		// 为SetRingtoneService注册广播接收器
		if (ringtoneReceiver == null)
		{
			IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
			intentFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			ringtoneReceiver = new Audio52130$SetRingtoneReceiver(this);
			if (ringtoneReceiver != null)
			{
				registerReceiver(ringtoneReceiver, intentFilter);
			}
		}

		if (playlistReceiver == null)
		{
			// PLAYLIST_SAVED is registered too, though the receiver takes no action on it.
			IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_LOADED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_SAVED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			filter.addAction("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			playlistReceiver = new Audio52130$PlaylistManagerReceiver(this);
			if (playlistReceiver != null)
			{
				registerReceiver(playlistReceiver, filter);
			}
		}

		// Refreshes the controls now; before the service connects the seek bar is only disabled.
		updateSeekBar();
	}

	/**
	 * 取消绑定并注销广播接收器。
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		// 如有必要，保存播放列表。
		if (playlistExpandable && !Audio52130_PlaylistManager.isSavingOrExpanding(this))
		{
			savePlaylist();
		}

		// Cancelled here so the cache check can't touch the activity after it stops.
		if (loadTask != null)
		{
			loadTask.cancel(true);
			loadTask = null;
		}

		// Unbinding clears both flags so the next onStart binds afresh.
		if (bindingActive)
		{
			unbindService(audioConnection);
			bindingActive = false;
			bindRequested = false;
		}
		if (cacheServiceBound)
		{
			unbindService(cacheConnection);
			cacheServiceBound = false;
		}

		// Each receiver is unregistered and nulled so onStart's null checks register a new one.
		if (audioStateReceiver != null)
		{
			unregisterReceiver(audioStateReceiver);
			audioStateReceiver = null;
		}

		if (ringtoneReceiver != null)
		{
			unregisterReceiver(ringtoneReceiver);
			ringtoneReceiver = null;
		}

		if (playlistReceiver != null)
		{
			unregisterReceiver(playlistReceiver);
			playlistReceiver = null;
		}

		// Dropped so the next updates look these views up again.
		trackTitleView = null;
		seekBar = null;

		// 如果仍在刷新，请停止动画
		hideRefreshProgress();

		AdManager.onActivityStopped(this);
	}

	/**
	 * Routes control taps. Play pushes this playlist to the service and starts the current index,
	 * or 0 with no playlist; prev and next go to the service only when it holds this playlist,
	 * otherwise they move the local index and redraw; shuffle toggles, and repeat cycles OFF,
	 * ONE_TRACK, ALL_TRACKS and back to OFF.
	 */
	@Override
	public void onClick(View view)
	{
		if (view != null)
		{
			int id = view.getId();
			if (id == R.id.play)
			{
				if (audioService != null)
				{
					audioService.setPlaylist(playlist);
					audioService.syncPlaylist();
					Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
					intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX",
							playlist != null ? playlist.getCurrentIndex() : 0);
					intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
					startService(intent);
				}
			}
			else if (id == R.id.pause)
			{
				if (audioService != null)
				{
					startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
				}
			}
			else if (id == R.id.stop)
			{
				if (audioService != null)
				{
					startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
				}
			}
			else if (id == R.id.prev)
			{
				if (isServicePlayingPlaylist())
				{
					startService(new Intent(audioService.getPreviousAction(), null, this, audioService.getClass()));
				}
				else if (playlist != null)
				{
					playlist.moveToPrevious();
					BaseAdapter adapter = (BaseAdapter) getListAdapter();
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
				else {
					Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
				}
			}
			else if (id == R.id.next)
			{
				if (isServicePlayingPlaylist())
				{
					startService(new Intent(audioService.getNextAction(), null, this, audioService.getClass()));
				}
				else if (playlist != null)
				{
					playlist.moveToNext(TrackAdvanceReason.MANUAL);
					BaseAdapter adapter = (BaseAdapter) getListAdapter();
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
				else {
					Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
				}
			}
			else if (id == R.id.indicator_shuffle_box)
			{
				if (getShuffleMode() == PlayOrder.SEQUENTIAL)
				{
					setShuffleMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
				}
				else {
					setShuffleMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
				}
			}
			else if (id == R.id.indicator_repeat_box)
			{
				RepeatMode repeat = getRepeatMode();
				switch (repeat)
				{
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
	 * Runs each time a dialog is shown. For id 2 it fills the info view, showing each optional
	 * field with its heading and rule only when non-empty; for id 3 it starts the background
	 * lookup for gettingTrackInfo, choosing a stream, asset or file task by the item.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		switch (id)
		{
			case 2:
				if (showingTrackInfo && trackInfoView != null)
				{
					TextView titleTextView = (TextView) trackInfoView.findViewById(R.id.title_text);
					if (titleTextView != null)
					{
						if (trackInfoTitle != null && trackInfoTitle.length() > 0)
						{
							titleTextView.setText(trackInfoTitle);
						}
						else
						{
							titleTextView.setText(getString(R.string.track_has_no_title));
						}
					}

					View artistHeader = trackInfoView.findViewById(R.id.artist_heading);
					View artistBottomLine = trackInfoView.findViewById(R.id.artist_line);
					TextView artistTextView = (TextView) trackInfoView.findViewById(R.id.artist_text);
					if (trackInfoArtist != null && trackInfoArtist.length() > 0)
					{
						if (artistHeader != null)
						{
							artistHeader.setVisibility(View.VISIBLE);
						}
						if (artistBottomLine != null)
						{
							artistBottomLine.setVisibility(View.VISIBLE);
						}
						if (artistTextView != null)
						{
							artistTextView.setText(trackInfoArtist);
							artistTextView.setVisibility(View.VISIBLE);
						}
					}
					else {
						if (artistHeader != null)
						{
							artistHeader.setVisibility(View.GONE);
						}
						if (artistBottomLine != null)
						{
							artistBottomLine.setVisibility(View.GONE);
						}
						if (artistTextView != null)
						{
							artistTextView.setVisibility(View.GONE);
						}
					}

					View albumHeader = trackInfoView.findViewById(R.id.album_heading);
					View albumBottomLine = trackInfoView.findViewById(R.id.album_line);
					TextView albumTextView = (TextView) trackInfoView.findViewById(R.id.album_text);
					if (trackInfoAlbum != null && trackInfoAlbum.length() > 0)
					{
						if (albumHeader != null)
						{
							albumHeader.setVisibility(View.VISIBLE);
						}
						if (albumBottomLine != null)
						{
							albumBottomLine.setVisibility(View.VISIBLE);
						}
						if (albumTextView != null)
						{
							albumTextView.setText(trackInfoAlbum);
							albumTextView.setVisibility(View.VISIBLE);
						}
					}
					else {
						if (albumHeader != null)
						{
							albumHeader.setVisibility(View.GONE);
						}
						if (albumBottomLine != null)
						{
							albumBottomLine.setVisibility(View.GONE);
						}
						if (albumTextView != null)
						{
							albumTextView.setVisibility(View.GONE);
						}
					}

					View yearHeader = trackInfoView.findViewById(R.id.year_heading);
					View yearBottomLine = trackInfoView.findViewById(R.id.year_line);
					TextView yearTextView = (TextView) trackInfoView.findViewById(R.id.year_text);
					if (trackInfoYear != null && trackInfoYear.length() > 0)
					{
						if (yearHeader != null)
						{
							yearHeader.setVisibility(View.VISIBLE);
						}
						if (yearBottomLine != null)
						{
							yearBottomLine.setVisibility(View.VISIBLE);
						}
						if (yearTextView != null)
						{
							yearTextView.setText(trackInfoYear);
							yearTextView.setVisibility(View.VISIBLE);
						}
					}
					else {
						if (yearHeader != null)
						{
							yearHeader.setVisibility(View.GONE);
						}
						if (yearBottomLine != null)
						{
							yearBottomLine.setVisibility(View.GONE);
						}
						if (yearTextView != null)
						{
							yearTextView.setVisibility(View.GONE);
						}
					}

					View scHeader = trackInfoView.findViewById(R.id.shoutcast_heading);
					View scBottomLine = trackInfoView.findViewById(R.id.shoutcast_line);
					TextView scTextView = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
					if (trackInfoShoutcast != null && trackInfoShoutcast.length() > 0)
					{
						if (scHeader != null)
						{
							scHeader.setVisibility(View.VISIBLE);
						}
						if (scBottomLine != null)
						{
							scBottomLine.setVisibility(View.VISIBLE);
						}
						if (scTextView != null)
						{
							scTextView.setText(trackInfoShoutcast);
							scTextView.setVisibility(View.VISIBLE);
						}
					}
					else {
						if (scHeader != null)
						{
							scHeader.setVisibility(View.GONE);
						}
						if (scBottomLine != null)
						{
							scBottomLine.setVisibility(View.GONE);
						}
						if (scTextView != null)
						{
							scTextView.setVisibility(View.GONE);
						}
					}

					View descHeader = trackInfoView.findViewById(R.id.description_heading);
					View descBottomLine = trackInfoView.findViewById(R.id.description_line);
					TextView descTextView = (TextView) trackInfoView.findViewById(R.id.description_text);
					if (trackInfoDescription != null && trackInfoDescription.length() > 0)
					{
						if (descHeader != null)
						{
							descHeader.setVisibility(View.VISIBLE);
						}
						if (descBottomLine != null)
						{
							descBottomLine.setVisibility(View.VISIBLE);
						}
						if (descTextView != null)
						{
							descTextView.setText(trackInfoDescription);
							descTextView.setVisibility(View.VISIBLE);

							ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
							if (scrollView != null) {
								// Posted so the saved scroll offset is applied after the new text
								// has been laid out.
								scrollView.post(new ScrollToPositionTask(this, scrollView));
							}
						}
					}
					else {
						if (descHeader != null)
						{
							descHeader.setVisibility(View.GONE);
						}
						if (descBottomLine != null)
						{
							descBottomLine.setVisibility(View.GONE);
						}
						if (descTextView != null)
						{
							descTextView.setVisibility(View.GONE);
						}
					}
				}
				break;

			case 3:
				AudioItem item = gettingTrackInfo;
				if (item != null)
				{
					// 启动获取曲目信息的任务
					if (item.getTrackType().isLiveStream())
					{
						gettingTrackInfo = item;
						PlaybackMetadataListenerAlt listener = new PlaybackMetadataListenerAlt(this, item);
						StreamInfoTask task = new StreamInfoTask(listener);
						infoTask = task;
						task.execute(item.getUri());
					}
					else {
						gettingTrackInfo = item;
						TrackInfoCallback6 callback = new TrackInfoCallback6(this, item);

						if (item.isAsset())
						{
							MetadataRetrieverTask task = new MetadataRetrieverTask(callback);
							infoTask = task;
							try
							{
								String itemPath = item.getUri();
								String prefix = playlist != null ? playlist.getAssetFolder() : null;
								// A non-empty asset folder prefixes the path: folder "audio" and
								// uri "a.mp3" open "audio/a.mp3".
								if (prefix != null && !"".equals(prefix))
								{
									itemPath = prefix + "/" + itemPath;
								}
								AssetFileDescriptor afd = getAssets().openFd(itemPath);
								task.execute(afd);
							}
							catch (IOException e)
							{
								// When the asset can't be opened the pending lookup is cleared and
								// ShowTrackInfoTask is posted instead.
								e.printStackTrace();
								infoTask = null;
								gettingTrackInfo = null;
								if (uiHandler != null)
								{
									uiHandler.post(new ShowTrackInfoTask(this, item));
								}
							}
						}
						else {
							FileInfoTask task = new FileInfoTask(callback);
							infoTask = task;
							task.execute(item.getUri());
						}
					}
				}
				else if (uiHandler != null) {
					// With no item to look up, an error task is posted in place of a lookup.
					uiHandler.post(new ShowTrackInfoErrorTask(this));
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Creates dialogs by id: 0 about, 2 track info, 3 indeterminate progress with a cancel
	 * listener; the activity keeps each created dialog, so later shows go through onPrepareDialog
	 * only.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case 0:
				dialog = AboutDialog.createAboutDialog(this);
				break;

			case 2:
				LayoutInflater inflater = LayoutInflater.from(this);
				trackInfoView = inflater.inflate(R.layout.audio_track_info, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.track_info_dialog_title).setView(trackInfoView);

				builder.setPositiveButton(android.R.string.ok, new DialogClickListener2(this));
				builder.setOnCancelListener(new DialogCancelListener3(this));

				dialog = builder.create();
				break;

			case 3:
				ProgressDialog progressDialog = new ProgressDialog(this);
				dialog = progressDialog;
				progressDialog.setMessage(getString(R.string.getting_track_info));
				progressDialog.setIndeterminate(true);
				progressDialog.setOnCancelListener(new TaskCancelListener(this));
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	/**
	 * Builds the menu. The share provider gets an intent built now, so its text reflects playback
	 * at menu creation; the refresh item is kept only when needRefreshAction is set.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.audio_list_options_menu, menu);

		if (shareMenuVisible)
		{
			MenuItem shareItem = menu.findItem(R.id.share);
			if (shareItem != null)
			{
				ShareActionProvider shareAP = (ShareActionProvider) shareItem.getActionProvider();
				if (shareAP != null)
				{
					shareAP.setShareHistoryFileName("share_history.xml");
					shareAP.setShareIntent(buildShareIntent());
				}
			}
		}
		else
		{
			menu.removeItem(R.id.share);
		}

		inflater.inflate(R.menu.default_options_menu, menu);

		if (needRefreshAction)
		{
			refreshMenuItem = menu.findItem(R.id.refresh);
			// refreshMenuItem is kept so later spinner calls can reach it, and a spinner deferred
			// by showRefreshProgress is shown here.
			if (progressRunning)
			{
				showRefreshProgress();
			}
		}
		else
		{
			refreshMenuItem = null;
			menu.removeItem(R.id.refresh);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Checks the submenu entries that match the stored shuffle and repeat modes, with repeat off
	 * as the default.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem item = menu.findItem(R.id.shuffle_mode);
		if (item != null)
		{
			SubMenu sub = item.getSubMenu();
			if (sub != null)
			{
				int id = (getShuffleMode() == PlayOrder.SEQUENTIAL) ? R.id.shuffle_mode_off : R.id.shuffle_mode_on;
				item = sub.findItem(id);
				if (item != null)
				{
					item.setChecked(true);
				}
			}
		}

		item = menu.findItem(R.id.repeat_mode);
		if (item != null)
		{
			SubMenu sub = item.getSubMenu();
			if (sub != null)
			{
				int id;
				RepeatMode repeat = getRepeatMode();
				switch (repeat)
				{
					case OFF:
						id = R.id.repeat_mode_off;
						break;

					case ONE_TRACK:
						id = R.id.repeat_mode_single;
						break;

					case ALL_TRACKS:
						id = R.id.repeat_mode_all;
						break;

					default:
						id = R.id.repeat_mode_off;
						break;
				}

				item = sub.findItem(id);
				if (item != null)
				{
					item.setChecked(true);
				}
			}

		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * 根据用户选择处理菜单项。
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Shuffle items leave handled false, so they still reach ActionBarHelper and super; repeat
		// items count as handled only when a playlist exists.
		boolean handled = false;
		switch (item.getItemId())
		{
			case R.id.stop:
				if (audioService != null)
				{
					startService(new Intent(audioService.getStopAction(), null,
							this, audioService.getClass()));
				}
				handled = true;
				break;

			case R.id.refresh:
				// The scroll is saved before the list is rebuilt so refreshList can restore it.
				savePosition();
				expandPlaylist();
				handled = true;
				break;

			case R.id.share:
				startActivity(buildShareIntent());
				handled = true;
				break;

			case R.id.shuffle_mode_on:
				setShuffleMode(PlayOrder.SHUFFLE, null);
				break;

			case R.id.shuffle_mode_off:
				setShuffleMode(PlayOrder.SEQUENTIAL, null);
				break;

			case R.id.repeat_mode_off:
				if (playlist != null)
				{
					setRepeatMode(RepeatMode.OFF, null);
					handled = true;
				}
				break;

			case R.id.repeat_mode_single:
				if (playlist != null)
				{
					setRepeatMode(RepeatMode.ONE_TRACK, null);
					handled = true;
				}
				break;

			case R.id.repeat_mode_all:
				if (playlist != null)
				{
					setRepeatMode(RepeatMode.ALL_TRACKS, null);
					handled = true;
				}
				break;

			case R.id.goto_current_track:
				if (playlist != null)
				{
					// Scrolls the list to the current track; without one the toast says so.
					if (playlist.isValidIndex(playlist.getCurrentIndex()))
					{
						// The playlist index minus the offset gives the row: with offset 0, track
						// 5 selects row 5.
						getListView().setSelection(playlist.getCurrentIndex() - listOffset);
						handled = true;
						break;
					}
				}
				// Reached with no playlist or no valid current index.
				Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
				handled = true;
				break;

			default:
				break;
		}

		return handled
				|| ActionBarHelper.handleOptionsItemSelected(this, item)
				|| super.onOptionsItemSelected(item);
	}

	/**
	 * Plays the tapped row translated to a playlist index; a negative index is ignored.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int index = listOffset + position;
		if (index >= 0)
		{
			playTrack(index);
		}
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Builds a track's menu. Each entry's item id is the row position, not the playlist index, so
	 * onContextItemSelected adds the offset back. Without a valid index no entries are added, and
	 * an item that can't be read still gets the sound and share entries but no info entry.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int position = info.position + listOffset;
		// 菜单分组：1 铃声，2 通知音，3 闹钟，4 分享，6 曲目信息
		if (playlist != null && playlist.isValidIndex(position))
		{
			AudioItem item = playlist.getItem(position);
			if (item != null)
			{
				menu.setHeaderTitle(item.getTitle());
				menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
			}
			else
			{
				menu.setHeaderTitle(R.string.audio_context_menu_title);
			}

			// The ringtone entry also requires isPhone, the same check setAsRingtone makes.
			if (ringtoneAllowed && isPhone())
			{
				menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
			}
			if (notificationAllowed)
			{
				menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
			}
			if (alarmAllowed)
			{
				menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
			}
			if (shareAllowed)
			{
				menu.add(4, info.position, 0, R.string.audio_context_menu_share);
			}
		}
	}

	/**
	 * Handles the context menu by group, using the item id as the row. An id of -1 goes straight
	 * to super, as do unknown groups, which return before handled is set.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item)
	{
		boolean handled;
		int position = item.getItemId();

		if (position != -1)
		{
			position += listOffset;
			switch (item.getGroupId())
			{
				case 1:
					if (ringtoneAllowed)
					{
						setAsRingtone(position, RingtoneManager.TYPE_RINGTONE);
					}
					break;

				case 2:
					if (notificationAllowed)
					{
						setAsRingtone(position, RingtoneManager.TYPE_NOTIFICATION);
					}
					break;

				case 3:
					if (alarmAllowed)
					{
						setAsRingtone(position, RingtoneManager.TYPE_ALARM);
					}
					break;

				case 4:
					// 共享曲目描述
					if (shareAllowed)
					{
						Intent intent = null;

						if (playlist != null)
						{
							AudioItem selectedItem = playlist.getItem(position);
							if (selectedItem != null)
							{
								// The text comes from the chosen item, not from what the service
								// is playing.
								String description = getListeningText(selectedItem);
								if (description.length() == 0)
								{
									description = getString(R.string.listening_to,
											ActionBarHelper.getActivityTitle(this, themeId));
								}
								intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_TEXT, description);
							}
							else {
								Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
							}
						}
						else {
							Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
						}

						if (intent != null)
						{
							startActivity(intent);
						}
					}
					break;

				case 6:
					if (playlist != null)
					{
						AudioItem selectedItem = playlist.getItem(position);
						if (selectedItem != null)
						{
							selectedItem.getTrackType().isLiveStream();
							gettingTrackInfo = selectedItem;
							// Dialog 3's prepare step starts the lookup for this item.
							showDialog(3);
						}
					}
					break;

				case 11:
					// 下载并自动播放
					if (playlist != null)
					{
						AudioItem selectedItem = playlist.getItem(position);
						if (selectedItem != null && selectedItem.isCacheable() && !selectedItem.getTrackType().isLiveStream())
						{
							// With the cache service bound the download is requested directly;
							// otherwise an intent starts the service with the same uri and
							// autoplay flag.
							if (cacheService != null)
							{
								cacheService.download(selectedItem.getUri(), false, true);
								break;
							}
							Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null,
									getApplicationContext(), AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", selectedItem.getUri());
							intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
							startService(intent);
						}
					}
					break;

				case 12:
					// 仅下载
					if (playlist != null)
					{
						AudioItem selectedItem = playlist.getItem(position);
						if (selectedItem != null && selectedItem.isCacheable() && !selectedItem.getTrackType().isLiveStream())
						{
							if (cacheService != null)
							{
								cacheService.download(selectedItem.getUri(), false, false);
								break;
							}
							Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null,
									getApplicationContext(), AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", selectedItem.getUri());
							intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
							startService(intent);
						}
					}
					break;

				case 13:
					if (playlist != null && cacheService != null)
					{
						AudioItem selectedItem = playlist.getItem(position);
						if (selectedItem != null)
						{
							// Cancelling needs the bound cache service; with it unbound nothing
							// happens.
							cacheService.cancelDownload(selectedItem.getUri());
						}
					}
					break;

				// Groups 14 and 15 both play the chosen track.
				case 14:
					playTrack(position);
					break;

				case 15:
					playTrack(position);
					break;

				case 16:
					// Pause and stop act only on the track the service is currently playing from
					// this playlist.
					if (audioService != null && playlist != null
							&& isServicePlayingPlaylist() && playlist.isCurrentIndex(position))
					{
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
					}
					break;

				case 17:
					if (audioService != null && playlist != null
							&& isServicePlayingPlaylist() && playlist.isCurrentIndex(position))
					{
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
					}
					break;

				case 18:
					// 重置播放进度
					if (audioService != null && playlist != null)
					{
						boolean changed;
						// On the service's current track the player also seeks to 0; otherwise
						// only the stored progress is reset, and without the cache service nothing
						// changes and the list isn't redrawn.
						if (isServicePlayingPlaylist() && playlist.isCurrentIndex(position))
						{
							audioService.syncPlaylist();
							audioService.setAutoResume(false);
							audioService.seekTo(0);
							if (cacheService != null)
							{
								cacheService.setProgress(playlist.getItemUri(position), 0);
							}
							changed = true;
						}
						else if (cacheService != null)
						{
							cacheService.setProgress(playlist.getItemUri(position), 0);
							changed = true;
						}
						else {
							changed = false;
						}

						if (changed)
						{
							BaseAdapter adapter = (BaseAdapter) getListAdapter();
							if (adapter != null)
							{
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;

				case 19:
					// 删除缓存
					if (playlist != null)
					{
						AudioItem selectedItem = playlist.getItem(position);
						if (selectedItem != null)
						{
							if (cacheService != null)
							{
								// Deleting goes through the bound service when possible, else
								// through a DELETE intent with the item's uri.
								cacheService.deleteCache(selectedItem.getUri());
								break;
							}
							Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null,
									getApplicationContext(), AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", selectedItem.getUri());
							startService(intent);
						}
					}
					break;

				default:
					return super.onContextItemSelected(item);
			}
			handled = true;
		}
		else {
			handled = super.onContextItemSelected(item);
		}
		return handled;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Applies the order to the activity's playlist and to the service's. Choosing shuffle
	 * reshuffles the activity list, and the service list only when its order differs, so lists
	 * already in step stay in step. The mode is stored as PLAYLIST_MODE, and a null or empty toast
	 * text shows nothing.
	 */
	private void setShuffleMode(PlayOrder shuffle, String toast)
	{
		if (playlist != null)
		{
			playlist.setPlayOrder(shuffle);
			if (shuffle == PlayOrder.SHUFFLE)
			{
				playlist.shuffle();
			}
		}

		Playlist inUse = null;
		if (audioService != null)
		{
			inUse = audioService.getPlaylist();
		}
		if (inUse != null)
		{
			inUse.setPlayOrder(shuffle);
			if (shuffle == PlayOrder.SHUFFLE)
			{
				if (playlist == null || !inUse.hasSameShuffleOrder(playlist))
				{
					inUse.shuffle();
				}
			}
		}

		updateShuffleIndicator(shuffle);

		SharedPreferences preferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null)
		{
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null)
			{
				editor.putString("PLAYLIST_MODE", shuffle.name());
				editor.commit();
			}
		}

		if (toast != null && toast.length() > 0)
		{
			showToast(toast);
		}
	}

	/**
	 * Shows the icon for the repeat mode; an unknown value shows the off icon.
	 */
	private void updateRepeatIndicator(RepeatMode repeat)
	{
		ImageView indicator = (ImageView) findViewById(R.id.indicator_repeat);
		if (indicator != null)
		{
			switch (repeat)
			{
				case OFF:
					indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
					break;

				case ONE_TRACK:
					indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
					break;

				case ALL_TRACKS:
					indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
					break;

				default:
					indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
					break;

			}
		}
	}

	/**
	 * Sets the mode on the service and the playlist, updates the icon and stores it as
	 * REPEAT_MODE; a null or empty toast text shows nothing.
	 */
	private void setRepeatMode(RepeatMode mode, String toast)
	{
		if (audioService != null)
		{
			audioService.setRepeatMode(mode);
		}
		if (playlist != null)
		{
			playlist.setRepeatMode(mode);
		}
		updateRepeatIndicator(mode);

		SharedPreferences preferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null)
		{
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null)
			{
				editor.putString("REPEAT_MODE", mode.name());
				editor.commit();
			}
		}
		if (toast != null && toast.length() > 0)
		{
			showToast(toast);
		}
	}

	/**
	 * 仅当有电话功能（或无法判断）时才允许设置为铃声。
	 */
	private boolean isPhone()
	{
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null || tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	/**
	 * Names the three RingtoneManager types for messages; any other type throws
	 * IllegalArgumentException, and the callers here pass only these three.
	 */
	private String getRingtoneTypeName(int type)
	{
		final String name;
		switch (type)
		{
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
				throw new IllegalArgumentException("Invalid type: " + type);
		}

		return name;
	}

	/**
	 * Hands a track to SetRingtoneService after checks: external storage must be mounted, the
	 * index valid, the track not a live stream, and a ringtone needs a phone. Each failure shows a
	 * toast, and the service's answer goes to SetRingtoneReceiver.
	 */
	private void setAsRingtone(int position, int type)
	{
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			if (playlist != null)
			{
				AudioItem item = null;

				if (playlist.isValidIndex(position))
				{
					item = playlist.getItem(position);
				}
				if (item != null)
				{
					if (item.getTrackType().isLiveStream())
					{
						String msg = getString(R.string.unable_to_set_live_stream, getRingtoneTypeName(type));
						Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
					}
					else if (!isPhone() && type == RingtoneManager.TYPE_RINGTONE)
					{
						Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
					}
					else {
						Intent intent = new Intent(this, SetRingtoneService.class);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
						startService(intent);
					}
				}
				else {
					Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
				}
			}
			else {
				Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
			}
		}
		else {
			String msg = getString(R.string.unable_to_set_no_external_storage, getRingtoneTypeName(type));
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 向服务传递播放所选曲目所需的信息。
	 * @param position
	 */
	private void playTrack(int position)
	{
		// The index is set first so the playlist handed to the service already points at the
		// chosen track.
		if (playlist != null)
		{
			playlist.setCurrentIndex(position);
		}

		// The item is read from the adapter at the given position, so playback needs the adapter
		// in place.
		AudioItem item = (AudioItem) getListAdapter().getItem(position);
		if (item != null && audioService != null)
		{
			audioService.setPlaylist(playlist);
			audioService.syncPlaylist();
			audioService.setAutoResume(false);

			Intent audioIntent = new Intent(audioService.getPlayAction(), null,
					this, audioService.getClass());
			audioIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
			startService(audioIntent);

			// Dropped so the next title update looks the view up again.
			trackTitleView = null;
			// When unbound, it binds with the same intent; when bound, it refreshes the seek bar
			// now.
			if (!bindingActive)
			{
				bindRequested = true;
				bindService(audioIntent, audioConnection, BIND_AUTO_CREATE);
			}
			else {
				updateSeekBar();
			}
		}
	}

	/**
	 * Stores the first visible row and its top edge, e.g. row 12 scrolled 30 px up gives listIndex
	 * 12 and listTop -30, plus the playlist's playback state and current index when a playlist
	 * exists.
	 */
	private void savePosition()
	{
		int listPosition = getListView().getFirstVisiblePosition();
		View start = getListView().getChildAt(0);
		int offset = start == null ? 0 : start.getTop();

		SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
		if (preferences != null)
		{
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null)
			{
				editor.putInt("listIndex", listPosition);
				editor.putInt("listTop", offset);
				if (playlist != null)
				{
					editor.putString("playerState", playlist.getPlaybackState().name());
					editor.putInt("currentTrack", playlist.getCurrentIndex());
				}
				editor.commit();
			}
		}
	}

	/**
	 * Builds the listening_to text for an item. With a title, the parts follow in brackets: title
	 * "Song", album "Best" and artist "Band" give "Song (Song, Best, Band)", since the title
	 * always counts as present there. A shareable uri is appended after a space. Without a title
	 * the uri is used if non-empty, otherwise an empty string fills the template.
	 */
	private String getListeningText(AudioItem item)
	{
		String nowPlaying = "";
		if (item != null)
		{
			String title = item.getTitle();
			if (title != null && title.length() > 0)
			{
				String songTitle = item.getTitle();
				String songAlbum = item.getAlbum();
				String songArtist = item.getArtist();
				boolean hasTitle = songTitle != null && songTitle.length() > 0;
				boolean hasAlbum = songAlbum != null && songAlbum.length() > 0;
				boolean hasArtist = songArtist != null && songArtist.length() > 0;
				if (hasTitle || hasAlbum || hasArtist)
				{
					title += " (";
					if (hasTitle)
					{
						title += songTitle;
						if (hasAlbum)
						{
							title += ", " + songAlbum;
						}
						if (hasArtist)
						{
							title += ", " + songArtist;
						}
					}
					else if (hasAlbum)
					{
						title += songAlbum;
						if (hasArtist)
						{
							title += ", " + songArtist;
						}
					}
					else if (hasArtist)
					{
						title += songArtist;
					}
					title += ")";
				}
				if (item.hasShareableUri())
				{
					if (title.length() > 0)
					{
						title += " ";
					}
					title += item.getUri();
				}
				nowPlaying = title;
			}
			else
			{
				title = item.getUri();
				if (title != null && title.length() > 0)
				{
					nowPlaying = item.getUri();
				}
			}
		}

		return getString(R.string.listening_to, nowPlaying);
	}

	/**
	 * 构建分享当前曲目的Intent。
	 *
	 * @return
	 */
	private Intent buildShareIntent()
	{
		// Picks the share text: with a track loaded in the service, its now-playing text (unless
		// empty or the no-track string) plus a shareable uri; otherwise the activity's current
		// track; and if that leaves nothing, the activity title in the listening_to template.
		String description = "";
		if (audioService != null && audioService.hasTrackLoaded())
		{
			String nowPlaying = audioService.getNowPlayingText();
			if (nowPlaying != null && nowPlaying.length() > 0
					&& !nowPlaying.equals(getString(R.string.no_track)))
			{
				description = getString(R.string.listening_to, nowPlaying);
			}
			AudioItem current = audioService.getCurrentItem();
			if (current != null && current.hasShareableUri())
			{
				if (description.length() > 0)
				{
					description += " ";
				}
				description += current.getUri();
			}
		}
		else if (playlist != null && playlist.getCurrentIndex() != -1)
		{
			description = getListeningText(playlist.getCurrentItem());
		}

		if (description.length() == 0)
		{
			description = getString(R.string.listening_to,
					ActionBarHelper.getActivityTitle(this, themeId));
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, description);
		return intent;
	}

	/**
	 * With the refresh item present the spinner layout replaces its icon at once; otherwise
	 * progressRunning defers it to onCreateOptionsMenu.
	 */
	private void showRefreshProgress()
	{
		if (refreshMenuItem != null)
		{
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			progressRunning = false;
		}
		else
		{
			// 菜单尚未创建，等创建后再显示
			progressRunning = true;
		}
	}

	/**
	 * Also clears a deferred request, so a spinner asked for before the menu existed won't appear.
	 */
	final void hideRefreshProgress()
	{
		if (refreshMenuItem != null)
		{
			refreshMenuItem.setActionView(null);
		}
		progressRunning = false;
	}

	/**
	 * statusText is updated even without a view, so saved state and the receivers' comparisons see
	 * the latest title.
	 */
	final void setTrackTitle(String title)
	{
		statusText = title;
		if (trackTitleView == null)
		{
			trackTitleView = (TextView) findViewById(R.id.track_title);
		}
		if (trackTitleView != null)
		{
			trackTitleView.setText(title);
		}
	}

	/**
	 * Re-finds the seek bar and enables it only when the service holds this playlist. With a track
	 * loaded the bar's max is the duration, a position of -1 shows as 0 and 0:00, a duration of -1
	 * shows as 0:00, and while playing the progress updater is posted one second later. A new
	 * change listener is attached and the buttons follow isPlaying.
	 */
	final void updateSeekBar()
	{
		seekBar = (SeekBar) findViewById(R.id.seekbar);

		if (seekBar != null)
		{
			if (audioService != null && isServicePlayingPlaylist())
			{
				seekBar.setEnabled(true);
				if (audioService.hasTrackLoaded())
				{
					seekBar.setMax(audioService.getDuration());

					// The title is set here only when no title view is cached yet.
					if (trackTitleView == null)
					{
						setTrackTitle(audioService.getNowPlayingText());
					}

					int seekPosition = audioService.getCurrentPosition();
					if (seekPosition != -1)
					{
						seekBar.setProgress(seekPosition);
						setCurrentTime(TimeFormatter.formatTime(seekPosition));
					}
					else {
						seekBar.setProgress(0);
						setCurrentTime("0:00");
					}
					int total = audioService.getDuration();
					if (total != -1)
					{
						setTotalTime(TimeFormatter.formatTime(total));
					}
					else {
						setTotalTime("0:00");
					}

					if (audioService.isPlaying())
					{
						seekBar.postDelayed(progressRunnable, 1000L);
					}
				}
				else {
					seekBar.setProgress(0);
				}

				seekBar.setOnSeekBarChangeListener(new SeekBarListener4(this));

				updatePlayPauseButtons(audioService.isPlaying());
			}
			else {
				seekBar.setEnabled(false);
			}
		}
	}

	/**
	 * 保存播放列表
	 */
	final void savePlaylist()
	{
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.SAVE", null, this,
				Audio52130_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILENAME);
		Audio52130_PlaylistManager.setCurrentPlaylist(playlist);
		startService(intent);
	}

	/**
	 * Shows the shuffle icon; an unknown order shows the off icon.
	 */
	private void updateShuffleIndicator(PlayOrder shuffle)
	{
		ImageView indicator = (ImageView) findViewById(R.id.indicator_shuffle);
		if (indicator != null)
		{
			switch (shuffle)
			{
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
	}

	void updateModeIndicators()
	{
		updateShuffleIndicator(getShuffleMode());
		updateRepeatIndicator(getRepeatMode());
	}

	/**
	 * Reads REPEAT_MODE, defaulting to OFF when unset; the stored text must name a RepeatMode
	 * constant. The playlist, the service and OFF are consulted, in that order, only when no
	 * preferences object is returned.
	 */
	final RepeatMode getRepeatMode()
	{
		RepeatMode mode = null;
		SharedPreferences preferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null)
		{
			mode = RepeatMode.valueOf(preferences.getString("REPEAT_MODE", RepeatMode.OFF.name()));
		}
		if (mode == null)
		{
			if (playlist != null)
			{
				mode = playlist.getRepeatMode();
			}
			else if (audioService != null)
			{
				mode = audioService.getRepeatMode();
			}
			else {
				mode = RepeatMode.OFF;
			}
		}
		return mode;
	}

	/**
	 * The same lookup for PLAYLIST_MODE, defaulting to SEQUENTIAL, with the playlist and the
	 * service as fallbacks when no preferences object is returned.
	 */
	final PlayOrder getShuffleMode()
	{
		PlayOrder mode = null;
		SharedPreferences preferences = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null)
		{
			mode = PlayOrder.valueOf(preferences.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
		}
		if (mode == null)
		{
			if (playlist != null)
			{
				mode = playlist.getPlayOrder();
			}
			else if (audioService != null)
			{
				mode = audioService.getPlayOrder();
			}
			else {
				mode = PlayOrder.SEQUENTIAL;
			}
		}
		return mode;
	}

	/**
	 * 设置或更新列表适配器，并恢复列表位置。
	 */
	void refreshList(ListView list)
	{
		// Uses the saved listIndex and listTop (0 and 0 when unset) for the scroll. With needsSync
		// set, a stopped service, or one paused on a different playlist, starts track 0; the flag
		// is cleared either way.
		if (list != null)
		{
			if (getListAdapter() == null)
			{
				setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52130));
			}
			else
			{
				PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
				if (adapter != null)
				{
					adapter.setPlaylist(playlist);
				}
			}

			SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
			if (preferences != null)
			{
				int topItem = preferences.getInt("listIndex", 0);
				int verticalOffset = preferences.getInt("listTop", 0);
				getListView().setSelectionFromTop(topItem, verticalOffset);
			}

			if (needsSync && playlist != null && audioService != null)
			{
				boolean isSamePlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
				if (audioService.isStopped()
						|| (audioService.isPaused() && !isSamePlaylist))
				{
					playTrack(0);
				}
				needsSync = false;
			}
		}
	}

	/**
	 * 把服务中的播放列表与新加载的播放列表同步。
	 */
	void syncServicePlaylist(Playlist loaded)
	{
		// Given a service with a playlist: when that list is another object than the activity's
		// and the same logical list as loaded, its current track is found in loaded, first as an
		// item and then by uri, if its own index is -1 or points elsewhere, and set when valid. A
		// different logical list returns without touching the service. Otherwise the playback
		// state is copied and the service takes loaded. The receivers assign playlist before
		// calling, so the object comparison is with loaded itself.
		if (audioService != null && loaded != null)
		{
			Playlist servicePlaylist = audioService.getPlaylist();
			if (servicePlaylist != null)
			{
				Playlist.ensureInitialized();
				if (!servicePlaylist.equals(playlist))
				{
					if (!servicePlaylist.isSamePlaylist(loaded))
					{
						return;
					}
					int index = servicePlaylist.getCurrentIndex();
					if (index == -1
							|| !AudioItem.isSameTrack(servicePlaylist.getItem(index), audioService.getCurrentItem()))
					{
						AudioItem serviceItem = audioService.getCurrentItem();
						if (serviceItem != null)
						{
							index = loaded.indexOf(serviceItem);
							if (index == -1)
							{
								index = loaded.indexOfUri(serviceItem.getUri());
							}
						}
						else {
							index = -1;
						}
					}
					if (loaded.isValidIndex(index))
					{
						loaded.setCurrentIndex(index);
					}
				}
				loaded.setPlaybackState(audioService.getPlaybackState());
			}
			audioService.setPlaylist(loaded);
			audioService.syncPlaylist();
		}
	}

	/**
	 * Re-checks the cache states of the playlist's tracks in the background, replacing a check
	 * still running; onStop cancels it.
	 */
	void refreshCacheStates()
	{
		if (loadTask != null)
		{
			loadTask.cancel(true);
		}
		CacheStateTask2 task = new CacheStateTask2();
		task.audio = this;
		loadTask = task;
		task.execute();
	}

	/**
	 * Whether AudioService logs what it does for this screen; off.
	 */
	static boolean isLoggingEnabled()
	{
		return false;
	}

	/**
	 * True only with a bound cache service, a non-empty uri and a file at the service's path for
	 * it; the disk is checked on each call.
	 */
	boolean isCached(String uri)
	{
		return cacheService != null && uri != null && uri.length() > 0
				&& new File(cacheService.getFilePath(uri)).exists();
	}

	/**
	 * 更新播放和暂停按钮的状态。
	 *
	 * @param isPlaying
	 */
	void updatePlayPauseButtons(boolean isPlaying)
	{
		// Playing counts only when the service holds this playlist, so a service busy with another
		// list leaves the play button showing; when both buttons exist, exactly one is visible.
		boolean playing = isPlaying && isServicePlayingPlaylist();

		if (playButton == null)
		{
			playButton = (ImageButton) findViewById(R.id.play);
		}
		if (playButton != null)
		{
			if (playing)
			{
				playButton.setVisibility(View.GONE);
			}
			else {
				playButton.setVisibility(View.VISIBLE);
			}
		}

		if (pauseButton == null)
		{
			pauseButton = (ImageButton) findViewById(R.id.pause);
		}
		if (pauseButton != null)
		{
			if (playing)
			{
				pauseButton.setVisibility(View.VISIBLE);
			}
			else {
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

	// 暂停时让当前时间闪烁
	void startProgressBlink()
	{
		if (progressTicker != null)
		{
			progressTicker.start();
		}
	}

	// 停止闪烁，确保当前时间可见
	void stopProgressBlink()
	{
		// Stopping needs the time view; the view is made visible because the blink may have left
		// it hidden.
		if (progressTicker != null && timeCurrentView != null)
		{
			progressTicker.stop();
			timeCurrentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Finds the seek bar if needed and returns it and the time label to the start.
	 */
	void resetSeekBar()
	{
		if (seekBar == null)
		{
			seekBar = (SeekBar) findViewById(R.id.seekbar);
		}
		if (seekBar != null)
		{
			seekBar.setProgress(0);
		}
		setCurrentTime("0:00");
	}

	/**
	 * Looks up the total-time label once and keeps it.
	 */
	private void setTotalTime(String totalTime)
	{
		if (timeTotalView == null)
		{
			timeTotalView = (TextView) findViewById(R.id.time_total);
		}
		if (timeTotalView != null)
		{
			timeTotalView.setText(totalTime);
		}
	}

	void setCurrentTime(String currentTime)
	{

		if (timeCurrentView == null)
		{
			timeCurrentView = (TextView) findViewById(R.id.time_current);
		}

		if (timeCurrentView != null)
		{
			timeCurrentView.setText(currentTime);
		}
	}

	/**
	 * 显示状态toast，重复使用同一个实例。
	 *
	 * @param msg
	 */
	private void showToast(String msg) {

		if (msg != null && msg.length() > 0) {
			// Created once with empty text; later messages replace the text of the toast on screen
			// instead of stacking new toasts.
			if (statusToast == null) {
				statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}

			if (statusToast != null) {
				statusToast.setText(msg);
				statusToast.show();
			}
		}
	}

	/**
	 * 请求播放列表管理器扩充播放列表。
	 */
	final void expandPlaylist()
	{
		// The new playlist carries only its id, modes and owner; the manager fills it from the
		// four resource arrays named in the intent and saves it afterwards. It is published
		// through the static setter before the request, and the spinner starts. If no playlist can
		// be built, a toast shows and the list is redrawn with the current playlist.
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.EXPAND", null,
				getApplicationContext(), Audio52130_PlaylistManager.class);

		Playlist newPlaylist = new PlaylistExpander(this).setPlaylistId("Audio52130/playlist_413408_417767_52130")
				.setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(getShuffleMode()).setRepeatMode(getRepeatMode())
				.setOwnerClassName(getClass().getName()).build();

		if (newPlaylist != null)
		{
			Audio52130_PlaylistManager.setCurrentPlaylist(newPlaylist);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52130_track_files);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52130_track_titles);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52130_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52130_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILENAME);

			// 扩充后保存播放列表
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
			startService(intent);
			showRefreshProgress();
		}
		else
		{
			Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
			refreshList(getListView());
		}
	}

	/**
	 * 请求播放列表管理器加载已保存的播放列表。
	 *
	 * @param age 已保存播放列表的最大时长（毫秒）
	 */
	private void loadPlaylist(long age)
	{
		// The manager answers by broadcast; PLAYLIST_NOT_LOADED leads PlaylistManagerReceiver to
		// expand instead.
		Intent loadIntent = new Intent("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.action.LOAD", null, this,
				Audio52130_PlaylistManager.class);
		loadIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", PLAYLIST_FILENAME);
		loadIntent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", age);
		startService(loadIntent);
	}

	/**
	 * Compares with isSamePlaylist rather than by identity and ignores playback state, so a paused
	 * or stopped service on this list still counts; false when either side is missing.
	 */
	final boolean isServicePlayingPlaylist()
	{
		return audioService != null && playlist != null &&
				playlist.isSamePlaylist(audioService.getPlaylist());
	}

}
