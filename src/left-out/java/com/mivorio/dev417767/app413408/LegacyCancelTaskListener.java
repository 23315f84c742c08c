/*
 * When the dialog is cancelled while a task is pending, cancels that task with interruption,
 * resets and clears the activity's track-info state, and removes dialog 3. With no pending task it
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyCancelTaskListener implements DialogInterface.OnCancelListener {
   final Audio52145 activity;

   LegacyCancelTaskListener(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      if(this.activity.pendingTask != null) {
         this.activity.pendingTask.cancel(true);
         this.activity.resetTrackInfoState();
         this.activity.clearTrackInfo();
         this.activity.removeDialog(3);
      }

   }
}
