/*
 * Replaces progress dialog 3 with the track info dialog 2, filling only title and location from
 * the item and blanking every other field.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable18 implements Runnable {
	final Audio52069 audio;
	final AudioItem item;
	
	ShowTrackInfoRunnable18(Audio52069 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}
	
	@Override
	public final void run() {
		audio.removeDialog(3);
		audio.finishTrackInfoRequest();
		
		// The task is released before the fields are filled; TrackInfoCallback41 releases it only
		// just before showing the dialog.
		audio.releaseTrackInfoTask();
		audio.infoTitle = item.getTitle();
		audio.infoArtist = "";
		audio.infoAlbum = "";
		audio.infoGenre = "";
		audio.infoComment = "";
		audio.infoLocation = item.getLocation();
		audio.prepareTrackInfoDialog();
		// The flag is set before showDialog so the cancel and click listeners can later clear it.
		audio.trackInfoShowing = true;
		audio.showDialog(2);
	}
}
