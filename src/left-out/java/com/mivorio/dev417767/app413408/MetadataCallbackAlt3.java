/*
 * Shows stream metadata for an item in the player's info dialog. It removes and dismisses the
 * previous dialog, then assigns the title, details, info fields and artwork. After that it creates
 * the dialog, flags it visible, stops the sync timer and shows dialog 2, so createDialog runs with
 * those fields already set.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallbackAlt3 implements StreamInfoCallback {

        final Audio57197 player;
        final AudioItem item;

        MetadataCallbackAlt3(Audio57197 player, AudioItem item) {
            this.player = player;
            this.item = item;
        }

        public final void onMetadata(StreamInfo info) {

            player.removeDialog(3);
            player.dismissDialog();

            // Null and the shared empty instance both fall to the else branch, giving the plain
            // item title and empty details.
            if (info != null && info != StreamInfo.empty()) {

                // Lines in the title and details are joined with the platform line separator.
                String newline = System.getProperty("line.separator");
                StringBuilder sb;

                if (info.getSongTitle().length() > 0) {
                    // E.g. item "Station" with song "Track" yields "Station", an empty line, then
                    // "Track"; with no song title, only the item title is used.
                    player.title = item.getTitle() + newline + newline + info.getSongTitle();
                } else {
                    player.title = item.getTitle();
                }

                sb = new StringBuilder();

                // A nonzero status shows the online text and zero shows the offline text.
                sb.append(info.getStatus() != 0
                        ? player.getString(R.string.metadata_status_online)
                        : player.getString(R.string.metadata_status_offline));
                sb.append(newline);
                // Each value is formatted through a string resource on its own line, ending with
                // the bitrate and no trailing separator.
                sb.append(player.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()));
                sb.append(newline);
                sb.append(player.getString(R.string.metadata_peak_listeners, info.getPeakListeners()));
                sb.append(newline);
                sb.append(player.getString(R.string.metadata_max_listeners, info.getMaxListeners()));
                sb.append(newline);
                sb.append(player.getString(R.string.metadata_bitrate, info.getBitrate()));

                player.details = sb.toString();
            } else {
                player.title = item.getTitle();
                player.details = "";
            }

            // Cleared because these fields are filled only by the track-info callbacks, and
            // metadata provides nothing for them.
            player.infoFirst = "";
            player.infoSecond = "";
            player.infoThird = "";
            player.artwork = item.getArtwork();

            player.createDialog();
            player.dialogVisible = true;
            player.stopSyncTimer();
            player.showDialog(2);
        }

}
