/*
 * Shows stream details for an item once its metadata arrives. Dialog 3 is removed, a title and a
 * multi-line detail text are built from the metadata, the track fields are blanked, and dialog 2
 * is shown after the info dialog is updated.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback12 implements StreamInfoListener3 {
    final AudioPlayerActivity activity;
    final AudioItem            item;

    StreamMetadataCallback12(AudioPlayerActivity audioActivity, AudioItem audioItem) {
        activity = audioActivity;
        item = audioItem;
    }

    public final void onStreamInfo(StreamMetadata streamMetadata) {
        activity.removeDialog(3);
        activity.clearInfoTask();
        // The empty() test compares by reference, so only null and that exact object fall back to
        // the plain item title with no details.
        if (streamMetadata != null && streamMetadata != StreamMetadata.empty()) {
            String lineSeparator = System.getProperty("line.separator");
            // With item title "Radio" and song "Tune", the title becomes "Radio", two line
            // separators, then "Tune". An empty song title leaves just "Radio".
            if (streamMetadata.getSongTitle().length() > 0) {
                activity.titleText = item.getTitle() + lineSeparator + lineSeparator + streamMetadata.getSongTitle();
            } else {
                activity.titleText = item.getTitle();
            }
            StringBuilder sbuilder = new StringBuilder();
            String status = null;
            // Any non-zero stream status counts as online; only 0 selects the offline string.
            if (streamMetadata.getStreamStatus() != 0) {
                status = activity.getString(R.string.metadata_status_online);
            } else {
                status = activity.getString(R.string.metadata_status_offline);
            }
            // The detail text has five lines in order: status, current with unique listeners,
            // peak, maximum and bitrate, each from a formatted string resource.
            activity.detailText = sbuilder.append(status).append(lineSeparator)
                .append(activity.getString(R.string.metadata_current_listeners,
                    new Object[] {
                            Integer.valueOf(streamMetadata.getCurrentListeners()),
                            Integer.valueOf(streamMetadata.getUniqueListeners())
                    })).append(lineSeparator)
                .append(activity.getString(R.string.metadata_peak_listeners,
                    new Object[] { Integer.valueOf(streamMetadata.getPeakListeners()) }))
                .append(lineSeparator).append(activity.getString(R.string.metadata_max_listeners,
                    new Object[] { Integer.valueOf(streamMetadata.getMaxListeners()) }))
                .append(lineSeparator).append(activity.getString(R.string.metadata_bitrate,
                    new Object[] { Integer.valueOf(streamMetadata.getBitrate()) })).toString();
        } else {
            activity.titleText = item.getTitle();
            activity.detailText = "";
        }
        activity.artistText = "";
        activity.albumText = "";
        activity.yearText = "";
        activity.imagePath = item.getImagePath();
        activity.updateInfoDialog();
        activity.infoDialogVisible = true;
        activity.finishInfoRequest();
        activity.showDialog(2);
    }
}
