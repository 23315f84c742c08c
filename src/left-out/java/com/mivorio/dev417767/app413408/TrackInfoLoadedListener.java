/*
 * Receives track info for one item, copies its artist, album and genre into the Audio52314
 * activity's info fields, and takes the title and description from the item. It clears stream
 * stats and then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoLoadedListener implements TrackInfoListener7 {
	final Audio52314 audio;
	final AudioItem item;

	TrackInfoLoadedListener(Audio52314 activity, AudioItem currentItem) {
		this.audio = activity;
		this.item = currentItem;
	}

	public final void onTrackInfo(TrackInfo trackInfo) {
		this.audio.removeDialog(3);
		Audio52314.access$4400(this.audio);
		
		this.audio.infoTitle = this.item.getTitle();
		
		// A null result still shows the dialog, with artist, album and genre left empty.
		if (trackInfo != null) {
			this.audio.infoArtist = trackInfo.getArtist();
			this.audio.infoAlbum = trackInfo.getAlbum();
			this.audio.infoGenre = trackInfo.getGenre();
		} else {
			this.audio.infoArtist = "";
			this.audio.infoAlbum = "";
			this.audio.infoGenre = "";
		}
		
		this.audio.infoStreamStats = "";
		this.audio.infoDescription = this.item.getDescription();

		Audio52314.access$4800(this.audio);

		this.audio.infoDialogShown = true;
		Audio52314.access$5100(this.audio);
		this.audio.showDialog(2);
	}
}
