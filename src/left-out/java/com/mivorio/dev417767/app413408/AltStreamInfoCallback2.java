/*
 * Handles stream metadata for one Audio52086 item. It removes dialog 3 and old metadata, builds
 * the message and a five-line details text from the StreamInfo, blanks the three info lines, and
 * loads the item's artwork. It then sets dialogShowing and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class AltStreamInfoCallback2 implements StreamInfoCallback
{
	final Audio52086 activity;
	final AudioItem item;
	
	AltStreamInfoCallback2(Audio52086 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public final void onStreamInfo(StreamInfo info)
	{
		activity.removeDialog(3);
		
		Audio52086.resetMetadata(activity);
    	
    	// The empty check uses !=, so only that very instance counts as empty. Without usable
    	// info, the message is just the title and details are blank.
    	if (info != null && info != StreamInfo.empty())
    	{
    		String nl = System.getProperty("line.separator");
    		
    		// Example: title Radio and song Tune give Radio, a blank line, then Tune.
    		if (info.getSongTitle().length() > 0)
	    		activity.message = item.getTitle() + nl + nl + info.getSongTitle();
    		else
    			activity.message = item.getTitle();
        	// A non-zero status reads as online and zero as offline.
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
    	Audio52086.updateArtwork(activity);
	    	
    	activity.dialogShowing = true;
    	Audio52086.refreshDialogText(activity);
    	activity.showDialog(2);
	}
}
