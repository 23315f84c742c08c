/*
 * Shows the track-info dialog for an item without fetched metadata. It closes dialog 3 and
 * unregisters receivers, takes the title and path from the item, blanks the artist, album, year
 * and stream fields, then opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoApplier implements Runnable {
	
	final Audio52389 activity;
	final AudioItem item;

	TrackInfoApplier(Audio52389 audio52389, AudioItem item) 
	{
		activity = audio52389;
		this.item = item;
	}

	@Override
	public final void run() 
	{
		activity.removeDialog(3);
		activity.unregisterReceivers();
		activity.updateSelectedTrackMenu();
		activity.trackInfoTitle = item.getTitle();
		activity.trackInfoArtist = "";
		activity.trackInfoAlbum = "";
		activity.trackInfoYear = "";
		activity.trackInfoShoutcast = "";
		activity.trackInfoPath = item.getPath();
		activity.showCoverArt();
		activity.showingTrackInfo = true;
		activity.showDialog(2);
	}
}
