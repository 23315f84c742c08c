/*
 * Callback for track tags loaded for item on Audio52143. It removes progress dialog 3, takes
 * artist, album and year from info, uses the title and description of the item itself, and then
 * shows dialog 2 with the scroll reset.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoListener2
    implements TrackInfoListener {

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        audio.removeDialog(3);
        audio.trackInfoItem = null;

        audio.trackTitle = item.getTitle();
        // A null info shows the dialog with empty artist, album and year instead of failing.
        if (info != null) {
            audio.trackArtist = info.getArtist();
            audio.trackAlbum = info.getAlbum();
            audio.trackYear = info.getYear();
        } else {
            audio.trackArtist = "";
            audio.trackAlbum = "";
            audio.trackYear = "";
        }

        // The shoutcast summary is always blank here, since tag data carries no stream status.
        audio.trackShoutcast = "";
        audio.trackDescription = item.getDescription();

        audio.trackInfoScrollY = 0;

        audio.showingTrackInfo = true;
        audio.pendingLoadTask = null;
        audio.showDialog(2);
    }

    TrackInfoListener2(Audio52143 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52143 audio;
    final AudioItem item;
}
