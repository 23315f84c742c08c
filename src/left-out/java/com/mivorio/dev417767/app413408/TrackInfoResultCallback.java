/*
 * Runs when a track info lookup finishes. It closes dialog 3, drops the info task, fills the info
 * dialog's fields from the item and the result, and then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

/**
 * Fills in and shows the track info dialog once the track info has been retrieved.
 *
 */
final class TrackInfoResultCallback implements TrackInfoListener7 {
    final Audio52155 activity;
    final AudioItem item;

    TrackInfoResultCallback(Audio52155 audio52155, AudioItem audioItem) {
        this.activity = audio52155;
        this.item = audioItem;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo trackInfo) {
        this.activity.removeDialog(3);
        Audio52155.clearInfoTask(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        // A null result clears artist, album and genre so that values from an earlier lookup are
        // not shown.
        if (trackInfo != null) {
            this.activity.trackArtist = trackInfo.getArtist();
            this.activity.trackAlbum = trackInfo.getAlbum();
            this.activity.trackGenre = trackInfo.getGenre();
        } else {
            this.activity.trackArtist = "";
            this.activity.trackAlbum = "";
            this.activity.trackGenre = "";
        }
        // Stream status is always blank for track info.
        this.activity.streamStatus = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52155.prepareInfoDialog(this.activity);
        this.activity.showingInfo = true;
        // The progress indicator is stopped only after the fields are set and showingInfo is
        // raised, just before dialog 2 is shown.
        Audio52155.stopInfoProgress(this.activity);
        this.activity.showDialog(2);
    }
}
