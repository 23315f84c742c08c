/*
 * Removes dialog 3 and shows the unable_to_get_track_info string in a long toast.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ToastErrorRunnable2 implements Runnable {
  final Audio52140 activity;

  ToastErrorRunnable2(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.removeDialog(3);
    Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
  }
}
