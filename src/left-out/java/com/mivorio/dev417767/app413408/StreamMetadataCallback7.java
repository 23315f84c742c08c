/*
 * Takes stream metadata for one item, fills the activity's track info fields from it and shows
 * dialog 2 after removing dialog 3. When a current song is known, it is appended to the item's
 * title. A block of lines for status, listener counts and bitrate is built from formatted string
 * resources. With no metadata, only the item's title is used and the block is empty. Artist, album
 * and year are always blanked, and the footer takes the item's description.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
//            Audio52163, StreamMetadata, AudioItem

final class StreamMetadataCallback7 implements StreamInfoListener3
{

    StreamMetadataCallback7(Audio52163 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStreamMetadata(StreamMetadata meta)
    {
        activity.removeDialog(3);
        activity.finishTrackInfoRequest();
        // Both null and the shared empty instance mean no metadata. The empty check compares
        // identity, not content.
        if(meta == null || meta == StreamMetadata.empty())
        {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        } else
        {
            // The platform separator is used, so the title reads as the item title, a blank line,
            // then the song.
            String newLine = System.getProperty("line.separator");
            if(meta.getSongTitle().length() > 0)
                activity.trackInfoTitle = item.getTitle() + newLine + newLine + meta.getSongTitle();
            else
                activity.trackInfoTitle = item.getTitle();
            StringBuilder sb = new StringBuilder();
            // A status of 0 reads as offline and any other value as online. Each count is boxed
            // and passed as a format argument to its string resource.
            sb.append(meta.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)).append(newLine).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(meta.getCurrentListeners()), Integer.valueOf(meta.getUniqueListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(meta.getPeakListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(meta.getMaxListeners())
            })).append(newLine).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(meta.getBitrate())
            }));
            activity.trackInfoShoutcast = sb.toString();
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoFooter = item.getDescription();
        // This runs after every field is set and before the dialog is shown, so it sees the new
        // values.
        activity.updateTrackMetadata();
        activity.showingTrackInfo = true;
        activity.clearBusy();
        activity.showDialog(2);
    }

    private final Audio52163 activity;
    private final AudioItem item;
}
