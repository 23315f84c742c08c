/*
 * Fills the activity's info fields from a track-info lookup for one item and opens info dialog 2
 * in place of loading dialog 3. A null result leaves artist, album and genre empty, and extra info
 * is always blank.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadedCallback4 implements TrackInfoListener {
	final Audio52097 activity;
	final AudioItem item;

	TrackInfoLoadedCallback4(Audio52097 audiolib, AudioItem audioitem) {
		activity = audiolib;
		item = audioitem;
	}

	public final void onTrackInfoResult(TrackInfo trackinfo) {
		activity.removeDialog(3);
		activity.clearTrackInfo();
		activity.itemTitle = item.getTitle();
		if (trackinfo != null) {
			activity.infoArtist = trackinfo.getArtist();
			activity.infoAlbum = trackinfo.getAlbum();
			activity.infoGenre = trackinfo.getGenre();
		} else {
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoGenre = "";
		}
		activity.extraInfo = "";
		activity.itemUrl = item.getUrl();
		activity.updateInfoViews();
		activity.infoDialogOpen = true;
		activity.hideInfoPanel();
		activity.showDialog(2);
	}
}
