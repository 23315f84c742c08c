/*
 * When the dialog is cancelled while a track-info lookup exists, this cancels the lookup with
 * cancel(true), runs access$5100 and access$4400, and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLookupOnCancelListener2 implements DialogInterface.OnCancelListener {
    final Audio57230 activity;

    CancelLookupOnCancelListener2(Audio57230 audio) {
        activity = audio;
    }

    public final void onCancel(DialogInterface dialoginterface) {
        // With no lookup pending, cancelling the dialog does nothing here.
        if (activity.trackInfoLoader != null) {
            activity.trackInfoLoader.cancel(true);
            Audio57230.access$5100(activity);
            Audio57230.access$4400(activity);
            activity.removeDialog(3);
        }
    }
}
