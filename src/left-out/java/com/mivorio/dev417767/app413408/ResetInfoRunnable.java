/*
 * Closes dialog 3 and shows dialog 2 with only the item's title and description. Artist, album,
 * genre and stream details are all set to empty strings.
 */
package com.mivorio.dev417767.app413408;

final class ResetInfoRunnable implements Runnable {

    final Audio52320 player;
    final AudioItem item;

    ResetInfoRunnable(Audio52320 audio, AudioItem audioitem) {
        player = audio;
        item = audioitem;
    }

    @Override
    public final void run() {
        player.removeDialog(3);
        Audio52320.access$4400(player);
        Audio52320.access$5100(player);
        player.infoTitle = item.getTitle();
        player.infoArtist = "";
        player.infoAlbum = "";
        player.infoGenre = "";
        player.infoStreamDetails = "";
        player.infoDescription = item.getDescription();
        Audio52320.access$4800(player);
        // The flag is set before showDialog(2), so it is true when that call runs.
        player.infoDialogShowing = true;
        player.showDialog(2);
    }

}
