/*
 * Fills the Audio57227 info dialog from the track info for one item. It closes dialog 3, takes the
 * title from the item, copies the three info lines from the result or blanks them when the result
 * is null, clears details, records the path and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback38 implements TrackInfoListener7 {
    final Audio57227 player;
    final AudioItem item;

    TrackInfoCallback38(Audio57227 audio57227, AudioItem audioitem){
        player = audio57227;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(final TrackInfo info) {
        player.removeDialog(3);
        Audio57227.access$4400(player);
        player.title = item.getTitle();
        // A null result still opens the dialog, with only the title and path filled in.
        if (info != null) {
            player.info1 = info.getInfo1();
            player.info2 = info.getInfo2();
            player.info3 = info.getInfo3();
        } else {
            player.info1 = "";
            player.info2 = "";
            player.info3 = "";
        }
        player.details = "";
        player.path = item.getPath();
        Audio57227.access$4800(player);
        // dialogOpen is set before showDialog(2) is called.
        player.dialogOpen = true;
        Audio57227.access$5100(player);
        player.showDialog(2);
    }
}
