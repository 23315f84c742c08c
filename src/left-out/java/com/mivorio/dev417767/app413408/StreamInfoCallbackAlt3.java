/*
 * Fills the track-info fields of Audio52093 from stream metadata for the given item, then shows
 * dialog 2 after removing dialog 3. Without usable metadata, only the title and location are
 * filled in. Otherwise the title also gets the stream description, and the stream field gets a
 * status summary over several lines.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallbackAlt3
    implements StreamInfoListener3
{
    final Audio52093 activity;
    final AudioItem item;
    
    StreamInfoCallbackAlt3(Audio52093 activity, AudioItem item)
{
    this.activity = activity;
    this.item = item;
}
    
    public final void onStreamInfo(StreamMetadata streamInfo)
    {
        this.activity.removeDialog(3);
        Audio52093.resetTrackInfoState(activity);
        // The empty check compares references, so only the shared StreamMetadata.empty() instance
        // takes this branch.
        if ((streamInfo == null) || (streamInfo == StreamMetadata.empty()))
        {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        } else {
            String separator = System.getProperty("line.separator");
            // Example: the title "Jazz" with the description "Live" gives "Jazz", two line
            // separators, then "Live"; an empty description leaves just "Jazz".
            if (streamInfo.getDescription().length() > 0) {
                activity.trackInfoTitle = (item.getTitle() + separator + separator + streamInfo.getDescription());
            } else {
                activity.trackInfoTitle = item.getTitle();
            }
            // Any nonzero status counts as online.
            String online = streamInfo.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
            // Joins five lines with the platform line separator: status, current and unique
            // listeners, peak, maximum and bitrate.
            activity.trackInfoShoutcast = (online + separator + activity.getString(R.string.metadata_current_listeners, new Object[] { Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners()) }) + separator + activity.getString(R.string.metadata_peak_listeners, new Object[] { Integer.valueOf(streamInfo.getPeakListeners()) }) + separator + activity.getString(R.string.metadata_max_listeners, new Object[] { Integer.valueOf(streamInfo.getMaxListeners()) }) + separator + activity.getString(R.string.metadata_bitrate, new Object[] { Integer.valueOf(streamInfo.getBitrate()) }));
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoLocation = item.getLocation();
        Audio52093.showTrackInfoFields(activity);
        activity.showingTrackInfo = true;
        Audio52093.clearTrackInfo(activity);
        activity.showDialog(2);
    }
}
