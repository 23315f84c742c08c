/*
 * Shows track info built only from the item itself. It removes dialog 3, clears and resets the
 * activity's track-info state, sets the item's title and path, prepares the info and shows dialog
 * 2.
 */
package com.mivorio.dev417767.app413408;

final class LegacyFallbackTrackRunnable implements Runnable {
   final Audio52145 activity;
   final AudioItem item;

   LegacyFallbackTrackRunnable(Audio52145 activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void run() {
      this.activity.removeDialog(3);
      this.activity.clearTrackInfo();
      this.activity.resetTrackInfoState();
      // Only title and path come from the item. Artist, album, year and stream status are set to
      // empty strings rather than left holding earlier values.
      this.activity.trackInfoTitle = this.item.getTitle();
      this.activity.trackInfoArtist = "";
      this.activity.trackInfoAlbum = "";
      this.activity.trackInfoYear = "";
      this.activity.trackInfoShoutcast = "";
      this.activity.trackInfoPath = this.item.getPath();
      this.activity.prepareTrackInfo();
      this.activity.showingTrackInfo = true;
      this.activity.showDialog(2);
   }
}
