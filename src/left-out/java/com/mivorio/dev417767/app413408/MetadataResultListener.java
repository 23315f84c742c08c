/*
 * Fills the Audio52292 info dialog fields from a TrackInfo for one item and shows dialog 2, after
 * removing dialog 3 and calling access$4400.
 */
package com.mivorio.dev417767.app413408;

final class MetadataResultListener implements TrackInfoListener {
	final Audio52292 audio;
	final AudioItem item;
	
    MetadataResultListener(final Audio52292 audio, final AudioItem item) {
    	this.audio = audio;
    	this.item = item;
    }
	
	public void onTrackInfo(TrackInfo details) {
		audio.removeDialog(3);
		Audio52292.access$4400(audio);
		audio.dialogTitle = item.getTitle();
		// A null result clears artist, album and genre instead of keeping a previous item's tags;
		// details stay empty on both paths.
		if (details != null) {
			audio.trackArtist = details.getArtist();
			audio.trackAlbum = details.getAlbum();
			audio.trackGenre = details.getGenre();
		} else {
			audio.trackArtist = "";
			audio.trackAlbum = "";
			audio.trackGenre = "";
		}
		audio.dialogDetails = "";
		audio.artworkUrl = item.getArtworkUrl();
		Audio52292.access$4800(audio);
		audio.dialogShowing = true;
		Audio52292.access$5100(audio);
		audio.showDialog(2);
	}
}
