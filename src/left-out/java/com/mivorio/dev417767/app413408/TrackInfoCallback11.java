/*
 * Fills the info dialog from a track info lookup and replaces the wait dialog with it. A null
 * result leaves artist, album and genre blank, the details are always empty, and the footer is the
 * item's URL.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implementation of TrackInfoCallback for track info
 */
final class TrackInfoCallback11 implements TrackInfoListener {
    final Audio52156 activity;
    final AudioItem item;

    TrackInfoCallback11(Audio52156 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        activity.removeDialog(3); // wait dialog
        activity.clearTrackInfo();

        activity.infoTitle = item.getTitle(); // use title from playlist, not from tracker info

        if (info != null) {
            // The three values are copied as returned, with no blanking of individual fields.
            activity.infoArtist = info.getArtist();
            activity.infoAlbum = info.getAlbum();
            activity.infoGenre = info.getGenre();
        } else {
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
        }

        activity.infoDetails = "";
        activity.infoFooter = item.getUrl();

        activity.refreshInfoView();

        activity.infoDialogOpen = true;
        activity.prepareInfoDialog();
        // The open flag and dialog preparation come after the view refresh and before the dialog
        // is shown.
        activity.showDialog(2); // info dialog
    }
}
