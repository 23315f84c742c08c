/*
 * Receives loaded track info for one item, closes dialog 3, fills the player's info fields from
 * it, marks the info dialog open and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// Shows the loaded track info in the info dialog.
final class PlayerTrackInfoCallback implements TrackInfoListener7 {
	final Audio52315 player;
	final AudioItem item;

	PlayerTrackInfoCallback(Audio52315 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public final void onTrackInfo(TrackInfo info) {
		player.removeDialog(3);
		Audio52315.clearTrackInfoTask(player);
		player.trackTitle = this.item.getTitle();
		// A null info still opens the dialog, with artist, album and genre set to empty strings so
		// values from an earlier item do not show.
		if (info != null) {
			player.trackArtist = info.getArtist();
			player.trackAlbum = info.getAlbum();
			player.trackGenre = info.getGenre();
		} else {
			player.trackArtist = "";
			player.trackAlbum = "";
			player.trackGenre = "";
		}
		player.trackDetails = "";
		player.itemUrl = this.item.getUrl();
		Audio52315.resetInfoDialog(player);
		player.infoDialogOpen = true;
		Audio52315.endTrackInfoRequest(player);
		player.showDialog(2);
	}
}
