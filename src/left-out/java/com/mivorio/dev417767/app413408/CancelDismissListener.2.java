/*
 * When a dialog is cancelled, clears Audio57213's dialogShowing flag, the same flag
 * ClickDismissListener clears on a button click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnCancelListener {
  final Audio57213 activity;

  CancelDismissListener(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.dialogShowing = false;
  }
}
