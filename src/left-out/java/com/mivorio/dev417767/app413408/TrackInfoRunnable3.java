/*
 * Shows dialog 2 for an item with only its title and path filled in, blanking artist, album, genre
 * and details after removing dialog 3 and clearing pending state.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable3 implements Runnable
{
	final Audio52160 activity;
	final AudioItem item;
	
	TrackInfoRunnable3(Audio52160 ba, AudioItem i)
	{
		activity = ba;
		item = i;
	}

	@Override
	public void run() 
	{
		// Ensure pending dialog is reset
		activity.removeDialog(3);
		activity.clearPending();
		
		activity.refreshInfoDialog();
		activity.infoTitle = item.getTitle();
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoDetails = "";
		activity.infoPath = item.getPath();
		
		activity.setInfoReady();
		activity.infoPending = true;
		activity.showDialog(2);
	}
}
