/*
 * Receives stream metadata for an item and fills the activity's info fields from it. It closes
 * dialog 3, drops the task, refreshes the list and opens the info dialog.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallback11 implements StreamInfoCallback 
{
	final Audio52322 activity;
	final AudioItem item;

	StreamMetadataCallback11(Audio52322 audiocore52542, AudioItem audioitem) {
		super();
		this.activity = audiocore52542;
		this.item = audioitem;
	}

	@Override
	public final void onStreamInfo(StreamInfo info) 
	{
	   activity.removeDialog(3);
	    activity.clearTrackInfoTask();

	   // When info is null or is the object StreamInfo.empty() returns, only the title is shown
	   // and the stats are blank.
	   if (info != null && info != StreamInfo.empty()) 
	   {
	       // Here s is the line separator; further down it is reused to hold the stats text.
	       String s = System.getProperty("line.separator");
	            
	    if (info.getCurrentSong().length() > 0)
	    {
	        // The title and the current song are separated by two line breaks, which leaves an
	        // empty line between them.
	        activity.infoTitle = (this.item.getTitle() + s) + s + info.getCurrentSong();
	    }
	    else
	    {
	        activity.infoTitle = this.item.getTitle();
	    }

	       // Builds five lines: online or offline (any non-zero status counts as online), current
	       // and unique listeners, peak listeners, max listeners, and bitrate.
	       s = (((((((((info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online)
	            : activity.getString(R.string.metadata_status_offline)) + s) + activity.getString(R.string.metadata_current_listeners, new Object[] {
	            Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners())
	        })) + s) + activity.getString(R.string.metadata_peak_listeners, new Object[] {
	            Integer.valueOf(info.getPeakListeners())
	        })) + s) + activity.getString(R.string.metadata_max_listeners, new Object[] {
	            Integer.valueOf(info.getMaxListeners())
	        })) + s) + activity.getString(R.string.metadata_bitrate, new Object[] {
	            Integer.valueOf(info.getBitrate())
	        }));
	       activity.infoStreamStats = s;
	   } 
	   else
	   {
	       activity.infoTitle = this.item.getTitle();
	       activity.infoStreamStats = "";
	   }

	   activity.infoArtist = "";
	   activity.infoAlbum = "";
	   activity.infoGenre = "";
	   activity.infoDescription = this.item.getDescription();
	   
	   activity.updateTrackInfoView();
	   activity.infoDialogShown = true;
	   activity.refreshListView();
	   
	   // The dialog is shown after infoDialogShown is set and the view is filled, so it opens with
	   // the new values.
	   activity.showDialog(2);
	}
}
