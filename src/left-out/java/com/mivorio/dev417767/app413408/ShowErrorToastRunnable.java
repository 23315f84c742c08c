/*
 * Removes the activity's dialog with id 3 and shows a long toast saying the track information
 * could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowErrorToastRunnable implements Runnable {
  final Audio57213 activity;

  ShowErrorToastRunnable(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void run() {
    activity.removeDialog(3);
    Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
  }
}
