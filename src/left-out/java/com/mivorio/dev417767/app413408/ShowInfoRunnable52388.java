/*
 * Shows the track-info dialog with only the item's title and source. It removes dialog 3, drops
 * any pending info task and its cancel listener, and blanks the other fields before showing dialog
 * 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable52388 implements Runnable {

	final Audio52388 audio;
	final AudioItem item;

	ShowInfoRunnable52388(Audio52388 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public void run() {
		audio.removeDialog(3);
		audio.unregisterTrackInfoCancelListener();
		audio.cancelTrackInfoTask();
		audio.trackInfoTitle = item.getTitle();
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoShoutcast = "";
		audio.trackInfoSource = item.getSource();
		audio.positionInfoDialog();
		audio.showingTrackInfo = true;
		audio.showDialog(2);
	}

}
