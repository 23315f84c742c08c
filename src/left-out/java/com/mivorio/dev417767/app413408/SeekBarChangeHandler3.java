/*
 * Reacts to seek bar moves in the activity.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarChangeHandler3 implements SeekBar.OnSeekBarChangeListener {
  final AudioActivity activity;

  SeekBarChangeHandler3(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
      boolean paramBoolean) {
    // Only user drags act, and only when a service is bound; setProgress calls from code pass
    // false and are ignored.
    if ((paramBoolean) && (this.activity.playbackService != null)) {
      // Outside the playing state the time label still follows the drag, but no seek is sent.
      if (this.activity.isPlayingState())
        this.activity.playbackService.seekTo(paramInt);
      this.activity.setTimeText(this.activity.formatTime(paramInt));
    }
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar) {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar) {
  }
}
