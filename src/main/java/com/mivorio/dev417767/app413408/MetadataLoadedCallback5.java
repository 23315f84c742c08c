package com.mivorio.dev417767.app413408;

/**
 * Receives the loaded track info and shows it in the
 * track info dialog.
 */
final class MetadataLoadedCallback5 implements TrackInfoListener
{
	final Audio57231 player;
	
	final AudioItem item;


	MetadataLoadedCallback5(Audio57231 audioPlayer, AudioItem audioItem)
	{
		player = audioPlayer;
		item = audioItem;
	}

	/**
	 * Callback signalling when the metadata has been loaded.
	 */
	@Override
	public final void onTrackInfoLoaded(TrackInfo info)
	{
		// Dismiss the progress dialog now that the info is loaded
		player.removeDialog(3);
		player.trackInfoLoader = null;
		
		// The title always comes from the item, because the loaded info supplies only artist,
		// album and year.
		player.trackInfoTitle = item.getTitle();
		// A null info means nothing was loaded, so the dialog still opens with blank artist, album
		// and year.
		if (info != null)
		{
			player.trackInfoArtist = info.getArtist();
			player.trackInfoAlbum = info.getAlbum();
			player.trackInfoYear = info.getYear();
		}
		else
		{
			player.trackInfoArtist = "";
			player.trackInfoAlbum = "";
			player.trackInfoYear = "";
		}
		// The shoutcast text is cleared so stream details from an earlier dialog do not show for a
		// track.
		player.trackInfoShoutcast = "";
		player.trackInfoDescription = item.getDescription();
		// The new info is shown from its top.
		player.trackInfoScrollY = 0;
		// We're now showing the dialog
		player.showingTrackInfo = true;
		player.pendingTrackInfoItem = null;
		// Show the dialog with the info we got
		player.showDialog(2);
	}
}
