/*
 * Shows dialog 2 for one item with only its title and URL filled in, and with artist, album, year
 * and details blank. Dialog 3 is removed first.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDialogTask3 implements Runnable {
    final Audio57200 activity;
    final AudioItem item;

    ShowTrackDialogTask3(Audio57200 audio57200, AudioItem audioItem) {
        this.activity = audio57200;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio57200.access$4400(this.activity);
        // Unlike the metadata callback, access$5100 runs here before the fields are filled and
        // before dialogShowing is set.
        Audio57200.access$5100(this.activity);
        this.activity.dialogTitle = this.item.getTitle();
        this.activity.dialogArtist = "";
        this.activity.dialogAlbum = "";
        this.activity.dialogYear = "";
        this.activity.dialogDetails = "";
        this.activity.dialogUrl = this.item.getUrl();
        Audio57200.access$4800(this.activity);
        this.activity.dialogShowing = true;
        this.activity.showDialog(2);
    }
}
