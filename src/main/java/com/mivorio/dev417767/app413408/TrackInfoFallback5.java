/*
 * Opens dialog 2 with only the item's own data. It closes dialog 3, clears the pending task and
 * item, sets the title and description with all other fields blank, and resets the scroll offset.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback5
	implements Runnable
{
	TrackInfoFallback5(Audio52398 activity, AudioItem item)
	{
	    super();
		this.activity = activity;
		this.item = item;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Audio52398.clearPendingTrackTask(activity);
		Audio52398.clearPendingTrackItem(activity);
		activity.trackInfoTitle = item.getTitle();
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoShoutcast = "";
		activity.trackInfoDescription = item.getDescription();
		Audio52398.resetTrackInfoScroll(activity);
		activity.showingTrackInfo = true;
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52398 activity;
}
