/*
 * Seeks the audio service when the user drags the seek bar; progress set from code, such as the
 * periodic updates, is ignored through fromUser.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
  final Audio52293 activity;

  AudioPlayerSeekListener(Audio52293 audio) {
    activity = audio;
  }

  public final void onProgressChanged(SeekBar v1, int progress, boolean fromUser) {
    if (fromUser && activity.audioService != null) {
      // The label still follows the thumb when seeking is not allowed.
      if (activity.canSeek())
        activity.audioService.seekTo(progress);

      activity.setPositionText(Audio52293.formatTime(progress));
    }
  }

  public final void onStartTrackingTouch(SeekBar v1) {
  }

  public final void onStopTrackingTouch(SeekBar v1) {
  }
}
