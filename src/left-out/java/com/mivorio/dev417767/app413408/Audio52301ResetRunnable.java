/*
 * Removes dialog 3 and resets state, then shows dialog 2 with only the item's title and thumbnail,
 * clearing artist, album, genre and details.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implements Runnable to show the metadata dialog with only the item's own title and thumbnail.
 */
final class Audio52301ResetRunnable implements Runnable {

    final Audio52301 player;
    final AudioItem item;

    Audio52301ResetRunnable(Audio52301 player, AudioItem item) {
        this.player = player;
        this.item = item;
    }

    @Override
    public final void run() {
        player.removeDialog(3);
        player.resetState();
        // Unlike the info callbacks, setMetadata runs here before the fields are reassigned, not
        // after.
        player.setMetadata();

        player.title = item.getTitle();

        player.artist = "";
        player.album = "";
        player.genre = "";

        player.details = "";
        player.thumbnail = item.getThumbnail();

        player.createDialogView();
        player.metadataShowing = true;
        player.showDialog(2);
    }

}
