/*
 * Listener that turns received stream metadata into the details dialog. It removes dialog 3 and
 * clears metadata, then builds the description from the item title plus any song title. When data
 * is present, it also builds a status text of listener counts and bitrate. Track title, artist and
 * album are emptied, the details text is rebuilt, and dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataUpdater
    implements StreamInfoListener3
{

    @Override
    public final void onMetadataReceived(StreamMetadata streammetadata)
    {
        activity.removeDialog(3);
        Audio52152.clearMetadata(activity);
        // The empty instance is matched by reference; either case shows only the item title and no
        // metadata text.
        if(streammetadata == null || streammetadata == StreamMetadata.empty())
        {
            activity.trackDescription = item.getTitle();
            activity.metadataText = "";
        } else
        {
            String s = System.getProperty("line.separator");
            // Example: title "A", song "B" gives "A", a blank line, then "B"; an empty song title
            // leaves just "A".
            if(streammetadata.getSongTitle().length() > 0)
                activity.trackDescription = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streammetadata.getSongTitle()).toString();
            else
                activity.trackDescription = item.getTitle();
            StringBuilder stringbuilder = new StringBuilder();
            String s1;
            // Any nonzero status counts as online.
            if(streammetadata.getStreamStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            // Five parts joined by the line separator, with no trailing one: status, current and
            // unique listeners, peak, max and bitrate.
            activity.metadataText = stringbuilder.append(s1).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
            })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streammetadata.getPeakListeners())
            })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streammetadata.getMaxListeners())
            })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streammetadata.getBitrate())
            })).toString();
        }
        // A stream gives no track fields, so they are emptied before buildDetailsText.
        activity.trackTitle = "";
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.itemDetails = item.getDescription();
        Audio52152.buildDetailsText(activity);
        // Set before prepareDialog and showDialog so dialog 2 appears as requested.
        activity.dialogRequested = true;
        Audio52152.prepareDialog(activity);
        activity.showDialog(2);
    }

    final Audio52152 activity;
    final AudioItem item;

    StreamMetadataUpdater(Audio52152 paramAudio52152, AudioItem audioitem)
    {
        activity = paramAudio52152;
        item = audioitem;
    }
}
