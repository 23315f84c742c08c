/*
 * Shows the info dialog with only what the audio item itself provides. It sets the title and
 * duration from the item and blanks album, artist, genre and extra info, then removes dialog 3 and
 * opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoUpdater3 implements Runnable {
    final AudioScreen audioActivity;
    final AudioItem audioItem;

    TrackInfoUpdater3(AudioScreen activity, AudioItem item) {
        this.audioActivity = activity;
        this.audioItem = item;
    }

    @Override
    public final void run() {
        this.audioActivity.removeDialog(3);
        AudioScreen.clearTrackInfo(this.audioActivity);
        // The display is reset before the fields are set, whereas the metadata callbacks reset it
        // after updating the views.
        AudioScreen.resetDisplay(this.audioActivity);
        this.audioActivity.trackTitle = this.audioItem.getTitle();
        this.audioActivity.trackAlbum = "";
        this.audioActivity.trackArtist = "";
        this.audioActivity.trackGenre = "";
        this.audioActivity.extraInfo = "";
        this.audioActivity.trackDuration = this.audioItem.getDuration();
        AudioScreen.updateTrackViews(this.audioActivity);
        this.audioActivity.infoDialogOpen = true;
        // infoDialogOpen is set first so the dialog's close listeners have a flag to clear.
        this.audioActivity.showDialog(2);
    }
}
