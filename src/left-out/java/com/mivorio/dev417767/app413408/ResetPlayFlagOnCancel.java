/*
 * Cancel listener that clears LocalActivity's infoDialogShown flag, so a dismissed info dialog
 * counts as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetPlayFlagOnCancel implements DialogInterface.OnCancelListener {
   final LocalActivity activity;

   ResetPlayFlagOnCancel(LocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      activity.infoDialogShown = false;
   }
}
