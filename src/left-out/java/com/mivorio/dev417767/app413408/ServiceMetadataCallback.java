/*
 * Turns stream metadata into the player's detail fields, then opens dialog 2. The title gains the
 * current song, and metadataText lists online status, listener counts and bitrate. Without
 * metadata, only the item's title and description are shown.
 */
package com.mivorio.dev417767.app413408;

final class ServiceMetadataCallback implements StreamInfoListener3
{
    final Audio52102 player;
	final AudioItem item;
	
	ServiceMetadataCallback(Audio52102 player, AudioItem item)
	{
	    this.player = player;
		this.item = item;
	}
	
	@Override
	public final void onMetadata(StreamInfo info)
	{
	    player.removeDialog(3);
		Audio52102.resetDisplay(player);
		// Both null and the very object StreamInfo.empty() returns count as no metadata, since the
		// check compares identity.
		if (info != null && info != StreamInfo.empty())
		{
			String newLine = System.getProperty("line.separator");
			// For example, item "Radio" with song "Tune" gives "Radio", an empty line, then
			// "Tune"; an empty song title leaves just "Radio".
			if (info.getSongTitle().length() > 0)
				player.title = item.getTitle() + newLine + newLine + info.getSongTitle();
			else
				player.title = item.getTitle();
			
			String status;
			// Any nonzero status reads as online; only zero reads as offline.
			if (info.getStatus() != 0)
				status = player.getString(R.string.metadata_status_online);
			else
				status = player.getString(R.string.metadata_status_offline);

			StringBuilder builder = new StringBuilder();
			builder.append(status).append(newLine)
				.append(player.getString(R.string.metadata_current_listeners, Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners()))).append(newLine)
				.append(player.getString(R.string.metadata_peak_listeners, Integer.valueOf(info.getPeakListeners()))).append(newLine)
				.append(player.getString(R.string.metadata_max_listeners, Integer.valueOf(info.getMaxListeners()))).append(newLine)
				.append(player.getString(R.string.metadata_bitrate, Integer.valueOf(info.getBitrate())));
			player.metadataText = builder.toString();
		}
		else
		{
			player.title = item.getTitle();
			player.metadataText = "";
		}
		player.artist = "";
		player.album = "";
		player.genre = "";
		player.description = item.getDescription();

		Audio52102.refreshView(player);
		player.dialogVisible = true;
		Audio52102.updateDialogContent(player);
		player.showDialog(2);
	}
}
