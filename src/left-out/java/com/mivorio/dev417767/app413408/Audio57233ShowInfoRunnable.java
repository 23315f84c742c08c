/*
 * Opens dialog 2 showing only the item's title and description. It removes dialog 3, calls
 * access$4400 and access$5100, and blanks artist, album, genre and stream status. It then calls
 * access$4800 and sets infoDialogShown before showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class Audio57233ShowInfoRunnable
    implements Runnable
{

    final Audio57233 player;
    final AudioItem item;

    Audio57233ShowInfoRunnable(Audio57233 owner, AudioItem audioItem)
    {
        player = owner;
        item = audioItem;
    }

    public final void run()
    {
        player.removeDialog(3);
        Audio57233.access$4400(player);
        Audio57233.access$5100(player);
        player.infoTitle = item.getTitle();
        player.infoArtist = "";
        player.infoAlbum = "";
        player.infoGenre = "";
        player.infoStreamStatus = "";
        player.infoDescription = item.getDescription();
        Audio57233.access$4800(player);
        player.infoDialogShown = true;
        player.showDialog(2);
    }
}
