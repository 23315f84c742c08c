/*
 * Receives a finished track-info lookup for one item. It removes dialog 3, clears old info and
 * fills title and path from the item. It takes artist, album and year from the result, then shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ItemInfoCallback implements TrackInfoListener7 {
	final Audio52337 audio;
	final AudioItem item;

	ItemInfoCallback(Audio52337 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public final void a(TrackInfo info) {
		audio.removeDialog(3);
		Audio52337.clearTrackInfo(audio);
		audio.trackInfoTitle = item.c();
		if (info != null) {
			audio.trackInfoArtist = info.c();
			audio.trackInfoAlbum = info.d();
			audio.trackInfoYear = info.e();
		} else {
			audio.trackInfoArtist = "";
			audio.trackInfoAlbum = "";
			audio.trackInfoYear = "";
		}
		audio.trackInfoShoutcast = "";
		audio.trackInfoPath = item.d();
		Audio52337.updateTrackInfoDisplay(audio);
		audio.showingTrackInfo = true;
		Audio52337.resetTrackInfoState(audio);
		audio.showDialog(2);
	}
}
