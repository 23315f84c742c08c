/*
 * Turns playback broadcasts from the audio service into updates on the Audio52118 screen, working
 * directly on the activity's package-private fields and methods. A broadcast only counts while the
 * service is playing the activity's own playlist. A state change adjusts the seek bar, the play
 * and pause buttons, the ticker and the title, then refreshes the list adapter. Position,
 * now-playing text and error broadcasts each update one part of the controls. The activity
 * registers this receiver in onStart and unregisters it in onStop.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52118$AudioServiceReceiver extends BroadcastReceiver {
    final Audio52118 activity;

    public Audio52118$AudioServiceReceiver(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action is gated here: a missing service, or a service holding another playlist,
        // would describe other tracks, so the broadcast is dropped.
        if (activity.isPlayingPlaylist()) {
            if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
                String playbackString = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // The extra must be the exact name of a PlaybackState constant; Enum.valueOf
                // throws IllegalArgumentException for an unknown name and NullPointerException
                // when the extra is missing.
                PlaybackState state = PlaybackState.valueOf(playbackString);
                switch (state) {
                    case Playing:
                        activity.updateSeekBar();
                        activity.updatePlayPauseButtons(true);
                        activity.startTicker();
                        break;
                    case Paused:
                        activity.updatePlayPauseButtons(false);
                        activity.stopTicker();
                        break;
                    // A new track is starting, so the title comes from the service and the
                    // controls switch to playing. The bar and the elapsed time restart from zero
                    // before any position broadcast arrives.
                    case Preparing:
                        if (activity.audioService != null) {
                            activity.setTrackTitle(activity.audioService.getNowPlayingText());
                        }
                        activity.updatePlayPauseButtons(true);
                        activity.startTicker();
                        if (activity.seekBar != null) {
                            activity.seekBar.setProgress(0);
                        }
                        activity.setCurrentTime("0:00");
                        break;
                    case Stopped:
                        activity.resetSeekBar();
                        activity.updatePlayPauseButtons(false);
                        activity.startTicker();
                        // Blanks the title only when it shows something other than the no-track
                        // text, so that message is never overwritten.
                        if (activity.statusText != null
                                && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                            activity.setTrackTitle("");
                        }
                        break;
                    default:
                        break;
                }
                // Every state, recognized or not, ends with a redraw so the rows are rebuilt from
                // the playlist.
                BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
                if (activity.seekBar != null) {
                    // One extra feeds both the bar progress and the formatted elapsed time; a
                    // missing extra reads as 0.
                    int time = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    activity.seekBar.setProgress(time);
                    activity.setCurrentTime(TimeFormatter.formatTime(time));
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
                String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // Missing or empty text falls back to the no-track string. Otherwise, if the
                // service is stopped and the title shows something other than no-track, the title
                // is cleared instead of showing the new text.
                if (text == null || text.length() == 0) {
                    text = activity.getString(R.string.no_track);
                } else if (activity.audioService != null
                        && activity.audioService.getPlaybackState() == PlaybackState.Stopped
                        && activity.statusText != null
                        && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                    text = "";
                }
                activity.setTrackTitle(text);
            } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
                // no action needed
            } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
                // An error message replaces the title; an error broadcast without a message
                // changes nothing.
                String msg = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                if (msg != null) {
                    activity.setTrackTitle(msg);
                }
            }
        }
    }
}
