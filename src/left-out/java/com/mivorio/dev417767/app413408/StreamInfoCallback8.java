/*
 * Turns stream statistics for an item into Audio51642's info dialog. It closes dialog 3, clears
 * the pending task, and sets the title, stream status text and description. Artist, album and year
 * are always blanked. Unlocking comes only after prepareInfoDialog(), just before dialog 2 is
 * shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback8 implements StreamInfoCallback {
    final Audio51642 activity;
    final AudioItem item;

    StreamInfoCallback8(Audio51642 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override // com.mivorio.dev417767.app413408.StreamInfoCallback
    public final void onStreamInfo(StreamInfo info) {
        this.activity.removeDialog(3);
        this.activity.clearInfoTask();
        // A null result, or the very StreamInfo.empty() instance compared by identity, leaves just
        // the item title and no status text.
        if (info == null || info == StreamInfo.empty()) {
            this.activity.infoTitle = this.item.getTitle();
            this.activity.infoStreamStatus = "";
        } else {
            // This is the platform line separator; two of them put a blank line between the item
            // title and the current song title, which is appended only when not empty.
            String lineBreak = System.getProperty("line.separator");
            if (info.getSongTitle().length() > 0) {
                this.activity.infoTitle = this.item.getTitle() + lineBreak + lineBreak + info.getSongTitle();
            } else {
                this.activity.infoTitle = this.item.getTitle();
            }
            StringBuilder items = new StringBuilder();
            // Five lines are built: online when status is nonzero and offline otherwise, current
            // and unique listeners together, then peak, max and bitrate. Each comes from a
            // formatted string resource, with no trailing separator.
            items.append(info.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)).append(lineBreak).append(this.activity.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())})).append(lineBreak).append(this.activity.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(info.getPeakListeners())})).append(lineBreak).append(this.activity.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(info.getMaxListeners())})).append(lineBreak).append(this.activity.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(info.getBitrate())}));
            this.activity.infoStreamStatus = items.toString();
        }
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoYear = "";
        this.activity.infoDescription = this.item.getDescription();
        this.activity.prepareInfoDialog();
        this.activity.infoDialogShown = true;
        this.activity.unlock();
        this.activity.showDialog(2);
    }
}
