/*
 * Fills the info fields of Audio57222 from a stream metadata result and then opens the info
 * dialog. It removes dialog 3 first. With real metadata it builds the name and a multi-line
 * statistics block; otherwise it uses the item's own name with no statistics. Title, album and
 * artist are cleared in both cases. The dialog flag and showDialog(2) come last, after every field
 * is set.
 */
package com.mivorio.dev417767.app413408;

/**
 * Shows the info dialog of Audio57222 once the stream metadata has been looked up.
 */
/*package*/ final class StreamMetadataCallback23 implements StreamInfoCallback {

	// The enclosing activity.
	/*package*/ final Audio57222 activity;
	/*package*/ final AudioItem item;

	/*package*/ StreamMetadataCallback23(Audio57222 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onStreamInfo(StreamInfo info) {
		activity.removeDialog(3);
		Audio57222.access$4400(activity);
		// Null and the shared empty instance both count as no metadata; the second check compares
		// references.
		if (info != null && info != StreamInfo.empty()) {
			String lineSeparator = System.getProperty("line.separator");
			if (info.getNowPlaying().length() > 0) {
				// Example: name "Radio X" with now-playing "Song Y" gives "Radio X", a blank line,
				// then "Song Y" when the separator is a newline.
				activity.infoName = item.getDisplayName() + lineSeparator + lineSeparator + info.getNowPlaying();
			} else {
				activity.infoName = item.getDisplayName();
			}
			// Any nonzero status reads as online and only 0 as offline. Five lines follow, joined
			// by the system separator: status, current and unique listeners, peak, max, then
			// bitrate.
			activity.infoStreamStats = 
				(info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) :
					activity.getString(R.string.metadata_status_offline)) + lineSeparator +
				activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) +
				lineSeparator + activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) +
				lineSeparator + activity.getString(R.string.metadata_max_listeners, info.getMaxListeners()) +
				lineSeparator + activity.getString(R.string.metadata_bitrate, info.getBitrate());
		} else {
			activity.infoName = item.getDisplayName();
			activity.infoStreamStats = "";
		}
		activity.infoTitle = "";
		activity.infoAlbum = "";
		activity.infoArtist = "";
		activity.infoDescription = item.getDescription();
		Audio57222.access$4800(activity);
		activity.infoDialogShown = true;
	    Audio57222.access$5100(activity);
		activity.showDialog(2);
	}

}
