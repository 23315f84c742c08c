/*
 * Shows the info dialog from the item alone: dialog 3 is removed, pending item and task are
 * cleared, title and description come from the item, the other fields are blanked and the scroll
 * reset, then showingTrackInfo is set and dialog 2 shown.
 */
package com.mivorio.dev417767.app413408;

final class Audio52158TrackInfoFallback implements Runnable {
    final Audio52158 owner;
    final AudioItem item;

    Audio52158TrackInfoFallback(Audio52158 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void run() {
        owner.removeDialog(3);
        Audio52158.clearPendingInfoItem(owner);
        Audio52158.clearPendingInfoTask(owner);
        owner.trackInfoTitle = item.getTitle();
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoShoutcast = "";
        owner.trackInfoDescription = item.getDescription();
        Audio52158.resetTrackInfoScroll(owner);
        owner.showingTrackInfo = true;
        owner.showDialog(2);
    }
}
