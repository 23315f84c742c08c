/*
 * Shows the item's own info with no fetched metadata. It replaces dialog 3 with dialog 2, taking
 * the title and description from the item. Artist, album, year and stream text are blanked, and
 * the saved scroll position is reset.
 */
package com.mivorio.dev417767.app413408;

final class DialogResetRunnable2 implements Runnable {

    DialogResetRunnable2(Audio52162 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void run() {
        // The requested item and the task are cleared before the fields are reset.
        activity.removeDialog(3);
        activity.pendingTrackItem = null;
        activity.pendingTask = null;
        activity.trackInfoTitle = item.getTitle();
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoDescription = item.getDescription();
        // Zero means a later scroll to trackInfoScrollY puts the text back at the top.
        activity.trackInfoScrollY = 0;
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }

    private final Audio52162 activity;
    private final AudioItem item;
}
