/*
 * Fills the Audio57205 info dialog from loaded track tags and shows dialog 2 after removing dialog
 * 3 and ending loading. Title and description always come from the item, and stream status is
 * blanked.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadCallback implements TrackInfoListener {

	final Audio57205 player;
	final AudioItem item;
	
	TrackInfoLoadCallback(Audio57205 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public void onTrackInfoLoaded(TrackInfo info) {
		player.removeDialog(3);
		player.stopTrackInfoLoading();
		player.infoTitle = item.getTitle();
		// A null result leaves artist, album and genre empty instead of keeping values from a
		// previous item.
		if (info != null) {
			player.infoArtist = info.getArtist();
			player.infoAlbum = info.getAlbum();
			player.infoGenre = info.getGenre();
		} else {
			player.infoArtist = "";
			player.infoAlbum = "";
			player.infoGenre = "";
		}
		player.infoStreamStatus = "";
		player.infoDescription = item.getDescription();
		player.prepareInfoDialog();
		player.infoDialogShown = true;
		player.clearTrackInfoTask();
		player.showDialog(2);
	}
	
}
