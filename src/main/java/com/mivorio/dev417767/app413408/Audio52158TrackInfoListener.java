/*
 * Handles a track info lookup result by filling the owner's info fields and showing dialog 2 in
 * place of dialog 3. Title and description come from the item, artist, album and year from the
 * info, and the stream text is always blank. The pending item is cleared first, the pending task
 * only just before showing.
 */
package com.mivorio.dev417767.app413408;

final class Audio52158TrackInfoListener implements TrackInfoListener {
    final Audio52158 owner;
    final AudioItem item;

    Audio52158TrackInfoListener(Audio52158 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        owner.removeDialog(3);
        Audio52158.clearPendingInfoItem(owner);
        owner.trackInfoTitle = item.getTitle();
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
        owner.trackInfoDescription = item.getDescription();
        Audio52158.resetTrackInfoScroll(owner);
        owner.showingTrackInfo = true;
        Audio52158.clearPendingInfoTask(owner);
        owner.showDialog(2);
    }
}
