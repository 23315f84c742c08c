/*
 * Fills the activity's track info fields from fetched TrackInfo and shows dialog 2, after removing
 * dialog 3 and clearing the old info. A null TrackInfo leaves artist, album and year empty. The
 * title and path always come from the item, and the stream block is always cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsCallback
    implements TrackInfoListener
{

    TrackDetailsCallback(Audio52132 audio, AudioItem audioItem)
    {
        activity = audio;
        item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo)
    {
        activity.removeDialog(3);
        Audio52132.clearTrackInfo(activity);
        activity.trackInfoTitle = item.getTitle();
        if(trackinfo != null)
        {
            activity.trackInfoArtist = trackinfo.getArtist();
            activity.trackInfoAlbum = trackinfo.getAlbum();
            activity.trackInfoYear = trackinfo.getYear();
        } else
        {
            activity.trackInfoArtist = "";
            activity.trackInfoAlbum = "";
            activity.trackInfoYear = "";
        }
        activity.trackInfoShoutcast = "";
        activity.trackInfoPath = item.getPath();
        Audio52132.showTrackInfoFields(activity);
        activity.showingTrackInfo = true;
        Audio52132.prepareInfoDialog(activity);
        activity.showDialog(2);
    }

    final Audio52132 activity;
    final AudioItem item;
}
