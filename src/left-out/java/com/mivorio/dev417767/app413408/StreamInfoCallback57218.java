/*
 * Turns stream metadata for an item into the screen's info dialog. Dialog 3 is removed, the title
 * and status text are built, and the track fields are blanked. Dialog 2 is then shown.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback57218 implements StreamInfoListener3
{
	final Audio57218 audio;
	final AudioItem item;
	
	StreamInfoCallback57218(Audio57218 outer, AudioItem item)
	{
		audio = outer;
		this.item = item;
	}

	public final void onMetadataReceived(StreamMetadata info)
	{
		audio.removeDialog(3);
		Audio57218.clearStreamInfo(audio);

		// Both null and the shared empty metadata (compared by identity) give just the item title
		// and a blank status.
		if ((info == null) || (info == StreamMetadata.empty()))
		{
			audio.infoTitle = item.getTitle();
			audio.infoStatus = "";
		}
		else
		{
			final String eol = System.getProperty("line.separator");

			// A non-empty stream title follows the item title after two line separators.
			if (info.getStreamTitle().length() > 0) audio.infoTitle = item.getTitle() + eol + eol + info.getStreamTitle();
			else audio.infoTitle = item.getTitle();

			// Five lines: online if status is nonzero, else offline, then current and unique
			// listeners, peak, maximum and bitrate.
			audio.infoStatus = (info.getStatus() != 0 ? audio.getString(R.string.metadata_status_online) : audio.getString(R.string.metadata_status_offline)) + eol + audio.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()) + eol + audio.getString(R.string.metadata_peak_listeners, info.getPeakListeners()) + eol + audio.getString(R.string.metadata_max_listeners, info.getMaxListeners()) + eol + audio.getString(R.string.metadata_bitrate, info.getBitrate());
		}

		audio.infoArtist = "";
		audio.infoAlbum = "";
		audio.infoYear = "";
		audio.infoDescription = item.getDescription();
		Audio57218.refreshDetails(audio);
		audio.infoDialogShowing = true;
		Audio57218.resetInfoState(audio);
		audio.showDialog(2);
	}
}
