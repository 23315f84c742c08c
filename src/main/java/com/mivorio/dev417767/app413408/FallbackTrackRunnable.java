/*
 * Shows track info built only from the item. It removes dialog 3, clears the pending item and
 * task, sets the title and description from the item, resets the scroll position to the top and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class FallbackTrackRunnable implements Runnable {
   final Audio52144 activity;
   final AudioItem item;

   FallbackTrackRunnable(Audio52144 activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void run() {
      this.activity.removeDialog(3);
      this.activity.pendingTrackItem = null;
      this.activity.pendingTask = null;
      // Only title and description come from the item. Artist, album, year and stream status are
      // set to empty strings so earlier values do not remain.
      this.activity.trackInfoTitle = this.item.getTitle();
      this.activity.trackInfoArtist = "";
      this.activity.trackInfoAlbum = "";
      this.activity.trackInfoYear = "";
      this.activity.trackInfoShoutcast = "";
      this.activity.trackInfoDescription = this.item.getDescription();
      this.activity.trackInfoScrollY = 0;
      this.activity.showingTrackInfo = true;
      this.activity.showDialog(2);
   }
}
