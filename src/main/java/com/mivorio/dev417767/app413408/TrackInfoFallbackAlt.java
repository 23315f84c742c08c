/*
 * Opens dialog 2 with only the item's own data. It removes dialog 3, nulls the task and the item
 * being fetched, sets the title and description, blanks the other fields, and resets the scroll to
 * 0.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallbackAlt
	implements Runnable
{
	TrackInfoFallbackAlt(Audio52892 activity, AudioItem item)
	{
	    super();
		this.activity = activity;
		this.item = item;
	}

	public final void run()
	{
		activity.removeDialog(3);
		activity.trackInfoTask = null;
		activity.gettingTrackInfoItem = null;
		activity.trackInfoTitle = item.getTitle();
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoShoutcast = "";
		activity.trackInfoDescription = item.getDescription();
		activity.trackInfoScrollY = 0;
		activity.showingTrackInfo = true;
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52892 activity;
}
