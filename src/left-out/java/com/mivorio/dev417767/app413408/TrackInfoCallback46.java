/*
 * Fills the info dialog from track tags and shows it. The item's title becomes the message, and
 * artist, album and year fill the three info lines. Details stay blank, and dialog 2 is shown
 * after the artwork and text are refreshed.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback46 implements TrackInfoListener
{
	final Audio52085 activity;
	final AudioItem item;
	
	TrackInfoCallback46(Audio52085 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public final void onTrackInfo(TrackInfo trackInfo)
	{
		activity.removeDialog(3);
		
		Audio52085.resetMetadata(activity);
    	
		activity.message = item.getTitle();
		
    	// A null trackInfo leaves all three lines empty.
    	if (trackInfo != null)
    	{
    		activity.infoLine1 = trackInfo.getArtist();
    		activity.infoLine2 = trackInfo.getAlbum();
    		activity.infoLine3 = trackInfo.getYear();
    	}
    	else
    	{
    		activity.infoLine1 = "";
    		activity.infoLine2 = "";
    		activity.infoLine3 = "";
    	}
    	
    	activity.details = "";
    	
    	activity.artwork = item.getArtwork();
    	Audio52085.updateArtwork(activity);
    	
    	activity.dialogShowing = true;
    	Audio52085.refreshDialogText(activity);
    	activity.showDialog(2);
	}
}
