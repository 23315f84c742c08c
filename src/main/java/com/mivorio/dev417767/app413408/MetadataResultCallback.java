/*
 * Takes tag info for one item, fills title, artist, album, year and description on the activity,
 * then swaps dialog 3 for dialog 2 with the scroll reset to the top. It also clears the pending
 * item and task so no request is left outstanding.
 */
package com.mivorio.dev417767.app413408;

final class MetadataResultCallback implements TrackInfoListener {

    MetadataResultCallback(Audio52162 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onTrackInfoLoaded(TrackInfo track) {
        activity.removeDialog(3);
        activity.pendingTrackItem = null;
        activity.trackInfoTitle = item.getTitle();
        // A null result still shows the dialog, with artist, album and year blank.
        if (track != null) {
            activity.trackInfoArtist = track.getArtist();
            activity.trackInfoAlbum = track.getAlbum();
            activity.trackInfoYear = track.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        // Tag results carry no stream block, so it is always emptied.
        activity.trackInfoShoutcast = "";
        activity.trackInfoDescription = item.getDescription();
        activity.trackInfoScrollY = 0;
        activity.showingTrackInfo = true;
        activity.pendingTask = null;
        activity.showDialog(2);
    }

    private final Audio52162 activity;
    private final AudioItem item;
}
