/*
 * Receives track info for an AudioItem and fills the Audio52166 activity's detail fields before
 * showing dialog 2. The description and art URL come from the item and the three lines come from
 * trackInfo. The listener text is cleared.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsListener implements TrackInfoListener {
    final Audio52166 activity;
    final AudioItem item;

    TrackDetailsListener(Audio52166 audio52166, AudioItem audioItem) {
        activity = audio52166;
        item = audioItem;
    }

    @Override // com.mivorio.dev417767.app413408.TrackInfoListener
    public final void onTrackInfo(TrackInfo trackInfo) {
        activity.removeDialog(3);
        Audio52166.access$4400(activity);

        activity.description = item.getDescription();

        // A null trackInfo blanks all three lines instead of failing.
        if (trackInfo != null) {
            activity.line1 = trackInfo.getLine1();
            activity.line2 = trackInfo.getLine2();
            activity.line3 = trackInfo.getLine3();
        } else {
            activity.line1 = "";
            activity.line2 = "";
            activity.line3 = "";
        }

        activity.listenerInfo = "";
        activity.artUrl = item.getArtUrl();

        Audio52166.access$4800(activity);

        activity.infoPending = true;

        Audio52166.access$5100(activity);

        activity.showDialog(2);
    }
}
