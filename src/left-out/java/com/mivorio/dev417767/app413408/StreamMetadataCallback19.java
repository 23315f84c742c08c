/*
 * Turns stream metadata for one item into the info dialog of AudioActivity2. After removing dialog
 * 3, it builds the text from the title and description and a status block of online state,
 * listener counts and bitrate. It then clears the tag fields and shows dialog 2 with
 * infoDialogVisible set.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback19 implements StreamInfoListener3 {
        final AudioActivity2 activity;
        final AudioItem item;

        StreamMetadataCallback19(final AudioActivity2 activitya, final AudioItem itema) {
            activity = activitya;
            item = itema;
        }

        public final void onStreamInfo(final StreamMetadata info) {
            activity.removeDialog(3);
            AudioActivity2.access$4400(activity);
            // Null, or the very instance returned by StreamMetadata.empty(), falls back to the
            // title alone with an empty status.
            if (info != null && info != StreamMetadata.empty()) {
                final String line_separator = System.getProperty("line.separator");
                // The two separators put a blank line between title and description; an empty
                // description leaves the title alone.
                if (info.getDescription().length() > 0)
                    activity.infoText = (new StringBuilder(String.valueOf(item.getTitle()))).append(line_separator).append(line_separator).append(info.getDescription()).toString();
                else
                    activity.infoText = item.getTitle();
                // Online when getStatus is non-zero, else offline, followed by lines for current
                // and unique listeners, peak, maximum and bitrate, each taken from a formatted
                // resource. For example, status 1 with 12 current and 9 unique listeners gives the
                // online text, then the current-listeners line filled with 12 and 9.
                activity.infoStatus = (new StringBuilder(String.valueOf(info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)))).append(line_separator).append(activity.getString(R.string.metadata_current_listeners, new Object[] { Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners()) })).append(line_separator).append(activity.getString(R.string.metadata_peak_listeners, new Object[] { Integer.valueOf(info.getPeakListeners()) })).append(line_separator).append(activity.getString(R.string.metadata_max_listeners, new Object[] { Integer.valueOf(info.getMaxListeners()) })).append(line_separator).append(activity.getString(R.string.metadata_bitrate, new Object[] { Integer.valueOf(info.getBitrate()) })).toString();
            } else {
                activity.infoText = item.getTitle();
                activity.infoStatus = "";
            }
            // Stream metadata has no tags, so these fields are emptied so values from an earlier
            // item do not remain.
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
            activity.infoLink = item.getLink();
            AudioActivity2.access$4800(activity);
            activity.infoDialogVisible = true;
            AudioActivity2.access$5100(activity);
            activity.showDialog(2);
        }
    }
