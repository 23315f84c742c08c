/*
 * Callback for stream metadata requested for item on Audio52143. It removes progress dialog 3 and
 * fills trackTitle and trackShoutcast from the metadata, or from the item alone when there is
 * none. It blanks artist, album and year, takes the description from the item, resets the scroll
 * and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoListener implements StreamInfoCallback {

    @Override
    public final void onStreamInfoLoaded(StreamInfo metadata) {
        audio.removeDialog(3);
        audio.trackInfoItem = null;

        // StreamInfo.empty() is matched by identity and handled the same as null.
        if (metadata != null && metadata != StreamInfo.empty()) {
            String newline = System.getProperty("line.separator");
            if (metadata.getSongTitle().length() > 0) {
                // For example, "Radio X" with song "Tune" becomes "Radio X", a blank line, then
                // "Tune".
                audio.trackTitle = item.getTitle() + newline + newline + metadata.getSongTitle();
            } else {
                audio.trackTitle = item.getTitle();
            }
            // A nonzero stream status selects the online string. The block lists status, current
            // and unique listeners, peak, maximum and bitrate, one per line.
            audio.trackShoutcast =
                    (metadata.getStreamStatus() != 0
                            ? audio.getString(R.string.metadata_status_online)
                            : audio.getString(R.string.metadata_status_offline)) + newline +
                            audio.getString(R.string.metadata_current_listeners,
                                    metadata.getCurrentListeners(),
                                    metadata.getUniqueListeners()) + newline +
                            audio.getString(R.string.metadata_peak_listeners,
                                    metadata.getPeakListeners()) + newline +
                            audio.getString(R.string.metadata_max_listeners,
                                    metadata.getMaxListeners()) + newline +
                            audio.getString(R.string.metadata_bitrate,
                                    metadata.getBitrate());
        } else {
            audio.trackTitle = item.getTitle();
            audio.trackShoutcast = "";
        }

        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackYear = "";
        audio.trackDescription = item.getDescription();

        // A zero scroll offset makes the new dialog open at its top.
        audio.trackInfoScrollY = 0;

        audio.showingTrackInfo = true;
        audio.pendingLoadTask = null;
        audio.showDialog(2);
    }

    StreamInfoListener(Audio52143 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52143 audio;
    final AudioItem item;
}
