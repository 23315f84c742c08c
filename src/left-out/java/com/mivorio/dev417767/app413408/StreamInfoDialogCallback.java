/*
 * Fills Audio57201's dialog fields from stream status for one item and then shows dialog 2 after
 * removing dialog 3. The title always starts with the item's title. The details text is built from
 * the status, listener counts and bitrate only when stream info is present.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoDialogCallback implements StreamInfoCallback {
    final Audio57201 activity;
    final AudioItem item;

    StreamInfoDialogCallback(Audio57201 audio57201, AudioItem audioItem) {
        this.activity = audio57201;
        this.item = audioItem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streamInfo) {
        this.activity.removeDialog(3);
        Audio57201.access$4400(this.activity);
        // Missing info is either null or the very instance StreamInfo.empty() returns, since this
        // is a reference comparison. In that case the dialog shows the title only, with blank
        // details.
        if (streamInfo == null || streamInfo == StreamInfo.empty()) {
            this.activity.dialogTitle = this.item.getTitle();
            this.activity.dialogDetails = "";
        } else {
            String newline = System.getProperty("line.separator");
            if (streamInfo.getSongTitle().length() > 0) {
                // For example, item "Radio" with song "Song" gives "Radio", two line separators,
                // then "Song", which puts the song below a blank line.
                this.activity.dialogTitle = this.item.getTitle() + newline + newline + streamInfo.getSongTitle();
            } else {
                this.activity.dialogTitle = this.item.getTitle();
            }
            // A status of 0 picks the offline text and any other value picks online. Lines for
            // current and unique listeners, peak, max and bitrate then follow, joined by the
            // system line separator with none at the end.
            this.activity.dialogDetails = (streamInfo.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)) + newline + this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())}) + newline + this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(streamInfo.getPeakListeners())}) + newline + this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(streamInfo.getMaxListeners())}) + newline + this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(streamInfo.getBitrate())});
        }
        this.activity.dialogArtist = "";
        this.activity.dialogAlbum = "";
        this.activity.dialogYear = "";
        this.activity.dialogUrl = this.item.getUrl();
        Audio57201.access$4800(this.activity);
        this.activity.dialogShowing = true;
        Audio57201.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
