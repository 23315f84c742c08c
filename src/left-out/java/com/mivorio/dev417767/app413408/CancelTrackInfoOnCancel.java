/*
 * When the dialog is cancelled, any existing refresh task is cancelled with interruption allowed,
 * two activity helpers run and dialog 3 is removed; with no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoOnCancel implements DialogInterface.OnCancelListener {
   final LocalActivity activity;

   CancelTrackInfoOnCancel(LocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      if (activity.refreshTask != null) {
         activity.refreshTask.cancel(true);
         LocalActivity.access$5100(activity);
         LocalActivity.access$4400(activity);
         activity.removeDialog(3);
      }
   }
}
