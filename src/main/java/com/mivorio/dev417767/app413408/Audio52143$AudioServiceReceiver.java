/*
 * Updates the activity's playback controls from the audio service's broadcasts. The activity
 * constructs it with itself, registers it in onStart for five actions and unregisters it in
 * onStop. Every broadcast is dropped unless the activity's playlist is the one the service holds,
 * so playback of another playlist never changes this screen. State changes drive the play and
 * pause buttons, seek bar, time label and title, then redraw the list. Position, now-playing text
 * and error broadcasts each update one part of the display, and a track change does nothing here.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52143$AudioServiceReceiver extends BroadcastReceiver {
	final Audio52143 activity;

	public Audio52143$AudioServiceReceiver(
		Audio52143 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// isPlaylistActive is false while the service is unbound or holds a different playlist, so
		// all actions below are skipped in those cases.
		if (this.activity.isPlaylistActive()) {
			if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED"
				.equals(action)) {
				String state = intent
						.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
				intent.getIntExtra(
						"com.mivorio.dev417767.app413408.extra.PLAYER_TYPE",
						0);
				// PlaybackState.valueOf throws IllegalArgumentException for a name that is not a
				// constant and NullPointerException when the STATE extra is missing.
				switch (PlaybackState.valueOf(state)) {
					case Preparing: {
						if (this.activity.audioService != null) {
							this.activity.setTrackTitle(this.activity.audioService
									.getNowPlayingText());
						}
						this.activity.updatePlayPauseButtons(true);
						// Preparing, Stopped and Playing each stop the ticker and leave the
						// current-time label visible; only the Paused case below starts the
						// ticker.
						if (this.activity.progressTicker != null
								&& this.activity.timeCurrent != null) {
							this.activity.progressTicker
									.stop();
							this.activity.timeCurrent
									.setVisibility(View.VISIBLE);
						}
						if (this.activity.seekBar != null) {
							this.activity.seekBar.setProgress(0);
						}
						this.activity.setCurrentTime("0:00");
						break;
					}
					case Stopped: {
						// seekBar can be null because onStop clears it, so the stopped case looks
						// it up again before resetting progress to 0.
						if (this.activity.seekBar == null) {
							this.activity.seekBar = (SeekBar)this.activity
									.findViewById(R.id.seekbar);
						}
						if (this.activity.seekBar != null) {
							this.activity.seekBar.setProgress(0);
						}
						this.activity.setCurrentTime("0:00");
						this.activity.updatePlayPauseButtons(false);
						if (this.activity.progressTicker != null
								&& this.activity.timeCurrent != null) {
							this.activity.progressTicker
									.stop();
							this.activity.timeCurrent
									.setVisibility(View.VISIBLE);
						}
						// The title is blanked only while a real title is shown; a null status or
						// the no-track text is left in place.
						if (this.activity.statusText == null
								|| this.activity.statusText.equals(this.activity
										.getString(R.string.no_track))) break;
						this.activity.setTrackTitle("");
						break;
					}
					case Playing: {
						this.activity.refreshSeekBar();
						this.activity.updatePlayPauseButtons(true);
						if (this.activity.progressTicker != null
								&& this.activity.timeCurrent != null) {
							this.activity.progressTicker
									.stop();
							this.activity.timeCurrent
									.setVisibility(View.VISIBLE);
						}
						break;
					}
					case Paused: {
						this.activity.updatePlayPauseButtons(false);
						if (this.activity.progressTicker != null) {
							this.activity.progressTicker
									.start();
						}
						break;
					}
					default: {
						break;
					}
				}
				// Runs after every state case, including unknown ones, so the rows redraw for the
				// new state; a missing adapter ends the call.
				BaseAdapter adapter = (BaseAdapter)this.activity
						.getListAdapter();
				if (adapter == null) return;
				adapter.notifyDataSetChanged();
				return;
			}
			if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED"
				.equals(action)) {
				// The SEEK_POSITION extra sets both the seek bar progress and the current-time
				// label through TimeFormatter; a missing extra gives 0.
				if (this.activity.seekBar != null) {
					int position = intent
							.getIntExtra(
									"com.mivorio.dev417767.app413408.extra.SEEK_POSITION",
									0);
					this.activity.seekBar.setProgress(position);
					this.activity
							.setCurrentTime(TimeFormatter
									.formatTime(position));
				}
				return;
			}
			if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED"
				.equals(action)) {
				String text = intent
						.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
				// An empty or missing text shows the no-track string. A non-empty text is replaced
				// by "" while the service is stopped and a real title is on screen, which matches
				// the blanking done in the Stopped case.
				if (text == null || text.length() == 0) {
					text = this.activity
							.getString(R.string.no_track);
				} else if (this.activity.audioService != null) {
					PlaybackState state = this.activity.audioService.getPlaybackState();
					if (state == PlaybackState.Stopped && this.activity.statusText != null && !this.activity.statusText.equals(this.activity
							.getString(R.string.no_track))) {
						text = "";
					}
				}
				this.activity.setTrackTitle(text);
				return;
			}
			if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED"
				.equals(action)) {
				return;
			}
			if ("com.mivorio.dev417767.app413408.broadcast.ERROR"
				.equals(action)) {
				String message = intent
						.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
				// A missing error message leaves the current title unchanged.
				if (message != null) {
					this.activity.setTrackTitle(message);
				}
				return;
			}
		}
	}
}
