/*
 * Fills the info fields from a track info result and shows dialog 2: a null result blanks artist,
 * album and genre, while the title and description always come from the item and the stream status
 * is always cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback implements TrackInfoListener {
	final Audio52115 audio;
	final AudioItem item;

	public final void onTrackInfo(TrackInfo trackinfo)
	{
		audio.removeDialog(3);
		Audio52115.access$4400(audio);
		audio.infoTitle = item.getTitle();
		if(trackinfo != null) {
			audio.infoArtist = trackinfo.getArtist();
			audio.infoAlbum = trackinfo.getAlbum();
			audio.infoGenre = trackinfo.getGenre();
		} else {
			audio.infoArtist = "";
			audio.infoAlbum = "";
			audio.infoGenre = "";
		}
		audio.infoStreamStatus = "";
		audio.infoDescription = item.getDescription();
		Audio52115.access$4800(audio);
		audio.infoDialogVisible = true;
		Audio52115.access$5100(audio);
		audio.showDialog(2);
	}

	TrackInfoCallback(Audio52115 audio52115, AudioItem audioitem)
	{
		audio = audio52115;
		item = audioitem;
	}
}
