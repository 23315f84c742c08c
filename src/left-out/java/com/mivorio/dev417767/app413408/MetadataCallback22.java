/*
 * Turns stream metadata for one item into the track info fields of Audio52160. It first removes
 * dialog id 3 and clears the old info, then shows dialog id 2. A usable result gives a title plus
 * a five-line status block; a null or empty result gives the item title alone. Artist, album and
 * year are always blanked, and the album art path always comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback22 implements StreamInfoListener3 {
    final Audio52160 audio;
    final AudioItem item;

    MetadataCallback22(Audio52160 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public void onStreamInfo(StreamMetadata metadata) {
        this.audio.removeDialog(3);
        Audio52160.clearTrackInfo(this.audio);
        // The empty check compares references with StreamMetadata.empty(), so only that shared
        // instance counts as empty.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            String newline = System.getProperty("line.separator");
            // Example: item title Radio and song title Song give Radio, a blank line, then Song;
            // an empty song title leaves just Radio.
            if (metadata.getSongTitle().length() > 0) {
                this.audio.trackInfoTitle = this.item.getTitle() + newline + newline + metadata.getSongTitle();
            } else {
                this.audio.trackInfoTitle = this.item.getTitle();
            }
            // Any non-zero status reads as online, and zero reads as offline.
            CharSequence status = metadata.getStatus() != 0 ? this.audio.getString(R.string.metadata_status_online) : this.audio.getString(R.string.metadata_status_offline);
            CharSequence listeners = this.audio.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners()));
            CharSequence peak = this.audio.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners()));
            CharSequence maxListeners = this.audio.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners()));
            CharSequence bitrate = this.audio.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()));
            // The five parts, in order status, listeners, peak, max and bitrate, are joined with
            // the system line separator and nothing trails the last.
            this.audio.trackInfoShoutcast = new StringBuilder().append(status).append(newline).append(listeners).append(newline).append(peak).append(newline).append(maxListeners).append(newline).append(bitrate).toString();
        } else {
            this.audio.trackInfoTitle = this.item.getTitle();
            this.audio.trackInfoShoutcast = "";
        }
        this.audio.trackInfoArtist = "";
        this.audio.trackInfoAlbum = "";
        this.audio.trackInfoYear = "";
        this.audio.albumArtPath = this.item.getAlbumArtPath();
        Audio52160.updateTrackInfoViews(this.audio);
        this.audio.showingTrackInfo = true;
        Audio52160.refreshTrackInfo(this.audio);
        this.audio.showDialog(2);
    }
}
