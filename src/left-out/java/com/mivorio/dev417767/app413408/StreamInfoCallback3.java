/*
 * Receives stream metadata for an item, builds the title and Shoutcast text from it, blanks the
 * tag fields and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback3
        implements StreamInfoCallback {

    StreamInfoCallback3(Audio52131 audio1, AudioItem audioitem) {
        audio = audio1;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo) {
        audio.removeDialog(3);
        Audio52131.access$4400(audio);
        StreamInfo si = streaminfo;
        // A null result, or the StreamInfo.empty() instance compared by reference, falls back to
        // the bare title and blank Shoutcast text.
        if (si != null && si != StreamInfo.empty()) {
            String eol = System.getProperty("line.separator");
            if (si.getDescription().length() > 0) {
                // With a "\n" separator, title "Radio" and description "Jazz" give
                // "Radio\n\nJazz", with a blank line between them.
                audio.trackInfoTitle = item.getTitle() + eol + eol + si.getDescription();
            } else {
                audio.trackInfoTitle = item.getTitle();
            }
            // Five lines are joined by the separator: the status (0 means offline, any other value
            // online), current and unique listeners, peak, max and bitrate.
            audio.trackInfoShoutcast = (si.getStatus() == 0 ? audio.getString(R.string.metadata_status_offline) : audio.getString(R.string.metadata_status_online))
                    + eol
                    + audio.getString(R.string.metadata_current_listeners,new Object[] {
                    Integer.valueOf(si.getCurrentListeners()), Integer.valueOf(si.getUniqueListeners())
                    }) + eol + audio.getString(R.string.metadata_peak_listeners, new Object[] {
                                        Integer.valueOf(si.getPeakListeners())
                        }) + eol + audio.getString(R.string.metadata_max_listeners, new Object[] {
                                        Integer.valueOf(si.getMaxListeners())
                        }) + eol + audio.getString(R.string.metadata_bitrate, new Object[] {
                    Integer.valueOf(si.getBitrate())
            });
        } else {
            audio.trackInfoTitle = item.getTitle();
            audio.trackInfoShoutcast = "";
        }
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoDetails = item.getDetails();
        Audio52131.access$4800(audio);
        audio.showingTrackInfo = true;
        Audio52131.access$5100(audio);
        audio.showDialog(2);
    }

    final Audio52131 audio;
    final AudioItem item;
}
