/*
 * Receives track info for one item and shows it. Artist, album and genre are copied from the
 * result, or blanked when it is null. Stream details are cleared, and the title and description
 * come from the item. Then dialog 3 is swapped for dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback50 implements com.mivorio.dev417767.app413408.TrackInfoListener7 {
    final Audio52098 activity;
    final AudioItem item;

    TrackInfoCallback50(Audio52098 audio, AudioItem audioItem) {
        this.activity = audio;
        this.item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackInfo) {
        this.activity.removeDialog(3);
        Audio52098.access$4400(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        // A null result still opens the dialog, only with empty tag fields.
        if (trackInfo != null) {
            this.activity.infoArtist = trackInfo.getArtist();
            this.activity.infoAlbum = trackInfo.getAlbum();
            this.activity.infoGenre = trackInfo.getGenre();
        } else {
            this.activity.infoArtist = "";
            this.activity.infoAlbum = "";
            this.activity.infoGenre = "";
        }
        this.activity.infoStreamDetails = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52098.access$4800(this.activity);
        this.activity.trackInfoVisible = true;
        Audio52098.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
