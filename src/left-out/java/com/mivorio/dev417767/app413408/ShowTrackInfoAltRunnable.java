/*
 * Shows dialog 2 for an AudioItem on AudioActivity3 with no extra info. After removing dialog 3
 * and calling access$4400 and access$5100, it sets the title and details and clears all four info
 * strings.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoAltRunnable implements Runnable {
	final AudioActivity3 activity;
	final AudioItem item;

	ShowTrackInfoAltRunnable(AudioActivity3 audioactivity3, AudioItem audioitem) {
		super();
		activity = audioactivity3;
		item = audioitem;
	}

	public final void run() {
		activity.removeDialog(3);
		AudioActivity3.access$4400(activity);
		AudioActivity3.access$5100(activity);
		activity.trackTitle = item.getTitle();
		activity.infoOne = "";
		activity.infoTwo = "";
		activity.infoThree = "";
		activity.infoExtra = "";
		activity.trackDetails = item.getDetails();
		AudioActivity3.access$4800(activity);
		activity.dialogVisible = true;
		activity.showDialog(2);
	}
}
