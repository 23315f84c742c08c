/*
 * Fills the track dialog fields on Audio52113 from a track info result and shows dialog 2 once
 * dialog 3 and the pending actions are cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackLoadCallbackA implements TrackInfoListener7 {
    final Audio52113 audio;

    TrackLoadCallbackA(Audio52113 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final AudioItem item;

    @Override
    public final void onResult(TrackInfo info) {
        audio.removeDialog(3);
        audio.cancelPendingActions();
        audio.title = item.getTitle();
        // Title and URL always come from the item; a null result leaves artist, album and genre
        // blank.
        if (info != null) {
            audio.artist = info.getArtist();
            audio.album = info.getAlbum();
            audio.genre = info.getGenre();
        }
        else {
            audio.artist = "";
            audio.album = "";
            audio.genre = "";
        }
        audio.details = "";
        audio.url = item.getUrl();
        audio.setDialogData();
        audio.dialogShown = true;
        audio.clearLoadTask();
        audio.showDialog(2);
    }
}
