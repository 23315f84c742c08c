/*
 * Opens info dialog 2 for one item using only its title and description: dialog 3 is removed,
 * artist, album, genre and stream status are blanked, infoDialogVisible is set, and then the
 * dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoDialogRunnable implements Runnable {
	final Audio52115 audio;
	final AudioItem item;

	public final void run()
	{
		audio.removeDialog(3);
		Audio52115.access$4400(audio);
		Audio52115.access$5100(audio);
		audio.infoTitle = item.getTitle();
		audio.infoArtist = "";
		audio.infoAlbum = "";
		audio.infoGenre = "";
		audio.infoStreamStatus = "";
		audio.infoDescription = item.getDescription();
		Audio52115.access$4800(audio);
		audio.infoDialogVisible = true;
		audio.showDialog(2);
	}

	ShowInfoDialogRunnable(Audio52115 audio52115, AudioItem audioitem)
	{
		audio = audio52115;
		item = audioitem;
	}
}
