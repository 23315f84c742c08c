/*
 * Shows dialog 2 with only the item's title and URL, clearing artist, album, year and the
 * shoutcast text. It closes dialog 3 first and sets showingTrackInfo. Unlike the track info
 * callbacks, it calls access$5100 before filling the fields.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable7 implements Runnable {
    ShowTrackInfoRunnable7(Audio52296 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52296.access$4400(activity);
        Audio52296.access$5100(activity);
        activity.trackInfoTitle = item.getTitle();
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoUrl = item.getUrl();
        Audio52296.access$4800(activity);
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }

    final Audio52296 activity;
    final AudioItem item;
}
