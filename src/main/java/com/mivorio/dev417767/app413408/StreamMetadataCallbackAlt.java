/*
 * Fills an Audio52134 activity's track info fields from a stream info result and opens dialog 2.
 * Dialog 3 is removed and pendingInfoTask is cleared first; the title and a status block come from
 * the result, artist, album and year are blanked, the scroll offset is reset and trackInfoItem is
 * cleared before the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallbackAlt
    implements StreamInfoCallback
{

    StreamMetadataCallbackAlt(Audio52134 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo info)
    {
        activity.removeDialog(3);
        activity.pendingInfoTask = null;
        // Null, or the shared StreamInfo.empty() instance compared by reference, leaves only the
        // item title and an empty status text.
        if(info == null || info == StreamInfo.empty())
        {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        } else
        {
            String newline = System.getProperty("line.separator");
            // Example: title Radio One and song Tune give Radio One, a blank line, then Tune.
            if(info.getSongTitle().length() > 0)
                activity.trackInfoTitle = item.getTitle() + newline + newline + info.getSongTitle();
            else
                activity.trackInfoTitle = item.getTitle();
            StringBuilder sb = new StringBuilder();
            String status;
            // Any non-zero stream status counts as online; only 0 reads as offline.
            if(info.getStreamStatus() != 0)
                status = activity.getString(R.string.metadata_status_online);
            else
                status = activity.getString(R.string.metadata_status_offline);
            // The block has one line each for status, current and unique listeners, peak, maximum
            // and bitrate.
            activity.trackInfoShoutcast = sb.append(status).append(newline).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())
            })).append(newline).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(info.getPeakListeners())
            })).append(newline).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(info.getMaxListeners())
            })).append(newline).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(info.getBitrate())
            })).toString();
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoDescription = item.getDescription();
        // trackInfoScrollY starts at 0 for each new result, and showingTrackInfo is set before
        // showDialog(2).
        activity.trackInfoScrollY = 0;
        activity.showingTrackInfo = true;
        activity.trackInfoItem = null;
        activity.showDialog(2);
    }

    final Audio52134 activity;
    final AudioItem item;
}
