/*
 * Fills the metadata dialog fields from the item's title and description only, leaving artist,
 * album, year and stream info blank, and then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

class ShowTrackInfoRunnable23 implements Runnable {
    final Audio52096 activity;
    final AudioItem item;

    ShowTrackInfoRunnable23(Audio52096 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void run() {
        activity.removeDialog(3);
        activity.clearLoadingState();
        activity.resetPlaybackDisplay();
        activity.dialogTitle = item.getTitle();
        activity.dialogArtist = "";
        activity.dialogAlbum = "";
        activity.dialogYear = "";
        activity.dialogStreamInfo = "";
        activity.dialogDescription = item.getDescription();
        // The fields are filled before prepareDialog runs, and the shown flag is set before
        // showDialog.
        activity.prepareDialog();
        activity.metadataDialogShown = true;
        activity.showDialog(2);
    }
}
