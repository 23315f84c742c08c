/*
 * Opens track info dialog 2 showing only the item's title and label. It first removes dialog 3 and
 * drops the loader and the previous info, then blanks artist, album, year and shoutcast text.
 * After refreshing the view, it marks the info as showing.
 */
package com.mivorio.dev417767.app413408;

final class StreamShowTrackInfoRunnable implements Runnable {
    StreamShowTrackInfoRunnable(final Audio52073 audio, final AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public final void run() {
        audio.removeDialog(3);
        Audio52073.dismissTrackInfoLoader(audio);
        Audio52073.clearTrackInfo(audio);
        audio.trackInfoTitle = item.getTitle();
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoLabel = item.getLabel();
        Audio52073.refreshTrackInfoView(audio);
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }

    private final Audio52073 audio;
    private final AudioItem item;
}
