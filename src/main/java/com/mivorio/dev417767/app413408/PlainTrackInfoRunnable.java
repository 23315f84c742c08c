/*
 * Shows the track-info dialog using only the item's own title and description, with artist, album,
 * year and stream text left empty. Before that, it removes the loading dialog and clears the
 * pending item and the load task.
 */
package com.mivorio.dev417767.app413408;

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
						activity.removeDialog(Audio52135.DIALOG_GETTING_TRACK_INFO);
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
						activity.showDialog(Audio52135.DIALOG_TRACK_INFO);
	}
final Audio52135 activity;
final AudioItem item;
}
