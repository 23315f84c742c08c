/*
 * Turns stream metadata received for one item into the info dialog: it closes dialog 3, builds the
 * title and a multi-line details text, blanks artist, album and genre, and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// Shows the received stream metadata in the info dialog.
final class RadioMetadataCallback implements StreamInfoListener3 {
	final Audio52316 player;
	final AudioItem item;

	RadioMetadataCallback(Audio52316 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public final void onStreamInfo(StreamMetadata metadata) {
		player.removeDialog(3);
		Audio52316.clearTrackInfoTask(player);
		// Null metadata, or the instance StreamMetadata.empty() returns (compared by reference),
		// falls back to the item title with empty details.
		if (metadata != null && metadata != StreamMetadata.empty()) {
			String lineSeparator = System.getProperty("line.separator");
			// With a song title, the dialog title is the item title, a blank line, then the song,
			// because two separators are placed between them.
			if (metadata.getSongTitle().length() > 0)
				player.trackTitle = this.item.getTitle() + lineSeparator + lineSeparator + metadata.getSongTitle();
			else
				player.trackTitle = this.item.getTitle();
			String listenersMessage;
			// Any nonzero status counts as online.
			if (metadata.getStatus() != 0)
				listenersMessage = player.getString(R.string.metadata_status_online);
			else
				listenersMessage = player.getString(R.string.metadata_status_offline);
			// Details hold one line each for status, current and unique listeners, peak, maximum
			// and bitrate, joined by the platform line separator.
			player.trackDetails = listenersMessage + lineSeparator + player.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners()) +
					lineSeparator + player.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners()) +
					lineSeparator + player.getString(R.string.metadata_max_listeners, metadata.getMaxListeners()) +
					lineSeparator + player.getString(R.string.metadata_bitrate, metadata.getBitrate());
		} else {
			player.trackTitle = this.item.getTitle();
			player.trackDetails = "";
		}
		player.trackArtist = "";
		player.trackAlbum = "";
		player.trackGenre = "";
		player.itemUrl = this.item.getUrl();
		Audio52316.resetInfoDialog(player);
		player.infoDialogOpen = true;
		Audio52316.endTrackInfoRequest(player);
		player.showDialog(2);
	}
}
