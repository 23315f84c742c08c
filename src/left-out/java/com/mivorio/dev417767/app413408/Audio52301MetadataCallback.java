/*
 * Receives stream info, removes dialog 3 and resets the player's state. It then fills the player's
 * title, details and thumbnail from the info and the item, and builds and shows dialog 2 with
 * metadataShowing set.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implements StreamInfoCallback to display stream metadata to the user.
 */
final class Audio52301MetadataCallback implements StreamInfoCallback {

    final Audio52301 player;
    final AudioItem item;

    Audio52301MetadataCallback(Audio52301 player, AudioItem item) {
        this.player = player;
        this.item = item;
    }

    @Override
    public final void onStreamInfo(StreamInfo info) {
        player.removeDialog(3);
        player.resetState();

        // A null info or the shared empty instance, compared by reference, falls back to the item
        // title with no details.
        if (info != null && info != StreamInfo.getEmpty()) {
            String nl = System.getProperty("line.separator");

            if (info.getDescription().length() > 0) {
                // With a description, the title is the item title, a blank line, then the
                // description; with separator "\n" this gives "Title\n\nDescription".
                player.title = (item.getTitle() + nl + nl + info.getDescription());
            } else {
                player.title = item.getTitle();
            }

            // Details are five lines: online or offline, current with unique listeners, peak,
            // maximum and bitrate, each formatted by a string resource; any nonzero online status
            // counts as online.
            player.details = (
                    (info.getOnlineStatus() != 0 ? player.getString(R.string.metadata_status_online) : player.getString(R.string.metadata_status_offline)) + nl +
                    player.getString(R.string.metadata_current_listeners, Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())) + nl +
                    player.getString(R.string.metadata_peak_listeners, Integer.valueOf(info.getPeakListeners())) + nl +
                    player.getString(R.string.metadata_max_listeners, Integer.valueOf(info.getMaxListeners())) + nl +
                    player.getString(R.string.metadata_bitrate, Integer.valueOf(info.getBitrate()))
            );
        } else {
            player.title = item.getTitle();
            player.details = "";
        }

        // Stream info carries no artist, album or genre, so these are cleared and values from an
        // earlier item are not shown.
        player.artist = "";
        player.album = "";
        player.genre = "";

        player.thumbnail = item.getThumbnail();

        // Every field is assigned before the dialog view is built and dialog 2 is shown.
        player.createDialogView();
        player.metadataShowing = true;
        player.setMetadata();
        player.showDialog(2);
    }

}
