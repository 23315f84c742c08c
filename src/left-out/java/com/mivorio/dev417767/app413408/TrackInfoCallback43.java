/*
 * Receives TrackInfo for one AudioItem and shows it in Audio52075's dialog 2, after removing
 * dialog 3 and clearing the task. Title and description always come from the item and stream stats
 * are always blank. Artist, album and genre come from the info, or become empty strings when it is
 * null.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback43
      implements TrackInfoListener
{
   final Audio52075 activity;
   final AudioItem item;

   TrackInfoCallback43(Audio52075 activity, AudioItem item)
   {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onTrackInfo( TrackInfo info )
   {
      activity.removeDialog( 3 );
      activity.clearTrackInfoTask();
      activity.trackInfoTitle = item.getTitle();

      if ( info != null)
      {
         activity.trackInfoArtist = info.getArtist();
         activity.trackInfoAlbum = info.getAlbum();
         activity.trackInfoGenre = info.getGenre();
      }
      else
      {
         activity.trackInfoArtist = "";
         activity.trackInfoAlbum = "";
         activity.trackInfoGenre = "";
      }

      activity.trackInfoStreamStats = "";
      activity.trackInfoDescription = item.getDescription();

      activity.prepareTrackInfoDialog();
      activity.trackInfoDialogShown = true;

      activity.finishTrackInfoRequest();

      activity.showDialog( 2 );
   }
}
