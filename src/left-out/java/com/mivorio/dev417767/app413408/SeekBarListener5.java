/*
 * Turns user drags on the seek bar into service seeks and updates the time text. Calls made
 * through setProgress, such as those from the progress updater, arrive with fromTouch false and
 * are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener5 implements SeekBar.OnSeekBarChangeListener {
  final Audio52140 activity;

  SeekBarListener5(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    if (fromTouch && activity.audioService != null) {

      // For content that cannot be sought, the time label still moves to the dragged position even
      // though playback does not.
      if (activity.isSeekable()) {
        activity.audioService.seekTo(progress);
      }

      Audio52140.access$5600(activity, Audio52140.access$3000(progress));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
