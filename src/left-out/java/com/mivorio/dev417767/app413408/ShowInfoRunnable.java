/*
 * Shows dialog 2 for an item without fetched metadata. Title and artwork come from the AudioItem,
 * and the tags and details are cleared. access$5100 runs before the fields are filled.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable implements Runnable {
	final Audio52292 audio;
	final AudioItem item;
	
    ShowInfoRunnable(final Audio52292 audio, final AudioItem item) {
    	this.audio = audio;
    	this.item = item;
    }
	
	public void run() {
		audio.removeDialog(3);
		Audio52292.access$4400(audio);
		Audio52292.access$5100(audio);
		audio.dialogTitle = item.getTitle();
		audio.trackArtist = "";
		audio.trackAlbum = "";
		audio.trackGenre = "";
		audio.dialogDetails = "";
		audio.artworkUrl = item.getArtworkUrl();
		Audio52292.access$4800(audio);
		audio.dialogShowing = true;
		audio.showDialog(2);
	}
}
