/*
 * Shows the info dialog for an item without looking up track info. It removes dialog 3 and clears
 * the dialog state, takes title and URL from the item, and blanks artist, album, genre and details
 * before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlainTrackInfoRunnable2 implements Runnable {
    final Audio52083 activity;
    final AudioItem item;

    PlainTrackInfoRunnable2(Audio52083 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52083.clearDialogState(activity);
        // Unlike the callback versions, the views are refreshed here before the fields are filled.
        Audio52083.refreshViews(activity);
        activity.title = item.getTitle();
        activity.artist = "";
        activity.album = "";
        activity.genre = "";
        activity.details = "";
        activity.url = item.getUrl();
        Audio52083.updateDisplayFields(activity);
        activity.dialogOpen = true;
        activity.showDialog(2);
    }
}
