/*
 * Callback that turns stream metadata for an item into the activity's info fields and opens dialog
 * 2. It first removes dialog 3 and clears the info task. With missing metadata it uses the bare
 * item title and empty stats. Otherwise it appends the song title and builds a multi-line stats
 * block from status, listener counts and bitrate. In both cases artist, album and year are blanked
 * and the description comes from the item.
 */
package com.mivorio.dev417767.app413408;

final class PlaylistPlayerMetadataListener implements StreamInfoListener3
{
	final Audio57227 
		activity;
	final AudioItem item;
	PlaylistPlayerMetadataListener(Audio57227 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	public final void onStreamInfo(StreamMetadata streamMetadata)
	{
		activity.removeDialog(3);
		activity.clearInfoTask();
	    // The == test is by identity, so only the exact instance returned by
	    // StreamMetadata.empty() counts as empty here.
	    if ((streamMetadata == null) || (streamMetadata == StreamMetadata.empty()))
	    {
	    	activity.infoTitle = item.getTitle();
		    activity.infoStats = "";
	    }
	    else
	    {
		    String newLine = System.getProperty("line.separator");
		    if (streamMetadata.getSongTitle().length() > 0)
		    {
		    	// For example, item title Radio and song title Tune give Radio, a blank line, then
		    	// Tune.
		    	activity.infoTitle = item.getTitle() + newLine + newLine + streamMetadata.getSongTitle();
		    }
		    else
		    {
		    	activity.infoTitle = item.getTitle();
		    }
		    // Any non-zero status reads as online; only 0 reads as offline.
		    String status = activity.getString((streamMetadata.getStatus() != 0) ? R.string.metadata_status_online : R.string.metadata_status_offline);
		    
		    String listeners = activity.getString( R.string.metadata_current_listeners, new Object[] { streamMetadata.getCurrentListeners(), streamMetadata.getUniqueListeners() });
		    String maxListeners = activity.getString( R.string.metadata_max_listeners, new Object[] { streamMetadata.getMaxListeners() });
		    String peakListeners = activity.getString( R.string.metadata_peak_listeners, new Object[] { streamMetadata.getPeakListeners() });
		    String bitRate = activity.getString( R.string.metadata_bitrate, new Object[] { streamMetadata.getBitrate() });
		    // The stats lines run in the order status, current and unique listeners, peak, max,
		    // bitrate; peak comes before max.
		    activity.infoStats = status + newLine + listeners + newLine + peakListeners + newLine + maxListeners + newLine + bitRate;  
	    }
   	 	activity.infoArtist = "";
    	activity.infoAlbum = "";
    	activity.infoYear = "";
    	activity.infoDescription = item.getDescription();
    	activity.prepareInfoDialog();
    	activity.infoDialogShown = true;
    	// Updates resume only after the dialog data has been prepared, just before the dialog is
    	// shown.
    	activity.resumeUpdates();
    	activity.showDialog(2);
	}
}
