/*
 * Callback for stream metadata requested for item on Audio52144. It closes progress dialog 3 and
 * builds the track-info fields, taking the title and a listener summary from the metadata when
 * there is any. Artist, album and year are blanked, and the description comes from the item. It
 * then resets the scroll, clears the pending task and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class AltStreamInfoListener implements StreamInfoCallback {

    @Override
    public final void onStreamInfoLoaded(StreamInfo metadata) {
        audio.removeDialog(3);
        audio.pendingTrackItem = null;

        // StreamInfo.empty() is compared by identity and treated like null: only the item title is
        // shown and the summary is left empty.
        if (metadata != null && metadata != StreamInfo.empty()) {
            // The platform line separator joins every line of the title and the summary.
            String crlf = System.getProperty("line.separator");
            if (metadata.getSongTitle().length() > 0) {
                // For example, item "Radio X" with song "Tune" gives "Radio X", a blank line, then
                // "Tune".
                audio.trackInfoTitle = item.getTitle() + crlf + crlf + metadata.getSongTitle();
            } else {
                audio.trackInfoTitle = item.getTitle();
            }
            // A nonzero stream status picks the online text. The summary has five lines: status,
            // current and unique listeners, peak, maximum and bitrate.
            audio.trackInfoShoutcast =
                    (metadata.getStreamStatus() != 0
                            ? audio.getString(R.string.metadata_status_online)
                            : audio.getString(R.string.metadata_status_offline)) + crlf +
                            audio.getString(R.string.metadata_current_listeners,
                                    metadata.getCurrentListeners(),
                                    metadata.getUniqueListeners()) + crlf +
                            audio.getString(R.string.metadata_peak_listeners,
                                    metadata.getPeakListeners()) + crlf +
                            audio.getString(R.string.metadata_max_listeners,
                                    metadata.getMaxListeners()) + crlf +
                            audio.getString(R.string.metadata_bitrate,
                                    metadata.getBitrate());
        } else {
            audio.trackInfoTitle = item.getTitle();
            audio.trackInfoShoutcast = "";
        }

        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoDescription = item.getDescription();

        // The scroll is reset so the dialog opens at the top; ScrollToPositionRunnable8-style code
        // reads this value when the dialog is laid out.
        audio.trackInfoScrollY = 0;

        // The flag is set before showDialog(2) so that state reflects the open dialog.
        audio.showingTrackInfo = true;
        audio.pendingTask = null;
        audio.showDialog(2);
    }

    AltStreamInfoListener(Audio52144 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52144 audio;
    final AudioItem item;
}
