package com.mivorio.dev417767.app413408;

/**
 * Fills the track info fields from a loaded result and opens the track info dialog.
 */
final class TrackInfoHandler2 implements TrackInfoListener {
    TrackInfoHandler2(final Audio52072 audio, final AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(final TrackInfo info) {
        // Dialog 3 is the loading dialog and is removed before dialog 2 is shown.
        int i = 3;
        audio.removeDialog(i);
        Audio52072.clearTrackInfoLoader(audio);
        String s = item.getTitle();
        audio.trackInfoTitle = s;
        // A null result still opens the dialog, with artist, album and year blank.
        if (info != null) {
            s = info.getArtist();
            audio.trackInfoArtist = s;
            s = info.getAlbum();
            audio.trackInfoAlbum = s;
            s = info.getYear();
            audio.trackInfoYear = s;
        } else {
            s = "";
            audio.trackInfoArtist = s;
            s = "";
            audio.trackInfoAlbum = s;
            s = "";
            audio.trackInfoYear = s;
        }
        s = "";
        audio.trackInfoShoutcast = s;
        s = item.getDescription();
        audio.trackInfoDescription = s;
        Audio52072.resetTrackInfoScrollY(audio);
        boolean t = true;
        audio.showingTrackInfo = t;
        // The track info is cleared only after the view was refreshed and the flag set.
        Audio52072.clearTrackInfoItem(audio);
        int j = 2;
        audio.showDialog(j);
    }

    private final Audio52072 audio;
    private final AudioItem item;
}
