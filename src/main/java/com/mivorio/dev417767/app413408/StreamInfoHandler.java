package com.mivorio.dev417767.app413408;

/**
 * Builds stream info text from stream metadata and opens the info dialog.
 */
final class StreamInfoHandler implements StreamInfoListener3 {
	
	final Audio52390 activity;
	final AudioItem item;

	StreamInfoHandler(Audio52390 audio52390, AudioItem item) 
	{
		activity = audio52390;
		this.item = item;
	}

	@Override
	public final void onStreamInfoLoaded(StreamMetadata metadata) 
	{
		activity.removeDialog(3);
		activity.unregisterReceivers();
		String newline = System.getProperty("line.separator");
		// The none() sentinel is treated the same as null: title only, no status text.
		if (metadata != null && metadata != StreamMetadata.none())
		{
			// The current song is appended after a blank line only when non-empty.
			if (metadata.getCurrentSong().length() > 0)
			{
				activity.trackInfoTitle = item.getTitle() + newline + newline + metadata.getCurrentSong();
			}
			else
			{
				activity.trackInfoTitle = item.getTitle();
			}

			// Status online when getStatus is non-zero, then listener counts, peak, max and
			// bitrate, each on its own line.
			activity.trackInfoShoutcast = (metadata.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)) + newline +
			activity.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) + newline +
			activity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) + newline +
			activity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) + newline +
			activity.getString(R.string.metadata_bitrate, metadata.getBitrate());
		}
		else
		{
			activity.trackInfoTitle = item.getTitle();
			activity.trackInfoShoutcast = "";
		}
		// Streams carry no artist, album or year, so these are always blank.
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoPath = item.getPath();
		activity.showCoverArt();
		activity.showingTrackInfo = true;
		activity.updateSelectedTrackMenu();
		activity.showDialog(2);
	}
}
