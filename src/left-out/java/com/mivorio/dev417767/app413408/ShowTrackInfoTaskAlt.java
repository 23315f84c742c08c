/*
 * Opens track info dialog 2 for an item without fetched metadata, taking only the title and
 * details from the item.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTaskAlt implements Runnable {

    ShowTrackInfoTaskAlt(Audio52131 a, AudioItem audioitem) {
        audio = a;
        item = audioitem;
    }

    public final void run() {
        audio.removeDialog(3);
        Audio52131.access$4400(audio);
        Audio52131.access$5100(audio);
        audio.trackInfoTitle = item.getTitle();
        // Artist, album, year and Shoutcast text are blanked so that nothing from an earlier track
        // remains.
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoDetails = item.getDetails();
        Audio52131.access$4800(audio);
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }

    final Audio52131 audio;
    final AudioItem item;
}
