/*
 * Turns user drags on the seek bar into seeks on Audio52121's playback service and updates the
 * time label with the dragged position. Progress set by code is ignored because fromUser is false.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener2
  implements SeekBar.OnSeekBarChangeListener
{
  final Audio52121 audio;
  
  ProgressSeekListener2(Audio52121 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if ((fromUser) && (this.audio.audioService != null))
    {
      // The time label follows the drag even when canSeek refuses the seek.
      if (this.audio.canSeek()) {
        this.audio.audioService.seekTo(progress);
      }
      Audio52121.setTimeText(this.audio, Audio52121.formatTime(progress));
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
