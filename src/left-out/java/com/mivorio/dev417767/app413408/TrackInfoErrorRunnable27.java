/*
 * Reports a failed track info lookup on AudioActivity: it removes dialog 3 and shows a long toast
 * with the unable_to_get_track_info message.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class TrackInfoErrorRunnable27 implements Runnable {
        final AudioActivity activity;

        TrackInfoErrorRunnable27(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void run() {
            activity.removeDialog(3);
            Toast.makeText(activity, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
        }
    }
