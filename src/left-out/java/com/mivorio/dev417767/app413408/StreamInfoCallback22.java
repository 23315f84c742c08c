/*
 * Fills the info fields from a stream info result and shows dialog 2 in place of dialog 3. Artist,
 * album and genre are always blank, and the description comes from the item. Stream results add
 * the current song to the title and build a five-line details block.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback22 implements StreamInfoCallback {
    final Audio52109 activity;
    final AudioItem item;

    StreamInfoCallback22(Audio52109 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamInfo streamInfo) {
        this.activity.removeDialog(3);
        Audio52109.access$4400(this.activity);
        // The empty check compares by reference, so only the exact instance StreamInfo.empty()
        // returns counts as empty; any other instance takes the detail path.
        if (streamInfo == null || streamInfo == StreamInfo.empty()) {
            this.activity.infoTitle = this.item.getTitle();
            this.activity.infoStreamDetails = "";
        } else {
            String nl = System.getProperty("line.separator");
            // getCurrentSong() must not be null here. With the title "Radio" and the song "Tune",
            // the title becomes "Radio", two line separators, then "Tune".
            if (streamInfo.getCurrentSong().length() > 0) {
                this.activity.infoTitle = this.item.getTitle() + nl + nl + streamInfo.getCurrentSong();
            } else {
                this.activity.infoTitle = this.item.getTitle();
            }
            // A status other than 0 reads as online and 0 as offline. That line is followed by
            // current and unique listeners, peak, maximum and bitrate, each on its own line.
            this.activity.infoStreamDetails = (streamInfo.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)) + nl + this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())}) + nl + this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(streamInfo.getPeakListeners())}) + nl + this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(streamInfo.getMaxListeners())}) + nl + this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(streamInfo.getBitrate())});
        }
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoGenre = "";
        this.activity.infoDescription = this.item.getDescription();
        Audio52109.access$4800(this.activity);
        this.activity.infoDialogShown = true;
        // Here access$5100 comes after the fields are filled and access$4800 has run, just before
        // the dialog is shown.
        Audio52109.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
