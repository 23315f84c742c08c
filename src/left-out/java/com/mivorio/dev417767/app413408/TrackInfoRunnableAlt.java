/*
 * Shows dialog 2 for Audio52161 with just the item's title and path, blanking artist, album, genre
 * and details once dialog 3 and pending state are cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnableAlt implements Runnable
{
	final Audio52161 activity;
	final AudioItem item;
	
	TrackInfoRunnableAlt(Audio52161 ba, AudioItem i)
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
