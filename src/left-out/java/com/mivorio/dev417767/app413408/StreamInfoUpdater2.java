/*
 * Takes stream metadata for one item and fills the activity's info fields. It then removes dialog
 * 3 and shows dialog 2, the info dialog.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoUpdater2 implements StreamInfoCallback
{
	final Audio52120 activity;
	final AudioItem item;

	StreamInfoUpdater2(Audio52120 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onStreamInfo(StreamInfo info)
	{
		activity.removeDialog(3);
		activity.clearInfoRequest();
		// Null or the shared empty instance (compared by identity) counts as no data: the title is
		// the item title alone and the stats are blank.
		if (info != null && info != StreamInfo.empty())
		{
			String ln = System.getProperty("line.separator");
			// A non-empty song title goes after one blank line, e.g. "Station", separator,
			// separator, "Song".
			if(info.getSongTitle().length() > 0)
				activity.infoTitle = item.getTitle() + ln + ln + info.getSongTitle();
			else
				activity.infoTitle = item.getTitle();
			// Stats are five lines: online if the status is nonzero, else offline; current and
			// unique listeners; peak; max; bitrate.
			activity.infoStreamStats = ((info.getStatus() != 0 ? 
							activity.getString(R.string.metadata_status_online) : 
							activity.getString(R.string.metadata_status_offline)) + ln +
						activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) + ln +
						activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) + ln +
						activity.getString(R.string.metadata_max_listeners, info.getMaxListeners()) + ln + 
						activity.getString(R.string.metadata_bitrate, info.getBitrate()));
		}
		else
		{
			activity.infoTitle = item.getTitle();
			activity.infoStreamStats = "";
		}
		// Artist, album and genre are always blanked for stream info.
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoDescription = item.getDescription();
		activity.refreshInfoDialog();
		activity.infoDialogShowing = true;
		activity.cancelInfoTimeout();
		activity.showDialog(2);
	}
}
