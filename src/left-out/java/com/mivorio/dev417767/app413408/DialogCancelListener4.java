/*
 * Clears the activity's infoShowing flag when its dialog is cancelled, matching what
 * DialogOkListener does on a button click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener4 implements DialogInterface.OnCancelListener {
  final Audio52140 activity;

  DialogCancelListener4(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.infoShowing = false;
  }
}
