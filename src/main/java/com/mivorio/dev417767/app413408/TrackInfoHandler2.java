/*
 * Fills track info dialog 2 from the loaded tags and the item. It removes dialog 3 and the loader
 * first, resets the scroll position, marks the info as showing and opens the dialog.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoHandler2 implements TrackInfoListener {
    TrackInfoHandler2(final Audio52072 audio, final AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(final TrackInfo info) {
        audio.removeDialog(3);
        Audio52072.clearTrackInfoLoader(audio);
        audio.trackInfoTitle = item.getTitle();
        // A null result still opens the dialog, with empty artist, album and year.
        if (info != null) {
            audio.trackInfoArtist = info.getArtist();
            audio.trackInfoAlbum = info.getAlbum();
            audio.trackInfoYear = info.getYear();
        } else {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }
        audio.trackInfoShoutcast = "";
        audio.trackInfoDescription = item.getDescription();
        Audio52072.resetTrackInfoScrollY(audio);
        audio.showingTrackInfo = true;
        // The pending item is cleared only after every field is set, just before dialog 2 opens.
        Audio52072.clearTrackInfoItem(audio);
        audio.showDialog(2);
    }

    private final Audio52072 audio;
    private final AudioItem item;
}
