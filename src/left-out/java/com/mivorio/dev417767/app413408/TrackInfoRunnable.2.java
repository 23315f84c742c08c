/*
 * Shows dialog 2 for an AudioItem on AudioActivity with only its title and details. It first
 * removes dialog 3 and calls access$4400 and access$5100, and it clears all four info strings.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable implements Runnable {
	final AudioActivity activity;
	final AudioItem item;

	TrackInfoRunnable(AudioActivity audioactivity, AudioItem audioitem) {
		super();
		activity = audioactivity;
		item = audioitem;
	}

	public final void run() {
		activity.removeDialog(3);
		AudioActivity.access$4400(activity);
		AudioActivity.access$5100(activity);
		activity.trackTitle = item.getTitle();
		activity.infoOne = "";
		activity.infoTwo = "";
		activity.infoThree = "";
		activity.infoExtra = "";
		activity.trackDetails = item.getDetails();
		AudioActivity.access$4800(activity);
		activity.dialogVisible = true;
		activity.showDialog(2);
	}
}
