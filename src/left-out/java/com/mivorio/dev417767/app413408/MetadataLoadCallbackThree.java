/*
 * Fills Audio52894's track info fields from stream metadata when a lookup finishes, then replaces
 * loading dialog 3 with info dialog 2. With usable metadata, the title gains the song title after
 * a blank line, and the shoutcast text lists status, listener counts and bitrate one per line.
 * Otherwise only the item's title is used and the shoutcast text is cleared. Artist, album and
 * year are always blanked on this path.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadCallbackThree
    implements StreamInfoListener3
{

    MetadataLoadCallbackThree(Audio52894 activity, AudioItem audioItem)
    {
        super();
        owner = activity;
        item = audioItem;
    }

    public final void onMetadataLoaded(StreamMetadata metadata)
    {
        owner.removeDialog(3);
        Audio52894.access$4400(owner);
        // Metadata that is the same reference as StreamMetadata.empty() is handled like null.
        if(metadata != null && metadata != StreamMetadata.empty())
        {
            String s = System.getProperty("line.separator");
            // For example, item title Radio and song title Song give Radio, two line separators,
            // then Song; an empty song title leaves just Radio.
            if(metadata.getSongTitle().length() > 0)
                owner.trackInfoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(metadata.getSongTitle()).toString();
            else
                owner.trackInfoTitle = item.getTitle();
            // A status of 0 selects the offline string and any other value the online one; each
            // line after it is a formatted resource string.
            owner.trackInfoShoutcast = (new StringBuilder()).append(metadata.getStatus() == 0 ? owner.getString(R.string.metadata_status_offline) : owner.getString(R.string.metadata_status_online)).append(s).append(owner.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())
            })).append(s).append(owner.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(metadata.getPeakListeners())
            })).append(s).append(owner.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(metadata.getMaxListeners())
            })).append(s).append(owner.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(metadata.getBitrate())
            })).toString();
        } else
        {
            owner.trackInfoTitle = item.getTitle();
            owner.trackInfoShoutcast = "";
        }
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoSource = item.getSource();
        Audio52894.access$4800(owner);
        owner.showingTrackInfo = true;
        Audio52894.access$5100(owner);
        owner.showDialog(2);
    }

    final Audio52894 owner;
    final AudioItem item;
}
