/*
 * Receives stream info for an item and fills the activity's dialog fields before showing dialog 2.
 * When info is present, the title gains the stream title and a metadata block lists online status,
 * listener counts and bitrate. Null or empty info falls back to the plain item title and no
 * metadata.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback13 implements StreamInfoCallback {

    StreamInfoCallback13(Audio57208 audio, AudioItem audioItem) {
        activity = audio;
        item = audioItem;
    }

    @Override
    public void onStreamInfo(StreamInfo streamInfo) {
        activity.removeDialog(3);
        Audio57208.access$4400(activity);

        // Compared by reference with StreamInfo.empty(), so only that exact instance counts as
        // empty; an equal but separate object still produces metadata.
        if (streamInfo != null && (streamInfo != StreamInfo.empty())) {
            String separator = System.getProperty("line.separator");
            String streamTitle;
            // For example, item title A and stream title B give A, two line separators, then B,
            // leaving a blank line between them.
            if (streamInfo.getTitle().length() > 0) {
                streamTitle = item.getTitle() + separator + separator + streamInfo.getTitle();
                activity.itemTitle = streamTitle;
            } else {
                activity.itemTitle = item.getTitle();
            }

            // Any nonzero online status picks the online string. Five lines follow, joined by the
            // platform separator with no trailing separator: status, current with unique
            // listeners, peak, max, and bitrate.
            activity.streamMetadata = (new StringBuilder(
                    streamInfo.getOnlineStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline))
                    .append(separator)
                    .append(activity.getString(R.string.metadata_current_listeners,
                            Integer.valueOf(streamInfo.getCurrentListeners()),
                            Integer.valueOf(streamInfo.getUniqueListeners())))
                    .append(separator)
                    .append(activity.getString(R.string.metadata_peak_listeners,
                            Integer.valueOf(streamInfo.getPeakListeners())))
                    .append(separator).append(activity.getString(R.string.metadata_max_listeners,
                            Integer.valueOf(streamInfo.getMaxListeners()))).append(separator)
                    .append(activity.getString(R.string.metadata_bitrate, Integer
                            .valueOf(streamInfo.getBitrate())))).toString();
        } else {
            activity.itemTitle = item.getTitle();
            activity.streamMetadata = "";
        }

        // Artist, album and genre are cleared on both paths.
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";

        activity.itemDescription = item.getDescription();
        Audio57208.access$4800(activity);
        activity.dialogOpen = true;
        Audio57208.access$5100(activity);
        activity.showDialog(2);
    };
    final Audio57208 activity;
    final AudioItem item;
}
