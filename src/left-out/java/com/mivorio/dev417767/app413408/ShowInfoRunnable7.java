/*
 * Shows the info dialog for an item using only its title and duration. It removes dialog 3, clears
 * the load state, blanks artist, album, genre and status, and then sets the showing flag before
 * calling showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable7 implements Runnable {

    final Audio52110 player;
    final AudioItem item;

    ShowInfoRunnable7(Audio52110 playeractivity, AudioItem audioitem) {
        player = playeractivity;
        item = audioitem;
    }

    public final void run() {
        player.removeDialog(3);
        Audio52110.clearLoadState(player);
        Audio52110.refreshInfoDialog(player);
        player.title = item.getTitle();
        player.artist = "";
        player.album = "";
        player.genre = "";
        player.status = "";
        player.duration = item.getDuration();
        Audio52110.populateInfo(player);
        player.infoDialogShowing = true;
        player.showDialog(2);
    }
}
