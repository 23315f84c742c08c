/*
 * Fills Audio52390's track-info fields once TrackInfo for the item arrives, clears the pending
 * track and task, and shows dialog 2 after removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackWithDialog
    implements TrackInfoListener {

    final Audio52390 audio;
    final AudioItem item;

    TrackInfoCallbackWithDialog(Audio52390 owner, AudioItem item)
    {
        audio = owner;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo info)
    {
        audio.removeDialog(3);
        audio.pendingTrack = null;
        audio.trackInfoTitle = item.getTitle();
        // A null result leaves artist, album and year empty, but the dialog is still shown with
        // the title and description.
        if(info != null)
        {
            audio.trackInfoArtist = info.getArtist();
            audio.trackInfoAlbum = info.getAlbum();
            audio.trackInfoYear = info.getYear();
        } else
        {
            audio.trackInfoArtist = "";
            audio.trackInfoAlbum = "";
            audio.trackInfoYear = "";
        }
        audio.trackInfoShoutcast = "";
        audio.trackInfoDescription = item.getDescription();
        // The scroll position returns to 0 so the new dialog starts at its top.
        audio.trackInfoScrollY = 0;
        audio.showingTrackInfo = true;
        audio.pendingTask = null;
        audio.showDialog(2);
    }
}
