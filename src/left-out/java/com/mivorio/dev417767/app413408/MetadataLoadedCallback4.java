/*
 * Receives loaded metadata for one playlist item and turns it into the activity's track-info
 * dialog. It removes dialog 3, fills the title, artist, album, year and extra text, then sets
 * showingTrackInfo and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedCallback4 implements TrackInfoListener {
    final Audio57230 activity;
    final AudioItem item;

    MetadataLoadedCallback4(Audio57230 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo) {
        activity.removeDialog(3);
        Audio57230.access$4400(activity);
        activity.trackInfoTitle = item.getTitle();
        // A null result still opens the dialog, with artist, album and year set to empty rather
        // than left over from an earlier item.
        if (trackinfo != null) {
            activity.trackInfoArtist = trackinfo.getArtist();
            activity.trackInfoAlbum = trackinfo.getAlbum();
            activity.trackInfoYear = trackinfo.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        // The stream status block is always blank on this path, and the extra text always comes
        // from the item's description.
        activity.trackInfoShoutcast = "";
        activity.trackInfoExtra = item.getDescription();
        Audio57230.access$4800(activity);
        activity.showingTrackInfo = true;
        Audio57230.access$5100(activity);
        activity.showDialog(2);
    }
}
