/*
 * Runnable that closes dialog 3, clears the pending info task and resumes updates. It then shows
 * dialog 2 with only the item's title and description, and blanks artist, album, year and stats.
 */
package com.mivorio.dev417767.app413408;

final class ArchivePlayerTrackLoadedTask implements Runnable
{
	final Audio52068 activity;
	final AudioItem item;
	ArchivePlayerTrackLoadedTask(Audio52068 activity, AudioItem item) 
	{
		this.activity = activity;
		this.item = item;
	}
	public final void run() 
	{ 
			activity.removeDialog(3);
			activity.clearInfoTask();
			activity.resumeUpdates();
			// All info fields are assigned before prepareInfoDialog and showDialog(2) run, so
			// values left from an earlier item are overwritten first.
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
