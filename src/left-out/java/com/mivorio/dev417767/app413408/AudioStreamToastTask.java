/*
 * Closes dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class AudioStreamToastTask implements Runnable {
  final Audio52294 activity;

  AudioStreamToastTask(Audio52294 audio) {
    activity = audio;
  }

  public final void run() {
    activity.removeDialog(3);
    Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
  }
}
