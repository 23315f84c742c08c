/*
 * Fills the metadata dialog fields from loaded track info and shows dialog 2. When the info is
 * null, artist, album and year are left blank.
 */
package com.mivorio.dev417767.app413408;

class TrackInfoCallback49 implements TrackInfoListener {
    final Audio52096 activity;
    final AudioItem item;

    TrackInfoCallback49(Audio52096 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void onTrackInfoLoaded(TrackInfo info) {
        activity.removeDialog(3);
        activity.clearLoadingState();
        activity.dialogTitle = item.getTitle();
        if (info != null) {
            activity.dialogArtist = info.getArtist();
            activity.dialogAlbum = info.getAlbum();
            activity.dialogYear = info.getYear();
        } else {
            activity.dialogArtist = "";
            activity.dialogAlbum = "";
            activity.dialogYear = "";
        }
        // Cleared because the dialog fields live on the activity, so stream details from an
        // earlier stream dialog would otherwise remain.
        activity.dialogStreamInfo = "";
        activity.dialogDescription = item.getDescription();
        // Every field is set before prepareDialog, and the shown flag is set before showDialog.
        activity.prepareDialog();
        activity.metadataDialogShown = true;
        activity.resetPlaybackDisplay();
        activity.showDialog(2);
    }
}
