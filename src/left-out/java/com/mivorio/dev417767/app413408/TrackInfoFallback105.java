/*
 * Replaces dialog 3 with dialog 2 using only the item's own title and path. Album, artist, genre
 * and details are blank, and track info and dialog state are cleared first.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback105 implements Runnable {
	final Audio52105 activity;
	final AudioItem item;

	TrackInfoFallback105(Audio52105 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		activity.removeDialog(3);
		Audio52105.clearTrackInfo(activity);
		Audio52105.resetDialogState(activity);
		activity.title = item.getTitle();
		activity.album = "";
		activity.artist = "";
		activity.genre = "";
		activity.details = "";
		activity.path = item.getPath();
		Audio52105.prepareDialog(activity);
		activity.infoPending = true;
		activity.showDialog(2);
	}
}
