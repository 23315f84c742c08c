/*
 * Receives stream metadata, removes dialog 3, fills the activity's info fields and shows dialog 2.
 * With usable metadata, the song title is appended to the item title and details list status,
 * listener counts and bitrate. Otherwise only the item title is shown, with empty details. Album,
 * artist and genre are always blanked, and the path always comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataHandler implements StreamInfoCallback {
	final Audio52105 activity;
	final AudioItem item;

	StreamMetadataHandler(Audio52105 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onStreamInfo(StreamInfo streamInfo) {
		activity.removeDialog(3);
		Audio52105.clearTrackInfo(activity);
		// Both null and the empty StreamInfo take the plain-title branch.
		if ((streamInfo != null) && (streamInfo != StreamInfo.empty())) {
			final String nl = System.getProperty("line.separator");
			// Example: item title Radio and song Tune give Radio, a blank line, then Tune.
			if (streamInfo.getSongTitle().length() > 0) {
				activity.title = item.getTitle() + nl + nl + streamInfo.getSongTitle();
			}
			else {
				activity.title = item.getTitle();
			}
			// Five lines: online or offline status, then current/unique, peak and maximum
			// listeners, then bitrate.
			activity.details = (streamInfo.getStatus() != 0 ? activity
					.getString(R.string.metadata_status_online) : activity
					.getString(R.string.metadata_status_offline))
					+ nl
					+ activity.getString(
							R.string.metadata_current_listeners,
							streamInfo.getCurrentListeners(), streamInfo.getUniqueListeners()) + nl
					+ activity.getString(R.string.metadata_peak_listeners,
							streamInfo.getPeakListeners()) + nl
					+ activity.getString(R.string.metadata_max_listeners,
							streamInfo.getMaxListeners()) + nl
					+ activity.getString(R.string.metadata_bitrate,
							streamInfo.getBitrate());
		}
		else {
			activity.title = item.getTitle();
			activity.details = "";
		}
		activity.album = "";
		activity.artist = "";
		activity.genre = "";
		activity.path = item.getPath();
		Audio52105.prepareDialog(activity);
		activity.infoPending = true;
		Audio52105.resetDialogState(activity);
		activity.showDialog(2);
	}
}
