/*
 * Removes dialog 3 and shows a long toast saying the track info could not be obtained, with the
 * player as context.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable36 implements Runnable
{
   final Audio52081 player;

   TrackInfoErrorRunnable36(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void run()
   {
      player.removeDialog(3);
      Toast.makeText(player,
         R.string.unable_to_get_track_info,
         Toast.LENGTH_LONG).show();
   }
}
