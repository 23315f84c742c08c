/*
 * Handles stream info for an AudioItem shown by an Audio52167 activity. After removing dialog 3 it
 * sets the description and the listener text, clears the three track lines and copies the item's
 * art URL. It then sets infoPending and shows dialog 2. The stream's description, when present, is
 * appended below the item's own.
 */
package com.mivorio.dev417767.app413408;

final class AudioStreamInfoListener52167 implements StreamInfoCallback {
    final Audio52167 activity;
    final AudioItem item;

    AudioStreamInfoListener52167(Audio52167 audio52167, AudioItem audioItem) {
        activity = audio52167;
        item = audioItem;
    }

    @Override // com.mivorio.dev417767.app413408.StreamInfoCallback
    public final void onStreamInfo(StreamInfo info) {
        activity.removeDialog(3);
        Audio52167.access$4400(activity);

		// Null or the identical StreamInfo.empty() instance means no stream data: the item's
		// description is used and the listener text stays empty.
		if (info == null || info == StreamInfo.empty()) {
			activity.description = item.getDescription();
			activity.listenerInfo = "";
		} else {
			String n = System.getProperty("line.separator");
			
			// Example: "News" plus stream text "Hourly" yields "News", two line separators and
			// "Hourly"; an empty stream description gives "News" alone.
			if (info.getDescription().length() > 0) {
				activity.description = item.getDescription()+n+n+info.getDescription();
			} else {
				activity.description = item.getDescription();
			}

			// The first line reports online when the status is nonzero, otherwise offline;
			// listeners, peak, maximum and bitrate follow, each on its own line.
			activity.listenerInfo = 
				(info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline))+n+
				activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners())+n+
				activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners())+n+
				activity.getString(R.string.metadata_max_listeners, info.getMaxListeners())+n+
				activity.getString(R.string.metadata_bitrate, info.getBitrate());
		}

        activity.line1 = "";
        activity.line2 = "";
        activity.line3 = "";
        activity.artUrl = item.getArtUrl();

        Audio52167.access$4800(activity);

        activity.infoPending = true;

        Audio52167.access$5100(activity);

        activity.showDialog(2);
    }
}
