/*
 * Opens dialog 2 with only the item's title and description, after removing dialog 3, clearing the
 * pending task and ending the info request.
 */
package com.mivorio.dev417767.app413408;

final class Audio57212TrackInfoRunnable implements Runnable
{
	final AudioItem	item;
	final Audio57212 activity;

	Audio57212TrackInfoRunnable(Audio57212 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run()
	{
		activity.removeDialog(3);
		
		Audio57212.clearInfoTask(activity);

		Audio57212.finishInfoRequest(activity);
			
		// No fetched data is used here; artist, album, year and stats are blanked so values from
		// an earlier item do not stay on screen.
		activity.infoTitle = item.getTitle();
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoYear = "";
		activity.infoStats = "";
		activity.infoDescription = item.getDescription();
			
		Audio57212.applyMetadata(activity);
		
		activity.metadataDialogShown = true;
		
		activity.showDialog(2);
	}
}
