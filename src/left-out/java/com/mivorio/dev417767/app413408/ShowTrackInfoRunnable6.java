/*
 * Replaces the wait dialog with the info dialog for one item, showing only its title and URL
 * footer and blanking artist, album, genre and details.
 */
package com.mivorio.dev417767.app413408;

/**
 * Runnable to update the track info
 */
final class ShowTrackInfoRunnable6 implements Runnable {
    final Audio52156 activity;
    final AudioItem item;

    ShowTrackInfoRunnable6(Audio52156 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.removeDialog(3); // wait dialog
        activity.clearTrackInfo();
        // Old info is cleared and the dialog prepared before new values are assigned;
        // refreshInfoView runs after all fields are set and before showDialog.
        activity.prepareInfoDialog();

        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDetails = "";
        activity.infoFooter = item.getUrl();

        activity.refreshInfoView();

        activity.infoDialogOpen = true;
        activity.showDialog(2); // info dialog
    }
}
