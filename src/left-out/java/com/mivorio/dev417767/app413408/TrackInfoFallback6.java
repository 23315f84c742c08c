/*
 * Opens the info dialog for an item when no details were fetched. The title and description come
 * from the item, and every other info field is blank. Unlike the callbacks, it runs access$5100
 * before the fields are filled, not after trackInfoVisible is set.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback6 implements Runnable {
    final Audio52098 activity;
    final AudioItem item;

    TrackInfoFallback6(Audio52098 audio, AudioItem audioItem) {
        this.activity = audio;
        this.item = audioItem;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52098.access$4400(this.activity);
        Audio52098.access$5100(this.activity);
        this.activity.infoTitle = this.item.getTitle();
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoGenre = "";
        this.activity.infoStreamDetails = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52098.access$4800(this.activity);
        this.activity.trackInfoVisible = true;
        this.activity.showDialog(2);
    }
}
