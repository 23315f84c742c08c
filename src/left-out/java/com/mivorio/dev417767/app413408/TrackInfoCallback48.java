/*
 * Receives fetched track info for one item. It closes dialog 3, clears the task and fills the
 * activity's title, artist, album and year, blanking the last three when the info is null. It then
 * formats the text and shows dialog 2 with showingTrackInfo set.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback48 implements TrackInfoListener {
    final Audio52093 activity;
    final AudioItem item;

    TrackInfoCallback48(Audio52093 audio52093, AudioItem audioItem) {
        this.activity = audio52093;
        this.item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo info) {
        this.activity.removeDialog(3);
        Audio52093.clearTrackInfoTask(this.activity);
        this.activity.trackInfoTitle = this.item.getTitle();
        if (info != null) {
            this.activity.trackInfoArtist = info.getArtist();
            this.activity.trackInfoAlbum = info.getAlbum();
            this.activity.trackInfoYear = info.getYear();
        } else {
            this.activity.trackInfoArtist = "";
            this.activity.trackInfoAlbum = "";
            this.activity.trackInfoYear = "";
        }
        // The stream summary is blanked unconditionally, so text from an earlier radio lookup does
        // not carry over.
        this.activity.trackInfoShoutcast = "";
        this.activity.trackInfoExtra = this.item.getExtraInfo();
        Audio52093.updateTrackInfoText(this.activity);
        this.activity.showingTrackInfo = true;
        Audio52093.finishTrackInfoRequest(this.activity);
        this.activity.showDialog(2);
    }
}
