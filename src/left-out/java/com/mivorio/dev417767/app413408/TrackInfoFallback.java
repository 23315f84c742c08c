/*
 * Shows the info dialog using only the item's own title and description, with artist, album, genre
 * and stream stats set to empty strings. The shown flag is set before dialog 2 is opened.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback implements Runnable {
   final Audio52127 audio;
   final AudioItem item;

   TrackInfoFallback(Audio52127 audio, AudioItem item) {
      this.audio = audio;
      this.item = item;
   }

   public final void run() {
      this.audio.removeDialog(3);
      Audio52127.access$4400(this.audio);
      Audio52127.access$5100(this.audio);
      this.audio.infoTitle = this.item.getTitle();
      this.audio.infoArtist = "";
      this.audio.infoAlbum = "";
      this.audio.infoGenre = "";
      this.audio.infoStreamStats = "";
      this.audio.infoDescription = this.item.getDescription();
      Audio52127.access$4800(this.audio);
      this.audio.infoDialogShown = true;
      this.audio.showDialog(2);
   }
}
