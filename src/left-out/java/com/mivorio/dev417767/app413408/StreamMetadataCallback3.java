/*
 * Fills the activity's track info fields for a stream item once stream metadata arrives, then
 * shows dialog 2. It first removes dialog 3 and clears the old info. A null or empty StreamInfo
 * yields only the item title and an empty stream block. Otherwise the now-playing text is added to
 * the title and a multi-line status block is built. Artist, album and year are always blanked, and
 * the path comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback3
    implements StreamInfoCallback
{

    StreamMetadataCallback3(Audio52132 audio, AudioItem audioItem)
    {
        activity = audio;
        item = audioItem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo)
    {
        activity.removeDialog(3);
        Audio52132.clearTrackInfo(activity);
        // The comparison with StreamInfo.empty() is by reference, so only that exact object counts
        // as empty.
        if(streaminfo == null || streaminfo == StreamInfo.empty())
        {
            activity.trackInfoTitle = item.getTitle();
            activity.trackInfoShoutcast = "";
        } else
        {
            String s = System.getProperty("line.separator");
            // Empty now-playing text keeps the bare title; otherwise a title "Radio" with
            // now-playing "Song" becomes "Radio", a blank line, then "Song".
            if(streaminfo.getNowPlaying().length() > 0)
                activity.trackInfoTitle = item.getTitle() + s + s + streaminfo.getNowPlaying();
            else
                activity.trackInfoTitle = item.getTitle();
            StringBuilder stringbuilder = new StringBuilder();
            String s1;
            // Any nonzero status reads as online, and zero reads as offline.
            if(streaminfo.getStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            // The block has one line each for status, current and unique listeners, peak, maximum
            // and bitrate.
            activity.trackInfoShoutcast = stringbuilder.append(s1).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        }
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoPath = item.getPath();
        Audio52132.showTrackInfoFields(activity);
        // The flag is set before prepareInfoDialog and showDialog run.
        activity.showingTrackInfo = true;
        Audio52132.prepareInfoDialog(activity);
        activity.showDialog(2);
    }

    final Audio52132 activity;
    final AudioItem item;
}
