package com.mivorio.dev417767.app413408;

/**
 * This puts up the track info dialog without loaded metadata
 * on the UI thread.
 */
final class ShowInfoRunnable5 implements Runnable 
{
	/**
	 * Set once at construction along with the item whose details are shown.
	 */
	final Audio57231 player;
	
	final AudioItem item;


	ShowInfoRunnable5(Audio57231 audioPlayer, AudioItem audioItem)
	{
		player = audioPlayer;
		item = audioItem;
	}

	@Override
	public final void run() 
	{
		// Dismiss the progress dialog
		player.removeDialog(3);
		player.trackInfoLoader = null;
		// The fields are filled from the item alone, with blank metadata, before dialog 2 is
		// shown.
		player.pendingTrackInfoItem = null;
		player.trackInfoTitle = item.getTitle();
		player.trackInfoArtist = "";
		player.trackInfoAlbum = "";
		player.trackInfoYear = "";
		// The shoutcast text is cleared so stream details from an earlier dialog are not shown.
		player.trackInfoShoutcast = "";
		player.trackInfoDescription = item.getDescription();
		// The info is shown from its top.
		player.trackInfoScrollY = 0;					
		// We're now showing the dialog
		player.showingTrackInfo = true;
		// Finally, show the dialog
		player.showDialog(2);
	}
}
