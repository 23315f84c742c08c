package com.mivorio.dev417767.app413408;

/**
 * Fills the track-info fields from stream metadata and opens the track-info dialog.
 */
final class StreamInfoListener implements StreamInfoListener3 {

    @Override
    public final void onInfoLoaded(StreamMetadata metadata) {
        // Dialog 3 is closed before dialog 2 is shown.
        audio.removeDialog(3);
        Audio52143.access$4400(audio);

        // A null or empty metadata result falls back to the item title and a blank stream section.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            String crlf = System.getProperty("line.separator");
            // With a song title the text reads item title, a blank line, then the song title.
            if (metadata.getSongTitle().length() > 0) {
                audio.trackInfoTitle = item.getTitle() + crlf + crlf + metadata.getSongTitle();
            } else {
                audio.trackInfoTitle = item.getTitle();
            }
            // A nonzero status shows as online; listener counts and bitrate follow, one per line.
            audio.trackInfoShoutcast =
                    (metadata.getStatus() != 0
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
        audio.trackInfoExtra = item.getDetails();

        Audio52143.access$4800(audio);

        audio.showingTrackInfo = true;
        Audio52143.access$5100(audio);
        audio.showDialog(2);
    }

    StreamInfoListener(Audio52143 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    final Audio52143 audio;
    final AudioItem item;
}
