/*
 * Fills the track-info fields of Audio52074 from a fetched TrackInfo and shows dialog 2 after
 * removing progress dialog 3.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoListener8
	implements TrackInfoListener7
{
	final Audio52074 activity;
	final AudioItem item;

	TrackInfoListener8(Audio52074 audio52074, AudioItem audioitem)
	{
		activity = audio52074;
		item = audioitem;
	}

	public final void onTrackInfo(TrackInfo trackinfo)
	{
		activity.removeDialog(3);
		Audio52074.access$4400(activity);
		activity.trackInfoTitle = item.getTitle();
		// Artist, album and year come from trackinfo, or are emptied when it is null. The title
		// and summary come from the item, and the stream text is cleared.
		if(trackinfo != null)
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
		activity.trackInfoSummary = item.getSummary();
		Audio52074.access$4800(activity);
		activity.showingTrackInfo = true;
		Audio52074.access$5100(activity);
		activity.showDialog(2);
	}
}
