/*
 * On the alternate screen, fills track fields when metadata loads: title and duration from the
 * item, and album, artist and genre from the info, blank when it is null. It then refreshes the
 * views, resets the display and swaps dialog 3 for dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackMetadataCallbackAlt implements TrackInfoListener7 {
    final AudioScreenAlt audioActivity;
    final AudioItem audioItem;

    TrackMetadataCallbackAlt(AudioScreenAlt activity, AudioItem item) {
        this.audioActivity = activity;
        this.audioItem = item;
    }

    @Override
    public final void onMetadataLoaded(TrackInfo info) {
        this.audioActivity.removeDialog(3);
        AudioScreenAlt.clearTrackInfo(this.audioActivity);
        this.audioActivity.trackTitle = this.audioItem.getTitle();
        // Only a null info is treated as missing; an info with empty fields is copied as it is.
        if (info != null) {
            this.audioActivity.trackAlbum = info.getAlbum();
            this.audioActivity.trackArtist = info.getArtist();
            this.audioActivity.trackGenre = info.getGenre();
        } else {
            this.audioActivity.trackAlbum = "";
            this.audioActivity.trackArtist = "";
            this.audioActivity.trackGenre = "";
        }
        this.audioActivity.extraInfo = "";
        this.audioActivity.trackDuration = this.audioItem.getDuration();
        AudioScreenAlt.updateTrackViews(this.audioActivity);
        // The flag goes true before the dialog shows, and the dialog's click or cancel listener
        // sets it back to false.
        this.audioActivity.infoDialogOpen = true;
        AudioScreenAlt.resetDisplay(this.audioActivity);
        this.audioActivity.showDialog(2);
    }
}
