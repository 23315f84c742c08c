/*
 * Receives track info for one AudioItem, fills AudioActivity2's info fields and shows dialog 2
 * after removing dialog 3. A null TrackInfo gives empty info strings, and infoExtra is always
 * cleared.
 */
package com.mivorio.dev417767.app413408;

final class AltTrackInfoCallback implements TrackInfoListener {
	final AudioActivity2 activity;
	final AudioItem item;

	AltTrackInfoCallback(AudioActivity2 audioactivity2, AudioItem audioitem) {
		super();
		activity = audioactivity2;
		item = audioitem;
	}

	public final void onTrackInfo(TrackInfo trackinfo) {
		activity.removeDialog(3);
		AudioActivity2.access$4400(activity);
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
		AudioActivity2.access$4800(activity);
		activity.dialogVisible = true;
		AudioActivity2.access$5100(activity);
		// All fields are assigned before showDialog(2), so code that reads them while that dialog
		// is built sees this item's values.
		activity.showDialog(2);
	}
}
