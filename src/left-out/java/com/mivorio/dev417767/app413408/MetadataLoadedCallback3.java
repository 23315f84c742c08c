/*
 * Receives stream metadata for one AudioItem and fills Audio52392's track-info fields from it. It
 * then shows dialog 2. The loading dialog is removed first. The title and the status text are
 * built from the metadata when real metadata arrives, and from the item alone otherwise.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedCallback3
    implements StreamInfoListener3 {

    final Audio52392 audio;
    final AudioItem item;

    MetadataLoadedCallback3(Audio52392 owner, AudioItem audioitem)
    {
        audio = owner;
        item = audioitem;
    }

    @Override
    public final void onMetadata(StreamMetadata streammetadata)
    {
        audio.removeDialog(3);
        Audio52392.access$4400(audio);
        // Both null and the shared StreamMetadata.empty() instance count as no metadata. The
        // identity check only catches that exact instance.
        if(streammetadata != null && streammetadata != StreamMetadata.empty())
        {
            String s = System.getProperty("line.separator");
            // With a description the title becomes the item title, two line separators, then the
            // description; for example "News" and "Live" give "News\n\nLive" where the separator
            // is "\n".
            if(streammetadata.getDescription().length() > 0)
            {
                audio.trackInfoTitle = (new StringBuilder(String.valueOf(item.getTitle()))).append(s).append(s).append(streammetadata.getDescription()).toString();
            } else
            {
                audio.trackInfoTitle = item.getTitle();
            }
            // Five lines, separated by the platform line separator: online or offline (status 0
            // means offline), current and unique listeners, peak listeners, max listeners and
            // bitrate, each formatted from a string resource.
            audio.trackInfoShoutcast = new StringBuilder()
                    .append(streammetadata.getStatus() != 0 ? audio.getString(R.string.metadata_status_online)
                    : audio.getString(R.string.metadata_status_offline)).append(s)
                    .append(audio.getString(R.string.metadata_current_listeners, Integer.valueOf(streammetadata.getCurrentListeners()),
                    Integer.valueOf(streammetadata.getUniqueListeners()))).append(s)
                    .append(audio.getString(R.string.metadata_peak_listeners, Integer.valueOf(streammetadata.getPeakListeners()))).append(s)
                    .append(audio.getString(R.string.metadata_max_listeners, Integer.valueOf(streammetadata.getMaxListeners()))).append(s)
                    .append(audio.getString(R.string.metadata_bitrate, Integer.valueOf(streammetadata.getBitrate()))).toString();
        } else
        {
            audio.trackInfoTitle = item.getTitle();
            audio.trackInfoShoutcast = "";
        }
        // Stream metadata carries no artist, album or year, so these are always cleared, even when
        // metadata arrived.
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoUrl = item.getUrl();
        Audio52392.access$4800(audio);
        // showingTrackInfo stays true until one of the dialog listeners clears it on cancel or
        // click.
        audio.showingTrackInfo = true;
        Audio52392.access$5100(audio);
        audio.showDialog(2);
    }
}
