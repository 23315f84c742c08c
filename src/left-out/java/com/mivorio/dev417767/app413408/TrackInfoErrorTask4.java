/*
 * Removes dialog 3 and shows a long toast with the unable_to_get_track_info message. It does not
 * clear the activity's track-info task.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorTask4 implements Runnable
{
   final Audio52075 activity;

   TrackInfoErrorTask4( Audio52075 activity)
   {
      this.activity = activity;
   }

   public final void run()
   {
      activity.removeDialog( 3 );
      Toast.makeText( activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG ).show();
   }
}
