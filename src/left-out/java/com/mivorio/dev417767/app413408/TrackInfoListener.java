package com.mivorio.dev417767.app413408;

// Callback for the tag/track metadata lookup. Populates the track info fields
// (title, artist, album, year, url) and opens the dialog (or a "no data" fallback).
final class TrackInfoListener implements TrackInfoListener7 {

    final Audio52129 activity;
    final AudioItem item;

    TrackInfoListener(Audio52129 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        activity.removeDialog(3);
        Audio52129.clearInfoState(activity);

        // The title always comes from the item; only the tag fields depend on the lookup result.
        activity.trackInfoTitle = item.getTitle();

        // A null result clears the tag fields instead of leaving values from an earlier lookup.
        if (info != null) {
            activity.trackInfoArtist = info.getArtist();
            activity.trackInfoAlbum = info.getAlbum();
            activity.trackInfoYear = info.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }

        activity.trackInfoShoutcast = "";
        activity.trackInfoUrl = item.getUrl();

        Audio52129.refreshInfoViews(activity);
        activity.showingTrackInfo = true;

        Audio52129.prepareInfoDialog(activity);
        activity.showDialog(2);
    }
}
