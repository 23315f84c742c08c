/*
 * Handles track info loaded for one AudioItem: drops dialog 3, fills Audio52151's info fields from
 * the item and the result, sets trackInfoShowing and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadedCallbackV2 implements TrackInfoListener7 {
    final Audio52151 audio;
    final AudioItem item;

    TrackInfoLoadedCallbackV2(Audio52151 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public final void onTrackInfoLoaded(TrackInfo info) {
        audio.removeDialog(3);
        Audio52151.access$4400(audio);
        audio.infoTitle = item.getTitle();
        // A null result blanks artist, album and year instead of keeping values left from an
        // earlier item.
        if (info != null) {
            audio.infoArtist = info.getArtist();
            audio.infoAlbum = info.getAlbum();
            audio.infoYear = info.getYear();
        } else {
            audio.infoArtist = "";
            audio.infoAlbum = "";
            audio.infoYear = "";
        }
        audio.infoDetails = "";
        audio.infoDescription = item.getDescription();
        Audio52151.access$4800(audio);
        audio.trackInfoShowing = true;
        Audio52151.access$5100(audio);
        audio.showDialog(2);
    }
}
