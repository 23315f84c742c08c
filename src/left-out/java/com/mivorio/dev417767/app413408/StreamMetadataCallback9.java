/*
 * Turns stream server info for one AudioItem into the activity's track info fields, then closes
 * dialog 3 and shows dialog 2. With usable info, the song title is appended to the title after a
 * blank line, and the shoutcast text lists status, listener counts and bitrate one per line.
 * Otherwise the plain item title is used and the shoutcast text is empty. Artist, album and year
 * are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback9 implements StreamInfoCallback {
    StreamMetadataCallback9(Audio52297 audio, AudioItem audioitem) {
        activity = audio;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo) {
        activity.removeDialog(3);
        Audio52297.access$4400(activity);
        // Null and StreamInfo.empty() are both treated as no info; the second test compares by
        // reference.
        if(streaminfo != null && streaminfo != StreamInfo.empty()) {
            String s = System.getProperty("line.separator");
            String s1;
            String s2;
            String s3;
            String s4;
            // For item title T and song S the result is T, two line separators, then S, so S sits
            // below a blank line; an empty song title keeps just T.
            if(streaminfo.getSongTitle().length() > 0)
                activity.trackInfoTitle = (new StringBuilder(String.valueOf(item.getTitle()))).append(s).append(s).append(streaminfo.getSongTitle()).toString();
            else
                activity.trackInfoTitle = item.getTitle();
            // Any nonzero status reads as online; only 0 reads as offline.
            if(streaminfo.getStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            s2 = activity.getString(R.string.metadata_current_listeners, Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners()));
            s3 = activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(streaminfo.getPeakListeners()));
            s4 = activity.getString(R.string.metadata_max_listeners, Integer.valueOf(streaminfo.getMaxListeners()));
            // The lines are joined in the order status, current and unique listeners, peak, max,
            // bitrate, with no trailing separator.
            activity.trackInfoShoutcast = (new StringBuilder(String.valueOf(s1))).append(s).append(s2).append(s).append(s3).append(s).append(s4).append(s).append(activity.getString(R.string.metadata_bitrate, Integer.valueOf(streaminfo.getBitrate()))).toString();
        } else {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoUrl = item.getUrl();
        Audio52297.access$4800(activity);
        activity.showingTrackInfo = true;
        Audio52297.access$5100(activity);
        activity.showDialog(2);
    }

    final Audio52297 activity;

    final AudioItem item;
}
