/*
 * Opens track info dialog 2 using only the item's title and description, after clearing the
 * pending lookup.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTask implements Runnable {

    ShowTrackInfoTask(Audio52130 activity, AudioItem item) {
        audio = activity;
        this.item = item;
    }

    public final void run() {
        audio.removeDialog(3);
        // infoTask and gettingTrackInfo are nulled, so a later cancel finds no task. The scroll
        // offset goes back to 0, and the tag fields are blanked.
        audio.infoTask = null;
        audio.gettingTrackInfo = null;
        audio.trackInfoTitle = item.getTitle();
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoDescription = item.getDescription();
        audio.trackInfoScrollY = 0;
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }

    final Audio52130 audio;
    final AudioItem item;
}
