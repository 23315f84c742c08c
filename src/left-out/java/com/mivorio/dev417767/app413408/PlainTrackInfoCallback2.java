/*
 * Receives track info for an item and fills the activity's dialog fields. Title and URL come from
 * the item, and artist, album and genre come from the info, or are left empty if the info is null.
 * It then removes dialog 3, marks a dialog as open, refreshes the views and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlainTrackInfoCallback2 implements TrackInfoListener7 {
    final Audio52083 activity;
    final AudioItem item;

    PlainTrackInfoCallback2(Audio52083 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        activity.removeDialog(3);
        Audio52083.clearDialogState(activity);
        activity.title = item.getTitle();
        if (info != null) {
            activity.artist = info.getArtist();
            activity.album = info.getAlbum();
            activity.genre = info.getGenre();
        } else {
            activity.artist = "";
            activity.album = "";
            activity.genre = "";
        }
        // details is reset because this callback has no data for it.
        activity.details = "";
        activity.url = item.getUrl();
        Audio52083.updateDisplayFields(activity);
        activity.dialogOpen = true;
        Audio52083.refreshViews(activity);
        activity.showDialog(2);
    }
}
