/*
 * Receives track info for an item and shows it in dialog 2 after removing dialog 3. Artist, album
 * and genre are taken from the result; title and description are taken from the item.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback36 implements TrackInfoListener {

    TrackInfoCallback36(Audio57207 audio, AudioItem audioItem) {
        activity = audio;
        item = audioItem;
    }

    @Override
    public void onTrackInfo(TrackInfo info) {
        activity.removeDialog(3);
        Audio57207.access$4400(activity);

        activity.itemTitle = item.getTitle();
        // With a null result, artist, album and genre become empty strings rather than null;
        // stream metadata is cleared either way.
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

        Audio57207.access$4800(activity);
        activity.dialogOpen = true;
        Audio57207.access$5100(activity);
        activity.showDialog(2);
    };

    final Audio57207 activity;
    final AudioItem item;
}
