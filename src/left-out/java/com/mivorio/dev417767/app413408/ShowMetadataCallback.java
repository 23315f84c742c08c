/*
 * Takes stream metadata for an item and shows it in info dialog 2, after removing dialog 3 and
 * calling access$4400. Title and stream details are built into the activity's track fields, the
 * other fields are cleared, and then access$4800 and access$5100 run. dialogActive is set before
 * the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class ShowMetadataCallback implements StreamInfoListener3 {

    final Audio52091 audio;
    final AudioItem item;

    ShowMetadataCallback(Audio52091 audio52091, AudioItem audioitem) {
        audio = audio52091;
        item = audioitem;
    }

    @Override
    public final void onMetadataReceived(StreamMetadata streammetadata) {
        audio.removeDialog(3);
        Audio52091.access$4400(audio);
        // Null or the shared empty metadata falls back to the item title alone, with empty stream
        // details.
        if(streammetadata == null || streammetadata == StreamMetadata.empty()) {
            audio.trackTitle = item.getTitle();
            audio.streamDetails = "";
        } else {
            // The platform line separator joins the parts. A non-empty song title goes after a
            // blank line, for example the item title, separator, separator, then the song title.
            String s = System.getProperty("line.separator");
            if(streammetadata.getSongTitle().length() > 0) {
                audio.trackTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streammetadata.getSongTitle()).toString();
            } else {
                audio.trackTitle = item.getTitle();
            }
            String status;
            // Any non-zero status counts as online.
            if(streammetadata.getStatus() != 0) {
                status = audio.getString(R.string.metadata_status_online);
            } else {
                status = audio.getString(R.string.metadata_status_offline);
            }
            // Details are five lines: status, current with unique listeners, peak, maximum, and
            // bitrate. Each comes from a string resource with its numbers filled in.
            audio.streamDetails = (new StringBuilder()).append(status).append(s).append(audio.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
            })).append(s).append(audio.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streammetadata.getPeakListeners())
            })).append(s).append(audio.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streammetadata.getMaxListeners())
            })).append(s).append(audio.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streammetadata.getBitrate())
            })).toString();
        }
        // Artist, album and extra are always cleared on this path, whatever the metadata holds.
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackExtra = "";
        audio.trackDescription = item.getDescription();
        Audio52091.access$4800(audio);
        audio.dialogActive = true;
        Audio52091.access$5100(audio);
        audio.showDialog(2);
    }
}
