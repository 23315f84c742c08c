/*
 * Shows the track-info dialog once metadata for an item of Audio52325 arrives. It closes the
 * loading dialogs and copies the item's title and subtitle. Artist, album and genre come from
 * trackInfo, or are blanked when it is null. It then clears streamInfo, prepares the dialog, sets
 * dialogShown, resets the lookup fields and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlaylistMetadataCallback
implements TrackInfoListener7 {
    final Audio52325 activity;
    final AudioItem item;

    PlaylistMetadataCallback(Audio52325 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onMetadataLoaded(TrackInfo trackInfo) {
        this.activity.removeDialog(3);
        Audio52325.dismissLoadingDialog(this.activity);
        this.activity.title = this.item.getTitle();
        if (trackInfo != null) {
            this.activity.artist = trackInfo.getArtist();
            this.activity.album = trackInfo.getAlbum();
            this.activity.genre = trackInfo.getGenre();
        } else {
            this.activity.artist = "";
            this.activity.album = "";
            this.activity.genre = "";
        }
        this.activity.streamInfo = "";
        this.activity.subtitle = this.item.getSubtitle();
        Audio52325.prepareTrackInfoDialog(this.activity);
        this.activity.dialogShown = true;
        Audio52325.resetTrackInfoFields(this.activity);
        this.activity.showDialog(2);
    }
}
