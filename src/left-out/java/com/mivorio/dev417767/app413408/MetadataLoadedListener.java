/*
 * Fills the activity's info fields from stream statistics and opens dialog 2 after removing dialog
 * 3. With no info, only the item title is used and the stats are empty. Otherwise the song title
 * is appended below the item title, and a five-line stats block is built from localized strings.
 * Artist, album and year are always blanked and the description comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedListener implements StreamInfoCallback {

    final Audio57223 activity;
    final AudioItem item;

    MetadataLoadedListener(Audio57223 audio, AudioItem audioItem){
        super();
        activity = audio;
        item = audioItem;
    }


    public final void onStreamInfo(StreamInfo streaminfo){
        activity.removeDialog(3);
        Audio57223.access$4400(activity);
        // Null and the shared empty instance both mean no info; the empty check compares
        // references.
        if(streaminfo == null || streaminfo == StreamInfo.empty())
        {
            activity.infoTitle = item.getTitle();
            activity.infoStreamStats = "";
        } else
        {
            String separator = System.getProperty("line.separator");
            // Example: item title Radio with song Tune gives Radio, two separators, then Tune,
            // which leaves a blank line between them.
            if(streaminfo.getSongTitle().length() > 0)
            {
                activity.infoTitle = (new StringBuilder()).append(item.getTitle()).append(separator).append(separator).append(streaminfo.getSongTitle()).toString();
            } else
            {
                activity.infoTitle = item.getTitle();
            }
            StringBuilder stringbuilder = new StringBuilder();
            String status;
            // Any nonzero status is shown as online; only 0 is offline.
            if(streaminfo.getStatus() != 0)
            {
                status = activity.getString(R.string.metadata_status_online);
            } else
            {
                status = activity.getString(R.string.metadata_status_offline);
            }
            // The lines are status, current and unique listeners, peak, max and bitrate, joined by
            // the line separator with none at the end.
            activity.infoStreamStats = stringbuilder.append(status).append(separator).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            })).append(separator).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            })).append(separator).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            })).append(separator).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        }
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoDescription = item.getDescription();
        Audio57223.access$4800(activity);
        // The flag is set before showDialog; the cancel and click listeners clear it again.
        activity.infoDialogShown = true;
        Audio57223.access$5100(activity);
        activity.showDialog(2);
    }
}
