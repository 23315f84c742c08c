/*
 * Handles loaded track tags for an item. It closes dialog 3, clears the task, copies artist, album
 * and year into the activity (blank when the info is null) along with the item's title and
 * description, then opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallbackAlt2 implements TrackInfoListener {
	MetadataCallbackAlt2(Audio52892 activity, AudioItem item)
	{
	    super();
	    this.activity = activity;
		this.item = item;
	}

	public final void onTrackInfoLoaded(TrackInfo info)
	{
		activity.removeDialog(3);
		activity.trackInfoTask = null;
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
		// A tag lookup has no stream details, so that text is emptied.
		activity.trackInfoShoutcast = "";
		activity.trackInfoDescription = item.getDescription();
		activity.trackInfoScrollY = 0;
		activity.showingTrackInfo = true;
		activity.gettingTrackInfoItem = null;
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52892 activity;
}
