/*
 * Receives stream metadata for an item on Audio52074, builds the track-info dialog fields from it
 * and shows dialog 2. Progress dialog 3 is removed first. With usable metadata, the title gains
 * the stream's song title after a blank line, and a multi-line status block lists online state,
 * listener counts, peak, maximum and bitrate. Null or empty metadata leaves only the item's title
 * and an empty status block. Artist, album and year are cleared, the summary comes from the item,
 * and showingTrackInfo is set before the dialog appears.
 */
package com.mivorio.dev417767.app413408;

final class AudioMetadataCallback2
	implements StreamInfoListener3
{
	final Audio52074 activity;
	final AudioItem item;

	AudioMetadataCallback2(Audio52074 audio52074, AudioItem audioitem)
	{
		activity = audio52074;
		item = audioitem;
	}

	public final void onMetadata(StreamMetadata streammetadata)
	{
		activity.removeDialog(3);
		Audio52074.access$4400(activity);
		// Emptiness is tested by identity against the instance StreamMetadata.empty() returns, not
		// by content.
		if(streammetadata != null && streammetadata != StreamMetadata.empty())
		{
			String separator = System.getProperty("line.separator");
			// Example: item title "Radio" and song title "Song" give "Radio", an empty line, then
			// "Song"; an empty song title keeps just "Radio".
			if(streammetadata.getSongTitle().length() > 0)
				activity.trackInfoTitle = (new StringBuilder()).append(item.getTitle()).append(separator).append(separator).append(streammetadata.getSongTitle()).toString();
			else
				activity.trackInfoTitle = item.getTitle();
			// A status of 0 reads as offline and any other value as online; each following line is
			// a resource string filled with the counts or the bitrate.
			activity.trackInfoShoutcast = (new StringBuilder()).append(streammetadata.getStatus() == 0 ? activity.getString(R.string.metadata_status_offline) : activity.getString(R.string.metadata_status_online)).append(separator).append(activity.getString(R.string.metadata_current_listeners, new Object[] {
					Integer.valueOf(streammetadata.getCurrentListeners()), Integer.valueOf(streammetadata.getUniqueListeners())
				})).append(separator).append(activity.getString(R.string.metadata_peak_listeners, new Object[] {
					Integer.valueOf(streammetadata.getPeakListeners())
				})).append(separator).append(activity.getString(R.string.metadata_max_listeners, new Object[] {
					Integer.valueOf(streammetadata.getMaxListeners())
				})).append(separator).append(activity.getString(R.string.metadata_bitrate, new Object[] {
					Integer.valueOf(streammetadata.getBitrate())
				})).toString();
		} else
		{
			activity.trackInfoTitle = item.getTitle();
			activity.trackInfoShoutcast = "";
		}
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoSummary = item.getSummary();
		Audio52074.access$4800(activity);
		activity.showingTrackInfo = true;
		Audio52074.access$5100(activity);
		activity.showDialog(2);
	}
}
