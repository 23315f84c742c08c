package com.mivorio.dev417767.app413408;

/**
 * Builds the track info text from stream metadata: title, online status and listener and bitrate
 * figures.
 */
final class MetadataCallback7
	implements StreamInfoCallback
{

	final Audio52892 activity;
	final AudioItem item;

	MetadataCallback7(Audio52892 audio52892, AudioItem audioitem)
	{
	    super();
		activity = audio52892;
		item = audioitem;
	}

	public final void onStreamInfoLoaded(StreamInfo streammetadata)
	{
		activity.removeDialog(3);
		activity.trackInfoTask = null;
		// Null or empty metadata falls back to the item title with no stream text.
		if (streammetadata != null && streammetadata != StreamInfo.empty())
		{
			String s = System.getProperty("line.separator");
			// The stream title goes below the item title after a blank line, using the platform
			// line separator.
			if (streammetadata.getSongTitle().length() > 0)
			    activity.trackInfoTitle = item.getTitle() + s + s + streammetadata.getSongTitle();
			else
			    activity.trackInfoTitle = item.getTitle();
			StringBuilder stringbuilder = new StringBuilder();
			// Status 0 shows as offline and any other value as online.
			stringbuilder.append(streammetadata.getStreamStatus() != 0
					? activity.getString(R.string.metadata_status_online)
					: activity.getString(R.string.metadata_status_offline)).append(s);
			stringbuilder.append(activity.getString(R.string.metadata_current_listeners,
					Integer.valueOf(streammetadata.getCurrentListeners()),
					Integer.valueOf(streammetadata.getUniqueListeners()))).append(s);
			stringbuilder.append(activity.getString(R.string.metadata_peak_listeners,
					Integer.valueOf(streammetadata.getPeakListeners()))).append(s);
			stringbuilder.append(activity.getString(R.string.metadata_max_listeners,
					Integer.valueOf(streammetadata.getMaxListeners()))).append(s);
			// The bitrate is the last line and has no trailing separator.
			stringbuilder.append(activity.getString(R.string.metadata_bitrate,
					Integer.valueOf(streammetadata.getBitrate())));
			activity.trackInfoShoutcast = stringbuilder.toString();
		} else
		{
			activity.trackInfoTitle = item.getTitle();
			activity.trackInfoShoutcast = "";
		}
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoDescription = item.getDescription();
		activity.trackInfoScrollY = 0;
		activity.showingTrackInfo = true;
		activity.gettingTrackInfoItem = null;
		activity.showDialog(2);
	}

}
