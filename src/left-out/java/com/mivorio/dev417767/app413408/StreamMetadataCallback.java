/*
 * Turns a stream info result into the info dialog's text, closing dialog 3 first and opening
 * dialog 2 with infoDialogVisible set; artist, album and genre are blanked.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback implements StreamInfoCallback {
	final Audio52115 audio;
	final AudioItem item;

	public final void onStreamInfo(StreamInfo streaminfo)
	{
		audio.removeDialog(3);
		Audio52115.access$4400(audio);
		// A null result or the shared StreamInfo.empty() instance, compared by reference, gives
		// only the item title and an empty status.
		if(streaminfo != null && streaminfo != StreamInfo.empty()) {
			String s = System.getProperty("line.separator");
			// Example: item title Radio One with song Tune becomes Radio One, a blank line, then
			// Tune; an empty song title leaves the item title alone.
			if(streaminfo.getSongTitle().length() > 0)
				audio.infoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streaminfo.getSongTitle()).toString();
			else
				audio.infoTitle = item.getTitle();
			// A getStatus() of 0 reads as offline and anything else as online; the five lines are
			// joined with the platform line separator, with none after the bitrate.
			audio.infoStreamStatus = (new StringBuilder()).append(streaminfo.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)).append(s).append(audio.getString(R.string.metadata_current_listeners, new Object[] {
				Integer.valueOf(streaminfo.getCurrentListeners()), Integer.valueOf(streaminfo.getUniqueListeners())
			})).append(s).append(audio.getString(R.string.metadata_peak_listeners, new Object[] {
				Integer.valueOf(streaminfo.getPeakListeners())
			})).append(s).append(audio.getString(R.string.metadata_max_listeners, new Object[] {
				Integer.valueOf(streaminfo.getMaxListeners())
			})).append(s).append(audio.getString(R.string.metadata_bitrate, new Object[] {
				Integer.valueOf(streaminfo.getBitrate())
			})).toString();
		} else {
			audio.infoTitle = item.getTitle();
			audio.infoStreamStatus = "";
		}
		audio.infoArtist = "";
		audio.infoAlbum = "";
		audio.infoGenre = "";
		audio.infoDescription = item.getDescription();
		Audio52115.access$4800(audio);
		audio.infoDialogVisible = true;
		Audio52115.access$5100(audio);
		audio.showDialog(2);
	}

	StreamMetadataCallback(Audio52115 audio52115, AudioItem audioitem)
	{
		audio = audio52115;
		item = audioitem;
	}
}
