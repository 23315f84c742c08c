/*
 * Turns stream metadata for one Audio52319 item into the details dialog: it removes dialog 3,
 * builds the title and details text from the metadata, clears the tag fields, then marks the
 * dialog open and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback6 implements StreamInfoCallback {
	final Audio52319 activity;
	final AudioItem item;
	
	MetadataCallback6(Audio52319 a, AudioItem i)
	{
		super();
		activity = a;
		item = i;
	}
	
	@Override
	public void onMetadataLoaded(StreamInfo info)
	{
		activity.removeDialog(3);
		
		activity.resetTrackDetails();
		
		// Null and the shared empty instance, compared by identity, both fall back to the plain
		// title with empty details.
		if (info != null && info != StreamInfo.empty())
    	{
			String lineSeparator = System.getProperty("line.separator");
			
			// A song title is appended after a blank line, e.g. the item title, two separators,
			// then the song.
			if (info.getSongTitle().length() > 0)
				activity.title = item.getTitle() + lineSeparator + lineSeparator + info.getSongTitle();
			else
				activity.title = item.getTitle();
				
			// A nonzero status reads as online and zero as offline; each listener count and the
			// bitrate follow on their own lines.
			activity.details = (info.getStatus() != 0 ?
				activity.getString(R.string.metadata_status_online) :
				activity.getString(R.string.metadata_status_offline)) +
				lineSeparator + activity.getString(R.string.metadata_current_listeners,
				info.getCurrentListeners(), info.getUniqueListeners()) + lineSeparator +
				activity.getString(R.string.metadata_peak_listeners,
				info.getPeakListeners()) + lineSeparator +
				activity.getString(R.string.metadata_max_listeners,
				info.getMaxListeners()) + lineSeparator +
				activity.getString(R.string.metadata_bitrate, info.getBitrate());
    	}
		else
		{
			activity.title = item.getTitle();
			activity.details = "";
		}
		
		activity.artist = "";
		activity.album = "";
		activity.year = "";
		activity.description = item.getDescription();

		activity.updateDetails();
		
		activity.dialogOpen = true;
		activity.prepareDialog();
		activity.showDialog(2);
	}
}
