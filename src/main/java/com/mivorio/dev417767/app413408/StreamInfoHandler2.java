/*
 * Shows stream metadata in track info dialog 2. It removes dialog 3 and the loader, builds the
 * title and shoutcast text from the loaded info, blanks artist, album and year, and takes the
 * description from the item. It then resets the scroll position, clears the pending item and opens
 * the dialog.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoHandler2 implements StreamInfoCallback {
    StreamInfoHandler2(final Audio52072 audio, final AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(final StreamInfo metadata) {
        audio.removeDialog(3);
        Audio52072.clearTrackInfoLoader(audio);
        // A null result or the shared empty instance, compared by identity, yields only the item
        // title and an empty shoutcast text.
        if ((metadata != null) && (metadata != StreamInfo.empty())) {
            String nl = System.getProperty("line.separator");

            int statusId;
            // Any nonzero stream status counts as online, and only 0 counts as offline.
            if (metadata.getStreamStatus() != 0) {
                statusId = R.string.metadata_status_online;
            } else {
                statusId = R.string.metadata_status_offline;
            }

            // A song title is appended after one blank line. For example, title "Radio" and song
            // "Tune" give "Radio", an empty line, then "Tune".
            if (metadata.getSongTitle().length() > 0) {
                audio.trackInfoTitle = (item.getTitle() + nl + nl + metadata.getSongTitle());
            } else {
                audio.trackInfoTitle = item.getTitle();
            }

            // Builds five lines: status, current and unique listeners, peak listeners, max
            // listeners and bitrate, joined by the system line separator.
            audio.trackInfoShoutcast = (audio.getString(statusId) + nl + audio.getString(R.string.metadata_current_listeners, new Object[]{Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())}) + nl + audio.getString(R.string.metadata_peak_listeners, new Object[]{Integer.valueOf(metadata.getPeakListeners())}) + nl + audio.getString(R.string.metadata_max_listeners, new Object[]{Integer.valueOf(metadata.getMaxListeners())}) + nl + audio.getString(R.string.metadata_bitrate, new Object[]{Integer.valueOf(metadata.getBitrate())}));
        } else {
            audio.trackInfoTitle = item.getTitle();
            audio.trackInfoShoutcast = "";
        }
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoDescription = item.getDescription();
        Audio52072.resetTrackInfoScrollY(audio);
        audio.showingTrackInfo = true;
        Audio52072.clearTrackInfoItem(audio);
        audio.showDialog(2);
    }

    private final Audio52072 audio;
    private final AudioItem item;
}
