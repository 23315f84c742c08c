/*
 * Fills the info dialog for a stream item from a metadata lookup result, then swaps the wait
 * dialog for the info dialog. A null or empty StreamInfo shows only the item title with blank
 * details. Otherwise it builds the title and a multi-line details text from the station status,
 * listener counts and bitrate. Artist, album and genre are blanked in every case, and the footer
 * is the item's URL.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implementation of StreamInfoCallback for stream info
 */
final class StreamMetadataCallback6 implements StreamInfoCallback {
    final Audio52156 activity;
    final AudioItem item;

    StreamMetadataCallback6(Audio52156 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamInfo info) {
        activity.removeDialog(3); // wait dialog
        activity.clearTrackInfo();

        // == compares identity, so only the exact instance returned by StreamInfo.empty() counts
        // as empty here.
        if (info == null || info == StreamInfo.empty()) {
            activity.infoTitle = item.getTitle();
            activity.infoDetails = "";
        } else {
            // The platform line separator joins the lines of both the title and the details.
            String lineSeparator = System.getProperty("line.separator");

            // show stream metadata, if we have a metadata title
            if (info.getSongTitle().length() > 0) {
                // Example: item title Radio One and song title Song A give Radio One, a blank
                // line, then Song A; getSongTitle must not return null, or length() throws.
                activity.infoTitle =
                        item.getTitle() +
                        lineSeparator +
                        lineSeparator +
                        info.getSongTitle();
            } else {
                // show the station title
                activity.infoTitle = item.getTitle();
            }

            // Five lines in order: online for a nonzero status and offline for zero, current and
            // unique listeners in one string, peak listeners, max listeners, and bitrate, each
            // filled into a string resource as a format argument.
            activity.infoDetails =
                    (info.getStatus() != 0 ? // whether the station is online or not
                            activity.getString(R.string.metadata_status_online) :
                            activity.getString(R.string.metadata_status_offline)) +
                    lineSeparator +
                    activity.getString(
                            R.string.metadata_current_listeners,
                            new Object[] {
                                    Integer.valueOf(info.getCurrentListeners()),
                                    Integer.valueOf(info.getUniqueListeners())
                            }
                    ) +
                    lineSeparator +
                    activity.getString(
                            R.string.metadata_peak_listeners,
                            new Object[] {
                                    Integer.valueOf(info.getPeakListeners())
                            }
                    ) +
                    lineSeparator +
                    activity.getString(
                            R.string.metadata_max_listeners,
                            new Object[] {
                                    Integer.valueOf(info.getMaxListeners())
                            }
                    ) +
                    lineSeparator +
                    activity.getString(
                            R.string.metadata_bitrate,
                            new Object[] {
                                    Integer.valueOf(info.getBitrate())
                            }
                    );
        }

        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoFooter = item.getUrl();

        activity.refreshInfoView();

        activity.infoDialogOpen = true;
        // prepareInfoDialog runs after the fields and view are refreshed, right before the dialog
        // is shown.
        activity.prepareInfoDialog();
        activity.showDialog(2); // info dialog
    }
}
