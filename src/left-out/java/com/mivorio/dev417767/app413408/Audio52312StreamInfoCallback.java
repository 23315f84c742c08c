/*
 * Builds Audio52312's info-dialog texts from a stream-info result. infoMessage holds the item
 * name, plus the stream title after a blank line when present. metadataText lists status, current
 * and unique listeners, peak, maximum and bitrate on five lines. Tag fields are blanked and the
 * item URL stored; then infoDialogShowing is set and dialog 2 shown.
 */
package com.mivorio.dev417767.app413408;

final class Audio52312StreamInfoCallback implements StreamInfoCallback {
    final Audio52312 owner;
    final AudioItem item;

    Audio52312StreamInfoCallback(Audio52312 x0, AudioItem x1) {
        owner = x0;
        item = x1;
    }

    /**
     * @see com.mivorio.dev417767.app413408.StreamInfoCallback#onStreamInfo(StreamInfo)
     */
    @Override
    public final void onStreamInfo(StreamInfo info) {
        // Just in case...
        owner.removeDialog(3);
        Audio52312.access$4400(owner);

        // No stream info: show only the item name.
        if (info == null || info == StreamInfo.empty()) {
            // Reached for a null result or the exact StreamInfo.empty() object (reference
            // comparison); only the item name is shown.
            owner.infoMessage = item.getName();
            owner.metadataText = "";
        }
        // Otherwise build the metadata text.
        else {
            String lineSeperator = System.getProperty("line.separator");

            // getTitle() must be non-null. An empty title leaves infoMessage as just the item
            // name.
            if (info.getTitle().length() > 0) {
                owner.infoMessage = item.getName() + lineSeperator + lineSeperator +
                        info.getTitle();
            } else {
                owner.infoMessage = item.getName();
            }

            StringBuilder sb = new StringBuilder();
            // Any nonzero status value reads as online.
            String status = info.getStatus() != 0 ?
                    owner.getString(R.string.metadata_status_online) :
                    owner.getString(R.string.metadata_status_offline);
            sb.append(status).append(lineSeperator);

            String listeners = owner.getString(R.string.metadata_current_listeners,
                    info.getCurrentListeners(), info.getUniqueListeners());
            sb.append(listeners).append(lineSeperator);

            String peak = owner.getString(R.string.metadata_peak_listeners, info.getPeakListeners());
            sb.append(peak).append(lineSeperator);

            String max = owner.getString(R.string.metadata_max_listeners, info.getMaxListeners());
            sb.append(max).append(lineSeperator);

            String bitrate = owner.getString(R.string.metadata_bitrate, info.getBitrate());
            // No separator is appended after the bitrate, so the block has no trailing line break.
            sb.append(bitrate);
            
            owner.metadataText = sb.toString();
        }

        owner.artist = "";
        owner.title = "";
        owner.album = "";
        owner.url = item.getUrl();

        Audio52312.access$4800(owner);

        // Show dialog information.
        owner.infoDialogShowing = true;

        // Called after the flag is set and before showDialog(2).
        Audio52312.access$5100(owner);

        // Show the dialog
        owner.showDialog(2);        
    }
}
