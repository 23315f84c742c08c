/*
 * Shows the info dialog for an item without fetched metadata: closes dialog 3 and ends the
 * request, then keeps only the title and link. The other info fields are emptied before dialog 2
 * is shown.
 */
package com.mivorio.dev417767.app413408;

final class AudioPlayerMetadataFallbackTask implements Runnable {
  final Audio52293 activity;
  final AudioItem item;

  AudioPlayerMetadataFallbackTask(Audio52293 audio, AudioItem newItem) {
    activity = audio;
    item = newItem;
  }

  public final void run() {
    activity.removeDialog(3);
    activity.clearInfoTask();
    activity.finishInfoRequest();
    activity.infoMessage = item.getTitle();
    activity.infoArtist = "";
    activity.infoAlbum = "";
    activity.infoComment = "";
    activity.infoStatus = "";
    activity.infoLink = item.getLink();
    activity.prepareInfoDialog();
    activity.infoDialogShown = true;
    activity.showDialog(2);
  }
}
