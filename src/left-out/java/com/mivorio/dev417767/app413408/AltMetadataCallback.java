/*
 * Turns stream metadata for one AudioItem into the text an Audio52305 player shows in its info
 * dialog. onMetadataUpdated removes dialog 3, then fills the player's description, statusText,
 * info lines and artwork, sets infoShown and only then shows dialog 2. This order means the fields
 * are all assigned before dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class AltMetadataCallback implements StreamInfoCallback
{
   final Audio52305 player;

   final AudioItem item;

   AltMetadataCallback(final Audio52305 player, final AudioItem item)
   {
      this.player = player;
      this.item = item;
   }

   @Override
   public final void onMetadataUpdated(final StreamInfo streamInfo)
   {
      this.player.removeDialog(3);
      Audio52305.access$4400(this.player);
      // A null result and the instance returned by StreamInfo.empty() are handled alike: the
      // description is the title alone and the status is empty.
      if(streamInfo != null && streamInfo != StreamInfo.empty())
      {
         final String line = System.getProperty("line.separator");
         // With a song title, for example item "Radio" and song "Tune", the description becomes
         // Radio, a blank line, then Tune.
         if(streamInfo.getSongTitle().length() > 0)
         {
            this.player.description = this.item.getTitle() + line + line + streamInfo.getSongTitle();
         }
         else
         {
            this.player.description = this.item.getTitle();
         }
         final AltMetadataCallback metadataCallback = AltMetadataCallback.this;
         String s;
         // Any non-zero server status counts as online; only 0 gives the offline string.
         if(streamInfo.getServerStatus() != 0)
         {
            s = metadataCallback.player.getString(R.string.metadata_status_online);
         }
         else
         {
            s = metadataCallback.player.getString(R.string.metadata_status_offline);
         }
         // Builds five lines joined with the platform line separator: status, current and unique
         // listeners, peak listeners, max listeners and bitrate.
         this.player.statusText = s + line + metadataCallback.player.getString(R.string.metadata_current_listeners, new Object[] { streamInfo.getCurrentListeners(), streamInfo.getUniqueListeners() }) + line + metadataCallback.player.getString(R.string.metadata_peak_listeners, new Object[] { streamInfo.getPeakListeners() }) + line + metadataCallback.player.getString(R.string.metadata_max_listeners, new Object[] { streamInfo.getMaxListeners() }) + line + metadataCallback.player.getString(R.string.metadata_bitrate, new Object[] { streamInfo.getBitrate() });
      }
      else
      {
         this.player.description = this.item.getTitle();
         this.player.statusText = "";
      }
      // Metadata supplies no info lines, so they are cleared on both branches.
      this.player.infoLine1 = "";
      this.player.infoLine2 = "";
      this.player.infoLine3 = "";
      this.player.artwork = this.item.getArtwork();
      Audio52305.access$4800(this.player);
      this.player.infoShown = true;
      Audio52305.access$5100(this.player);
      this.player.showDialog(2);
   }
}
