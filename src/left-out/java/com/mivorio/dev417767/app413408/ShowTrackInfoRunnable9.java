/*
 * Fills Audio52305's info fields from the item alone, title and description, blanking artist,
 * album, year and status, then removes dialog 3, marks the info dialog visible and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// shows the item's info without any track tag fields

final class ShowTrackInfoRunnable9 implements Runnable {
	final Audio52305 activity;
	final AudioItem item;

	ShowTrackInfoRunnable9(Audio52305 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		activity.removeDialog(3);
		Audio52305.access$4400(activity);
		Audio52305.access$5100(activity);

		// prepare info for display
		activity.infoTitle = item.getTitle();
		// Blanking these fields clears any values left from a previously shown item.
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoYear = "";
		activity.infoStatus = "";
		activity.infoDescription = item.getDescription();

		Audio52305.access$4800(activity);

		activity.infoDialogVisible = true;
		activity.showDialog(2);
	}
}
