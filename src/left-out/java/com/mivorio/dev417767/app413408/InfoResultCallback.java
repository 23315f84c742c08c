/*
 * Receives the track info for one AudioItem. It closes dialog 3, fills the player's info fields
 * from the item and the result, and then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class InfoResultCallback implements TrackInfoListener {

    final Audio52320 player;
    final AudioItem item;

    InfoResultCallback(Audio52320 audio, AudioItem audioitem) {
        player = audio;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo) {
        player.removeDialog(3);
        Audio52320.access$4400(player);
        player.infoTitle = item.getTitle();
        // A null result leaves artist, album and genre as empty strings rather than null.
        if (trackinfo != null) {
            player.infoArtist = trackinfo.getArtist();
            player.infoAlbum = trackinfo.getAlbum();
            player.infoGenre = trackinfo.getGenre();
        } else {
            player.infoArtist = "";
            player.infoAlbum = "";
            player.infoGenre = "";
        }
        // Stream details are always empty here, since track info carries none.
        player.infoStreamDetails = "";
        player.infoDescription = item.getDescription();
        Audio52320.access$4800(player);
        // The flag is set before showDialog(2), so it is already true when that call runs.
        player.infoDialogShowing = true;
        Audio52320.access$5100(player);
        player.showDialog(2);
    }

}
