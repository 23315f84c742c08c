/*
 * When the progress dialog is cancelled, any trackInfoTask is cancelled with interruption, two
 * activity helpers run and dialog 3 is removed. With no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener22 implements DialogInterface.OnCancelListener {
  final Audio52298 activity;
  
  TaskCancelListener22(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    if (this.activity.trackInfoTask != null) {
      this.activity.trackInfoTask.cancel(true);
      Audio52298.access$5100(this.activity);
      Audio52298.access$4400(this.activity);
      this.activity.removeDialog(3);
    }
  }
}
