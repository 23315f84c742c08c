/*
 * Broadcast receiver that turns player broadcasts into updates on an Audio52390 screen. State
 * changes switch the play and pause buttons, the progress blink, the seek bar and the title;
 * position changes move the seek bar and the time text; now-playing and error broadcasts set the
 * title. It reads and writes the activity's package-visible fields directly. Nothing happens
 * unless the player holds this screen's playlist.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52390$AudioServiceReceiver extends BroadcastReceiver {

	final Audio52390 activity;

	public Audio52390$AudioServiceReceiver(Audio52390 audio52390) {
		super();
		activity = audio52390;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Broadcasts about a playlist other than this screen's are ignored, so they never repaint
		// these controls.
		if (activity.isServicePlayingPlaylist()) {
			if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
				String stateName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
				int playerTypeValue = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
				// Enum.valueOf throws if the STATE extra is missing or names no PlaybackState
				// constant, so the sender must include a valid state name.
				PlaybackState state = PlaybackState.valueOf(stateName);
				
				switch (state) {
				// Pausing starts the same repeating animator that startProgressBlink starts.
				// Playing, preparing and stopping stop it and make the current-time view visible
				// again.
				case Paused:
					activity.updatePlayPauseButtons(false);
					if (activity.progressAnimator != null) {
						activity.progressAnimator.start();
					}
					break;
				case Playing:
		        	activity.updateSeekBar();
		        	activity.updatePlayPauseButtons(true);
		        	if (activity.progressAnimator != null && activity.currentTimeView != null) {
		        		activity.progressAnimator.stop();
		        		activity.currentTimeView.setVisibility(View.VISIBLE);
		        	}
					break;
				// When a new track is being prepared, the title comes from the service and
				// progress is reset to zero, so the previous track's position is not left showing.
				case Preparing:
		        	if (activity.audioService != null) {
		        		activity.setTrackTitle(activity.audioService.getNowPlayingText());
		        	}
		        	activity.updatePlayPauseButtons(true);
		        	if (activity.progressAnimator != null && activity.currentTimeView != null) {
		        		activity.progressAnimator.stop();
		        		activity.currentTimeView.setVisibility(View.VISIBLE);
		        	}
					if (activity.seekBar != null) {
						activity.seekBar.setProgress(0);
					}
					activity.setCurrentTime("0:00");
					break;
				case Stopped:
					// onStop drops the seek bar reference, so it is looked up again before being
					// reset.
					if (activity.seekBar == null) {
						activity.seekBar = (SeekBar)activity.findViewById(com.mivorio.dev417767.app413408.R.id.seekbar);
					}
					if (activity.seekBar != null) {
						activity.seekBar.setProgress(0);
					}
					activity.setCurrentTime("0:00");
		        	activity.updatePlayPauseButtons(false);
		        	if (activity.progressAnimator != null && activity.currentTimeView != null) {
		        		activity.progressAnimator.stop();
		        		activity.currentTimeView.setVisibility(View.VISIBLE);
		        	}
					// The title is blanked only when it is not already the no-track message, so
					// that message stays visible.
					if (activity.statusText != null) {
						if (!activity.statusText.equals(activity.getString(R.string.no_track))) {
							activity.setTrackTitle("");
						}
					}
					break;
				default:
					break;
				}
				
				// Rows are rebound after every state change.
				BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
	        	if (activity.seekBar != null) {
	        		int pos = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
	        		activity.seekBar.setProgress(pos);
	        		activity.setCurrentTime(TimeFormatter.formatTime(pos));
	        	}
			} else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
				String nowPlaying = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
				// A missing or empty text shows the no-track message. A real text is replaced by
				// an empty title when the player is stopped and the title is not already the
				// no-track message.
				if (nowPlaying == null || nowPlaying.length() == 0) {
					nowPlaying = activity.getString(R.string.no_track);
				} else {
					if (activity.audioService != null && 
							activity.audioService.getPlaybackState() == PlaybackState.Stopped &&
							activity.statusText != null &&
							!activity.statusText.equals(activity.getString(R.string.no_track))) {
						nowPlaying = "";
					}
				}
				activity.setTrackTitle(nowPlaying);
			} else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
				
			} else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
				String message = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
				if (message != null) {
					activity.setTrackTitle(message);
				}
			}
		}
	}
}
