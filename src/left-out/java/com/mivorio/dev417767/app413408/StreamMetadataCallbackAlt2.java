/*
 * Builds Audio52331's info-dialog fields from a stream metadata result and shows dialog 2, after
 * removing dialog 3 and clearing the metadata task. A null result, or the exact object returned by
 * StreamMetadata.empty(), gives only the item title and empty details. Any other result appends
 * the song title to the item title and fills details with status, listener counts and bitrate, one
 * per line.
 */
package com.mivorio.dev417767.app413408;

@SuppressWarnings({"rawtypes", "unchecked"})
final class StreamMetadataCallbackAlt2 implements StreamInfoListener3
{
	final Audio52331 activity;
	final AudioItem item;
	
	StreamMetadataCallbackAlt2(Audio52331 activity, AudioItem item)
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
		
		// This is a reference comparison, so an equal-looking but distinct empty result takes the
		// other branch.
		if (result == null || result == StreamMetadata.empty())
		{
			activity.title = item.getTitle();
			activity.details = "";
		}
		else
		{
			// Example: item title "X" with song title "Y" becomes "X", two line separators, "Y";
			// an empty song title keeps just "X".
			String newLineStr = System.getProperty("line.separator");
			
			// Retrieve metadata
			String trackInfo = result.getSongTitle();
			
			// Set metadata to display
			if (trackInfo.length() > 0)
				activity.title = item.getTitle() + newLineStr + newLineStr + trackInfo;
			else
				activity.title = item.getTitle();

			// A nonzero stream status selects the online label; otherwise the offline label is
			// used, with the same four following lines.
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
