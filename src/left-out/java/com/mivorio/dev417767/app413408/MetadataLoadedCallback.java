/*
 * Turns stream metadata loaded for one AudioItem into the text of an Audio52151 info dialog. It
 * drops dialog 3, fills the info fields from the item and metadata, sets trackInfoShowing and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedCallback implements StreamInfoListener3 {
    final Audio52151 audio;
    final AudioItem item;

    MetadataLoadedCallback(Audio52151 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    public final void onStreamInfoLoaded(StreamMetadata metadata) {
        audio.removeDialog(3);
        Audio52151.access$4400(audio);
        // A null result, or the very object StreamMetadata.empty() returns (compared by
        // reference), leaves only the item title and no details.
        if (metadata == null || metadata == StreamMetadata.empty()) {
            audio.infoTitle = item.getTitle();
            audio.infoDetails = "";
        } else {
            String newline = System.getProperty("line.separator");
            // Example: item "Jazz FM" with song "Blue" gives "Jazz FM", a blank line, then "Blue";
            // an empty song title keeps just the item title.
            if (metadata.getSongTitle().length() > 0) {
                audio.infoTitle = item.getTitle() + newline + newline + metadata.getSongTitle();
            } else {
                audio.infoTitle = item.getTitle();
            }
            // A nonzero status reads as online; listener counts and bitrate follow, one per line.
            audio.infoDetails = (metadata.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)) + newline + audio.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) + newline + audio.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) + newline + audio.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) + newline + audio.getString(R.string.metadata_bitrate, metadata.getBitrate());
        }
        audio.infoArtist = "";
        audio.infoAlbum = "";
        audio.infoYear = "";
        audio.infoDescription = item.getDescription();
        Audio52151.access$4800(audio);
        audio.trackInfoShowing = true;
        Audio52151.access$5100(audio);
        audio.showDialog(2);
    }
}
