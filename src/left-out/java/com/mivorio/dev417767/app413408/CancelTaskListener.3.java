/*
 * On dialog cancel, cancels the activity's sync task with interruption, cancels its other sync
 * tasks, resets dialog fields and removes dialog 3. All of this is skipped when syncTask is null.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener implements DialogInterface.OnCancelListener {
  final Audio57213 activity;

  CancelTaskListener(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    if (activity.syncTask != null) {
      activity.syncTask.cancel(true);
      activity.cancelSyncTasks();
      activity.resetDialogFields();
      activity.removeDialog(3);
    }
  }
}
