/*
 * Takes stream metadata for one AudioItem and builds the Audio52069 screen's description and
 * status text from it. It then clears artist, title and album, copies the item's artwork, marks
 * metadata as loaded and replaces dialog 3 with dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback11 implements StreamInfoListener3 {
    final Audio52069 audio;
    final AudioItem item;

    MetadataCallback11(Audio52069 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }


    @Override
    public final void onStreamInfo(StreamMetadata metadata) {
        audio.removeDialog(3);
        Audio52069.access$4400(audio);

            // Both null and the shared empty instance fall back to the item's own description and
            // an empty status text.
            if (metadata != null && metadata != StreamMetadata.empty()) {
                String lineSeparator = System.getProperty("line.separator");
                // The stream description is appended after a blank line only when it is non-empty.
                if (metadata.getDescription().length() > 0) {
                    audio.description = item.getDescription() + lineSeparator + lineSeparator + metadata.getDescription();
                } else {
                    audio.description = item.getDescription();
                }

                // A non-zero status selects the online string. Current and unique listeners share
                // one line, giving five lines in all.
                audio.metadataText = (metadata.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)) + lineSeparator +
                        audio.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) + lineSeparator +
                        audio.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) + lineSeparator +
                        audio.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) + lineSeparator +
                        audio.getString(R.string.metadata_bitrate, metadata.getBitrate());
            } else {
                audio.description = item.getDescription();
                audio.metadataText = "";
            }

            audio.artist = "";
            audio.title = "";
            audio.album = "";
            audio.artwork = item.getArtwork();
            Audio52069.access$4800(audio);
            audio.metadataLoaded = true;
            Audio52069.access$5100(audio);
            audio.showDialog(2);
    }

}
