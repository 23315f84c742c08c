/*
 * Fills the activity's info fields from a stream metadata result and shows dialog 2. A usable
 * result adds the stream title to the item's description and builds a stats block of several
 * lines. A null or empty result keeps the plain description with blank stats. Artist, album and
 * genre are blanked on both paths.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback17 implements StreamInfoCallback {

	private final Audio52080 activity;
	private final AudioItem item;

	StreamInfoCallback17(final Audio52080 activity, final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onStreamInfo(StreamInfo streamInfo) {
		activity.removeDialog(3);
		activity.resetTrackInfoRequest();
		// StreamInfo.empty() is compared by reference, so only that exact instance counts as
		// empty.
		if (streamInfo != null && streamInfo != StreamInfo.empty()) {
			final String lineSep = System.getProperty("line.separator");
			// For description "Jazz FM" and stream title "Song", the result is "Jazz FM", a blank
			// line, then "Song"; an empty title leaves the description unchanged.
			if (streamInfo.getStreamTitle().length() > 0) {
				activity.infoDescription = item.getDescription() + lineSep + lineSep
						+ streamInfo.getStreamTitle();
			} else {
				activity.infoDescription = item.getDescription();
			}
			// Any non-zero status reads as online. Each line after it comes from a formatted
			// string resource, covering current and unique listeners, peak, max and bitrate.
			activity.infoStats = (streamInfo.getStatus() != 0 ? activity
					.getString(R.string.metadata_status_online)
					: activity.getString(R.string.metadata_status_offline))
					+ lineSep
					+ activity.getString(
							R.string.metadata_current_listeners,
							Integer.valueOf(streamInfo.getCurrentListeners()),
							Integer.valueOf(streamInfo.getUniqueListeners()))
					+ lineSep
					+ activity.getString(
							R.string.metadata_peak_listeners,
							Integer.valueOf(streamInfo.getPeakListeners()))
					+ lineSep
					+ activity.getString(
							R.string.metadata_max_listeners,
							Integer.valueOf(streamInfo.getMaxListeners()))
					+ lineSep
					+ activity.getString(
							R.string.metadata_bitrate,
							Integer.valueOf(streamInfo.getBitrate()));
		} else {
			activity.infoDescription = item.getDescription();
			activity.infoStats = "";
		}
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoTitle = item.getTitle();
		activity.socialShareInfo();
		activity.infoDialogShown = true;
		activity.dismissProgressBar();
		activity.showDialog(2);
	}
}
