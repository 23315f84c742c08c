/*
 * Fills the alternate screen's track info from stream metadata once it has loaded, then shows
 * dialog 2. Dialog 3 is removed first. Null or empty metadata falls back to the item's title
 * alone. Otherwise the current song is added to the title, and extraInfo is built from status and
 * listener counts. Album, artist and genre are always blanked, and the duration comes from the
 * item.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback20 implements StreamInfoListener3 {
    final AudioScreenAlt audioActivity;
    final AudioItem audioItem;

    StreamMetadataCallback20(AudioScreenAlt activity, AudioItem item) {
        this.audioActivity = activity;
        this.audioItem = item;
    }

    @Override
    public final void onStreamInfoLoaded(StreamMetadata metadata) {
        this.audioActivity.removeDialog(3);
        AudioScreenAlt.clearTrackInfo(this.audioActivity);
        // The identity check against StreamMetadata.empty() catches the shared empty instance. A
        // different object with no data takes the full path.
        if (metadata == null || metadata == StreamMetadata.empty()) {
            this.audioActivity.trackTitle = this.audioItem.getTitle();
            this.audioActivity.extraInfo = "";
        } else {
            // The platform line separator joins every part, so the text suits the device's line
            // endings.
            String lineSep = System.getProperty("line.separator");
            if (metadata.getCurrentSong().length() > 0) {
                // With title T and song S, the result is T, a blank line, then S.
                this.audioActivity.trackTitle = this.audioItem.getTitle() + lineSep + lineSep + metadata.getCurrentSong();
            } else {
                this.audioActivity.trackTitle = this.audioItem.getTitle();
            }
            // A non-zero status reads as online and zero as offline. The lines after it are
            // current and unique listeners, peak, maximum and bitrate, each from its own string
            // resource.
            this.audioActivity.extraInfo = (metadata.getStatus() != 0 ? this.audioActivity.getString(R.string.metadata_status_online) : this.audioActivity.getString(R.string.metadata_status_offline)) + lineSep + this.audioActivity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())}) + lineSep + this.audioActivity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())}) + lineSep + this.audioActivity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())}) + lineSep + this.audioActivity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())});
        }
        this.audioActivity.trackAlbum = "";
        this.audioActivity.trackArtist = "";
        this.audioActivity.trackGenre = "";
        this.audioActivity.trackDuration = this.audioItem.getDuration();
        AudioScreenAlt.updateTrackViews(this.audioActivity);
        // The flag is set before showDialog, so the dialog's listeners can clear it when it
        // closes.
        this.audioActivity.infoDialogOpen = true;
        AudioScreenAlt.resetDisplay(this.audioActivity);
        this.audioActivity.showDialog(2);
    }
}
