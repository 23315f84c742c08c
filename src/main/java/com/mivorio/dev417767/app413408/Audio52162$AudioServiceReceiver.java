/*
 * Updates the Audio52162 screen from AudioService broadcasts. A state change redraws the play and
 * pause buttons, the seek bar, the times and the title, and starts or stops the paused blink. A
 * position broadcast moves the seek bar, a text broadcast sets the title, and an error broadcast
 * shows its message. Every branch runs only while isPlayingPlaylist is true, so broadcasts about
 * some other playlist leave the screen as it is. The receiver writes straight into the activity's
 * package-visible fields; the activity registers it in onStart and unregisters it in onStop.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52162$AudioServiceReceiver extends BroadcastReceiver {
    /**
     * The screen whose views and fields this receiver edits; it is set once by the constructor.
     */
    final Audio52162 activity;
    
    public Audio52162$AudioServiceReceiver(Audio52162 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        
        // isPlayingPlaylist needs a bound service, a loaded playlist, and the service playing that
        // same playlist; otherwise every action here is ignored.
        if (activity.isPlayingPlaylist()) {
	        if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
	        	String stateString = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
	        	intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);

	        	// Enum.valueOf throws NullPointerException when the STATE extra is missing and
	        	// IllegalArgumentException for an unknown name, so a sender must always include a
	        	// valid PlaybackState name.
	        	switch (PlaybackState.valueOf(stateString)) {
					case Playing:
					    activity.updateSeekBar();
			            activity.updatePlayPauseButtons(true);
			            
	    	            // Stopping the paused blink and forcing the time view visible keeps the
	    	            // time from staying hidden if the blink left it that way.
	    	            if (activity.progressController != null && activity.currentTimeView != null) {
	    	            	activity.progressController.stop();
	    	            	activity.currentTimeView.setVisibility(View.VISIBLE);
	    	            }
					    break;
					// Preparing means a new track is loading, so the title comes from the service
					// and the seek bar and time restart at zero before playback begins.
					case Preparing:
					    if (activity.audioService != null) {
					    	activity.setTrackTitle(activity.audioService.getNowPlayingText());
					    }
					    
			            activity.updatePlayPauseButtons(true);
			            
	    	            if (activity.progressController != null && activity.currentTimeView != null) {
	    	            	activity.progressController.stop();
	    	            	activity.currentTimeView.setVisibility(View.VISIBLE);
	    	            }
	    	            
	    	            if (activity.seekBar != null) {
	    	            	activity.seekBar.setProgress(0);
	    	            }
	    	            
	    	            activity.setCurrentTime("0:00");
	    				break;
					// Paused keeps the position: only the buttons switch and the blink starts;
					// Playing, Preparing and Stopped stop it again.
					case Paused:
			            activity.updatePlayPauseButtons(false);
			            
	    	            if (activity.progressController != null) {
	    	            	activity.progressController.start();
	    	            }
	    	            break;
					case Stopped:
			            // onStop nulls seekBar, so it is looked up again here before being reset.
			            if (activity.seekBar == null) {
					    	activity.seekBar = (SeekBar)activity.findViewById(R.id.seekbar);
			            }
			            
	    	            if (activity.seekBar != null) {
	    	            	activity.seekBar.setProgress(0);
	    	            }
	    	            
	    	            activity.setCurrentTime("0:00");
	    	            activity.updatePlayPauseButtons(false);
			            
	    	            if (activity.progressController != null && activity.currentTimeView != null) {
	    	            	activity.progressController.stop();
	    	            	activity.currentTimeView.setVisibility(View.VISIBLE);
	    	            }
	    	            
	    	            // The title is cleared only when it shows something other than the
	    	            // no_track text, so that message stays visible once shown.
	    	            if (activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
	    	            	activity.setTrackTitle("");
	    	            }
	    	            break;
					default:
	    	            break;
	            }
	        	
	        	// Redraws the list rows after any state change so rows that show per-track
	        	// playback state follow the new state.
	        	BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
	        	
	        	if (adapter != null) {
	        		adapter.notifyDataSetChanged();
	        	}
	        }
	        else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
	        	if (activity.seekBar != null) {
		        	// The position uses the same units as the maximum that updateSeekBar sets from
		        	// getDuration, so the thumb lands in proportion; a missing extra gives 0.
		        	int seekPosition = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
		        	activity.seekBar.setProgress(seekPosition);
		        	activity.setCurrentTime(TimeFormatter.formatTime(seekPosition));
	        	}
	        }
	        else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
	        	String nowPlayingText = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
	        	
	        	// A missing or empty text is shown as the no_track string rather than as a blank
	        	// title.
	        	if (nowPlayingText == null || nowPlayingText.length() == 0) {
	        		nowPlayingText = activity.getString(R.string.no_track);
	        	}
	        	else if (activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped) {
	        		if (activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
		            	nowPlayingText = "";
	        		}
	        	}
	        	
	        	activity.setTrackTitle(nowPlayingText);
	        }
	        else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
	        }
	        else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
	        	String errorMessage = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
	        	
	        	// A broadcast without a message leaves the current title unchanged.
	        	if (errorMessage != null) {
	        		activity.setTrackTitle(errorMessage);
	        	}
	        }
        }
    }
}
