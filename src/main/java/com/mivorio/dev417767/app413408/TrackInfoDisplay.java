/*
 * Runnable that shows the track-info dialog for item using only its title and description. It
 * clears the pending load, removes progress dialog 3, blanks every metadata field and resets the
 * scroll before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoDisplay implements Runnable {

    @Override
    public final void run() {
        audio.removeDialog(3);

        audio.trackInfoItem = null;
        audio.pendingLoadTask = null;
        audio.trackTitle = item.getTitle();
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackYear = "";
        audio.trackShoutcast = "";
        audio.trackDescription = item.getDescription();

        audio.trackInfoScrollY = 0;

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
