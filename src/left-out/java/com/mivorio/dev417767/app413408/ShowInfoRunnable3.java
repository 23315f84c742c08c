/*
 * Shows the info dialog for an item with only its title and artwork. It removes and dismisses the
 * earlier dialog, stops the sync timer, and blanks the info and details fields. Then it creates
 * the dialog, flags it visible and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable3 implements Runnable {

        final Audio57196 player;
        final AudioItem item;

        ShowInfoRunnable3(Audio57196 player, AudioItem item) {
            this.player = player;
            this.item = item;
        }

        public final void run() {
            player.removeDialog(3);
            player.dismissDialog();
            player.stopSyncTimer();

            player.title = item.getTitle();
            player.infoFirst = "";
            player.infoSecond = "";
            player.infoThird = "";
            player.details = "";
            player.artwork = item.getArtwork();

            player.createDialog();
            player.dialogVisible = true;
            player.showDialog(2);
        }

}
