package com.mivorio.dev417767.app413408;

/**
 * Runnable that displays the track info of an audio item without extra metadata.
 *
 */
final class StreamShowTrackInfoTask implements Runnable {

	/**
	 * Shows the track info dialog from the item's title and description alone.
	 */
	final Audio52303 activity;
	final AudioItem item;
	
	StreamShowTrackInfoTask(Audio52303 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void run() {
		// Remove loading dialog
        activity.removeDialog(3);
        
        Audio52303.access$4400(activity);
        Audio52303.access$5100(activity);
        
        activity.trackTitle = item.getTitle();
		// Cleared so fields from a previous item are not shown.
		activity.trackArtist = "";
		activity.trackAlbum = "";
		activity.trackGenre = "";
        activity.trackDetails = "";
        activity.trackDescription = item.getDescription();
        	
		Audio52303.access$4800(activity);
		
		// Display alert
		activity.dialogShowing = true;
		activity.showDialog(2);
	}

}
