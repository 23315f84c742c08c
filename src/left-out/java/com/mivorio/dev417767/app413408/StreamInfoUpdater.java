/*
 * Handles a stream metadata reply for one item on Audio52113. It fills title, details and
 * subtitle, clears artist, album and track, marks the info pending and swaps dialog 3 for dialog
 * 2. When metadata is present, the description goes below the title after a blank line, and
 * details list status, listener counts and bitrate on separate lines.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoUpdater implements StreamInfoListener3
{
    final Audio52113 audio;
    final AudioItem item;

    StreamInfoUpdater(Audio52113 parent, AudioItem source)
    {
        audio = parent;
        item = source;
    }

    //---------------------------------------------------------------
    // StreamInfoListener3 implementation

    @Override
    public void onStreamInfo(StreamMetadata info)
    {
        audio.removeDialog(3);
        audio.hideInfo();

        if ((info == null) || (info == StreamMetadata.createEmpty()))
        {
            audio.title = item.getTitle();
            audio.details = "";
        }
        else
        {
            final String eol = System.getProperty("line.separator");

            // Example: "Radio" plus description "Jazz" gives "Radio", two line separators, "Jazz".
            // With no description, the title stays "Radio".
            if (info.getDescription().length() > 0)
                audio.title = item.getTitle() + eol + eol + info.getDescription();
            else
                audio.title = item.getTitle();

            // Status 0 selects the offline string; every nonzero status selects the online one.
            audio.details =
            		((info.getStatus() != 0) ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)) + eol +
                    audio.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) + eol +
                    audio.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) + eol +
                    audio.getString(R.string.metadata_max_listeners, info.getMaxListeners()) + eol +
                    audio.getString(R.string.metadata_bitrate, info.getBitrate());
        }

        audio.artist = "";
        audio.album = "";
        audio.track = "";
        audio.subtitle = item.getSubtitle();

        audio.showInfo();
        audio.infoPending = true;

        audio.clearInfoTask();
        audio.showDialog(2);
    }
}
