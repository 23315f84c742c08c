/*
 * Shows the track-info dialog (id 2) for an item with only its title and path: it removes dialog
 * 3, drops the loader and old info, blanks the other fields and sets showingTrackInfo.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable17 implements Runnable
{
private final Audio57236 player;
private final AudioItem item;

ShowTrackInfoRunnable17 (final Audio57236 _player, final AudioItem _item)
{
player = _player;
item = _item;

return;
}

public final void run ()
{
player.removeDialog (3);
player.releaseTrackInfoLoader ();
player.clearTrackInfo ();
player.trackInfoTitle = item.getTitle ();
player.trackInfoArtist = "";
player.trackInfoAlbum = "";
player.trackInfoYear = "";
player.trackInfoShoutcast = "";
player.trackInfoPath = item.getPath ();
player.updateTrackInfoDialog ();
player.showingTrackInfo = true;
player.showDialog (2);

return;
}
}
