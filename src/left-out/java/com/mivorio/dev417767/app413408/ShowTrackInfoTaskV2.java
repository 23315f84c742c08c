/*
 * Shows Audio52313's info dialog for an item without fetched metadata. It closes dialog 3, clears
 * the pending task, unlocks, fills only the title and description from the item, and shows dialog
 * 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTaskV2 implements Runnable {
    final Audio52313 activity;
    final AudioItem item;

    ShowTrackInfoTaskV2(Audio52313 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        this.activity.removeDialog(3);
        this.activity.clearInfoTask();
        this.activity.unlock();
        this.activity.infoTitle = this.item.getTitle();
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoYear = "";
        this.activity.infoStreamStatus = "";
        this.activity.infoDescription = this.item.getDescription();
        // This call comes after every info field is assigned, so it sees this item's values rather
        // than those of an earlier item.
        this.activity.prepareInfoDialog();
        this.activity.infoDialogShown = true;
        this.activity.showDialog(2);
    }
}
