/*
 * Receives the stream statistics for one AudioItem. It closes dialog 3, writes a title and a
 * multi-line details text into an Audio52320's info fields, and then shows dialog 2. Artist, album
 * and genre are cleared on every path, since only stream data is reported here.
 */
package com.mivorio.dev417767.app413408;

final class MetadataResultCallback3 implements StreamInfoCallback {

    final Audio52320 player;
    final AudioItem item;

    MetadataResultCallback3(Audio52320 audio, AudioItem audioitem) {
        player = audio;
        item = audioitem;
    }

    @Override
    public final void onStreamInfo(StreamInfo streaminfo) {
        player.removeDialog(3);
        Audio52320.access$4400(player);
        // A null result, or the StreamInfo.empty() instance (compared by reference), gets the
        // plain item title and empty details.
        if (streaminfo == null || streaminfo == StreamInfo.empty()) {
            player.infoTitle = item.getTitle();
            player.infoStreamDetails = "";
        } else {
            // Lines are joined with the platform line separator.
            String s = System.getProperty("line.separator");
            // With a stream title present, the text is the item title, a blank line, then the
            // stream title; for example "Radio" and "Song" give "Radio", an empty line, then
            // "Song".
            if (streaminfo.getStreamTitle().length() > 0) {
                StringBuilder stringbuilder2 = new StringBuilder();
                player.infoTitle = stringbuilder2.append(item.getTitle()).append(s).append(s).append(streaminfo.getStreamTitle()).toString();
            } else {
                player.infoTitle = item.getTitle();
            }
            StringBuilder stringbuilder = new StringBuilder();
            int byte0;
            // Any non-zero status counts as online; only 0 is shown as offline.
            if (streaminfo.getStatus() != 0)
                byte0 = R.string.metadata_status_online;
            else
                byte0 = R.string.metadata_status_offline;
            // This builds five lines: the status, current and unique listeners in one formatted
            // string, then peak listeners, max listeners and bitrate. Each number is boxed as an
            // Integer to act as a format argument.
            player.infoStreamDetails = stringbuilder.append(player.getString(byte0)).append(s).append(player.getString(R.string.metadata_current_listeners, new Object[] {
                Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
            })).append(s).append(player.getString(R.string.metadata_peak_listeners, new Object[] {
                Integer.valueOf(streaminfo.getPeakListeners())
            })).append(s).append(player.getString(R.string.metadata_max_listeners, new Object[] {
                Integer.valueOf(streaminfo.getMaxListeners())
            })).append(s).append(player.getString(R.string.metadata_bitrate, new Object[] {
                Integer.valueOf(streaminfo.getBitrate())
            })).toString();
        }
        player.infoArtist = "";
        player.infoAlbum = "";
        player.infoGenre = "";
        // The description comes from the item on both paths.
        player.infoDescription = item.getDescription();
        Audio52320.access$4800(player);
        // The flag is set before showDialog(2), so it is true when that call runs.
        player.infoDialogShowing = true;
        Audio52320.access$5100(player);
        player.showDialog(2);
    }
}
