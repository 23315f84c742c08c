/*
 * Shows dialog 2 for an item with only its title and path, after removing dialog 3 and resetting
 * state. Artist, album, year and stream text are left empty.
 */
package com.mivorio.dev417767.app413408;

final class ItemInfoFallback implements Runnable {
	final Audio52337 audio;
	final AudioItem item;

	ItemInfoFallback(Audio52337 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public final void run() {
		audio.removeDialog(3);
		Audio52337.clearTrackInfo(audio);
		Audio52337.resetTrackInfoState(audio);
		audio.trackInfoTitle = item.c();
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoShoutcast = "";
		audio.trackInfoPath = item.d();
		Audio52337.updateTrackInfoDisplay(audio);
		audio.showingTrackInfo = true;
		audio.showDialog(2);
	}
}
