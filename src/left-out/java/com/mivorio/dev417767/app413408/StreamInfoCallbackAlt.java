/*
 * Shows stream metadata for an item in the info dialog of Audio52334. It removes dialog 3, resets
 * the fields, builds the title and a multi-line details text, blanks artist, album and year, sets
 * the description, and opens dialog 2. Null metadata, or metadata equal to StreamMetadata.empty(),
 * still opens the dialog with just the item title and no stream details.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallbackAlt implements StreamInfoListener3 {
    final Audio52334 activity;
    final AudioItem item;

    StreamInfoCallbackAlt(Audio52334 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onMetadataReceived(StreamMetadata metadata)
    {
        activity.removeDialog(3);
        Audio52334.clearInfo(activity);
        // This is a reference comparison with StreamMetadata.empty(), not equals.
        if ((metadata != null) && (metadata != StreamMetadata.empty()))
        {
            String separator = System.getProperty("line.separator");
            if (metadata.getSongTitle().length() > 0) {
                // A non-empty song title is placed after two line separators, so the item title
                // and the song are separated by a blank line.
                activity.infoTitle = item.getTitle() + separator + separator + metadata.getSongTitle();
            } else {
                activity.infoTitle = item.getTitle();
            }
            // Produces five separated lines: online or offline (status nonzero means online), then
            // current with unique listeners, peak listeners, maximum listeners, and bitrate.
            activity.infoStreamDetails = new StringBuilder()
                    .append(metadata.getStatus() != 0 ? activity.getString(R.string.metadata_status_online)
                    : activity.getString(R.string.metadata_status_offline)).append(separator)
                    .append(activity.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()),
                    Integer.valueOf(metadata.getUniqueListeners()))).append(separator)
                    .append(activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners()))).append(separator)
                    .append(activity.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners()))).append(separator)
                    .append(activity.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()))).toString();
        }
        else
        {
            activity.infoTitle = item.getTitle();
            activity.infoStreamDetails = "";
        }
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoDescription = item.getDescription();
        Audio52334.prepareInfoDialog(activity);
        activity.infoDialogShowing = true;
        Audio52334.refreshInfoLayout(activity);
        activity.showDialog(2);
    }
}
