/*
 * When track info for an item finishes loading, removes dialog 3, clears the pending item and
 * task, fills the activity's track-info fields and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class AudioTrackInfoListener implements TrackInfoListener {
   final Audio52144 activity;
   final AudioItem item;

   AudioTrackInfoListener(Audio52144 activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onTrackInfoLoaded(TrackInfo info) {
      this.activity.removeDialog(3);
      this.activity.pendingTrackItem = null;
      this.activity.trackInfoTitle = this.item.getTitle();
      // A null result still leads to the dialog, with empty artist, album and year.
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
      // The description comes from the item, not from the loaded info, and the scroll position is
      // reset to the top for the new content.
      this.activity.trackInfoDescription = this.item.getDescription();
      this.activity.trackInfoScrollY = 0;
      this.activity.showingTrackInfo = true;
      this.activity.pendingTask = null;
      this.activity.showDialog(2);
   }
}
