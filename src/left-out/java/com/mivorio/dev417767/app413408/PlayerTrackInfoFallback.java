/*
 * Opens info dialog 2 for an item without any track info. It closes dialog 3, clears the pending
 * request, sets only title and URL from the item, and blanks artist, album, genre and details.
 */
package com.mivorio.dev417767.app413408;

final class PlayerTrackInfoFallback implements Runnable {
	final Audio52315 player;
	final AudioItem item;

	PlayerTrackInfoFallback(Audio52315 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public final void run() {
		player.removeDialog(3);
		Audio52315.clearTrackInfoTask(player);
		Audio52315.endTrackInfoRequest(player);
		player.trackTitle = this.item.getTitle();
		player.trackArtist = "";
		player.trackAlbum = "";
		player.trackGenre = "";
		player.trackDetails = "";
		player.itemUrl = this.item.getUrl();
		Audio52315.resetInfoDialog(player);
		player.infoDialogOpen = true;
		player.showDialog(2);
	}
}
