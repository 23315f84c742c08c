/*
 * Removes dialog 3 from the Audio52303 player and shows a long toast saying track info could not
 * be got.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class LegacyTrackInfoErrorRunnable2 implements Runnable
{
   final Audio52303 player;

   LegacyTrackInfoErrorRunnable2(final Audio52303 player)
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
