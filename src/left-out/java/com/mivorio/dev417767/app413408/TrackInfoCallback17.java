/*
 * Receives looked-up track info for an item and fills the activity's track-info fields before
 * opening dialog 2. The title and detail come from the item, artist, album and year come from the
 * result, and the shoutcast text is cleared. A null result blanks artist, album and year, so the
 * dialog still opens with just the title and detail.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback17 implements TrackInfoListener7 {
  final Audio52298 activity;
  final AudioItem item;
  
  TrackInfoCallback17(Audio52298 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void onTrackInfo(TrackInfo info) {
    this.activity.removeDialog(3);
    Audio52298.access$4400(this.activity);
    this.activity.trackInfoTitle = this.item.getTitle();
    if (info != null) {
      this.activity.trackInfoArtist = info.getArtist();
      this.activity.trackInfoAlbum = info.getAlbum();
      this.activity.trackInfoYear = info.getYear();
    } else {
      this.activity.trackInfoArtist = "";
      this.activity.trackInfoAlbum = "";
      this.activity.trackInfoYear = "";
    }
    this.activity.trackInfoShoutcast = "";
    this.activity.trackInfoDetail = this.item.getDetail();
    Audio52298.access$4800(this.activity);
    this.activity.showingTrackInfo = true;
    Audio52298.access$5100(this.activity);
    this.activity.showDialog(2);
  }
}
