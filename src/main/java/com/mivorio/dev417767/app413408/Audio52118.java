/*
 * Track-list screen that plays a fixed set of audio tracks through AudioService, downloads them
 * through AudioCacheService and gets its playlist from Audio52118_PlaylistManager. onCreate either
 * builds the playlist from resource arrays or asks the manager to load or expand one. The results
 * come back as broadcasts, which the receiver classes turn into calls on the package-private
 * methods here. onStart binds both services and registers the receivers, and onStop saves, unbinds
 * and unregisters, so the two must stay paired. Shuffle and repeat modes live in the
 * ACTIVITY_PREFS file and are read back on each use, while the list scroll position lives in the
 * activity's own preferences.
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

public class Audio52118 extends SherlockListActivity
		implements View.OnClickListener {

	private static boolean sInitialized = true;
    /**
     * Cancelled and cleared in onStop.
     */
    private Cancellable loadTask;

    /**
     * Static, so one helper serves every instance of this activity; onCreate asks it whether to
     * show home-as-up.
     */
    private static HomeAsUpHelper themeHelper = new HomeAsUpHelper();

    /**
     * Set when the track-info dialog is first created; onPrepareDialog fills its views and
     * onSaveInstanceState reads its scroll offset.
     */
    private View trackInfoView;
    /**
     * Scroll offset of the track-info dialog, captured only while the dialog shows and read back
     * from the bundle in onCreate.
     */
    int trackInfoScrollY;

    /**
     * Item whose details are being fetched. A non-null value is saved under GettingTrackInfo so a
     * recreated activity knows a fetch was under way, and onPrepareDialog reads it to choose the
     * fetch task.
     */
    AudioItem pendingTrackInfoItem;
    /**
     * Running info fetch, cancelled in onDestroy and cleared when an asset cannot be opened.
     */
    Cancellable trackInfoTask;
    
	/**
	 * True when the playlist comes from the manager's load and expand actions rather than being
	 * built in place. It is saved across recreation and gates the save in onStop and the reload in
	 * onRestart.
	 */
	private boolean playlistExpandable;
    /**
     * When true, restoreListState may start track 0; onCreate clears it, and restoreListState
     * clears it after its check.
     */
    boolean restoringPlayback;
	/**
	 * Stays -1 until onCreate reads the display rotation.
	 */
	private int initialRotation = -1;

	/**
	 * Set only between onRetainNonConfigurationInstance and the next onPause.
	 */
	private boolean retainingConfig;

	/**
	 * -1 means the theme has not been looked up yet; onCreate resolves it once, and later calls
	 * pass it to ActionBarHelper.
	 */
	int themeId = -1;

	/**
	 * Refreshed from preferences in each onStart.
	 */
	private PlayerType playerType = PlayerType.STREAM;

    /**
     * One toast reused by showToast, so a new status message replaces the visible one instead of
     * queueing another.
     */
    private android.widget.Toast statusToast = null;

    /**
     * onStop unbinds the audio service only when this is true, and playTrack binds when it is
     * false.
     */
    boolean serviceBound = false;
	/**
	 * Set before bindService so that onStart does not request a second binding while one is
	 * pending; onStop clears it together with serviceBound.
	 */
	private boolean bindRequested = false;

    /**
     * The first four switches decide which context-menu entries appear and which ones act;
     * shareActionEnabled decides whether the share action provider stays in the options menu.
     */
    private boolean ringtoneEnabled = true;
    private boolean notificationEnabled = true;
    private boolean alarmEnabled = true;
	private boolean shareEnabled = true;
	private boolean shareActionEnabled = true;

    boolean loadingPlaylist = false;
    boolean cacheServiceBound;

    /**
     * Non-null exactly while registered. onStart creates and registers each receiver only when its
     * field is null, and onStop unregisters it and sets the field to null, so no receiver is
     * registered twice.
     */
    private Audio52118$AudioServiceReceiver audioServiceReceiver;
    private Audio52118$SetRingtoneReceiver ringtoneReceiver;
	private Audio52118$PlaylistManagerReceiver playlistReceiver;

    /**
     * Ticker started and stopped by startTicker and stopTicker as playback states arrive.
     */
    RepeatingTask seekUpdater = new RepeatingTask(new SeekCallback(this));

    /**
     * updateSeekBar posts this on the bar to run one second later while the service is playing.
     */
    Runnable seekRunnable = new SeekRunnable(this);

	/**
	 * Created on the thread that constructs the activity, so its runnables run on that thread's
	 * looper; used to defer error and no-item handling out of onPrepareDialog.
	 */
	private final Handler handler = new Handler();

    /**
     * The same connection instances are passed to bindService and to unbindService.
     */
    private ServiceConnection audioConnection = new CallbackConnection(this);
    private ServiceConnection cacheConnection = new CacheServiceConnection(this);
	
    /**
     * Keeps the refresh item in the options menu; set when the playlist is expandable.
     */
    private boolean needRefreshAction;
	/**
	 * Records a spinner request made before the refresh item existed, so onCreateOptionsMenu can
	 * show the spinner once the item is found; saved across recreation.
	 */
	private boolean refreshProgressPending;
	/**
	 * Null until the menu is built, and null when the refresh item was removed.
	 */
	private MenuItem refreshMenuItem;

	/**
	 * Looked up lazily on first use; onStop clears seekBar and trackTitleView so the next update
	 * finds the current views again.
	 */
	SeekBar seekBar;
	TextView currentTimeView;
	private TextView totalTimeView;
	private TextView trackTitleView;
	private ImageView albumArtView;
	private ImageButton playButton;
	private ImageButton pauseButton;

	/**
	 * Null while the service is not connected; callers check it before use.
	 */
	AudioService audioService;
	/**
	 * Last text passed to setTrackTitle. It is kept even when no title view exists, so it survives
	 * recreation through the saved state.
	 */
	String statusText;
    /**
     * Whether the track-info dialog was showing; read back in onCreate.
     */
    boolean showingTrackInfo;

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.audio_list);

        // The playback controls live in a separate layout inflated into the stub; with NO_ID as
        // the inflated id, the inflated root keeps the id from its own layout.
        ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
        if (stub != null) {
            stub.setLayoutResource(R.layout.music_controls);
            stub.setInflatedId(View.NO_ID);
            View controls = stub.inflate();
            if (controls == null) {
                stub.setVisibility(View.GONE);
            } else {
                TextView titleView = ((TextView)controls.findViewById(R.id.track_title));
                if (titleView != null) {
                    try {
                        // A parse failure leaves the title in its layout color instead of aborting
                        // onCreate.
                        titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
                    } catch (IllegalArgumentException e) {
                        // keep the default text color
                    }
                }
            }
        }
        // Play and pause are cached in fields because updatePlayPauseButtons toggles their
        // visibility later; previous and next only need a click listener.
        if (playButton == null) {
            playButton = (ImageButton)findViewById(R.id.play);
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
        ImageButton navButton = (ImageButton)findViewById(R.id.prev);
		if (navButton != null) {
			navButton.setOnClickListener(this);
		}
		navButton = (ImageButton)findViewById(R.id.next);
		if (navButton != null) {
			navButton.setOnClickListener(this);
		}

		// The boxes around the indicator images take the clicks; onClick toggles shuffle and
		// cycles repeat for them.
		View indicatorBox = findViewById(R.id.indicator_shuffle_box);
		if (indicatorBox != null) {
			indicatorBox.setOnClickListener(this);
		}
		indicatorBox = findViewById(R.id.indicator_repeat_box);
		if (indicatorBox != null) {
			indicatorBox.setOnClickListener(this);
		}

        if (this.themeId == -1) {
            this.themeId = ActionBarHelper.getThemeId(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupHomeAsUp(actionBar, false, themeHelper.shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, this.themeId);
        }

        ListView listView = getListView();
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

		View frosting = findViewById(R.id.background_frosting);
		if (frosting != null) {
			// ARGB value with alpha 0x7f, so the frosting is about half transparent.
			frosting.setBackgroundColor(0x7f333333);
		}

		boolean gettingTrackInfo = false;
		// On recreation, the dialog details, the status text and the refresh flags come back from
		// the bundle; the playlist is not in the bundle and is obtained again below.
		if (savedInstanceState != null) {
            showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
            pendingTrackInfoItem = (AudioItem) savedInstanceState.getParcelable("GettingTrackInfo");
            // A non-null saved item means a track-info fetch was running; this later selects a
            // zero age limit for the playlist load.
            gettingTrackInfo = pendingTrackInfoItem != null;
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

			refreshProgressPending = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
		}
        restoringPlayback = false;

		// When the manager is idle, the playlist is resolved now. Otherwise a load or an expansion
		// is already running, and its broadcast will supply the playlist.
		if (!Audio52118_PlaylistManager.isLoadingOrExpanding(this)) {
            this.playlistExpandable = Playlist.isExpandable(this,
                    R.array.Audio52118_track_types,
				    R.array.Audio52118_track_files);
			if (this.playlistExpandable) {
                this.needRefreshAction = true;
                // Age limit passed to the manager: 0 ms if a track-info dialog is showing or
                // pending, otherwise 24 * 3600 * 1000 = 86,400,000 ms.
                this.loadPlaylist((showingTrackInfo || gettingTrackInfo) ? 0 : 24 * 3600 * 1000);
			} else {
                // A non-expandable playlist is built in place from the four resource arrays with
                // the stored modes, and restoreListState then attaches the adapter.
                PlaylistExpander expander = new PlaylistExpander(this);
                playlist = expander.setPlaylistId("Audio52118/playlist_413408_417767_52118")
                        .setTrackResources(this,
                                R.array.Audio52118_track_files,
                                R.array.Audio52118_track_titles,
                                R.array.Audio52118_track_descriptions,
                                R.array.Audio52118_track_types)
                        .setLoadMode(PlaylistLoadMode.AUTOMATIC)
                        .setPlayOrder(getPlaylistMode())
                        .setRepeatMode(getRepeatMode())
                        .setOwnerClassName(getClass().getName())
                        .build();
                restoreListState(listView);
			}
		} else {
			// With a saved bundle, the expandable flag was already read back, so it is recomputed
			// only on a fresh start; the refresh item is then needed exactly when the playlist is
			// expandable.
			if (savedInstanceState == null) {
				this.playlistExpandable = Playlist.isExpandable(this,
						R.array.Audio52118_track_types,
						R.array.Audio52118_track_files);
                this.needRefreshAction = this.playlistExpandable;
			}

			// An expansion still running from before shows the spinner again; if the menu is not
			// built yet, showRefreshProgress defers it.
			if (Audio52118_PlaylistManager.isExpanding(this)) {
				showRefreshProgress();
			}
		}
        // While this activity is in front, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		AdManager.onActivityCreated(this);
		ServiceHelper.showEula(this);

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (display != null) {
            initialRotation = display.getRotation();
        }
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Converts the view position to a playlist index: with listOffset 0, row 3 plays track 3.
		// A negative result is ignored.
		int index = position + listOffset;
		if (index >= 0) {
			playTrack(index);
		}
		super.onListItemClick(l, v, position, id);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // The saved list state is applied once and then dropped, so later resumes keep the user's
        // scroll position instead of jumping back.
        if (savedListState != null) {
            getListView().onRestoreInstanceState(savedListState);
            savedListState = null;
        }

		AdManager.onActivityResumed(this);
	}
	
	@Override
	protected void onPause() {
		AdManager.onActivityPaused(this);
		super.onPause();
        // Records the list scroll position and the playback state each time the activity leaves
        // the foreground.
        savePlaybackState();
		retainingConfig = false;
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdManager.onActivityStarted(this);

		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);

		playerType = PodcastPreferences.getPlaybackMode(this);

        // Binding is requested only when the service is neither bound nor pending; the intent
        // carries the START action and the player type as an ordinal.
        if (!serviceBound && !bindRequested) {
            bindRequested = true;
            String action = "com.mivorio.dev417767.app413408.audio.action.START";
            Intent intent = new Intent(action,
                    null,
                    this,
                    AudioService.class);
            // PlayerType.STREAM is sent here and on play; the value is passed through unchanged.
            intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
            bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
        }
        // The cache service is bound with its own connection object; onStop unbinds it when
        // cacheServiceBound is set.
        bindService(new Intent(this, AudioCacheService.class), cacheConnection, Context.BIND_AUTO_CREATE);

        // These actions must match the ones AudioServiceReceiver compares against.
        if (audioServiceReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
            filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            audioServiceReceiver = new Audio52118$AudioServiceReceiver(this);
            if (audioServiceReceiver != null) {
                registerReceiver(audioServiceReceiver, filter);
            }
        }

        // Ringtone results, which SetRingtoneReceiver ignores.
        if (ringtoneReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
            filter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            ringtoneReceiver = new Audio52118$SetRingtoneReceiver(this);
            if (ringtoneReceiver != null) {
                registerReceiver(ringtoneReceiver, filter);
            }
        }

        // Playlist-manager results, which PlaylistManagerReceiver turns into an installed playlist
        // or a hidden spinner.
        if (playlistReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
            filter.addAction("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);

            playlistReceiver = new Audio52118$PlaylistManagerReceiver(this);
            if (playlistReceiver != null) {
                registerReceiver(playlistReceiver, filter);
            }
        }

        // Bring the seek bar and play/pause buttons up to date
        updateSeekBar();
	}

	@Override
	protected void onStop() {
		super.onStop();

        // Saves an expandable playlist on each stop, unless the manager is already saving or
        // expanding.
        if (playlistExpandable && !Audio52118_PlaylistManager.isSavingOrExpanding(this)) {
            savePlaylist();
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // Both flags are reset together so the next onStart requests a fresh binding.
        if (serviceBound) {
            unbindService(audioConnection);
            serviceBound = false;
            bindRequested = false;
        }
        if (cacheServiceBound) {
            unbindService(cacheConnection);
            cacheServiceBound = false;
        }
		
		// Each receiver is unregistered and nulled, mirroring its registration in onStart.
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

        // Cleared so that setTrackTitle and updateSeekBar look the views up again next time.
        trackTitleView = null;
        seekBar = null;

        // Drops both the visible spinner and any deferred spinner request.
        hideRefreshProgress();

		AdManager.onActivityStopped(this);
	}
	
	@Override
	protected void onDestroy() {
        AdManager.onActivityDestroyed(this);
		super.onDestroy();

        // Cancels the background info fetch and forgets the pending item.
        if (trackInfoTask != null) {
            trackInfoTask.cancel(true);
            trackInfoTask = null;
        }
        pendingTrackInfoItem = null;
		audioService = null;

        // Detaches the drawables from the album art view before dropping the reference.
        if (albumArtView != null) {
            albumArtView.setImageDrawable(null);
            albumArtView.setBackgroundDrawable(null);
            albumArtView = null;
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // The list state is kept in the field as well as in the bundle; onResume applies whichever
        // was stored last.
        savedListState = getListView().onSaveInstanceState();
        outState.putParcelable("listState", savedListState);

        // Only a running fetch stores an item, so onCreate can tell a pending fetch from none.
        if (pendingTrackInfoItem != null) {
            outState.putParcelable("GettingTrackInfo", pendingTrackInfoItem);
        }
        outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
        // The scroll offset is read only while the dialog is showing; otherwise no offset is
        // written.
        if (showingTrackInfo && trackInfoView != null) {
            View scrollView = trackInfoView.findViewById(R.id.scrollview);
            if (scrollView != null) {
                trackInfoScrollY = scrollView.getScrollY();
                outState.putInt("TrackInfoScrollY", trackInfoScrollY);
            }
        }

        // The track details go in even when null; getString in onCreate returns null for those
        // keys.
        outState.putString("TrackInfoTitle", trackInfoTitle);
        outState.putString("TrackInfoAlbum", trackInfoAlbum);
        outState.putString("TrackInfoArtist", trackInfoArtist);
        outState.putString("TrackInfoYear", trackInfoYear);
        outState.putString("TrackInfoShoutcast", trackInfoShoutcast);
        outState.putString("TrackInfoDescription", trackInfoDescription);

		outState.putBoolean("StartProgressWhenActionReady", refreshProgressPending);
		outState.putBoolean("NeedRefreshAction", needRefreshAction);
		outState.putBoolean("PlaylistIsExpandable", playlistExpandable);

		outState.putString("StatusText", statusText);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        // Stored for onResume, which runs after this callback and applies it to the list.
        savedListState = savedInstanceState.getParcelable("listState");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// For an expandable playlist, the manager's stored status picks the action after a
		// restart: EXPANDED runs the expansion again, SAVED reloads with a 24-hour age limit, and
		// any other status does nothing.
		if (playlistExpandable) {
			AdManager.isAdsEnabled();
			PlaylistStatus state = Audio52118_PlaylistManager.readStatus(Audio52118.this);
			if (state == PlaylistStatus.EXPANDED) {
				expandPlaylist();
            } else if (state == PlaylistStatus.SAVED) {
                loadPlaylist(24 * 3600 * 1000); // 24 hours
            }
		}
	}

	@Override
	protected void onUserLeaveHint() {

	}

	@Override
	public void onBackPressed() {
		AdManager.onActivityFocusChanged(this);
		super.onBackPressed();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Marks that a configuration change is retaining state; the returned object is whatever
		// the superclass returns.
		retainingConfig = true;
		return(super.onRetainNonConfigurationInstance());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.audio_list_options_menu, menu);
		// With the share action on, the provider gets the current share text when the menu is
		// built; otherwise the share item is removed.
		if (shareActionEnabled) {
			final MenuItem shareItem = menu.findItem(R.id.share);
			if (shareItem != null) {
				ShareActionProvider shareProvider = (ShareActionProvider)shareItem.getActionProvider();
				if (shareProvider != null) {
					// Sets the share history file name and the share intent.
					shareProvider.setShareHistoryFileName("share_history.xml");
					shareProvider.setShareIntent(createShareIntent());
				}
			}
		} else {
			menu.removeItem(R.id.share);
		}
		inflater.inflate(R.menu.default_options_menu, menu);
		// The refresh item is kept only when needRefreshAction is set; a spinner requested before
		// this point is shown now.
		if (needRefreshAction) {
			refreshMenuItem = menu.findItem(R.id.refresh);
			if (refreshProgressPending) {
				showRefreshProgress();
			}
		} else {
			refreshMenuItem = null;
			menu.removeItem(R.id.refresh);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mi = menu.findItem(R.id.shuffle_mode);
		if (mi != null) {
			SubMenu sm = mi.getSubMenu();
			if (sm != null) {
                PlayOrder order = getPlaylistMode();
                // Checks off for SEQUENTIAL and on for any other order.
                MenuItem modeItem = sm.findItem(order == PlayOrder.SEQUENTIAL
                        ? R.id.shuffle_mode_off
                        : R.id.shuffle_mode_on);
				if (modeItem != null) {
					modeItem.setChecked(true);
				}
			}
		}

		mi = menu.findItem(R.id.repeat_mode);
		if (mi != null) {
			SubMenu sm = mi.getSubMenu();
			if (sm != null) {
				RepeatMode repeat = getRepeatMode();
                int id;
                // Maps each repeat mode to its submenu item; a mode outside the three checks off.
                switch (repeat) {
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
				MenuItem item = sm.findItem(id);
				if (item != null) {
					item.setChecked(true);
				}
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.stop:
			if (audioService != null) {
				startService(new Intent(audioService.getStopAction(),
						null, this, audioService.getClass()));
			}
			handled = true;
			break;
		// Scroll position and playback state are saved before the expansion replaces the playlist.
		case R.id.refresh:
			savePlaybackState();
			expandPlaylist();
			handled = true;
			break;
		case R.id.share:
			startActivity(createShareIntent());
			handled = true;
			break;
        // The shuffle items leave handled false, so after the mode change the item still goes to
        // ActionBarHelper and then to the superclass.
        case R.id.shuffle_mode_on:
            setPlaylistMode(PlayOrder.SHUFFLE, null);
            break;
        case R.id.shuffle_mode_off:
            setPlaylistMode(PlayOrder.SEQUENTIAL, null);
            break;
		// The repeat items count as handled only when a playlist exists; without one nothing
		// changes and the item falls through.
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
                // Converts the playlist index back to a list position by subtracting listOffset.
                getListView().setSelection(playlist.getCurrentIndex() - listOffset);
            } else {
                Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
            }
            handled = true;
            break;
		default:
			break;
		}

		if (!handled) {
			// Unhandled items go to ActionBarHelper first, then to the superclass.
			if (ActionBarHelper.handleOptionsItemSelected(this, item)) {
				handled = true;
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

    /**
     * position is a playlist index. The checks run in order: external storage mounted, a playlist
     * present, the index valid, the track not a live stream, and for the ringtone type a phone
     * radio present. Only then is SetRingtoneService started with the item, the asset folder and
     * the type; each failed check shows its own toast.
     */
    private void setRingtone(int position, int rtype) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            AudioItem item = null;
            if (playlist != null) {
                if (playlist.isValidIndex(position)) {
                    item = playlist.getItem(position);
                }

                if (item != null) {
					// A live stream has no fixed file that could be used as a sound.
					if (item.getTrackType().isLiveStream()) {
                        Toast.makeText(this,
								getString(R.string.unable_to_set_live_stream, getRingtoneTypeName(rtype)),
                                Toast.LENGTH_LONG).show();
                    } else if (!hasTelephony() && rtype == RingtoneManager.TYPE_RINGTONE) {
                        Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
                    } else {
						Intent intent = new Intent(this, SetRingtoneService.class);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", rtype);
						startService(intent);
					}
                } else {
                    Toast.makeText(this,
                            R.string.error_could_not_get_selected_item,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
            }
        } else {
			Toast.makeText(this,
					getString(R.string.unable_to_set_no_external_storage, getRingtoneTypeName(rtype)),
					Toast.LENGTH_LONG).show();
        }
    }

    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		// Validity is checked on the playlist index, but each entry's item id is the raw view
		// position; onContextItemSelected adds listOffset back.
		int position = info.position + listOffset;
        if (playlist != null && playlist.isValidIndex(position)) {
            AudioItem item = playlist.getItem(position);
            if (item != null) {
                menu.setHeaderTitle(item.getTitle());
                // The group id picks the action and must match a case in onContextItemSelected.
                menu.add(MENU_GROUP_TRACK_INFO, info.position, 0, R.string.audio_context_menu_track_info);
            } else {
                // A valid index with a null item still gets the sound and share entries, under a
                // generic title.
                menu.setHeaderTitle(R.string.audio_context_menu_title);
            }
            // The ringtone entry needs a phone radio as well as its flag.
            if (ringtoneEnabled && hasTelephony()) {
                menu.add(MENU_GROUP_RINGTONE, info.position, 0, R.string.audio_context_menu_ringtone);
            }
            if (notificationEnabled) {
                menu.add(MENU_GROUP_NOTIFICATION_SOUND, info.position, 0, R.string.audio_context_menu_notification_sound);
            }
            if (alarmEnabled) {
                menu.add(MENU_GROUP_ALARM_SOUND, info.position, 0, R.string.audio_context_menu_alarm_sound);
            }
            if (shareEnabled) {
                menu.add(MENU_GROUP_SHARE, info.position, 0, R.string.audio_context_menu_share);
            }
        }
    }
    /**
     * Group ids for the context-menu entries; onContextItemSelected switches on them, so each must
     * be distinct.
     */
    private static final int MENU_GROUP_RINGTONE = 1;
    private static final int MENU_GROUP_NOTIFICATION_SOUND = 2;
    private static final int MENU_GROUP_ALARM_SOUND = 3;
	private static final int MENU_GROUP_SHARE = 4;
	private static final int MENU_GROUP_TRACK_INFO = 6;
    private static final int MENU_GROUP_PLAY = 14;
    private static final int MENU_GROUP_PLAY_NEXT = 15;
    private static final int MENU_GROUP_PAUSE = 16;
    private static final int MENU_GROUP_STOP = 17;
    private static final int MENU_GROUP_RESTART = 18;
    private static final int MENU_GROUP_DOWNLOAD_AND_PLAY = 11;
    private static final int MENU_GROUP_DOWNLOAD = 12;
    private static final int MENU_GROUP_CANCEL_DOWNLOAD = 13;
    private static final int MENU_GROUP_DELETE = 19;

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        boolean handled = false;

        // The item id holds the view position set in onCreateContextMenu; -1 skips every action.
        int position = item.getItemId();
        if (position != -1) {
            position += listOffset;
            switch(item.getGroupId()) {
                case MENU_GROUP_CANCEL_DOWNLOAD:
                    // Cancelling needs a bound cache service; without one nothing happens, but the
                    // item still counts as handled.
                    if (playlist != null && audioCacheService != null) {
                        AudioItem cacheItem = playlist.getItem(position);
                        if (cacheItem != null) {
                            audioCacheService.cancelDownload(cacheItem.getUri());
                        }
                    }
                    handled = true;
                    break;
                case MENU_GROUP_DELETE:
                    if (playlist != null) {
						AudioItem delItem = playlist.getItem(position);
                        if (delItem != null) {
                            // Deletion uses the bound cache service when there is one; otherwise
                            // it starts the service with a DELETE intent that carries the track's
                            // uri.
                            if (audioCacheService != null) {
                                audioCacheService.deleteCache(delItem.getUri());
                            } else {
								Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE",
									null,
									getApplicationContext(),
                                    AudioCacheService.class);
                                intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", delItem.getUri());
                                startService(intent);
                            }
                        }
                    }
                    handled = true;
                    break;
                case MENU_GROUP_DOWNLOAD_AND_PLAY:
                    if (playlist != null) {
						AudioItem downloadItem = playlist.getItem(position);
                        // Only cacheable items that are not live streams are downloaded. This
                        // entry sets autoplay to true and the next one sets it to false, either
                        // through the bound service or through a DOWNLOAD intent.
                        if (downloadItem != null && downloadItem.isCacheable()) {
                            if (!downloadItem.getTrackType().isLiveStream()) {
                                if (audioCacheService != null) {
                                    audioCacheService.download(downloadItem.getUri(), false, true);
                                } else {
                                    Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
                                        null,
                                        getApplicationContext(),
                                        AudioCacheService.class);
                                    intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", downloadItem.getUri());
                                    intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
                                    startService(intent);
                                }
                            }
                        }
                    }
                    handled = true;
                    break;
                case MENU_GROUP_DOWNLOAD:
                    if (playlist != null) {
						AudioItem downloadItem = playlist.getItem(position);
                        if (downloadItem != null && downloadItem.isCacheable()) {
                            if (!downloadItem.getTrackType().isLiveStream()) {
                                if (audioCacheService != null) {
                                    audioCacheService.download(downloadItem.getUri(), false, false);
                                } else {
                                    Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
                                        null,
                                        getApplicationContext(),
                                        AudioCacheService.class);
                                    intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", downloadItem.getUri());
                                    intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
                                    startService(intent);
                                }
                            }
                        }
                    }
                    handled = true;
                    break;
                case MENU_GROUP_PLAY:
                    playTrack(position);
                    handled = true;
                    break;
                // Play next does the same as play here.
                case MENU_GROUP_PLAY_NEXT:
                    playTrack(position);
                    handled = true;
                    break;
                case MENU_GROUP_PAUSE:
                    // Pause and stop act only when the service holds this playlist and the
                    // selected row is its current track.
                    if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
                    }
                    handled = true;
                    break;
                case MENU_GROUP_STOP:
                    if (audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) {
                        audioService.syncPlaylist();
						audioService.setAutoResume(false);
						startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
                    }
                    handled = true;
                    break;
                case MENU_GROUP_RESTART:
                    if (audioService != null && playlist != null) {
                        boolean changed = false;
                        // For the current track, the service seeks to 0 and the cached progress is
                        // reset. For any other track, only the cached progress is reset, which
                        // needs the cache service. The list redraws only when something changed.
                        if (playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(position)) { // current track: rewind it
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
                        }
                        if (changed) {
                            BaseAdapter listAdapter = (BaseAdapter)getListAdapter();
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    handled = true;
                    break;
                case MENU_GROUP_RINGTONE:
                    // Each sound entry rechecks its flag, then calls setRingtone with the matching
                    // RingtoneManager type.
                    if (ringtoneEnabled)
                        setRingtone(position, RingtoneManager.TYPE_RINGTONE);
                    handled = true;
                    break;
                case MENU_GROUP_NOTIFICATION_SOUND:
                    if (notificationEnabled)
                        setRingtone(position, RingtoneManager.TYPE_NOTIFICATION);
                    handled = true;
                    break;
                case MENU_GROUP_ALARM_SOUND:
                    if (alarmEnabled)
                        setRingtone(position, RingtoneManager.TYPE_ALARM);
                    handled = true;
                    break;
				case MENU_GROUP_SHARE:
					if (shareEnabled) {
						Intent intent = null;
						if (playlist != null) {
							AudioItem shareItem = playlist.getItem(position);
                            if (shareItem != null) {
								// Shares plain text built from the item; a missing item or
								// playlist shows a toast instead, and no activity is started.
								String infoStr = buildNowPlayingText(shareItem);

								if (infoStr.length() == 0) {
									infoStr = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(Audio52118.this, themeId));
								}
								intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_TEXT, infoStr);
							} else {
								Toast.makeText(this,
										R.string.error_could_not_get_selected_item,
										Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
						}
						if (intent != null) {
							startActivity(intent);
						}
					}
					handled = true;
					break;
                case MENU_GROUP_TRACK_INFO:
                    if (playlist != null) {
                        AudioItem trackItem = playlist.getItem(position);
                        if (trackItem != null) {
                            trackItem.getTrackType().isLiveStream();
                            // The fetch starts in onPrepareDialog for the progress dialog, which
                            // reads this field.
                            pendingTrackInfoItem = trackItem;
                            //noinspection deprecation
                            showDialog(DIALOG_GETTING_TRACK_INFO);
                        }
                    }
                    handled = true;
                    break;
            }
        }

        if (!handled) {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    /**
     * Builds "title (album, artist, year)" from the parts that are present, then appends the uri
     * when it is shareable. For title "Song", no album, artist "Band", year "1999" and a shareable
     * uri u, it yields "Song (Band, 1999) u". Without a title the uri alone is used, or "" if the
     * uri is also empty. The result is wrapped in the listening_to string, and a null item wraps
     * "".
     */
    private String buildNowPlayingText(AudioItem item) {
        String infoStr = "";
        if (item != null) {
			infoStr = item.getTitle();
            if (infoStr != null && infoStr.length() > 0) {
                String album = item.getAlbum();
                String artist = item.getArtist();
                String year = item.getYear();

                boolean hasAlbum = album != null && album.length() > 0;
                boolean hasArtist = artist != null && artist.length() > 0;
                boolean hasYear = year != null && year.length() > 0;
                boolean hasAnnotations = hasAlbum || hasArtist || hasYear;

                if (hasAnnotations) {
                    infoStr += " (";
                    if (hasAlbum) {
                        infoStr += album;
                        if (hasArtist) {
                            infoStr += ", " + artist;
                        }
                        if (hasYear) {
                            infoStr += ", " + year;
                        }
                    } else if (hasArtist) {
                        infoStr += artist;
                        if (hasYear) {
                            infoStr += ", " + year;
                        }
                    } else if (hasYear) {
                        infoStr += year;
                    }
                    infoStr += ")";
				}
                // A space is added only when text comes before the uri.
                if (item.hasShareableUri()) {
                    if (infoStr.length() > 0) {
                        infoStr += " ";
                    }
                    infoStr += item.getUri();
                }
            } else {
                infoStr = item.getUri();
                if (infoStr == null || infoStr.length() <= 0) {
                    infoStr = "";
                }
            }
        }
		return getString(R.string.listening_to, infoStr);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The deprecated managed-dialog API creates the dialog for each id once and calls
		// onPrepareDialog before every showing, so content that changes per showing is set there.
		Dialog dialog;
		switch (id) {
		case DIALOG_ABOUT:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		case DIALOG_TRACK_INFO:
			LayoutInflater inflater = LayoutInflater.from(this);
            // Kept in a field because onPrepareDialog fills these views later.
            trackInfoView = inflater.inflate(R.layout.audio_track_info, null);
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.track_info_dialog_title)
                .setView(trackInfoView)
				.setPositiveButton(android.R.string.ok, new TrackInfoOkListener(this))
				.setOnCancelListener(new TrackInfoDismissListener(this))
				.create();
            break;
		case DIALOG_GETTING_TRACK_INFO:
			// Indeterminate progress shown while the fetch started in onPrepareDialog runs;
			// cancelling it calls ProgressCancelListener.
			ProgressDialog pdialog = new ProgressDialog(this);
			pdialog.setMessage(getString(R.string.getting_track_info));
            pdialog.setIndeterminate(true);
            pdialog.setOnCancelListener(new ProgressCancelListener(this));
            dialog = pdialog;
            break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

        if (id == DIALOG_TRACK_INFO) {
			// The views are filled only while showingTrackInfo is set and the view exists.
			if (showingTrackInfo && trackInfoView != null) {
                TextView titleText = (TextView) trackInfoView.findViewById(R.id.title_text);
                if (titleText != null) {
                    // A null or empty title shows the track_has_no_title string.
                    if (trackInfoTitle == null || trackInfoTitle.length() <= 0) {
                        titleText.setText(getString(R.string.track_has_no_title));
					} else {
                        titleText.setText(trackInfoTitle);
                    }
                }

                // Each detail has a heading, a divider line and a text view. All three are hidden
                // when the value is null or empty and shown with the value otherwise; the same
                // pattern repeats for artist, album, year, shoutcast and description.
                View lineView;
                View headingView = trackInfoView.findViewById(R.id.artist_heading);
                lineView = trackInfoView.findViewById(R.id.artist_line);
                TextView textView = (TextView) trackInfoView.findViewById(R.id.artist_text);
                if (trackInfoArtist == null || trackInfoArtist.length() <= 0) {
                    if (headingView != null) {
                        headingView.setVisibility(View.GONE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    if (headingView != null) {
                        headingView.setVisibility(View.VISIBLE);
						}
                    if (lineView != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(trackInfoArtist);
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                headingView = trackInfoView.findViewById(R.id.album_heading);
                lineView = trackInfoView.findViewById(R.id.album_line);
                textView = (TextView) trackInfoView.findViewById(R.id.album_text);
                if (trackInfoAlbum == null || trackInfoAlbum.length() <= 0) {
                    if (headingView != null) {
                        headingView.setVisibility(View.GONE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    if (headingView != null) {
                        headingView.setVisibility(View.VISIBLE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(trackInfoAlbum);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                headingView = trackInfoView.findViewById(R.id.year_heading);
                lineView = trackInfoView.findViewById(R.id.year_line);
                textView = (TextView) trackInfoView.findViewById(R.id.year_text);
                if (trackInfoYear == null || trackInfoYear.length() <= 0) {
                    if (headingView != null) {
                        headingView.setVisibility(View.GONE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    if (headingView != null) {
                        headingView.setVisibility(View.VISIBLE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(trackInfoYear);
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                headingView = trackInfoView.findViewById(R.id.shoutcast_heading);
                lineView = trackInfoView.findViewById(R.id.shoutcast_line);
                textView = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
                if (trackInfoShoutcast == null || trackInfoShoutcast.length() <= 0) {
                    if (headingView != null) {
                        headingView.setVisibility(View.GONE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    if (headingView != null) {
                        headingView.setVisibility(View.VISIBLE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(trackInfoShoutcast);
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                headingView = trackInfoView.findViewById(R.id.description_heading);
                lineView = trackInfoView.findViewById(R.id.description_line);
                textView = (TextView) trackInfoView.findViewById(R.id.description_text);
                if (trackInfoDescription == null || trackInfoDescription.length() <= 0) {
                    if (headingView != null) {
                        headingView.setVisibility(View.GONE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    if (headingView != null) {
                        headingView.setVisibility(View.VISIBLE);
                    }
                    if (lineView != null) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(trackInfoDescription);
                        textView.setVisibility(View.VISIBLE);

                        // Posted rather than run at once, so the scroll runs after the new text
                        // has been laid out.
                        final ScrollView scrollView = (ScrollView) trackInfoView.findViewById(R.id.scrollview);
                        if (scrollView != null) {
                            scrollView.post(new ScrollToEndRunnable(this, scrollView));
                        }
                    }
				}
            }
        } else if (id == DIALOG_GETTING_TRACK_INFO) {
			// The fetch depends on the kind of item: a live stream goes to StreamInfoTask with its
			// uri, an asset to MetadataRetrieverTask with an asset descriptor, and any other item
			// to FileInfoTask with its uri. The task is stored in trackInfoTask so that onDestroy
			// can cancel it.
			AudioItem item = pendingTrackInfoItem;
			if (item != null) {
				if (item.getTrackType().isLiveStream()) {
                    pendingTrackInfoItem = item;
                    StreamInfoCallback callback = new Audio52118StreamInfoCallback(this, item);
                    StreamInfoTask task = new StreamInfoTask(callback);
                    trackInfoTask = task;
                    task.execute(item.getUri());
				} else {
                    pendingTrackInfoItem = item;
                    TrackInfoListener callback = new Audio52118TrackInfoListener(this, item);
                    if (item.isAsset()) {
                        MetadataRetrieverTask task = new MetadataRetrieverTask(callback);
                        trackInfoTask = task;
                        try {
							String path = item.getUri();
							String folder = playlist != null ? playlist.getAssetFolder() : null;
							// Asset paths are relative to the playlist's asset folder, so folder
							// "audio" and uri "a.mp3" open "audio/a.mp3"; a null or empty folder
							// leaves the uri unchanged.
							if (folder != null && !"".equals(folder)) {
								path = folder + "/" + path;
							}
							AssetFileDescriptor afd = getAssets().openFd(path);
                            task.execute(afd);
                        } catch (IOException e) {
                            e.printStackTrace();
                            trackInfoTask = null;
                            pendingTrackInfoItem = null;
                            if (handler != null) {
                                handler.post(new ErrorRunnable(this, item));
                            }
                        }
                    } else { 
                        FileInfoTask task = new FileInfoTask(callback);
                        trackInfoTask = task;
                        task.execute(item.getUri());
                    }
                }
            } else {
                // With no pending item, NoItemRunnable is posted to the handler instead of acting
                // inside dialog preparation.
                if (handler != null) {
                    handler.post(new NoItemRunnable(this));
                }
            }
        }
    }

	/**
	 * Prefers what the service has loaded: its now-playing text wrapped in listening_to, unless
	 * that text is empty or the no-track string, followed by the item's uri if it is shareable.
	 * Without a loaded track, it describes the playlist's current item. If nothing produced text,
	 * the activity title fills the listening_to string.
	 */
	private Intent createShareIntent() {
		String infoStr = "";
		if (audioService != null && audioService.hasTrackLoaded()) {
			String nowPlaying = audioService.getNowPlayingText();
			if (nowPlaying != null && nowPlaying.length() > 0
					&& !nowPlaying.equals(getString(R.string.no_track))) {
				infoStr = getString(R.string.listening_to, nowPlaying);
			}

			AudioItem audioItem = audioService.getCurrentItem();
			if (audioItem != null && audioItem.hasShareableUri()) {
				if (infoStr.length() > 0) {
					infoStr += " ";
				}
				infoStr += audioItem.getUri();
			}
		} else {
			if (playlist != null) {
				// -1 means the playlist has no current item.
				if (playlist.getCurrentIndex() != -1) {
					infoStr = buildNowPlayingText(playlist.getCurrentItem());
				}
			}
		}

		if (infoStr.length() == 0) {
			infoStr = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(Audio52118.this, themeId));
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, infoStr);
		return intent;
	}

    /**
     * True only when both exist and isSamePlaylist matches them; the receivers and the controls
     * use this to tell whether the service is playing this screen's playlist.
     */
    final boolean isPlayingPlaylist() {
        return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
    }

    /**
     * A missing TelephonyManager counts as having telephony; only a reported PHONE_TYPE_NONE means
     * there is no phone radio.
     */
    private boolean hasTelephony() {
        TelephonyManager tmgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        return tmgr == null || tmgr.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Applies the mode to the service, the playlist and the indicator, then stores its name under
     * REPEAT_MODE with a synchronous commit, so getRepeatMode reads it back at once. A null or
     * empty msg shows no toast.
     */
    private void setRepeatMode(RepeatMode repeatMode, String msg) {
        if (audioService != null) {
            audioService.setRepeatMode(repeatMode);
        }
        if (playlist != null) {
            playlist.setRepeatMode(repeatMode);
        }
        updateRepeatIndicator(repeatMode);
        SharedPreferences prefs = getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("REPEAT_MODE", repeatMode.name());
                editor.commit();
            }
        }
        showToast(msg);
    }

    /**
     * Choosing SHUFFLE reshuffles the activity's playlist every time. The service's playlist gets
     * the new order and is reshuffled only when there is no activity playlist or
     * hasSameShuffleOrder returns false. The mode name is stored under PLAYLIST_MODE with a
     * synchronous commit.
     */
    private void setPlaylistMode(PlayOrder playlistMode, String msg) {
        if (playlist != null) {
            playlist.setPlayOrder(playlistMode);
            if (playlistMode == PlayOrder.SHUFFLE) {
                playlist.shuffle();
            }
        }
        Playlist servicePlaylist = audioService != null ? audioService.getPlaylist() : null;
        if (servicePlaylist != null) {
            servicePlaylist.setPlayOrder(playlistMode);
            if (playlistMode == PlayOrder.SHUFFLE
                    && (playlist == null || !servicePlaylist.hasSameShuffleOrder(playlist))) {
                servicePlaylist.shuffle();
            }
        }
        updateShuffleIndicator(playlistMode);
        SharedPreferences prefs = getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putString("PLAYLIST_MODE", playlistMode.name());
                editor.commit();
            }
        }
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
				case R.id.play:
					if (audioService != null) {
						// Play hands the activity's playlist to the service, then starts it at the
						// playlist's current index, or at 0 when there is no playlist.
						audioService.setPlaylist(playlist);
						audioService.syncPlaylist();
                        Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", playlist != null ? playlist.getCurrentIndex() : 0);
                        intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
                        startService(intent);
					}
					break;
				case R.id.pause:
					if (audioService != null) {
						startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
					}
					break;
				case R.id.stop:
					if (audioService != null) {
						startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
					}
					break;
                case R.id.prev:
                    // When the service plays this playlist, previous and next go to the service;
                    // otherwise only the playlist's selection moves and the list redraws.
                    if (isPlayingPlaylist()) {
                        startService(new Intent(audioService.getPreviousAction(), null,
                                Audio52118.this, audioService.getClass()));
					} else { // currently selected
						if (playlist != null) {
							playlist.moveToPrevious();
	                        BaseAdapter adapter = (BaseAdapter)getListAdapter();
	                        if (adapter != null) {
	                        	adapter.notifyDataSetChanged();
	                        }
		                } else {
		                    Toast.makeText(Audio52118.this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
		                }
					}
                    break;
                case R.id.next:
                    if (isPlayingPlaylist()) {
                        startService(new Intent(audioService.getNextAction(), null,
                                Audio52118.this, audioService.getClass()));
					} else { // currently selected
						if (playlist != null) {
							playlist.moveToNext(TrackAdvanceReason.MANUAL);
	                        BaseAdapter adapter = (BaseAdapter)getListAdapter();
	                        if (adapter != null) {
	                        	adapter.notifyDataSetChanged();
	                        }
                        } else {
                            Toast.makeText(Audio52118.this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
				// Toggles between SEQUENTIAL and SHUFFLE, treating any mode other than SEQUENTIAL
				// as on.
				case R.id.indicator_shuffle_box: {
					PlayOrder mode = getPlaylistMode();
					if (mode == PlayOrder.SEQUENTIAL) {
						setPlaylistMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
					} else {
						setPlaylistMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
					}
					break;
				}
				case R.id.indicator_repeat_box: {
					RepeatMode repeat = getRepeatMode();
					// Cycles OFF to ONE_TRACK to ALL_TRACKS and back to OFF, with a toast naming
					// the new mode.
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
                    }
					break;
				}
				default:
					break;
            }
        }
    }

    /**
     * Ids for the managed dialogs built in onCreateDialog.
     */
    private static final int DIALOG_ABOUT = 0;
    private static final int DIALOG_TRACK_INFO = 2;
	private static final int DIALOG_GETTING_TRACK_INFO = 3;

	/**
	 * Shared with the receivers, which replace it when the manager delivers a playlist; null until
	 * one is built or delivered.
	 */
	Playlist playlist;
	Cancellable pendingLoader;

    /**
     * Null while the cache service is not connected; the context actions then fall back to
     * starting the service with an intent.
     */
    AudioCacheService audioCacheService;

    /**
     * Added to a list position to get a playlist index, and subtracted for the reverse.
     */
    private int listOffset;
	/**
	 * List scroll state waiting to be applied by onResume.
	 */
	private Parcelable savedListState;

    /**
     * Preferences file holding REPEAT_MODE and PLAYLIST_MODE; the scroll position uses the
     * activity's own preferences instead.
     */
    private static final String ACTIVITY_PREFS = "com.mivorio.dev417767.app413408.AudioActivity";

    /**
     * The stored name wins and defaults to OFF when absent; Enum.valueOf throws if the stored name
     * is not a constant. The playlist, service and OFF fallbacks apply only if
     * getSharedPreferences returned null.
     */
    final RepeatMode getRepeatMode() {
        RepeatMode result = null;
        SharedPreferences prefs = getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            result = RepeatMode.valueOf(prefs.getString("REPEAT_MODE", RepeatMode.OFF.name()));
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
     * Same rule as getRepeatMode, using PLAYLIST_MODE with SEQUENTIAL as the default.
     */
    final PlayOrder getPlaylistMode() {
        PlayOrder result = null;
        SharedPreferences prefs = getSharedPreferences(ACTIVITY_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            result = PlayOrder.valueOf(prefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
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
	 * Builds a playlist shell with the id and the stored modes but no track resources, and puts it
	 * in the manager's static current-playlist slot. It then starts the EXPAND action with the
	 * four resource array ids, the file name and the save-after-expanding flag. The expanded
	 * playlist comes back through PLAYLIST_EXPANDED. A null build shows a toast and reattaches the
	 * current playlist.
	 */
	final void expandPlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.EXPAND",
				null, getApplicationContext(), Audio52118_PlaylistManager.class);
		PlaylistExpander expander = new PlaylistExpander(this);
		Playlist pl = expander.setPlaylistId("Audio52118/playlist_413408_417767_52118")
				.setLoadMode(PlaylistLoadMode.AUTOMATIC)
				.setPlayOrder(getPlaylistMode())
				.setRepeatMode(getRepeatMode())
				.setOwnerClassName(getClass().getName())
				.build();
		if (pl != null) {
            Audio52118_PlaylistManager.setCurrentPlaylist(pl);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52118_track_files);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52118_track_titles);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52118_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52118_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52118_playlist.json");
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
			startService(intent);
            // The spinner runs until PlaylistManagerReceiver sees the expanded result or an
            // expansion error.
            showRefreshProgress();
		} else {
            Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
            restoreListState(getListView());
        }
	}

	/**
	 * Creates one short toast on first use and swaps its text after that, so rapid mode changes
	 * replace the message.
	 */
	private void showToast(String msg) {
		if (msg != null && msg.length() > 0) {
			if (statusToast == null) {
				statusToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			if (statusToast != null) {
				statusToast.setText(msg);
				statusToast.show();
			}
		}
	}

	final void setTrackTitle(String title) {
        // Stored first, so the text survives even when the view is not found.
        this.statusText = title;

        if (trackTitleView == null) {
            trackTitleView = (TextView)findViewById(R.id.track_title);
        }
        if (trackTitleView != null) {
            trackTitleView.setText(title);
        }
	}

	/**
	 * Sets the playlist's current index. Then, if the adapter has an item at the same position and
	 * the service is connected, it gives the service the playlist and starts playback at that
	 * index with auto-resume off.
	 */
	private void playTrack(int position) {
		if (playlist != null) {
			playlist.setCurrentIndex(position);
		}

		AudioItem item = (AudioItem)getListAdapter().getItem(position);
		if (item != null && audioService != null) {
			audioService.setPlaylist(playlist);
			audioService.syncPlaylist();
			audioService.setAutoResume(false);
			Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
            intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
            startService(intent);
			// Clearing the view makes updateSeekBar set the title again from the service's
			// now-playing text.
			trackTitleView = null;
			// Without a binding, the play intent is also used to bind; with one, the seek bar is
			// refreshed right away.
			if (!serviceBound) {
				bindRequested = true;
				bindService(intent, audioConnection, BIND_AUTO_CREATE);
			} else {
				updateSeekBar();
			}
		}
	}

    @SuppressWarnings("ConstantConditions")
    private void savePlaybackState() {
            // Stores the first visible row and its top offset for setSelectionFromTop in
            // restoreListState: row 12 scrolled 30 px up saves 12 and -30. With a playlist, its
            // playback state name and current index are stored as well.
            int listIndex = getListView().getFirstVisiblePosition();
            View view = getListView().getChildAt(0);
            final int listTop = view == null ? 0 : view.getTop();
			SharedPreferences prefs = getPreferences(android.content.Context.MODE_PRIVATE);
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

    @SuppressWarnings("ConstantConditions")
    void restoreListState(final ListView listView) {
        if (listView != null) {
            // The first call attaches a PlaylistAdapter with the row layout; later calls point the
            // existing adapter at the current playlist.
            if (getListAdapter() == null) {
                setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52118));
            } else {
                PlaylistAdapter adapter = (PlaylistAdapter)getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            if (prefs != null) {
                final int index = prefs.getInt("listIndex", 0);
                final int offset = prefs.getInt("listTop", 0);
                // Falls back to row 0 at offset 0 when nothing was saved.
                getListView().setSelectionFromTop(index, offset);
            }
            // The flag is cleared after the check, so a later call does not start playback again.
            if (restoringPlayback && playlist != null && audioService != null) {
                boolean samePlaylist = playlist.isSamePlaylist(audioService.getPlaylist());
                // Auto-starts track 0 only while restoring, when the service is stopped, or paused
                // with a different playlist. && binds tighter than ||.
                if (audioService.isStopped() || audioService.isPaused() && !samePlaylist) {
                    playTrack(0);
                }
                restoringPlayback = false;
            }
        }
    }

    void updatePlayPauseButtons(boolean playing) {
        // Exactly one of the two buttons is visible: pause only when playing is true and the
        // service holds this playlist, play otherwise.
        boolean showPause = playing && isPlayingPlaylist();
        if (playButton == null) {
            playButton = (ImageButton)findViewById(R.id.play);
        }
        if (playButton != null) {
            if (showPause) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        }
        if (pauseButton == null) {
            pauseButton = (ImageButton)findViewById(R.id.pause);
        }
        if (pauseButton != null) {
            if (showPause) {
                pauseButton.setVisibility(View.VISIBLE);
            } else {
                pauseButton.setVisibility(View.GONE);
            }
        }
    }

    void updateShuffleIndicator(PlayOrder mode) {
        ImageView indicator = (ImageView) findViewById(R.id.indicator_shuffle);
        if (indicator != null) {
            // Any order other than SHUFFLE shows the off image.
            switch (mode) {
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

    void updateRepeatIndicator(RepeatMode mode) {
        ImageView indicator = (ImageView) findViewById(R.id.indicator_repeat);
        if (indicator != null) {
            // A mode outside the three shows the off image.
            switch (mode) {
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
	 * Names only the three RingtoneManager types that the context menu passes; any other value
	 * throws IllegalArgumentException.
	 */
	private String getRingtoneTypeName(int ringtoneType) {
		switch (ringtoneType) {
			case RingtoneManager.TYPE_RINGTONE:
				return getString(R.string.ringtone);
			case RingtoneManager.TYPE_NOTIFICATION:
				return getString(R.string.notification_sound);
			case RingtoneManager.TYPE_ALARM:
				return getString(R.string.alarm_sound);
			default:
				throw new IllegalArgumentException("Invalid type: " + ringtoneType);
		}
	}

	/**
	 * Asks the manager to load the saved JSON playlist within the given age limit. The outcome
	 * arrives as PLAYLIST_LOADED or PLAYLIST_NOT_LOADED, and the second starts an expansion.
	 */
	private void loadPlaylist(long maxAgeMilliseconds) {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.LOAD",
				null, this, Audio52118_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52118_playlist.json");
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMilliseconds);
		startService(intent);
	}

	final void savePlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52118.PlaylistManager.action.SAVE",
				null, this, Audio52118_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52118_playlist.json");
		// The playlist goes through the manager's static slot rather than the intent, so it is set
		// before the service starts.
		Audio52118_PlaylistManager.setCurrentPlaylist(playlist);
		startService(intent);
	}

	/**
	 * Track details shown by the track-info dialog and carried across recreation in the saved
	 * state.
	 */
	String trackInfoTitle;
	String trackInfoAlbum;
	String trackInfoArtist;
	String trackInfoYear;
	String trackInfoShoutcast;
	String trackInfoDescription;

    final void updateSeekBar() {
        // Looks the bar up on every call and stores it, since onStop clears the field.
        SeekBar bar = (SeekBar)findViewById(R.id.seekbar);
        seekBar = bar;
        if (bar != null) {
            // Enabled only while the service plays this playlist. The max is then the duration,
            // and the progress, elapsed and total texts come from the service, with -1 shown as 0
            // and "0:00".
            if (audioService != null && isPlayingPlaylist()) {
                bar.setEnabled(true);

                int position;
				if (audioService.hasTrackLoaded()) {
                    bar.setMax(audioService.getDuration());
                    // The title is set from the service only when the title view was cleared, as
                    // playTrack and onStop do.
                    if (trackTitleView == null) {
                        setTrackTitle(audioService.getNowPlayingText());
                    }
                    position = audioService.getCurrentPosition();
                    if (position != -1) {
                        bar.setProgress(position);
						setCurrentTime(TimeFormatter.formatTime(position));
					} else {
						bar.setProgress(0);
						setCurrentTime("0:00");
					}
                    position = audioService.getDuration();
                    if (position != -1) {
                        setTotalTime(TimeFormatter.formatTime(position));
					} else {
						setTotalTime("0:00");
					}
                    if (audioService.isPlaying()) {
                        // While playing, seekRunnable is posted to run on the bar one second
                        // later.
                        bar.postDelayed(seekRunnable, 1000);
                    }
                } else {
                    bar.setProgress(0);
                }
                // A new listener is installed on every call.
                bar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

                updatePlayPauseButtons(audioService.isPlaying());
            } else {
                bar.setEnabled(false);
            }
        }
    }

    void startTicker() {
		// Needs currentTimeView, which setCurrentTime looks up on first use; before that the
		// ticker does not start.
		if (seekUpdater != null && currentTimeView != null) {
			seekUpdater.start();
            currentTimeView.setVisibility(View.VISIBLE);
        }
    }

    void stopTicker() {
        if (seekUpdater != null) {
            seekUpdater.stop();
        }
    }

    void resetSeekBar() {
        // Puts the bar and the elapsed text back to zero, looking the bar up again if onStop
        // cleared it.
        if (seekBar == null) {
            seekBar = (SeekBar)findViewById(R.id.seekbar);
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        setCurrentTime("0:00");
    }

    // True when the cache service holds a local copy of the given track
    boolean isCached(String uri) {
        // Checks the path the cache service reports for the uri; an unbound service or an empty
        // uri counts as not cached.
        return audioCacheService != null && uri != null && uri.length() > 0
                && new File(audioCacheService.getFilePath(uri)).exists();
    }

    /**
     * Merges the service's playback position into toSync and gives toSync to the service. If the
     * service's playlist equals the activity's field, only the playback state is copied. If it is
     * the same playlist under isSamePlaylist, the current index is carried over. When the service
     * index is -1 or points at another track, toSync is searched for the service's current item,
     * first by item and then by uri: an item at index 5 in the service but at index 2 in toSync
     * sets toSync's index to 2. A different playlist returns without touching the service.
     */
    void syncPlaylist(Playlist toSync) {
        if (audioService != null && toSync != null) {
            Playlist servicePlaylist = audioService.getPlaylist();
            if (servicePlaylist != null) {
                Playlist.ensureInitialized();
                if (!servicePlaylist.equals(playlist)) { // Not already synced
                    if (servicePlaylist.isSamePlaylist(toSync)) {
                        int playIndex = servicePlaylist.getCurrentIndex();
                        if (playIndex == -1 || !AudioItem.isSameTrack(servicePlaylist.getItem(playIndex), audioService.getCurrentItem())) {
                            playIndex = -1;
                            AudioItem item = audioService.getCurrentItem();
                            if (item != null) {
                                // Find the item itself first, then fall back to its uri.
                                int index = toSync.indexOf(item);
                                if (index == -1) {
                                    index = toSync.indexOfUri(item.getUri());
                                }
                                playIndex = index;
                            }
                        }
                        if (toSync.isValidIndex(playIndex)) {
                            toSync.setCurrentIndex(playIndex);
                        }
                    } else {
                        return;
                    }
                }
                // Copied only when the service already had a playlist.
                toSync.setPlaybackState(audioService.getPlaybackState());
            }

            // Also reached when the service had no playlist, so toSync becomes the service's
            // playlist.
            audioService.setPlaylist(toSync);
            audioService.syncPlaylist();
        }
    }

	private void setTotalTime(String timeString) {
		if (totalTimeView == null) {
			totalTimeView = (TextView)findViewById(R.id.time_total);
		}
		if (totalTimeView != null) {
			totalTimeView.setText(timeString);
		}
	}

	/**
	 * Looks the view up on first use; startTicker depends on this having run.
	 */
	void setCurrentTime(String currentTime) {
        if (currentTimeView == null) {
            currentTimeView = (TextView)findViewById(R.id.time_current);
        }
		if (currentTimeView != null) {
			currentTimeView.setText(currentTime);
		}
	}

	final void hideRefreshProgress() {
        if (refreshMenuItem != null) {
            // Removes the spinner and cancels any deferred request.
            refreshMenuItem.setActionView(null);
        }
		refreshProgressPending = false;
	}

	private void showRefreshProgress() {
        // Shows the spinner when the refresh item exists; otherwise sets the pending flag that
        // onCreateOptionsMenu reads.
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            refreshProgressPending = false;
        } else {
			refreshProgressPending = true;
		}
	}

}
