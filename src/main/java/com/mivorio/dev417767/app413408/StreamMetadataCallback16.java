/*
 * Builds the track-info text for a stream from loaded server metadata and shows dialog 2. With
 * metadata, the title gains the current song and a multi-line server block lists status,
 * listeners, peak, maximum and bitrate. Artist, album and year are always blank here.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback16 implements StreamInfoCallback {
	final Audio52338 audio;
	final AudioItem item;

	StreamMetadataCallback16(Audio52338 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public final void onStreamInfoLoaded(StreamInfo metadata) {
		audio.removeDialog(3);
		audio.trackInfoItem = null;
		// Both null and the shared empty metadata fall back to the bare title with no
		// server block.
		if(metadata != null && metadata != StreamInfo.empty()){
			String newLine = System.getProperty("line.separator");
			//Stream title
			if(metadata.getSongTitle().length() > 0) {
				audio.trackInfoTitle = item.getTitle() + newLine + newLine + metadata.getSongTitle();
			} else {
				audio.trackInfoTitle = item.getTitle();
			}
			//Server status
			String status;
			// A stream status other than zero counts as the server being online.
			if(metadata.getStreamStatus() != 0) {
				status = audio.getString(R.string.metadata_status_online);
			} else {
				status = audio.getString(R.string.metadata_status_offline);
			}
			// Lines are joined with the system line separator. Current and unique listeners share
			// one formatted line.
			audio.trackInfoShoutcast = status + newLine + audio.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())) + newLine +	audio.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners())) + newLine + audio.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners())) + newLine + audio.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()));
		} else {
			audio.trackInfoTitle = item.getTitle();
			audio.trackInfoShoutcast = "";
		}
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoDescription = item.getDescription();
		// Scroll resets to 0 so the new dialog starts at the top.
		audio.trackInfoScrollY = 0;
		audio.showingTrackInfo = true;
		audio.trackInfoLoadTask = null;
		audio.showDialog(2);
	}
}
