/*
 * Takes stream metadata for an item, fills the activity's track-detail fields and opens dialog 2,
 * after dismissing dialog 3 and the loading indicator. With usable info, the message adds the song
 * title after a blank line, and the extra text lists status, listener counts, peak, maximum and
 * bitrate, one per line. With null or empty info only the title is shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback21 implements StreamInfoCallback
{
	final AudioListActivity2 activity;
	final AudioItem item;

	StreamMetadataCallback21(AudioListActivity2 act, AudioItem audioitem)
	{
		activity = act;
		item = audioitem;
	}

	@Override
	public final void onStreamInfo(StreamInfo streaminfo)
	{
		activity.removeDialog(3);
		AudioListActivity2.hideLoading(activity);
		// The != is a reference comparison, so only the shared StreamInfo.empty() instance counts
		// as no info.
		if (streaminfo != null && streaminfo != StreamInfo.empty())
		{
			String separator = System.getProperty("line.separator");
			// Example: title "Radio X" and song "Y" give "Radio X", an empty line, then "Y"; an
			// empty song title leaves just "Radio X".
			if (streaminfo.getSongTitle().length() > 0)
				activity.dialogMessage = item.getTitle() + separator + separator + streaminfo.getSongTitle();
			else
				activity.dialogMessage = item.getTitle();
			// A status of 0 shows the offline text, and any other value shows online.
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
		AudioListActivity2.showTrackDetails(activity);
		activity.dialogShown = true;
		// Called after the details are set but before the dialog opens, so the fields already hold
		// their new values.
		AudioListActivity2.resetTrackInfo(activity);
		activity.showDialog(2);
	}
}
