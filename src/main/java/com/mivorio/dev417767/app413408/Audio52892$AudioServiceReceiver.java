/*
 * Turns playback broadcasts from the audio service into updates on the Audio52892 screen: the play
 * and pause buttons, the seek bar, the elapsed-time text and the track title. The activity
 * registers it in onStart for the STATE_CHANGED, NOW_PLAYING_TEXT_CHANGED, POSITION_CHANGED,
 * TRACK_CHANGED and ERROR actions and unregisters it in onStop. Every action is ignored unless
 * activity.isPlaylistActive() holds, meaning the service is bound and holds the same playlist the
 * activity shows. State changes also start or stop the activity's positionTicker and make the list
 * adapter redraw its rows.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SeekBar;

public class Audio52892$AudioServiceReceiver extends BroadcastReceiver {
    final Audio52892 activity;

    public Audio52892$AudioServiceReceiver(Audio52892 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This check comes first, so broadcasts about another playlist, or any that arrive before
        // the service is bound, change nothing on screen.
        if (activity.isPlaylistActive()) {
            if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
                String stringState = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // The STATE extra must name a PlaybackState constant. Enum.valueOf throws
                // IllegalArgumentException for any other string and NullPointerException when the
                // extra is missing.
                PlaybackState playbackState = PlaybackState.valueOf(stringState);
                switch (playbackState) {
                    // Preparing is handled like the start of a track. The title is read from the
                    // service, the pause button is shown (true means playing), any blinking stops
                    // and the position resets to 0 and "0:00".
                    case Preparing:
                        if (activity.audioService != null) {
                            activity.setTrackTitle(activity.audioService.getNowPlayingText());
                        }
                        activity.updatePlayPauseButtons(true);
                        // The ticker is stopped first and the time view is then forced VISIBLE.
                        // Without the second step, a blink that had just hidden the view would
                        // leave the elapsed time invisible.
                        if (activity.positionTicker != null) {
                            if (activity.timeCurrent != null) {
                                activity.positionTicker.stop();
                                activity.timeCurrent.setVisibility(View.VISIBLE);
                            }
                        }
                        if (activity.seekBar != null) {
                            activity.seekBar.setProgress(0);
                        }
                        activity.setCurrentTime("0:00");
                        break;
                    case Paused:
                        activity.updatePlayPauseButtons(false);
                        // Blink the elapsed time while paused
                        if (activity.positionTicker != null) {
                            activity.positionTicker.start();
                        }
                        break;
                    case Playing:
                        // refreshSeekBar re-reads the duration and position from the service and
                        // schedules the periodic position update while the service reports that it
                        // is playing.
                        activity.refreshSeekBar();
                        activity.updatePlayPauseButtons(true);
                        if (activity.positionTicker != null) {
                            if (activity.timeCurrent != null) {
                                activity.positionTicker.stop();
                                activity.timeCurrent.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case Stopped:
                        // seekBar can be null because onStop clears it, so the view is looked up
                        // again before it is reset to 0.
                        if (activity.seekBar == null) {
                            activity.seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
                        }
                        if (activity.seekBar != null) {
                            activity.seekBar.setProgress(0);
                        }
                        activity.setCurrentTime("0:00");
                        activity.updatePlayPauseButtons(false);
                        if (activity.positionTicker != null) {
                            if (activity.timeCurrent != null) {
                                activity.positionTicker.stop();
                                activity.timeCurrent.setVisibility(View.VISIBLE);
                            }
                        }
                        // The title is cleared only when statusText is set and differs from the
                        // no_track string. When the no_track placeholder is showing, it stays on
                        // screen after a stop.
                        if (activity.statusText != null &&
                                !activity.statusText.equals(activity.getString(R.string.no_track))) {
                            activity.setTrackTitle("");
                        }
                        break;
                }
                // Runs after every recognised state, so the rows rebind and show the new playback
                // state.
                BaseAdapter listAdapter = (BaseAdapter) activity.getListAdapter();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
                // Position updates are dropped while seekBar is null. SEEK_POSITION (default 0)
                // uses the same unit as the seek bar maximum, which refreshSeekBar takes from
                // getDuration.
                if (activity.seekBar != null) {
                    int seekPosition =
                            intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    activity.seekBar.setProgress(seekPosition);
                    String timeString = TimeFormatter.formatTime(seekPosition);
                    activity.setCurrentTime(timeString);
                }
            } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
                String nowPlayingText = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // A missing or empty text shows the no_track string. Any other text is blanked
                // when the service is stopped and the title already shows something other than
                // no_track, so a stopped player shows no track name.
                if (nowPlayingText == null || nowPlayingText.length() == 0) {
                    nowPlayingText = activity.getString(R.string.no_track);
                } else {
                    if (activity.audioService != null &&
                            activity.audioService.getPlaybackState() == PlaybackState.Stopped &&
                            activity.statusText != null &&
                            !activity.statusText.equals(activity.getString(R.string.no_track))) {
                        nowPlayingText = "";
                    }
                }
                activity.setTrackTitle(nowPlayingText);
            } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {

            } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
                // Only a non-null ERROR_MESSAGE replaces the title. setTrackTitle also stores it
                // in statusText, which onSaveInstanceState keeps when the activity is recreated.
                String statusMessage =
                        intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                if (statusMessage != null) {
                    activity.setTrackTitle(statusMessage);
                }
            }
        }
    }
}
