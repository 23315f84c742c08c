/*
 * Fills the info dialog from stream metadata. Non-empty metadata puts the description under the
 * item title and lists status, listener counts and bitrate in details, one per line. Otherwise the
 * title is the item title and details is empty. Artist, album and genre are cleared, the URL comes
 * from the item, and dialog 3 is removed before dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback26 implements StreamInfoListener3 {
    final Audio52083 activity;
    final AudioItem item;

    StreamMetadataCallback26(Audio52083 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamMetadata meta) {
        activity.removeDialog(3);
        Audio52083.clearDialogState(activity);
        // != compares references, so only the exact instance returned by StreamMetadata.empty()
        // counts as empty.
        if (meta != null && meta != StreamMetadata.empty()) {
            String newline = System.getProperty("line.separator");
            // Example: title "A" and description "B" give "A", two line separators and then "B";
            // an empty description gives just "A".
            if (meta.getDescription().length() > 0) {
                activity.title = item.getTitle() + newline + newline + meta.getDescription();
            } else {
                activity.title = item.getTitle();
            }
            // Any nonzero status counts as online. The current and unique listener counts share
            // one formatted line, and the lines are joined with the platform line separator.
            activity.details = (new StringBuilder(String.valueOf(meta.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)))).append(newline).append(activity.getString(R.string.metadata_current_listeners, new Object[] { Integer.valueOf(meta.getCurrentListeners()), Integer.valueOf(meta.getUniqueListeners()) })).append(newline).append(activity.getString(R.string.metadata_peak_listeners, new Object[] { Integer.valueOf(meta.getPeakListeners()) })).append(newline).append(activity.getString(R.string.metadata_max_listeners, new Object[] { Integer.valueOf(meta.getMaxListeners()) })).append(newline).append(activity.getString(R.string.metadata_bitrate, new Object[] { Integer.valueOf(meta.getBitrate()) })).toString();
        } else {
            activity.title = item.getTitle();
            activity.details = "";
        }
        activity.artist = "";
        activity.album = "";
        activity.genre = "";
        activity.url = item.getUrl();
        Audio52083.updateDisplayFields(activity);
        activity.dialogOpen = true;
        Audio52083.refreshViews(activity);
        activity.showDialog(2);
    }
}
