package com.mivorio.dev417767.app413408;

/**
 * Fills the info dialog from a stream's status, adding the song under the title and the status,
 * listener and bitrate lines when the server answered.
 */
final class Audio52118StreamInfoCallback implements StreamInfoCallback {
    final Audio52118 owner;
    final AudioItem item;

    Audio52118StreamInfoCallback(Audio52118 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo info) {
        // removeDialog drops dialog 3 instead of dismissing it, so it is built anew the next time
        // it is shown.
        owner.removeDialog(3);
        owner.trackInfoTask = null;
        // A null or empty result shows the item title alone and no stream status.
        if (info == null || info == StreamInfo.empty()) {
            owner.trackInfoTitle = item.getTitle();
            owner.trackInfoShoutcast = "";
        } else {
            String nl = System.getProperty("line.separator");
            // Example: title "Radio" and song "Song" give "Radio", a blank line, then "Song"; an
            // empty song gives the title alone.
            owner.trackInfoTitle = info.getSongTitle().length() > 0
                    ? item.getTitle() + nl + nl + info.getSongTitle() : item.getTitle();
            // Any nonzero stream status counts as online.
            owner.trackInfoShoutcast = owner.getString(info.getStreamStatus() != 0
                    ? R.string.metadata_status_online : R.string.metadata_status_offline) + nl
                    + owner.getString(R.string.metadata_current_listeners,
                            Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())) + nl
                    + owner.getString(R.string.metadata_peak_listeners, Integer.valueOf(info.getPeakListeners())) + nl
                    + owner.getString(R.string.metadata_max_listeners, Integer.valueOf(info.getMaxListeners())) + nl
                    + owner.getString(R.string.metadata_bitrate, Integer.valueOf(info.getBitrate()));
        }
        // Streams carry no artist, album or year.
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoDescription = item.getDescription();
        owner.trackInfoScrollY = 0;
        owner.showingTrackInfo = true;
        owner.pendingTrackInfoItem = null;
        // All fields are set before the dialog is shown, so it reads the new values.
        owner.showDialog(2);
    }
}
