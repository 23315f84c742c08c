/*
 * Turns a stream status lookup into the info dialog: the title gains the current song, and a
 * five-line status block lists online state, listeners, peak, max and bitrate. Artist, album and
 * year stay blank, the description comes from the item, and dialog 2 is shown after the pending
 * state is cleared.
 */
package com.mivorio.dev417767.app413408;

final class Audio52158StreamInfoCallback implements StreamInfoCallback {
    final Audio52158 owner;
    final AudioItem item;

    Audio52158StreamInfoCallback(Audio52158 context, AudioItem audioItem) {
        owner = context;
        item = audioItem;
    }

    @Override
    public final void onStreamInfoLoaded(StreamInfo info) {
        owner.removeDialog(3);
        Audio52158.clearPendingInfoItem(owner);
        // Null, or the empty StreamInfo compared by reference, yields just the item title and no
        // status block.
        if (info == null || info == StreamInfo.empty()) {
            owner.trackInfoTitle = item.getTitle();
            owner.trackInfoShoutcast = "";
        } else {
            String nl = System.getProperty("line.separator");
            // E.g. item title Radio with song Tune gives Radio, a blank line, then Tune; an empty
            // song leaves the title alone.
            if (info.getSongTitle().length() > 0)
                owner.trackInfoTitle = item.getTitle() + nl + nl + info.getSongTitle();
            else
                owner.trackInfoTitle = item.getTitle();

            int streamStatus = info.getStreamStatus();
            // Any nonzero status counts as online; 0 is offline.
            String status = streamStatus != 0
                    ? owner.getString(R.string.metadata_status_online)
                    : owner.getString(R.string.metadata_status_offline);
            String listeners = owner.getString(R.string.metadata_current_listeners,
                    Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners()));
            String peakListeners = owner.getString(R.string.metadata_peak_listeners,
                    Integer.valueOf(info.getPeakListeners()));
            String maxListeners = owner.getString(R.string.metadata_max_listeners,
                    Integer.valueOf(info.getMaxListeners()));
            String bitrate = owner.getString(R.string.metadata_bitrate,
                    Integer.valueOf(info.getBitrate()));
            owner.trackInfoShoutcast = status + nl + listeners + nl + peakListeners
                    + nl + maxListeners + nl + bitrate;
        }
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoDescription = item.getDescription();
        Audio52158.resetTrackInfoScroll(owner);
        owner.showingTrackInfo = true;
        Audio52158.clearPendingInfoTask(owner);
        owner.showDialog(2);
    }
}
