/*
 * Closes progress dialog 3 and clears the lookup state, then fills the activity's track-info
 * fields from a stream metadata result. When metadata is present, the title gains the stream
 * description, and the shoutcast text lists status, listeners, peak, max and bitrate on separate
 * lines. Artist, album and year are blanked and the url comes from the item. Dialog 2 is then
 * shown.
 */
package com.mivorio.dev417767.app413408;

// Callback for the stream metadata lookup. Cleans up the progress
// dialog and state, then displays the metadata dialog (or a "no metadata"
// fallback) for the item.
final class PlaybackMetadataListener implements StreamInfoListener3 {

    final Audio52129 activity;
    final AudioItem item;

    PlaybackMetadataListener(Audio52129 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onMetadataLoaded(StreamMetadata info) {
        activity.removeDialog(3);
        Audio52129.clearInfoState(activity);

        // The empty marker is checked by identity, so only the exact instance
        // StreamMetadata.empty() returns takes this path.
        if (info == null || info == StreamMetadata.empty()) {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        } else {
            String eol = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();

            // For example, a description "Live" makes the title the item title, two platform line
            // breaks, then "Live".
            if (info.getDescription().length() > 0) {
                activity.trackInfoTitle = item.getTitle() + eol + eol + info.getDescription();
            } else {
                activity.trackInfoTitle = item.getTitle();
            }

            // Any non-zero status reads as online; only zero reads as offline.
            String status = info.getStatus() != 0
                    ? activity.getString(R.string.metadata_status_online)
                    : activity.getString(R.string.metadata_status_offline);

            sb.append(status).append(eol);
            sb.append(activity.getString(R.string.metadata_current_listeners,
                    Integer.valueOf(info.getCurrentListeners()),
                    Integer.valueOf(info.getUniqueListeners()))).append(eol);
            sb.append(activity.getString(R.string.metadata_peak_listeners,
                    Integer.valueOf(info.getPeakListeners()))).append(eol);
            sb.append(activity.getString(R.string.metadata_max_listeners,
                    Integer.valueOf(info.getMaxListeners()))).append(eol);
            sb.append(activity.getString(R.string.metadata_bitrate,
                    Integer.valueOf(info.getBitrate())));

            activity.trackInfoShoutcast = sb.toString();
        }

        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoUrl = item.getUrl();

        // Every field is assigned before refreshInfoViews, prepareInfoDialog and showDialog(2)
        // run.
        Audio52129.refreshInfoViews(activity);
        activity.showingTrackInfo = true;

        Audio52129.prepareInfoDialog(activity);
        activity.showDialog(2);
    }
}
