/*
 * Builds Audio52138's info dialog text from stream metadata and shows dialog 2. infoText gets the
 * item title, followed after a blank line by the current song when one is reported. statsText gets
 * five lines: online or offline, current and unique listeners, peak listeners, max listeners and
 * bitrate. With no metadata, only the title and description appear.
 */
package com.mivorio.dev417767.app413408;

final class BrowserMetadataCallback implements StreamInfoCallback {

    BrowserMetadataCallback(Audio52138 a, AudioItem i) {
        activity = a;
        item = i;
    }

    @Override
    public final void onMetadataReceived(StreamInfo info) {
        activity.removeDialog(3);

        Audio52138.clearMetadata(activity);

        // The == test compares references, so only that exact StreamInfo.empty() object counts as
        // no metadata.
        if ((info == null) || (info == StreamInfo.empty())) {
            activity.infoText = item.getTitle();
            activity.statsText = "";
        } else {
            // Two separators in a row put one empty line between the title and the song. For
            // example, a title and a song become three lines.
            String lineBreak = System.getProperty("line.separator");

            if (info.getCurrentSong().length() > 0) {
                activity.infoText = item.getTitle() +
                    lineBreak + lineBreak + info.getCurrentSong();
            } else {
                activity.infoText = item.getTitle();
            }

            // Any nonzero status counts as online. Each numeric value is passed as an argument to
            // its own formatted string resource.
            activity.statsText =
                (((info.getStatus()) != 0) ?
                    activity.getString(R.string.metadata_status_online) :
                    activity.getString(R.string.metadata_status_offline)) +
                    lineBreak +
                    activity.getString(R.string.metadata_current_listeners,
                            info.getCurrentListeners(), info.getUniqueListeners()) +
                    lineBreak +
                    activity.getString(R.string.metadata_peak_listeners,
                            info.getPeakListeners()) +
                    lineBreak +
                    activity.getString(R.string.metadata_max_listeners,
                            info.getMaxListeners()) +
                    lineBreak +
                    activity.getString(R.string.metadata_bitrate,
                            info.getBitrate());
        }

        // Stream metadata carries no artist, album or genre, so these three lines are blank on
        // both paths.
        activity.infoOne = "";
        activity.infoTwo = "";
        activity.infoThree = "";
        activity.detailText = item.getDescription();

        // Build and show dialog
        Audio52138.prepareInfoDialog(activity);
        activity.dialogShowing = true;
        Audio52138.updateDialogText(activity);
        activity.showDialog(2);
    }

    final Audio52138 activity;
    final AudioItem item;
}
