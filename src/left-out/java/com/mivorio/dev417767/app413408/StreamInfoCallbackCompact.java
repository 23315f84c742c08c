/*
 * Fills info dialog 2 for Audio52318 from stream information about an item. Dialog 3 is removed
 * and the info is reset. The headline and metadata come from the StreamInfo, the track lines are
 * cleared and the footer takes the item's description. The info is then populated, infoShown is
 * set and the dialog is updated and shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallbackCompact implements StreamInfoCallback {

    final Audio52318 activity;
    final AudioItem item;
    
    StreamInfoCallbackCompact(Audio52318 audio52318, AudioItem audioitem) {
        activity = audio52318; item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo) {
        activity.removeDialog(3);
        Audio52318.resetInfo(activity);
        // Both null and the exact StreamInfo.empty() instance fall back to the bare title with no
        // metadata text.
        if(streaminfo == null || streaminfo == StreamInfo.empty()) {
            activity.headline = item.getTitle();
            activity.metadataText = "";
        } else {
            
            String s = System.getProperty("line.separator");
            // An empty stream title leaves the headline as the item title; otherwise the stream
            // title follows after two line separators, which leaves a blank line.
            if(streaminfo.getStreamTitle().length() > 0)
                activity.headline = item.getTitle() + s + s + streaminfo.getStreamTitle();
            else
                activity.headline = item.getTitle();
            // Yields five separator-joined lines: status (0 shows offline, anything else online),
            // current with unique listeners, peak, max and bitrate; for example, status 1 with
            // bitrate 128 starts with the online text and ends with the bitrate line.
            activity.metadataText = (new StringBuilder()).append(streaminfo.getStatus() == 0 ? activity.getString(R.string.metadata_status_offline) : activity.getString(R.string.metadata_status_online)).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                    Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
                })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                    Integer.valueOf(streaminfo.getPeakListeners())
                })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                    Integer.valueOf(streaminfo.getMaxListeners())
                })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                    Integer.valueOf(streaminfo.getBitrate())
                })).toString();
        }
        activity.trackLine1 = "";
        activity.trackLine2 = "";
        activity.trackLine3 = "";
        activity.footer = item.getDescription();
        Audio52318.populateInfo(activity);
        activity.infoShown = true;
        Audio52318.updateInfoDialog(activity);
        activity.showDialog(2);
    }
}
