/*
 * Once track details load, this copies the item's title and description into the activity. It
 * takes artist, album and genre from the result, or leaves them as empty strings when the result
 * is null, and then opens dialog 2. Stream info is always cleared. Dialog 3 is removed first.
 */
package com.mivorio.dev417767.app413408;

final class Audio57225TrackInfoCallback implements TrackInfoListener {

    final Audio57225 activity;
    final AudioItem item;

    Audio57225TrackInfoCallback(final Audio57225 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(final TrackInfo trackInfo) {
        this.activity.removeDialog(3);

        Audio57225.access$4400(this.activity);
        this.activity.title = item.getTitle();

        if (trackInfo != null) {
            // Replace info with full content
            this.activity.artist = trackInfo.getArtist();
            this.activity.album = trackInfo.getAlbum();
            this.activity.genre = trackInfo.getGenre();
        }
        else {
            this.activity.artist = "";
            this.activity.album = "";
            this.activity.genre = "";
        }
        this.activity.streamInfo = "";
        this.activity.description = item.getDescription();

        Audio57225.access$4800(this.activity);
        this.activity.dialogShown = true;

        Audio57225.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
