/*
 * Fills the activity's track-info fields from the item alone and opens dialog 2. The title and
 * detail come from the item. Artist, album, year and shoutcast text are blanked, so values left by
 * an earlier item do not show. showingTrackInfo is set just before the dialog opens.
 */
package com.mivorio.dev417767.app413408;

final class ItemInfoReadyRunnable implements Runnable {
  final Audio52298 activity;
  final AudioItem item;
  
  ItemInfoReadyRunnable(Audio52298 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void run() {
    this.activity.removeDialog(3);
    Audio52298.access$4400(this.activity);
    Audio52298.access$5100(this.activity);
    this.activity.trackInfoTitle = this.item.getTitle();
    this.activity.trackInfoArtist = "";
    this.activity.trackInfoAlbum = "";
    this.activity.trackInfoYear = "";
    this.activity.trackInfoShoutcast = "";
    this.activity.trackInfoDetail = this.item.getDetail();
    Audio52298.access$4800(this.activity);
    this.activity.showingTrackInfo = true;
    this.activity.showDialog(2);
  }
}
