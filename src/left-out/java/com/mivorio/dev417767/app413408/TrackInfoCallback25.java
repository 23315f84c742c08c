/*
 * Fills the activity's info fields from a fetched TrackInfo and shows dialog 2. It first closes
 * dialog 3 and drops the finished task.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback25 implements TrackInfoListener 
{
	final Audio52321 activity;
	final AudioItem item;

	TrackInfoCallback25(Audio52321 audiocore52542, AudioItem audioitem) {
		super();
		this.activity = audiocore52542;
		this.item = audioitem;
	}

	@Override
	public final void onTrackInfo(TrackInfo arg2) 
	{
		activity.removeDialog(3);
	    
		activity.clearTrackInfoTask();
						
		activity.infoTitle = this.item.getTitle();
							
		// A null result still opens the dialog, with the artist, album and genre left blank.
		if (arg2 != null)
		{	
	    	activity.infoArtist = arg2.getArtist();
	    	activity.infoAlbum = arg2.getAlbum();
			activity.infoGenre = arg2.getGenre();
		}
		else
		{
			activity.infoArtist = "";
		    activity.infoAlbum = "";
		    activity.infoGenre = "";
		}
	
		// Stream stats are cleared so none are left from an earlier stream item.
		activity.infoStreamStats = "";
	    activity.infoDescription = this.item.getDescription();
	    activity.updateTrackInfoView();
	    activity.infoDialogShown = true;
	    activity.refreshListView();
	    // The dialog opens last, after the fields, the view and the flag have all been set.
	    activity.showDialog(2);
	}
}
