/*
 * Shows dialog 2 for an item with no loaded metadata. Dialog 3 is removed and the pending task and
 * item are cleared. The title and description come from the item, and the other fields are
 * emptied.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable
implements Runnable
{
 TrackInfoRunnable(final Audio52134 activity, final AudioItem item)
 {
						this.activity = activity;
						this.item = item;
 }
	public final void run()
	{
						activity.removeDialog(3);
						activity.pendingInfoTask = null;
						activity.trackInfoItem = null;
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
final Audio52134 activity;
final AudioItem item;
}
