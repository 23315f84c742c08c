/*
 * Stream metadata listener that removes dialog 3, builds the activity's track-info title and
 * trackInfoShoutcast text from the metadata, blanks artist, album and year, and opens dialog 2.
 * Valid metadata puts the song title under the item title and adds a multi-line summary of status,
 * listener counts and bitrate. Null or empty metadata leaves only the item's title and an empty
 * summary.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback25 implements StreamInfoListener3 {
    final Audio57235 activity;
    final AudioItem item;

    StreamMetadataCallback25(final Audio57235 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onStreamMetadata(final StreamMetadata metadata) {
        activity.removeDialog(3);
        Audio57235.access$4400(activity);
        
        // The empty check compares references with the object StreamMetadata.empty() returns.
        if(metadata != null && metadata != StreamMetadata.empty()) {
            // The platform line separator is used for every break in both the title and the
            // summary.
            String newLine = System.getProperty("line.separator");
            // Example: item title Station with song title Song gives Station, a blank line, then
            // Song; an empty song title leaves just Station.
            if(metadata.getSongTitle().length() > 0) {
                activity.trackInfoTitle = item.getTitle() + newLine + newLine + metadata.getSongTitle();
            } else {
                activity.trackInfoTitle = item.getTitle();
            }
            
            StringBuilder infoBuilder = new StringBuilder();
            // Any non-zero status counts as online.
            if(metadata.getStatus() != 0) {
                infoBuilder.append(activity.getString(R.string.metadata_status_online)).append(newLine);
            } else {
                infoBuilder.append(activity.getString(R.string.metadata_status_offline)).append(newLine);
            }
            
            infoBuilder.append(activity.getString(R.string.metadata_current_listeners,
                    metadata.getCurrentListeners(), metadata.getUniqueListeners())).append(newLine);
            infoBuilder.append(activity.getString(R.string.metadata_peak_listeners,
                    metadata.getPeakListeners())).append(newLine);
            infoBuilder.append(activity.getString(R.string.metadata_max_listeners,
                    metadata.getMaxListeners())).append(newLine);
            // The bitrate line comes last and has no trailing separator.
            infoBuilder.append(activity.getString(R.string.metadata_bitrate,
                    metadata.getBitrate()));

            activity.trackInfoShoutcast = infoBuilder.toString();
        } else {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        }
        
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoComment = item.getComment();

        Audio57235.access$4800(activity);
        activity.showingTrackInfo = true;
        Audio57235.access$5100(activity);
        activity.showDialog(2);
    }
}
