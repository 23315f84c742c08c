/*
 * Shows station details for one AudioItem once its TrackInfo arrives. It removes dialog 3, sets
 * the description to the item title and the three info lines from the TrackInfo, then marks info
 * as shown and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StationInfoLoadListener implements TrackInfoListener
{
   final Audio52304 player;

   final AudioItem item;

   StationInfoLoadListener(final Audio52304 player,final AudioItem item)
   {
      this.player = player;
      this.item = item;
   }

   @Override
   public final void onStationInfoLoaded(final TrackInfo trackInfo)
   {
      this.player.removeDialog(3);
      Audio52304.access$4400(this.player);
      this.player.description = this.item.getTitle();
      // A null TrackInfo still opens the dialog, with empty info lines instead of an error.
      if(trackInfo != null)
      {
         this.player.infoLine1 = trackInfo.getInfoLine1();
         this.player.infoLine2 = trackInfo.getInfoLine2();
         this.player.infoLine3 = trackInfo.getInfoLine3();
      }
      else
      {
         this.player.infoLine1 = "";
         this.player.infoLine2 = "";
         this.player.infoLine3 = "";
      }
      // Unlike the metadata callbacks, this path leaves status text blank.
      this.player.statusText = "";
      this.player.artwork = this.item.getArtwork();
      Audio52304.access$4800(this.player);
      this.player.infoShown = true;
      Audio52304.access$5100(this.player);
      this.player.showDialog(2);
   }
}
