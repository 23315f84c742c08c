/*
 * Fills the track info fields for an item from a looked-up TrackInfo, then shows dialog id 2 after
 * removing dialog id 3. The title always comes from the item and the stream block is blanked. A
 * null result leaves artist, album and year empty.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback12 implements TrackInfoListener7 {
    final Audio52159 audio;
    final AudioItem item;

    TrackInfoCallback12(Audio52159 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public void onTrackInfo(TrackInfo info) {
        this.audio.removeDialog(3);
        Audio52159.clearTrackInfo(this.audio);
        this.audio.trackInfoTitle = this.item.getTitle();
        if (info != null) {
            this.audio.trackInfoArtist = info.getArtist();
            this.audio.trackInfoAlbum = info.getAlbum();
            this.audio.trackInfoYear = info.getYear();
        } else {
            this.audio.trackInfoArtist = "";
            this.audio.trackInfoAlbum = "";
            this.audio.trackInfoYear = "";
        }
        this.audio.trackInfoShoutcast = "";
        this.audio.albumArtPath = this.item.getAlbumArtPath();
        Audio52159.updateTrackInfoViews(this.audio);
        this.audio.showingTrackInfo = true;
        Audio52159.refreshTrackInfo(this.audio);
        this.audio.showDialog(2);
    }
}
