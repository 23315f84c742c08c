/*
 * Takes looked-up tag data for an item, fills in artist, album and year (blank when info is null),
 * and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback6 implements TrackInfoListener {

    TrackInfoCallback6(Audio52130 activity, AudioItem item) {
        audio = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        audio.removeDialog(3);
        // Both lookup fields are nulled here, so TaskCancelListener finds nothing to cancel.
        // trackInfoScrollY is reset to 0 for the new text.
        audio.infoTask = null;
        audio.trackInfoTitle = item.getTitle();
        if (info != null) {
            audio.trackInfoArtist = info.getArtist();
            audio.trackInfoAlbum = info.getAlbum();
            audio.trackInfoYear = info.getYear();
        } else {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }
        audio.trackInfoShoutcast = "";
        audio.trackInfoDescription = item.getDescription();
        audio.trackInfoScrollY = 0;
        audio.showingTrackInfo = true;
        audio.gettingTrackInfo = null;
        audio.showDialog(2);
    }

    final Audio52130 audio;
    final AudioItem item;
}
