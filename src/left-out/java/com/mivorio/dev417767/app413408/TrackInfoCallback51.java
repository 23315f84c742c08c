/*
 * Fills the info fields from a track info result and shows dialog 2 in place of dialog 3. The
 * title and description always come from the item, while artist, album and genre come from the
 * result.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback51 implements TrackInfoListener {
    final Audio52107 activity;
    final AudioItem item;

    TrackInfoCallback51(Audio52107 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        this.activity.removeDialog(3);
        Audio52107.access$4400(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        // A null result blanks artist, album and genre rather than leaving values from an earlier
        // item; stream details are blanked in both cases.
        if (info != null) {
            this.activity.infoArtist = info.getArtist();
            this.activity.infoAlbum = info.getAlbum();
            this.activity.infoGenre = info.getGenre();
        } else {
            this.activity.infoArtist = "";
            this.activity.infoAlbum = "";
            this.activity.infoGenre = "";
        }
        this.activity.infoStreamDetails = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52107.access$4800(this.activity);
        this.activity.infoDialogShown = true;
        Audio52107.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
