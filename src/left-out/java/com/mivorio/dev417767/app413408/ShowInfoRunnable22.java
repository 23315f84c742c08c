package com.mivorio.dev417767.app413408;

/**
 * This puts up the track info dialog without loaded metadata
 * on the UI thread.
 */
final class ShowInfoRunnable22 implements Runnable 
{
	/**
	 * Set once at construction along with the item whose details are shown.
	 */
	final Audio57232 player;
	
	final AudioItem item;


	ShowInfoRunnable22(Audio57232 audioPlayer, AudioItem audioItem)
	{
		player = audioPlayer;
		item = audioItem;
	}

	@Override
	public final void run() 
	{
		// Dismiss the progress dialog
		player.removeDialog(3);
		// Stop the UI animation
		Audio57232.access$4400(player);
		// The fields are filled from the item alone, with blank metadata, before dialog 2 is
		// shown.
		Audio57232.access$5100(player);
		player.trackInfoTitle = item.getTitle();
		player.trackInfoArtist = "";
		player.trackInfoAlbum = "";
		player.trackInfoYear = "";
		// The shoutcast text is cleared so stream details from an earlier dialog are not shown.
		player.trackInfoShoutcast = "";
		player.trackInfoLocation = item.getLocation();
		// The text is rebuilt before the dialog opens, since the dialog displays these fields.
		Audio57232.access$4800(player);	
		// We're now showing the dialog
		player.showingTrackInfo = true;
		// Finally, show the dialog
		player.showDialog(2);
	}
}
