/*
 * Takes loaded track info for an item, removes dialog 3, releases the loader, fills the player's
 * title, artist, album, year and path fields and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback40 implements TrackInfoListener7
{
private final Audio57236 player;
private final AudioItem item;

TrackInfoCallback40 (final Audio57236 _player, final AudioItem _item)
{
player = _player;
item = _item;

return;
}

public final void onTrackInfo (final TrackInfo info)
{
player.removeDialog (3);
player.releaseTrackInfoLoader ();
player.trackInfoTitle = item.getTitle ();

// A null info leaves artist, album and year as empty strings; the stream text is always blank
// here.
if (info != null)
	{
	player.trackInfoArtist = info.getArtist ();
	player.trackInfoAlbum = info.getAlbum ();
	player.trackInfoYear = info.getYear ();
	}
else
	{
	player.trackInfoArtist = "";
	player.trackInfoAlbum = "";
	player.trackInfoYear = "";
	}

player.trackInfoShoutcast = "";
player.trackInfoPath = item.getPath ();
player.updateTrackInfoDialog ();
player.showingTrackInfo = true;
player.clearTrackInfo ();
player.showDialog (2);

return;
}
}
