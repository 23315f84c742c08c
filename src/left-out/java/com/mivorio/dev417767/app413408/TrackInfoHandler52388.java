/*
 * Fills the activity's track-info fields from a loaded TrackInfo and shows dialog 2, first
 * removing dialog 3 and the cancel listener.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoHandler52388 implements TrackInfoListener {

	final Audio52388 audio;
	final AudioItem item;

	TrackInfoHandler52388(Audio52388 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public void onTrackInfo(TrackInfo trackInfo) {
		audio.removeDialog(3);
		audio.unregisterTrackInfoCancelListener();
		audio.trackInfoTitle = item.getTitle();
		// A null result still shows the dialog, with artist, album and year blank.
		if (trackInfo != null) {
			audio.trackInfoArtist = trackInfo.getArtist();
			audio.trackInfoAlbum = trackInfo.getAlbum();
			audio.trackInfoYear = trackInfo.getYear();
		} else {
			audio.trackInfoArtist = "";
			audio.trackInfoAlbum = "";
			audio.trackInfoYear = "";
		}
		// The stream block is cleared so that details from an earlier stream lookup do not carry
		// over.
		audio.trackInfoShoutcast = "";
		audio.trackInfoSource = item.getSource();
		audio.positionInfoDialog();
		audio.showingTrackInfo = true;
		audio.cancelTrackInfoTask();
		audio.showDialog(2);
	}

}
