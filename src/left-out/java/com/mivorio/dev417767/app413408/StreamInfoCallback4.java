/*
 * Fills the activity's info fields from stream metadata for a stream item and shows dialog 2. The
 * title gains the stream name when one exists, and the details list online status, listener counts
 * and bitrate, one per line; artist, album and genre are always blanked.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback4 implements StreamInfoListener
{
	final Audio52161 activity;
	final AudioItem item;
	
	StreamInfoCallback4(Audio52161 ba, AudioItem i)
	{
		activity = ba;
		item = i;
	}

	@Override
	public void onStreamInfo(StreamMetadata meta)
	{
		// Ensure pending dialog is reset
		activity.removeDialog(3);
		activity.clearPending();
		
		if(meta != null && meta != StreamMetadata.empty())
		{
			String eol = System.getProperty("line.separator");
			
			// Example: title X and name Y give X, two line separators, then Y, so a blank line
			// sits between them.
			if (meta.getName().length() > 0)
				activity.infoTitle = item.getTitle() + eol + eol + meta.getName(); 
			else
				activity.infoTitle = item.getTitle();
 
			
			StringBuilder sb = new StringBuilder();
			// A nonzero online status shows the online string; zero shows the offline one.
			sb.append(meta.getOnlineStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline));
			sb.append(eol);
			sb.append(activity.getString(R.string.metadata_current_listeners, meta.getCurrentListeners(), meta.getUniqueListeners()));
			sb.append(eol);
			sb.append(activity.getString(R.string.metadata_peak_listeners, meta.getPeakListeners()));
			sb.append(eol);
			sb.append(activity.getString(R.string.metadata_max_listeners, meta.getMaxListeners()));
			sb.append(eol);
			sb.append(activity.getString(R.string.metadata_bitrate, meta.getBitrate()));
			activity.infoDetails = sb.toString();
		}
		else
		{
			activity.infoTitle = item.getTitle();
			activity.infoDetails = "";
		}
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoPath = item.getPath();
		
		activity.setInfoReady();
		activity.infoPending = true;
		activity.refreshInfoDialog();
		activity.showDialog(2);
	}
}
