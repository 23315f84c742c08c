/*
 * Handles a radio metadata result for one item. It closes dialog 3, clears the task, fills the
 * activity's track info fields, formats them and shows dialog 2 with showingTrackInfo set. Artist,
 * album and year are blanked on every path.
 */
package com.mivorio.dev417767.app413408;

final class RadioMetadataCallback3 implements StreamInfoCallback {
    final Audio52095 activity;
    final AudioItem item;

    RadioMetadataCallback3(Audio52095 audio52095, AudioItem audioItem) {
        this.activity = audio52095;
        this.item = audioItem;
    }

    @Override
    public final void onRadioMetadata(StreamInfo streamInfo) {
        this.activity.removeDialog(3);
        Audio52095.clearTrackInfoTask(this.activity);
        // A null or empty stream info leaves just the item title and an empty stream summary.
        if (streamInfo == null || streamInfo == StreamInfo.empty()) {
            this.activity.trackInfoTitle = this.item.getTitle();
            this.activity.trackInfoShoutcast = "";
        } else {
            String newline = System.getProperty("line.separator");
            // A song title is appended after a blank line, e.g. item title, two line separators,
            // then the song title.
            if (streamInfo.getSongTitle().length() > 0) {
                this.activity.trackInfoTitle = this.item.getTitle() + newline + newline + streamInfo.getSongTitle();
            } else {
                this.activity.trackInfoTitle = this.item.getTitle();
            }
            // Builds a five-line summary: online or offline by nonzero status, current and unique
            // listeners, peak, max, then bitrate, joined by the platform line separator.
            this.activity.trackInfoShoutcast = (streamInfo.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)) + newline + this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())}) + newline + this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(streamInfo.getPeakListeners())}) + newline + this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(streamInfo.getMaxListeners())}) + newline + this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(streamInfo.getBitrate())});
        }
        this.activity.trackInfoArtist = "";
        this.activity.trackInfoAlbum = "";
        this.activity.trackInfoYear = "";
        this.activity.trackInfoExtra = this.item.getExtraInfo();
        Audio52095.updateTrackInfoText(this.activity);
        this.activity.showingTrackInfo = true;
        Audio52095.finishTrackInfoRequest(this.activity);
        this.activity.showDialog(2);
    }
}
