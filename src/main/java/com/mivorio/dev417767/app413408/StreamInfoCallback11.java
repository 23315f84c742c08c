/*
 * Turns loaded stream metadata for one item into the owner's track-info fields and shows dialog 2.
 * Before that it removes dialog 3 and clears the pending item and load task. Null or empty
 * metadata gives just the item title. Otherwise the song title goes below a blank line, and the
 * shoutcast text lists status, listeners, peak, maximum and bitrate, one per line.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback11 implements StreamInfoCallback {
	final Audio52327 owner;
	final AudioItem item;

	StreamInfoCallback11(Audio52327 activity, AudioItem item) {
		owner = activity;
		this.item = item;
	}

	@Override
	public final void onStreamInfoLoaded(StreamInfo metadata) {
		owner.removeDialog(3);
		owner.pendingTrackInfoItem = null;
		if (metadata == null || metadata == StreamInfo.empty()) {
			owner.trackInfoTitle = item.getTitle();
			owner.trackInfoShoutcast = "";
		} else {
			String lineBreak = System.getProperty("line.separator");
			if (metadata.getSongTitle().length() > 0) {
				owner.trackInfoTitle = item.getTitle() + lineBreak + lineBreak + metadata.getSongTitle();
			} else {
				owner.trackInfoTitle = item.getTitle();
			}
			// Any nonzero stream status reads as online.
			String online = metadata.getStreamStatus() != 0 ? owner.getString(R.string.metadata_status_online) : owner.getString(R.string.metadata_status_offline);
			owner.trackInfoShoutcast = new StringBuilder().append(online).append(lineBreak)
					.append(owner.getString(R.string.metadata_current_listeners, 
							metadata.getCurrentListeners(),
							metadata.getUniqueListeners()))
					.append(lineBreak)
					.append(owner.getString(R.string.metadata_peak_listeners, 
							metadata.getPeakListeners()))
					.append(lineBreak)
					.append(owner.getString(R.string.metadata_max_listeners,
							metadata.getMaxListeners()))
					.append(lineBreak)
					.append(owner.getString(R.string.metadata_bitrate, 
							metadata.getBitrate())).toString();
		}
		owner.trackInfoArtist = "";
		owner.trackInfoAlbum = "";
		owner.trackInfoYear = "";
		owner.trackInfoDescription = item.getDescription();
		// Setting trackInfoScrollY to 0 opens the details at the top and not at an earlier offset.
		owner.trackInfoScrollY = 0;
		owner.showingTrackInfo = true;
		owner.trackInfoLoadTask = null;
		owner.showDialog(2);
	}
}
