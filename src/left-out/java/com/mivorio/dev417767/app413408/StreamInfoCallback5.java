/*
 * Handles stream metadata loaded for one Audio52289 playlist item and shows it in dialog 2. Dialog
 * 3 is removed first. The header and details come from the metadata, or from the item title alone
 * when there is none. The track fields are then cleared and dialogShowing set. showDialog(2) runs
 * last, after every field it reads is set.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback5 implements StreamInfoListener3
{
    final Audio52289 activity;
    final AudioItem item;
    
    StreamInfoCallback5(final Audio52289 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onStreamInfoLoaded(final StreamMetadata streamMetadata) {
        this.activity.removeDialog(3);
        Audio52289.access$4400(this.activity);
        // Null and the shared empty instance (an identity comparison) are handled alike: a
        // title-only header and blank details.
        if (streamMetadata != null && streamMetadata != StreamMetadata.empty()) {
            final String property = System.getProperty("line.separator");
            if (streamMetadata.getStreamTitle().length() > 0) {
                // Example: item title "Jazz FM" with stream title "Live" gives "Jazz FM", an empty
                // line, then "Live", because two separators are added.
                this.activity.infoHeader = String.valueOf(this.item.getTitle()) + property + property + streamMetadata.getStreamTitle();
            }
            else {
                this.activity.infoHeader = this.item.getTitle();
            }
            // Five separator-joined lines: online when status is non-zero, else offline, then
            // current and unique listeners, peak, maximum and bitrate, each from a formatted
            // string resource.
            this.activity.infoDetails = String.valueOf((streamMetadata.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)).toString()) + property + this.activity.getString(R.string.metadata_current_listeners, new Object[] { streamMetadata.getCurrentListeners(), streamMetadata.getUniqueListeners() }) + property + this.activity.getString(R.string.metadata_peak_listeners, new Object[] { streamMetadata.getPeakListeners() }) + property + this.activity.getString(R.string.metadata_max_listeners, new Object[] { streamMetadata.getMaxListeners() }) + property + this.activity.getString(R.string.metadata_bitrate, new Object[] { streamMetadata.getBitrate() });
        }
        else {
            this.activity.infoHeader = this.item.getTitle();
            this.activity.infoDetails = "";
        }
        // Track fields are blanked so an earlier track dialog's values do not carry over to this
        // stream.
        this.activity.infoTitle = "";
        this.activity.infoArtist = "";
        this.activity.infoAlbum = "";
        this.activity.infoSubtitle = this.item.getSubtitle();
        Audio52289.access$4800(this.activity);
        this.activity.dialogShowing = true;
        Audio52289.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
