/*
 * Builds the info dialog for one item of an Audio52324 activity from stream info it receives. It
 * removes dialog 3 and resets the metadata, then sets the title and details, blanks artist, album
 * and genre, and takes the cover URL from the item. prepareInfoDialog and showDialog(2) run only
 * after all of these fields are assigned.
 */
package com.mivorio.dev417767.app413408;

// When stream info is available, display its details in a dialog
final class StreamInfoListener implements StreamInfoListener3 {
	// Owning activity
	final Audio52324 activity;

	// Item whose details are shown
	final AudioItem item;

	// Constructor
	StreamInfoListener(final Audio52324 activity, final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onStreamInfo(final StreamInfo info) {
		// Release progress dialog
		activity.removeDialog(3);

		activity.resetMetadata();

		// Null info, or the shared empty instance (compared by reference), gives the bare item
		// title and empty details.
		if ((info != null) && (info != StreamInfo.empty())) {
			final String separator = System.getProperty("line.separator"); //$NON-NLS-1$
			// A non-empty stream title follows the item title after a blank line, that is, the
			// item title, two separators, then the stream title.
			if (info.getTitle().length() > 0) {
				activity.title = item.getTitle() + separator + separator
						+ info.getTitle();
			} else {
				activity.title = item.getTitle();
			}

			// Format details
			final StringBuilder sb = new StringBuilder();
			// The details have five lines: offline when the status is 0 and online otherwise, then
			// current and unique listeners, peak listeners, maximum listeners and bitrate; the
			// last line has no trailing separator.
			sb.append(
					info.getStatus() == 0 ? activity
							.getString(R.string.metadata_status_offline)
							: activity
									.getString(R.string.metadata_status_online))
					.append(separator);
			sb.append(
					activity
							.getString(
									R.string.metadata_current_listeners,
									new Integer(info.getCurrentListeners()),
									new Integer(info.getUniqueListeners())))
					.append(separator);
			sb.append(
					activity.getString(R.string.metadata_peak_listeners,
							new Integer(info.getPeakListeners()))).append(
					separator);
			sb.append(
					activity.getString(R.string.metadata_max_listeners,
							new Integer(info.getMaxListeners()))).append(
					separator);
			sb.append(
					activity.getString(R.string.metadata_bitrate, new Integer(
							info.getBitrate())));
			activity.details = sb.toString();
		} else {
			activity.title = item.getTitle();
			activity.details = ""; //$NON-NLS-1$
		}

		// Hide extra stuff
		activity.artist = ""; //$NON-NLS-1$
		activity.album = ""; //$NON-NLS-1$
		activity.genre = ""; //$NON-NLS-1$
		activity.coverUrl = item.getCoverUrl();

		// Fill in details and show the dialog
		activity.prepareInfoDialog();
		activity.dialogShowing = true;
		// clearTrackInfo runs after prepareInfoDialog has used the fields, just before the dialog
		// is shown.
		activity.clearTrackInfo();
		activity.showDialog(2);
	}
}
