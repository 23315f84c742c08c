/*
 * Opens dialog 2 with only the item's title and description after removing dialog 3. It clears the
 * pending item and load task, resets scroll to 0, and empties artist, album, year and stream text.
 */
package com.mivorio.dev417767.app413408;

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
		audio.trackInfoItem = null;
		audio.trackInfoLoadTask = null;
		audio.trackInfoTitle = item.getTitle();
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoShoutcast = "";
		audio.trackInfoDescription = item.getDescription();
		audio.trackInfoScrollY = 0;
		audio.showingTrackInfo = true;
		audio.showDialog(2);
	}
}
