/*
 * Shows the info dialog for an item with only its title and description. It first closes dialog 3
 * and drops the running task, then blanks the other info fields.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoTask5 implements Runnable 
{
	final Audio52321 activity;
	final AudioItem item;

	ShowTrackInfoTask5(Audio52321 audiocore52542, AudioItem audioitem) {
		super();
		this.activity = audiocore52542;
		this.item = audioitem;
	}

	@Override
	public final void run() 
	{
		  activity.removeDialog(3);
		  activity.clearTrackInfoTask();
		  
		  activity.refreshListView();
		  activity.infoTitle = this.item.getTitle();
		  activity.infoArtist = "";
		  activity.infoAlbum = "";
		  activity.infoGenre = "";
		  activity.infoStreamStats = "";
		  activity.infoDescription = this.item.getDescription();
		  // The view is filled before showDialog(2), so the dialog opens showing these fields and
		  // not ones left from an earlier item.
		  activity.updateTrackInfoView();
		  activity.infoDialogShown = true;
		  activity.showDialog(2);
	}
}
