/*
 * Removes dialog id 3 and shows a long toast (duration 1) saying the track info could not be
 * fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class UnableToGetInfoRunnable3 implements Runnable {
    final Audio52159 audio;

    UnableToGetInfoRunnable3(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        this.audio.removeDialog(3);
        Toast.makeText(this.audio, R.string.unable_to_get_track_info, 1).show();
    }
}
