/*
 * Opens the info dialog for an item using only its title and description, with artist, album, year
 * and status blanked. Dialog 3 is removed and the stream and info state are reset first.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable4 implements Runnable
{
	final Audio57217 audio;
	final AudioItem item;
	
	ShowInfoRunnable4(Audio57217 outer, AudioItem item)
	{
		audio = outer;
		this.item = item;
	}

	public final void run()
	{
		audio.removeDialog(3);
		Audio57217.clearStreamInfo(audio);
		Audio57217.resetInfoState(audio);
		audio.infoTitle = item.getTitle();
		audio.infoArtist = "";
		audio.infoAlbum = "";
		audio.infoYear = "";
		audio.infoStatus = "";
		audio.infoDescription = item.getDescription();
		Audio57217.refreshDetails(audio);
		audio.infoDialogShowing = true;
		audio.showDialog(2);				
	}
}
