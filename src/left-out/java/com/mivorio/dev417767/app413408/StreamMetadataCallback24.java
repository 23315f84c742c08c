/*
 * Receives stream metadata for one Audio57228 item and builds the text for the info dialog. It
 * closes dialog 3, then fills title and details from the metadata, or falls back to the item title
 * with empty details. It clears the three info fields, records the item's path, sets dialogOpen
 * and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback24 implements StreamInfoListener3 {
    final Audio57228 stream;
    final AudioItem item;

    StreamMetadataCallback24(Audio57228 audio57228, AudioItem audioitem){
        stream = audio57228;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(final StreamMetadata info) {
        stream.removeDialog(3);
        Audio57228.access$4400(stream);
        // StreamMetadata.empty() is compared by identity, so only that instance or null takes the
        // fallback branch.
        if (info != null && info != StreamMetadata.empty()) {
            String separator = System.getProperty("line.separator");
            // With now-playing text present, the title becomes the item title, two line separators
            // forming a blank line, and then that text.
            if (info.getNowPlaying().length() > 0)
                stream.title = item.getTitle() + separator + separator + info.getNowPlaying();
            else
                stream.title = item.getTitle();
            StringBuilder stringbuilder = new StringBuilder();
            String status;
            // Any non-zero status counts as online.
            if (info.getStatus() != 0)
                status = stream.getString(R.string.metadata_status_online);
            else
                status = stream.getString(R.string.metadata_status_offline);
            // details holds five lines: status, current and unique listeners, peak listeners,
            // maximum listeners and bitrate, each filled in through a formatted string resource.
            stream.details = stringbuilder.append(status).append(separator).append(stream.getString(R.string.metadata_current_listeners, Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners()))).append(separator).append(stream.getString(R.string.metadata_peak_listeners, Integer.valueOf(info.getPeakListeners()))).append(separator).append(stream.getString(R.string.metadata_max_listeners, Integer.valueOf(info.getMaxListeners()))).append(separator).append(stream.getString(R.string.metadata_bitrate, Integer.valueOf(info.getBitrate()))).toString();
        } else {
            stream.title = item.getTitle();
            stream.details = "";
        }
        // The three info fields are cleared so that values from an earlier track dialog do not
        // appear for a stream.
        stream.info1 = "";
        stream.info2 = "";
        stream.info3 = "";
        stream.path = item.getPath();
        Audio57228.access$4800(stream);
        stream.dialogOpen = true;
        Audio57228.access$5100(stream);
        stream.showDialog(2);
    }
}
