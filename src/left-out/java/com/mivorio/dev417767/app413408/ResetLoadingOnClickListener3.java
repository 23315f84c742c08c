/*
 * Clears the activity's dialogShowing flag on a click of any dialog button, whatever index is
 * passed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetLoadingOnClickListener3 implements DialogInterface.OnClickListener {
  final AudioActivity activity;

  ResetLoadingOnClickListener3(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.activity.dialogShowing = false;
  }
}
