/*
 * Runs when track info cannot be fetched: removes dialog 3 and shows a long toast, since 1 is
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable26 implements Runnable {
   final LocalActivity activity;

   TrackInfoErrorRunnable26(LocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.removeDialog(3);
      Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
   }
}
