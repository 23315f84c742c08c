/*
 * Closes dialog 3 and shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class AudioPlayerToastTask implements Runnable {
  final Audio52293 activity;

  AudioPlayerToastTask(Audio52293 audio) {
    activity = audio;
  }

  public final void run() {
    activity.removeDialog(3);
    Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
  }
}
