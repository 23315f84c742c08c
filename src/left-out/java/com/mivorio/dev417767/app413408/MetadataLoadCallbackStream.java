/*
 * Builds the Audio57207 info dialog from stream metadata and shows dialog 2 after removing dialog
 * 3 and ending loading. The title gains the current song after a blank line when one is reported,
 * and the stream status lists online state, listener counts and bitrate; artist, album and genre
 * are always blanked.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadCallbackStream implements StreamInfoCallback {

	final Audio57207 player;
	final AudioItem item;
	
	MetadataLoadCallbackStream(Audio57207 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public void onMetadataLoaded(StreamInfo info) {
		player.removeDialog(3);
		player.stopTrackInfoLoading();
		// Both null and the shared empty StreamInfo produce a title-only dialog with no stream
		// status.
		if ((info == null) || (info == StreamInfo.empty())) {
			player.infoTitle = item.getTitle();
			player.infoStreamStatus =  "";
		} else {
			String newline = System.getProperty("line.separator");
			if (info.getCurrentSong().length() > 0) {
				player.infoTitle = item.getTitle() + newline + newline +
						info.getCurrentSong();
			} else {
				player.infoTitle = item.getTitle();
			}
			StringBuilder sb = new StringBuilder();
			// Status 0 reads as offline and anything else as online.
			sb.append((info.getStatus() != 0) ? 
					player.getString(R.string.metadata_status_online) :
					player.getString(R.string.metadata_status_offline)).
					append(newline);
			sb.append(
					player.getString(R.string.metadata_current_listeners,
					info.getCurrentListeners(), info.getUniqueListeners())).append(newline);
			sb.append(
					player.getString(R.string.metadata_peak_listeners,
					info.getPeakListeners())).append(newline);
			sb.append(
					player.getString(R.string.metadata_max_listeners,
					info.getMaxListeners())).append(newline);
			sb.append(
					player.getString(R.string.metadata_bitrate,
					info.getBitrate()));
			player.infoStreamStatus = sb.toString();
		}
		player.infoArtist = "";
		player.infoAlbum = "";
		player.infoGenre = "";
		player.infoDescription = item.getDescription();
		player.prepareInfoDialog();
		player.infoDialogShown = true;
		player.clearTrackInfoTask();
		player.showDialog(2);
	}
	
}
