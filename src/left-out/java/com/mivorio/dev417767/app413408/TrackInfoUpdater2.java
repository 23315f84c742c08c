/*
 * Runnable that shows the info dialog for AudioActivity using only the item's title and image. It
 * removes dialog 3 and ends the info request before blanking the other fields and showing dialog
 * 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoUpdater2 implements Runnable {
    final AudioActivity            activity;
    final AudioItem                item;

    TrackInfoUpdater2(AudioActivity audioActivity, AudioItem audioItem) {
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
