/*
 * Runnable that removes dialog 3, clears the info task, resumes updates and shows dialog 2 with
 * only the item's title and description.
 */
package com.mivorio.dev417767.app413408;

final class StreamPlayerTrackLoadedTask implements Runnable
{
	final Audio57226 activity;
	final AudioItem item;
	StreamPlayerTrackLoadedTask(Audio57226 activity, AudioItem item) 
	{
		this.activity = activity;
		this.item = item;
	}
	public final void run() 
	{ 
			activity.removeDialog(3);
			activity.clearInfoTask();
			activity.resumeUpdates();
			// Every info field is assigned before prepareInfoDialog, so no value from an earlier
			// item remains.
			activity.infoTitle = item.getTitle();
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoYear = "";
			activity.infoStats = "";
			activity.infoDescription = item.getDescription();
			activity.prepareInfoDialog();	
			activity.infoDialogShown = true;
			activity.showDialog(2);
	}
}
