/*
 * Removes dialog 3 and opens the details dialog 2 with only the item's title and description.
 * Artist, album, genre and metadata are blanked first, so refreshView shows no stale values.
 */
package com.mivorio.dev417767.app413408;

final class PlayerShowTrackTask implements Runnable
{
    final Audio52101 player;
	final AudioItem item;
	PlayerShowTrackTask(Audio52101 player, AudioItem item)
	{
	    this.player = player;
		this.item = item;
	}
	
	@Override
	public final void run()
	{
	    player.removeDialog(3);
		Audio52101.resetDisplay(player);
		Audio52101.updateDialogContent(player);
		player.title = item.getTitle();
		player.artist = "";
		player.album = "";
		player.genre = "";
		player.metadataText = "";
		player.description = item.getDescription();
		Audio52101.refreshView(player);
		player.dialogVisible = true;
		player.showDialog(2);
	}
}
