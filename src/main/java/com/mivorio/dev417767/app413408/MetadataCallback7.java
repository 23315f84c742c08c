/*
 * Takes the stream info loaded for an item, closes dialog 3 and clears the running task, then
 * fills the activity's track-info fields from the item and from the stream's status and listener
 * counts, and opens dialog 2 to show them.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback7
	implements StreamInfoCallback
{

	final Audio52892 activity;
	final AudioItem item;

	MetadataCallback7(Audio52892 activity, AudioItem item)
	{
	    super();
		this.activity = activity;
		this.item = item;
	}

	public final void onStreamInfoLoaded(StreamInfo info)
	{
		activity.removeDialog(3);
		activity.trackInfoTask = null;
		// A null or empty StreamInfo falls back to the item's title alone and an empty stream
		// text.
		if (info != null && info != StreamInfo.empty())
		{
			String newline = System.getProperty("line.separator");
			// When there is a song title, it follows the item title after a blank line: "Station",
			// two separators, then "Song".
			if (info.getSongTitle().length() > 0)
			    activity.trackInfoTitle = item.getTitle() + newline + newline + info.getSongTitle();
			else
			    activity.trackInfoTitle = item.getTitle();
			StringBuilder sb = new StringBuilder();
			// A nonzero status reads as online and zero as offline. Each formatted line ends with
			// the separator except the last one, the bitrate.
			sb.append(info.getStreamStatus() != 0
					? activity.getString(R.string.metadata_status_online)
					: activity.getString(R.string.metadata_status_offline)).append(newline);
			sb.append(activity.getString(R.string.metadata_current_listeners,
					Integer.valueOf(info.getCurrentListeners()),
					Integer.valueOf(info.getUniqueListeners()))).append(newline);
			sb.append(activity.getString(R.string.metadata_peak_listeners,
					Integer.valueOf(info.getPeakListeners()))).append(newline);
			sb.append(activity.getString(R.string.metadata_max_listeners,
					Integer.valueOf(info.getMaxListeners()))).append(newline);
			sb.append(activity.getString(R.string.metadata_bitrate,
					Integer.valueOf(info.getBitrate())));
			activity.trackInfoShoutcast = sb.toString();
		} else
		{
			activity.trackInfoTitle = item.getTitle();
			activity.trackInfoShoutcast = "";
		}
		// Stream info has no artist, album or year, so these are blanked, and the scroll offset
		// resets so the dialog opens at the top.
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
