/*
 * Turns playback broadcasts from the audio service into updates of the owning activity's seek bar,
 * time labels, play and pause buttons, track title and list. A broadcast is acted on only while
 * the activity's playlist is the one the service holds, as judged by isPlayingCurrentPlaylist.
 * State changes switch the buttons and the ticker and then redraw the list adapter. Position
 * changes move the seek bar and the current time, while now-playing text and error broadcasts
 * replace the title.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52134$AudioServiceReceiver extends BroadcastReceiver {
	/**
	 * Activity whose package-visible fields and methods this receiver reads and writes directly;
	 * the constructor sets it once.
	 */
	final Audio52134 activity;
	
	public Audio52134$AudioServiceReceiver(Audio52134 activity) {
		this.activity = activity;
	}
   @Override
   public void onReceive(Context context, 
                         Intent intent) {
      String action = intent.getAction();
      // Make sure this is for the current playlist
      if (activity.isPlayingCurrentPlaylist()) {
         if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
            String stateString = 
               intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
            intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
            // valueOf needs the exact name of an enum constant, so a missing state extra or an
            // unknown name throws here instead of reaching the switch.
            PlaybackState playbackState = PlaybackState.valueOf(stateString);
            switch (playbackState) {
               case Stopped:
                  // onStop clears the seek bar reference, so it is looked up again before being
                  // reset to the start.
                  if (activity.seekBar == null) {
                     activity.seekBar = (SeekBar)activity.findViewById(R.id.seekbar);
                  }
                  if (activity.seekBar != null) {
                     activity.seekBar.setProgress(0);
                  }
                  activity.setCurrentTimeText("0:00");
                  activity.updatePlayPauseButtons(false);
                  // Stopping the ticker and forcing the current time view visible leaves the label
                  // steady; Playing and Preparing below do the same pair.
                  if (activity.progressTicker != null && 
                      activity.currentTimeView != null) {
                     activity.progressTicker.stop();
                     activity.currentTimeView.setVisibility(
                                   View.VISIBLE);
                  }
                  // The title is blanked only while it shows something other than the no-track
                  // string, so that placeholder survives a stop.
                  if (activity.statusText != null && 
                      !(activity.statusText.equals(
                            activity.getString(R.string.no_track)))) {
                     activity.setTrackTitle("");
                  }
                  break;
               case Paused:
                  // Paused is the only state that starts the ticker rather than stopping it.
                  activity.updatePlayPauseButtons(false);
                  if (activity.progressTicker != null) {
                     activity.progressTicker.start();
                  }
                  break;
               case Playing:
                  // Playing re-reads duration and position from the service through updateSeekBar
                  // before the pause button is shown.
                  activity.updateSeekBar();
                  activity.updatePlayPauseButtons(true);
                  if (activity.progressTicker != null && 
                      activity.currentTimeView != null) {
                     activity.progressTicker.stop();
                     activity.currentTimeView.setVisibility(
                                   View.VISIBLE);
                  }
                  break;
               case Preparing:
                  // Preparing takes the title straight from the service, then resets the seek bar
                  // and current time to zero as for a fresh track.
                  if (activity.audioService != null) {
                     activity.setTrackTitle(activity.audioService.getNowPlayingText());
                  }
                  activity.updatePlayPauseButtons(true);
                  if (activity.progressTicker != null && 
                      activity.currentTimeView != null) {
                     activity.progressTicker.stop();
                     activity.currentTimeView.setVisibility(
                                   View.VISIBLE);
                  }
                  if (activity.seekBar != null) {
                     activity.seekBar.setProgress(0);
                  }
                  activity.setCurrentTimeText("0:00");
                  break;
               default:
                  break;
            }
            // Get the listadapter
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            // Update the list
            if (adapter != null) {
               // Every state broadcast, including states the switch ignores, ends with the rows
               // being redrawn.
               adapter.notifyDataSetChanged();
            }
         } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
            if (activity.seekBar != null) {
               // The position extra defaults to 0 and feeds both the seek bar progress and,
               // formatted by TimeFormatter, the current time label.
               int position = 
                  intent.getIntExtra(
                             "com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 
                             0);
               activity.seekBar.setProgress(position);
               activity.setCurrentTimeText(TimeFormatter.formatTime(position));
            }
         } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
            String nowPlayingText = 
               intent.getStringExtra(
                          "com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
            // A missing or empty text becomes the no-track string; a non-empty text that arrives
            // while the service is stopped becomes empty when the current title is something other
            // than that string.
            if (nowPlayingText == null || nowPlayingText.length() == 0) {
               nowPlayingText = activity.getString(R.string.no_track);
            } else if (activity.audioService != null && 
                       activity.audioService.getPlaybackState() == 
                          PlaybackState.Stopped) {
               if (activity.statusText != null && 
                   !activity.statusText.equals(
                         activity.getString(R.string.no_track))) {
                  nowPlayingText = "";
               }
            }
         	activity.setTrackTitle(nowPlayingText);
         } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
            // Track changes arrive as state and text updates as well
         } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
            String message = 
               intent.getStringExtra(
                          "com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
            // A broadcast without a message leaves the title as it was.
            if (message != null) {
               activity.setTrackTitle(message);
            }
         }
      }
   }
}
