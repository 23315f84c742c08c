/*
 * Shows the alternate screen's info dialog with only the audio item's title and duration. Album,
 * artist, genre and extra info are blanked, dialog 3 is removed, and dialog 2 is opened.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoUpdaterAlt implements Runnable {
    final AudioScreenAlt audioActivity;
    final AudioItem audioItem;

    TrackInfoUpdaterAlt(AudioScreenAlt activity, AudioItem item) {
        this.audioActivity = activity;
        this.audioItem = item;
    }

    @Override
    public final void run() {
        this.audioActivity.removeDialog(3);
        AudioScreenAlt.clearTrackInfo(this.audioActivity);
        // The reset runs before the track fields are written, so updateTrackViews sees the new
        // values after it.
        AudioScreenAlt.resetDisplay(this.audioActivity);
        this.audioActivity.trackTitle = this.audioItem.getTitle();
        this.audioActivity.trackAlbum = "";
        this.audioActivity.trackArtist = "";
        this.audioActivity.trackGenre = "";
        this.audioActivity.extraInfo = "";
        this.audioActivity.trackDuration = this.audioItem.getDuration();
        AudioScreenAlt.updateTrackViews(this.audioActivity);
        this.audioActivity.infoDialogOpen = true;
        // The open flag is set before the dialog shows, and the dialog's listeners clear it.
        this.audioActivity.showDialog(2);
    }
}
