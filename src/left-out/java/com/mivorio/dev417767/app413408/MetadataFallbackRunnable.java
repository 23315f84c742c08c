/*
 * Opens the track-info dialog for an item using only its title and summary. Artist, album, year
 * and stream text are emptied after progress dialog 3 is removed.
 */
package com.mivorio.dev417767.app413408;

final class MetadataFallbackRunnable
	implements Runnable
{
	final Audio52074 activity;
	final AudioItem item;

	MetadataFallbackRunnable(Audio52074 audio52074, AudioItem audioitem)
	{
		activity = audio52074;
		item = audioitem;
	}

	public final void run()
	{
		activity.removeDialog(3);
		Audio52074.access$4400(activity);
		Audio52074.access$5100(activity);
		// Unlike the metadata listeners, nothing here reads fetched data, so the dialog content
		// depends only on the item.
		activity.trackInfoTitle = item.getTitle();
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoShoutcast = "";
		activity.trackInfoSummary = item.getSummary();
		Audio52074.access$4800(activity);
		activity.showingTrackInfo = true;
		activity.showDialog(2);
	}
}
