/*
 * Handles a stream-info result for an Audio52398: dialog 3 is removed and the pending task
 * cleared, then the title and a status block are built from the metadata when there is any. The
 * item's own description is copied in, and the scroll position and pending item are reset before
 * dialog 2 opens.
 */
package com.mivorio.dev417767.app413408;

/**
 * Fills the track-info fields of Audio52398 from stream metadata and opens dialog 2.
 */
final class StreamMetadataListenerAlt implements StreamInfoCallback
{
    final Audio52398 activity;
    final AudioItem item;

    StreamMetadataListenerAlt(Audio52398 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo metadata)
    {
        this.activity.removeDialog(3);
        Audio52398.clearPendingTrackTask(this.activity);

        // StreamInfo.empty() is compared by reference, so a null or that exact instance yields the
        // bare title and no status text.
        if(metadata != null && metadata != StreamInfo.empty())
        {
            String lineBreak = System.getProperty("line.separator");

            String streamName = metadata.getSongTitle();

            // Example: item title "Radio" and song "Song" give "Radio", two line separators, then
            // "Song"; an empty song title leaves the item title unchanged.
            if(streamName.length() > 0)
            {
                this.activity.trackInfoTitle = this.item.getTitle() + lineBreak +
                        lineBreak + streamName;
            }
            else
            {
                this.activity.trackInfoTitle = this.item.getTitle();
            }

            // A non-zero stream status reads as online, zero as offline.
            String status = (metadata.getStreamStatus() != 0)
                    ? this.activity.getString(R.string.metadata_status_online)
                    : this.activity.getString(R.string.metadata_status_offline);

            String currentListeners = this.activity.getString(R.string.metadata_current_listeners,
                    new Object[] { metadata.getCurrentListeners(),
                            metadata.getUniqueListeners() });

            String peakListeners = this.activity.getString(R.string.metadata_peak_listeners,
                    new Object[] { metadata.getPeakListeners() });
            String maxListeners = this.activity.getString(R.string.metadata_max_listeners,
                    new Object[] { metadata.getMaxListeners() });
            String bitrate = this.activity.getString(R.string.metadata_bitrate,
                    new Object[] { metadata.getBitrate() });

            // Five lines result, in order status, current with unique listeners, peak, maximum and
            // bitrate, with no trailing separator.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(status).append(lineBreak);
            stringBuilder.append(currentListeners).append(lineBreak);
            stringBuilder.append(peakListeners).append(lineBreak);
            stringBuilder.append(maxListeners).append(lineBreak);
            stringBuilder.append(bitrate);

            this.activity.trackInfoShoutcast = stringBuilder.toString();
        }
        else
        {
            this.activity.trackInfoTitle = this.item.getTitle();
            this.activity.trackInfoShoutcast = "";
        }

        // Artist, album and year are blanked on every path, and the description comes from the
        // item rather than the metadata.
        this.activity.trackInfoArtist = "";
        this.activity.trackInfoAlbum = "";
        this.activity.trackInfoYear = "";
        this.activity.trackInfoDescription = this.item.getDescription();
        Audio52398.resetTrackInfoScroll(this.activity);
        this.activity.showingTrackInfo = true;
        Audio52398.clearPendingTrackItem(this.activity);
        this.activity.showDialog(2);
    }
}
