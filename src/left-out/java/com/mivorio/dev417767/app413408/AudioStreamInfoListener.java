/*
 * Handles the result of a stream-info request for one AudioItem on an Audio52166 activity. It
 * removes dialog 3 and builds the description and listener text, then clears the three track
 * lines. It takes the art URL from the item, sets infoPending and shows dialog 2. The item's own
 * description is always kept; stream data only adds to it.
 */
package com.mivorio.dev417767.app413408;

final class AudioStreamInfoListener implements StreamInfoCallback {
    final Audio52166 activity;
    final AudioItem item;

    AudioStreamInfoListener(Audio52166 audio52166, AudioItem audioItem) {
        activity = audio52166;
        item = audioItem;
    }

    @Override // com.mivorio.dev417767.app413408.StreamInfoCallback
    public final void onStreamInfo(StreamInfo info) {
        activity.removeDialog(3);
        Audio52166.access$4400(activity);

		// A null result and an identity match with StreamInfo.empty() are treated the same: no
		// listener text, and the description comes from the item alone.
		if (info == null || info == StreamInfo.empty()) {
			activity.description = item.getDescription();
			activity.listenerInfo = "";
		} else {
			String n = System.getProperty("line.separator");
			
			// Example: item description "A" with stream description "B" gives "A", two line
			// separators, then "B"; an empty stream description leaves just "A".
			if (info.getDescription().length() > 0) {
				activity.description = item.getDescription()+n+n+info.getDescription();
			} else {
				activity.description = item.getDescription();
			}

			// Any nonzero status shows as online; each later line is a formatted resource string,
			// joined by the platform line separator.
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

        Audio52166.access$4800(activity);

        activity.infoPending = true;

        Audio52166.access$5100(activity);

        activity.showDialog(2);
    }
}
