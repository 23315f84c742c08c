/*
 * Receives track info, removes dialog 3 and resets state. It then takes the title from the item
 * and the artist, album and genre from the info, clears details, and builds and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implements TrackInfoListener to display track metadata to the user.
 */
final class Audio52301StatusCallback implements TrackInfoListener {

    final Audio52301 player;
    final AudioItem item;

    Audio52301StatusCallback(Audio52301 player, AudioItem item) {
        this.player = player;
        this.item = item;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackInfo) {
        player.removeDialog(3);
        player.resetState();

        player.title = item.getTitle();

        // A null trackInfo leaves artist, album and genre empty, so values from an earlier item
        // are not kept.
        if (trackInfo != null) {
            player.artist = trackInfo.getArtist();
            player.album = trackInfo.getAlbum();
            player.genre = trackInfo.getGenre();
        } else {
            player.artist = "";
            player.album = "";
            player.genre = "";
        }

        player.details = "";
        player.thumbnail = item.getThumbnail();

        player.createDialogView();
        player.metadataShowing = true;
        player.setMetadata();
        player.showDialog(2);
    }

}
