/*
 * Takes stream metadata for one AudioItem and fills the activity's details fields before showing
 * dialog 2, after removing dialog 3. With no metadata, or the object returned by
 * StreamMetadata.empty(), the title is the item's own and extraInfo is blank. Otherwise a
 * non-empty description is added below the title, and extraInfo is built from localized status,
 * listener and bitrate lines.
 */
package com.mivorio.dev417767.app413408;

final class PlayerStreamMetadataListener implements StreamInfoListener3 {
    final Audio52310 activity;
    final AudioItem item;

    PlayerStreamMetadataListener(Audio52310 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamMetadata(StreamMetadata metadata) {
        this.activity.removeDialog(3);
        Audio52310.access$4400(this.activity);
        // The comparison with StreamMetadata.empty() is by reference, so only that exact object
        // counts as empty.
        if (metadata == null || metadata == StreamMetadata.empty()) {
            this.activity.title = this.item.getTitle();
            this.activity.extraInfo = "";
        } else {
            // line.separator is "\n" on Android, so a title "Radio" with description "Jazz"
            // becomes "Radio", a blank line, then "Jazz".
            String nl = System.getProperty("line.separator");
            if (metadata.getDescription().length() > 0) {
                this.activity.title = this.item.getTitle() + nl + nl + metadata.getDescription();
            } else {
                this.activity.title = this.item.getTitle();
            }
            // Status 0 reads as offline, any other value as online; then current/unique, peak, max
            // listeners and bitrate, one per line.
            this.activity.extraInfo = new StringBuilder(String.valueOf(metadata.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline))).append(nl).append(this.activity.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners()))).append(nl).append(this.activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners()))).append(nl).append(this.activity.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners()))).append(nl).append(this.activity.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()))).toString();
        }
        // Stream details never carry tag fields here, so artist, album and genre are always
        // blanked.
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.url = this.item.getUrl();
        Audio52310.access$4800(this.activity);
        this.activity.dialogVisible = true;
        Audio52310.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
