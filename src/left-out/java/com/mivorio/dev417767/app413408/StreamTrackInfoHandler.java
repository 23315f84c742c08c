/*
 * Receives loaded track info and fills the activity's track info fields from the item and the
 * result. Before that it removes dialog 3 and the loader; afterwards it refreshes the view and
 * opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamTrackInfoHandler implements TrackInfoListener7 {
    StreamTrackInfoHandler(final Audio52073 audio, final AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(final TrackInfo info) {
        audio.removeDialog(3);
        Audio52073.dismissTrackInfoLoader(audio);
        audio.trackInfoTitle = item.getTitle();
        // A null result still opens the dialog, with artist, album and year set to empty strings.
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
        audio.trackInfoLabel = item.getLabel();
        Audio52073.refreshTrackInfoView(audio);
        audio.showingTrackInfo = true;
        // Pending track info is cleared only after every field is filled, right before dialog 2 is
        // shown.
        Audio52073.clearTrackInfo(audio);
        audio.showDialog(2);
    }

    private final Audio52073 audio;
    private final AudioItem item;
}
