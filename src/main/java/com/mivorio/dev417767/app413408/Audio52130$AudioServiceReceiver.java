/*
 * Turns the audio service's broadcasts into updates of the activity's player controls. Every
 * broadcast is dropped unless the service holds the same playlist as the activity, so a different
 * list playing in the service never moves this screen. State changes toggle play and pause, reset
 * or refresh the seek bar, start or stop the paused-time blink, and then redraw the list. Position
 * changes move the seek bar and time label, and text changes and errors set the title line.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52130$AudioServiceReceiver
  extends BroadcastReceiver
{
  final Audio52130 activity;
  
  public Audio52130$AudioServiceReceiver(Audio52130 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (this.activity.isServicePlayingPlaylist())
    {
      if ("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action))
      {
        String state = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
        intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
        // The state extra must be the exact name of a PlaybackState constant, because valueOf
        // resolves it by name.
        switch (PlaybackState.valueOf(state))
        {
        // Preparing shows the service's current text as the title and the pause button, and puts
        // the progress back at the start.
        case Preparing: 
          if (this.activity.audioService != null) {
            this.activity.setTrackTitle(this.activity.audioService.getNowPlayingText());
          }
          this.activity.updatePlayPauseButtons(true);
          this.activity.stopProgressBlink();
          if (this.activity.seekBar != null) {
            this.activity.seekBar.setProgress(0);
          }
          this.activity.setCurrentTime("0:00");
          break;
        case Stopped: 
          this.activity.resetSeekBar();
          this.activity.updatePlayPauseButtons(false);
          this.activity.stopProgressBlink();
          // The title is blanked only when it isn't already the no-track text, so that message
          // survives a stop.
          if ((this.activity.statusText != null) && (!this.activity.statusText.equals(this.activity.getString(R.string.no_track)))) {
            this.activity.setTrackTitle("");
          }
          break;
        case Playing: 
          this.activity.updateSeekBar();
          this.activity.updatePlayPauseButtons(true);
          this.activity.stopProgressBlink();
          break;
        case Paused: 
          this.activity.updatePlayPauseButtons(false);
          this.activity.startProgressBlink();
          break;
        default: 
          break;
        }
        // Runs after every state change so rows that show per-track state are redrawn.
        BaseAdapter adapter = (BaseAdapter)this.activity.getListAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
      else if ("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action))
      {
        if (this.activity.seekBar != null)
        {
          // The extra defaults to 0, which puts the bar at its start and the label at the
          // formatted zero position.
          int position = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
          this.activity.seekBar.setProgress(position);
          this.activity.setCurrentTime(TimeFormatter.formatTime(position));
        }
      }
      else if ("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action))
      {
        String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
        // A missing or empty text becomes the no-track string; a real text is blanked when the
        // service has already stopped and the title isn't already the no-track string.
        if ((text != null) && (text.length() != 0))
        {
          // 服务已停止时不显示过时的文本
          if ((this.activity.audioService != null) && (this.activity.audioService.getPlaybackState() == PlaybackState.Stopped)
              && (this.activity.statusText != null)
              && (!this.activity.statusText.equals(this.activity.getString(R.string.no_track)))) {
            text = "";
          }
        }
        else
        {
          text = this.activity.getString(R.string.no_track);
        }
        this.activity.setTrackTitle(text);
      }
      else if ((!"com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action))
          && ("com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action)))
      {
        String message = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
        if (message != null) {
          this.activity.setTrackTitle(message);
        }
      }
    }
  }
}
