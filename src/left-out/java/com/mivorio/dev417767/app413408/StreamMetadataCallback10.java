/*
 * Turns stream metadata for an item into Audio52306's info dialog text: usable metadata adds the
 * current song to the title and builds a status block, while null or the empty marker leaves just
 * the item title and a blank status; remaining fields are then filled and dialog 2 shown.
 */
package com.mivorio.dev417767.app413408;

// callback for displaying stream metadata

final class StreamMetadataCallback10 implements
		StreamInfoListener3 {
	final Audio52306 activity;
	final AudioItem item;

	StreamMetadataCallback10(Audio52306 activity,
										AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onStreamInfo(StreamMetadata metadata) {
		activity.removeDialog(3);
		Audio52306.access$4400(activity);

		// The inequality compares by reference against whatever StreamMetadata.empty() returns.
		if ((metadata != null) && (metadata != StreamMetadata.empty())) {
			// prepare metadata for display
			String endl = System.getProperty("line.separator");

			// Example: item title Radio with song Track gives Radio, a blank line, then Track; an
			// empty song title leaves just Radio.
			if (metadata.getSongTitle().length() > 0)
				activity.infoTitle = item.getTitle() + endl + endl
						+ metadata.getSongTitle();
			else
				activity.infoTitle = item.getTitle();

			// A status of 0 picks the offline string and any other value the online one; each
			// following line fills one resource pattern with listener counts or bitrate.
			activity.infoStatus = ((metadata.getStatus() == 0) ? activity
					.getString(R.string.metadata_status_offline) : activity
					.getString(R.string.metadata_status_online))
					+ endl
					+ activity.getString(
							R.string.metadata_current_listeners,
							new Object[] { Integer.valueOf(metadata.getCurrentListeners()),
									Integer.valueOf(metadata.getUniqueListeners()) })
					+ endl
					+ activity
							.getString(
									R.string.metadata_peak_listeners,
									new Object[] { Integer.valueOf(metadata
											.getPeakListeners()) })
					+ endl
					+ activity
							.getString(
									R.string.metadata_max_listeners,
									new Object[] { Integer.valueOf(metadata
											.getMaxListeners()) })
					+ endl
					+ activity
							.getString(
									R.string.metadata_bitrate,
									new Object[] { Integer.valueOf(metadata
											.getBitrate()) });
		} else {
			activity.infoTitle = item.getTitle();
			activity.infoStatus = "";
		}

		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoYear = "";
		activity.infoDescription = item.getDescription();

		Audio52306.access$4800(activity);

		activity.infoDialogVisible = true;

		Audio52306.access$5100(activity);
		activity.showDialog(2);
	}
}
