/*
 * Builds the track-info fields of StreamActivity from stream metadata and shows dialog 2. After
 * removing dialog 3, it composes the title and a listener and bitrate summary, clears artist,
 * album and genre, stores the item URL and sets infoDialogShown before the dialog appears.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallbackAlt3 implements StreamInfoListener3 {
   final StreamActivity activity;
   final AudioItem item;

   StreamMetadataCallbackAlt3(StreamActivity activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onStreamInfo(StreamMetadata metadata) {
      activity.removeDialog(3);
      StreamActivity.access$4400(activity);
      // Only null or the exact instance returned by StreamMetadata.getEmpty() leads to the
      // title-only branch; the comparison is by reference.
      if(metadata != null && metadata != StreamMetadata.getEmpty()) {
         String lineSeparator = System.getProperty("line.separator");
         if(metadata.getSongTitle().length() > 0) {
            // The song title follows the item title after a blank line, as in "Radio", "", "Song".
            activity.trackTitle = item.getTitle() + lineSeparator + lineSeparator + metadata.getSongTitle();
         } else {
            activity.trackTitle = item.getTitle();
         }

         String status;
         // A zero online status reads as offline; any other value reads as online.
         if(metadata.getOnlineStatus() != 0) {
            status = activity.getString(R.string.metadata_status_online);
         } else {
            status = activity.getString(R.string.metadata_status_offline);
         }

         // The summary has five lines joined by the system separator, with no separator after the
         // bitrate line.
         activity.metadataText = new StringBuilder()
               .append(status).append(lineSeparator)
               .append(activity.getString(R.string.metadata_current_listeners,
                     Integer.valueOf(metadata.getCurrentListeners()),
                     Integer.valueOf(metadata.getUniqueListeners()))).append(lineSeparator)
               .append(activity.getString(R.string.metadata_peak_listeners,
                     Integer.valueOf(metadata.getPeakListeners()))).append(lineSeparator)
               .append(activity.getString(R.string.metadata_max_listeners,
                     Integer.valueOf(metadata.getMaxListeners()))).append(lineSeparator)
               .append(activity.getString(R.string.metadata_bitrate,
                     Integer.valueOf(metadata.getBitrate()))).toString();
      } else {
         activity.trackTitle = item.getTitle();
         activity.metadataText = "";
      }

      activity.trackArtist = "";
      activity.trackAlbum = "";
      activity.trackGenre = "";
      activity.trackUrl = item.getUrl();
      StreamActivity.access$4800(activity);
      activity.infoDialogShown = true;
      StreamActivity.access$5100(activity);
      activity.showDialog(2);
   }
}
