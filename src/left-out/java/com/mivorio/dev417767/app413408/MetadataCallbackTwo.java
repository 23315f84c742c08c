/*
 * Turns stream metadata into the details dialog for one playlist item: it closes dialog 3 and the
 * loading indicator, fills the activity's detail fields, then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallbackTwo implements StreamInfoCallback {
    final Audio52150 audio;
    final AudioItem item;

    MetadataCallbackTwo(Audio52150 a, AudioItem audioItem) {
        audio = a;
        item = audioItem;
    }

    public final void onMetadataReceived(StreamInfo streamInfo) {
        audio.removeDialog(3);
        audio.hideLoading();
        // The empty sentinel is compared by identity; in both cases the details fall back to the
        // item title with no status text.
        if ((streamInfo == null) || (streamInfo == StreamInfo.empty())) {
            audio.detailsText = item.getTitle();
            audio.streamStatus = "";
        } else {
            String lineSep = System.getProperty("line.separator");
            if (streamInfo.getSongTitle().length() > 0) {
                // With title "News" and song "Intro" this gives "News", a blank line, then
                // "Intro".
                audio.detailsText = item.getTitle() + lineSep + lineSep + streamInfo.getSongTitle();
            } else {
                audio.detailsText = item.getTitle();
            }
            // Five lines joined by the platform separator: online for a non-zero status, else
            // offline, then current and unique listeners, peak, max and bitrate.
            audio.streamStatus = (streamInfo.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)) + lineSep +
                    audio.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())}) + lineSep +
                    audio.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(streamInfo.getPeakListeners())}) + lineSep + audio.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(streamInfo.getMaxListeners())}) + lineSep +
                    audio.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(streamInfo.getBitrate())});
        }
        // Stream metadata has no track fields, so name, artist and album are blanked before
        // updateDetails.
        audio.trackName = "";
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackSubtitle = item.getDescription();
        audio.updateDetails();
        audio.dialogVisible = true;
        audio.clearInfoTask();
        audio.showDialog(2);
    }
}
