/*
 * Relays the playback service's broadcasts to the activity's player controls. A state change
 * updates the title, the play and pause buttons, the seek bar, the time text and the blinking
 * pause indicator, then redraws the list. Position, now-playing text and error broadcasts each
 * update one part of that display. The activity creates it in onStart and registers it there for
 * five service actions. It reads the activity's fields directly, so each nullable field
 * (audioService, seekBar, statusText) is checked before use.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52158$AudioServiceReceiver extends BroadcastReceiver {
    final Audio52158 activity;

    public Audio52158$AudioServiceReceiver(Audio52158 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action, including errors and position ticks, is dropped unless the service is
        // bound and its playlist is the one this activity shows. Broadcasts about another
        // playlist's playback therefore never change this screen.
        if (!this.activity.isPlayingThisPlaylist()) return;
        if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action)) {
            String state = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
            intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
            // PlaybackState.valueOf needs the STATE extra to hold an exact constant name. A
            // missing extra or an unknown name throws out of onReceive before the list is redrawn.
            switch (PlaybackState.valueOf(state)) {
                // A new track is starting: take its title from the service, show the pause button,
                // and reset the seek bar and current time to zero.
                case Preparing: {
                    if (this.activity.audioService != null) {
                        this.activity.setTrackTitle(this.activity.audioService.getNowPlayingText());
                    }
                    Audio52158.setPlayingState(this.activity, true);
                    Audio52158.stopBlinking(this.activity);
                    if (this.activity.seekBar != null) {
                        this.activity.seekBar.setProgress(0);
                    }
                    Audio52158.setCurrentTime(this.activity, "0:00");
                    break;
                }
                case Stopped: {
                    Audio52158.resetProgress(this.activity);
                    Audio52158.setPlayingState(this.activity, false);
                    Audio52158.stopBlinking(this.activity);
                    // Only a title other than the no_track text is blanked, so a "no track"
                    // message stays visible after a stop.
                    if (this.activity.statusText != null && !this.activity.statusText.equals(this.activity.getString(R.string.no_track))) {
                        this.activity.setTrackTitle("");
                    }
                    break;
                }
                case Playing: {
                    // updateSeekBar reloads duration and position from the service and, since the
                    // service is playing, schedules the periodic position updater.
                    Audio52158.shouldUpdateSeekBar();
                    this.activity.updateSeekBar();
                    Audio52158.setPlayingState(this.activity, true);
                    Audio52158.stopBlinking(this.activity);
                    break;
                }
                // Paused is the only state that starts the blinking; Preparing, Stopped and
                // Playing all stop it.
                case Paused: {
                    Audio52158.setPlayingState(this.activity, false);
                    Audio52158.startBlinking(this.activity);
                    break;
                }
                default: {
                    break;
                }
            }
            // Runs after each STATE_CHANGED, so list rows redraw with the new playback state.
            BaseAdapter listAdapter = (BaseAdapter) this.activity.getListAdapter();
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action)) {
                // Without a seek bar the position is discarded. With one, both the progress and
                // the time text take the position in milliseconds.
                if (this.activity.seekBar != null) {
                    int position = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    this.activity.seekBar.setProgress(position);
                    Audio52158.setCurrentTime(this.activity, Audio52158.formatTime(position));
                    return;
                }
                Audio52158.shouldLogPosition();
                return;
            }
            if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action)) {
                Audio52158.shouldShowNowPlaying();
                String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // Empty or missing text becomes the no_track string. Non-empty text is blanked
                // when the service is stopped and the title is not already no_track, which matches
                // what the Stopped case leaves on screen.
                if (text != null && text.length() != 0) {
                    if (this.activity.audioService != null && this.activity.audioService.getPlaybackState() == PlaybackState.Stopped
                            && this.activity.statusText != null
                            && !this.activity.statusText.equals(this.activity.getString(R.string.no_track))) {
                        text = "";
                    }
                } else {
                    text = this.activity.getString(R.string.no_track);
                }
                this.activity.setTrackTitle(text);
                return;
            }
            // TRACK_CHANGED is registered in onStart but changes nothing here.
            if ("com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action)) {
                return;
            }
            if ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)) {
                String errorMessage = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                // Without an error message the title keeps its current text.
                if (errorMessage == null) return;
                this.activity.setTrackTitle(errorMessage);
            }
        }
    }
}
