/*
 * Shows the details dialog with only the item's title and description, blanking track and stream
 * fields, after closing dialog 3 and the loading indicator and calling clearInfoTask.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable5 implements Runnable {
    final Audio52149 audio;
    final AudioItem item;

    ShowTrackInfoRunnable5(Audio52149 a, AudioItem audioItem) {
        audio = a;
        item = audioItem;
    }

    public final void run() {
        audio.removeDialog(3);
        audio.hideLoading();
        audio.clearInfoTask();
        audio.detailsText = item.getTitle();
        audio.trackName = "";
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.streamStatus = "";
        audio.trackSubtitle = item.getDescription();
        audio.updateDetails();
        audio.dialogVisible = true;
        audio.showDialog(2);
    }
}
