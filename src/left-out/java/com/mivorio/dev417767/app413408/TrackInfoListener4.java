/*
 * Fills the track-info fields of an Audio52393 from a loaded TrackInfo and opens dialog 2, after
 * removing dialog 3 and clearing the previous info.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoListener4 implements TrackInfoListener7
{
    final Audio52393 activity;
    final AudioItem item;

    TrackInfoListener4(Audio52393 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfoLoaded(TrackInfo trackInfo)
    {
        this.activity.removeDialog(3);
        Audio52393.clearTrackInfo(this.activity);
        this.activity.trackInfoTitle = this.item.getTitle();

        // A null result still opens the dialog, with only the title and URL filled and artist,
        // album and year empty.
        if(trackInfo != null)
        {
            this.activity.trackInfoArtist = trackInfo.getArtist();
            this.activity.trackInfoAlbum = trackInfo.getAlbum();
            this.activity.trackInfoYear = trackInfo.getYear();
        }
        else
        {
            this.activity.trackInfoArtist = "";
            this.activity.trackInfoAlbum = "";
            this.activity.trackInfoYear = "";
        }

        // The stream-status text is always empty on this path.
        this.activity.trackInfoShoutcast = "";
        this.activity.trackInfoUrl = this.item.getPath();
        Audio52393.populateTrackInfo(this.activity);
        this.activity.showingTrackInfo = true;
        Audio52393.dismissTrackInfo(this.activity);
        this.activity.showDialog(2);
    }
}
