/*
 * Fills the activity's track-info fields from a lookup result for the item, then shows dialog 2
 * after removing dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback47
    implements TrackInfoListener7
{
    final Audio52092 activity;
    final AudioItem item;
    
    TrackInfoCallback47(Audio52092 activity, AudioItem item)
    {
	this.activity = activity;
	this.item = item;
    }
    
    public final void onTrackInfo(TrackInfo trackInfo)
    {
        activity.removeDialog(3);
        Audio52092.resetTrackInfoState(activity);
        activity.trackInfoTitle = item.getTitle();
        // A null result still shows the dialog, with artist, album and year left empty.
        if (trackInfo != null)
        {
            activity.trackInfoArtist = trackInfo.getArtist();
            activity.trackInfoAlbum = trackInfo.getAlbum();
            activity.trackInfoYear = trackInfo.getYear();
        } else {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        // The stream field is always blank here, because this result carries no stream metadata.
        activity.trackInfoShoutcast = "";
        activity.trackInfoLocation = item.getLocation();
        Audio52092.showTrackInfoFields(activity);
        activity.showingTrackInfo = true;
        Audio52092.clearTrackInfo(activity);
        activity.showDialog(2);
    }
}
