/*
 * Fills the track info fields from looked-up tag data for an item and opens dialog 2 after
 * removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackAlt implements TrackInfoListener {

    TrackInfoCallbackAlt(Audio52131 audio1, AudioItem audioitem) {
        audio = audio1;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo) {
        audio.removeDialog(3);
        Audio52131.access$4400(audio);
        audio.trackInfoTitle = item.getTitle();
        TrackInfo ti = trackinfo;
        // A null result still opens the dialog, with blank artist, album and year. Shoutcast text
        // is always blank here, and the title and details always come from the item.
        if (ti != null) {
            audio.trackInfoArtist = ti.getArtist();
            audio.trackInfoAlbum = ti.getAlbum();
            audio.trackInfoYear = ti.getYear();
        } else {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }
        audio.trackInfoShoutcast = "";
        audio.trackInfoDetails = item.getDetails();
        Audio52131.access$4800(audio);
        audio.showingTrackInfo = true;
        Audio52131.access$5100(audio);
        audio.showDialog(2);
    }

    final Audio52131 audio;
    final AudioItem item;
}
