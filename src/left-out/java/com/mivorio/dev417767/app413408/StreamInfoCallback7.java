/*
 * Receives stream metadata for an item and fills the Audio52303 track-info fields from it, then
 * shows dialog 2. With usable metadata the title gains the song title and the details list stream
 * status, listener counts and bitrate; without it only the item's title and description are used.
 * Artist, album and genre are always cleared.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback7 implements StreamInfoListener3 {

	final Audio52303 activity;
	final AudioItem item;
	
	StreamInfoCallback7(Audio52303 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onStreamInfo(StreamMetadata metadata) {
		// Remove loading dialog
        activity.removeDialog(3);
        
        // The loading dialog is removed first so the failure and success paths both close it.
        Audio52303.access$4400(activity);
        
        // Null and the empty sentinel are both treated as no info; the sentinel is matched by
        // identity, not by content.
        if((metadata != null) && (metadata != StreamMetadata.empty())) {
        	// Append the song title from the metadata to the item title, if available
        	String lineSep = System.getProperty("line.separator");
        	// A non-empty song title follows two line separators; for example item "Radio" and
        	// song "Tune" give "Radio", a blank line, then "Tune".
        	if(metadata.getSongTitle().length() > 0) {
                activity.trackTitle = item.getTitle() +
                			 lineSep +
                			 lineSep +
                			 metadata.getSongTitle();
        	}
        	else {
        		activity.trackTitle = item.getTitle();
        	}
        	
        	// Status 0=offline, not '0' = online
        	String status = metadata.getStreamStatus() != 0 ? 
        			activity.getString(R.string.metadata_status_online) :
        			activity.getString(R.string.metadata_status_offline);
        	
        	// Details hold five lines joined by the line separator: status, current and unique
        	// listeners, peak, maximum, then bitrate.
        	activity.trackDetails = 	status +
        					lineSep +
        					activity.getString(R.string.metadata_current_listeners, 
        									   metadata.getCurrentListeners(),
        									   metadata.getUniqueListeners()) +
        					lineSep +
        					activity.getString(R.string.metadata_peak_listeners, 
        									   metadata.getPeakListeners()) +
        					lineSep +
        					activity.getString(R.string.metadata_max_listeners,
        									   metadata.getMaxListeners()) +
    						lineSep +
    						activity.getString(R.string.metadata_bitrate,
    										   metadata.getBitrate());
        }
        else {
        	// No info, so just clear the text
        	activity.trackTitle = item.getTitle();
        	activity.trackDetails = "";
        }
        
		// Stream metadata carries no artist, album or genre, so these are always blank.
		activity.trackArtist = "";
		activity.trackAlbum = "";
		activity.trackGenre = "";
        activity.trackDescription = item.getDescription();
        	
		// access$4800 runs only after every track field above is set.
		Audio52303.access$4800(activity);
		
		// Display alert
		activity.dialogShowing = true;
		// dialogShowing is set and access$5100 called before dialog 2 is shown.
		Audio52303.access$5100(activity);
		activity.showDialog(2);
	}
}
