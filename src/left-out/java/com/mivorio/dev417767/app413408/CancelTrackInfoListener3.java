/*
 * Cancel handler for Audio52075's track-info dialog. With a running trackInfoTask it cancels the
 * task with interruption, ends the request, drops the task and removes dialog 3. Otherwise it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTrackInfoListener3
      implements DialogInterface.OnCancelListener
{
   final Audio52075 activity;

   CancelTrackInfoListener3(Audio52075 activity)
   {
      this.activity = activity;
   }

   public final void onCancel( DialogInterface dialog )
   {
      if ( activity.trackInfoTask != null )
      {
         activity.trackInfoTask.cancel( true );
         activity.finishTrackInfoRequest();
         activity.clearTrackInfoTask();
         activity.removeDialog( 3 );
      }
   }
}
