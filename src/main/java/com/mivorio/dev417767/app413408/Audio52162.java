/*
 * Shows a bundled audio playlist as a list with playback controls, and drives AudioService and
 * AudioCacheService through start intents and calls on the bound services. onCreate either builds
 * the playlist straight from resource arrays or asks Audio52162_PlaylistManager to load or expand
 * it; those results return as broadcasts to the playlist receiver. onStart binds both services and
 * registers three receivers, onStop undoes all of it, and the receivers and service connections
 * write into package-visible fields such as audioService, playlist and seekBar. Repeat and shuffle
 * modes live in one shared-preferences file and are pushed to both the screen's playlist and the
 * service's one.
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

public class Audio52162 extends SherlockListActivity implements View.OnClickListener {
	/**
	 * Blinks the current-time view while paused; the receiver starts it on Paused and stops it
	 * on Playing, Preparing and Stopped.
	 */
	RepeatingTask progressController = new RepeatingTask(new ButtonBlinkRunnable(this));

	/**
	 * Cancelled and cleared in onStop.
	 */
	private CacheStateRefreshTask cacheRefreshTask;
    /**
     * -1 means not yet resolved; onCreate fills it from ActionBarHelper and the action bar calls
     * reuse it.
     */
    int themeId = -1;
    
    /**
     * Refreshed from PodcastPreferences in each onStart.
     */
    private PlayerType playerType = PlayerType.STREAM;

	/**
	 * One Toast reused by showToast, so quick repeated toggles update a single toast instead of
	 * queueing new ones.
	 */
	private Toast toast = null;
    
    /**
     * Ids passed to showDialog; onCreateDialog builds and onPrepareDialog fills the matching
     * dialog.
     */
    private static final int DIALOG_ABOUT = 0;
    private static final int DIALOG_TRACK_INFO = 2;
    private static final int DIALOG_GETTING_TRACK_INFO = 3;
    
    private Audio52162$AudioServiceReceiver audioServiceReceiver;
    private Audio52162$PlaylistManagerReceiver playlistManagerReceiver;
    private Audio52162$SetRingtoneReceiver setRingtoneReceiver;
    
    private ImageView albumArtView;
    private TextView trackTitleView;
    TextView currentTimeView;
    private TextView totalTimeView;
    SeekBar seekBar;
    private ImageButton playButton;
    private ImageButton pauseButton;
    
	/**
	 * Null until the player connection supplies it and again after onDestroy; nearly every control
	 * checks it before use.
	 */
	AudioService audioService;
	/**
	 * onStop unbinds the cache connection only while this is true.
	 */
	boolean cacheServiceBound;
	AudioCacheService audioCacheService;
    boolean serviceBound = false;
    /**
     * Marks a bind already requested, so onStart does not bind again before serviceBound turns
     * true; onStop clears both flags after unbinding.
     */
    private boolean bindRequested = false;
    
    /**
     * pendingTrackItem is the item whose info is being fetched; it is saved in onSaveInstanceState
     * so a recreated screen fetches it again, and trackInfoView is the view onCreateDialog
     * inflates for the info dialog.
     */
    boolean showingTrackInfo;
    AudioItem pendingTrackItem;
    View trackInfoView;

    /**
     * Last text given to setTrackTitle, kept even without a title view; it is saved across
     * recreation and compared with the no_track text by the service receiver.
     */
    String statusText;
    /**
     * These fill the track info dialog in onPrepareDialog; a null or empty value hides that
     * field's heading, divider and text.
     */
    String trackInfoTitle;
    String trackInfoAlbum;
    String trackInfoArtist;
    String trackInfoYear;
    String trackInfoShoutcast;
    String trackInfoDescription;
    /**
     * Scroll offset of the info dialog, captured in onSaveInstanceState and restored with the
     * dialog.
     */
    int trackInfoScrollY;
    
    /**
     * List scroll state from the saved bundle; onResume applies it once and clears it.
     */
    private Parcelable savedListState;

    Playlist playlist;
    /**
     * Added to a list position to get a playlist index, and subtracted when scrolling to a
     * playlist index.
     */
    private int listOffset;
    
    private static boolean sPendingFirstLoad;

    private static HomeAsUpHelper sActionBarStyler;

	/**
	 * Each context menu entry is both added and acted on only while its flag is true;
	 * shareMenuEnabled decides whether the options menu keeps its share item.
	 */
	private boolean ringtoneEnabled = true;
	private boolean notificationEnabled = true;
	private boolean alarmEnabled = true;
	private boolean shareEnabled = true;
	private boolean shareMenuEnabled = true;
	/**
	 * True when the track resources need expanding through the playlist manager; onRestart and
	 * onStop then reload or save the playlist through it.
	 */
	private boolean playlistExpandable;
	boolean needsSync;
	boolean blinkOn = false;
	
	private int displayRotation = -1;
    
    /**
     * Background task that fetches track info.
     */
    Cancellable pendingTask;
    
    Cancellable pendingCacheTask;
	
	/**
	 * needRefreshAction keeps the refresh item in the options menu; progressVisible records a
	 * progress request made before that item existed so onCreateOptionsMenu can replay it.
	 */
	private boolean needRefreshAction;
	private boolean progressVisible;

    private MenuItem refreshMenuItem;
    
    /**
     * Set in onRetainNonConfigurationInstance and reset in onPause.
     */
    private boolean retainingConfig;

    /**
     * Lets onPrepareDialog post its failure handling to run after it returns rather than inside
     * dialog preparation.
     */
    private final Handler handler = new Handler();
    
    /**
     * Both connections receive this activity and fill its service fields when the binds succeed.
     */
    private ServiceConnection playerConnection = new PlayerServiceConnection7(this);

	private ServiceConnection cacheConnection = new CacheServiceConnection27(this);

    static {
        sPendingFirstLoad = true;
        sActionBarStyler = new HomeAsUpHelper();
    }

    /**
     * Builds the "listening to" share text. With a title, non-empty meta fields are added in
     * parentheses in artist, album, year order, and the URI is added when the item allows it.
     * Without a title the URI alone is used. Example: title "Song", album "LP", no artist or year
     * gives "Song (LP)".
     */
    private String buildListeningText(AudioItem audioItem) {
        String listeningTo = "";
        
        if (audioItem != null) {
            String title = audioItem.getTitle();
            
            if (title != null && title.length() > 0) {
                listeningTo = title;
                
            	String artist = audioItem.getArtist();
            	String album = audioItem.getAlbum();
            	String year = audioItem.getYear();
            	
            	boolean hasArtist = artist != null && artist.length() > 0;
            	boolean hasAlbum = album != null && album.length() > 0;
            	boolean hasYear = year != null && year.length() > 0;
            	
            	// With artist "A" and year "Y" but no album, title "Song" becomes "Song (A, Y)".
            	if (hasArtist || hasAlbum || hasYear) {
	            	listeningTo += " (";
	            	
	            	if (hasArtist) {
	            		listeningTo += artist;
	            		
	            		if (hasAlbum) {
	            			listeningTo += ", " + album;
	            		}
	            		
	            		if (hasYear) {
	            			listeningTo += ", " + year;
	            		}
	            	}
	            	else if (hasAlbum) {
	            		listeningTo += album;
	            		
	            		if (hasYear) {
	            			listeningTo += ", " + year;
	            		}
	            	}
	            	else if (hasYear) {
	            		listeningTo += year;
	            	}
	            	
	            	listeningTo += ")";
            	}
            	
            	// listeningTo always holds at least the title here, so a space always separates it
            	// from the appended URI.
            	if (audioItem.hasShareableUri()) {
            		if (listeningTo.length() > 0) {
            			listeningTo += " ";
            		}
            		
            		listeningTo += audioItem.getUri();
            	}
            }
            else {
	            String url = audioItem.getUri();
	            
	            if (url != null && url.length() > 0) {
	            	listeningTo = audioItem.getUri();
	            }
            }
        }
	
		// A null item, or an item with neither title nor URI, formats an empty string into
		// listening_to.
		return getString(R.string.listening_to, listeningTo);
	}
	
	/**
	 * Hands the ringtone work to SetRingtoneService; each failure case gets its own toast. Live
	 * streams are refused, and a ringtone as opposed to notification or alarm needs hasTelephony to
	 * return true.
	 */
	private void setRingtone(int trackIndex, int type) {
    	// Without mounted external storage nothing is attempted; the toast names the requested
    	// sound type through getTypeLabel.
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			AudioItem item = null;
			
	    	if (playlist != null) {
	    		// An invalid index leaves item null and so reaches the could-not-get-selected-item
	    		// toast.
	    		if (playlist.isValidIndex(trackIndex)) {
	    			item = playlist.getItem(trackIndex);
	    		}
	    		
	    		if (item != null) {
	            	AudioFileType audioType = item.getTrackType();

	            	if (!audioType.isLiveStream()) {
                    	// Notification and alarm sounds skip the telephony check; only
                    	// TYPE_RINGTONE needs hasTelephony.
                    	if (hasTelephony() || type != RingtoneManager.TYPE_RINGTONE) {
			                Intent serviceIntent = new Intent(this, SetRingtoneService.class);
			                serviceIntent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_ITEM", item);
			                serviceIntent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.AUDIO_FOLDER", playlist.getAssetFolder());
			                serviceIntent.putExtra("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_TYPE", type);
			                // SetRingtoneReceiver is registered for this service's RINGTONE_SET
			                // and ERROR actions.
			                startService(serviceIntent);
					    }
				    	else {
				    		Toast.makeText(this, R.string.unable_to_set_ringtone_on_wifi, Toast.LENGTH_LONG).show();
				    	}
	            	}
	            	else {
	            		Toast.makeText(this, getString(R.string.unable_to_set_live_stream, getTypeLabel(type)), Toast.LENGTH_LONG).show();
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
    		Toast.makeText(this, getString(R.string.unable_to_set_no_external_storage, getTypeLabel(type)), Toast.LENGTH_LONG).show();
    	}
	}
	
	/**
	 * Asks the playlist manager service to load the saved JSON playlist, passing maxAgeMillis;
	 * onCreate passes 0 while track info is shown or pending and a day otherwise, onRestart always
	 * a day. The answer arrives as PLAYLIST_LOADED or PLAYLIST_NOT_LOADED.
	 */
	private void loadPlaylist(long maxAgeMillis) {
	    Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.LOAD", null, this, Audio52162_PlaylistManager.class);
	    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52162_playlist.json");
	    intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.MAX_AGE_MILLISECS", maxAgeMillis);
	    startService(intent);
	}
	
	/**
	 * Creates the adapter the first time and afterwards only swaps the playlist into it, then
	 * restores the scroll position that savePlaybackState stored; with no stored values the 0, 0
	 * defaults scroll to the top.
	 */
	void updatePlaylistView(ListView listView) {
	    if (listView != null) {
	        if (getListAdapter() == null) {
	            setListAdapter(new PlaylistAdapter(this, playlist, R.layout.audio_list_row_audio52162));
	        }
	        else {
	            PlaylistAdapter adapter = (PlaylistAdapter)getListAdapter();
	            
	            if (adapter != null) {
	                adapter.setPlaylist(playlist);
	            }
	        }

	        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
	        
	        if (prefs != null) {
	            int listIndex = prefs.getInt("listIndex", 0);
	            int listTop = prefs.getInt("listTop", 0);
	            
	            getListView().setSelectionFromTop(listIndex, listTop);
	        }
	        
	        // needsSync makes this start track 0 once, either when the service is stopped or when it
	        // is paused on some other playlist. The flag is cleared whether or not a track was
	        // started.
	        if (needsSync && playlist != null && audioService != null) {
	            Playlist servicePlaylist = audioService.getPlaylist();
	            boolean isServicePlaylist = playlist.isSamePlaylist(servicePlaylist);
	            
	            if (audioService.isStopped()) {
	                playTrack(0);
	            }
	            else if (audioService.isPaused() && !isServicePlaylist) {
	            	playTrack(0);
	            }
	            
	            needsSync = false;
	        }
	    }
	}
	
	/**
	 * Any order other than SHUFFLE shows the shuffle-off icon.
	 */
	void updateShuffleIndicator(PlayOrder order) {
		ImageView shuffleView = (ImageView)findViewById(R.id.indicator_shuffle);
	
		if (shuffleView != null) {
			switch (order) {
				case SEQUENTIAL:
					shuffleView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
					break;
				case SHUFFLE:
					shuffleView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_on));
					break;
				default:
					shuffleView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_shuffle_off));
					break;
			}
		}
	}
	
	/**
	 * Applies the order to this screen's playlist, shuffling it for SHUFFLE, and to the service's
	 * playlist, then updates the icon, stores the choice and toasts a non-empty message; a null or
	 * empty message gives no toast, as the menu path uses.
	 */
	private void setPlaylistMode(PlayOrder order, String message) {
		if (playlist != null) {
			playlist.setPlayOrder(order);
			
			if (order == PlayOrder.SHUFFLE) {
				playlist.shuffle();
			}
		}
		
		Playlist servicePlaylist = audioService != null? audioService.getPlaylist() : null;
		
		if (servicePlaylist != null) {
			servicePlaylist.setPlayOrder(order);
			
			boolean reshuffle;
			
	    	// When both playlists already share a shuffle order the service's is left alone so the
	    	// two stay aligned; with no local playlist the service's is always reshuffled.
	    	if (order == PlayOrder.SHUFFLE) {
				if (playlist != null) {
					reshuffle = !servicePlaylist.hasSameShuffleOrder(playlist);
				}
				else {
					reshuffle = true;
				}
				
				if (reshuffle) {
		    		servicePlaylist.shuffle();
				}
	    	}
		}
		
		updateShuffleIndicator(order);
		
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			
			if (editor != null) {
				// Stored as the enum name; getPlaylistMode reads it back with valueOf, so renaming
				// a PlayOrder constant would make old stored values throw.
				editor.putString("PLAYLIST_MODE", order.name());
				editor.commit();
			}
		}
		
		if (message != null && message.length() > 0) {
			showToast(message);
		}
	}
	
	void updateRepeatIndicator(RepeatMode mode) {
		ImageView repeatView = (ImageView)findViewById(R.id.indicator_repeat);
	
		if (repeatView != null) {
			switch (mode) {
			case OFF:
				repeatView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
				break;
			case ONE_TRACK:
				repeatView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_one));
				break;
			case ALL_TRACKS:
				repeatView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_all));
				break;
			default:
				repeatView.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_repeat_off));
				break;
			}
		}
	}
	
	/**
	 * The service gets the mode directly, whereas setPlaylistMode sets the order on the service's
	 * playlist; the rest mirrors setPlaylistMode.
	 */
	private void setRepeatMode(RepeatMode mode, String message) {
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
		
		if (message != null && message.length() > 0) {
			showToast(message);
		}
	}
	
	/**
	 * Ignores null or empty text; the toast is created once with empty text and reused for later
	 * messages.
	 */
	private void showToast(String message) {
		if (message != null && message.length() > 0) {
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			
			if (toast != null) {
				toast.setText(message);
				toast.show();
			}
		}
	}
	
    /**
     * Exactly one of play and pause is visible: pause only while playing this screen's playlist,
     * play otherwise, so a service busy with another playlist still shows play here. Both views
     * are looked up lazily.
     */
    void updatePlayPauseButtons(boolean playing) {
    	boolean playlistActive = playing && isPlayingPlaylist();

		if (playButton == null) {
			playButton = (ImageButton)findViewById(R.id.play);
		}

		if (playButton != null) {
			if (playlistActive) {
				playButton.setVisibility(View.GONE);
			}
			else {
				playButton.setVisibility(View.VISIBLE);
			}
		}
		
		if (pauseButton == null) {
			pauseButton = (ImageButton)findViewById(R.id.pause);
		}
		
		if (pauseButton != null) {
			if (playlistActive) {
				pauseButton.setVisibility(View.VISIBLE);
			}
			else {
				pauseButton.setVisibility(View.GONE);
			}
		}
    }

    // True when the given track has already been downloaded to the cache.
    boolean isCached(String uri) {
        // A null or empty uri or an unbound cache service gives false without touching the file
        // system.
        return audioCacheService != null && uri != null && uri.length() > 0
                && new File(audioCacheService.getFilePath(uri)).exists();
    }

	/**
	 * Makes trackIndex current, pushes the playlist to the service with auto-resume off and sends
	 * the play action with that index; nothing happens unless the adapter has an item there and
	 * the service is bound. getListAdapter must already be set, which updatePlaylistView does.
	 */
	void playTrack(int trackIndex) {
    	boolean playerSet = false;
    	
    	if (playlist != null) {
	    	playlist.setCurrentIndex(trackIndex);
    	}
		
		AudioItem audioItem = (AudioItem)getListAdapter().getItem(trackIndex);
		
		if (audioItem != null) {
			playerSet = audioService != null;
		}
		
		if (playerSet) {
	    	audioService.setPlaylist(playlist);
	    	audioService.syncPlaylist();
	    	audioService.setAutoResume(false);
	    	
	        Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
	        intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", trackIndex);
	        startService(intent);

	        // Dropping the cached view makes updateSeekBar refill the title from the service,
	        // since it sets the title only while this reference is null.
	        trackTitleView = null;

	        // If the service is not bound yet the same intent is used to bind, and the seek bar
	        // updates once connected; otherwise it updates now.
	        if (!serviceBound) {
		    	bindRequested = true;
		    	bindService(intent, playerConnection, Context.BIND_AUTO_CREATE);
		    }
		    else {
		    	updateSeekBar();
		    }
		}
	}

	/**
	 * Gives a freshly loaded playlist to the service while keeping the service's current track.
	 * When the service's playlist is neither this screen's playlist nor the same playlist as
	 * newPlaylist, it returns without changes. Otherwise it copies the service's current index, or
	 * finds the current item in newPlaylist by item and then by URI when that index no longer
	 * matches, and copies the playback state before handing newPlaylist over.
	 */
	void attachPlaylist(Playlist newPlaylist) {
		if (audioService != null && newPlaylist != null) {
	    	Playlist servicePlaylist = audioService.getPlaylist();
	    	
	    	if (servicePlaylist != null) {
	    		Playlist.ensureInitialized();
	    		
	    		if (!servicePlaylist.equals(playlist)) {
	    			if (!servicePlaylist.isSamePlaylist(newPlaylist)) {
	    				return;
	    			}
	    			
	    			int index = servicePlaylist.getCurrentIndex();
	    			
	    			// -1 means the service's playlist has no current track, so the index is
	    			// searched for in newPlaylist instead.
	    			if (index == -1 || !AudioItem.isSameTrack(servicePlaylist.getItem(index), audioService.getCurrentItem())) {
	    				AudioItem item = audioService.getCurrentItem();
	    				
	    				if (item != null) {
	    					index = newPlaylist.indexOf(item);
	    					
	    					if (index == -1) {
	    						index = newPlaylist.indexOfUri(item.getUri());
	    					}
	    				}
	    				else {
	    					index = -1;
	    				}
	    			}
	    			
	    			// An index that is still -1, or out of range, leaves newPlaylist's current
	    			// index as it was.
	    			if (newPlaylist.isValidIndex(index)) {
		    			newPlaylist.setCurrentIndex(index);
	    			}
	    		}
	    		
	    		newPlaylist.setPlaybackState(audioService.getPlaybackState());
	    	}
	    	
	    	// Also runs when the service had no playlist, so a new service starts with this one.
	    	audioService.setPlaylist(newPlaylist);
	    	audioService.syncPlaylist();
		}
	}
    
    private void setTotalTime(String time) {
    	if (totalTimeView == null) {
    		totalTimeView = (TextView)findViewById(R.id.time_total);
    	}
    	
    	if (totalTimeView != null) {
    		totalTimeView.setText(time);
    	}
    }

	/**
	 * Only the three RingtoneManager types have labels; any other value throws, and the callers
	 * here pass only those three.
	 */
	private String getTypeLabel(int type) {
		String typeLabel;
		
		switch (type) {
			case RingtoneManager.TYPE_RINGTONE:
				typeLabel = getString(R.string.ringtone);
				break;
			case RingtoneManager.TYPE_NOTIFICATION:
				typeLabel = getString(R.string.notification_sound);
				break;
			case RingtoneManager.TYPE_ALARM:
				typeLabel = getString(R.string.alarm_sound);
				break;
			default:
				throw new IllegalArgumentException("Invalid type: " + type);
		}
		
		return typeLabel;
	}

    void setCurrentTime(String time) {
    	if (currentTimeView == null) {
    		currentTimeView = (TextView)findViewById(R.id.time_current);
    	}
    	
    	if (currentTimeView != null) {
    		currentTimeView.setText(time);
    	}
    }

    /**
     * statusText is stored even when the title view is missing, so onSaveInstanceState still keeps
     * the text.
     */
    final void setTrackTitle(String title) {
    	statusText = title;
    	
    	if (trackTitleView == null) {
    		trackTitleView = (TextView)findViewById(R.id.track_title);
    	}
    	
    	if (trackTitleView != null) {
    		trackTitleView.setText(title);
    	}
    }

    /**
     * Builds a playlist holding the id, modes and owner, publishes it through the manager's static
     * slot and starts the EXPAND action with the resource array ids, then shows progress. The
     * manager answers with PLAYLIST_EXPANDED or ERROR, both of which hide that progress. If build
     * returns null, a toast is shown and the list is refreshed with the playlist already held.
     */
    final void expandPlaylist() {
    	Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.EXPAND", null, getApplicationContext(), Audio52162_PlaylistManager.class);
    	
    	PlaylistExpander expander = new PlaylistExpander(this);
        expander.setPlaylistId("Audio52162/playlist_413408_417767_52162");
        expander.setLoadMode(PlaylistLoadMode.AUTOMATIC);
        expander.setPlayOrder(getPlaylistMode());
        expander.setRepeatMode(getRepeatMode());
        expander.setOwnerClassName(getClass().getName());

        Playlist playlist = expander.build();
        
        if (playlist != null) {
	    	// Published before the service starts; the playlist receiver later reads the result
	    	// back with getCurrentPlaylist.
	    	Audio52162_PlaylistManager.setCurrentPlaylist(playlist);
	    	
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILES_RES_ID", R.array.Audio52162_track_files);
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TITLES_RES_ID", R.array.Audio52162_track_titles);
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.DESCRIPTIONS_RES_ID", R.array.Audio52162_track_descriptions);
			intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.TRACK_TYPES_RES_ID", R.array.Audio52162_track_types);
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52162_playlist.json");
	    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.SAVE_AFTER_EXPANDING", true);
	
	    	startService(intent);
	    	
	    	showProgress();
        }
        else {
	    	Toast.makeText(this, R.string.unable_to_expand_playlist, Toast.LENGTH_LONG).show();
        	updatePlaylistView(getListView());
        }
    }
    
    /**
     * Reads REPEAT_MODE with OFF as default; a stored name that no longer matches a constant makes
     * valueOf throw. The playlist and service fallbacks apply only when no preferences object is
     * returned.
     */
    final RepeatMode getRepeatMode() {
		RepeatMode mode = null;
		
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		
		if (prefs != null) {
			mode = RepeatMode.valueOf(prefs.getString("REPEAT_MODE", RepeatMode.OFF.name()));
		}
		
		if (mode == null) {
			if (playlist != null) {
				mode = playlist.getRepeatMode();
			}
			else if (audioService != null) {
				mode = audioService.getRepeatMode();
			}
			else {
				mode = RepeatMode.OFF;
			}
		}
		
		return mode;
	}
    
    /**
     * Same scheme as getRepeatMode for PLAYLIST_MODE, defaulting to SEQUENTIAL.
     */
    final PlayOrder getPlaylistMode() {
		PlayOrder mode = null;
		
		SharedPreferences prefs = getSharedPreferences("com.mivorio.dev417767.app413408.AudioActivity", MODE_PRIVATE);
		
		if (prefs != null) {
			mode = PlayOrder.valueOf(prefs.getString("PLAYLIST_MODE", PlayOrder.SEQUENTIAL.name()));
		}
		
		if (mode == null) {
			if (playlist != null) {
				mode = playlist.getPlayOrder();
			}
			else if (audioService != null) {
				mode = audioService.getPlayOrder();
			}
			else {
				mode = PlayOrder.SEQUENTIAL;
			}
		}
		
		return mode;
	}

    /**
     * Stores the first visible row and its top offset so updatePlaylistView can return there. A
     * row 12 scrolled 30 pixels above the top gives listIndex 12 and listTop -30, and
     * setSelectionFromTop(12, -30) restores it exactly.
     */
    private void savePlaybackState() {
        int listIndex = getListView().getFirstVisiblePosition();
        View view = getListView().getChildAt(0);
        int listTop = 0;

        if (view != null) {
            listTop = view.getTop();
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
    
    /**
     * Whether AudioService logs what it does for this screen; off.
     */
    static boolean isLoggingEnabled() {
        return false;
    }

    /**
     * True only when the service's playlist is the same playlist as this screen's by
     * isSamePlaylist; the receivers and controls use it to tell whether the service is playing
     * this screen's list.
     */
    final boolean isPlayingPlaylist() {
    	return audioService != null && playlist != null && playlist.isSamePlaylist(audioService.getPlaylist());
    }
    
    /**
     * A missing TelephonyManager counts as having telephony; only PHONE_TYPE_NONE counts as none.
     */
    private boolean hasTelephony() {
		TelephonyManager telMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		
    	return telMgr == null || telMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
    
    /**
     * Prefers what the service is playing: its now-playing text, unless empty or no_track, plus a
     * shareable URI. Otherwise it uses the playlist's current item through buildListeningText, and
     * last the activity title. The result is a plain-text ACTION_SEND intent.
     */
    private Intent createShareIntent() {
		String listeningTo = "";
		
		if (audioService != null && audioService.hasTrackLoaded()) {
			String nowPlaying = audioService.getNowPlayingText();
			
			if (nowPlaying != null && 
				nowPlaying.length() > 0 && 
				!nowPlaying.equals(getString(R.string.no_track))) {
				
				listeningTo = getString(R.string.listening_to, nowPlaying);
			}
			
			AudioItem item = audioService.getCurrentItem();
			
			if (item != null && item.hasShareableUri()) {
				if (listeningTo.length() > 0) {
					listeningTo += " ";
				}
				
				listeningTo += item.getUri();
			}
		}
		else if (playlist != null && playlist.getCurrentIndex() != -1) {
			AudioItem audioItem = playlist.getCurrentItem();
			
			listeningTo = buildListeningText(audioItem);
		}
		
		// Empty here only when the service branch found neither text nor shareable URI, or when
		// neither branch ran.
		if (listeningTo.length() == 0) {
    		listeningTo = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
		}

    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");
    	shareIntent.putExtra(Intent.EXTRA_TEXT, listeningTo);

    	return shareIntent;
    }

    /**
     * With a refresh item the spinner shows at once; without one, progressVisible remembers the
     * request and onCreateOptionsMenu replays it when the item exists.
     */
    private void showProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
            progressVisible = false;
        }
        else {
            progressVisible = true;
        }
    }
    
    /**
     * Clears the deferred request as well, so a later menu creation shows no spinner.
     */
    final void hideProgress() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
        
        progressVisible = false;
    }

	/**
	 * Looks the seek bar up again on every call. It is enabled only while this screen's playlist
	 * is playing, with the maximum set to the duration and progress set to the position. A
	 * duration of 180000 and a position of 45000 leave the thumb a quarter of the way along; -1
	 * for either means unknown and shows 0:00.
	 */
	final void updateSeekBar() {
    	seekBar = (SeekBar)findViewById(R.id.seekbar);
    	
    	if (seekBar != null) {
    		if (audioService != null && isPlayingPlaylist()) {
				seekBar.setEnabled(true);
				
				if (audioService.hasTrackLoaded()) {
                    int durationMillis = audioService.getDuration();
					seekBar.setMax(durationMillis);
					
					// Refills the title only after playTrack or onStop dropped the view reference.
					if (trackTitleView == null) {
			    		setTrackTitle(audioService.getNowPlayingText());
			    	}
					
					int seekPosition = audioService.getCurrentPosition();
					
					if (seekPosition != -1) {
                        seekBar.setProgress(seekPosition);
						setCurrentTime(TimeFormatter.formatTime(seekPosition));
					}
					else {
						seekBar.setProgress(0);
						setCurrentTime("0:00");
					}
					
					int duration = audioService.getDuration();
 
					if (duration != -1) {
						setTotalTime(TimeFormatter.formatTime(duration));
					}
					else {
						setTotalTime("0:00");
					}
					
			    	// While playing, seekUpdater is posted to run in one second.
			    	if (audioService.isPlaying()) {
			    	    seekBar.postDelayed(seekUpdater, 1000);
			    	}
				}
				else {
					seekBar.setProgress(0);
				}
				
	            // A new listener is attached on each call, replacing the previous one.
	            seekBar.setOnSeekBarChangeListener(new SeekBarTouchListener(this));
				updatePlayPauseButtons(audioService.isPlaying());
			}
			else {
				seekBar.setEnabled(false);
	    	}
    	}
    }
	
    /**
     * Posted by updateSeekBar one second after each update while the service plays.
     */
    Runnable seekUpdater = new ProgressUpdateRunnable14(this);
	
    /**
     * Publishes the playlist through the manager's static slot, then starts the SAVE action for
     * the same JSON file that loadPlaylist reads.
     */
    final void savePlaylist() {
    	Intent intent = new Intent("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.action.SAVE", null, this, Audio52162_PlaylistManager.class);
    	intent.putExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.FILENAME", "Audio52162_playlist.json");
    	Audio52162_PlaylistManager.setCurrentPlaylist(playlist);
    	startService(intent);
    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onBackPressed() {
		AdManager.onActivityFocusChanged(this);
        super.onBackPressed();
	}

	/**
	 * Play re-pushes this playlist and plays its current index, or 0 without a playlist; pause and
	 * stop only send the service action. Previous and next go through the service while this
	 * playlist is playing, and otherwise move the local current track and redraw the list without
	 * playing. The shuffle box toggles the order, and the repeat box cycles OFF to ONE_TRACK to
	 * ALL_TRACKS and back to OFF.
	 */
	@Override
	public void onClick(View view) {
	    if (view != null) {
    	    switch (view.getId()) {
    	        case R.id.play:
    	            if (audioService != null) {
    	                audioService.setPlaylist(playlist);
    	            	audioService.syncPlaylist();
    	            	
    	                Intent intent = new Intent(audioService.getPlayAction(), null, this, audioService.getClass());
					   	intent.putExtra("com.mivorio.dev417767.app413408.extra.TRACK_INDEX", playlist != null? playlist.getCurrentIndex() : 0);
					   	intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
    	                startService(intent);
    	            }
    	            break;
    	        case R.id.pause:
    	            if (audioService != null) {
					   	Intent intent = new Intent(audioService.getPauseAction(), null, this, audioService.getClass());
    	              	startService(intent);
    	            }
    	            break;
    	            
    	        case R.id.stop:
    	            if (audioService != null) {
				   		Intent intent = new Intent(audioService.getStopAction(), null, this, audioService.getClass());
    	            	startService(intent);
    	            }
    	            break;
    	        case R.id.prev:
    	            if (isPlayingPlaylist()) {
				   		Intent intent = new Intent(audioService.getPreviousAction(), null, this, audioService.getClass());
    	            	startService(intent);
    	            }
    	            else if (playlist != null) {
        	        	playlist.moveToPrevious();
    	            	BaseAdapter adapter = (BaseAdapter)getListAdapter();
    	            	
    	            	if (adapter != null) {
    	            		adapter.notifyDataSetChanged();
    	            	}
	            	}
	            	else {
		            	Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
	            	}
    	            break;
    	        case R.id.next:
    	            if (isPlayingPlaylist()) {
				   		Intent intent = new Intent(audioService.getNextAction(), null, this, audioService.getClass());
    	            	startService(intent);
    	            }
    	            else if (playlist != null) {
        	        	playlist.moveToNext(TrackAdvanceReason.MANUAL);
    	            	BaseAdapter adapter = (BaseAdapter)getListAdapter();
    	            	
    	            	if (adapter != null) {
    	            		adapter.notifyDataSetChanged();
    	            	}
	            	}
	            	else {
		            	Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
	            	}
    	            break;
    	            
    	        case R.id.indicator_shuffle_box:
    	    		if (getPlaylistMode() == PlayOrder.SEQUENTIAL) {
    	    			setPlaylistMode(PlayOrder.SHUFFLE, getString(R.string.audio_shuffle_is_on));
    	    		}
    	    		else {
    	    			setPlaylistMode(PlayOrder.SEQUENTIAL, getString(R.string.audio_shuffle_is_off));
    	    		}
    	    		break;
    	            
    	        case R.id.indicator_repeat_box:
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
	        		break;
    	    }
	    }
	}

	/**
	 * The item id carries the list position, which onCreateContextMenu sets, and the group id
	 * selects the action. Long-pressing row 2 and choosing the alarm entry gives group 3 and id 2,
	 * so setRingtone(2, TYPE_ALARM) runs while listOffset is 0. Ids of -1 and unmatched groups
	 * fall through to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean stopPropagation = true;
		int trackIndex = item.getItemId();
		
		if (trackIndex != -1) {
			trackIndex += listOffset;
			
			switch (item.getGroupId()) {
				case 1:
					if (ringtoneEnabled) {
						setRingtone(trackIndex, RingtoneManager.TYPE_RINGTONE);
					}
					break;
				case 2:
					if (notificationEnabled) {
						setRingtone(trackIndex, RingtoneManager.TYPE_NOTIFICATION);
					}
					break;
				case 3:
					if (alarmEnabled) {
						setRingtone(trackIndex, RingtoneManager.TYPE_ALARM);
					}
					break;
				case 4:
					if (shareEnabled) {
				    	Intent shareIntent = null;

						if (playlist != null) {
							AudioItem audioItem = playlist.getItem(trackIndex);

					        if (audioItem != null) {
					            String listeningTo = buildListeningText(audioItem);
					        	
					    		if (listeningTo.length() == 0) {
					        		listeningTo = getString(R.string.listening_to, ActionBarHelper.getActivityTitle(this, themeId));
					    		}

					        	shareIntent = new Intent(Intent.ACTION_SEND);
					        	shareIntent.setType("text/plain");
					        	shareIntent.putExtra(Intent.EXTRA_TEXT, listeningTo);
					        }
					        else {
					            Toast.makeText(this, R.string.error_could_not_get_selected_item, Toast.LENGTH_LONG).show();
					        }
						}
						else {
							Toast.makeText(this, R.string.error_no_playlist, Toast.LENGTH_LONG).show();
						}
				
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;
				case 6:
					if (playlist != null) {
				    	AudioItem audioItem = playlist.getItem(trackIndex);

				        if (audioItem != null) {
				    		audioItem.getTrackType().isLiveStream();
				    		
					    	pendingTrackItem = audioItem;
					    	// showDialog leads to onPrepareDialog, which starts the fetch for
					    	// pendingTrackItem.
					    	showDialog(DIALOG_GETTING_TRACK_INFO);
				        }
					}
					break;
				case 11:
					if (playlist != null) {
				    	AudioItem audioItem = playlist.getItem(trackIndex);

				        // Live streams and items that are not cacheable are skipped.
				        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
				    		if (audioCacheService != null) {
				    		    // Called directly when the cache service is bound; otherwise a
				    		    // start intent carries the same URI, and the last argument here
				    		    // matches the AUTOPLAY extra on that path (true here, false for
				    		    // group 12).
				    		    audioCacheService.download(audioItem.getUri(), false, true);
				    		}
				    		else {
							    Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
							    intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
							    intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", true);
							    startService(intent);
				    		}
				        }
					}
					break;
					
				case 12:
					if (playlist != null) {
				    	AudioItem audioItem = playlist.getItem(trackIndex);

				        if (audioItem != null && audioItem.isCacheable() && !audioItem.getTrackType().isLiveStream()) {
				    		if (audioCacheService != null) {
				    		    audioCacheService.download(audioItem.getUri(), false, false);
				    		}
				    		else {
							    Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD", null, getApplicationContext(), AudioCacheService.class);
							    intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
							    intent.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
							    startService(intent);
				    		}
				        }
					}
					break;
				case 13:
					if (playlist != null) {
				    	AudioItem audioItem = null;
				    	
				    	// Cancelling needs the bound cache service; without it audioItem stays
				    	// null and nothing happens.
				    	if (audioCacheService != null) {
					    	audioItem = playlist.getItem(trackIndex);
		               }

				        if (audioItem != null) {
				        	audioCacheService.cancelDownload(audioItem.getUri());
				        }
					}
					break;
				// Groups 14 and 15 both play the selected track.
				case 14:
					playTrack(trackIndex);
					break;
					
				case 15:
					playTrack(trackIndex);
					break;
					
				// Pauses only when the row is the current track of the playlist the service is
				// playing; any other row is ignored, and group 17 applies the same rule to stop.
				case 16:
					if (audioService != null && playlist != null) {
						if (playlist.isSamePlaylist(audioService.getPlaylist())) {
							if (playlist.isCurrentIndex(trackIndex)) {
								audioService.syncPlaylist();
								audioService.setAutoResume(false);
								
								startService(new Intent(audioService.getPauseAction(), null, this, audioService.getClass()));
							}
						}
					}
					break;
					
				case 17:
					if (audioService != null && playlist != null) {
						if (playlist.isSamePlaylist(audioService.getPlaylist())) {
							if (playlist.isCurrentIndex(trackIndex)) {
								audioService.syncPlaylist();
								audioService.setAutoResume(false);
								
								startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
							}
						}
					}
					break;
					
				// On the current track of the playing playlist this seeks to 0 and resets its
				// cached progress; on any other row it only resets cached progress, which needs
				// the bound cache service. The list is redrawn only when something changed.
				case 18:
					if (audioService != null && playlist != null) {
						boolean modified = false;
						
						if (playlist.isSamePlaylist(audioService.getPlaylist()) && playlist.isCurrentIndex(trackIndex)) {
							audioService.syncPlaylist();
							audioService.setAutoResume(false);
							
							audioService.seekTo(0);
							
							if (audioCacheService != null) {
							    audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
							}
							
							modified = true;
						}
						else if (audioCacheService != null) {
						    audioCacheService.setProgress(playlist.getItemUri(trackIndex), 0);
						    modified = true;
						}
					
						if (modified) {
							BaseAdapter adapter = (BaseAdapter)getListAdapter();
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
				    		    // Bound service deletes directly; otherwise the DELETE action
				    		    // starts the cache service with the same URI.
				    		    audioCacheService.deleteCache(audioItem.getUri());
				    		}
				    		else {
							    Intent intent = new Intent("com.mivorio.dev417767.app413408.AudioCache.action.DELETE", null, getApplicationContext(), AudioCacheService.class);
							    intent.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", audioItem.getUri());
							    startService(intent);
				    		}
				        }
					}
					break;
					
				default:
					stopPropagation = false;
			}
		}
		else {
			stopPropagation = false;
		}
		
		 if (!stopPropagation) {
			 stopPropagation = super.onContextItemSelected(item);
		 }
		
		return stopPropagation;
	}

	/**
	 * Builds the layout and wires the controls, then decides where the playlist comes from. If the
	 * manager is idle, an expandable playlist is loaded through the manager and a plain one is
	 * built from the resource arrays at once. If the manager is already busy, nothing new is
	 * started and the progress shows until its broadcast arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	setContentView(R.layout.audio_list);
		
    	 ViewStub controlsStub = (ViewStub)findViewById(R.id.music_controls);
         if (controlsStub != null) {
        	 controlsStub.setLayoutResource(R.layout.music_controls);
        	 // NO_ID keeps the stub's inflated view without assigning it a new id.
        	 controlsStub.setInflatedId(View.NO_ID);
        	 View inflated = controlsStub.inflate();
        	 
        	 // A failed inflate hides the stub so no empty control area remains.
        	 if (inflated == null) {
        		 controlsStub.setVisibility(View.GONE);
        	 }
        	 else {
		    	TextView trackTitleView = (TextView)inflated.findViewById(R.id.track_title);
		    	
		    	if (trackTitleView != null) {
			    	try {
			    		// parseColor may throw IllegalArgumentException; the title then keeps its
			    		// layout color.
			    		trackTitleView.setTextColor(ColorUtil.parseColor("#bebebe"));
			    	}
			    	catch (IllegalArgumentException e) {
			    	}
		    	}
        	 }
         }
		
    	if (playButton == null) {
			playButton = (ImageButton)findViewById(R.id.play);
		}
		
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
		
		if (pauseButton == null) {
			pauseButton = (ImageButton)findViewById(R.id.pause);
		}
		
		if (pauseButton != null) {
			pauseButton.setOnClickListener(this);
		}
		
		// The stop button is never given a listener here.
		ImageButton prevButton = (ImageButton)findViewById(R.id.prev);
		
		if (prevButton != null) {
			prevButton.setOnClickListener(this);
		}
		
		ImageButton nextButton = (ImageButton)findViewById(R.id.next);
		
		if (nextButton != null) {
			nextButton.setOnClickListener(this);
		}
		
		View shuffleBox = findViewById(R.id.indicator_shuffle_box);
		
		if (shuffleBox != null) {
			shuffleBox.setOnClickListener(this);
		}
		
		View repeatBox = findViewById(R.id.indicator_repeat_box);
		
		if (repeatBox != null) {
			repeatBox.setOnClickListener(this);
		}

		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}
		
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
    		ActionBarHelper.setupHomeAsUp(actionBar, false, sActionBarStyler.shouldUseHomeAsUp(this, "list"));
    		ActionBarHelper.applyTheme(this, actionBar, themeId);
		}
		
		ListView listView = getListView();
        
        registerForContextMenu(listView);

    	View content = findViewById(R.id.background_frosting);
    	if (content != null) {
    		content.setBackgroundColor(0x7f333333);
    	}
    	
        // Restores the dialog, title and progress state that onSaveInstanceState wrote under the
        // same keys.
        if (savedInstanceState != null) {
            showingTrackInfo = savedInstanceState.getBoolean("ShowingTrackInfo");
            
            pendingTrackItem = savedInstanceState.getParcelable("GettingTrackInfo");
            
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
            
            progressVisible = savedInstanceState.getBoolean("StartProgressWhenActionReady");
            needRefreshAction = savedInstanceState.getBoolean("NeedRefreshAction");
            
            playlistExpandable = savedInstanceState.getBoolean("PlaylistIsExpandable");
        }
        
        // Kept false here, so showing the list during creation never starts track 0.
        needsSync = false;
        
        boolean isServiceRunning = Audio52162_PlaylistManager.isLoadingOrExpanding(this);
        
        if (!isServiceRunning) {
		    playlistExpandable = Playlist.isExpandable(this, R.array.Audio52162_track_types, R.array.Audio52162_track_files);
		    
		    if (playlistExpandable) {
		    	needRefreshAction = true;
		    	
		   	    // While track info is shown or pending, 0 is passed instead of a day.
		   	    loadPlaylist(showingTrackInfo || pendingTrackItem != null? 0 : DateUtils.DAY_IN_MILLIS);
		    }
		    else {
				PlaylistExpander expander = new PlaylistExpander(this);
	            expander.setPlaylistId("Audio52162/playlist_413408_417767_52162");
	            expander.setTrackResources(this, R.array.Audio52162_track_files, R.array.Audio52162_track_titles, R.array.Audio52162_track_descriptions, R.array.Audio52162_track_types);
	            expander.setLoadMode(PlaylistLoadMode.AUTOMATIC);
	            expander.setPlayOrder(getPlaylistMode());
	            expander.setRepeatMode(getRepeatMode());
	            expander.setOwnerClassName(getClass().getName());
	
	            // Built synchronously, so the list shows immediately without the manager.
	            playlist = expander.build();
	
	            updatePlaylistView(listView);
		    }
        }
        else {
            // After recreation the restored values stand; only a fresh start re-derives
            // expandability while the manager is busy.
            if (savedInstanceState == null) {
            	playlistExpandable = Playlist.isExpandable(this, R.array.Audio52162_track_types, R.array.Audio52162_track_files);
        		needRefreshAction = playlistExpandable;
            }
            
        	// Asked again because the manager may have finished in the meantime, in which case no
        	// progress is shown.
        	if (Audio52162_PlaylistManager.isLoadingOrExpanding(this)) {
            	showProgress();
        	}
        }

        // Makes the volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
        AdManager.onActivityCreated(this);
        ServiceHelper.showEula(this);
        
    	Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    	
    	if (display != null) {
	    	displayRotation = display.getRotation();
    	}
	}
	
	/**
	 * Entries are added only for a valid playlist index. Each uses the list position as its id and
	 * a group number as its action for onContextItemSelected, and the track info entry only
	 * appears when the item exists.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
	
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        int trackIndex = info.position + listOffset;
		
    	if (playlist != null && playlist.isValidIndex(trackIndex)) {
			AudioItem audioItem = playlist.getItem(trackIndex);

			if (audioItem != null) {
	    		menu.setHeaderTitle(audioItem.getTitle());
	      		menu.add(6, info.position, 0, R.string.audio_context_menu_track_info);
			}
			else {
	    		menu.setHeaderTitle(R.string.audio_context_menu_title);
			}
			
			// The ringtone entry is hidden when hasTelephony is false, matching the check in
			// setRingtone.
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
	 * The track info dialog gets a newly inflated view stored in trackInfoView, which
	 * onPrepareDialog fills; cancelling the fetching dialog goes through LoadCancelDialogListener.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
        case DIALOG_ABOUT:
        	dialog = AboutDialog.createAboutDialog(this);
        	break;

        case DIALOG_TRACK_INFO:
        	LayoutInflater inflater = LayoutInflater.from(this);
        	trackInfoView = inflater.inflate(R.layout.audio_track_info, null);
            
			dialog = new AlertDialog.Builder(this)
	        .setTitle(R.string.track_info_dialog_title)
	        .setView(trackInfoView)
	        .setPositiveButton(android.R.string.ok, new DialogDismissClickListener(this))
	        .setOnCancelListener(new DialogDismissCancelListener(this))
	        .create();
			break;

        case DIALOG_GETTING_TRACK_INFO:
        	ProgressDialog progressDialog = new ProgressDialog(this);
        	dialog = progressDialog;
            
        	progressDialog.setMessage(getString(R.string.getting_track_info));
        	progressDialog.setIndeterminate(true);
            
            progressDialog.setOnCancelListener(new LoadCancelDialogListener(this));
            break;
            
        default:
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

	/**
	 * The share provider gets an intent built now, so it describes the track playing when the menu
	 * is created. The refresh item stays only when needRefreshAction is true, and a deferred
	 * progress request is then replayed on it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getSupportMenuInflater();
	    
	    inflater.inflate(R.menu.audio_list_options_menu, menu);

		if (shareMenuEnabled) {
		    MenuItem shareItem = menu.findItem(R.id.share);
		    
		    if (shareItem != null) {
		        ShareActionProvider provider = (ShareActionProvider)shareItem.getActionProvider();
		        
		        if (provider != null) {
		    		provider.setShareHistoryFileName("share_history.xml");
		        	provider.setShareIntent(createShareIntent());
		        }
		    }
		}
		else {
			menu.removeItem(R.id.share);
		}
		
		inflater.inflate(R.menu.default_options_menu, menu);
	
	    if (needRefreshAction) {
	        refreshMenuItem = menu.findItem(R.id.refresh);
	        
	        if (progressVisible) {
	            showProgress();
	        }
	    }
	    else {
	    	refreshMenuItem = null;
	        menu.removeItem(R.id.refresh);
	    }
	    
	    return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Cancels a running track info fetch and drops the service reference along with the pending
	 * item.
	 */
	@Override
	protected void onDestroy() {
	    AdManager.onActivityDestroyed(this);
	    super.onDestroy();
	    
		if (pendingTask != null) {
			pendingTask.cancel(true);
			pendingTask = null;
		}
		
	    pendingTrackItem = null;
	    audioService = null;
	    
		if (albumArtView != null) {
			albumArtView.setImageDrawable(null);
			albumArtView.setBackgroundDrawable(null);
			albumArtView = null;
		}
	}

	/**
	 * Converts the row position to a playlist index; negative results are ignored.
	 */
	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {
		int trackIndex = position + listOffset;
		
		if (trackIndex >= 0) {
			playTrack(trackIndex);
		}
		
		super.onListItemClick(listView, v, position, id);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean stopPropagation = true;
		
	    switch (item.getItemId()) {
		    case R.id.stop:
		        if (audioService != null) {
	                startService(new Intent(audioService.getStopAction(), null, this, audioService.getClass()));
		        }
		        break;

		    // Saving the scroll position first lets updatePlaylistView return the rebuilt list to
		    // the same place.
		    case R.id.refresh:
		    	savePlaybackState();
		    	expandPlaylist();
		    	break;
		
		    case R.id.share:
		        startActivity(createShareIntent());
		        break;
		        
	        // Returning false here lets ActionBarHelper and the superclass see these items as
	        // well.
	        case R.id.shuffle_mode_on:
	        	setPlaylistMode(PlayOrder.SHUFFLE, null);
	        	stopPropagation = false;
	        	break;

	        case R.id.shuffle_mode_off:
	        	setPlaylistMode(PlayOrder.SEQUENTIAL, null);
	        	stopPropagation = false;
	        	break;
	        	
	        case R.id.repeat_mode_off:
	        	// The repeat items apply only with a playlist; otherwise they fall through to
	        	// ActionBarHelper and the superclass.
	        	if (playlist != null) setRepeatMode(RepeatMode.OFF, null);
	        	else stopPropagation = false;
	        	break;
	        	
	        case R.id.repeat_mode_single:
	        	if (playlist != null) setRepeatMode(RepeatMode.ONE_TRACK, null);
	        	else stopPropagation = false;
	        	break;
	        	
	        case R.id.repeat_mode_all:
	        	if (playlist != null) setRepeatMode(RepeatMode.ALL_TRACKS, null);
	        	else stopPropagation = false;
	        	break;
	        	
	        case R.id.goto_current_track:
	        	// Scrolls the list to the current track; without one the toast says so.
	        	if (playlist != null && playlist.isValidIndex(playlist.getCurrentIndex()))
	        		getListView().setSelection(playlist.getCurrentIndex() - listOffset);
	        	else
               	Toast.makeText(this, R.string.no_current_track, Toast.LENGTH_LONG).show();
				break;
			
			default:
				stopPropagation = false;
	    }
	    
		if (!stopPropagation) {
		    stopPropagation = ActionBarHelper.handleOptionsItemSelected(this, item);
		    
			if(!stopPropagation) {
	            stopPropagation = super.onOptionsItemSelected(item);
			}
		}
		
		return stopPropagation;
	}
	
	/**
	 * Saves the list position and playback state each time the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
	    AdManager.onActivityResumed(this);
	    super.onPause();
	        
	    savePlaybackState();
	    retainingConfig = false;
	}

	/**
	 * For track info, each optional field shows its heading, divider and text only when non-empty,
	 * and a missing title falls back to track_has_no_title. For the fetching dialog it starts the
	 * fetch that matches the pending item.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    super.onPrepareDialog(id, dialog);
	    
	    switch (id) {
	        case DIALOG_TRACK_INFO:
	            if (showingTrackInfo && trackInfoView != null) {
		            TextView titleTextView = (TextView)trackInfoView.findViewById(R.id.title_text);
		            
		            if (titleTextView != null) {
		            	if (trackInfoTitle != null && trackInfoTitle.length() > 0) {
		            		titleTextView.setText(trackInfoTitle);
		            	}
		            	else {
		            		titleTextView.setText(getString(R.string.track_has_no_title));
		            	}
		            }
		            
		            View artistTitle = trackInfoView.findViewById(R.id.artist_heading);
		            View artistLine = trackInfoView.findViewById(R.id.artist_line);
		            TextView artistTextView = (TextView)trackInfoView.findViewById(R.id.artist_text);
		            
		            if (trackInfoArtist != null && trackInfoArtist.length() > 0) {
		            	if (artistTitle != null) {
		            		artistTitle.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (artistLine != null) {
		            		artistLine.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (artistTextView != null) {
		        			artistTextView.setText(trackInfoArtist);
		        			artistTextView.setVisibility(View.VISIBLE);
		            	}
		            }
		            else {
		            	if (artistTitle != null) {
		            		artistTitle.setVisibility(View.GONE);
		            	}
		            	
		            	if (artistLine != null) {
		            		artistLine.setVisibility(View.GONE);
		            	}
		            	
		            	if (artistTextView != null) {
		            		artistTextView.setVisibility(View.GONE);
		            	}
		            }
		            
		            View albumTitle = trackInfoView.findViewById(R.id.album_heading);
		            View albumLine = trackInfoView.findViewById(R.id.album_line);
		            TextView albumTextView = (TextView)trackInfoView.findViewById(R.id.album_text);
		            
		            if (trackInfoAlbum != null && trackInfoAlbum.length() > 0) {
		            	if (albumTitle != null) {
		            		albumTitle.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (albumLine != null) {
		            		albumLine.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (albumTextView != null) {
		            		albumTextView.setText(trackInfoAlbum);
		            		albumTextView.setVisibility(View.VISIBLE);
		            	}
		            }
		            else {
		            	if (albumTitle != null) {
		            		albumTitle.setVisibility(View.GONE);
		            	}
		            	
		            	if (albumLine != null) {
		            		albumLine.setVisibility(View.GONE);
		            	}
		            	
		            	if (albumTextView != null) {
		            		albumTextView.setVisibility(View.GONE);
		            	}
		            }
		            
		            View yearTitle = trackInfoView.findViewById(R.id.year_heading);
		            View yearLine = trackInfoView.findViewById(R.id.year_line);
		            TextView yearTextView = (TextView)trackInfoView.findViewById(R.id.year_text);
		            
		            if (trackInfoYear != null && trackInfoYear.length() > 0) {
		            	if (yearTitle != null) {
		            		yearTitle.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (yearLine != null) {
		            		yearLine.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (yearTextView != null) {
		            		yearTextView.setText(trackInfoYear);
		            		yearTextView.setVisibility(View.VISIBLE);
		            	}
		            }
		            else {
		            	if (yearTitle != null) {
		            		yearTitle.setVisibility(View.GONE);
		            	}
		            	
		            	if (yearLine != null) {
		            		yearLine.setVisibility(View.GONE);
		            	}
		            	
		            	if (yearTextView != null) {
		            		yearTextView.setVisibility(View.GONE);
		            	}
		            }
		            
		            View shoutcastTitle = trackInfoView.findViewById(R.id.shoutcast_heading);
		            View shoutcastLine = trackInfoView.findViewById(R.id.shoutcast_line);
		            TextView shoutcastTextView = (TextView)trackInfoView.findViewById(R.id.shoutcast_text);
		            
		            if (trackInfoShoutcast != null && trackInfoShoutcast.length() > 0) {
		            	if (shoutcastTitle != null) {
		            		shoutcastTitle.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (shoutcastLine != null) {
		            		shoutcastLine.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (shoutcastTextView != null) {
		            		shoutcastTextView.setText(trackInfoShoutcast);
		            		shoutcastTextView.setVisibility(View.VISIBLE);
		            	}
		            }
		            else {
		            	if (shoutcastTitle != null) {
		            		shoutcastTitle.setVisibility(View.GONE);
		            	}
		            	
		            	if (shoutcastLine != null) {
		            		shoutcastLine.setVisibility(View.GONE);
		            	}
		            	
		            	if (shoutcastTextView != null) {
		            		shoutcastTextView.setVisibility(View.GONE);
		            	}
		            }
		            
		            View descriptionTitle = trackInfoView.findViewById(R.id.description_heading);
		            View descriptionLine = trackInfoView.findViewById(R.id.description_line);
		            TextView descriptionTextView = (TextView)trackInfoView.findViewById(R.id.description_text);
		            
		            if (trackInfoDescription != null && trackInfoDescription.length() > 0) {
		            	if (descriptionTitle != null) {
		            		descriptionTitle.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (descriptionLine != null) {
		            		descriptionLine.setVisibility(View.VISIBLE);
		            	}
		            	
		            	if (descriptionTextView != null) {
		            		descriptionTextView.setText(trackInfoDescription);
		            		descriptionTextView.setVisibility(View.VISIBLE);

			            	ScrollView scrollView = (ScrollView)trackInfoView.findViewById(R.id.scrollview);
			            	
			            	if (scrollView != null) {
			            		// Posted so the scroll is restored after the dialog's views have
			            		// been laid out.
			            		scrollView.post(new ScrollToPositionRunnable11(this, scrollView));
			            	}
		            	}
		            }
		            else {
		            	if (descriptionTitle != null) {
		            		descriptionTitle.setVisibility(View.GONE);
		            	}
		            	
		            	if (descriptionLine != null) {
		            		descriptionLine.setVisibility(View.GONE);
		            	}
		            	
		            	if (descriptionTextView != null) {
		            		descriptionTextView.setVisibility(View.GONE);
		            	}
		            }
	            }
	            break;
	        
	        // Live streams are read from their URI by StreamInfoTask, assets through an
	        // AssetFileDescriptor, and other items by FileInfoTask; pendingTask is kept so
	        // onDestroy can cancel it.
	        case DIALOG_GETTING_TRACK_INFO:
	        	AudioItem item = pendingTrackItem;
	        	
	        	if (item != null) {
	        		AudioFileType audioType = item.getTrackType();

	        		if (audioType.isLiveStream()) {
	        			pendingTrackItem = item;
		            	
	        			LiveMetadataCallback liveCallback = new LiveMetadataCallback(this, item);
		                StreamInfoTask streamTask = new StreamInfoTask(liveCallback);
		                pendingTask = streamTask;
		                
		            	streamTask.execute(new String[] { item.getUri() });
	        		}
	        		else {
		        		pendingTrackItem = item;
		            	
		            	MetadataResultCallback callback = new MetadataResultCallback(this, item);
		            	
		            	if (item.isAsset()) {
		            	    MetadataRetrieverTask retrieverTask = new MetadataRetrieverTask(callback);
		            	    pendingTask = retrieverTask;

		    	            try {
								String fileName = item.getUri();
								String folderPath = playlist.getAssetFolder();
								
								// Folder "music" and URI "a.mp3" open "music/a.mp3"; a null or
								// empty folder opens "a.mp3" as it is.
								if (folderPath != null && !"".equals(folderPath)) {
									fileName = folderPath + "/" + fileName;
								}
								
		    	                AssetFileDescriptor afd = getAssets().openFd(fileName);
		    	                
		    	                retrieverTask.execute(new AssetFileDescriptor[] { afd });
		    	            }
		    	            catch (IOException e) {
		    	            	// On a missing asset the pending state is cleared and a reset is
		    	            	// posted to run after this method returns.
		    	            	e.printStackTrace();
		    	            	pendingTask = null;
		    	            	pendingTrackItem = null;

		    	            	if (handler != null) {
		    	            		handler.post(new DialogResetRunnable2(this, item));
		    	            	}
		    	            }
		            	}
		            	else {
		            	    FileInfoTask infoTask = new FileInfoTask(callback);
		            	    pendingTask = infoTask;
		        		
		            	    infoTask.execute(new String[] { item.getUri() });
		            	}
	        		}
	        	}
	        	else if (handler != null) {
	            	handler.post(new TrackInfoFailureRunnable(this));
	        	}
	            
	            break;
	    }
	}

	/**
	 * Checks the shuffle and repeat submenu entries that match the stored modes each time the menu
	 * is shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    MenuItem subItem;

        subItem = menu.findItem(R.id.shuffle_mode);
        
        if (subItem != null) {
        	SubMenu subMenu = subItem.getSubMenu();
        	
        	if (subMenu != null) {
        		subItem = subMenu.findItem(getPlaylistMode() == PlayOrder.SEQUENTIAL? R.id.shuffle_mode_off : R.id.shuffle_mode_on);
        		
        		if (subItem != null) {
        			subItem.setChecked(true);
        		}
        	}
        }
        
        subItem = menu.findItem(R.id.repeat_mode);
        
        if (subItem != null) {
        	SubMenu subMenu = subItem.getSubMenu();
        	
        	if (subMenu != null) {
        		RepeatMode mode = getRepeatMode();
        		int id;
        		
        		switch (mode) {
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
        		}
        		
        		subItem = subMenu.findItem(id);
        		
        		if (subItem != null) {
        			subItem.setChecked(true);
        		}
        	}
        }
            
        return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Only for expandable playlists: status EXPANDED runs expandPlaylist again, SAVED reloads with
	 * a day, and any other status does nothing.
	 */
	@Override
	protected void onRestart() {
	    super.onRestart();
	    
	    if (playlistExpandable) {
    		AdManager.isAdsEnabled();
    		PlaylistStatus status = Audio52162_PlaylistManager.readStatus(this);
    		
    		if (status == PlaylistStatus.EXPANDED) {
    			expandPlaylist();
    		}
    		else if (status == PlaylistStatus.SAVED) {
    			loadPlaylist(DateUtils.DAY_IN_MILLIS);
    		}
	    }
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
	    super.onRestoreInstanceState(state);
	    // Applied in onResume and then cleared, so it takes effect once.
	    savedListState = state.getParcelable("listState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	    if (savedListState != null) {
	        getListView().onRestoreInstanceState(savedListState);
	        savedListState = null;
	    }
	    
	    AdManager.onActivityStopped(this);
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
	    retainingConfig = true;
	    return super.onRetainNonConfigurationInstance();
	}

	/**
	 * Stores the same keys onCreate reads back; the info dialog's scroll offset is captured only
	 * while that dialog is showing.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    
	    savedListState = getListView().onSaveInstanceState();
	    outState.putParcelable("listState", savedListState);
	    
	    if (pendingTrackItem != null) {
	    	outState.putParcelable("GettingTrackInfo", pendingTrackItem);
	    }
	    
	    outState.putBoolean("ShowingTrackInfo", showingTrackInfo);
	    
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
	    outState.putBoolean("StartProgressWhenActionReady", progressVisible);
	    outState.putBoolean("NeedRefreshAction", needRefreshAction);
	    outState.putBoolean("PlaylistIsExpandable", playlistExpandable);
	    outState.putString("StatusText", statusText);
	}
	
	/**
	 * Binds the player only when neither bound nor already requested, and binds the cache service
	 * on every start, since onStop unbinds it. The receivers are created and registered only when
	 * null, which onStop makes true again. The final updateSeekBar refreshes the controls if the
	 * service is already connected.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	
    	AdManager.onActivityStarted(this);
	
    	ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
        
    	playerType = PodcastPreferences.getPlaybackMode(this);

	    if (!serviceBound && !bindRequested) {
	    	bindRequested = true;
	    	// The first bind uses the START action with the STREAM player type.
	    	Intent intent = new Intent("com.mivorio.dev417767.app413408.audio.action.START", null, this, AudioService.class);
			intent.putExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", PlayerType.STREAM.ordinal());
	    	bindService(intent, playerConnection, Context.BIND_AUTO_CREATE);
	    }
	    bindService(new Intent(this, AudioCacheService.class), cacheConnection, Context.BIND_AUTO_CREATE);
	
	    if (audioServiceReceiver == null) {
	        IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.broadcast.ERROR");
	        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
	        
	        audioServiceReceiver = new Audio52162$AudioServiceReceiver(this);

	        if (audioServiceReceiver != null) {
	        	registerReceiver(audioServiceReceiver, intentFilter);
	        }
	    }
	    
	    if (setRingtoneReceiver == null) {
	        IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR");
	        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
	        
	        setRingtoneReceiver = new Audio52162$SetRingtoneReceiver(this);

	        if (setRingtoneReceiver != null) {
	        	registerReceiver(setRingtoneReceiver, intentFilter);
	        }
	    }

	    if (playlistManagerReceiver == null) {
	        IntentFilter intentFilter = new IntentFilter("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_LOADED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_SAVED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_EXPANDED");
	        intentFilter.addAction("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.ERROR");
	        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
	        
	        playlistManagerReceiver = new Audio52162$PlaylistManagerReceiver(this);

	        if (playlistManagerReceiver != null) {
	        	registerReceiver(playlistManagerReceiver, intentFilter);
	        }
	    }
	    
	    updateSeekBar();
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    
	    // Saves an expandable playlist unless the manager is already saving or expanding it.
	    if (playlistExpandable) {
    		if (!Audio52162_PlaylistManager.isSavingOrExpanding(this)) {
    			savePlaylist();
    		}
	    }
	    
	    if (cacheRefreshTask != null) {
	    	cacheRefreshTask.cancel(true);
	    	cacheRefreshTask = null;
	    }
	    
	    // Clearing bindRequested with serviceBound lets the next onStart bind again.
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
	    
	    if (setRingtoneReceiver != null) {
	        unregisterReceiver(setRingtoneReceiver);
	        setRingtoneReceiver = null;
	    }
	    
	    if (playlistManagerReceiver != null) {
	        unregisterReceiver(playlistManagerReceiver);
	        playlistManagerReceiver = null;
	    }

    	// Dropped so they are found again after a restart; the service receiver's Stopped branch
    	// and updateSeekBar also look them up when needed.
    	trackTitleView = null;
    	seekBar = null;
    	
    	hideProgress();
    	
    	AdManager.onActivityPaused(this);
	}
	
	@Override
	protected void onUserLeaveHint() {
	}
}
