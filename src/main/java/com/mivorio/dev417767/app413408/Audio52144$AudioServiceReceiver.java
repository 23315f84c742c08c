/*
 * Turns playback-service broadcasts into updates on the Audio52144 screen it was constructed with.
 * Every broadcast is ignored unless the activity's isPlaybackActive holds, meaning a service is
 * bound and is playing the same playlist the screen shows. A state change is parsed into a
 * PlaybackState and drives the seek bar, the play/pause buttons, the blinking time text and the
 * title, and then the list redraws. Position broadcasts move the seek bar and the elapsed-time
 * text. Now-playing and error broadcasts replace the title text.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52144$AudioServiceReceiver extends BroadcastReceiver {
		
	final Audio52144 activity;

	public Audio52144$AudioServiceReceiver(Audio52144 activity) {
		this.activity = activity;
	}

	/**
	 * Returns null both for a missing extra and for text that is not exactly a constant name,
	 * because valueOf matches case-sensitively; for example, "playing" fails the Playing constant
	 * and yields null.
	 */
	private static PlaybackState parseState(String stateText) {
		if (stateText == null) {
			return null;
		}
		try {
			return PlaybackState.valueOf(stateText);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// This gate keeps broadcasts from a service that is playing some other screen's playlist
		// from touching these controls.
		if (activity.isPlaybackActive()) {
			if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
				String stateText = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
				intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
				PlaybackState state = parseState(stateText);
				if (state != null) {
					switch (state) {
					default:
						break;
					case Playing:
						activity.updateSeekBar();
						activity.updatePlayPauseButtons(true);
						activity.stopTimeBlink();
						break;
					case Paused:
						activity.updatePlayPauseButtons(false);
						activity.startTimeBlink();
						break;
					case Stopped:
						activity.resetSeekBar();
						activity.updatePlayPauseButtons(false);
						activity.stopTimeBlink();
						// The title is blanked only when it shows something other than the
						// no-track string, so that placeholder text stays visible after a stop.
						if (activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
							activity.setTrackTitle("");
						}
						break;
					case Preparing:
						if (activity.audioService != null) {
							activity.setTrackTitle(activity.audioService.getNowPlayingText());
						}
						activity.updatePlayPauseButtons(true);
						activity.stopTimeBlink();
						if (activity.seekBar != null) {
							activity.seekBar.setProgress(0);
						}
						activity.setCurrentTimeText("0:00");
						break;
					}
				}
				// The list redraw runs for every STATE_CHANGED, including one whose state text
				// could not be parsed.
				@SuppressWarnings("unchecked")
				BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
				if (activity.seekBar != null) {
					int seekPosition = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
					activity.seekBar.setProgress(seekPosition);
					activity.setCurrentTimeText(TimeFormatter.formatTime(seekPosition));
				}
			} else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
				String nowPlaying = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
				// An empty or missing text falls back to the no-track string. Once the service is
				// stopped, a real track name is replaced by an empty title, unless the title
				// already shows the placeholder.
				if (nowPlaying == null || nowPlaying.length() == 0) {
					nowPlaying = activity.getString(R.string.no_track);
				} else if (activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped) {
					if (activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
						nowPlaying = "";
					}
				}
				activity.setTrackTitle(nowPlaying);
			} else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
				// Track changes need no handling here
			} else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
				String errorText = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
				if (errorText != null) {
					activity.setTrackTitle(errorText);
				}
			}
		}
	}
	
}
