/*
 * Receives the loaded track info for one item and shows it. Dialog 3 is removed and receivers are
 * unregistered, the title and path come from the item, and artist, album and year come from the
 * info before dialog 2 opens.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoHandler implements TrackInfoListener7 {
	
	final Audio52389 activity;
	final AudioItem item;

	TrackInfoHandler(Audio52389 audio52389, AudioItem item) 
	{
		activity = audio52389;
		this.item = item;
	}

	@Override
	public final void onTrackInfoLoaded(TrackInfo info) 
	{
		activity.removeDialog(3);
		activity.unregisterReceivers();
		activity.trackInfoTitle = item.getTitle();
		// A null info falls back to empty strings, so the dialog shows only the title and path.
		if (info != null)
		{
			activity.trackInfoArtist = info.getArtist();
			activity.trackInfoAlbum = info.getAlbum();
			activity.trackInfoYear = info.getYear();
		}
		else
		{
			activity.trackInfoArtist = "";
			activity.trackInfoAlbum = "";
			activity.trackInfoYear = "";
		}
		activity.trackInfoShoutcast = "";
		activity.trackInfoPath = item.getPath();
		activity.showCoverArt();
		activity.showingTrackInfo = true;
		activity.updateSelectedTrackMenu();
		activity.showDialog(2);
	}
}
