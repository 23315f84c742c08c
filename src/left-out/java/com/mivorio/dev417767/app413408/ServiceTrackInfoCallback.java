/*
 * Fills the player's title, artist, album, genre and description from fetched track info, then
 * refreshes the view and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ServiceTrackInfoCallback implements TrackInfoListener7
{
    final Audio52102 player;
	final AudioItem item;
	ServiceTrackInfoCallback(Audio52102 player, AudioItem item)
	{
	    this.player = player;
		this.item = item;
	}
	
	@Override
	public final void onTrackInfo(TrackInfo track)
	{
	    player.removeDialog(3);
		Audio52102.resetDisplay(player);
		player.title = item.getTitle();
		// A null result still opens the dialog, with artist, album and genre left blank.
		if (track != null)
		{
		    player.artist = track.getArtist();
		    player.album = track.getAlbum();
		    player.genre = track.getGenre();
		}
		else
		{
		    player.artist = "";
		    player.album = "";
		    player.genre = "";
		}
		player.metadataText = "";
		player.description = item.getDescription();
		Audio52102.refreshView(player);
		player.dialogVisible = true;
		Audio52102.updateDialogContent(player);
		player.showDialog(2);
	}
}
