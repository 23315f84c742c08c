/*
 * Fills the activity's track-info fields from loaded track info for an item, then prepares them
 * and shows dialog 2, after first removing dialog 3 and clearing old info.
 */
package com.mivorio.dev417767.app413408;

final class LegacyTrackInfoListener implements TrackInfoListener7 {
   final Audio52145 activity;
   final AudioItem item;

   LegacyTrackInfoListener(Audio52145 activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onTrackInfo(TrackInfo info) {
      this.activity.removeDialog(3);
      this.activity.clearTrackInfo();
      this.activity.trackInfoTitle = this.item.getTitle();
      // A null result still shows the dialog, with the item's title and path but empty artist,
      // album and year. The stream status field is blanked in both cases.
      if(info != null) {
         this.activity.trackInfoArtist = info.getArtist();
         this.activity.trackInfoAlbum = info.getAlbum();
         this.activity.trackInfoYear = info.getYear();
      } else {
         this.activity.trackInfoArtist = "";
         this.activity.trackInfoAlbum = "";
         this.activity.trackInfoYear = "";
      }

      this.activity.trackInfoShoutcast = "";
      this.activity.trackInfoPath = this.item.getPath();
      this.activity.prepareTrackInfo();
      this.activity.showingTrackInfo = true;
      this.activity.resetTrackInfoState();
      this.activity.showDialog(2);
   }
}
