/*
 * Handles stream metadata for one item. It removes dialog 3 and stops the info timeout, then fills
 * the player's info fields from the item and the metadata. Last it clears the info task and shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback12 implements StreamInfoListener3
{
   final Audio52081 player;
   final AudioItem item;

   MetadataCallback12(Audio52081 thePlayer, AudioItem theItem)
   {
      player = thePlayer;
      item = theItem;
   }

   @Override
   public void onMetadataResult(StreamMetadata metadata)
   {
      player.removeDialog(3);
      player.stopInfoTimeout();

      // Null and the shared empty instance are treated alike: the title is the item's alone and
      // the stats are blank.
      if (metadata != null && metadata != StreamMetadata.empty())
      {
         final String divider = System.getProperty("line.separator");
         
         if (metadata.getSongTitle().length() > 0)
         {
            // With a song title the text becomes the item title, a blank line, then the song, for
            // example "Radio X", "", "Song Y" on three lines.
            player.infoTitle = item.getTitle() + divider + divider + metadata.getSongTitle();
         }
         else
         {
            player.infoTitle = item.getTitle();
         }
         
         // Five lines joined by the platform line separator: online or offline, chosen by a
         // nonzero stream status, then current with unique listeners, peak, maximum and bitrate,
         // each from its string resource.
         player.infoStats =
               (metadata.getStreamStatus() != 0 ? player.getString(R.string.metadata_status_online)
               : player.getString(R.string.metadata_status_offline)) + divider + player.getString(R.string.metadata_current_listeners,
               metadata.getCurrentListeners(),
               metadata.getUniqueListeners()) + divider + player.getString(R.string.metadata_peak_listeners,
               metadata.getPeakListeners()) + divider + player.getString(R.string.metadata_max_listeners,
               metadata.getMaxListeners()) + divider + player.getString(R.string.metadata_bitrate,
               metadata.getBitrate());
      }
      else
      {
         player.infoTitle = item.getTitle();
         player.infoStats = "";
      }
      
      // Stream metadata carries no artist, album or genre, so these are blanked and values from an
      // earlier lookup do not carry over.
      player.infoArtist = "";
      player.infoAlbum = "";
      player.infoGenre = "";
      player.infoDescription = item.getDescription();

      // The fields above are set before updateInfoDialog, so the dialog shown next reflects them.
      player.updateInfoDialog();
      player.infoDialogShown = true; 
      player.clearInfoTask();
      player.showDialog(2);
   }
}
