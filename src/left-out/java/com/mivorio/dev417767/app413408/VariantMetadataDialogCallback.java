/*
 * Takes track info fetched for one item and copies it into Audio57201's dialog fields. It first
 * removes dialog 3 and then shows dialog 2 with the item's title, artist, album, year and URL.
 */
package com.mivorio.dev417767.app413408;

final class VariantMetadataDialogCallback implements TrackInfoListener {
    final Audio57201 activity;
    final AudioItem item;

    VariantMetadataDialogCallback(Audio57201 audio57201, AudioItem audioItem) {
        this.activity = audio57201;
        this.item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackInfo) {
        this.activity.removeDialog(3);
        Audio57201.access$4400(this.activity);
        this.activity.dialogTitle = this.item.getTitle();
        // Null info leaves artist, album and year as empty strings, so the dialog never gets null
        // text from this path. Details are always blank here.
        if (trackInfo != null) {
            this.activity.dialogArtist = trackInfo.getArtist();
            this.activity.dialogAlbum = trackInfo.getAlbum();
            this.activity.dialogYear = trackInfo.getYear();
        } else {
            this.activity.dialogArtist = "";
            this.activity.dialogAlbum = "";
            this.activity.dialogYear = "";
        }
        this.activity.dialogDetails = "";
        this.activity.dialogUrl = this.item.getUrl();
        Audio57201.access$4800(this.activity);
        // The flag is set before access$5100 and showDialog(2) run, so both see the dialog as
        // showing.
        this.activity.dialogShowing = true;
        Audio57201.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
