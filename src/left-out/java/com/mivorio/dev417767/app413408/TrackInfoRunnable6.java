/*
 * Shows dialog 2 with only item-derived info: the title and URL come from the item, while artist,
 * album, genre and metadata text are cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable6 implements Runnable {
   final LocalPlaybackActivity activity;
   final AudioItem item;

   TrackInfoRunnable6(LocalPlaybackActivity activity, AudioItem item) {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void run() {
      activity.removeDialog(3);
      LocalPlaybackActivity.access$4400(activity);
      // Unlike the callbacks, access$5100 runs here before the fields are filled and before
      // infoDialogShown is set.
      LocalPlaybackActivity.access$5100(activity);
      activity.trackTitle = item.getTitle();
      activity.trackArtist = "";
      activity.trackAlbum = "";
      activity.trackGenre = "";
      activity.metadataText = "";
      activity.trackUrl = item.getUrl();
      LocalPlaybackActivity.access$4800(activity);
      activity.infoDialogShown = true;
      activity.showDialog(2);
   }
}
