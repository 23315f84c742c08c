/*
 * Fills the activity's detail fields from the item alone, with empty track lines and listener
 * text, then sets infoPending and shows dialog 2. It calls access$5100 before filling the fields
 * rather than after.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoResetRunnable2 implements Runnable {
    final Audio52166 activity;
    final AudioItem item;

    TrackInfoResetRunnable2(Audio52166 audio52166, AudioItem audioItem) {
        activity = audio52166;
        item = audioItem;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52166.access$4400(activity);
        Audio52166.access$5100(activity);

        activity.description = item.getDescription();
        activity.line1 = "";
        activity.line2 = "";
        activity.line3 = "";
        activity.listenerInfo = "";
        activity.artUrl = item.getArtUrl();

        Audio52166.access$4800(activity);

        activity.infoPending = true;

        activity.showDialog(2);
    }
}
