/*
 * Shows track info for an item in the info dialog. It removes dialog 3 and calls access$4400. It
 * takes title and subtitle from the item and artist, album and year from the info, and clears
 * details. It then calls access$4800, sets infoShowing, calls access$5100 and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackTrackInfoListener implements TrackInfoListener
{
	final Audio52894 activity;

	final AudioItem item;

	PlaybackTrackInfoListener(Audio52894 audio, AudioItem audioitem)
	{
		activity = audio;
		item = audioitem;
	}

	public final void onTrackInfo(TrackInfo trackinfo)
	{
		activity.removeDialog(3);
		Audio52894.access$4400(activity);
		activity.title = item.getTitle();
		// A null result still opens the dialog, with artist, album and year left blank.
		if (trackinfo == null)
		{
			activity.artist = "";
			activity.album = "";
			activity.year = "";
		} else
		{
			activity.artist = trackinfo.getArtist();
			activity.album = trackinfo.getAlbum();
			activity.year = trackinfo.getYear();
		}
		activity.details = "";
		activity.subtitle = item.getSubtitle();
		Audio52894.access$4800(activity);
		activity.infoShowing = true;
		Audio52894.access$5100(activity);
		activity.showDialog(2);
	}
}
