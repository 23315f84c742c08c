/*
 * Removes dialog 3 and shows the unable_to_get_track_info string as a long toast (duration 1).
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable45 implements Runnable {
  final AudioActivity activity;

  TrackInfoErrorRunnable45(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void run() {
    this.activity.removeDialog(3);
    Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1)
        .show();
  }
}
