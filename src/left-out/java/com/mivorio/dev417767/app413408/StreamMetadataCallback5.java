/*
 * Shows track info for a stream item using the received stream metadata. It closes the waiting
 * dialogs, builds the title and a multi-line stream-details text, and blanks artist, album and
 * genre. It then prepares and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback5
    implements StreamInfoListener3
{

    @Override
    public final void onStreamMetadataReceived(StreamMetadata stream_metadata)
    {
        activity.removeDialog(3);
        activity.removeProgressDialog();
        // The comparison with StreamMetadata.empty() is by reference, so only that exact instance,
        // like null, takes the plain-title branch.
        if(stream_metadata != null && stream_metadata != StreamMetadata.empty())
        {
            String newline = System.getProperty("line.separator");
            // With a song title present, it goes under the item title after a blank line: item
            // "Radio" and song "Tune" give "Radio", newline, newline, "Tune".
            if(stream_metadata.getSongTitle().length() > 0)
                activity.infoTitle = (new StringBuilder()).append(item.getTitle()).append(newline).append(newline).append(stream_metadata.getSongTitle()).toString();
            else
                activity.infoTitle = item.getTitle();
            // Five lines joined by the platform line separator: online or offline (any non-zero
            // status counts as online), current and unique listeners, peak listeners, maximum
            // listeners and bitrate.
            activity.infoStreamDetails = (new StringBuilder())
                .append(stream_metadata.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)).append(newline)
                .append(activity.getString(R.string.metadata_current_listeners, Integer.valueOf(stream_metadata.getCurrentListeners()), Integer.valueOf(stream_metadata.getUniqueListeners()))).append(newline)
                .append(activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(stream_metadata.getPeakListeners()))).append(newline)
                .append(activity.getString(R.string.metadata_max_listeners, Integer.valueOf(stream_metadata.getMaxListeners()))).append(newline)
                .append(activity.getString(R.string.metadata_bitrate, Integer.valueOf(stream_metadata.getBitrate()))).toString();
        } else
        {
            activity.infoTitle = item.getTitle();
            activity.infoStreamDetails = "";
        }
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDescription = item.getDescription();
        activity.prepTrackInfoDialog();
        activity.showingTrackInfo = true;
        activity.requestUpdate();
        activity.showDialog(2);
    }

    final AudioItem item;
    final Audio52148 activity;

    StreamMetadataCallback5(Audio52148 audio52148, AudioItem audioitem)
    {
        activity = audio52148;
        item = audioitem;
    }
}
