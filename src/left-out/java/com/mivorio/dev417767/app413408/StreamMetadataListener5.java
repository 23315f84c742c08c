package com.mivorio.dev417767.app413408;

/**
 * {@link StreamInfoCallback} that receives the metadata of a stream and
 * shows it in the track info dialog.
 */
final class StreamMetadataListener5 implements StreamInfoCallback {
    final Audio57219 activity;
    final AudioItem item;

    /**
     * Creates a new {@link StreamMetadataListener5} instance
     * @param activity Reference to the parent activity
     * @param item The selected item for which we retrieved metadata
     */
    StreamMetadataListener5(final Audio57219 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(final StreamInfo info) {
        // Dialog 3 is removed and the loading state stopped before the text is built and dialog 2
        // is shown.
        activity.removeDialog(3);
        activity.stopLoadDialog();
        // An empty StreamInfo is handled like null: only the title is shown and the status is
        // blank.
        if(info != null && info != StreamInfo.empty()) {
            String sNewLine = System.getProperty("line.separator");
            // With a song title, the text reads as the item title, a blank line, then the song
            // title.
            if(info.getSongTitle().length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(item.getTitle());
                sb.append(sNewLine);
                sb.append(sNewLine);
                sb.append(info.getSongTitle());
                activity.infoTitle = sb.toString();
            } else {
                activity.infoTitle = item.getTitle();
            }
            // Any nonzero status counts as online.
            String sOnline = (info.getStatus() != 0)?activity.getString(R.string.metadata_status_online):activity.getString(R.string.metadata_status_offline);
            int curLiveListeners = info.getCurrentListeners();
            int uniqLiveListeners = info.getUniqueListeners();
            int maxListeners = info.getMaxListeners();
            int peakListeners = info.getPeakListeners();
            int streamBitrate = info.getBitrate();
            // The status text is five lines: online state, current and unique listeners, peak, max,
            // then bitrate.
            StringBuilder sb = new StringBuilder();
            sb.append(sOnline);
            sb.append(sNewLine);
            sb.append(activity.getString(R.string.metadata_current_listeners, curLiveListeners, uniqLiveListeners));
            sb.append(sNewLine);
            sb.append(activity.getString(R.string.metadata_peak_listeners, peakListeners));
            sb.append(sNewLine);
            sb.append(activity.getString(R.string.metadata_max_listeners, maxListeners));
            sb.append(sNewLine);
            sb.append(activity.getString(R.string.metadata_bitrate, streamBitrate));
            activity.infoStatus = sb.toString();
        } else {
            activity.infoTitle = item.getTitle();
            activity.infoStatus = "";
        }
        // Streams carry no artist, album or genre, so these are always blanked.
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDescription = item.getDescription();
        activity.resetTrackInfoScrollPosition();
        activity.trackInfoShowing = true;
        activity.removeLoadDialog();
        activity.showDialog(2);
    }
}
