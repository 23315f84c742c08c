/*
 * Closes progress dialog 3, clears the lookup state and prepares the info dialog before filling
 * any fields. Only the item's title and url are filled; the other fields are blanked. It then sets
 * showingTrackInfo and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// Resets the track-info dialog state for one item and shows the dialog with the
// currently available info.
final class ShowTrackInfoRunnable3 implements Runnable {

    final Audio52129 activity;
    final AudioItem item;

    ShowTrackInfoRunnable3(Audio52129 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52129.clearInfoState(activity);
        // Here prepareInfoDialog runs before the fields are assigned, unlike the lookup listeners.
        Audio52129.prepareInfoDialog(activity);

        activity.trackInfoTitle = item.getTitle();

        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoUrl = item.getUrl();

        Audio52129.refreshInfoViews(activity);
        activity.showingTrackInfo = true;

        activity.showDialog(2);
    }
}
