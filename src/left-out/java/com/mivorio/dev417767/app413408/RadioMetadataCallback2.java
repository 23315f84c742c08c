/*
 * Turns stream metadata for an item into info dialog text and opens dialog 2, after removing
 * dialog 3. With null or empty metadata, the title is the item title and the status is blank.
 * Otherwise a non-empty song title goes under the item title after a blank line. The status lists
 * online or offline, current and unique listeners, peak, max and bitrate, each on its own line.
 * Artist, album and genre are blanked and the description comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class RadioMetadataCallback2 implements StreamInfoListener3
{
    final AudioItem item;
    final Audio57200 activity;

    RadioMetadataCallback2(Audio57200 audio57200, AudioItem audioitem)
    {
        activity = audio57200;
        item = audioitem;
    }

    public final void onMetadataLoaded(StreamMetadata streammetadata)
    {
        activity.removeDialog(3);
        Audio57200.access$4400(activity);
        // The empty check is by reference, so only the object StreamMetadata.empty() returns is
        // treated as empty.
        if(streammetadata == null || streammetadata == StreamMetadata.empty())
        {
            activity.infoTitle = item.getTitle();
            activity.infoStreamStatus = "";
        } else
        {
            // Two platform line separators in a row make a blank line between the item title and
            // the song title.
            String s = System.getProperty("line.separator");
            if(streammetadata.getSongTitle().length() > 0)
                activity.infoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streammetadata.getSongTitle()).toString();
            else
                activity.infoTitle = item.getTitle();
            String s1;
            // A nonzero status means online and zero means offline.
            if(streammetadata.getStreamStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            // Each getString call fills format arguments; current listeners takes two, current and
            // then unique.
            activity.infoStreamStatus = (new StringBuilder()).append(s1).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
            })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streammetadata.getPeakListeners())
            })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streammetadata.getMaxListeners())
            })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streammetadata.getBitrate())
            })).toString();
        }
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDescription = item.getDescription();
        Audio57200.access$4800(activity);
        activity.infoDialogVisible = true;
        Audio57200.access$5100(activity);
        activity.showDialog(2);
    }
}
