/*
 * Shows the info dialog with just the item's own title and description. It first drops dialog 3,
 * the pending request and its timeout, then blanks artist, album, genre and stream stats.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable2 implements Runnable
{
	final Audio52120 activity;
	final AudioItem item;

	ShowTrackInfoRunnable2(Audio52120 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run()
	{
		activity.removeDialog(3);
		activity.clearInfoRequest();
		activity.cancelInfoTimeout();
		activity.infoTitle = item.getTitle();
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoGenre = "";
		activity.infoStreamStats = "";
		activity.infoDescription = item.getDescription();
		activity.refreshInfoDialog();
		activity.infoDialogShowing = true;
		activity.showDialog(2);
	}
}
