/*
 * Fills the info fields from track info for an item and shows dialog 2, once dialog 3 is removed
 * and the load state cleared. A null result blanks artist, album and genre. The title and duration
 * always come from the item, and the status is always empty.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback52 implements TrackInfoListener {

    final Audio52110 player;
    final AudioItem item;

    TrackInfoCallback52(Audio52110 playeractivity, AudioItem audioitem) {
        player = playeractivity;
        item = audioitem;
    }

    public final void onTrackInfo(TrackInfo info) {
        player.removeDialog(3);
        Audio52110.clearLoadState(player);
        player.title = item.getTitle();
        if (info != null) {
            player.artist = info.getArtist();
            player.album = info.getAlbum();
            player.genre = info.getGenre();
        } else
        {
            player.artist = "";
            player.album = "";
            player.genre = "";
        }
        player.status = "";
        player.duration = item.getDuration();
        Audio52110.populateInfo(player);
        player.infoDialogShowing = true;
        Audio52110.refreshInfoDialog(player);
        player.showDialog(2);
    }
}
