/*
 * When the dialog is cancelled, stops a running track-info task and resets the activity's dialog
 * and track fields.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoListener4 implements DialogInterface.OnCancelListener {
  final AudioActivity activity;

  CancelTrackInfoListener4(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onCancel(DialogInterface paramDialogInterface) {
    // With no task, cancelling changes nothing, and dialog 3 stays.
    if (this.activity.trackInfoTask != null) {
      this.activity.trackInfoTask.cancel(true);
      this.activity.prepareDialog();
      this.activity.resetTrackInfo();
      this.activity.removeDialog(3);
    }
  }
}
