/*
 * Reports a failed info lookup: it removes dialog 3 and shows a long toast with the
 * unable_to_get_track_info string.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class Audio52163UnableToGetInfoTask implements Runnable {
    private final Audio52163 activity;
    Audio52163UnableToGetInfoTask(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);

        Toast t = Toast.makeText(
                activity,
                R.string.unable_to_get_track_info,
                Toast.LENGTH_LONG);
        t.show();
    }
}
