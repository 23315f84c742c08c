/*
 * Receives stream metadata for one AudioItem and fills Audio52076's track-info fields before
 * showing dialog 2. The title always starts with the item's title. When metadata is present, the
 * stream's song title may be appended and a multi-line stats block is built from status, listener
 * counts and bitrate. Artist, album and genre are always blanked, and the description always comes
 * from the item.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedCallback6
      implements StreamInfoCallback
{
   final Audio52076 activity;
   final AudioItem item;

   MetadataLoadedCallback6(Audio52076 activity, AudioItem item)
   {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onStreamInfo( StreamInfo result )
   {
      activity.removeDialog( 3 );
      activity.clearTrackInfoTask();

      // A null result and the shared empty StreamInfo both mean no metadata: plain title, empty
      // stats.
      if ( result == null || result == StreamInfo.empty() )
      {
         activity.trackInfoTitle = item.getTitle();
         activity.trackInfoStreamStats = "";
      }
      else
      {
         String lineSeparator = System.getProperty( "line.separator" );


         // The song title is set off by two separators, e.g. "Station" + "\n\n" + "Song" where the
         // separator is "\n".
         if ( result.getSongTitle().length() > 0 )
            activity.trackInfoTitle = item.getTitle() + lineSeparator + lineSeparator + result.getSongTitle();
         else
            activity.trackInfoTitle = item.getTitle();

         // Any non-zero status counts as online; only zero is offline.
         String metadataStatus = result.getStatus() != 0 ? activity.getString( R.string.metadata_status_online ) :
                 activity.getString( R.string.metadata_status_offline );

         // Five lines joined by the separator, with none after the last: status, current and
         // unique listeners, peak, maximum, bitrate.
         activity.trackInfoStreamStats = new StringBuilder().append( metadataStatus ).append( lineSeparator )
                 .append( activity.getString( R.string.metadata_current_listeners,
                         new Object[] { Integer.valueOf( result.getCurrentListeners() ), Integer.valueOf( result.getUniqueListeners() )}) ).append( lineSeparator )
                 .append( activity.getString( R.string.metadata_peak_listeners,
                         new Object[] { Integer.valueOf( result.getPeakListeners() )}) ).append( lineSeparator )
                 .append( activity.getString( R.string.metadata_max_listeners,
                         new Object[] { Integer.valueOf( result.getMaxListeners() )}) ).append( lineSeparator )
                 .append( activity.getString( R.string.metadata_bitrate, new Object[] { Integer.valueOf( result.getBitrate() )}) ).toString();
      }

      activity.trackInfoArtist = "";
      activity.trackInfoAlbum = "";
      activity.trackInfoGenre = "";
      activity.trackInfoDescription = item.getDescription();

      // The dialog is prepared only after every track-info field has been assigned.
      activity.prepareTrackInfoDialog();
      activity.trackInfoDialogShown = true;

      activity.finishTrackInfoRequest();

      activity.showDialog( 2 );
   }
}
