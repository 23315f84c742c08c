package com.mivorio.dev417767.app413408;

/**
 * Shows the info dialog of Audio57221 once track info has been looked up.
 */
/*package*/ final class LocalTrackInfoCallback implements TrackInfoListener {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;
	/*package*/ final AudioItem item;

	/*package*/ LocalTrackInfoCallback(Audio57221 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onTrackInfo(TrackInfo info) {
		// Dialog 3 is removed before dialog 2 is shown, so the two are not on screen together.
		activity.removeDialog(3);
		Audio57221.access$4400(activity);
		// Use the display name of the track
		activity.infoName = item.getDisplayName();
		// A null info still opens the dialog, with empty title, album and artist.
		if (info != null) {
			// Something was found, show it in the dialog
			activity.infoTitle = info.getTitle();
			activity.infoAlbum= info.getAlbum();
			activity.infoArtist = info.getArtist();
		} else {
			// Unable to get any information about this track
			activity.infoTitle = "";
			activity.infoAlbum = "";
			activity.infoArtist = "";
		}
		activity.infoStreamStats = "";
		activity.infoDescription = item.getDescription();
		Audio57221.access$4800(activity);
		// The flag is set before showDialog so the dialog state is known while it is being built.
		activity.infoDialogShown = true;
		Audio57221.access$5100(activity);
		activity.showDialog(2);
	}

}
