/*
 * Receives track info for an item and fills the activity's dialog fields. Title and URL come from
 * the item, and artist, album and genre come from the info, or are left empty when it is null. It
 * then removes dialog 3, marks a dialog as open, refreshes the views and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback45 implements TrackInfoListener7 {
    final Audio52082 activity;
    final AudioItem item;

    TrackInfoCallback45(Audio52082 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        activity.removeDialog(3);
        Audio52082.clearDialogState(activity);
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
        Audio52082.updateDisplayFields(activity);
        activity.dialogOpen = true;
        Audio52082.refreshViews(activity);
        activity.showDialog(2);
    }
}
