/*
 * Receives stream metadata for one item and shows it in dialog 2. A usable result puts the stream
 * title under the item title and builds a block of status, listener and bitrate lines. A null
 * result or the empty marker falls back to the item title alone. Artist, album and genre are
 * always blanked, and the footer is the item's description.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that shows the details dialog with streaming metadata results.
 */
final class MetadataResultCallback2 implements StreamInfoListener3 {
    final Audio52165 activity;
    final AudioItem item;
    
    MetadataResultCallback2(final Audio52165 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void onStreamInfo(final StreamMetadata metadata) {
        // Remove the loading dialog
        activity.removeDialog(3);

        Audio52165.clearTrackDetails(activity);

        // The empty marker is compared by reference, so only the instance returned by
        // StreamMetadata.empty() counts as empty.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            final String newline = System.getProperty("line.separator");
            // Two line separators leave a blank line between the two titles; for example, Radio
            // and Song become Radio, an empty line, then Song.
            if (metadata.getStreamTitle().length() > 0) {
                activity.trackTitle = item.getTitle() + newline + newline + metadata.getStreamTitle();
            } else {
                activity.trackTitle = item.getTitle();
            }

            // Add various stream info
            final StringBuilder streamInfo = new StringBuilder();

            // Any non-zero status counts as online.
            if (metadata.getStatus() != 0) {
                streamInfo.append(activity.getString(R.string.metadata_status_online)).append(newline);
            } else {
                streamInfo.append(activity.getString(R.string.metadata_status_offline)).append(newline);
            }

            // The current and unique listener counts share one formatted string.
            streamInfo.append(
                    activity.getString(
                        R.string.metadata_current_listeners,
                        Integer.valueOf(metadata.getCurrentListeners()),
                        Integer.valueOf(metadata.getUniqueListeners())))
                .append(newline);
            streamInfo.append(
                    activity.getString(
                        R.string.metadata_peak_listeners,
                        Integer.valueOf(metadata.getPeakListeners())))
                .append(newline);
            streamInfo.append(
                    activity.getString(
                        R.string.metadata_max_listeners,
                        Integer.valueOf(metadata.getMaxListeners())))
                .append(newline);
            // The bitrate line comes last and gets no trailing separator.
            streamInfo.append(
                    activity.getString(
                        R.string.metadata_bitrate,
                        Integer.valueOf(metadata.getBitrate())));

            activity.streamInfo = streamInfo.toString();
        } else {
            // Use default title from the item on failure
            activity.trackTitle = item.getTitle();
            activity.streamInfo = "";
        }

        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.footerText = item.getDescription();
        Audio52165.prepareDialogContent(activity);
        activity.dialogPending = true;
        
        Audio52165.resetDisplayFields(activity);
        activity.showDialog(2);
    }
}
