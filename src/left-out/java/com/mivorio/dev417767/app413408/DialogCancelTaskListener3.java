/*
 * When its dialog is cancelled, this cancels the activity's cacheSyncTask with cancel(true), runs
 * two activity callbacks and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelTaskListener3 implements DialogInterface.OnCancelListener {
  final Audio52140 activity;

  DialogCancelTaskListener3(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // With no task, nothing happens here, and the dialog is not removed.
    if (activity.cacheSyncTask != null) {
      activity.cacheSyncTask.cancel(true);
      Audio52140.access$5100(activity);
      Audio52140.access$4400(activity);
      // removeDialog discards the managed instance, so a later showDialog(3) builds a fresh one.
      activity.removeDialog(3);
    }
  }
}
