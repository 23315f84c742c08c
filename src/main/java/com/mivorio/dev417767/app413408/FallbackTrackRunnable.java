package com.mivorio.dev417767.app413408;

/**
 * Opens the track info dialog with only the item's title and path, when no details are available.
 */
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
      this.activity.clearTrackInfo();
      // Unlike the listener, state is reset before the fields are filled rather than after
      // preparing them.
      this.activity.resetTrackInfoState();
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
