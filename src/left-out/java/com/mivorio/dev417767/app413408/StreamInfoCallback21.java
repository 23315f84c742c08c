/*
 * Builds the metadata dialog text for a stream once its info arrives, then shows dialog 2. Null or
 * empty info yields just the item title with no stream details. Otherwise the title gains the
 * stream description, and the stream info lists status, listener counts, peak, maximum and
 * bitrate, one per line.
 */
package com.mivorio.dev417767.app413408;

class StreamInfoCallback21 implements StreamInfoCallback {
    final Audio52096 activity;
    final AudioItem item;

    StreamInfoCallback21(Audio52096 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void onStreamInfoLoaded(StreamInfo info) {
        activity.removeDialog(3);
        activity.clearLoadingState();
        // The empty case is tested by reference against StreamInfo.empty(), so any other instance
        // takes the detailed path.
        if (info == null || info == StreamInfo.empty()) {
            activity.dialogTitle = item.getTitle();
            activity.dialogStreamInfo = "";
        } else {
            String newLine = System.getProperty("line.separator");
            // For example, title "Radio" with description "Jazz" becomes Radio, then a blank line,
            // then Jazz. With no description the title is used alone.
            if (info.getDescription().length() > 0) {
                activity.dialogTitle = item.getTitle() + newLine + newLine + info.getDescription();
            } else {
                activity.dialogTitle = item.getTitle();
            }
            // Any nonzero status counts as online.
            String status = info.getStatus() != 0 ?
                    activity.getString(R.string.metadata_status_online) :
                    activity.getString(R.string.metadata_status_offline);
            activity.dialogStreamInfo = status + newLine
                    + activity.getString(R.string.metadata_current_listeners,
                            info.getCurrentListeners(), info.getUniqueListeners()) + newLine
                    + activity.getString(R.string.metadata_peak_listeners,
                            info.getPeakListeners()) + newLine
                    + activity.getString(R.string.metadata_max_listeners,
                            info.getMaxListeners()) + newLine
                    + activity.getString(R.string.metadata_bitrate, info.getBitrate());
        }
        // Artist, album and year are blank for streams, and the description comes from the item,
        // not from the stream info.
        activity.dialogArtist = "";
        activity.dialogAlbum = "";
        activity.dialogYear = "";
        activity.dialogDescription = item.getDescription();
        activity.prepareDialog();
        activity.metadataDialogShown = true;
        activity.resetPlaybackDisplay();
        activity.showDialog(2);
    }
}
