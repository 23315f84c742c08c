/*
 * Takes stream info for a live item and fills the activity's track info fields from it, then swaps
 * dialog 3 for dialog 2. A known song title is appended below the item title, and status, listener
 * counts and bitrate become a block of formatted lines. Missing info leaves only the item title
 * and an empty block. Artist, album and year are always blanked, and the description comes from
 * the item.
 */
package com.mivorio.dev417767.app413408;

final class LiveMetadataCallback implements StreamInfoCallback {

    LiveMetadataCallback(Audio52162 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStreamInfoLoaded(StreamInfo meta) {
        activity.removeDialog(3);
        activity.pendingTrackItem = null;
        // Null and the shared empty instance both count as no info. The empty test compares
        // identity, not content.
        if (meta != null && meta != StreamInfo.empty()) {
            // The title reads as the item title, a blank line made of two platform separators,
            // then the song.
            String newLine = System.getProperty("line.separator");
            if (meta.getSongTitle().length() > 0)
                activity.trackInfoTitle = item.getTitle() + newLine + newLine + meta.getSongTitle();
            else
                activity.trackInfoTitle = item.getTitle();
            StringBuilder sb = new StringBuilder();
            // A stream status of 0 shows offline and any other value online. Each count is boxed
            // as a format argument for its string resource.
            sb.append(meta.getStreamStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)).append(newLine).append(activity.getString(R.string.metadata_current_listeners, new Object[]{
                    Integer.valueOf(meta.getCurrentListeners()), Integer.valueOf(meta.getUniqueListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_peak_listeners, new Object[]{
                    Integer.valueOf(meta.getPeakListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_max_listeners, new Object[]{
                    Integer.valueOf(meta.getMaxListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_bitrate, new Object[]{
                    Integer.valueOf(meta.getBitrate())
            }));
            activity.trackInfoShoutcast = sb.toString();
        } else {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoDescription = item.getDescription();
        // Resetting the scroll makes the dialog open at the top.
        activity.trackInfoScrollY = 0;
        activity.showingTrackInfo = true;
        // The task is cleared only after all fields are filled, just before the dialog is shown.
        activity.pendingTask = null;
        activity.showDialog(2);
    }

    private final Audio52162 activity;
    private final AudioItem item;
}
