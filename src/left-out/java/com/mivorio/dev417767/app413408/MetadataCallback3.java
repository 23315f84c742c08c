/*
 * Runs when a stream metadata lookup finishes. It closes dialog 3, drops the activity's info task,
 * builds the info dialog's text and then shows dialog 2. With metadata, the stream description is
 * added to the title after a blank line when it is not empty. streamStatus then lists the online
 * state, listener counts, peak, maximum and bitrate, one per line. Null or empty metadata leaves
 * only the item title, and artist, album and genre are cleared in every case.
 */
package com.mivorio.dev417767.app413408;

/**
 * Fills in and shows the info dialog once the stream metadata has been retrieved.
 *
 */
final class MetadataCallback3 implements StreamInfoListener3 {
    final Audio52155 activity;
    final AudioItem item;

    MetadataCallback3(Audio52155 audio52155, AudioItem audioItem) {
        this.activity = audio52155;
        this.item = audioItem;
    }

    @Override
    public final void onStreamInfoLoaded(StreamMetadata streamMetadata) {
        this.activity.removeDialog(3);
        Audio52155.clearInfoTask(this.activity);
        // Compared by reference with StreamMetadata.empty(), so only that exact instance counts as
        // empty.
        if (streamMetadata != null && streamMetadata != StreamMetadata.empty()) {
            // The platform line separator is used for every break, so two in a row leave a blank
            // line between the title and the description.
            String property = System.getProperty("line.separator");
            if (streamMetadata.getDescription().length() > 0) {
                this.activity.infoTitle = this.item.getTitle() + property + property + streamMetadata.getDescription();
            } else {
                this.activity.infoTitle = this.item.getTitle();
            }
            // Any nonzero status reads as online and 0 as offline; the counts and the bitrate are
            // formatted through string resources.
            this.activity.streamStatus = new StringBuilder()
                    .append(streamMetadata.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online)
                    : this.activity.getString(R.string.metadata_status_offline)).append(property)
                    .append(this.activity.getString(R.string.metadata_current_listeners, Integer.valueOf(streamMetadata.getCurrentListeners()),
                    Integer.valueOf(streamMetadata.getUniqueListeners()))).append(property)
                    .append(this.activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(streamMetadata.getPeakListeners()))).append(property)
                    .append(this.activity.getString(R.string.metadata_max_listeners, Integer.valueOf(streamMetadata.getMaxListeners()))).append(property)
                    .append(this.activity.getString(R.string.metadata_bitrate, Integer.valueOf(streamMetadata.getBitrate()))).toString();
        } else {
            this.activity.infoTitle = this.item.getTitle();
            this.activity.streamStatus = "";
        }
        this.activity.trackArtist = "";
        this.activity.trackAlbum = "";
        this.activity.trackGenre = "";
        this.activity.infoDescription = this.item.getDescription();
        // The steps run in the same order as in the other info callbacks: fill the fields,
        // prepare, set showingInfo, stop the progress indicator, then show dialog 2.
        Audio52155.prepareInfoDialog(this.activity);
        this.activity.showingInfo = true;
        Audio52155.stopInfoProgress(this.activity);
        this.activity.showDialog(2);
    }
}
