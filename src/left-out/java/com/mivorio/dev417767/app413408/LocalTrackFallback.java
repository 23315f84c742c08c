package com.mivorio.dev417767.app413408;

/**
 * Shows the info dialog of Audio57221 without looked-up track info.
 */
/*package*/ final class LocalTrackFallback implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;
	/*package*/ final AudioItem item;

	/*package*/ LocalTrackFallback(Audio57221 activity, AudioItem item) {
		// The item is kept so its name and description can be shown when the runnable runs later.
		this.activity = activity;
		this.item = item;
	}


	@Override
	public final void run() {
		// Same dialog setup as the track info callback, but all looked-up fields are left empty.
		activity.removeDialog(3);
		Audio57221.access$4400(activity);
		Audio57221.access$5100(activity);
		activity.infoName = item.getDisplayName();
		activity.infoTitle = "";
		activity.infoAlbum = "";
		activity.infoArtist = "";
		activity.infoStreamStats = "";
		activity.infoDescription = item.getDescription();
		Audio57221.access$4800(activity);
		activity.infoDialogShown = true;
		activity.showDialog(2);
	}

}
