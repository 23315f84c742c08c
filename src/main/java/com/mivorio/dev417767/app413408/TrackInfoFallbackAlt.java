package com.mivorio.dev417767.app413408;

/**
 * Fallback that shows dialog 2 with only the item's title and duration and empty tags.
 */
final class TrackInfoFallbackAlt
	implements Runnable
{
	TrackInfoFallbackAlt(Audio52892 audio52892, AudioItem audioitem)
	{
	    super();
		activity = audio52892;
		item = audioitem;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Audio52892.resetTrackInfo(activity);
		Audio52892.updateTrackInfoDialog(activity);
		activity.trackInfoTitle = item.getTitle();
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoShoutcast = "";
		activity.trackInfoDuration = item.getDescription();
		Audio52892.updateTrackInfoViews(activity);
		activity.showingTrackInfo = true;
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52892 activity;
}
