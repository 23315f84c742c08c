/*
 * Runnable that opens the info dialog with only the item's title and image. It removes dialog 3
 * and ends the pending info request, blanks artist, album, year and detail text, then updates and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoDisplayer implements Runnable {
    final AudioPlayerActivity activity;
    final AudioItem                  item;

    TrackInfoDisplayer(AudioPlayerActivity audioActivity, AudioItem audioItem) {
        activity = audioActivity;
        item = audioItem;
    }

    public final void run() {
        activity.removeDialog(3);
        activity.clearInfoTask();
        activity.finishInfoRequest();
        activity.titleText = item.getTitle();
        activity.artistText = "";
        activity.albumText = "";
        activity.yearText = "";
        activity.detailText = "";
        activity.imagePath = item.getImagePath();
        activity.updateInfoDialog();
        activity.infoDialogVisible = true;
        activity.showDialog(2);
    }
}
