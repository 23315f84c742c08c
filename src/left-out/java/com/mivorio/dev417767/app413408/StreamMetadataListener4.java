/*
 * Builds stream info from metadata and shows it in dialog 2. Without metadata, only the item's
 * title is used and details are empty. Otherwise the title gets the current song, and details list
 * status, current and unique listeners, peak and maximum listeners, and bitrate, one per line.
 * Artist, album and year are always blanked before access$4800, infoShowing, access$5100 and
 * showDialog run.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataListener4 implements StreamInfoListener3
{
	final Audio57195 activity;

	final AudioItem item;

	StreamMetadataListener4(Audio57195 audio, AudioItem audioitem)
	{
		activity = audio;
		item = audioitem;
	}

	public final void onStreamMetadata(StreamMetadata streammetadata)
	{
		activity.removeDialog(3);
		Audio57195.access$4400(activity);
		// The check against StreamMetadata.empty() is by reference, so only null or that exact
		// instance counts as no metadata.
		if (streammetadata == null || streammetadata == StreamMetadata.empty())
		{
			activity.title = item.getTitle();
			activity.details = "";
		} else
		{
			// All lines are joined with the system line separator.
			String s = System.getProperty("line.separator");
			StringBuilder stringbuilder;
			Audio57195 owner;
			int i;
			// Any non-zero stream status is shown as online and zero as offline.
			if (streammetadata.getStreamStatus() != 0)
				stringbuilder = (new StringBuilder()).append(activity.getString(R.string.metadata_status_online));
			else
				stringbuilder = (new StringBuilder()).append(activity.getString(R.string.metadata_status_offline));
			owner = activity;
			i = streammetadata.getCurrentListeners();
			int j = streammetadata.getUniqueListeners();
			Object listenerArgs[] = new Object[2];
			listenerArgs[0] = Integer.valueOf(i);
			listenerArgs[1] = Integer.valueOf(j);
			// A song title "X" gives the item title, two separators (an empty line) and "X"; an
			// empty song title leaves only the item title. getSongTitle must not return null here.
			if (streammetadata.getSongTitle().length() > 0)
				activity.title = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streammetadata.getSongTitle()).toString();
			else
				activity.title = item.getTitle();
			// details reads: the status line, the current-listeners string formatted with both the
			// current and unique counts, then the peak, maximum and bitrate lines, each after a
			// separator.
			activity.details = stringbuilder.append(s).append(owner.getString(R.string.metadata_current_listeners, listenerArgs)).append(s).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
				Integer.valueOf(streammetadata.getPeakListeners())
			})).append(s).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
				Integer.valueOf(streammetadata.getMaxListeners())
			})).append(s).append(activity.getString(R.string.metadata_bitrate, new Object[] {
				Integer.valueOf(streammetadata.getBitrate())
			})).toString();
		}
		activity.artist = "";
		activity.album = "";
		activity.year = "";
		activity.subtitle = item.getSubtitle();
		Audio57195.access$4800(activity);
		activity.infoShowing = true;
		Audio57195.access$5100(activity);
		activity.showDialog(2);
	}
}
