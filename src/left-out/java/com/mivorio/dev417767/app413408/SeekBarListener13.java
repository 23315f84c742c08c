/*
 * Seeks an Audio52304 player's audio service as the user drags the seek bar, and shows the
 * matching elapsed time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener13 implements SeekBar.OnSeekBarChangeListener
{
   final Audio52304 player;

   SeekBarListener13(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b)
   {
      // Acts only on user changes (b true), so progress set from code doesn't seek.
      if(b && this.player.audioService != null)
      {
         // If canSeek is false the label still follows the thumb, formatted by access$3000, though
         // playback stays where it is.
         if(this.player.canSeek())
         {
            this.player.audioService.seekTo(n);
         }
         Audio52304.access$5600(this.player, Audio52304.access$3000(n));
      }
   }

   @Override
   public final void onStartTrackingTouch(final SeekBar seekBar)
   {
   }

   public final void onStopTrackingTouch(final SeekBar seekBar)
   {
   }
}
