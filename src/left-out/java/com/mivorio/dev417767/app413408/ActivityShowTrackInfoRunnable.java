/*
 * Shows dialog 2 for an item using only its own title and description. It first removes dialog 3,
 * resets the request and dismisses the progress bar, then blanks artist, album, genre and stats
 * and calls socialShareInfo.
 */
package com.mivorio.dev417767.app413408;

final class ActivityShowTrackInfoRunnable implements Runnable {

	private final Audio52080 activity;
	private final AudioItem item;

	ActivityShowTrackInfoRunnable(final Audio52080 activity, final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.removeDialog(3);
		activity.resetTrackInfoRequest();
		activity.dismissProgressBar();
		activity.infoDescription = item.getDescription();
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoStats = "";
		activity.infoTitle = item.getTitle();
		activity.socialShareInfo();
		// The flag is set before showDialog, so it already reads true while dialog 2 is created.
		activity.infoDialogShown = true;
		activity.showDialog(2);
	}
}
