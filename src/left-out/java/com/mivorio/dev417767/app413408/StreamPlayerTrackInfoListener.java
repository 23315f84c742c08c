/*
 * Callback that removes dialog 3, clears the info task and fills the info fields. The title and
 * description come from the item, and artist, album and year from trackInfo. It then blanks the
 * stats, prepares the dialog, resumes updates and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamPlayerTrackInfoListener implements TrackInfoListener7
{
	final Audio57226
	activity;
	final AudioItem item;
	StreamPlayerTrackInfoListener(Audio57226 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	public final void onTrackInfo(TrackInfo trackInfo)
	{
		activity.removeDialog(3);
		activity.clearInfoTask();
	    activity.infoTitle = item.getTitle();
	    // A null trackInfo blanks artist, album and year; otherwise they are copied exactly as
	    // returned.
	    if (trackInfo != null)
	    {
	    	activity.infoArtist = trackInfo.getArtist();
	    	activity.infoAlbum = trackInfo.getAlbum();
	    	activity.infoYear = trackInfo.getYear();
	    }
	    else
	    {	    	
	    	activity.infoArtist = "";
	    	activity.infoAlbum = "";
	    	activity.infoYear = "";
	    }
    	activity.infoStats = "";
    	activity.infoDescription = item.getDescription();
    	activity.prepareInfoDialog();
    	activity.infoDialogShown = true;
    	activity.resumeUpdates();
    	activity.showDialog(2);
	}
}
