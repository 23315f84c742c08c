/*
 * Seeks an Audio52303 player's audio service as the user drags the seek bar and updates the shown
 * elapsed time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class LegacySeekBarListener implements SeekBar.OnSeekBarChangeListener
{
   final Audio52303 player;

   LegacySeekBarListener(final Audio52303 player)
   {
      this.player = player;
   }

   public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b)
   {
      // Only user changes (b true) act, so setProgress calls made from code never seek.
      if(b && this.player.audioService != null)
      {
         // When canSeek is false the time label still follows the thumb while playback stays put;
         // the label text comes from access$3000 applied to n.
         if(this.player.canSeek())
         {
            this.player.audioService.seekTo(n);
         }
         Audio52303.access$5600(this.player, Audio52303.access$3000(n));
      }
   }

   public final void onStartTrackingTouch(final SeekBar seekBar)
   {
   }

   public final void onStopTrackingTouch(final SeekBar seekBar)
   {
   }
}
