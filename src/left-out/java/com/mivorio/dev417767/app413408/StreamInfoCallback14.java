/*
 * Builds the details text for a stream once its info loads and shows dialog 2. The top text is the
 * item title, plus a blank line and the description when there is one. The bottom text lists
 * status, listeners, peak, max and bitrate. For null info, or the shared empty instance, only the
 * title is shown and the stats stay blank.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback14 implements StreamInfoCallback {
    final Audio57211 activity;
    final AudioItem item;
    
    StreamInfoCallback14(Audio57211 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    public final void onStreamInfoLoaded(StreamInfo info) {
        activity.removeDialog(3); //Wait...
        Audio57211.access$4400(activity);

        //Now show the results
        final String separator = System.getProperty("line.separator");
        String top;
        String bottom;

        // The test against StreamInfo.empty() is a reference comparison, so only that exact
        // instance counts as empty.
        if(null != info && StreamInfo.empty() != info) {
            if(info.getDescription().length() > 0) {
                // Two separators leave a blank line. For example, the title "Radio" with the
                // description "Jazz" gives "Radio", an empty line, then "Jazz".
                top = item.getTitle() + separator + separator + info.getDescription();
            } else {
                top = item.getTitle();
            }

            // Non-zero status means online. Each stat sits on its own line, for example "online",
            // current and unique listeners, peak, max, then bitrate.
            bottom = (info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) :
                                              activity.getString(R.string.metadata_status_offline)) + separator +
                    activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) + separator +
                    activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) + separator +
                    activity.getString(R.string.metadata_max_listeners, info.getMaxListeners()) + separator +
                    activity.getString(R.string.metadata_bitrate, info.getBitrate());
        } else {
            top = item.getTitle();
            bottom = "";
        }
        // Source, subtitle and extra are cleared, because stream info supplies none of them. The
        // description still comes from the item, not from info.
        activity.detailsTitle = top;
        activity.detailsSource = "";
        activity.detailsSubtitle = "";
        activity.detailsExtra = "";
        activity.detailsStats = bottom;
        activity.detailsDescription = item.getDescription();
        Audio57211.access$4800(activity);

        // The flag is raised before the activity helper runs and before the dialog is shown.
        activity.detailsShown = true;
        Audio57211.access$5100(activity);

        activity.showDialog(2);
    }
}
