/*
 * Fills the Audio52314 activity's info fields with only the item's title and description, and
 * clears artist, album, genre and stream stats. It then marks the dialog as shown and shows dialog
 * 2. Unlike the metadata listeners, it calls access$5100 before assigning the fields.
 */
package com.mivorio.dev417767.app413408;

final class MetadataDialogRunnable implements Runnable {
	final Audio52314 audio;
	final AudioItem item;

	MetadataDialogRunnable(Audio52314 activity, AudioItem item) {
		this.audio = activity;
		this.item = item;
	}

	public final void run() {
		this.audio.removeDialog(3);			
		Audio52314.access$4400(this.audio);
		Audio52314.access$5100(this.audio);

		this.audio.infoTitle = this.item.getTitle();
		this.audio.infoArtist = "";
		this.audio.infoAlbum = "";
		this.audio.infoGenre = "";
		this.audio.infoStreamStats = "";
		this.audio.infoDescription = this.item.getDescription();

		Audio52314.access$4800(this.audio);

		this.audio.infoDialogShown = true;
		this.audio.showDialog(2);
	}
}
