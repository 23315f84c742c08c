/*
 * Fills the details dialog from a track lookup result for one item: it closes dialog 3 and the
 * loading indicator, copies name, artist and album when info arrived, and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback10 implements TrackInfoListener {
    final Audio52149 audio;
    final AudioItem item;

    TrackInfoCallback10(Audio52149 a, AudioItem audioItem) {
        audio = a;
        item = audioItem;
    }

    public final void onTrackInfoReceived(TrackInfo trackInfo) {
        audio.removeDialog(3);
        audio.hideLoading();
        audio.detailsText = item.getTitle();
        // A null result still opens the dialog, with those three fields blank and only title and
        // description set.
        if (trackInfo != null) {
            audio.trackName = trackInfo.getName();
            audio.trackArtist = trackInfo.getArtist();
            audio.trackAlbum = trackInfo.getAlbum();
        } else {
            audio.trackName = "";
            audio.trackArtist = "";
            audio.trackAlbum = "";
        }
        audio.streamStatus = "";
        audio.trackSubtitle = item.getDescription();
        audio.updateDetails();
        audio.dialogVisible = true;
        audio.clearInfoTask();
        audio.showDialog(2);
    }
}
