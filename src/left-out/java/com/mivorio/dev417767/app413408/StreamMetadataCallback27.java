/*
 * Receives stream metadata for one item, fills the activity's info fields, and then shows dialog 2
 * after removing dialog 3. A null or empty result gives the bare item title and blank stream
 * details. Otherwise the current song is added under the title and the details list status,
 * listeners and bitrate. Artist, album and genre are cleared in every case.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback27 implements com.mivorio.dev417767.app413408.StreamInfoListener3 {
    final Audio52099 activity;
    final AudioItem item;

    StreamMetadataCallback27(Audio52099 audio, AudioItem audioItem) {
        this.activity = audio;
        this.item = audioItem;
    }

    @Override
    public final void onStreamMetadata(StreamMetadata streamMetadata) {
        this.activity.removeDialog(3);
        Audio52099.access$4400(this.activity);
        // The empty case is found by reference equality with StreamMetadata.empty(), so only that
        // instance or null counts as empty.
        if (streamMetadata == null || streamMetadata == StreamMetadata.empty()) {
            this.activity.infoTitle = this.item.getTitle();
            this.activity.infoStreamDetails = "";
        } else {
            String property = System.getProperty("line.separator");
            if (streamMetadata.getCurrentSong().length() > 0) {
                // Two separators leave a blank line between them: the title, an empty line, then
                // the song. An empty song name keeps the title alone.
                this.activity.infoTitle = this.item.getTitle() + property + property + streamMetadata.getCurrentSong();
            } else {
                this.activity.infoTitle = this.item.getTitle();
            }
            // A status of 0 reads as offline and any other value as online. The five lines are
            // joined with the platform line separator, and no separator follows the bitrate line.
            this.activity.infoStreamDetails = ((streamMetadata.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)) + property + this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(streamMetadata.getCurrentListeners()), Integer.valueOf(streamMetadata.getUniqueListeners())}) + property + this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(streamMetadata.getPeakListeners())}) + property + this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(streamMetadata.getMaxListeners())}) + property + this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(streamMetadata.getBitrate())}));
        }
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoGenre = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52099.access$4800(this.activity);
        this.activity.trackInfoVisible = true;
        Audio52099.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
