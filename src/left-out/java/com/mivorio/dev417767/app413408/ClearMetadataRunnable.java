/*
 * Opens the info dialog for an item using only the item's title and description. It removes dialog
 * 3, resets the info fields, blanks artist, album, year and stream details, and sets
 * infoDialogShowing before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ClearMetadataRunnable implements Runnable {
    final Audio52333 activity;
    final AudioItem item;

    ClearMetadataRunnable(Audio52333 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Audio52333.clearInfo(activity);
        Audio52333.refreshInfoLayout(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoStreamDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52333.prepareInfoDialog(activity);
        activity.infoDialogShowing = true;
        activity.showDialog(2);
    }
}
