/*
 * Turns stream metadata for an AudioItem into the contents of Audio52142's info dialog. With
 * usable metadata, the title gains the current song on a separate line, and infoDetails becomes a
 * five-line summary of status, listeners and bitrate; otherwise only the item's title is used.
 * Artist, album and genre are always blank here; the dialog is then marked shown and displayed.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback4
    implements StreamInfoListener
{

    StreamMetadataCallback4(Audio52142 audio52142, AudioItem audioitem)
    {
        activity = audio52142;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamMetadata streammetadata)
    {
        activity.removeDialog(3);
        Audio52142.access$4400(activity);
        // The != test compares references, so only null or the exact object that
        // StreamMetadata.empty() returns takes the fallback branch.
        if(streammetadata != null && streammetadata != StreamMetadata.empty())
        {
            String s = System.getProperty("line.separator");
            // A non-empty song title is appended after two line separators; for example, item
            // "Radio" and song "Tune" give "Radio", a blank line, then "Tune".
            if(streammetadata.getSongTitle().length() > 0)
                activity.infoTitle = (new StringBuilder(String.valueOf(item.getTitle()))).append(s).append(s).append(streammetadata.getSongTitle()).toString();
            else
                activity.infoTitle = item.getTitle();
            String s1;
            // Any non-zero status reads as online; zero reads as offline.
            if(streammetadata.getStatus() != 0)
                s1 = activity.getString(R.string.metadata_status_online);
            else
                s1 = activity.getString(R.string.metadata_status_offline);
            // The lines, in order, are: status, current with unique listeners, peak, max and
            // bitrate, joined by the platform line separator with none at the end.
            activity.infoDetails = (new StringBuilder(String.valueOf(s1))).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
            })).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streammetadata.getPeakListeners())
            })).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streammetadata.getMaxListeners())
            })).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streammetadata.getBitrate())
            })).toString();
        } else
        {
            activity.infoTitle = item.getTitle();
            activity.infoDetails = "";
        }
        // Streams carry no artist, album or genre here, so those fields are cleared.
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDescription = item.getDescription();
        Audio52142.access$4800(activity);
        activity.infoDialogShown = true;
        Audio52142.access$5100(activity);
        activity.showDialog(2);
    }

    final Audio52142 activity;
    final AudioItem item;
}
