/*
 * Fills the track info for an item with its title and album art path only, blanking artist, album,
 * year and the stream block. It then shows dialog id 2 after removing dialog id 3.
 */
package com.mivorio.dev417767.app413408;

final class MetadataUpdateRunnable implements Runnable {
    final Audio52159 audio;
    final AudioItem item;

    MetadataUpdateRunnable(Audio52159 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public void run() {
        this.audio.removeDialog(3);
        Audio52159.clearTrackInfo(this.audio);
        // Here refreshTrackInfo runs before the fields are set, unlike the callbacks that refresh
        // after updating the views.
        Audio52159.refreshTrackInfo(this.audio);
        this.audio.trackInfoTitle = this.item.getTitle();
        this.audio.trackInfoArtist = "";
        this.audio.trackInfoAlbum = "";
        this.audio.trackInfoYear = "";
        this.audio.trackInfoShoutcast = "";
        this.audio.albumArtPath = this.item.getAlbumArtPath();
        Audio52159.updateTrackInfoViews(this.audio);
        this.audio.showingTrackInfo = true;
        this.audio.showDialog(2);
    }
}
