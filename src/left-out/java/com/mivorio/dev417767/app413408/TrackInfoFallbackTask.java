/*
 * Runnable that removes dialog 3 and opens dialog 2 with only the item's title and comment,
 * leaving artist, album, year and trackInfoShoutcast blank.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallbackTask implements Runnable {
    final Audio57234 activity;
    final AudioItem item;

    TrackInfoFallbackTask(final Audio57234 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        activity.removeDialog(3);
        Audio57234.access$4400(activity);

        // Here access$5100 is called before the fields are filled, rather than after
        // showingTrackInfo is set.
        Audio57234.access$5100(activity);
        activity.trackInfoTitle = item.getTitle();;
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoComment = item.getComment();
        Audio57234.access$4800(activity);

        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }
}
