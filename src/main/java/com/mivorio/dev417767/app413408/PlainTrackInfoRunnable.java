package com.mivorio.dev417767.app413408;

/**
 * Opens dialog 2 with only the item's title and path. Artist, album, year and shoutcast are
 * blanked, and nothing is looked up.
 */
final class PlainTrackInfoRunnable
implements Runnable
{
 PlainTrackInfoRunnable(final Audio52135 activity, final AudioItem item)
 {
						this.activity = activity;
						this.item = item;
 }
	public final void run()
	{
						activity.removeDialog(3);
						activity.trackInfoItem = null;
						activity.loadTask = null;
						activity.trackTitle = item.getTitle();
						activity.trackArtist = "";
						activity.trackAlbum = "";
						activity.trackYear = "";
						activity.trackShoutcast = "";
						activity.trackDescription = item.getDescription();
						activity.trackInfoScrollY = 0;
						activity.showingTrackInfo = true;
						activity.showDialog(2);
	}
final Audio52135 activity;
final AudioItem item;
}
