/*
 * Click listener that clears LocalActivity's infoDialogShown flag when a dialog button is pressed,
 * marking the info dialog closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetPlayFlagOnClick implements DialogInterface.OnClickListener {
   final LocalActivity activity;

   ResetPlayFlagOnClick(LocalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.infoDialogShown = false;
   }
}
