/*
 * Fills the activity's info fields from looked-up track details for one item, then marks the info
 * dialog shown and shows dialog 2. A null result leaves artist, album and genre empty. Stream
 * stats are always cleared, and the title and description always come from the item itself, never
 * from the lookup.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback22 implements TrackInfoListener7 {
   final Audio52128 audio;
   final AudioItem item;

   TrackInfoCallback22(Audio52128 audio, AudioItem item) {
      this.audio = audio;
      this.item = item;
   }

   @Override
   public final void onTrackInfo(TrackInfo trackInfo) {
      this.audio.removeDialog(3);
      Audio52128.access$4400(this.audio);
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
      Audio52128.access$4800(this.audio);
      // Set just before the dialog is shown; the dismiss and cancel listeners clear it again.
      this.audio.infoDialogShown = true;
      Audio52128.access$5100(this.audio);
      this.audio.showDialog(2);
   }
}
