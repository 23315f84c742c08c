/*
 * Shows fetched track metadata in Audio52313's info dialog. It closes dialog 3, clears the pending
 * task, and takes the title and description from the item and the artist, album and year from the
 * result. The stream status is blanked, then the activity is unlocked and dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackV2 implements TrackInfoListener {
    final Audio52313 activity;
    final AudioItem item;

    TrackInfoCallbackV2(Audio52313 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override // com.mivorio.dev417767.app413408.TrackInfoListener
    public final void onTrackInfo(TrackInfo info) {
        this.activity.removeDialog(3);
        this.activity.clearInfoTask();
        this.activity.infoTitle = this.item.getTitle();
        // A null result blanks artist, album and year instead of failing.
        if (info != null) {
            this.activity.infoArtist = info.getArtist();
            this.activity.infoAlbum = info.getAlbum();
            this.activity.infoYear = info.getYear();
        } else {
            this.activity.infoArtist = "";
            this.activity.infoAlbum = "";
            this.activity.infoYear = "";
        }
        this.activity.infoStreamStatus = "";
        this.activity.infoDescription = this.item.getDescription();
        this.activity.prepareInfoDialog();
        this.activity.infoDialogShown = true;
        this.activity.unlock();
        this.activity.showDialog(2);
    }
}
