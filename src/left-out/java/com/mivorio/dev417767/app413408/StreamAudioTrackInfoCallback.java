/*
 * Removes progress dialog 3, then shows dialog 2 with an item's title and description plus artist,
 * album and year from the looked-up track info; stream stats are always cleared here.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that fills in and shows the currently displayed track info.
 */
final class StreamAudioTrackInfoCallback implements TrackInfoListener
{
    final Audio52307 activity;
    final AudioItem item;
    
    StreamAudioTrackInfoCallback(Audio52307 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackInfo)
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        Audio52307.access$4400(activity);
        
        //  Set the new values
        activity.trackTitle = item.getTitle();
        // A null lookup result leaves the three tag fields as empty strings rather than null.
        if (trackInfo == null)
        {
            activity.trackArtist = "";
            activity.trackAlbum = "";
            activity.trackYear = "";
        }
        else
        {
            activity.trackArtist = trackInfo.getArtist();
            activity.trackAlbum = trackInfo.getAlbum();
            activity.trackYear = trackInfo.getYear();
        }
        
        activity.streamStats = "";
        activity.trackDescription = item.getDescription();
        Audio52307.access$4800(activity);
        // The flag is already true and every field set when showDialog(2) is called.
        activity.trackInfoShown = true;
        Audio52307.access$5100(activity);
        activity.showDialog(2);
    }
}
