/*
 * Removes dialog 3, then fills the activity's track-info fields from the item alone and opens
 * dialog 2. Artist, album, year and shoutcast text are blanked, so nothing from a previous item
 * shows. showingTrackInfo is set just before showDialog.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable22 implements Runnable {
  final Audio51641 activity;
  final AudioItem item;
  
  TrackInfoRunnable22(Audio51641 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void run() {
    this.activity.removeDialog(3);
    Audio51641.access$4400(this.activity);
    Audio51641.access$5100(this.activity);
    this.activity.trackInfoTitle = this.item.getTitle();
    this.activity.trackInfoArtist = "";
    this.activity.trackInfoAlbum = "";
    this.activity.trackInfoYear = "";
    this.activity.trackInfoShoutcast = "";
    this.activity.trackInfoDetail = this.item.getDetail();
    Audio51641.access$4800(this.activity);
    this.activity.showingTrackInfo = true;
    this.activity.showDialog(2);
  }
}
