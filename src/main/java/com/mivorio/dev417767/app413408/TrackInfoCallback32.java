/*
 * Applies loaded track tags for an item to the Audio52398 activity, partly through its static
 * helpers. It closes dialog 3, clears the pending task and item, fills the title, description and
 * tags (blank when the info is null), resets the scroll offset and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback32
	implements TrackInfoListener
{
	TrackInfoCallback32(Audio52398 activity, AudioItem item)
	{
	    super();
		this.activity = activity;
		this.item = item;
	}

	public final void onTrackInfoLoaded(TrackInfo info)
	{
		activity.removeDialog(3);
		Audio52398.clearPendingTrackTask(activity);
		activity.trackInfoTitle = item.getTitle();
		if (info != null)
		{
			activity.trackInfoArtist = info.getArtist();
			activity.trackInfoAlbum = info.getAlbum();
			activity.trackInfoYear = info.getYear();
		} else
		{
			activity.trackInfoArtist = "";
			activity.trackInfoAlbum = "";
			activity.trackInfoYear = "";
		}
		activity.trackInfoShoutcast = "";
		activity.trackInfoDescription = item.getDescription();
		Audio52398.resetTrackInfoScroll(activity);
		activity.showingTrackInfo = true;
		Audio52398.clearPendingTrackItem(activity);
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52398 activity;
}
