/*
 * Receives stream metadata for an item and fills the activity's track-info fields, after removing
 * dialog 3 and dropping the cancel listener, then shows dialog 2. A null or empty result keeps
 * just the title. Otherwise the description follows the title after a blank line, and a status
 * block is built from localized strings.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoHandler52388 implements StreamInfoCallback {

	final Audio52388 audio;
	final AudioItem item;

	StreamInfoHandler52388(Audio52388 audio, AudioItem item) {
		this.audio = audio;
		this.item = item;
	}

	@Override
	public void onStreamInfo(StreamInfo streamInfo) {
		audio.removeDialog(3);
		audio.unregisterTrackInfoCancelListener();
		// StreamInfo.empty() is matched by reference, so only that exact instance is treated as
		// empty.
		if (streamInfo == null || streamInfo == StreamInfo.empty()) {
			audio.trackInfoTitle = item.getTitle();
			audio.trackInfoShoutcast = "";
		} else {
			final String newline = System.getProperty("line.separator");
			if (streamInfo.getDescription().length() > 0) { 
				// Example: title "Radio" and description "Jazz" give Radio, then a blank line,
				// then Jazz.
				audio.trackInfoTitle = item.getTitle() + newline + newline + streamInfo.getDescription();
			} else {
				audio.trackInfoTitle = item.getTitle();
			}
		    StringBuilder sb = new StringBuilder();
		    // Any non-zero status is shown as online; zero is shown as offline.
		    String value = streamInfo.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline);
		    sb.append(value);
		    value = audio.getString(R.string.metadata_current_listeners, Integer.valueOf(streamInfo.getCurrentListeners()), Integer.valueOf(streamInfo.getUniqueListeners()));
		    sb.append(newline);
		    sb.append(value);
		    value = audio.getString(R.string.metadata_peak_listeners, Integer.valueOf(streamInfo.getPeakListeners()));
		    sb.append(newline);
		    sb.append(value);
		    value = audio.getString(R.string.metadata_max_listeners, Integer.valueOf(streamInfo.getMaxListeners()));
		    sb.append(newline);
		    sb.append(value);
		    value = audio.getString(R.string.metadata_bitrate, Integer.valueOf(streamInfo.getBitrate()));
		    sb.append(newline);
		    sb.append(value);
		    // The block has five lines split by the platform separator: status, current with
		    // unique listeners, peak, maximum and bitrate.
		    audio.trackInfoShoutcast = sb.toString();
		}
		audio.trackInfoArtist = "";
		audio.trackInfoAlbum = "";
		audio.trackInfoYear = "";
		audio.trackInfoSource = item.getSource();
		audio.positionInfoDialog();
		audio.showingTrackInfo = true;
		audio.cancelTrackInfoTask();
		audio.showDialog(2);
	}

}
