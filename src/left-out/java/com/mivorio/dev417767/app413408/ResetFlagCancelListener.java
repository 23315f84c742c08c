/*
 * Clears Audio52075's trackInfoDialogShown flag when a dialog using this listener is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagCancelListener
      implements DialogInterface.OnCancelListener
{
   final Audio52075 activity;

   ResetFlagCancelListener(Audio52075 activity)
   {
      this.activity = activity;
   }
   public final void onCancel( DialogInterface dialog )
   {
      activity.trackInfoDialogShown = false;
   }
}
