package com.mivorio.dev417767.app413408;

/**
 * Runnable that displays the track info of an audio item without extra metadata.
 *
 */
final class ShowTrackInfoTask2 implements Runnable {

	/**
	 * Shows the track info dialog using only the item's title and description.
	 */
	final Audio52302 activity;
	final AudioItem item;
	
	ShowTrackInfoTask2(Audio52302 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void run() {
		// Remove loading dialog
        activity.removeDialog(3);
        
        Audio52302.access$4400(activity);
        Audio52302.access$5100(activity);
        
        activity.trackTitle = item.getTitle();
		// Fields are reset to empty so values from an earlier track are not shown.
		activity.trackArtist = "";
		activity.trackAlbum = "";
		activity.trackGenre = "";
        activity.trackDetails = "";
        activity.trackDescription = item.getDescription();
        	
		Audio52302.access$4800(activity);
		
		// Display alert
		activity.dialogShowing = true;
		activity.showDialog(2);
	}

}
