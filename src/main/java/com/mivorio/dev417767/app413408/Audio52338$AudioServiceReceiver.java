/*
 * Turns the audio service's broadcasts into updates of the audio screen. State changes reset or
 * refresh the seek bar, time label, play and pause buttons and list rows. Position broadcasts move
 * the seek bar, and text and error broadcasts replace the track title. The receiver reads and
 * writes the activity's package-private fields (seekBar, statusText, positionUpdater) and calls
 * its helpers directly. registerReceiver without a handler delivers onReceive on the main thread,
 * where these view updates belong. Every broadcast is dropped unless the service currently holds
 * the same playlist as the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52338$AudioServiceReceiver extends BroadcastReceiver {
    /**
     * Screen whose fields and views this receiver updates; fixed at construction.
     */
    final Audio52338 activity;

    public Audio52338$AudioServiceReceiver(Audio52338 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // isServicePlayingPlaylist is true whenever the service holds this screen's playlist,
        // whether it is playing, paused or stopped, so broadcasts about another playlist leave the
        // screen untouched.
        if (activity.isServicePlayingPlaylist()) {
            if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
                String playerStateString =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // valueOf throws IllegalArgumentException for a name that is no PlaybackState
                // constant, and NullPointerException when the STATE extra is missing.
                PlaybackState playerState = PlaybackState.valueOf(playerStateString);
                switch (playerState) {
                    case Stopped:
                        // The seek bar field is nulled in onStop, so it is looked up again here
                        // before being reset to 0.
                        if (activity.seekBar == null) {
                            activity.seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
                        }
                        if (activity.seekBar != null) {
                            activity.seekBar.setProgress(0);
                        }
                        activity.setTimeCurrent("0:00");
                        activity.updatePlayPauseButtons(false);
                        // positionUpdater runs only while paused (see the Paused case); on leaving
                        // that state it is stopped and the time label is made visible again.
                        if (activity.positionUpdater != null && activity.timeCurrentView != null) {
                            activity.positionUpdater.stop();
                            activity.timeCurrentView.setVisibility(View.VISIBLE);
                        }
                        // The title is blanked unless it is null or already shows the no-track
                        // text, so that placeholder survives a stop.
                        if (activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                            activity.setTrackTitle("");
                        }
                        break;
                    case Preparing:
                        // Preparing shows the pause button early and rewinds the bar and time
                        // label to 0:00 for the coming track.
                        if (activity.audioService != null) {
                            activity.setTrackTitle(activity.audioService.getNowPlayingText());
                        }
                        activity.updatePlayPauseButtons(true);
                        if (activity.positionUpdater != null && activity.timeCurrentView != null) {
                            activity.positionUpdater.stop();
                            activity.timeCurrentView.setVisibility(View.VISIBLE);
                        }
                        if (activity.seekBar != null) {
                            activity.seekBar.setProgress(0);
                        }
                        activity.setTimeCurrent("0:00");
                        break;
                    case Playing:
                        // updateSeekBar reads duration and position from the service and schedules
                        // the one-second refresh while playing.
                        activity.updateSeekBar();
                        activity.updatePlayPauseButtons(true);
                        if (activity.positionUpdater != null && activity.timeCurrentView != null) {
                            activity.positionUpdater.stop();
                            activity.timeCurrentView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Paused:
                        activity.updatePlayPauseButtons(false);
                        // Paused is the only state that starts positionUpdater; the other handled
                        // states stop it.
                        if (activity.positionUpdater != null) {
                            activity.positionUpdater.start();
                        }
                }
                // After any state change the adapter redraws its rows from the playlist.
                BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
                // Skipped while seekBar is null, as after onStop; the same value drives the bar
                // and the time label, and a missing extra counts as 0.
                if (activity.seekBar != null) {
                    int seekPosition =
                            intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    activity.seekBar.setProgress(seekPosition);
                    activity.setTimeCurrent(TimeFormatter.formatTime(seekPosition));
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
                String newTitle =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // Example: an empty or missing text gives the no-track string; a non-empty text
                // while the service is Stopped and the title shows something other than no-track
                // gives an empty title, matching the Stopped case above.
                if (newTitle == null || newTitle.length() == 0) {
                    newTitle = activity.getString(R.string.no_track);
                } else {
                    if (activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped && activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                        newTitle = "";
                    }
                }
                activity.setTrackTitle(newTitle);
            } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
            } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
                String newTitle =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                // A missing error message leaves the current title in place.
                if (newTitle != null) {
                    activity.setTrackTitle(newTitle);
                }
            }
        }
    }
}
