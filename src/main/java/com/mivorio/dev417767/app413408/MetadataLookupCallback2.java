/*
 * Handles the result of a stream-info lookup for one item. It removes dialog 3 and drops the
 * loader reference, then builds the title and a status block from the info when the info is real.
 * It clears artist, album and year, resets the scroll offset and the pending item, and opens
 * dialog 2. A null or empty result gives just the item title and no status block.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLookupCallback2 implements StreamInfoCallback {
    final Audio57231 activity;
    final AudioItem item;

    MetadataLookupCallback2(Audio57231 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo info) {
        activity.removeDialog(3);
        // Clearing trackInfoLoader records that no lookup is pending any more.
        activity.trackInfoLoader = null;
        if (info != null && info != StreamInfo.empty()) {
            String newline = System.getProperty("line.separator");
            // For example, item "Radio" and song "Tune" give "Radio", two separators, then "Tune";
            // an empty song title keeps just "Radio".
            if (info.getSongTitle().length() > 0) {
                activity.trackInfoTitle = (new StringBuilder()).append(item.getTitle()).append(newline).append(newline).append(info.getSongTitle()).toString();
            } else {
                activity.trackInfoTitle = item.getTitle();
            }
            StringBuilder sb = new StringBuilder();
            String status;
            // Any non-zero stream status is reported as online; only 0 reads as offline.
            if (info.getStreamStatus() != 0) {
                status = activity.getString(R.string.metadata_status_online);
            } else {
                status = activity.getString(R.string.metadata_status_offline);
            }
            // One line each for status, current and unique listeners, peak, max and bitrate.
            activity.trackInfoShoutcast = sb.append(status).append(newline).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())
            })).append(newline).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(info.getPeakListeners())
            })).append(newline).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(info.getMaxListeners())
            })).append(newline).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(info.getBitrate())
            })).toString();
        } else {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        }
        // These three are cleared on both paths, because a stream lookup supplies none of them.
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoDescription = item.getDescription();
        // Resetting trackInfoScrollY to 0 starts the new text at the top instead of at an earlier
        // item's offset.
        activity.trackInfoScrollY = 0;
        activity.showingTrackInfo = true;
        // pendingTrackInfoItem is cleared before showDialog(2), so the request is settled by the
        // time the dialog opens.
        activity.pendingTrackInfoItem = null;
        activity.showDialog(2);
    }
}
