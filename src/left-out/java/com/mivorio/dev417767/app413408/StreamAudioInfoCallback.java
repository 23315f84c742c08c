/*
 * Handles a stream info lookup for an item by closing progress dialog 3, filling the activity's
 * track fields and opening dialog 2. The title carries the current song when the stream reports
 * one, and a stats block is built from the reported figures; artist, album and year are always
 * blank.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that fills in and shows the track info for a stream.
 */
final class StreamAudioInfoCallback implements StreamInfoCallback
{
    final Audio52307 activity;
    final AudioItem item;
    
    StreamAudioInfoCallback(Audio52307 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onStreamInfo(StreamInfo streamInfo)
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        Audio52307.access$4400(activity);
        
        //  Set the new values
        if (streamInfo == null || streamInfo == StreamInfo.empty())
        {
            // Both null and the shared StreamInfo.empty() object (a reference check) fall back to
            // the bare item title with empty stats.
            activity.trackTitle = item.getTitle();
            activity.streamStats = "";
        }
        else
        {
            // Lines are joined with the system separator; the stats hold status (online when
            // getStatus is non-zero, else offline), current with unique listeners, peak, max and
            // bitrate.
            String newLine = System.getProperty("line.separator");
            if (streamInfo.getSongTitle().length() > 0)
            {
                // A song title "Intro" on item "Live" yields "Live", an empty line, and "Intro";
                // an empty song title leaves just "Live".
                activity.trackTitle = item.getTitle() + newLine + newLine + streamInfo.getSongTitle();
            }
            else
            {
                activity.trackTitle = item.getTitle();
            }
            
            //  Format the stream statistics
            activity.streamStats = (streamInfo.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)) + newLine + 
                activity.getString(R.string.metadata_current_listeners, streamInfo.getCurrentListeners(), streamInfo.getUniqueListeners()) + newLine +
                activity.getString(R.string.metadata_peak_listeners, streamInfo.getPeakListeners()) + newLine +
                activity.getString(R.string.metadata_max_listeners, streamInfo.getMaxListeners()) + newLine +
                activity.getString(R.string.metadata_bitrate, streamInfo.getBitrate());
        }
        
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackYear = "";
        activity.trackDescription = item.getDescription();
        Audio52307.access$4800(activity);
        // The flag is raised and all fields hold this lookup's values before showDialog(2) runs.
        activity.trackInfoShown = true;
        Audio52307.access$5100(activity);
        activity.showDialog(2);
    }
}
