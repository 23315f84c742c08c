package com.mivorio.dev417767.app413408;

/**
 * Receives the loaded stream info and shows it in the
 * track info dialog.
 */
final class MetadataCallback10 implements StreamInfoCallback
{
	/**
	 * Set once at construction along with the stream item being described.
	 */
	final Audio57232 player;
	
	final AudioItem item;


	MetadataCallback10(Audio57232 audioPlayer, AudioItem audioItem)
	{
		player = audioPlayer;
		item = audioItem;
	}

	/**
	 * Callback signalling when the metadata has been loaded.
	 */
	@Override
	public final void onMetadataLoaded(StreamInfo streamInfo)
	{
		// Dismiss the progress dialog now that the info is loaded
		player.removeDialog(3);
		// Stop the UI animation
		Audio57232.access$4400(player);
		
		// A missing or empty stream info gives just the item title and no status text.
		if (streamInfo == null || streamInfo == StreamInfo.empty())
		{
			player.trackInfoTitle = item.getTitle();
			player.trackInfoShoutcast = "";
		}
		else
		{
			// Get the platform dependent newline character the current system uses
			String systemNewLine = System.getProperty("line.separator");
			// Append the stream description if there is one
			if (streamInfo.getDescription().length() > 0)
			{
				player.trackInfoTitle = item.getTitle() + systemNewLine + systemNewLine + 
					   streamInfo.getDescription();		
			}
			else
			{
				player.trackInfoTitle = item.getTitle();
			}
			// Create the shoutcast status string
			player.trackInfoShoutcast = (streamInfo.getStatus() == 0 ? player.getString(R.string.metadata_status_offline) : 
					        player.getString(R.string.metadata_status_online)) + systemNewLine + 
					  player.getString(R.string.metadata_current_listeners, streamInfo.getCurrentListeners(), streamInfo.getUniqueListeners()) + 
					  systemNewLine +
					  player.getString(R.string.metadata_peak_listeners, streamInfo.getPeakListeners()) + systemNewLine + 
					  player.getString(R.string.metadata_max_listeners, streamInfo.getMaxListeners()) + systemNewLine + 
					  player.getString(R.string.metadata_bitrate, streamInfo.getBitrate());							
		}
		
		// A stream has no artist, album or year, so these fields are cleared to avoid showing an
		// earlier track's values.
		player.trackInfoArtist = "";
		player.trackInfoAlbum = "";
		player.trackInfoYear = "";
		player.trackInfoLocation = item.getLocation();
		Audio57232.access$4800(player);
		// We're now showing the dialog
		player.showingTrackInfo = true;
		Audio57232.access$5100(player);
		// Show the dialog with the info we got
		player.showDialog(2);
	}
}
