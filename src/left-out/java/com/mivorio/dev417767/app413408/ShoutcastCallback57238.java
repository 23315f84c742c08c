/*
 * Receives stream metadata for an item and fills the owner's info fields. It removes dialog 3,
 * resets the info task, refreshes the info text, stops the info progress and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShoutcastCallback57238 implements StreamInfoCallback {
final Audio57238 owner;
final AudioItem item;
ShoutcastCallback57238(Audio57238 act, AudioItem qnt) {
	owner = act;
	item = qnt; 
}
@Override
public void onStreamInfo(StreamInfo streamInfo) {
	owner.removeDialog(3);
	com.mivorio.dev417767.app413408.Audio57238.resetInfoTask(owner);
	// A null or empty StreamInfo falls back to the bare title with no info text.
	if (streamInfo != null && streamInfo != com.mivorio.dev417767.app413408.StreamInfo.empty()) {
		String lineSepr = System.getProperty("line.separator");
		// A non-empty song title follows the item title after a blank line. For example, title
		// Radio and song Tune give Radio, an empty line, then Tune.
		if (streamInfo.getSongTitle().length() > 0) owner.titleText = item.getTitle() + lineSepr + lineSepr + streamInfo.getSongTitle();
		else owner.titleText = item.getTitle();
		// Any non-zero status counts as online. Current and unique listeners, peak, max and
		// bitrate follow on separate lines.
		owner.infoText = 
			(streamInfo.getStatus() != 0 ? 		owner.getString(R.string.metadata_status_online) :
				owner.getString(R.string.metadata_status_offline))	+ lineSepr +
			owner.getString(R.string.metadata_current_listeners,streamInfo.getListeners(), streamInfo.getUniqueListeners()) + lineSepr +
			owner.getString(R.string.metadata_peak_listeners,streamInfo.getPeakListeners()) + lineSepr +
			owner.getString(R.string.metadata_max_listeners,streamInfo.getMaxListeners()) + lineSepr +
			owner.getString(R.string.metadata_bitrate,streamInfo.getBitrate());
	} else {
		owner.titleText = item.getTitle();
		owner.infoText = "";
	}
	// Artist, album and genre are always cleared on this path, whether or not metadata arrived.
	owner.artistText = "";
	owner.albumText = "";
	owner.genreText = "";
	owner.urlText = item.getUrl();
	com.mivorio.dev417767.app413408.Audio57238.refreshInfoText(owner);
	owner.dialogShowing = true;
	com.mivorio.dev417767.app413408.Audio57238.stopInfoProgress(owner);
	owner.showDialog(2);
}
}
