/*
 * On dialog cancel with a task pending, cancels it with interruption, drops the references to the
 * task and its item, and removes dialog 3. With no pending task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener4 implements DialogInterface.OnCancelListener {
   final Audio52144 activity;

   CancelTaskListener4(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      if(this.activity.pendingTask != null) {
         this.activity.pendingTask.cancel(true);
         this.activity.pendingTask = null;
         this.activity.pendingTrackItem = null;
         this.activity.removeDialog(3);
      }

   }
}
