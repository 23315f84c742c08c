/*
 * Receives stream metadata for one AudioItem and fills the Audio52292 info dialog fields from it.
 * It removes dialog 3 and calls access$4400, builds the title and a multi-line details text,
 * clears the track tag fields and takes the item's artwork URL. It then calls access$4800, sets
 * dialogShowing and calls access$5100 before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataListener implements StreamInfoCallback {
	final Audio52292 audio;
	final AudioItem item;
	
    MetadataListener(final Audio52292 audio, final AudioItem item) {
    	this.audio = audio;
    	this.item = item;
    }
	
	public void onStreamInfo(StreamInfo info) {
		audio.removeDialog(3);
		Audio52292.access$4400(audio);
		// A null StreamInfo, or the one returned by StreamInfo.empty() (compared by reference),
		// falls back to the bare item title with empty details.
		if (info != null && info != StreamInfo.empty()) {
			// Two separators in a row put a blank line between item title and song title.
			final String strSeperator = System.getProperty("line.separator");
			if (info.getSongTitle().length() > 0) {
				audio.dialogTitle = item.getTitle() + strSeperator + strSeperator
						+ info.getSongTitle();
			} else {
				audio.dialogTitle = item.getTitle();
			}
			final StringBuilder strBuilder = new StringBuilder();
			// Any nonzero status counts as online.
			strBuilder.append(info.getStatus() != 0 ? audio
					.getString(R.string.metadata_status_online) : audio
					.getString(R.string.metadata_status_offline));
			strBuilder.append(strSeperator);
			// Each detail line is a formatted string resource; the current-listeners line takes
			// two arguments, current and unique listeners.
			strBuilder.append(audio.getString(
					R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()));
			strBuilder.append(strSeperator);
			strBuilder.append(audio.getString(
					R.string.metadata_peak_listeners, info.getPeakListeners()));
			strBuilder.append(strSeperator);
			strBuilder.append(audio.getString(
					R.string.metadata_max_listeners, info.getMaxListeners()));
			strBuilder.append(strSeperator);
			strBuilder.append(audio.getString(R.string.metadata_bitrate,
					info.getBitrate()));
			audio.dialogDetails = strBuilder.toString();
		} else {
			audio.dialogTitle = item.getTitle();
			audio.dialogDetails = "";
		}
		// Stream info carries no track tags, so these are cleared rather than keeping a previous
		// item's values.
		audio.trackArtist = "";
		audio.trackAlbum = "";
		audio.trackGenre = "";
		audio.artworkUrl = item.getArtworkUrl();
		Audio52292.access$4800(audio);
		audio.dialogShowing = true;
		Audio52292.access$5100(audio);
		audio.showDialog(2);
	}
}
