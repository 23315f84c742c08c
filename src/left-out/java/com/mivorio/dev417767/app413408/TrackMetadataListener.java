/*
 * Fills the activity's track fields from received TrackInfo and shows dialog 2 after removing
 * dialog 3. The title always comes from the item. Artist, album and genre come from the TrackInfo,
 * or are blank when it is null. Details are always blank.
 */
package com.mivorio.dev417767.app413408;

final class TrackMetadataListener implements TrackInfoListener7 {
  final AudioActivity activity;
  final AudioItem item;

  TrackMetadataListener(AudioActivity paramAudioActivity, AudioItem paramAudioItem) {
    this.activity = paramAudioActivity;
    this.item = paramAudioItem;
  }

  public final void onTrackMetadataReceived(TrackInfo paramTrackInfo) {
    this.activity.removeDialog(3);
    this.activity.resetTrackInfo();
    this.activity.trackTitle = this.item.getName();
    if (paramTrackInfo != null) {
      this.activity.trackArtist = paramTrackInfo.getArtist();
      this.activity.trackAlbum = paramTrackInfo.getAlbum();
      this.activity.trackGenre = paramTrackInfo.getGenre();
    } else {
      this.activity.trackArtist = "";
      this.activity.trackAlbum = "";
      this.activity.trackGenre = "";
    }
    this.activity.trackDetails = "";
    this.activity.trackImage = this.item.getImageUrl();
    this.activity.updateTrackDisplay();
    // dialogShowing is set before prepareDialog and showDialog(2).
    this.activity.dialogShowing = true;
    this.activity.prepareDialog();
    this.activity.showDialog(2);
  }
}
