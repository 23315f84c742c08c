/*
 * Takes loaded stream metadata for an item and builds the text of the info dialog, then shows
 * dialog 2. Dialog 3 is removed first. If there is no metadata, only the item title is used and
 * the status is blank. Otherwise the song title is placed under the item title, and the status
 * holds online or offline, the listener counts and the bitrate, one per line. Artist, album and
 * genre are always blanked and the description comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadCallback4 implements StreamInfoListener3
{
    final AudioItem item;
    final Audio57199 activity;

    MetadataLoadCallback4(Audio57199 audio57199, AudioItem audioitem)
    {
        activity = audio57199;
        item = audioitem;
    }

    public final void onMetadataLoaded(StreamMetadata streammetadata)
    {
        activity.removeDialog(3);
        Audio57199.access$4400(activity);
        // == compares references, so only the exact object StreamMetadata.empty() returns counts
        // as empty; other blank metadata takes the else branch.
        if(streammetadata == null || streammetadata == StreamMetadata.empty())
        {
            activity.infoTitle = item.getTitle();
            activity.infoStreamStatus = "";
        } else
        {
            // Uses the platform line separator; two in a row leave a blank line, giving item
            // title, empty line, song title.
            String s = System.getProperty("line.separator");
            if(streammetadata.getSongTitle().length() > 0)
                activity.infoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streammetadata.getSongTitle()).toString();
            else
                activity.infoTitle = item.getTitle();
            String s1;
            // Any nonzero stream status counts as online; only 0 is offline.
            if(streammetadata.getStreamStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            // The current-listeners string takes two arguments, current and then unique listeners;
            // each of the four parts ends up on its own line.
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
        Audio57199.access$4800(activity);
        activity.infoDialogVisible = true;
        Audio57199.access$5100(activity);
        activity.showDialog(2);
    }
}
