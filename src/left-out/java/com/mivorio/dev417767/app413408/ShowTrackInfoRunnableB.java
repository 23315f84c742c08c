/*
 * Shows the info dialog for an item with only its title and artwork. It removes dialog 3, clears
 * loading, blanks the artist, album, genre and details fields, refreshes the info view and shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnableB implements Runnable {

	ShowTrackInfoRunnableB(Audio52103 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void run() {
		activity.removeDialog(3);
		Audio52103.clearLoading(activity);
		Audio52103.saveInfoState(activity);
		activity.dialogTitle = item.getTitle();
		activity.trackArtist = "";
		activity.trackAlbum = "";
		activity.trackGenre = "";
		activity.dialogDetails = "";
        activity.artworkUrl = item.getArtworkUrl();
        Audio52103.refreshInfoView(activity);
        activity.infoDialogShowing = true;
    	activity.showDialog(2);
	}
	
	final Audio52103 activity;
	final AudioItem item;

}
