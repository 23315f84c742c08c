package com.mivorio.dev417767.app413408;

/**
 * Fills the info dialog from a track's tags, with blank fields for a null result.
 */
final class Audio52118TrackInfoListener implements TrackInfoListener {
    final Audio52118 owner;
    final AudioItem item;

    Audio52118TrackInfoListener(Audio52118 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info) {
        owner.removeDialog(3);
        owner.trackInfoTask = null;
        owner.trackInfoTitle = item.getTitle();
        // A null result leaves artist, album and year blank; otherwise the tags are used as they
        // come.
        owner.trackInfoArtist = info != null ? info.getArtist() : "";
        owner.trackInfoAlbum = info != null ? info.getAlbum() : "";
        owner.trackInfoYear = info != null ? info.getYear() : "";
        // The stream status text is always blank for a track.
        owner.trackInfoShoutcast = "";
        owner.trackInfoDescription = item.getDescription();
        owner.trackInfoScrollY = 0;
        owner.showingTrackInfo = true;
        owner.pendingTrackInfoItem = null;
        // The fields are set first, so the dialog reads this track's values.
        owner.showDialog(2);
    }
}
