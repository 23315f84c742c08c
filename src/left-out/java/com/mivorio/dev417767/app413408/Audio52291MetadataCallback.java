/*
 * Builds the track-info dialog content from stream metadata. It removes dialog 3, clears the
 * track-info task, composes the title and details text, blanks artist, album and genre, stores the
 * URI, and then refreshes and shows dialog 2. Null metadata or the none() instance yields just the
 * item title with empty details.
 */
package com.mivorio.dev417767.app413408;

final class Audio52291MetadataCallback implements StreamInfoListener3 {
    final Audio52291 audioActivity;
    final AudioItem item;

    Audio52291MetadataCallback(Audio52291 audioActivity, AudioItem temp) {
        this.audioActivity = audioActivity;
        this.item = temp;
    }

    @Override
    public final void onStreamInfo(StreamMetadata metadata) {
        audioActivity.removeDialog(3);
        audioActivity.clearTrackInfoTask();
        // The comparison with none() is by reference, so only that shared instance counts as no
        // metadata; an equal but separate object is formatted normally.
        if (metadata != null && metadata != StreamMetadata.none()) {
            String endl = System.getProperty("line.separator");
            // Example: title T with current song S becomes T, two line separators, then S. An
            // empty song leaves the title as plain T.
            if (metadata.getCurrentSong().length() > 0) {
                audioActivity.trackTitle = new StringBuilder()
                    .append(item.getTitle()).append(endl).append(endl).append(metadata.getCurrentSong())
                    .toString();
            } else {
                audioActivity.trackTitle = item.getTitle();
            }
            String lookup;
            // Any nonzero status selects the online text, and only zero selects offline.
            if (metadata.getStatus() != 0) {
                lookup = audioActivity.getString(R.string.metadata_status_online);
            } else {
                lookup = audioActivity.getString(R.string.metadata_status_offline);
            }
            // The details form five lines: status, current and unique listeners, peak, maximum and
            // bitrate. They are joined by the platform line separator, with none after the last
            // line.
            audioActivity.trackDetails = new StringBuilder()
                .append(lookup).append(endl)
                .append(audioActivity.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners())).append(endl)
                .append(audioActivity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners())).append(endl)
                .append(audioActivity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners())).append(endl)
                .append(audioActivity.getString(R.string.metadata_bitrate, metadata.getBitrate()))
                .toString();
        } else {
            audioActivity.trackTitle = item.getTitle();
            audioActivity.trackDetails = "";
        }
        audioActivity.trackArtist = "";
        audioActivity.trackAlbum = "";
        audioActivity.trackGenre = "";
        audioActivity.trackUri = item.getUri();
        audioActivity.updateTrackInfoDialog();
        audioActivity.dialogShowing = true;
        audioActivity.resetLoadingState();
        audioActivity.showDialog(2);
    }
}
