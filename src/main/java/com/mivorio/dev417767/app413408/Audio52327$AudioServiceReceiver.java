/*
 * Keeps the audio list screen's playback controls in step with broadcasts from the audio service.
 * Every broadcast is dropped unless the service holds a playlist with the same identity as the
 * screen's own. A state change sets the play/pause buttons, the seek bar and the blinking time
 * display, then redraws the list rows. A position broadcast moves the seek bar and the time text.
 * Now-playing text and error messages replace the track title.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52327$AudioServiceReceiver
extends BroadcastReceiver {
    /**
     * The screen whose views and service reference each branch reads and writes; set once in the
     * constructor.
     */
    final Audio52327 activity;

    public Audio52327$AudioServiceReceiver(Audio52327 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Checked before the action is even compared, so playback of another screen's playlist
        // never moves these controls.
        if (!this.activity.isServicePlayingPlaylist()) {
            return;
        }
        if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
            String stateExtra = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
            intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
            // PlaybackState.valueOf throws when the STATE extra is missing or is not a constant
            // name, so the sender must always include a valid name.
            switch (PlaybackState.valueOf(stateExtra)) {
                // A new track is starting, so the position resets to zero and the pause button
                // shows before the first position broadcast arrives.
                case Preparing: {
                    if (this.activity.audioService != null) {
                        this.activity.setTrackTitle(this.activity.audioService.getNowPlayingText());
                    }
                    this.activity.updatePlayPauseButtons(true);
                    this.activity.stopProgressUpdater();
                    if (this.activity.seekBar != null) {
                        this.activity.seekBar.setProgress(0);
                    }
                    this.activity.setCurrentTimeText("0:00");
                    break;
                }
                case Stopped: {
                    this.activity.resetSeekBar();
                    this.activity.updatePlayPauseButtons(false);
                    this.activity.stopProgressUpdater();
                    // The title is blanked after a stop, except when it already shows the no-track
                    // text, which is then kept.
                    if (this.activity.statusText != null
                            && !this.activity.statusText.equals(this.activity.getString(R.string.no_track))) {
                        this.activity.setTrackTitle("");
                    }
                    break;
                }
                case Playing: {
                    this.activity.updateSeekBar();
                    this.activity.updatePlayPauseButtons(true);
                    this.activity.stopProgressUpdater();
                    break;
                }
                case Paused: {
                    this.activity.updatePlayPauseButtons(false);
                    // Paused is the only state that starts the blinking time display; the other
                    // handled states stop it.
                    this.activity.startProgressUpdater();
                    break;
                }
                default:
                    break;
            }
            // Redraws the rows so the list shows the current track's new state.
            BaseAdapter baseAdapter = (BaseAdapter) this.activity.getListAdapter();
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
            if (this.activity.seekBar != null) {
                int progress = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                this.activity.seekBar.setProgress(progress);
                this.activity.setCurrentTimeText(TimeFormatter.formatTime(progress));
            }
        } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
            String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
            // A missing or empty text falls back to the no-track string. When the service is
            // stopped and the title shows anything other than that string, the new text is
            // replaced by an empty title.
            if (text == null || text.length() == 0) {
                text = this.activity.getString(R.string.no_track);
            } else if (this.activity.audioService != null && this.activity.audioService.getPlaybackState() == PlaybackState.Stopped && this.activity.statusText != null) {
                String noTrack = this.activity.getString(R.string.no_track);
                if (!this.activity.statusText.equals(noTrack)) {
                    text = "";
                }
            }
            this.activity.setTrackTitle(text);
        } else if (!"com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)
                && "com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
            // TRACK_CHANGED broadcasts take no branch; for ERROR a missing message leaves the
            // current title in place.
            String errorMessage = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
            if (errorMessage != null) {
                this.activity.setTrackTitle(errorMessage);
            }
        }
    }
}
