/*
 * Turns a stream-metadata result for one playlist item into the activity's info fields, then opens
 * info dialog 2 after removing loading dialog 3. With usable metadata the title gains the current
 * song, and extraInfo gets the station statistics. Otherwise only the item title is shown and the
 * extras are empty. Artist, album and genre are always blanked.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadedCallback7 implements StreamInfoCallback {
	final Audio52098 activity;
	final AudioItem item;

	MetadataLoadedCallback7(Audio52098 audiolib, AudioItem audioitem) {
		activity = audiolib;
		item = audioitem;
	}

	public final void onStreamInfo(StreamInfo streaminfo) {
		activity.removeDialog(3);
		activity.clearTrackInfo();
		// null and the StreamInfo.empty() instance, compared by reference, both take the fallback
		// branch.
		if (streaminfo != null && streaminfo != StreamInfo.empty()) {
			String s = System.getProperty("line.separator");
			// Example: item title T and song S give T, a blank line, then S.
			if (streaminfo.getSongTitle().length() > 0)
				activity.itemTitle = new StringBuilder().append(item.getTitle())
						.append(s).append(s).append(streaminfo.getSongTitle()).toString();
			else
				activity.itemTitle = item.getTitle();
			StringBuilder stringbuilder = new StringBuilder();
			String s1;
			// Any nonzero status counts as online.
			if (streaminfo.getStatus() != 0)
				s1 = activity.getString(R.string.metadata_status_online);
			else
				s1 = activity.getString(R.string.metadata_status_offline);
			// Builds five lines: status, current/unique listeners, peak, max, bitrate.
			activity.extraInfo = stringbuilder.append(s1).append(s).append(
					activity.getString(R.string.metadata_current_listeners,
							new Object[] { Integer.valueOf(streaminfo.getCurrentListeners()),
									Integer.valueOf(streaminfo.getUniqueListeners()) }))
					.append(s)
					.append(activity.getString(
							R.string.metadata_peak_listeners,
							new Object[] { Integer.valueOf(streaminfo.getPeakListeners()) }))
					.append(s)
					.append(activity.getString(
							R.string.metadata_max_listeners,
							new Object[] { Integer.valueOf(streaminfo.getMaxListeners()) }))
					.append(s)
					.append(activity.getString(R.string.metadata_bitrate,
							new Object[] { Integer.valueOf(streaminfo.getBitrate()) }))
					.toString();
		} else {
			activity.itemTitle = item.getTitle();
			activity.extraInfo = "";
		}
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.itemUrl = item.getUrl();
		activity.updateInfoViews();
		activity.infoDialogOpen = true;
		activity.hideInfoPanel();
		activity.showDialog(2);
	}
}
