/*
 * Fills Audio52338's track-info fields when a lookup finishes, removing dialog 3 and opening
 * dialog 2. The item supplies title and description; the result supplies artist, album and year.
 */
package com.mivorio.dev417767.app413408;

final class StreamItemInfoCallback implements TrackInfoListener {
	final Audio52338 audio;
	final AudioItem item;

	StreamItemInfoCallback(Audio52338 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public final void onTrackInfoLoaded(TrackInfo info) {
		audio.removeDialog(3);
		audio.trackInfoItem = null;
		audio.trackInfoTitle = item.getTitle();
		if (info != null) {
			audio.trackInfoArtist = info.getArtist();
			audio.trackInfoAlbum = info.getAlbum();
			audio.trackInfoYear = info.getYear();
		} else {
			audio.trackInfoArtist = "";
			audio.trackInfoAlbum = "";
			audio.trackInfoYear = "";
		}
		audio.trackInfoShoutcast = "";
		audio.trackInfoDescription = item.getDescription();
		audio.trackInfoScrollY = 0;
		audio.showingTrackInfo = true;
		// Clearing the task reference marks the lookup as finished.
		audio.trackInfoLoadTask = null;
		audio.showDialog(2);
	}
}
