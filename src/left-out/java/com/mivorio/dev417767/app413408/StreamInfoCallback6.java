/*
 * Receives fetched track info for one AudioItem for Audio52297, closes dialog 3, fills the
 * trackInfo fields and opens dialog 2 with showingTrackInfo set. The title and URL always come
 * from the item. Artist, album and year come from the TrackInfo, or become empty strings when it
 * is null, and the shoutcast field is always cleared.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback6 implements TrackInfoListener {
    StreamInfoCallback6(Audio52297 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo) {
        activity.removeDialog(3);
        Audio52297.access$4400(activity);
        activity.trackInfoTitle = item.getTitle();
        if(trackinfo != null) {
            activity.trackInfoArtist = trackinfo.getArtist();
            activity.trackInfoAlbum = trackinfo.getAlbum();
            activity.trackInfoYear = trackinfo.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        activity.trackInfoShoutcast = "";
        activity.trackInfoUrl = item.getUrl();
        Audio52297.access$4800(activity);
        activity.showingTrackInfo = true;
        Audio52297.access$5100(activity);
        activity.showDialog(2);
    }

    final Audio52297 activity;
    final AudioItem item;
}
