/*
 * Shows the info dialog for an item of Audio52326 without fetched metadata. It closes the loading
 * dialogs and resets the lookup fields before filling anything. Title and subtitle come from the
 * item and the other fields are blanked. It then prepares the dialog, sets dialogShown and shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoDialogTask2
implements Runnable {
    final Audio52326 activity;
    final AudioItem item;

    TrackInfoDialogTask2(Audio52326 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        this.activity.removeDialog(3);
        Audio52326.dismissLoadingDialog(this.activity);
        Audio52326.resetTrackInfoFields(this.activity);
        this.activity.title = this.item.getTitle();
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.streamInfo = "";
        this.activity.subtitle = this.item.getSubtitle();
        Audio52326.prepareTrackInfoDialog(this.activity);
        this.activity.dialogShown = true;
        this.activity.showDialog(2);
    }
}
