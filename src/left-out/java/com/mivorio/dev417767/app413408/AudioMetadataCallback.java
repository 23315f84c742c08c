/*
 * Turns stream metadata for one AudioItem into the text an Audio52304 player shows in its info
 * dialog. onMetadataUpdated removes dialog 3, fills description, statusText, info lines and
 * artwork, sets infoShown and then shows dialog 2. The player's fields are therefore all set
 * before that dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class AudioMetadataCallback implements StreamInfoCallback
{
   final Audio52304 player;

   final AudioItem item;

   AudioMetadataCallback(final Audio52304 player, final AudioItem item)
   {
      this.player = player;
      this.item = item;
   }

   @Override
   public final void onMetadataUpdated(final StreamInfo streamInfo)
   {
      this.player.removeDialog(3);
      Audio52304.access$4400(this.player);
      // A null result and the StreamInfo.empty() instance are treated alike, giving only the item
      // title and an empty status.
      if(streamInfo != null && streamInfo != StreamInfo.empty())
      {
         final String line = System.getProperty("line.separator");
         // For item "Radio" with song "Tune" the description is Radio, a blank line, then Tune; an
         // empty song title leaves just Radio.
         if(streamInfo.getSongTitle().length() > 0)
         {
            this.player.description = this.item.getTitle() + line + line + streamInfo.getSongTitle();
         }
         else
         {
            this.player.description = this.item.getTitle();
         }
         final AudioMetadataCallback metadataCallback = AudioMetadataCallback.this;
         String s;
         // A non-zero server status picks the online string, and 0 picks the offline one.
         if(streamInfo.getServerStatus() != 0)
         {
            s = metadataCallback.player.getString(R.string.metadata_status_online);
         }
         else
         {
            s = metadataCallback.player.getString(R.string.metadata_status_offline);
         }
         // Five lines separated by the platform line separator: status, current and unique
         // listeners, peak, max and bitrate.
         this.player.statusText = s + line + metadataCallback.player.getString(R.string.metadata_current_listeners, new Object[] { streamInfo.getCurrentListeners(), streamInfo.getUniqueListeners() }) + line + metadataCallback.player.getString(R.string.metadata_peak_listeners, new Object[] { streamInfo.getPeakListeners() }) + line + metadataCallback.player.getString(R.string.metadata_max_listeners, new Object[] { streamInfo.getMaxListeners() }) + line + metadataCallback.player.getString(R.string.metadata_bitrate, new Object[] { streamInfo.getBitrate() });
      }
      else
      {
         this.player.description = this.item.getTitle();
         this.player.statusText = "";
      }
      // The info lines are cleared whatever the metadata holds, since this path has none to show.
      this.player.infoLine1 = "";
      this.player.infoLine2 = "";
      this.player.infoLine3 = "";
      this.player.artwork = this.item.getArtwork();
      Audio52304.access$4800(this.player);
      this.player.infoShown = true;
      Audio52304.access$5100(this.player);
      this.player.showDialog(2);
   }
}
