/*
 * Fills Audio52318's track fields from loaded TrackInfo and shows dialog 2: dialog 3 goes first,
 * title and description come from the item, artist, album and year from the info or empty when it
 * is null, and details are cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback21 implements TrackInfoListener {
	final Audio52318 activity;
	final AudioItem item;
	
	TrackInfoCallback21(Audio52318 a, AudioItem i)
	{
		super();
		activity = a;
		item = i;
	}
	
	@Override
	public void onTrackInfoLoaded(TrackInfo info)
	{
		activity.removeDialog(3);
		
		activity.resetTrackDetails();
		
		activity.title = item.getTitle();
		
		if (info != null)
		{
			activity.artist = info.getArtist();
			activity.album = info.getAlbum();
			activity.year = info.getYear();
		}
		else
		{
			activity.artist = "";
			activity.album = "";
			activity.year = "";
		}
		
		activity.details = "";
		activity.description = item.getDescription();

		activity.updateDetails();
		
		activity.dialogOpen = true;
		activity.prepareDialog();
		activity.showDialog(2);
	}
}
