/*
 * Shows Audio52150's info dialog 2 for one AudioItem with only its title and description, blanking
 * artist, album, year and details; dialog 3 is dropped first.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable2 implements Runnable {
    final Audio52150 audio;
    final AudioItem item;

    TrackInfoRunnable2(Audio52150 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public final void run() {
        audio.removeDialog(3);
        Audio52150.access$4400(audio);
        Audio52150.access$5100(audio);
        audio.infoTitle = item.getTitle();
        audio.infoArtist = "";
        audio.infoAlbum = "";
        audio.infoYear = "";
        audio.infoDetails = "";
        audio.infoDescription = item.getDescription();
        Audio52150.access$4800(audio);
        audio.trackInfoShowing = true;
        audio.showDialog(2);
    }
}
