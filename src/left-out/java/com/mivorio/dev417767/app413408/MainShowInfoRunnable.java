/*
 * Shows info dialog 2 for an item using only the item's own title and description. Dialog 3 is
 * removed and the info request is ended first; artist, album, year and stream stats are blanked
 * before being applied.
 */
package com.mivorio.dev417767.app413408;

final class MainShowInfoRunnable implements Runnable {
    final Audio52299 activity;
    final AudioItem item;

    MainShowInfoRunnable(Audio52299 instance, AudioItem item) {
        activity = instance;
        this.item = item;
    }

    public final void run() {
        activity.removeDialog(3);
        activity.clearInfoTask();
        activity.finishInfoRequest();

        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoStreamStats = "";
        activity.infoDescription = item.getDescription();

        activity.applyTrackInfo();
        // The flag is set before showDialog, so it is already true while the dialog is created.
        activity.infoDialogShowing = true;
        activity.showDialog(2);
    }
}
