/*
 * Runnable that removes dialog 3, clears the info task, resumes updates and shows dialog 2 with
 * only the item's title and description.
 */
package com.mivorio.dev417767.app413408;

final class PlayerTrackLoadedTask implements Runnable
{
	final Audio57225 activity;
	final AudioItem item;
	PlayerTrackLoadedTask(Audio57225 activity, AudioItem item) 
	{
		this.activity = activity;
		this.item = item;
	}
	public final void run() 
	{ 
			activity.removeDialog(3);
			activity.clearInfoTask();
			activity.resumeUpdates();
			// Artist, album, year and stats are blanked so values from a previous item never
			// remain in the dialog.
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
