/*
 * Builds the Audio52116 info dialog text from a stream info result: dialog 3 is removed, the title
 * and a status block are set, the other fields are blanked, and dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallbackAlt implements StreamInfoCallback {
	final Audio52116 audio;
	final AudioItem item;

	public final void onStreamInfo(StreamInfo streaminfo)
	{
		audio.removeDialog(3);
		Audio52116.access$4400(audio);
		// A null result and the StreamInfo.empty() instance, checked by reference, both fall back
		// to the item title with no status text.
		if(streaminfo != null && streaminfo != StreamInfo.empty()) {
			String s = System.getProperty("line.separator");
			// The song title is appended after one blank line only when it is non-empty, for
			// example Radio One, a blank line, then Tune.
			if(streaminfo.getSongTitle().length() > 0)
				audio.infoTitle = (new StringBuilder()).append(item.getTitle()).append(s).append(s).append(streaminfo.getSongTitle()).toString();
			else
				audio.infoTitle = item.getTitle();
			// Any non-zero status is shown as online; status, listeners, peak, maximum and bitrate
			// each take one line, separated by the platform line separator.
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
		Audio52116.access$4800(audio);
		audio.infoDialogVisible = true;
		Audio52116.access$5100(audio);
		audio.showDialog(2);
	}

	StreamMetadataCallbackAlt(Audio52116 audio52116, AudioItem audioitem)
	{
		audio = audio52116;
		item = audioitem;
	}
}
