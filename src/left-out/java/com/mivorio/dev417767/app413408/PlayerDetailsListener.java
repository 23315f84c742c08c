/*
 * Takes looked-up track info for one AudioItem and fills the activity's details fields before
 * showing dialog 2. Dialog 3 is removed first, title and url come from the item, and extraInfo is
 * always cleared.
 */
package com.mivorio.dev417767.app413408;

final class PlayerDetailsListener implements TrackInfoListener7 {
    final Audio52310 activity;
    final AudioItem item;

    PlayerDetailsListener(Audio52310 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        this.activity.removeDialog(3);
        Audio52310.access$4400(this.activity);
        this.activity.title = this.item.getTitle();
        // A null info still opens the dialog, with artist, album and genre left empty.
        if (info != null) {
            this.activity.artist = info.getArtist();
            this.activity.album = info.getAlbum();
            this.activity.genre = info.getGenre();
        } else {
            this.activity.artist = "";
            this.activity.album = "";
            this.activity.genre = "";
        }
        this.activity.extraInfo = "";
        this.activity.url = this.item.getUrl();
        Audio52310.access$4800(this.activity);
        this.activity.dialogVisible = true;
        Audio52310.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
