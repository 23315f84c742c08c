/*
 * Receives looked-up track info for an item and shows it: dialog 3 is removed, pending state is
 * cleared, title and URL come from the item, and artist, album and year from the info. The flag is
 * set and refreshTrackInfo runs before dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class Audio52157TrackInfoListener implements TrackInfoListener {
    final Audio52157 owner;
    final AudioItem item;

    Audio52157TrackInfoListener(Audio52157 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        owner.removeDialog(3);
        Audio52157.clearPendingInfo(owner);
        owner.trackInfoTitle = item.getTitle();
        // A null result leaves artist, album and year as empty strings rather than null.
        if (info != null) {
            owner.trackInfoArtist = info.getArtist();
            owner.trackInfoAlbum = info.getAlbum();
            owner.trackInfoYear = info.getYear();
        } else {
            owner.trackInfoArtist = "";
            owner.trackInfoAlbum = "";
            owner.trackInfoYear = "";
        }
        owner.trackInfoShoutcast = "";
        owner.trackInfoUrl = item.getUrl();
        Audio52157.updateTrackInfoText(owner);
        owner.showingTrackInfo = true;
        Audio52157.refreshTrackInfo(owner);
        owner.showDialog(2);
    }
}
