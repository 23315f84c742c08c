/*
 * Receives looked-up TrackInfo for one item, fills Audio52392's title, artist, album, year and
 * URL, and shows dialog 2 once the loading dialog 3 is gone.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackLegacy
    implements TrackInfoListener7 {

    final Audio52392 audio;
    final AudioItem item;

    TrackInfoCallbackLegacy(Audio52392 owner, AudioItem audioitem)
    {
        audio = owner;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo)
    {
        audio.removeDialog(3);
        Audio52392.access$4400(audio);
        audio.trackInfoTitle = item.getTitle();
        // A null result still shows the dialog, with the title and URL only; artist, album and
        // year are set to empty strings.
        if(trackinfo != null)
        {
            audio.trackInfoArtist = trackinfo.getArtist();
            audio.trackInfoAlbum = trackinfo.getAlbum();
            audio.trackInfoYear = trackinfo.getYear();
        } else
        {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }
        audio.trackInfoShoutcast = "";
        audio.trackInfoUrl = item.getUrl();
        Audio52392.access$4800(audio);
        audio.showingTrackInfo = true;
        Audio52392.access$5100(audio);
        audio.showDialog(2);
    }
}
