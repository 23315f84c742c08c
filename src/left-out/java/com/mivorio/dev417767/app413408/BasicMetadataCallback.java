/*
 * Fills Audio52137's info fields from loaded track metadata and opens the info dialog. It removes
 * dialog 3 and clears the old metadata first, then copies the title, artist, album, genre and
 * description. Last, prepareInfoDialog, updateDialogText and showDialog(2) run in that order.
 */
package com.mivorio.dev417767.app413408;

final class BasicMetadataCallback implements TrackInfoListener {
    BasicMetadataCallback(Audio52137 a, AudioItem i) {
        activity = a;
        item = i;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        activity.removeDialog(3);

        Audio52137.clearMetadata(activity);

        activity.infoText = item.getTitle();

        // A null result still opens the dialog, with the title and description filled in and the
        // three info lines blank.
        if (info != null) {
            activity.infoOne = info.getArtist();
            activity.infoTwo = info.getAlbum();
            activity.infoThree = info.getGenre();
        } else {
            activity.infoOne = "";
            activity.infoTwo = "";
            activity.infoThree = "";
        }

        activity.statsText = "";
        activity.detailText = item.getDescription();

        // Build and show dialog
        Audio52137.prepareInfoDialog(activity);
        activity.dialogShowing = true;
        Audio52137.updateDialogText(activity);
        activity.showDialog(2);
    }

    final Audio52137 activity;
    final AudioItem item;
}
