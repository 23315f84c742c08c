/*
 * Removes dialog 3 from the Audio52304 player and shows a long toast saying track info could not
 * be got.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable12 implements Runnable
{
   final Audio52304 player;

   TrackInfoErrorRunnable12(final Audio52304 player)
   {
      this.player = player;
   }

   @Override
   public final void run()
   {
      this.player.removeDialog(3);
      Toast.makeText(this.player, R.string.unable_to_get_track_info, 1).show();
   }
}
