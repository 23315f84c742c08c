package com.mivorio.dev417767.app413408;

/**
 * Fills the track-info fields from a tag lookup and opens the track-info dialog.
 */
final class TrackInfoListener2
    implements TrackInfoListener7 {

    @Override
    public final void onTrackInfo(TrackInfo info) {
        audio.removeDialog(3);
        Audio52143.access$4400(audio);

        audio.trackInfoTitle = item.getTitle();
        // A null result leaves artist, album and year blank rather than stale.
        if (info != null) {
            audio.trackInfoArtist = info.getArtist();
            audio.trackInfoAlbum = info.getAlbum();
            audio.trackInfoYear = info.getYear();
        } else {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }

        // The stream section is cleared so it never carries over from a stream item.
        audio.trackInfoShoutcast = "";
        audio.trackInfoExtra = item.getDetails();

        Audio52143.access$4800(audio);

        audio.showingTrackInfo = true;
        Audio52143.access$5100(audio);
        audio.showDialog(2);
    }

    TrackInfoListener2(Audio52143 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52143 audio;
    final AudioItem item;
}
