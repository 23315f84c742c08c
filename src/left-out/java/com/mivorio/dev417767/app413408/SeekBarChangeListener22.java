/*
 * Turns user drags on the seek bar into seeks. The service seeks only when the activity is playing
 * its current playlist, yet the time label follows the thumb either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeListener22 implements SeekBar.OnSeekBarChangeListener {
  final Audio52298 activity;
  
  SeekBarChangeListener22(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user changes act, so setProgress calls made while refreshing the bar never seek back.
    // Nothing happens without a service.
    if ((fromUser) && (this.activity.audioService != null)) {
      if (this.activity.isPlayingCurrentPlaylist()) {
        this.activity.audioService.seekTo(progress);
      }
      Audio52298.access$5600(this.activity, Audio52298.access$3000(progress));
    }
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
