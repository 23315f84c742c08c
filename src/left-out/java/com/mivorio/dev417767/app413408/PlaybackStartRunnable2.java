/*
 * Replaces loading dialog 3 with info dialog 2 for an item, filling in only its title and URL and
 * blanking the artist, album, genre and extra info.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackStartRunnable2 implements Runnable {
	final Audio52097 activity;
	final AudioItem item;

	PlaybackStartRunnable2(Audio52097 audiolib, AudioItem audioitem) {
		activity = audiolib;
		item = audioitem;
	}

	public final void run() {
		activity.removeDialog(3);
		activity.clearTrackInfo();
		activity.hideInfoPanel();
		activity.itemTitle = item.getTitle();
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.extraInfo = "";
		activity.itemUrl = item.getUrl();
		activity.updateInfoViews();
		activity.infoDialogOpen = true;
		activity.showDialog(2);
	}
}
