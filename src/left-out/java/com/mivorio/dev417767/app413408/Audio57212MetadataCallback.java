/*
 * Turns a stream metadata reply into the info dialog for one audio item. onMetadata removes dialog
 * 3 and the pending info task, then fills the activity's info fields from the metadata or from the
 * item alone. It pushes those fields with applyMetadata, marks the dialog as shown, ends the
 * request and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class Audio57212MetadataCallback implements StreamInfoListener3
{
	/**
	 * Item whose title and description fill the dialog whatever metadata arrives.
	 */
	final AudioItem	item;
	final Audio57212 activity;

	Audio57212MetadataCallback(Audio57212 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onMetadata(StreamMetadata metadata)
	{
		activity.removeDialog(3);
		
		Audio57212.clearInfoTask(activity);
			
		// The check against StreamMetadata.empty() compares references, so the shared empty
		// instance is handled like null and only the item's title and description are shown.
		if((metadata != null) && (metadata != StreamMetadata.empty()))
		{
			// The platform line separator joins every part of the text.
			String metadataLabel = System.getProperty("line.separator");
			if(metadata.getSongTitle().length() > 0)
			{
				// An item title "Radio" with song "Song" gives "Radio", then a blank line, then
				// "Song"; an empty song title leaves just the item title.
				activity.infoTitle = item.getTitle() + metadataLabel + metadataLabel + metadata.getSongTitle();
			}
			else
			{
				activity.infoTitle = item.getTitle();
			}
		
			StringBuilder metadataValue = new StringBuilder();
			// Any nonzero status reads as online; only zero reads as offline.
			if(metadata.getStatus() != 0)
			{
				metadataValue.append(activity.getString(R.string.metadata_status_online));
			}
			else
			{
				metadataValue.append(activity.getString(R.string.metadata_status_offline));
			}
			metadataValue.append(metadataLabel);
			// Stats come out as five lines: status, current and unique listeners, peak, max, then
			// bitrate, with no separator after the last line.
			metadataValue.append(activity.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())));
			metadataValue.append(metadataLabel);
			metadataValue.append(activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners())));
			metadataValue.append(metadataLabel);
			metadataValue.append(activity.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners())));
			metadataValue.append(metadataLabel);
			metadataValue.append(activity.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate())));
			activity.infoStats = metadataValue.toString();
		}
		else
		{
			activity.infoTitle = item.getTitle();
			activity.infoStats = "";
		}
		// Artist, album and year are always blanked on this path, so values from an earlier item
		// are not shown.
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.infoYear = "";
		activity.infoDescription = item.getDescription();
			
		// applyMetadata runs only after every info field above has been set.
		Audio57212.applyMetadata(activity);
		
		activity.metadataDialogShown = true;
		
		Audio57212.finishInfoRequest(activity);
			
		activity.showDialog(2);
	}
}
