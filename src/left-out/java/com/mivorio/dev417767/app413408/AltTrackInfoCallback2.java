/*
 * Receives track info for an item and shows it in dialog 2 after removing dialog 3. Artist, album
 * and genre come from the result; title and description come from the item.
 */
package com.mivorio.dev417767.app413408;

final class AltTrackInfoCallback2 implements TrackInfoListener {

    AltTrackInfoCallback2(Audio57208 audio, AudioItem audioItem) {
        activity = audio;
        item = audioItem;
    }

    @Override
    public void onTrackInfo(TrackInfo info) {
        activity.removeDialog(3);
        Audio57208.access$4400(activity);

        activity.itemTitle = item.getTitle();
        // A null result leaves artist, album and genre as empty strings rather than null; stream
        // metadata is cleared on both paths.
        if (info != null) {
            activity.trackArtist = info.getArtist();
            activity.trackAlbum = info.getAlbum();
            activity.trackGenre = info.getGenre();
        } else {
            activity.trackArtist = "";
            activity.trackAlbum = "";
            activity.trackGenre = "";
        }

        activity.streamMetadata = "";
        activity.itemDescription = item.getDescription();

        Audio57208.access$4800(activity);
        activity.dialogOpen = true;
        Audio57208.access$5100(activity);
        activity.showDialog(2);
    };

    final Audio57208 activity;
    final AudioItem item;
}
