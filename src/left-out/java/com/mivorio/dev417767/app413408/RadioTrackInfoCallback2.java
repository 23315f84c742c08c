/*
 * Track-info listener that removes dialog 3, fills the activity's track-info fields from the
 * received TrackInfo and the item, then sets showingTrackInfo and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class RadioTrackInfoCallback2 implements TrackInfoListener7 {
    final Audio57235 activity;
    final AudioItem item;

    RadioTrackInfoCallback2(final Audio57235 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onTrackInfo(final TrackInfo trackInfo) {
        activity.removeDialog(3);
        Audio57235.access$4400(activity);

        activity.trackInfoTitle = item.getTitle();
        // A null result still opens the dialog, with artist, album and year blank and only the
        // item's title and comment filled in.
        if (trackInfo != null) {
            activity.trackInfoArtist = trackInfo.getArtist();
            activity.trackInfoAlbum = trackInfo.getAlbum();
            activity.trackInfoYear = trackInfo.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        // Always cleared here, so no earlier value remains in trackInfoShoutcast.
        activity.trackInfoShoutcast = "";
        activity.trackInfoComment = item.getComment();

        Audio57235.access$4800(activity);
        activity.showingTrackInfo = true;
        Audio57235.access$5100(activity);
        activity.showDialog(2);
    }
}
