/*
 * Fills the owner's track-info fields from loaded tag data for one item and shows dialog 2, after
 * removing dialog 3 and clearing the pending item and load task. A null result blanks artist,
 * album and year and keeps the title and description.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback27 implements TrackInfoListener {
	final Audio52327 owner;
	final AudioItem item;

	TrackInfoCallback27(Audio52327 activity, AudioItem item) {
		owner = activity;
		this.item = item;
	}

	@Override
	public final void onTrackInfoLoaded(TrackInfo result) {
		owner.removeDialog(3);
		owner.pendingTrackInfoItem = null;
		owner.trackInfoTitle = item.getTitle();
		if (result != null) {
			owner.trackInfoArtist = result.getArtist();
			owner.trackInfoAlbum = result.getAlbum();
			owner.trackInfoYear = result.getYear();
		} else {
			owner.trackInfoArtist = "";
			owner.trackInfoAlbum = "";
			owner.trackInfoYear = "";
		}
		owner.trackInfoShoutcast = "";
		owner.trackInfoDescription = item.getDescription();
		owner.trackInfoScrollY = 0;
		owner.showingTrackInfo = true;
		owner.trackInfoLoadTask = null;
		owner.showDialog(2);
	}
}
