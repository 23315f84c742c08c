/*
 * Fills AudioActivity's info fields from the TrackInfo delivered for one AudioItem and shows
 * dialog 2 after removing dialog 3. A null TrackInfo leaves the three info strings empty, and
 * infoExtra is always cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback34 implements TrackInfoListener {
	final AudioActivity activity;
	final AudioItem item;

	TrackInfoCallback34(AudioActivity audioactivity, AudioItem audioitem) {
		super();
		activity = audioactivity;
		item = audioitem;
	}

	public final void onTrackInfo(TrackInfo trackinfo) {
		activity.removeDialog(3);
		AudioActivity.access$4400(activity);
		activity.trackTitle = item.getTitle();
		if(trackinfo != null)
		{
			activity.infoOne = trackinfo.getInfoOne();
			activity.infoTwo = trackinfo.getInfoTwo();
			activity.infoThree = trackinfo.getInfoThree();
		} else
		{
			activity.infoOne = "";
			activity.infoTwo = "";
			activity.infoThree = "";
		}
		activity.infoExtra = "";
		activity.trackDetails = item.getDetails();
		AudioActivity.access$4800(activity);
		activity.dialogVisible = true;
		AudioActivity.access$5100(activity);
		// Every field is set before this call, so code that reads them while dialog 2 is built
		// sees the values for this item.
		activity.showDialog(2);
	}
}
