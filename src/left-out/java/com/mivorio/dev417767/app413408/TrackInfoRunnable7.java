/*
 * Opens the Audio57227 info dialog for one item showing only its title and path, with all three
 * info lines and details blank, after closing dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable7 implements Runnable {
    final Audio57227 player;
    final AudioItem item;

    TrackInfoRunnable7(Audio57227 audio57227, AudioItem audioitem){
        player = audio57227;
        item = audioitem;
    }

    @Override
    public final void run() {
        player.removeDialog(3);
        Audio57227.access$4400(player);
        // Here access$5100 runs before the fields are set, whereas the track info callbacks call
        // it after access$4800.
        Audio57227.access$5100(player);
        player.title = item.getTitle();
        player.info1 = "";
        player.info2 = "";
        player.info3 = "";
        player.details = "";
        player.path = item.getPath();
        Audio57227.access$4800(player);
        player.dialogOpen = true;
        player.showDialog(2);
    }
}
