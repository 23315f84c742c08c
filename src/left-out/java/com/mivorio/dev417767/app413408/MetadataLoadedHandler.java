/*
 * Turns stream metadata for one item into the info fields of an Audio52309 activity, then shows
 * dialog 2. It first removes dialog 3 and calls onTrackInfoFinished. It then fills infoTitle and
 * infoMetadata from the result, blanks artist, album and description, and takes details from the
 * item. Only after that does it call prepareTrackInfo and showDialog, which read those fields.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedHandler implements StreamInfoListener3 {
    private final Audio52309 audio;
    private final AudioItem item;

    MetadataLoadedHandler(Audio52309 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public void onMetadata(StreamMetadata result) {
        audio.removeDialog(3);
        audio.onTrackInfoFinished();
        // A null result, or the empty instance compared by reference, falls back to the plain
        // title with empty metadata text.
        if(result != null && result != StreamMetadata.empty()) {
            String lineSeparator = System.getProperty("line.separator");
            if(result.getStreamTitle().length() > 0) {
                // Example: title "News" and stream title "Live" give "News", two line separators,
                // then "Live".
                audio.infoTitle = item.getTitle() + lineSeparator + lineSeparator + result.getStreamTitle();
            } else {
                audio.infoTitle = item.getTitle();
            }
            StringBuilder metaText = new StringBuilder();
            int status = result.getStatus();
            // Any non-zero status selects the online string; only 0 reads as offline.
            if (status != 0) {
                metaText.append(audio.getString(R.string.metadata_status_online) + lineSeparator);
            } else {
                metaText.append(audio.getString(R.string.metadata_status_offline) + lineSeparator);
            }
            metaText.append(audio.getString(R.string.metadata_current_listeners, new Object[]{
                result.getCurrentListeners(), result.getUniqueListeners()
            }) + lineSeparator);

            metaText.append(audio.getString(R.string.metadata_peak_listeners, new Object[]{
                    result.getPeakListeners()}) + lineSeparator);
            metaText.append(audio.getString(R.string.metadata_max_listeners, new Object[]{
                    result.getMaxListeners()}) + lineSeparator);
            // The bitrate line comes last and gets no trailing separator.
            metaText.append(audio.getString(R.string.metadata_bitrate, new Object[]{
                    result.getBitrate()}));
            audio.infoMetadata = metaText.toString();
        } else {
            audio.infoTitle = item.getTitle();
            audio.infoMetadata = "";
        }
        audio.infoArtist = "";
        audio.infoAlbum = "";
        audio.infoDescription = "";
        audio.infoDetails = item.getDetails();
        audio.prepareTrackInfo();
        audio.infoDialogShowing = true;
        audio.resetTrackInfoRequest();
        audio.showDialog(2);
    }
}
