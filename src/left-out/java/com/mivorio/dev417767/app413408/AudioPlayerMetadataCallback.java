/*
 * Receives track info for one AudioItem, closes dialog 3 and clears the info task, then fills the
 * activity's info fields from the item and the info, using empty strings when info is null.
 * Finally it prepares dialog 2, sets infoDialogShown and shows that dialog.
 */
package com.mivorio.dev417767.app413408;

final class AudioPlayerMetadataCallback implements TrackInfoListener7 {
  final Audio52293 activity;
  final AudioItem item;

  AudioPlayerMetadataCallback(Audio52293 audio, AudioItem newItem) {
    activity = audio;
    item = newItem;
  }

  @Override
  public final void onTrackInfo(TrackInfo info) {
    activity.removeDialog(3);
    activity.clearInfoTask();
    activity.infoMessage = item.getTitle();

    if (info != null) {
      activity.infoArtist = info.getArtist();
      activity.infoAlbum = info.getAlbum();
      activity.infoComment = info.getComment();
    }
    else {
      activity.infoArtist = "";
      activity.infoAlbum = "";
      activity.infoComment = "";
    }

    activity.infoStatus = "";

    activity.infoLink = item.getLink();

    activity.prepareInfoDialog();
    activity.infoDialogShown = true;
    activity.finishInfoRequest();
    activity.showDialog(2);
  }
}
