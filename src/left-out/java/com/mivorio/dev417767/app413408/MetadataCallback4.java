/*
 * Builds the Audio52159 track info from stream metadata for one item. It drops dialog id 3 and the
 * old info, fills the fields and views, marks the info as showing, and opens dialog id 2. Usable
 * metadata adds the song title under the item title and a five-line status block. A null result,
 * or the shared empty result, keeps only the item title and an empty block.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback4 implements StreamInfoListener3 {
    final Audio52159 audio;
    final AudioItem item;

    MetadataCallback4(Audio52159 audio, AudioItem item) {
        this.audio = audio;
        this.item = item;
    }

    @Override
    public void onStreamInfo(StreamMetadata metadata) {
        this.audio.removeDialog(3);
        Audio52159.clearTrackInfo(this.audio);
        // The check uses reference equality with StreamMetadata.empty(), so another instance with
        // blank values still takes this branch.
        if (metadata != null && metadata != StreamMetadata.empty()) {
            String newline = System.getProperty("line.separator");
            // Example: item Radio with song Song gives the title Radio, an empty line, then Song.
            if (metadata.getSongTitle().length() > 0) {
                this.audio.trackInfoTitle = this.item.getTitle() + newline + newline + metadata.getSongTitle();
            } else {
                this.audio.trackInfoTitle = this.item.getTitle();
            }
            // Status zero picks the offline text; any other value picks online.
            CharSequence status = metadata.getStatus() != 0 ? this.audio.getString(R.string.metadata_status_online) : this.audio.getString(R.string.metadata_status_offline);
            CharSequence listeners = this.audio.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners()));
            CharSequence peak = this.audio.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners()));
            CharSequence maxListeners = this.audio.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners()));
            CharSequence bitrate = this.audio.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()));
            // Status, current and unique listeners, peak, max and bitrate lines are joined by the
            // line separator.
            this.audio.trackInfoShoutcast = new StringBuilder().append(status).append(newline).append(listeners).append(newline).append(peak).append(newline).append(maxListeners).append(newline).append(bitrate).toString();
        } else {
            this.audio.trackInfoTitle = this.item.getTitle();
            this.audio.trackInfoShoutcast = "";
        }
        this.audio.trackInfoArtist = "";
        this.audio.trackInfoAlbum = "";
        this.audio.trackInfoYear = "";
        this.audio.albumArtPath = this.item.getAlbumArtPath();
        Audio52159.updateTrackInfoViews(this.audio);
        this.audio.showingTrackInfo = true;
        Audio52159.refreshTrackInfo(this.audio);
        this.audio.showDialog(2);
    }
}
