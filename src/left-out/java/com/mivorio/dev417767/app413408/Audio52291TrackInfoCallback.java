/*
 * Fills the activity's track fields from looked-up track info and shows dialog 2, after removing
 * dialog 3 and clearing the track-info task. A null info gives empty artist, album and genre, and
 * details are blanked either way. Loading state is reset after the fields and the dialogShowing
 * flag are set, just before the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class Audio52291TrackInfoCallback implements TrackInfoListener7 {
    final Audio52291 audioActivity;
    final AudioItem item;

    Audio52291TrackInfoCallback(Audio52291 audioActivity, AudioItem temp) {
        this.audioActivity = audioActivity;
        this.item = temp;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        audioActivity.removeDialog(3);
        audioActivity.clearTrackInfoTask();
        audioActivity.trackTitle = item.getTitle();
        if (info != null) {
            audioActivity.trackArtist = info.getArtist();
            audioActivity.trackAlbum = info.getAlbum();
            audioActivity.trackGenre = info.getGenre();
        } else {
            audioActivity.trackArtist = "";
            audioActivity.trackAlbum = "";
            audioActivity.trackGenre = "";
        }
        audioActivity.trackDetails = "";
        audioActivity.trackUri = item.getUri();
        audioActivity.updateTrackInfoDialog();
        audioActivity.dialogShowing = true;
        audioActivity.resetLoadingState();
        audioActivity.showDialog(2);
    }
}
