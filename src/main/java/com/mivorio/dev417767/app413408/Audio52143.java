/*
 * Shows a playlist of tracks as a list with playback controls, working with three services: the
 * audio service plays, the cache service downloads, and the playlist manager loads, expands and
 * saves the playlist. onCreate builds the playlist from resource arrays or asks the manager for
 * it, and the manager's broadcasts later install it via updateServicePlaylist and refreshList.
 * onStart binds both services and registers three receivers; onStop undoes this, saving an
 * expandable playlist first. Repeat mode and play order live in shared preferences and are copied
 * to both playlists. The receivers share state through package-private fields such as playlist,
 * audioService, seekBar and statusText.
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

public class Audio52143 extends SherlockListActivity implements View.OnClickListener {
	private static boolean enabled = true;
	/**
	 * Shared by all instances; onCreate asks it whether the list screen shows the home-as-up
	 * affordance.
	 */
	private static HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private Audio52143$PlaylistManagerReceiver playlistManagerReceiver;
	private CacheRefreshTask7 cacheRefreshTask;
	private View trackInfoView;
	/**
	 * Scroll offset of the track info dialog; written in onSaveInstanceState while the dialog
	 * shows and read back in onCreate.
	 */
	int trackInfoScrollY;
	/**
	 * trackTitle through trackDescription hold the loaded track info shown by onPrepareDialog for
	 * dialog 2; each is saved and restored across recreation.
	 */
	String trackTitle;
	String trackAlbum;
	String trackArtist;
	String trackYear;
	String trackShoutcast;
	String trackDescription;
	/**
	 * Item whose info is being fetched for dialog 3; a non-null value after recreation makes
	 * onCreate request the playlist with maxAge 0.
	 */
	AudioItem trackInfoItem;
	/**
	 * The running info task, cancelled and cleared in onDestroy.
	 */
	Cancellable pendingLoadTask;
	/**
	 * True when the track resources need the playlist manager to expand them; it decides load
	 * versus direct build in onCreate, the save in onStop and the resume in onRestart.
	 */
	private boolean playlistExpandable;
	/**
	 * When true, refreshList may start track 0 once and then clears it; onCreate sets it false.
	 */
	boolean needsRestore;
	private boolean retainingConfig;
	/**
	 * List scroll state taken from the restored bundle and applied in onResume, then cleared.
	 */
	private Parcelable listState;
	private MenuItem refreshMenuItem;
	/**
	 * Remembers a progress request made before the refresh menu item exists; onCreateOptionsMenu
	 * replays it.
	 */
	private boolean progressWhenReady;
	/**
	 * Whether the options menu keeps the refresh item; set for expandable playlists and saved
	 * across recreation.
	 */
	private boolean needRefreshAction;
	boolean showingTrackInfo;
	/**
	 * Added to list positions to get playlist indices, and subtracted when scrolling to the
	 * current track.
	 */
	private int listOffset;
	Playlist playlist;
	Cancellable expandTask;
	SeekBar seekBar;
	TextView timeCurrent;
	private TextView timeTotal;
	private TextView trackTitleView;
	private ImageView frostingView;
	private ImageButton playButton;
	private ImageButton pauseButton;
	/**
	 * Last text passed to setTrackTitle; saved across recreation and compared with the no-track
	 * string by the receivers.
	 */
	String statusText;
	AudioService audioService;
	private Audio52143$AudioServiceReceiver audioServiceReceiver;
	/**
	 * Checked in onStop so the cache connection is unbound only when bound.
	 */
	boolean cacheServiceBound;
	AudioCacheService cacheService;
	private Audio52143$SetRingtoneReceiver ringtoneReceiver;
	/**
	 * -1 until onCreate asks ActionBarHelper for the theme; also used to find the activity title
	 * for share text.
	 */
	int actionBarTheme = -1;
	private PlayerType playbackMode = PlayerType.STREAM;
	/**
	 * One toast reused by showToast, created on first use.
	 */
	private Toast toast = null;
	boolean isBound = false;
	/**
	 * Stops onStart and playTrack from binding again while a bind is outstanding; onStop clears it
	 * together with isBound.
	 */
	private boolean bindPending = false;
	/**
	 * The five feature switches gate the context menu items and the share action; all start true.
	 */
	private boolean ringtoneEnabled = true;
	private boolean notificationEnabled = true;
	private boolean alarmEnabled = true;
	private boolean shareEnabled = true;
	private boolean shareMenuEnabled = true;
	boolean blinkOn = false;
	private final Handler handler = new Handler();
	private int rotation = -1;
	private ServiceConnection audioConnection = new AudioServiceConnection4(this);
	private ServiceConnection cacheConnection = new CacheServiceConnection15(this);
	/**
	 * Started when playback pauses and stopped on the other states by the receivers.
	 */
	RepeatingTask progressTicker = new RepeatingTask(new ControlsVisibilityToggle(this));
	/**
	 * Posted on the seek bar one second after refreshSeekBar finds the service playing.
	 */
	Runnable seekUpdater = new ProgressUpdater5(this);

	public Audio52143() {
		super();
	}

	/**
	 * Builds "title (album, artist, year)" from whichever parts are non-empty, appends the URI
	 * when the item can be shared, and falls back to the bare URI when there is no title. Example:
	 * title "A", artist "B", year "1999" and no album give "A (B, 1999)". A null item, or one with
	 * neither title nor URI, gives "". The text is then wrapped in the listening_to string.
	 */
	private String getListeningText(AudioItem item) {
		String nowPlayingText;
		if(item != null) {
			nowPlayingText = item.getTitle();
			if(nowPlayingText != null && nowPlayingText.length() > 0) {
				String album = item.getAlbum();
				String artist = item.getArtist();
				String year = item.getYear();
				boolean hasAlbum = album != null && album.length() > 0;
				boolean hasArtist = artist != null && artist.length() > 0;
				boolean hasYear = year != null && year.length() > 0;
				if(hasAlbum || hasArtist || hasYear) {
					String details = nowPlayingText + " (";
					if(hasAlbum) {
						details += album;
						if(hasArtist) {
							details += ", " + artist;
						}
						if(hasYear) {
							details += ", " + year;
						}
					}
					else if(hasArtist) {
						details += artist;
						if(hasYear) {
							details += ", " + year;
						}
					}
					else if(hasYear) {
						details += year;
					}
					nowPlayingText = details + ")";
				}

				// The URI is appended only in the titled branch; the untitled branch already shows
				// the URI as its whole text.
				if(item.hasShareableUri()) {
					if(nowPlayingText.length() > 0) {
						nowPlayingText += " ";
					}
					nowPlayingText += item.getUri();
				}
			}
			else {
				String uri = item.getUri();
				if(uri != null && uri.length() > 0) {
					nowPlayingText = item.getUri();
				}
				else {
					nowPlayingText = "";
				}
			}
		}
		else {
			nowPlayingText = "";
		}

		return this.getString(R.string.listening_to, nowPlayingText);
	}

	/**
	 * The type is RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM, as in
	 * getSoundTypeName; any other value makes the error toasts throw IllegalArgumentException.
	 */
	private void setAsSound(int position, int type) {
		// External storage is checked first, so this toast shows even when there is no playlist.
		if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(this, this.getString(R.string.unable_to_set_no_external_storage, this.getSoundTypeName(type)), Toast.LENGTH_LONG).show();
		}
		else if(this.playlist != null) {
			AudioItem item;
			// An out-of-range position becomes null and ends in the could-not-get-item toast.
			if(this.playlist.isValidIndex(position)) {
				item = this.playlist.getItem(position);
			}
			else {
				item = null;
			}

			if(item != null) {
				if(item.getTrackType().isLiveStream()) {
					Toast.makeText(this, this.getString(R.string.unable_to_set_live_stream, this.getSoundTypeName(type)), Toast.LENGTH_LONG).show();
				}
				else if(!this.hasPhone() && type == RingtoneManager.TYPE_RINGTONE) {
					Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
				}
				else {
					// The service receives the item, the asset folder and the sound type; its
					// result comes back as broadcasts that SetRingtoneReceiver handles.
					Intent intent = new Intent(this, SetRingtoneService.class);
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", this.playlist.getAssetFolder());
					intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
					this.startService(intent);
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

	/**
	 * Asks the playlist manager to load the saved playlist file, passing maxAge as
	 * MAX_AGE_MILLISECS; the receiver handles PLAYLIST_LOADED, or PLAYLIST_NOT_LOADED by starting
	 * an expansion. onCreate passes one day, or 0 when track info was pending.
	 */
	private void requestPlaylistLoad(long maxAge) {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.LOAD", null, this, Audio52143_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52143_playlist.json");
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAge);
		this.startService(intent);
	}

	/**
	 * Creates the adapter on the first call and afterwards swaps the current playlist into the
	 * existing one, then restores the scroll saved by saveListPosition. A null listView makes the
	 * call do nothing, including the restore-play step.
	 */
	void refreshList(ListView listView) {
		if(listView != null) {
			if(this.getListAdapter() == null) {
				this.setListAdapter(new PlaylistAdapter(this, this.playlist, R.layout.audio_list_row_audio52143));
			}
			else {
				PlaylistAdapter adapter = (PlaylistAdapter)this.getListAdapter();
				if(adapter != null) {
					adapter.setPlaylist(this.playlist);
				}
			}

			SharedPreferences pref = this.getPreferences(MODE_PRIVATE);
			if(pref != null) {
				int index = pref.getInt("listIndex", 0);
				int top = pref.getInt("listTop", 0);
				// Index and top default to 0, so a first run shows the list from the top.
				this.getListView().setSelectionFromTop(index, top);
			}

			// Track 0 starts at most once per restore because needsRestore is cleared here: when the
			// service is stopped, or paused on another playlist.
			if(this.needsRestore && this.playlist != null && this.audioService != null) {
				boolean playlistActive = this.playlist.isSamePlaylist(this.audioService.getPlaylist());
				if(this.audioService.isStopped() || this.audioService.isPaused() && !playlistActive) {
					this.playTrack(0);
				}

				this.needsRestore = false;
			}
		}
	}

	void updateShuffleIndicator(PlayOrder playOrder) {
		// Any play order other than SHUFFLE, including unknown ones, shows the off icon.
		ImageView indicator = (ImageView)this.findViewById(R.id.indicator_shuffle);
		if(indicator != null) {
			switch(playOrder) {
				case SEQUENTIAL: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
					break;
				}
				case SHUFFLE: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
					break;
				}
				default: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
					break;
				}
			}
		}
	}

	/**
	 * Applies the order to the activity's playlist and then to the service's playlist, shuffling
	 * each when switching to SHUFFLE. It then updates the icon, stores the order's name under
	 * PLAYLIST_MODE and shows the message if one is given. getPlayOrder reads that key, so the
	 * toggle in onClick flips between the two orders.
	 */
	private void setPlayOrder(PlayOrder playOrder, String message) {
		if(this.playlist != null) {
			this.playlist.setPlayOrder(playOrder);
			if(playOrder == PlayOrder.SHUFFLE) {
				this.playlist.shuffle();
			}
		}

		Playlist srvPlaylist;
		if(this.audioService != null) {
			srvPlaylist = this.audioService.getPlaylist();
		}
		else {
			srvPlaylist = null;
		}

		if(srvPlaylist != null) {
			srvPlaylist.setPlayOrder(playOrder);
			if(playOrder == PlayOrder.SHUFFLE) {
				// The service's list is reshuffled only when hasSameShuffleOrder reports it does
				// not match the activity's playlist; with no activity playlist it is always
				// reshuffled.
				if(this.playlist == null || !srvPlaylist.hasSameShuffleOrder(this.playlist)) {
					srvPlaylist.shuffle();
				}
			}
		}

		this.updateShuffleIndicator(playOrder);
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if(editor != null) {
				editor.putString("PLAYLIST_MODE", playOrder.name());
				editor.commit();
			}
		}

		if(message != null && message.length() > 0) {
			this.showToast(message);
		}
	}

	void updateRepeatIndicator(RepeatMode mode) {
		// Unknown modes fall back to the off icon, like the shuffle indicator.
		ImageView indicator = (ImageView)this.findViewById(R.id.indicator_repeat);
		if(indicator != null) {
			switch(mode) {
				case OFF: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
					break;
				}
				case ONE_TRACK: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
					break;
				}
				case ALL_TRACKS: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
					break;
				}
				default: {
					indicator.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
					break;
				}
			}
		}
	}

	/**
	 * Sets the mode on the service and the activity's playlist, updates the icon, stores the name
	 * under REPEAT_MODE for getRepeatMode, and shows the message if given. Either target may be
	 * absent; the stored preference is written regardless.
	 */
	private void setRepeatMode(RepeatMode mode, String message) {
		if(this.audioService != null) {
			this.audioService.setRepeatMode(mode);
		}

		if(this.playlist != null) {
			this.playlist.setRepeatMode(mode);
		}

		this.updateRepeatIndicator(mode);
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			if(editor != null) {
				editor.putString("REPEAT_MODE", mode.name());
				editor.commit();
			}
		}

		if(message != null && message.length() > 0) {
			this.showToast(message);
		}
	}

	/**
	 * Empty or null messages show nothing; later messages replace the text of the single reused
	 * toast.
	 */
	private void showToast(String message) {
		if(message != null && message.length() > 0) {
			if(this.toast == null) {
				this.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}

			if(this.toast != null) {
				this.toast.setText(message);
				this.toast.show();
			}
		}
	}

	/**
	 * Exactly one of play and pause is made visible: pause only when the caller reports playing
	 * and this playlist is the service's, play otherwise. Buttons are looked up lazily so the
	 * method works even if onCreate could not find them yet.
	 */
	void updatePlayPauseButtons(boolean playingOrPaused) {
		boolean isPlaying;
		if(playingOrPaused && this.isPlaylistActive()) {
			isPlaying = true;
		}
		else {
			isPlaying = false;
		}

		if(this.playButton == null) {
			this.playButton = (ImageButton)this.findViewById(R.id.play);
		}

		if(this.playButton != null) {
			if(isPlaying) {
				this.playButton.setVisibility(View.GONE);
			}
			else {
				this.playButton.setVisibility(View.VISIBLE);
			}
		}

		if(this.pauseButton == null) {
			this.pauseButton = (ImageButton)this.findViewById(R.id.pause);
		}

		if(this.pauseButton != null) {
			if(isPlaying) {
				this.pauseButton.setVisibility(View.VISIBLE);
			}
			else {
				this.pauseButton.setVisibility(View.GONE);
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
		return this.cacheService != null && uri != null && uri.length() > 0
				&& new File(this.cacheService.getFilePath(uri)).exists();
	}

	/**
	 * Makes position current, pushes the playlist into the service and sends the play action with
	 * TRACK_INDEX. It needs the list adapter to be set, which refreshList does, since the item is
	 * read from it without a check; nothing is sent while the service is not connected.
	 */
	void playTrack(int position) {
		if(this.playlist != null) {
			this.playlist.setCurrentIndex(position);
		}

		AudioItem item = (AudioItem)this.getListAdapter().getItem(position);
		if(item != null && this.audioService != null) {
			this.audioService.setPlaylist(this.playlist);
			this.audioService.syncPlaylist();
			this.audioService.setAutoResume(false);
			Intent intent = new Intent(this.audioService.getPlayAction(), null, this, this.audioService.getClass());
			intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
			this.startService(intent);
			// Clearing the cached title view makes the next refreshSeekBar set the title from the
			// service's now-playing text.
			this.trackTitleView = null;
			// When not yet bound, binds with the same intent and marks bindPending so onStart does
			// not bind a second time; when bound, the seek bar is refreshed at once.
			if(!this.isBound) {
				this.bindPending = true;
				this.bindService(intent, this.audioConnection, BIND_AUTO_CREATE);
			}
			else {
				this.refreshSeekBar();
			}
		}
	}

	/**
	 * Hands the freshly loaded playlist to the audio service, keeping the
	 * service's current track selected when it is part of the new list.
	 */
	void updateServicePlaylist(Playlist newPlaylist) {
		if(this.audioService != null && newPlaylist != null) {
			Playlist serviceList = this.audioService.getPlaylist();
			if(serviceList != null) {
				Playlist.ensureInitialized();
				// When the service's list equals the activity's, its current index is kept.
				// Otherwise a different playlist returns early without touching the service, and
				// the same playlist has the service's current track carried into the new list.
				if(!serviceList.equals(this.playlist)) {
					if(!serviceList.isSamePlaylist(newPlaylist)) {
						return;
					}

					int trackIndex = serviceList.getCurrentIndex();
					// The service list's index is trusted only when its item is the service's
					// current item; otherwise the item is searched in the new list, first as an
					// item and then by URI. Example: the service plays URI u at old index 3 while
					// the new list has u at index 5, so index 5 becomes current.
					if(trackIndex == -1 || !AudioItem.isSameTrack(serviceList.getItem(trackIndex), this.audioService.getCurrentItem())) {
						AudioItem serviceItem = this.audioService.getCurrentItem();
						if(serviceItem != null) {
							trackIndex = newPlaylist.indexOf(serviceItem);
							if(trackIndex == -1) {
								trackIndex = newPlaylist.indexOfUri(serviceItem.getUri());
							}
						}
						else {
							trackIndex = -1;
						}
					}

					// -1, or an index outside the new list, leaves the new list's current index
					// unchanged.
					if(newPlaylist.isValidIndex(trackIndex)) {
						newPlaylist.setCurrentIndex(trackIndex);
					}
				}

				// Copies the service's state onto the new list so the rows and saveListPosition
				// see it.
				newPlaylist.setPlaybackState(this.audioService.getPlaybackState());
			}

			// Also reached when the service had no playlist, so a first load installs the new list
			// in the service.
			this.audioService.setPlaylist(newPlaylist);
			this.audioService.syncPlaylist();
		}
	}

	private void setTotalTime(String time) {
		if(this.timeTotal == null) {
			this.timeTotal = (TextView)this.findViewById(R.id.time_total);
		}

		if(this.timeTotal != null) {
			this.timeTotal.setText(time);
		}
	}

	/**
	 * Maps the RingtoneManager sound types to display names; any other type throws.
	 */
	private String getSoundTypeName(int type) {
		String typeName;
		switch(type) {
			case RingtoneManager.TYPE_RINGTONE: {
				typeName = this.getString(R.string.ringtone);
				break;
			}
			case RingtoneManager.TYPE_NOTIFICATION: {
				typeName = this.getString(R.string.notification_sound);
				break;
			}
			case RingtoneManager.TYPE_ALARM: {
				typeName = this.getString(R.string.alarm_sound);
				break;
			}
			default: {
				throw new IllegalArgumentException("Invalid type: " + type);
			}
		}

		return typeName;
	}

	void setCurrentTime(String time) {
		// Lazy lookup, like the other view setters, so a missing view is simply skipped.
		if(this.timeCurrent == null) {
			this.timeCurrent = (TextView)this.findViewById(R.id.time_current);
		}

		if(this.timeCurrent != null) {
			this.timeCurrent.setText(time);
		}
	}

	/**
	 * Stores the text in statusText even when no title view exists, so the value survives
	 * recreation and the receivers can compare it.
	 */
	final void setTrackTitle(String title) {
		this.statusText = title;
		if(this.trackTitleView == null) {
			this.trackTitleView = (TextView)this.findViewById(R.id.track_title);
		}

		if(this.trackTitleView != null) {
			this.trackTitleView.setText(title);
		}
	}

	/**
	 * Builds a playlist without track resources using the stored order and repeat mode, publishes
	 * it as the manager's current playlist, and sends the EXPAND request with the four track
	 * arrays and a save-after-expanding flag. Progress shows until PLAYLIST_EXPANDED or an
	 * expansion error arrives. When the builder returns null, a toast shows and the list is
	 * refreshed with the existing playlist.
	 */
	final void expandPlaylist() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.EXPAND", null, this.getApplicationContext(), Audio52143_PlaylistManager.class);
		Playlist newPlaylist = new PlaylistExpander(this).setPlaylistId("Audio52143/playlist_413408_417767_52143").setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(this.getPlayOrder()).setRepeatMode(this.getRepeatMode()).setOwnerClassName(this.getClass().getName()).build();
		if(newPlaylist != null) {
			Audio52143_PlaylistManager.setCurrentPlaylist(newPlaylist);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52143_track_files);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52143_track_titles);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52143_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52143_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52143_playlist.json");
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
			this.startService(intent);
			this.showProgress();
		}
		else {
			Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
			this.refreshList(this.getListView());
		}
	}

	/**
	 * Preferences win, defaulting to OFF when nothing is stored. RepeatMode.valueOf either returns
	 * a constant or throws for an unknown stored name, so the playlist and service fallbacks are
	 * reached only if prefs is null.
	 */
	final RepeatMode getRepeatMode() {
		RepeatMode repeatMode = null;
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if(prefs != null) {
			repeatMode = RepeatMode.valueOf(prefs.getString("REPEAT_MODE", RepeatMode.OFF.name()));
		}

		if(repeatMode == null) {
			if(this.playlist != null) {
				repeatMode = this.playlist.getRepeatMode();
			}
			else if(this.audioService != null) {
				repeatMode = this.audioService.getRepeatMode();
			}
			else {
				repeatMode = RepeatMode.OFF;
			}
		}

		return repeatMode;
	}

	/**
	 * Same rule as getRepeatMode: the stored PLAYLIST_MODE name, SEQUENTIAL when absent, and the
	 * fallbacks only if prefs is null.
	 */
	final PlayOrder getPlayOrder() {
		PlayOrder playOrder = null;
		SharedPreferences prefs = this.getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		if(prefs != null) {
			playOrder = PlayOrder.valueOf(prefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
		}

		if(playOrder == null) {
			if(this.playlist != null) {
				playOrder = this.playlist.getPlayOrder();
			}
			else if(this.audioService != null) {
				playOrder = this.audioService.getPlayOrder();
			}
			else {
				playOrder = PlayOrder.SEQUENTIAL;
			}
		}

		return playOrder;
	}

	/**
	 * Stores the first visible row and its pixel offset for refreshList, plus the playlist's
	 * playback state and current index. Example: row 7 partly scrolled 20 pixels off the top gives
	 * listIndex 7 and listTop -20; an empty list stores top 0.
	 */
	private void saveListPosition() {
		int firstVisible = this.getListView().getFirstVisiblePosition();
		View firstChild = this.getListView().getChildAt(0);
		int scrollY = firstChild == null ? 0 : firstChild.getTop();
		SharedPreferences pref = this.getPreferences(MODE_PRIVATE);
		if(pref != null) {
			SharedPreferences.Editor editor = pref.edit();
			if(editor != null) {
				editor.putInt("listIndex", firstVisible);
				editor.putInt("listTop", scrollY);
				if(this.playlist != null) {
					editor.putString("playerState", this.playlist.getPlaybackState().name());
					editor.putInt("currentTrack", this.playlist.getCurrentIndex());
				}

				editor.commit();
			}
		}
	}

	/**
	 * True only when the service is connected and holds the same playlist as the activity; the
	 * receivers and controls use it to ignore another playlist's playback.
	 */
	final boolean isPlaylistActive() {
		boolean active;
		if(this.audioService != null
		&& this.playlist != null
		&& this.playlist.isSamePlaylist(this.audioService.getPlaylist())) {
			active = true;
		}
		else {
			active = false;
		}

		return active;
	}

	/**
	 * Only an explicit PHONE_TYPE_NONE counts as no phone; a missing TelephonyManager is treated
	 * as having a phone.
	 */
	private boolean hasPhone() {
		boolean hasPhone;
		TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			hasPhone = false;
		}
		else {
			hasPhone = true;
		}

		return hasPhone;
	}

	/**
	 * Uses the service's now-playing text and shareable URI when a track is loaded, else the
	 * listening text of the playlist's current item, and finally the activity title when both give
	 * nothing. The no-track text is not used as a title.
	 */
	private Intent createShareIntent() {
		String shareBody = "";
		if(this.audioService != null && this.audioService.hasTrackLoaded()) {
			String title = this.audioService.getNowPlayingText();
			if(title != null && title.length() > 0 && !title.equals(this.getString(R.string.no_track))) {
				shareBody = this.getString(R.string.listening_to, title);
			}

			AudioItem currentItem = this.audioService.getCurrentItem();
			if(currentItem != null && currentItem.hasShareableUri()) {
				if(shareBody.length() > 0) {
					shareBody += " ";
				}

				shareBody += currentItem.getUri();
			}
		}
		else if(this.playlist != null && this.playlist.getCurrentIndex() != -1) {
			shareBody = this.getListeningText(this.playlist.getCurrentItem());
		}

		if(shareBody.length() == 0) {
			shareBody = this.getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, this.actionBarTheme));
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		return shareIntent;
	}

	/**
	 * Before the options menu exists the request is only remembered; onCreateOptionsMenu shows it
	 * once the refresh item is found.
	 */
	private void showProgress() {
		if(this.refreshMenuItem != null) {
			this.refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			this.progressWhenReady = false;
		}
		else {
			this.progressWhenReady = true;
		}
	}

	/**
	 * Also clears a remembered request, so a later menu creation does not show a spinner for
	 * finished work.
	 */
	final void hideProgress() {
		if(this.refreshMenuItem != null) {
			this.refreshMenuItem.setActionView(null);
		}

		this.progressWhenReady = false;
	}

	/**
	 * Looks the seek bar up on every call and enables it only for the active playlist. With a
	 * loaded track it sets max, progress, both time labels and, if the title view is not cached,
	 * the title; -1 position or duration shows 0:00. While playing, seekUpdater is posted one
	 * second later.
	 */
	final void refreshSeekBar() {
		this.seekBar = (SeekBar)this.findViewById(R.id.seekbar);
		if(this.seekBar != null) {
			if(this.audioService != null && this.isPlaylistActive()) {
				this.seekBar.setEnabled(true);
				if(this.audioService.hasTrackLoaded()) {
					this.seekBar.setMax(this.audioService.getDuration());
					if(this.trackTitleView == null) {
						this.setTrackTitle(this.audioService.getNowPlayingText());
					}

					int position = this.audioService.getCurrentPosition();
					if(position != -1) {
						this.seekBar.setProgress(position);
						this.setCurrentTime(TimeFormatter.formatTime(position));
					}
					else {
						this.seekBar.setProgress(0);
						this.setCurrentTime("0:00");
					}

					int duration = this.audioService.getDuration();
					if(duration != -1) {
						this.setTotalTime(TimeFormatter.formatTime(duration));
					}
					else {
						this.setTotalTime("0:00");
					}

					if(this.audioService.isPlaying()) {
						this.seekBar.postDelayed(this.seekUpdater, 1000L);
					}
				}
				else {
					this.seekBar.setProgress(0);
				}

				// A new listener is attached on each refresh while the playlist is active.
				this.seekBar.setOnSeekBarChangeListener(new SeekBarListener6(this));
				// Pause shows only while playing; a paused or stopped service shows play.
				this.updatePlayPauseButtons(this.audioService.isPlaying());
			}
			else {
				this.seekBar.setEnabled(false);
			}
		}
	}

	/**
	 * Publishes the activity's playlist as the manager's current one before sending SAVE, because
	 * the intent carries only the file name.
	 */
	final void savePlaylistToFile() {
		Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.action.SAVE", null, this, Audio52143_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52143_playlist.json");
		Audio52143_PlaylistManager.setCurrentPlaylist(this.playlist);
		this.startService(intent);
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
		if(v != null) {
			int id = v.getId();
			if(id == R.id.play) {
				if(this.audioService != null) {
					// Play pushes the activity's playlist into the service first, so pressing play
					// switches the service to this list at its current index, or 0 without a
					// playlist.
					this.audioService.setPlaylist(this.playlist);
					this.audioService.syncPlaylist();
					Intent intent = new Intent(this.audioService.getPlayAction(), null, this, this.audioService.getClass());
					int position = 0;
					if(this.playlist != null) {
						position = this.playlist.getCurrentIndex();
					}

					intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
					intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
					this.startService(intent);
				}
			}
			else if(id == R.id.pause) {
				if(this.audioService != null) {
					this.startService(new Intent(this.audioService.getPauseAction(), null, this, this.audioService.getClass()));
				}
			}
			else if(id == R.id.stop) {
				if(this.audioService != null) {
					this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
				}
			}
			else if(id == R.id.prev) {
				// Prev and next go to the service only for the active playlist; otherwise they
				// move the playlist's own selection and redraw the rows without starting playback.
				if(this.isPlaylistActive()) {
					this.startService(new Intent(this.audioService.getPreviousAction(), null, this, this.audioService.getClass()));
				}
				else if(this.playlist != null) {
					this.playlist.moveToPrevious();
					BaseAdapter adapter = (BaseAdapter)this.getListAdapter();
					if(adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				else {
					Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
				}
			}
			else if(id == R.id.next) {
				if(this.isPlaylistActive()) {
					this.startService(new Intent(this.audioService.getNextAction(), null, this, this.audioService.getClass()));
				}
				else if(this.playlist != null) {
					this.playlist.moveToNext(TrackAdvanceReason.MANUAL);
					BaseAdapter adapter = (BaseAdapter)this.getListAdapter();
					if(adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				else {
					Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
				}
			}
			else if(id == R.id.indicator_shuffle_box) {
				// The toggle reads the stored order, so any value other than SEQUENTIAL switches
				// to SEQUENTIAL.
				if(this.getPlayOrder() == PlayOrder.SEQUENTIAL) {
					this.setPlayOrder(PlayOrder.SHUFFLE, this.getString(R.string.audio_shuffle_is_on));
				}
				else {
					this.setPlayOrder(PlayOrder.SEQUENTIAL, this.getString(R.string.audio_shuffle_is_off));
				}
			}
			else if(id == R.id.indicator_repeat_box) {
				// Cycles OFF to ONE_TRACK to ALL_TRACKS and back to OFF, each with its own toast.
				RepeatMode mode = this.getRepeatMode();
				switch(mode) {
					case OFF: {
						this.setRepeatMode(RepeatMode.ONE_TRACK, this.getString(R.string.repeating_current_song));
						break;
					}
					case ONE_TRACK: {
						this.setRepeatMode(RepeatMode.ALL_TRACKS, this.getString(R.string.repeating_all_songs));
						break;
					}
					case ALL_TRACKS: {
						this.setRepeatMode(RepeatMode.OFF, this.getString(R.string.repeat_is_off));
						break;
					}
					default: {
						break;
					}
				}
			}
		}
	}

	/**
	 * Item ids carry the row's list position and group ids the action, as onCreateContextMenu adds
	 * them; listOffset turns the position into a playlist index. Handled groups return true even
	 * when the action does nothing.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean success;
		int itemId = item.getItemId();
		if(itemId != -1) {
			int position = this.listOffset + itemId;
			switch(item.getGroupId()) {
				// Groups 1 to 3 set a sound type, re-checking the feature switch before calling
				// setAsSound.
				case 1: {
					if(this.ringtoneEnabled) {
						this.setAsSound(position, RingtoneManager.TYPE_RINGTONE);
					}
					break;
				}
				case 2: {
					if(this.notificationEnabled) {
						this.setAsSound(position, RingtoneManager.TYPE_NOTIFICATION);
					}
					break;
				}
				case 3: {
					if(this.alarmEnabled) {
						this.setAsSound(position, RingtoneManager.TYPE_ALARM);
					}
					break;
				}
				case 4: {
					if(this.shareEnabled) {
						Intent sendIntent;
						if(this.playlist != null) {
							AudioItem sendItem = this.playlist.getItem(position);
							if(sendItem != null) {
								String subject = this.getListeningText(sendItem);
								// Falls back to the activity title when the listening text is
								// empty.
								if(subject.length() == 0) {
									subject = this.getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, this.actionBarTheme));
								}

								sendIntent = new Intent(Intent.ACTION_SEND);
								sendIntent.setType("text/plain");
								sendIntent.putExtra(Intent.EXTRA_TEXT, subject);
							}
							else {
								Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
								sendIntent = null;
							}
						}
						else {
							Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
							sendIntent = null;
						}

						if(sendIntent != null) {
							this.startActivity(sendIntent);
						}
					}
					break;
				}
				// Stores the item and shows progress dialog 3; onPrepareDialog then starts the
				// matching loader.
				case 6: {
					if(this.playlist != null) {
						AudioItem sourceItem = this.playlist.getItem(position);
						if(sourceItem != null) {
							sourceItem.getTrackType().isLiveStream();
							this.trackInfoItem = sourceItem;
							this.showDialog(3);
						}
					}
					break;
				}
				// Groups 11 and 12 download a cacheable, non-live track, with autoplay only for
				// 11; without a bound cache service the request goes as a DOWNLOAD intent to
				// AudioCacheService.
				case 11: {
					if(this.playlist != null) {
						AudioItem selItem = this.playlist.getItem(position);
						if(selItem != null && selItem.isCacheable() && !selItem.getTrackType().isLiveStream()) {
							if(this.cacheService != null) {
								this.cacheService.download(selItem.getUri(), false, true);
							}
							else {
								Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, this.getApplicationContext(), AudioCacheService.class);
								intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", selItem.getUri());
								intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
								this.startService(intent);
							}
						}
					}
					break;
				}
				case 12: {
					if(this.playlist != null) {
						AudioItem selItem = this.playlist.getItem(position);
						if(selItem != null && selItem.isCacheable() && !selItem.getTrackType().isLiveStream()) {
							if(this.cacheService != null) {
								this.cacheService.download(selItem.getUri(), false, false);
							}
							else {
								Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, this.getApplicationContext(), AudioCacheService.class);
								intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", selItem.getUri());
								intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
								this.startService(intent);
							}
						}
					}
					break;
				}
				// Cancelling needs the bound cache service; without it nothing happens.
				case 13: {
					if(this.playlist != null && this.cacheService != null) {
						AudioItem selItem = this.playlist.getItem(position);
						if(selItem != null) {
							this.cacheService.cancelDownload(selItem.getUri());
						}
					}
					break;
				}
				// Groups 14 and 15 both start playback of the row.
				case 14: {
					this.playTrack(position);
					break;
				}
				case 15: {
					this.playTrack(position);
					break;
				}
				// Pause and stop act only when the row is the current track of the active
				// playlist.
				case 16: {
					if(this.audioService != null && this.playlist != null && this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(position)) {
						this.audioService.syncPlaylist();
						this.audioService.setAutoResume(false);
						this.startService(new Intent(this.audioService.getPauseAction(), null, this, this.audioService.getClass()));
					}
					break;
				}
				case 17: {
					if(this.audioService != null && this.playlist != null && this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(position)) {
						this.audioService.syncPlaylist();
						this.audioService.setAutoResume(false);
						this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
					}
					break;
				}
				// Restart seeks the active current track to 0 and clears its cached progress; for
				// any other row only the cached progress is reset, which needs the cache service.
				// Rows redraw only when something was reset.
				case 18: {
					if(this.audioService != null && this.playlist != null) {
						boolean doRefresh;
						if(this.playlist.isSamePlaylist(this.audioService.getPlaylist()) && this.playlist.isCurrentIndex(position)) {
							this.audioService.syncPlaylist();
							this.audioService.setAutoResume(false);
							this.audioService.seekTo(0);
							if(this.cacheService != null) {
								this.cacheService.setProgress(this.playlist.getItemUri(position), 0);
							}

							doRefresh = true;
						}
						else if(this.cacheService != null) {
							this.cacheService.setProgress(this.playlist.getItemUri(position), 0);
							doRefresh = true;
						}
						else {
							doRefresh = false;
						}

						if(doRefresh) {
							BaseAdapter adapter = (BaseAdapter)this.getListAdapter();
							if(adapter != null) {
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
				}
				// Deletes the cached file through the bound service, or through a DELETE intent
				// when it is not bound.
				case 19: {
					if(this.playlist != null) {
						AudioItem deleteItem = this.playlist.getItem(position);
						if(deleteItem != null) {
							if(this.cacheService != null) {
								this.cacheService.deleteCache(deleteItem.getUri());
							}
							else {
								Intent deleteIntent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, this.getApplicationContext(), AudioCacheService.class);
								deleteIntent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", deleteItem.getUri());
								this.startService(deleteIntent);
							}
						}
					}
					break;
				}
				// Unknown groups return the superclass's result instead of true.
				default: {
					return super.onContextItemSelected(item);
				}
			}

			success = true;
		}
		else {
			success = super.onContextItemSelected(item);
		}

		return success;
	}

	/**
	 * Inflates the controls, wires click listeners and the action bar, and restores saved state.
	 * It then chooses how the playlist arrives: built directly from resources when not expandable,
	 * requested from the manager when expandable, or left to a load or expansion already running.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.audio_list);
		ViewStub stub = (ViewStub)this.findViewById(R.id.music_controls);
		if(stub != null) {
			stub.setLayoutResource(R.layout.music_controls);
			// With NO_ID the inflated controls keep their own id instead of taking one from the
			// stub.
			stub.setInflatedId(View.NO_ID);
			View musicControls = stub.inflate();
			if(musicControls == null) {
				stub.setVisibility(View.GONE);
			}
			else {
				TextView titleView = (TextView)musicControls.findViewById(R.id.track_title);
				if(titleView != null) {
					// A parse failure leaves the layout's own text color.
					try {
						titleView.setTextColor(ColorUtil.parseColor("#bebebe"));
					}
					catch(IllegalArgumentException ex) {
					}
				}
			}
		}

		if(this.playButton == null) {
			this.playButton = (ImageButton)this.findViewById(R.id.play);
		}

		if(this.playButton != null) {
			this.playButton.setOnClickListener(this);
		}

		if(this.pauseButton == null) {
			this.pauseButton = (ImageButton)this.findViewById(R.id.pause);
		}

		if(this.pauseButton != null) {
			this.pauseButton.setOnClickListener(this);
		}

		ImageButton prevButton = (ImageButton)this.findViewById(R.id.prev);
		if(prevButton != null) {
			prevButton.setOnClickListener(this);
		}

		ImageButton nextButton = (ImageButton)this.findViewById(R.id.next);
		if(nextButton != null) {
			nextButton.setOnClickListener(this);
		}

		View shuffle = this.findViewById(R.id.indicator_shuffle_box);
		if(shuffle != null) {
			shuffle.setOnClickListener(this);
		}

		View repeat = this.findViewById(R.id.indicator_repeat_box);
		if(repeat != null) {
			repeat.setOnClickListener(this);
		}

		if(this.actionBarTheme == -1) {
			this.actionBarTheme = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = this.getSupportActionBar();
		if(actionBar != null) {
			ActionBarHelper.setupHomeAsUp(actionBar, false, Audio52143.homeAsUpHelper.shouldUseHomeAsUp(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, this.actionBarTheme);
		}

		ListView listView = this.getListView();
		// Long presses on rows open the menu built in onCreateContextMenu.
		this.registerForContextMenu(listView);
		View frosting = this.findViewById(R.id.background_frosting);
		if(frosting != null) {
			frosting.setBackgroundColor(2134061875);
		}

		boolean trackInfoPending;
		if(savedInstanceState != null) {
			this.showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
			this.trackInfoItem = (AudioItem)savedInstanceState.getParcelable("GettingTrackInfo");
			// A dialog that was shown or loading before recreation loads with maxAge 0 below,
			// which accepts a saved copy of any age.
			trackInfoPending = this.trackInfoItem != null || this.showingTrackInfo;

			this.trackTitle = savedInstanceState.getString("TrackInfoTitle");
			this.trackAlbum = savedInstanceState.getString("TrackInfoAlbum");
			this.trackArtist = savedInstanceState.getString("TrackInfoArtist");
			this.trackYear = savedInstanceState.getString("TrackInfoYear");
			this.trackShoutcast = savedInstanceState.getString("TrackInfoShoutcast");
			this.trackDescription = savedInstanceState.getString("TrackInfoDescription");
			this.trackInfoScrollY = savedInstanceState.getInt("TrackInfoScrollY", 0);
			// Restoring through setTrackTitle fills the title view before the service reconnects.
			this.statusText = savedInstanceState.getString("StatusText");
			if(this.statusText != null) {
				this.setTrackTitle(this.statusText);
			}

			this.progressWhenReady = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			this.needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			this.playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
		}
		else {
			trackInfoPending = false;
		}

		this.needsRestore = false;
		// When the manager is already loading or expanding, its broadcast will deliver the
		// playlist, so only the flags and progress are set up here.
		if(!Audio52143_PlaylistManager.isLoadingOrExpanding(this)) {
			this.playlistExpandable = Playlist.isExpandable(this, R.array.Audio52143_track_types, R.array.Audio52143_track_files);
			if(!this.playlistExpandable) {
				this.playlist = new PlaylistExpander(this).setPlaylistId("Audio52143/playlist_413408_417767_52143").setTrackResources(this, R.array.Audio52143_track_files, R.array.Audio52143_track_titles, R.array.Audio52143_track_descriptions, R.array.Audio52143_track_types).setLoadMode(PlaylistLoadMode.AUTOMATIC).setPlayOrder(this.getPlayOrder()).setRepeatMode(this.getRepeatMode()).setOwnerClassName(this.getClass().getName()).build();
				this.refreshList(listView);
			}
			else {
				// Expandable lists need the refresh action; a saved copy up to one day old is
				// accepted normally.
				this.needRefreshAction = true;
				long maxAge;
				if(!this.showingTrackInfo && !trackInfoPending) {
					maxAge = DateUtils.DAY_IN_MILLIS;
				}
				else {
					maxAge = 0L;
				}

				this.requestPlaylistLoad(maxAge);
			}
		}
		else {
			// After recreation the flags come from the bundle; on a fresh start they are computed
			// from the resources.
			if(savedInstanceState == null) {
				this.playlistExpandable = Playlist.isExpandable(this, R.array.Audio52143_track_types, R.array.Audio52143_track_files);
				this.needRefreshAction = this.playlistExpandable;
			}

			// Progress is shown only for an expansion in flight, not for a load.
			if(Audio52143_PlaylistManager.isExpanding(this)) {
				this.showProgress();
			}
		}

		// The hardware volume keys control media volume on this screen.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AdManager.showAd(this);
		ServiceHelper.showEula(this);
		Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if(display != null) {
			this.rotation = display.getRotation();
		}
	}

	/**
	 * Builds the long-press menu with the row's list position as each item id and the action as
	 * group id, read back by onContextItemSelected. Items are added only for a valid playlist
	 * index, and the ringtone item also needs a phone.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		int listPosition = info.position + this.listOffset;
		if(this.playlist != null && this.playlist.isValidIndex(listPosition)) {
			AudioItem contextItem = this.playlist.getItem(listPosition);
			if(contextItem != null) {
				menu.setHeaderTitle(contextItem.getTitle());
				// The info item is offered only when the row's item exists.
				menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
			}
			else {
				menu.setHeaderTitle(R.string.audio_context_menu_title);
			}

			if(this.ringtoneEnabled && this.hasPhone()) {
				menu.add(1, info.position, 0, R.string.audio_context_menu_ringtone);
			}

			if(this.notificationEnabled) {
				menu.add(2, info.position, 0, R.string.audio_context_menu_notification_sound);
			}

			if(this.alarmEnabled) {
				menu.add(3, info.position, 0, R.string.audio_context_menu_alarm_sound);
			}

			if(this.shareEnabled) {
				menu.add(4, info.position, 0, R.string.audio_context_menu_share);
			}
		}
	}

	/**
	 * Dialog 0 is the about dialog, 2 shows loaded track info, and 3 is the cancellable progress
	 * shown while info loads; other ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch(id) {
			case 0: {
				dlg = AboutDialog.createAboutDialog(this);
				break;
			}
			case 2: {
				// The inflated view is kept so onPrepareDialog and onSaveInstanceState can fill
				// and read it.
				this.trackInfoView = LayoutInflater.from(this).inflate(R.layout.audio_track_info, null);
				dlg = new AlertDialog.Builder(this).setTitle(R.string.track_info_dialog_title).setView(this.trackInfoView).setPositiveButton(android.R.string.ok, new DialogDismissOnClick(this)).setOnCancelListener(new DialogDismissOnCancel(this)).create();
				break;
			}
			case 3: {
				ProgressDialog progressDialog = new ProgressDialog(this);
				dlg = progressDialog;
				progressDialog.setMessage(this.getString(R.string.getting_track_info));
				progressDialog.setIndeterminate(true);
				progressDialog.setOnCancelListener(new CancelTaskListener3(this));
				break;
			}
			default: {
				dlg = super.onCreateDialog(id);
				break;
			}
		}

		return dlg;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflaterSherlock = this.getSupportMenuInflater();
		inflaterSherlock.inflate(R.menu.audio_list_options_menu, menu);
		if(this.shareMenuEnabled) {
			MenuItem itemShare = menu.findItem(R.id.share);
			if(itemShare != null) {
				ShareActionProvider shareProvider = (ShareActionProvider)itemShare.getActionProvider();
				if(shareProvider != null) {
					shareProvider.setShareHistoryFileName("share_history.xml");
					// The share intent is built when the menu is created, so it reflects the track
					// playing at that time.
					shareProvider.setShareIntent(this.createShareIntent());
				}
			}
		}
		else {
			menu.removeItem(R.id.share);
		}

		inflaterSherlock.inflate(R.menu.default_options_menu, menu);
		// Keeps the refresh item only when needed, and replays a progress request made before the
		// menu existed.
		if(this.needRefreshAction) {
			this.refreshMenuItem = menu.findItem(R.id.refresh);
			if(this.progressWhenReady) {
				this.showProgress();
			}
		}
		else {
			this.refreshMenuItem = null;
			menu.removeItem(R.id.refresh);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Cancels any running info task and drops references held by the activity.
	 */
	@Override
	protected void onDestroy() {
		AdManager.onActivityDestroyed(this);
		super.onDestroy();
		if(this.pendingLoadTask != null) {
			this.pendingLoadTask.cancel(true);
			this.pendingLoadTask = null;
		}

		this.trackInfoItem = null;
		this.audioService = null;
		if(this.frostingView != null) {
			this.frostingView.setImageDrawable(null);
			this.frostingView.setBackgroundDrawable(null);
			this.frostingView = null;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long listItemId) {
		int listPosition = position + this.listOffset;
		// Negative playlist positions are ignored.
		if(listPosition >= 0) {
			this.playTrack(listPosition);
		}

		super.onListItemClick(l, v, position, listItemId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled;
		switch(item.getItemId()) {
			case R.id.stop: {
				if(this.audioService != null) {
					this.startService(new Intent(this.audioService.getStopAction(), null, this, this.audioService.getClass()));
				}

				isHandled = true;
				break;
			}
			case R.id.refresh: {
				// Refresh saves the scroll first so refreshList can return to it after the
				// expansion.
				this.saveListPosition();
				this.expandPlaylist();
				isHandled = true;
				break;
			}
			case R.id.share: {
				this.startActivity(this.createShareIntent());
				isHandled = true;
				break;
			}
			// Shuffle items report unhandled, so ActionBarHelper and the superclass still see
			// them; repeat items count as handled only with a playlist.
			case R.id.shuffle_mode_on: {
				this.setPlayOrder(PlayOrder.SHUFFLE, null);
				isHandled = false;
				break;
			}
			case R.id.shuffle_mode_off: {
				this.setPlayOrder(PlayOrder.SEQUENTIAL, null);
				isHandled = false;
				break;
			}
			case R.id.repeat_mode_off: {
				isHandled = false;
				if(this.playlist != null) {
					this.setRepeatMode(RepeatMode.OFF, null);
					isHandled = true;
				}

				break;
			}
			case R.id.repeat_mode_single: {
				isHandled = false;
				if(this.playlist != null) {
					this.setRepeatMode(RepeatMode.ONE_TRACK, null);
					isHandled = true;
				}

				break;
			}
			case R.id.repeat_mode_all: {
				isHandled = false;
				if(this.playlist != null) {
					this.setRepeatMode(RepeatMode.ALL_TRACKS, null);
					isHandled = true;
				}

				break;
			}
			case R.id.goto_current_track: {
				// Scrolls the list to the current track; without one the toast says so.
				if (playlist != null && playlist.isValidIndex(playlist.getCurrentIndex())) {
					getListView().setSelection(playlist.getCurrentIndex() - listOffset);
				} else {
					Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
				}
				isHandled = true;
				break;
			}
			default: {
				isHandled = false;
				break;
			}
		}

		// Unhandled items go to ActionBarHelper, then to the superclass.
		return isHandled || ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the list position each time the screen leaves the foreground and resets
	 * retainingConfig.
	 */
	@Override
	protected void onPause() {
		AdManager.onActivityPaused(this);
		super.onPause();
		this.saveListPosition();
		this.retainingConfig = false;
	}

	/**
	 * For dialog 2 fills each section, hiding its heading, divider line and text when the field is
	 * empty; the same pattern repeats for artist, album, year, shoutcast and description. For
	 * dialog 3 it starts the info loader that matches the item.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if(id == 2) {
			if(this.showingTrackInfo && this.trackInfoView != null) {
				TextView titleText = (TextView)this.trackInfoView.findViewById(R.id.title_text);
				if(titleText != null) {
					if(this.trackTitle != null && this.trackTitle.length() > 0) {
						titleText.setText(this.trackTitle);
					}
					else {
						titleText.setText(this.getString(R.string.track_has_no_title));
					}
				}

				View artistHeading = this.trackInfoView.findViewById(R.id.artist_heading);
				View artistLine = this.trackInfoView.findViewById(R.id.artist_line);
				TextView artistText = (TextView)this.trackInfoView.findViewById(R.id.artist_text);
				if(this.trackArtist != null && this.trackArtist.length() > 0) {
					if(artistHeading != null) {
						artistHeading.setVisibility(View.VISIBLE);
					}

					if(artistLine != null) {
						artistLine.setVisibility(View.VISIBLE);
					}

					if(artistText != null) {
						artistText.setText(this.trackArtist);
						artistText.setVisibility(View.VISIBLE);
					}
				}
				else {
					if(artistHeading != null) {
						artistHeading.setVisibility(View.GONE);
					}

					if(artistLine != null) {
						artistLine.setVisibility(View.GONE);
					}

					if(artistText != null) {
						artistText.setVisibility(View.GONE);
					}
				}

				View albumHeading = this.trackInfoView.findViewById(R.id.album_heading);
				View albumLine = this.trackInfoView.findViewById(R.id.album_line);
				TextView albumText = (TextView)this.trackInfoView.findViewById(R.id.album_text);
				if(this.trackAlbum != null && this.trackAlbum.length() > 0) {
					if(albumHeading != null) {
						albumHeading.setVisibility(View.VISIBLE);
					}

					if(albumLine != null) {
						albumLine.setVisibility(View.VISIBLE);
					}

					if(albumText != null) {
						albumText.setText(this.trackAlbum);
						albumText.setVisibility(View.VISIBLE);
					}
				}
				else {
					if(albumHeading != null) {
						albumHeading.setVisibility(View.GONE);
					}

					if(albumLine != null) {
						albumLine.setVisibility(View.GONE);
					}

					if(albumText != null) {
						albumText.setVisibility(View.GONE);
					}
				}

				View yearHeading = this.trackInfoView.findViewById(R.id.year_heading);
				View yearLine = this.trackInfoView.findViewById(R.id.year_line);
				TextView yearText = (TextView)this.trackInfoView.findViewById(R.id.year_text);
				if(this.trackYear != null && this.trackYear.length() > 0) {
					if(yearHeading != null) {
						yearHeading.setVisibility(View.VISIBLE);
					}

					if(yearLine != null) {
						yearLine.setVisibility(View.VISIBLE);
					}

					if(yearText != null) {
						yearText.setText(this.trackYear);
						yearText.setVisibility(View.VISIBLE);
					}
				}
				else {
					if(yearHeading != null) {
						yearHeading.setVisibility(View.GONE);
					}

					if(yearLine != null) {
						yearLine.setVisibility(View.GONE);
					}

					if(yearText != null) {
						yearText.setVisibility(View.GONE);
					}
				}

				View shoutcastHeading = this.trackInfoView.findViewById(R.id.shoutcast_heading);
				View shoutcastLine = this.trackInfoView.findViewById(R.id.shoutcast_line);
				TextView shoutcastText = (TextView)this.trackInfoView.findViewById(R.id.shoutcast_text);
				if(this.trackShoutcast != null && this.trackShoutcast.length() > 0) {
					if(shoutcastHeading != null) {
						shoutcastHeading.setVisibility(View.VISIBLE);
					}

					if(shoutcastLine != null) {
						shoutcastLine.setVisibility(View.VISIBLE);
					}

					if(shoutcastText != null) {
						shoutcastText.setText(this.trackShoutcast);
						shoutcastText.setVisibility(View.VISIBLE);
					}
				}
				else {
					if(shoutcastHeading != null) {
						shoutcastHeading.setVisibility(View.GONE);
					}

					if(shoutcastLine != null) {
						shoutcastLine.setVisibility(View.GONE);
					}

					if(shoutcastText != null) {
						shoutcastText.setVisibility(View.GONE);
					}
				}

				View descHeading = this.trackInfoView.findViewById(R.id.description_heading);
				View descLine = this.trackInfoView.findViewById(R.id.description_line);
				TextView descText = (TextView)this.trackInfoView.findViewById(R.id.description_text);
				if(this.trackDescription != null && this.trackDescription.length() > 0) {
					if(descHeading != null) {
						descHeading.setVisibility(View.VISIBLE);
					}

					if(descLine != null) {
						descLine.setVisibility(View.VISIBLE);
					}

					if(descText != null) {
						descText.setText(this.trackDescription);
						descText.setVisibility(View.VISIBLE);
						// Posted so it runs after the dialog has laid out its views.
						ScrollView scroller = (ScrollView)this.trackInfoView.findViewById(R.id.scrollview);
						if(scroller != null) {
							scroller.post(new ScrollToPositionRunnable8(this, scroller));
						}
					}
				}
				else {
					if(descHeading != null) {
						descHeading.setVisibility(View.GONE);
					}

					if(descLine != null) {
						descLine.setVisibility(View.GONE);
					}

					if(descText != null) {
						descText.setVisibility(View.GONE);
					}
				}
			}
		}
		else if(id == 3) {
			AudioItem item = this.trackInfoItem;
			if(item != null) {
				// Live streams use StreamInfoTask on the URI, assets are opened for
				// MetadataRetrieverTask, and other items go to FileInfoTask.
				if(item.getTrackType().isLiveStream()) {
					this.trackInfoItem = item;
					StreamInfoListener listener = new StreamInfoListener(this, item);
					StreamInfoTask streamInfoTask = new StreamInfoTask(listener);
					this.pendingLoadTask = streamInfoTask;
					streamInfoTask.execute(item.getUri());
				}
				else {
					this.trackInfoItem = item;
					TrackInfoListener2 listener = new TrackInfoListener2(this, item);
					if(item.isAsset()) {
						MetadataRetrieverTask metadataTask = new MetadataRetrieverTask(listener);
						this.pendingLoadTask = metadataTask;
						try {
							String fileName = item.getUri();
							String folder = this.playlist.getAssetFolder();
							// Example: folder "sounds" and file "a.mp3" open "sounds/a.mp3"; an
							// empty or null folder opens "a.mp3".
							String fullPath = folder != null && !"".equals(folder) ? folder + "/" + fileName : fileName;
							metadataTask.execute(this.getAssets().openFd(fullPath));
						}
						catch(IOException e) {
							e.printStackTrace();
							this.pendingLoadTask = null;
							this.trackInfoItem = null;
							if(this.handler != null) {
								this.handler.post(new TrackInfoDisplay(this, item));
							}
						}
					}
					else {
						FileInfoTask fileInfoTask = new FileInfoTask(listener);
						this.pendingLoadTask = fileInfoTask;
						fileInfoTask.execute(item.getUri());
					}
				}
			}
			else if(this.handler != null) {
				this.handler.post(new TrackInfoErrorToast4(this));
			}
		}
	}

	/**
	 * Checks the submenu items matching the stored play order and repeat mode; an unknown mode
	 * checks repeat off.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
		if(shuffleItem != null) {
			SubMenu shuffleMenu = shuffleItem.getSubMenu();
			if(shuffleMenu != null) {
				MenuItem checkedItem = shuffleMenu.findItem(this.getPlayOrder() == PlayOrder.SEQUENTIAL ? R.id.shuffle_mode_off : R.id.shuffle_mode_on);
				if(checkedItem != null) {
					checkedItem.setChecked(true);
				}
			}
		}

		MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
		if(repeatItem != null) {
			SubMenu repeatMenu = repeatItem.getSubMenu();
			if(repeatMenu != null) {
				RepeatMode repeatMode = this.getRepeatMode();

				int itemId;
				switch(repeatMode) {
					case OFF: {
						itemId = R.id.repeat_mode_off;
						break;
					}
					case ONE_TRACK: {
						itemId = R.id.repeat_mode_single;
						break;
					}
					case ALL_TRACKS: {
						itemId = R.id.repeat_mode_all;
						break;
					}
					default: {
						itemId = R.id.repeat_mode_off;
						break;
					}
				}

				MenuItem checkedItem = repeatMenu.findItem(itemId);
				if(checkedItem != null) {
					checkedItem.setChecked(true);
				}
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * For expandable playlists, resumes from the manager's saved status: EXPANDED re-runs the
	 * expansion and SAVED reloads the file with a one-day limit; other statuses do nothing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(this.playlistExpandable) {
			AdManager.isAdsEnabled();
			PlaylistStatus expandState = Audio52143_PlaylistManager.readStatus(this);
			if(expandState == PlaylistStatus.EXPANDED) {
				this.expandPlaylist();
			}
			else if(expandState == PlaylistStatus.SAVED) {
				this.requestPlaylistLoad(DateUtils.DAY_IN_MILLIS);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Kept until onResume, which applies it to the list and then clears it.
		this.listState = savedInstanceState.getParcelable("listState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(this.listState != null) {
			this.getListView().onRestoreInstanceState(this.listState);
			this.listState = null;
		}

		AdManager.onActivityResumed(this);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		this.retainingConfig = true;
		return super.onRetainNonConfigurationInstance();
	}

	/**
	 * Saves the list scroll, the pending info item, the info fields, the dialog scroll, the
	 * progress and refresh flags and the status text; onCreate reads the same keys.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.listState = this.getListView().onSaveInstanceState();
		outState.putParcelable("listState", this.listState);
		if(this.trackInfoItem != null) {
			outState.putParcelable("GettingTrackInfo", this.trackInfoItem);
		}

		outState.putBoolean("ShowingTrackInfo", this.showingTrackInfo);
		// The dialog scroll is read only while the dialog shows; otherwise no value is written and
		// onCreate uses 0.
		if(this.showingTrackInfo && this.trackInfoView != null) {
			View scroller = this.trackInfoView.findViewById(R.id.scrollview);
			if(scroller != null) {
				this.trackInfoScrollY = scroller.getScrollY();
				outState.putInt("TrackInfoScrollY", this.trackInfoScrollY);
			}
		}

		outState.putString("TrackInfoTitle", this.trackTitle);
		outState.putString("TrackInfoAlbum", this.trackAlbum);
		outState.putString("TrackInfoArtist", this.trackArtist);
		outState.putString("TrackInfoYear", this.trackYear);
		outState.putString("TrackInfoShoutcast", this.trackShoutcast);
		outState.putString("TrackInfoDescription", this.trackDescription);
		outState.putBoolean("StartProgressWhenActionReady", this.progressWhenReady);
		outState.putBoolean("NeedRefreshAction", this.needRefreshAction);
		outState.putBoolean("PlaylistIsExpandable", this.playlistExpandable);
		outState.putString("StatusText", this.statusText);
	}

	/**
	 * Binds the audio service unless bound or a bind is pending, binds the cache service,
	 * registers each of the three receivers only when not already registered, and refreshes the
	 * seek bar.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		AdManager.onActivityStarted(this);
		ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.actionBarTheme);
		this.playbackMode = PodcastPreferences.getPlaybackMode(this);
		if(!this.isBound && !this.bindPending) {
			this.bindPending = true;
			Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
			this.bindService(intent, this.audioConnection, BIND_AUTO_CREATE);
		}
		this.bindService(new Intent(this, AudioCacheService.class), this.cacheConnection, BIND_AUTO_CREATE);

		if(this.audioServiceReceiver == null) {
			IntentFilter audioServiceFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
			audioServiceFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
			audioServiceFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
			audioServiceFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
			audioServiceFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
			audioServiceFilter.addCategory(Intent.CATEGORY_DEFAULT);
			this.audioServiceReceiver = new Audio52143$AudioServiceReceiver(this);
			if(this.audioServiceReceiver != null) {
				this.registerReceiver(this.audioServiceReceiver, audioServiceFilter);
			}
		}

		if(this.ringtoneReceiver == null) {
			IntentFilter ringtoneFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
			ringtoneFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
			ringtoneFilter.addCategory(Intent.CATEGORY_DEFAULT);
			this.ringtoneReceiver = new Audio52143$SetRingtoneReceiver(this);
			if(this.ringtoneReceiver != null) {
				this.registerReceiver(this.ringtoneReceiver, ringtoneFilter);
			}
		}

		if(this.playlistManagerReceiver == null) {
			IntentFilter playlistManagerFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_LOADED");
			playlistManagerFilter.addAction("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
			playlistManagerFilter.addAction("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_SAVED");
			playlistManagerFilter.addAction("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			playlistManagerFilter.addAction("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.ERROR");
			playlistManagerFilter.addCategory(Intent.CATEGORY_DEFAULT);
			this.playlistManagerReceiver = new Audio52143$PlaylistManagerReceiver(this);
			if(this.playlistManagerReceiver != null) {
				this.registerReceiver(this.playlistManagerReceiver, playlistManagerFilter);
			}
		}

		this.refreshSeekBar();
	}

	/**
	 * Saves the playlist when it is expandable and the manager is not saving or expanding, then
	 * cancels the cache task, unbinds both services and unregisters the receivers.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if(this.playlistExpandable && !Audio52143_PlaylistManager.isSavingOrExpanding(this)) {
			this.savePlaylistToFile();
		}

		if(this.cacheRefreshTask != null) {
			this.cacheRefreshTask.cancel(true);
			this.cacheRefreshTask = null;
		}

		if(this.isBound) {
			this.unbindService(this.audioConnection);
			this.isBound = false;
			this.bindPending = false;
		}
		if(this.cacheServiceBound) {
			this.unbindService(this.cacheConnection);
			this.cacheServiceBound = false;
		}

		if(this.audioServiceReceiver != null) {
			this.unregisterReceiver(this.audioServiceReceiver);
			this.audioServiceReceiver = null;
		}

		if(this.ringtoneReceiver != null) {
			this.unregisterReceiver(this.ringtoneReceiver);
			this.ringtoneReceiver = null;
		}

		if(this.playlistManagerReceiver != null) {
			this.unregisterReceiver(this.playlistManagerReceiver);
			this.playlistManagerReceiver = null;
		}

		// Clearing the cached views makes the setters and refreshSeekBar look them up again after
		// a restart.
		this.trackTitleView = null;
		this.seekBar = null;
		this.hideProgress();
		AdManager.onActivityStopped(this);
	}

	@Override
	protected void onUserLeaveHint() {
	}
}
