/*
 * Replaces dialog 3 with dialog 2 using only the item's own title and path. Album, artist, genre
 * and details are blank, and track info and dialog state are cleared first.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback104 implements Runnable {
	final Audio52104 activity;
	final AudioItem item;

	TrackInfoFallback104(Audio52104 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		activity.removeDialog(3);
		Audio52104.clearTrackInfo(activity);
		Audio52104.resetDialogState(activity);
		activity.title = item.getTitle();
		activity.album = "";
		activity.artist = "";
		activity.genre = "";
		activity.details = "";
		activity.path = item.getPath();
		Audio52104.prepareDialog(activity);
		activity.infoPending = true;
		activity.showDialog(2);
	}
}
