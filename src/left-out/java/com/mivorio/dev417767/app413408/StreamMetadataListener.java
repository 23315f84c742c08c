/*
 * Receives stream metadata for one item of an Audio52314 activity and writes the activity's info
 * fields from it. Artist, album and genre are cleared, and dialog 2 is shown once all the fields
 * are set.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataListener implements StreamInfoListener3 {
	final Audio52314 audio;
	final AudioItem item;

	StreamMetadataListener(Audio52314 activity, AudioItem currentItem) {
		this.audio = activity;
		this.item = currentItem;
	}

	public final void onMetadata(StreamMetadata metaData) {
		this.audio.removeDialog(3);
		Audio52314.access$4400(this.audio);
		
		// A null result, or the same object as StreamMetadata.empty(), shows only the item title
		// and empty stats.
		if (metaData == null || metaData == StreamMetadata.empty()) {
			this.audio.infoTitle = this.item.getTitle();
			this.audio.infoStreamStats = "";
		} else {
			String lineSeparator = System.getProperty("line.separator");
			if (metaData.getSongTitle().length() > 0) {
				// Title layout: item title, a blank line, then the song title, e.g. "Radio" + sep
				// + sep + "Tune".
				this.audio.infoTitle = this.item.getTitle() + lineSeparator + lineSeparator + metaData.getSongTitle();
			} else {
				this.audio.infoTitle = this.item.getTitle();
			}
			
			StringBuilder metadata = new StringBuilder();
			// Each stat goes on its own line in a fixed order: status (nonzero means online),
			// current and unique listeners, peak, max, then bitrate.
			metadata.append(metaData.getStatus() != 0 ? this.audio.getString(R.string.metadata_status_online) : this.audio.getString(R.string.metadata_status_offline));
			metadata.append(lineSeparator);
			metadata.append(this.audio.getString(R.string.metadata_current_listeners, metaData.getCurrentListeners(), metaData.getUniqueListeners()));
			metadata.append(lineSeparator);
			metadata.append(this.audio.getString(R.string.metadata_peak_listeners, metaData.getPeakListeners()));
			metadata.append(lineSeparator);
			metadata.append(this.audio.getString(R.string.metadata_max_listeners, metaData.getMaxListeners()));
			metadata.append(lineSeparator);
			metadata.append(this.audio.getString(R.string.metadata_bitrate, metaData.getBitrate()));

			this.audio.infoStreamStats = metadata.toString();
		}
		
		// Cleared so that values from an earlier request are not shown.
		this.audio.infoArtist = "";
		this.audio.infoAlbum = "";
		this.audio.infoGenre = "";
		this.audio.infoDescription = this.item.getDescription();

		Audio52314.access$4800(this.audio);

		this.audio.infoDialogShown = true;

		Audio52314.access$5100(this.audio);
		this.audio.showDialog(2);
	}
}
