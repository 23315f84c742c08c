/*
 * Opens the info dialog for an item without any looked-up details: it keeps the item's title and
 * description and blanks artist, album, genre and stream stats. The shown flag is raised before
 * showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback2 implements Runnable {
   final Audio52128 audio;
   final AudioItem item;

   TrackInfoFallback2(Audio52128 audio, AudioItem item) {
      this.audio = audio;
      this.item = item;
   }

   public final void run() {
      this.audio.removeDialog(3);
      Audio52128.access$4400(this.audio);
      Audio52128.access$5100(this.audio);
      this.audio.infoTitle = this.item.getTitle();
      this.audio.infoArtist = "";
      this.audio.infoAlbum = "";
      this.audio.infoGenre = "";
      this.audio.infoStreamStats = "";
      this.audio.infoDescription = this.item.getDescription();
      Audio52128.access$4800(this.audio);
      this.audio.infoDialogShown = true;
      this.audio.showDialog(2);
   }
}
