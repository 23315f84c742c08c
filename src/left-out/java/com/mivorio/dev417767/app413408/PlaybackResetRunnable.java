/*
 * Opens the info dialog for an item with only its title and subtitle. It removes dialog 3, calls
 * access$4400 and access$5100, then blanks artist, album, year and details.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackResetRunnable implements Runnable
{
	final Audio52894 activity;

	final AudioItem item;

	PlaybackResetRunnable(Audio52894 audio, AudioItem audioitem)
	{
		activity = audio;
		item = audioitem;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Audio52894.access$4400(activity);
		Audio52894.access$5100(activity);
		activity.title = item.getTitle();
		// The blank values overwrite anything left from a previously shown item before access$4800
		// runs and dialog 2 opens.
		activity.artist = "";
		activity.album = "";
		activity.year = "";
		activity.details = "";
		activity.subtitle = item.getSubtitle();
		Audio52894.access$4800(activity);
		activity.infoShowing = true;
		activity.showDialog(2);
	}
}
