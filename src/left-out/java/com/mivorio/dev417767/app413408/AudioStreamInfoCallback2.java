/*
 * Fills Audio52085's info dialog from stream metadata for one item. Dialog 3 and stale metadata
 * are cleared, and the message and details are built from the StreamInfo. The info lines are
 * blanked and the artwork is loaded before dialog 2 is shown with dialogShowing set.
 */
package com.mivorio.dev417767.app413408;

final class AudioStreamInfoCallback2 implements StreamInfoCallback
{
	final Audio52085 activity;
	final AudioItem item;
	
	AudioStreamInfoCallback2(Audio52085 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public final void onStreamInfo(StreamInfo info)
	{
		activity.removeDialog(3);
		
		Audio52085.resetMetadata(activity);
    	
    	// Compared by reference, so only the exact StreamInfo.empty() instance is treated as
    	// empty. With no info, the message is the title alone and details are empty.
    	if (info != null && info != StreamInfo.empty())
    	{
    		String nl = System.getProperty("line.separator");
    		
    		// A non-empty song title is appended after a blank line, for example Radio, blank
    		// line, Tune.
    		if (info.getSongTitle().length() > 0)
	    		activity.message = item.getTitle() + nl + nl + info.getSongTitle();
    		else
    			activity.message = item.getTitle();
        	// Five lines: online or offline by non-zero status, current and unique listeners,
        	// peak, max, and bitrate.
        	activity.details = (info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline)) + nl
        			+ activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) + nl
        			+ activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) + nl
        			+ activity.getString(R.string.metadata_max_listeners, info.getMaxListeners()) + nl
        			+ activity.getString(R.string.metadata_bitrate, info.getBitrate());
    	}
    	else
    	{
    		activity.message = item.getTitle();
    		activity.details = "";
    	}
    	
    	activity.infoLine1 = "";
    	activity.infoLine2 = "";
    	activity.infoLine3 = "";
    	
    	activity.artwork = item.getArtwork();
    	Audio52085.updateArtwork(activity);
	    	
    	activity.dialogShowing = true;
    	Audio52085.refreshDialogText(activity);
    	activity.showDialog(2);
	}
}
