/*
 * Receives stream metadata for an item and fills the player's track-info fields before showing
 * dialog 2. It first removes dialog 3 and releases the loader, then sets the title and builds a
 * multi-line status text from the metadata; artist, album and year are always blanked.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback16 implements StreamInfoListener3
{
private final Audio57236 player;
private final AudioItem item;

StreamInfoCallback16 (final Audio57236 _player, final AudioItem _item)
{
player = _player;
item = _item;

return;
}

public final void onStreamInfo (final StreamMetadata metadata)
{
player.removeDialog (3);
player.releaseTrackInfoLoader ();

// Both null and the value returned by none() mean no metadata, leaving the status text empty.
if (metadata == null || metadata == StreamMetadata.none ())
	{
	player.trackInfoTitle = item.getTitle ();
	player.trackInfoShoutcast = "";
	}
else
	{
	final String sep = System.getProperty ("line.separator");
			
	// A non-empty song title goes after a blank line, e.g. "Station" + sep + sep + "Song".
	if (metadata.getSongTitle ().length () > 0)
		{player.trackInfoTitle = item.getTitle () + sep + sep + metadata.getSongTitle ();}
	else
		{player.trackInfoTitle = item.getTitle ();}

	final StringBuilder shoutcastText = new StringBuilder ();
	// Any nonzero status counts as online; each later line is a formatted resource string.
	shoutcastText.append (metadata.getStatus() != 0 ? player.getString (R.string.metadata_status_online) : player.getString (R.string.metadata_status_offline));
	shoutcastText.append (sep);
	shoutcastText.append (player.getString (R.string.metadata_current_listeners, metadata.getCurrentListeners (), metadata.getUniqueListeners ()));
	shoutcastText.append (sep);
	shoutcastText.append (player.getString (R.string.metadata_peak_listeners, metadata.getPeakListeners ()));
	shoutcastText.append (sep);
	shoutcastText.append (player.getString (R.string.metadata_max_listeners, metadata.getMaxListeners ()));
	shoutcastText.append (sep);
	shoutcastText.append (player.getString (R.string.metadata_bitrate, metadata.getBitrate ()));

	player.trackInfoShoutcast = shoutcastText.toString ();
	}

player.trackInfoArtist = "";
player.trackInfoAlbum = "";
player.trackInfoYear = "";
player.trackInfoPath = item.getPath ();
player.updateTrackInfoDialog ();
player.showingTrackInfo = true;
player.clearTrackInfo ();
player.showDialog (2);

return;
}
}
