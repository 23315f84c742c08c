/*
 * Clears Audio52075's trackInfoDialogShown flag on any button click, whatever the which value,
 * matching the cancel path.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ResetFlagClickListener
      implements DialogInterface.OnClickListener
{
   final Audio52075 activity;

   ResetFlagClickListener(Audio52075 activity)
   {
      this.activity = activity;
   }
   public final void onClick( DialogInterface dialog, int which )
   {
      activity.trackInfoDialogShown = false;
   }
}
