/*
 * Fills the Audio52302 track fields from a track-info lookup and the item, then shows dialog 2.
 * The title and description always come from the item, while artist, album and genre come from the
 * result when there is one.
 */
package com.mivorio.dev417767.app413408;

/**
 * Callback for the track info result of an audio item. This handles
 * displaying the track info dialog.
 *
 */
final class TrackInfoCallback18 implements TrackInfoListener7 {

	final Audio52302 activity;
	final AudioItem item;
	
	TrackInfoCallback18(Audio52302 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onTrackInfo(TrackInfo trackInfo) {
		// Remove loading dialog
        activity.removeDialog(3);
        
        // The loading dialog is removed before any field is set, so it closes whatever the result.
        Audio52302.access$4400(activity);
        
        activity.trackTitle = item.getTitle();
        // A null result leaves artist, album and genre as empty strings rather than stale values.
        if(trackInfo != null) {
        	activity.trackArtist = trackInfo.getArtist();
        	activity.trackAlbum = trackInfo.getAlbum();
        	activity.trackGenre = trackInfo.getGenre();
        }
        else {
        	activity.trackArtist = "";
        	activity.trackAlbum = "";
        	activity.trackGenre = "";
        }
        
        // Details are always cleared here; this callback has no stream data.
        activity.trackDetails = "";
        activity.trackDescription = item.getDescription();
        	
		Audio52302.access$4800(activity);
		
		// Display alert
		activity.dialogShowing = true;
		// dialogShowing is set and access$5100 called before dialog 2 is shown.
		Audio52302.access$5100(activity);
		activity.showDialog(2);
	}
}
