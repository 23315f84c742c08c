/*
 * Handles the track-details result for one item: after removing dialog 3, it takes artist, album
 * and genre from the result, or empty strings when the result is null. Title and description come
 * from the item, and stats are blanked. It then flags the info dialog as shown and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback5 implements TrackInfoListener7 {
   final Audio52127 audio;
   final AudioItem item;

   TrackInfoCallback5(Audio52127 audio, AudioItem item) {
      this.audio = audio;
      this.item = item;
   }

   @Override
   public final void onTrackInfo(TrackInfo trackInfo) {
      this.audio.removeDialog(3);
      Audio52127.access$4400(this.audio);
      this.audio.infoTitle = this.item.getTitle();
      if(trackInfo != null) {
         this.audio.infoArtist = trackInfo.getArtist();
         this.audio.infoAlbum = trackInfo.getAlbum();
         this.audio.infoGenre = trackInfo.getGenre();
      } else {
    	  this.audio.infoArtist = "";
    	  this.audio.infoAlbum = "";
    	  this.audio.infoGenre = "";
      }

      this.audio.infoStreamStats = "";
      this.audio.infoDescription = this.item.getDescription();
      Audio52127.access$4800(this.audio);
      this.audio.infoDialogShown = true;
      Audio52127.access$5100(this.audio);
      this.audio.showDialog(2);
   }
}
