/*
 * Shows the info dialog using only the item's own data: after removing dialog 3 and ending the
 * loading state, it sets title and description, blanks artist, album, genre and stream status,
 * prepares the dialog and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable13 implements Runnable {

	final Audio57205 player;
	final AudioItem item;
	
	ShowTrackInfoRunnable13(Audio57205 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public void run() {
		player.removeDialog(3);
		player.stopTrackInfoLoading();
		player.clearTrackInfoTask();
		player.infoTitle = item.getTitle();
		player.infoArtist = "";
		player.infoAlbum = "";
		player.infoGenre = "";
		player.infoStreamStatus = "";
		player.infoDescription = item.getDescription();
		player.prepareInfoDialog();
		player.infoDialogShown = true;
		player.showDialog(2);
	}
	
}
