/*
 * Turns a stream metadata result into Audio52300's info-dialog fields and shows dialog 2. A null
 * or empty result keeps only the item title and no stats. Otherwise the stream title goes under
 * the item title after a blank line, and a multi-line stats block is built from status, listener
 * counts and bitrate. Artist, album and year are blanked, and the description comes from the item.
 */
package com.mivorio.dev417767.app413408;

/**
 * Internal metadata callback
 */
final class StreamMetadataCallback implements StreamInfoCallback {
    final Audio52300 activity;
    final AudioItem item;

    StreamMetadataCallback(Audio52300 instance, AudioItem item) {
        activity = instance;
        this.item = item;
    }

    /**
     * Callback for metadata. Forces display of metadata dialog
     */
    @Override
    public final void onStreamInfo(StreamInfo info) {
        String lineSeparator, listenerMetadata;

        activity.removeDialog(3);
        activity.clearInfoTask();

        // The check against StreamInfo.empty() compares references, so an empty result held in a
        // different object takes the else branch.
        if (info == null || info == StreamInfo.empty()) {
            activity.infoTitle = item.getTitle();
            activity.infoStreamStats = "";

        } else {
            lineSeparator = System.getProperty("line.separator");

            if (info.getStreamTitle().length() > 0) {
                // For example, item "Radio" with stream title "Song" gives "Radio", an empty line,
                // then "Song".
                activity.infoTitle = item.getTitle() + lineSeparator + lineSeparator + info.getStreamTitle();
            } else {
                activity.infoTitle = item.getTitle();
            }

            // Any nonzero status counts as online.
            if (info.getStatus() != 0) {
                listenerMetadata = activity.getString(R.string.metadata_status_online);
            } else {
                listenerMetadata = activity.getString(R.string.metadata_status_offline);
            }

            listenerMetadata += lineSeparator;
            // Current and unique listener counts fill one formatted line. The block ends with the
            // bitrate line and has no trailing separator.
            listenerMetadata += activity.getString(R.string.metadata_current_listeners,
                    info.getCurrentListeners(), info.getUniqueListeners());
            listenerMetadata += lineSeparator;
            listenerMetadata += activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners());
            listenerMetadata += lineSeparator;
            listenerMetadata += activity.getString(R.string.metadata_max_listeners, info.getMaxListeners());
            listenerMetadata += lineSeparator;
            listenerMetadata += activity.getString(R.string.metadata_bitrate, info.getBitrate());

            activity.infoStreamStats = listenerMetadata;
        }

        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoDescription = item.getDescription();

        activity.applyTrackInfo();

        activity.infoDialogShowing = true;

        activity.finishInfoRequest();
        activity.showDialog(2);
    }
}
