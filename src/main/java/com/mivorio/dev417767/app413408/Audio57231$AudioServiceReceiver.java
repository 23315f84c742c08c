/*
 * Turns playback broadcasts from the audio service into updates of the list screen's controls.
 * Each broadcast is ignored unless the screen's playlist is the one the service holds. A state
 * change switches the play/pause buttons, the repeating time ticker and the seek bar, then redraws
 * the list rows. Position, now-playing text and error broadcasts update the seek bar, the
 * current-time label or the title line.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

/**
 * Audio service receiver.
 */
public class Audio57231$AudioServiceReceiver extends BroadcastReceiver {

	/**
	 * Screen whose package-private fields and methods every broadcast writes to; it is set once in
	 * the constructor and shared with the other receivers of the same screen.
	 */
	final Audio57231 activity;

	public Audio57231$AudioServiceReceiver(Audio57231 activity) {
		// Save activity
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Audio57231 activity = this.activity;

		
		// Broadcasts from a service that plays a different playlist are dropped, so this screen's
		// controls only mirror its own playlist.
		if (activity.isPlayingThisPlaylist()) {
			if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED"
					.equals(action)) {
				String stateStr = intent.getStringExtra(
						"com.mivorio.dev417767.app413408.extra.STATE");
				intent.getIntExtra(
						"com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);

				// The state extra carries the name of a PlaybackState constant, which valueOf maps
				// back, for example "Paused" to PlaybackState.Paused.
				final PlaybackState state = PlaybackState
					.valueOf(stateStr);
				switch (state) {
				// A new track is being prepared: the title comes from the service, the pause
				// button shows, and position and time are zeroed because nothing has played yet.
				case Preparing:
					if (activity.audioService != null) {
						activity.setTrackTitle(
								activity.audioService.getNowPlayingText());
					}
					
					// Show pause button
					activity.updatePlayPauseButtons(true);
					
					// Stops the ticker that the Paused branch starts and leaves the current-time
					// label visible.
					activity.stopProgressAndShowTime();

					// Reset seek bar
					if (activity.seekBar != null) {
						activity.seekBar.setProgress(0);
					}
					activity.setTimeCurrent("0:00");
					break;
				case Playing: {
					activity.updateSeekBar();
					
					// Show pause button
					activity.updatePlayPauseButtons(true);

					activity.stopProgressAndShowTime();
					break;
				}
				// Paused shows the play button and starts the repeating ticker; any later
				// Preparing, Playing or Stopped broadcast stops it again.
				case Paused:
					activity.updatePlayPauseButtons(false);
					activity.startProgressTicker();
					break;
				case Stopped:
					// Reset seek bar
					activity.resetSeekBar();
					
					// Show play button
					activity.updatePlayPauseButtons(false);
					
					activity.stopProgressAndShowTime();
					
					// The title is cleared only when it shows something other than the no-track
					// text, so that placeholder survives a stop.
					if (activity.statusText != null
							&& !activity.statusText.equals(
									activity.getString(R.string.no_track))) {
						activity.setTrackTitle("");
					}
					break;
				default:
					break;
				}
				
				// Update list
				BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
				// Rows are redrawn after every state change so the list reflects the new playback
				// state.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED"
					.equals(action)) {
				if (activity.seekBar != null) {
					// The offset uses the same unit as the seek bar maximum, which updateSeekBar
					// takes from the service duration; a missing extra reads as 0 and shows 0:00.
					int timeOffset = intent.getIntExtra(
					    "com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
					activity.seekBar.setProgress(timeOffset);
					activity.setTimeCurrent(
							TimeFormatter.formatTime(timeOffset));
				}
			} else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED"
					.equals(action)) {
				String newTitle = intent.getStringExtra(
					"com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
				// A missing or empty text shows the no-track string instead of a blank title.
				if (newTitle == null || newTitle.length() == 0) {
					newTitle = activity
						.getString(R.string.no_track);
				} else {
					AudioService service = activity.audioService;
					if (service != null) {
						PlaybackState state = service.getPlaybackState();
						// While the service is stopped a non-empty text is blanked, unless the
						// title already shows the no-track string, matching the Stopped branch
						// above.
						if (state == PlaybackState.Stopped
								&& activity.statusText != null
								&& !activity.statusText.equals(
								activity.getString(R.string.no_track))) {
							// Do not show message while stopping
							newTitle = "";
						}
					}
				}
				activity.setTrackTitle(newTitle);
			} else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED"
					.equals(action)) {
				// Nothing to do
			} else if ("com.mivorio.dev417767.app413408.broadcast.ERROR"
					.equals(action)) {
				String errorMessage = intent.getStringExtra(
				        "com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
				// A broadcast without a message leaves the title as it is.
				if (errorMessage != null) {
					activity.setTrackTitle(errorMessage);
				}
			}
		}
	}

}
