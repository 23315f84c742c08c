/*
 * Opens the details dialog once stream information arrives. It removes dialog 3 and calls
 * access$4400. It then builds the title and a multi-line status text from the stream data, or uses
 * the item's title alone when there is none. It blanks the track-only fields, calls access$4800,
 * sets detailsShowing, calls access$5100 and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback that opens the track details dialog after the stream information
 * has been loaded.
 */
final class Audio52164StreamMetadataCallback
        implements StreamInfoCallback {
    private final Audio52164 activity;
    private final AudioItem item;

    Audio52164StreamMetadataCallback(Audio52164 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo si) {
        activity.removeDialog(3);

        Audio52164.access$4400(activity);

        // Set the properties
        if (si != null && si != StreamInfo.empty()) {
            final String lineSep = System.getProperty("line.separator");
            // Example: item title "Radio" with stream title "Song" gives "Radio", a blank line,
            // then "Song". An empty stream title leaves just "Radio".
            if (si.getTitle().length() > 0) {
                activity.detailsTitle = item.getTitle() + lineSep + lineSep + si.getTitle();
            } else {
                activity.detailsTitle = item.getTitle();
            }

            // A non-zero status selects the online text and zero selects offline. Listener counts
            // and bitrate follow, each on its own line joined by the platform line separator.
            activity.detailsStatus = ((si.getStatus() != 0)
                    ? activity.getString(R.string.metadata_status_online)
                    : activity.getString(R.string.metadata_status_offline)) +
                    lineSep +
                    activity.getString(R.string.metadata_current_listeners,
                            si.getCurrentListeners(),
                            si.getUniqueListeners()) +
                    lineSep +
                    activity.getString(R.string.metadata_peak_listeners,
                            si.getPeakListeners()) +
                    lineSep +
                    activity.getString(R.string.metadata_max_listeners,
                            si.getMaxListeners()) +
                    lineSep +
                    activity.getString(R.string.metadata_bitrate,
                            si.getBitrate());
        } else {
            activity.detailsTitle = item.getTitle();
            activity.detailsStatus = "";
        }
        // Stream info carries no artist, album or genre, so these are cleared instead of keeping
        // earlier values.
        activity.detailsArtist = "";
        activity.detailsAlbum = "";
        activity.detailsGenre = "";
        activity.detailsDescription = item.getDescription();

        Audio52164.access$4800(activity);

        // Now we are ready to display the track information dialog
        activity.detailsShowing = true;
        Audio52164.access$5100(activity);
        activity.showDialog(2);
    }
}
