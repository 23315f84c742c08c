/*
 * Handles a track-info result for one item. It removes dialog 3 and stops the timeout, fills the
 * player's info fields and shows dialog 2 after clearing the info task.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback18 implements TrackInfoListener7
{
   final Audio52081 player;
   final AudioItem item;

   StreamInfoCallback18(Audio52081 thePlayer, AudioItem theItem)
   {
      player = thePlayer;
      item = theItem;
   }

   @Override
   public void onTrackInfoResult(TrackInfo info)
   {
      player.removeDialog(3);
      player.stopInfoTimeout();
      
      player.infoTitle = item.getTitle();
      // A null result leaves artist, album and genre blank instead of failing; stats are always
      // blank on this path.
      if (info != null)
      {
         player.infoArtist = info.getArtist();
         player.infoAlbum = info.getAlbum();
         player.infoGenre = info.getGenre();
      }
      else
      {
         player.infoArtist = "";
         player.infoAlbum = "";
         player.infoGenre = "";
      }
      player.infoStats = "";
      player.infoDescription = item.getDescription();

      player.updateInfoDialog();
      player.infoDialogShown = true; 
      player.clearInfoTask();
      player.showDialog(2);
   }
}
