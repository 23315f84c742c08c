/*
 * Shows dialog 2 for Audio52319 with only the item's title and description after removing dialog
 * 3, clearing the other fields; prepareDialog runs before the fields are set.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback22 implements Runnable {
	final Audio52319 activity;
	final AudioItem item;
	
	TrackInfoFallback22(Audio52319 a, AudioItem i)
	{
		super();
		activity = a;
		item = i;
	}
	
	@Override
	public void run()
	{
		activity.removeDialog(3);
		
		activity.resetTrackDetails();
		
		activity.prepareDialog();
		
		activity.title = item.getTitle();
		activity.artist = "";
		activity.album = "";
		activity.year = "";
		activity.details = "";
		activity.description = item.getDescription();
		activity.updateDetails();
		activity.dialogOpen = true;
		activity.showDialog(2);
	}
}
