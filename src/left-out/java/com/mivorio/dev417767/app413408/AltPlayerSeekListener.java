/*
 * Forwards user drags of a seek bar to the player's audio service as seeks and keeps the
 * elapsed-time label in step; progress changes made by code are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AltPlayerSeekListener implements SeekBar.OnSeekBarChangeListener
{
   final Audio52081 player;
   
   AltPlayerSeekListener(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
   {
      //If scrub value is changed by the user, skip to new position
      if (fromUser && player.audioService != null)
      {
         // The seek happens only when the player allows it, but the label still follows the thumb.
         if (player.canSeek()) player.audioService.seekTo(progress);
         player.setTimeText(Audio52081.formatTime(progress));
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {}

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {}
}
