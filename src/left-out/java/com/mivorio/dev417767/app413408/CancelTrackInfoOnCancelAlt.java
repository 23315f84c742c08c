/*
 * Cancel listener for LocalPlaybackActivity: if a refresh task exists it is cancelled through
 * cancel(true), two activity helpers run and dialog 3 is removed; otherwise the cancel is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoOnCancelAlt implements DialogInterface.OnCancelListener {
   final LocalPlaybackActivity activity;

   CancelTrackInfoOnCancelAlt(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      if(activity.refreshTask != null) {
         activity.refreshTask.cancel(true);
         LocalPlaybackActivity.access$5100(activity);
         LocalPlaybackActivity.access$4400(activity);
         activity.removeDialog(3);
      }

   }
}
