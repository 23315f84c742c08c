/*
 * Runnable that removes dialog 3 and opens dialog 2 showing only the item's title and comment,
 * with artist, album, year and trackInfoShoutcast blank.
 */
package com.mivorio.dev417767.app413408;

final class RadioTrackInfoFallbackTask implements Runnable {
    final Audio57235 activity;
    final AudioItem item;

    RadioTrackInfoFallbackTask(final Audio57235 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        activity.removeDialog(3);
        Audio57235.access$4400(activity);

        // In this path access$5100 runs before the fields are filled, not after showingTrackInfo
        // is set.
        Audio57235.access$5100(activity);
        activity.trackInfoTitle = item.getTitle();;
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoComment = item.getComment();
        Audio57235.access$4800(activity);

        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }
}
