/*
 * Receives track info for one item, fills Audio57213's dialog fields with its title, artist and
 * album, and shows dialog 2. Dialog 3 is removed and the fields are reset first; the message is
 * left empty.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoHandler implements TrackInfoListener {
  final AudioItem item;
  final Audio57213 activity;

  TrackInfoHandler(Audio57213 playerActivity, AudioItem audioItem) {
    activity = playerActivity;
    item = audioItem;
  }

  @Override
  public final void onTrackInfo(TrackInfo trackInfo) {
    activity.removeDialog(3);
    activity.resetDialogFields();

    activity.dialogTitle = item.getTitle();

    // Null track info leaves all three track fields empty, so the dialog shows just the item title
    // and subtitle.
    if (trackInfo != null) {
      activity.trackTitle = trackInfo.getTitle();
      activity.trackArtist = trackInfo.getArtist();
      activity.trackAlbum = trackInfo.getAlbum();
    } else {
      activity.trackTitle = "";
      activity.trackArtist = "";
      activity.trackAlbum = "";
    }

    activity.dialogMessage = "";
    activity.dialogSubtitle = item.getSubtitle();

    activity.updateDialogHeader();
    activity.dialogShowing = true;
    activity.cancelSyncTasks();
    activity.showDialog(2);
  }
}
