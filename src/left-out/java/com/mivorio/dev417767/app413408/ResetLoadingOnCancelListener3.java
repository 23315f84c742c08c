/*
 * Clears the activity's dialogShowing flag when a dialog is cancelled; the info listeners set that
 * flag before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnCancelListener3 implements DialogInterface.OnCancelListener {
  final AudioActivity activity;

  ResetLoadingOnCancelListener3(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onCancel(DialogInterface paramDialogInterface) {
    this.activity.dialogShowing = false;
  }
}
