/*
 * Handles loaded stream metadata for one item and shows the Audio52139 info dialog. It removes
 * dialog 3 and clears the load task, builds the title and a multi-line extraInfo block from the
 * metadata, blanks the track fields, resets loading state and shows dialog 2. Null or empty
 * metadata gives just the item's title and no extra text.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoListener3 implements StreamMetadataListener
{

    final Audio52139 activity;
    final AudioItem item;

    StreamInfoListener3(Audio52139 audio, AudioItem audioItem)
    {
        super();
        activity=audio;
        item=audioItem;
    }

    public final void onStreamInfoLoaded(StreamMetadata streamInfo)
    {
        activity.removeDialog(3);
        activity.clearLoadTask();
        
        // Both null and the shared StreamMetadata.empty() instance count as no data; the second
        // check compares references, not contents.
        if (streamInfo != null && streamInfo != StreamMetadata.empty())
        {
           // Every line below is joined with the platform line separator.
           String lineSeparator=System.getProperty("line.separator");
            if (streamInfo.getSongTitle().length() > 0)
            {
                // Example: item title Radio X with song Track Y gives Radio X, a blank line, then
                // Track Y; an empty song title leaves just Radio X.
                activity.itemTitle = (new StringBuilder()).append(item.getTitle()).append(lineSeparator)
                    .append(lineSeparator).append(streamInfo.getSongTitle()).toString();
            }
            else
            {
                activity.itemTitle = item.getTitle();
            }

            String st;
            // Status 0 reads as offline; any other value, negatives included, reads as online.
            if (streamInfo.getStatus() == 0)
            {
                st = activity.getString(R.string.metadata_status_offline);
            }
            else
            {
                st = activity.getString(R.string.metadata_status_online);
            }

            // Builds five lines: status, current and unique listeners, peak listeners, max
            // listeners, then bitrate, each from a formatted string resource.
            activity.extraInfo = (new StringBuilder()).append(st).append(lineSeparator)
                .append(activity.getString(R.string.metadata_current_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners())
                })).append(lineSeparator).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getPeakListeners())
                })).append(lineSeparator).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
                    Integer.valueOf(streamInfo.getMaxListeners())
                })).append(lineSeparator).append(activity.getString(R.string.metadata_bitrate, new Object[] {
                    Integer.valueOf(streamInfo.getBitrate())
                })).toString();
        }
        else
        {
            activity.itemTitle = item.getTitle();
            activity.extraInfo = "";
        }

        // Artist, album and genre are blanked in every case here, so track data from an earlier
        // item never shows for a stream.
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.itemSubtitle = item.getSubtitle();
        activity.prepareInfoDialog();
        activity.infoDialogActive = true;
        // Loading state is reset after all fields are set and just before the dialog is shown.
        activity.resetLoadingState();
        activity.showDialog(2);
    }
}
