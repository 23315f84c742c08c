/*
 * Fills the info dialog fields from loaded stream metadata, then shows dialog 2. When metadata is
 * present and is not StreamMetadata.empty(), the stream title is appended to the item's title. In
 * that case streamInfo shows online or offline status followed by listener counts and bitrate.
 * Otherwise the title is the item's own and streamInfo is empty. Artist, album and genre are
 * cleared in every case.
 */
package com.mivorio.dev417767.app413408;

final class Audio57225StreamInfoCallback implements StreamInfoListener {

    final Audio57225 activity;
    final AudioItem item;

    Audio57225StreamInfoCallback(final Audio57225 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(final StreamMetadata metadata) {
        this.activity.removeDialog(3);

        Audio57225.access$4400(this.activity);

        // The check against StreamMetadata.empty() compares references, not contents.
        if ((metadata != null) &&
                (metadata != StreamMetadata.empty())) {
            final String lineSeparator = System.getProperty("line.separator");

            // For example, an item titled "Radio" with stream title "Song" gives "Radio", an empty
            // line, then "Song". An empty stream title leaves just "Radio".
            if (metadata.getStreamTitle().length() > 0) {
                this.activity.title = item.getTitle() + lineSeparator + lineSeparator + metadata.getStreamTitle();
            }
            else {
                this.activity.title = item.getTitle();
            }
            // Any nonzero status counts as online, and 0 counts as offline.
            this.activity.streamInfo = (metadata.getStatus() != 0) ?
                    this.activity.getString(R.string.metadata_status_online) :
                    this.activity.getString(R.string.metadata_status_offline);
            // The lines, joined by the platform line separator, are current/unique listeners,
            // peak, max and bitrate.
            this.activity.streamInfo += lineSeparator +
                    this.activity.getString(R.string.metadata_current_listeners,
                            metadata.getCurrentListeners(),
                            metadata.getUniqueListeners()) +
                    lineSeparator +
                    this.activity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) +
                    lineSeparator +
                    this.activity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) +
                    lineSeparator +
                    this.activity.getString(R.string.metadata_bitrate, metadata.getBitrate());
        }
        else {
            this.activity.title = item.getTitle();
            this.activity.streamInfo = "";
        }
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.description = item.getDescription();

        Audio57225.access$4800(this.activity);
        this.activity.dialogShown = true;

        Audio57225.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
