/*
 * Shows track details in dialog 2 once track info arrives. It removes dialog 3 and calls
 * access$4400, then fills the info fields and calls access$4800. Finally it sets infoDialogShown,
 * calls access$5100 and calls showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class Audio57233TrackInfoCallback
    implements TrackInfoListener
{

    final Audio57233 player;
    final AudioItem item;

    Audio57233TrackInfoCallback(Audio57233 owner, AudioItem audioItem)
    {
        player = owner;
        item = audioItem;
    }

    @Override
    public final void onTrackInfo(TrackInfo info)
    {
        player.removeDialog(3);
        Audio57233.access$4400(player);
        player.infoTitle = item.getTitle();
        // With null info, artist, album and genre become empty strings, so values from an earlier
        // item never remain.
        if(info != null)
        {
            player.infoArtist = info.getArtist();
            player.infoAlbum = info.getAlbum();
            player.infoGenre = info.getGenre();
        } else
        {
            player.infoArtist = "";
            player.infoAlbum = "";
            player.infoGenre = "";
        }
        player.infoStreamStatus = "";
        player.infoDescription = item.getDescription();
        Audio57233.access$4800(player);
        player.infoDialogShown = true;
        Audio57233.access$5100(player);
        player.showDialog(2);
    }
}
