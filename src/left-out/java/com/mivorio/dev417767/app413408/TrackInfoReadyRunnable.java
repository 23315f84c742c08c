/*
 * Opens track-info dialog 2 for an item without fetched metadata. It removes dialog 3, calls
 * access$4400 and then access$5100, takes the title and description from the item, and clears
 * artist, album, year and stream text. Only then does it set showingTrackInfo.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoReadyRunnable implements Runnable {
    final Audio57228 activity;
    final AudioItem item;

    TrackInfoReadyRunnable(Audio57228 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    public final void run() {
        activity.removeDialog(3);
        Audio57228.access$4400(activity);
        Audio57228.access$5100(activity);
        activity.trackInfoTitle = item.getTitle();
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoExtra = item.getDescription();
        Audio57228.access$4800(activity);
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }
}
