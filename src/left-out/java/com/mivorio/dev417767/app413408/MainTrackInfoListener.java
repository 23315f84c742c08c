/*
 * Takes a track-info result for one item and shows it in info dialog 2. Artist, album and year
 * come from the result, title and description from the item, and stream stats are blanked.
 */
package com.mivorio.dev417767.app413408;

final class MainTrackInfoListener implements TrackInfoListener {
    final Audio52299 activity;
    final AudioItem item;

    MainTrackInfoListener(Audio52299 instance, AudioItem item) {
        activity = instance;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info1) {
        activity.removeDialog(3);
        activity.clearInfoTask();

        activity.infoTitle = item.getTitle();
        // A null result still opens the dialog, with artist, album and year left empty.
        if (info1 != null) {
            activity.infoArtist = info1.getArtist();
            activity.infoAlbum = info1.getAlbum();
            activity.infoYear = info1.getYear();
        } else {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoYear = "";
        }
        activity.infoStreamStats = "";
        activity.infoDescription = item.getDescription();

        activity.applyTrackInfo();

        activity.infoDialogShowing = true;

        // The request is finished only after the fields are applied, just before the dialog is
        // shown.
        activity.finishInfoRequest();
        activity.showDialog(2);
    }
}
