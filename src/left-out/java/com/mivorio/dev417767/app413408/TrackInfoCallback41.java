/*
 * Receives a track info lookup result, copies it and the item's title and location into the shared
 * info fields, and swaps progress dialog 3 for info dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback41 implements TrackInfoListener7 {
	final Audio52069 audio;
	final AudioItem item;
	
	TrackInfoCallback41(Audio52069 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}
	
	@Override
	public final void onTrackInfoResult(TrackInfo trackInfo) {
		audio.removeDialog(3);
		audio.finishTrackInfoRequest();

		audio.infoTitle = item.getTitle();
		// A null result leaves artist, album and genre as empty strings instead of null.
		if (trackInfo != null) {
			audio.infoArtist = trackInfo.getArtist();
			audio.infoAlbum = trackInfo.getAlbum();
			audio.infoGenre = trackInfo.getGenre();
		} else {
			audio.infoArtist = "";
			audio.infoAlbum = "";
			audio.infoGenre = "";
		}
		// The comment field is blanked on both paths.
		audio.infoComment = "";
		audio.infoLocation = item.getLocation();
		// The fields must be filled before this call so the dialog is prepared from current
		// values.
		audio.prepareTrackInfoDialog();
		audio.trackInfoShowing = true;
		audio.releaseTrackInfoTask();
		audio.showDialog(2);
	}
}
