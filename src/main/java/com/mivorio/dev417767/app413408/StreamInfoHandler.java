/*
 * Turns loaded stream metadata for one item into the track-info dialog state. It removes dialog 3
 * and clears pendingTrack and pendingTask. It builds the title and a multi-line status block,
 * blanks artist, album and year, copies the item's description and resets the scroll offset before
 * opening dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoHandler implements StreamInfoCallback {
	
	final Audio52390 activity;
	final AudioItem item;

	StreamInfoHandler(Audio52390 activity, AudioItem item) 
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onStreamInfoLoaded(StreamInfo metadata) 
	{
		activity.removeDialog(3);
		activity.pendingTrack = null;
		// The platform line separator joins every line, and two of them in a row leave a blank
		// line between the item title and the song title.
		String newline = System.getProperty("line.separator");
		// The empty() sentinel is treated the same as null: title only, no status text.
		if (metadata != null && metadata != StreamInfo.empty())
		{
			// For example, an item titled Radio playing Song gives Radio, a blank line, then Song;
			// an empty song title leaves just Radio.
			if (metadata.getSongTitle().length() > 0)
			{
				activity.trackInfoTitle = item.getTitle() + newline + newline + metadata.getSongTitle();
			}
			else
			{
				activity.trackInfoTitle = item.getTitle();
			}

			// Status online when getStreamStatus is non-zero, then listener counts, peak, max and
			// bitrate, each on its own line.
			activity.trackInfoShoutcast = (metadata.getStreamStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)) + newline +
			activity.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) + newline +
			activity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) + newline +
			activity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) + newline +
			activity.getString(R.string.metadata_bitrate, metadata.getBitrate());
		}
		else
		{
			// Without metadata, the status block is empty and the dialog shows the item title and
			// description alone.
			activity.trackInfoTitle = item.getTitle();
			activity.trackInfoShoutcast = "";
		}
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoDescription = item.getDescription();
		activity.trackInfoScrollY = 0;
		activity.showingTrackInfo = true;
		activity.pendingTask = null;
		activity.showDialog(2);
	}
}
