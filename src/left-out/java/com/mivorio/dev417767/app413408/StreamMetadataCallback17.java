/*
 * Builds the text of the info dialog for a streamed AudioItem on AudioActivity2 from the
 * StreamInfo it receives, then shows dialog 2. With real stream info, the title gains the stream's
 * current title and infoExtra lists status, listener counts and bitrate. With null, or the shared
 * empty StreamInfo, only the item title is used.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback17 implements StreamInfoCallback {
	final AudioActivity2 activity;
	final AudioItem item;

	StreamMetadataCallback17(AudioActivity2 audioactivity2, AudioItem audioitem) {
		super();
		activity = audioactivity2;
		item = audioitem;
	}

	public final void onStreamInfo(StreamInfo streaminfo) {
		activity.removeDialog(3);
		AudioActivity2.access$4400(activity);
		// This compares references, so only the very instance returned by StreamInfo.empty()
		// counts as empty.
		if(streaminfo != null && streaminfo != StreamInfo.empty())
		{
			String s = System.getProperty("line.separator");
			// For an item title Radio and a stream title Song, the result is Radio, a blank line,
			// then Song.
			if(streaminfo.getStreamTitle().length() > 0)
				activity.trackTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streaminfo.getStreamTitle()).toString();
			else
				activity.trackTitle = item.getTitle();
			String s1;
			// Any nonzero status counts as online.
			if(streaminfo.getStatus() != 0)
				s1 = activity.getString(R.string.metadata_status_online);
			else
				s1 = activity.getString(R.string.metadata_status_offline);
			// Five lines joined by the platform line separator: status, current and unique
			// listeners, peak listeners, max listeners and bitrate.
			activity.infoExtra = (new StringBuilder()).append(s1).append(s).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
				Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
			})).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
				Integer.valueOf(streaminfo.getPeakListeners())
			})).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
				Integer.valueOf(streaminfo.getMaxListeners())
			})).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
				Integer.valueOf(streaminfo.getBitrate())
			})).toString();
		} else
		{
			activity.trackTitle = item.getTitle();
			activity.infoExtra = "";
		}
		activity.infoOne = "";
		activity.infoTwo = "";
		activity.infoThree = "";
		activity.trackDetails = item.getDetails();
		AudioActivity2.access$4800(activity);
		activity.dialogVisible = true;
		AudioActivity2.access$5100(activity);
		activity.showDialog(2);
	}
}
