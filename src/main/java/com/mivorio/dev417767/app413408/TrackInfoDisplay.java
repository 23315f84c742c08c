package com.mivorio.dev417767.app413408;

/**
 * Shows the track-info dialog with only title and details when no lookup is done.
 */
final class TrackInfoDisplay implements Runnable {

    @Override
    public final void run() {
        audio.removeDialog(3);

        Audio52143.access$4400(audio);
        Audio52143.access$5100(audio);
        audio.trackInfoTitle = item.getTitle();
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoExtra = item.getDetails();

        Audio52143.access$4800(audio);

        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }

    TrackInfoDisplay(Audio52143 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52143 audio;
    final AudioItem item;
}
