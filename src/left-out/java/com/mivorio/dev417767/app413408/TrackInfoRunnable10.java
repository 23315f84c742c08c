/*
 * Shows dialog 2 using only the item's title and extra info. It closes dialog 3, clears and
 * finishes the request, blanks the other fields, formats the text and sets showingTrackInfo.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable10 implements Runnable {
    final Audio52093 activity;
    final AudioItem item;

    TrackInfoRunnable10(Audio52093 audio52093, AudioItem audioItem) {
        this.activity = audio52093;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52093.clearTrackInfoTask(this.activity);
        // Unlike the result callbacks, the request is finished before any field is filled.
        Audio52093.finishTrackInfoRequest(this.activity);
        this.activity.trackInfoTitle = this.item.getTitle();
        this.activity.trackInfoArtist = "";
        this.activity.trackInfoAlbum = "";
        this.activity.trackInfoYear = "";
        this.activity.trackInfoShoutcast = "";
        this.activity.trackInfoExtra = this.item.getExtraInfo();
        Audio52093.updateTrackInfoText(this.activity);
        this.activity.showingTrackInfo = true;
        this.activity.showDialog(2);
    }
}
