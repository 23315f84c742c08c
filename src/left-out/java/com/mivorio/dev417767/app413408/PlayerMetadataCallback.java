/*
 * Builds Audio52137's info dialog from stream metadata and shows dialog 2. infoText is the item
 * title, plus the current song after a blank line when one is reported. statsText holds five
 * lines: online or offline, current and unique listeners, peak listeners, max listeners and
 * bitrate. When there is no metadata, statsText is empty.
 */
package com.mivorio.dev417767.app413408;

final class PlayerMetadataCallback implements StreamInfoCallback {
    PlayerMetadataCallback(Audio52137 a, AudioItem i) {
        activity = a;
        item = i;
    }

    @Override
    public final void onMetadataReceived(StreamInfo info) {
        activity.removeDialog(3);

        Audio52137.clearMetadata(activity);

        // The == comparison is by reference, so only that exact StreamInfo.empty() object counts
        // as no metadata.
        if ((info == null) || (info == StreamInfo.empty())) {
            activity.infoText = item.getTitle();
            activity.statsText = "";
        } else {
            String lineBreak = System.getProperty("line.separator");

            // For example, a title and a non-empty song produce three lines: the title, an empty
            // line and the song.
            if (info.getCurrentSong().length() > 0) {
                activity.infoText = item.getTitle() +
                    lineBreak + lineBreak + info.getCurrentSong();
            } else {
                activity.infoText = item.getTitle();
            }

            // Any nonzero status counts as online. Each count or bitrate is formatted through its
            // own string resource.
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
                    activity.getString(R.string.metadata_bitrate, info.getBitrate());
        }

        // Stream metadata has no artist, album or genre, so these three lines are blank on both
        // paths.
        activity.infoOne = "";
        activity.infoTwo = "";
        activity.infoThree = "";
        activity.detailText = item.getDescription();

        // Build and show dialog
        Audio52137.prepareInfoDialog(activity);
        activity.dialogShowing = true;
        Audio52137.updateDialogText(activity);
        activity.showDialog(2);
    }

    final Audio52137 activity;
    final AudioItem item;
}
