/*
 * Handles a finished track info lookup. It clears dialog 3 and the request, fills the activity's
 * info fields from the item and the result, and then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ActivityTrackInfoCallback implements TrackInfoListener {

	private final Audio52080 activity;
	private final AudioItem item;

	ActivityTrackInfoCallback(final Audio52080 activity, final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onTrackInfo(TrackInfo trackInfo) {
		activity.removeDialog(3);
		activity.resetTrackInfoRequest();
		activity.infoDescription = item.getDescription();
		// When trackInfo is null the three fields are set to empty strings, so values from an
		// earlier lookup don't carry over into this dialog.
		if (trackInfo != null) {
			activity.infoArtist = trackInfo.getArtist();
			activity.infoAlbum = trackInfo.getAlbum();
			activity.infoGenre = trackInfo.getGenre();
		} else {
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoGenre = "";
		}
		activity.infoStats = "";
		activity.infoTitle = item.getTitle();
		activity.socialShareInfo();
		activity.infoDialogShown = true;
		activity.dismissProgressBar();
		activity.showDialog(2);
	}
}
