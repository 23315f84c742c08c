/*
 * Failure handler for LocalPlaybackActivity: removes dialog 3 and shows a toast with duration 1,
 * which is Toast.LENGTH_LONG.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnableAlt implements Runnable {
   final LocalPlaybackActivity activity;

   TrackInfoErrorRunnableAlt(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.removeDialog(3);
      Toast.makeText(activity, R.string.unable_to_get_track_info, 1).show();
   }
}
