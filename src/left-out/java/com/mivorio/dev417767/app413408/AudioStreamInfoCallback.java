/*
 * Fills the Audio52077 track dialog from StreamInfo. It closes dialog 3 and the progress dialog,
 * then builds the title and a multi-line details text from the stream figures. It clears artist,
 * album and genre, stores the item's URL and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077, AudioItem

final class AudioStreamInfoCallback implements StreamInfoCallback
{

    AudioStreamInfoCallback(Audio52077 audio52077, AudioItem audioitem)
    {
        audio = audio52077;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo)
    {
        audio.removeDialog(3);
        audio.removeProgressDialog();
        String details;
        // The empty check compares by identity with the object StreamInfo.empty() returns, not by
        // content.
        if(streaminfo != null && streaminfo != StreamInfo.empty())
        {
            String separator = System.getProperty("line.separator");
            // A non-empty song title goes below the item title after a blank line. For example,
            // item "Radio" and song "Song" give "Radio", separator, separator, "Song".
            if(streaminfo.getSongTitle().length() > 0)
                audio.trackTitle = (new StringBuilder()).append(item.getTitle()).append(separator).append(separator).append(streaminfo.getSongTitle()).toString();
            else
                audio.trackTitle = item.getTitle();
            int statusText;
            String status;
            // Any non-zero status counts as online; only 0 selects the offline text.
            if(streaminfo.getStatus() != 0)
                statusText = R.string.metadata_status_online;
            else
                statusText = R.string.metadata_status_offline;
            status = audio.getString(statusText);
            String currentListeners = audio.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            });
            String peakListeners = audio.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            });
            String maxListeners = audio.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            });
            // The details join five lines: status, current with unique listeners, peak, maximum
            // and bitrate. The system line separator sits between them, with none after the last
            // line.
            details = (new StringBuilder()).append(status).append(separator).append(currentListeners).append(separator).append(peakListeners).append(separator).append(maxListeners).append(separator).append(audio.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        } else
        {
            // With no data, the dialog shows only the item title and empty details.
            audio.trackTitle = item.getTitle();
            details = "";
        }
        audio.trackDetails = details;
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackGenre = "";
        audio.trackUrl = item.getUrl();
        audio.updateTrackDialog();
        audio.dialogShowing = true;
        audio.dismissTrackInfoTask();
        audio.showDialog(2);
    }

    final Audio52077 audio;
    final AudioItem item;
}
