/*
 * Turns stream metadata delivered to the callback into the track-info fields of an Audio52393 and
 * opens dialog 2 to show them. Dialog 3 is removed and earlier info cleared first; with metadata
 * the title gains the stream name and a five-line status block is built, while a null or empty
 * result leaves the plain title. Artist, album and year are always blanked and the URL comes from
 * the item's path.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataListener3 implements StreamInfoListener3
{
    final Audio52393 activity;
    final AudioItem item;

    StreamMetadataListener3(Audio52393 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onMetadataLoaded(StreamMetadata metadata)
    {
        this.activity.removeDialog(3);
        Audio52393.clearTrackInfo(this.activity);

        // The comparison with StreamMetadata.empty() is by reference, so only that exact instance
        // counts as empty.
        if(metadata != null && metadata != StreamMetadata.empty())
        {
            String lineBreak = System.getProperty("line.separator");

            String streamName = metadata.getName();

            // Example: title "Radio" and stream name "Song" give "Radio", two line separators,
            // then "Song"; an empty name leaves the title as it is.
            if(streamName.length() > 0)
            {
                this.activity.trackInfoTitle = this.item.getTitle() + lineBreak +
                        lineBreak + streamName;
            }
            else
            {
                this.activity.trackInfoTitle = this.item.getTitle();
            }

            // Any non-zero status counts as online and zero as offline.
            String status = (metadata.getStatus() != 0)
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

            // Lines are joined by the platform line separator, with none after the bitrate line:
            // status, current with unique listeners, peak, maximum, then bitrate.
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

        this.activity.trackInfoArtist = "";
        this.activity.trackInfoAlbum = "";
        this.activity.trackInfoYear = "";
        this.activity.trackInfoUrl = this.item.getPath();
        Audio52393.populateTrackInfo(this.activity);
        this.activity.showingTrackInfo = true;
        Audio52393.dismissTrackInfo(this.activity);
        this.activity.showDialog(2);
    }
}
