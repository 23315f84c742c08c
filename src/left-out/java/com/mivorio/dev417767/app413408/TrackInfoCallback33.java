/*
 * Fills the player's info dialog from track info for an item. It removes and dismisses the earlier
 * dialog, takes the title and artwork from the item and the three info lines from the result, and
 * blanks details. It then creates the dialog, flags it visible, stops the sync timer and shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback33 implements TrackInfoListener {

        final Audio51643 player;
        final AudioItem item;

        TrackInfoCallback33(Audio51643 player, AudioItem item) {
            this.player = player;
            this.item = item;
        }

        public final void onTrackInfo(TrackInfo info) {

            player.removeDialog(3);
            player.dismissDialog();

            player.title = item.getTitle();
            // A null result gives three empty info lines, so the dialog still opens with the title
            // and artwork.
            if (info != null) {
                player.infoFirst = info.getInfoFirst();
                player.infoSecond = info.getInfoSecond();
                player.infoThird = info.getInfoThird();
            } else {
                player.infoFirst = "";
                player.infoSecond = "";
                player.infoThird = "";
            }
            player.details = "";
            player.artwork = item.getArtwork();

            player.createDialog();
            player.dialogVisible = true;
            player.stopSyncTimer();
            player.showDialog(2);
        }

}
