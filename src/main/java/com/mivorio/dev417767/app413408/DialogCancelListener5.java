/*
 * Clears the activity's showingTrackInfo flag when the dialog is cancelled, so track info is no
 * longer recorded as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener5 implements DialogInterface.OnCancelListener {
   final Audio52144 activity;

   DialogCancelListener5(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.activity.showingTrackInfo = false;
   }
}
