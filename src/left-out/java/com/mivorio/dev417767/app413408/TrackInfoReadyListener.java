/*
 * Fills the detail dialog from fetched track info for one audio item and shows dialog 2 in place
 * of dialog 3. Artist, album and extra come from the track info, or are blank when it is null. The
 * info field is always blank, and the title and source come from the item.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoReadyListener implements TrackInfoListener7 {
    final Audio52116 audioActivity;
    final AudioItem audioItem;

    TrackInfoReadyListener(final Audio52116 audioActivity, final AudioItem audioItem) {
        this.audioActivity = audioActivity;
        this.audioItem = audioItem;
    }

    @Override
    public final void onTrackInfoReady(TrackInfo trackInfo) {
        audioActivity.removeDialog(3);
        Audio52116.resetDialogFields(audioActivity);
        audioActivity.detailTitle = audioItem.getTitle();
        if(trackInfo != null) {
            audioActivity.detailArtist = trackInfo.getArtist();
            audioActivity.detailAlbum = trackInfo.getAlbum();
            audioActivity.detailExtra = trackInfo.getExtra();
        } else {
            audioActivity.detailArtist = "";
            audioActivity.detailAlbum = "";
            audioActivity.detailExtra = "";
        }
        audioActivity.detailInfo = "";
        audioActivity.detailSource = audioItem.getSource();
        // Called only after every detail field is assigned; dialogPending is then raised before
        // dialog 2 is shown.
        Audio52116.populateDialogFields(audioActivity);
        audioActivity.dialogPending = true;
        Audio52116.hideDialogState(audioActivity);
        audioActivity.showDialog(2);
    }
}
