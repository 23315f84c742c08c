package com.mivorio.dev417767.app413408;

/**
 * Track info callback for Audio52892; a null result still shows dialog 2, with empty tag fields.
 */
final class MetadataCallbackAlt2 implements TrackInfoListener {
	MetadataCallbackAlt2(Audio52892 audio52892, AudioItem audioitem)
	{
	    super();
	    activity = audio52892;
		item = audioitem;
	}

	public final void onTrackInfoLoaded(TrackInfo trackinfo)
	{
		activity.removeDialog(3);
		activity.trackInfoTask = null;
		activity.trackInfoTitle = item.getTitle();
		if (trackinfo != null)
		{
			activity.trackInfoArtist = trackinfo.getArtist();
			activity.trackInfoAlbum = trackinfo.getAlbum();
			activity.trackInfoYear = trackinfo.getYear();
		} else
		{
			activity.trackInfoArtist = "";
			activity.trackInfoAlbum = "";
			activity.trackInfoYear = "";
		}
		activity.trackInfoShoutcast = "";
		activity.trackInfoDescription = item.getDescription();
		activity.trackInfoScrollY = 0;
		// Set before showing; the dialog listeners clear it again.
		activity.showingTrackInfo = true;
		activity.gettingTrackInfoItem = null;
		activity.showDialog(2);
	}

	private final AudioItem item;
	private final Audio52892 activity;
}
