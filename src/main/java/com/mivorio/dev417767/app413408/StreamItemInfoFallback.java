package com.mivorio.dev417767.app413408;

/**
 * Used when no tag data is available: shows only the title and path.
 */
final class StreamItemInfoFallback implements Runnable {
	final Audio52338 audio;
	final AudioItem item;

	StreamItemInfoFallback(Audio52338 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public final void run() {
		audio.removeDialog(3);
		Audio52338.clearTrackInfo(audio);
		Audio52338.resetTrackInfoState(audio);
		audio.trackInfoTitle = item.getTitle();
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoShoutcast = "";
		audio.trackInfoPath = item.getDescription();
		Audio52338.updateTrackInfoDisplay(audio);
		audio.showingTrackInfo = true;
		audio.showDialog(2);
	}
}
