/*
 * Fills the activity's info fields from a stream's StreamInfo and shows dialog 2. A null result,
 * or the StreamInfo.empty() instance itself, gives just the item title with empty details.
 * Otherwise the current song is appended to the title, and details hold status, listener counts
 * and bitrate.
 */
package com.mivorio.dev417767.app413408;

final class Audio52296MetadataCallback implements StreamInfoCallback {
    final Audio52296 audio;
    final AudioItem item;

    Audio52296MetadataCallback(Audio52296 activity, AudioItem currentItem) {
        audio = activity;
        item = currentItem;
    }

    public void onMetadataReceived(StreamInfo result) {
        audio.removeDialog(3);
        audio.hideInfoDialogFields();

        // The == test matches only the StreamInfo.empty() instance, not another object with the
        // same empty content.
        if(result == null || result == StreamInfo.empty()) {
            audio.infoTitle = item.getTitle();
            audio.infoDetails = "";
        } else {
            String sep = System.getProperty("line.separator");

            // Example: title "Radio" with song "Tune" becomes "Radio", a blank line, "Tune"; an
            // empty song leaves just "Radio".
            if(result.getCurrentSong().length() > 0) {
                audio.infoTitle = item.getTitle() + sep + sep + result.getCurrentSong();
            } else {
                audio.infoTitle = item.getTitle();
            }

            // Each detail line is separated by the platform line separator; status 0 reads offline
            // and any other value reads online.
            audio.infoDetails = new StringBuilder()
                .append(result.getStatus() != 0 ?
                    audio.getString(R.string.metadata_status_online) :
                    audio.getString(R.string.metadata_status_offline))
                .append(sep)
                .append(audio.getString(R.string.metadata_current_listeners, result.getCurrentListeners(), result.getUniqueListeners()))
                .append(sep)
                .append(audio.getString(R.string.metadata_peak_listeners, result.getPeakListeners()))
                .append(sep)
                .append(audio.getString(R.string.metadata_max_listeners, result.getMaxListeners()))
                .append(sep)
                .append(audio.getString(R.string.metadata_bitrate, result.getBitrate()))
                .toString();
        }

        // Track-style lines are cleared every time, so text from an earlier track dialog cannot
        // carry over.
        audio.infoLine1 = "";
        audio.infoLine2 = "";
        audio.infoLine3 = "";
        audio.infoSubtitle = item.getSubtitle();

        audio.restoreInfoDialogFields();
        audio.infoDialogOpen = true;
        audio.setDialogDismissCallback();
        audio.showDialog(2);
    }
}
