/*
 * Fills the activity's info fields from stream info for an item and shows dialog 2, after first
 * removing dialog 3 and clearing the load state. Null or empty info yields only the item's title
 * and a blank status.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback23 implements StreamInfoCallback {

    final Audio52110 player;
    final AudioItem item;

    StreamInfoCallback23(Audio52110 playeractivity, AudioItem audioitem) {
        player = playeractivity;
        item = audioitem;
    }

    public final void onStreamInfo(StreamInfo info) {
        player.removeDialog(3);
        Audio52110.clearLoadState(player);
        if (info == null || info == StreamInfo.empty()) {
            player.title = item.getTitle();
            player.status = "";
        } else
        {
            String linesep = System.getProperty("line.separator");
            // A non-empty description is placed under the title after a blank line: the title, the
            // line separator twice, then the description.
            if (info.getDescription().length() > 0) {
                StringBuilder statusBuilder = new StringBuilder();
                String s1 = statusBuilder.append(item.getTitle()).append(linesep).append(linesep).append(info.getDescription()).toString();
                player.title = s1;
            } else {
                player.title = item.getTitle();
            }
            StringBuilder builder1 = new StringBuilder();
            {
                String status = null;
                // Any nonzero status counts as online; the status text then lists current and
                // unique listeners, peak, max and bitrate, one per line using the platform line
                // separator.
                if (info.getStatus() != 0) {
                    status = player.getString(R.string.metadata_status_online);
                } else {
                    status = player.getString(R.string.metadata_status_offline);
                }
                String s6 = builder1.append(status).append(linesep).append(player.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners())).append(linesep).append(player.getString(R.string.metadata_peak_listeners, info.getPeakListeners())).append(linesep).append(player.getString(R.string.metadata_max_listeners, info.getMaxListeners())).append(linesep).append(player.getString(R.string.metadata_bitrate, info.getBitrate())).toString();
                player.status = s6;
            }
        }
        // Artist, album and genre are always blanked for streams, whatever the info contained.
        player.artist = "";
        player.album = "";
        player.genre = "";
        player.duration = item.getDuration();
        Audio52110.populateInfo(player);
        player.infoDialogShowing = true;
        Audio52110.refreshInfoDialog(player);
        player.showDialog(2);
    }
}
