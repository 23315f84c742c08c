/*
 * Fills the activity's track info fields from the stream info looked up for an item and then opens
 * dialog 2. Progress dialog 3 is removed first. The title gains the current song when one is
 * given, and a five-line stats text is built; artist, album and year are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class ShoutcastStreamInfoCallback implements StreamInfoCallback
{
    final Audio52308 activity;
    final AudioItem item;

    ShoutcastStreamInfoCallback(Audio52308 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamInfo streamInfo)
    {
        //  Close the progress dialog
        activity.removeDialog(3);
        Audio52308.access$4400(activity);
        
        //  Set the new values
        if (streamInfo == null || streamInfo == StreamInfo.empty())
        {
            // A null result, or the StreamInfo.empty() instance itself (compared by reference),
            // gives only the item title and no stats.
            activity.trackTitle = item.getTitle();
            activity.streamStats = "";
        }
        else
        {
            // The separator joins the title parts and the five stats lines: status (online for any
            // non-zero getStatus, offline for 0), current and unique listeners, peak, max, then
            // bitrate.
            String newLine = System.getProperty("line.separator");
            if (streamInfo.getSongTitle().length() > 0)
            {
                // For example, item title "Radio" and song "News" give "Radio", a blank line, then
                // "News".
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
        Audio52308.access$4800(activity);
        // Every field is assigned and the flag raised before showDialog(2) is called.
        activity.trackInfoShown = true;
        Audio52308.access$5100(activity);
        activity.showDialog(2);
    }
}
