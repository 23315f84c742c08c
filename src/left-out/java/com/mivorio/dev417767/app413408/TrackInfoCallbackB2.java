/*
 * Receives loaded track details for an item and shows them in Audio52103's info dialog: title,
 * artist, album and genre, no details text, and the item's artwork. The info state is saved before
 * dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackB2 implements TrackInfoListener {

	TrackInfoCallbackB2(Audio52103 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onTrackInfoLoaded(TrackInfo trackInfo) {
		activity.removeDialog(3);
		Audio52103.clearLoading(activity);

		activity.dialogTitle = item.getTitle();
		// A null result still opens the dialog, with empty artist, album and genre.
		if(trackInfo != null) {
			activity.trackArtist = trackInfo.getArtist();
			activity.trackAlbum = trackInfo.getAlbum();
			activity.trackGenre = trackInfo.getGenre();
		} else {
			activity.trackArtist = "";
			activity.trackAlbum = "";
			activity.trackGenre = "";
		}
		
		activity.dialogDetails = "";
        activity.artworkUrl = item.getArtworkUrl();
        Audio52103.refreshInfoView(activity);
        activity.infoDialogShowing = true;
        Audio52103.saveInfoState(activity);
    	activity.showDialog(2);
	}
	
	final Audio52103 activity;
	final AudioItem item;

}
