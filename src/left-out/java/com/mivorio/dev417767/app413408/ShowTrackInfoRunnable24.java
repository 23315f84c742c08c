/*
 * Shows dialog 2 with only the item's name and image. It removes dialog 3, resets and prepares the
 * track display, and blanks artist, album, genre and details. Unlike the metadata listeners,
 * prepareDialog runs before the fields are filled.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable24 implements Runnable {
  final AudioActivity activity;
  final AudioItem item;

  ShowTrackInfoRunnable24(AudioActivity paramAudioActivity, AudioItem paramAudioItem) {
    this.activity = paramAudioActivity;
    this.item = paramAudioItem;
  }

  public final void run() {
    this.activity.removeDialog(3);
    this.activity.resetTrackInfo();
    this.activity.prepareDialog();
    this.activity.trackTitle = this.item.getName();
    this.activity.trackArtist = "";
    this.activity.trackAlbum = "";
    this.activity.trackGenre = "";
    this.activity.trackDetails = "";
    this.activity.trackImage = this.item.getImageUrl();
    this.activity.updateTrackDisplay();
    this.activity.dialogShowing = true;
    this.activity.showDialog(2);
  }
}
