/*
 * Shows the track-info dialog for one AudioItem without looked-up data. After removing dialog 3
 * and ending the request, it takes title and description from the item and blanks every other
 * field. It then prepares and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable8
      implements Runnable
{
   final Audio52075 activity;
   final AudioItem item;

   TrackInfoRunnable8(Audio52075 activity, AudioItem item)
   {
      this.activity = activity;
      this.item = item;
   }

   public final void run()
   {
      activity.removeDialog( 3 );
      activity.clearTrackInfoTask();
      activity.finishTrackInfoRequest();

      activity.trackInfoTitle = item.getTitle();
      activity.trackInfoArtist = "";
      activity.trackInfoAlbum = "";
      activity.trackInfoGenre = "";
      activity.trackInfoStreamStats = "";
      activity.trackInfoDescription = item.getDescription();

      activity.prepareTrackInfoDialog();
      activity.trackInfoDialogShown = true;

      activity.showDialog( 2 );
   }
}
