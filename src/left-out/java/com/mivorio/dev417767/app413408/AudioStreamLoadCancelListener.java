/*
 * When the loading dialog is cancelled, interrupts the pending info task, ends the request, clears
 * the task and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioStreamLoadCancelListener implements DialogInterface.OnCancelListener {
  final Audio52294 activity;

  AudioStreamLoadCancelListener(Audio52294 audio) {
    activity = audio;
  }

  public final void onCancel(DialogInterface dialog) {
    if (activity.infoTask != null) {
      activity.infoTask.cancel(true);
      activity.finishInfoRequest();
      activity.clearInfoTask();
      activity.removeDialog(3);
    }
  }
}
