/*
 * Drives a list screen that shows a playlist of audio tracks and controls a bound audio service
 * that plays them. onStart binds the playback and cache services and registers three broadcast
 * receivers; those receivers, the connection objects and helper runnables then call back into the
 * package-private fields and methods here to update the seek bar, title, play/pause buttons and
 * list rows. The playlist is either built straight from resource arrays or, when expandable,
 * obtained from a playlist manager service that loads, expands and saves it as a JSON file and
 * answers by broadcast. Shuffle and repeat choices live in shared preferences and are pushed to
 * both the local playlist and the service. onStop saves the playlist and releases the bindings and
 * receivers again.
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

/**
 * Also serves as the click listener for the transport buttons and the shuffle and repeat boxes,
 * all dispatched by view id in onClick.
 */
public class Audio57231 extends SherlockListActivity implements
		View.OnClickListener {
	static boolean debugEnabled = true;
	/**
	 * One helper for all instances; onCreate asks it whether the action bar shows the home-as-up
	 * arrow.
	 */
	private static HomeAsUpHelper themeHelper = new HomeAsUpHelper();

	/** Showing track info or not. */
	boolean showingTrackInfo;

	// App theme
	int themeId = -1;
	
	/** Player type. */
	private PlayerType playerType = PlayerType.STREAM;

	/** Toast that can be cancelled. */
	private Toast toast = null;

	// Service binding/comm
	boolean serviceBound = false;
	/**
	 * Set when a bind is requested and cleared in onStop; together with serviceBound it keeps
	 * onStart from issuing a second bind while one is pending.
	 */
	private boolean serviceBinding = false;
	/**
	 * Both connection objects are created once in the constructor, so the same instances are
	 * passed to bindService and later to unbindService.
	 */
	private ServiceConnection serviceConnection;
	private ServiceConnection cacheServiceConnection;
	/** Broadcast receiver. */
	private Audio57231$AudioServiceReceiver audioServiceReceiver;
	/** SetRingtone service receiver. */
	private Audio57231$SetRingtoneReceiver ringtoneReceiver;
	/** Playlist manager receiver. */
	private Audio57231$PlaylistManagerReceiver playlistReceiver;
	/** Whether to enable Set as ringtone menu item. */
	private boolean ringtoneMenuEnabled = true;
	/** Whether to enable Set as Notification Sound menu item. */
	private boolean notificationMenuEnabled = true;
	/** Whether to enable Set as Alarm Sound menu item. */
	private boolean alarmMenuEnabled = true;
	/**
	 * Gates the Share entry of the list's context menu, both when the menu is built and when the
	 * entry is chosen.
	 */
	private boolean shareMenuEnabled = true;
	/**
	 * When false, onCreateOptionsMenu removes the share action instead of giving it a share
	 * intent.
	 */
	private boolean shareActionEnabled = true;

	boolean blinkOn = false;

	// Track info dialog
	String trackInfoTitle;
	/**
	 * The track info strings are filled by the metadata callbacks, kept across recreation through
	 * onSaveInstanceState and onCreate, and read by onPrepareDialog, where an empty value hides
	 * its whole row.
	 */
	String trackInfoAlbum;
	String trackInfoArtist;
	String trackInfoYear;
	/** Description from Shoutcast metadata. */
	String trackInfoShoutcast;
	String trackInfoDescription;
	/** Track we are retrieving info for. */
	AudioItem pendingTrackInfoItem;
	/**
	 * Inflated in onCreateDialog and reused by onPrepareDialog and onSaveInstanceState, which
	 * reads its scroll offset.
	 */
	private View trackInfoView;
	/**
	 * Cancelled and cleared in onStop when set.
	 */
	private CacheSyncTask29 cacheRefreshTask;
	/** Asynchronous task for getting track info. */
	Cancellable trackInfoLoader;
	/** Scroll position of track info dialog. */
	int trackInfoScrollY;

	/**
	 * View references are looked up lazily and dropped in onStop; playTrack also clears
	 * trackTitleView so that updateSeekBar shows the new title.
	 */
	private TextView trackTitleView;
	private TextView timeTotalView;
	/** Current time textview. */
	TextView timeCurrentView;
	/** Main handler object. */
	private final Handler handler = new Handler();

	/** Main seek bar for timeline. */
	SeekBar seekBar;
	/** Background image of activity. */
	private ImageView backgroundView;
	/** Play button. */
	private ImageButton playButton;
	/** Pause button. */
	private ImageButton pauseButton;

	// Refresh notification reference
	private MenuItem refreshMenuItem;
	/** Whether to show progress once the refresh action is ready. */
	private boolean progressRunning;
	/** Need to show refresh action. */
	private boolean needRefreshAction;
	/** Need to sync when service connects. */
	boolean needsSync;

	/** Last complete status. */
	String statusText;

	/** Offset added to list positions. */
	private int listOffset;

	/** Main playlist. */
	Playlist playlist;
	Cancellable expandTask;
	/** Whether we can expand playlist or not. */
	private boolean playlistExpandable;
	/** State of selection ListView. */
	private Parcelable listState;

	/** Status update wrapper. */
	RepeatingTask refreshHelper;

	// Service-related
	/** Service connected to activity console. */
	AudioService audioService;
	/** Audio cache service we talk to. */
	AudioCacheService audioCacheService;
	/**
	 * onStop unbinds the cache service only while this is true.
	 */
	boolean cacheServiceBound;
	/** Whether retaining state for config change or not. */
	private boolean retainingConfig;
	/** Device rotation. */
	private int rotation = -1;

	/**
	 * Creates an instance of {@link Audio57231}.
	 */
	public Audio57231() {
		// The connections and the ticker's runnable all receive this activity so they can write
		// back into its fields.
		serviceConnection = new PlayerServiceConnection30(this);
		cacheServiceConnection=new CacheServiceConnection73(this);
		refreshHelper = new RepeatingTask(new BlinkRunnable52(this));
	}

	/**
	 * Returns description of track.
	 * 
	 * @param item Audio item.
	 */
	private String describeTrack(AudioItem item) {
		// Builds "title (artist, album, year)" leaving out empty parts, then appends the URI when
		// the item is shareable; for example title Song, artist A, no album, year 1999 and a
		// shareable URI u give "Song (A, 1999) u". The text is finally wrapped in the listening_to
		// string, also when it stayed empty.
		String trackInfo = "";
		
		if (item != null) {
			String trackDesc = item.getTitle();
			if (trackDesc != null && trackDesc.length() > 0) {
				String artist = item.getArtist();
				String album = item.getAlbum();
				String year = item.getYear();
				boolean hasArtist = artist != null && artist.length() > 0;
				boolean hasAlbum = album != null && album.length() > 0;
				boolean hasYear = year != null && year.length() > 0;

				// Commas appear only between parts that are present, so an item without artist
				// opens the parentheses with the album or the year.
				if (hasArtist || hasAlbum || hasYear) {
					trackInfo += trackDesc + " (";
					if (hasArtist) {
						trackInfo += artist;
						if (hasAlbum) {
							trackInfo += ", " + album;
						}
						if (hasYear) {
							trackInfo += ", " + year;
						}
					} else if (hasAlbum) {
						trackInfo += album;
						if (hasYear) {
							trackInfo += ", " + year;
						}
					} else if (hasYear) {
						trackInfo += year;
					}
					trackInfo += ")";
				} else {
					trackInfo = trackDesc;
				}
				// The URI is added, separated by one space, only for items that report a shareable
				// URI.
				if (item.hasShareableUri()) {
					if (trackInfo.length() > 0) {
						trackInfo += " ";
					}
					trackInfo += item.getUri();
				}
			} else {
				// Without a title the URI alone stands in, and artist, album and year are ignored.
				String trackUri = item.getUri();
				if (trackUri != null && trackUri.length() > 0) {
					trackInfo = item.getUri();
				}
			}
		}

		String desc = this.getString(R.string.listening_to,
				trackInfo);
		return desc;
	}

	/**
	 * Sets file as ringtone/alarm/etc.
	 * 
	 * @param position Track position.
	 * @param type Ringtone types, one of:
	 * 		RingtoneManager.TYPE_RINGTONE,
	 * 		RingtoneManager.TYPE_NOTIFICATION,
	 *      or RingtoneManager.TYPE_ALARM.
	 */
	private void setAsRingtone(int position, int type) {
		// Every path continues only while external storage is mounted; otherwise a toast names the
		// requested type, using getRingtoneTypeName.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Playlist playlist = this.playlist;
			if (playlist != null) {
				AudioItem item = null;
				// An out-of-range position leaves item null and ends in the could-not-get-item
				// toast.
				if (playlist.isValidIndex(position)) {
					item = playlist.getItem(position);
				}
				if (item != null) {
					// Live streams are refused with a toast naming the type, for example the alarm
					// sound.
					if (item.getTrackType().isLiveStream()) {
						// Live streams can't be set as ringtones
						String ringtoneName = getRingtoneTypeName(type);
						String txt = getString(R.string.unable_to_set_live_stream,
								ringtoneName);
						Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
					} else if (this.hasPhone()
							|| type != RingtoneManager.TYPE_RINGTONE) {
						// Reached for notification and alarm sounds on any device, and for
						// ringtones only when hasPhone is true; the item, its asset folder and the
						// type go to SetRingtoneService, whose replies SetRingtoneReceiver
						// receives.
						Intent intent = new Intent(this,
								SetRingtoneService.class);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
						intent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
						startService(intent);
					} else {
						// A ringtone request on a device reporting no phone type ends here.
						Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, R.string.error_could_not_get_selected_item,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
			}
		} else {
			String ringtoneName = getRingtoneTypeName(type);
			Toast.makeText(this,
					getString(R.string.unable_to_set_no_external_storage,
							ringtoneName), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Starts loading the saved playlist.
	 * 
	 * @param maxAge Max age in milliseconds.
	 */
	private void loadPlaylist(long maxAge) {
		// Asks the playlist manager service to load the saved JSON file, passing maxAge as the
		// oldest file age in milliseconds it should accept; onCreate passes 0 while track info is
		// shown or restored and one day otherwise. The answer arrives at the playlist receiver as
		// PLAYLIST_LOADED or PLAYLIST_NOT_LOADED.
		Intent intent = new Intent(
				"com.mivorio.dev417767.app413408.Audio57231." +
				"PlaylistManager.action.LOAD", null,
				this, Audio57231_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio57231_playlist.json");
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAge);
		startService(intent);
	}

	/**
	 * Shows the playlist in the list and restores the list position.
	 * 
	 * @param listView List view.
	 */
	void updateListAdapter(ListView listView) {
		// Does nothing without a list view.
		if (listView != null) {
			// The adapter is created once and later given the new playlist, so a reload replaces
			// its data rather than the adapter itself.
			if (getListAdapter() == null) {
				setListAdapter(new PlaylistAdapter(this, playlist,
						R.layout.audio_list_row_audio57231));
			} else {
				PlaylistAdapter adapter = (PlaylistAdapter) getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(playlist);
				}
			}
			
			// Restores the scroll position that savePosition stored under listIndex and listTop,
			// falling back to row 0 at offset 0.
			SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);
			if (preferences != null) {
				int listIndex = preferences.getInt("listIndex", 0);
				int listTop = preferences.getInt("listTop", 0);
				getListView().setSelectionFromTop(listIndex, listTop);
			}
			// needsSync is a one-shot request: it is cleared only once both the playlist and the
			// service exist, so a call made before the service connects keeps it pending.
			if (needsSync) {
				if (playlist != null && audioService != null) {
					Playlist serviceList = audioService.getPlaylist();
					boolean mine = playlist
							.isSamePlaylist(serviceList);
					// Starts the first track when the service is stopped, or when it is paused and
					// holds a different playlist.
					if (audioService.isStopped()
							|| audioService.isPaused() && !mine) {
						// For example, a stopped service starts track 0, while a service paused on
						// this same playlist is left alone.
						playTrack(0);
					}
					needsSync = false;
				}
			}
		}
	}

	/**
	 * Updates shuffle indicator.
	 * 
	 * @param order Play order.
	 */
	private void updateShuffleIndicator(PlayOrder order) {
		// A missing indicator view makes this a no-op; any order other than SHUFFLE shows the off
		// icon.
		ImageView img = (ImageView) findViewById(R.id.indicator_shuffle);
		if (img != null) {
			switch (order) {
			case SEQUENTIAL:
				img.setImageDrawable(
						getResources().getDrawable(
						    R.drawable.ic_indicator_shuffle_off));
				break;
			case SHUFFLE:
				img.setImageDrawable(
						getResources().getDrawable(
		                    R.drawable.ic_indicator_shuffle_on));
				break;
			default: // default to sequential
				img.setImageDrawable(
						getResources().getDrawable(
	                        R.drawable.ic_indicator_shuffle_off));
				break;
			}
		}
	}

	/**
	 * Sets shuffle mode for playlist and attached service.
	 * 
	 * @param order {@link PlayOrder} constant.
	 * @param toastText Toast text or null.
	 */
	private void setShuffleMode(PlayOrder order, String toastText) {
		// The local list is reshuffled each time SHUFFLE is chosen, even if it was already
		// shuffled.
		if (playlist != null) {
			playlist.setPlayOrder(order);
			if (order == PlayOrder.SHUFFLE) {
				playlist.shuffle();
			}
		}
		Playlist serviceList = null;
		if (audioService != null) {
			serviceList = audioService.getPlaylist();
		}
		// The service holds its own playlist object; it is reshuffled only when there is no local
		// list or its order differs from the local one, so two copies that already agree are not
		// reordered.
		if (serviceList != null) {
			serviceList.setPlayOrder(order);
			if (order == PlayOrder.SHUFFLE) {
				if (playlist == null || !serviceList.hasSameShuffleOrder(playlist)) {
					serviceList.shuffle();
				}
			}
		}
		updateShuffleIndicator(order);

		// Preserve shuffle/repeat settings
		SharedPreferences preferences = this.getSharedPreferences(
				"com.mivorio.dev417767.app413408." +
				"AudioActivity",
				Context.MODE_PRIVATE);
		// PLAYLIST_MODE holds the enum name that getPlaylistMode later reads back with valueOf;
		// commit writes it before the toast is shown.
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
	 * Updates repeat indicator box.
	 * 
	 * @param mode {@link RepeatMode} constant.
	 */
	private void updateRepeatIndicator(RepeatMode mode) {
		ImageView img = (ImageView) findViewById(R.id.indicator_repeat);
		if (img != null) {
			switch (mode) {
			case OFF:
				img.setImageDrawable(
						getResources().getDrawable(
		                    R.drawable.ic_indicator_repeat_off));
				break;
			case ONE_TRACK:
				img.setImageDrawable(
						getResources().getDrawable(
						    R.drawable.ic_indicator_repeat_one));
				break;
			case ALL_TRACKS:
				img.setImageDrawable(
						getResources().getDrawable(
		                    R.drawable.ic_indicator_repeat_all));
				break;
			default:
				// Default to repeat off
				img.setImageDrawable(
						getResources().getDrawable(
	                        R.drawable.ic_indicator_repeat_off));
				break;
			}
		}
	}
	
	/**
	 * Sets repeat mode.
	 * 
	 * @param mode {@link RepeatMode} constant.
	 * @param toastText Toast text or null.
	 */
	private void setRepeatMode(RepeatMode mode, String toastText) {
		// Unlike shuffle, repeat is set on the service itself rather than on its playlist, and
		// also on the local list.
		if (this.audioService != null) {
			this.audioService.setRepeatMode(mode);
		}
		if (playlist != null) {
			playlist.setRepeatMode(mode);
		}

		updateRepeatIndicator(mode);

		// Preserve shuffle/repeat settings
		SharedPreferences preferences = this.getSharedPreferences(
				"com.mivorio.dev417767.app413408." +
				"AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				// REPEAT_MODE holds the enum name that getRepeatMode reads back with valueOf.
				editor.putString("REPEAT_MODE", mode.name());
				editor.commit();
			}
		}

		if (toastText != null && toastText.length() > 0) {
			showToast(toastText);
		}
	}

	/**
	 * Shows a toast that can be cancelled.
	 * 
	 * @param txt Toast text.
	 */
	private void showToast(String txt) {
		// One Toast is created lazily and reused, each call replacing its text and showing it
		// again; empty or null text shows nothing.
		if (txt != null && txt.length() > 0) {
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			if (toast != null) {
				toast.setText(txt);
				toast.show();
			}
		}
	}

	/**
	 * Handles hiding of Play/Paused button and showing the other.
	 * 
	 * @param playing Currently playing (true) or paused (false).
	 */
	void updatePlayPauseButtons(boolean playing) {
		// A playing state is shown only for this screen's own playlist, so while the service plays
		// another list the play button stays visible.
		if (playing && !isPlayingThisPlaylist()) {
			playing = false;
		}
		// Buttons are looked up on first use; when both exist, exactly one of them is visible
		// after each call.
		if (playButton == null) {
			playButton = (ImageButton) findViewById(R.id.play);
		}
		if (playButton != null) {
			if (playing) {
				playButton.setVisibility(View.GONE);
			} else {
				playButton.setVisibility(View.VISIBLE);
			}
		}
		if (pauseButton == null) {
			pauseButton = (ImageButton) findViewById(R.id.pause);
		}
		if (pauseButton != null) {
			if (playing) {
				pauseButton.setVisibility(View.VISIBLE);
			} else {
				pauseButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Checks whether a cached copy of the track exists.
	 * 
	 * @param uri Track URI.
	 * @return True if the cached file exists.
	 */
	boolean isTrackCached(String uri) {
		// Checks the file path that the cache service maps the URI to; false without a bound cache
		// service or for a null or empty URI.
		return audioCacheService != null && uri != null && uri.length() > 0
				&& new File(audioCacheService.getFilePath(uri)).exists();
	}

	/**
	 * Plays track at given position.
	 * 
	 * @param position Zero-based track position.
	 */
	void playTrack(int position) {
		// The index is set on the local list even if playback cannot start below.
		if (playlist != null) {
			playlist.setCurrentIndex(position);
		}
		// Nothing is started when the adapter has no item at that position or no service is
		// connected.
		AudioItem item = (AudioItem) getListAdapter().getItem(position);
		if (item != null && audioService != null) {
			audioService.setPlaylist(playlist);
			audioService.syncPlaylist();
			// Auto-resume is cleared for every track started from the list.
			audioService.setAutoResume(false);

			// Start playback
			Intent intent = new Intent(audioService.getPlayAction(), null, this,
					audioService.getClass());
			// The start intent carries the track index and is reused as the bind intent when the
			// service is not yet bound.
			intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", position);
			startService(intent);

			// Make sure we show track title if playback is starting
			this.trackTitleView = null;

			// When already bound the seek bar is refreshed at once; otherwise a bind is requested
			// and serviceBinding blocks a second one from onStart.
			if (!serviceBound) {
				this.serviceBinding = true;
				bindService(intent, serviceConnection,
						Context.BIND_AUTO_CREATE);
			} else {
				updateSeekBar();
			}
		}
	}

	/**
	 * Attaches playlist to service.
	 * 
	 * @param newList New tracks to start playing.
	 */
	void attachPlaylistToService(Playlist newList) {
		// Hands a new list to the service while keeping the service's current track selected in
		// it; without a service or list nothing happens.
		if (audioService != null && newList != null) {
			Playlist currentList = audioService.getPlaylist();
			if (currentList != null) {
				Playlist.ensureInitialized();
				// If the service still holds the very object this screen uses, the new list is
				// attached as is; otherwise it is attached only when isSamePlaylist matches, and a
				// different playlist returns without touching the service.
				boolean holdsThisPlaylist = currentList.equals(playlist);
				if (!holdsThisPlaylist) {
					if (!currentList.isSamePlaylist(newList)) {
						return;
					}
					// The old index is reused only while its item is still the service's current
					// track; otherwise the track is looked up in the new list by item, then by
					// URI. For example, old index 3 now holding another track and the playing item
					// found at 5 in the new list give newPos 5.
					int newPos = currentList.getCurrentIndex();
					// Look up the service's track in the new list unless
					// the old position still points at it
					if (newPos == -1 || !AudioItem.isSameTrack(
							currentList.getItem(newPos),
							audioService.getCurrentItem())) {
						AudioItem serviceTrack
							= audioService.getCurrentItem();
						if (serviceTrack!=null) {
							newPos = newList.indexOf(
								serviceTrack);
							if (newPos==-1) {
								// Fall back to matching by URI
								newPos = newList.indexOfUri(
									serviceTrack.getUri());
							}
						} else {
							newPos = -1;
						}
					}
					// A failed lookup, -1, leaves the new list's own current index.
					if (newList.isValidIndex(newPos)) {
						newList.setCurrentIndex(newPos);
					}
				}
				// The new list takes over the service's playback state only when the service
				// already had a list.
				newList.setPlaybackState(audioService.getPlaybackState());
			}
			// Also reached when the service had no list, so a fresh service simply receives the
			// new one.
			audioService.setPlaylist(newList);
			audioService.syncPlaylist();
		}
	}

	/**
	 * Sets the total-duration label, looking the view up on first use and skipping the update when
	 * the layout has none.
	 */
	private void setTimeTotal(String text) {
		if (timeTotalView == null) {
			timeTotalView = (TextView) findViewById(R.id.time_total);
		}
		if (timeTotalView != null) {
			timeTotalView.setText(text);
		}
	}

	/**
	 * Get ringtone type name.
	 * 
	 * @param type One of:
	 * 		RingtoneManager.TYPE_RINGTONE,
	 * 		RingtoneManager.TYPE_NOTIFICATION,
	 *      or RingtoneManager.TYPE_ALARM.
	 * @return String containing friendly name.
	 */
	private String getRingtoneTypeName(int type) {
		// Maps one of the three RingtoneManager types to its display string for toasts.
		String ringtoneName = "";
		switch (type) {
		case RingtoneManager.TYPE_RINGTONE:
			ringtoneName = getString(R.string.ringtone);
			break;
		case RingtoneManager.TYPE_NOTIFICATION:
			ringtoneName = getString(R.string.notification_sound);
			break;
		case RingtoneManager.TYPE_ALARM:
			ringtoneName = getString(R.string.alarm_sound);
			break;
		default:
			// Any other type throws, so callers must pass one of the three constants.
			throw new IllegalArgumentException("Invalid type: " + type);
		}
		return ringtoneName;
	}

	/**
	 * Updates the current time indicator.
	 * 
	 * @param text Current time in 0:00 format.
	 */
	void setTimeCurrent(String text) {
		if (timeCurrentView == null) {
			timeCurrentView = (TextView) findViewById(R.id.time_current);
		}
		if (timeCurrentView != null) {
			timeCurrentView.setText(text);
		}
	}

	/**
	 * Updates track title TextView.
	 * 
	 * @param text Text to show.
	 */
	final void setTrackTitle(String text) {
		// statusText is stored even when the view is missing, because the receivers compare it
		// with the no-track string and onSaveInstanceState saves it.
		statusText = text;
		if (trackTitleView == null) {
			trackTitleView = (TextView) findViewById(R.id.track_title);
		}
		if (trackTitleView != null) {
			trackTitleView.setText(text);
		}
	}

	/**
	 * Expands playlist into list of tracks.
	 */
	final void expandPlaylist() {
		// Builds a playlist with the fixed id and the stored modes, publishes it as the manager's
		// current playlist, then asks the manager service to fill it from the four resource arrays
		// and save it to the JSON file. The result comes back as PLAYLIST_EXPANDED, or as ERROR
		// with status ERROR_EXPANDING.
		Intent intent = new Intent(
				"com.mivorio.dev417767.app413408.Audio57231." +
				"PlaylistManager.action.EXPAND", null,
				this.getApplicationContext(),
				Audio57231_PlaylistManager.class);
		Playlist newPlaylist = new PlaylistExpander(this)
			.setPlaylistId("Audio57231/playlist_413408_417767_57231")
			.setLoadMode(PlaylistLoadMode.AUTOMATIC)
			.setPlayOrder(this.getPlaylistMode())
			.setRepeatMode(this.getRepeatMode())
			.setOwnerClassName(this.getClass().getName()).build();
		if (newPlaylist != null) {
			Audio57231_PlaylistManager.setCurrentPlaylist(newPlaylist);

			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID",
					R.array.Audio57231_track_files);
			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID",
					R.array.Audio57231_track_titles);
			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID",
					R.array.Audio57231_track_descriptions);
			intent.putExtra(
					"com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID",
					R.array.Audio57231_track_types);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio57231_playlist.json");
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
			startService(intent);

			// The playlist receiver hides the spinner again on either outcome.
			showRefreshProgress();
		} else {
			// If no playlist could be built, a toast says so and the list is refreshed with the
			// playlist the screen already has.
			Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
			updateListAdapter(getListView());
		}
	}

	/**
	 * Gets current repeat mode.
	 * 
	 * @return {@link RepeatMode} constant.
	 */
	final RepeatMode getRepeatMode() {
		// Preferences win: a missing key reads as OFF, so whenever preferences are available the
		// stored or default value is returned. The playlist, then the service, then OFF are
		// consulted only when no preferences object is returned.
		RepeatMode mode = null;

		SharedPreferences preferences = this.getSharedPreferences(
				"com.mivorio.dev417767.app413408." +
				"AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null) {
			String modeString = preferences.getString("REPEAT_MODE",
				RepeatMode.OFF.name());
			mode = RepeatMode.valueOf(modeString);
		}
		if (mode == null) {
			if (playlist != null) {
				mode = playlist.getRepeatMode();
			} else if (audioService != null){
				mode = audioService.getRepeatMode();
			} else {
				// Default to repeat off
				mode = RepeatMode.OFF;
			}
		}
		return mode;
	}

	/**
	 * Gets current playlist mode.
	 * 
	 * @return {@link PlayOrder} constant.
	 */
	final PlayOrder getPlaylistMode() {
		// Same lookup order as getRepeatMode, with SEQUENTIAL as both the missing-key default and
		// the last fallback.
		PlayOrder order = null;
		SharedPreferences preferences = this.getSharedPreferences(
				"com.mivorio.dev417767.app413408." +
				"AudioActivity",
				Context.MODE_PRIVATE);
		if (preferences != null) {
			String playOrderString = preferences.getString("PLAYLIST_MODE",
				PlayOrder.SEQUENTIAL.name());
			order = PlayOrder.valueOf(playOrderString);
		}
		if (order == null) {
			if (playlist != null) {
				order = playlist.getPlayOrder();
			} else if (audioService != null){
				order = audioService.getPlayOrder();
			} else {
				// Default to sequential
				order = PlayOrder.SEQUENTIAL;
			}
		}
		return order;
	}

	/**
	 * Saves position in list so if we have to reload it or have to
	 * reopen activity, can be restored to same position.
	 */
	private void savePosition() {
		// Records the first visible row and its pixel offset from the list top; for example row 12
		// scrolled up by 30 pixels stores listIndex 12 and listTop -30, which updateListAdapter
		// passes to setSelectionFromTop.
		int index = getListView().getFirstVisiblePosition();

		View topView = getListView().getChildAt(0);
		final int top;
		// An empty list has no child view, so the offset is 0.
		if (topView == null) {
			top = 0;
		} else {
			top = topView.getTop();
		}
		SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor != null) {
				editor.putInt("listIndex", index);
				editor.putInt("listTop", top);
				// Playback state and current track index are stored in the same activity-private
				// preferences as the scroll position.
				if (playlist != null) {
					editor.putString("playerState",
						playlist.getPlaybackState().name());
					editor.putInt("currentTrack", playlist.getCurrentIndex());
				}
				editor.commit();
			}
		}
	}

	/**
	 * Checks if the service is playing this activity's playlist.
	 * 
	 * @return True if currently playing this playlist, otherwise false.
	 */
	final boolean isPlayingThisPlaylist() {
		// False whenever the service or the playlist is missing; otherwise decided by
		// isSamePlaylist against the service's list.
		return audioService != null && playlist != null
				&& playlist.isSamePlaylist(
						audioService.getPlaylist());
	}

	/**
	 * Stops progress ticker and shows time.
	 */
	void stopProgressAndShowTime() {
		// Nothing happens while the current-time view is still null; otherwise the ticker stops
		// and the view is forced visible.
		if (refreshHelper != null) {
			if (timeCurrentView != null) {
				refreshHelper.stop();
				timeCurrentView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns true if phone exists.
	 * 
	 * @return True if phone exists, otherwise false.
	 */
	private boolean hasPhone() {
		// A missing telephony manager counts as a phone, so only a device reporting
		// PHONE_TYPE_NONE is treated as lacking one.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(
				Context.TELEPHONY_SERVICE);
		boolean hasPhone =
			tm == null || (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
		return hasPhone;
	}

	/**
	 * Create share intent.
	 * 
	 * @return Intent for sharing song playing.
	 */
	private Intent createShareIntent() {
		// The text comes from the service's now-playing title and shareable URI when a track is
		// loaded, otherwise from the playlist's current item through describeTrack, and as a last
		// resort from a listening_to line with the activity title; it is sent as plain text.
		String txt = "";
		if (audioService != null && audioService.hasTrackLoaded()) {
			String trackTitle = audioService.getNowPlayingText();
			String msg = "";
			// The no-track placeholder is never shared as a title.
			if (trackTitle != null && trackTitle.length() > 0
					&& !trackTitle.equals(getString(R.string.no_track))) {
				msg = this.getString(R.string.listening_to,
						trackTitle);
				txt += msg;
			}
			AudioItem item = audioService.getCurrentItem();
			if (item != null && item.hasShareableUri()) {
				if (txt.length() > 0) {
					txt += " ";
				}
				txt += item.getUri();
			}
		} else if (playlist != null && playlist.getCurrentIndex() != -1) {
			txt = describeTrack(
					playlist.getCurrentItem());
		}
		if (txt.length() == 0) {
			txt = getString(R.string.listening_to,
					ActionBarHelper.getActivityTitle(this, themeId));
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, txt);
		return shareIntent;
	}

	/**
	 * Shows progress indeterminate indicator on the refresh action.
	 */
	private void showRefreshProgress() {
		// Before the options menu exists the request is remembered in progressRunning, and
		// onCreateOptionsMenu shows the spinner once it finds the refresh item.
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			progressRunning = false;
		} else {
			progressRunning = true;
		}
	}

	/**
	 * Resets all controls to start position when a track
	 * is stopped.
	 */
	void resetSeekBar() {
		// Puts the seek bar and current-time label back to zero, looking the bar up first because
		// onStop drops the reference.
		if (seekBar == null) {
			seekBar = (SeekBar) findViewById(R.id.seekbar);
		}
		if (seekBar != null) {
			seekBar.setProgress(0);
		}
		setTimeCurrent("0:00");
	}

	/**
	 * Hides progress indeterminate indicator on the refresh action.
	 */
	final void hideRefreshProgress() {
		// progressRunning is cleared even without a menu item, so a later menu creation does not
		// show a stale spinner.
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
		progressRunning = false;
	}

	/**
	 * Updates SeekBar with time and position.
	 */
	final void updateSeekBar() {
		// The seek bar is looked up on every call because onStop clears the reference.
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		if (seekBar != null) {
			// The bar is enabled only while the service plays this screen's playlist; otherwise it
			// is disabled and left as it is.
			if (audioService != null && this.isPlayingThisPlaylist()) {
				seekBar.setEnabled(true);
				if (audioService.hasTrackLoaded()) {
					// The maximum is the service duration, so progress values and POSITION_CHANGED
					// offsets share its unit.
					seekBar.setMax(audioService.getDuration());

					// Update track title if it hasn't been shown yet
					if (trackTitleView == null) {
						setTrackTitle(audioService.getNowPlayingText());
					}
					int seekPosition = audioService.getCurrentPosition();
					// -1 means the service knows no position, shown as progress 0 and 0:00.
					if (seekPosition != -1) {
						seekBar.setProgress(seekPosition);
						setTimeCurrent(TimeFormatter.formatTime(seekPosition));
					} else {
						seekBar.setProgress(0);
						setTimeCurrent("0:00");
					}
					int duration =
						audioService.getDuration();
					if (duration != -1) { 
						this.setTimeTotal(TimeFormatter.formatTime(duration));
					} else {
						this.setTimeTotal("0:00");
					}
					// While playing, the progress runnable is posted to run one second later on
					// the seek bar's message queue.
					if (audioService.isPlaying()) {
						seekBar.postDelayed(progressRunnable, 1000L);
					}
				} else {
					seekBar.setProgress(0);
				}
				// A new listener is set on every call, replacing the previous one.
				seekBar.setOnSeekBarChangeListener(new SeekBarListener36(this));
				// The buttons follow the service's isPlaying rather than the last broadcast.
				this.updatePlayPauseButtons(
						audioService.isPlaying());
			} else {
				seekBar.setEnabled(false);
			}
		}
	}

	/**
	 * Publishes the screen's playlist as the manager's current playlist before starting the save
	 * action, so the manager writes this list to the JSON file; its PLAYLIST_SAVED reply needs no
	 * handling.
	 */
	final void savePlaylist() {
		// Save playlist
		Intent intent = new Intent(
				"com.mivorio.dev417767.app413408." +
				"Audio57231.PlaylistManager.action.SAVE", null, this,
				Audio57231_PlaylistManager.class);
		intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio57231_playlist.json");
		Audio57231_PlaylistManager.setCurrentPlaylist(playlist);
		startService(intent);
	}

	/**
	 * Starts the repeating ticker; stopProgressAndShowTime is its counterpart.
	 */
	void startProgressTicker() {
		if (refreshHelper != null) {
			refreshHelper.start();
		}
	}

	/**
	 * Updates shuffle/repeat indicator.
	 */
	void updateIndicators() {
		// Update shuffle indicator
		updateShuffleIndicator(getPlaylistMode());

		// Update repeat indicator
		updateRepeatIndicator(getRepeatMode());
	}

	/**
	 * Runnable that ticks progress indicator.
	 */
	Runnable progressRunnable = new ProgressUpdater31(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The ad manager is notified before the default back handling runs.
		AdManager.onActivityFocusChanged(this);
		super.onBackPressed();
	}

	@Override
	public void onClick(View button) {
		if (button != null) {
			final int id = button.getId();
			// Play re-attaches the local playlist and starts at its current index, or 0 without a
			// playlist, always requesting the stream player type.
			if (id == R.id.play) {
				if (audioService != null) {
					audioService.setPlaylist(playlist);
					audioService.syncPlaylist();
					Intent playIntent = new Intent(audioService.getPlayAction(),
							null, this, audioService.getClass());
					playIntent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", playlist != null
							? playlist.getCurrentIndex() : 0);
					playIntent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
					startService(playIntent);
				}
			} else if (id == R.id.pause) {
				// Pause and stop only send the service's action and wait for its state broadcast
				// to update the buttons.
				if (audioService != null) {
					Intent intent = new Intent(audioService.getPauseAction(),
							null, this, audioService.getClass());
					startService(intent);
				}
			} else if (id == R.id.stop) {
				if (audioService != null) {
					Intent intent = new Intent(audioService.getStopAction(),
							null, this, audioService.getClass());
					startService(intent);
				}
			} else if (id == R.id.prev) {
				// Previous goes through the service only when it plays this list; otherwise only
				// the local current index moves and the rows are redrawn, without starting
				// playback.
				if (isPlayingThisPlaylist()) {
					Intent intent = new Intent(
							audioService.getPreviousAction(),
							null, this, audioService.getClass());
					startService(intent);
				} else {
					if (playlist != null) {
						playlist.moveToPrevious();
						BaseAdapter adapter = ((BaseAdapter) getListAdapter());
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
				}
			} else if (id == R.id.next) {
				// Next behaves like previous, moving the local index with a manual advance reason
				// when the service plays another list.
				if (isPlayingThisPlaylist()) {
					Intent intent = new Intent(
							audioService.getNextAction(),
							null, this, audioService.getClass());
					startService(intent);
				} else {
					if (playlist != null) {
						playlist.moveToNext(TrackAdvanceReason.MANUAL);
						BaseAdapter adapter = ((BaseAdapter) getListAdapter());
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
				}
			} else if (id == R.id.indicator_shuffle_box) {
				// The shuffle box toggles between SEQUENTIAL and SHUFFLE based on the stored mode
				// and toasts the result.
				final PlayOrder mode = this.getPlaylistMode();
				if (mode == PlayOrder.SEQUENTIAL) {
					this.setShuffleMode(PlayOrder.SHUFFLE,
							this.getString(R.string.audio_shuffle_is_on));
				} else {
					this.setShuffleMode(PlayOrder.SEQUENTIAL,
						this.getString(R.string.audio_shuffle_is_off));
				}
			} else if (id == R.id.indicator_repeat_box) {
				// The repeat box cycles OFF, ONE_TRACK, ALL_TRACKS and back to OFF, toasting the
				// new mode.
				RepeatMode repeatMode = this.getRepeatMode();
				switch (repeatMode) {
				case OFF:
					setRepeatMode(RepeatMode.ONE_TRACK,
				        this.getString(R.string.repeating_current_song));
					break;
				case ONE_TRACK:
					setRepeatMode(RepeatMode.ALL_TRACKS,
				        this.getString(R.string.repeating_all_songs));
					break;
				case ALL_TRACKS:
					setRepeatMode(RepeatMode.OFF,
				        this.getString(R.string.repeat_is_off));
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Returns true for every group handled here, even when a disabled flag, a missing playlist or
	 * a missing service made the command do nothing.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean handled = false;
		// Entries use the group id as the command and the item id as the adapter position, which
		// listOffset turns into a playlist index; for example with listOffset 0, item id 4 in
		// group 2 sets track 4 as notification sound.
		final int position = item.getItemId();
		if (position != -1) {
			final int pos = listOffset + position;
			switch(item.getGroupId()) {
			// Each setting command is checked again against its enabled flag before it runs.
			case 1: // Set as ringtone
				if (this.ringtoneMenuEnabled) {
					setAsRingtone(pos, RingtoneManager.TYPE_RINGTONE);
				}
				break;
			case 2: // Set as notification sound
				if (this.notificationMenuEnabled) {
					setAsRingtone(pos, RingtoneManager.TYPE_NOTIFICATION);
				}
				break;
			case 3: // Set as alarm sound
				if (this.alarmMenuEnabled) {
					setAsRingtone(pos, RingtoneManager.TYPE_ALARM);
				}
				break;
			// Shares the description of the chosen row rather than what the service is playing.
			case 4: // Share
				if (this.shareMenuEnabled) {
					Intent shareIntent = null;
					
					Playlist list = this.playlist;
					if (list != null) {
						AudioItem audioItem = list.getItem(pos);
						if (audioItem != null) {
							String txt = describeTrack(audioItem);
							if (txt.length() == 0) {
								txt = getString(R.string.listening_to,
										ActionBarHelper.getActivityTitle(this, themeId));
							}
							shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.putExtra(Intent.EXTRA_TEXT, txt);
						} else {
							Toast.makeText(this,
									R.string.error_could_not_get_selected_item,
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
					}
					if (shareIntent != null) {
						this.startActivity(shareIntent);
					}
				}
				break;
			// Track info stores the item and shows the loading dialog; onPrepareDialog then starts
			// the metadata lookup.
			case 6: // Track info
				if (this.playlist != null) {
					AudioItem audioItem = this.playlist.getItem(pos);
					if (audioItem != null) {
						audioItem.getTrackType().isLiveStream();
						pendingTrackInfoItem = audioItem;
						showDialog(DIALOG_LOADING_TRACK_INFO);
					}
				}
				break;
			// Download-and-play and plain download differ only in the autoplay flag; items that
			// are not cacheable and live streams are ignored.
			case 11: // Download and play
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(pos);
					// Only download tracks that are not live streams
					if (audioItem != null && audioItem.isCacheable()
							&& !audioItem.getTrackType().isLiveStream()) {
						// A bound cache service is called directly; otherwise a DOWNLOAD intent
						// starts the cache service with the URI.
						if (audioCacheService != null) {
							audioCacheService.download(audioItem.getUri(), false, true);
						} else {
							// Kick off download
							Intent intent = new Intent(
									"com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
									null,
									this.getApplicationContext(),
									AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI",
									audioItem.getUri());
							intent.putExtra(
									"com.mivorio.dev417767.app413408.extra.AUTOPLAY",
									true);
							startService(intent);
						}
					}
				}
				break;
			case 12: // Download
				if (playlist != null) {
					AudioItem audioItem = playlist.getItem(pos);
					// Only download tracks that are not live streams
					if (audioItem != null && audioItem.isCacheable()
							&& !audioItem.getTrackType().isLiveStream()) {
						if (audioCacheService != null) {
							audioCacheService.download(audioItem.getUri(), false, false);
						} else {
							// Kick off download
							Intent intent = new Intent(
									"com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD",
									null,
									this.getApplicationContext(),
									AudioCacheService.class);
							intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI",
									audioItem.getUri());
							intent.putExtra(
									"com.mivorio.dev417767.app413408.extra.AUTOPLAY",
									false);
							startService(intent);
						}
					}
				}
				break;
			// Cancelling needs a bound cache service; without one nothing happens.
			case 13: // Cancel download
				if (playlist != null) {
					if (audioCacheService != null) {
						AudioItem audioItem = playlist.getItem(pos);
						if (audioItem != null) {
							audioCacheService.cancelDownload(audioItem.getUri());
						}
					}
				}
				break;
			// Play and resume both go through playTrack, which restarts at the chosen position.
			case 14: // Play
				playTrack(pos);
				break;
			case 15: // Resume
				playTrack(pos);
				break;
			case 16: // Pause
				// Pause acts only when the row is the current track of the playlist the service
				// holds; other rows are ignored.
				if (audioService != null && playlist != null) {
					boolean mine = playlist.isSamePlaylist(
							audioService.getPlaylist());
					boolean isCurrentTrack = mine && playlist.isCurrentIndex(pos);
					if (isCurrentTrack) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						Intent pauseIntent = new Intent(
								audioService.getPauseAction(),
								null, this, audioService.getClass());
							startService(pauseIntent);
					}
				}
				break;
			case 17: // Stop
				// Stop follows the same current-track rule as pause.
				if (audioService != null) {
					Playlist list = this.playlist;
					boolean mine = list != null && list
								.isSamePlaylist(audioService.getPlaylist());
					if (audioService != null && playlist != null
							&& mine && playlist.isCurrentIndex(pos)) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						Intent stopIntent = new Intent(
								audioService.getStopAction(),
								null, this, audioService.getClass());
						startService(stopIntent);
					}
				}
				break;
			// Reset zeroes the stored cache progress for the row; for the playing track the
			// service also seeks to 0. The rows are redrawn only when something changed, which for
			// other rows needs a bound cache service.
			case 18: // Reset position
				boolean listChanged = false;
				if (audioService != null && playlist != null) {
					boolean mine = playlist.isSamePlaylist(
							audioService.getPlaylist());
					if (mine && playlist.isCurrentIndex(pos)) {
						audioService.syncPlaylist();
						audioService.setAutoResume(false);
						audioService.seekTo(0);
						if (audioCacheService != null) {
							String fromUri = playlist.getItemUri(pos);
							audioCacheService.setProgress(fromUri, 0);
						}
						listChanged = true;
					} else {
						if (audioCacheService != null) {
							String fromUri = playlist.getItemUri(pos);
							audioCacheService.setProgress(fromUri, 0);
							listChanged = true;
						}
					}
				}
				if (listChanged) {
					BaseAdapter adapter = ((BaseAdapter) getListAdapter());
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// Delete download calls the cache service when bound, otherwise sends it a DELETE
			// intent with the URI.
			case 19: // Delete download
				if (this.playlist != null) {
					AudioItem selectedTrack
						= playlist.getItem(pos);
					if (selectedTrack != null) {
						if (this.audioCacheService != null) {
							this.audioCacheService.deleteCache(selectedTrack.getUri());
						} else {
							// Delete downloaded track
							Intent intent = new Intent(
									"com.mivorio.dev417767.app413408.AudioCache.action.DELETE",
					                null, this.getApplicationContext(),
					                AudioCacheService.class);
							intent.putExtra(
									"com.mivorio.dev417767.app413408.extra.FROM_URI",
					        		selectedTrack.getUri());
							startService(intent);
						}
					}
				}
				break;
			default:
				// Unknown groups go to the superclass and return its result directly.
				return super.onContextItemSelected(item);
			}
			handled = true;
		} else {
			// An item id of -1 is left to the superclass.
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	/**
	 * Builds the layout, wires the controls, restores saved dialog and menu state, then either
	 * builds the playlist directly or asks the manager to load it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The music controls are a view stub inflated into the list layout.
		setContentView(R.layout.audio_list);

		// Inflate music controls
		ViewStub stub = (ViewStub) findViewById(R.id.music_controls);
		if (stub != null) {
			stub.setLayoutResource(R.layout.music_controls);
			// NO_ID keeps the id the layout root already has.
			stub.setInflatedId(View.NO_ID);
			View view = stub.inflate();
			if (view != null) {
				// Override track title color
				TextView textView
					= (TextView) view.findViewById(R.id.track_title);
				if (textView != null) {
					try {
						textView.setTextColor(
								ColorUtil.parseColor("#bebebe"));
					} catch (IllegalArgumentException e) {
						// Keep default color
					}
				}
			} else {
				// Hide missing stub
				stub.setVisibility(View.GONE);
			}
		}

		// Play, pause, prev, next and both indicator boxes all route their clicks to onClick.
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

		View indicatorShuffle = findViewById(R.id.indicator_shuffle_box);
		if (indicatorShuffle != null) {
			indicatorShuffle.setOnClickListener(this);
		}
		View indicatorRepeat = findViewById(R.id.indicator_repeat_box);
		if (indicatorRepeat != null) {
			indicatorRepeat.setOnClickListener(this);
		}

		// Retrieve app theme
		if (this.themeId == -1) {
			// themeId is read once and then kept for this instance.
			this.themeId = ActionBarHelper.getThemeId(this);
		}

		// Apply app theme
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			boolean homeAsUp = themeHelper.shouldUseHomeAsUp(this, "list");
			ActionBarHelper.setupHomeAsUp(actionBar, false, homeAsUp);
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}

		ListView listView = getListView();
		// Long presses on rows open the menu built in onCreateContextMenu.
		registerForContextMenu(listView);

		// Tint background frosting
		final View frosting = findViewById(R.id.background_frosting);
		if (frosting != null) {
			// ARGB colour: alpha 0x7F, about half opacity, over grey 0x333333.
			frosting.setBackgroundColor(0x7F333333);
		}
		
		boolean restoringTrackInfo = false;
		// Restores the dialog texts, status line and menu flags after recreation; a saved pending
		// item means a track info lookup was still running.
		if (savedInstanceState != null) {
			showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
			pendingTrackInfoItem = (AudioItem) savedInstanceState.getParcelable("GettingTrackInfo");
			if (pendingTrackInfoItem != null) {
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
			if (statusText != null) {
				setTrackTitle(statusText);
			}
			progressRunning = savedInstanceState.getBoolean("StartProgressWhenActionReady");
			needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
			playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
		}

		// Load playlist
		needsSync = false;
		// While the manager is already loading or expanding for this screen no new request is
		// made, and the playlist receiver handles the broadcast that ends that work.
		if (!Audio57231_PlaylistManager.isLoadingOrExpanding(this)) {
			this.playlistExpandable = Playlist.isExpandable(this,
					R.array.Audio57231_track_types,
					R.array.Audio57231_track_files);
			// Expandable playlists are loaded from the saved file with max age 0 when track info
			// is shown or restored, and one day otherwise; other playlists are built at once from
			// the resource arrays and shown.
			if (this.playlistExpandable) {
				needRefreshAction = true;
				loadPlaylist(showingTrackInfo || restoringTrackInfo
						? 0L
						: DateUtils.DAY_IN_MILLIS);
			} else {
				this.playlist = new PlaylistExpander(this)
					.setPlaylistId("Audio57231/playlist_413408_417767_57231")
					.setTrackResources(this,
						R.array.Audio57231_track_files,
						R.array.Audio57231_track_titles,
						R.array.Audio57231_track_descriptions,
						R.array.Audio57231_track_types)
					.setLoadMode(PlaylistLoadMode.AUTOMATIC)
					.setPlayOrder(getPlaylistMode())
					.setRepeatMode(getRepeatMode())
					.setOwnerClassName(getClass().getName())
					.build();
				this.updateListAdapter(listView);
			}
		} else {
			// On a fresh start the expandable flag is computed here; after recreation it came from
			// the bundle.
			if (savedInstanceState == null) {
				this.playlistExpandable = Playlist.isExpandable(this,
						R.array.Audio57231_track_types,
						R.array.Audio57231_track_files);
				needRefreshAction = this.playlistExpandable;
			}
			// A running expansion shows the spinner again for the new instance.
			if (Audio57231_PlaylistManager.isExpanding(this)) {
				this.showRefreshProgress();
			}
		}

		// Volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AdManager.onActivityCreated(this);
		ServiceHelper.showEula(this);

		// Remember current rotation
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (display != null) {
			rotation = display.getRotation();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info
			= (AdapterView.AdapterContextMenuInfo) menuInfo;

		// info.position is adapter-relative; listOffset converts it into a playlist index for the
		// checks, while the entries keep the adapter position as their id, so
		// onContextItemSelected adds the offset again.
		int position = info.position + listOffset;

		// Show menu for specified item
		if (playlist != null) {
			if (playlist.isValidIndex(position)) {
				// Display title
				AudioItem item = playlist.getItem(position);

				if (item != null) {
					menu.setHeaderTitle(item.getTitle());
					// Group ids here match the cases of onContextItemSelected: 6 track info, 1
					// ringtone, 2 notification sound, 3 alarm sound, 4 share.
					menu.add(6, info.position, 0,
							R.string.audio_context_menu_track_info);
				} else {
					menu.setHeaderTitle(
							R.string.audio_context_menu_title);
				}

				// The ringtone entry is offered only on devices where hasPhone is true.
				if (ringtoneMenuEnabled && hasPhone()) {
					menu.add(1, info.position, 0,
							R.string.audio_context_menu_ringtone);
				}
				if (notificationMenuEnabled) {
					menu.add(2,
							info.position, 0,
							R.string.audio_context_menu_notification_sound);
				}
				if (alarmMenuEnabled) {
					menu.add(3, info.position, 0,
							R.string.audio_context_menu_alarm_sound);
				}
				if (shareMenuEnabled) {
					menu.add(4, info.position, 0,
							R.string.audio_context_menu_share);
				}
			}
		}
	}

	/** TRACK_INFO dialog ID. */
	private static final int DIALOG_TRACK_INFO = 2;
	/** DIALOG_LOADING_TRACK_INFO dialog ID. */
	private static final int DIALOG_LOADING_TRACK_INFO = 3;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// Id 0 is the about dialog.
		case 0:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		case DIALOG_TRACK_INFO:
			// Create view for track info
			LayoutInflater inflater = LayoutInflater.from(this);
			// The view is kept so onPrepareDialog can fill it each time the dialog is shown.
			trackInfoView = inflater
					.inflate(R.layout.audio_track_info, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.track_info_dialog_title)
				.setView(trackInfoView)
				.setPositiveButton(android.R.string.ok, new ClickDismissListener8(this))
				.setOnCancelListener(new CancelDismissListener6(this));
			dialog = builder.create();
			break;
		case DIALOG_LOADING_TRACK_INFO:
			// Cancelling the loading dialog is handled by a listener that holds this activity.
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(this.getString(R.string.getting_track_info));
			progressDialog.setIndeterminate(true);
			progressDialog.setOnCancelListener(new CancelLoadListener5(this));
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Inflates the audio list menu, then the default menu, into the same menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.audio_list_options_menu, menu);

		// The share provider receives its intent once, when the menu is created, together with a
		// share history file name.
		if (shareActionEnabled) {
			// Locate MenuItem with ShareActionProvider
			MenuItem item = menu.findItem(R.id.share);
			if (item != null) {
				// Retrieve action provider from menu item
				ShareActionProvider provider
					= (ShareActionProvider) item.getActionProvider(); 
		 
				if (provider != null) {
					// Set file with share history to the provider and set the share intent.
					provider.setShareHistoryFileName("share_history.xml");
			        provider.setShareIntent(createShareIntent());
				}
			}
		} else {
			menu.removeItem(R.id.share);
		}

		inflater.inflate(R.menu.default_options_menu, menu);
		// The refresh item is kept only when a refresh action is needed; a spinner requested
		// before the menu existed is shown now that the item is known.
		if (needRefreshAction) {
			refreshMenuItem = menu.findItem(R.id.refresh);
			if (progressRunning) {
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
		// A lookup still running is cancelled and the pending item dropped, so no callback fills
		// the dialog after destruction.
		if (trackInfoLoader != null) {
			trackInfoLoader.cancel(true);
			trackInfoLoader = null;
		}
		pendingTrackInfoItem = null;
		this.audioService = null;
		// Both drawables are cleared before the background view reference is dropped.
		if (this.backgroundView != null) {
			this.backgroundView.setImageDrawable(null);
			this.backgroundView.setBackgroundDrawable(null);
			this.backgroundView = null;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position,
			long id) {
		// Clicks map through listOffset; a negative result starts nothing.
		int pos = listOffset + position;
		if (pos >= 0) {
			playTrack(pos);
		}
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.stop:
			if (this.audioService != null) {
				Intent intent = new Intent(
						this.audioService.getStopAction(), null,
						this, this.audioService.getClass());
				startService(intent);
			}
			break;
		case R.id.refresh:
			// The scroll position is saved before the reload so updateListAdapter can restore it
			// when the expanded list arrives.
			savePosition();
			expandPlaylist();
			break;
		case R.id.share:
			startActivity(createShareIntent());
			break;
		case R.id.shuffle_mode_on:
			setShuffleMode(PlayOrder.SHUFFLE, null);
			// Shuffle items set the mode but report unhandled, so ActionBarHelper and the
			// superclass still receive the click.
			handled = false;
			break;
		case R.id.shuffle_mode_off:
			setShuffleMode(PlayOrder.SEQUENTIAL, null);
			handled = false;
			break;
		case R.id.repeat_mode_off:
			// Repeat items need a playlist; without one they also pass the click on.
			if (playlist != null) {
				setRepeatMode(RepeatMode.OFF, null);
			} else {
				handled = false;
			}
			break;
		case R.id.repeat_mode_single:
			if (playlist != null) {
				setRepeatMode(RepeatMode.ONE_TRACK, null);
			} else {
				handled = false;
			}
			break;
		case R.id.repeat_mode_all:
			if (playlist != null) {
				setRepeatMode(RepeatMode.ALL_TRACKS, null);
			} else {
				handled = false;
			}
			break;
		case R.id.goto_current_track:
			if (playlist != null) {
				// Scrolls the list to the current track; without one the toast says so.
				if (playlist.isValidIndex(playlist.getCurrentIndex())) {
					// Selection is adapter-relative, so listOffset is subtracted; for example
					// current index 7 with offset 2 selects row 5.
					getListView().setSelection(playlist.getCurrentIndex() - listOffset);
					break;
				}
			}
			Toast.makeText(this, R.string.no_current_track,
					Toast.LENGTH_LONG).show();
			break;
		default:
			handled = false;
			break;
		}
		// Unhandled items are offered to ActionBarHelper first and then to the superclass.
		if (!handled) {
			if (ActionBarHelper.handleOptionsItemSelected(this, item)) {
				handled = true;
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		AdManager.onActivityPaused(this);
		super.onPause();
		// The scroll position is saved on every pause; retainingConfig is cleared here and set
		// again only by onRetainNonConfigurationInstance.
		savePosition();
		retainingConfig = false;
	}

	/**
	 * Refills a dialog each time it is shown: the track info dialog from the stored fields, and
	 * the loading dialog by starting the metadata lookup.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch (id) {
		case DIALOG_TRACK_INFO:
			// Each section, artist, album, year, stream description and description, hides its
			// heading, divider and text when its value is empty; an empty title shows a
			// placeholder instead.
			if (showingTrackInfo && trackInfoView != null) {
				// Update title
				TextView textView = (TextView) trackInfoView
						.findViewById(R.id.title_text);
				if (textView != null) {
					if (trackInfoTitle == null
							|| trackInfoTitle.length() == 0) {
						textView.setText(getString(R.string.track_has_no_title));
					} else {
						textView.setText(trackInfoTitle);
					}
				}

				// Update artist
				View headingView = trackInfoView
						.findViewById(R.id.artist_heading);
				View lineView = trackInfoView
						.findViewById(R.id.artist_line);
				textView = (TextView) trackInfoView
						.findViewById(R.id.artist_text);
				if (trackInfoArtist == null
						|| trackInfoArtist.length() == 0) {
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
					
				// Update album
				headingView = trackInfoView
						.findViewById(R.id.album_heading);
				lineView = trackInfoView
						.findViewById(R.id.album_line);
				textView = (TextView) trackInfoView
						.findViewById(R.id.album_text);
				if (trackInfoAlbum == null
						|| trackInfoAlbum.length() == 0) {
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

				// Update year
				headingView = trackInfoView.findViewById(R.id.year_heading);
				lineView = trackInfoView.findViewById(R.id.year_line);
				textView = (TextView) trackInfoView.findViewById(R.id.year_text);
				if (trackInfoYear == null
						|| trackInfoYear.length() == 0) {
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

				// Update Shoutcast description
				headingView = trackInfoView.findViewById(R.id.shoutcast_heading);
				lineView = trackInfoView.findViewById(R.id.shoutcast_line);
				textView = (TextView) trackInfoView.findViewById(R.id.shoutcast_text);
				if (trackInfoShoutcast == null
						|| trackInfoShoutcast.length() == 0) {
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

				// Update description
				headingView = trackInfoView.findViewById(R.id.description_heading);
				lineView = trackInfoView.findViewById(R.id.description_line);
				textView = (TextView) trackInfoView.findViewById(R.id.description_text);
				if (trackInfoDescription == null
						|| trackInfoDescription.length() == 0) {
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

						// Set scroll position after layout settles
						ScrollView scrollView = (ScrollView) trackInfoView
								.findViewById(R.id.scrollview);
						if (scrollView != null) {
							scrollView.post(new ScrollRunnable15(
									this, scrollView));
						}
					}
				}
			}
			break;
		case DIALOG_LOADING_TRACK_INFO:
			// The loader depends on the track: live streams query the stream's metadata, asset
			// tracks read from an asset file descriptor, and other tracks read from their URI;
			// each reports through a callback that holds the item.
			if (pendingTrackInfoItem != null) {
				AudioItem item = pendingTrackInfoItem;
				if (item.getTrackType().isLiveStream()) {
					this.pendingTrackInfoItem = item;
					// Load metadata from the live stream
					MetadataLookupCallback2 metadataLookup
						= new MetadataLookupCallback2(this, item);
					StreamInfoTask metadataTask
						= new StreamInfoTask(metadataLookup);
					trackInfoLoader = metadataTask;
					metadataTask.execute(item.getUri());
				} else {
					this.pendingTrackInfoItem = item;
					// Load metadata from the track file
					MetadataLoadedCallback5 callback
						= new MetadataLoadedCallback5(this, item);
					if (item.isAsset()) {
						// Read metadata from the asset file
						MetadataRetrieverTask loader
							= new MetadataRetrieverTask(callback);
						this.trackInfoLoader = loader;
						try {
							String assetUri = item.getUri();
							// Asset paths are relative to the playlist's asset folder when one is
							// set; for example folder audio and uri a.mp3 give audio/a.mp3.
							String folder = this.playlist.getAssetFolder();
							if (folder != null
									&& !"".equals(folder)) {
								assetUri = folder + '/' + assetUri;
							}
							AssetFileDescriptor assetFD
								= getAssets().openFd(assetUri);
							loader.execute(assetFD);
							// Task is running, so return
							return;
						} catch (IOException e) {
							// If the asset cannot be opened the pending state is cleared and the
							// info runnable is posted to the main handler with the item.
							e.printStackTrace();
							trackInfoLoader = null;
							pendingTrackInfoItem = null;
							if (this.handler != null) {
								this.handler.post(
										new ShowInfoRunnable5(
												this, item));
							}
						}

					} else {
						FileInfoTask loader
							= new FileInfoTask(callback);
						this.trackInfoLoader = loader;
						loader.execute(item.getUri());
					}
				}
			} else if (this.handler != null) {
				// Without a pending item the error runnable is posted instead.
				this.handler.post(new TrackInfoErrorRunnable32(this));
			}
			break;
		}
	}

	/**
	 * Runs before each menu display, so the check marks follow the stored modes even after the
	 * indicator boxes changed them.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Set check mark on selected shuffle mode
		MenuItem shuffleItem = menu.findItem(R.id.shuffle_mode);
		if (shuffleItem != null) {
			SubMenu sub = shuffleItem.getSubMenu();
			if (sub != null) {
				// Any order other than SEQUENTIAL checks the shuffle-on item.
				int checkedId = R.id.shuffle_mode_on;
				if (getPlaylistMode() == PlayOrder.SEQUENTIAL) {
					checkedId = R.id.shuffle_mode_off;
				}
				MenuItem checkedItem = sub.findItem(checkedId);
				if (checkedItem != null) {
					checkedItem.setChecked(true);
				}
			}
		}

		// Set check mark on selected repeat mode
		MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
		if (repeatItem != null) {
			SubMenu sub = repeatItem.getSubMenu();
			if (sub != null) {
				RepeatMode repeatMode = getRepeatMode();
				int checkedId = R.id.repeat_mode_off;
				switch (repeatMode) {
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
					// Default to repeat off
					checkedId = R.id.repeat_mode_off;
					break;
				}
				MenuItem checkedItem = sub.findItem(checkedId);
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
		// An expandable list is refreshed from the manager's stored status when the screen is
		// restarted: EXPANDED expands again from resources, SAVED reloads a file up to one day
		// old, and other statuses do nothing.
		if (this.playlistExpandable) {
			AdManager.isAdsEnabled();
			PlaylistStatus
				status = Audio57231_PlaylistManager.readStatus(
						this);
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
		// The list state is applied and cleared in onResume.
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
		// Marks that the activity is being kept across a configuration change; onPause clears the
		// flag.
		retainingConfig = true;
		return super.onRetainNonConfigurationInstance();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list state is also kept in the field, so a later onResume can apply it.
		listState = getListView().onSaveInstanceState();
		outState.putParcelable("listState", listState);
		// A pending item is saved so onCreate knows a lookup was running and loads the playlist
		// with max age 0.
		if (pendingTrackInfoItem != null) {
			outState.putParcelable("GettingTrackInfo", pendingTrackInfoItem);
		}
		outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
		// The scroll offset is read from the dialog only while it is showing; otherwise none is
		// saved and onCreate falls back to 0.
		if (showingTrackInfo) {
			if (trackInfoView != null) {
				View scrollView = trackInfoView
						.findViewById(R.id.scrollview);
				if (scrollView != null) {
					trackInfoScrollY = scrollView.getScrollY();
					outState.putInt("TrackInfoScrollY", trackInfoScrollY);
				}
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
	protected void onStart() {
		super.onStart();
		AdManager.onActivityStarted(this);
		// Apply theme after setting content view
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);

		playerType = PodcastPreferences.getPlaybackMode(this);
		// Binding is skipped while bound or while a bind is pending; BIND_AUTO_CREATE creates the
		// playback service when needed.
		if (!this.serviceBound && !this.serviceBinding) {
			this.serviceBinding = true;
			Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START",
					null, this, AudioService.class);
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
			this.bindService(intent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
		// The cache service is bound on every start; onStop unbinds it only when cacheServiceBound
		// is set.
		this.bindService(new Intent(this, AudioCacheService.class), cacheServiceConnection, Context.BIND_AUTO_CREATE);
		// Each receiver is created and registered only after onStop cleared it, so none is
		// registered twice.
		if (audioServiceReceiver == null) {
			IntentFilter filter
				= new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
			filter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			audioServiceReceiver = new Audio57231$AudioServiceReceiver(this);
			if (audioServiceReceiver != null) {
				registerReceiver(audioServiceReceiver, filter);
			}
		}
		if (ringtoneReceiver == null) {
			IntentFilter filter = new IntentFilter(
				"com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
			filter.addAction(
					"com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			ringtoneReceiver = new Audio57231$SetRingtoneReceiver(this);
			if (ringtoneReceiver != null) {
				registerReceiver(ringtoneReceiver, filter);
			}
		}
		if (playlistReceiver == null) {
			IntentFilter filter = new IntentFilter(
					"com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_LOADED");
			filter.addAction(
					"com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
			filter.addAction(
					"com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_SAVED");
			filter.addAction(
					"com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
			filter.addAction(
					"com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.ERROR");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			playlistReceiver = new Audio57231$PlaylistManagerReceiver(this);
			if (playlistReceiver != null) {
				registerReceiver(playlistReceiver, filter);
			}
		}

		// Update seek bar with service state
		updateSeekBar();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Save playlist for caching
		if (this.playlistExpandable && !Audio57231_PlaylistManager.isSavingOrExpanding(this)) {
			savePlaylist();
		}

		// Cancel pending task
		if (this.cacheRefreshTask != null) {
			// A pending cache refresh task is cancelled and dropped.
			this.cacheRefreshTask.cancel(true);
			this.cacheRefreshTask = null;
		}

		// Only bound connections are unbound, and the flags are cleared so the next onStart binds
		// again.
		if (this.serviceBound) {
			unbindService(serviceConnection);
			this.serviceBound = false;
			this.serviceBinding = false;
		}
		if (this.cacheServiceBound) {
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
		if (playlistReceiver != null) {
			unregisterReceiver(playlistReceiver);
			playlistReceiver = null;
		}

		// Drop view references
		this.trackTitleView = null;
		this.seekBar = null;

		// The spinner is hidden; needRefreshAction stays set, so a rebuilt menu still offers the
		// refresh item.
		hideRefreshProgress();
		AdManager.onActivityStopped(this);
	}

	@Override
	protected void onUserLeaveHint() {
	}

}
