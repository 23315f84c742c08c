/*
 * Receives stream metadata for one item, fills the activity's info fields from it, then marks the
 * info dialog shown and shows dialog 2. When a song is reported, the title adds it after two line
 * breaks. The stats text lists status, listener counts, peak, maximum and bitrate, one per line.
 * Artist, album and genre are always cleared, and the description always comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback implements StreamInfoListener3 {
   final Audio52128 audio;
   final AudioItem item;

   MetadataCallback(Audio52128 audio, AudioItem item) {
      this.audio = audio;
      this.item = item;
   }

   @Override
   public final void onMetadata(StreamMetadata metadata) {
      this.audio.removeDialog(3);
      Audio52128.access$4400(this.audio);
      // Null and the shared empty metadata are handled alike: plain item title and empty stats.
      if(metadata != null && metadata != StreamMetadata.empty()) {
         String NL = System.getProperty("line.separator");
         // Example: item title "Radio X" with song "Tune" gives "Radio X", two line separators,
         // then "Tune"; an empty song title leaves just "Radio X".
         if(metadata.getSongTitle().length() > 0) {
        	 this.audio.infoTitle = this.item.getTitle() + NL + NL + metadata.getSongTitle();
         } else {
        	 this.audio.infoTitle = this.item.getTitle();
         }

         String status;
         // Any non-zero status counts as online; only 0 reads as offline.
         if(metadata.getStatus() != 0) {
            status = this.audio.getString(R.string.metadata_status_online);
         } else {
            status = this.audio.getString(R.string.metadata_status_offline);
         }

         this.audio.infoStreamStats = status + NL + this.audio.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())}) + NL + this.audio.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())}) + NL + this.audio.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())}) + NL + this.audio.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())});
      } else {
    	  this.audio.infoTitle = this.item.getTitle();
    	  this.audio.infoStreamStats = "";
      }

      this.audio.infoArtist = "";
      this.audio.infoAlbum = "";
      this.audio.infoGenre = "";
      this.audio.infoDescription = this.item.getDescription();
      Audio52128.access$4800(this.audio);
      // The flag is raised right before the dialog is shown; the dialog's cancel and button
      // listeners reset it.
      this.audio.infoDialogShown = true;
      Audio52128.access$5100(this.audio);
      this.audio.showDialog(2);
   }
}
