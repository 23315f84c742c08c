/*
 * Shows the info dialog for a stream item of Audio52326 once its metadata arrives. With usable
 * metadata, the current song is added below the item title after a blank line, and streamInfo
 * lists status, listeners, peak, maximum and bitrate, one per line. Without it, only the item
 * title is used and streamInfo is blank. Artist, album and genre are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback13
implements StreamInfoListener3 {
    final Audio52326 activity;
    final AudioItem item;

    StreamMetadataCallback13(Audio52326 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onMetadataLoaded(StreamMetadata metadata) {
        this.activity.removeDialog(3);
        Audio52326.dismissLoadingDialog(this.activity);
        // Null and the shared empty instance both count as no data; the empty check compares
        // references.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            // Two separators in a row leave a blank line, giving for example the item name, an
            // empty line, then the song.
            String string = System.getProperty("line.separator");
            if (metadata.getSongTitle().length() > 0) {
                this.activity.title = new StringBuilder().append(this.item.getTitle()).append(string).append(string).append(metadata.getSongTitle()).toString();
            } else {
                this.activity.title = this.item.getTitle();
            }
            // Any nonzero status reads as online and zero as offline. Current and unique listener
            // counts go into one formatted line.
            this.activity.streamInfo = new StringBuilder().append(metadata.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)).append(string).append(this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())})).append(string).append(this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())})).append(string).append(this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())})).append(string).append(this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())})).toString();
        } else {
            this.activity.title = this.item.getTitle();
            this.activity.streamInfo = "";
        }
        this.activity.artist = "";
        this.activity.album = "";
        this.activity.genre = "";
        this.activity.subtitle = this.item.getSubtitle();
        Audio52326.prepareTrackInfoDialog(this.activity);
        this.activity.dialogShown = true;
        Audio52326.resetTrackInfoFields(this.activity);
        this.activity.showDialog(2);
    }
}
