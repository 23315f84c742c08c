/*
 * Fills the activity's track-info fields from a TrackInfo result and shows dialog 2: the title
 * always comes from the item, artist, album and genre come from info when it is present, and
 * metadataText is cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsCallback3 implements TrackInfoListener7 {
   final LocalPlaybackActivity activity;
   final AudioItem item;

   TrackDetailsCallback3(LocalPlaybackActivity activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onTrackInfo(TrackInfo info) {
      activity.removeDialog(3);
      LocalPlaybackActivity.access$4400(activity);
      activity.trackTitle = item.getTitle();
      // A null info leaves all three tag fields as empty strings rather than null.
      if(info != null) {
         activity.trackArtist = info.getArtist();
         activity.trackAlbum = info.getAlbum();
         activity.trackGenre = info.getGenre();
      } else {
         activity.trackArtist = "";
         activity.trackAlbum = "";
         activity.trackGenre = "";
      }

      activity.metadataText = "";
      activity.trackUrl = item.getUrl();
      LocalPlaybackActivity.access$4800(activity);
      activity.infoDialogShown = true;
      LocalPlaybackActivity.access$5100(activity);
      activity.showDialog(2);
   }
}
