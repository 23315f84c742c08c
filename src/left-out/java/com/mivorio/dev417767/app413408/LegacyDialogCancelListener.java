/*
 * Clears the activity's showingTrackInfo flag when the dialog is cancelled, so the activity no
 * longer records track info as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyDialogCancelListener implements DialogInterface.OnCancelListener {
   final Audio52145 activity;

   LegacyDialogCancelListener(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.activity.showingTrackInfo = false;
   }
}
