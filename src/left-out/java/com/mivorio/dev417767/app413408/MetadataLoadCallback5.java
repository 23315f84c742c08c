/*
 * Turns stream metadata into the info fields of an Audio57205 and shows dialog 2. It first removes
 * dialog 3 and stops the loading state, builds infoTitle and infoStreamStatus from the StreamInfo,
 * blanks artist, album and genre, then calls prepareInfoDialog before flagging and showing the
 * dialog.
 */
package com.mivorio.dev417767.app413408;

final class MetadataLoadCallback5 implements StreamInfoCallback {

	final Audio57205 player;
	final AudioItem item;
	
	MetadataLoadCallback5(Audio57205 player, AudioItem item) {
		this.player = player;
		this.item = item;
	}

	@Override
	public void onMetadataLoaded(StreamInfo info) {
		player.removeDialog(3);
		player.stopTrackInfoLoading();
		// The identity check with StreamInfo.empty() treats that shared instance like a missing
		// result, leaving only the item title.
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
			// A non-zero status counts as online; each formatted line ends with the platform
			// separator except the last, bitrate line.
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
