/*
 * Shows dialog 2 for one item with only its title and URL filled in, and with artist, album, year
 * and details blank. Dialog 3 is removed first.
 */
package com.mivorio.dev417767.app413408;

final class VariantShowTrackDialogTask implements Runnable {
    final Audio57201 activity;
    final AudioItem item;

    VariantShowTrackDialogTask(Audio57201 audio57201, AudioItem audioItem) {
        this.activity = audio57201;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio57201.access$4400(this.activity);
        // Unlike the metadata callback, access$5100 runs here before the fields are filled and
        // before dialogShowing is set.
        Audio57201.access$5100(this.activity);
        this.activity.dialogTitle = this.item.getTitle();
        this.activity.dialogArtist = "";
        this.activity.dialogAlbum = "";
        this.activity.dialogYear = "";
        this.activity.dialogDetails = "";
        this.activity.dialogUrl = this.item.getUrl();
        Audio57201.access$4800(this.activity);
        this.activity.dialogShowing = true;
        this.activity.showDialog(2);
    }
}
