/*
 * Handles stream info for a PlaybackListActivity item. It removes dialog 3, fills the activity's
 * title and details from the info, and blanks artist, album and genre. It then sets dialogShowing
 * and opens dialog 2. A null or empty info leaves only the item's title and empty details.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback14
        implements StreamInfoCallback
{
    StreamMetadataCallback14(PlaybackListActivity activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamInfo info)
    {
        activity.removeDialog(3);
        PlaybackListActivity.access$4400(activity);
        // The empty check compares by reference to StreamInfo.empty(), so only that exact instance
        // counts as empty.
        if(info == null || info == StreamInfo.empty())
        {
            activity.title = item.getTitle();
            activity.details = "";
        } else
        {
            String nl = System.getProperty("line.separator");
            // Example: item title Station and song title Song give Station, two line separators,
            // then Song; an empty song title leaves just Station.
            if(info.getSongTitle().length() > 0)
                activity.title = item.getTitle() + nl + nl + info.getSongTitle();
            else
                activity.title = item.getTitle();
            // A stream status of 0 selects the offline text and any other value the online text.
            // The details then list status, current and unique listeners, peak, max and bitrate,
            // one per line.
            String headers = info.getStreamStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
            activity.details = headers + nl 
            		+ activity.getString(R.string.metadata_current_listeners, (new Object[] {
                    Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())
            })) + nl 
            		+ activity.getString(R.string.metadata_peak_listeners, (new Object[] {
                    Integer.valueOf(info.getPeakListeners())
            })) + nl 
            		+ activity.getString(R.string.metadata_max_listeners, (new Object[] {
                    Integer.valueOf(info.getMaxListeners())
            })) + nl 
            		+ activity.getString(R.string.metadata_bitrate, (new Object[] {
                    Integer.valueOf(info.getBitrate())
            }));
        }
        activity.artist = "";
        activity.album = "";
        activity.genre = "";
        activity.summary = item.getDescription();
        PlaybackListActivity.access$4800(activity);
        activity.dialogShowing = true;
        PlaybackListActivity.access$5100(activity);
        activity.showDialog(2);
    }

    final PlaybackListActivity activity;
    final AudioItem item;
}
