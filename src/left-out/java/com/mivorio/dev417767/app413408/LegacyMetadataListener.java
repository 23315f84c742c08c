/*
 * Turns stream metadata received for an item into the activity's track-info fields, then shows
 * dialog 2. With usable metadata, the title gains the current song and a multi-line status block
 * is built. With null or empty metadata, only the item title is used. Artist, album and year are
 * blank on both paths.
 */
package com.mivorio.dev417767.app413408;

final class LegacyMetadataListener implements StreamInfoListener3 {
   final Audio52145 activity;
   final AudioItem item;

   LegacyMetadataListener(Audio52145 activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onStreamInfo(StreamMetadata metadata) {
      this.activity.removeDialog(3);
      this.activity.clearTrackInfo();
      // Null and the object returned by StreamMetadata.empty() both count as no metadata; the
      // second is compared by identity, not by equals.
      if(metadata != null && metadata != StreamMetadata.empty()) {
         String sep = System.getProperty("line.separator");
         // Example: item title "News" and song "Live" give "News", two line separators, then
         // "Live". An empty song title leaves just "News".
         if(metadata.getSongTitle().length() > 0) {
            this.activity.trackInfoTitle = this.item.getTitle() + sep + sep + metadata.getSongTitle();
         } else {
            this.activity.trackInfoTitle = this.item.getTitle();
         }

         // The block has five lines joined by the platform separator: online or offline (online
         // for any non-zero status), current and unique listeners, peak listeners, max listeners
         // and bitrate, each formatted from a string resource.
         this.activity.trackInfoShoutcast = (metadata.getStatus() != 0?this.activity.getString(R.string.metadata_status_online):this.activity.getString(R.string.metadata_status_offline)) + sep + this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())}) + sep + this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())}) + sep + this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())}) + sep + this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())});
      } else {
         this.activity.trackInfoTitle = this.item.getTitle();
         this.activity.trackInfoShoutcast = "";
      }

      this.activity.trackInfoArtist = "";
      this.activity.trackInfoAlbum = "";
      this.activity.trackInfoYear = "";
      this.activity.trackInfoPath = this.item.getPath();
      this.activity.prepareTrackInfo();
      this.activity.showingTrackInfo = true;
      this.activity.resetTrackInfoState();
      this.activity.showDialog(2);
   }
}
