/*
 * Receives track info and replaces dialog 3 with dialog 2. Title and path always come from the
 * item, and details are always empty. Album, artist and genre come from the info, or are blank
 * when it is null.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoHandler104 implements TrackInfoListener {
	final Audio52104 activity;
	final AudioItem item;

	TrackInfoHandler104(Audio52104 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onTrackInfo(TrackInfo trackInfo) {
		activity.removeDialog(3);
		Audio52104.clearTrackInfo(activity);
		activity.title = item.getTitle();
		if (trackInfo != null) {
			activity.album = trackInfo.getAlbum();
			activity.artist = trackInfo.getArtist();
			activity.genre = trackInfo.getGenre();
		}
		else {
			activity.album = "";
			activity.artist = "";
			activity.genre = "";
		}
		activity.details = "";
		activity.path = item.getPath();
		Audio52104.prepareDialog(activity);
		activity.infoPending = true;
		Audio52104.resetDialogState(activity);
		activity.showDialog(2);
	}
}
