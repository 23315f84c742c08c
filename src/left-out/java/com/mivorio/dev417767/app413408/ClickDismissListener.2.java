/*
 * Clears Audio57213's dialogShowing flag whichever dialog button is clicked, matching what
 * CancelDismissListener does on cancel.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener implements DialogInterface.OnClickListener {
  final Audio57213 activity;

  ClickDismissListener(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    activity.dialogShowing = false;
  }
}
