/*
 * Removes dialog 3, then shows a long toast saying the track info could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
  final Audio52298 activity;
  
  ErrorToastRunnable(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    this.activity.removeDialog(3);
    Toast.makeText(this.activity, R.string.unable_to_get_track_info, 1).show();
  }
}
