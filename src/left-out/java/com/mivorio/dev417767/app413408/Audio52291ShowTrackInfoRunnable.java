/*
 * Shows the track-info dialog with just the item's title and URI. It removes dialog 3, clears the
 * track-info task and loading state, blanks the other fields, refreshes the dialog content and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class Audio52291ShowTrackInfoRunnable implements Runnable {
    final Audio52291 audioActivity;
    final AudioItem item;

    Audio52291ShowTrackInfoRunnable(Audio52291 audioActivity, AudioItem temp) {
        this.audioActivity = audioActivity;
        this.item = temp;
    }

    @Override
    public final void run() {
        audioActivity.removeDialog(3);
        audioActivity.clearTrackInfoTask();
        audioActivity.resetLoadingState();
        audioActivity.trackTitle = item.getTitle();
        audioActivity.trackArtist = "";
        audioActivity.trackAlbum = "";
        audioActivity.trackGenre = "";
        audioActivity.trackDetails = "";
        audioActivity.trackUri = item.getUri();
        // The refresh must follow the field writes so dialog 2 shows these values.
        audioActivity.updateTrackInfoDialog();
        audioActivity.dialogShowing = true;
        audioActivity.showDialog(2);
    }
}
