/*
 * Removes dialog 3 and shows the unable_to_get_track_info message in a toast lasting
 * Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable4 implements Runnable {
   final Audio52144 activity;

   TrackInfoErrorRunnable4(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.removeDialog(3);
      Toast.makeText(this.activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
   }
}
