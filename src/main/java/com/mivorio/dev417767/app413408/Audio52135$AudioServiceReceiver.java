/*
 * Mirrors broadcasts from the playback service onto the Audio52135 screen it was built with, but
 * only while that screen's playlist is the one the service is playing, as isPlayingPlaylist
 * decides. A state change sets the play and pause buttons, the seek bar, the progressTimer and the
 * current time, then redraws the list. Position changes move the seek bar and time text, and
 * now-playing text and error messages go into the track title through setTrackTitle. The receiver
 * reads and writes the activity's package-visible fields (seekBar, progressTimer, currentTimeView,
 * statusText, audioService) directly, and each of them may be null here.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52135$AudioServiceReceiver extends BroadcastReceiver {
    /**
     * Screen whose views and fields are updated. The activity registers this receiver in onStart
     * and unregisters it in onStop, so broadcasts only arrive between those two calls.
     */
    final Audio52135 activity;

    public Audio52135$AudioServiceReceiver(Audio52135 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts about a different playlist are dropped entirely, so playback started from
        // another screen does not move this screen's controls.
        if (this.activity.isPlayingPlaylist()) {
            BaseAdapter adapter;
            if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
                String stateName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                // The player-type extra is read, but its value is not kept or used.
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // valueOf needs an exact PlaybackState constant name: a missing extra throws
                // NullPointerException and an unknown name throws IllegalArgumentException.
                PlaybackState state = PlaybackState.valueOf(stateName);
                switch (state) {
                case Playing:
                    // Playing: updateSeekBar sets max and position and schedules the next progress
                    // update; the pause button is shown, and the repeating timer started in the
                    // Paused state is stopped with the time view left visible.
                    this.activity.updateSeekBar();
                    this.activity.updatePlayPauseButtons(true);
                    if (this.activity.progressTimer != null
                        && this.activity.currentTimeView != null) {
                        this.activity.progressTimer.stop();
                            this.activity.currentTimeView.setVisibility(View.VISIBLE);
                    }
                    break;
                case Paused:
                    // Paused: the play button comes back and the repeating timer starts; Playing,
                    // Stopped and Preparing each stop it again.
                    this.activity.updatePlayPauseButtons(false);
                    if (this.activity.progressTimer != null) {
                        this.activity.progressTimer.start();
                    }
                    break;
                case Stopped:
                    // onStop clears seekBar, so it is looked up again before being reset to zero.
                    if (this.activity.seekBar == null) {
                            this.activity.seekBar = (SeekBar) this.activity.findViewById(R.id.seekbar);
                    }
                    if (this.activity.seekBar != null) {
                        this.activity.seekBar.setProgress(0);
                    }
                    this.activity.setCurrentTimeText("0:00");
                    this.activity.updatePlayPauseButtons(false);
                    if (this.activity.progressTimer != null
                        && this.activity.currentTimeView != null) {
                        this.activity.progressTimer.stop();
                            this.activity.currentTimeView.setVisibility(View.VISIBLE);
                    }
                    // The title is blanked only when it shows something other than the no-track
                    // string; the no-track message itself is left in place.
                    if (this.activity.statusText != null
                        && !this.activity.statusText.equals(
                                this.activity.getString(R.string.no_track))) {
                            this.activity.setTrackTitle("");
                    }
                    break;
                case Preparing:
                    // Preparing shows the service's now-playing text and the pause button before
                    // playback begins, and resets position and time to 0:00.
                    if (this.activity.audioService != null) {
                        this.activity.setTrackTitle(this.activity.audioService.getNowPlayingText());
                    }
                    this.activity.updatePlayPauseButtons(true);
                    if (this.activity.progressTimer != null
                        && this.activity.currentTimeView != null) {
                        this.activity.progressTimer.stop();
                            this.activity.currentTimeView.setVisibility(View.VISIBLE);
                    }
                    if (this.activity.seekBar != null) {
                        this.activity.seekBar.setProgress(0);
                    }
                    this.activity.setCurrentTimeText("0:00");
                    break;
                default:
                    break;
                }
                // The list is redrawn after every state, including unknown ones, so the rows show
                // the new state; the cast needs the list adapter to be a BaseAdapter.
                adapter = (BaseAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
                if (this.activity.seekBar != null) {
                    // The position uses the same units as the seek bar maximum, which
                    // updateSeekBar sets from the service's duration; a missing extra gives 0.
                    int time = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    this.activity.seekBar.setProgress(time);
                    this.activity.setCurrentTimeText(TimeFormatter.formatTime(time));
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
                String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // Missing or empty text falls back to the no-track string. With the service
                // stopped, new text is blanked unless the title shows the no-track string now, in
                // which case the new text replaces it.
                if (text == null || text.length() == 0) {
                    text = this.activity.getString(R.string.no_track);
                } else if (this.activity.audioService != null
                    && this.activity.audioService.getPlaybackState() == PlaybackState.Stopped) {
                    if (this.activity.statusText != null
                        && !this.activity.statusText.equals(
                                this.activity.getString(R.string.no_track))) {
                        text = "";
                    }
                }
                this.activity.setTrackTitle(text);
            } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
                // Track changes are followed by state broadcasts; nothing to do here.
            } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
                String error = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                // An error broadcast without a message leaves the title as it is.
                if (error != null) {
                    this.activity.setTrackTitle(error);
                }
            }
        }
    }
}
