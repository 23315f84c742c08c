/*
 * Fills the audio screen's track info when metadata loads. The title and duration always come from
 * the audio item. Album, artist and genre come from the loaded info, or are blank when it is null.
 * It then updates the views, resets the display, removes dialog 3 and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackMetadataCallback implements TrackInfoListener7 {
    final AudioScreen audioActivity;
    final AudioItem audioItem;

    TrackMetadataCallback(AudioScreen activity, AudioItem item) {
        this.audioActivity = activity;
        this.audioItem = item;
    }

    @Override
    public final void onMetadataLoaded(TrackInfo info) {
        this.audioActivity.removeDialog(3);
        AudioScreen.clearTrackInfo(this.audioActivity);
        this.audioActivity.trackTitle = this.audioItem.getTitle();
        // A null info gives empty strings rather than nulls, so the views never receive null text.
        if (info != null) {
            this.audioActivity.trackAlbum = info.getAlbum();
            this.audioActivity.trackArtist = info.getArtist();
            this.audioActivity.trackGenre = info.getGenre();
        } else {
            this.audioActivity.trackAlbum = "";
            this.audioActivity.trackArtist = "";
            this.audioActivity.trackGenre = "";
        }
        // extraInfo is blanked in both cases, because only stream metadata fills it.
        this.audioActivity.extraInfo = "";
        this.audioActivity.trackDuration = this.audioItem.getDuration();
        AudioScreen.updateTrackViews(this.audioActivity);
        this.audioActivity.infoDialogOpen = true;
        // Reset happens after updateTrackViews and before showDialog, in the same order as the
        // stream callback.
        AudioScreen.resetDisplay(this.audioActivity);
        this.audioActivity.showDialog(2);
    }
}
