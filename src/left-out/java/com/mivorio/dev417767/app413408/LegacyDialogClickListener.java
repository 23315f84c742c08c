/*
 * Clears the activity's showingTrackInfo flag on any button click; the which argument is ignored,
 * so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyDialogClickListener implements DialogInterface.OnClickListener {
   final Audio52145 activity;

   LegacyDialogClickListener(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.showingTrackInfo = false;
   }
}
