package com.mivorio.dev417767.app413408;

final class PlaybackMetadataCallback implements StreamInfoListener3 {

	final Audio52079          screen;     // audio screen which owns the listener
	final AudioItem           item;       // current audio item which is referred for metadata

	/**
	 * Creates a StreamInfoListener instance which handles retrieval of stream metadata
	 * for the given AudioItem.
	 *
	 * @param	owner	the audio screen which contains this listener
	 * @param	target	the AudioItem for which to retrieve stream metadata
	 */
	PlaybackMetadataCallback(Audio52079 owner, AudioItem target){
		screen = owner;
		item = target;
	}

	/**
	 * Called after a background thread completes trying to retrieve
	 * stream metadata for the current AudioItem.
	 *
	 * @param	metadata	stream metadata for the item, or null if none was retrieved
	 */
	@Override
	public final void onMetadataLoaded(StreamMetadata metadata){
		screen.removeDialog(3);
		Audio52079.access$4400(screen);
		// The shared empty metadata is compared by identity and treated like null.
		if ((metadata != null) && (metadata != StreamMetadata.empty())){
			String newline = System.getProperty("line.separator");
			// A non-empty current title is appended after a blank line, e.g. "Desc", blank,
			// "Song".
			if (metadata.getCurrentTitle().length() > 0){ screen.description = item.getDescription() + newline + newline + metadata.getCurrentTitle(); }
			else { screen.description = item.getDescription(); }
			// Status lists online or offline, then current and unique listeners, peak, max and
			// bitrate, one per line.
			screen.status = new StringBuilder().append((metadata.getStatus() != 0) ? screen.getString(R.string.metadata_status_online) :
			                screen.getString(R.string.metadata_status_offline)).append(newline).append(
			                        screen.getString(R.string.metadata_current_listeners,
			                                metadata.getCurrentListeners(), metadata.getUniqueListeners())).append(newline).append(
			                                        screen.getString(R.string.metadata_peak_listeners,
			                                                metadata.getPeakListeners())).append(newline).append(
			                                                        screen.getString(R.string.metadata_max_listeners,
			                                                                metadata.getMaxListeners())).append(newline).append(
			                                                                        screen.getString(R.string.metadata_bitrate,
			                                                                                metadata.getBitrate())).toString();
		} else {
			screen.description = item.getDescription();
			screen.status = "";
		}
		// Stream items carry no artist, album or genre, so those fields are blanked.
		screen.infoArtist = "";
		screen.infoAlbum = "";
		screen.infoGenre = "";
		screen.subtitle = item.getSubtitle();
		Audio52079.access$4800(screen);
		// The flag is set before showDialog so the dismiss and cancel listeners can clear it.
		screen.dialogShowing = true;
		Audio52079.access$5100(screen);
		screen.showDialog(2);
	}
}
