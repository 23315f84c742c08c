/*
 * Clears the activity's showingTrackInfo flag on any button click; the which argument is ignored,
 * so every button behaves the same.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener3 implements DialogInterface.OnClickListener {
   final Audio52144 activity;

   DialogClickListener3(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.showingTrackInfo = false;
   }
}
