/*
 * Turns the audio service's broadcasts into updates of the activity's play and pause buttons, seek
 * bar, time text and track title. Nothing is touched unless the activity's playlist has the same
 * tracks as the one the service holds, so a service playing some other playlist leaves this screen
 * alone. A state change picks one of four view setups and then has the list redraw its rows.
 * Position, now-playing text and error broadcasts each update a single view. The activity
 * registers it in onStart and unregisters it in onStop.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52398$AudioServiceReceiver extends BroadcastReceiver {
    final Audio52398 activity;

    /**
     * The activity is fixed for the receiver's life; every handler reads and writes its fields
     * directly.
     */
    public Audio52398$AudioServiceReceiver(Audio52398 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String nowPlayingText;

        // isPlayingPlaylist is false while the service is unbound, when the activity has no
        // playlist, or when the service holds other tracks.
        if (!activity.isPlayingPlaylist()) {
            return;
        }

        if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
            String stateString = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
            int playerType = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
            // The STATE extra must carry a PlaybackState name: valueOf throws for any other name
            // and for a missing (null) extra.
            switch (PlaybackState.valueOf(stateString)) {
                case Preparing:
                    if (activity.audioService != null) {
                        activity.setTrackTitle(activity.audioService.getNowPlayingText());
                    }
                    // Passing true shows the pause button, because the guard above has already
                    // made isPlayingPlaylist true.
                    Audio52398.setPlayPauseButtons(activity, true);
                    Audio52398.stopBlinking(activity);

                    if (activity.seekBar != null) {
                        activity.seekBar.setProgress(0);
                    }
                    // A track being prepared starts from zero, so the seek bar and time are reset
                    // before any position arrives.
                    Audio52398.showCurrentTime(activity, "0:00");

                    break;

                case Playing:
                    // Reloads the duration and position from the service and, while it plays,
                    // schedules the next progress update.
                    activity.updateSeekBar();
                    Audio52398.setPlayPauseButtons(activity, true);
                    Audio52398.stopBlinking(activity);

                    break;

                case Paused:
                    Audio52398.setPlayPauseButtons(activity, false);
                    // While paused, the current time blinks through the activity's progressTicker.
                    Audio52398.startBlinking(activity);

                    break;

                case Stopped:
                    Audio52398.resetSeekBar(activity);
                    Audio52398.setPlayPauseButtons(activity, false);
                    Audio52398.stopBlinking(activity);

                    // The title is blanked unless it is still null or already reads the no-track
                    // text, so that text stays once it is shown.
                    if (activity.statusText != null
                            && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                        activity.setTrackTitle("");
                    }

                    break;

                default:
                    break;
            }

            // Rows are redrawn after every state change. Before the list has an adapter, this step
            // is skipped.
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
            if (activity.seekBar != null) {
                // The position defaults to 0 when the extra is absent.
                int seekPosition = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                activity.seekBar.setProgress(seekPosition);
                Audio52398.showCurrentTime(activity, Audio52398.formatTime(seekPosition));
            }
        } else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
            nowPlayingText = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
            // Missing or empty text becomes the no-track string. With text present and the service
            // stopped, the title is blanked instead, unless it is null or already the no-track
            // string, matching the Stopped case above.
            if (nowPlayingText == null || nowPlayingText.length() == 0) {
                nowPlayingText = activity.getString(R.string.no_track);
            } else if (activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped) {
                if (activity.statusText != null
                        && !activity.statusText.equals(activity.getString(R.string.no_track))) {
                    nowPlayingText = "";
                }
            }

            activity.setTrackTitle(nowPlayingText);
        } else if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
        } else if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
            String errorMessage = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
            // A missing message leaves the title as it was.
            if (errorMessage != null) {
                activity.setTrackTitle(errorMessage);
            }
        }
    }
}
