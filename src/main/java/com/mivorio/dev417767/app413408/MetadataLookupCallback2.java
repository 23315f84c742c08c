package com.mivorio.dev417767.app413408;

/**
 * Builds the track-info text for a stream from its status and listener counts, then shows dialog
 * 2.
 */
final class MetadataLookupCallback2 implements StreamInfoCallback {
    final Audio57231 activity;
    final AudioItem item;

    MetadataLookupCallback2(Audio57231 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo streaminfo) {
        activity.removeDialog(3);
        activity.trackInfoLoader = null;
        // A null or empty result falls back to the item title with no stream text.
        if (streaminfo != null && streaminfo != StreamInfo.empty()) {
            String s = System.getProperty("line.separator");
            // With a current song the title gets a blank line and the song, e.g. "Radio" becomes
            // "Radio", separator, separator, "Song".
            if (streaminfo.getSongTitle().length() > 0) {
                activity.trackInfoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streaminfo.getSongTitle()).toString();
            } else {
                activity.trackInfoTitle = item.getTitle();
            }
            StringBuilder stringbuilder = new StringBuilder();
            String status;
            // Any nonzero status counts as online.
            if (streaminfo.getStreamStatus() != 0) {
                status = activity.getString(R.string.metadata_status_online);
            } else {
                status = activity.getString(R.string.metadata_status_offline);
            }
            // One line each for status, current and unique listeners, peak, max and bitrate.
            activity.trackInfoShoutcast = stringbuilder.append(status).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        } else {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        }
        // Stream results never carry artist, album or year.
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoDescription = item.getDescription();
        activity.trackInfoScrollY = 0;
        // Set before dialog 2 opens so the shown state is already true when it appears.
        activity.showingTrackInfo = true;
        activity.pendingTrackInfoItem = null;
        activity.showDialog(2);
    }
}
