/*
 * Opens info dialog 2 for an item without any track info. It closes dialog 3, clears the pending
 * request, sets only title and URL from the item, and blanks artist, album, genre and details.
 */
package com.mivorio.dev417767.app413408;

final class RadioTrackInfoFallback implements Runnable {
	final Audio52316 player;
	final AudioItem item;

	RadioTrackInfoFallback(Audio52316 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public final void run() {
		player.removeDialog(3);
		Audio52316.clearTrackInfoTask(player);
		Audio52316.endTrackInfoRequest(player);
		player.trackTitle = this.item.getTitle();
		player.trackArtist = "";
		player.trackAlbum = "";
		player.trackGenre = "";
		player.trackDetails = "";
		player.itemUrl = this.item.getUrl();
		Audio52316.resetInfoDialog(player);
		player.infoDialogOpen = true;
		player.showDialog(2);
	}
}
