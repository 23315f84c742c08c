package com.mivorio.dev417767.app413408;

/**
 * Opens the track info dialog with only title and details, blanking every metadata field.
 */
final class ShowTrackInfoTask implements Runnable {

    ShowTrackInfoTask(Audio52130 a, AudioItem audioitem) {
        audio = a;
        item = audioitem;
    }

    public final void run() {
        // Dialog 3 is dismissed before dialog 2 opens so the two never show at once.
        audio.removeDialog(3);
        Audio52130.access$4400(audio);
        Audio52130.access$5100(audio);
        audio.trackInfoTitle = item.getTitle();
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoDetails = item.getDetails();
        Audio52130.access$4800(audio);
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }

    final Audio52130 audio;
    final AudioItem item;
}
