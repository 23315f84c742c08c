/*
 * Builds a title-and-URL-only info view from the item: it removes dialog 3, clears pending state,
 * refreshes, blanks artist, album, year and stream text, updates the text, then sets
 * showingTrackInfo and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class Audio52157TrackInfoFallback implements Runnable {
    final Audio52157 owner;
    final AudioItem item;

    Audio52157TrackInfoFallback(Audio52157 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void run() {
        owner.removeDialog(3);
        Audio52157.clearPendingInfo(owner);
        Audio52157.refreshTrackInfo(owner);
        owner.trackInfoTitle = item.getTitle();
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoShoutcast = "";
        owner.trackInfoUrl = item.getUrl();
        Audio52157.updateTrackInfoText(owner);
        owner.showingTrackInfo = true;
        owner.showDialog(2);
    }
}
