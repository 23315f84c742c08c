/*
 * Receives stream info for an AudioItem and fills the detail fields of an Audio51641 activity. It
 * first removes dialog 3, then sets the description, the listener summary and the art URL, and it
 * empties line1 to line3. Finally it marks infoPending and shows dialog 2. Stream data can only
 * extend the item's description, never replace it.
 */
package com.mivorio.dev417767.app413408;

final class AudioStreamInfoListener51641 implements StreamInfoCallback {
    final Audio51641 activity;
    final AudioItem item;

    AudioStreamInfoListener51641(Audio51641 audio51641, AudioItem audioItem) {
        activity = audio51641;
        item = audioItem;
    }

    @Override // com.mivorio.dev417767.app413408.StreamInfoCallback
    public final void onStreamInfo(StreamInfo info) {
        activity.removeDialog(3);
        Audio51641.access$4400(activity);

		// The no-data case covers both null and the very object returned by StreamInfo.empty(),
		// leaving the listener summary empty.
		if (info == null || info == StreamInfo.empty()) {
			activity.description = item.getDescription();
			activity.listenerInfo = "";
		} else {
			String n = System.getProperty("line.separator");
			
			// Example: item "Jazz" with stream text "Live" becomes "Jazz", a blank line, then
			// "Live"; with empty stream text the result is just "Jazz".
			if (info.getDescription().length() > 0) {
				activity.description = item.getDescription()+n+n+info.getDescription();
			} else {
				activity.description = item.getDescription();
			}

			// The status line reads online for any nonzero status; the other four lines format
			// counts and bitrate through string resources.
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

        Audio51641.access$4800(activity);

        activity.infoPending = true;

        Audio51641.access$5100(activity);

        activity.showDialog(2);
    }
}
