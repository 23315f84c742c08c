/*
 * Turns user drags of the seek bar into seeks on Audio57213's playback service. Programmatic
 * changes, such as ProgressUpdater's setProgress, arrive with fromUser false and are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final Audio57213 activity;

  SeekBarListener(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      if (activity.service != null) {
        // The time text follows the thumb even when seeking is not allowed; only the seekTo call
        // is skipped.
        if (activity.isSeekable()) {
          activity.service.seekTo(progress);
        }
        activity.setTimeText(Audio57213.formatTime(progress));
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
