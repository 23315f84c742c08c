/*
 * Fills the activity's info-dialog fields from a stream metadata result, then shows dialog 2 after
 * removing dialog 3 and clearing the metadata task. A null result, or the very object
 * StreamMetadata.empty() returns, yields just the item title with empty details. Otherwise the
 * song title is appended to the item title, and details lists online or offline status, listener
 * counts and bitrate, one per line.
 */
package com.mivorio.dev417767.app413408;

@SuppressWarnings({"rawtypes", "unchecked"})
final class StreamMetadataCallback15 implements StreamInfoListener3
{
	final Audio52330 activity;
	final AudioItem item;
	
	StreamMetadataCallback15(Audio52330 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onMetadataReceived(StreamMetadata result)
	{
		// Dismiss the progress dialog
		activity.removeDialog(3);
		activity.clearMetadataTask();
		
		// The test against empty() compares references, so only that same instance counts as
		// empty.
		if (result == null || result == StreamMetadata.empty())
		{
			activity.title = item.getTitle();
			activity.details = "";
		}
		else
		{
			// Example: item title "X" and song title "Y" give "X", two line separators, then "Y";
			// an empty song title leaves just "X".
			String newLineStr = System.getProperty("line.separator");
			
			// Retrieve metadata
			String trackInfo = result.getSongTitle();
			
			// Set metadata to display
			if (trackInfo.length() > 0)
				activity.title = item.getTitle() + newLineStr + newLineStr + trackInfo;
			else
				activity.title = item.getTitle();

			// Any nonzero stream status picks the online label; the four remaining lines are built
			// the same way in both branches.
			if (result.getStreamStatus() != 0)
			{
				activity.details = activity.getString(R.string.metadata_status_online) + newLineStr +
								activity.getString(R.string.metadata_current_listeners, 
												   result.getCurrentListeners(),
												   result.getUniqueListeners()) + newLineStr +
								activity.getString(R.string.metadata_peak_listeners, 
												   result.getPeakListeners()) + newLineStr +
								activity.getString(R.string.metadata_max_listeners,
												   result.getMaxListeners()) + newLineStr +
								activity.getString(R.string.metadata_bitrate,
												   result.getBitrate());
			}
			else
			{
				activity.details = activity.getString(R.string.metadata_status_offline) + newLineStr +
								activity.getString(R.string.metadata_current_listeners,
												   result.getCurrentListeners(),
												   result.getUniqueListeners()) + newLineStr +
								activity.getString(R.string.metadata_peak_listeners,
												   result.getPeakListeners()) + newLineStr +
								activity.getString(R.string.metadata_max_listeners, 
												   result.getMaxListeners()) + newLineStr +
								activity.getString(R.string.metadata_bitrate,
												   result.getBitrate());
			}
		}
		
		activity.artist = "";
		activity.album = "";
		activity.genre = "";
		activity.subtitle = item.getSubtitle();
		
		// Show the dialog
		activity.prepareInfoDialog();
		activity.infoDialogShowing = true;
		activity.finishMetadataRequest();
		activity.showDialog(2);
	}
}
