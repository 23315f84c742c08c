/*
 * Fills Audio52306's info fields once track info arrives: title and description from the item, and
 * artist, album and year from the track info, or blanks when it is null. Status is always blank;
 * it then removes dialog 3, marks the dialog visible and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// callback for displaying track info once it is available

final class StreamTrackInfoCallback3 implements TrackInfoListener7 {
	final Audio52306 activity;
	final AudioItem item;

	StreamTrackInfoCallback3(Audio52306 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onTrackInfo(TrackInfo trackInfo) {
		activity.removeDialog(3);
		Audio52306.access$4400(activity);

		// prepare info for display
		activity.infoTitle = item.getTitle();

		// A null track info blanks all three tag fields together, so none keeps a value from an
		// earlier item.
		if (trackInfo != null) {
			activity.infoArtist = trackInfo.getArtist();
			activity.infoAlbum = trackInfo.getAlbum();
			activity.infoYear = trackInfo.getYear();
		} else {
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoYear = "";
		}

		activity.infoStatus = "";
		activity.infoDescription = item.getDescription();

		Audio52306.access$4800(activity);

		activity.infoDialogVisible = true;

		Audio52306.access$5100(activity);
		activity.showDialog(2);
	}
}
