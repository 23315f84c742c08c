/*
 * Fills the third activity's track-detail fields from stream metadata and shows dialog 2 once
 * dialog 3 and the loading indicator are gone. Usable metadata puts the song title under the item
 * title and builds a five-line summary of status, listeners, peak, maximum and bitrate. A null or
 * empty result falls back to the bare title with no extra text.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback22 implements StreamInfoCallback
{
	final AudioListActivity3 activity;
	final AudioItem item;

	StreamMetadataCallback22(AudioListActivity3 act, AudioItem audioitem)
	{
		activity = act;
		item = audioitem;
	}

	@Override
	public final void onStreamInfo(StreamInfo streaminfo)
	{
		activity.removeDialog(3);
		AudioListActivity3.hideLoading(activity);
		// Identity check against StreamInfo.empty(): another StreamInfo whose fields happen to be
		// empty still takes the detailed branch.
		if (streaminfo != null && streaminfo != StreamInfo.empty())
		{
			String separator = System.getProperty("line.separator");
			// The blank line comes from appending the separator twice between the item title and
			// the song title.
			if (streaminfo.getSongTitle().length() > 0)
				activity.dialogMessage = item.getTitle() + separator + separator + streaminfo.getSongTitle();
			else
				activity.dialogMessage = item.getTitle();
			// Any non-zero status is shown as online; only 0 shows offline.
			activity.extraText = (new StringBuilder())
					.append(streaminfo.getStatus() != 0 ? activity.getString(R.string.metadata_status_online)
					: activity.getString(R.string.metadata_status_offline)).append(separator)
					.append(activity.getString(R.string.metadata_current_listeners, Integer.valueOf(streaminfo.getCurrentListeners()),
					Integer.valueOf(streaminfo.getUniqueListeners()))).append(separator)
					.append(activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(streaminfo.getPeakListeners()))).append(separator)
					.append(activity.getString(R.string.metadata_max_listeners, Integer.valueOf(streaminfo.getMaxListeners()))).append(separator)
					.append(activity.getString(R.string.metadata_bitrate, Integer.valueOf(streaminfo.getBitrate()))).toString();
		}
		else
		{
			activity.dialogMessage = item.getTitle();
			activity.extraText = "";
		}
		activity.artist = "";
		activity.album = "";
		activity.genre = "";
		activity.art = item.getArtwork();
		AudioListActivity3.showTrackDetails(activity);
		// The flag goes up before showDialog, so it is already true while the dialog is building.
		activity.dialogShown = true;
		AudioListActivity3.resetTrackInfo(activity);
		activity.showDialog(2);
	}
}
