/*
 * Opens the track-details dialog for an item with only its title and artwork, blanking artist,
 * album, genre and extra text.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable15 implements Runnable
{
	final AudioListActivity2 activity;
	final AudioItem item;

	ShowTrackInfoRunnable15(AudioListActivity2 act, AudioItem audioitem)
	{
		activity = act;
		item = audioitem;
	}

	@Override
	public final void run()
	{
		// Dialog 3 and the loading indicator are dismissed before dialog 2 opens.
		activity.removeDialog(3);
		AudioListActivity2.hideLoading(activity);
		AudioListActivity2.resetTrackInfo(activity);
		activity.dialogMessage = item.getTitle();
		activity.artist = "";
		activity.album = "";
		activity.genre = "";
		activity.extraText = "";
		activity.art = item.getArtwork();
		AudioListActivity2.showTrackDetails(activity);
		// Set before showDialog; the dialog cancel and click listeners clear it.
		activity.dialogShown = true;
		activity.showDialog(2);
	}
}
