/*
 * Shows dialog 2 with only an item's own data. It drops dialog 3 and the pending load, fills the
 * title and description, blanks the other fields and resets the scroll to the top.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable11 implements Runnable {
	final Audio52327 owner;
	final AudioItem item;

	ShowTrackInfoRunnable11(Audio52327 activity, AudioItem item) {
		owner = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		owner.removeDialog(3);
		owner.pendingTrackInfoItem = null;
		owner.trackInfoLoadTask = null;
		owner.trackInfoTitle = item.getTitle();
		owner.trackInfoArtist = "";
		owner.trackInfoAlbum = "";
		owner.trackInfoYear = "";
		owner.trackInfoShoutcast = "";
		owner.trackInfoDescription = item.getDescription();
		owner.trackInfoScrollY = 0;
		owner.showingTrackInfo = true;
		owner.showDialog(2);
	}
}
