/*
 * Fills the track-detail fields from looked-up track info and opens dialog 2, after removing
 * dialog 3 and the loading indicator.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback37 implements TrackInfoListener
{
	final AudioListActivity2 activity;
	final AudioItem item;

	TrackInfoCallback37(AudioListActivity2 act, AudioItem audioitem)
	{
		activity = act;
		item = audioitem;
	}

	@Override
	public final void onTrackInfo(TrackInfo trackinfo)
	{
		activity.removeDialog(3);
		AudioListActivity2.hideLoading(activity);
		activity.dialogMessage = item.getTitle();
		// A null result still opens the dialog, with artist, album and genre left blank.
		if (trackinfo != null)
		{
			activity.artist = trackinfo.getArtist();
			activity.album = trackinfo.getAlbum();
			activity.genre = trackinfo.getGenre();
		} else
		{
			activity.artist = "";
			activity.album = "";
			activity.genre = "";
		}
		// Cleared so that text from an earlier stream lookup does not carry over into this dialog.
		activity.extraText = "";
		activity.art = item.getArtwork();
		AudioListActivity2.showTrackDetails(activity);
		activity.dialogShown = true;
		AudioListActivity2.resetTrackInfo(activity);
		activity.showDialog(2);
	}
}
